/*
 * String helpers for quoting SQL literals, joining Long lists, testing for emptiness, left
 * zero-padding and mapping empty values to null or a default.
 */
package br.gov.tordetra.sunce.dnit.sgo.util;

import java.util.List;

public class StringUtil {

	public static String prepareToInsert(final String valor) {
		final StringBuilder texto = new StringBuilder();
		texto.append("'");
		// Each single quote is doubled inside the literal, so d'agua becomes 'd''agua'. A null
		// value throws.
		texto.append(valor.replace("'", "''"));
		texto.append("'");
		return texto.toString();
	}

	public static final String EMPTY = "";

	public static String listToString(final List<Long> lista) {
		final StringBuffer listaStr = new StringBuffer();

		for (final Long str : lista) {
			// A separator goes before every element except the first, so [1, 2, 3] gives "1, 2,
			// 3". A null element throws.
			if (listaStr.toString().equals(EMPTY)) {
				listaStr.append(str.toString());
			} else {
				listaStr.append(", ").append(str.toString());
			}
		}
		return listaStr.toString();
	}

	public static boolean isEmpty(final String valor) {
		return valor == null || valor.isEmpty();
	}

	public static String completarComZerosEsquerda(String valor, final int numCaracteresTotal) {
		// Strings longer than the target are returned unchanged. Example: "42" with 5 gives
		// "00042".
		if (valor.length() != numCaracteresTotal) {
			String retorno = String.valueOf(valor);
			String numCaracteres = retorno;
			for (int i = numCaracteres.length(); i < numCaracteresTotal; i++) {
				retorno = "0" + retorno;
			}
			valor = retorno;
		}
		return valor;
	}

	public static String safeNull(Object value) {
		return value == null ? null : value.toString();
	}
	
	public static String safeNull(String value) {
		// Unlike safeNull(Object), which keeps "", this overload maps "" to null. Overloads are
		// chosen by static type, so only String-typed arguments come here.
		return StringUtil.isEmpty(value) ? null : value;
	}
	
	public static String safeDefault(String value, String defaultValue) {
		return !StringUtil.isEmpty(value) ? value : defaultValue;
	}

}
