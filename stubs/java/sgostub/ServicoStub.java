/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Base dos serviços: monta a resposta (isSessaoExpirada, erros) e confere token e assinatura dos
 * argumentos comuns (assinatura, dataHora, token, versaoApp).
 */
abstract class ServicoStub {

	protected final StubServer servidor;

	ServicoStub(StubServer servidor) {
		this.servidor = servidor;
	}

	/**
	 * Executa a operação e devolve o conteúdo do elemento return. Operação desconhecida lança
	 * IllegalArgumentException (vira SOAP Fault).
	 */
	abstract NoXml executar(String operacao, NoXml parametros);

	static NoXml resposta() {
		return new NoXml().def("isSessaoExpirada", "false");
	}

	static NoXml erro(NoXml resposta, String descricao) {
		resposta.add("erros", new NoXml().def("descricao", descricao));
		return resposta;
	}

	static IllegalArgumentException operacaoDesconhecida(String operacao) {
		return new IllegalArgumentException("Operação desconhecida: " + operacao);
	}

	/**
	 * Token desconhecido ou vencido marca isSessaoExpirada; assinatura que não confere com a chave
	 * do dispositivo do token gera erro. Devolve a sessão quando tudo confere, senão null.
	 */
	StubSeguranca.Sessao autorizar(NoXml parametros, NoXml resposta) {
		StubSeguranca.Sessao sessao = servidor.seguranca.sessao(parametros.valor("token"));
		if (sessao == null) {
			resposta.def("isSessaoExpirada", "true");
			return null;
		}
		if (!servidor.seguranca.assinaturaValida(sessao.usuario.cpf, sessao.idDispositivo,
				parametros.valor("assinatura"), parametros.valor("dataHora"))) {
			erro(resposta, "Assinatura inválida.");
			return null;
		}
		return sessao;
	}

	/** "dd/MM/yyyy HH:mm:ss" no fuso padrão em milissegundos; ausente ou inválida = null. */
	static Long lerData(String data) {
		if (data == null || data.trim().isEmpty()) {
			return null;
		}
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		formato.setLenient(false);
		try {
			return formato.parse(data.trim()).getTime();
		} catch (ParseException e) {
			return null;
		}
	}
}
