/*
 * SOAP bean for a functional deficiency catalogue entry, shaped like DanoWS but with a
 * melhoramento text where DanoWS has an element id. getContentValues maps it to a local row, and
 * getIdColumn returns the key column that id is written under. This lets Deletable callers tie
 * getId to that column.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

@SOAPObject
public class DeficienciaFuncionalWS implements WS, Deletable {
    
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
    private String melhoramento;
    
    @SOAPProperty
    private Long unidadeMedida;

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

    public String getMelhoramento() {
        return melhoramento;
    }

    public void setMelhoramento(String melhoramento) {
        this.melhoramento = melhoramento;
    }

    public Long getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(Long unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        
        // Each field maps to a prefixed column: id to _co_deficiencia_funcional, codigo to nu_,
        // sigla to sg_, descricao to de_, melhoramento to de_melhoramento and unidadeMedida to
        // co_unid_medida. The unit column name matches the one DanoWS writes. Null fields are
        // stored as null values, not skipped.
        cv.put("_co_deficiencia_funcional", id);
        cv.put("nu_deficiencia_funcional", codigo);
        cv.put("de_deficiencia_funcional", descricao);
        cv.put("sg_deficiencia_funcional", sigla);
        cv.put("de_melhoramento", melhoramento);
        cv.put("co_unid_medida", unidadeMedida);
        
        return cv;
    }

    @Override
    public String getIdColumn() {
        return "_co_deficiencia_funcional";
    }
}
