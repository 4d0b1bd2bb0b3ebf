package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;

/**
 * Esta classe representa o domínio de tipo de estrutura de uma OAE.
 * 
 *
 */
public class TipoEstrutura extends AbstractTipoSimples {

	/**
	 * Table name for OAE structure types; fields live in AbstractTipoSimples.
	 */
	public static final String TABELA = "TB_TIPO_ESTRUTURA";

	private static final long serialVersionUID = 1L;

}
