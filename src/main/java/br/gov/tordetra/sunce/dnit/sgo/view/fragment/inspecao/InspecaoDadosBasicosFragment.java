/*
 * Edits the basic data of the current inspection held by InspecaoActivity: conservation and
 * stability condition, observations and inspection date. Both radio groups are filled once in
 * onActivityCreated from condicaoEstabilidadeConservacaoBC.findAll(), and each button's id is set
 * to the condition's codigo. Loading therefore checks a button by codigo, and saving reads the
 * codigo back from the checked id. carregarInformacoes copies the model into the views and
 * salvarInformacoes copies them back; the date is chosen through a DatePickerFragment bound to
 * txtData.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.ICondicaoEstabilidadeConservacaoBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.CondicaoEstabilidadeConservacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.InspecaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.DatePickerFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import com.google.inject.Inject;

import java.util.List;

import roboguice.inject.InjectView;

@SuppressLint("DefaultLocale")
public class InspecaoDadosBasicosFragment extends SGOFragment {

	@InjectView(R.id.txt_ins_dados_basicos_observacoes)
	private EditText txtObservacoes;

	@InjectView(R.id.rgp_ins_dados_basicos_cond_conservacao)
	private RadioGroup rgpCondicaoConservacao;

	@InjectView(R.id.rgp_ins_dados_basicos_cond_estabilidade)
	private RadioGroup rgpCondicaoEstabilidade;

	@InjectView(R.id.btn_ins_dados_basicos_data)
	private TextView btnData;

	@InjectView(R.id.btn_ins_dados_basicos_limpar_data)
	private TextView btnLimparData;

	@InjectView(R.id.txtData)
	private TextView txtData;
	
	@Inject
	private ICondicaoEstabilidadeConservacaoBC condicaoEstabilidadeConservacaoBC;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ins_dados_basicos, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The radio buttons have to exist before carregarInformacoes can check one by codigo.
		buildCondicoesRadioStructure();
	}


	@Override
	protected void carregarComponentes() {
		// The picker is given txtData and btnLimparData. salvarInformacoes reads the date back
		// from txtData's text, not from the picker.
		final DatePickerFragment picker = new DatePickerFragment(txtData, btnLimparData);

		btnData.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				picker.show(getFragmentManager(), "datePicker");

			}
		});
	}

	@Override
	protected void carregarInformacoes() {
		
		Inspecao inspecao = getInspecao();
		
		CondicaoEstabilidadeConservacao conservacao = inspecao.getCondicaoConservacao();
		CondicaoEstabilidadeConservacao estabilidade = inspecao.getCondicaoEstabilidade();

		// A null condition leaves the group's current check as it is rather than clearing it.
		if (conservacao != null) {
			rgpCondicaoConservacao.check(conservacao.getCodigo().intValue());
		}

		if (estabilidade != null) {
			rgpCondicaoEstabilidade.check(estabilidade.getCodigo().intValue());
		}

		txtObservacoes.setText(inspecao.getObservacoes());
		
		if (inspecao.getDataInspecao() != null) {
			txtData.setText(FormatterUtil.formatDate(inspecao.getDataInspecao()));	
		} else {
			// Without a date the field is emptied so that an earlier value does not remain.
			txtData.setText(null);	
		}
		
	}
	
	@Override
	protected void carregarInformacoesNaoPersistidas() {
		
		Inspecao inspecao = getInspecao();

		// Stores the model's current values on each view under the R.string.id_tag key. Conditions
		// are stored by description rather than by codigo.
		txtData.setTag(R.string.id_tag, FormatterUtil.formatDate(inspecao.getDataInspecao()));
		rgpCondicaoConservacao.setTag(R.string.id_tag, inspecao.getCondicaoConservacao() != null ? inspecao.getCondicaoConservacao().getDescricao() : null);
		rgpCondicaoEstabilidade.setTag(R.string.id_tag, inspecao.getCondicaoEstabilidade() != null ? inspecao.getCondicaoEstabilidade().getDescricao() : null);
		txtObservacoes.setTag(R.string.id_tag, inspecao.getObservacoes());
		
	}

	@Override
	public void salvarInformacoes() {
		
		Inspecao inspecao = getInspecao();
		
		// getCheckedRadioButtonId returns -1 when nothing is checked; otherwise the id is the
		// condition's codigo, as set in createCondicaoRadioButton. An unchecked group leaves the
		// inspection's existing condition unchanged.
		Long codigoEstabilidade = Long.valueOf((long)rgpCondicaoEstabilidade.getCheckedRadioButtonId());
		Long codigoConservacao = Long.valueOf((long)rgpCondicaoConservacao.getCheckedRadioButtonId());

		if (codigoEstabilidade != -1){
			// Both groups hold buttons with the same ids, so the lookup is scoped to this group.
			RadioButton rb = (RadioButton) rgpCondicaoEstabilidade.findViewById(codigoEstabilidade.intValue());
			// Recovers the description from the label built in buildCondicoesRadioStructure. For
			// codigo 3 and description Boa the text is 3 - Boa; splitting on "- " gives "3 " and
			// "Boa", and index 1 is Boa. The limit of 2 keeps any later "- " inside the
			// description.
			String descricaoEstabilidade = rb.getText().toString().split("- ", 2)[1];
			inspecao.setCondicaoEstabilidade(new CondicaoEstabilidadeConservacao(codigoEstabilidade, descricaoEstabilidade));
		}
		if (codigoConservacao != -1){
			RadioButton rb = (RadioButton) rgpCondicaoConservacao.findViewById(codigoConservacao.intValue());
			String descricaoConservacao = rb.getText().toString().split("- ", 2)[1];
			inspecao.setCondicaoConservacao(new CondicaoEstabilidadeConservacao(codigoConservacao, descricaoConservacao));
		}
		
		inspecao.setObservacoes(txtObservacoes.getText().toString());
		// The date comes from the text shown in txtData, so it has to be in the form
		// FormatterUtil.parseDate reads.
		inspecao.setDataInspecao(FormatterUtil.parseDate(txtData.getText().toString()));
		
	}
	@Override
	protected View[] setupViewsSomenteLeitura() {
		// In read-only mode the date buttons are removed outright, and the date, observations and
		// both groups are handed back to the caller.
		ViewHelper.removeView(btnData,btnLimparData);
		return new View[]{txtData,txtObservacoes,rgpCondicaoEstabilidade,rgpCondicaoConservacao};
	}
	
	private void buildCondicoesRadioStructure(){
		List<CondicaoEstabilidadeConservacao> condicoes = condicaoEstabilidadeConservacaoBC.findAll();
    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	
    	for (CondicaoEstabilidadeConservacao condicao : condicoes) {
    		int radioId = condicao.getCodigo().intValue();
			// Each condition yields one button in each group with the same id and label. For
			// example, codigo 2 gives id 2 and the text 2 - followed by the description, which
			// salvarInformacoes later splits.
			String radioText = String.format("%d - %s", condicao.getCodigo(),condicao.getDescricao());
    		rgpCondicaoConservacao.addView(createCondicaoRadioButton(radioId,radioText),layoutParams);
			rgpCondicaoEstabilidade.addView(createCondicaoRadioButton(radioId,radioText),layoutParams);
		}
    	
	}
	
	private RadioButton createCondicaoRadioButton(int radioId, String radioText){
		RadioButton radio = new RadioButton(getActivity());
		radio.setId(radioId);
		radio.setText(radioText);
		return radio;
	}
	
	private Inspecao getInspecao(){
		return InspecaoActivity.getInspecao();
	}
}
