/*
 * Exercises the OAE register screen through the helpers of CadastroObraTeste. A new register must
 * show every tab and header label with delete hidden. One loaded from search must show its
 * identification, location and kilometre, and it must survive turning the device from several
 * tabs. A fully filled register is saved and compared column by column against TB_OAE, then
 * reopened from search to check that the fields display the stored values. The substitution tab is
 * checked to be disabled when the structure type is "Viaduto".
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;

/**
 * Open a new and an existing OAE, fill the tab forms, save and reopen.
 */
@RunWith(RobolectricTestRunner.class)
public class ObraCadastroTest extends CadastroObraTeste {

	@Test
	public void abreNovaOaeComSuasAbasEBarra() {
		ObraActivity tela = abrirCadastro();
		String textos = tela();
		for (String texto : new String[] { "Cadastro", "Salvar", "Validar", "(Nova OAE)", "Identificação", "Características", "Elementos",
				"Aspectos Especiais", "Deficiências Funcionais", "Rotas Alternativas", "Substituição", "Observações", "Inspeções", "Mensagens",
				"Dados Básicos", "Localização", "Responsáveis", "Identificação *" }) {
			assertMostra(texto, textos);
		}
		// Delete stays hidden until the OAE has a mobile code; after the first save it becomes
		// visible.
		assertEquals(View.GONE, tela.findViewById(R.id.btn_barra_cabecalho_excluir).getVisibility());
	}

	@Test
	public void abreOaeCarregadaPelaPesquisa() {
		// Mobile code 1 is the preloaded OAE whose integration code is 1001.
		ObraActivity tela = abrirPelaPesquisa(1L);
		String textos = tela();
		assertMostra("OAE: 1", textos);
		assertMostra("Código de Integração: 1001", textos);
		assertMostra("Ponte sobre o Rio das Velhas", textos);
		assertMostra("BR-040 / MG", textos);
		// The kilometre is formatted with SimpleDecimalFormat so the expected separator matches
		// the screen's formatting rather than a hard-coded comma or dot.
		assertMostra("km " + SimpleDecimalFormat.format(512.3), textos);
		assertEquals("Ponte sobre o Rio das Velhas", ((TextView) tela.findViewById(R.id.txt_cad_ident_basic_ident)).getText().toString());
		clicar(R.id.btn_menu_cadastro_elem);
		assertMostra("Vigas principais", tela());
	}

	/** Turning the device makes the OAE screen again, with working tab menus, from any tab. */
	@Test
	public void girarOAparelhoRefazATela() {
		abrirPelaPesquisa(1L);
		// Each tab is opened and then the device is turned; the header must still read "OAE: 1"
		// after every recreation.
		for (int aba : new int[] { R.id.btn_menu_cadastro_carac, R.id.btn_menu_cadastro_mensagem, R.id.btn_menu_cadastro_ident }) {
			clicar(aba);
			host.girar();
			assertMostra("OAE: 1", tela());
		}
		// After the last turn, opening the location sub-tab must actually show its via spinner,
		// which shows the tab menus still respond on the recreated screen.
		clicar(R.id.btn_menu_cadastro_ident_local);
		assertTrue(host.atual().findViewById(R.id.spn_cad_ident_local_via).isShown());
	}

	@Test
	public void preencheAsAbasSalvaEReabreTudo() {
		abrirCadastro();
		preencherOaeCompleta();
		// the total width is summed when a width loses focus: 2 x 3,60 + 2,50 + 1,00 + 1,50 + 1,50
		assertEquals(SimpleDecimalFormat.format(13.7), ((TextView) host.atual().findViewById(R.id.txt_cad_carac_obra_pista_larg_total_pista)).getText().toString());

		clicar(R.id.btn_menu_cadastro_substituicao);
		// The substitution checkbox is enabled because the full fill sets structure type 15, the
		// value the TB_OAE row below stores.
		CheckBox existeProjeto = (CheckBox) host.atual().findViewById(R.id.cbx_cad_subst_existe_proj);
		assertTrue(existeProjeto.isEnabled());
		existeProjeto.performClick();
		// Values are typed with a comma as the decimal separator; 150000,00 is stored as 150000.0.
		digitar(R.id.txt_cad_subst_custo, "150000,00");
		digitar(R.id.txt_cad_subst_obs, "Projeto em licitação");
		clicar(R.id.btn_menu_cadastro_observacao);
		digitar(R.id.txt_cad_obs_obs, "Sem acesso no período de chuvas");

		clicar(R.id.btn_barra_cabecalho_salvar);
		String popup = textoDialogo();
		assertMostra(host.atual().getString(R.string.IN001), popup);
		// The new OAE has the highest mobile code, so MAX(_co_oae_mobile) yields the code the save
		// dialog should report.
		String codigo = consultar("SELECT MAX(_co_oae_mobile) FROM TB_OAE");
		assertMostra("Código Mobile da OAE: " + codigo, popup);
		responder(AlertDialog.BUTTON_NEUTRAL);
		assertMostra("OAE: " + codigo, tela());
		assertEquals(View.VISIBLE, host.atual().findViewById(R.id.btn_barra_cabecalho_excluir).getVisibility());

		// All columns are joined with '|' into one string so a single comparison covers the whole
		// row; in SQLite a NULL operand makes the whole concatenation NULL, so any column left
		// empty fails the assert. The computed total 2 x 3.6 + 2.5 + 1.0 + 1.5 + 1.5 = 13.7
		// matches the screen's summed width.
		assertEquals("Ponte do Rio Claro|1|15|2|1|120.5|12.0|1985|12.5|1|3136702|850.0|19.0|55.123|43.0|20.5|1|12|1|1|Escritório Alfa|2|Caminhão com lança|Seca"
				+ "|2|2|3.5|250.0|4000|2|3.6|2.5|1.0|1.5|1.5|13.7|12.0|5.5|3|Três vãos contínuos|1|150000.0|Projeto em licitação|Sem acesso no período de chuvas",
				consultar("SELECT nu_identificacao || '|' || co_natureza_transposicao || '|' || co_tipo_estrutura || '|' || co_sistema_construtivo"
						+ " || '|' || co_tipo_trem || '|' || nu_comprimento || '|' || nu_largura || '|' || aa_construcao || '|' || nu_local_via"
						+ " || '|' || co_pnv || '|' || co_municipio_proximo || '|' || nu_altitude || '|' || nu_latitude_grau || '|' || nu_latitude_minuto"
						+ " || '|' || nu_longitude_grau || '|' || nu_longitude_minuto || '|' || co_unidade_sr || '|' || co_unidade_local"
						+ " || '|' || co_tipo_administracao || '|' || co_administrador || '|' || no_projetista || '|' || nu_inspecao_periodo"
						+ " || '|' || de_inspecao_equipamento || '|' || de_inspecao_epoca || '|' || co_tipo_regiao || '|' || co_tipo_tracado"
						+ " || '|' || nu_rampa_maxima || '|' || nu_raio_curva || '|' || nu_vmd || '|' || nu_faixas || '|' || nu_largura_faixa"
						+ " || '|' || nu_acostamento_direito || '|' || nu_acostamento_esquerdo || '|' || nu_calcada_direita || '|' || nu_calcada_esquerda"
						+ " || '|' || (nu_faixas * nu_largura_faixa + nu_acostamento_direito + nu_acostamento_esquerdo + nu_calcada_direita + nu_calcada_esquerda)"
						+ " || '|' || nu_gabarito_horizontal || '|' || nu_gabarito_vertical || '|' || nu_vaos || '|' || de_vaos"
						+ " || '|' || nu_substitucao || '|' || vr_estimado_substituicao || '|' || de_observacao_substituicao || '|' || de_observacoes"
						+ " FROM TB_OAE WHERE _co_oae_mobile = ?", codigo));

		host.voltar();
		// The register is reopened by the saved code, so every later check reads values loaded
		// from the database and not those left in the form.
		abrirPelaPesquisa(Long.valueOf(codigo));
		assertCampo(R.id.txt_cad_ident_basic_ident, "Ponte do Rio Claro");
		assertCampo(R.id.txt_cad_ident_basic_ano_const, "1985");
		// Spinners show labels rather than stored codes: structure type 15 reads back as "Ponte de
		// madeira".
		assertCampo(R.id.spn_cad_ident_basic_tipo_estrutura, "Ponte de madeira");
		clicar(R.id.btn_menu_cadastro_ident_local);
		assertCampo(R.id.spn_cad_ident_local_uf, "MG");
		assertCampo(R.id.spn_cad_ident_local_via, "BR-040");
		assertCampo(R.id.spn_cad_ident_local_pnv, "040BMG0010");
		assertCampo(R.id.actv_cad_ident_local_cidade_prox, "Juiz de Fora");
		// The stored 55.123 displays with a comma as "55,123".
		assertCampo(R.id.txt_cad_ident_local_latit_min, "55,123");
		clicar(R.id.btn_menu_cadastro_ident_resp);
		assertCampo(R.id.spn_cad_ident_resp_ul, "UL/JF");
		assertCampo(R.id.actv_cad_ident_resp_admin, "Administração Rodoviária Federal");
		assertCampo(R.id.txt_cad_ident_resp_proj, "Escritório Alfa");
		clicar(R.id.btn_menu_cadastro_carac);
		// The total width field exists only inside the dimensions sub-tab, so it must be opened
		// after the characteristics tab.
		clicar(R.id.btn_menu_cadastro_carac_dimensoes);
		assertCampo(R.id.txt_cad_carac_obra_pista_larg_total_pista, SimpleDecimalFormat.format(13.7));
		clicar(R.id.btn_menu_cadastro_substituicao);
		assertTrue(((CheckBox) host.atual().findViewById(R.id.cbx_cad_subst_existe_proj)).isChecked());
		// The checkbox was saved as checked (nu_substitucao 1), and the stored 150000.0 is shown
		// as "150000,00".
		assertCampo(R.id.txt_cad_subst_custo, "150000,00");
		clicar(R.id.btn_menu_cadastro_observacao);
		assertCampo(R.id.txt_cad_obs_obs, "Sem acesso no período de chuvas");
	}

	@Test
	public void substituicaoSoEditavelParaTipoDeEstrutura15() {
		abrirCadastro();
		// With "Viaduto" chosen, the substitution checkbox, cost and notes fields must all be
		// disabled.
		escolher(R.id.spn_cad_ident_basic_tipo_estrutura, "Viaduto");
		clicar(R.id.btn_menu_cadastro_substituicao);
		assertFalse(host.atual().findViewById(R.id.cbx_cad_subst_existe_proj).isEnabled());
		assertFalse(host.atual().findViewById(R.id.txt_cad_subst_custo).isEnabled());
		assertFalse(host.atual().findViewById(R.id.txt_cad_subst_obs).isEnabled());
	}

	/**
	 * Reads the view's displayed texts through AppHost.textos, so the same check works for text
	 * fields, spinners and autocompletes.
	 */
	private void assertCampo(int id, String esperado) {
		assertMostra(esperado, AppHost.textos(host.atual().findViewById(id)));
	}
}
