package br.gov.tordetra.sunce.dnit.sgo.business;

/**
 * Serve para identificar as classes de negocio.
 * 
 */
public interface BC {

}
