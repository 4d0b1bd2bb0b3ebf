/*
 * Robolectric tests that drive the OAE registration screen's list tabs (rotas, elementos, aspectos
 * especiais, deficiências, mensagem, inspeções) through the helpers inherited from
 * CadastroObraTeste, then check what the header's save button writes. Each test opens a new OAE or
 * a stored one, works a tab's list and its creation dialog, saves, and reads the result back with
 * an SQL query through consultar. Every new OAE gets the identificação "Ponte do Rio Claro"
 * because the closing queries find its child rows by joining TB_OAE on nu_identificacao. The two
 * private helpers at the end repeat a dialog's include steps and expect that tab to be showing
 * already.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.R;

/**
 * Rotas alternativas, elementos, aspectos especiais, deficiências funcionais, the OAE's current
 * message, the inspections tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ObraListasTest extends CadastroObraTeste {

	@Test
	public void incluiAlteraERemoveRotas() {
		abrirCadastro();
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro");
		clicar(R.id.btn_menu_cadastro_rotas);

		// clicar returns the activity showing after the click, so this asserts that Incluir opens
		// the route dialog.
		assertEquals(RotasCriacaoDialogoActivity.class, clicar(R.id.btn_cad_rotas_incluir).getClass());
		digitar(R.id.ett_cad_rotas_dialogo_criacao_itinerario, "Desvio pela MG-030");
		clicar(R.id.btn_cad_rotas_dialogo_criacao_ok);
		// Confirming with the itinerário filled but the distância empty fails the required-field
		// check, and the route dialog stays open behind the alert.
		assertMostra(host.atual().getString(R.string.err_campos_obrigatorios_nao_preenchidos), textoDialogo());
		responder(AlertDialog.BUTTON_NEUTRAL);
		// The distância is typed with a decimal comma; the later edit to "15,00" is stored as
		// 15.0, as the final query expects.
		digitar(R.id.ett_cad_rotas_dialogo_criacao_distancia, "12,50");
		clicar(R.id.btn_cad_rotas_dialogo_criacao_ok);
		clicar(R.id.btn_cad_rotas_incluir);
		digitar(R.id.ett_cad_rotas_dialogo_criacao_itinerario, "Balsa do Porto Velho");
		digitar(R.id.ett_cad_rotas_dialogo_criacao_distancia, "3,00");
		clicar(R.id.btn_cad_rotas_dialogo_criacao_ok);
		assertMostra("Desvio pela MG-030", AppHost.textos(linha(R.id.lvw_cad_rotas, 0)));
		assertMostra("Balsa do Porto Velho", AppHost.textos(linha(R.id.lvw_cad_rotas, 1)));

		// Tapping a row reopens the dialog on that route; only its distância changes from 12,50 to
		// 15,00.
		tocarLinha(R.id.lvw_cad_rotas, 0);
		digitar(R.id.ett_cad_rotas_dialogo_criacao_distancia, "15,00");
		clicar(R.id.btn_cad_rotas_dialogo_criacao_ok);
		// Removing row 1 drops "Balsa do Porto Velho", so only the edited route should reach the
		// database.
		clicarNaLinha(R.id.lvw_cad_rotas, 1, R.id.btn_cad_rotas_remover);
		assertFalse(AppHost.textos(host.atual().findViewById(R.id.lvw_cad_rotas)).contains("Balsa"));

		clicar(R.id.btn_barra_cabecalho_salvar);
		// One concatenated row "Desvio pela MG-030|15.0" shows that the edit replaced the route
		// instead of adding a second one and that the removed route was not saved.
		assertEquals("Desvio pela MG-030|15.0", consultar("SELECT group_concat(de_rota_alternativa || '|' || nu_acrescimo_km) FROM TB_ROTA_ALTERNATIVA r"
				+ " JOIN TB_OAE o ON o._co_oae_mobile = r.co_oae WHERE o.nu_identificacao = ?", "Ponte do Rio Claro"));
	}

	@Test
	public void incluiAlteraERemoveElementos() {
		abrirCadastro();
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro");
		clicar(R.id.btn_menu_cadastro_elem);

		assertEquals(ElementoObraCriacaoDialogoActivity.class, clicar(R.id.btn_cad_elem_incluir).getClass());
		digitar(R.id.actv_cad_elem_oae_dialog, "Laje");
		clicar(R.id.btn_cad_elem_oae_dialog_criacao_ok);
		// Typing the name without picking a suggestion, with no detalhe, is still rejected as a
		// missing required field.
		assertMostra(host.atual().getString(R.string.err_campos_obrigatorios_nao_preenchidos), textoDialogo());
		responder(AlertDialog.BUTTON_NEUTRAL);
		// sugestao types "Laj" into the autocomplete field and picks "Laje" from its suggestions.
		sugestao(R.id.actv_cad_elem_oae_dialog, "Laj", "Laje");
		digitar(R.id.txt_cad_elem_oae_dialog_detalhe, "Tabuleiro");
		clicar(R.id.btn_cad_elem_oae_dialog_criacao_ok);
		incluirElemento("Vig", "Vigas principais", "Longarinas");

		// The same element with the same detalhe is refused as a duplicate with ER010; after the
		// alert, Cancelar leaves the list unchanged.
		incluirElemento("Laj", "Laje", "Tabuleiro");
		assertMostra(host.atual().getString(R.string.ER010, "incluir o elemento", "já existe um detalhe cadastrado, para o elemento informado"),
				textoDialogo());
		responder(AlertDialog.BUTTON_NEUTRAL);
		clicar(R.id.btn_cad_elem_oae_dialog_criacao_cancelar);
		assertMostra("Tabuleiro", AppHost.textos(linha(R.id.lvw_cad_elementos, 0)));
		assertMostra("Longarinas", AppHost.textos(linha(R.id.lvw_cad_elementos, 1)));

		// confirming the edit of an elemento with its detalhe unchanged is no duplicate of itself
		tocarLinha(R.id.lvw_cad_elementos, 0);
		clicar(R.id.btn_cad_elem_oae_dialog_criacao_ok);
		assertEquals(ObraActivity.class, host.atual().getClass());
		// of two elementos of one type, the edit changes the one tapped
		incluirElemento("Laj", "Laje", "Balanço");
		// The new Laje row shows at index 1, between "Tabuleiro" and "Longarinas", so the row
		// tapped next is this one and not the first Laje.
		assertMostra("Balanço", AppHost.textos(linha(R.id.lvw_cad_elementos, 1)));
		tocarLinha(R.id.lvw_cad_elementos, 1);
		digitar(R.id.txt_cad_elem_oae_dialog_detalhe, "Balanço central");
		clicar(R.id.btn_cad_elem_oae_dialog_criacao_ok);
		// After the edit, row 2 is "Longarinas", the Vigas element, and it is removed here.
		clicarNaLinha(R.id.lvw_cad_elementos, 2, R.id.btn_cad_elem_remover);

		clicar(R.id.btn_barra_cabecalho_salvar);
		// Both remaining rows carry co_elemento 1 and are ordered by detalhe: the edited "Balanço
		// central" replaced "Balanço", "Tabuleiro" is untouched, and the removed Vigas row is
		// gone.
		assertEquals("1|Balanço central,1|Tabuleiro", consultar("SELECT group_concat(co_elemento || '|' || de_detalhe) FROM (SELECT co_elemento, de_detalhe"
				+ " FROM TB_OAE_ELEMENTO e JOIN TB_OAE o ON o._co_oae_mobile = e.co_oae WHERE o.nu_identificacao = ? ORDER BY 2)", "Ponte do Rio Claro"));
	}

	@Test
	public void elementoInspecionadoNaoSaiEIncluidoEntraNaOaeGuardada() {
		// Stored OAE 1 is loaded, and its first element is refused for removal with the
		// wng_exclusao_elemento_obra warning.
		abrirPelaPesquisa(1L);
		clicar(R.id.btn_menu_cadastro_elem);
		clicarNaLinha(R.id.lvw_cad_elementos, 0, R.id.btn_cad_elem_remover);
		assertMostra(host.atual().getString(R.string.wng_exclusao_elemento_obra), textoDialogo());
		responder(AlertDialog.BUTTON_NEUTRAL);
		// After the warning, "Laje do tabuleiro" is still row 0.
		assertMostra("Laje do tabuleiro", AppHost.textos(linha(R.id.lvw_cad_elementos, 0)));
		incluirElemento("Trans", "Transversinas", "Apoios");

		clicar(R.id.btn_barra_cabecalho_salvar);
		// The element codes of OAE 1 after the save, in ascending order: the element refused for
		// removal stays and the one just included is added.
		assertEquals("1,2,3,4", consultar("SELECT group_concat(co_elemento) FROM (SELECT co_elemento FROM TB_OAE_ELEMENTO WHERE co_oae = 1 ORDER BY 1)"));
	}

	@Test
	public void marcaAspectosEspeciais() {
		abrirCadastro();
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro");
		clicar(R.id.btn_menu_cadastro_aspec);
		// Row 1 is "Área urbana". Checking rows 0 and 2 saves aspect codes 1 and 3, one above each
		// row index in this data.
		assertMostra("Área urbana", AppHost.textos(linha(R.id.lvw_cad_aspec, 1)));
		clicarNaLinha(R.id.lvw_cad_aspec, 0, R.id.cbx_cad_aspec_check);
		clicarNaLinha(R.id.lvw_cad_aspec, 2, R.id.cbx_cad_aspec_check);

		clicar(R.id.btn_barra_cabecalho_salvar);
		assertEquals("1,3", consultar("SELECT group_concat(co_aspecto_especial) FROM (SELECT co_aspecto_especial FROM TB_OAE_ASPECTO_ESPECIAL a"
				+ " JOIN TB_OAE o ON o._co_oae_mobile = a.co_oae WHERE o.nu_identificacao = ? ORDER BY 1)", "Ponte do Rio Claro"));
	}

	@Test
	public void incluiERemoveDeficiencias() {
		abrirCadastro();
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro");
		clicar(R.id.btn_menu_cadastro_deficiencias);

		assertEquals(DeficienciaObraCriacaoDialogoActivity.class, clicar(R.id.btn_cad_def_incluir).getClass());
		// Confirming with no deficiency chosen fails the required-field check.
		clicar(R.id.btn_cad_def_oae_dialog_criacao_ok);
		assertMostra(host.atual().getString(R.string.err_campos_obrigatorios_nao_preenchidos), textoDialogo());
		responder(AlertDialog.BUTTON_NEUTRAL);
		escolher(R.id.spn_cad_def_oae_dialog, "Largura insuficiente");
		clicar(R.id.btn_cad_def_oae_dialog_criacao_ok);
		// Choosing "Largura insuficiente" a second time is refused with ER010, because it is
		// already linked to this OAE.
		incluirDeficiencia("Largura insuficiente");
		assertMostra(host.atual().getString(R.string.ER010, "incluir Deficiência Funcional", "A Deficiência Funcional já está vinculada à esta OAE"),
				textoDialogo());
		responder(AlertDialog.BUTTON_NEUTRAL);
		incluirDeficiencia("Drenagem deficiente");
		assertMostra("Largura insuficiente", AppHost.textos(linha(R.id.lvw_cad_deficiencias, 0)));
		assertMostra("Drenagem deficiente", AppHost.textos(linha(R.id.lvw_cad_deficiencias, 1)));
		// Removing row 0 leaves only "Drenagem deficiente", whose code the final query expects to
		// be 3.
		clicarNaLinha(R.id.lvw_cad_deficiencias, 0, R.id.btn_cad_def_remover);

		clicar(R.id.btn_barra_cabecalho_salvar);
		assertEquals("3", consultar("SELECT group_concat(co_deficiencia_funcional) FROM TB_OAE_DEFICIENCIA_FUNCIONAL d"
				+ " JOIN TB_OAE o ON o._co_oae_mobile = d.co_oae WHERE o.nu_identificacao = ?", "Ponte do Rio Claro"));
	}

	@Test
	public void mensagemDaNovaOaeGravadaNoPrimeiroSalvar() {
		abrirCadastro();
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro");
		clicar(R.id.btn_menu_cadastro_mensagem);
		digitar(R.id.txt_mensagem, "Verificar a junta de dilatação");
		// The neutral button closes the alert that follows the first save of the new OAE; by then
		// the message is already in TB_MENSAGEM.
		clicar(R.id.btn_barra_cabecalho_salvar);
		responder(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Verificar a junta de dilatação", consultar("SELECT group_concat(de_mensagem) FROM TB_MENSAGEM m"
				+ " JOIN TB_OAE o ON o._co_oae_mobile = m.co_oae WHERE o.nu_identificacao = ?", "Ponte do Rio Claro"));

		host.voltar();
		// Reopens the OAE through the search, using the _co_oae_mobile given at the save, to show
		// that the message tab reloads the stored text.
		abrirPelaPesquisa(Long.valueOf(consultar("SELECT _co_oae_mobile FROM TB_OAE WHERE nu_identificacao = ?", "Ponte do Rio Claro")));
		clicar(R.id.btn_menu_cadastro_mensagem);
		assertMostra("Verificar a junta de dilatação", AppHost.textos(host.atual().findViewById(R.id.txt_mensagem)));
	}

	@Test
	public void novaInspecaoPedeElementos() {
		abrirCadastro();
		clicar(R.id.btn_menu_cadastro_inspe);
		// A new OAE has no elements, so adding an inspection stays on ObraActivity and shows
		// ER010.
		clicar(R.id.btn_cad_inspe_add_inspecao);
		assertEquals(ObraActivity.class, host.atual().getClass());
		assertMostra(host.atual().getString(R.string.ER010, "cadastrar inspeção", "A obra não possui elementos"), textoDialogo());
	}

	@Test
	public void abaInspecoesListaEAbreNovaInspecao() {
		abrirPelaPesquisa(1L);
		clicar(R.id.btn_menu_cadastro_inspe);
		assertMostra("Inspetor da Web", AppHost.textos(host.atual().findViewById(R.id.tlt_cad_inspe_inspe_realizadas)));
		// With no unsaved edits, adding an inspection on stored OAE 1 goes straight to
		// InspecaoActivity with no confirmation.
		assertEquals(InspecaoActivity.class, clicar(R.id.btn_cad_inspe_add_inspecao).getClass());
	}

	@Test
	public void novaInspecaoSalvaAntesAsAlteracoesDaOae() {
		abrirPelaPesquisa(1L);
		digitar(R.id.txt_cad_ident_basic_ident, "Ponte sobre o Rio das Velhas (antiga)");
		clicar(R.id.btn_menu_cadastro_inspe);
		clicar(R.id.btn_cad_inspe_add_inspecao);
		// An edited identificação makes the add ask to save first; the positive answer stores the
		// new name before InspecaoActivity opens.
		assertMostra(host.atual().getString(R.string.msg_confirma_salvar_informacoes_inspecao), textoDialogo());
		responder(AlertDialog.BUTTON_POSITIVE);
		assertEquals(InspecaoActivity.class, host.atual().getClass());
		assertEquals("Ponte sobre o Rio das Velhas (antiga)", consultar("SELECT nu_identificacao FROM TB_OAE WHERE _co_oae_mobile = 1"));
	}

	/**
	 * Opens the deficiency dialog, picks the item from its spinner and confirms, leaving any alert
	 * that follows for the caller.
	 */
	private void incluirDeficiencia(String deficiencia) {
		clicar(R.id.btn_cad_def_incluir);
		escolher(R.id.spn_cad_def_oae_dialog, deficiencia);
		clicar(R.id.btn_cad_def_oae_dialog_criacao_ok);
	}

	/**
	 * texto is what is typed into the autocomplete field and elemento is the suggestion picked,
	 * then the detalhe is typed and confirmed.
	 */
	private void incluirElemento(String texto, String elemento, String detalhe) {
		clicar(R.id.btn_cad_elem_incluir);
		sugestao(R.id.actv_cad_elem_oae_dialog, texto, elemento);
		digitar(R.id.txt_cad_elem_oae_dialog_detalhe, detalhe);
		clicar(R.id.btn_cad_elem_oae_dialog_criacao_ok);
	}
}
