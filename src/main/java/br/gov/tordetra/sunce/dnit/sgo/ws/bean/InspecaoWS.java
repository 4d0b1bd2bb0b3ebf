/*
 * Carries one inspection record exchanged over SOAP and rebuilds an Inspecao domain object from
 * it. Every instance field is marked @SOAPProperty, and most also carry @CopyProperty, which names
 * a target property and, for some, a conversion such as LONG_TO_DATE or ID_TO_BEAN. toInspecao
 * first hands this bean and a new Inspecao to CopyPropertyUtil.copy. It then fills the rest by
 * hand: an Obra built from the two OAE ids, the current message, the inspected elements linked
 * back to the new Inspecao, and the message list. The setters store values exactly as given, lists
 * included.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * WS entity to {@link Inspecao}.
 *
 */
@SOAPObject
public class InspecaoWS implements WS, Serializable {

	private static final long serialVersionUID = 1L;
	
	@SOAPProperty
	private Long idOAE;
	/**
	 * Also set by hand in toInspecao, as the Obra's codigoOriginal.
	 */
	@SOAPProperty
	private Long idOriginalOAE;
	/**
	 * Copied under another name: the target on Inspecao is codigoInspecaoOriginal, not
	 * idInspecaoOriginal.
	 */
	@SOAPProperty @CopyProperty(target="codigoInspecaoOriginal")
	private Long idInspecaoOriginal;
	/**
	 * Likewise renamed, to codigoInspecaoInspetor.
	 */
	@SOAPProperty @CopyProperty(target="codigoInspecaoInspetor")
	private Long idInspecaoInspetor;
	/**
	 * Not marked for copying; toInspecao converts each entry itself. It starts null, and
	 * toInspecao treats null as an empty list.
	 */
	@SOAPProperty
	private List<ElementoInspecionadoWS> elementosInspecionados;
	/**
	 * ID_TO_BEAN pairs this Long with the consultor bean's id field. tipoMonitoramentoId,
	 * conservacaoId and estabilidadeConservacaoId name codigo as their idField instead, so the
	 * idField must match the target bean for each.
	 */
	@SOAPProperty @CopyProperty(conversionType=CopyProperty.ConversionType.ID_TO_BEAN,target="consultor",idField="id")
	private Long consultorId;
	@SOAPProperty @CopyProperty
	private String nomeConsultor;
	@SOAPProperty @CopyProperty
	private String objeto;
	@SOAPProperty @CopyProperty
	private String tecnicas;
	/**
	 * The date travels as a Long and is marked LONG_TO_DATE for the copy. The same holds for
	 * inicioMonitoramento, terminoMonitoramento, ultimaAvaliacao and dataLaudo.
	 */
	@SOAPProperty @CopyProperty(conversionType=CopyProperty.ConversionType.LONG_TO_DATE)
	private Long dataInspecao;
	@SOAPProperty @CopyProperty
	private String nomeInspetor;
	@SOAPProperty @CopyProperty(conversionType=CopyProperty.ConversionType.ID_TO_BEAN,target="tipoMonitoramento",idField="codigo")
	private Long tipoMonitoramentoId;
	@SOAPProperty @CopyProperty
	private String codigoIntegracao;
	@SOAPProperty @CopyProperty
	private String nomeExecutor;
	@SOAPProperty @CopyProperty(conversionType=CopyProperty.ConversionType.ID_TO_BEAN,target="executor",idField="id")
	private Long executorId;
	@SOAPProperty @CopyProperty(conversionType=CopyProperty.ConversionType.LONG_TO_DATE)
	private Long inicioMonitoramento;
	@SOAPProperty @CopyProperty(conversionType=CopyProperty.ConversionType.LONG_TO_DATE)
	private Long terminoMonitoramento;
	/**
	 * The target is condicaoConservacao, not a property named after this field.
	 */
	@SOAPProperty @CopyProperty(conversionType=CopyProperty.ConversionType.ID_TO_BEAN,target="condicaoConservacao",idField="codigo")
	private Long conservacaoId;
    @SOAPProperty @CopyProperty(conversionType=CopyProperty.ConversionType.LONG_TO_DATE)
	private Long ultimaAvaliacao;
    @SOAPProperty @CopyProperty
	private String nomeAvaliador;
    /**
     * The target is condicaoEstabilidade, despite the field's name.
     */
    @SOAPProperty @CopyProperty(conversionType=CopyProperty.ConversionType.ID_TO_BEAN,target="condicaoEstabilidade",idField="codigo")
	private Long estabilidadeConservacaoId;
    @SOAPProperty @CopyProperty
	private String observacoes;
	@SOAPProperty @CopyProperty
	private String relatorio;
    @SOAPProperty @CopyProperty
	private String laudo;
    @SOAPProperty @CopyProperty(conversionType=CopyProperty.ConversionType.LONG_TO_DATE)
	private Long dataLaudo;
    @SOAPProperty @CopyProperty
    private Double custoMonitoramento;
    /**
     * Starts as an empty list, unlike elementosInspecionados. setMensagens can still replace it
     * with null, which toInspecao tolerates.
     */
    @SOAPProperty
    private List<MensagemWS> mensagens = new ArrayList<MensagemWS>();
	/**
	 * A single message kept apart from mensagens. toInspecao converts it only when it is non-null.
	 */
	@SOAPProperty
	private MensagemWS mensagemAtual;

    public Long getDataInspecao() {
        return this.dataInspecao;
    }

    
    public Long getIdOAE() {
        return this.idOAE;
    }
    
    public void setIdOAE(Long oae) {
        this.idOAE = oae;
    }
    
    public Long getIdOriginalOAE() {
        return this.idOriginalOAE;
    }
    
    public Long getIdInspecaoOriginal() {
        return this.idInspecaoOriginal;
    }
    public void setIdInspecaoOriginal(Long idInspecaoOriginal) {
    	this.idInspecaoOriginal = idInspecaoOriginal;
    }

    public void setIdOriginalOAE(Long idOriginalOAE) {
        this.idOriginalOAE = idOriginalOAE;
    }

    public void setDataInspecao(Long dataInspecao) {
        this.dataInspecao = dataInspecao;
    }
    
    public String getNomeInspetor() {
        return this.nomeInspetor;
    }

    public void setNomeInspetor(String nomeInspetor) {
        this.nomeInspetor = nomeInspetor;
    }

    public Long getEstabilidadeConservacaoId() {
        return this.estabilidadeConservacaoId;
    }

    public void setEstabilidadeConservacaoId(Long estabilidadeConservacaoId) {
        this.estabilidadeConservacaoId = estabilidadeConservacaoId;
    }

    public Long getConservacaoId() {
        return this.conservacaoId;
    }

    public void setConservacaoId(Long conservacaoId) {
        this.conservacaoId = conservacaoId;
    }

    public String getObservacoes() {
        return this.observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Long getDataLaudo() {
        return this.dataLaudo;
    }

    public void setDataLaudo(Long dataLaudo) {
        this.dataLaudo = dataLaudo;
    }
    
    public Long getConsultorId() {
        return this.consultorId;
    }

    public void setConsultorId(Long consultorId) {
        this.consultorId = consultorId;
    }    
    
    public String getNomeConsultor() {
        return this.nomeConsultor;
    }

    public void setNomeConsultor(String nomeConsultor) {
        this.nomeConsultor = nomeConsultor;
    }

    public Long getInicioMonitoramento() {
		return this.inicioMonitoramento;
	}

	public void setInicioMonitoramento(Long inicioMonitoramento) {
		this.inicioMonitoramento = inicioMonitoramento;
	}

	public Long getTerminoMonitoramento() {
		return this.terminoMonitoramento;
	}

	public void setTerminoMonitoramento(Long terminoMonitoramento) {
		this.terminoMonitoramento = terminoMonitoramento;
	}    
	
	public Long getTipoMonitoramentoId() {
        return this.tipoMonitoramentoId;
    }

    public void setTipoMonitoramentoId(Long tipoMonitoramentoId) {
        this.tipoMonitoramentoId = tipoMonitoramentoId;
    }    

    public Long getExecutorId() {
        return this.executorId;
    }

    public void setExecutorId(Long executorId) {
        this.executorId = executorId;
    }    
    
    public String getNomeExecutor() {
        return this.nomeExecutor;
    }

    public void setNomeExecutor(String nomeExecutor) {
        this.nomeExecutor = nomeExecutor;
    }
    
    public Double getCustoMonitoramento() {
        return this.custoMonitoramento;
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

    public String getCodigoIntegracao() {
		return codigoIntegracao;
	}


	public void setCodigoIntegracao(String codigoIntegracao) {
		this.codigoIntegracao = codigoIntegracao;
	}


	public Long getUltimaAvaliacao() {
		return ultimaAvaliacao;
	}


	public void setUltimaAvaliacao(Long ultimaAvaliacao) {
		this.ultimaAvaliacao = ultimaAvaliacao;
	}
	

	@Override
	public ContentValues getContentValues() {
		return null;
	}

	 public MensagemWS getMensagemAtual() {
	        return this.mensagemAtual;
	    }

    public void setMensagemAtual(MensagemWS mensagemAtual) {
        this.mensagemAtual = mensagemAtual;
    }
	
	public List<ElementoInspecionadoWS> getElementosInspecionados() {
        return this.elementosInspecionados;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the next
     * toInspecao.
     */
    public void setElementosInspecionados(List<ElementoInspecionadoWS> elementosInspecionados) {
        this.elementosInspecionados = elementosInspecionados;
    }
    
    /**
     * Returns the held list, not a copy, so adding to it changes what toInspecao converts.
     */
    public List<MensagemWS> getMensagens() {
        return this.mensagens;
    }

    public void setMensagens(List<MensagemWS> mensagens) {
        this.mensagens = mensagens;
    }    
	
	public Inspecao toInspecao() {
	    // Builds a new Inspecao on every call and leaves this bean unchanged, so repeated calls
	    // give separate objects.
	    Inspecao inspecao = new Inspecao();
	    
	    // The copy runs before the manual assignments. For obra, mensagem, elementosInspecionados
	    // and mensagens, the values set below are the ones left on inspecao.
	    CopyPropertyUtil.copy(this, inspecao);
	    
	    // A fresh Obra carrying only the two ids. For example, idOriginalOAE 10 and idOAE 25 give
	    // an Obra with codigoOriginal 10 and codigoInspetor 25.
	    Obra obra = new Obra();
	    obra.setCodigoOriginal(this.idOriginalOAE);
	    obra.setCodigoInspetor(this.idOAE);  
	    inspecao.setObra(obra);
	    
	    // Without this check, a null mensagemAtual would throw NullPointerException at toMensagem.
	    // When it is null, setMensagem is not called at all.
	    if (this.mensagemAtual != null) {
	        inspecao.setMensagem(this.mensagemAtual.toMensagem());
	    }
	    
	    // Always passed to setElementosInspecionados, as an empty list when the source is null, so
	    // the domain object gets a list rather than null here.
	    List<ElementoInspecionado> elementosInspecionados = new ArrayList<ElementoInspecionado>();
	    
	    if (this.getElementosInspecionados() != null) {
	        for (ElementoInspecionadoWS elementoInspecionadoWS : this.getElementosInspecionados()) {
	            ElementoInspecionado elementoInspecionado = elementoInspecionadoWS.toElementoInspecionado();
	            // Back-reference to the parent. For example, three WS elements give three
	            // ElementoInspecionado objects, all pointing at this same inspecao.
	            elementoInspecionado.setInspecao(inspecao);
	            elementosInspecionados.add(elementoInspecionado);
	        }
	    }
	    
	    inspecao.setElementosInspecionados(elementosInspecionados);
	    
	    // The WS list's order is kept, and a null source list yields an empty list.
	    List<Mensagem> mensagens = new ArrayList<Mensagem>();

	    if (this.getMensagens() != null) {
	        for (MensagemWS mensagemWS : this.getMensagens()) {
	            mensagens.add(mensagemWS.toMensagem());
	        }
	    }
	    
	    // Passes the converted list together with false as setMensagens' second argument.
	    inspecao.setMensagens(mensagens, false);
	    
	    return inspecao;
	}
}
