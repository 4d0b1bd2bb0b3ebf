/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * EnvioService: enviarOAE e enviarInspecao. Confere as referências, guarda o registro do usuário
 * (novo: id, ids dos filhos e código de integração; conhecido: atualizado), situação 1 ou 2 (com
 * liberarAvaliacao) e devolve o registro guardado com todos os campos.
 */
final class EnvioServiceStub extends ServicoStub {

	/** Campo do OAEWS → tabela de referência. */
	private static final String[][] REFERENCIAS_OAE = {
		{"naturezaTransposicaoId", "naturezasTransposicao"}, {"tipoEstruturaId", "tiposEstrutura"},
		{"sistemaConstrutivoId", "sistemasConstrutivos"}, {"tremTipoId", "tiposTrem"},
		{"tipoAdministracaoId", "tiposAdministracao"}, {"tipoRegiaoId", "tiposRegiao"},
		{"tipoTracadoId", "tiposTracado"}, {"pnvId", "pnvs"}, {"municipioProximoId", "municipios"},
		{"sreId", "unidades"}, {"ulId", "unidades"}, {"localizacaoProjetoId", "unidades"},
		{"localizacaoDoctosConstrucaoId", "unidades"}, {"localizacaoDoctosDiversosId", "unidades"},
		{"administradorId", "empresas"}, {"projetistaId", "empresas"}, {"construtorId", "empresas"}};

	/** Lista filha do OAEWS → campo de referência do item → tabela. */
	private static final String[][] FILHOS_OAE = {
		{"elementosOAE", "idElemento", "elementos"},
		{"aspectosEspeciaisOAE", "idAspectoEspecial", "aspectosEspeciais"},
		{"deficienciasOAE", "idDeficienciaFuncional", "deficienciasFuncionais"},
		{"rotasAlternativas", null, null}};

	private static final String[][] REFERENCIAS_INSPECAO = {
		{"estabilidadeConservacaoId", "condicoes"}, {"conservacaoId", "condicoes"},
		{"tipoMonitoramentoId", "tiposMonitoramento"}, {"executorId", "empresas"}, {"consultorId", "empresas"}};

	private static final String[][] REFERENCIAS_INSUFICIENCIA = {
		{"idInsuficienciaEstrutural", "insuficienciasEstruturais"}, {"idCausaProvavel", "causasProvaveis"}};

	private static final String[][] REFERENCIAS_DANO = {
		{"idDano", "danos"}, {"idExtensaoRelativa", "extensoesRelativas"}};

	EnvioServiceStub(StubServer servidor) {
		super(servidor);
	}

	@Override
	NoXml executar(String operacao, NoXml parametros) {
		boolean oae = "enviarOAE".equals(operacao);
		if (!oae && !"enviarInspecao".equals(operacao)) {
			throw operacaoDesconhecida(operacao);
		}
		NoXml resposta = resposta();
		StubSeguranca.Sessao sessao = autorizar(parametros, resposta);
		if (sessao == null) {
			return resposta;
		}
		boolean liberar = "true".equalsIgnoreCase(parametros.valor("liberarAvaliacao"));
		if (oae) {
			enviarOae(sessao.usuario, parametros.no("oae"), liberar, resposta);
		} else {
			enviarInspecao(sessao.usuario, parametros.no("inspecao"), liberar, resposta);
		}
		return resposta;
	}

	private void enviarOae(StubData.Usuario usuario, NoXml oae, boolean liberar, NoXml resposta) {
		if (oae == null) {
			erro(resposta, "OAE não informada.");
			return;
		}
		StubAcervo acervo = servidor.acervo;
		List<String> erros = new ArrayList<String>();
		conferir(oae, REFERENCIAS_OAE, erros);
		for (String[] filho : FILHOS_OAE) {
			if (filho[1] != null) {
				for (NoXml item : oae.nos(filho[0])) {
					conferir(item, new String[][] {{filho[1], filho[2]}}, erros);
					if (item.valor(filho[1]) == null) {
						erros.add("Referência não informada: " + filho[0] + "/" + filho[1] + ".");
					}
				}
			}
		}
		if (oae.valor("identificacao") == null) {
			erros.add("Identificação da OAE não informada.");
		}

		Long id = StubAcervo.positivo(oae.longo("id"));
		Long idOriginal = StubAcervo.positivo(oae.longo("idOriginal"));
		StubAcervo.Registro registro = null;
		if (id != null) {
			registro = acervo.copia(acervo.oaes, usuario.cpf, id);
			if (registro == null) {
				erros.add("OAE " + id + " não encontrada para este usuário.");
			}
		} else if (idOriginal != null) {
			StubAcervo.Registro original = acervo.oaesOriginais.get(idOriginal);
			if (original == null) {
				erros.add("OAE original " + idOriginal + " não encontrada.");
			} else {
				registro = acervo.copiaDaOriginal(acervo.oaes, usuario.cpf, idOriginal);
				if (registro == null && erros.isEmpty()) {
					registro = acervo.novaOae(usuario.cpf, idOriginal, original.codigoIntegracao);
				}
			}
		} else if (erros.isEmpty()) {
			registro = acervo.novaOae(usuario.cpf, null, null);
		}
		if (!erros.isEmpty()) {
			for (String texto : erros) {
				erro(resposta, texto);
			}
			return;
		}

		NoXml dados = StubAcervo.semMeta(oae, StubAcervo.META_OAE);
		for (String[] filho : FILHOS_OAE) {
			acervo.atribuirIds(dados.nos(filho[0]), StubAcervo.ids(registro.dados.nos(filho[0])));
		}
		acervo.registrarMensagem(registro, oae.no("mensagemAtual"), liberar, usuario.nome);
		registro.dados = dados;
		registro.situacao = liberar ? 2 : 1;
		registro.alterado = System.currentTimeMillis();
		acervo.guardar(registro);
		resposta.def("oae", acervo.oaeWS(registro));
	}

	private void enviarInspecao(StubData.Usuario usuario, NoXml inspecao, boolean liberar, NoXml resposta) {
		if (inspecao == null) {
			erro(resposta, "Inspeção não informada.");
			return;
		}
		StubAcervo acervo = servidor.acervo;
		List<String> erros = new ArrayList<String>();
		conferir(inspecao, REFERENCIAS_INSPECAO, erros);

		StubAcervo.Registro oae = acervo.oaeDaInspecao(usuario.cpf, inspecao);
		Set<Long> elementosOae = new LinkedHashSet<Long>();
		if (oae == null) {
			erros.add("OAE da inspeção não encontrada (idOAE = " + inspecao.valor("idOAE") + ", idOriginalOAE = "
					+ inspecao.valor("idOriginalOAE") + ").");
		} else {
			elementosOae.addAll(StubAcervo.ids(oae.dados.nos("elementosOAE")));
			if (oae.idOriginal != null && acervo.oaesOriginais.containsKey(oae.idOriginal)) {
				elementosOae.addAll(StubAcervo.ids(acervo.oaesOriginais.get(oae.idOriginal).dados.nos("elementosOAE")));
			}
		}
		for (NoXml elemento : inspecao.nos("elementosInspecionados")) {
			if (oae != null && !elementosOae.contains(elemento.longo("idElementoOAE"))) {
				erros.add("Elemento não encontrado na OAE: idElementoOAE = " + elemento.valor("idElementoOAE") + ".");
			}
			for (NoXml insuficiencia : elemento.nos("insuficienciasElemento")) {
				conferir(insuficiencia, REFERENCIAS_INSUFICIENCIA, erros);
			}
			for (NoXml dano : elemento.nos("danosElemento")) {
				conferir(dano, REFERENCIAS_DANO, erros);
				if (dano.valor("idDano") == null) {
					erros.add("Dano não informado em danosElemento.");
				}
			}
		}

		Long id = StubAcervo.positivo(inspecao.longo("idInspecaoInspetor"));
		Long idOriginal = StubAcervo.positivo(inspecao.longo("idInspecaoOriginal"));
		StubAcervo.Registro registro = null;
		if (id != null) {
			registro = acervo.copia(acervo.inspecoes, usuario.cpf, id);
			if (registro == null) {
				erros.add("Inspeção " + id + " não encontrada para este usuário.");
			}
		} else if (idOriginal != null) {
			StubAcervo.Registro original = acervo.inspecoesOriginais.get(idOriginal);
			if (original == null) {
				erros.add("Inspeção original " + idOriginal + " não encontrada.");
			} else {
				registro = acervo.copiaDaOriginal(acervo.inspecoes, usuario.cpf, idOriginal);
				if (registro == null && erros.isEmpty()) {
					registro = acervo.novaInspecao(usuario.cpf, idOriginal, original.codigoIntegracao);
				}
			}
		} else if (erros.isEmpty()) {
			registro = acervo.novaInspecao(usuario.cpf, null, null);
		}
		if (!erros.isEmpty()) {
			for (String texto : erros) {
				erro(resposta, texto);
			}
			return;
		}

		NoXml dados = StubAcervo.semMeta(inspecao, StubAcervo.META_INSPECAO);
		if (dados.valor("nomeInspetor") == null) {
			dados.def("nomeInspetor", usuario.nome);
		}
		List<NoXml> elementosGuardados = registro.dados.nos("elementosInspecionados");
		Set<Long> insuficienciasGuardadas = new LinkedHashSet<Long>();
		Set<Long> danosGuardados = new LinkedHashSet<Long>();
		for (NoXml elemento : elementosGuardados) {
			insuficienciasGuardadas.addAll(StubAcervo.ids(elemento.nos("insuficienciasElemento")));
			danosGuardados.addAll(StubAcervo.ids(elemento.nos("danosElemento")));
		}
		List<NoXml> elementos = dados.nos("elementosInspecionados");
		acervo.atribuirIds(elementos, StubAcervo.ids(elementosGuardados));
		List<NoXml> insuficiencias = new ArrayList<NoXml>();
		List<NoXml> danos = new ArrayList<NoXml>();
		for (NoXml elemento : elementos) {
			insuficiencias.addAll(elemento.nos("insuficienciasElemento"));
			danos.addAll(elemento.nos("danosElemento"));
		}
		acervo.atribuirIds(insuficiencias, insuficienciasGuardadas);
		acervo.atribuirIds(danos, danosGuardados);
		acervo.registrarMensagem(registro, inspecao.no("mensagemAtual"), liberar, usuario.nome);
		registro.dados = dados;
		registro.situacao = liberar ? 2 : 1;
		registro.alterado = System.currentTimeMillis();
		acervo.guardar(registro);
		resposta.def("inspecao", acervo.inspecaoWS(registro));
	}

	/** Cada campo de referência informado deve existir na sua tabela. */
	private void conferir(NoXml registro, String[][] referencias, List<String> erros) {
		for (String[] referencia : referencias) {
			String valor = registro.valor(referencia[0]);
			if (valor != null && servidor.dados.buscar(referencia[1], valor) == null) {
				erros.add("Referência inexistente: " + referencia[0] + " = " + valor + ".");
			}
		}
	}
}
