/*
 * Reads a load reply with a main list under "deficienciasFuncionais" and a second under
 * "deficienciasFuncionaisExcluidas". Through getRegistros and getRegistrosExcluidos it presents
 * them as ResponseDefaultCarga's two lists, so code working on the base type needs nothing
 * specific to this class.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.DeficienciaFuncionalWS;

import java.util.List;

@SOAPObject
public class CarregarDeficienciaFuncionalResponse extends ResponseDefaultCarga<DeficienciaFuncionalWS> {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name = "deficienciasFuncionais")
	private List<DeficienciaFuncionalWS> deficienciasFuncionais;

	/**
	 * The property name must match the server element exactly, because it differs from the main
	 * list only by its suffix and a typo would leave this list null.
	 */
	@SOAPProperty(name = "deficienciasFuncionaisExcluidas")
	private List<DeficienciaFuncionalWS> deficienciasFuncionaisExcluidas;

	public List<DeficienciaFuncionalWS> getDeficienciasFuncionais() {
		return deficienciasFuncionais;
	}

	public void setDeficienciasFuncionais(List<DeficienciaFuncionalWS> deficienciasFuncionais) {
		this.deficienciasFuncionais = deficienciasFuncionais;
	}

	public List<DeficienciaFuncionalWS> getDeficienciasFuncionaisExcluidas() {
		return deficienciasFuncionaisExcluidas;
	}

	public void setDeficienciasFuncionaisExcluidas(List<DeficienciaFuncionalWS> deficienciasFuncionaisExcluidas) {
		this.deficienciasFuncionaisExcluidas = deficienciasFuncionaisExcluidas;
	}

	/**
	 * Delegates to the getter and does not copy, so changes made through the returned list reach
	 * this object.
	 */
	@Override
	public List<DeficienciaFuncionalWS> getRegistros() {
		return getDeficienciasFuncionais();
	}

	/**
	 * This is null when the reply omits the second list, so callers should check it before
	 * iterating.
	 */
	@Override
	public List<DeficienciaFuncionalWS> getRegistrosExcluidos() {
		return getDeficienciasFuncionaisExcluidas();
	}

}
