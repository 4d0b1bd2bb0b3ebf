/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

/**
 * AppService: registrarDispositivo, autenticar e verificarAtualizacao (sem token).
 */
final class AppServiceStub extends ServicoStub {

	static final String MSG_USUARIO_SENHA = "Usuário ou senha inválidos.";

	AppServiceStub(StubServer servidor) {
		super(servidor);
	}

	@Override
	NoXml executar(String operacao, NoXml parametros) {
		if ("registrarDispositivo".equals(operacao)) {
			return registrarDispositivo(parametros);
		} else if ("autenticar".equals(operacao)) {
			return autenticar(parametros);
		} else if ("verificarAtualizacao".equals(operacao)) {
			return verificarAtualizacao(parametros);
		}
		throw operacaoDesconhecida(operacao);
	}

	private NoXml registrarDispositivo(NoXml parametros) {
		NoXml resposta = resposta();
		StubData.Usuario usuario = servidor.seguranca.autenticar(parametros.no("usuario"));
		String idDispositivo = parametros.valor("idDispositivo");
		if (usuario == null) {
			return erro(resposta, MSG_USUARIO_SENHA);
		}
		if (idDispositivo == null) {
			return erro(resposta, "Identificação do dispositivo não informada.");
		}
		String chave = servidor.seguranca.registrarDispositivo(usuario.cpf, idDispositivo);
		resposta.def("token", servidor.seguranca.emitirToken(usuario, idDispositivo));
		resposta.def("nomeUsuario", usuario.nome);
		resposta.def("chave", chave);
		return resposta;
	}

	private NoXml autenticar(NoXml parametros) {
		NoXml resposta = resposta();
		StubData.Usuario usuario = servidor.seguranca.autenticar(parametros.no("usuario"));
		String idDispositivo = parametros.valor("idDispositivo");
		if (usuario == null) {
			return erro(resposta, MSG_USUARIO_SENHA);
		}
		if (idDispositivo == null || servidor.seguranca.chave(usuario.cpf, idDispositivo) == null) {
			return erro(resposta, "Dispositivo não registrado para este usuário.");
		}
		if (!servidor.seguranca.assinaturaValida(usuario.cpf, idDispositivo, parametros.valor("assinatura"),
				parametros.valor("dataHora"))) {
			return erro(resposta, "Assinatura inválida.");
		}
		resposta.def("token", servidor.seguranca.emitirToken(usuario, idDispositivo));
		resposta.def("nomeUsuario", usuario.nome);
		return resposta;
	}

	private NoXml verificarAtualizacao(NoXml parametros) {
		NoXml resposta = resposta();
		String versao = parametros.valor("versaoApp");
		resposta.def("atualizado", String.valueOf(servidor.dados.getVersaoApp().equals(versao)));
		resposta.def("url", servidor.dados.getUrlApk());
		return resposta;
	}
}
