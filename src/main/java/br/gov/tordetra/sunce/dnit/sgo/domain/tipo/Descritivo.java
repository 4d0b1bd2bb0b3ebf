package br.gov.tordetra.sunce.dnit.sgo.domain.tipo;

/**
 * Interface Descritivo a descrever em cada lugar.
 * 
 *
 */
public interface Descritivo {
	/**
	 * Retorna a descricao.
	 * 
	 * @return descricao em forma de string.
	 */
	String getDescricao();
}
