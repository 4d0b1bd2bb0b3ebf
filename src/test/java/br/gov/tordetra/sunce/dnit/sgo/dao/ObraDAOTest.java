/*
 * Saves four obras and checks the identifications pesquisarPorCriterio returns, in the query's
 * order, for several km bounds. A and B share original 900, and B also has inspector 77, so only B
 * is listed; C, with original 901 alone, and D, with no original, always appear. A single bound
 * leaves the list unchanged (35 alone still keeps B at 20), while 30 to 40 drops B and keeps C at
 * 30 and D at 40, so both ends count as inside.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;
import br.gov.tordetra.sunce.dnit.sgo.business.IObraBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.dto.PesquisaObraParametro;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;

import roboguice.RoboGuice;

/**
 * The filters of ObraDAO.pesquisarPorCriterio the search job's test (PesquisaActivityTest) does not
 * take: a lone km bound, and the web original hidden by the inspector's copy of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ObraDAOTest {

	@Test
	public void kmSoComAsDuasPontasEOriginalEscondidoPelaCopia() {
		IObraBC obraBC = RoboGuice.getInjector(AppHost.iniciar().atual()).getInstance(IObraBC.class);
		salvar(obraBC, "A original", 900L, null, 10.0);
		salvar(obraBC, "B copia", 900L, 77L, 20.0);
		salvar(obraBC, "C original sem copia", 901L, null, 30.0);
		salvar(obraBC, "D do inspetor", null, null, 40.0);

		assertEquals("B copia, C original sem copia, D do inspetor", pesquisar(obraBC, null, null));
		assertEquals("B copia, C original sem copia, D do inspetor", pesquisar(obraBC, 35.0, null));
		assertEquals("B copia, C original sem copia, D do inspetor", pesquisar(obraBC, null, 15.0));
		assertEquals("C original sem copia, D do inspetor", pesquisar(obraBC, 30.0, 40.0));
	}

	private static void salvar(IObraBC obraBC, String identificacao, Long original, Long inspetor, double km) {
		Obra obra = new Obra();
		obra.setIdentificacao(identificacao);
		obra.setCodigoOriginal(original);
		obra.setCodigoInspetor(inspetor);
		obra.setKm(km);
		obra.setStatus(EnumStatus.CARREGADO);
		obraBC.persistirObraCompleta(obra);
	}

	/**
	 * Every criterion but the two km bounds is null, so only the km filter and the
	 * original-versus-copy rule shape the result.
	 */
	private static String pesquisar(IObraBC obraBC, Double kmInicial, Double kmFinal) {
		List<String> identificacoes = new ArrayList<String>();
		for (Obra obra : obraBC.pesquisarPorCriterio(new PesquisaObraParametro(null, null, null, null, null, kmInicial, kmFinal, null))) {
			identificacoes.add(obra.getIdentificacao());
		}
		return String.join(", ", identificacoes);
	}
}
