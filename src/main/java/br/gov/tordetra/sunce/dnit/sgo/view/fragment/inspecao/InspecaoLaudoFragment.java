/*
 * Edits the laudo text and laudo date of the current inspection from InspecaoActivity and displays
 * the consultant name. carregarInformacoes fills the views from the model and salvarInformacoes
 * writes the text and the parsed date back. In read-only mode the date buttons are removed.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.InspecaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.DatePickerFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import roboguice.inject.InjectView;

public class InspecaoLaudoFragment extends SGOFragment {
	@InjectView(R.id.btn_ins_laudo_data)
	private TextView btnData;

	@InjectView(R.id.btn_ins_laudo_limpar_data)
	private TextView btnLimparData;

	@InjectView(R.id.txt_ins_laudo_nome_consultor)
	private TextView txtNomeConsultor;

	@InjectView(R.id.txt_ins_laudo_laudo)
	private EditText edtLaudo;

	@InjectView(R.id.txtDataLaudo)
	private TextView txtData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ins_laudo, container, false);
	}

	@Override
	protected void carregarComponentes() {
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
		
		edtLaudo.setText(inspecao.getLaudo());
		// An empty date is shown only when the inspection has neither a codigo nor a laudo date.
		// Otherwise the laudo date goes through FormatterUtil.formatDate.
		txtData.setText(inspecao.getCodigo() == null && inspecao.getDataLaudo() == null ? "" :FormatterUtil.formatDate(inspecao.getDataLaudo()));
		txtNomeConsultor.setText(inspecao.getNomeConsultor());
	}
	
	@Override
	protected void carregarInformacoesNaoPersistidas() {
		Inspecao inspecao = getInspecao();

		edtLaudo.setTag(R.string.id_tag, inspecao.getLaudo());
		// Keeps the model's laudo and formatted laudo date on the views under R.string.id_tag,
		// with an empty string for a missing date.
		txtData.setTag(R.string.id_tag, inspecao.getDataLaudo() == null ? "" :FormatterUtil.formatDate(inspecao.getDataLaudo()));
	}

	@Override
	public void salvarInformacoes() {
		
		Inspecao inspecao = getInspecao();
		
		inspecao.setLaudo(edtLaudo.getText().toString());
		// txtNomeConsultor is display-only and is not written back. The date is parsed from
		// txtData's text, not taken from the picker.
		inspecao.setDataLaudo(FormatterUtil.parseDate(txtData.getText().toString()));
		
	}
	
	@Override
	protected View[] setupViewsSomenteLeitura() {
		ViewHelper.removeView(btnData,btnLimparData);
		return new View[]{txtData,edtLaudo};
	}
	
	private Inspecao getInspecao(){
		return InspecaoActivity.getInspecao();
	}
}
