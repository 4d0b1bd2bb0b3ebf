/*
 * Robolectric tests for the send screen, which lists locally saved OAEs and inspections with a
 * checkbox each and sends the marked ones to the test server. Each test logs in and loads data,
 * saves records through RegistrosLocais, and opens the screen from the main screen. It then drives
 * the screen with the helpers at the bottom: marcar ticks a row, enviar confirms and waits for the
 * summary, and resultado gives a row's result icon. The checks cover the summary and per-row
 * dialogs, what the server then holds, the columns written in SQLite, and how rows behave after a
 * send. linha is package-visible and is also used by other screen tests to find a row by its text.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.AppTeste;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IObraBC;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class EnvioActivityTest extends AppTeste {

	@Before
	public void prepararCenario() throws Exception {
		RegistrosLocais.entrarECarregar(host);
	}

	@Test
	public void enviaOsRegistrosMarcadosERecusaOIncompleto() {
		Obra obra = RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo");
		Inspecao inspecao = RegistrosLocais.salvarInspecao(host, obra);
		// The null span description is what makes this OAE fail validation when it is sent.
		Obra incompleta = RegistrosLocais.obra("Viaduto sem dados");
		incompleta.setDescricaoVaos(null);
		RegistrosLocais.salvar(host, incompleta);

		EnvioActivity tela = abrirEnvio();
		TableLayout tabela = (TableLayout) tela.findViewById(R.id.tlt_env_obras_tabela);
		// A header tap sorts by that column, ascending first.
		tela.findViewById(R.id.tvw_lista_oae_table_cab_row_envio_nome).performClick();
		// Row 0 is the header. Ascending by name puts "Ponte" before "Viaduto", and the second tap
		// reverses it.
		assertTrue(AppHost.textos(tabela.getChildAt(1)).contains("Ponte sobre o Córrego Fundo"));
		tela.findViewById(R.id.tvw_lista_oae_table_cab_row_envio_nome).performClick();
		assertTrue(AppHost.textos(tabela.getChildAt(1)).contains("Viaduto sem dados"));
		View botaoEnviar = tela.findViewById(R.id.btn_barra_cabecalho_enviar_liberar);
		// Send stays disabled while no row is ticked.
		assertFalse(botaoEnviar.isEnabled());
		tela.findViewById(R.id.cbx_env_selecionar_todas).performClick();
		assertTrue(botaoEnviar.isEnabled());
		botaoEnviar.performClick();
		// AL011 is the plain send confirmation. When a release box is ticked the screen asks AL003
		// instead, as enviaELibera shows.
		assertTrue(RegistrosLocais.textosDialogo().contains(tela.getString(R.string.AL011)));
		// In these confirmation dialogs the neutral button is the one that goes ahead.
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		host.aguardar();

		// The send leaves the shared connection closed, so later BC calls get their transactions again.
		assertNull(Transacao.getDatabase());
		String resumo = RegistrosLocais.textosDialogo();
		// Three rows were ticked and all three were processed: the OAE and its inspection went
		// through, and the incomplete OAE did not.
		assertTrue(resumo, resumo.contains("Operação efetuada! 3 registros foram selecionados para envio."));
		assertTrue(resumo, resumo.contains("3 registros processados, 2 foram enviados com sucesso e  1 apresentou problema."));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);

		resultado(linha(tabela, "Viaduto sem dados")).performClick();
		String problemas = RegistrosLocais.textosDialogo();
		// The problems dialog names the OAE by its mobile code and lists the label of each missing
		// field, here the span description.
		assertTrue(problemas, problemas.contains("Problemas encontrados (OAE " + incompleta.getCodigoMobile() + ")"));
		assertTrue(problemas, problemas.contains(tela.getString(R.string.desc_vaos)));
		RegistrosLocais.clicar(AlertDialog.BUTTON_POSITIVE);

		TableRow linhaObra = linha(tabela, "OAE\n100001\nPonte sobre o Córrego Fundo");
		// A sent row hides its send checkbox, so it cannot be ticked again.
		assertEquals(View.INVISIBLE, linhaObra.findViewById(R.id.cbx_lista_oae_table_row_envio).getVisibility());
		resultado(linhaObra).performClick();
		String sucesso = RegistrosLocais.textosDialogo();
		assertTrue(sucesso, sucesso.contains("- Código Integração: 100001\n- Resultado: Enviado (Criado)"));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		resultado(linha(tabela, "INS\n100002")).performClick();
		assertTrue(RegistrosLocais.textosDialogo().contains("- Código Integração: 100002"));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);

		assertEquals("1 100001 1 | 2 100002 1 | ", RegistrosLocais.registrosNoServidor());
		// Locally the sent rows now carry their integration codes, st_enviado 1 and a code in the
		// inspector column.
		assertEquals("100001 1 5001", RegistrosLocais.linhaBanco("select co_integracao, st_enviado, co_oae_inspetor from TB_OAE where _co_oae_mobile = ?", obra.getCodigoMobile()));
		assertEquals("100002 1 7001", RegistrosLocais.linhaBanco("select co_inspecao_integracao, st_enviado, co_inspecao_inspetor from TB_INSPECAO where _co_inspecao = ?", inspecao.getCodigo()));

		host.fechar();
		// Reopened, the list keeps only what still needs sending: the rejected OAE stays, and the
		// sent OAE and its inspection are gone.
		String lista = AppHost.textos(abrirEnvio().findViewById(R.id.tlt_env_obras_tabela));
		assertTrue(lista, lista.contains("Viaduto sem dados"));
		assertFalse(lista, lista.contains("Córrego Fundo"));
	}

	@Test
	public void abreORegistroListadoParaEdicaoENaLiberacaoSoParaLeitura() {
		Obra obra = RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo");
		RegistrosLocais.salvarInspecao(host, obra);

		EnvioActivity envio = abrirEnvio();
		TableLayout tabela = (TableLayout) envio.findViewById(R.id.tlt_env_obras_tabela);
		// The only OAE here is the first row containing "OAE". Its detail icon opens the editable
		// ObraActivity.
		linha(tabela, "OAE").findViewById(R.id.tvw_lista_oae_table_row_envio_icon_detalhe).performClick();
		ObraActivity tela = (ObraActivity) host.aguardar().atual();
		EditText identificacao = (EditText) tela.findViewById(R.id.txt_cad_ident_basic_ident);
		assertEquals("Ponte sobre o Córrego Fundo", identificacao.getText().toString());
		identificacao.setText("Ponte sobre o Córrego Seco");
		host.voltar();
		// The positive button of the leave prompt saves the change. The row text, its background
		// color and SQLite then all show the new name.
		RegistrosLocais.clicar(AlertDialog.BUTTON_POSITIVE);
		host.aguardar();
		assertEquals(EnvioActivity.class, host.atual().getClass());
		TableRow linhaObra = linha(tabela, "OAE");
		assertTrue(AppHost.textos(linhaObra).contains("Ponte sobre o Córrego Seco"));
		assertEquals(Color.parseColor("#FAC0CA"), ((ColorDrawable) linhaObra.getBackground()).getColor());
		assertEquals("Ponte sobre o Córrego Seco", RegistrosLocais.linhaBanco("select nu_identificacao from TB_OAE where _co_oae_mobile = ?", obra.getCodigoMobile()));
		// "Não" leaves the row as stored
		linhaObra.findViewById(R.id.tvw_lista_oae_table_row_envio_icon_detalhe).performClick();
		((EditText) host.aguardar().atual().findViewById(R.id.txt_cad_ident_basic_ident)).setText("Ponte sobre o Córrego Raso");
		host.voltar();
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(AppHost.textos(host.aguardar().atual().findViewById(R.id.tlt_env_obras_tabela)).contains("Córrego Seco"));

		linha(tabela, "INS").findViewById(R.id.tvw_lista_oae_table_row_envio_icon_detalhe).performClick();
		assertEquals(InspecaoActivity.class, host.aguardar().atual().getClass());
		assertTrue(AppHost.textos(host.atual().getWindow().getDecorView()).contains("14/11/2023"));
		clicar(R.id.btn_ins_dados_basicos_data);
		DatePickerDialog data = (DatePickerDialog) AppHost.dialogo();
		// DatePicker months are zero-based, so this picks 20/11/2023. The "Não" below discards it,
		// and the row keeps 14/11/2023.
		data.updateDate(2023, 10, 20);
		data.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.aguardar();
		host.voltar();
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(EnvioActivity.class, host.aguardar().atual().getClass());
		assertTrue(AppHost.textos(linha(tabela, "INS")).contains("14/11/2023"));
		// saved from the list, the inspection offers no delete: the OAE screen holds no OAE of it
		linha(tabela, "INS").findViewById(R.id.tvw_lista_oae_table_row_envio_icon_detalhe).performClick();
		host.aguardar();
		clicar(R.id.btn_barra_cabecalho_salvar);
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(host.atual().findViewById(R.id.btn_barra_cabecalho_excluir).isShown());
		host.voltar();
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEGATIVE);
		host.aguardar();

		host.fechar();
		// Everything still pending is sent as 100001 and 100002, so both records appear on the
		// release screen with the edited name.
		RegistrosLocais.enviarTodos(host);
		host.atual().findViewById(R.id.tvw_princ_botao_liberar).performClick();
		TableLayout liberacao = (TableLayout) host.aguardar().atual().findViewById(R.id.tlt_lib_obras_tabela);
		linha(liberacao, "OAE\n100001").findViewById(R.id.tvw_lista_oae_table_row_lib_icon_detalhe).performClick();
		tela = (ObraActivity) host.aguardar().atual();
		String textos = AppHost.textos(tela.getWindow().getDecorView());
		assertTrue(textos, textos.contains("Código de Integração: 100001\nPonte sobre o Córrego Seco"));
		// The absence of the Salvar label shows that the release screen opens its records
		// read-only.
		assertFalse(textos, textos.contains(tela.getString(R.string.salvar)));
		host.voltar();
		assertEquals(LiberarAvaliacaoActivity.class, host.atual().getClass());
		linha(liberacao, "INS\n100002").findViewById(R.id.tvw_lista_oae_table_row_lib_icon_detalhe).performClick();
		textos = AppHost.textos(host.aguardar().atual().getWindow().getDecorView());
		// Here the stability condition is shown with its code, "1 - Boa".
		assertTrue(textos, textos.contains("Data da inspeção\n14/11/2023\nCondição de estabilidade\n1 - Boa"));
		assertFalse(textos, textos.contains(tela.getString(R.string.salvar)));
		host.voltar();
		assertEquals(LiberarAvaliacaoActivity.class, host.atual().getClass());
	}

	@Test
	public void mensagemDigitadaNoDialogoSegueComORegistro() {
		Obra obra = RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo");

		EnvioActivity envio = abrirEnvio();
		TableLayout tabela = (TableLayout) envio.findViewById(R.id.tlt_env_obras_tabela);
		linha(tabela, "OAE").findViewById(R.id.tvw_lista_oae_table_row_envio_icon_observacoes).performClick();
		// the device turned with the dialog open: the list under it is made again too
		Activity dialogo = host.aguardar().girar().atual();
		assertEquals(MensagensRegistroDialogoActivity.class, dialogo.getClass());
		((EditText) dialogo.findViewById(R.id.txt_mensagem)).setText("Vistoria feita sob chuva.");
		dialogo.findViewById(R.id.btn_mensagens_registro_ok).performClick();
		assertEquals(EnvioActivity.class, host.aguardar().atual().getClass());
		// The rotation made a new EnvioActivity, so the table held from before it belongs to the
		// old screen and must be fetched again.
		tabela = (TableLayout) host.atual().findViewById(R.id.tlt_env_obras_tabela);
		// The message is stored in TB_MENSAGEM under the OAE's mobile code, with
		// st_fluxo_integracao 0.
		assertEquals("Vistoria feita sob chuva. 0", RegistrosLocais.linhaBanco(
				"select de_mensagem, st_fluxo_integracao from TB_MENSAGEM where co_oae = ?", obra.getCodigoMobile()));

		linha(tabela, "OAE").findViewById(R.id.tvw_lista_oae_table_row_envio_icon_observacoes).performClick();
		dialogo = host.aguardar().atual();
		// Reopening the dialog loads the saved text back into the field.
		assertEquals("Vistoria feita sob chuva.", ((EditText) dialogo.findViewById(R.id.txt_mensagem)).getText().toString());
		host.voltar();

		host.fechar();
		RegistrosLocais.enviarTodos(host);
		// After the send, the server's copy of OAE 100001 carries the message.
		assertEquals("Vistoria feita sob chuva.", RegistrosLocais.consultaServidor().consultarOAE("100001").getOaeConsultaWS().getMensagem());
	}

	@Test
	public void inspecaoNaoSegueSemASuaOAE() {
		Obra incompleta = RegistrosLocais.obra("Viaduto sem dados");
		incompleta.setDescricaoVaos(null);
		Inspecao daIncompleta = RegistrosLocais.salvarInspecao(host, RegistrosLocais.salvar(host, incompleta));
		Inspecao daNaoMarcada = RegistrosLocais.salvarInspecao(host, RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo"));

		EnvioActivity tela = abrirEnvio();
		TableLayout tabela = (TableLayout) tela.findViewById(R.id.tlt_env_obras_tabela);
		// Marked: the incomplete OAE, its inspection, and the inspection of the complete OAE,
		// whose own row is left unmarked.
		marcar(linha(tabela, "OAE\n" + incompleta.getCodigoMobile()));
		marcar(linha(tabela, "INS\n" + daIncompleta.getCodigo()));
		marcar(linha(tabela, "INS\n" + daNaoMarcada.getCodigo()));
		enviar(tela);
		assertTrue(RegistrosLocais.textosDialogo().contains("3 registros processados,  3 apresentaram problemas."));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);

		resultado(linha(tabela, "INS\n" + daIncompleta.getCodigo())).performClick();
		// An inspection whose OAE failed in the same send gets msg_envio_inspecao_falha_obra with
		// the OAE's name.
		assertTrue(RegistrosLocais.textosDialogo().contains(tela.getString(R.string.msg_envio_inspecao_falha_obra, "Viaduto sem dados")));
		RegistrosLocais.clicar(AlertDialog.BUTTON_POSITIVE);
		resultado(linha(tabela, "INS\n" + daNaoMarcada.getCodigo())).performClick();
		// An inspection whose OAE was not marked and not yet sent gets ER009 with that OAE's name.
		assertTrue(RegistrosLocais.textosDialogo().contains(tela.getString(R.string.ER009, "Ponte sobre o Córrego Fundo")));
		RegistrosLocais.clicar(AlertDialog.BUTTON_POSITIVE);
		// Nothing reached the server, not even the OAE-independent parts.
		assertEquals("", RegistrosLocais.registrosNoServidor());
	}

	@Test
	public void sessaoExpiradaInterrompeOEnvioEPedeNovoLogin() {
		RegistrosLocais.salvarInspecao(host, RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo"));
		// A zero token lifetime makes the first server call of the send fail with an expired
		// session.
		servidor.setTokenLifetimeMillis(0);

		EnvioActivity tela = abrirEnvio();
		TableLayout tabela = (TableLayout) tela.findViewById(R.id.tlt_env_obras_tabela);
		tela.findViewById(R.id.cbx_env_selecionar_todas).performClick();
		enviar(tela);
		String resumo = RegistrosLocais.textosDialogo();
		// Of the two marked rows only one is processed, because the expired session stops the send
		// there.
		assertTrue(resumo, resumo.contains("2 registros foram selecionados para envio.\n\n1 registro foi processado,  1 apresentou problema."));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		resultado(linha(tabela, "OAE")).performClick();
		assertTrue(RegistrosLocais.textosDialogo().contains(tela.getString(R.string.msg_sessao_expirada)));
		RegistrosLocais.clicar(AlertDialog.BUTTON_POSITIVE);

		servidor.setTokenLifetimeMillis(3600000L);
		// With a one-hour lifetime again, a new send goes to the login screen first. After entrar
		// it carries on and sends both rows.
		tela.findViewById(R.id.btn_barra_cabecalho_enviar_liberar).performClick();
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(AutenticacaoActivity.class, host.aguardar().atual().getClass());
		RegistrosLocais.entrar(host);
		assertTrue(RegistrosLocais.textosDialogo().contains("2 registros processados, 2 foram enviados com sucesso."));
		assertEquals("1 100001 1 | 2 100002 1 | ", RegistrosLocais.registrosNoServidor());
	}

	@Test
	public void enviaELiberaNoMesmoEnvio() {
		RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo");

		EnvioActivity tela = abrirEnvio();
		TableRow linhaObra = linha((TableLayout) tela.findViewById(R.id.tlt_env_obras_tabela), "OAE");
		marcar(linhaObra);
		((CheckBox) linhaObra.findViewById(R.id.cbx_lista_oae_table_row_liberacao)).setChecked(true);
		tela.findViewById(R.id.btn_barra_cabecalho_enviar_liberar).performClick();
		// With release ticked the confirmation is AL003 rather than AL011.
		assertTrue(RegistrosLocais.textosDialogo().contains(tela.getString(R.string.AL003)));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		host.aguardar();
		// The second neutral click closes the summary shown after the wait.
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);

		// A released row hides its release checkbox.
		assertEquals(View.INVISIBLE, linhaObra.findViewById(R.id.cbx_lista_oae_table_row_liberacao).getVisibility());
		resultado(linhaObra).performClick();
		assertTrue(RegistrosLocais.textosDialogo().contains("- Resultado: Enviado e Liberado (Criado)"));
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("1 100001 2 | ", RegistrosLocais.registrosNoServidor());

		// Released and sent: the messages dialog only shows.
		linhaObra.findViewById(R.id.tvw_lista_oae_table_row_envio_icon_observacoes).performClick();
		Activity mensagens = host.aguardar().atual();
		assertFalse(mensagens.findViewById(R.id.txt_mensagem).isEnabled());
		assertEquals(View.GONE, mensagens.findViewById(R.id.btn_mensagens_registro_ok).getVisibility());
	}

	@Test
	public void registroEnviadoEAlteradoAtualizaACopiaDoServidor() {
		Obra obra = RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo");
		RegistrosLocais.enviarTodos(host);
		// The OAE is changed through the business component from the RoboGuice injector. Setting
		// PENDENTE_ENVIO puts it back on the send list, where it is found as 100001.
		IObraBC obraBC = RoboGuice.getInjector(host.atual()).getInstance(IObraBC.class);
		Obra alterada = obraBC.obter(obra.getCodigoMobile());
		alterada.setObservacoes("Junta de dilatação refeita.");
		alterada.setStatus(EnumStatus.PENDENTE_ENVIO);
		obraBC.persistirObraCompleta(alterada);

		EnvioActivity tela = abrirEnvio();
		TableRow linhaObra = linha((TableLayout) tela.findViewById(R.id.tlt_env_obras_tabela), "OAE\n100001");
		marcar(linhaObra);
		enviar(tela);
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		resultado(linhaObra).performClick();
		// An OAE that already has an integration code is reported as updated rather than created.
		assertTrue(RegistrosLocais.textosDialogo().contains("- Código Integração: 100001\n- Resultado: Enviado (Atualizado)"));

		assertEquals("1 100001 1 | ", RegistrosLocais.registrosNoServidor());
		assertEquals("Junta de dilatação refeita.", RegistrosLocais.consultaServidor().consultarOAE("100001").getOaeConsultaWS().getObservacoes());
		// Locally there is still a single row for 100001, marked as sent, and two element rows
		// linked to the OAE's mobile code.
		assertEquals("1 1 2", RegistrosLocais.linhaBanco("select count(*), min(st_enviado), (select count(*) from TB_OAE_ELEMENTO where co_oae = ?)"
				+ " from TB_OAE where co_integracao = '100001'", obra.getCodigoMobile()));
	}

	@Test
	public void semRedeNadaEEnviado() {
		RegistrosLocais.salvarObra(host, "Ponte sobre o Córrego Fundo");
		ConnectivityManager rede = (ConnectivityManager) host.atual().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the send ends with ER004 and reaches no server.
		shadowOf(rede).setActiveNetworkInfo(null);

		EnvioActivity tela = abrirEnvio();
		tela.findViewById(R.id.cbx_env_selecionar_todas).performClick();
		enviar(tela);
		assertTrue(RegistrosLocais.textosDialogo().contains(
				tela.getString(R.string.ER004_param, tela.getString(R.string.msg_conexao_indisponivel))));
		assertEquals("", RegistrosLocais.registrosNoServidor());
		// No OAE row with a null co_oae_original got st_enviado set.
		assertEquals("0", RegistrosLocais.linhaBanco("select max(st_enviado) from TB_OAE where co_oae_original is null"));
	}

	/**
	 * Ticks a row's send checkbox through setChecked rather than a click.
	 */
	private static void marcar(TableRow linha) {
		((CheckBox) linha.findViewById(R.id.cbx_lista_oae_table_row_envio)).setChecked(true);
	}

	/** Enviar → Sim, and waits for the summary. */
	private void enviar(EnvioActivity tela) {
		tela.findViewById(R.id.btn_barra_cabecalho_enviar_liberar).performClick();
		RegistrosLocais.clicar(AlertDialog.BUTTON_NEUTRAL);
		host.aguardar();
	}

	/**
	 * Returns a row's result icon. Clicking it opens that row's success or problems dialog.
	 */
	private static View resultado(TableRow linha) {
		return linha.findViewById(R.id.tvw_lista_oae_table_row_envio_icon_resultado);
	}

	/**
	 * Opens the send screen from the main screen's button and returns it once the wait has let it
	 * start.
	 */
	private EnvioActivity abrirEnvio() {
		host.atual().findViewById(R.id.tvw_princ_botao_envio_dados).performClick();
		return (EnvioActivity) host.aguardar().atual();
	}

	/** The table row showing this text. */
	static TableRow linha(TableLayout tabela, String texto) {
		// Starts at 1 to skip the header row. The first matching row wins, so callers pass text
		// specific enough to pick one, for example "OAE\n100001" when several OAEs are listed.
		for (int i = 1; i < tabela.getChildCount(); i++) {
			if (AppHost.textos(tabela.getChildAt(i)).contains(texto)) {
				return (TableRow) tabela.getChildAt(i);
			}
		}
		// On failure the message includes the whole table's text, so the rows that were there can
		// be seen.
		throw new AssertionError("Nenhuma linha com " + texto + " em:\n" + AppHost.textos(tabela));
	}
}
