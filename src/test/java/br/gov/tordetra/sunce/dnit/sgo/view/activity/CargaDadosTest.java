/*
 * Each test starts from MenuPrincipalTestBase with the first-run dialogs showing and drives
 * Carregar dados and the login through the dialog helpers. It then counts rows with contar and
 * consultar to see which tables the load wrote. The server is steered between steps:
 * expirarSessoesEm makes a named load step fail with an expired session, avaliar changes a sent
 * record's status, and the shadow network is cleared. Comparing a table's dt_carga in TB_CARGA
 * before and after a resumed load shows which tables were not asked for again.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.R;

/** Carregar dados, e a sessão que vence no meio da carga. */
@RunWith(RobolectricTestRunner.class)
public class CargaDadosTest extends MenuPrincipalTestBase {

	@Test
	public void cargaSugeridaNaPrimeiraExecucaoGravaAsTabelasQueATelaDaOaeLista() {
		responder(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.AL009)));
		// responder here returns the activity showing after the answer: Sim to the load suggestion
		// opens AutenticacaoActivity.
		assertEquals(AutenticacaoActivity.class, responder(AlertDialog.BUTTON_NEUTRAL).getClass());
		entrar("11111111111", "senha123");

		assertEquals(SGOMobile.class, host.atual().getClass());
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.IN001)));
		// These counts are the rows the server serves, so a change to its data means changing
		// these numbers too.
		assertEquals(4, contar("SELECT COUNT(*) FROM TB_UF"));
		assertEquals(7, contar("SELECT COUNT(*) FROM TB_PNV"));
		// as 24 cargas, a versão do PNV e a das OAEs e inspeções
		assertEquals(26, contar("SELECT COUNT(*) FROM TB_CARGA"));
		assertEquals(1, contar("SELECT COUNT(*) FROM TB_OAE WHERE co_oae_original = 1001"));
		assertEquals(1, contar("SELECT COUNT(*) FROM TB_INSPECAO"));
		responder(AlertDialog.BUTTON_NEUTRAL);

		// a OAE e a inspeção enviadas que o servidor passa a EXCLUIDO (5) saem na carga seguinte
		RegistrosLocais.salvarInspecao(host, RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo"));
		RegistrosLocais.enviarTodos(host);
		// Both id lists in one string, OAEs then inspections with a space between, so one
		// assertEquals covers both tables; after the upload it reads "1001,100001 3001,100002",
		// the loaded record plus the one just sent in each table.
		String registros = "SELECT (SELECT group_concat(co_integracao) FROM TB_OAE) || ' ' || (SELECT group_concat(co_inspecao_integracao) FROM TB_INSPECAO)";
		assertEquals("1001,100001 3001,100002", consultar(registros));
		servidor.avaliar("100001", 5, "Avaliadora Ana", null);
		servidor.avaliar("100002", 5, "Avaliadora Ana", null);
		carregarDados();
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.IN001)));
		assertEquals("1001 3001", consultar(registros));
		responder(AlertDialog.BUTTON_NEUTRAL);

		Activity obra = clicar(R.id.tvw_princ_botao_cadastro_oae);
		assertTrue(itens(obra, R.id.spn_cad_ident_basic_tipo_estrutura).contains("Ponte"));
		obra.findViewById(R.id.btn_menu_cadastro_ident_local).performClick();
		host.aguardar();
		String ufs = itens(obra, R.id.spn_cad_ident_local_uf);
		assertTrue(ufs, ufs.contains("MG") && ufs.contains("GO") && ufs.contains("DF") && ufs.contains("RJ"));
		Spinner uf = (Spinner) obra.findViewById(R.id.spn_cad_ident_local_uf);
		// The loop does not stop at a match, so the last row whose drop-down text contains MG is
		// the one selected.
		for (int i = 0; i < uf.getCount(); i++) {
			if (AppHost.textos(uf.getAdapter().getDropDownView(i, null, uf)).contains("MG")) {
				uf.setSelection(i);
			}
		}
		// The via list is read only after host.aguardar, once the MG selection has been handled.
		host.aguardar();
		String vias = itens(obra, R.id.spn_cad_ident_local_via);
		assertTrue(vias, vias.contains("BR-040") && vias.contains("BR-381"));
	}

	@Test
	public void sessaoQueVenceNaCargaDoPnvLevaAoLoginERetomaDaliACarga() {
		responder(AlertDialog.BUTTON_NEGATIVE);
		responder(AlertDialog.BUTTON_NEGATIVE);
		// From here the server answers the carregarPNV step with an expired session; every step
		// before it still loads.
		servidor.expirarSessoesEm("carregarPNV");
		carregarDados();
		entrar("11111111111", "senha123");

		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.msg_sessao_expirada)));
		// Neither PNV table is marked loaded while TB_UF is, so the load has to resume at the PNV.
		assertEquals(0, contar("SELECT COUNT(*) FROM TB_CARGA WHERE _no_tabela IN ('TB_PNV', 'TB_PNV_VERSAO')"));
		String cargaUf = consultar("SELECT dt_carga FROM TB_CARGA WHERE _no_tabela = 'TB_UF'");
		assertEquals(AutenticacaoActivity.class, responder(AlertDialog.BUTTON_NEUTRAL).getClass());
		entrar("11111111111", "senha123");

		assertEquals(SGOMobile.class, host.atual().getClass());
		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.IN001)));
		assertEquals(7, contar("SELECT COUNT(*) FROM TB_PNV"));
		assertEquals(1, contar("SELECT COUNT(*) FROM TB_PNV_VERSAO"));
		assertEquals(26, contar("SELECT COUNT(*) FROM TB_CARGA"));
		// as tabelas antes do PNV não foram pedidas de novo
		assertEquals(cargaUf, consultar("SELECT dt_carga FROM TB_CARGA WHERE _no_tabela = 'TB_UF'"));
	}

	@Test
	public void sessaoQueVenceNaCargaDasOaesRetomaSoAsOaes() {
		responder(AlertDialog.BUTTON_NEGATIVE);
		responder(AlertDialog.BUTTON_NEGATIVE);
		// Here the expiry hits carregarOAE, so TB_OAE stays empty while TB_TIPO_TREM, loaded
		// before it, keeps its dt_carga through the retry.
		servidor.expirarSessoesEm("carregarOAE");
		carregarDados();
		entrar("11111111111", "senha123");

		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.msg_sessao_expirada)));
		assertEquals(0, contar("SELECT COUNT(*) FROM TB_OAE"));
		String cargaTipoTrem = consultar("SELECT dt_carga FROM TB_CARGA WHERE _no_tabela = 'TB_TIPO_TREM'");
		responder(AlertDialog.BUTTON_NEUTRAL);
		entrar("11111111111", "senha123");

		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.IN001)));
		assertEquals(1, contar("SELECT COUNT(*) FROM TB_OAE WHERE co_oae_original = 1001"));
		assertEquals(cargaTipoTrem, consultar("SELECT dt_carga FROM TB_CARGA WHERE _no_tabela = 'TB_TIPO_TREM'"));
	}

	@Test
	public void semRedeNaoVerificaAtualizacaoEACargaAvisa() {
		responder(AlertDialog.BUTTON_NEGATIVE);
		responder(AlertDialog.BUTTON_NEGATIVE);
		ConnectivityManager conectividade = (ConnectivityManager) host.atual().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection; it is set before the restart so the update
		// check at start-up also finds none.
		shadowOf(conectividade).setActiveNetworkInfo(null);

		host = AppHost.iniciar(servidor.getPort()).aguardar();
		assertNull(AppHost.dialogo());
		// a autenticação vai ao servidor sem olhar a rede; a carga olha
		carregarDados();
		entrar("11111111111", "senha123");

		assertTrue(textoDialogo(), textoDialogo().contains(texto(R.string.msg_conexao_indisponivel)));
		// No TB_CARGA row means the load stopped before writing any table.
		assertEquals(0, contar("SELECT COUNT(*) FROM TB_CARGA"));
	}

	/**
	 * Joins the drop-down text of every row with no separator, so callers can only look for
	 * substrings such as "MG" or "BR-040".
	 */
	private static String itens(Activity tela, int id) {
		Spinner spinner = (Spinner) tela.findViewById(id);
		SpinnerAdapter adapter = spinner.getAdapter();
		StringBuilder textos = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			textos.append(AppHost.textos(adapter.getDropDownView(i, null, spinner)));
		}
		return textos.toString();
	}
}
