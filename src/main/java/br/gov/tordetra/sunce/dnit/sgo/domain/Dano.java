package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;
import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Item;

/**
 * Representa o domínio de tipo de dano (TB_DANO) que pode ser registrado num elemento
 * inspecionado. codigo e descricao são herdados.
 *
 */
public class Dano extends AbstractTipoSimples implements Item {

	public static final String TABELA = "TB_DANO";

	private static final long serialVersionUID = 1L;

	private Integer numero;

	private UnidadeMedida unidadeMedida;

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
	 * Ajusta o número do dano.
	 * 
	 * @param numero
	 *            o número a ser ajustado.
	 */
	public void setNumero(final Integer numero) {
		this.numero = numero;
	}

	/**
	 * Retorna a unidade de medida do dano.
	 * 
	 * @return a unidade de medida.
	 */
	public UnidadeMedida getUnidadeMedida() {
		return unidadeMedida;
	}

	/**
	 * Ajusta a unidade de medida do dano.
	 * 
	 * @param unidadeMedida
	 *            a unidade de medida a ser ajustada.
	 */
	public void setUnidadeMedida(final UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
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
