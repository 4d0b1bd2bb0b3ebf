package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

/**
 * Load record of TB_NATUREZA_TRANSPOSICAO; getContentValues gives one key per column of that table.
 */
@SOAPObject
public class NaturezaTransposicaoWS implements WS {
    
    private static final long serialVersionUID = 1L;
    
    @SOAPProperty
    private Long id;
    
    @SOAPProperty
    private String descricao;
    
    @SOAPProperty
    private String sigla;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    /**
     * Every put always runs, so a null field is stored as a null value and every key is present.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        
        cv.put("_co_natureza_transposicao", id);
        cv.put("de_natureza_transposicao", descricao);
        cv.put("sg_natureza_transposicao", sigla);
        
        return cv;
    }
}
