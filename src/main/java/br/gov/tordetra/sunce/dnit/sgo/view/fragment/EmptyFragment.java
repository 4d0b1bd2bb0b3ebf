/*
 * A placeholder fragment that shows an empty LinearLayout and does nothing in each of its hooks.
 * SGOFragment.onStart skips its loading entirely.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class EmptyFragment extends SGOFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new LinearLayout(getActivity());
	}

	@Override
	protected void carregarComponentes() {

	}

	@Override
	protected void carregarInformacoes() {

	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {

	}

	@Override
	public void salvarInformacoes() {

	}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		// Returning null means no view is swapped for read-only text.
		return null;
	}

}
