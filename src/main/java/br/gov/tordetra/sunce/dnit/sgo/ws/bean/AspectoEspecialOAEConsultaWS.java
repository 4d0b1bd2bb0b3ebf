package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoEspecial;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoObra;

import java.io.Serializable;

/**
 * Classe simplificada do Aspecto Especial OAE para retorno dos dados via WS para fins apenas de consulta de OAE
 */
@SOAPObject
public class AspectoEspecialOAEConsultaWS implements Serializable {

    private static final long serialVersionUID = 1L;

    @SOAPProperty
    private  Long idAspectoEspecial;
    
    @SOAPProperty
    private  String descricaoAspectoEspecial;

    public AspectoEspecialOAEConsultaWS() {
        super();
    }

    /**
     * Nothing checks the arguments, so either may be null.
     */
    public AspectoEspecialOAEConsultaWS(Long idAspectoEspecial, String descricaoAspectoEspecial) {
        this.idAspectoEspecial = idAspectoEspecial;
        this.descricaoAspectoEspecial = descricaoAspectoEspecial;
    }


    /**
     * @return retorna o Atributo idAspectoEspecial
     */
    public Long getIdAspectoEspecial() {
        return this.idAspectoEspecial;
    }


    /**
     *  Para definir o atributo idAspectoEspecial
     * @param idAspectoEspecial o atributo idAspectoEspecial a ser definido
     */
    public void setIdAspectoEspecial(Long idAspectoEspecial) {
        this.idAspectoEspecial = idAspectoEspecial;
    }


    /**
     * @return retorna o Atributo descricaoAspectoEspecial
     */
    public String getDescricaoAspectoEspecial() {
        return this.descricaoAspectoEspecial;
    }


    /**
     *  Para definir o atributo descricaoAspectoEspecial
     * @param descricaoAspectoEspecial o atributo descricaoAspectoEspecial a ser definido
     */
    public void setDescricaoAspectoEspecial(String descricaoAspectoEspecial) {
        this.descricaoAspectoEspecial = descricaoAspectoEspecial;
    }

    /**
     * Builds a new AspectoObra that holds a new AspectoEspecial. The id goes into codigo and the
     * description into descricao, each handed to the setters as it is. No other field of the
     * AspectoObra is set here, so the result carries only the aspect.
     */
    public AspectoObra toAspectoObra() {
        AspectoObra aspectoObra = new AspectoObra();
        AspectoEspecial aspectoEspecial = new AspectoEspecial();
        aspectoEspecial.setCodigo(idAspectoEspecial);
        aspectoEspecial.setDescricao(descricaoAspectoEspecial);
        aspectoObra.setAspectoEspecial(aspectoEspecial);
        return aspectoObra;
    }


}
