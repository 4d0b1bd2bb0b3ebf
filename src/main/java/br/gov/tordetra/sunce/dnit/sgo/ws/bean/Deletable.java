/*
 * Pairs a record's id with the name of the column holding it.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

public interface Deletable {

    public Long getId();
    
    public String getIdColumn();
}
