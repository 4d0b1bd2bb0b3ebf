/*
 * A runtime exception for send failures that carries a list of error messages. The message-only
 * constructor also adds its message to that list.
 */
package br.gov.tordetra.sunce.dnit.sgo.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * Exceção para envio.
 */
public class EnvioException extends SGORuntimeException {

    private static final long serialVersionUID = 1L;

    private List<String> errosEnvio = new ArrayList<String>();

    /**
     * Construtor com mensagem.
     */
    public EnvioException(String mensagem) {
        super(mensagem);
        this.errosEnvio.add(mensagem);
    }

    /**
     * Construtor com lista de erros.
     */
    public EnvioException(List<String> errosEnvio) {
        // No message is set here, so getMessage() returns null. The entries are copied into this
        // exception's own list.
        super();
        this.errosEnvio.addAll(errosEnvio);
    }

    /**
     * @return the errosEnvio
     */
    public List<String> getErrosEnvio() {
        // Returns the internal list itself, so a caller can change it.
        return this.errosEnvio;
    }

}
