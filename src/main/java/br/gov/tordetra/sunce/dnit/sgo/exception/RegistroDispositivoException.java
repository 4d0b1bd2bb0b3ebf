package br.gov.tordetra.sunce.dnit.sgo.exception;

/**
 * Exceção para indicar algum problema no registro do aplicativo.
 */
public class RegistroDispositivoException extends SGORuntimeException {

    private static final long serialVersionUID = 1L;

    public RegistroDispositivoException(String msg) {
        // Unchecked; idMessage stays null with this constructor.
        super(msg);
    }

}
