/*
 * Simple lookup type for TB_SISTEMA_CONSTRUTIVO, inheriting codigo, sigla, descricao and
 * codigo-based equality from AbstractTipoSimples.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;

/**
 * Representa a tabela TB_SISTEMA_CONSTRUTIVO.
 * 
 *
 */
public class SistemaConstrutivo extends AbstractTipoSimples {

	public static final String TABELA = "TB_SISTEMA_CONSTRUTIVO";

	private static final long serialVersionUID = 1L;

}
