package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;
import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Item;

/**
 * Representa o domínio de insuficiência estrutural (TB_INSUFICIENCIA_ESTRUTURAL) que pode ser
 * registrada num elemento inspecionado. codigo e descricao são herdados.
 *
 */
public class InsuficienciaEstrutural extends AbstractTipoSimples implements Item {

	public static final String TABELA = "TB_INSUFICIENCIA_ESTRUTURAL";

	private static final long serialVersionUID = 1L;

	private Integer numero;

	public InsuficienciaEstrutural() {

		/**
		 * Construtor padrao.
		 */

	}

	public InsuficienciaEstrutural(final Long codigo, final Integer numero, final String descricao) {
		super(codigo, descricao, null);
		this.numero = numero;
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
	 * Ajusta o número da insuficiência.
	 * 
	 * @param numero
	 *            o número a ser ajustado.
	 */
	public void setNumero(final Integer numero) {
		this.numero = numero;
	}

	/**
	 * Coerente com equals herdado, que compara apenas o codigo.
	 */
	@Override
	public int hashCode() {
		return getCodigo() == null ? 0 : getCodigo().hashCode();
	}

	/**
	 * "numero - descricao", ou só a descrição quando não há número.
	 */
	@Override
	public String getLabel() {
		return numero == null ? getDescricao() : numero + " - " + getDescricao();
	}

}
