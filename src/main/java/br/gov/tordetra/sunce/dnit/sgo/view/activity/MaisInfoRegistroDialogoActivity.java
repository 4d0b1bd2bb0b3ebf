/*
 * Dialog screen that shows who made the last evaluation and when, taken from the "avaliador" and
 * "ultimaAvaliacao" extras set by the caller, with a close button that finishes it.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;

import java.util.Date;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.mais_info_registro_dialogo)
public class MaisInfoRegistroDialogoActivity extends RoboActivity {

	@InjectView(R.id.btn_mais_info_registro_fechar)
	private Button btnFechar;
	@InjectView(R.id.txtUltimaAvaliacaoResponsavel)
	private TextView txtResponsavelUltimaAvaliacao;
	@InjectView(R.id.txtUltimaAvaliacaoData)
	private TextView txtDataUltimaAvaliacao;

	@Override
	protected void onStart() {
		super.onStart();

		// onStart runs each time the screen becomes visible, so the listener and the texts are set
		// again, to the same values.
		carregarComponentes();
		carregarInformacoes();
	}

	private void carregarComponentes() {
		btnFechar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void carregarInformacoes() {
		String avaliador = getIntent().getExtras().getString("avaliador");
		Date ultimaAvaliacao = (Date) getIntent().getExtras().getSerializable("ultimaAvaliacao");

		// An empty or missing evaluator, or a null date, leaves the layout's default text in
		// place.
		if (!StringUtil.isEmpty(avaliador)) {
			txtResponsavelUltimaAvaliacao.setText(avaliador);
		}

		if (ultimaAvaliacao != null) {
			txtDataUltimaAvaliacao.setText(FormatterUtil.formatDateTime(ultimaAvaliacao));
		}
	}
}
