/*
 * Holds a query view of one element's structural insufficiency as received over SOAP, with the
 * insufficiency and probable cause given as text, and converts it into an InsuficienciaElemento.
 * Only comentario is marked for CopyPropertyUtil. toInsuficienciaElemento builds new
 * InsuficienciaEstrutural and CausaProvavel objects from the other fields. Unlike
 * InsuficienciaElementoWS, it implements only Serializable, not WS.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.CausaProvavel;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaEstrutural;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

import java.io.Serializable;

/**
 * WS entity to {@link InsuficienciaElemento}.
 * 
 * This WS bean contains information based on InsuficienciaElemento
 *
 */
@SOAPObject
public class InsuficienciaElementoConsultaWS implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An Integer that goes into InsuficienciaEstrutural.setNumero, not setCodigo.
	 */
	@SOAPProperty
	private Integer codigoInsuficienciaEstrutural;

	@SOAPProperty
	private String descricaoInsuficienciaEstrutural;

	/**
	 * A description, not an id; it becomes the CausaProvavel's descricao.
	 */
	@SOAPProperty
	private String causaProvavel;

	@SOAPProperty @CopyProperty(target="comentario")
	private String comentario;

	//CONSTRUTORES
	public InsuficienciaElementoConsultaWS() { }

	/**
	 * Stores all four values as given, without null checks.
	 */
	public InsuficienciaElementoConsultaWS(Integer codigoInsuficienciaEstrutural, String descricaoInsuficienciaEstrutural, String causaProvavel, String comentario) {
		this.codigoInsuficienciaEstrutural = codigoInsuficienciaEstrutural;
		this.descricaoInsuficienciaEstrutural = descricaoInsuficienciaEstrutural;
		this.causaProvavel = causaProvavel;
		this.comentario = comentario;
	}

	//GETTERS AND SETTERS
	public Integer getCodigoInsuficienciaEstrutural() {
		return codigoInsuficienciaEstrutural;
	}

	public void setCodigoInsuficienciaEstrutural(Integer codigoInsuficienciaEstrutural) {
		this.codigoInsuficienciaEstrutural = codigoInsuficienciaEstrutural;
	}

	public String getDescricaoInsuficienciaEstrutural() {
		return descricaoInsuficienciaEstrutural;
	}

	public void setDescricaoInsuficienciaEstrutural(String descricaoInsuficienciaEstrutural) {
		this.descricaoInsuficienciaEstrutural = descricaoInsuficienciaEstrutural;
	}

	public String getCausaProvavel() {
		return causaProvavel;
	}

	public void setCausaProvavel(String causaProvavel) {
		this.causaProvavel = causaProvavel;
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	//METODOS
	public InsuficienciaElemento toInsuficienciaElemento() {
        // A new object on each call. For example, codigoInsuficienciaEstrutural 3 yields an
        // InsuficienciaEstrutural with numero 3, plus the given descricao. The CausaProvavel gets
        // only a descricao, and neither object has a codigo set here.
        InsuficienciaElemento insuficienciaElemento = new InsuficienciaElemento();

        CopyPropertyUtil.copy(this, insuficienciaElemento);

        // Created and attached even when the source fields are null, in which case both nested
        // objects carry null values.
        InsuficienciaEstrutural insuficienciaEstrutural = new InsuficienciaEstrutural();
        insuficienciaEstrutural.setNumero(this.codigoInsuficienciaEstrutural);
        insuficienciaEstrutural.setDescricao(this.descricaoInsuficienciaEstrutural);
        insuficienciaElemento.setInsuficienciaEstrutural(insuficienciaEstrutural);

        CausaProvavel causaProvavel = new CausaProvavel();
        causaProvavel.setDescricao(this.causaProvavel);
        insuficienciaElemento.setCausaProvavel(causaProvavel);

        return insuficienciaElemento;
    }
}
