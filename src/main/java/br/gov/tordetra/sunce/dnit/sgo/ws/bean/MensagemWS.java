package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumSituacaoFluxoIntegracao;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty.ConversionType;

import java.io.Serializable;

/**
 * Service form of a Mensagem. Mensagem.toMensagemWS fills id, nomeResponsavel, data and mensagem
 * by field name, so these four names must match the targets given there.
 */
@SOAPObject
public class MensagemWS implements Serializable {

	private static final long serialVersionUID = 1L;

	@SOAPProperty
	@CopyProperty(target = "codigoWeb")
	private Long id;

	@SOAPProperty
	@CopyProperty
	private String nomeResponsavel;

	/**
	 * Epoch milliseconds, turned into a date by the LONG_TO_DATE conversion during the copy.
	 */
	@SOAPProperty
	@CopyProperty(conversionType = ConversionType.LONG_TO_DATE)
	private Long data;

	@SOAPProperty
	@CopyProperty
	private String mensagem;

	/**
	 * Code of EnumSituacaoFluxoIntegracao; null when the message has no situation.
	 */
	@SOAPProperty
	private Integer situacao;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNomeResponsavel() {
		return nomeResponsavel;
	}

	public void setNomeResponsavel(String nomeResponsavel) {
		this.nomeResponsavel = nomeResponsavel;
	}

	public Long getData() {
		return data;
	}

	public void setData(Long data) {
		this.data = data;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public Integer getSituacao() {
		return situacao;
	}

	public void setSituacao(Integer situacao) {
		this.situacao = situacao;
	}

	/**
	 * Mirror of Mensagem.toMensagemWS. The message comes back without codigoMobile, obra or
	 * inspecao; a null situacao leaves the Mensagem without a situation.
	 */
	public Mensagem toMensagem() {
		Mensagem mensagemDominio = new Mensagem();

		CopyPropertyUtil.copy(this, mensagemDominio);

		if (this.situacao != null) {
			mensagemDominio.setSituacao(EnumSituacaoFluxoIntegracao.get(this.situacao));
		}

		return mensagemDominio;
	}

}
