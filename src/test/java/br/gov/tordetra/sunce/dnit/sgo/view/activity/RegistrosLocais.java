package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import java.util.Date;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IInspecaoBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IObraBC;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.CondicaoEstabilidadeConservacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Municipio;
import br.gov.tordetra.sunce.dnit.sgo.domain.NaturezaTransposicao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.SistemaConstrutivo;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoAdministracao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoEstrutura;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoRegiao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTracado;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.factory.SGOServiceFactory;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.RegistroWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.ConsultaSituacaoService;
import br.gov.tordetra.sunce.dnit.sgo.ws.service.IConsultaSituacaoService;
import roboguice.RoboGuice;

/**
 * Set-up shared by the send, release and status tests: logs in and loads the tables from the
 * stand-in through the main menu, then saves local records through the BCs the app injects, as
 * the OAE and inspection screens do.
 */
final class RegistrosLocais {

	private RegistrosLocais() {
	}

	/** Main menu "Carregar dados" → Sim → login as the first test user → load; closes the summary. */
	static void entrarECarregar(AppHost host) {
		host.atual().findViewById(R.id.tvw_princ_botao_carregar_dados).performClick();
		clicar(AlertDialog.BUTTON_NEUTRAL);
		host.aguardar();
		assertEquals(AutenticacaoActivity.class, host.atual().getClass());
		entrar(host);
		assertEquals(SGOMobile.class, host.atual().getClass());
		clicar(AlertDialog.BUTTON_NEUTRAL);
		host.aguardar();
	}

	/** On the login screen: the first test user's CPF and password, OK, and waits for what follows. */
	static void entrar(AppHost host) {
		((EditText) host.atual().findViewById(R.id.ett_dialogo_usuario)).setText("11111111111");
		((EditText) host.atual().findViewById(R.id.ett_dialogo_senha)).setText("senha123");
		host.atual().findViewById(R.id.btn_dialogo_autenticacao_ok).performClick();
		host.aguardar();
	}

	/** Main menu "Envio": checks every row, sends, closes the summary and the screen. */
	static void enviarTodos(AppHost host) {
		host.atual().findViewById(R.id.tvw_princ_botao_envio_dados).performClick();
		host.aguardar().atual().findViewById(R.id.cbx_env_selecionar_todas).performClick();
		host.atual().findViewById(R.id.btn_barra_cabecalho_enviar_liberar).performClick();
		clicar(AlertDialog.BUTTON_NEUTRAL);
		host.aguardar();
		clicar(AlertDialog.BUTTON_NEUTRAL);
		host.fechar();
	}

	/** Presses a button of the dialog showing; the dialog handles the press on the main looper. */
	static void clicar(int botao) {
		((AlertDialog) AppHost.dialogo()).getButton(botao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the dialog showing. */
	static String textosDialogo() {
		return AppHost.textos(AppHost.dialogo().getWindow().getDecorView());
	}

	/** A new OAE with every field the validator asks for and two elements (laje, vigas), saved pending. */
	static Obra salvarObra(AppHost host, String identificacao) {
		return salvar(host, obra(identificacao));
	}

	/** Saves the OAE and its children as the OAE screen does. */
	static Obra salvar(AppHost host, Obra obra) {
		RoboGuice.getInjector(host.atual()).getInstance(IObraBC.class).persistirObraCompleta(obra);
		return obra;
	}

	/** A new OAE, not saved, with every field the validator asks for and two elements (laje, vigas). */
	static Obra obra(String identificacao) {
		Obra obra = new Obra();
		obra.setIdentificacao(identificacao);
		obra.setNaturezaTransposicao(tipo(new NaturezaTransposicao(), 1));
		obra.setTipoEstrutura(tipo(new TipoEstrutura(), 1));
		obra.setSistemaConstrutivo(tipo(new SistemaConstrutivo(), 2));
		obra.setComprimento(80.0);
		obra.setLargura(11.5);
		obra.setAnoConstrucao(1982);
		Pnv pnv = new Pnv();
		pnv.setId(2L);
		obra.setPnv(pnv);
		UF uf = new UF();
		uf.setId(31L);
		obra.setUf(uf);
		Via via = new Via();
		via.setId(1L);
		obra.setVia(via);
		obra.setKm(101.5);
		Municipio municipio = new Municipio();
		municipio.setId(3106200L);
		obra.setCidadeProxima(municipio);
		obra.setAltitude(700.0);
		obra.setLatitudeGrau(19);
		obra.setLatitudeMin(30.0);
		obra.setLongitudeGrau(43);
		obra.setLongitudeMin(50.0);
		obra.setSuperintendenciaRegional(unidade(1L));
		obra.setUnidadeLocal(unidade(11L));
		obra.setTipoAdministracao(tipo(new TipoAdministracao(), 1));
		obra.setAdministrador(new Empresa(1L, null));
		obra.setPeriodoInspecao(2);
		obra.setMelhorEpocaInspecao("Estiagem");
		obra.setTipoRegiao(tipo(new TipoRegiao(), 2));
		obra.setTipoTracado(tipo(new TipoTracado(), 1));
		obra.setRampaMaxima(1.5);
		obra.setRaio(0.0);
		obra.setNumeroFaixas(2);
		obra.setLarguraFaixa(3.5);
		obra.setLarguraAcostamentoDireito(2.0);
		obra.setLarguraAcostamentoEsquerdo(1.0);
		obra.setLarguraCalcadaDireita(1.0);
		obra.setLarguraCalcadaEsquerda(1.0);
		obra.setNumeroVaos(2);
		obra.setDescricaoVaos("2 vãos de 40 m");
		obra.setStatus(EnumStatus.PENDENTE_ENVIO);
		obra.getElementos().add(elementoObra(1L, "Laje do tabuleiro"));
		obra.getElementos().add(elementoObra(2L, "Vigas"));
		return obra;
	}

	/** A new inspection of the OAE, every element graded, saved pending as the inspection screen does. */
	static Inspecao salvarInspecao(AppHost host, Obra obra) {
		IObraBC obraBC = RoboGuice.getInjector(host.atual()).getInstance(IObraBC.class);
		Inspecao inspecao = new Inspecao();
		inspecao.setObra(obraBC.obter(obra.getCodigoMobile()));
		inspecao.setDataInspecao(new Date(1700000000000L));
		inspecao.setCondicaoEstabilidade(new CondicaoEstabilidadeConservacao(1L, null));
		inspecao.setCondicaoConservacao(new CondicaoEstabilidadeConservacao(2L, null));
		inspecao.setNomeInspetor("Inspetor Teste");
		for (ElementoObra elementoObra : inspecao.getObra().getElementos()) {
			ElementoInspecionado elemento = new ElementoInspecionado(elementoObra);
			elemento.setNotaTecnica(3);
			inspecao.addElementoInspecionado(elemento);
		}
		inspecao.setStatus(EnumStatus.PENDENTE_ENVIO);
		RoboGuice.getInjector(host.atual()).getInstance(IInspecaoBC.class).persistir(inspecao, true);
		return inspecao;
	}

	/** "tipo código situação | " of each record the stand-in lists for the user, through the app's consultarRegistros. */
	static String registrosNoServidor() {
		StringBuilder registros = new StringBuilder();
		for (RegistroWS registro : consultaServidor().consultarRegistros().getRegistros()) {
			registros.append(registro.getTipo()).append(' ').append(registro.getCodigoIntegracao()).append(' ')
					.append(registro.getSituacao()).append(" | ");
		}
		return registros.toString();
	}

	/** The app's status service, to read what the stand-in holds for the logged-in user. */
	static IConsultaSituacaoService consultaServidor() {
		return new SGOServiceFactory<IConsultaSituacaoService, ConsultaSituacaoService>()
				.build(IConsultaSituacaoService.class, ConsultaSituacaoService.class);
	}

	/** The columns of the first row the query finds in the app's database, joined by spaces. */
	static String linhaBanco(String sql, Object... argumentos) {
		String[] valores = new String[argumentos.length];
		for (int i = 0; i < argumentos.length; i++) {
			valores[i] = String.valueOf(argumentos[i]);
		}
		boolean abriu = Transacao.getDatabase() == null;
		Cursor cursor = Transacao.openDatabase().rawQuery(sql, valores);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			StringBuilder linha = new StringBuilder();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				linha.append(i > 0 ? " " : "").append(cursor.getString(i));
			}
			return linha.toString();
		} finally {
			cursor.close();
			if (abriu) {
				Transacao.closeDataBase();
			}
		}
	}

	private static <T extends AbstractTipoSimples> T tipo(T tipo, long codigo) {
		tipo.setCodigo(codigo);
		return tipo;
	}

	private static Unidade unidade(Long id) {
		Unidade unidade = new Unidade();
		unidade.setId(id);
		return unidade;
	}

	private static ElementoObra elementoObra(Long idElemento, String detalhe) {
		ElementoObra elementoObra = new ElementoObra();
		elementoObra.setElemento(new Elemento());
		elementoObra.getElemento().setId(idElemento);
		elementoObra.setDetalhe(detalhe);
		return elementoObra;
	}
}
