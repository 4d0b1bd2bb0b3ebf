/*
 * Robolectric tests of the local OAE search screen. The @Before step loads the tables, saves two
 * pending OAEs beside the loaded one, and opens the search from the main menu. Tests fill one
 * filter at a time, search, read the identificações from the result table's rows, and clear the
 * screen with the header button before trying the next filter. The private helpers share the host
 * and read the table again on every call.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.AppTeste;
import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;

/**
 * The search of local OAEs. Besides the OAE the load brings (Ponte sobre o Rio das Velhas,
 * código de integração 1001, BR-040/MG km 512,3, Carregado) two are stored pending: Ponte do
 * Ribeirão (BR-040/MG km 100) and Viaduto Goiânia (BR-060/GO km 50).
 */
@RunWith(RobolectricTestRunner.class)
public class PesquisaActivityTest extends AppTeste {

	private static final String VELHAS = "Ponte sobre o Rio das Velhas";
	private static final String RIBEIRAO = "Ponte do Ribeirão";
	private static final String GOIANIA = "Viaduto Goiânia";

	/**
	 * Kept to read the código mobile the save gives Ponte do Ribeirão, which its filter and the
	 * opened screen's header must show.
	 */
	private Obra ribeirao;

	@Before
	public void prepararCenario() throws Exception {
		Cenario.carregarDados(host);
		ribeirao = Cenario.salvarObra(host, RIBEIRAO, 2L, 100.0);
		Cenario.salvarObra(host, GOIANIA, 4L, 50.0);
		Cenario.clicar(host, R.id.tvw_princ_botao_pesquisa_oae);
	}

	@Test
	public void pesquisaPorCadaFiltroOrdenaAbreELimpa() {
		// With no filter, all three OAEs are listed in this order, and a toast gives the count of
		// 3.
		assertEquals(GOIANIA + ", " + VELHAS + ", " + RIBEIRAO, pesquisar());
		assertEquals(host.atual().getString(R.string.msg_quantidade_registros, 3), ShadowToast.getTextOfLatestToast());

		digitar(R.id.txt_pes_codigo_mobile, ribeirao.getCodigoMobile().toString());
		assertEquals(RIBEIRAO, pesquisarELimpar());
		digitar(R.id.txt_pes_codigo_integracao, "1001");
		assertEquals(VELHAS, pesquisarELimpar());
		// The lower-case fragment "ribeir" matches "Ponte do Ribeirão".
		digitar(R.id.txt_pes_ident, "ribeir");
		assertEquals(RIBEIRAO, pesquisarELimpar());
		Cenario.escolher(host.atual(), R.id.spn_pes_uf, "GO");
		// Choosing GO reloads the via spinner; after the wait it holds two items, with BR-060 at
		// position 1.
		host.aguardar();
		assertEquals("BR-060", ((Via) ((Spinner) host.atual().findViewById(R.id.spn_pes_via)).getItemAtPosition(1)).getSigla());
		assertEquals(2, ((Spinner) host.atual().findViewById(R.id.spn_pes_via)).getCount());
		assertEquals(GOIANIA, pesquisarELimpar());
		Cenario.escolher(host.atual(), R.id.spn_pes_via, "BR-060");
		assertEquals(GOIANIA, pesquisarELimpar());
		// The km fields format typed digits: "4000" shows as "40,00". A range from 40 to 120 km
		// keeps Goiânia (km 50) and Ribeirão (km 100) and leaves out Velhas (km 512,3).
		digitar(R.id.txt_pes_dokm, "4000");
		digitar(R.id.txt_pes_aokm, "12000");
		assertEquals("40,00", ((TextView) host.atual().findViewById(R.id.txt_pes_dokm)).getText().toString());
		assertEquals(GOIANIA + ", " + RIBEIRAO, pesquisarELimpar());
		// Only the loaded OAE is Carregado; the two saved here are pending.
		Cenario.escolher(host.atual(), R.id.spn_pes_status, "Carregado");
		assertEquals(VELHAS, pesquisarELimpar());
		assertEquals("", ((TextView) host.atual().findViewById(R.id.txt_pes_codigo_mobile)).getText().toString());
		// Clearing empties the filters and removes every child of the result table.
		assertEquals(0, tabela().getChildCount());

		digitar(R.id.txt_pes_ident, "Inexistente");
		assertEquals("", pesquisarELimpar());
		assertEquals(host.atual().getString(R.string.msg_pesquisa_retorno_vazio), ShadowToast.getTextOfLatestToast());

		pesquisar();
		// The first click on the km header sorts ascending (50, 100, 512,3); the second reverses
		// it.
		Cenario.clicar(host, R.id.tvw_lista_pesquisa_km);
		assertEquals(GOIANIA + ", " + RIBEIRAO + ", " + VELHAS, identificacoes());
		Cenario.clicar(host, R.id.tvw_lista_pesquisa_km);
		assertEquals(VELHAS + ", " + RIBEIRAO + ", " + GOIANIA, identificacoes());

		// Child 2 is the second result row after the descending sort, Ponte do Ribeirão, so its
		// OAE screen opens with its código mobile.
		tabela().getChildAt(2).performClick();
		host.aguardar();
		assertEquals(ObraActivity.class, host.atual().getClass());
		assertEquals("OAE: " + ribeirao.getCodigoMobile(), ((TextView) host.atual().findViewById(R.id.tvw_barra_oae_codigo)).getText().toString());
	}

	/** The search's own failure (a code too long for its type) and its cancel reach the screen. */
	@Test
	public void falhaECancelamentoDaPesquisa() {
		digitar(R.id.txt_pes_codigo_integracao, "99999999999");
		assertEquals("", pesquisar());
		// The failure toast is the ER004_param text followed by the error detail, so only its
		// start is compared.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(host.atual().getString(R.string.ER004_param, "")));

		Cenario.clicar(host, R.id.btn_barra_cabecalho_limpar);
		// The search is held in the executor, still running when the wait popup is cancelled.
		List<Runnable> emAndamento = new ArrayList<Runnable>();
		// Collected runnables are never run, so the search is still pending when the wait dialog
		// is cancelled; the cancelled-operation toast follows and the table stays empty.
		ShadowPausedAsyncTask.overrideExecutor(emAndamento::add);
		host.atual().findViewById(R.id.btn_barra_cabecalho_pesquisar).performClick();
		AppHost.dialogo().cancel();
		host.aguardar();
		assertEquals(host.atual().getString(R.string.wng_operacao_cancelada), ShadowToast.getTextOfLatestToast());
		assertEquals(0, tabela().getChildCount());
	}

	private TableLayout tabela() {
		return (TableLayout) host.atual().findViewById(R.id.tlt_pes_obras_tabela);
	}

	private void digitar(int campo, String texto) {
		((TextView) host.atual().findViewById(campo)).setText(texto);
		// The wait lets the field's listeners run, such as the km formatting, before the next
		// step.
		host.aguardar();
	}

	/** Searches and gives the identificações listed, in the table's order. */
	private String pesquisar() {
		Cenario.clicar(host, R.id.btn_barra_cabecalho_pesquisar);
		return identificacoes();
	}

	private String pesquisarELimpar() {
		String lista = pesquisar();
		Cenario.clicar(host, R.id.btn_barra_cabecalho_limpar);
		return lista;
	}

	private String identificacoes() {
		StringBuilder lista = new StringBuilder();
		// Starts at child 1 because the search rows follow child 0, which is not a result.
		for (int i = 1; i < tabela().getChildCount(); i++) {
			lista.append(i > 1 ? ", " : "").append(((TextView) tabela().getChildAt(i).findViewById(R.id.tvw_lista_oae_table_row_obra_identificacao)).getText());
		}
		return lista.toString();
	}
}
