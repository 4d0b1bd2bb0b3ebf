/*
 * Holds two numeric type codes and two short error-kind tags as compile-time constants.
 */
package br.gov.tordetra.sunce.dnit.sgo.util;

public class Constantes {
	public static final int TIPO_ESTRUTURA_MADEIRA = 15;
	public static final int CODIGO_SUBTIPO_UNIDADE_LOCAL = 6;

	public static final String ERRO_WS = "WS";
	public static final String ERRO_BD = "BD";
}
