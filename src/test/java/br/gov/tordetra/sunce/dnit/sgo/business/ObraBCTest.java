/*
 * Saves one obra holding two elements, a rota, an aspecto and a deficiencia through the injected
 * IObraBC, reads it back by its mobile code, and checks the read object and the row count of each
 * child table. The reference rows the children point at are inserted first, in their own committed
 * transaction, so the read-back can return their descriptions.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoEspecial;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaFuncional;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.RotaAlternativa;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.AspectoEspecialWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.DeficienciaFuncionalWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.ElementoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.FuncaoElementoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.UnidadeMedidaWS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import roboguice.RoboGuice;

/**
 * Saves a new obra with its children through the IObraBC the app injects (provider + transactional
 * proxy), over reference rows loaded as the app's load does, and reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ObraBCTest {

	@Test
	public void persisteEObtemObraCompleta() throws Exception {
		// AppHost.iniciar clears the session and closes the static connection before the launcher
		// activity starts, and that activity gives the injector the app itself uses.
		AppHost host = AppHost.iniciar();
		// Must run before persisting: the read-back asserts "Acesso restrito" and "Metro", which
		// only these rows supply.
		carregarTabelasBasicas();
		IObraBC obraBC = RoboGuice.getInjector(host.atual()).getInstance(IObraBC.class);

		Obra obra = new Obra();
		obra.setIdentificacao("Ponte sobre o Rio Claro");
		// Elements are added as 102 then 101, the reverse of the order asserted after reading, so
		// the check proves the read sorts them rather than keeping insertion order.
		obra.getElementos().add(elementoObra(102L, "Encontro norte"));
		obra.getElementos().add(elementoObra(101L, "Vão central"));
		RotaAlternativa rota = new RotaAlternativa();
		rota.setDescricao("Desvio pela estrada municipal");
		rota.setAcrescimo(12.5);
		obra.getRotas().add(rota);
		// Aspecto 7 and deficiencia 31 carry only ids; both match rows inserted by
		// carregarTabelasBasicas, and deficiencia 31 points at unidade 5.
		obra.getAspectos().add(new AspectoObra(new AspectoEspecial(7L)));
		DeficienciaFuncional deficiencia = new DeficienciaFuncional();
		deficiencia.setId(31L);
		DeficienciaObra deficienciaObra = new DeficienciaObra();
		deficienciaObra.setDeficiencia(deficiencia);
		obra.getDeficiencias().add(deficienciaObra);

		obraBC.persistirObraCompleta(obra);
		// persistirObraCompleta sets codigoMobile on the object passed in; it is the key for obter
		// and for the co_oae counts below.
		assertNotNull(obra.getCodigoMobile());

		Obra lida = obraBC.obter(obra.getCodigoMobile());
		assertEquals("Ponte sobre o Rio Claro", lida.getIdentificacao());
		// findByObra orders the elements by nu_elemento
		assertEquals(2, lida.getElementos().size());
		assertEquals(Long.valueOf(101L), lida.getElementos().get(0).getElemento().getId());
		assertEquals("Vão central", lida.getElementos().get(0).getDetalhe());
		assertEquals(Long.valueOf(102L), lida.getElementos().get(1).getElemento().getId());
		assertEquals("Encontro norte", lida.getElementos().get(1).getDetalhe());
		assertEquals(1, lida.getRotas().size());
		assertEquals("Desvio pela estrada municipal", lida.getRotas().get(0).getDescricao());
		assertEquals(12.5, lida.getRotas().get(0).getAcrescimo(), 0.0);
		assertEquals(1, lida.getAspectos().size());
		assertEquals(Long.valueOf(7L), lida.getAspectos().get(0).getAspectoEspecial().getCodigo());
		assertEquals("Acesso restrito", lida.getAspectos().get(0).getAspectoEspecial().getDescricao());
		assertEquals(1, lida.getDeficiencias().size());
		assertEquals(Long.valueOf(31L), lida.getDeficiencias().get(0).getDeficiencia().getId());
		assertEquals("Metro", lida.getDeficiencias().get(0).getDeficiencia().getUnidadeMedida().getDescricao());

		SQLiteDatabase db = Transacao.openDatabase();
		try {
			String[] oae = { obra.getCodigoMobile().toString() };
			// Unfiltered: this obra is the only one saved, so any other TB_OAE row would fail the
			// count.
			assertEquals(1L, DatabaseUtils.queryNumEntries(db, "TB_OAE"));
			assertEquals(2L, DatabaseUtils.queryNumEntries(db, "TB_OAE_ELEMENTO", "co_oae = ?", oae));
			assertEquals(1L, DatabaseUtils.queryNumEntries(db, "TB_ROTA_ALTERNATIVA", "co_oae = ?", oae));
			assertEquals(1L, DatabaseUtils.queryNumEntries(db, "TB_OAE_ASPECTO_ESPECIAL", "co_oae = ?", oae));
			assertEquals(1L, DatabaseUtils.queryNumEntries(db, "TB_OAE_DEFICIENCIA_FUNCIONAL", "co_oae = ?", oae));
		} finally {
			// Closes the connection this block opened.
			Transacao.closeDataBase();
		}
	}

	/**
	 * The Elemento holds only its id, which is enough for the save to link it to the loaded
	 * TB_ELEMENTO row.
	 */
	private static ElementoObra elementoObra(Long idElemento, String detalhe) {
		ElementoObra elementoObra = new ElementoObra();
		elementoObra.setElemento(new Elemento());
		elementoObra.getElemento().setId(idElemento);
		elementoObra.setDetalhe(detalhe);
		return elementoObra;
	}

	/**
	 * Each row is inserted after the rows whose ids it carries: function 1 before both elements,
	 * unidade 5 before deficiencia 31.
	 */
	private static void carregarTabelasBasicas() throws Exception {
		Transacao.openDatabase();
		Transacao.begin();
		try {
			FuncaoElementoWS funcao = new FuncaoElementoWS();
			funcao.setId(1L);
			funcao.setDescricao("Principal");
			new CargaDAO<FuncaoElementoWS>("TB_FUNCAO_ELEMENTO").inserir(funcao);
			new CargaDAO<ElementoWS>("TB_ELEMENTO").inserir(elemento(101L, 1, "VAO", "Vão"));
			new CargaDAO<ElementoWS>("TB_ELEMENTO").inserir(elemento(102L, 2, "ENC", "Encontro"));
			AspectoEspecialWS aspecto = new AspectoEspecialWS();
			aspecto.setId(7L);
			aspecto.setDescricao("Acesso restrito");
			aspecto.setSigla("AR");
			new CargaDAO<AspectoEspecialWS>("TB_ASPECTO_ESPECIAL").inserir(aspecto);
			UnidadeMedidaWS unidade = new UnidadeMedidaWS();
			unidade.setId(5L);
			unidade.setSigla("m");
			unidade.setDescricao("Metro");
			unidade.setAtivo(Boolean.TRUE);
			new CargaDAO<UnidadeMedidaWS>("TB_UNID_MEDIDA").inserir(unidade);
			DeficienciaFuncionalWS deficiencia = new DeficienciaFuncionalWS();
			deficiencia.setId(31L);
			deficiencia.setCodigo(3);
			deficiencia.setSigla("GV");
			deficiencia.setDescricao("Gabarito vertical insuficiente");
			deficiencia.setMelhoramento("Alteamento");
			deficiencia.setUnidadeMedida(5L);
			new CargaDAO<DeficienciaFuncionalWS>("TB_DEFICIENCIA_FUNCIONAL").inserir(deficiencia);
			// Commit is reached only when every insert succeeded; end and closeDataBase in finally
			// run either way.
			Transacao.commit();
		} finally {
			Transacao.end();
			Transacao.closeDataBase();
		}
	}

	/**
	 * Every element points at function 1, the only function inserted.
	 */
	private static ElementoWS elemento(Long id, Integer numero, String sigla, String descricao) {
		ElementoWS elemento = new ElementoWS();
		elemento.setId(id);
		elemento.setCodigo(numero);
		elemento.setSigla(sigla);
		elemento.setDescricao(descricao);
		elemento.setFuncaoElemento(1L);
		return elemento;
	}
}
