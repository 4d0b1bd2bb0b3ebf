package br.gov.tordetra.sunce.dnit.sgo.exception;

/**
 * Exceção para download ou carga dos dados.
 */
public class CargaException extends SGORuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Construtor com causa.
     */
    public CargaException(Throwable throwable) {
        // Through the superclass the cause is set with initCause, so getMessage() is null.
        super(throwable);
    }

    /**
     * Construtor com mensagem.
     */
    public CargaException(String mensagem) {
        super(mensagem);
    }

    public CargaException(Exception exception, Integer idMessage) {
        // The superclass takes idMessage first, hence the swapped order.
        super(idMessage, exception);
    }

}
