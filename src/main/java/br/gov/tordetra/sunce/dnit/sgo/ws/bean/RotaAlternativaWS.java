/*
 * Carries an alternative route from the service and turns it into a RotaAlternativa. The
 * @CopyProperty marks on the fields drive CopyPropertyUtil.copy in toRotaAlternativa, which
 * matches each one to a target field by the name the mark gives. Renaming a field or a target
 * therefore breaks the copy. Unlike the table beans, it builds no row for a local table.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.RotaAlternativa;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

@SOAPObject
public class RotaAlternativaWS implements WS {

    private static final long serialVersionUID = 1L;

    /**
     * Copied into codigoWeb on the target; descricao and acrescimo keep their names.
     */
    @SOAPProperty
    @CopyProperty(target = "codigoWeb")
    private Long id;

    @SOAPProperty
    @CopyProperty
    private String descricao;

    @SOAPProperty
    @CopyProperty
    private Double acrescimo;

    public RotaAlternativaWS() {
        super();
    }

    /**
     * Sets all three fields straight from the arguments, so null arguments stay null.
     */
    public RotaAlternativaWS(Long id, String descricao, Double acrescimo) {
        this.id = id;
        this.descricao = descricao;
        this.acrescimo = acrescimo;
    }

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

    public Double getAcrescimo() {
        return acrescimo;
    }

    public void setAcrescimo(Double acrescimo) {
        this.acrescimo = acrescimo;
    }

    /**
     * Returns null rather than an empty set, so code that stores WS records from their
     * ContentValues gets nothing to insert for this type.
     */
    @Override
    public ContentValues getContentValues() {
        return null;
    }

    /**
     * The route comes back without codigoMobile and without its OAE.
     */
    public RotaAlternativa toRotaAlternativa() {
        RotaAlternativa rotaAlternativa = new RotaAlternativa();
        CopyPropertyUtil.copy(this, rotaAlternativa);
        return rotaAlternativa;
    }

}
