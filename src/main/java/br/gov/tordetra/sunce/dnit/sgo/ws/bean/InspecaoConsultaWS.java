/*
 * Receives one inspection from the query web service and converts it into a domain Inspecao. The
 * bean holds the flow state, dates as Long values, condition and monitoring labels, location
 * fields, inspected elements and messages. toInspecao first applies the annotation-driven copy to
 * the @CopyProperty fields. It then builds by hand what the flat service fields describe: the Obra
 * with its UF, Via and km, the condition and monitoring types, the executor company, the converted
 * element and message lists, and an optional single message.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.CondicaoEstabilidadeConservacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoMonitoramento;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumSituacaoFluxoIntegracao;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty.ConversionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe que representa uma inspeção
 */
@SOAPObject
public class InspecaoConsultaWS implements Serializable {

	private static final long serialVersionUID = 1L;

	@SOAPProperty
	@CopyProperty
	private String codigoIntegracao;

	/**
	 * Numeric flow state; toInspecao turns it into an EnumSituacaoFluxoIntegracao only when it is
	 * present.
	 */
	@SOAPProperty
	private Integer situacaoFluxo;

	/**
	 * Marked for LONG_TO_DATE conversion, so the copy step turns this Long into the domain's date
	 * value. The same holds for dataLaudo, inicioMonitoramento and terminoMonitoramento.
	 */
	@SOAPProperty
	@CopyProperty(conversionType = ConversionType.LONG_TO_DATE)
	private Long dataInspecao;

	@SOAPProperty
	@CopyProperty
	private String nomeInspetor;

	/**
	 * Label text that toInspecao wraps in a CondicaoEstabilidadeConservacao, the same way it
	 * handles condicaoConservacao.
	 */
	@SOAPProperty
	private String condicaoEstabilidade;

	@SOAPProperty
	private String condicaoConservacao;

	@SOAPProperty
	@CopyProperty
	private String observacoes;

	@SOAPProperty
	@CopyProperty(conversionType = ConversionType.LONG_TO_DATE)
	private Long dataLaudo;

	/**
	 * Not copied by annotation; toInspecao sets it on the domain's nomeConsultor, which has a
	 * different property name.
	 */
	@SOAPProperty
	private String consultor;

	@SOAPProperty
	@CopyProperty(conversionType = ConversionType.LONG_TO_DATE)
	private Long inicioMonitoramento;

	@SOAPProperty
	@CopyProperty(conversionType = ConversionType.LONG_TO_DATE)
	private Long terminoMonitoramento;

	@SOAPProperty
	private String tipoMonitoramento;

	/**
	 * Holds only a company name; toInspecao wraps it in a new Empresa.
	 */
	@SOAPProperty
	private String executor;

	@SOAPProperty
	@CopyProperty
	private Double custoMonitoramento;

	@SOAPProperty
	@CopyProperty
	private String objeto;

	@SOAPProperty
	@CopyProperty
	private String tecnicas;

	@SOAPProperty
	@CopyProperty
	private String relatorio;

	@SOAPProperty
	@CopyProperty
	private String laudo;

	@SOAPProperty
	private List<ElementoInspecionadoConsultaWS> elementosInspecionados;

	/**
	 * Starts as an empty list, so an unset message list converts to no messages. toInspecao still
	 * checks for null because the setter accepts null.
	 */
	@SOAPProperty
	private List<MensagemWS> mensagens = new ArrayList<MensagemWS>();

	/**
	 * These location fields, like mensagem, have no accessors and are read only by toInspecao,
	 * which builds the Obra from them.
	 */
	@SOAPProperty
	private String identificacao;

	@SOAPProperty
	private String uf;

	@SOAPProperty
	private String via;

	@SOAPProperty
	private Double km;

	/**
	 * Single message text, added to the inspection only when it is non-null and non-empty.
	 */
	@SOAPProperty
	private String mensagem;

	public String getCodigoIntegracao() {
		return codigoIntegracao;
	}

	public void setCodigoIntegracao(String codigoIntegracao) {
		this.codigoIntegracao = codigoIntegracao;
	}

	public Integer getSituacaoFluxo() {
		return situacaoFluxo;
	}

	public void setSituacaoFluxo(Integer situacaoFluxo) {
		this.situacaoFluxo = situacaoFluxo;
	}

	public Long getDataInspecao() {
		return dataInspecao;
	}

	public void setDataInspecao(Long dataInspecao) {
		this.dataInspecao = dataInspecao;
	}

	public String getNomeInspetor() {
		return nomeInspetor;
	}

	public void setNomeInspetor(String nomeInspetor) {
		this.nomeInspetor = nomeInspetor;
	}

	public String getCondicaoEstabilidade() {
		return condicaoEstabilidade;
	}

	public void setCondicaoEstabilidade(String condicaoEstabilidade) {
		this.condicaoEstabilidade = condicaoEstabilidade;
	}

	public String getCondicaoConservacao() {
		return condicaoConservacao;
	}

	public void setCondicaoConservacao(String condicaoConservacao) {
		this.condicaoConservacao = condicaoConservacao;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	public Long getDataLaudo() {
		return dataLaudo;
	}

	public void setDataLaudo(Long dataLaudo) {
		this.dataLaudo = dataLaudo;
	}

	public String getConsultor() {
		return consultor;
	}

	public void setConsultor(String consultor) {
		this.consultor = consultor;
	}

	public Long getInicioMonitoramento() {
		return inicioMonitoramento;
	}

	public void setInicioMonitoramento(Long inicioMonitoramento) {
		this.inicioMonitoramento = inicioMonitoramento;
	}

	public Long getTerminoMonitoramento() {
		return terminoMonitoramento;
	}

	public void setTerminoMonitoramento(Long terminoMonitoramento) {
		this.terminoMonitoramento = terminoMonitoramento;
	}

	public String getTipoMonitoramento() {
		return tipoMonitoramento;
	}

	public void setTipoMonitoramento(String tipoMonitoramento) {
		this.tipoMonitoramento = tipoMonitoramento;
	}

	public String getExecutor() {
		return executor;
	}

	public void setExecutor(String executor) {
		this.executor = executor;
	}

	public Double getCustoMonitoramento() {
		return custoMonitoramento;
	}

	public void setCustoMonitoramento(Double custoMonitoramento) {
		this.custoMonitoramento = custoMonitoramento;
	}

	public String getObjeto() {
		return objeto;
	}

	public void setObjeto(String objeto) {
		this.objeto = objeto;
	}

	public String getTecnicas() {
		return tecnicas;
	}

	public void setTecnicas(String tecnicas) {
		this.tecnicas = tecnicas;
	}

	public String getRelatorio() {
		return relatorio;
	}

	public void setRelatorio(String relatorio) {
		this.relatorio = relatorio;
	}

	public String getLaudo() {
		return laudo;
	}

	public void setLaudo(String laudo) {
		this.laudo = laudo;
	}

	public List<ElementoInspecionadoConsultaWS> getElementosInspecionados() {
		return elementosInspecionados;
	}

	public void setElementosInspecionados(List<ElementoInspecionadoConsultaWS> elementosInspecionados) {
		this.elementosInspecionados = elementosInspecionados;
	}

	public List<MensagemWS> getMensagens() {
		return mensagens;
	}

	public void setMensagens(List<MensagemWS> mensagens) {
		this.mensagens = mensagens;
	}
	
	/**
	 * Creates a new Inspecao on every call. Obra, UF, Via, Empresa and the condition and
	 * monitoring wrappers are always new instances, built even when the service values behind them
	 * are null.
	 */
	public Inspecao toInspecao() {
		
		Inspecao inspecao = new Inspecao();

		// The copy runs first, so each setter below replaces whatever the copy may have written
		// for the same property.
		CopyPropertyUtil.copy(this, inspecao);

		// Skipped when the value is absent, so no enum lookup runs on null and the inspection
		// keeps its situation as constructed.
		if (situacaoFluxo != null) {
			inspecao.setSituacaoFluxo(EnumSituacaoFluxoIntegracao.get(situacaoFluxo));	
		}
				
		Obra obra = new Obra();
		obra.setIdentificacao(identificacao);
		
		// The local variables uf, via and executor shadow the fields of the same names, so the
		// this. prefix is needed to read the service values.
		UF uf = new UF();
		uf.setSigla(this.uf);
		obra.setUf(uf);
		
		Via via = new Via();
		via.setSigla(this.via);
		obra.setVia(via);
		
		obra.setKm(km); 
		
		inspecao.setObra(obra);
		
		inspecao.setCondicaoConservacao(new CondicaoEstabilidadeConservacao(condicaoConservacao));
		inspecao.setCondicaoEstabilidade(new CondicaoEstabilidadeConservacao(condicaoEstabilidade));
		// Each wrapper is built even from a null label; for example, a null tipoMonitoramento
		// still yields a TipoMonitoramento constructed with null.
		inspecao.setTipoMonitoramento(new TipoMonitoramento(tipoMonitoramento));
		inspecao.setNomeConsultor(consultor);
		
		Empresa executor = new Empresa();
		executor.setNome(this.executor);
		
		inspecao.setExecutor(executor);
		
		// Each element converts itself, including its damages and insufficiencies; a null list
		// leaves the inspection with an empty one.
		ArrayList<ElementoInspecionado> elementosInspecionados = new ArrayList<ElementoInspecionado>();
		if (this.getElementosInspecionados() != null) {
			for (ElementoInspecionadoConsultaWS elementoInspecionadoWS : this.getElementosInspecionados()) {
				elementosInspecionados.add(elementoInspecionadoWS.toElementoInspecionado());
			}	
		}
		
		inspecao.setElementosInspecionados(elementosInspecionados);
				
		// Messages follow the same rule: a null list gives an empty one, and every MensagemWS is
		// converted through toMensagem.
		ArrayList<Mensagem> mensagens = new ArrayList<Mensagem>();
		if (this.getMensagens() != null) {
			for (MensagemWS mensagemWS : this.getMensagens()) {
				mensagens.add(mensagemWS.toMensagem());
			}	
		}
		
		inspecao.setMensagens(mensagens, false);
		
		// Only text with at least one character creates a Mensagem; null or zero-length text
		// leaves the single message unset.
		if (mensagem != null && !mensagem.isEmpty()) {
			inspecao.setMensagem(new Mensagem(mensagem));
		}
		
		return inspecao;
	}
	
}
