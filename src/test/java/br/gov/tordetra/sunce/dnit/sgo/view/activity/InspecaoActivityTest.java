/*
 * Robolectric tests for the inspection form, reached through Cenario.novaInspecao. The helpers at
 * the bottom fill fields the way a user does: aba switches tabs, escolherData drives the date
 * picker, marcar taps a radio button, darNota sets an element's rating and escolherSugestao picks
 * an autocomplete entry. After most steps, host.aguardar lets the UI run what the step set off.
 * The tests check the screen's texts, the Inspecao returned by InspecaoActivity.getInspecao and
 * the rows in SQLite read with Cenario.consultar. They cover filling, saving, validation, damages,
 * structural insufficiencies, rotation, deletion and the prompt on leaving.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.AppTeste;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;

/**
 * The inspection screen, from the OAE's inspections tab.
 */
@RunWith(RobolectricTestRunner.class)
public class InspecaoActivityTest extends AppTeste {

	/** Last year: the dates typed are in the past whenever the tests run. */
	private static final int ANO = Calendar.getInstance().get(Calendar.YEAR) - 1;

	/** A new inspection, every tab filled in; the tabs keep what was typed. */
	@Test
	public void preencheAsAbasDeUmaNovaInspecao() {
		Cenario.novaInspecao(host);
		preencherAbas();

		aba(R.id.btn_menu_inspecao_monitoramento);
		String monitoramento = textos();
		// preencherAbas chose 05/01 and 05/02 as the monitoring start and end.
		assertTrue(monitoramento, monitoramento.contains("05/01/" + ANO + "\n") && monitoramento.contains("05/02/" + ANO + "\n"));
		// The cost typed as 150000 shows as 1500,00, because the field reads the digits with two
		// implied decimal places.
		assertTrue(monitoramento, monitoramento.contains("Instrumentado") && monitoramento.contains("1500,00"));
		assertEquals("Projetos Beta Engenharia S.A.", ((TextView) view(R.id.actv_ins_monitoramento_exec)).getText().toString());
		aba(R.id.btn_menu_inspecao_dados_basicos);
		String dadosBasicos = textos();
		assertTrue(dadosBasicos, dadosBasicos.contains("10/03/" + ANO + "\n") && dadosBasicos.contains("Fissuras na laje"));
		// The radio buttons have ids equal to their codes, so the code 2 that marcar tapped comes
		// back as the checked id.
		assertEquals(2, ((RadioGroup) view(R.id.rgp_ins_dados_basicos_cond_estabilidade)).getCheckedRadioButtonId());
		assertEquals(3, ((RadioGroup) view(R.id.rgp_ins_dados_basicos_cond_conservacao)).getCheckedRadioButtonId());

		// getInspecao is static, so the inspection being edited is read straight from the activity
		// class.
		Inspecao inspecao = InspecaoActivity.getInspecao();
		assertEquals("10/03/" + ANO, FormatterUtil.formatDate(inspecao.getDataInspecao()));
		// Codes 2 and 3, chosen for stability and conservation, map to Regular and Precária.
		assertEquals("Regular", inspecao.getCondicaoEstabilidade().getDescricao());
		assertEquals("Precária", inspecao.getCondicaoConservacao().getDescricao());
		// Element order follows the rating table's rows: row 0 got 4 and row 1 got 2.
		assertEquals(Integer.valueOf(4), inspecao.getElementosInspecionados().get(0).getNotaTecnica());
		assertEquals(Integer.valueOf(2), inspecao.getElementosInspecionados().get(1).getNotaTecnica());
		assertEquals("01/03/" + ANO, FormatterUtil.formatDate(inspecao.getDataLaudo()));
		assertEquals("Laudo estrutural", inspecao.getLaudo());
		assertEquals("Instrumentado", inspecao.getTipoMonitoramento().getDescricao());
		// The executor taken from the "Beta" suggestion has id 2.
		assertEquals(Long.valueOf(2L), inspecao.getExecutor().getId());
		assertEquals(1500.0, inspecao.getCustoMonitoramento(), 0.0);
		assertEquals("Pilares", inspecao.getObjeto());
		assertEquals("Extensometria", inspecao.getTecnicas());
		assertEquals("Relatório mensal", inspecao.getRelatorio());
		assertEquals("Aguardando o laudo", inspecao.getMensagem().getMensagem());
	}

	/** The save lands in SQLite, the new inspection's message, and reopening shows it. */
	@Test
	public void salvaNovaInspecaoEReabre() {
		Cenario.novaInspecao(host);
		preencherAbas();
		Cenario.clicar(host, R.id.btn_barra_cabecalho_salvar);
		String mensagem = Cenario.texto(AppHost.dialogo());
		// Saving this inspection reports both IN001 and IN006 in one dialog.
		assertTrue(mensagem, mensagem.contains(host.atual().getString(R.string.IN001)) && mensagem.contains(host.atual().getString(R.string.IN006)));
		Cenario.confirmar(host);

		// The code exists only after the save, so it is read from the inspection at this point.
		String codigo = InspecaoActivity.getInspecao().getCodigo().toString();
		// Dates are stored as epoch milliseconds, which dia computes from the same dd/MM/yyyy
		// text. The row ends with st_enviado 0 because nothing has been sent.
		assertEquals("Inspetor Teste|" + dia("10/03/" + ANO) + "|2|3|Fissuras na laje|" + dia("01/03/" + ANO) + "|Laudo estrutural|"
				+ dia("05/01/" + ANO) + "|" + dia("05/02/" + ANO) + "|2|2|1500|Pilares|Extensometria|Relatório mensal|0\n",
				Cenario.consultar("SELECT no_inspetor, dt_inspecao, co_condicao_estabilidade, co_condicao_conservacao, de_observacao, dt_laudo,"
						+ " de_laudo, dt_inicio_monitoramento, dt_termino_monitoramento, co_tipo_monitoramento, co_executor, vr_monitoramento,"
						+ " de_objeto, de_tecnicas, de_relatorio, st_enviado FROM TB_INSPECAO WHERE _co_inspecao = ?", codigo));
		// Ratings are stored per OAE element, then joined back to the element names and ordered by
		// nu_elemento: Laje first, then Vigas principais.
		assertEquals("Laje|4\nVigas principais|2\n", Cenario.consultar("SELECT e.de_elemento, ie.nu_nota_tecnica FROM TB_INSPECAO_ELEMENTO ie"
				+ " JOIN TB_OAE_ELEMENTO oe ON oe._co_oae_elemento_mobile = ie.co_oae_elemento JOIN TB_ELEMENTO e ON e._co_elemento = oe.co_elemento"
				+ " WHERE ie.co_inspecao = ? ORDER BY e.nu_elemento", codigo));
		assertEquals("Aguardando o laudo\n", Cenario.consultar("SELECT de_mensagem FROM TB_MENSAGEM WHERE co_inspecao = ?", codigo));

		host.voltar();
		((AlertDialog) AppHost.dialogo()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.aguardar();
		// Each row of the realized-inspections table is tagged with its Inspecao, which is how the
		// row just saved is found.
		View linha = host.atual().findViewById(R.id.tlt_cad_inspe_inspe_realizadas).findViewWithTag(InspecaoActivity.getInspecao());
		assertEquals("10/03/" + ANO + "\nInspetor Teste\nRegular\nPrecária\n", AppHost.textos(linha));
		// Tapping the row reopens the inspection with the stored values.
		linha.performClick();
		host.aguardar();
		String dadosBasicos = textos();
		assertTrue(dadosBasicos, dadosBasicos.contains("10/03/" + ANO + "\n") && dadosBasicos.contains("Fissuras na laje"));
		assertEquals(2, ((RadioGroup) view(R.id.rgp_ins_dados_basicos_cond_estabilidade)).getCheckedRadioButtonId());
		aba(R.id.btn_menu_inspecao_monitoramento);
		assertEquals("Projetos Beta Engenharia S.A.", ((TextView) view(R.id.actv_ins_monitoramento_exec)).getText().toString());
	}

	/** Each rule broken is listed; once everything is filled in the inspection passes. */
	@Test
	public void validaInspecao() {
		InspecaoActivity tela = Cenario.novaInspecao(host);
		// Year ANO + 2 lies in the future. The laudo also gets text but no date, no element is
		// rated, and the monitoring end falls before its start.
		escolherData(R.id.btn_ins_dados_basicos_data, ANO + 2, 1, 10);
		marcar(R.id.rgp_ins_dados_basicos_cond_estabilidade, 1);
		marcar(R.id.rgp_ins_dados_basicos_cond_conservacao, 1);
		aba(R.id.btn_menu_inspecao_laudo_espec);
		digitar(R.id.txt_ins_laudo_laudo, "Laudo sem data");
		aba(R.id.btn_menu_inspecao_monitoramento);
		escolherData(R.id.btn_ins_monitoramento_data_inicio, ANO, 2, 5);
		escolherData(R.id.btn_ins_monitoramento_data_termino, ANO, 1, 5);

		Cenario.clicar(host, R.id.btn_barra_cabecalho_validar);
		AlertDialog dialogo = (AlertDialog) AppHost.dialogo();
		// The dialog lists one line per broken rule, in this fixed order, followed by the OK
		// button's text.
		assertEquals(tela.getString(R.string.wng_validacao_campos) + "\n- A " + tela.getString(R.string.data_insp) + " " + tela.getString(R.string.wng_data_maior_atual) + "\n"
				+ "- " + tela.getString(R.string.nota_tecnica) + " é de preenchimento obrigatório.\n"
				+ "- " + tela.getString(R.string.err_campos_laudo) + "\n"
				+ "- " + tela.getString(R.string.err_campos_monitoramento) + "\n"
				+ "- " + tela.getString(R.string.err_data_monitoramento, tela.getString(R.string.data_inicio), tela.getString(R.string.data_termino)) + "\n\nOK\n",
				Cenario.texto(dialogo));
		dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		aba(R.id.btn_menu_inspecao_dados_basicos);
		// preencherAbas overwrites the bad values, after which the same validation gives only
		// IN005.
		preencherAbas();
		Cenario.clicar(host, R.id.btn_barra_cabecalho_validar);
		assertEquals(tela.getString(R.string.IN005) + "\nOK\n", Cenario.texto(AppHost.dialogo()));
	}

	/** A dano added (required fields first), edited and removed; saved in TB_INSPECAO_DANO. */
	@Test
	public void incluiAlteraERemoveDano() {
		Cenario.novaInspecao(host);
		aba(R.id.btn_menu_inspecao_danos);
		Activity dialogo = Cenario.clicar(host, R.id.btn_cad_danos_elementos_incluir);
		// The damage dialog opens on the first element, Laje.
		assertEquals("Laje", ((TextView) view(R.id.tvw_ins_danos_dialogo_criacao_elemento)).getText().toString());
		String obrigatorios = dialogo.getString(R.string.err_campos_obrigatorios_nao_preenchidos);
		// First an empty form is submitted, then type, location and quantity without relative
		// extent, then the extent with the quantity cleared. Each try shows the mandatory-fields
		// error.
		Cenario.clicar(host, R.id.btn_ins_danos_dialogo_criacao_ok);
		assertTrue(Cenario.texto(AppHost.dialogo()).contains(obrigatorios));
		Cenario.confirmar(host);
		((Spinner) view(R.id.spn_ins_danos_dialogo_criacao_tipo_dano)).setSelection(1);
		digitar(R.id.ett_ins_danos_dialogo_criacao_localizacao, "Face inferior");
		digitar(R.id.ett_ins_danos_dialogo_criacao_qtd, "250");
		Cenario.clicar(host, R.id.btn_ins_danos_dialogo_criacao_ok);
		assertTrue(Cenario.texto(AppHost.dialogo()).contains(obrigatorios));
		Cenario.confirmar(host);
		((Spinner) view(R.id.spn_ins_danos_dialogo_criacao_ext_relativa)).setSelection(2);
		digitar(R.id.ett_ins_danos_dialogo_criacao_qtd, "");
		Cenario.clicar(host, R.id.btn_ins_danos_dialogo_criacao_ok);
		assertTrue(Cenario.texto(AppHost.dialogo()).contains(obrigatorios));
		Cenario.confirmar(host);
		digitar(R.id.ett_ins_danos_dialogo_criacao_qtd, "250");
		assertEquals("m - Metro", ((TextView) view(R.id.txt_ins_danos_dialogo_criacao_unid_medida)).getText().toString());
		Cenario.clicar(host, R.id.btn_ins_danos_dialogo_criacao_ok);

		ViewGroup tabela = (ViewGroup) view(R.id.tlt_ins_danos_existentes);
		assertEquals(1, tabela.getChildCount());
		String linha = AppHost.textos(tabela.getChildAt(0));
		// Quantity 250 is shown as 2,50, with two implied decimals, and is stored as 2.5.
		assertTrue(linha, linha.contains("Fissuras") && linha.contains("Face inferior") && linha.contains("Média") && linha.contains("2,50"));

		// Tapping the row reopens the dialog with its values, and OK then replaces the row instead
		// of adding one.
		tabela.getChildAt(0).performClick();
		host.aguardar();
		assertEquals("2,50", ((TextView) view(R.id.ett_ins_danos_dialogo_criacao_qtd)).getText().toString());
		digitar(R.id.ett_ins_danos_dialogo_criacao_localizacao, "Face superior");
		Cenario.clicar(host, R.id.btn_ins_danos_dialogo_criacao_ok);
		tabela = (ViewGroup) view(R.id.tlt_ins_danos_existentes);
		assertEquals(1, tabela.getChildCount());
		assertTrue(AppHost.textos(tabela.getChildAt(0)).contains("Face superior"));

		Cenario.clicar(host, R.id.btn_barra_cabecalho_salvar);
		Cenario.confirmar(host);
		String codigo = InspecaoActivity.getInspecao().getCodigo().toString();
		String danos = "SELECT d.co_dano, d.de_localizacao, d.co_extensao_relativa, d.nu_quantidade FROM TB_INSPECAO_DANO d"
				+ " JOIN TB_INSPECAO_ELEMENTO ie ON ie._co_inspecao_elemento_mobile = d.co_inspecao_elemento WHERE ie.co_inspecao = ?";
		// Stored: damage code 1 and extent code 2 from the spinner positions chosen, the edited
		// location, and 2.5.
		assertEquals("1|Face superior|2|2.5\n", Cenario.consultar(danos, codigo));

		tabela = (ViewGroup) view(R.id.tlt_ins_danos_existentes);
		tabela.getChildAt(0).findViewById(R.id.btn_elemento_dano_excluir).performClick();
		host.aguardar();
		// Deleting the only row brings back the empty-list message.
		assertTrue(textos().contains(host.atual().getString(R.string.msg_lista_danos_vazia)));
		Cenario.clicar(host, R.id.btn_barra_cabecalho_salvar);
		// Saving after the removal shows only IN001, and afterwards TB_INSPECAO_DANO has no row
		// for this inspection.
		assertEquals(host.atual().getString(R.string.IN001) + "\nOK\n", Cenario.texto(AppHost.dialogo()));
		Cenario.confirmar(host);
		assertEquals("", Cenario.consultar(danos, codigo));
	}

	/** An insuficiência added (ER011 for what is missing, ER010 for the same tipo twice), edited and removed. */
	@Test
	public void incluiAlteraERemoveInsuficiencia() {
		Cenario.novaInspecao(host);
		aba(R.id.btn_menu_inspecao_insuf_estrut);
		Activity dialogo = Cenario.clicar(host, R.id.btn_cad_insuf_elementos_incluir);
		// ER011 is formatted once per missing field, so the expected lines are built the same way.
		String tipo = dialogo.getString(R.string.ER011, "Tipo de Insuficiência");
		String causa = dialogo.getString(R.string.ER011, "Causa Provável");
		Cenario.clicar(host, R.id.btn_ins_insuf_dialogo_criacao_ok);
		assertTrue(Cenario.texto(AppHost.dialogo()).contains(tipo + "\n" + causa));
		Cenario.confirmar(host);
		((Spinner) view(R.id.spn_ins_insuf_dialogo_criacao_insuficiencia)).setSelection(1);
		Cenario.clicar(host, R.id.btn_ins_insuf_dialogo_criacao_ok);
		String mensagem = Cenario.texto(AppHost.dialogo());
		// Once a type is chosen, only the cause error remains.
		assertTrue(mensagem, mensagem.contains(causa) && !mensagem.contains(tipo));
		Cenario.confirmar(host);
		escolher(R.id.spn_ins_insuf_dialogo_criacao_causa_provavel, "Falta de manutenção");
		digitar(R.id.ett_ins_insuf_dialogo_criacao_comentarios, "Sem reforço");
		Cenario.clicar(host, R.id.btn_ins_insuf_dialogo_criacao_ok);

		ViewGroup tabela = (ViewGroup) view(R.id.tlt_ins_insuficiencias_existentes);
		assertEquals(1, tabela.getChildCount());
		String linha = AppHost.textos(tabela.getChildAt(0));
		assertTrue(linha, linha.contains("Insuficiência à flexão") && linha.contains("Falta de manutenção") && linha.contains("Sem reforço"));

		// Adding the same type again is refused with ER010, and the table keeps one row.
		Cenario.clicar(host, R.id.btn_cad_insuf_elementos_incluir);
		((Spinner) view(R.id.spn_ins_insuf_dialogo_criacao_insuficiencia)).setSelection(1);
		escolher(R.id.spn_ins_insuf_dialogo_criacao_causa_provavel, "Sobrecarga");
		Cenario.clicar(host, R.id.btn_ins_insuf_dialogo_criacao_ok);
		assertTrue(Cenario.texto(AppHost.dialogo()).contains(host.atual().getString(R.string.ER010, "incluir Insuficiência Estrutural",
				"A Insuficiência Estrutural já está vinculada à esta OAE")));
		Cenario.confirmar(host);
		assertEquals(1, ((ViewGroup) view(R.id.tlt_ins_insuficiencias_existentes)).getChildCount());

		((ViewGroup) view(R.id.tlt_ins_insuficiencias_existentes)).getChildAt(0).performClick();
		host.aguardar();
		// When editing, the type spinner is disabled, so only the cause and comments can change.
		assertTrue(!view(R.id.spn_ins_insuf_dialogo_criacao_insuficiencia).isEnabled());
		escolher(R.id.spn_ins_insuf_dialogo_criacao_causa_provavel, "Sobrecarga");
		Cenario.clicar(host, R.id.btn_ins_insuf_dialogo_criacao_ok);
		assertTrue(AppHost.textos(((ViewGroup) view(R.id.tlt_ins_insuficiencias_existentes)).getChildAt(0)).contains("Sobrecarga"));

		Cenario.clicar(host, R.id.btn_barra_cabecalho_salvar);
		Cenario.confirmar(host);
		String codigo = InspecaoActivity.getInspecao().getCodigo().toString();
		String insuficiencias = "SELECT i.co_insuficiencia_estrutural, i.co_causa_provavel, i.de_comentario FROM TB_INSPECAO_INSUF_ESTRUTURAL i"
				+ " JOIN TB_INSPECAO_ELEMENTO ie ON ie._co_inspecao_elemento_mobile = i.co_inspecao_elemento WHERE ie.co_inspecao = ?";
		assertEquals("1|1|Sem reforço\n", Cenario.consultar(insuficiencias, codigo));

		((ViewGroup) view(R.id.tlt_ins_insuficiencias_existentes)).getChildAt(0).findViewById(R.id.btn_elemento_insuficiencia_excluir).performClick();
		host.aguardar();
		// With no insufficiency left, the empty-list message is visible.
		assertEquals(View.VISIBLE, view(R.id.tvw_ins_insuficiencias_msg_lista_vazia).getVisibility());
		Cenario.clicar(host, R.id.btn_barra_cabecalho_salvar);
		Cenario.confirmar(host);
		assertEquals("", Cenario.consultar(insuficiencias, codigo));
	}

	/** Turning the device makes the inspection screen again; an open date picker closes. */
	@Test
	public void girarOAparelhoRefazATela() {
		Cenario.novaInspecao(host);
		aba(R.id.btn_menu_inspecao_monitoramento);
		// The screen is rotated first on the monitoring tab and then with the date picker open.
		host.girar();
		Cenario.clicar(host, R.id.btn_ins_dados_basicos_data);
		host.girar();
		assertNull(AppHost.dialogo());
		// After both rotations the form still works: a date picked now shows on the screen.
		escolherData(R.id.btn_ins_dados_basicos_data, ANO, 3, 10);
		assertTrue(textos().contains("10/03/" + ANO));
	}

	/** A saved inspection deleted after the confirmation, from SQLite and from the OAE's list. */
	@Test
	public void excluiInspecaoComConfirmacao() {
		InspecaoActivity tela = Cenario.novaInspecao(host);
		// A new inspection hides the delete button until it has been saved.
		assertEquals(View.GONE, view(R.id.btn_barra_cabecalho_excluir).getVisibility());
		escolherData(R.id.btn_ins_dados_basicos_data, ANO, 3, 10);
		Cenario.clicar(host, R.id.btn_barra_cabecalho_salvar);
		Cenario.confirmar(host);
		String codigo = InspecaoActivity.getInspecao().getCodigo().toString();

		Cenario.clicar(host, R.id.btn_barra_cabecalho_excluir);
		// Delete asks AL008 first, and confirming it does the deletion.
		assertTrue(Cenario.texto(AppHost.dialogo()).contains(tela.getString(R.string.AL008)));
		Cenario.confirmar(host);
		// The result dialog combines msg_exclusao and IN001. Confirming it returns to
		// ObraActivity, which shows its no-inspection text.
		assertEquals(tela.getString(R.string.msg_exclusao) + "\n" + tela.getString(R.string.IN001) + "\nOK\n", Cenario.texto(AppHost.dialogo()));
		Cenario.confirmar(host);
		assertEquals(ObraActivity.class, host.atual().getClass());
		assertEquals(View.VISIBLE, view(R.id.tvw_nenhuma_inspecao).getVisibility());
		// Both the inspection row and its element rows are gone.
		assertEquals("", Cenario.consultar("SELECT * FROM TB_INSPECAO WHERE _co_inspecao = ?", codigo));
		assertEquals("", Cenario.consultar("SELECT * FROM TB_INSPECAO_ELEMENTO WHERE co_inspecao = ?", codigo));
	}

	/** Leaving with changes asks to save: "Não" drops them, "Sim" saves them and leaves. */
	@Test
	public void sairComAlteracoesPerguntaSeSalva() {
		InspecaoActivity tela = Cenario.novaInspecao(host);
		// A typed change makes back ask before leaving.
		digitar(R.id.txt_ins_dados_basicos_observacoes, "Não salvar");
		host.voltar();
		AlertDialog pergunta = (AlertDialog) AppHost.dialogo();
		assertTrue(Cenario.texto(pergunta).contains(tela.getString(R.string.msg_confirma_salvar_informacoes)));
		pergunta.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.aguardar();
		assertEquals(ObraActivity.class, host.atual().getClass());
		// After the negative answer, no inspection row exists with a null co_inspecao_original.
		assertEquals("", Cenario.consultar("SELECT * FROM TB_INSPECAO WHERE co_inspecao_original IS NULL"));

		// A second new inspection is started, and this time the prompt is answered with the
		// positive button, which saves and leaves.
		Cenario.clicar(host, R.id.btn_cad_inspe_add_inspecao);
		digitar(R.id.txt_ins_dados_basicos_observacoes, "Salvar ao sair");
		host.voltar();
		((AlertDialog) AppHost.dialogo()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.aguardar();
		assertEquals(ObraActivity.class, host.atual().getClass());
		assertEquals("Salvar ao sair\n", Cenario.consultar("SELECT de_observacao FROM TB_INSPECAO WHERE co_inspecao_original IS NULL"));
		assertEquals(View.VISIBLE, view(R.id.tlt_cad_inspe_inspe_realizadas).getVisibility());
	}

	/**
	 * Gives the epoch milliseconds of a dd/MM/yyyy text through FormatterUtil, the form in which
	 * SQLite holds the dates, so the expected row can be compared as text.
	 */
	private static String dia(String data) {
		return String.valueOf(FormatterUtil.parseDate(data).getTime());
	}

	/** Fills in every tab of the inspection screen as a user does. */
	private void preencherAbas() {
		// Basic data: date 10/03/ANO, stability code 2 and conservation code 3.
		escolherData(R.id.btn_ins_dados_basicos_data, ANO, 3, 10);
		marcar(R.id.rgp_ins_dados_basicos_cond_estabilidade, 2);
		marcar(R.id.rgp_ins_dados_basicos_cond_conservacao, 3);
		digitar(R.id.txt_ins_dados_basicos_observacoes, "Fissuras na laje");

		aba(R.id.btn_menu_inspecao_nota_tecnica_elementos);
		// Ratings go to rows 0 and 1 of the element table, that is Laje and Vigas principais.
		darNota(0, 4);
		darNota(1, 2);

		aba(R.id.btn_menu_inspecao_laudo_espec);
		escolherData(R.id.btn_ins_laudo_data, ANO, 3, 1);
		digitar(R.id.txt_ins_laudo_laudo, "Laudo estrutural");

		aba(R.id.btn_menu_inspecao_monitoramento);
		escolherData(R.id.btn_ins_monitoramento_data_inicio, ANO, 1, 5);
		escolherData(R.id.btn_ins_monitoramento_data_termino, ANO, 2, 5);
		((Spinner) view(R.id.spn_ins_monitoramento_tipo_monit)).setSelection(2);
		// Chooses the registered-executor option before typing in the executor field.
		view(R.id.rbn_ins_monitoramento_exec_cad).performClick();
		escolherSugestao(R.id.actv_ins_monitoramento_exec, "Beta");
		// Typed as 150000, the cost becomes 1500,00 on screen and 1500.0 in the model.
		digitar(R.id.ett_ins_monitoramento_custo, "150000");
		aba(R.id.btn_menu_ins_monit_objeto);
		digitar(R.id.txt_ins_monitoramento_objeto, "Pilares");
		aba(R.id.btn_menu_ins_monit_tecnicas);
		digitar(R.id.txt_ins_monitoramento_tecnicas, "Extensometria");
		aba(R.id.btn_menu_ins_monit_relatorio);
		digitar(R.id.txt_ins_monitoramento_relatorio, "Relatório mensal");

		aba(R.id.btn_menu_inspecao_mensagem);
		// The message tab's text becomes the inspection's TB_MENSAGEM row once it is saved.
		digitar(R.id.txt_mensagem, "Aguardando o laudo");
	}

	private View view(int id) {
		// Looks in whatever activity is current at call time, so views are found again after each
		// screen change.
		return host.atual().findViewById(id);
	}

	private String textos() {
		return AppHost.textos(host.atual().getWindow().getDecorView());
	}

	private void aba(int botao) {
		Cenario.clicar(host, botao);
	}

	private void digitar(int campo, String texto) {
		((TextView) view(campo)).setText(texto);
		// The wait lets the UI run what the text change set off before the next step.
		host.aguardar();
	}

	private void escolher(int spinner, String texto) {
		Cenario.escolher(host.atual(), spinner, texto);
	}

	private void marcar(int grupo, int codigo) {
		// Finds the button with that code as its id inside the group and taps it.
		view(grupo).findViewById(codigo).performClick();
	}

	private void darNota(int linha, int nota) {
		TableLayout tabela = (TableLayout) view(R.id.tlt_ins_elementos_tabela);
		((RatingBar) tabela.getChildAt(linha).findViewById(R.id.rbr_table_row_elemento_nota)).setRating(nota);
	}

	private void escolherData(int botao, int ano, int mes, int dia) {
		Cenario.clicar(host, botao);
		DatePickerDialog dialogo = (DatePickerDialog) AppHost.dialogo();
		// DatePicker months are zero-based, hence mes - 1. For example, escolherData(botao, ANO,
		// 3, 10) sets 10 March, shown as 10/03/ANO.
		dialogo.updateDate(ano, mes - 1, dia);
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.aguardar();
	}

	/** Types part of a name and takes the first suggestion, as a tap on it does. */
	private void escolherSugestao(int campo, String parte) {
		AutoCompleteTextView texto = (AutoCompleteTextView) view(campo);
		// Setting the partial name lets the adapter filter. The first filtered entry is then
		// written back as its display text.
		texto.setText(parte);
		host.aguardar();
		texto.setText(((Filterable) texto.getAdapter()).getFilter().convertResultToString(texto.getAdapter().getItem(0)));
		// Setting text fires no item click, so the listener is called directly with position 0.
		// Its parent and view arguments are null, which works only while the listener does not use
		// them.
		texto.getOnItemClickListener().onItemClick(null, null, 0, 0);
	}
}
