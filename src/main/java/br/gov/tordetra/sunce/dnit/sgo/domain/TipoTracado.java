/*
 * Simple lookup type for TB_TIPO_TRACADO, with every field and behaviour inherited from
 * AbstractTipoSimples.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;

public class TipoTracado extends AbstractTipoSimples {

	public static final String TABELA = "TB_TIPO_TRACADO";

	private static final long serialVersionUID = 297582661693802634L;

}
