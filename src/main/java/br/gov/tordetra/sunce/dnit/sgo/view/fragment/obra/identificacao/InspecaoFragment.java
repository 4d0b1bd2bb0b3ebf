/*
 * Edits the inspection data of the Obra returned by SGOMobile.getObra: the inspection period, the
 * equipment needed and the best season. carregarInformacoes fills the three text fields,
 * carregarInformacoesNaoPersistidas keeps the same values as tags under R.string.id_tag, and
 * salvarInformacoes writes the field contents back through ParsingUtil.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.identificacao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.ParsingUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.SGOMobile;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import roboguice.inject.InjectView;

public class InspecaoFragment extends SGOFragment {
	
	@InjectView(R.id.txt_cad_ident_inspe_periodo)
	private EditText txtPeriodo;
	@InjectView(R.id.txt_cad_ident_inspe_equip_necessario)
	private EditText txtEquipamentoNecessario;
	@InjectView(R.id.txt_cad_ident_inspe_melhor_epoca)
	private EditText txtMelhorEpoca;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cad_ident_insp, container, false);
	}

	@Override
	protected void carregarComponentes() {
    }

	@Override
	protected void carregarInformacoes() {
		final Obra obra = SGOMobile.getObra();
		
		// The integer period goes through recuperarStrInteger before display, and the same
		// conversion is used for its tag below.
		txtPeriodo.setText(ParsingUtil.recuperarStrInteger(obra.getPeriodoInspecao()));
		txtEquipamentoNecessario.setText(obra.getEquipamentoNecessarioInspecao());
		txtMelhorEpoca.setText(obra.getMelhorEpocaInspecao());
	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {
		final Obra obra = SGOMobile.getObra();
		
		txtPeriodo.setTag(R.string.id_tag, ParsingUtil.recuperarStrInteger(obra.getPeriodoInspecao()));
		txtEquipamentoNecessario.setTag(R.string.id_tag, obra.getEquipamentoNecessarioInspecao());
		txtMelhorEpoca.setTag(R.string.id_tag, obra.getMelhorEpocaInspecao());
	}

	@Override
	public void salvarInformacoes() {
		final Obra obra = SGOMobile.getObra();

		// The period is parsed back into an Integer, and the two text fields are read through
		// recuperarString rather than raw getText.
		obra.setPeriodoInspecao(ParsingUtil.recuperarInteger(txtPeriodo));
		obra.setEquipamentoNecessarioInspecao(ParsingUtil.recuperarString(txtEquipamentoNecessario));
		obra.setMelhorEpocaInspecao(ParsingUtil.recuperarString(txtMelhorEpoca));

	}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		return new View[]{
				txtPeriodo,
				txtEquipamentoNecessario,
				txtMelhorEpoca
		};
	}
	
}
