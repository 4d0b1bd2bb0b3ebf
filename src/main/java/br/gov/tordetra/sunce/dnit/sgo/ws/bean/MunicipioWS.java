package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

/**
 * Load record of TB_MUNICIPIO; getContentValues gives one key per column of that table.
 */
@SOAPObject
public class MunicipioWS implements WS {
    
    private static final long serialVersionUID = 1L;
    
    @SOAPProperty
    private Long id;
    
    @SOAPProperty
    private String nome;
    
    @SOAPProperty
    private Long uf;
    
    @SOAPProperty
    private Boolean ativo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Long getUf() {
        return uf;
    }

    public void setUf(Long uf) {
        this.uf = uf;
    }

    public Boolean getAtivo() {
        return ativo;
    }

    public void setAtivo(Boolean ativo) {
        this.ativo = ativo;
    }

    /**
     * Every put always runs, so a null field is stored as a null value and every key is present.
     * st_ativo is NOT NULL and goes into the SQL text as 1 or 0; a record sent without the
     * flag counts as active.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        
        cv.put("_co_municipio", id);
        cv.put("no_municipio", nome);
        cv.put("co_uf", uf);
        cv.put("st_ativo", Boolean.FALSE.equals(ativo) ? 0 : 1);
        
        return cv;
    }
}
