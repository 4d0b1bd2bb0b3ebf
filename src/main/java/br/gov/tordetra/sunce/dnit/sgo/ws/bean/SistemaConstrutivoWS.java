package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

/**
 * Load record of TB_SISTEMA_CONSTRUTIVO; getContentValues gives one key per column of that table.
 */
@SOAPObject
public class SistemaConstrutivoWS implements WS {
    
    private static final long serialVersionUID = 1L;
    
    @SOAPProperty
    private Long id;
    
    @SOAPProperty
    private String sigla;
    
    @SOAPProperty
    private String descricao;
    
    @SOAPProperty
    private Integer ponteNotavel;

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

    public Integer getPonteNotavel() {
        return ponteNotavel;
    }

    public void setPonteNotavel(Integer ponteNotavel) {
        this.ponteNotavel = ponteNotavel;
    }

    /**
     * Every put always runs, so a null field is stored as a null value and every key is present.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        
        cv.put("_co_sistema_construtivo", id);
        cv.put("sg_sistema_construtivo", sigla);
        cv.put("de_sistema_construtivo", descricao);
        cv.put("nu_ponte_notavel", ponteNotavel);
        
        return cv;
    }
}
