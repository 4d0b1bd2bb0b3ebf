/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

import java.util.ArrayList;
import java.util.List;

/**
 * ConsultaSituacaoService: consultarRegistros (OAEs e inspeções enviadas pelo usuário, como
 * RegistroWS), consultarOAE e consultarInspecao por código de integração (OAEConsultaWS e
 * InspecaoConsultaWS com os textos descritivos tirados das tabelas de referência).
 */
final class ConsultaSituacaoServiceStub extends ServicoStub {

	/** Campos copiados como estão do OAEWS para o OAEConsultaWS. */
	private static final String[] CAMPOS_OAE = {"identificacao", "comprimento", "largura", "altitude",
		"anoConstrucao", "localVia", "latitudeGrau", "latitudeMinuto", "longitudeGrau", "longitudeMinuto",
		"periodoInspecao", "equipamentoInspecao", "epocaInspecao", "rampa", "raio", "vmd", "numeroFaixas",
		"larguraFaixa", "acostamentoDireito", "acostamentoEsquerdo", "calcadaDireita", "calcadaEsquerda",
		"gabaritoHorizontal", "gabaritoVertical", "numeroVaos", "descricaoVaos", "projetoSubstituicao",
		"custoEstimadoSubstituicao", "observacaoSubstituicao", "observacoes"};

	/** Campo do OAEConsultaWS ← {campo de id do OAEWS, tabela, campo descritivo}. */
	private static final String[][] DESCRICOES_OAE = {
		{"naturezaTransposicao", "naturezaTransposicaoId", "naturezasTransposicao", "descricao"},
		{"tipoEstrutura", "tipoEstruturaId", "tiposEstrutura", "descricao"},
		{"sistemaConstrutivo", "sistemaConstrutivoId", "sistemasConstrutivos", "descricao"},
		{"tremTipo", "tremTipoId", "tiposTrem", "descricao"},
		{"municipioProximo", "municipioProximoId", "municipios", "nome"},
		{"sre", "sreId", "unidades", "nome"},
		{"ul", "ulId", "unidades", "nome"},
		{"tipoAdministracao", "tipoAdministracaoId", "tiposAdministracao", "descricao"},
		{"administrador", "administradorId", "empresas", "nome"},
		{"localizacaoProjeto", "localizacaoProjetoId", "unidades", "nome"},
		{"localizacaoDoctosConstrucao", "localizacaoDoctosConstrucaoId", "unidades", "nome"},
		{"localizacaoDoctosDiversos", "localizacaoDoctosDiversosId", "unidades", "nome"},
		{"tipoRegiao", "tipoRegiaoId", "tiposRegiao", "descricao"},
		{"tipoTracado", "tipoTracadoId", "tiposTracado", "descricao"}};

	private static final String[] CAMPOS_INSPECAO = {"dataInspecao", "nomeInspetor", "observacoes", "dataLaudo",
		"inicioMonitoramento", "terminoMonitoramento", "custoMonitoramento", "objeto", "tecnicas", "relatorio", "laudo"};

	private static final String[][] DESCRICOES_INSPECAO = {
		{"condicaoEstabilidade", "estabilidadeConservacaoId", "condicoes", "descricao"},
		{"condicaoConservacao", "conservacaoId", "condicoes", "descricao"},
		{"tipoMonitoramento", "tipoMonitoramentoId", "tiposMonitoramento", "descricao"}};

	ConsultaSituacaoServiceStub(StubServer servidor) {
		super(servidor);
	}

	@Override
	NoXml executar(String operacao, NoXml parametros) {
		if (!"consultarRegistros".equals(operacao) && !"consultarOAE".equals(operacao)
				&& !"consultarInspecao".equals(operacao)) {
			throw operacaoDesconhecida(operacao);
		}
		NoXml resposta = resposta();
		StubSeguranca.Sessao sessao = autorizar(parametros, resposta);
		if (sessao == null) {
			return resposta;
		}
		String cpf = sessao.usuario.cpf;
		StubAcervo acervo = servidor.acervo;
		if ("consultarRegistros".equals(operacao)) {
			for (StubAcervo.Registro oae : acervo.oaes.values()) {
				if (oae.cpf.equals(cpf)) {
					resposta.add("registros", registroWS(oae, oae));
				}
			}
			for (StubAcervo.Registro inspecao : acervo.inspecoes.values()) {
				if (inspecao.cpf.equals(cpf)) {
					resposta.add("registros", registroWS(inspecao, acervo.oaeDaInspecao(cpf, inspecao.dados)));
				}
			}
			return resposta;
		}
		String codigo = parametros.valor("codigoIntegracao");
		boolean oae = "consultarOAE".equals(operacao);
		StubAcervo.Registro registro = acervo.porCodigo(oae ? StubAcervo.OAE : StubAcervo.INSPECAO, cpf, codigo);
		if (registro == null) {
			return erro(resposta, (oae ? "OAE" : "Inspeção") + " não encontrada: código de integração " + codigo + ".");
		}
		if (oae) {
			resposta.def("oae", oaeConsultaWS(cpf, registro));
		} else {
			resposta.def("inspecao", inspecaoConsultaWS(registro, acervo.oaeDaInspecao(cpf, registro.dados)));
		}
		return resposta;
	}

	private String descricao(String tabela, String id, String campo) {
		return id == null ? null : servidor.dados.campo(tabela, id, campo);
	}

	private NoXml registroWS(StubAcervo.Registro registro, StubAcervo.Registro oae) {
		NoXml registroWS = new NoXml();
		registroWS.def("tipo", registro.tipo);
		registroWS.def("codigoIntegracao", registro.codigoIntegracao);
		String identificacao = oae == null ? null : oae.dados.valor("identificacao");
		registroWS.def("identificacao", identificacao != null ? identificacao : "");
		if (oae != null) {
			localizacao(oae, registroWS);
		}
		if (registro.tipo == StubAcervo.INSPECAO) {
			registroWS.def("dataInspecao", registro.dados.valor("dataInspecao"));
		}
		registroWS.def("ultimaAvaliacao", registro.ultimaAvaliacao);
		registroWS.def("avaliador", registro.nomeAvaliador);
		registroWS.def("situacao", registro.situacao);
		return registroWS;
	}

	/** via (sigla), uf (sigla) e km da OAE. */
	private void localizacao(StubAcervo.Registro oae, NoXml destino) {
		NoXml pnv = servidor.dados.buscar("pnvs", oae.dados.valor("pnvId"));
		if (pnv != null) {
			destino.def("via", descricao("vias", pnv.valor("via"), "sigla"));
			destino.def("uf", descricao("ufs", pnv.valor("uf"), "sigla"));
		}
		destino.def("km", oae.dados.valor("localVia"));
	}

	private NoXml oaeConsultaWS(String cpf, StubAcervo.Registro registro) {
		StubAcervo acervo = servidor.acervo;
		NoXml dados = registro.dados;
		NoXml consulta = new NoXml();
		for (String campo : CAMPOS_OAE) {
			consulta.def(campo, dados.valor(campo));
		}
		for (String[] descricao : DESCRICOES_OAE) {
			consulta.def(descricao[0], descricao(descricao[2], dados.valor(descricao[1]), descricao[3]));
		}
		consulta.def("projetista", dados.valor("nomeProjetista") != null ? dados.valor("nomeProjetista")
				: descricao("empresas", dados.valor("projetistaId"), "nome"));
		consulta.def("construtor", dados.valor("nomeConstrutor") != null ? dados.valor("nomeConstrutor")
				: descricao("empresas", dados.valor("construtorId"), "nome"));
		NoXml pnv = servidor.dados.buscar("pnvs", dados.valor("pnvId"));
		if (pnv != null) {
			consulta.def("codigoPnv", pnv.valor("descricao"));
			consulta.def("versaoPnv", descricao(StubData.VERSOES_PNV, pnv.valor("pnvVersao"), "descricao"));
			consulta.def("anoPnv", descricao(StubData.VERSOES_PNV, pnv.valor("pnvVersao"), "ano"));
		}
		localizacao(registro, consulta);
		consulta.def("codigoIntegracao", registro.codigoIntegracao);
		consulta.def("situacaoFluxo", registro.situacao);
		for (NoXml elemento : dados.nos("elementosOAE")) {
			String idElemento = elemento.valor("idElemento");
			consulta.add("elementosOAE", new NoXml().def("numeroElemento", descricao("elementos", idElemento, "codigo"))
					.def("descricaoElemento", descricao("elementos", idElemento, "descricao"))
					.def("detalhe", elemento.valor("detalhe")));
		}
		for (NoXml aspecto : dados.nos("aspectosEspeciaisOAE")) {
			String idAspecto = aspecto.valor("idAspectoEspecial");
			consulta.add("aspectosEspeciaisOAE", new NoXml().def("idAspectoEspecial", idAspecto)
					.def("descricaoAspectoEspecial", descricao("aspectosEspeciais", idAspecto, "descricao")));
		}
		for (NoXml deficiencia : dados.nos("deficienciasOAE")) {
			String idDeficiencia = deficiencia.valor("idDeficienciaFuncional");
			consulta.add("deficienciasOAE", new NoXml()
					.def("numeroDeficienciaFuncional", descricao("deficienciasFuncionais", idDeficiencia, "codigo"))
					.def("descricaoDeficienciaFuncional", descricao("deficienciasFuncionais", idDeficiencia, "descricao"))
					.def("unidadeMedida", descricao("unidadesMedida",
							descricao("deficienciasFuncionais", idDeficiencia, "unidadeMedida"), "descricao")));
		}
		consulta.lista("rotasAlternativas", StubAcervo.copias(dados.nos("rotasAlternativas")));
		consulta.lista("mensagens", StubAcervo.copias(registro.mensagens));
		List<StubAcervo.Registro> inspecoes = new ArrayList<StubAcervo.Registro>(acervo.inspecoesOriginais.values());
		inspecoes.addAll(acervo.inspecoes.values());
		for (StubAcervo.Registro inspecao : inspecoes) {
			boolean visivel = inspecao.isOriginal() ? acervo.copiaDaOriginal(acervo.inspecoes, cpf, inspecao.idOriginal) == null
					: inspecao.cpf.equals(cpf);
			if (visivel && acervo.oaeDaInspecao(cpf, inspecao.dados) == registro) {
				consulta.add("inspecoes", inspecaoConsultaWS(inspecao, registro));
			}
		}
		consulta.def("mensagem", registro.rascunho == null ? null : registro.rascunho.valor("mensagem"));
		return consulta;
	}

	private NoXml inspecaoConsultaWS(StubAcervo.Registro registro, StubAcervo.Registro oae) {
		NoXml dados = registro.dados;
		NoXml consulta = new NoXml();
		consulta.def("codigoIntegracao", registro.codigoIntegracao);
		consulta.def("situacaoFluxo", registro.situacao);
		for (String campo : CAMPOS_INSPECAO) {
			consulta.def(campo, dados.valor(campo));
		}
		for (String[] descricao : DESCRICOES_INSPECAO) {
			consulta.def(descricao[0], descricao(descricao[2], dados.valor(descricao[1]), descricao[3]));
		}
		consulta.def("consultor", dados.valor("nomeConsultor"));
		consulta.def("executor", dados.valor("nomeExecutor") != null ? dados.valor("nomeExecutor")
				: descricao("empresas", dados.valor("executorId"), "nome"));
		for (NoXml elemento : dados.nos("elementosInspecionados")) {
			String idElemento = null;
			if (oae != null) {
				for (NoXml elementoOae : oae.dados.nos("elementosOAE")) {
					if (elementoOae.valor("id") != null && elementoOae.valor("id").equals(elemento.valor("idElementoOAE"))) {
						idElemento = elementoOae.valor("idElemento");
					}
				}
			}
			NoXml elementoConsulta = new NoXml().def("numeroElemento", descricao("elementos", idElemento, "codigo"))
					.def("descricaoElemento", descricao("elementos", idElemento, "descricao"))
					.def("notaTecnica", elemento.valor("notaTecnica"));
			for (NoXml insuficiencia : elemento.nos("insuficienciasElemento")) {
				String idInsuficiencia = insuficiencia.valor("idInsuficienciaEstrutural");
				elementoConsulta.add("insuficienciasElemento", new NoXml()
						.def("codigoInsuficienciaEstrutural", descricao("insuficienciasEstruturais", idInsuficiencia, "codigo"))
						.def("descricaoInsuficienciaEstrutural", descricao("insuficienciasEstruturais", idInsuficiencia, "descricao"))
						.def("causaProvavel", descricao("causasProvaveis", insuficiencia.valor("idCausaProvavel"), "descricao"))
						.def("comentario", insuficiencia.valor("comentario")));
			}
			for (NoXml dano : elemento.nos("danosElemento")) {
				String idDano = dano.valor("idDano");
				elementoConsulta.add("danosElemento", new NoXml().def("numeroDano", descricao("danos", idDano, "codigo"))
						.def("descricaoDano", descricao("danos", idDano, "descricao"))
						.def("unidadeMedida", descricao("unidadesMedida", descricao("danos", idDano, "unidadeMedida"), "descricao"))
						.def("extensaoRelativa", descricao("extensoesRelativas", dano.valor("idExtensaoRelativa"), "descricao"))
						.def("localizacao", dano.valor("localizacao"))
						.def("quantidade", dano.valor("quantidade")));
			}
			consulta.add("elementosInspecionados", elementoConsulta);
		}
		consulta.lista("mensagens", StubAcervo.copias(registro.mensagens));
		if (oae != null) {
			consulta.def("identificacao", oae.dados.valor("identificacao"));
			localizacao(oae, consulta);
		}
		consulta.def("mensagem", registro.rascunho == null ? null : registro.rascunho.valor("mensagem"));
		return consulta;
	}
}
