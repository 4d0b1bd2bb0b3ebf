package br.gov.tordetra.sunce.dnit.sgo.exception;

import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;

/**
 * Exceção RuntimeException do SGO.
 */
public class SGORuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private Integer idMessage;

    /**
     * Construtor vazio.
     */
    public SGORuntimeException() {
        super();
    }

    /**
     * Construtor com mensagem.
     */
    public SGORuntimeException(String mensagem) {
        super(mensagem);
    }

    /**
     * Construtor com causa.
     */
    public SGORuntimeException(Throwable t) {
        // initCause instead of super(t) leaves getMessage() null rather than the cause's text. Any
        // later initCause call throws IllegalStateException.
        this.initCause(t);
    }

    /**
     * Construtor com idMessage e Exception.
     */
    public SGORuntimeException(Integer idMessage, Throwable throwable) {
        super(throwable);
        this.idMessage = idMessage;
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
        // Gives the trace of the cause, not of this exception.
        return ExceptionUtil.getStackTraceString(getCause());
    }

}
