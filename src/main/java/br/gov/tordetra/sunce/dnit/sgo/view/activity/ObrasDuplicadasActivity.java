/*
 * Shows, as a modal table, the duplicate OAEs that ObraActivity found, one row per ObraDuplicada
 * from the "oaesDuplicadas" extra. The Sim button returns RESULT_OK, which makes ObraActivity
 * persist. Não just finishes, so the caller receives Android's default RESULT_CANCELED and saves
 * nothing.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.dto.ObraDuplicada;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;

import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Classe criada para exibir as OAEs duplicadas e permitir informar o usuário se deseja continuar ou não o salvamento.
 */
@ContentView(R.layout.oaes_duplicadas_dialogo)
public class ObrasDuplicadasActivity extends RoboActivity implements View.OnClickListener {

	@InjectView(R.id.btn_oaes_duplicadas_nao)
	private Button btnNao;

	@InjectView(R.id.btn_oaes_duplicadas_sim)
	private Button btnSim;

	/**
	 * Looked up by hand in carregarComponentes rather than injected.
	 */
	private TableLayout tabela;

	private List<ObraDuplicada> obras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		carregarComponentes();
		carregarInformacoes();
	}

	/**
	 * Método resposável pela configuração dos componentes da tela.
	 */
	private void carregarComponentes() {
		btnSim.setOnClickListener(this);
		btnNao.setOnClickListener(this);

		this.tabela = (TableLayout) findViewById(R.id.tlt_obras_duplicadas);
		this.tabela.setClickable(false);
	}

	/**
	 * Carregar informações da tabela.
	 */
	private void carregarInformacoes() {

		// Unchecked cast of the serialized list that ObraActivity passes under this key.
		this.obras = (List<ObraDuplicada>) getIntent().getExtras().getSerializable("oaesDuplicadas");

		for (ObraDuplicada obra : obras) {
			this.tabela.addView(criarLinha(obra));
		}

		// Row colors are applied only after every row has been added, so each row is covered.
		ThemeUtils.mudarCorLinhasTabela(this.tabela);
	}

	/**
	 * Método responsável por criar a linha na tabela baseado na 'Obra'
	 * 
	 * @param obra
	 * @return {@link TableRow}
	 */
	private TableRow criarLinha(ObraDuplicada obra) {

		// The table is passed as parent for layout params, but with attachToRoot false, so the row
		// itself comes back and is added only once by carregarInformacoes.
		TableRow linha = (TableRow) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lista_oaes_duplicadas_row, this.tabela, false);

		TextView codigo = (TextView) linha.findViewById(R.id.tvw_tabela_oaes_duplicadas_row_codigo);
		TextView identificacao = (TextView) linha.findViewById(R.id.tvw_tabela_oaes_duplicadas_row_identificacao);
		TextView via = (TextView) linha.findViewById(R.id.tvw_tabela_oaes_duplicadas_row_via);
		TextView uf = (TextView) linha.findViewById(R.id.tvw_tabela_oaes_duplicadas_row_uf);
		TextView localKm = (TextView) linha.findViewById(R.id.tvw_tabela_oaes_duplicadas_row_local);

		// Any null field of the duplicate is shown as this placeholder text.
		String vazio = getString(R.string.vazio);

		codigo.setText(StringUtil.safeDefault(obra.getCodigoMobile(), vazio));
		identificacao.setText(StringUtil.safeDefault(obra.getIdentificacao(), vazio));
		via.setText(StringUtil.safeDefault(obra.getVia(), vazio));
		uf.setText(StringUtil.safeDefault(obra.getUf(), vazio));
		localKm.setText(StringUtil.safeDefault(obra.getKm(), vazio));

		return linha;
	}

	/**
	 * Tratamento comum no evento de clique dos botões.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_oaes_duplicadas_sim) {
			// Only Sim sets a result. Não leaves the default, so the caller treats it as a
			// refusal.
			setResult(RESULT_OK);
		}

		finish();
	}
}
