package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

/**
 * Load record of TB_ELEMENTO. Also Deletable: getIdColumn must return the same key that
 * getContentValues uses for id, here _co_elemento.
 */
@SOAPObject
public class ElementoWS implements WS, Deletable {
    
    private static final long serialVersionUID = 1L;
    
    @SOAPProperty
    private Long id;
    
    @SOAPProperty
    private Integer codigo;
    
    @SOAPProperty
    private String sigla;
    
    @SOAPProperty
    private String descricao;
    
    @SOAPProperty
    private Long funcaoElemento;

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

    public Long getFuncaoElemento() {
        return funcaoElemento;
    }

    public void setFuncaoElemento(Long funcaoElemento) {
        this.funcaoElemento = funcaoElemento;
    }

    /**
     * Every put always runs, so a null field is stored as a null value and every key is present.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        
        cv.put("_co_elemento", id);
        cv.put("nu_elemento", codigo);
        cv.put("sg_elemento", sigla);
        cv.put("de_elemento", descricao);
        cv.put("co_funcao_elemento", funcaoElemento);
        
        return cv;
    }

    @Override
    public String getIdColumn() {
        return "_co_elemento";
    }
}
