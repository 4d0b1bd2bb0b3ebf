/*
 * One message in a thread, holding ids on both sides, an author, a date, text and an integration
 * situation. isEditavel decides which message Inspecao.setMensagens keeps as the current one.
 * equals matches messages by text for Inspecao.atualizarReferenciasLocais, compareTo orders them
 * newest first, and toMensagemWS converts a message for the web service.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumSituacaoFluxoIntegracao;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty.ConversionType;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.MensagemWS;

import java.io.Serializable;
import java.util.Date;

public class Mensagem implements Comparable<Mensagem>, Serializable {

	public static final String TABELA = "TB_MENSAGEM";

	private static final long serialVersionUID = 1L;

	private Long codigoMobile;

	@CopyProperty(target = "id")
	private Long codigoWeb;

	@CopyProperty
	private String nomeResponsavel;

	@CopyProperty(conversionType = ConversionType.DATE_TO_LONG)
	private Date data;

	@CopyProperty
	private String mensagem;

	/**
	 * Null or NENHUM makes the message editable; getIdentificacao needs this to be non-null.
	 */
	private EnumSituacaoFluxoIntegracao situacao;

	private Obra obra;

	private Inspecao inspecao;

	/**
	 * Leaves data null, which compareTo cannot handle; the text constructor stamps the current
	 * time instead.
	 */
	public Mensagem() {
	}

	public Mensagem(String mensagem) {
		this.mensagem = mensagem;
		this.data = new Date();
	}

	public boolean isEmpty() {
		return StringUtil.isEmpty(mensagem);
	}

	public boolean isNew() {
		// 0 is treated like null, so a message whose mobile code is 0 still counts as new.
		return this.codigoMobile == null || this.codigoMobile == 0L;
	}

	public boolean isEditavel() {
		return situacao == null || situacao.equals(EnumSituacaoFluxoIntegracao.NENHUM);
	}

	public Long getCodigoMobile() {
		return codigoMobile;
	}

	public void setCodigoMobile(Long codigoMobile) {
		this.codigoMobile = codigoMobile;
	}

	public Long getCodigoWeb() {
		return codigoWeb;
	}

	public void setCodigoWeb(Long codigoWeb) {
		this.codigoWeb = codigoWeb;
	}

	public String getNomeResponsavel() {
		return nomeResponsavel;
	}

	public void setNomeResponsavel(String nomeResponsavel) {
		this.nomeResponsavel = nomeResponsavel;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public EnumSituacaoFluxoIntegracao getSituacao() {
		return this.situacao;
	}

	public void setSituacao(EnumSituacaoFluxoIntegracao situacao) {
		this.situacao = situacao;
	}

	public Obra getObra() {
		return obra;
	}

	public void setObra(Obra obra) {
		this.obra = obra;
	}

	public Inspecao getInspecao() {
		return inspecao;
	}

	public void setInspecao(Inspecao inspecao) {
		this.inspecao = inspecao;
	}

	public String getIdentificacao() {
		// Produces "name (label) em date:", where the label is the responsibility label reached
		// through situacao, such as Avaliador; it throws NullPointerException when situacao is
		// null.
		return nomeResponsavel + " (" + situacao.getResponsabilidade().getIdentificacao() + ") em "
				+ FormatterUtil.formatDate(data) + ":";
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Only the text counts: two messages with the same text but different authors or dates are
		// equal and share a hash.
		result = 31 * result + ((mensagem == null) ? 0 : mensagem.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Mensagem other = (Mensagem) obj;
		if (mensagem == null) {
			if (other.mensagem != null)
				return false;
		} else if (!mensagem.equals(other.mensagem))
			return false;
		return true;
	}

	@Override
	public int compareTo(Mensagem outraMensagem) {
		// ordem decrescente
		return this.getData().compareTo(outraMensagem.getData()) * -1;
	}

	public MensagemWS toMensagemWS() {
		MensagemWS mensagemWS = new MensagemWS();

		CopyPropertyUtil.copy(this, mensagemWS);

		// The situação is sent as its code and only when set; otherwise the bean's field keeps its
		// default.
		if (this.situacao != null) {
			mensagemWS.setSituacao(this.situacao.getCodigo());
		}

		return mensagemWS;
	}

}
