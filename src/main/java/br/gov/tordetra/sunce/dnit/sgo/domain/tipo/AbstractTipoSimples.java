package br.gov.tordetra.sunce.dnit.sgo.domain.tipo;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * Essa classe abstrata encapsula o comportamento e métodos úteis a todas as classes de tabelas simples do banco de
 * dados. As classes filhas, correspondentes às tabelas, devem ter um construtor padrão e devem ser Serializable.
 * 
 *
 */
@SuppressLint("DefaultLocale")
public abstract class AbstractTipoSimples implements TipoSimples, Serializable {

	private Long codigo;
	private String descricao;
	private String sigla;

	protected AbstractTipoSimples() {
		/**
		 * Construtor padrao ativo para ser necessario as classes filha...
		 */
	}

	protected AbstractTipoSimples(final Long codigo, final String descricao, final String sigla) {
		super();
		this.codigo = codigo;
		this.descricao = descricao;
		this.sigla = sigla;
	}

	@Override
	public Long getCodigo() {
		return codigo;
	}

	/**
	 * Takes a primitive, so codigo cannot be set back to null through this setter.
	 */
	public void setCodigo(final long codigo) {
		this.codigo = codigo;
	}

	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}

	public void setSigla(final String sigla) {
		this.sigla = sigla;
	}

	@Override
	public String getDescricao() {
		return descricao;
	}

	@Override
	public String getSigla() {
		return sigla;
	}

	@Override
	public String getCodigoSigla() {
		// %2d pads to two places: codigo 5 and sigla AB give " 5 - AB". A null codigo prints as
		// null.
		return String.format("%2d - %s", codigo, sigla);
	}

	@Override
	public String getCodigoDescricao() {
		return String.format("%2d - %s", codigo, descricao);
	}

	@Override
	public String getSiglaDescricao() {
		return String.format("%s - %s", sigla, descricao);
	}

	/**
	 * Equal when codigo matches, with null matching null. Instances of different subclasses with
	 * the same codigo are equal too.
	 */
	@Override
	public boolean equals(final Object o) {
		boolean igual;
		if (o instanceof AbstractTipoSimples) {
			AbstractTipoSimples outro = (AbstractTipoSimples) o;
			igual = codigo == null ? outro.codigo == null : codigo.equals(outro.codigo);
		} else {
			igual = false;
		}
		return igual;
	}

	@Override
	public int hashCode() {
		return codigo == null ? 0 : codigo.hashCode();
	}

	@Override
	public String toString() {
		// Reads the field directly, so composite types override this to show their derived code.
		return getClass().getSimpleName() + "<codigo=" + codigo + ", descricao=" + descricao + ", sigla=" + sigla + ">";
	}
}
