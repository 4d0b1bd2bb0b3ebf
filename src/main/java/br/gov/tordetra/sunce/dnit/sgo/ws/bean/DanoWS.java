/*
 * SOAP bean for a damage catalogue entry that flattens into ContentValues for a local row and,
 * through Deletable, names that row's key column. getIdColumn returns the same key that
 * getContentValues writes id under, so a caller can pair getId with getIdColumn to reach the row.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

@SOAPObject
public class DanoWS implements WS, Deletable {
    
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
    private Long elemento;
    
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

    
    public Long getElemento() {
        return elemento;
    }

    public void setElemento(Long elemento) {
        this.elemento = elemento;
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
        
        // Column names differ from field names: id goes to _co_dano, codigo to nu_dano, sigla to
        // sg_dano, descricao to de_dano, and elemento and unidadeMedida to co_ columns. A null
        // field is still put, so sigla null yields sg_dano mapped to null rather than a missing
        // key.
        cv.put("_co_dano", id);
        cv.put("co_elemento", elemento);
        cv.put("nu_dano", codigo);
        cv.put("de_dano", descricao);
        cv.put("sg_dano", sigla);
        cv.put("co_unid_medida", unidadeMedida);
        
        return cv;
    }

    @Override
    public String getIdColumn() {
        return "_co_dano";
    }
}
