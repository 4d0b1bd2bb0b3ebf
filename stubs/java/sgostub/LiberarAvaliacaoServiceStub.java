/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

/**
 * LiberarAvaliacaoService: liberarOAE(oaeId, mensagem) e liberarInspecao(inspecaoId, mensagem).
 * O registro deve ser do usuário; a situação passa a 2 e a mensagem fica guardada (mensagemId).
 */
final class LiberarAvaliacaoServiceStub extends ServicoStub {

	LiberarAvaliacaoServiceStub(StubServer servidor) {
		super(servidor);
	}

	@Override
	NoXml executar(String operacao, NoXml parametros) {
		boolean oae = "liberarOAE".equals(operacao);
		if (!oae && !"liberarInspecao".equals(operacao)) {
			throw operacaoDesconhecida(operacao);
		}
		NoXml resposta = resposta();
		StubSeguranca.Sessao sessao = autorizar(parametros, resposta);
		if (sessao == null) {
			return resposta;
		}
		StubAcervo acervo = servidor.acervo;
		Long id = parametros.longo(oae ? "oaeId" : "inspecaoId");
		StubAcervo.Registro registro = acervo.copia(oae ? acervo.oaes : acervo.inspecoes, sessao.usuario.cpf, id);
		if (registro == null) {
			return erro(resposta, (oae ? "OAE" : "Inspeção") + " não encontrada para liberação"
					+ (id == null ? ": envie o registro antes de liberá-lo." : " (id " + id + ")."));
		}
		registro.situacao = 2;
		Long mensagemId = acervo.registrarMensagem(registro, parametros.no("mensagem"), true, sessao.usuario.nome);
		registro.alterado = System.currentTimeMillis();
		resposta.def("mensagemId", mensagemId);
		return resposta;
	}
}
