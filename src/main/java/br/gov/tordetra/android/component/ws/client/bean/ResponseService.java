package br.gov.tordetra.android.component.ws.client.bean;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base das respostas dos servicos. Guarda os erros devolvidos pelo servidor (elementos "erros") e a
 * excecao que impediu a chamada, se houve; qualquer um dos dois torna hasError verdadeiro.
 */
@SOAPObject
public class ResponseService implements Serializable {

	private static final long serialVersionUID = 1L;

	@SOAPProperty(name="erros")
	private List<ErroService> erros;

	/**
	 * Nao e serializada: apos desserializar, a resposta guarda apenas os erros do servidor.
	 */
	private transient Throwable exception;

	public ResponseService() {
	}

	/**
	 * Registra a excecao que impediu a chamada; a partir dai a resposta tem erro.
	 */
	public void setException(Throwable exception) {
		this.exception = exception;
	}

	/**
	 * Acrescenta um erro com a descricao informada (por exemplo, o texto de uma falha SOAP).
	 */
	public void addErro(String descricao) {
		if (erros == null) {
			erros = new ArrayList<ErroService>();
		}
		erros.add(new ErroService(descricao));
	}

	public boolean hasError() {
		return exception != null || (erros != null && !erros.isEmpty());
	}

	/**
	 * Erros do servidor seguidos, se houver, de um erro com a mensagem da excecao (ou o nome da sua
	 * classe, quando nao ha mensagem). Nunca nulo.
	 */
	public List<ErroService> getErrors() {
		List<ErroService> errors = new ArrayList<ErroService>();
		if (erros != null) {
			errors.addAll(erros);
		}
		if (exception != null) {
			String mensagem = exception.getMessage();
			errors.add(new ErroService(mensagem != null ? mensagem : exception.getClass().getName()));
		}
		return errors;
	}

	/**
	 * Descricoes de getErrors, uma por linha; vazio quando nao ha erro.
	 */
	public String getErrorsString() {
		StringBuilder texto = new StringBuilder();
		for (ErroService erro : getErrors()) {
			if (texto.length() > 0) {
				texto.append('\n');
			}
			texto.append(erro.getDescricao());
		}
		return texto.toString();
	}

}
