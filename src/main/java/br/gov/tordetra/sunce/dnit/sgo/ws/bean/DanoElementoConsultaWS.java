package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.Dano;
import br.gov.tordetra.sunce.dnit.sgo.domain.DanoElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ExtensaoRelativa;
import br.gov.tordetra.sunce.dnit.sgo.domain.UnidadeMedida;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

import java.io.Serializable;

/** WS bean de DanoElemento a ser usado na consulta de Dados de OAE*/
@SOAPObject
public class DanoElementoConsultaWS implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Only localizacao and quantidade carry CopyProperty. The other four fields are mapped by hand
     * in toDanoElemento.
     */
    @SOAPProperty
    private Integer numeroDano;
    
    @SOAPProperty
    private String descricaoDano;
    
    @SOAPProperty
    private String unidadeMedida;
    
    
    @SOAPProperty
    private String extensaoRelativa;
    
    
    @SOAPProperty
    @CopyProperty(target = "localizacao")
    private String localizacao;
    
    
    @SOAPProperty
    @CopyProperty(target = "quantidade")
    private Double quantidade;

    /**
     * @return retorna o Atributo numeroDano
     */
    public Integer getNumeroDano() {
        return this.numeroDano;
    }

    /**
     *  Para definir o atributo numeroDano
     * @param numeroDano o atributo numeroDano a ser definido
     */
    public void setNumeroDano(Integer numeroDano) {
        this.numeroDano = numeroDano;
    }

    /**
     * @return retorna o Atributo descricaoDano
     */
    public String getDescricaoDano() {
        return this.descricaoDano;
    }

    /**
     *  Para definir o atributo descricaoDano
     * @param descricaoDano o atributo descricaoDano a ser definido
     */
    public void setDescricaoDano(String descricaoDano) {
        this.descricaoDano = descricaoDano;
    }

    /**
     * @return retorna o Atributo unidadeMedida
     */
    public String getUnidadeMedida() {
        return this.unidadeMedida;
    }

    /**
     *  Para definir o atributo unidadeMedida
     * @param unidadeMedida o atributo unidadeMedida a ser definido
     */
    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    /**
     * @return retorna o Atributo extensaoRelativa
     */
    public String getExtensaoRelativa() {
        return this.extensaoRelativa;
    }

    /**
     *  Para definir o atributo extensaoRelativa
     * @param extensaoRelativa o atributo extensaoRelativa a ser definido
     */
    public void setExtensaoRelativa(String extensaoRelativa) {
        this.extensaoRelativa = extensaoRelativa;
    }

    /**
     * @return retorna o Atributo localizacao
     */
    public String getLocalizacao() {
        return this.localizacao;
    }

    /**
     *  Para definir o atributo localizacao
     * @param localizacao o atributo localizacao a ser definido
     */
    public void setLocalizacao(String localizacao) {
        this.localizacao = localizacao;
    }

    /**
     * @return retorna o Atributo quantidade
     */
    public Double getQuantidade() {
        return this.quantidade;
    }

    /**
     *  Para definir o atributo quantidade
     * @param quantidade o atributo quantidade a ser definido
     */
    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }
    
    
    /**
     * Builds a DanoElemento from the flat fields. The Dano gets numero and descricao but no
     * codigo. The unit and the relative extent carry only a description, unlike DanoElementoWS,
     * which fills ids instead.
     */
    public DanoElemento toDanoElemento() {
        DanoElemento danoElemento = new DanoElemento();
        CopyPropertyUtil.copy(this, danoElemento);
        Dano dano = new Dano();
        dano.setNumero(numeroDano);
        dano.setDescricao(descricaoDano);
        danoElemento.setDano(dano);
        
        // The unit is attached to the Dano, not to the DanoElemento. The local variable shadows
        // the field, which is why this.unidadeMedida is needed.
        UnidadeMedida unidadeMedida = new UnidadeMedida();
        unidadeMedida.setDescricao(this.unidadeMedida);
        dano.setUnidadeMedida(unidadeMedida);
        
        // This also shadows a field. Unlike the unit, the extent is attached to the DanoElemento
        // itself.
        ExtensaoRelativa extensaoRelativa = new ExtensaoRelativa();
        extensaoRelativa.setDescricao(this.extensaoRelativa);
        danoElemento.setExtensaoRelativa(extensaoRelativa);
        
        return danoElemento; 
    }


    
}
