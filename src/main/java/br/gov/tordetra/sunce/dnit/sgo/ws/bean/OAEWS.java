/*
 * Carries one structure record between the app and a SOAP web service, and turns it into the app's
 * Obra domain object. The @SOAPProperty fields are the wire payload. The @CopyProperty tags tell
 * CopyPropertyUtil.copy which Obra property each field feeds, under what name, and with which
 * conversion. toObra runs that reflective copy first, then fixes what the annotations cannot
 * express: a zero original code, the flow status, the current message, and the five child lists.
 * Each child list is rebuilt through its element's own to* method. Apart from that, the class is
 * plain getters and setters with no checks.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.RotaAlternativa;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumSituacaoFluxoIntegracao;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty.ConversionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SOAPObject
public class OAEWS implements WS, Serializable {

	/**
	 * Fixed serialization version, so instances written with this field set can be read back while
	 * the set stays the same.
	 */
	private static final long serialVersionUID = 1L;

	@SOAPProperty
	private Long inspetorId;
	
	/**
	 * Feeds Obra.codigoInspetor. toObra treats a non-null codigoInspetor as the condition for
	 * setting the flow status, so changing this target changes that behaviour too.
	 */
	@SOAPProperty
	@CopyProperty(target="codigoInspetor")
	private Long id;
	
	/**
	 * Feeds Obra.codigoOriginal. toObra turns a copied value of 0 into null, so 0 and null arrive
	 * in the Obra the same way.
	 */
	@SOAPProperty
	@CopyProperty(target="codigoOriginal")
	private Long idOriginal;

	@SOAPProperty
	@CopyProperty
	private String identificacao;
	
	/**
	 * ID_TO_BEAN with idField codigo, the same setting used for tipoEstrutura, sistemaConstrutivo,
	 * tipoTrem, tipoAdministracao, tipoRegiao and tipoTracado. The pnv, municipality, sre, ul,
	 * administrator, designer, builder and three location fields use idField id instead. A new
	 * field must name the key property its own target bean uses.
	 */
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="codigo", target="naturezaTransposicao")
	private Long naturezaTransposicaoId;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="codigo", target="tipoEstrutura")
	private Long tipoEstruturaId;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="codigo", target="sistemaConstrutivo")
	private Long sistemaConstrutivoId;
	
	/**
	 * The word order differs between source and target: tremTipoId feeds tipoTrem, not a property
	 * named after the field.
	 */
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="codigo", target="tipoTrem")
	private Long tremTipoId;
	
	@SOAPProperty
	@CopyProperty
	private Double comprimento;
	
	@SOAPProperty
	@CopyProperty
	private Double largura;
	
	@SOAPProperty
	@CopyProperty
	private Double altitude;
	
	@SOAPProperty
	@CopyProperty
	private Integer anoConstrucao;
	
	/**
	 * The field name and the Obra property name differ completely: localVia is copied into km.
	 */
	@SOAPProperty
	@CopyProperty(target="km")
	private Double localVia;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="id", target="pnv")
	private Long pnvId;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="id", target="cidadeProxima")
	private Long municipioProximoId;
	
	@SOAPProperty
	@CopyProperty
	private Integer latitudeGrau;
	
	/**
	 * Renamed on copy from latitudeMinuto to latitudeMin; longitudeMinuto follows the same pattern
	 * into longitudeMin. The degree fields keep their names.
	 */
	@SOAPProperty
	@CopyProperty(target="latitudeMin")
	private Double latitudeMinuto;
	
	@SOAPProperty
	@CopyProperty
	private Integer longitudeGrau;
	
	@SOAPProperty
	@CopyProperty(target="longitudeMin")
	private Double longitudeMinuto;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="id", target="superintendenciaRegional")
	private Long sreId;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="id", target="unidadeLocal")
	private Long ulId;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="codigo", target="tipoAdministracao")
	private Long tipoAdministracaoId;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="id", target="administrador")
	private Long administradorId;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="id", target="projetista")
	private Long projetistaId;
	
	/**
	 * Copied separately from projetistaId: the id becomes the projetista bean and this text goes
	 * into txtProjetista. The Obra can therefore hold both. The builder pair below works the same
	 * way.
	 */
	@SOAPProperty
	@CopyProperty(target="txtProjetista")
	private String nomeProjetista;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="id", target="construtor")
	private Long construtorId;
	
	@SOAPProperty
	@CopyProperty(target="txtConstrutor")
	private String nomeConstrutor;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="id", target="localProjeto")
	private Long localizacaoProjetoId;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="id", target="localDocsConstrucao")
	private Long localizacaoDoctosConstrucaoId;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="id", target="localDocsDiversos")
	private Long localizacaoDoctosDiversosId;
	
	@SOAPProperty
	@CopyProperty
	private Integer periodoInspecao;
	
	@SOAPProperty
	@CopyProperty(target="equipamentoNecessarioInspecao")
	private String equipamentoInspecao;

	@SOAPProperty
	@CopyProperty(target="melhorEpocaInspecao")
	private String epocaInspecao;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="codigo", target="tipoRegiao")
	private Long tipoRegiaoId;
	
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.ID_TO_BEAN, idField="codigo", target="tipoTracado")
	private Long tipoTracadoId;

	@SOAPProperty
	@CopyProperty(target="rampaMaxima")
	private Double rampa;
	
	@SOAPProperty
	@CopyProperty
	private Double raio;
	
	/**
	 * The target is written in capitals, so the source vmd and the target VMD differ only in case.
	 */
	@SOAPProperty
	@CopyProperty(target="VMD")
	private Integer vmd;
	
	@SOAPProperty
	@CopyProperty
	private Integer numeroFaixas;
	
	@SOAPProperty
	@CopyProperty
	private Double larguraFaixa;
	
	@SOAPProperty
	@CopyProperty(target="larguraAcostamentoDireito")
	private Double acostamentoDireito;
	
	@SOAPProperty
	@CopyProperty(target="larguraAcostamentoEsquerdo")
	private Double acostamentoEsquerdo;
	
	@SOAPProperty
	@CopyProperty(target="larguraCalcadaDireita")
	private Double calcadaDireita;
	
	@SOAPProperty
	@CopyProperty(target="larguraCalcadaEsquerda")
	private Double calcadaEsquerda;
	
	@SOAPProperty
	@CopyProperty
	private Double gabaritoHorizontal;
	
	@SOAPProperty
	@CopyProperty
	private Double gabaritoVertical;
	
	@SOAPProperty
	@CopyProperty
	private Integer numeroVaos;

	@SOAPProperty
	@CopyProperty
	private String descricaoVaos;
	
	/**
	 * Starts as FALSE rather than null, so a bean whose setter is never called copies false into
	 * existeProjetoSubstituicao. setProjetoSubstituicao(null) can still make it null.
	 */
	@SOAPProperty
	@CopyProperty(target="existeProjetoSubstituicao")
	private Boolean projetoSubstituicao = Boolean.FALSE;
	
	@SOAPProperty
	@CopyProperty(target="custoEstimado")
	private Double custoEstimadoSubstituicao;
	
	@SOAPProperty
	@CopyProperty
	private String observacaoSubstituicao;

	@SOAPProperty
	@CopyProperty
	private String observacoes;
	
	@SOAPProperty
	@CopyProperty
	private String codigoIntegracao;
	
	/**
	 * Kept as the raw Integer from the service and left out of the annotation copy. toObra maps it
	 * with EnumSituacaoFluxoIntegracao.get, and only when codigoInspetor is set.
	 */
	@SOAPProperty
	private Integer situacaoFluxo;
	
	@SOAPProperty
	@CopyProperty
	private String nomeAvaliador;
	
	/**
	 * LONG_TO_DATE with no target, so the Long is handed to CopyPropertyUtil for conversion into
	 * the Obra property of the same name.
	 */
	@SOAPProperty
	@CopyProperty(conversionType=ConversionType.LONG_TO_DATE)
	private Long ultimaAvaliacao;
	
	/**
	 * Not copied by annotation. toObra converts it with toMensagem when it is non-null and
	 * otherwise leaves the Obra's message untouched.
	 */
	@SOAPProperty
	private MensagemWS mensagemAtual;

	/**
	 * This list and the four below start empty, but their setters accept null. That is why toObra
	 * checks every list before iterating it.
	 */
	@SOAPProperty
	private List<ElementoOAEWS> elementosOAE = new ArrayList<ElementoOAEWS>();

	@SOAPProperty
	private List<AspectoEspecialOAEWS> aspectosEspeciaisOAE = new ArrayList<AspectoEspecialOAEWS>();
	
	@SOAPProperty
	private List<DeficienciaFuncionalOAEWS> deficienciasOAE = new ArrayList<DeficienciaFuncionalOAEWS>();

	@SOAPProperty
	private List<RotaAlternativaWS> rotasAlternativas = new ArrayList<RotaAlternativaWS>();
	
	/**
	 * Unlike the other lists, this one has a getter and a setter declared together near the top of
	 * the accessors; behaviour is the same.
	 */
	@SOAPProperty
	private List<MensagemWS> mensagens = new ArrayList<MensagemWS>();
	
	public String getIdentificacao() {
		return this.identificacao;
	}
	
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getNaturezaTransposicaoId() {
		return this.naturezaTransposicaoId;
	}

	public Long getTipoEstruturaId() {
		return this.tipoEstruturaId;
	}
	
	public Long getSistemaConstrutivoId() {
		return this.sistemaConstrutivoId;
	}

	public Long getTremTipoId() {
		return this.tremTipoId;
	}
	
	public Double getComprimento() {
		return this.comprimento;
	}

	public Double getLargura() {
		return this.largura;
	}

	public Double getAltitude() {
		return this.altitude;
	}
	
	public Integer getAnoConstrucao() {
		return this.anoConstrucao;
	}

	public Double getLocalVia() {
		return this.localVia;
	}

	public Long getPnvId() {
		return this.pnvId;
	}

	public Long getMunicipioProximoId() {
		return municipioProximoId;
	}

	public Integer getLatitudeGrau() {
		return this.latitudeGrau;
	}

	public Double getLatitudeMinuto() {
		return this.latitudeMinuto;
	}

	public Integer getLongitudeGrau() {
		return this.longitudeGrau;
	}
	
	public Double getLongitudeMinuto() {
		return this.longitudeMinuto;
	}
	
	public Long getSreId() {
		return this.sreId;
	}

	public Long getUlId() {
		return this.ulId;
	}

	public Long getTipoAdministracaoId() {
		return this.tipoAdministracaoId;
	}

	public Long getAdministradorId() {
		return this.administradorId;
	}
	
	public Long getProjetistaId() {
		return this.projetistaId;
	}

	public String getNomeProjetista() {
		return this.nomeProjetista;
	}
	
	public Long getConstrutorId() {
		return this.construtorId;
	}

	public String getNomeConstrutor() {
		return this.nomeConstrutor;
	}
	
	public Long getLocalizacaoProjetoId() {
		return this.localizacaoProjetoId;
	}
	
	public Long getLocalizacaoDoctosConstrucaoId() {
		return this.localizacaoDoctosConstrucaoId;
	}
	
	public Long getLocalizacaoDoctosDiversosId() {
		return this.localizacaoDoctosDiversosId;
	}
	
	public Integer getPeriodoInspecao() {
		return this.periodoInspecao;
	}

	public String getEquipamentoInspecao() {
		return this.equipamentoInspecao;
	}
	
	public String getEpocaInspecao() {
		return this.epocaInspecao;
	}
	
	public Long getTipoRegiaoId() {
		return this.tipoRegiaoId;
	}

	public Long getTipoTracadoId() {
		return this.tipoTracadoId;
	}
	
	public Double getRampa() {
		return this.rampa;
	}

	public Double getRaio() {
		return this.raio;
	}

	public Integer getVmd() {
		return this.vmd;
	}
	
	public Integer getNumeroFaixas() {
		return this.numeroFaixas;
	}

	public Double getLarguraFaixa() {
		return this.larguraFaixa;
	}

	public Double getAcostamentoDireito() {
		return this.acostamentoDireito;
	}
	
	public Double getAcostamentoEsquerdo() {
		return this.acostamentoEsquerdo;
	}
	
	public Double getCalcadaDireita() {
		return this.calcadaDireita;
	}
	
	public Double getCalcadaEsquerda() {
		return this.calcadaEsquerda;
	}

	public Double getGabaritoHorizontal() {
		return this.gabaritoHorizontal;
	}

	public Double getGabaritoVertical() {
		return this.gabaritoVertical;
	}
	
	public Integer getNumeroVaos() {
		return this.numeroVaos;
	}

	public String getDescricaoVaos() {
		return this.descricaoVaos;
	}

	public Boolean getProjetoSubstituicao() {
		return this.projetoSubstituicao;
	}
	
	public Double getCustoEstimadoSubstituicao() {
		return this.custoEstimadoSubstituicao;
	}
	
	public String getObservacaoSubstituicao() {
		return this.observacaoSubstituicao;
	}
	
	public String getObservacoes() {
		return this.observacoes;
	}
	
	public String getCodigoIntegracao() {
		return this.codigoIntegracao;
	}

	public Long getInspetorId() {
		return this.inspetorId;
	}
	
	public Long getIdOriginal() {
		return this.idOriginal;
	}

	/**
	 * Returns the live list, not a copy, so adding to the result changes what toObra will convert.
	 * The other list getters do the same.
	 */
	public List<ElementoOAEWS> getElementosOAE() {
		return this.elementosOAE;
	}

	public List<AspectoEspecialOAEWS> getAspectosEspeciaisOAE() {
		return this.aspectosEspeciaisOAE;
	}
	
	public List<DeficienciaFuncionalOAEWS> getDeficienciasOAE() {
		return this.deficienciasOAE;
	}

	public List<RotaAlternativaWS> getRotasAlternativas() {
		return this.rotasAlternativas;
	}
	
	public List<MensagemWS> getMensagens() {
		return this.mensagens;
	}
	
	/**
	 * Stores the given reference as is, so later changes the caller makes to that list are seen by
	 * this bean.
	 */
	public void setMensagens(List<MensagemWS> mensagens) {
		this.mensagens = mensagens;
	}

	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}

	public void setNaturezaTransposicaoId(Long naturezaTransposicaoId) {
		this.naturezaTransposicaoId = naturezaTransposicaoId;
	}

	public void setTipoEstruturaId(Long tipoEstruturaId) {
		this.tipoEstruturaId = tipoEstruturaId;
	}
	
	public void setSistemaConstrutivoId(Long sistemaConstrutivoId) {
		this.sistemaConstrutivoId = sistemaConstrutivoId;
	}

	public void setTremTipoId(Long tremTipoId) {
		this.tremTipoId = tremTipoId;
	}
	
	public void setComprimento(Double comprimento) {
		this.comprimento = comprimento;
	}

	public void setLargura(Double largura) {
		this.largura = largura;
	}

	public void setAltitude(Double altitude) {
		this.altitude = altitude;
	}
	
	public void setAnoConstrucao(Integer anoConstrucao) {
		this.anoConstrucao = anoConstrucao;
	}

	public void setLocalVia(Double localVia) {
		this.localVia = localVia;
	}

	public void setPnvId(Long pnvId) {
		this.pnvId = pnvId;
	}

	public void setMunicipioProximoId(Long municipioProximoId) {
		this.municipioProximoId = municipioProximoId;
	}

	public void setLatitudeGrau(Integer latitudeGrau) {
		this.latitudeGrau = latitudeGrau;
	}

	public void setLatitudeMinuto(Double latitudeMinuto) {
		this.latitudeMinuto = latitudeMinuto;
	}

	public void setLongitudeGrau(Integer longitudeGrau) {
		this.longitudeGrau = longitudeGrau;
	}
	
	public void setLongitudeMinuto(Double longitudeMinuto) {
		this.longitudeMinuto = longitudeMinuto;
	}
	
	public void setSreId(Long sreId) {
		this.sreId = sreId;
	}

	public void setUlId(Long ulId) {
		this.ulId = ulId;
	}

	public void setTipoAdministracaoId(Long tipoAdministracaoId) {
		this.tipoAdministracaoId = tipoAdministracaoId;
	}

	public void setAdministradorId(Long administradorId) {
		this.administradorId = administradorId;
	}
	
	public void setProjetistaId(Long projetistaId) {
		this.projetistaId = projetistaId;
	}

	public void setNomeProjetista(String nomeProjetista) {
		this.nomeProjetista = nomeProjetista;
	}
	
	public void setConstrutorId(Long construtorId) {
		this.construtorId = construtorId;
	}

	public void setNomeConstrutor(String nomeConstrutor) {
		this.nomeConstrutor = nomeConstrutor;
	}
	
	public void setLocalizacaoProjetoId(Long localizacaoProjetoId) {
		this.localizacaoProjetoId = localizacaoProjetoId;
	}
	
	public void setLocalizacaoDoctosConstrucaoId(Long localizacaoDoctosConstrucaoId) {
		this.localizacaoDoctosConstrucaoId = localizacaoDoctosConstrucaoId;
	}

	public void setLocalizacaoDoctosDiversosId(Long localizacaoDoctosDiversosId) {
		this.localizacaoDoctosDiversosId = localizacaoDoctosDiversosId;
	}
	
	public void setPeriodoInspecao(Integer periodoInspecao) {
		this.periodoInspecao = periodoInspecao;
	}

	public void setEquipamentoInspecao(String equipamentoInspecao) {
		this.equipamentoInspecao = equipamentoInspecao;
	}
	
	public void setEpocaInspecao(String epocaInspecao) {
		this.epocaInspecao = epocaInspecao;
	}
	
	public void setTipoRegiaoId(Long tipoRegiaoId) {
		this.tipoRegiaoId = tipoRegiaoId;
	}

	public void setTipoTracadoId(Long tipoTracadoId) {
		this.tipoTracadoId = tipoTracadoId;
	}

	public void setRampa(Double rampa) {
		this.rampa = rampa;
	}

	public void setRaio(Double raio) {
		this.raio = raio;
	}

	public void setVmd(Integer vmd) {
		this.vmd = vmd;
	}

	public void setNumeroFaixas(Integer numeroFaixas) {
		this.numeroFaixas = numeroFaixas;
	}

	public void setLarguraFaixa(Double larguraFaixa) {
		this.larguraFaixa = larguraFaixa;
	}
	
	public void setAcostamentoDireito(Double acostamentoDireito) {
		this.acostamentoDireito = acostamentoDireito;
	}
	
	public void setAcostamentoEsquerdo(Double acostamentoEsquerdo) {
		this.acostamentoEsquerdo = acostamentoEsquerdo;
	}
	
	public void setCalcadaDireita(Double calcadaDireita) {
		this.calcadaDireita = calcadaDireita;
	}
	
	public void setCalcadaEsquerda(Double calcadaEsquerda) {
		this.calcadaEsquerda = calcadaEsquerda;
	}

	public void setGabaritoHorizontal(Double gabaritoHorizontal) {
		this.gabaritoHorizontal = gabaritoHorizontal;
	}

	public void setGabaritoVertical(Double gabaritoVertical) {
		this.gabaritoVertical = gabaritoVertical;
	}
	
	public void setNumeroVaos(Integer numeroVaos) {
		this.numeroVaos = numeroVaos;
	}

	public void setDescricaoVaos(String descricaoVaos) {
		this.descricaoVaos = descricaoVaos;
	}

	public void setProjetoSubstituicao(Boolean projetoSubstituicao) {
		this.projetoSubstituicao = projetoSubstituicao;
	}
	
	public void setCustoEstimadoSubstituicao(Double custoEstimadoSubstituicao) {
		this.custoEstimadoSubstituicao = custoEstimadoSubstituicao;
	}
	
	public void setObservacaoSubstituicao(String observacaoSubstituicao) {
		this.observacaoSubstituicao = observacaoSubstituicao;
	}
	
	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}
	
	/**
	 * Seta o valor do campo codigoIntegracao.
	 *
	 * @param codigoIntegracao
	 */
	public void setCodigoIntegracao(String codigoIntegracao) {
		this.codigoIntegracao = codigoIntegracao;
	}

	public void setInspetorId(Long inspetorId) {
		this.inspetorId = inspetorId;
	}
	
	public void setIdOriginal(Long idOriginal) {
		this.idOriginal = idOriginal;
	}

	/**
	 * @return O valor do campo nomeAvaliador
	 */
	public String getNomeAvaliador() {
		return this.nomeAvaliador;
	}

	/**
	 * @param nomeAvaliador A ser setado no campo nomeAvaliador
	 */
	public void setNomeAvaliador(String nomeAvaliador) {
		this.nomeAvaliador = nomeAvaliador;
	}

	/**
	 * @return O valor do campo ultimaAvaliacao
	 */
	public Long getUltimaAvaliacao() {
		return this.ultimaAvaliacao;
	}

	/**
	 * @param ultimaAvaliacao A ser setado no campo ultimaAvaliacao
	 */
	public void setUltimaAvaliacao(Long ultimaAvaliacao) {
		this.ultimaAvaliacao = ultimaAvaliacao;
	}

	/**
	 * @return O valor do campo mensagemAtual
	 */
	public MensagemWS getMensagemAtual() {
		return this.mensagemAtual;
	}

	/**
	 * @param mensagemAtual A ser setado no campo mensagemAtual
	 */
	public void setMensagemAtual(MensagemWS mensagemAtual) {
		this.mensagemAtual = mensagemAtual;
	}

	/**
	 * Seta o valor do campo elementosOAE.
	 *
	 * @param elementosOAE
	 */
	public void setElementosOAE(List<ElementoOAEWS> elementosOAE) {
		this.elementosOAE = elementosOAE;
	}

	/**
	 * Seta o valor do campo aspectosEspeciaisOAE.
	 *
	 * @param aspectosEspeciaisOAE
	 */
	public void setAspectosEspeciaisOAE(List<AspectoEspecialOAEWS> aspectosEspeciaisOAE) {
		this.aspectosEspeciaisOAE = aspectosEspeciaisOAE;
	}
	
	/**
	 * Seta o valor do campo deficienciasOAE.
	 *
	 * @param deficienciasOAE
	 */
	public void setDeficienciasOAE(List<DeficienciaFuncionalOAEWS> deficienciasOAE) {
		this.deficienciasOAE = deficienciasOAE;
	}


	public void setRotasAlternativas(List<RotaAlternativaWS> rotasAlternativas) {
		this.rotasAlternativas = rotasAlternativas;
	}

	/**
	 * The mapping to the domain model goes through toObra, not through this method.
	 */
	@Override
	public ContentValues getContentValues() {
		// Always null, so this bean offers no column values of its own.
		return null;
	}
	
	/**
	 * Converte o bean WS em uma Obra.
	 * @return a Obra preenchida
	 */
	public Obra toObra() {
		// Starts from a fresh Obra, so every property not reached by the copy or by the steps
		// below keeps the Obra constructor's default.
		Obra obra = new Obra();
		// Must run first, because the checks below read codigoOriginal and codigoInspetor, which
		// only this copy fills from idOriginal and id.
		CopyPropertyUtil.copy(this, obra);
		
		// The null test comes first because comparing a null Long with 0 would unbox and throw.
		// For example, idOriginal 0 gives codigoOriginal null, 42 stays 42, and null stays null.
		if (obra.getCodigoOriginal() != null && obra.getCodigoOriginal() == 0) {
			obra.setCodigoOriginal(null);
		}
		
		// The flow status is only mapped when the record carries an id; a bean with a null id
		// leaves the Obra's situacaoFluxo as the constructor left it.
		if (obra.getCodigoInspetor() != null) {
			obra.setSituacaoFluxo(EnumSituacaoFluxoIntegracao.get(this.situacaoFluxo));
		}
		
		// The current message is converted on its own, apart from the mensagens list handled
		// further down.
		if (this.mensagemAtual != null) {
			obra.setMensagem(this.mensagemAtual.toMensagem());
		}
		
		// Each child list is rebuilt fresh. The Obra never shares a list with this bean, a null
		// source list yields an empty list rather than null, and element order is kept. For
		// example, two ElementoOAEWS give two ElementoObra in the same order.
		List<ElementoObra> elementos = new ArrayList<ElementoObra>();
		if (this.getElementosOAE() != null) {
			for (ElementoOAEWS el : this.getElementosOAE()) {
				elementos.add(el.toElementoObra());
			}
		}
		// Set even when empty, so any elements the Obra held before are replaced.
		obra.setElementos(elementos);
		
		List<AspectoObra> aspectos = new ArrayList<AspectoObra>();
		if (this.getAspectosEspeciaisOAE() != null) {
			for (AspectoEspecialOAEWS aspecto : this.getAspectosEspeciaisOAE()) {
				aspectos.add(aspecto.toAspectoObra());
			}
		}
		obra.setAspectos(aspectos);
		
		List<DeficienciaObra> deficiencias = new ArrayList<DeficienciaObra>();
		if (this.getDeficienciasOAE() != null) {
			for (DeficienciaFuncionalOAEWS deficiencia : this.getDeficienciasOAE()) {
				deficiencias.add(deficiencia.toDeficienciaObra());
			}
		}
		obra.setDeficiencias(deficiencias);
		
		List<RotaAlternativa> rotas = new ArrayList<RotaAlternativa>();
		if (this.getRotasAlternativas() != null) {
			for (RotaAlternativaWS alternativaWS : this.getRotasAlternativas()) {
				rotas.add(alternativaWS.toRotaAlternativa());
			}
		}
		obra.setRotas(rotas);
		
		// Built the same way as the other lists. A null entry inside any source list would fail at
		// its to* call, since entries are not checked.
		List<Mensagem> mensagens = new ArrayList<Mensagem>();
		if (this.getMensagens() != null) {
			for (MensagemWS mensagem : this.getMensagens()) {
				mensagens.add(mensagem.toMensagem());
			}
		}
		// Unlike the other lists, this setter takes a second argument, and toObra passes false as
		// is.
		obra.setMensagens(mensagens, false);
		
		
		// Returns the filled Obra. This bean is only read, never changed, so it can be converted
		// again.
		return obra;
	}

}
