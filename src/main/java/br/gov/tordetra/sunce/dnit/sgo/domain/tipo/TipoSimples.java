package br.gov.tordetra.sunce.dnit.sgo.domain.tipo;

/**
 * 
 * Essa interface representa uma abstração de dados de uma tabela simples do banco de dados: codigo, sigla e
 * descricao.
 * 
 * 
 * @see TipoComposto
 */
public interface TipoSimples {

	/**
	 * May be null; AbstractTipoComposto derives it from its primary and secondary codes.
	 */
	public Long getCodigo();

	public String getSigla();
	
	public String getDescricao();

	/**
	 * 
	 * Retorna o codigo + sigla.
	 * 
	 * @return codigo + sigla.
	 */
	public String getCodigoSigla();

	/**
	 * 
	 * Retornar o codigo + descricao.
	 * 
	 * @return codigo + descricao.
	 */
	public String getCodigoDescricao();

	/**
	 * 
	 * Retornar a sigla + descricao.
	 * 
	 * @return sigla + descricao.
	 */	
	public String getSiglaDescricao();

}
