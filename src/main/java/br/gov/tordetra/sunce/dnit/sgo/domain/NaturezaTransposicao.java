/*
 * Simple lookup type for the TB_NATUREZA_TRANSPOSICAO table, with codigo, descricao, sigla,
 * equality and formatting inherited from AbstractTipoSimples.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;

/**
 * 
 * Dominio que representa a tabela TB_NATUREZA_TRANSPOSICAO
 *
 */
public class NaturezaTransposicao extends AbstractTipoSimples {

	public static final String TABELA = "TB_NATUREZA_TRANSPOSICAO";

	private static final long serialVersionUID = 1L;

}
