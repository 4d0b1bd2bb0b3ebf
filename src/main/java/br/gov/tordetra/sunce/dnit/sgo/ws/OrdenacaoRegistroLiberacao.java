/*
 * Builds, once at class load, a table that maps each header column id of the release table to a
 * pair of comparators for RegistroEnvio, and hands them out for sorting the list. Each pair holds
 * the ascending comparator at index 0 and the descending one, the same comparison negated, at
 * index 1. getOrdem looks up the pair by column id and picks one by the crescente flag. For ids
 * with no entry it falls back to DEFAULT_COMPARATOR, the descending tipo order, which
 * getDecrescenteByTipo also returns.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws;

import android.util.SparseArray;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.util.GenericComparator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Classe utilitaria responsável pela ordenação da lista de registros da tabela de liberação.
 * 
 * @see {@link RegistroEnvio}
 */
public class OrdenacaoRegistroLiberacao {
	
	/**
	 * Keyed by the int view id of a header column. Every list put here has exactly two elements,
	 * ascending then descending, which getOrdem relies on when it indexes 0 or 1.
	 */
	private static final SparseArray<List<Comparator<RegistroEnvio>>> comparators = new SparseArray<>();
	/**
	 * Final but assigned only at the end of the static block, once the tipo entry exists;
	 * getDecrescenteByTipo returns this same instance.
	 */
	public final static Comparator<RegistroEnvio> DEFAULT_COMPARATOR;
	
	static {
		comparators.put(R.id.tvw_lista_oae_table_cab_row_lib_tipo, Arrays.asList(new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				// Compares the enum constant names as text, so types sort alphabetically by name
				// rather than by declaration order.
				return GenericComparator.comparar(lhs.getTipo().name(), rhs.getTipo().name());
			}
		}, new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getTipo().name(), rhs.getTipo().name()) * -1;
			}
		}));

		comparators.put(R.id.tvw_lista_oae_table_cab_row_lib_data_inspecao, Arrays.asList(new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getDataInspecao(), rhs.getDataInspecao());
			}
		}, new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getDataInspecao(), rhs.getDataInspecao()) * -1;
			}
		}));

		comparators.put(R.id.tvw_lista_oae_table_cab_row_lib_km, Arrays.asList(new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				// Km is held as text, so it is parsed to BigDecimal to sort numerically: "9" comes
				// before "10.5", where a text comparison would put "10.5" first. A null km counts
				// as 0. A km that is not a decimal number makes the BigDecimal constructor throw
				// NumberFormatException during the sort.
				return GenericComparator.comparar( new BigDecimal(lhs.getKm() == null ? "0" : lhs.getKm()), new BigDecimal(rhs.getKm() == null ? "0" : rhs.getKm())  );
			}
		}, new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar( new BigDecimal(lhs.getKm() == null ? "0" : lhs.getKm()), new BigDecimal(rhs.getKm()  == null ? "0" : rhs.getKm()) ) * -1;
			}
		}));		
		
		comparators.put(R.id.tvw_lista_oae_table_cab_row_lib_rodovia, Arrays.asList(new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getVia(), rhs.getVia());
			}
		}, new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getVia(), rhs.getVia()) * -1;
			}
		}));

		comparators.put(R.id.tvw_lista_oae_table_cab_row_lib_cod_integracao, Arrays.asList(new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getCodigoIntegracao(), rhs.getCodigoIntegracao());
			}
		}, new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getCodigoIntegracao(), rhs.getCodigoIntegracao()) * -1;
			}
		}));

		comparators.put(R.id.tvw_lista_oae_table_cab_row_lib_nome, Arrays.asList(new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getIdentificacao(), rhs.getIdentificacao());
			}
		}, new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getIdentificacao(), rhs.getIdentificacao()) * -1;
			}
		}));

		comparators.put(R.id.tvw_lista_oae_table_cab_row_lib_uf, Arrays.asList(new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getUf(), rhs.getUf());
			}
		}, new Comparator<RegistroEnvio>() {
			@Override
			public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
				return GenericComparator.comparar(lhs.getUf(), rhs.getUf()) * -1;
			}
		}));

		// Index 1 is the descending comparator of the tipo pair. This line must stay after that
		// put, or get would return null and the static block would throw.
		DEFAULT_COMPARATOR = comparators.get(R.id.tvw_lista_oae_table_cab_row_lib_tipo).get(1);
	}

	/**
	 * Retorna comparator de ordenação de acordo com a ordem (crescente/decrescente) e id da coluna do cabecalho
	 * 
	 * @param idColunaCabecalho {@link R.id}
	 * @param crescente
	 * @return {@link Comparator<RegistroEnvio>}
	 */
	public static Comparator<RegistroEnvio> getOrdem(int idColunaCabecalho, boolean crescente){
		// SparseArray.get returns null for an id that was never put, such as a column with no sort
		// defined here.
		List<Comparator<RegistroEnvio>> lista = comparators.get(idColunaCabecalho);
		return (null == lista) ? DEFAULT_COMPARATOR : lista.get(crescente ? 0 : 1);
	}
	
	/**
	 * Retorna o comparator padrao para a listagem (decrescente)
	 * @return {@link Comparator<RegistroEnvio>}
	 */
	public static Comparator<RegistroEnvio> getDecrescenteByTipo(){
		return getOrdem(R.id.tvw_lista_oae_table_cab_row_lib_tipo, false);
	}
	
}
