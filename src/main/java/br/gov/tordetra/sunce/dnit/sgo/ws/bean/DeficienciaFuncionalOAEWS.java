/*
 * SOAP bean linking a work to a functional deficiency by id, which converts itself into a
 * DeficienciaObra. Only id carries CopyProperty, naming codigoWeb as its target.
 * idDeficienciaFuncional has no annotation and is placed by hand in toDeficienciaObra.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaFuncional;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

@SOAPObject
public class DeficienciaFuncionalOAEWS implements WS {

    private static final long serialVersionUID = 1L;

    @SOAPProperty
    @CopyProperty(target = "codigoWeb")
    private Long id;

    @SOAPProperty
    private Long idDeficienciaFuncional;

    public DeficienciaFuncionalOAEWS() {
        super();
    }

    public DeficienciaFuncionalOAEWS(Long id, Long idDeficienciaFuncional) {
        this.id = id;
        this.idDeficienciaFuncional = idDeficienciaFuncional;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdDeficienciaFuncional() {
        return idDeficienciaFuncional;
    }

    public void setIdDeficienciaFuncional(Long idDeficienciaFuncional) {
        this.idDeficienciaFuncional = idDeficienciaFuncional;
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }

    /**
     * Each call creates new objects. The nested DeficienciaFuncional receives the id through
     * setId, unlike DanoElementoWS, whose damage id goes into codigo. Its number, description and
     * unit stay unfilled, so idDeficienciaFuncional 4 gives deficiencia.id 4 only.
     */
    public DeficienciaObra toDeficienciaObra() {
        DeficienciaObra deficienciaObra = new DeficienciaObra();
        CopyPropertyUtil.copy(this, deficienciaObra);
        DeficienciaFuncional deficiencia = new DeficienciaFuncional();
        deficiencia.setId(idDeficienciaFuncional);
        deficienciaObra.setDeficiencia(deficiencia);
        return deficienciaObra;
    }

}
