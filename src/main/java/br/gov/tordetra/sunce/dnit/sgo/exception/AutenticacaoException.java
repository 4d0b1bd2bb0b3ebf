package br.gov.tordetra.sunce.dnit.sgo.exception;

/**
 * Exceção para indicar algum problema na autenticação do aplicativo.
 */
public class AutenticacaoException extends SGORuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked; idMessage stays null with this constructor.
     */
    public AutenticacaoException(String msg) {
        super(msg);
    }

}
