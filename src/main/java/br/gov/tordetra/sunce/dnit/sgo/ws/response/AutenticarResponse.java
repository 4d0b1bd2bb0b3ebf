/*
 * Reuses AutenticacaoResponse unchanged under its own @SOAPObject type.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;

@SOAPObject
public class AutenticarResponse extends AutenticacaoResponse {

	private static final long serialVersionUID = 1L;

}
