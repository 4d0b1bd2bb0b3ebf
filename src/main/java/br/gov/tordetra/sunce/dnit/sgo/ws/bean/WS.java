/*
 * Combines Insertable and Serializable; PnvWS implements it to supply getContentValues.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import java.io.Serializable;

public interface WS extends Insertable, Serializable {

}
