/*
 * Autocomplete adapter for Elemento that answers each search by passing the typed text to
 * IElementoBC.findByDescricao and returning the list it gives back.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;

import br.gov.tordetra.sunce.dnit.sgo.business.IElementoBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;

import java.util.List;

public class ElementoAutoCompleteAdapter extends AutoCompleteAdapter<Elemento> {

	private IElementoBC elementoBC;

	public ElementoAutoCompleteAdapter(Context context) {
		super(context);
	}

	public ElementoAutoCompleteAdapter(Context context, IElementoBC elementoBC) {
		this(context);

		this.elementoBC = elementoBC;
	}

	/**
	 * Relies on the business object given to the two-argument constructor; the one-argument
	 * constructor leaves it unset.
	 */
	@Override
	public List<Elemento> findItens(String contraint) {
		return elementoBC.findByDescricao(contraint);
	}

}
