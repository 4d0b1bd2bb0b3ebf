package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.Carga;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IObraBC;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;

import roboguice.RoboGuice;

/**
 * Set-up shared by the inspection and search tests: the tables loaded from the stand-in server as a
 * user loads them, and an OAE with elementos stored through the app's IObraBC.
 */
final class Cenario {

	private Cenario() {
	}

	/** Main menu "Carregar dados" → Sim → login 11111111111 → load → OK. */
	static void carregarDados(AppHost host) {
		host.aguardar();
		Carga.carregar(host);
	}

	/** An OAE on the PNV and km given (pnv 2: BR-040/MG), with the elementos Laje (1) and Vigas principais (2). */
	static Obra salvarObra(AppHost host, String identificacao, long idPnv, double km) {
		Obra obra = new Obra();
		obra.setIdentificacao(identificacao);
		obra.setKm(km);
		Pnv pnv = new Pnv();
		pnv.setId(idPnv);
		obra.setPnv(pnv);
		obra.setStatus(EnumStatus.PENDENTE_ENVIO);
		obra.getElementos().add(elementoObra(1L, "Laje do tabuleiro"));
		obra.getElementos().add(elementoObra(2L, "Longarinas"));
		RoboGuice.getInjector(host.atual()).getInstance(IObraBC.class).persistirObraCompleta(obra);
		return obra;
	}

	private static ElementoObra elementoObra(Long idElemento, String detalhe) {
		ElementoObra elementoObra = new ElementoObra();
		elementoObra.setElemento(new Elemento());
		elementoObra.getElemento().setId(idElemento);
		elementoObra.setDetalhe(detalhe);
		return elementoObra;
	}

	/** Pesquisa → código mobile → the row → the OAE's Inspeções tab. */
	static ObraActivity abrirObra(AppHost host, Obra obra) {
		clicar(host, R.id.tvw_princ_botao_pesquisa_oae);
		((EditText) host.atual().findViewById(R.id.txt_pes_codigo_mobile)).setText(obra.getCodigoMobile().toString());
		clicar(host, R.id.btn_barra_cabecalho_pesquisar);
		host.atual().findViewById(R.id.tlt_pes_obras_tabela).findViewWithTag(obra.getCodigoMobile()).performClick();
		host.aguardar();
		clicar(host, R.id.btn_menu_cadastro_inspe);
		return (ObraActivity) host.atual();
	}

	/** From the app's start: load, store an OAE and open a new inspection of it. */
	static InspecaoActivity novaInspecao(AppHost host) {
		carregarDados(host);
		abrirObra(host, salvarObra(host, "Ponte do Ribeirão", 2L, 100.0));
		return (InspecaoActivity) clicar(host, R.id.btn_cad_inspe_add_inspecao);
	}

	/** Picks the item of a spinner that shows this text. */
	static void escolher(Activity tela, int spinner, String texto) {
		Spinner lista = (Spinner) tela.findViewById(spinner);
		for (int i = 0; i < lista.getCount(); i++) {
			if (AppHost.textos(lista.getAdapter().getView(i, null, lista)).contains(texto)) {
				lista.setSelection(i);
				return;
			}
		}
		throw new AssertionError(texto);
	}

	static Activity clicar(AppHost host, int id) {
		host.atual().findViewById(id).performClick();
		return host.aguardar().atual();
	}

	/** The NEUTRAL button: "Sim" of PopupConfirmacao, "OK" of PopupInformativo. */
	static void confirmar(AppHost host) {
		((AlertDialog) AppHost.dialogo()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		host.aguardar();
	}

	/** The rows a query returns, one a line, the columns joined by "|". */
	static String consultar(String sql, String... argumentos) {
		boolean aberto = Transacao.getDatabase() != null;
		Cursor cursor = Transacao.openDatabase().rawQuery(sql, argumentos);
		try {
			StringBuilder linhas = new StringBuilder();
			while (cursor.moveToNext()) {
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					linhas.append(i > 0 ? "|" : "").append(cursor.getString(i));
				}
				linhas.append('\n');
			}
			return linhas.toString();
		} finally {
			cursor.close();
			if (!aberto) {
				Transacao.closeDataBase();
			}
		}
	}

	static String texto(Dialog dialogo) {
		return dialogo == null ? "" : AppHost.textos(dialogo.getWindow().getDecorView());
	}
}
