/*
 * Shows one table row per inspected element of the shared inspection, each with its description
 * and a rating bar for the technical note. carregarComponentes obtains the LayoutInflater that
 * incluirLinhaElemento needs, so it must run before the table is built. carregarInformacoes either
 * builds the table or shows the empty-list message. Ratings are written into the
 * ElementoInspecionado objects as they change, so salvarInformacoes has nothing to do, and in
 * read-only mode the rating bars become indicators.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.InspecaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import java.util.List;

import roboguice.inject.InjectView;

@SuppressLint("ValidFragment")
public class InspecaoNotaTecnicaElementosFragment extends SGOFragment {

	@InjectView(R.id.tvw_ins_elementos_msg_lista_vazia)
	private TextView tvwMsgListaVazia;

	@InjectView(R.id.svw_ins_elementos_scroll_tabela)
	private ScrollView scrollViewTabela;

	@InjectView(R.id.tlt_ins_elementos_tabela)
	private TableLayout tabelaElementos;
	/**
	 * Set in carregarComponentes and used to inflate each row; separate from the onCreateView
	 * parameter.
	 */
	protected LayoutInflater inflater;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ins_nota_tecnica_elementos, container, false);
	}

	@Override
	protected void carregarComponentes() {
		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tabelaElementos.setClickable(true);
	}

	@Override
	protected void carregarInformacoes() {

		final List<ElementoInspecionado> elementos = getInspecao().getElementosInspecionados();

		// A null list and an empty list are treated alike: the scroll area is hidden and the
		// empty-list message is shown.
		if (elementos != null && !elementos.isEmpty()) {
			scrollViewTabela.setVisibility(View.VISIBLE);
			tvwMsgListaVazia.setVisibility(View.GONE);

			carregarTabela(elementos);
		} else {
			scrollViewTabela.setVisibility(View.GONE);
			tvwMsgListaVazia.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {
		// Unlike the other sections, no tags are stored here; the inflater is fetched again and
		// the table is rebuilt from the inspection.
		carregarComponentes();
		carregarInformacoes();
	}

	@Override
	public void salvarInformacoes() {}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		// Walks every row added by incluirLinhaElemento; each must be a TableRow holding the
		// rating bar, and setIsIndicator stops further edits.
		for (int i = 0; i < tabelaElementos.getChildCount(); i++) {
			final TableRow linhaTabela = (TableRow) tabelaElementos.getChildAt(i);
			final RatingBar rbrNotaTecnica = (RatingBar) linhaTabela.findViewById(R.id.rbr_table_row_elemento_nota);
			rbrNotaTecnica.setIsIndicator(true);
		}
		// No views are returned; read-only handling for this table is done entirely in the loop
		// above.
		return null;
	}

	private void carregarTabela(final List<ElementoInspecionado> elementos) {
		// Clearing first keeps repeated loads from duplicating rows.
		tabelaElementos.removeAllViews();
		for (final ElementoInspecionado elemento : elementos) {
			incluirLinhaElemento(elemento);
		}
	}

	private void incluirLinhaElemento(final ElementoInspecionado elementoInspecionado) {

		// Inflated against the table to get its layout parameters but not attached, because the
		// addView call at the end of this method attaches it.
		final TableRow linhaElemento = (TableRow) inflater.inflate(R.layout.ins_list_table_row_elemento, tabelaElementos, false);
		linhaElemento.setTag(elementoInspecionado);

		final TextView descricao = (TextView) linhaElemento.findViewById(R.id.tvw_table_row_elemento_descricao);
		final RatingBar nota = (RatingBar) linhaElemento.findViewById(R.id.rbr_table_row_elemento_nota);
		ViewHelper.show(nota);

		descricao.setText(elementoInspecionado.getElementoObra().getElemento().getDescricao());
		// With no note, the rating bar keeps the value from the layout.
		if (elementoInspecionado.getNotaTecnica() != null) {
			nota.setRating(elementoInspecionado.getNotaTecnica());
		}

		nota.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
				// The float rating is truncated to an int, so 3.5 becomes 3. The change goes
				// straight into the element held by the shared inspection, whether or not the user
				// made it.
				elementoInspecionado.setNotaTecnica((int) rating);
			}
		});

		tabelaElementos.addView(linhaElemento);
	}

	private Inspecao getInspecao() {
		return InspecaoActivity.getInspecao();
	}
}
