/*
 * A serializable type with no fields or behaviour beyond its table-name constant.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import java.io.Serializable;

public class FuncaoElemento implements Serializable {

	public static final String TABELA = "TB_FUNCAO_ELEMENTO";
	
	private static final long serialVersionUID = 1L;

}
