/*
 * Subclasses get host and clicar from AppTeste; the @Before here loads the tables through Carga
 * before each test. Every helper acts on host.atual(), the activity now showing, and calls
 * host.aguardar after its gesture, so the next helper finds the screen that gesture led to.
 * preencherOaeCompleta chains the private fillers tab by tab in a fixed order. consultar opens and
 * closes the database for each query.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.AppTeste;
import br.gov.tordetra.sunce.dnit.sgo.Carga;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;

/**
 * Start of the OAE screen tests: the stand-in server, the app on its main menu with the tables
 * loaded, and the gestures of a user on the screens (tabs, typing, spinners, suggestions, dialogs).
 */
public abstract class CadastroObraTeste extends AppTeste {

	@Before
	public void prepararCenario() throws Exception {
		Carga.carregar(host);
	}

	/** Main menu "Cadastro". */
	protected ObraActivity abrirCadastro() {
		return (ObraActivity) clicar(R.id.tvw_princ_botao_cadastro_oae);
	}

	/** Main menu "Pesquisar", search by código mobile, tap the OAE found. */
	protected ObraActivity abrirPelaPesquisa(Long codigoMobile) {
		clicar(R.id.tvw_princ_botao_pesquisa_oae);
		digitar(R.id.txt_pes_codigo_mobile, String.valueOf(codigoMobile));
		clicar(R.id.btn_barra_cabecalho_pesquisar);
		((ViewGroup) host.atual().findViewById(R.id.tlt_pes_obras_tabela)).getChildAt(1).performClick();
		return (ObraActivity) host.aguardar().atual();
	}

	protected void digitar(int id, String texto) {
		TextView campo = (TextView) host.atual().findViewById(id);
		// Focus comes first, as when a user taps a field, which also moves focus off the field
		// edited before.
		campo.requestFocus();
		campo.setText(texto);
		host.aguardar();
	}

	/** Picks the spinner row whose text contains the given text. */
	protected void escolher(int id, String texto) {
		Spinner spinner = (Spinner) host.atual().findViewById(id);
		SpinnerAdapter adapter = spinner.getAdapter();
		// Collects each row's text so the failure message lists what the spinner did offer,
		// separated by "|".
		StringBuilder itens = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// getDropDownView gives the row as shown in the opened list, which can differ from the
			// view of the closed spinner.
			String item = ((TextView) adapter.getDropDownView(i, null, spinner)).getText().toString();
			if (item.contains(texto)) {
				spinner.setSelection(i);
				host.aguardar();
				return;
			}
			itens.append(item).append('|');
		}
		throw new AssertionError(texto + " não está na lista " + itens);
	}

	/** Types into an autocomplete field and taps the suggestion whose text contains escolha. */
	protected void sugestao(int id, String texto, String escolha) {
		AutoCompleteTextView campo = (AutoCompleteTextView) host.atual().findViewById(id);
		campo.requestFocus();
		campo.setText(texto);
		ListAdapter adapter = campo.getAdapter();
		// AutoCompleteTextView filters in the background, so the loop steps the host for up to
		// 10,000 ms until the adapter has rows; if none arrive, the AssertionError below reports
		// it.
		long limite = System.currentTimeMillis() + 10000;
		while (adapter.getCount() == 0 && System.currentTimeMillis() < limite) {
			host.aguardar();
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			String item = ((TextView) adapter.getView(i, null, null)).getText().toString();
			if (item.contains(escolha)) {
				// Setting the chosen text and then calling the field's own item listener with
				// position i stands for a tap on the suggestion; the null parent and view mean
				// that listener is reached with the position alone.
				campo.setText(item);
				campo.getOnItemClickListener().onItemClick(null, null, i, i);
				host.aguardar();
				return;
			}
		}
		throw new AssertionError(escolha + " não foi sugerido para " + texto);
	}

	/** Types a whole OAE on the Identificação and Características tabs; ends on Dimensões. */
	protected void preencherOaeCompleta() {
		preencherDadosBasicos();
		clicar(R.id.btn_menu_cadastro_ident_local);
		preencherLocalizacao();
		clicar(R.id.btn_menu_cadastro_ident_resp);
		escolher(R.id.spn_cad_ident_resp_superint, "SR/MG");
		escolher(R.id.spn_cad_ident_resp_ul, "UL/JF");
		escolher(R.id.spn_cad_ident_resp_tipo_admin, "Federal");
		sugestao(R.id.actv_cad_ident_resp_admin, "Admin", "Administração Rodoviária Federal");
		digitar(R.id.txt_cad_ident_resp_proj, "Escritório Alfa");
		clicar(R.id.btn_menu_cadastro_ident_insp);
		digitar(R.id.txt_cad_ident_inspe_periodo, "2");
		digitar(R.id.txt_cad_ident_inspe_equip_necessario, "Caminhão com lança");
		digitar(R.id.txt_cad_ident_inspe_melhor_epoca, "Seca");

		// Características is opened only after every Identificação sub-tab is filled, and the
		// Dimensões fields only after the Dimensões button is pressed.
		clicar(R.id.btn_menu_cadastro_carac);
		escolher(R.id.spn_cad_carac_obra_regiao, "Ondulada");
		escolher(R.id.spn_cad_carac_obra_tracado, "Curvo");
		digitar(R.id.txt_cad_carac_obra_rampa_max, "3,50");
		digitar(R.id.txt_cad_carac_obra_tracado_raio, "250,00");
		digitar(R.id.txt_cad_carac_trafe_vmd, "4000");
		clicar(R.id.btn_menu_cadastro_carac_dimensoes);
		preencherDimensoes();
		// Focus moves back to the horizontal gabarito field, so the vão description, the last
		// field typed, loses focus before the test goes on.
		host.atual().findViewById(R.id.txt_cad_carac_gabar_horizontal).requestFocus();
		host.aguardar();
	}

	private void preencherDadosBasicos() {
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro");
		escolher(R.id.spn_cad_ident_basic_transposicao, "Rio");
		escolher(R.id.spn_cad_ident_basic_tipo_estrutura, "Ponte de madeira");
		escolher(R.id.spn_cad_ident_basic_sistema_construtivo, "Concreto protendido");
		escolher(R.id.spn_cad_ident_basic_trem_tipo, "TB-45");
		digitar(R.id.txt_cad_ident_basic_comprimento, "120,50");
		digitar(R.id.txt_cad_ident_basic_largura, "12,00");
		digitar(R.id.txt_cad_ident_basic_ano_const, "1985");
	}

	private void preencherLocalizacao() {
		// UF comes before via and PNV: CargaDadosTest shows the via list filled for the UF picked,
		// and the PNV is picked after its via.
		escolher(R.id.spn_cad_ident_local_uf, "MG");
		digitar(R.id.txt_cad_ident_local_km, "12,50");
		escolher(R.id.spn_cad_ident_local_via, "BR-040");
		escolher(R.id.spn_cad_ident_local_pnv, "040BMG0010");
		sugestao(R.id.actv_cad_ident_local_cidade_prox, "Juiz", "Juiz de Fora");
		digitar(R.id.txt_cad_ident_local_altit, "850,00");
		digitar(R.id.txt_cad_ident_local_latit_grau, "19");
		digitar(R.id.txt_cad_ident_local_latit_min, "55,123");
		digitar(R.id.txt_cad_ident_local_longi_grau, "43");
		digitar(R.id.txt_cad_ident_local_longi_min, "20,500");
	}

	private void preencherDimensoes() {
		digitar(R.id.txt_cad_carac_obra_pista_num_faixas, "2");
		digitar(R.id.txt_cad_carac_obra_pista_larg_faixa, "3,60");
		digitar(R.id.txt_cad_carac_obra_pista_larg_acost_dir, "2,50");
		digitar(R.id.txt_cad_carac_obra_pista_larg_acost_esq, "1,00");
		digitar(R.id.txt_cad_carac_obra_pista_larg_calca_dir, "1,50");
		digitar(R.id.txt_cad_carac_obra_pista_larg_calca_esq, "1,50");
		digitar(R.id.txt_cad_carac_gabar_horizontal, "12,00");
		digitar(R.id.txt_cad_carac_gabar_vertical, "5,50");
		digitar(R.id.txt_cad_carac_obra_vao_numer, "3");
		digitar(R.id.txt_cad_carac_obra_vao_descr, "Três vãos contínuos");
	}

	/** A row of a list on the screen, laid out at the list's full height so every row is there. */
	protected View linha(int listaId, int posicao) {
		ListView lista = (ListView) host.atual().findViewById(listaId);
		// A ListView only has child views for rows that fit, so it is measured and laid out at
		// 1000 × 4000 px to give every row a child; getChildAt(posicao) then matches the position
		// while the list sits at its top.
		lista.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		lista.layout(0, 0, 1000, 4000);
		return lista.getChildAt(posicao);
	}

	/** Taps a row of a list. */
	protected void tocarLinha(int listaId, int posicao) {
		ListView lista = (ListView) host.atual().findViewById(listaId);
		// performItemClick goes to the list's OnItemClickListener with the row view, its position
		// and its adapter id, as a tap would.
		lista.performItemClick(linha(listaId, posicao), posicao, lista.getItemIdAtPosition(posicao));
		host.aguardar();
	}

	/** Presses a button inside a row of a list. */
	protected void clicarNaLinha(int listaId, int posicao, int botao) {
		linha(listaId, posicao).findViewById(botao).performClick();
		host.aguardar();
	}

	protected static String textoDialogo() {
		Dialog dialogo = AppHost.dialogo();
		// Gives "" when no dialog shows, so the contains checks fail with a readable message
		// instead of a NullPointerException.
		return dialogo == null ? "" : AppHost.textos(dialogo.getWindow().getDecorView());
	}

	/** Presses a button of the dialog showing: a PopupConfirmacao has "Sim" NEUTRAL and "Não" NEGATIVE. */
	protected void responder(int botao) {
		((AlertDialog) AppHost.dialogo()).getButton(botao).performClick();
		host.aguardar();
	}

	protected String tela() {
		return AppHost.textos(host.atual().getWindow().getDecorView());
	}

	protected void assertMostra(String texto, String tela) {
		// The failure message holds the expected text and the whole screen, so it shows what was
		// there instead.
		assertTrue("esperado \"" + texto + "\" em:\n" + tela, tela.contains(texto));
	}

	/** The first column of the first row of a query on the app's database, or null. */
	protected static String consultar(String sql, String... argumentos) {
		// The cursor and the database are each closed in their own finally block, so a failed
		// query still releases both.
		SQLiteDatabase db = Transacao.openDatabase();
		try {
			Cursor cursor = db.rawQuery(sql, argumentos);
			try {
				// moveToFirst is false on an empty result, which gives null; a NULL column also
				// comes back as null from getString.
				return cursor.moveToFirst() ? cursor.getString(0) : null;
			} finally {
				cursor.close();
			}
		} finally {
			Transacao.closeDataBase();
		}
	}
}
