/*
 * Shows the structural insufficiencies of the inspected element being edited as table rows, and
 * adds, edits or deletes them through InsuficienciasCriacaoDialogoActivity.
 * carregarTabelaFilhosElemento rebuilds the table from the element's list, one row per
 * insufficiency, through incluirLinhaInsuficiencia. A row click remembers its item in
 * insuficienciaEmEdicao and opens the dialog; the include button opens it empty. onActivityResult
 * attaches the returned insufficiency to elementoEmEdicao and either adds it, refusing duplicates
 * with a popup, or replaces the remembered item. Delete buttons change the list directly and
 * refresh through carregarInformacoes.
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
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaElemento;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.InsuficienciasCriacaoDialogoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;

import roboguice.inject.InjectView;

@SuppressLint("ValidFragment")
public class InsuficienciasElementosFragment extends DanosInsuficienciasFragment {

	@InjectView(R.id.tlt_ins_insuficiencias_existentes)
	private ViewGroup tabelaInsuficiencias;

	@InjectView(R.id.btn_cad_insuf_elementos_incluir)
	private Button btnIncluir;

	@InjectView(R.id.llt_ins_insuf_cabecalho_lista)
	private LinearLayout lltCabecalhoLista;

	@InjectView(R.id.spn_ins_insuf_elemento)
	private Spinner spnElemento;

	/**
	 * Set when a row is clicked and read in onActivityResult for the alter request, to tell
	 * updateInsuficiencia which entry the edited copy replaces; it is not cleared afterwards.
	 */
	private InsuficienciaElemento insuficienciaEmEdicao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ins_insuf_list, container, false);
	}

	@Override
	protected void carregarComponentes() {
		// Both views are looked up in the hosting activity's layout and assigned to inherited
		// fields before super.carregarComponentes runs.
		super.tvwMsgListaVazia = (TextView) getActivity().findViewById(R.id.tvw_ins_insuficiencias_msg_lista_vazia);
		super.lltElementos = (LinearLayout) getActivity().findViewById(R.id.llt_ins_insuficiencia_elementos);

		btnIncluir.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), InsuficienciasCriacaoDialogoActivity.class);

				// The dialog always receives the element of elementoEmEdicao's elementoObra; the
				// add request code routes its result to the add branch of onActivityResult.
				intent.putExtra("elementoInspecionado", elementoEmEdicao.getElementoObra().getElemento());
				startActivityForResult(intent, REQUEST_CODE_INTENT_ADD_INSUFICIENCIA);
			}
		});

		super.carregarComponentes();
	}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		// Every child is cast to TableRow, which holds as long as rows are only added by
		// incluirLinhaInsuficiencia.
		for (int i = 0; i < tabelaInsuficiencias.getChildCount(); i++) {
			TableRow row = (TableRow) tabelaInsuficiencias.getChildAt(i);
			ViewHelper.hide(row.findViewById(R.id.btn_elemento_insuficiencia_excluir));
			row.setClickable(false);
			row.setOnClickListener(null);
		}

		ViewHelper.hide(btnIncluir);

		return null;
	}

	@Override
	protected void carregarTabelaFilhosElemento(final ElementoInspecionado elemento) {
		// Clearing first keeps repeated calls from duplicating rows; a null list leaves the table
		// empty.
		tabelaInsuficiencias.removeAllViews();

		if (elemento.getInsuficienciasElemento() != null) {
			for (final InsuficienciaElemento insuficiencia : elemento.getInsuficienciasElemento()) {
				incluirLinhaInsuficiencia(elemento, insuficiencia);
			}
		}
	}

	/**
	 * Inflates one row, fills description, probable cause and comment, and wires its delete button
	 * and row click to this insufficiency.
	 */
	private void incluirLinhaInsuficiencia(final ElementoInspecionado elemento, final InsuficienciaElemento insuficienciaElemento) {
		TableRow linhaInsuficiencia = (TableRow) inflater.inflate(R.layout.ins_list_table_row_elemento_insuficiencias, tabelaInsuficiencias,
				false);

		TextView descricao = (TextView) linhaInsuficiencia.findViewById(R.id.tvw_elemento_insuficiencia_descricao);
		TextView causa = (TextView) linhaInsuficiencia.findViewById(R.id.tvw_elemento_insuficiencia_causa);
		TextView comentarios = (TextView) linhaInsuficiencia.findViewById(R.id.tvw_elemento_insuficiencia_comentarios);

		LinearLayout colunaAcao = (LinearLayout) linhaInsuficiencia.findViewById(R.id.llt_elemento_insuficiencia_coluna_acoes);
		ImageButton btnExcluir = (ImageButton) colunaAcao.findViewById(R.id.btn_elemento_insuficiencia_excluir);

		descricao.setText(insuficienciaElemento.getInsuficienciaEstrutural().getLabel());
		causa.setText(insuficienciaElemento.getCausaProvavel().getDescricao());
		comentarios.setText(insuficienciaElemento.getComentario());

		btnExcluir.setTag(insuficienciaElemento);
		btnExcluir.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes from the captured element's list, then records the deletion on
				// elementoEmEdicao.
				elemento.getInsuficienciasElemento().remove(insuficienciaElemento);

				// Items still marked new are only dropped; the others also have their codigoMobile
				// recorded with addCodigoInsuficienciaExcluida.
				if (!insuficienciaElemento.isNew()) {
					elementoEmEdicao.addCodigoInsuficienciaExcluida(insuficienciaElemento.getCodigoMobile());
				}

				carregarInformacoes();
			}
		});

		linhaInsuficiencia.setTag(insuficienciaElemento);
		linhaInsuficiencia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Must be set before the dialog starts, since the alter result relies on it to
				// find the original entry.
				insuficienciaEmEdicao = insuficienciaElemento;

				Intent intent = new Intent(getActivity(), InsuficienciasCriacaoDialogoActivity.class);

				intent.putExtra("elementoInspecionado", elementoEmEdicao.getElementoObra().getElemento());
				intent.putExtra("insuficiencia", insuficienciaElemento);
				startActivityForResult(intent, REQUEST_CODE_INTENT_ALT_INSUFICIENCIA);
			}
		});

		tabelaInsuficiencias.addView(linhaInsuficiencia);
	}

	@Override
	protected View getBotaoAdicionar() {
		return btnIncluir;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// A result other than RESULT_OK changes nothing; on OK the extras must hold the
		// insufficiency.
		if (resultCode == Activity.RESULT_OK) {
			InsuficienciaElemento insuficienciaEditada = (InsuficienciaElemento) intent.getExtras().get("insuficiencia");
			insuficienciaEditada.setElementoInspecionado(elementoEmEdicao);

			if (requestCode == REQUEST_CODE_INTENT_ADD_INSUFICIENCIA) {
				// A duplicate detected by possuiInsuficiencia is not added; the ER010 alert is
				// shown instead.
				if (elementoEmEdicao.possuiInsuficiencia(insuficienciaEditada)) {
					PopupInformativo popup = new PopupInformativo(getActivity(), R.drawable.ico_alerta_atencao, R.string.err_titulo_alerta,
							getString(R.string.ER010, "incluir Insuficiência Estrutural", "A Insuficiência Estrutural já está vinculada à esta OAE"));
					popup.exibir();
				} else {
					elementoEmEdicao.addInsuficiencia(insuficienciaEditada);
				}
			} else if (requestCode == REQUEST_CODE_INTENT_ALT_INSUFICIENCIA) {
				elementoEmEdicao.updateInsuficiencia(insuficienciaEmEdicao, insuficienciaEditada);
			}
		}
	}

	@Override
	protected boolean isValidCollection() {
		// True only when the list exists and holds at least one item; null or empty both give
		// false.
		return (getElementoInspecionado().getInsuficienciasElemento() != null)
				&& (!getElementoInspecionado().getInsuficienciasElemento().isEmpty());
	}

	@Override
	protected View getCabecalhoLista() {
		return lltCabecalhoLista;
	}

	@Override
	protected Spinner getElementosSpinner() {
		return spnElemento;
	}
}
