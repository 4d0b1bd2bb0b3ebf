/*
 * Monitoring-type lookup entry that also acts as an Item, labelled by its descricao.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;
import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Item;

/**
 * Representa o domínio de tipo de monitoramento.
 * 
 *
 */
public class TipoMonitoramento extends AbstractTipoSimples implements Item {

	public static final String TABELA = "TB_TIPO_MONITORAMENTO";

	private static final long serialVersionUID = 1L;

	public TipoMonitoramento() {

		/**
		 * Construtor padrao.
		 */

	}

	public TipoMonitoramento(final Long codigo) {
		super(codigo, null, null);
	}

	/**
	 * Takes sigla before descricao but passes them to the superclass as descricao, sigla, to match
	 * that constructor's parameter order.
	 */
	public TipoMonitoramento(final Long codigo, final String sigla, final String descricao) {
		super(codigo, descricao, sigla);
	}

	/**
	 * Leaves codigo null, so this entry equals any other entry that lacks a codigo.
	 */
	public TipoMonitoramento(final String descricao) {
		setDescricao(descricao);
	}

	@Override
	public String getLabel() {
		return getDescricao();
	}

}
