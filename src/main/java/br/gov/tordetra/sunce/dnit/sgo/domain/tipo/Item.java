/*
 * Contract for objects that supply a display label string.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain.tipo;

public interface Item {

	String getLabel();
}
