package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

/**
 * Load record of TB_INSUFICIENCIA_ESTRUTURAL. Also Deletable: getIdColumn must return the same key that
 * getContentValues uses for id, here _co_insuficiencia_estrutural.
 */
@SOAPObject
public class InsuficienciaEstruturalWS implements WS, Deletable {
    
    private static final long serialVersionUID = 1L;
    
    @SOAPProperty
    private Long id;
    
    @SOAPProperty
    private Integer codigo;
    
    @SOAPProperty
    private String sigla;
    
    @SOAPProperty
    private String descricao;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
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

    /**
     * Every put always runs, so a null field is stored as a null value and every key is present.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        
        cv.put("_co_insuficiencia_estrutural", id);
        cv.put("nu_insuficiencia_estrutural", codigo);
        cv.put("sg_insuficiencia_estrutural", sigla);
        cv.put("de_insuficiencia_estrutural", descricao);
        
        return cv;
    }

    @Override
    public String getIdColumn() {
        return "_co_insuficiencia_estrutural";
    }
}
