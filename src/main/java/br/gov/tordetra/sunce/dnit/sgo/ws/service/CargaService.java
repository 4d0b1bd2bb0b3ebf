/*
 * Declares one SOAP operation per data set the app loads from the server, and each returns its own
 * Carregar response type. Every operation takes assinatura, dataHora, token and versaoApp first
 * and a data string last. carregarPnv alone also takes a PnvVersaoWS, placed between those two
 * groups. ICargaService declares the same method names with only the trailing arguments, so an
 * operation added or removed here has no counterpart there until it is declared in both.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.service;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPService;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPServiceOperation;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.PnvVersaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarAspectoEspecialResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarCausaProvavelResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarDanoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarDeficienciaFuncionalResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarElementoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarEmpresaResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarEstabilidadeConservacaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarExtensaoRelativaResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarFuncaoElementoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarInspecaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarInsuficienciaEstruturalResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarMunicipioResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarNaturezaTransposicaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarOAEResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarPnvResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarSistemaConstrutivoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarTipoAdministracaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarTipoEstruturaResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarTipoMonitoramentoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarTipoRegiaoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarTipoTracadoResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarTipoTremResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarUfResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarUnidadeMedidaResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarUnidadeResponse;
import br.gov.tordetra.sunce.dnit.sgo.ws.response.CarregarViaResponse;

@SOAPService(namespace="http://sisdnit.dnit.gov.br/", serviceName="CargaService", timeout=200000)
public interface CargaService {
	
	/**
	 * The parameterNames are written in the same order as the Java parameters, one name per
	 * parameter, and every operation below repeats this layout; an edit to either list should be
	 * mirrored in the other so the positions keep matching.
	 */
	@SOAPServiceOperation(name="carregarAspectoEspecial", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarAspectoEspecialResponse carregarAspectoEspecial(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarCausaProvavel", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarCausaProvavelResponse carregarCausaProvavel(String assinatura, String dataHora, String token, String versaoApp, String data);
			
	/**
	 * The operation and method both say CondicoesEstabilidadeConservacao, but the response type is
	 * only CarregarEstabilidadeConservacaoResponse, so the response class cannot be derived by
	 * pattern from the operation name.
	 */
	@SOAPServiceOperation(name="carregarCondicoesEstabilidadeConservacao", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarEstabilidadeConservacaoResponse carregarCondicoesEstabilidadeConservacao(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarDano", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarDanoResponse carregarDano(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarDeficienciaFuncional", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarDeficienciaFuncionalResponse carregarDeficienciaFuncional(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarElemento", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarElementoResponse carregarElemento(String assinatura, String dataHora, String token, String versaoApp, String data);
	
	@SOAPServiceOperation(name="carregarEmpresa", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarEmpresaResponse carregarEmpresa(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarExtensaoRelativa", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarExtensaoRelativaResponse carregarExtensaoRelativa(String assinatura, String dataHora, String token, String versaoApp, String data);
	
	@SOAPServiceOperation(name="carregarFuncaoElemento", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarFuncaoElementoResponse carregarFuncaoElemento(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	/**
	 * Returns CarregarInspecaoResponse, a type separate from ConsultarInspecaoResponse in
	 * ConsultaSituacaoService and EnviarInspecaoResponse in EnvioService, so each
	 * inspection-related call has its own result shape.
	 */
	@SOAPServiceOperation(name="carregarInspecao", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarInspecaoResponse carregarInspecao(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarInsuficienciaEstrutural", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarInsuficienciaEstruturalResponse carregarInsuficienciaEstrutural(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarMunicipio", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarMunicipioResponse carregarMunicipio(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarNaturezaTransposicao", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarNaturezaTransposicaoResponse carregarNaturezaTransposicao(String assinatura, String dataHora, String token, String versaoApp, String data);
	
	/**
	 * The OAE acronym stays in capitals in the operation name, the method name and
	 * CarregarOAEResponse alike, unlike carregarPNV just below.
	 */
	@SOAPServiceOperation(name="carregarOAE", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarOAEResponse carregarOAE(String assinatura, String dataHora, String token, String versaoApp, String data);

	/**
	 * The annotation name is carregarPNV while the Java method is carregarPnv and the response is
	 * CarregarPnvResponse; the name attribute is the operation string the annotation carries, not
	 * the method name. This is the only operation here with a non-String argument: versaoAtual
	 * sits fifth in both the parameter list and parameterNames, which pushes data to sixth place.
	 */
	@SOAPServiceOperation(name="carregarPNV", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "versaoAtual", "data"})
	public CarregarPnvResponse carregarPnv(String assinatura, String dataHora, String token, String versaoApp, PnvVersaoWS versaoAtual, String data);

	@SOAPServiceOperation(name="carregarSistemaConstrutivo", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarSistemaConstrutivoResponse carregarSistemaConstrutivo(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarTipoAdministracao", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarTipoAdministracaoResponse carregarTipoAdministracao(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarTipoEstrutura", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarTipoEstruturaResponse carregarTipoEstrutura(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarTipoMonitoramento", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarTipoMonitoramentoResponse carregarTipoMonitoramento(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarTipoRegiao", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarTipoRegiaoResponse carregarTipoRegiao(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarTipoTracado", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarTipoTracadoResponse carregarTipoTracado(String assinatura, String dataHora, String token, String versaoApp, String data);
		
	/**
	 * The operation and method put Trem before Tipo, while the response type, like the other Tipo
	 * operations above, puts Tipo first as CarregarTipoTremResponse.
	 */
	@SOAPServiceOperation(name="carregarTremTipo", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarTipoTremResponse carregarTremTipo(String assinatura, String dataHora, String token, String versaoApp, String data);
	
	/**
	 * UF is in capitals in both the operation name and the method, while the response type is
	 * written CarregarUfResponse.
	 */
	@SOAPServiceOperation(name="carregarUF", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarUfResponse carregarUF(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	/**
	 * carregarUnidade and carregarUnidadeMedida below are separate operations with distinct
	 * response types, despite the shared prefix.
	 */
	@SOAPServiceOperation(name="carregarUnidade", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarUnidadeResponse carregarUnidade(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	@SOAPServiceOperation(name="carregarUnidadeMedida", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarUnidadeMedidaResponse carregarUnidadeMedida(String assinatura, String dataHora, String token, String versaoApp, String data); 
	
	/**
	 * As in every operation here, data is a plain String, and this declaration performs no parsing
	 * or validation of it.
	 */
	@SOAPServiceOperation(name="carregarVia", parameterNames={"assinatura", "dataHora", "token", "versaoApp", "data"})
	public CarregarViaResponse carregarVia(String assinatura, String dataHora, String token, String versaoApp, String data); 
}
