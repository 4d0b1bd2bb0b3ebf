/*
 * Callback contract: implementers receive an EnvioTaskResult through processarResultado and act on
 * it.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import br.gov.tordetra.sunce.dnit.sgo.ws.task.EnvioTaskResult;

public interface EnvioResultHandler {
	
	public void processarResultado(EnvioTaskResult result);

}
