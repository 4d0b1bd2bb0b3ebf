/*
 * Lookup type for special aspects, stored in table TB_ASPECTO_ESPECIAL and identified only by its
 * code.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;

public class AspectoEspecial extends AbstractTipoSimples {
	
	private static final long serialVersionUID = -2593189963553070190L;

	public static final String TABELA = "TB_ASPECTO_ESPECIAL";

	public AspectoEspecial() {
		super();
	}
	
	public AspectoEspecial(Long codigo) {
		setCodigo(codigo);
	}

	public AspectoEspecial(int codigo, String descricao, String sigla) {
		super(Long.valueOf(codigo), descricao, sigla);
	}
	
	/**
	 * The hash uses only the code: code 5 gives 31 * 1 + 5 = 36, and a null code gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getCodigo() == null) ? 0 : getCodigo().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Accepts any AbstractTipoSimples subclass, so an instance equals another simple type that
		// has the same code.
		if (!(obj instanceof AbstractTipoSimples))
			return false;
		AbstractTipoSimples other = (AbstractTipoSimples) obj;
		if (getCodigo() == null) {
			if (other.getCodigo() != null)
				return false;
		} else if (!getCodigo().equals(other.getCodigo()))
			return false;
		return true;
	}

}
