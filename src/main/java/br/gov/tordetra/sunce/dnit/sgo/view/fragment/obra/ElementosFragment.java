/*
 * Shows the elements of the current Obra in a list and lets the user add, edit and remove them
 * unless the screen is read-only. carregarInformacoes copies the Obra's elements into the inner
 * adapter's own sorted list, and salvarInformacoes writes that list back to the Obra. Adding and
 * editing go through ElementoObraCriacaoDialogoActivity, and its result comes back in
 * onActivityResult, which applies it by request code. carregarComponentes must run before
 * carregarInformacoes, because it builds the adapter that carregarInformacoes fills.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IElementoInspecionadoBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ElementoObraCriacaoDialogoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import roboguice.inject.InjectView;

public class ElementosFragment extends SGOFragment implements OnClickListener {

	/**
	 * These request codes let onActivityResult tell a new element (1) from an edited one (2).
	 */
	private static final int REQUEST_CODE_INTENT_ADD_ELEMENTO = 1;
	private static final int REQUEST_CODE_INTENT_ALT_ELEMENTO = 2;

	@Inject
	private IElementoInspecionadoBC elementoInspecaoBC;

	@InjectView(R.id.llt_cad_elem_cabecalho_lista)
	private LinearLayout lltCabecalhoLista;

	@InjectView(R.id.btn_cad_elem_incluir)
	private Button btnIncluir;

	@InjectView(R.id.lvw_cad_elementos)
	private ListView listView;

	@InjectView(R.id.tvw_cad_elem_msg_lista_vazia)
	private TextView tvwMsgListaVazia;

	private ElementoAdapter adapter;

	/**
	 * The element tapped for editing; alterarElemento finds it by identity (==), so it is set
	 * before the edit dialog is started.
	 */
	private ElementoObra elementoEmEdicao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cad_elementos, container, false);
		// This local shadows the injected field with the same id; the listener is attached on the
		// freshly inflated view.
		Button btnIncluir = (Button) view.findViewById(R.id.btn_cad_elem_incluir);
		btnIncluir.setOnClickListener(this);
		return view;
	}

	@Override
	protected void carregarComponentes() {
		adapter = new ElementoAdapter(getActivity());

		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// In read-only mode no item listener is set, so tapping a row does nothing.
		if (!isSomenteLeitura()) {
			listView.setClickable(true);
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ElementoObra elementoOAE = (ElementoObra) listView.getItemAtPosition(position);
					elementoEmEdicao = elementoOAE;
					Bundle bundle = new Bundle();
					// The cast holds because the adapter's list is always the ArrayList built in
					// its constructor; the dialog gets the whole current list along with the
					// tapped element.
					bundle.putSerializable("elementosInseridos", (ArrayList<ElementoObra>) adapter.getElementos());
					startActivityForResult(
							new Intent(getActivity(), ElementoObraCriacaoDialogoActivity.class)
									.putExtra("bundleElementosInseridos", bundle)
									.putExtra("elementoOAE", elementoOAE),
							REQUEST_CODE_INTENT_ALT_ELEMENTO);
				}
			});
		}
	}

	@Override
	protected void carregarInformacoes() {
		Obra obra = getObra();
		// A null element list on the Obra is treated as empty, so configurarTela shows the empty
		// message.
		List<ElementoObra> elementos = obra.getElementos() != null ? obra.getElementos() : new ArrayList<ElementoObra>();
		// setElementos sorts the given list in place before copying it, so the Obra's list is
		// reordered too.
		adapter.setElementos(elementos);
		configurarTela(elementos);
	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {
		// Rebuilds a fresh adapter and refills it from the Obra, dropping any previous adapter's
		// contents.
		carregarComponentes();
		carregarInformacoes();
	}

	@Override
	public void salvarInformacoes() {
		Obra obra = getObra();
		// Without this step, additions, edits and removals made on this screen are not stored on
		// the Obra.
		obra.setElementos(adapter.getElementos());
	}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		// Only the add button is hidden here; row taps and remove buttons are guarded by their own
		// isSomenteLeitura checks.
		ViewHelper.hide(btnIncluir);
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cad_elem_incluir:
				Intent intent = new Intent(getActivity(), ElementoObraCriacaoDialogoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("elementosInseridos", (ArrayList<ElementoObra>) adapter.getElementos());
				intent.putExtra("bundleElementosInseridos", bundle);
				startActivityForResult(intent, REQUEST_CODE_INTENT_ADD_ELEMENTO);
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled dialogs are ignored; on success the dialog must put the element under the
		// "elementoOAE" extra.
		if (resultCode == Activity.RESULT_OK) {
			ElementoObra elementoObra = (ElementoObra) intent.getExtras().get("elementoOAE");
			// For example, a result with code 1 is appended and one with code 2 updates the
			// element held in elementoEmEdicao.
			if (requestCode == REQUEST_CODE_INTENT_ADD_ELEMENTO) {
				adapter.adicionarElemento(elementoObra);
			} else if (requestCode == REQUEST_CODE_INTENT_ALT_ELEMENTO) {
				adapter.alterarElemento(elementoObra);
			}
		}
	}

	/**
	 * Null or empty shows only the message; otherwise the header and the list are shown and the
	 * message hidden.
	 */
	private void configurarTela(List<ElementoObra> elementos) {
		if (elementos == null || elementos.isEmpty()) {
			tvwMsgListaVazia.setVisibility(View.VISIBLE);
			lltCabecalhoLista.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			tvwMsgListaVazia.setVisibility(View.GONE);
			lltCabecalhoLista.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	private Obra getObra() {
		// The Obra is read through ObraActivity's static getter, so every call works on the same
		// object it holds.
		return ObraActivity.getObra();
	}

	/**
	 * Keeps its own list apart from the Obra's and also handles clicks on each row's remove
	 * button.
	 */
	private class ElementoAdapter extends BaseAdapter implements OnClickListener {

		private final int componenteListaElementos = R.layout.cad_elementos_list_item;
		private final List<ElementoObra> elementosAdapter;
		private final Context context;
		private LayoutInflater mInflater;

		public ElementoAdapter(Context context) {
			this.context = context;
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.elementosAdapter = new ArrayList<ElementoObra>();
		}

		/**
		 * The dialog hands back a copy, so the entry is the one tapped (elementoEmEdicao) and only
		 * the detail is copied. The list is re-sorted.
		 */
		public void alterarElemento(ElementoObra elementoEditado) {
			for (ElementoObra elemento : elementosAdapter) {
				if (elemento == elementoEmEdicao) {
					elemento.setDetalhe(elementoEditado.getDetalhe());
					break;
				}
			}
			// The list is re-sorted and redrawn even when elementoEmEdicao is not found in it.
			Collections.sort(elementosAdapter);
			notifyDataSetChanged();

			configurarTela(elementosAdapter);
		}

		public void adicionarElemento(ElementoObra novoElemento) {
			// contains uses equals, so a duplicate is silently dropped and the screen is not
			// updated.
			if (!elementosAdapter.contains(novoElemento)) {
				elementosAdapter.add(novoElemento);
				Collections.sort(elementosAdapter);
				notifyDataSetChanged();

				configurarTela(elementosAdapter);
			}
		}

		public List<ElementoObra> getElementos() {
			return elementosAdapter;
		}

		/**
		 * A null argument leaves the list empty; unlike add, edit and remove, this does not call
		 * configurarTela, which carregarInformacoes does itself.
		 */
		public void setElementos(List<ElementoObra> elementos) {
			elementosAdapter.clear();
			if (elementos != null) {
				Collections.sort(elementos);
				elementosAdapter.addAll(elementos);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return elementosAdapter != null ? elementosAdapter.size() : 0;
		}

		@Override
		public ElementoObra getItem(int position) {
			return elementosAdapter != null ? elementosAdapter.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Items without a codigoMobile all report id 0.
			return elementosAdapter != null && elementosAdapter.get(position).getCodigoMobile() != null ? elementosAdapter
					.get(position).getCodigoMobile() : 0;
		}

		@Override
		public View getView(int posicao, View convertView, ViewGroup parent) {
			View view = convertView;

			if (view == null) {
				// Recycled rows are reused, which works because every field below is rewritten on
				// each call.
				view = mInflater.inflate(componenteListaElementos, parent, false);
			}

			ElementoObra elementoOAE = getItem(posicao);

			TextView tvwCodigo = (TextView) view.findViewById(R.id.tvw_cad_elem_codigo);
			TextView tvwNome = (TextView) view.findViewById(R.id.tvw_cad_elem_nome);
			TextView tvwDetalhe = (TextView) view.findViewById(R.id.tvw_cad_elem_detalhe);
			ImageButton btnRemover = (ImageButton) view.findViewById(R.id.btn_cad_elem_remover);

			tvwCodigo.setText(String.valueOf(elementoOAE.getElemento().getNumero()));
			tvwNome.setText(elementoOAE.getElemento().getDescricao());
			tvwDetalhe.setText(elementoOAE.getDetalhe());

			if (!isSomenteLeitura()) {
				// The position is kept in the tag to find the item on removal
				btnRemover.setTag(posicao);
				btnRemover.setOnClickListener(this);
			} else {
				ViewHelper.invisible(btnRemover);
			}

			return view;
		}

		@Override
		public void onClick(View v) {
			// The tag holds the row position from the last bind; for example, the remove button on
			// the third row gives index 2.
			Integer indiceItem = (Integer) v.getTag();
			ElementoObra elementoObra = elementosAdapter.get(indiceItem);
			Long codigoElementoObra = elementoObra.getCodigoMobile();

			// An element used in an inspection is not removed; a warning popup is shown instead.
			if (elementoInspecaoBC.isElementoEmInspecao(codigoElementoObra)) {
				new PopupInformativo(context, R.string.msg_atencao, R.string.wng_exclusao_elemento_obra).exibir();
			} else {
				// intValue makes this call remove(int) by position; passing the Integer would pick
				// remove(Object) and try to remove an Integer from the list.
				elementosAdapter.remove(indiceItem.intValue());
				notifyDataSetChanged();

				configurarTela(elementosAdapter);
			}
		}

	}

}
