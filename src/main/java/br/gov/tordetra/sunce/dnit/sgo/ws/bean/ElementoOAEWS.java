/*
 * Carries one structure-element record received over SOAP and turns it into an ElementoObra. The
 * fields are filled through the SOAP annotations, the setters or the full constructor.
 * toElementoObra then copies the marked fields and links an Elemento built from idElemento alone.
 * Unlike the table load records, it builds no column map.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

@SOAPObject
public class ElementoOAEWS implements WS {

    private static final long serialVersionUID = 1L;

    /**
     * Copied into codigoWeb on the target. idElemento carries no mark and is set by hand in
     * toElementoObra.
     */
    @SOAPProperty
    @CopyProperty(target = "codigoWeb")
    private Long id;

    /**
     * Not marked for copy, because the target holds an Elemento object rather than a bare id.
     */
    @SOAPProperty
    private Long idElemento;

    @SOAPProperty
    @CopyProperty
    private String detalhe;

    public ElementoOAEWS() {
        super();
    }

    public ElementoOAEWS(Long id, Long idElemento, String detalhe) {
        this.id = id;
        this.idElemento = idElemento;
        this.detalhe = detalhe;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdElemento() {
        return idElemento;
    }

    public void setIdElemento(Long idElemento) {
        this.idElemento = idElemento;
    }

    public String getDetalhe() {
        return detalhe;
    }

    public void setDetalhe(String detalhe) {
        this.detalhe = detalhe;
    }

    @Override
    public ContentValues getContentValues() {
        // No column map is built for this type: callers get null, not an empty ContentValues.
        return null;
    }

    /**
     * The copy fills codigoWeb and detalhe; the Elemento is built by hand afterwards and holds
     * only its id.
     */
    public ElementoObra toElementoObra() {
        ElementoObra elementoObra = new ElementoObra();
        CopyPropertyUtil.copy(this, elementoObra);
        Elemento elemento = new Elemento();
        // A null idElemento is not checked, so it yields an Elemento whose id is null.
        elemento.setId(idElemento);
        elementoObra.setElemento(elemento);
        return elementoObra;
    }

}
