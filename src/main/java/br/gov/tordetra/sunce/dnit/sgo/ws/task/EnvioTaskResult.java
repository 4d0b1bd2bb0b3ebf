package br.gov.tordetra.sunce.dnit.sgo.ws.task;

import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import java.util.List;

/**
 * Encapsula os dados a serem utilizados para atualizar a interface
 * e informar o resultado do envio de dados ao usuario.
 * 
 */
public final class EnvioTaskResult {
	
	/**
	 * This flag defaults to false and is set apart from the constructor. The list and counts come
	 * from the constructor.
	 */
	boolean taskCancelada;
	private List<RegistroEnvio> registros;
	int successCount;
	int errorCount;

	public EnvioTaskResult(List<RegistroEnvio> registros, int successCount, int errorCount){
		// The list is kept as passed, not copied, so later changes to it show here.
		this.registros = registros;
		this.successCount = successCount;
		this.errorCount = errorCount;
	}
	
	public List<RegistroEnvio> getRegistros() {
		return registros;
	}

	public int getSuccessCount() {
		return successCount;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public boolean isTaskCancelada() {
		return taskCancelada;
	}

	public void setTaskCancelada(boolean taskCancelada) {
		this.taskCancelada = taskCancelada;
	}
	
	
}
