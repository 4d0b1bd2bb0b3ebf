/*
 * SOAP bean linking a work to a special aspect by id, which converts itself into an AspectoObra
 * domain object. Only id carries CopyProperty, naming codigoWeb as its target. idAspectoEspecial
 * has no annotation, so toAspectoObra places it by hand on a new AspectoEspecial.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoEspecial;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoObra;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

@SOAPObject
public class AspectoEspecialOAEWS implements WS {

    private static final long serialVersionUID = 1L;

    @SOAPProperty
    @CopyProperty(target = "codigoWeb")
    private Long id;

    @SOAPProperty
    private Long idAspectoEspecial;

    public AspectoEspecialOAEWS() {
        super();
    }

    public AspectoEspecialOAEWS(Long id, Long idAspectoEspecial) {
        this.id = id;
        this.idAspectoEspecial = idAspectoEspecial;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdAspectoEspecial() {
        return idAspectoEspecial;
    }

    public void setIdAspectoEspecial(Long idAspectoEspecial) {
        this.idAspectoEspecial = idAspectoEspecial;
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }

    /**
     * Each call builds new objects after the annotated copy. The nested AspectoEspecial receives
     * only its codigo, so its description stays unset, unlike AspectoEspecialOAEConsultaWS, which
     * also fills it. For example, idAspectoEspecial 9 gives aspectoEspecial.codigo 9 and nothing
     * else.
     */
    public AspectoObra toAspectoObra() {
        AspectoObra aspectoObra = new AspectoObra();
        CopyPropertyUtil.copy(this, aspectoObra);
        AspectoEspecial aspectoEspecial = new AspectoEspecial();
        aspectoEspecial.setCodigo(idAspectoEspecial);
        aspectoObra.setAspectoEspecial(aspectoEspecial);
        return aspectoObra;
    }

}
