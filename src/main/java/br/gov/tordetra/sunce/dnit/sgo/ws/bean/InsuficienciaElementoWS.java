/*
 * Carries one element insufficiency over SOAP by ids and converts it to an InsuficienciaElemento.
 * The server id is marked for copying into codigoWeb, and comentario into comentario, by
 * CopyPropertyUtil. The two related ids are set by hand in toInsuficienciaElemento as the codigo
 * of fresh InsuficienciaEstrutural and CausaProvavel objects. Because it implements WS, it also
 * provides getContentValues.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.CausaProvavel;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaEstrutural;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

/**
 * WS entity to {@link InsuficienciaElemento}.
 *
 */
@SOAPObject
public class InsuficienciaElementoWS implements WS {

	private static final long serialVersionUID = 1L;

	/**
	 * The domain object receives this id as codigoWeb, not under a property called id.
	 */
	@SOAPProperty @CopyProperty(target="codigoWeb")
	private Long id;

	/**
	 * A Long used as the InsuficienciaEstrutural codigo, whereas InsuficienciaElementoConsultaWS
	 * supplies an Integer numero.
	 */
	@SOAPProperty
	private Long idInsuficienciaEstrutural;

	@SOAPProperty
	private Long idCausaProvavel;

	@SOAPProperty @CopyProperty(target="comentario")
	private String comentario;

	//CONSTRUTORES
	public InsuficienciaElementoWS() { }

	/**
	 * Stores all four values as given, without null checks.
	 */
	public InsuficienciaElementoWS(Long id, Long idInsuficienciaEstrutural, Long idCausaProvavel, String comentario) {
		this.id = id;
		this.idInsuficienciaEstrutural = idInsuficienciaEstrutural;
		this.idCausaProvavel = idCausaProvavel;
		this.comentario = comentario;
	}

	//GETTERS AND SETTERS
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdInsuficienciaEstrutural() {
		return idInsuficienciaEstrutural;
	}

	public void setIdInsuficienciaEstrutural(Long idInsuficienciaEstrutural) {
		this.idInsuficienciaEstrutural = idInsuficienciaEstrutural;
	}

	public Long getIdCausaProvavel() {
		return idCausaProvavel;
	}

	public void setIdCausaProvavel(Long idCausaProvavel) {
		this.idCausaProvavel = idCausaProvavel;
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	//PERSISTENCIA NO BANCO
	@Override
	public ContentValues getContentValues() {
		return null;
	}
	
	//METODOS
	 public InsuficienciaElemento toInsuficienciaElemento() {
        // Built fresh on each call; the copy comes first, and the two related objects are attached
        // after it.
        InsuficienciaElemento insuficienciaElemento = new InsuficienciaElemento();

        CopyPropertyUtil.copy(this, insuficienciaElemento);

        InsuficienciaEstrutural insuficienciaEstrutural = new InsuficienciaEstrutural();
        // Only codigo is set, so the nested object refers to the insufficiency by id alone. For
        // example, idInsuficienciaEstrutural 7 gives an InsuficienciaEstrutural with codigo 7 and
        // nothing else set here.
        insuficienciaEstrutural.setCodigo(this.getIdInsuficienciaEstrutural());
        insuficienciaElemento.setInsuficienciaEstrutural(insuficienciaEstrutural);

        // Attached even when idCausaProvavel is null, in which case its codigo is null.
        CausaProvavel causaProvavel = new CausaProvavel();
        causaProvavel.setCodigo(this.getIdCausaProvavel());
        insuficienciaElemento.setCausaProvavel(causaProvavel);

        return insuficienciaElemento;
    }
}
