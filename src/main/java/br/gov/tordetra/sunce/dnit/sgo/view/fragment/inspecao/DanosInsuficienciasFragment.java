/*
 * Base for inspection screens that list the child items of one inspected element picked from a
 * spinner. carregarComponentes fills the spinner with the current inspection's elements and tracks
 * the selection in elementoEmEdicao. Each selection change calls carregarInformacoes, which either
 * shows the empty-list message or has the subclass build its table through
 * carregarTabelaFilhosElemento. Subclasses supply the spinner, the add button, the list header and
 * the emptiness test through the abstract methods.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.InspecaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.ElementoInspecionadoAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import java.util.List;

public abstract class DanosInsuficienciasFragment extends SGOFragment {
	
	/**
	 * The values are distinct so that onActivityResult can tell an add from an edit of the same
	 * kind of item.
	 */
	protected static int REQUEST_CODE_INTENT_ADD_DANO = 1;
	protected static int REQUEST_CODE_INTENT_ALT_DANO = 2;
	protected static int REQUEST_CODE_INTENT_ADD_INSUFICIENCIA = 3;
	protected static int REQUEST_CODE_INTENT_ALT_INSUFICIENCIA = 4;

	private ElementoInspecionadoAdapter adapterElemento;

	protected LayoutInflater inflater;
	protected LinearLayout lltElementos;
	protected TextView tvwMsgListaVazia;
	protected ElementoInspecionado elementoEmEdicao;
	
	protected List<ElementoInspecionado> elementos;

	@Override
	protected void carregarComponentes() {
		final Spinner spnElemento = getElementosSpinner();
		elementos = InspecaoActivity.getInspecao().getElementosInspecionados();
		adapterElemento = new ElementoInspecionadoAdapter(getActivity(),elementos, getString(R.string.elemento));

		spnElemento.setAdapter(adapterElemento);
		spnElemento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The add button follows the selection only in editable mode, and a null selection
				// leaves it disabled.
				elementoEmEdicao = (ElementoInspecionado) spnElemento.getSelectedItem();
				if (!isSomenteLeitura()) {
					getBotaoAdicionar().setEnabled(elementoEmEdicao!=null);
				}
				carregarInformacoes();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				if (!isSomenteLeitura()) {
					getBotaoAdicionar().setEnabled(false);
				}
				elementoEmEdicao =null;
				carregarInformacoes();
			}
		});
		spnElemento.setSelection(1);

		inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Starts disabled. The selection listener enables it once an element is selected.
		getBotaoAdicionar().setEnabled(false);
	}

	@Override
	protected void carregarInformacoes() {
		// The null check comes first because isValidCollection implementations dereference the
		// selected element.
		if(elementoEmEdicao == null || !isValidCollection()){
			 ViewHelper.hide(getCabecalhoLista(), lltElementos);
			 ViewHelper.show(tvwMsgListaVazia);
		} else {
			ViewHelper.show(getCabecalhoLista(), lltElementos);
			ViewHelper.hide(tvwMsgListaVazia);
			carregarTabelaFilhosElemento(elementoEmEdicao);
			// Rebuilding the table recreates editable rows, so read-only mode has to be reapplied
			// after every rebuild.
			if(isSomenteLeitura()){
				setupViewsSomenteLeitura();
			}
		}
	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {
		// Reinstalls the adapter and the selection listener, then renders.
		carregarComponentes();
		carregarInformacoes();
	}
	
	/**
	 * Nothing needs copying back here, because DanosElementosFragment writes adds, edits and
	 * deletions straight into the selected ElementoInspecionado as they happen.
	 */
	@Override
	public void salvarInformacoes() {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		carregarInformacoes();
	}
	

	protected final ElementoInspecionado getElementoInspecionado(){
		return this.elementoEmEdicao;
	}

	protected abstract boolean isValidCollection();
	protected abstract void carregarTabelaFilhosElemento(ElementoInspecionado elemento);
	protected abstract View getBotaoAdicionar();
	protected abstract View getCabecalhoLista();
	protected abstract Spinner getElementosSpinner();
}
