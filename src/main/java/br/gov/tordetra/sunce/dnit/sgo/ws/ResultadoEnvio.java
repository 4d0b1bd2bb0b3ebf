/*
 * Carries the server's reply to sending one record: the integration code it assigned and any error
 * messages. enviadoComSucesso is true when CollectionUtil finds the error list empty.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws;

import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe DTO(Data Transfer Object) para allocar os dados do retorno do envio de registro no servidor.
 *
 */
public final class ResultadoEnvio implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private List<String > erros;
	private String codigoIntegracao;
	
	/**
	 * Only this constructor creates the error list that addErro and clearErrors write to.
	 */
	public ResultadoEnvio(){
		this.erros = new ArrayList<String>();
	}
	
	public ResultadoEnvio(String codigoIntegracao){
		this.codigoIntegracao = codigoIntegracao;
	}
	
	public boolean enviadoComSucesso(){
		return CollectionUtil.isEmpty(erros);
	}
	
	public void addErro(String msg){
		this.erros.add(msg);
	}
	
	public void addErro(List<String> erros){
		this.erros.addAll(erros);
	}
	
	/**
	 * Returns the live list, so changes made by the caller show up in enviadoComSucesso.
	 */
	public List<String> getErros(){
		return this.erros;
	}
	
	public String getCodigoIntegracao(){
		return codigoIntegracao;
	}
	
	public void clearErrors(){
		this.erros.clear();
	}
	
}
