package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;

/**
 * Representa o domínio de condição de estabilidade e de conservação de uma inspeção. A mesma
 * tabela serve às duas avaliações; codigo e descricao são herdados (não há sigla).
 *
 */
public class CondicaoEstabilidadeConservacao extends AbstractTipoSimples {

	public static final String TABELA = "TB_COND_ESTABILIDADE_CONSERVACAO";

	private static final long serialVersionUID = 1L;

	public CondicaoEstabilidadeConservacao() {

		/**
		 * Construtor padrao.
		 */

	}

	public CondicaoEstabilidadeConservacao(final Long codigo, final String descricao) {
		super(codigo, descricao, null);
	}

	/**
	 * Deixa o codigo nulo: usado quando só a descrição é conhecida (consulta de inspeções).
	 */
	public CondicaoEstabilidadeConservacao(final String descricao) {
		setDescricao(descricao);
	}

	/**
	 * Coerente com equals herdado, que compara apenas o codigo.
	 */
	@Override
	public int hashCode() {
		return getCodigo() == null ? 0 : getCodigo().hashCode();
	}

}
