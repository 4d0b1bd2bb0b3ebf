/*
 * Holds the result of an OAE load: the OAEWS records plus four more lists, each bound to its own
 * SOAP property. Two lists carry bare Long ids for deletion, and two carry PnvWS and PnvVersaoWS
 * data to update. Only the OAE records pass through the generic getRegistros contract. Code
 * written against ResponseDefaultCarga therefore never sees the id or PNV lists and must cast to
 * this class to read them.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.OAEWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.PnvVersaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.PnvWS;

import java.util.List;

@SOAPObject
public class CarregarOAEResponse extends ResponseDefaultCarga<OAEWS> {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty(name="oaes")
	private List<OAEWS> oaes;

	@SOAPProperty(name="idsOriginaisExcluir")
	private List<Long> idsOriginaisExcluir;
	
	@SOAPProperty(name="idsInspetorExcluir")
	private List<Long> idsInspetorExcluir;
	
	/**
	 * The property string pvnsParaAtualizar is spelled apart from the PnvWS type name, so keep the
	 * annotation text as is when renaming the field.
	 */
	@SOAPProperty(name="pvnsParaAtualizar")
	private List<PnvWS> pvnsParaAtualizar;

	@SOAPProperty(name="versoesPNVParaAtualizar")
	private List<PnvVersaoWS> versoesPNVParaAtualizar;
	
	public List<OAEWS> getOaes() {
		return oaes;
	}

	public void setOaes(List<OAEWS> oaes) {
		this.oaes = oaes;
	}

	public List<Long> getIdsOriginaisExcluir() {
		return idsOriginaisExcluir;
	}

	public void setIdsOriginaisExcluir(List<Long> idsOriginaisExcluir) {
		this.idsOriginaisExcluir = idsOriginaisExcluir;
	}

	public List<Long> getIdsInspetorExcluir() {
		return idsInspetorExcluir;
	}

	public void setIdsInspetorExcluir(List<Long> idsInspetorExcluir) {
		this.idsInspetorExcluir = idsInspetorExcluir;
	}

	public List<PnvWS> getPvnsParaAtualizar() {
		return pvnsParaAtualizar;
	}

	public void setPvnsParaAtualizar(List<PnvWS> pvnsParaAtualizar) {
		this.pvnsParaAtualizar = pvnsParaAtualizar;
	}

	public List<PnvVersaoWS> getVersoesPNVParaAtualizar() {
		return versoesPNVParaAtualizar;
	}

	public void setVersoesPNVParaAtualizar(
			List<PnvVersaoWS> versoesPNVParaAtualizar) {
		this.versoesPNVParaAtualizar = versoesPNVParaAtualizar;
	}

	/**
	 * Reads the oaes field directly rather than calling getOaes, so any override of getOaes would
	 * not change what this returns.
	 */
	@Override
	public List<OAEWS> getRegistros() {
		return oaes;
	}

}
