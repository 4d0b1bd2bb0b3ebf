package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;
import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Item;

/**
 * Representa o domínio de causa provável (TB_CAUSA_PROVAVEL) de uma insuficiência estrutural.
 *
 */
public class CausaProvavel extends AbstractTipoSimples implements Item {

	public static final String TABELA = "TB_CAUSA_PROVAVEL";

	private static final long serialVersionUID = 1L;

	public CausaProvavel() {

		/**
		 * Construtor padrao.
		 */

	}

	/**
	 * Recebe a sigla antes da descrição, como TipoMonitoramento.
	 */
	public CausaProvavel(final Long codigo, final String sigla, final String descricao) {
		super(codigo, descricao, sigla);
	}

	/**
	 * Aceita o codigo vindo do banco ou do serviço, que pode ser nulo: nesse caso o codigo não é
	 * alterado (o setter herdado recebe long e não aceitaria nulo).
	 * 
	 * @param codigo
	 *            o codigo a ser ajustado.
	 */
	public void setCodigo(final Long codigo) {
		if (codigo != null) {
			super.setCodigo(codigo.longValue());
		}
	}

	/**
	 * Coerente com equals herdado, que compara apenas o codigo.
	 */
	@Override
	public int hashCode() {
		return getCodigo() == null ? 0 : getCodigo().hashCode();
	}

	@Override
	public String getLabel() {
		return getDescricao();
	}

}
