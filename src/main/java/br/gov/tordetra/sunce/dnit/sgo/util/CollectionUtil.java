package br.gov.tordetra.sunce.dnit.sgo.util;

import java.util.Collection;

public class CollectionUtil {

	/**
	 * Verdadeiro quando a coleção é nula ou não tem elementos.
	 */
	public static boolean isEmpty(final Collection<?> colecao) {
		return colecao == null || colecao.isEmpty();
	}

	/**
	 * Verdadeiro quando o array é nulo ou tem tamanho zero.
	 */
	public static boolean isEmpty(final Object[] array) {
		return array == null || array.length == 0;
	}

}
