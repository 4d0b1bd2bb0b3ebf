/*
 * Supplies the comparators that order search results of Obra when a column header of the results
 * table is clicked. A static block builds a SparseArray keyed by header view id, and each entry
 * holds a two-element list: index 0 sorts ascending and index 1 sorts descending. The descending
 * comparator multiplies the ascending result by -1. getOrdem resolves an id and a direction to one
 * of these comparators and falls back to DEFAULT_COMPARATOR for ids that were never registered.
 * The map is filled once at class load and only read afterwards.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.util.SparseArray;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.GenericComparator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class OrdenacaoPesquisa {

    /**
     * Maps a header TextView id to its comparator pair. The list comes from Arrays.asList, so it
     * is fixed-size. Positions 0 and 1 must stay ascending and descending, because getOrdem picks
     * between them by index.
     */
    private static final SparseArray<List<Comparator<Obra>>> comparators;

    /**
     * Used for the first sort after a search and for any header id missing from the map. It is
     * assigned at the end of the static block, after the identification entry it reads from
     * exists.
     */
    public final static Comparator<Obra> DEFAULT_COMPARATOR;

    static {
        comparators = new SparseArray<List<Comparator<Obra>>>();
        comparators
                .put(R.id.tvw_lista_pesquisa_codigo_mobile, Arrays
                        .asList(new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                return GenericComparator.comparar(lhs
                                        .getCodigoMobile(), rhs
                                        .getCodigoMobile());
                            }
                        }, new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                // Reverses the ascending comparison by negating its result. For
                                // example, if comparing code 3 with code 7 gives a negative value
                                // ascending, it becomes positive here, so 7 sorts before 3.
                                return GenericComparator.comparar(lhs
                                        .getCodigoMobile(), rhs
                                        .getCodigoMobile())
                                        * -1;
                            }
                        }));

        comparators.put(R.id.tvw_lista_pesquisa_codigo_integracao, Arrays
                .asList(new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                return GenericComparator.comparar(lhs
                                        .getCodigoIntegracao(), rhs
                                        .getCodigoIntegracao());
                            }
                        }, new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                return GenericComparator.comparar(lhs
                                        .getCodigoIntegracao(), rhs
                                        .getCodigoIntegracao())
                                        * -1;
                            }
                        }));

        comparators.put(R.id.tvw_lista_pesquisa_identificacao, Arrays
                .asList(new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                return GenericComparator.comparar(lhs
                                        .getIdentificacao(), rhs
                                        .getIdentificacao());
                            }
                        }, new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                return GenericComparator.comparar(lhs
                                        .getIdentificacao(), rhs
                                        .getIdentificacao())
                                        * -1;
                            }
                        }));

        comparators
                .put(R.id.tvw_lista_pesquisa_via, Arrays
                        .asList(new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                // An Obra without a Via compares by the empty string instead of
                                // dereferencing null. Such rows therefore sit where
                                // GenericComparator.comparar places "" relative to the real
                                // siglas.
                                return GenericComparator
                                        .comparar(
                                                (lhs.getVia() != null ? lhs
                                                        .getVia().getSigla()
                                                        : ""),
                                                (rhs.getVia() != null ? rhs
                                                        .getVia().getSigla()
                                                        : ""));
                            }
                        }, new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                return GenericComparator
                                        .comparar(
                                                (lhs.getVia() != null ? lhs
                                                        .getVia().getSigla()
                                                        : ""),
                                                (rhs.getVia() != null ? rhs
                                                        .getVia().getSigla()
                                                        : ""))
                                        * -1;
                            }
                        }));

        comparators.put(R.id.tvw_lista_pesquisa_uf, Arrays
                .asList(new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                // Unlike the Via comparators, these read getUf().getNome() with no
                                // null check, so every Obra sorted by this column is expected to
                                // have a UF.
                                return GenericComparator.comparar(lhs.getUf()
                                        .getNome(), rhs.getUf().getNome());
                            }
                        }, new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                return GenericComparator.comparar(lhs.getUf()
                                        .getNome(), rhs.getUf().getNome())
                                        * -1;
                            }
                        }));

        comparators
                .put(R.id.tvw_lista_pesquisa_km, Arrays
                        .asList(new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                // Km values are turned into BigDecimal through their toString
                                // text, and a null km is compared as "0". For example, km 12.5
                                // against a missing km compares 12.5 with 0, so the missing km
                                // sorts first ascending and last descending.
                                return GenericComparator
                                        .comparar(
                                                new BigDecimal(
                                                        (lhs.getKm() == null ? "0"
                                                                : lhs
                                                                        .getKm()
                                                                        .toString())),
                                                new BigDecimal(
                                                        (rhs.getKm() == null ? "0"
                                                                : rhs
                                                                        .getKm()
                                                                        .toString())));
                            }
                        }, new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                return GenericComparator
                                        .comparar(
                                                new BigDecimal(
                                                        (lhs.getKm() == null ? "0"
                                                                : lhs
                                                                        .getKm()
                                                                        .toString())),
                                                new BigDecimal(
                                                        (rhs.getKm() == null ? "0"
                                                                : rhs
                                                                        .getKm()
                                                                        .toString())))
                                        * -1;
                            }
                        }));

        comparators.put(R.id.tvw_lista_pesquisa_status, Arrays
                .asList(new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                // Sorts by the enum constant name, while the table cell shows
                                // getDescricao(). The visible order can therefore differ from the
                                // alphabetical order of the displayed text.
                                return GenericComparator.comparar(lhs
                                        .getStatus().name(), rhs.getStatus()
                                        .name());
                            }
                        }, new Comparator<Obra>() {
                            @Override
                            public int compare(Obra lhs, Obra rhs) {
                                return GenericComparator.comparar(lhs
                                        .getStatus().name(), rhs.getStatus()
                                        .name())
                                        * -1;
                            }
                        }));

        // Index 1 selects the descending identification comparator, so new search results appear
        // ordered by identification in reverse.
        DEFAULT_COMPARATOR = comparators.get(R.id.tvw_lista_pesquisa_identificacao).get(1);
    }

    /**
     * ordemCrescente true picks index 0 (ascending) and false picks index 1 (descending). An id
     * with no entry yields DEFAULT_COMPARATOR whatever direction is asked.
     */
    public static Comparator<Obra> getOrdem(final int id,
            final boolean ordemCrescente) {
        final List<Comparator<Obra>> tmp = comparators.get(id);
        return (tmp == null
                ? DEFAULT_COMPARATOR
                : tmp.get((ordemCrescente ? 0 : 1)));
    }

}
