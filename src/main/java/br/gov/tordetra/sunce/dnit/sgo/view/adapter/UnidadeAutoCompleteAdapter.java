/*
 * Supplies auto-complete suggestions of Unidade by passing the typed text to the business object's
 * search by sigla or nome; only the two-argument constructor sets that object, which findItens
 * needs.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;

import br.gov.tordetra.sunce.dnit.sgo.business.IUnidadeBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;

import java.util.List;

public class UnidadeAutoCompleteAdapter extends AutoCompleteAdapter<Unidade> {

    private IUnidadeBC unidadeBC;

    public UnidadeAutoCompleteAdapter(Context context) {
        super(context);
    }

    public UnidadeAutoCompleteAdapter(Context context, IUnidadeBC unidadeBC) {
        this(context);
        this.unidadeBC = unidadeBC;
    }

    @Override
    public List<Unidade> findItens(String constraint) {
        return unidadeBC.findBySiglaOuNome(constraint);
    }

}
