/*
 * Declares the same load operations as CargaService, with matching method names and return types.
 * Each method takes only its trailing data argument, and carregarPnv also takes versaoAtual. The
 * assinatura, dataHora, token and versaoApp arguments of the SOAP interface do not appear, so
 * callers of this interface never handle those four values.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.service;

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

public interface ICargaService {
	
	public CarregarAspectoEspecialResponse carregarAspectoEspecial(String data); 
	
	public CarregarCausaProvavelResponse carregarCausaProvavel(String data);
			
	/**
	 * The method name carries Condicoes but the response type does not, matching the corresponding
	 * CargaService declaration.
	 */
	public CarregarEstabilidadeConservacaoResponse carregarCondicoesEstabilidadeConservacao(String data); 
	
	public CarregarDanoResponse carregarDano(String data); 
	
	public CarregarDeficienciaFuncionalResponse carregarDeficienciaFuncional(String data); 
	
	public CarregarElementoResponse carregarElemento(String data);
	
	public CarregarEmpresaResponse carregarEmpresa(String data); 
	
	public CarregarExtensaoRelativaResponse carregarExtensaoRelativa(String data);
	
	public CarregarFuncaoElementoResponse carregarFuncaoElemento(String data); 
	
	public CarregarInspecaoResponse carregarInspecao(String data); 
	
	public CarregarInsuficienciaEstruturalResponse carregarInsuficienciaEstrutural(String data); 
	
	public CarregarMunicipioResponse carregarMunicipio(String data); 
	
	public CarregarNaturezaTransposicaoResponse carregarNaturezaTransposicao(String data);
	
	public CarregarOAEResponse carregarOAE(String data);

	/**
	 * versaoAtual keeps the same place before data as in CargaService.carregarPnv, so the two
	 * signatures differ only by the four leading strings.
	 */
	public CarregarPnvResponse carregarPnv(PnvVersaoWS versaoAtual, String data);

	public CarregarSistemaConstrutivoResponse carregarSistemaConstrutivo(String data); 
	
	public CarregarTipoAdministracaoResponse carregarTipoAdministracao(String data); 
	
	public CarregarTipoEstruturaResponse carregarTipoEstrutura(String data); 
	
	public CarregarTipoMonitoramentoResponse carregarTipoMonitoramento(String data); 
	
	public CarregarTipoRegiaoResponse carregarTipoRegiao(String data); 
	
	public CarregarTipoTracadoResponse carregarTipoTracado(String data);
		
	/**
	 * Named carregarTremTipo as in CargaService, though it returns CarregarTipoTremResponse.
	 */
	public CarregarTipoTremResponse carregarTremTipo(String data);
	
	public CarregarUfResponse carregarUF(String data); 
	
	public CarregarUnidadeResponse carregarUnidade(String data); 
	
	public CarregarUnidadeMedidaResponse carregarUnidadeMedida(String data); 
	
	/**
	 * data is a plain String, and no parsing, defaulting or validation is declared for it here.
	 */
	public CarregarViaResponse carregarVia(String data);
}
