/*
 * Drives the release-for-evaluation screen end to end under Robolectric, after setup logs in and
 * loads data through RegistrosLocais. The first test saves an OAE with one inspection and sends
 * both. It then writes a message on the OAE's row while the device turns, marks both rows and
 * confirms the release. It checks the summary, the per-row result, the server records and the
 * locally stored message. The second test opens the more-info dialog of a preloaded row and checks
 * the last evaluator's name and date before closing back to the list.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static br.gov.tordetra.sunce.dnit.sgo.view.activity.EnvioActivityTest.linha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.AppTeste;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;

@RunWith(RobolectricTestRunner.class)
public class LiberarAvaliacaoActivityTest extends AppTeste {

	@Before
	public void prepararCenario() throws Exception {
		RegistrosLocais.entrarECarregar(host);
	}

	@Test
	public void liberaOsRegistrosEnviadosComAMensagem() {
		Obra obra = RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo");
		RegistrosLocais.salvarInspecao(host, obra);
		RegistrosLocais.enviarTodos(host);

		// Rows are found by their label text, type plus integration code, so after sending, the
		// OAE row reads "OAE\n100001" and its inspection "INS\n100002".
		LiberarAvaliacaoActivity tela = abrirLiberacao();
		TableLayout tabela = (TableLayout) tela.findViewById(R.id.tlt_lib_obras_tabela);
		TableRow linhaObra = linha(tabela, "OAE\n100001");
		linhaObra.findViewById(R.id.tvw_lista_oae_table_row_lib_icon_observacoes).performClick();
		// the device turned with the dialog open: the list under it is made again too
		Activity mensagens = host.aguardar().girar().atual();
		((EditText) mensagens.findViewById(R.id.txt_mensagem)).setText("Pronta para avaliação.");
		mensagens.findViewById(R.id.btn_mensagens_registro_ok).performClick();
		// The turn recreated the release screen, so the screen, table and row must be looked up
		// again; the old references point at views of the destroyed activity and the checkboxes
		// set on them would have no effect.
		tela = (LiberarAvaliacaoActivity) host.aguardar().atual();
		tabela = (TableLayout) tela.findViewById(R.id.tlt_lib_obras_tabela);
		linhaObra = linha(tabela, "OAE\n100001");
		((CheckBox) linhaObra.findViewById(R.id.cbx_lista_oae_table_row_lib)).setChecked(true);
		((CheckBox) linha(tabela, "INS\n100002").findViewById(R.id.cbx_lista_oae_table_row_lib)).setChecked(true);
		tela.findViewById(R.id.btn_barra_cabecalho_enviar_liberar).performClick();
		// Tapping release first asks for confirmation with the AL003 text; the neutral button
		// accepts it, and the release runs during the following wait.
		assertTrue(RegistrosLocais.textosDialogo().contains(tela.getString(R.string.AL003)));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		host.aguardar();

		// Once the release has run, Transacao.getDatabase() must be null; this is checked before
		// the summary dialog is read.
		assertNull(Transacao.getDatabase());
		String resumo = RegistrosLocais.textosDialogo();
		assertTrue(resumo, resumo.contains("Operação efetuada! 2 registros foram selecionados para liberação.\n\n"
				+ "2 registros processados, 2 foram liberados com sucesso."));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		// linhaObra still belongs to the live screen here, so its result icon opens the row's
		// outcome for integration code 100001.
		linhaObra.findViewById(R.id.tvw_lista_oae_table_row_lib_icon_resultado).performClick();
		assertTrue(RegistrosLocais.textosDialogo().contains("- Código Integração: 100001\n- Resultado: Liberado"));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);

		// Both integration codes must now appear in the server's record listing, in this exact
		// format.
		assertEquals("1 100001 2 | 2 100002 2 | ", RegistrosLocais.registrosNoServidor());
		String mensagemServidor = RegistrosLocais.consultaServidor().consultarOAE("100001").getOaeConsultaWS().getMensagens().get(0).getMensagem();
		assertEquals("Pronta para avaliação.", mensagemServidor);
		// The local TB_MENSAGEM row for the OAE's mobile code must hold the typed text and
		// "Inspetor Teste" along with the expected flow and message codes.
		assertEquals("Pronta para avaliação. 2 Inspetor Teste 900001", RegistrosLocais.linhaBanco(
				"select de_mensagem, st_fluxo_integracao, no_responsavel, co_mensagem from TB_MENSAGEM where co_oae = ?",
				obra.getCodigoMobile()));
	}

	@Test
	public void maisInformacoesMostraOUltimoAvaliador() {
		TableLayout tabela = (TableLayout) abrirLiberacao().findViewById(R.id.tlt_lib_obras_tabela);
		// No record is saved in this test, so row "OAE\n1001" must come from the data loaded in
		// prepararCenario.
		linha(tabela, "OAE\n1001").findViewById(R.id.tvw_lista_oae_table_row_lib_icon_maisInf).performClick();
		Activity info = host.aguardar().atual();
		assertEquals(MaisInfoRegistroDialogoActivity.class, info.getClass());
		assertEquals("Avaliador Central", ((TextView) info.findViewById(R.id.txtUltimaAvaliacaoResponsavel)).getText().toString());
		// The expected date is built with the same pattern in the JVM's default zone rather than
		// written as a literal, so it does not depend on where the test runs.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(1672574400000L)),
				((TextView) info.findViewById(R.id.txtUltimaAvaliacaoData)).getText().toString());
		info.findViewById(R.id.btn_mais_info_registro_fechar).performClick();
		assertEquals(LiberarAvaliacaoActivity.class, host.aguardar().atual().getClass());
	}

	/**
	 * Taps the main menu's release button on whatever activity is current; the cast fails if
	 * anything other than LiberarAvaliacaoActivity opens.
	 */
	private LiberarAvaliacaoActivity abrirLiberacao() {
		host.atual().findViewById(R.id.tvw_princ_botao_liberar).performClick();
		return (LiberarAvaliacaoActivity) host.aguardar().atual();
	}
}
