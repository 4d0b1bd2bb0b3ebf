package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;

/**
 * Representa o domínio tipo de Administração do DNIT.
 * 
 *
 */
public class TipoAdministracao extends AbstractTipoSimples {

	/**
	 * Table name; instances compare equal by codigo, as AbstractTipoSimples defines.
	 */
	public static final String TABELA = "TB_TIPO_ADMINISTRACAO";

	private static final long serialVersionUID = 1L;
}
