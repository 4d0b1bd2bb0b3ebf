package br.gov.tordetra.sunce.dnit.sgo.security;

import br.gov.tordetra.sunce.dnit.sgo.domain.Usuario;

/**
 * Guarda o usuário autenticado durante a execução do aplicativo. A sessão termina com
 * {@code setUsuario(null)}, por exemplo quando o servidor informa sessão expirada.
 * 
 * É acessada tanto pela interface quanto pelas tarefas em segundo plano.
 */
public final class Seguranca {

	private static final Seguranca INSTANCE = new Seguranca();

	private volatile Usuario usuario;

	private Seguranca() {
		/**
		 * Singleton: use getInstance().
		 */
	}

	public static Seguranca getInstance() {
		return INSTANCE;
	}

	/**
	 * @return o usuário autenticado, ou null se não houver sessão.
	 */
	public Usuario getUsuario() {
		return usuario;
	}

	/**
	 * @param usuario
	 *            o usuário autenticado, ou null para encerrar a sessão.
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * @return verdadeiro se há um usuário autenticado.
	 */
	public boolean isAutenticado() {
		return usuario != null;
	}

}
