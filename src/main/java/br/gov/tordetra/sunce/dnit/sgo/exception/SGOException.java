package br.gov.tordetra.sunce.dnit.sgo.exception;

import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;

/**
 * Exceção Checked do SGO.
 */
public class SGOException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Set only by the (Integer, Throwable) constructor; null otherwise.
     */
    private Integer idMessage;

    /**
     * Construtor vazio.
     */
    public SGOException() {
        super();
    }

    /**
     * Construtor com mensagem.
     *
     * @param mensagem mensagem
     */
    public SGOException(String mensagem) {
        super(mensagem);
    }

    /**
     * Construtor com causa.
     *
     * @param throwable causa
     */
    public SGOException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Construtor com causa e mensagem customizada.
     *
     * @param idMessage idMessage
     * @param throwable causa
     */
    public SGOException(Integer idMessage, Throwable throwable) {
        // getMessage() comes from the cause's toString(), not from idMessage.
        super(throwable);
        this.idMessage = idMessage;
    }

    /**
     * Construtor com mensagem e causa.
     *
     * @param mensagem  mensagem
     * @param throwable causa
     */
    public SGOException(String mensagem, Throwable throwable) {
        super(mensagem, throwable);
    }

    /**
     * Retorna o idMessage da exception.
     */
    public Integer getIdMessage() {
        return this.idMessage;
    }

    /**
     * Método responsável por exibir o Stack da exceção.
     * @return Stack da exceção
     */
    public String getStackTraceString() {
        // Gives the trace of the cause, not of this exception. getCause() is null for the empty
        // and message-only constructors.
        return ExceptionUtil.getStackTraceString(getCause());
    }

}
