package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

/**
 * Load record of TB_VIA; getContentValues gives one key per column of that table.
 */
@SOAPObject
public class ViaWS implements WS {
    
    private static final long serialVersionUID = 1L;
    
    @SOAPProperty
    private Long id;
    
    @SOAPProperty
    private String sigla;
    
    @SOAPProperty
    private String descricao;
    
    @SOAPProperty
    private Boolean ativo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        
        cv.put("_co_via", id);
        cv.put("sg_via", sigla);
        cv.put("de_via", descricao);
        cv.put("st_ativo", Boolean.FALSE.equals(ativo) ? 0 : 1);
        
        return cv;
    }
}
