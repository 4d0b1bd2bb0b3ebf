/*
 * Base for lookup entries keyed by a primary and secondary code pair instead of the inherited
 * codigo field. getCodigo, equals, hashCode and toString all derive from that pair.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain.tipo;

public abstract class AbstractTipoComposto extends AbstractTipoSimples implements TipoComposto {

	private static final long serialVersionUID = -1790610886868673232L;
	public int codigoPrimario;
	public int codigoSecundario;

	@Override
	public Long getCodigo() {
		// Packs the pair as primario*1000+secundario, so 3 and 7 give 3007; the product is
		// computed in int arithmetic before it is widened to long.
		return (long) ((codigoPrimario * 1000) + codigoSecundario);
	}

	@Override
	public long getCodigoPrimario() {
		return codigoPrimario;
	}

	@Override
	public long getCodigoSecundario() {
		return codigoSecundario;
	}

	@Override
	public boolean equals(Object o) {
		boolean igual = false;
		if (o instanceof AbstractTipoComposto) {
			AbstractTipoComposto outro = (AbstractTipoComposto) o;
			if (codigoPrimario == outro.codigoPrimario && codigoSecundario == outro.codigoSecundario)
				igual = true;
		}
		return igual;
	}

	@Override
	public int hashCode() {
		return 31 * codigoPrimario + codigoSecundario;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "<codigo=" + getCodigo() + ", descricao=" + getDescricao() + ", sigla="
				+ getSigla() + ">";
	}
}
