package br.gov.tordetra.sunce.dnit.sgo.exception;

/**
 * Exceção para indicar que a sessão expirou.
 */
public class SessaoExpiradaException extends SGOException {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setTaskIndex is called. Only the implicit no-arg constructor exists, so message
     * and cause are null.
     */
    private Integer taskIndex;

    /**
     * Retorna o index da task que foi invocada e está aguardando reconexão
     * @return taskIndex
     */
    public Integer getTaskIndex() {
        return this.taskIndex;
    }

    /**
     * Seta o index da task que está aguardando reconexão
     * @param taskIndex Index da task
     */
    public void setTaskIndex(Integer taskIndex) {
        this.taskIndex = taskIndex;
    }

}
