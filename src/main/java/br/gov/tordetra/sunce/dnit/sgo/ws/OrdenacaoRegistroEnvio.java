/*
 * Maps the view id of each sortable column header in a RegistroEnvio table to an ascending and a
 * descending comparator, stored at index 0 and 1. The static block fills the SparseArray once,
 * when the class loads, and then takes the descending tipo comparator as DEFAULT_COMPARATOR.
 * getOrdem looks up an id and picks by direction, returning the default for ids not registered.
 * getDecrescenteByTipo is a shortcut that resolves to that same default. Most comparisons go
 * through GenericComparator.comparar, with the descending variant negating the result.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws;

import android.util.SparseArray;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.util.GenericComparator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class OrdenacaoRegistroEnvio {

    /**
     * Keyed by header view id; each value is a two-element list, ascending first and descending
     * second, matching the index choice in getOrdem.
     */
    private static final SparseArray<List<Comparator<RegistroEnvio>>> comparators = new SparseArray<List<Comparator<RegistroEnvio>>>();
    
    /**
     * Set from the map itself, so it is the same comparator object held at the tipo entry's index
     * 1.
     */
    public static final Comparator<RegistroEnvio> DEFAULT_COMPARATOR;
    
    static {
        
        // Compares the strings returned by getTipo().name() rather than the tipo values
        // themselves, so the order follows that text.
        comparators.put(R.id.tvw_lista_oae_table_cab_row_envio_tipo, 
                Arrays.asList(new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getTipo().name(), rhs.getTipo().name());
                    }
                }, new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getTipo().name(), rhs.getTipo().name()) * -1;
                    }
                })
        );
        
        comparators.put(R.id.tvw_lista_oae_table_cab_row_envio_data_inspecao, 
                Arrays.asList(new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getDataInspecao(), rhs.getDataInspecao());
                    }
                }, new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getDataInspecao(), rhs.getDataInspecao()) * -1;
                    }
                })
        );
        
        // Km is parsed into BigDecimal so sorting is numeric: as strings "10" sorts before "9",
        // but as numbers 9 comes before 10. A null km counts as "0".
        comparators.put(R.id.tvw_lista_oae_table_cab_row_envio_km, 
                Arrays.asList(new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        // A km string that is not a valid decimal makes the BigDecimal constructor
                        // throw NumberFormatException during the sort.
                        return GenericComparator.comparar(new BigDecimal(lhs.getKm() == null ? "0" : lhs.getKm()), 
                                new BigDecimal(rhs.getKm() == null ? "0" : rhs.getKm()));
                    }
                }, new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(new BigDecimal(lhs.getKm() == null ? "0" : lhs.getKm()), 
                                new BigDecimal(rhs.getKm() == null ? "0" : rhs.getKm())) * -1;
                    }
                })
        );

        comparators.put(R.id.tvw_lista_oae_table_cab_row_envio_rodovia, 
                Arrays.asList(new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getVia(), rhs.getVia());
                    }
                }, new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getVia(), rhs.getVia()) * -1;
                    }
                })
        );

        comparators.put(R.id.tvw_lista_oae_table_cab_row_envio_cod_integracao, 
                Arrays.asList(new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getCodigoIntegracao(), rhs.getCodigoIntegracao());
                    }
                }, new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getCodigoIntegracao(), rhs.getCodigoIntegracao()) * -1;
                    }
                })
        );
        
        comparators.put(R.id.tvw_lista_oae_table_cab_row_envio_nome, 
                Arrays.asList(new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getIdentificacao(), rhs.getIdentificacao());
                    }
                }, new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getIdentificacao(), rhs.getIdentificacao()) * -1;
                    }
                })
        );
        
        comparators.put(R.id.tvw_lista_oae_table_cab_row_envio_uf, 
                Arrays.asList(new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getUf(), rhs.getUf());
                    }
                }, new Comparator<RegistroEnvio>() {
                    @Override
                    public int compare(RegistroEnvio lhs, RegistroEnvio rhs) {
                        return GenericComparator.comparar(lhs.getUf(), rhs.getUf()) * -1;
                    }
                })
        );

        // Must run after the tipo entry is put; read earlier, comparators.get would return null
        // and the get(1) call would throw.
        DEFAULT_COMPARATOR = comparators.get(R.id.tvw_lista_oae_table_cab_row_envio_tipo).get(1);
    }
    
	/**
	 * For an unknown id the direction flag has no effect and the descending tipo ordering is
	 * returned.
	 */
	public static Comparator<RegistroEnvio> getOrdem(final int id, final boolean ordemCrescente){
        List<Comparator<RegistroEnvio>> list = comparators.get(id);
        // true selects index 0 (ascending), false selects index 1 (descending).
        return list == null? DEFAULT_COMPARATOR : list.get(ordemCrescente? 0 : 1);
    }
	
	/**
	 * Returns the same comparator as DEFAULT_COMPARATOR, since it looks up the tipo entry with the
	 * descending flag.
	 */
	public static Comparator<RegistroEnvio> getDecrescenteByTipo() {
		return getOrdem(R.id.tvw_lista_oae_table_cab_row_envio_tipo, false);
	}
    
}
