/*
 * Holds one inspection with its inspected elements and a message thread, and converts it to the
 * web-service bean. The no-arg constructor starts the element and message lists empty.
 * addElementoInspecionado links each element back to this inspection, and setMensagens can split
 * off the first editable message as the current one, held apart from the list. toInspecaoWS reads
 * obra, the current message and every element's damages and insufficiencies to build an
 * InspecaoWS. atualizarReferenciasLocais works in the other direction, copying ids from a second
 * Inspecao into this object's matching elements, damages, insufficiencies and messages.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumSituacaoFluxoIntegracao;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty.ConversionType;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.DanoElementoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.ElementoInspecionadoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InspecaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InsuficienciaElementoWS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Inspecao implements Serializable {

	public static final String TABELA = "TB_INSPECAO";

	private static final long serialVersionUID = 1L;

	private Long codigo;

	/**
	 * Together with codigoInspecaoOriginal this decides the origin checks: isFromMobile is true
	 * only when both are null.
	 */
	@CopyProperty(target = "idInspecaoInspetor")
	private Long codigoInspecaoInspetor;

	/**
	 * A non-null value makes isFromWeb true whatever codigoInspecaoInspetor holds.
	 */
	@CopyProperty(target = "idInspecaoOriginal")
	private Long codigoInspecaoOriginal;

	@CopyProperty
	private String codigoIntegracao;

	private String nomeInspetor;

	@CopyProperty(conversionType = ConversionType.DATE_TO_LONG)
	private Date dataInspecao;

	@CopyProperty(target = "estabilidadeConservacaoId", idField = "codigo", conversionType = ConversionType.BEAN_TO_ID)
	private CondicaoEstabilidadeConservacao condicaoEstabilidade;

	@CopyProperty(target = "conservacaoId", idField = "codigo", conversionType = ConversionType.BEAN_TO_ID)
	private CondicaoEstabilidadeConservacao condicaoConservacao;

	@CopyProperty
	private String observacoes;

	@CopyProperty
	private String nomeConsultor;

	/**
	 * Not annotated for copying; toInspecaoWS dereferences it directly to choose the OAE id, so it
	 * must be set before that call, and atualizarReferenciasLocais overwrites it.
	 */
	private Obra obra;

	@CopyProperty(target = "executorId", idField = "id", conversionType = ConversionType.BEAN_TO_ID)
	private Empresa executor;

	@CopyProperty
	private String nomeExecutor;

	@CopyProperty(target = "tipoMonitoramentoId", idField = "codigo", conversionType = ConversionType.BEAN_TO_ID)
	private TipoMonitoramento tipoMonitoramento;

	@CopyProperty(conversionType = ConversionType.DATE_TO_LONG)
	private Date dataLaudo;

	@CopyProperty
	private String laudo;

	@CopyProperty(conversionType = ConversionType.DATE_TO_LONG)
	private Date inicioMonitoramento;

	@CopyProperty(conversionType = ConversionType.DATE_TO_LONG)
	private Date terminoMonitoramento;

	@CopyProperty
	private Double custoMonitoramento;

	@CopyProperty
	private String objeto;

	@CopyProperty
	private String tecnicas;

	@CopyProperty
	private String relatorio;

	private String nomeAvaliador;

	private Date ultimaAvaliacao;

	/**
	 * toInspecaoWS and atualizarReferenciasLocais iterate this list, so it must not be null when
	 * they run.
	 */
	private List<ElementoInspecionado> elementosInspecionados;

	/**
	 * When filled by setMensagens with separarMensagemAtual true, this list no longer contains the
	 * message held in mensagem.
	 */
	private List<Mensagem> mensagens;

	/**
	 * The current message, sent as mensagemAtual by toInspecaoWS; the no-arg constructor seeds it
	 * with an empty-text message stamped with the creation time.
	 */
	private Mensagem mensagem;

	private EnumSituacaoFluxoIntegracao situacaoFluxo;

	private EnumStatus status;

	/**
	 * Creates the empty lists and current message so addElementoInspecionado and the loops in
	 * toInspecaoWS and atualizarReferenciasLocais work without a prior setter call.
	 */
	public Inspecao() {
		this.elementosInspecionados = new ArrayList<ElementoInspecionado>();
		this.mensagens = new ArrayList<Mensagem>();
		this.mensagem = new Mensagem("");
	}

	public Inspecao(Long codigo, Long codigoInspecaoOriginal, String nomeInspetor, Date dataInspecao,
			CondicaoEstabilidadeConservacao condicaoEstabilidade, CondicaoEstabilidadeConservacao condicaoConservacao) {
		// Delegates to the no-arg constructor so the lists and the current message are created as
		// well.
		this();
		this.codigo = codigo;
		this.codigoInspecaoOriginal = codigoInspecaoOriginal;
		this.nomeInspetor = nomeInspetor;
		this.dataInspecao = dataInspecao;
		this.condicaoEstabilidade = condicaoEstabilidade;
		this.condicaoConservacao = condicaoConservacao;
	}

	/**
	 * Only the element list is assigned, and it is the caller's list itself, so additions through
	 * addElementoInspecionado show up in it; mensagens and mensagem stay null here.
	 */
	public Inspecao(List<ElementoInspecionado> elementosInspecionados) {
		this.elementosInspecionados = elementosInspecionados;
	}

	public boolean isNew() {
		return this.codigo == null;
	}

	public boolean isFromWeb() {
		return this.codigoInspecaoOriginal != null;
	}

	/**
	 * Example: original null and inspector id 7 gives false here and false in isFromWeb; both null
	 * gives true here.
	 */
	public boolean isFromMobile() {
		return (this.codigoInspecaoInspetor == null && this.codigoInspecaoOriginal == null);
	}

	public void addElementoInspecionado(ElementoInspecionado elementoInspecionado) {
		// Duplicates, as judged by ElementoInspecionado.equals, are skipped, and only an element
		// actually added gets its inspecao back-reference set.
		if (!this.elementosInspecionados.contains(elementoInspecionado)) {
			elementoInspecionado.setInspecao(this);
			this.elementosInspecionados.add(elementoInspecionado);
		}
	}

	public boolean isPendenteEnvio() {
		// False when status is unset; the enum constant is compared by identity.
		return this.status != null && this.status == EnumStatus.PENDENTE_ENVIO;
	}

	public boolean isEnviado() {
		return this.status != null && this.status == EnumStatus.ENVIADO;
	}

	/**
	 * Only codigo is set; both lists and the current message stay null, so addElementoInspecionado
	 * throws NullPointerException until setElementosInspecionados supplies a list.
	 */
	public Inspecao(Long codigo) {
		this.codigo = codigo;
	}

	public void clearNomeExecutor() {
		this.nomeExecutor = null;
	}

	public void clearExecutor() {
		this.executor = null;
	}

	public void clearNomeConsultor() {
		this.nomeConsultor = null;
	}

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public Long getCodigoInspecaoOriginal() {
		return codigoInspecaoOriginal;
	}

	public void setCodigoInspecaoOriginal(Long codigoInspecaoOriginal) {
		this.codigoInspecaoOriginal = codigoInspecaoOriginal;
	}

	public Long getCodigoInspecaoInspetor() {
		return codigoInspecaoInspetor;
	}

	public void setCodigoInspecaoInspetor(Long codigoInspecaoInspetor) {
		this.codigoInspecaoInspetor = codigoInspecaoInspetor;
	}

	public String getCodigoIntegracao() {
		return codigoIntegracao;
	}

	public void setCodigoIntegracao(String codigoIntegracao) {
		this.codigoIntegracao = codigoIntegracao;
	}

	public Date getDataInspecao() {
		return dataInspecao;
	}

	public void setDataInspecao(Date dataInspecao) {
		this.dataInspecao = dataInspecao;
	}

	public CondicaoEstabilidadeConservacao getCondicaoEstabilidade() {
		return condicaoEstabilidade;
	}

	public void setCondicaoEstabilidade(CondicaoEstabilidadeConservacao condicaoEstabilidade) {
		this.condicaoEstabilidade = condicaoEstabilidade;
	}

	public CondicaoEstabilidadeConservacao getCondicaoConservacao() {
		return condicaoConservacao;
	}

	public void setCondicaoConservacao(CondicaoEstabilidadeConservacao condicaoConservacao) {
		this.condicaoConservacao = condicaoConservacao;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	public String getNomeInspetor() {
		return nomeInspetor;
	}

	public Obra getObra() {
		return obra;
	}

	public void setObra(Obra obra) {
		this.obra = obra;
	}

	public Empresa getExecutor() {
		return executor;
	}

	public String getNomeConsultor() {
		return nomeConsultor;
	}

	public void setNomeConsultor(String nomeConsultor) {
		this.nomeConsultor = nomeConsultor;
	}

	public void setExecutor(Empresa executor) {
		this.executor = executor;
	}

	public String getNomeExecutor() {
		return nomeExecutor;
	}

	public void setNomeExecutor(String nomeExecutor) {
		this.nomeExecutor = nomeExecutor;
	}

	public TipoMonitoramento getTipoMonitoramento() {
		return tipoMonitoramento;
	}

	public void setTipoMonitoramento(TipoMonitoramento tipoMonitoramento) {
		this.tipoMonitoramento = tipoMonitoramento;
	}

	public void setNomeInspetor(String nomeInspetor) {
		this.nomeInspetor = nomeInspetor;
	}

	public Date getDataLaudo() {
		return dataLaudo;
	}

	public void setDataLaudo(Date dataLaudo) {
		this.dataLaudo = dataLaudo;
	}

	public String getLaudo() {
		return laudo;
	}

	public void setLaudo(String laudo) {
		this.laudo = laudo;
	}

	public Date getInicioMonitoramento() {
		return inicioMonitoramento;
	}

	public void setInicioMonitoramento(Date inicioMonitoramento) {
		this.inicioMonitoramento = inicioMonitoramento;
	}

	public Date getTerminoMonitoramento() {
		return terminoMonitoramento;
	}

	public void setTerminoMonitoramento(Date terminoMonitoramento) {
		this.terminoMonitoramento = terminoMonitoramento;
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

	public String getNomeAvaliador() {
		return nomeAvaliador;
	}

	public Date getUltimaAvaliacao() {
		return ultimaAvaliacao;
	}

	public void setNomeAvaliador(String nomeAvaliador) {
		this.nomeAvaliador = nomeAvaliador;
	}

	public void setUltimaAvaliacao(Date ultimaAvaliacao) {
		this.ultimaAvaliacao = ultimaAvaliacao;
	}

	public Mensagem getMensagem() {
		return mensagem;
	}

	public void setMensagem(Mensagem mensagem) {
		this.mensagem = mensagem;
	}

	public List<ElementoInspecionado> getElementosInspecionados() {
		return elementosInspecionados;
	}

	public void setElementosInspecionados(List<ElementoInspecionado> elementosInspecionados) {
		this.elementosInspecionados = elementosInspecionados;
	}

	public List<Mensagem> getMensagens() {
		return mensagens;
	}

	public void setMensagens(List<Mensagem> mensagens, boolean separarMensagemAtual) {
		// When CollectionUtil.isEmpty reports the list empty, nothing changes: the previous list
		// and current message are kept.
		if (!CollectionUtil.isEmpty(mensagens)) {
			if (separarMensagemAtual) {
				// a primeira mensagem editável passa a ser a mensagem atual
				Iterator<Mensagem> iterator = mensagens.iterator();
				// An iterator is used so the chosen message can be removed from the caller's list
				// itself; example: [A with situação NENHUM, B with situação null] makes A current
				// and leaves [B]; if no message is editable, the current message is kept and the
				// whole list is stored.
				while (iterator.hasNext()) {
					Mensagem mensagem = iterator.next();
					if (mensagem.isEditavel()) {
						this.mensagem = mensagem;
						iterator.remove();
						break;
					}
				}
			}
			this.mensagens = mensagens;
		}
	}

	public EnumStatus getStatus() {
		return status;
	}

	public void setStatus(EnumStatus status) {
		this.status = status;
	}

	public EnumSituacaoFluxoIntegracao getSituacaoFluxo() {
		return situacaoFluxo;
	}

	public void setSituacaoFluxo(EnumSituacaoFluxoIntegracao situacaoFluxo) {
		this.situacaoFluxo = situacaoFluxo;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Hash and equality use codigo alone, so other fields can change without moving an
		// inspection in a hash set; two inspections with null codigo both hash to 31 and compare
		// equal.
		result = 31 * result + ((codigo == null) ? 0 : codigo.hashCode());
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
		Inspecao other = (Inspecao) obj;
		if (codigo == null) {
			if (other.codigo != null)
				return false;
		} else if (!codigo.equals(other.codigo))
			return false;
		return true;
	}

	// Métodos auxiliares

	public InspecaoWS toInspecaoWS() {
		// The bean is built in three steps: annotated fields are copied with CopyPropertyUtil, the
		// OAE id and current message are set by hand, and each element is rebuilt with its
		// insufficiencies and damages.
		InspecaoWS inspecaoWS = new InspecaoWS();

		CopyPropertyUtil.copy(this, inspecaoWS);

		// obra must be non-null here; exactly one of idOAE and idOriginalOAE is set, and the
		// inspector code wins when both exist.
		if (this.obra.getCodigoInspetor() != null) {
			// O inspetor cadastrou a OAE no mobile
			inspecaoWS.setIdOAE(this.obra.getCodigoInspetor());
		} else {
			// A OAE foi cadastrada na web
			inspecaoWS.setIdOriginalOAE(this.obra.getCodigoOriginal());
		}

		// Skipped when mensagem is null, which leaves mensagemAtual unset.
		if (this.mensagem != null) {
			inspecaoWS.setMensagemAtual(this.mensagem.toMensagemWS());
		}

		List<ElementoInspecionadoWS> elementosInspecionados = new ArrayList<ElementoInspecionadoWS>();
		// Every nested reference read below must be non-null: each insufficiency needs
		// insuficienciaEstrutural and causaProvavel, each damage needs dano and extensaoRelativa,
		// and each element needs elementoObra; the WS beans carry only their codes.
		for (ElementoInspecionado elemento : this.elementosInspecionados) {
			List<DanoElementoWS> danos = new ArrayList<DanoElementoWS>();
			List<InsuficienciaElementoWS> insuficiencias = new ArrayList<InsuficienciaElementoWS>();
			for (InsuficienciaElemento insuficiencia : elemento.getInsuficienciasElemento()) {
				insuficiencias.add(new InsuficienciaElementoWS(insuficiencia.getCodigoWeb(),
						insuficiencia.getInsuficienciaEstrutural().getCodigo(),
						insuficiencia.getCausaProvavel().getCodigo(), insuficiencia.getComentario()));
			}
			for (DanoElemento dano : elemento.getDanosElemento()) {
				danos.add(new DanoElementoWS(dano.getCodigoWeb(), dano.getDano().getCodigo(),
						dano.getExtensaoRelativa().getId(), dano.getLocalizacao(), dano.getQuantidade()));
			}
			elementosInspecionados.add(new ElementoInspecionadoWS(elemento.getCodigoWeb(),
					elemento.getElementoObra().getCodigoWeb(), elemento.getNotaTecnica(), insuficiencias, danos));
		}
		inspecaoWS.setElementosInspecionados(elementosInspecionados);

		return inspecaoWS;
	}

	/**
	 * Copies ids from another Inspecao into this one while keeping this object's own elements and
	 * messages: codigo and obra are replaced outright, elements are matched by their
	 * elementoObra's codigoWeb, and the damages, insufficiencies and messages inside are matched
	 * by equals.
	 */
	public void atualizarReferenciasLocais(Inspecao inspecao) {
		this.codigo = inspecao.getCodigo();
		this.obra = inspecao.getObra();

		List<ElementoInspecionado> elementosInspecionados = inspecao.getElementosInspecionados();
		if (!CollectionUtil.isEmpty(elementosInspecionados)) {
			for (ElementoInspecionado elemento : elementosInspecionados) {
				for (ElementoInspecionado thisElemento : this.elementosInspecionados) {
					// The local elementoObra's codigoWeb must be non-null; the break at the end
					// stops at the first local element with that code, so a second local element
					// sharing it is never updated.
					if (thisElemento.getElementoObra().getCodigoWeb().equals(elemento.getElementoObra().getCodigoWeb())) {
						thisElemento.setCodigoMobile(elemento.getCodigoMobile());

						List<DanoElemento> danosElemento = elemento.getDanosElemento();
						if (!CollectionUtil.isEmpty(danosElemento)) {
							for (DanoElemento danoElemento : danosElemento) {
								for (DanoElemento thisDanoElemento : thisElemento.getDanosElemento()) {
									// A local damage whose mobile code is null or 0 counts as
									// unassigned; that check plus the break give each incoming
									// damage to a different local one, so equal damages are paired
									// in list order.
									if ((thisDanoElemento.getCodigoMobile() == null
											|| thisDanoElemento.getCodigoMobile().equals(0L))
											&& thisDanoElemento.equals(danoElemento)) {
										thisDanoElemento.setCodigoMobile(danoElemento.getCodigoMobile());
										break;
									}
								}
							}
						}
						
						List<InsuficienciaElemento> insuficienciasElemento = elemento.getInsuficienciasElemento();
						if (!CollectionUtil.isEmpty(insuficienciasElemento)) {
							for (InsuficienciaElemento insuficienciaElemento : insuficienciasElemento) {
								for (InsuficienciaElemento thisInsuficienciaElemento : thisElemento.getInsuficienciasElemento()) {
									// Pairing works as it does for damages; since
									// InsuficienciaElemento.equals compares only
									// insuficienciaEstrutural, local [X type A, Y type A] with no
									// codes and incoming [P type A code 5, Q type A code 6] gives
									// X 5, then skips X and gives Y 6.
									if ((thisInsuficienciaElemento.getCodigoMobile() == null
											|| thisInsuficienciaElemento.getCodigoMobile().equals(0L))
											&& thisInsuficienciaElemento.equals(insuficienciaElemento)) {
										thisInsuficienciaElemento.setCodigoMobile(insuficienciaElemento.getCodigoMobile());
										break;
									}
								}
							}
						}
						
						break;
					}
				}
			}
		}

		// The argument's current message is appended to its own list, so that list is changed and
		// the message is matched too; getMensagens must not return null here.
		List<Mensagem> mensagens = inspecao.getMensagens();
		mensagens.add(inspecao.getMensagem());
		if (!CollectionUtil.isEmpty(mensagens)) {
			for (Mensagem mensagem : mensagens) {
				// Matching uses Mensagem.equals, which compares text only, with no unassigned-code
				// check, so the first local message with the same text receives the code.
				for (Mensagem thisMensagem : this.mensagens) {
					if (thisMensagem.equals(mensagem)) {
						thisMensagem.setCodigoMobile(mensagem.getCodigoMobile());
						break;
					}
				}
			}
		}

	}

}
