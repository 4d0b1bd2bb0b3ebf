/*
 * Declares a class with no fields or methods.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws;

public class OrdemRegistro {

}
