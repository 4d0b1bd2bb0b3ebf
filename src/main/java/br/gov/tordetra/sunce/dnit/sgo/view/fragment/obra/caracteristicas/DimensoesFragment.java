/*
 * Edits the lane, shoulder, sidewalk, clearance and span values of the Obra held statically by
 * ObraActivity. It also keeps a computed total roadway width in a read-only TextView.
 * carregarComponentes puts focus-loss listeners on the six width inputs, and each listener
 * recomputes the total through setarLarguraTotalPista, which parses the fields and leaves the
 * arithmetic to calcularLarguraTotalPista. carregarInformacoes and
 * carregarInformacoesNaoPersistidas copy the Obra's values into the widgets and into their id_tag
 * tags. salvarInformacoes parses the widgets back into the same Obra, including the displayed
 * total.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.caracteristicas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.ParsingUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.DecimalFormatTextWatcher;

import roboguice.inject.InjectView;

/**
 * Fun‹o: Fragment para tela de caracteristica das dimensoes das caracteristicas gerais de uma obra.
 */
public class DimensoesFragment extends SGOFragment{
	/**
	 * Whole-number field whose value multiplies the lane width in the total.
	 */
	@InjectView(R.id.txt_cad_carac_obra_pista_num_faixas)
	private EditText txtNumeroFaixas;
	
	@InjectView(R.id.txt_cad_carac_obra_pista_larg_faixa)
	private EditText txtLarguraFaixa;
	
	@InjectView(R.id.txt_cad_carac_obra_pista_larg_acost_dir)
	private EditText txtLarguraAcostamentoDireito;
	
	@InjectView(R.id.txt_cad_carac_obra_pista_larg_acost_esq)
	private EditText txtLarguraAcostamentoEsquerdo;
	
	@InjectView(R.id.txt_cad_carac_obra_pista_larg_calca_dir)
	private EditText txtLarguraCalcadaDireita;
	
	@InjectView(R.id.txt_cad_carac_obra_pista_larg_calca_esq)
	private EditText txtLarguraCalcadaEsquerda;
	
	/**
	 * A TextView rather than an EditText, so its text is set only by code, either from the Obra or
	 * from setarLarguraTotalPista.
	 */
	@InjectView(R.id.txt_cad_carac_obra_pista_larg_total_pista)
	private TextView txtLarguraTotalPista;
	
	@InjectView(R.id.txt_cad_carac_gabar_horizontal)
	private EditText txtGabaritoHorizontal;
	
	@InjectView(R.id.txt_cad_carac_gabar_vertical)
	private EditText txtGabaritoVertical;
	
	@InjectView(R.id.txt_cad_carac_obra_vao_numer)
	private EditText txtNumeroVaos;
	
	@InjectView(R.id.txt_cad_carac_obra_vao_descr)
	private EditText txtDescricaoVaos;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cad_carac_dimensoes, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		configurarFiltrosEntrada();
	}

	@Override
	protected void carregarComponentes() {
		// Each of the six listeners recomputes the total only when its field loses focus. Typing
		// alone leaves the total unchanged until the user leaves the field.
		txtNumeroFaixas.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(!hasFocus) setarLarguraTotalPista();
			}
		});

		txtLarguraFaixa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(!hasFocus) setarLarguraTotalPista();
			}
		});

		txtLarguraAcostamentoDireito.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(!hasFocus) setarLarguraTotalPista();
			}
		});

		txtLarguraAcostamentoEsquerdo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(!hasFocus) setarLarguraTotalPista();
			}
		});

		txtLarguraCalcadaDireita.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(!hasFocus) setarLarguraTotalPista();
			}
		});

		// The clearance and span fields get no listener because they take no part in the total.
		txtLarguraCalcadaEsquerda.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(!hasFocus) setarLarguraTotalPista();
			}
		});
	}

	@Override
	protected void carregarInformacoes() {
		Obra obra = ObraActivity.getObra();
		
		// Integer fields go through ParsingUtil.recuperarStrInteger and decimal fields through
		// SimpleDecimalFormat, mirroring the parsing done in salvarInformacoes.
		txtNumeroFaixas.setText(ParsingUtil.recuperarStrInteger(obra.getNumeroFaixas()));
		txtLarguraFaixa.setText(SimpleDecimalFormat.format(obra.getLarguraFaixa()));
		txtLarguraAcostamentoDireito.setText(SimpleDecimalFormat.format(obra.getLarguraAcostamentoDireito()));
		txtLarguraAcostamentoEsquerdo.setText(SimpleDecimalFormat.format(obra.getLarguraAcostamentoEsquerdo()));
		txtLarguraCalcadaDireita.setText(SimpleDecimalFormat.format(obra.getLarguraCalcadaDireita()));
		txtLarguraCalcadaEsquerda.setText(SimpleDecimalFormat.format(obra.getLarguraCalcadaEsquerda()));
		txtLarguraTotalPista.setText(SimpleDecimalFormat.format(obra.getLarguraTotalPista()));
		txtGabaritoHorizontal.setText(SimpleDecimalFormat.format(obra.getGabaritoHorizontal()));
		txtGabaritoVertical.setText(SimpleDecimalFormat.format(obra.getGabaritoVertical()));
		txtNumeroVaos.setText(ParsingUtil.recuperarStrInteger(obra.getNumeroVaos()));
		txtDescricaoVaos.setText(obra.getDescricaoVaos());

		// Replaces the stored total just shown with one computed from the freshly filled fields.
		// If any of the six inputs parses to null, the total is shown as empty text.
		setarLarguraTotalPista();
	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {
		Obra obra = ObraActivity.getObra();
		
		txtNumeroFaixas.setTag(R.string.id_tag, ParsingUtil.recuperarStrInteger(obra.getNumeroFaixas()));
		txtLarguraFaixa.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getLarguraFaixa()));
		txtLarguraAcostamentoDireito.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getLarguraAcostamentoDireito()));
		txtLarguraAcostamentoEsquerdo.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getLarguraAcostamentoEsquerdo()));
		txtLarguraCalcadaDireita.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getLarguraCalcadaDireita()));
		txtLarguraCalcadaEsquerda.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getLarguraCalcadaEsquerda()));
		txtLarguraTotalPista.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getLarguraTotalPista()));
		txtGabaritoHorizontal.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getGabaritoHorizontal()));
		txtGabaritoVertical.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getGabaritoVertical()));
		txtNumeroVaos.setTag(R.string.id_tag, ParsingUtil.recuperarStrInteger(obra.getNumeroVaos()));
		txtDescricaoVaos.setTag(R.string.id_tag, obra.getDescricaoVaos());

		// The total's tag was first set from the stored value. It is replaced here by a total
		// recomputed from the Obra's stored inputs. If any of those inputs is null, the stored
		// total's text stays as the tag.
		Double larguraTotalPista = calcularLarguraTotalPista(obra.getNumeroFaixas(), obra.getLarguraFaixa(),
				obra.getLarguraAcostamentoDireito(), obra.getLarguraAcostamentoEsquerdo(),
				obra.getLarguraCalcadaDireita(), obra.getLarguraCalcadaEsquerda());

		if(larguraTotalPista != null) txtLarguraTotalPista.setTag(R.string.id_tag, SimpleDecimalFormat.format(larguraTotalPista));
	}

	@Override
	public void salvarInformacoes() {
		Obra obra = ObraActivity.getObra();
		
		obra.setNumeroFaixas(ParsingUtil.recuperarInteger(txtNumeroFaixas));
		obra.setLarguraFaixa(ParsingUtil.recuperarDouble(txtLarguraFaixa));
		obra.setLarguraAcostamentoDireito(ParsingUtil.recuperarDouble(txtLarguraAcostamentoDireito));
		obra.setLarguraAcostamentoEsquerdo(ParsingUtil.recuperarDouble(txtLarguraAcostamentoEsquerdo));
		obra.setLarguraCalcadaDireita(ParsingUtil.recuperarDouble(txtLarguraCalcadaDireita));
		obra.setLarguraCalcadaEsquerda(ParsingUtil.recuperarDouble(txtLarguraCalcadaEsquerda));
		// The total is read back from the TextView, so the saved value is whatever the last load
		// or recompute displayed, not a fresh calculation from the fields.
		obra.setLarguraTotalPista(ParsingUtil.recuperarDouble(txtLarguraTotalPista));
		obra.setGabaritoHorizontal(ParsingUtil.recuperarDouble(txtGabaritoHorizontal));
		obra.setGabaritoVertical(ParsingUtil.recuperarDouble(txtGabaritoVertical));
		obra.setNumeroVaos(ParsingUtil.recuperarInteger(txtNumeroVaos));
		obra.setDescricaoVaos(ParsingUtil.recuperarString(txtDescricaoVaos));
	}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		// Recomputes the total from the current fields before the views are returned, so its text
		// is up to date whenever this list is built.
		setarLarguraTotalPista();

		return new View[]{
				txtNumeroFaixas, txtLarguraFaixa, txtLarguraAcostamentoDireito,
				txtLarguraAcostamentoEsquerdo, txtLarguraCalcadaDireita, txtLarguraCalcadaEsquerda,
				txtLarguraTotalPista, txtGabaritoHorizontal, txtGabaritoVertical,
				txtNumeroVaos, txtDescricaoVaos
		};
	}
	
	/**
	 * Only the four width fields and the two clearances get the decimal watcher. The lane and span
	 * counts are parsed with recuperarInteger and get no watcher here.
	 */
	private void configurarFiltrosEntrada() {
		txtLarguraFaixa.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtLarguraFaixa));
		txtLarguraAcostamentoDireito.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtLarguraAcostamentoDireito));
		txtLarguraAcostamentoEsquerdo.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtLarguraAcostamentoEsquerdo));
		txtLarguraCalcadaDireita.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtLarguraCalcadaDireita));
		txtLarguraCalcadaEsquerda.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtLarguraCalcadaEsquerda));
		txtGabaritoHorizontal.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtGabaritoHorizontal));
		txtGabaritoVertical.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtGabaritoVertical));
	}

	/**
	 * Parses all six inputs from the widgets' current text rather than from the Obra, so edits not
	 * yet saved are reflected in the total.
	 */
	private void setarLarguraTotalPista() {
		Integer numeroFaixas = ParsingUtil.recuperarInteger(txtNumeroFaixas);
		Double larguraFaixa = ParsingUtil.recuperarDouble(txtLarguraFaixa);
		Double larguraAcostamentoDireito = ParsingUtil.recuperarDouble(txtLarguraAcostamentoDireito);
		Double larguraAcostamentoEsquerdo = ParsingUtil.recuperarDouble(txtLarguraAcostamentoEsquerdo);
		Double larguraCalcadaDireita = ParsingUtil.recuperarDouble(txtLarguraCalcadaDireita);
		Double larguraCalcadaEsquerda = ParsingUtil.recuperarDouble(txtLarguraCalcadaEsquerda);

		Double larguraTotalPista = calcularLarguraTotalPista(numeroFaixas, larguraFaixa, larguraAcostamentoDireito,
				larguraAcostamentoEsquerdo, larguraCalcadaDireita, larguraCalcadaEsquerda);

		// An incomplete set of inputs clears the total instead of leaving an outdated value on
		// screen.
		if(larguraTotalPista != null) txtLarguraTotalPista.setText(SimpleDecimalFormat.format(larguraTotalPista));
		else txtLarguraTotalPista.setText("");
	}

	/**
	 * Total width is lanes times lane width, plus both shoulders and both sidewalks. For example,
	 * 2 lanes of 3.5, shoulders of 2.5 and 2.5, and sidewalks of 1.0 and 1.0 give 7.0 + 2.5 + 2.5
	 * + 1.0 + 1.0 = 14.0.
	 */
	private Double calcularLarguraTotalPista(Integer numeroFaixas, Double larguraFaixa, Double larguraAcostamentoDireito,
		Double larguraAcostamentoEsquerdo, Double larguraCalcadaDireita, Double larguraCalcadaEsquerda) {

		// Any null input yields null rather than a partial sum. This check also keeps the unboxing
		// below from throwing a NullPointerException.
		if ( numeroFaixas == null
				|| larguraFaixa == null
				|| larguraAcostamentoDireito == null
				|| larguraAcostamentoEsquerdo == null
				|| larguraCalcadaDireita == null
				|| larguraCalcadaEsquerda == null) return null;

		// The Integer lane count is unboxed and widened to double for the product, so the whole
		// sum is computed in double arithmetic.
		return (numeroFaixas * larguraFaixa) + larguraAcostamentoDireito + larguraAcostamentoEsquerdo
				+ larguraCalcadaDireita + larguraCalcadaEsquerda;
	}
}
