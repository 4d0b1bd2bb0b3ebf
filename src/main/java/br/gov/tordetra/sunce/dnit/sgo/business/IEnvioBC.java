/*
 * Lists the records pending sending and those ready for release; instances come from
 * EnvioBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(EnvioBCProvider.class)
public interface IEnvioBC extends BC {

	List<RegistroEnvio> listarRegistrosParaEnvio();

	List<RegistroEnvio> listarRegistrosParaLiberacao();

}
