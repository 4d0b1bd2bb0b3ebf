/*
 * Shows the damages recorded for the inspected element chosen in the spinner as table rows, and
 * lets the user add, edit and delete them. Rows are built from the element's DanoElemento list.
 * Adding, or tapping a row, opens DanosCriacaoDialogoActivity, and onActivityResult writes the
 * returned dano into elementoEmEdicao through addDano or updateDano. Deleting a row edits the list
 * in place and redraws through the base class's carregarInformacoes, which also reapplies the
 * read-only setup after each rebuild.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.DanoElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.DanosCriacaoDialogoActivity;

import roboguice.inject.InjectView;

@SuppressLint("ValidFragment")
public class DanosElementosFragment extends DanosInsuficienciasFragment {

	@InjectView(R.id.tlt_ins_danos_existentes)
	private ViewGroup tabelaDanos;
	@InjectView(R.id.llt_ins_danos_cabecalho_lista)
	private LinearLayout lltCabecalhoLista;
	@InjectView(R.id.spn_ins_danos_elemento)
	private Spinner spnElemento;
	@InjectView(R.id.btn_cad_danos_elementos_incluir)
	private Button btnIncluir;
	
	/**
	 * The dano whose row was last tapped, kept so that onActivityResult can tell updateDano which
	 * existing entry the edited copy replaces.
	 */
	private DanoElemento danoEmEdicao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ins_danos_list, container, false);
	}

	@Override
	protected void carregarComponentes() {
		// Both views are looked up in the activity's whole view tree. They are assigned before
		// super.carregarComponentes, which installs the spinner listener whose carregarInformacoes
		// calls show or hide them.
		tvwMsgListaVazia = (TextView) getActivity().findViewById(R.id.tvw_ins_danos_msg_lista_vazia);
		lltElementos = (LinearLayout) getActivity().findViewById(R.id.llt_ins_danos_elementos);
		
		btnIncluir.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), DanosCriacaoDialogoActivity.class);
				// Outside read-only mode the base listener enables this button only while an
				// element is selected, so elementoEmEdicao is set when this runs.
				intent.putExtra("elementoInspecionado", elementoEmEdicao.getElementoObra().getElemento());
				startActivityForResult(intent, REQUEST_CODE_INTENT_ADD_DANO);
			}
		});
		
		super.carregarComponentes();
	}
	
	@Override
	protected View[] setupViewsSomenteLeitura() {
		// Instead of returning views, this applies read-only mode directly: each existing row
		// loses its delete button and its tap handler, and the add button is hidden. Rows are
		// recreated on every carregarInformacoes, which is why the base class calls this again
		// after each rebuild.
		for (int i = 0; i < tabelaDanos.getChildCount(); i++) {
			TableRow row = (TableRow)tabelaDanos.getChildAt(i);
			ViewHelper.hide(row.findViewById(R.id.btn_elemento_dano_excluir));
			row.setClickable(false);
			row.setOnClickListener(null);
		}
		ViewHelper.hide(btnIncluir);
		return null;
	}

	@Override
	protected void carregarTabelaFilhosElemento(
			final ElementoInspecionado elemento) {
		// Clearing first keeps rows from piling up, since this runs on every refresh. A null
		// damage list leaves the table empty.
		tabelaDanos.removeAllViews();
			if (elemento.getDanosElemento() !=null) {
				for (final DanoElemento danoElemento : elemento.getDanosElemento()) {
					incluirLinhaDano(elemento, danoElemento);
				}
			}
	}

	private void incluirLinhaDano(final ElementoInspecionado elemento,
			final DanoElemento danoElemento) {
		// Inflated with tabelaDanos as the parent for layout params but not attached to it. The
		// row is added only at the end, after its texts and listeners are set.
		TableRow linhaDano = (TableRow)inflater.inflate(R.layout.ins_list_table_row_elemento_danos, tabelaDanos, false);

		TextView unidMedida = (TextView)linhaDano.findViewById(R.id.tvw_elemento_dano_unid_medida);
		TextView localizacao = (TextView)linhaDano.findViewById(R.id.tvw_elemento_dano_localizacao);
		TextView descricao = (TextView)linhaDano.findViewById(R.id.tvw_elemento_dano_descricao);
		TextView extensao = (TextView)linhaDano.findViewById(R.id.tvw_elemento_dano_extensao);
		TextView quantidade = (TextView)linhaDano.findViewById(R.id.tvw_elemento_dano_quantidade);
		ImageButton btnExcluir = (ImageButton)linhaDano.findViewById(R.id.btn_elemento_dano_excluir);
		
		descricao.setText(danoElemento.getDano().getLabel());		
		unidMedida.setText(danoElemento.getDano().getUnidadeMedida().getDescricao());
		localizacao.setText(danoElemento.getLocalizacao());
		extensao.setText(danoElemento.getExtensaoRelativa().getDescricao());
		quantidade.setText(danoElemento.getQuantidadeFormatada());
		
		btnExcluir.setTag(danoElemento);
		btnExcluir.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes the dano from the list in place. A dano that is not isNew has its
				// codigoMobile recorded on elementoEmEdicao as deleted, while a new one is simply
				// dropped. carregarInformacoes then redraws, showing the empty-list message if
				// this was the last dano.
				elemento.getDanosElemento().remove(danoElemento);
				if(!danoElemento.isNew()) {
					elementoEmEdicao.addCodigoDanoExcluido(danoElemento.getCodigoMobile());
				}
				carregarInformacoes();
			}
		});
		
		linhaDano.setTag(danoElemento);
		linhaDano.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Remembered before launching so the result callback knows which dano to replace.
				danoEmEdicao = danoElemento;
				Intent intent = new Intent(getActivity(), DanosCriacaoDialogoActivity.class);
				intent.putExtra("elementoInspecionado", elementoEmEdicao.getElementoObra().getElemento());
				intent.putExtra("dano", danoElemento);
				startActivityForResult(intent, REQUEST_CODE_INTENT_ALT_DANO);
			}
		});
		
		tabelaDanos.addView(linhaDano);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// A cancelled result changes nothing. The returned dano is linked to the current element
		// before it is stored: the add request code appends it, and the edit request code swaps it
		// in for danoEmEdicao. The table is redrawn by the base class's onResume, which runs after
		// this callback when the dialog activity returns.
		if (resultCode == Activity.RESULT_OK) {
			DanoElemento danoEditado = (DanoElemento) intent.getExtras().get("dano");
			danoEditado.setElementoInspecionado(elementoEmEdicao);
			if (requestCode == REQUEST_CODE_INTENT_ADD_DANO) {
				elementoEmEdicao.addDano(danoEditado);
			} else if (requestCode == REQUEST_CODE_INTENT_ALT_DANO) {
				elementoEmEdicao.updateDano(danoEmEdicao, danoEditado);
			}
		}
	}
	
	@Override
	protected View getBotaoAdicionar(){
		return btnIncluir;
	}
	
	@Override
	protected boolean isValidCollection(){
		// True only for a selected element with at least one dano. Callers must check
		// elementoEmEdicao for null first, since this dereferences it.
		return getElementoInspecionado().getDanosElemento() != null && !getElementoInspecionado().getDanosElemento().isEmpty();
	}
	
	@Override
	protected View getCabecalhoLista(){
		return lltCabecalhoLista;
	}
	
	@Override
	protected Spinner getElementosSpinner(){
		return spnElemento;
	}

}
