/*
 * Covers the OAE register's saving paths, starting from data with one preloaded OAE with mobile
 * code 1, so each new save here gets code 2. A name equal to the preloaded one in another case,
 * with the same state and road, diverts the save to the duplicates screen, where "não" keeps the
 * count at 1 and "sim" saves anyway. Validation lists each missing required field and a badly
 * formatted year. Delete asks first, and leaving by back or by Pesquisar with unsaved typing asks
 * whether to save.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.R;

/**
 * The duplicate dialog, validate, delete, leave with unsaved changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ObraGravacaoTest extends CadastroObraTeste {

	@Test
	public void duplicadaSalvaSoComSim() {
		abrirCadastro();
		digitar(R.id.txt_cad_ident_basic_ident, "PONTE SOBRE O RIO DAS VELHAS");
		clicar(R.id.btn_menu_cadastro_ident_local);
		escolher(R.id.spn_cad_ident_local_uf, "MG");
		escolher(R.id.spn_cad_ident_local_via, "BR-040");

		// Saving does not write the record yet; it opens ObrasDuplicadasActivity listing the
		// matching OAE by name and road.
		assertEquals(ObrasDuplicadasActivity.class, clicar(R.id.btn_barra_cabecalho_salvar).getClass());
		String duplicadas = tela();
		assertMostra("Ponte sobre o Rio das Velhas", duplicadas);
		assertMostra("BR-040", duplicadas);
		clicar(R.id.btn_oaes_duplicadas_nao);
		assertEquals(ObraActivity.class, host.atual().getClass());
		assertEquals("1", consultar("SELECT COUNT(*) FROM TB_OAE"));

		clicar(R.id.btn_barra_cabecalho_salvar);
		clicar(R.id.btn_oaes_duplicadas_sim);
		// Confirming the duplicate saves it, and IN002 is formatted with the new mobile code 2.
		assertMostra(host.atual().getString(R.string.IN002, 2), textoDialogo());
		assertEquals("PONTE SOBRE O RIO DAS VELHAS", consultar("SELECT nu_identificacao FROM TB_OAE WHERE _co_oae_mobile = 2"));
	}

	@Test
	public void validarListaOsCamposQueFaltamEOFormatoDoAno() {
		abrirCadastro();
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro");
		// Three digits break the four-digit year format, so the year gets its own message while
		// the filled identification is not listed as missing.
		digitar(R.id.txt_cad_ident_basic_ano_const, "985");
		clicar(R.id.btn_barra_cabecalho_validar);

		String lista = textoDialogo();
		assertMostra(host.atual().getString(R.string.wng_campos_invalidos_validar), lista);
		assertMostra("Natureza da transposição é de preenchimento obrigatório.", lista);
		assertMostra("Descrição dos vãos é de preenchimento obrigatório.", lista);
		assertMostra("O campo Ano de construção deve estar no formato 9999.", lista);
		assertFalse(lista.contains("Identificação é de preenchimento obrigatório."));
	}

	@Test
	public void validarOaeCompletaNadaEncontra() {
		abrirCadastro();
		preencherOaeCompleta();
		clicar(R.id.btn_barra_cabecalho_validar);
		// A complete fill leaves nothing to report, so only IN005 is shown.
		assertMostra(host.atual().getString(R.string.IN005), textoDialogo());
	}

	@Test
	public void excluiComConfirmacao() {
		abrirCadastro();
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro");
		clicar(R.id.btn_barra_cabecalho_salvar);
		// The save's info dialog must be closed before delete becomes visible and usable.
		responder(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(View.VISIBLE, host.atual().findViewById(R.id.btn_barra_cabecalho_excluir).getVisibility());

		clicar(R.id.btn_barra_cabecalho_excluir);
		assertMostra(host.atual().getString(R.string.AL007), textoDialogo());
		// Declining the AL007 question leaves the row in place.
		responder(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Ponte do Rio Claro", consultar("SELECT nu_identificacao FROM TB_OAE WHERE _co_oae_mobile = 2"));

		clicar(R.id.btn_barra_cabecalho_excluir);
		// Accepting deletes the row, then closing the IN001 notice leaves the register for the
		// main menu.
		responder(AlertDialog.BUTTON_NEUTRAL);
		assertMostra(host.atual().getString(R.string.IN001), textoDialogo());
		assertNull(consultar("SELECT nu_identificacao FROM TB_OAE WHERE _co_oae_mobile = 2"));
		responder(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(SGOMobile.class, host.atual().getClass());
	}

	@Test
	public void sairComAlteracoesSalvaComSim() {
		// nothing typed: back leaves without asking
		abrirCadastro();
		// Nothing was typed, so back leaves without a prompt.
		host.voltar();
		assertEquals(SGOMobile.class, host.atual().getClass());

		abrirCadastro();
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro");
		host.voltar();
		assertMostra(host.atual().getString(R.string.msg_confirma_salvar_informacoes), textoDialogo());
		// The positive button on this prompt saves before leaving, so the row with code 2 gets the
		// typed name.
		responder(AlertDialog.BUTTON_POSITIVE);
		assertEquals(SGOMobile.class, host.atual().getClass());
		assertEquals("Ponte do Rio Claro", consultar("SELECT nu_identificacao FROM TB_OAE WHERE _co_oae_mobile = 2"));

		// the header's Pesquisar asks as well, then opens the search
		abrirPelaPesquisa(2L);
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro Velho");
		// The change is unsaved, so Pesquisar prompts before it opens the search screen.
		clicar(R.id.btn_barra_cabecalho_pesquisar);
		assertMostra(host.atual().getString(R.string.msg_confirma_salvar_informacoes), textoDialogo());
		responder(AlertDialog.BUTTON_POSITIVE);
		assertEquals(PesquisaActivity.class, host.atual().getClass());
		assertEquals("Ponte do Rio Claro Velho", consultar("SELECT nu_identificacao FROM TB_OAE WHERE _co_oae_mobile = 2"));
	}

	@Test
	public void sairComAlteracoesDescartaComNao() {
		abrirPelaPesquisa(1L);
		digitar(R.id.txt_cad_ident_basic_ident, "Outro nome");
		host.voltar();
		// The negative button discards the change; the screen closes back to the search it came
		// from, and the stored name is unchanged.
		responder(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(PesquisaActivity.class, host.atual().getClass());
		assertEquals("Ponte sobre o Rio das Velhas", consultar("SELECT nu_identificacao FROM TB_OAE WHERE _co_oae_mobile = 1"));
	}
}
