/*
 * Robolectric tests for the situation-query screen, which is opened from the main screen's query
 * button. Each test starts from the same scenario: the app is logged in and loaded, one OAE and
 * one inspection are saved and sent, and the server then holds an evaluation of the OAE. The tests
 * find table rows through EnvioActivityTest.linha. They check the listed status, open each
 * record's detail read-only, and check that an expired session sends the user through login before
 * the query shows.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static br.gov.tordetra.sunce.dnit.sgo.view.activity.EnvioActivityTest.linha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TableLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.AppTeste;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;

@RunWith(RobolectricTestRunner.class)
public class ConsultaSituacaoActivityTest extends AppTeste {

	@Before
	public void prepararCenario() throws Exception {
		RegistrosLocais.entrarECarregar(host);
		Obra obra = RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo");
		RegistrosLocais.salvarInspecao(host, obra);
		// Sending gives the OAE integration code 100001 and its inspection 100002, the codes the
		// tests below use to find rows.
		RegistrosLocais.enviarTodos(host);
		// The evaluation carries status 3, which the OAE row and its detail show as "3 - Pendente
		// de Retificação". The inspection stays at status 1.
		servidor.avaliar("100001", 3, "Avaliadora Ana", "Corrigir o km.");
	}

	@Test
	public void consultaASituacaoDosRegistrosEnviados() {
		host.atual().findViewById(R.id.tvw_princ_botao_cons_sit).performClick();
		ConsultaSituacaoActivity tela = (ConsultaSituacaoActivity) host.aguardar().atual();
		TableLayout tabela = (TableLayout) tela.findViewById(R.id.tlt_consulta_situacao_tabela);
		assertTrue(AppHost.textos(linha(tabela, "OAE\n100001")).contains("Ponte sobre o Córrego Fundo\nBR-040\nMG\n101,50\n3 - Pendente de Retificação"));
		assertTrue(AppHost.textos(linha(tabela, "INS\n100002")).contains("14/11/2023\n1 - Enviado / Pendente de Liberação"));
		// Row 0 holds the column headers, so child 1 is the first record. Before any header tap
		// the OAE is listed first.
		assertTrue(AppHost.textos(tabela.getChildAt(1)).startsWith("OAE"));
		// A header tap sorts by that column, ascending first.
		tela.findViewById(R.id.tvw_lista_oae_table_cab_row_cons_status).performClick();
		// Ascending by status puts the inspection (1) before the OAE (3), and the second tap
		// reverses the order.
		assertTrue(AppHost.textos(tabela.getChildAt(1)).startsWith("INS"));
		tela.findViewById(R.id.tvw_lista_oae_table_cab_row_cons_status).performClick();
		assertTrue(AppHost.textos(tabela.getChildAt(1)).startsWith("OAE"));
	}

	@Test
	public void abreODetalheDeUmRegistroSoParaLeitura() {
		// Both tables are counted before browsing, so the final comparison shows that opening the
		// details read-only wrote nothing.
		String gravados = RegistrosLocais.linhaBanco("select (select count(*) from TB_OAE), (select count(*) from TB_INSPECAO)");
		host.atual().findViewById(R.id.tvw_princ_botao_cons_sit).performClick();
		TableLayout tabela = (TableLayout) host.aguardar().atual().findViewById(R.id.tlt_consulta_situacao_tabela);

		linha(tabela, "OAE\n100001").findViewById(R.id.tvw_lista_oae_table_row_cons_icon_detalhe).performClick();
		Activity tela = host.aguardar().atual();
		assertEquals(ObraActivity.class, tela.getClass());
		String textos = AppHost.textos(tela.getWindow().getDecorView());
		assertTrue(textos, textos.contains("Código de Integração: 100001\nPonte sobre o Córrego Fundo\nBR-040 / MG\nkm 101,50\n3 - Pendente de Retificação"));
		assertTrue(textos, textos.contains("Identificação\nPonte sobre o Córrego Fundo\nNatureza da transposição\nRio"));
		// Read-only is checked by the absence of the Salvar label anywhere on the screen.
		assertFalse(textos, textos.contains(tela.getString(R.string.salvar)));
		host.voltar();

		linha(tabela, "INS\n100002").findViewById(R.id.tvw_lista_oae_table_row_cons_icon_detalhe).performClick();
		tela = host.aguardar().atual();
		assertEquals(InspecaoActivity.class, tela.getClass());
		textos = AppHost.textos(tela.getWindow().getDecorView());
		assertTrue(textos, textos.contains("Data da inspeção\n14/11/2023\nCondição de estabilidade\nBoa\nCondição de conservação\nRegular"));
		assertFalse(textos, textos.contains(tela.getString(R.string.salvar)));
		host.voltar();

		assertEquals(ConsultaSituacaoActivity.class, host.atual().getClass());
		assertEquals(gravados, RegistrosLocais.linhaBanco("select (select count(*) from TB_OAE), (select count(*) from TB_INSPECAO)"));
	}

	@Test
	public void sessaoExpiradaFechaAConsultaEPedeNovoLogin() {
		// A zero token lifetime makes the session expire at once, so the query's server call
		// fails.
		servidor.setTokenLifetimeMillis(0);
		host.atual().findViewById(R.id.tvw_princ_botao_cons_sit).performClick();
		Activity tela = host.aguardar().atual();
		assertTrue(RegistrosLocais.textosDialogo().contains(tela.getString(R.string.msg_sessao_expirada)));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(SGOMobile.class, host.aguardar().atual().getClass());

		// With one hour again, the next query goes through the login screen first, and after
		// entrar the query table shows the server's status.
		servidor.setTokenLifetimeMillis(3600000L);
		host.atual().findViewById(R.id.tvw_princ_botao_cons_sit).performClick();
		assertEquals(AutenticacaoActivity.class, host.aguardar().atual().getClass());
		RegistrosLocais.entrar(host);
		TableLayout tabela = (TableLayout) host.atual().findViewById(R.id.tlt_consulta_situacao_tabela);
		assertTrue(AppHost.textos(linha(tabela, "OAE\n100001")).contains("3 - Pendente de Retificação"));
	}
}
