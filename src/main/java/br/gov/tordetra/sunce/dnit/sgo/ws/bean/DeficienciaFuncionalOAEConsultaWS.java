package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaFuncional;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.UnidadeMedida;

import java.io.Serializable;

/**
 * Deficiencia Funcional de OAE a ser retorna via WS para fins de Consulta dos Dados
 *
 */
@SOAPObject
public class DeficienciaFuncionalOAEConsultaWS implements Serializable {

    private static final long serialVersionUID = 1L;

    @SOAPProperty
    private Integer numeroDeficienciaFuncional;

    @SOAPProperty
    private String descricaoDeficienciaFuncional;

    @SOAPProperty
    private String unidadeMedida;

    public DeficienciaFuncionalOAEConsultaWS() {
        super();
    }

    /**
     * Nothing checks the arguments, so any of them may be null.
     */
    public DeficienciaFuncionalOAEConsultaWS(Integer numeroDeficienciaFuncional, String descricaoDeficienciaFuncional, String unidadeMedida) {
        this.numeroDeficienciaFuncional = numeroDeficienciaFuncional;
        this.descricaoDeficienciaFuncional = descricaoDeficienciaFuncional;
        this.unidadeMedida = unidadeMedida;
    }

    /**
     * @return retorna o Atributo numeroDeficienciaFuncional
     */
    public Integer getNumeroDeficienciaFuncional() {
        return this.numeroDeficienciaFuncional;
    }

    /**
     * Para definir o atributo numeroDeficienciaFuncional
     * 
     * @param numeroDeficienciaFuncional o atributo numeroDeficienciaFuncional a ser definido
     */
    public void setNumeroDeficienciaFuncional(Integer numeroDeficienciaFuncional) {
        this.numeroDeficienciaFuncional = numeroDeficienciaFuncional;
    }

    /**
     * @return retorna o Atributo descricaoDeficienciaFuncional
     */
    public String getDescricaoDeficienciaFuncional() {
        return this.descricaoDeficienciaFuncional;
    }

    /**
     * Para definir o atributo descricaoDeficienciaFuncional
     * 
     * @param descricaoDeficienciaFuncional o atributo descricaoDeficienciaFuncional a ser definido
     */
    public void setDescricaoDeficienciaFuncional(String descricaoDeficienciaFuncional) {
        this.descricaoDeficienciaFuncional = descricaoDeficienciaFuncional;
    }

    /**
     * @return retorna o Atributo unidadeMedida
     */
    public String getUnidadeMedida() {
        return this.unidadeMedida;
    }

    /**
     * Para definir o atributo unidadeMedida
     * 
     * @param unidadeMedida o atributo unidadeMedida a ser definido
     */
    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    /**
     * Gera um novo {@link DeficienciaObra} partindo desta classe.
     * 
     * @return DeficienciaObra
     */
    public DeficienciaObra toDeficienciaObra() {

        // Only the deficiency and its unit are filled, and the new DeficienciaObra gets no other
        // values here.
        DeficienciaObra deficienciaObra = new DeficienciaObra();

        // The deficiency is described by numero and descricao while its id stays unset. This is
        // the opposite of DeficienciaFuncionalOAEWS, which sets only the id.
        DeficienciaFuncional deficiencia = new DeficienciaFuncional();
        deficiencia.setNumero(numeroDeficienciaFuncional);
        deficiencia.setDescricao(descricaoDeficienciaFuncional);
        deficienciaObra.setDeficiencia(deficiencia);

        // The unit is attached to the deficiency, not to the DeficienciaObra, and carries only a
        // description. The local variable shadows the field, which is why this.unidadeMedida is
        // needed.
        UnidadeMedida unidadeMedida = new UnidadeMedida();
        unidadeMedida.setDescricao(this.unidadeMedida);
        deficiencia.setUnidadeMedida(unidadeMedida);

        return deficienciaObra;
    }

}
