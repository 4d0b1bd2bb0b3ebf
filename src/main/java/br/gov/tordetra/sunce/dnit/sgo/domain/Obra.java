/*
 * Holds one structure record as the device stores it and turns it into an OAEWS bean for the web
 * service. toOAEWS copies the annotated scalar fields through CopyPropertyUtil.copy, then builds
 * the four child lists by hand. When a stored copy of the same record comes back,
 * atualizarReferenciasLocais moves its local codes onto the matching children and messages here.
 * resetarReferenciasWeb clears the web codes of the children instead. codigoMobile, codigoOriginal
 * and codigoInspetor together decide what isNew, isFromWeb and isFromMobile report.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumSituacaoFluxoIntegracao;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ValidationUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty.ConversionType;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.AspectoEspecialOAEWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.DeficienciaFuncionalOAEWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.ElementoOAEWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.OAEWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.RotaAlternativaWS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The class is Serializable but inspecoes is transient. After Java deserialization that field is
 * null, because field initializers of a serializable class do not run then, which is why
 * updateInspecao and removerInspecao test it for null first.
 */
public class Obra implements Serializable {

	public static final String TABELA = "TB_OAE";
	private static final long serialVersionUID = 1L;

	/**
	 * The target is spelled out because the field name is upper case while the web property is
	 * lower case.
	 */
	@CopyProperty(target="vmd")
	private Integer VMD;

	/**
	 * BEAN_TO_ID asks for the related Empresa to be reduced to its "id" property and sent as
	 * administradorId, not as the whole bean.
	 */
	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="id", target="administradorId")
	private Empresa administrador;

	@CopyProperty
	private Double altitude;

	@CopyProperty
	private Integer anoConstrucao;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="id", target="municipioProximoId")
	private Municipio cidadeProxima;

	/**
	 * Sent under the target name "id". isFromWeb and isFromMobile read it too, so changing how it
	 * is filled changes how the record's origin is classified.
	 */
	@CopyProperty(target="id")
	private Long codigoInspetor;

	@CopyProperty
	private String codigoIntegracao;

	/**
	 * Sent as idOriginal. Together with codigoInspetor it drives isFromWeb and isFromMobile.
	 */
	@CopyProperty(target="idOriginal")
	private Long codigoOriginal;

	@CopyProperty
	private Double comprimento;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="id", target="construtorId")
	private Empresa construtor;

	@CopyProperty(target="custoEstimadoSubstituicao")
	private Double custoEstimado;

	@CopyProperty
	private String descricaoVaos;

	@CopyProperty(target="equipamentoInspecao")
	private String equipamentoNecessarioInspecao;

	/**
	 * A primitive, so it is false until set, never null, unlike the Double and Integer fields
	 * around it.
	 */
	@CopyProperty(target="projetoSubstituicao")
	private boolean existeProjetoSubstituicao;

	@CopyProperty
	private Double gabaritoHorizontal;

	@CopyProperty
	private Double gabaritoVertical;

	@CopyProperty
	private String identificacao;

	@CopyProperty(target="localVia")
	private Double km;

	@CopyProperty
	private Double largura;

	@CopyProperty(target="acostamentoDireito")
	private Double larguraAcostamentoDireito;

	@CopyProperty(target="acostamentoEsquerdo")
	private Double larguraAcostamentoEsquerdo;

	@CopyProperty(target="calcadaDireita")
	private Double larguraCalcadaDireita;

	@CopyProperty(target="calcadaEsquerda")
	private Double larguraCalcadaEsquerda;

	@CopyProperty
	private Double larguraFaixa;
	private Double larguraTotalPista;

	@CopyProperty
	private Integer latitudeGrau;

	@CopyProperty(target="latitudeMinuto")
	private Double latitudeMin;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="id", target="localizacaoDoctosConstrucaoId")
	private Unidade localDocsConstrucao;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="id", target="localizacaoDoctosDiversosId")
	private Unidade localDocsDiversos;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="id", target="localizacaoProjetoId")
	private Unidade localProjeto;

	@CopyProperty
	private Integer longitudeGrau;

	@CopyProperty(target="longitudeMinuto")
	private Double longitudeMin;

	@CopyProperty(target="epocaInspecao")
	private String melhorEpocaInspecao;

	/**
	 * This lookup type and the other Tipo* lookups use idField "codigo", whereas the company, unit
	 * and place references use "id".
	 */
	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="codigo", target="naturezaTransposicaoId")
	private NaturezaTransposicao naturezaTransposicao;
	private String nomeAvaliador;

	@CopyProperty
	private Integer numeroFaixas;

	@CopyProperty
	private Integer numeroVaos;

	@CopyProperty
	private String observacaoSubstituicao;

	@CopyProperty
	private String observacoes;

	@CopyProperty
	private Integer periodoInspecao;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="id", target="pnvId")
	private Pnv pnv;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="id", target="projetistaId")
	private Empresa projetista;

	@CopyProperty
	private Double raio;

	@CopyProperty(target="rampa")
	private Double rampaMaxima;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="codigo", target="sistemaConstrutivoId")
	private SistemaConstrutivo sistemaConstrutivo;
	private EnumSituacaoFluxoIntegracao situacaoFluxo;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="id", target="sreId")
	private Unidade superintendenciaRegional;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="codigo", target="tipoAdministracaoId")
	private TipoAdministracao tipoAdministracao;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="codigo", target="tipoEstruturaId")
	private TipoEstrutura tipoEstrutura;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="codigo", target="tipoRegiaoId")
	private TipoRegiao tipoRegiao;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="codigo", target="tipoTracadoId")
	private TipoTracado tipoTracado;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="codigo", target="tremTipoId")
	private TipoTrem tipoTrem;

	@CopyProperty(target="nomeConstrutor")
	private String txtConstrutor;

	@CopyProperty(target="nomeProjetista")
	private String txtProjetista;
	private UF uf;
	private Date ultimaAvaliacao;

	@CopyProperty(conversionType=ConversionType.BEAN_TO_ID, idField="id", target="ulId")
	private Unidade unidadeLocal;
	private Via via;
	/**
	 * Starts as PENDENTE_ENVIO, so a freshly built instance already answers true to
	 * isPendenteEnvio.
	 */
	private EnumStatus status = EnumStatus.PENDENTE_ENVIO;
	/**
	 * The child lists start empty rather than null. On a fresh instance the loops in toOAEWS,
	 * atualizarReferenciasLocais and resetarReferenciasWeb therefore run over zero items.
	 */
	private List<ElementoObra> elementos = new ArrayList<ElementoObra>();
	private List<AspectoObra> aspectos = new ArrayList<AspectoObra>();
	private List<DeficienciaObra> deficiencias = new ArrayList<DeficienciaObra>();
	private List<RotaAlternativa> rotas = new ArrayList<RotaAlternativa>();
	/**
	 * Transient, so it is dropped on serialization and comes back null.
	 */
	private transient List<Inspecao> inspecoes = new ArrayList<Inspecao>();
	private List<Mensagem> mensagens = new ArrayList<Mensagem>();
	/**
	 * Starts as a message with empty text rather than null, so toOAEWS sends a current message
	 * even when none was set.
	 */
	private Mensagem mensagem = new Mensagem("");

	/**
	 * The record's local key. null means it has not been stored on the device yet, which is what
	 * isNew reports.
	 */
	private Long codigoMobile;

	public Obra() {
	}

	/**
	 * Runs the no-arg constructor first so the field defaults above are in place, then sets the
	 * local key.
	 */
	public Obra(final Long codigoMobile) {
		this();
		this.codigoMobile = codigoMobile;
	}

	/**
	 * True only while no local key has been assigned; a key of 0 still counts as not new.
	 */
	public boolean isNew() {
		return this.codigoMobile == null;
	}

	/**
	 * The result depends on how ValidationUtil.notZero treats both codes, so that method's null
	 * handling decides what a missing code counts as here.
	 */
	public boolean isFromWeb() {
		return ValidationUtil.notZero(this.codigoOriginal) && !ValidationUtil.notZero(this.codigoInspetor);
	}

	/**
	 * A null status gives false; only the exact PENDENTE_ENVIO value gives true.
	 */
	public boolean isPendenteEnvio() {
		return this.status != null && this.status == EnumStatus.PENDENTE_ENVIO;
	}

	/**
	 * Tests only for null, unlike isFromWeb. Example: codigoOriginal 0 and codigoInspetor null
	 * make this false, because 0 is not null.
	 */
	public boolean isFromMobile() {
		return this.codigoInspetor == null && this.codigoOriginal == null;
	}

	/**
	 * For an existing inspection, the equal entry is removed and the new object is appended, so it
	 * moves to the end of the list. For a new one it is simply appended, so passing isNew true for
	 * an inspection already present leaves two equal entries. When inspecoes is null, as after
	 * deserialization, nothing happens.
	 */
	public void updateInspecao(final Inspecao inspecao, final boolean isNew) {
		if (this.inspecoes != null) {
			if (!isNew) {
				inspecoes.remove(inspecao);
			}
			inspecoes.add(inspecao);

		}
	}

	/**
	 * Matches by equals and removes only the first equal entry. A null or empty list is left
	 * alone.
	 */
	public void removerInspecao(final Inspecao inspecao) {
		if (this.inspecoes != null && this.inspecoes.size() > 0) {
			inspecoes.remove(inspecao);
		}
	}

	public Long getCodigoMobile() {
		return this.codigoMobile;
	}

	public void setCodigoMobile(final Long codigoMobile) {
		this.codigoMobile = codigoMobile;
	}

	public String getCodigoIntegracao() {
		return this.codigoIntegracao;
	}

	public void setCodigoIntegracao(final String codigoIntegracao) {
		this.codigoIntegracao = codigoIntegracao;
	}

	public Long getCodigoOriginal() {
		return this.codigoOriginal;
	}

	public void setCodigoOriginal(final Long codigoOriginal) {
		this.codigoOriginal = codigoOriginal;
	}

	public Long getCodigoInspetor() {
		return this.codigoInspetor;
	}

	public void setCodigoInspetor(final Long codigoInspetor) {
		this.codigoInspetor = codigoInspetor;
	}

	public String getIdentificacao() {
		return this.identificacao;
	}

	public void setIdentificacao(final String identificacao) {
		this.identificacao = identificacao;
	}

	public Via getVia() {
		return this.via;
	}

	public void setVia(final Via via) {
		this.via = via;
	}

	public UF getUf() {
		return this.uf;
	}

	public void setUf(final UF uf) {
		this.uf = uf;
	}

	public Double getKm() {
		return this.km;
	}

	public void setKm(final Double km) {
		this.km = km;
	}

	public Unidade getSuperintendenciaRegional() {
		return this.superintendenciaRegional;
	}

	public void setSuperintendenciaRegional(final Unidade superintendenciaRegional) {
		this.superintendenciaRegional = superintendenciaRegional;
	}

	public Unidade getUnidadeLocal() {
		return this.unidadeLocal;
	}

	public void setUnidadeLocal(final Unidade unidadeLocal) {
		this.unidadeLocal = unidadeLocal;
	}

	public EnumStatus getStatus() {
		return this.status;
	}

	public void setStatus(final EnumStatus status) {
		this.status = status;
	}

	public NaturezaTransposicao getNaturezaTransposicao() {
		return this.naturezaTransposicao;
	}

	public void setNaturezaTransposicao(final NaturezaTransposicao naturezaTransposicao) {
		this.naturezaTransposicao = naturezaTransposicao;
	}

	public TipoEstrutura getTipoEstrutura() {
		return this.tipoEstrutura;
	}

	public void setTipoEstrutura(final TipoEstrutura tipoEstrutura) {
		this.tipoEstrutura = tipoEstrutura;
	}

	public SistemaConstrutivo getSistemaConstrutivo() {
		return this.sistemaConstrutivo;
	}

	public void setSistemaConstrutivo(final SistemaConstrutivo sistemaConstrutivo) {
		this.sistemaConstrutivo = sistemaConstrutivo;
	}

	public Double getComprimento() {
		return this.comprimento;
	}

	public void setComprimento(final Double comprimento) {
		this.comprimento = comprimento;
	}

	public Double getLargura() {
		return this.largura;
	}

	public void setLargura(final Double largura) {
		this.largura = largura;
	}

	public TipoTrem getTipoTrem() {
		return this.tipoTrem;
	}

	public void setTipoTrem(final TipoTrem tipoTrem) {
		this.tipoTrem = tipoTrem;
	}

	public Integer getAnoConstrucao() {
		return this.anoConstrucao;
	}

	public void setAnoConstrucao(final Integer anoConstrucao) {
		this.anoConstrucao = anoConstrucao;
	}

	public Pnv getPnv() {
		return this.pnv;
	}

	public void setPnv(final Pnv pnv) {
		this.pnv = pnv;
	}

	public Municipio getCidadeProxima() {
		return this.cidadeProxima;
	}

	public void setCidadeProxima(final Municipio cidadeProxima) {
		this.cidadeProxima = cidadeProxima;
	}

	public Double getAltitude() {
		return this.altitude;
	}

	public void setAltitude(final Double altitude) {
		this.altitude = altitude;
	}

	public Integer getLatitudeGrau() {
		return this.latitudeGrau;
	}

	public void setLatitudeGrau(final Integer latitudeGrau) {
		this.latitudeGrau = latitudeGrau;
	}

	public Double getLatitudeMin() {
		return this.latitudeMin;
	}

	public void setLatitudeMin(final Double latitudeMin) {
		this.latitudeMin = latitudeMin;
	}

	public Integer getLongitudeGrau() {
		return this.longitudeGrau;
	}

	public void setLongitudeGrau(final Integer longitudeGrau) {
		this.longitudeGrau = longitudeGrau;
	}

	public Double getLongitudeMin() {
		return this.longitudeMin;
	}

	public void setLongitudeMin(final Double longitudeMin) {
		this.longitudeMin = longitudeMin;
	}

	public TipoAdministracao getTipoAdministracao() {
		return this.tipoAdministracao;
	}

	public void setTipoAdministracao(final TipoAdministracao tipoAdministracao) {
		this.tipoAdministracao = tipoAdministracao;
	}

	public Empresa getAdministrador() {
		return this.administrador;
	}

	public void setAdministrador(final Empresa administrador) {
		this.administrador = administrador;
	}

	public Empresa getProjetista() {
		return this.projetista;
	}

	public void setProjetista(final Empresa projetista) {
		this.projetista = projetista;
	}

	public String getTxtProjetista() {
		return this.txtProjetista;
	}

	public void setTxtProjetista(final String txtProjetista) {
		this.txtProjetista = txtProjetista;
	}

	public Empresa getConstrutor() {
		return this.construtor;
	}

	public void setConstrutor(final Empresa construtor) {
		this.construtor = construtor;
	}

	public String getTxtConstrutor() {
		return this.txtConstrutor;
	}

	public void setTxtConstrutor(final String txtConstrutor) {
		this.txtConstrutor = txtConstrutor;
	}

	public Unidade getLocalProjeto() {
		return this.localProjeto;
	}

	public void setLocalProjeto(final Unidade localProjeto) {
		this.localProjeto = localProjeto;
	}

	public Unidade getLocalDocsConstrucao() {
		return this.localDocsConstrucao;
	}

	public void setLocalDocsConstrucao(final Unidade localDocsConstrucao) {
		this.localDocsConstrucao = localDocsConstrucao;
	}

	public Unidade getLocalDocsDiversos() {
		return this.localDocsDiversos;
	}

	public void setLocalDocsDiversos(final Unidade localDocsDiversos) {
		this.localDocsDiversos = localDocsDiversos;
	}

	public Integer getPeriodoInspecao() {
		return this.periodoInspecao;
	}

	public void setPeriodoInspecao(final Integer periodoInspecao) {
		this.periodoInspecao = periodoInspecao;
	}

	public String getEquipamentoNecessarioInspecao() {
		return this.equipamentoNecessarioInspecao;
	}

	public void setEquipamentoNecessarioInspecao(final String equipamentoNecessarioInspecao) {
		this.equipamentoNecessarioInspecao = equipamentoNecessarioInspecao;
	}

	public String getMelhorEpocaInspecao() {
		return this.melhorEpocaInspecao;
	}

	public void setMelhorEpocaInspecao(final String melhorEpocaInspecao) {
		this.melhorEpocaInspecao = melhorEpocaInspecao;
	}

	public TipoRegiao getTipoRegiao() {
		return this.tipoRegiao;
	}

	public void setTipoRegiao(final TipoRegiao tipoRegiao) {
		this.tipoRegiao = tipoRegiao;
	}

	public TipoTracado getTipoTracado() {
		return this.tipoTracado;
	}

	public void setTipoTracado(final TipoTracado tipoTracado) {
		this.tipoTracado = tipoTracado;
	}

	public Double getRampaMaxima() {
		return this.rampaMaxima;
	}

	public void setRampaMaxima(final Double rampaMaxima) {
		this.rampaMaxima = rampaMaxima;
	}

	public Double getRaio() {
		return this.raio;
	}

	public void setRaio(final Double raio) {
		this.raio = raio;
	}

	public Integer getVMD() {
		return this.VMD;
	}

	public void setVMD(final Integer vMD) {
		VMD = vMD;
	}

	public Integer getNumeroFaixas() {
		return this.numeroFaixas;
	}

	public void setNumeroFaixas(final Integer numeroFaixas) {
		this.numeroFaixas = numeroFaixas;
	}

	public Double getLarguraFaixa() {
		return this.larguraFaixa;
	}

	public void setLarguraFaixa(final Double larguraFaixa) {
		this.larguraFaixa = larguraFaixa;
	}

	public Double getLarguraAcostamentoDireito() {
		return this.larguraAcostamentoDireito;
	}

	public void setLarguraAcostamentoDireito(final Double larguraAcostamentoDireito) {
		this.larguraAcostamentoDireito = larguraAcostamentoDireito;
	}

	public Double getLarguraAcostamentoEsquerdo() {
		return this.larguraAcostamentoEsquerdo;
	}

	public void setLarguraAcostamentoEsquerdo(final Double larguraAcostamentoEsquerdo) {
		this.larguraAcostamentoEsquerdo = larguraAcostamentoEsquerdo;
	}

	public Double getLarguraCalcadaDireita() {
		return this.larguraCalcadaDireita;
	}

	public void setLarguraCalcadaDireita(final Double larguraCalcadaDireita) {
		this.larguraCalcadaDireita = larguraCalcadaDireita;
	}

	public Double getLarguraCalcadaEsquerda() {
		return this.larguraCalcadaEsquerda;
	}

	public void setLarguraCalcadaEsquerda(final Double larguraCalcadaEsquerda) {
		this.larguraCalcadaEsquerda = larguraCalcadaEsquerda;
	}

	public Double getLarguraTotalPista() {
		return this.larguraTotalPista;
	}

	public void setLarguraTotalPista(final Double larguraTotalPista) {
		this.larguraTotalPista = larguraTotalPista;
	}

	public Double getGabaritoHorizontal() {
		return this.gabaritoHorizontal;
	}

	public void setGabaritoHorizontal(final Double gabaritoHorizontal) {
		this.gabaritoHorizontal = gabaritoHorizontal;
	}

	public Double getGabaritoVertical() {
		return this.gabaritoVertical;
	}

	public void setGabaritoVertical(final Double gabaritoVertical) {
		this.gabaritoVertical = gabaritoVertical;
	}

	public Integer getNumeroVaos() {
		return this.numeroVaos;
	}

	public void setNumeroVaos(final Integer numeroVaos) {
		this.numeroVaos = numeroVaos;
	}

	public String getDescricaoVaos() {
		return this.descricaoVaos;
	}

	public void setDescricaoVaos(final String descricaoVaos) {
		this.descricaoVaos = descricaoVaos;
	}

	/**
	 * Returns the live list, so callers that add or remove items change this record directly; the
	 * other list getters behave the same way.
	 */
	public List<ElementoObra> getElementos() {
		return this.elementos;
	}

	public void setElementos(final List<ElementoObra> elementos) {
		this.elementos = elementos;
	}

	public List<AspectoObra> getAspectos() {
		return this.aspectos;
	}

	public void setAspectos(final List<AspectoObra> aspectos) {
		this.aspectos = aspectos;
	}

	public List<DeficienciaObra> getDeficiencias() {
		return this.deficiencias;
	}

	public void setDeficiencias(final List<DeficienciaObra> deficiencias) {
		this.deficiencias = deficiencias;
	}

	public List<RotaAlternativa> getRotas() {
		return this.rotas;
	}

	public void setRotas(final List<RotaAlternativa> rotas) {
		this.rotas = rotas;
	}

	public boolean getExisteProjetoSubstituicao() {
		return this.existeProjetoSubstituicao;
	}

	public void setExisteProjetoSubstituicao(final boolean existeProjetoSubstituicao) {
		this.existeProjetoSubstituicao = existeProjetoSubstituicao;
	}

	public Double getCustoEstimado() {
		return this.custoEstimado;
	}

	public void setCustoEstimado(final Double custoEstimado) {
		this.custoEstimado = custoEstimado;
	}

	public String getObservacaoSubstituicao() {
		return this.observacaoSubstituicao;
	}

	public void setObservacaoSubstituicao(final String observacaoSubstituicao) {
		this.observacaoSubstituicao = observacaoSubstituicao;
	}

	public String getObservacoes() {
		return this.observacoes;
	}

	public void setObservacoes(final String observacoes) {
		this.observacoes = observacoes;
	}

	public String getNomeAvaliador() {
		return nomeAvaliador;
	}

	public Date getUltimaAvaliacao() {
		return ultimaAvaliacao;
	}

	public void setNomeAvaliador(final String nomeAvaliador) {
		this.nomeAvaliador = nomeAvaliador;
	}

	public void setUltimaAvaliacao(final Date ultimaAvaliacao) {
		this.ultimaAvaliacao = ultimaAvaliacao;
	}

	public EnumSituacaoFluxoIntegracao getSituacaoFluxo() {
		return situacaoFluxo;
	}

	public void setSituacaoFluxo(final EnumSituacaoFluxoIntegracao situacaoFluxo) {
		this.situacaoFluxo = situacaoFluxo;
	}

	public List<Inspecao> getInspecoes() {
		return inspecoes;
	}

	public void setInspecoes(final List<Inspecao> inspecoes) {
		this.inspecoes = inspecoes;
	}

	public Mensagem getMensagem() {
		return mensagem;
	}

	public void setMensagem(final Mensagem mensagem) {
		this.mensagem = mensagem;
	}

	public List<Mensagem> getMensagens() {
		return mensagens;
	}

	/**
	 * Null or empty input leaves both mensagens and mensagem untouched. Otherwise the caller's
	 * list object itself is stored, after the optional split below.
	 */
	public void setMensagens(final List<Mensagem> mensagens, final boolean separarMensagemAtual) {
		if (!CollectionUtil.isEmpty(mensagens)) {
			// Separa a mensagem atual
			if (separarMensagemAtual) {
				// An explicit iterator is needed so the chosen message can be removed during
				// traversal without a ConcurrentModificationException.
				final Iterator<Mensagem> iterator = mensagens.iterator();
				while (iterator.hasNext()) {
					final Mensagem mensagem = iterator.next();
					// Only the first editable message is taken. Example: [A not editable, B
					// editable, C editable] leaves mensagem = B and mensagens = [A, C]. If none is
					// editable, mensagem keeps its previous value.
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

	/**
	 * Builds a new bean on each call. Only the annotated fields, the current message and the four
	 * child lists are carried over.
	 */
	public OAEWS toOAEWS() {
		final OAEWS oaews = new OAEWS();
		final List<ElementoOAEWS> elementosOAE = new ArrayList<ElementoOAEWS>();
		final List<AspectoEspecialOAEWS> aspectosEspeciaisOAE = new ArrayList<AspectoEspecialOAEWS>();
		final List<DeficienciaFuncionalOAEWS> deficienciasOAE = new ArrayList<DeficienciaFuncionalOAEWS>();
		final List<RotaAlternativaWS> rotasAlternativas = new ArrayList<RotaAlternativaWS>();

		// Copies the annotated scalar fields first; the child lists are added after it.
		CopyPropertyUtil.copy(this, oaews);
		// mensagem can be null only if setMensagem(null) was called, since the default is a
		// non-null empty message.
		if (this.mensagem != null) {
			oaews.setMensagemAtual(this.mensagem.toMensagemWS());
		}
		// Each element is sent as its web code, the id of its catalogue element and its detail.
		// Every ElementoObra therefore needs a non-null getElemento().
		for (final ElementoObra eo : this.elementos) {
			elementosOAE.add(new ElementoOAEWS(eo.getCodigoWeb(), eo.getElemento().getId(), eo.getDetalhe()));
		}
		oaews.setElementosOAE(elementosOAE);

		// Special aspects are sent by their catalogue getCodigo(), whereas elements and
		// deficiencies are sent by getId().
		for (final AspectoObra ao : this.aspectos) {
			aspectosEspeciaisOAE.add(new AspectoEspecialOAEWS(ao.getCodigoWeb(), ao.getAspectoEspecial().getCodigo()));
		}
		oaews.setAspectosEspeciaisOAE(aspectosEspeciaisOAE);

		for (final DeficienciaObra df : this.deficiencias) {
			deficienciasOAE.add(new DeficienciaFuncionalOAEWS(df.getCodigoWeb(), df.getDeficiencia().getId()));
		}
		oaews.setDeficienciasOAE(deficienciasOAE);

		// Routes are sent with their own description and increase, not a catalogue reference.
		for (final RotaAlternativa rota : this.rotas) {
			rotasAlternativas.add(new RotaAlternativaWS(rota.getCodigoWeb(), rota.getDescricao(), rota.getAcrescimo()));
		}
		oaews.setRotasAlternativas(rotasAlternativas);

		return oaews;

	}

	/**
	 * Takes another instance of the same record and copies its local keys onto this one: the
	 * record key first, then each child or message here that equals one of the argument's.
	 * Equality is whatever each child's equals defines. The argument's lists must be non-null, and
	 * its mensagens list is changed by this method.
	 */
	public void atualizarReferenciasLocais(final Obra obra) {
		// Overwritten unconditionally, so an argument without a key leaves this record without one
		// too.
		this.codigoMobile = obra.getCodigoMobile();

		// Elemento
		final List<ElementoObra> elementos = obra.getElementos();

		if (!CollectionUtil.isEmpty(elementos)) {
			for (final ElementoObra elemento : elementos) {
				// The first equal local item takes the code and the search stops. Two equal items
				// in the argument therefore both write to the same local item, and the later write
				// wins.
				for (final ElementoObra thisElemento : this.elementos) {
					if (thisElemento.equals(elemento)) {
						thisElemento.setCodigoMobile(elemento.getCodigoMobile());
						break;
					}
				}
			}
		}

		// Aspectos
		final List<AspectoObra> aspectos = obra.getAspectos();

		if (!CollectionUtil.isEmpty(aspectos)) {
			for (final AspectoObra aspecto : aspectos) {
				for (final AspectoObra thisAspecto : this.aspectos) {
					if (thisAspecto.equals(aspecto)) {
						thisAspecto.setCodigoMobile(aspecto.getCodigoMobile());
						break;
					}
				}
			}
		}

		// Deficiencias
		final List<DeficienciaObra> deficiencias = obra.getDeficiencias();

		if (!CollectionUtil.isEmpty(deficiencias)) {
			for (final DeficienciaObra deficiencia : deficiencias) {
				for (final DeficienciaObra thisDeficiencia : this.deficiencias) {
					if (thisDeficiencia.equals(deficiencia)) {
						thisDeficiencia.setCodigoMobile(deficiencia.getCodigoMobile());
						break;
					}
				}
			}
		}

		// Rotas
		final List<RotaAlternativa> rotas = obra.getRotas();
		if (!CollectionUtil.isEmpty(rotas)) {
			for (final RotaAlternativa rota : rotas) {
				for (final RotaAlternativa thisRota : this.rotas) {
					// Routes differ from the other children: only a local route without a code
					// (null or 0) can be matched. Example: the argument has equal routes R1 with
					// key 5 and R2 with key 6, and this record has L1 and L2 without keys. L1 gets
					// 5, then L2 gets 6, instead of L1 getting 5 and then 6.
					if ((thisRota.getCodigoMobile() == null || thisRota.getCodigoMobile().equals(0L)) && thisRota.equals(rota)) {
						thisRota.setCodigoMobile(rota.getCodigoMobile());
						break;
					}
				}
			}
		}

		// mensagens
		final List<Mensagem> mensagens = obra.getMensagens();
		// Adds the argument's current message, which setMensagens may have split off, so it takes
		// part in matching. It is appended to the argument's own list, so each call grows that
		// list by one. After this the list always holds at least one entry.
		mensagens.add(obra.getMensagem());
		if (!CollectionUtil.isEmpty(mensagens)) {
			for (final Mensagem mensagem : mensagens) {
				// Only this.mensagens is searched, so a message held in this.mensagem receives no
				// code here.
				for (final Mensagem thisMensagem : this.mensagens) {
					if (thisMensagem.equals(mensagem)) {
						thisMensagem.setCodigoMobile(mensagem.getCodigoMobile());
						break;
					}
				}
			}
		}

	}

	/**
	 * True when at least one element exists; a null or empty list gives false.
	 */
	public boolean possuiElemento() {
		return !CollectionUtil.isEmpty(this.elementos);
	}

	/**
	 * Sets the web code of every element, aspect, deficiency and route to null, so a later toOAEWS
	 * sends them without web codes. The record's own codes and its messages are not changed.
	 */
	public void resetarReferenciasWeb() {
		// Elemento
		final List<ElementoObra> elementos = this.elementos;

		if (!CollectionUtil.isEmpty(elementos)) {
			for (final ElementoObra elemento : elementos) {
				elemento.setCodigoWeb(null);
			}
		}

		// Aspectos
		final List<AspectoObra> aspectos = this.aspectos;

		if (!CollectionUtil.isEmpty(aspectos)) {
			for (final AspectoObra aspecto : aspectos) {
				aspecto.setCodigoWeb(null);
			}
		}

		// Deficiencias
		final List<DeficienciaObra> deficiencias = this.deficiencias;

		if (!CollectionUtil.isEmpty(deficiencias)) {
			for (final DeficienciaObra deficiencia : deficiencias) {
				deficiencia.setCodigoWeb(null);
			}
		}

		// Rotas
		final List<RotaAlternativa> rotas = this.rotas;
		if (!CollectionUtil.isEmpty(rotas)) {
			for (final RotaAlternativa rota : rotas) {
				rota.setCodigoWeb(null);
			}

		}
	}

}
