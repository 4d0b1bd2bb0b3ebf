/*
 * SOAP bean for a damage recorded on an element: its own id, the ids of the damage and the
 * relative extent, a location and a quantity, which it can convert into a DanoElemento. Three
 * fields carry CopyProperty: id targets codigoWeb, while localizacao and quantidade target fields
 * of the same name. The two foreign ids have no annotation, and toDanoElemento wraps each one in a
 * new stub object.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.Dano;
import br.gov.tordetra.sunce.dnit.sgo.domain.DanoElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ExtensaoRelativa;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

@SOAPObject
public class DanoElementoWS implements WS {

    private static final long serialVersionUID = 1L;

    @SOAPProperty
    @CopyProperty(target = "codigoWeb")
    private Long id;

    @SOAPProperty
    private Long idDano;

    @SOAPProperty
    private Long idExtensaoRelativa;

    @SOAPProperty
    @CopyProperty(target = "localizacao")
    private String localizacao;

    @SOAPProperty
    @CopyProperty(target = "quantidade")
    private Double quantidade;

    public DanoElementoWS() {
        super();
    }

    /**
     * All five values are stored exactly as passed, nulls included, with no checks.
     */
    public DanoElementoWS(Long id, Long idDano, Long idExtensaoRelativa, String localizacao, Double quantidade) {
        this.id = id;
        this.idDano = idDano;
        this.idExtensaoRelativa = idExtensaoRelativa;
        this.localizacao = localizacao;
        this.quantidade = quantidade;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdDano() {
        return idDano;
    }

    public void setIdDano(Long idDano) {
        this.idDano = idDano;
    }

    public Long getIdExtensaoRelativa() {
        return idExtensaoRelativa;
    }

    public void setIdExtensaoRelativa(Long idExtensaoRelativa) {
        this.idExtensaoRelativa = idExtensaoRelativa;
    }

    public String getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(String localizacao) {
        this.localizacao = localizacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }

    /**
     * The annotated fields are copied into a new DanoElemento first. Then a Dano stub holding
     * idDano as its codigo and an ExtensaoRelativa stub holding idExtensaoRelativa as its id are
     * attached. The two ids therefore land in differently named properties. For example, idDano 7
     * and idExtensaoRelativa 3 give dano.codigo 7 and extensaoRelativa.id 3, with no description
     * or unit filled.
     */
    public DanoElemento toDanoElemento() {
        DanoElemento danoElemento = new DanoElemento();
        CopyPropertyUtil.copy(this, danoElemento);
        
        Dano dano = new Dano();
        dano.setCodigo(getIdDano());
        danoElemento.setDano(dano);
        
        ExtensaoRelativa extensaoRelativa = new ExtensaoRelativa();
        extensaoRelativa.setId(idExtensaoRelativa);
        danoElemento.setExtensaoRelativa(extensaoRelativa);
        
        return danoElemento;
    }

}
