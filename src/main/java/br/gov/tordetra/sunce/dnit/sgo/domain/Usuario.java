package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

/**
 * 
 * Usuário do aplicativo. Na tabela TB_USUARIO ficam apenas o CPF e a chave do dispositivo
 * registrado; o token, o nome e a senha só existem em memória durante a sessão.
 *
 */
public class Usuario implements Serializable {

	public static final String TABELA = "TB_USUARIO";
	private static final long serialVersionUID = 1L;

	private String cpf;
	/**
	 * Hash MD5 da senha; limpo após a autenticação.
	 */
	private String senha;
	private String chave;
	private String token;
	private String nome;

	/**
	 * Retorna o CPF do usuário.
	 * 
	 * @return o CPF.
	 */
	public String getCpf() {
		return cpf;
	}

	/**
	 * Ajusta o CPF do usuário.
	 * 
	 * @param cpf
	 *            o CPF a ser ajustado.
	 */
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	/**
	 * Retorna a senha (hash) do usuário.
	 * 
	 * @return a senha.
	 */
	public String getSenha() {
		return senha;
	}

	/**
	 * Ajusta a senha (hash) do usuário.
	 * 
	 * @param senha
	 *            a senha a ser ajustada.
	 */
	public void setSenha(String senha) {
		this.senha = senha;
	}

	/**
	 * Retorna a chave do dispositivo registrada para o usuário.
	 * 
	 * @return a chave.
	 */
	public String getChave() {
		return chave;
	}

	/**
	 * Ajusta a chave do dispositivo registrada para o usuário.
	 * 
	 * @param chave
	 *            a chave a ser ajustada.
	 */
	public void setChave(String chave) {
		this.chave = chave;
	}

	/**
	 * Retorna o token da sessão.
	 * 
	 * @return o token.
	 */
	public String getToken() {
		return token;
	}

	/**
	 * Ajusta o token da sessão.
	 * 
	 * @param token
	 *            o token a ser ajustado.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Retorna o nome do usuário.
	 * 
	 * @return o nome.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Ajusta o nome do usuário.
	 * 
	 * @param nome
	 *            o nome a ser ajustado.
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

}
