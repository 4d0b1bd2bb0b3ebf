/*
 * Builds the combined lists of records to send or to release, with obra records first and
 * inspection records after them.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import com.google.inject.Inject;

import java.util.List;

public class EnvioBC implements IEnvioBC {
	
	@Inject
	private InspecaoBC inspecaoBC;
	@Inject
	private ObraBC obraBC;

	/**
	 * The list returned by obraBC is extended in place with the inspection records, so that list
	 * must accept additions.
	 */
	@Override
	public List<RegistroEnvio> listarRegistrosParaEnvio() {
		List<RegistroEnvio> registros = obraBC.listarRegistrosByStatus(EnumStatus.PENDENTE_ENVIO);
		registros.addAll(inspecaoBC.listarRegistrosByStatus(EnumStatus.PENDENTE_ENVIO));
		return registros;
	}

	@Override
	public List<RegistroEnvio> listarRegistrosParaLiberacao() {
		List<RegistroEnvio> registros = obraBC.listarRegistrosParaLiberacao();
		registros.addAll(inspecaoBC.listarRegistrosParaLiberacao());
		return registros;
	}

}
