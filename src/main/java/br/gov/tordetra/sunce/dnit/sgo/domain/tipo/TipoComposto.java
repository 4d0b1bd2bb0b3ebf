package br.gov.tordetra.sunce.dnit.sgo.domain.tipo;

/**
 * 
 * Essa interface representa uma abstração de dados de uma tabela composta do banco de dados. Eles possuem 2 códigos
 * complementares, um primario e um secundario, alem da sigla e da descricao.
 *
 *
 * @see TipoSimples
 */
public interface TipoComposto extends TipoSimples {
	/**
	 * 
	 * Retorna o codigo primario.
	 * 
	 * @return codigo primario
	 */
	long getCodigoPrimario();

	/**
	 * 
	 * Retorna o codigo secundario.
	 * 
	 * @return codigo secundario
	 */
	long getCodigoSecundario();
}
