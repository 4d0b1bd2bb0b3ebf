/*
 * Simple lookup type for TB_TIPO_TREM, inheriting codigo, sigla, descricao and equality from
 * AbstractTipoSimples.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;

public class TipoTrem extends AbstractTipoSimples {

	public static final String TABELA = "TB_TIPO_TREM";

	private static final long serialVersionUID = 1L;

}
