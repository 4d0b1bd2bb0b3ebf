/*
 * Shared type for the load tasks; it declares no methods and only adds Serializable.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import java.io.Serializable;

public interface CargaTask extends Serializable {

}
