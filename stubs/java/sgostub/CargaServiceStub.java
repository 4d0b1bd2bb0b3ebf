/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CargaService: as 24 cargas de referência (linhas alteradas depois de {@code data}, todas quando
 * ausente), carregarOAE e carregarInspecao (originais e cópias do usuário, e os ids das excluídas),
 * com dataAtual = relógio do servidor.
 */
final class CargaServiceStub extends ServicoStub {

	/** Operação → {lista da resposta, lista de excluídos (ou null)}; a lista é também a tabela. */
	private static final Map<String, String[]> CARGAS = new HashMap<String, String[]>();

	static {
		CARGAS.put("carregarAspectoEspecial", new String[] {"aspectosEspeciais", null});
		CARGAS.put("carregarCausaProvavel", new String[] {"causasProvaveis", null});
		CARGAS.put("carregarFuncaoElemento", new String[] {"funcoesElementos", null});
		CARGAS.put("carregarElemento", new String[] {"elementos", "elementosExcluidos"});
		CARGAS.put("carregarUnidadeMedida", new String[] {"unidadesMedida", null});
		CARGAS.put("carregarDano", new String[] {"danos", "danosExcluidos"});
		CARGAS.put("carregarDeficienciaFuncional", new String[] {"deficienciasFuncionais", "deficienciasFuncionaisExcluidas"});
		CARGAS.put("carregarEmpresa", new String[] {"empresas", null});
		CARGAS.put("carregarCondicoesEstabilidadeConservacao", new String[] {"condicoes", null});
		CARGAS.put("carregarExtensaoRelativa", new String[] {"extensoesRelativas", null});
		CARGAS.put("carregarInsuficienciaEstrutural", new String[] {"insuficienciasEstruturais", "insuficienciasEstruturaisExcluidas"});
		CARGAS.put("carregarUnidade", new String[] {"unidades", null});
		CARGAS.put("carregarUF", new String[] {"ufs", null});
		CARGAS.put("carregarMunicipio", new String[] {"municipios", null});
		CARGAS.put("carregarNaturezaTransposicao", new String[] {"naturezasTransposicao", null});
		CARGAS.put("carregarVia", new String[] {"vias", null});
		CARGAS.put("carregarSistemaConstrutivo", new String[] {"sistemasConstrutivos", null});
		CARGAS.put("carregarTipoAdministracao", new String[] {"tiposAdministracao", null});
		CARGAS.put("carregarTipoEstrutura", new String[] {"tiposEstrutura", null});
		CARGAS.put("carregarTipoMonitoramento", new String[] {"tiposMonitoramento", null});
		CARGAS.put("carregarTipoRegiao", new String[] {"tiposRegiao", null});
		CARGAS.put("carregarTipoTracado", new String[] {"tiposTracado", null});
		CARGAS.put("carregarTremTipo", new String[] {"tiposTrem", null});
	}

	CargaServiceStub(StubServer servidor) {
		super(servidor);
	}

	@Override
	NoXml executar(String operacao, NoXml parametros) {
		String[] carga = CARGAS.get(operacao);
		if (carga == null && !"carregarPNV".equals(operacao) && !"carregarOAE".equals(operacao)
				&& !"carregarInspecao".equals(operacao)) {
			throw operacaoDesconhecida(operacao);
		}
		NoXml resposta = resposta();
		long agora = System.currentTimeMillis();
		StubSeguranca.Sessao sessao = autorizar(parametros, resposta);
		if (sessao == null) {
			return resposta;
		}
		Long desde = lerData(parametros.valor("data"));
		StubData dados = servidor.dados;
		if (carga != null) {
			resposta.lista(carga[0], dados.alteradas(carga[0], desde));
			if (carga[1] != null) {
				resposta.lista(carga[1], dados.excluidas(carga[0], desde));
			}
		} else if ("carregarPNV".equals(operacao)) {
			carregarPnv(parametros.no("versaoAtual"), desde, resposta);
		} else if ("carregarOAE".equals(operacao)) {
			carregarOae(sessao.usuario.cpf, desde, resposta);
		} else {
			carregarInspecao(sessao.usuario.cpf, desde, resposta);
		}
		resposta.def("dataAtual", agora);
		return resposta;
	}

	/**
	 * versaoPNV = versão corrente; pnvs = linhas da versão corrente alteradas depois de data, ou
	 * todas quando o dispositivo está em outra versão.
	 */
	private void carregarPnv(NoXml versaoAtual, Long desde, NoXml resposta) {
		NoXml versao = servidor.dados.versaoPnvAtual();
		String idVersao = versao.valor("id");
		if (versaoAtual == null || !idVersao.equals(versaoAtual.valor("id"))) {
			desde = null;
		}
		List<NoXml> pnvs = new ArrayList<NoXml>();
		for (NoXml pnv : servidor.dados.alteradas("pnvs", desde)) {
			if (idVersao.equals(pnv.valor("pnvVersao"))) {
				pnvs.add(pnv);
			}
		}
		resposta.def("versaoPNV", versao.copia());
		resposta.lista("pnvs", pnvs);
	}

	/** OAEs alteradas e excluídas depois de data, mais as linhas de PNV e versões que elas usam. */
	private void carregarOae(String cpf, Long desde, NoXml resposta) {
		StubAcervo acervo = servidor.acervo;
		List<StubAcervo.Registro> registros = alterados(acervo.oaesOriginais, acervo.oaesExcluidas, acervo.oaes, cpf, desde,
				resposta);
		Map<String, NoXml> pnvs = new LinkedHashMap<String, NoXml>();
		Map<String, NoXml> versoes = new LinkedHashMap<String, NoXml>();
		for (StubAcervo.Registro registro : registros) {
			resposta.add("oaes", acervo.oaeWS(registro));
			NoXml pnv = servidor.dados.buscar("pnvs", registro.dados.valor("pnvId"));
			if (pnv != null) {
				pnvs.put(pnv.valor("id"), pnv.copia());
				NoXml versao = servidor.dados.buscar(StubData.VERSOES_PNV, pnv.valor("pnvVersao"));
				if (versao != null) {
					versoes.put(versao.valor("id"), versao.copia());
				}
			}
		}
		resposta.lista("versoesPNVParaAtualizar", new ArrayList<NoXml>(versoes.values()));
		resposta.lista("pvnsParaAtualizar", new ArrayList<NoXml>(pnvs.values()));
	}

	/**
	 * Inspeções alteradas e excluídas depois de data; das alteradas, só as que apontam para elementos
	 * da OAE que o dispositivo tem (a ligada à inspeção, não excluída).
	 */
	private void carregarInspecao(String cpf, Long desde, NoXml resposta) {
		StubAcervo acervo = servidor.acervo;
		for (StubAcervo.Registro registro : alterados(acervo.inspecoesOriginais, acervo.inspecoesExcluidas, acervo.inspecoes,
				cpf, desde, resposta)) {
			StubAcervo.Registro oae = acervo.oaeDaInspecao(cpf, registro.dados);
			if (oae != null && oae.situacao != StubAcervo.EXCLUIDO && elementosDaOae(registro.dados, oae)) {
				resposta.add("inspecoes", acervo.inspecaoWS(registro));
			}
		}
	}

	/**
	 * Registros alterados depois de data: as cópias do usuário e as originais que ele não copiou. Os
	 * excluídos depois de data vão só pelo id: as originais excluídas no servidor em
	 * idsOriginaisExcluir, as cópias do usuário com situação EXCLUIDO em idsInspetorExcluir.
	 */
	private List<StubAcervo.Registro> alterados(Map<Long, StubAcervo.Registro> originais, Map<Long, Long> excluidas,
			Map<Long, StubAcervo.Registro> copias, String cpf, Long desde, NoXml resposta) {
		List<StubAcervo.Registro> registros = new ArrayList<StubAcervo.Registro>();
		for (StubAcervo.Registro original : originais.values()) {
			if (servidor.acervo.copiaDaOriginal(copias, cpf, original.idOriginal) == null && alterado(original, desde)) {
				registros.add(original);
			}
		}
		for (Map.Entry<Long, Long> excluida : excluidas.entrySet()) {
			if (desde == null || excluida.getValue() > desde.longValue()) {
				resposta.add("idsOriginaisExcluir", excluida.getKey());
			}
		}
		for (StubAcervo.Registro copia : copias.values()) {
			if (copia.cpf.equals(cpf) && alterado(copia, desde)) {
				if (copia.situacao == StubAcervo.EXCLUIDO) {
					resposta.add("idsInspetorExcluir", copia.id);
				} else {
					registros.add(copia);
				}
			}
		}
		return registros;
	}

	private static boolean elementosDaOae(NoXml inspecao, StubAcervo.Registro oae) {
		Set<Long> ids = StubAcervo.ids(oae.dados.nos("elementosOAE"));
		for (NoXml elemento : inspecao.nos("elementosInspecionados")) {
			if (!ids.contains(elemento.longo("idElementoOAE"))) {
				return false;
			}
		}
		return true;
	}

	private static boolean alterado(StubAcervo.Registro registro, Long desde) {
		return desde == null || registro.alterado > desde.longValue();
	}
}
