/*
 * Holds one structure record as received over SOAP and turns it into a domain Obra through toObra.
 * Fields marked @CopyProperty are copied onto the Obra by CopyPropertyUtil, some under the
 * property name given in target. The other scalar fields are wrapped by hand in new reference
 * objects (NaturezaTransposicao, Pnv, Unidade, Empresa and so on), each filled only by its
 * description, name or sigla. The nested lists are converted one item at a time through each
 * item's own to... method, and null lists become empty ones. toObra runs the automatic copy first,
 * then the explicit assignments, so an explicit assignment of the same property wins.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Municipio;
import br.gov.tordetra.sunce.dnit.sgo.domain.NaturezaTransposicao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.RotaAlternativa;
import br.gov.tordetra.sunce.dnit.sgo.domain.SistemaConstrutivo;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoAdministracao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoEstrutura;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoRegiao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTracado;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTrem;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;
import br.gov.tordetra.sunce.dnit.sgo.domain.VersaoPnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumSituacaoFluxoIntegracao;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SOAPObject
public class OAEConsultaWS implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No target is given, so CopyPropertyUtil copies this into the Obra property of the same name.
	 */
	@SOAPProperty @CopyProperty private String identificacao;
	/**
	 * Not copied automatically; toObra places this text as the descricao of a new
	 * NaturezaTransposicao.
	 */
	@SOAPProperty private String naturezaTransposicao;
	@SOAPProperty private String tipoEstrutura;
	@SOAPProperty private String sistemaConstrutivo;
	/**
	 * Ends up as the descricao of a new TipoTrem in toObra, despite the different field name.
	 */
	@SOAPProperty private String tremTipo;
	@SOAPProperty @CopyProperty private Double comprimento;
	@SOAPProperty @CopyProperty private Double largura;
	@SOAPProperty @CopyProperty private Double altitude;
	@SOAPProperty @CopyProperty private Integer anoConstrucao;
	/**
	 * Carries target km, so this value is copied into the Obra property km rather than one named
	 * localVia.
	 */
	@SOAPProperty @CopyProperty(target="km") private Double localVia;
	/**
	 * versaoPnv, anoPnv and codigoPnv are combined in toObra into one Pnv holding a VersaoPnv (ano
	 * and versao) and the codigo.
	 */
	@SOAPProperty private String versaoPnv;
	@SOAPProperty private Integer anoPnv;
	@SOAPProperty private String codigoPnv;
	@SOAPProperty private String municipioProximo;
	/**
	 * via and uf each become one instance that toObra sets on both the Pnv and the Obra.
	 */
	@SOAPProperty private String via;
	@SOAPProperty private String uf;
	/**
	 * Copied by CopyPropertyUtil and then, when non-null, set again in toObra as its truncated int
	 * value.
	 */
	@SOAPProperty @CopyProperty private Double latitudeGrau;
	/**
	 * Copied with target latitudeMin, and also passed to setLatitudeMin directly in toObra, even
	 * when null.
	 */
	@SOAPProperty @CopyProperty(target="latitudeMin") private Double latitudeMinuto;
	@SOAPProperty @CopyProperty private Double longitudeGrau;
	@SOAPProperty @CopyProperty(target="longitudeMin") private Double longitudeMinuto;
	/**
	 * sre and ul each become the nome of a new Unidade, as the regional superintendency and the
	 * local unit.
	 */
	@SOAPProperty private String sre;
	@SOAPProperty private String ul;
	@SOAPProperty private String tipoAdministracao;
	@SOAPProperty private String administrador;
	/**
	 * Copied as plain text into txtProjetista; toObra also builds a projetista Empresa, but only
	 * for a non-empty name.
	 */
	@SOAPProperty @CopyProperty(target="txtProjetista") private String projetista;
	/**
	 * Same pattern as projetista: copied into txtConstrutor, and wrapped in an Empresa only when
	 * non-empty.
	 */
	@SOAPProperty @CopyProperty(target="txtConstrutor") private String construtor;
	/**
	 * These three location texts each become the nome of a separate new Unidade in toObra.
	 */
	@SOAPProperty private String localizacaoProjeto;
	@SOAPProperty private String localizacaoDoctosConstrucao;
	@SOAPProperty private String localizacaoDoctosDiversos;
	@SOAPProperty @CopyProperty private Integer periodoInspecao;
	/**
	 * target names differ here: equipamentoNecessarioInspecao, and melhorEpocaInspecao on the next
	 * line.
	 */
	@SOAPProperty @CopyProperty(target="equipamentoNecessarioInspecao") private String equipamentoInspecao;
	@SOAPProperty @CopyProperty(target="melhorEpocaInspecao") private String epocaInspecao;
	@SOAPProperty private String tipoRegiao;
	@SOAPProperty private String tipoTracado;
	@SOAPProperty @CopyProperty(target="rampaMaxima")private Double rampa;
	@SOAPProperty @CopyProperty private Double raio;
	/**
	 * Copied into the Obra property VMD, upper case as the target gives it.
	 */
	@SOAPProperty @CopyProperty(target="VMD") private Integer vmd;
	@SOAPProperty @CopyProperty private Integer numeroFaixas;
	@SOAPProperty @CopyProperty private Double larguraFaixa;
	/**
	 * The four shoulder and sidewalk widths are copied into properties whose names are prefixed
	 * with largura.
	 */
	@SOAPProperty @CopyProperty(target="larguraAcostamentoDireito") private Double acostamentoDireito;
	@SOAPProperty @CopyProperty(target="larguraAcostamentoEsquerdo") private Double acostamentoEsquerdo;
	@SOAPProperty @CopyProperty(target="larguraCalcadaDireita") private Double calcadaDireita;
	@SOAPProperty @CopyProperty(target="larguraCalcadaEsquerda") private Double calcadaEsquerda;
	@SOAPProperty @CopyProperty private Double gabaritoHorizontal;
	@SOAPProperty @CopyProperty private Double gabaritoVertical;
	@SOAPProperty @CopyProperty private Integer numeroVaos;
	@SOAPProperty @CopyProperty private String descricaoVaos;
	/**
	 * Starts as false on a new instance rather than null; a setter call with null still replaces
	 * it. It is copied into existeProjetoSubstituicao.
	 */
	@SOAPProperty @CopyProperty(target="existeProjetoSubstituicao") private Boolean projetoSubstituicao = false;
	/**
	 * Copied into the Obra property custoEstimado.
	 */
	@SOAPProperty @CopyProperty(target="custoEstimado") private Double custoEstimadoSubstituicao;
	@SOAPProperty @CopyProperty private String observacaoSubstituicao;
	@SOAPProperty @CopyProperty private String observacoes;
	@SOAPProperty @CopyProperty private String codigoIntegracao;
	/**
	 * Numeric code, turned into an EnumSituacaoFluxoIntegracao by its get method in toObra.
	 */
	@SOAPProperty private Integer situacaoFluxo;
	/**
	 * The six lists below may be null; toObra treats a null list as empty and always sets a new
	 * list on the Obra.
	 */
	@SOAPProperty private List<ElementoOAEConsultaWS> elementosOAE;
	@SOAPProperty private List<AspectoEspecialOAEConsultaWS> aspectosEspeciaisOAE;
	@SOAPProperty private List<DeficienciaFuncionalOAEConsultaWS> deficienciasOAE;
	@SOAPProperty private List<RotaAlternativaWS> rotasAlternativas;
	/**
	 * Each MensagemWS becomes a Mensagem, and toObra then sorts the Obra's list by Mensagem's
	 * natural ordering.
	 */
	@SOAPProperty private List<MensagemWS> mensagens;
	@SOAPProperty private List<InspecaoConsultaWS> inspecoes;
	/**
	 * Single message text, separate from the mensagens list; toObra turns it into a Mensagem only
	 * when it is non-null and non-empty.
	 */
	@SOAPProperty private String mensagem;

	public String getIdentificacao() {
		return identificacao;
	}

	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}

	public String getNaturezaTransposicao() {
		return naturezaTransposicao;
	}

	public void setNaturezaTransposicao(String naturezaTransposicao) {
		this.naturezaTransposicao = naturezaTransposicao;
	}

	public String getTipoEstrutura() {
		return tipoEstrutura;
	}

	public void setTipoEstrutura(String tipoEstrutura) {
		this.tipoEstrutura = tipoEstrutura;
	}

	public String getSistemaConstrutivo() {
		return sistemaConstrutivo;
	}

	public void setSistemaConstrutivo(String sistemaConstrutivo) {
		this.sistemaConstrutivo = sistemaConstrutivo;
	}

	public String getTremTipo() {
		return tremTipo;
	}

	public void setTremTipo(String tremTipo) {
		this.tremTipo = tremTipo;
	}

	public Double getComprimento() {
		return comprimento;
	}

	public void setComprimento(Double comprimento) {
		this.comprimento = comprimento;
	}

	public Double getLargura() {
		return largura;
	}

	public void setLargura(Double largura) {
		this.largura = largura;
	}

	public Double getAltitude() {
		return altitude;
	}

	public void setAltitude(Double altitude) {
		this.altitude = altitude;
	}

	public Integer getAnoConstrucao() {
		return anoConstrucao;
	}

	public void setAnoConstrucao(Integer anoConstrucao) {
		this.anoConstrucao = anoConstrucao;
	}

	public Double getLocalVia() {
		return localVia;
	}

	public void setLocalVia(Double localVia) {
		this.localVia = localVia;
	}

	public String getVersaoPnv() {
		return versaoPnv;
	}

	public void setVersaoPnv(String versaoPnv) {
		this.versaoPnv = versaoPnv;
	}

	public Integer getAnoPnv() {
		return anoPnv;
	}

	public void setAnoPnv(Integer anoPnv) {
		this.anoPnv = anoPnv;
	}

	public String getCodigoPnv() {
		return codigoPnv;
	}

	public void setCodigoPnv(String codigoPnv) {
		this.codigoPnv = codigoPnv;
	}

	public String getMunicipioProximo() {
		return municipioProximo;
	}

	public void setMunicipioProximo(String municipioProximo) {
		this.municipioProximo = municipioProximo;
	}

	public String getVia() {
		return via;
	}

	public void setVia(String via) {
		this.via = via;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public Double getLatitudeGrau() {
		return latitudeGrau;
	}

	public void setLatitudeGrau(Double latitudeGrau) {
		this.latitudeGrau = latitudeGrau;
	}

	public Double getLatitudeMinuto() {
		return latitudeMinuto;
	}

	public void setLatitudeMinuto(Double latitudeMinuto) {
		this.latitudeMinuto = latitudeMinuto;
	}

	public Double getLongitudeGrau() {
		return longitudeGrau;
	}

	public void setLongitudeGrau(Double longitudeGrau) {
		this.longitudeGrau = longitudeGrau;
	}

	public Double getLongitudeMinuto() {
		return longitudeMinuto;
	}

	public void setLongitudeMinuto(Double longitudeMinuto) {
		this.longitudeMinuto = longitudeMinuto;
	}

	public String getSre() {
		return sre;
	}

	public void setSre(String sre) {
		this.sre = sre;
	}

	public String getUl() {
		return ul;
	}

	public void setUl(String ul) {
		this.ul = ul;
	}

	public String getTipoAdministracao() {
		return tipoAdministracao;
	}

	public void setTipoAdministracao(String tipoAdministracao) {
		this.tipoAdministracao = tipoAdministracao;
	}

	public String getAdministrador() {
		return administrador;
	}

	public void setAdministrador(String administrador) {
		this.administrador = administrador;
	}

	public String getProjetista() {
		return projetista;
	}

	public void setProjetista(String projetista) {
		this.projetista = projetista;
	}

	public String getConstrutor() {
		return construtor;
	}

	public void setConstrutor(String construtor) {
		this.construtor = construtor;
	}

	public String getLocalizacaoProjeto() {
		return localizacaoProjeto;
	}

	public void setLocalizacaoProjeto(String localizacaoProjeto) {
		this.localizacaoProjeto = localizacaoProjeto;
	}

	public String getLocalizacaoDoctosConstrucao() {
		return localizacaoDoctosConstrucao;
	}

	public void setLocalizacaoDoctosConstrucao(String localizacaoDoctosConstrucao) {
		this.localizacaoDoctosConstrucao = localizacaoDoctosConstrucao;
	}

	public String getLocalizacaoDoctosDiversos() {
		return localizacaoDoctosDiversos;
	}

	public void setLocalizacaoDoctosDiversos(String localizacaoDoctosDiversos) {
		this.localizacaoDoctosDiversos = localizacaoDoctosDiversos;
	}

	public Integer getPeriodoInspecao() {
		return periodoInspecao;
	}

	public void setPeriodoInspecao(Integer periodoInspecao) {
		this.periodoInspecao = periodoInspecao;
	}

	public String getEquipamentoInspecao() {
		return equipamentoInspecao;
	}

	public void setEquipamentoInspecao(String equipamentoInspecao) {
		this.equipamentoInspecao = equipamentoInspecao;
	}

	public String getEpocaInspecao() {
		return epocaInspecao;
	}

	public void setEpocaInspecao(String epocaInspecao) {
		this.epocaInspecao = epocaInspecao;
	}

	public String getTipoRegiao() {
		return tipoRegiao;
	}

	public void setTipoRegiao(String tipoRegiao) {
		this.tipoRegiao = tipoRegiao;
	}

	public String getTipoTracado() {
		return tipoTracado;
	}

	public void setTipoTracado(String tipoTracado) {
		this.tipoTracado = tipoTracado;
	}

	public Double getRampa() {
		return rampa;
	}

	public void setRampa(Double rampa) {
		this.rampa = rampa;
	}

	public Double getRaio() {
		return raio;
	}

	public void setRaio(Double raio) {
		this.raio = raio;
	}

	public Integer getVmd() {
		return vmd;
	}

	public void setVmd(Integer vmd) {
		this.vmd = vmd;
	}

	public Integer getNumeroFaixas() {
		return numeroFaixas;
	}

	public void setNumeroFaixas(Integer numeroFaixas) {
		this.numeroFaixas = numeroFaixas;
	}

	public Double getLarguraFaixa() {
		return larguraFaixa;
	}

	public void setLarguraFaixa(Double larguraFaixa) {
		this.larguraFaixa = larguraFaixa;
	}

	public Double getAcostamentoDireito() {
		return acostamentoDireito;
	}

	public void setAcostamentoDireito(Double acostamentoDireito) {
		this.acostamentoDireito = acostamentoDireito;
	}

	public Double getAcostamentoEsquerdo() {
		return acostamentoEsquerdo;
	}

	public void setAcostamentoEsquerdo(Double acostamentoEsquerdo) {
		this.acostamentoEsquerdo = acostamentoEsquerdo;
	}

	public Double getCalcadaDireita() {
		return calcadaDireita;
	}

	public void setCalcadaDireita(Double calcadaDireita) {
		this.calcadaDireita = calcadaDireita;
	}

	public Double getCalcadaEsquerda() {
		return calcadaEsquerda;
	}

	public void setCalcadaEsquerda(Double calcadaEsquerda) {
		this.calcadaEsquerda = calcadaEsquerda;
	}

	public Double getGabaritoHorizontal() {
		return gabaritoHorizontal;
	}

	public void setGabaritoHorizontal(Double gabaritoHorizontal) {
		this.gabaritoHorizontal = gabaritoHorizontal;
	}

	public Double getGabaritoVertical() {
		return gabaritoVertical;
	}

	public void setGabaritoVertical(Double gabaritoVertical) {
		this.gabaritoVertical = gabaritoVertical;
	}

	public Integer getNumeroVaos() {
		return numeroVaos;
	}

	public void setNumeroVaos(Integer numeroVaos) {
		this.numeroVaos = numeroVaos;
	}

	public String getDescricaoVaos() {
		return descricaoVaos;
	}

	public void setDescricaoVaos(String descricaoVaos) {
		this.descricaoVaos = descricaoVaos;
	}

	public Boolean getProjetoSubstituicao() {
		return projetoSubstituicao;
	}

	public void setProjetoSubstituicao(Boolean projetoSubstituicao) {
		this.projetoSubstituicao = projetoSubstituicao;
	}

	public Double getCustoEstimadoSubstituicao() {
		return custoEstimadoSubstituicao;
	}

	public void setCustoEstimadoSubstituicao(Double custoEstimadoSubstituicao) {
		this.custoEstimadoSubstituicao = custoEstimadoSubstituicao;
	}

	public String getObservacaoSubstituicao() {
		return observacaoSubstituicao;
	}

	public void setObservacaoSubstituicao(String observacaoSubstituicao) {
		this.observacaoSubstituicao = observacaoSubstituicao;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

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

	/**
	 * Returns the held list itself, so changes a caller makes to it show in this bean and in any
	 * later toObra call.
	 */
	public List<ElementoOAEConsultaWS> getElementosOAE() {
		return elementosOAE;
	}

	public void setElementosOAE(List<ElementoOAEConsultaWS> elementosOAE) {
		this.elementosOAE = elementosOAE;
	}

	public List<AspectoEspecialOAEConsultaWS> getAspectosEspeciaisOAE() {
		return aspectosEspeciaisOAE;
	}

	public void setAspectosEspeciaisOAE(List<AspectoEspecialOAEConsultaWS> aspectosEspeciaisOAE) {
		this.aspectosEspeciaisOAE = aspectosEspeciaisOAE;
	}

	public List<DeficienciaFuncionalOAEConsultaWS> getDeficienciasOAE() {
		return deficienciasOAE;
	}

	public void setDeficienciasOAE(List<DeficienciaFuncionalOAEConsultaWS> deficienciasOAE) {
		this.deficienciasOAE = deficienciasOAE;
	}

	public List<RotaAlternativaWS> getRotasAlternativas() {
		return rotasAlternativas;
	}

	public void setRotasAlternativas(List<RotaAlternativaWS> rotasAlternativas) {
		this.rotasAlternativas = rotasAlternativas;
	}

	public List<MensagemWS> getMensagens() {
		return mensagens;
	}

	public void setMensagens(List<MensagemWS> mensagens) {
		this.mensagens = mensagens;
	}

	public List<InspecaoConsultaWS> getInspecoes() {
		return inspecoes;
	}

	public void setInspecoes(List<InspecaoConsultaWS> inspecoes) {
		this.inspecoes = inspecoes;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	/**
	 * Builds a new Obra on every call and leaves this bean unchanged. Copies the annotated fields
	 * first, then overwrites or adds the hand-mapped properties, and converts each nested list
	 * through its items' own converters. None of the reference objects it creates is looked up or
	 * shared between calls. Only their descriptive field is set, so other fields of those objects
	 * keep their defaults.
	 */
	public Obra toObra() {
		Obra obra = new Obra();

		// Status is set to null explicitly; this bean has no status field to give it a value.
		obra.setStatus(null);

		//Propriedades passíveis de cópia têm seus valores copiados automaticamente.
		CopyPropertyUtil.copy(this, obra);

		// Runs after the copy step; situacaoFluxo has no @CopyProperty, so this is its only route
		// into the Obra.
		obra.setSituacaoFluxo(EnumSituacaoFluxoIntegracao.get(this.situacaoFluxo));

		// A new instance is made even when the text is null, so the Obra always gets a non-null
		// NaturezaTransposicao; the same holds for the other wrappers below, except projetista and
		// construtor.
		NaturezaTransposicao naturezaTransposicao = new NaturezaTransposicao();
		naturezaTransposicao.setDescricao(this.naturezaTransposicao);
		obra.setNaturezaTransposicao(naturezaTransposicao);

		TipoEstrutura tipoEstrutura = new TipoEstrutura();
		tipoEstrutura.setDescricao(this.tipoEstrutura);
		obra.setTipoEstrutura(tipoEstrutura);

		SistemaConstrutivo sistemaConstrutivo = new SistemaConstrutivo();
		sistemaConstrutivo.setDescricao(this.sistemaConstrutivo);
		obra.setSistemaConstrutivo(sistemaConstrutivo);

		TipoTrem tipoTrem = new TipoTrem();
		tipoTrem.setDescricao(this.tremTipo);
		obra.setTipoTrem(tipoTrem);

		// Only codigoPnv is set directly; version, UF and via are attached below before the Pnv is
		// placed on the Obra.
		Pnv pnv = new Pnv();
		pnv.setCodigoPnv(this.codigoPnv);

		// anoPnv and versaoPnv go together into one VersaoPnv; for example, anoPnv 2010 and
		// versaoPnv "A" give a VersaoPnv with ano 2010 and versao "A".
		VersaoPnv versao = new VersaoPnv();
		versao.setAno(this.anoPnv);
		versao.setVersao(this.versaoPnv);
		pnv.setVersaoPnv(versao);

		// The same UF object is set on both pnv and obra, so a later change through one is seen
		// through the other.
		UF uf = new UF();
		uf.setSigla(this.uf);
		pnv.setUf(uf);
		obra.setUf(uf);

		// Like uf, one Via instance is shared by the Pnv and the Obra.
		Via via = new Via();
		via.setSigla(this.via);
		pnv.setVia(via);
		obra.setVia(via);

		// Set after uf and via are attached, though as an object reference the order does not
		// change the result.
		obra.setPnv(pnv);

		// The nearest municipality is known only by name; the Municipio gets nothing else.
		Municipio cidadeMaisProxima = new Municipio();
		cidadeMaisProxima.setNome(this.municipioProximo);
		obra.setCidadeProxima(cidadeMaisProxima);

		// intValue truncates toward zero, so 15.75 becomes 15 and -15.75 becomes -15. The fraction
		// is not moved into the minutes. When latitudeGrau is null, the value left by the copy
		// step stays.
		if (latitudeGrau != null) {
			obra.setLatitudeGrau(latitudeGrau.intValue());
		}
		// Assigned unconditionally, so a null latitudeMinuto sets latitudeMin to null.
		obra.setLatitudeMin(latitudeMinuto);

		// Same truncation as latitude: -47.9 gives -47.
		if (longitudeGrau != null) {
			obra.setLongitudeGrau(longitudeGrau.intValue());
		}
		obra.setLongitudeMin(longitudeMinuto);

		// sre and ul are both Unidade objects and differ only in which Obra property receives
		// them.
		Unidade sre = new Unidade();
		sre.setNome(this.sre);
		obra.setSuperintendenciaRegional(sre);

		Unidade ul = new Unidade();
		ul.setNome(this.ul);
		obra.setUnidadeLocal(ul);

		TipoAdministracao tipoAdministracao = new TipoAdministracao();
		tipoAdministracao.setDescricao(this.tipoAdministracao);
		obra.setTipoAdministracao(tipoAdministracao);

		// Unlike projetista and construtor, the administrador Empresa is always created, even for
		// a null or empty name.
		Empresa administrador = new Empresa();
		administrador.setNome(this.administrador);
		obra.setAdministrador(administrador);

		// For a name StringUtil.isEmpty reports as empty, no Empresa is set and the projetista
		// property keeps whatever the copy step and Obra's defaults left.
		if (!StringUtil.isEmpty(this.projetista)) {
			Empresa projetista = new Empresa();
			projetista.setNome(this.projetista);
			obra.setProjetista(projetista);
		}

		// Same guard as projetista; txtConstrutor has already been copied whether empty or not.
		if (!StringUtil.isEmpty(this.construtor)) {
			Empresa construtor = new Empresa();
			construtor.setNome(this.construtor);
			obra.setConstrutor(construtor);
		}

		// Project and document locations are modelled as Unidade objects holding only the text as
		// nome.
		Unidade localizacaoProjeto = new Unidade();
		localizacaoProjeto.setNome(this.localizacaoProjeto);
		obra.setLocalProjeto(localizacaoProjeto);

		Unidade localizacaoDoctosConstrucao = new Unidade();
		localizacaoDoctosConstrucao.setNome(this.localizacaoDoctosConstrucao);
		obra.setLocalDocsConstrucao(localizacaoDoctosConstrucao);

		Unidade localizacaoDoctosDiversos = new Unidade();
		localizacaoDoctosDiversos.setNome(this.localizacaoDoctosDiversos);
		obra.setLocalDocsDiversos(localizacaoDoctosDiversos);

		// tipoRegiao and tipoTracado follow the descricao-only wrapper pattern.
		TipoRegiao tipoRegiao = new TipoRegiao();
		tipoRegiao.setDescricao(this.tipoRegiao);
		obra.setTipoRegiao(tipoRegiao);

		TipoTracado tipoTracado = new TipoTracado();
		tipoTracado.setDescricao(this.tipoTracado);
		obra.setTipoTracado(tipoTracado);

		// Starts empty so that a null elementosOAE still gives the Obra an empty list instead of
		// null; the same pattern repeats for each list below.
		ArrayList<ElementoObra> elementos = new ArrayList<ElementoObra>();
		if (this.getElementosOAE() != null) {
			for (ElementoOAEConsultaWS elementoOAEConsultaWS : this.getElementosOAE()) {
				// Each item converts itself; a null item in the list would make this call throw.
				elementos.add(elementoOAEConsultaWS.toElementoObra());
			}
		}
		obra.setElementos(elementos);

		ArrayList<AspectoObra> aspectos = new ArrayList<AspectoObra>();
		if (this.getAspectosEspeciaisOAE() != null) {
			for (AspectoEspecialOAEConsultaWS aspecto : this.getAspectosEspeciaisOAE()) {
				aspectos.add(aspecto.toAspectoObra());
			}
		}
		obra.setAspectos(aspectos);

		// Deficiencies are converted by each DeficienciaFuncionalOAEConsultaWS's own
		// toDeficienciaObra.
		ArrayList<DeficienciaObra> deficiencias = new ArrayList<DeficienciaObra>();
		if (this.getDeficienciasOAE() != null) {
			for (DeficienciaFuncionalOAEConsultaWS deficiencia : this.getDeficienciasOAE()) {
				deficiencias.add(deficiencia.toDeficienciaObra());
			}
		}
		obra.setDeficiencias(deficiencias);

		ArrayList<RotaAlternativa> rotas = new ArrayList<RotaAlternativa>();
		if (this.getRotasAlternativas() != null) {
			for (RotaAlternativaWS rotaAlternativaWS : this.getRotasAlternativas()) {
				rotas.add(rotaAlternativaWS.toRotaAlternativa());
			}
		}
		obra.setRotas(rotas);

		// Messages keep the response order only until the sort below.
		ArrayList<Mensagem> mensagens = new ArrayList<Mensagem>();
		if (this.getMensagens() != null) {
			for (MensagemWS mensagemWS : this.getMensagens()) {
				mensagens.add(mensagemWS.toMensagem());
			}
		}
		// The second argument is passed as false here; the sort runs on the list Obra returns
		// afterwards.
		obra.setMensagens(mensagens, false);
		// Sorts the list obtained from obra.getMensagens() in place by Mensagem's compareTo, so
		// Mensagem must be Comparable.
		Collections.sort(obra.getMensagens());

		// Inspections are converted last of the lists, each through its own toInspecao.
		ArrayList<Inspecao> inspecoes = new ArrayList<Inspecao>();
		if (this.getInspecoes() != null) {
			for (InspecaoConsultaWS inspecaoConsultaWS : this.getInspecoes()) {
				inspecoes.add(inspecaoConsultaWS.toInspecao());
			}
		}
		obra.setInspecoes(inspecoes);

		// isEmpty checks only for length zero, so a text of spaces still produces a Mensagem; a
		// null or "" text leaves the Obra's mensagem untouched.
		if (this.mensagem != null && !this.mensagem.isEmpty()) {
			obra.setMensagem(new Mensagem(this.mensagem));
		}

		// Nothing here checks that required properties are filled; the Obra may carry null fields
		// from a sparse response.
		return obra;
	}
}
