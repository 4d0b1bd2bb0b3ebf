/*
 * Lists situation records in a sortable table and opens a record's details, either as an OAE or as
 * an inspection. ConsultarRegistrosService is started with this activity, and exibirResultados
 * takes the list, builds one row per record and caches each row in registrosTabela under its
 * record. A click on a header column re-sorts the list and re-adds the cached rows, alternating
 * the direction on each click. Opening a detail requires authentication: if the user is not
 * authenticated, AutenticacaoActivity is started with the record, and onActivityResult either
 * resumes the detail query or shows the login error.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumFuncionalidade;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumSituacaoFluxoIntegracao;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumTipoRegistro;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.service.ConsultarInspecaoService;
import br.gov.tordetra.sunce.dnit.sgo.service.ConsultarOAEService;
import br.gov.tordetra.sunce.dnit.sgo.service.ConsultarRegistrosService;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.ws.OrdenacaoRegistroConsultaSituacao;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.RegistroWS;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.consulta_situacao)
public class ConsultaSituacaoActivity extends SGOActivity {

	@InjectView(R.id.tlt_consulta_situacao_tabela)
	private TableLayout tabelaRegistroConsultaSituacao;
	/**
	 * Header row, inflated once and added again after every clear, because inicializarTabela
	 * removes all rows including the header.
	 */
	private TableRow cabecalhoTabela;
	private List<RegistroWS> registros;
	/**
	 * Row cache keyed by record and filled by criarLinha. Sorting re-adds these rows instead of
	 * inflating new ones, so lookups depend on how RegistroWS implements equality and hashing.
	 */
	private ArrayMap<RegistroWS, TableRow> registrosTabela;
	/**
	 * Direction for the next header click, shared by all columns and flipped after every header
	 * click. For example, the first click on any column passes true and the next click passes
	 * false.
	 */
	private boolean ordenacaoAtualCrescente = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configurarCabecalhoTela(EnumFuncionalidade.CONSULTA_SITUACAO);

		// Inflated against the table to get its layout parameters but not attached;
		// inicializarTabela adds it.
		cabecalhoTabela = (TableRow) inflater.inflate(R.layout.lista_oae_table_row_cabecalho_consulta_situacao, tabelaRegistroConsultaSituacao,
				false);
		registrosTabela = new ArrayMap<RegistroWS, TableRow>();

		tabelaRegistroConsultaSituacao.setStretchAllColumns(true);
		tabelaRegistroConsultaSituacao.setClickable(true);
		adicionarListenerCabecalho(cabecalhoTabela);
		inicializarTabela();
		// Fetching starts once the table holds only its header.
		pesquisarInformacoes();
	}

	private void adicionarListenerCabecalho(TableRow cabecalhoTabelaEnvio) {
		TextView tipo = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_cons_tipo);
		TextView codigoIntegracao = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_cons_cod_integracao);

		TextView nome = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_cons_nome);
		TextView rodovia = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_cons_rodovia);
		TextView uf = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_cons_uf);
		TextView local = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_cons_km);
		TextView dataInspecao = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_cons_data_inspecao);

		TextView status = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_cons_status);

		tipo.setOnClickListener(this);
		codigoIntegracao.setOnClickListener(this);
		nome.setOnClickListener(this);
		rodovia.setOnClickListener(this);
		uf.setOnClickListener(this);
		local.setOnClickListener(this);
		dataInspecao.setOnClickListener(this);
		status.setOnClickListener(this);
	}

	private void inicializarTabela() {
		tabelaRegistroConsultaSituacao.removeAllViews();
		tabelaRegistroConsultaSituacao.addView(cabecalhoTabela);
	}

	@Override
	protected void pesquisarInformacoes() {
		ConsultarRegistrosService consultarRegistrosService = new ConsultarRegistrosService(this);
		consultarRegistrosService.execute();
	}

	public void exibirResultados(List<RegistroWS> registros) {
		this.registros = registros;
		// Rows are inflated fresh here in the default order; later header sorts only reuse them.
		carregarTabelaRegistros(OrdenacaoRegistroConsultaSituacao.DEFAULT_COMPARATOR, false);
	}

	private void carregarTabelaRegistros(Comparator<RegistroWS> comparador, boolean inicializado) {
		inicializarTabela();
		// Sorts the list in place, so registros keeps the last chosen order.
		Collections.sort(registros, comparador);
		// With false, new rows are inflated and cached; with true, cached rows are re-added, which
		// assumes every record in registros has already gone through criarLinha.
		if (!inicializado) {
			for (RegistroWS registro : registros) {
				tabelaRegistroConsultaSituacao.addView(criarLinha(registro));
			}
		} else {
			// Reaproveita as linhas já criadas, apenas na nova ordem
			for (RegistroWS registro : registros) {
				tabelaRegistroConsultaSituacao.addView(registrosTabela.get(registro));
			}
		}

		// Applied after every rebuild, once all rows are in their new order.
		ThemeUtils.mudarCorLinhasTabela(tabelaRegistroConsultaSituacao);
	}

	protected TableRow criarLinha(final RegistroWS registro) {
		final TableRow linhaRegistro = (TableRow) inflater.inflate(R.layout.lista_oae_table_row_consulta_situacao, tabelaRegistroConsultaSituacao,
				false);
		// Both the row and the detail icon carry the record as their tag; onClick reads it back
		// from the icon.
		linhaRegistro.setTag(registro);
		linhaRegistro.setOnClickListener(this);

		TextView tipo = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_cons_tipo);
		TextView codigoIntegracao = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_cons_codigo_integracao);
		TextView identificacao = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_cons_nome);
		TextView rodovia = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_cons_rodovia);
		TextView uf = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_cons_uf);
		TextView localKm = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_cons_local);
		TextView dataInsp = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_cons_data_inspecao);
		TextView status = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_cons_status);

		tipo.setText(EnumTipoRegistro.valueOf(registro.getTipo()).getSigla());
		codigoIntegracao.setText(registro.getCodigoIntegracao());
		identificacao.setText(registro.getIdentificacao());
		rodovia.setText(registro.getVia());
		uf.setText(registro.getUf());
		localKm.setText(SimpleDecimalFormat.format(registro.getKm()));
		// A missing inspection date leaves the cell empty; otherwise the value is read as epoch
		// milliseconds.
		if (registro.getDataInspecao() != null) {
			dataInsp.setText(FormatterUtil.formatDate(new Date(registro.getDataInspecao())));
		}
		status.setText(EnumSituacaoFluxoIntegracao.get(registro.getSituacao()).getNome());

		ImageView celulaImagem = (ImageView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_cons_icon_detalhe);
		celulaImagem.setImageResource(R.drawable.btn_princ_mini_pesquisa);
		celulaImagem.setTag(registro);
		celulaImagem.setOnClickListener(this);

		ImageView celulaImagemMaisInf = (ImageView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_cons_icon_maisInf);
		celulaImagemMaisInf.setImageResource(R.drawable.btn_mais_info);
		celulaImagemMaisInf.setTag(registro);
		// The more-info icon uses its own listener and opens MaisInfoRegistroDialogoActivity with
		// the evaluator and, when present, the last evaluation date.
		celulaImagemMaisInf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConsultaSituacaoActivity.this, MaisInfoRegistroDialogoActivity.class);
				intent.putExtra("avaliador", registro.getAvaliador());
				if (registro.getUltimaAvaliacao() != null) {
					intent.putExtra("ultimaAvaliacao", new Date(registro.getUltimaAvaliacao()));
				}
				startActivity(intent);

			}
		});

		registrosTabela.put(registro, linhaRegistro);
		return linhaRegistro;
	}

	@Override
	public void onClick(View view) {
		// The superclass handler runs first for every click; the ids below are then handled here.
		super.onClick(view);
		switch (view.getId()) {
			case R.id.tvw_lista_oae_table_cab_row_cons_tipo:
			case R.id.tvw_lista_oae_table_cab_row_cons_cod_integracao:
			case R.id.tvw_lista_oae_table_cab_row_cons_nome:
			case R.id.tvw_lista_oae_table_cab_row_cons_rodovia:
			case R.id.tvw_lista_oae_table_cab_row_cons_uf:
			case R.id.tvw_lista_oae_table_cab_row_cons_km:
			case R.id.tvw_lista_oae_table_cab_row_cons_data_inspecao:
			case R.id.tvw_lista_oae_table_cab_row_cons_status:
				// The ordering is chosen from the clicked column and the current direction, and
				// the next line flips the direction for the following click.
				carregarTabelaRegistros(OrdenacaoRegistroConsultaSituacao.getOrdem(view.getId(), ordenacaoAtualCrescente), true);
				ordenacaoAtualCrescente = ordenacaoAtualCrescente ? false : true;
				break;
			case R.id.tvw_lista_oae_table_row_cons_icon_detalhe:
				RegistroWS registro = (RegistroWS) view.getTag();
				// Without authentication, the record travels as the "registroConsulta" extra, and
				// onActivityResult reads it back from the returned Intent. On error,
				// AutenticacaoActivity returns its own launching Intent, so these extras come back
				// with it.
				if (!Seguranca.getInstance().isAutenticado()) {
					Intent intent = new Intent(this, AutenticacaoActivity.class);
					intent.putExtra("registroConsulta", registro);
					startActivityForResult(intent, SGOMobile.REQUEST_AUTENTICACAO_CONS_SIT);
				} else {
					consultarDetalhe(registro);
				}
				break;
			default:
				break;
		}
	}

	private void consultarDetalhe(RegistroWS registro) {
		// Only the OAE type code leads to an OAE query; every other type is queried as an
		// inspection. Both queries use the integration code.
		if (registro.getTipo().equals(EnumTipoRegistro.OAE.getCodigo())) {
			ConsultarOAEService consultarOAEService = new ConsultarOAEService(this);
			consultarOAEService.execute(registro.getCodigoIntegracao());
		} else {
			ConsultarInspecaoService consultarInspecaoService = new ConsultarInspecaoService(this);
			consultarInspecaoService.execute(registro.getCodigoIntegracao());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == SGOMobile.REQUEST_AUTENTICACAO_CONS_SIT) {
			// RESULT_OK resumes the deferred detail query and RESULT_ERROR shows the "msgLogin"
			// message; any other code, such as a cancelled login, is ignored.
			if (resultCode == RESULT_OK) {
				consultarDetalhe((RegistroWS) data.getSerializableExtra("registroConsulta"));
			} else if (resultCode == SGOMobile.RESULT_ERROR) {
				String mensagem = data.getExtras().getString("msgLogin");
				PopupInformativo popupInformativo = new PopupInformativo(this, R.string.msg_login, mensagem);
				popupInformativo.exibir();
			}
		}
	}

	/**
	 * Left empty because this screen has no send, save or clear actions.
	 */
	@Override
	protected void enviarLiberar() {
	}

	@Override
	protected void salvarInformacoes() {
	}

	@Override
	protected void limparCampos() {
	}

}
