/*
 * Maps the view id of each sortable column header in a RegistroWS table to a pair of comparators,
 * ascending at index 0 and descending at index 1. The static block fills the SparseArray once,
 * when the class loads. getOrdem looks up the id and picks by direction, falling back to
 * DEFAULT_COMPARATOR for any id not registered. Each column comparison delegates to
 * GenericComparator.comparar on one getter, and the descending variant negates that result.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws;

import android.util.SparseArray;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.util.GenericComparator;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.RegistroWS;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class OrdenacaoRegistroConsultaSituacao {

	/**
	 * Keyed by header view id; every value is a two-element list in ascending then descending
	 * order, which getOrdem relies on for its index 0 or 1.
	 */
	private static final SparseArray<List<Comparator<RegistroWS>>> comparators = new SparseArray<List<Comparator<RegistroWS>>>();

	/**
	 * Assigned at the end of the static block, after all column entries are in place.
	 */
	public static final Comparator<RegistroWS> DEFAULT_COMPARATOR; 
	
	static {
		
		// A put with an id already present replaces its pair, so each header id holds only the
		// last pair registered for it.
		comparators.put(R.id.tvw_lista_oae_table_cab_row_cons_tipo, 
				Arrays.asList(new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getTipo(), rhs.getTipo());
					}
				}, new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						// Negation reverses the order: if comparar returns 1 for a pair, this
						// returns -1 and the two swap places.
						return GenericComparator.comparar(lhs.getTipo(), rhs.getTipo()) * -1;
					}
				})
		);
		
		comparators.put(R.id.tvw_lista_oae_table_cab_row_cons_cod_integracao, 
				Arrays.asList(new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getCodigoIntegracao(), rhs.getCodigoIntegracao());
					}
				}, new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getCodigoIntegracao(), rhs.getCodigoIntegracao()) * -1;
					}
				})
		);
		
		comparators.put(R.id.tvw_lista_oae_table_cab_row_cons_nome, 
				Arrays.asList(new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getIdentificacao(), rhs.getIdentificacao());
					}
				}, new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getIdentificacao(), rhs.getIdentificacao()) * -1;
					}
				})
		);
		
		comparators.put(R.id.tvw_lista_oae_table_cab_row_cons_rodovia, 
				Arrays.asList(new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getVia(), rhs.getVia());
					}
				}, new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getVia(), rhs.getVia()) * -1;
					}
				})
		);
		
		comparators.put(R.id.tvw_lista_oae_table_cab_row_cons_uf, 
				Arrays.asList(new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getUf(), rhs.getUf());
					}
				}, 
				new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getUf(), rhs.getUf()) * -1;
					}
				})
		);
		
		// Km values are compared as whatever type getKm returns, through the same
		// GenericComparator.comparar call as the other columns.
		comparators.put(R.id.tvw_lista_oae_table_cab_row_cons_km, 
				Arrays.asList(new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getKm(), rhs.getKm());
					}
				}, new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getKm(), rhs.getKm()) * -1;
					}
				})
		);
		
		comparators.put(R.id.tvw_lista_oae_table_cab_row_cons_data_inspecao, 
				Arrays.asList(new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getDataInspecao(), rhs.getDataInspecao());
					}
				}, new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getDataInspecao(), rhs.getDataInspecao()) * -1;
					}
				})
		);
		
		comparators.put(R.id.tvw_lista_oae_table_cab_row_cons_status, 
				Arrays.asList(new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getSituacao(), rhs.getSituacao());
					}
				}, new Comparator<RegistroWS>() {
					@Override
					public int compare(RegistroWS lhs, RegistroWS rhs) {
						return GenericComparator.comparar(lhs.getSituacao(), rhs.getSituacao()) * -1;
					}
				})
		);

		// Orders by tipo and then, within equal tipo values, by identificacao; unlike the column
		// comparators it calls equals and compareTo on the values directly rather than through
		// GenericComparator.
		DEFAULT_COMPARATOR = new Comparator<RegistroWS>() {
			@Override
			public int compare(RegistroWS lhs, RegistroWS rhs) {
				// Two records sharing a tipo fall through to identificacao, so "B" before "C"
				// decides among them; different tipo values settle the order on tipo alone.
				if(lhs.getTipo().equals(rhs.getTipo())){
			        return lhs.getIdentificacao().compareTo(rhs.getIdentificacao());
				} else {
			        return lhs.getTipo().compareTo(rhs.getTipo());
				}
			}
		};

	}

	/**
	 * For an unknown id the direction flag is ignored and the same default ordering is returned
	 * for both values.
	 */
	public static Comparator<RegistroWS> getOrdem(final int id, final boolean ordemCrescente){
		List<Comparator<RegistroWS>> list = comparators.get(id);
	    // SparseArray.get returns null for an absent key, which selects the default; otherwise
	    // true picks index 0 (ascending) and false picks index 1.
	    return list == null? DEFAULT_COMPARATOR : list.get(ordemCrescente? 0 : 1);
	}

}
