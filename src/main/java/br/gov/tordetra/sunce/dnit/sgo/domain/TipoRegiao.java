/*
 * Simple lookup type for TB_TIPO_REGIAO, with all fields and codigo-based equality inherited from
 * AbstractTipoSimples.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;

/**
 * Domínio que representa a tabela TB_TIPO_REGIAO.
 * 
 *
 */
public class TipoRegiao extends AbstractTipoSimples {

	public static final String TABELA = "TB_TIPO_REGIAO";

	private static final long serialVersionUID = -7639713868628849846L;

}
