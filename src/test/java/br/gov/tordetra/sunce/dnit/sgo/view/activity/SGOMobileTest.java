/*
 * Robolectric tests of the main menu. The first test checks that all eight entry labels appear on
 * screen. The second clicks each entry in turn, asserts which screen or dialog follows, and closes
 * that screen so the next click lands on the menu again.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.AppTeste;
import br.gov.tordetra.sunce.dnit.sgo.R;

@RunWith(RobolectricTestRunner.class)
public class SGOMobileTest extends AppTeste {

	@Test
	public void abreNoMenuPrincipalComOitoBotoes() {
		Activity tela = host.atual();
		assertEquals(SGOMobile.class, tela.getClass());
		String textos = AppHost.textos(tela.getWindow().getDecorView());
		// Each label's text is the assertion message, so a failure names the entry that is
		// missing.
		for (int id : new int[] { R.string.fun_cadastrar_oae, R.string.fun_pesquisar_oae, R.string.fun_enviar_dados, R.string.fun_liberar_avaliacao,
				R.string.fun_consultar_situacao, R.string.fun_carregar_dados, R.string.fun_atualizar, R.string.fun_ajuda }) {
			assertTrue(tela.getString(id), textos.contains(tela.getString(id)));
		}
	}

	@Test
	public void cadaBotaoAbreSuaTela() {
		// clicar returns the activity showing after the click; host.fechar closes it and brings
		// the menu back.
		assertEquals(ObraActivity.class, clicar(R.id.tvw_princ_botao_cadastro_oae).getClass());
		host.fechar();
		assertEquals(PesquisaActivity.class, clicar(R.id.tvw_princ_botao_pesquisa_oae).getClass());
		host.fechar();
		assertEquals(EnvioActivity.class, clicar(R.id.tvw_princ_botao_envio_dados).getClass());
		host.fechar();
		assertEquals(LiberarAvaliacaoActivity.class, clicar(R.id.tvw_princ_botao_liberar).getClass());
		host.fechar();
		// "Consultar situação" opens the login screen first.
		assertEquals(AutenticacaoActivity.class, clicar(R.id.tvw_princ_botao_cons_sit).getClass());
		host.fechar();

		clicar(R.id.tvw_princ_botao_carregar_dados);
		((AlertDialog) AppHost.dialogo()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertEquals(AutenticacaoActivity.class, host.aguardar().atual().getClass());
		host.fechar();

		// "Atualizar" stays on the menu and shows a dialog holding the AL005 text.
		clicar(R.id.tvw_princ_botao_atualizar);
		assertEquals(SGOMobile.class, host.atual().getClass());
		assertTrue(AppHost.textos(AppHost.dialogo().getWindow().getDecorView()).contains(host.atual().getString(R.string.AL005)));

		clicar(R.id.tvw_princ_botao_ajuda);
		// Help is handed to an outside viewer: the last intent recorded in host.externos must
		// carry the PDF type.
		Intent pdf = host.externos.get(host.externos.size() - 1);
		assertEquals("application/pdf", pdf.getType());
	}
}
