/*
 * Builds Inspecao objects in memory and passes each to a new InspecaoValidator. The whole returned
 * list is compared, so both the messages and their order are checked. inspecaoValida supplies the
 * minimum that passes the required-field rules, and the second test adds laudo and monitoring
 * fields on top of it. Every date is one DIA away from System.currentTimeMillis, so the checks
 * hold on whatever day they run.
 */
package br.gov.tordetra.sunce.dnit.sgo.validation;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.domain.CondicaoEstabilidadeConservacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoMonitoramento;

/**
 * The rules of InspecaoValidator the validation job's test (InspecaoActivityTest.validaInspecao)
 * does not take: the required fields, the laudo and término dates in the future, equal monitoring
 * dates, and a free-text executor.
 */
@RunWith(RobolectricTestRunner.class)
public class InspecaoValidatorTest {

	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, kept in a long.
	 */
	private static final long DIA = 24L * 60 * 60 * 1000;

	@Test
	public void dataECondicoesObrigatoriasENotaTecnicaUmaVez() {
		Inspecao inspecao = new Inspecao();
		// Two elementos without a nota técnica still give the Nota técnica message only once, as
		// the expected list shows.
		inspecao.addElementoInspecionado(new ElementoInspecionado());
		inspecao.addElementoInspecionado(new ElementoInspecionado());
		assertEquals(Arrays.asList("Data da inspeção é de preenchimento obrigatório.", "Condição de conservação é de preenchimento obrigatório.",
				"Condição de estabilidade é de preenchimento obrigatório.", "Nota técnica é de preenchimento obrigatório."),
				new InspecaoValidator().validar(inspecao));
	}

	@Test
	public void datasDoLaudoEDoMonitoramento() {
		Inspecao inspecao = inspecaoValida();
		Date amanha = new Date(System.currentTimeMillis() + DIA);
		inspecao.setDataLaudo(amanha);
		inspecao.setLaudo("Laudo");
		inspecao.setInicioMonitoramento(new Date(System.currentTimeMillis() - DIA));
		inspecao.setTerminoMonitoramento(amanha);
		inspecao.setTipoMonitoramento(new TipoMonitoramento(1L));
		inspecao.setNomeExecutor("Empresa sem cadastro");
		inspecao.setObjeto("Objeto");
		inspecao.setTecnicas("Técnicas");
		inspecao.setRelatorio("Relatório");
		inspecao.setCustoMonitoramento(100.0);
		assertEquals(Arrays.asList("A Data do laudo não pode ser posterior à data atual.", "A Data de término não pode ser posterior à data atual."),
				new InspecaoValidator().validar(inspecao));

		// Laudo and término move to the início date, yesterday; with término equal to início the
		// validator returns no message, so equal monitoring dates are accepted.
		inspecao.setDataLaudo(inspecao.getInicioMonitoramento());
		inspecao.setTerminoMonitoramento(inspecao.getInicioMonitoramento());
		assertEquals(Collections.emptyList(), new InspecaoValidator().validar(inspecao));
	}

	private static Inspecao inspecaoValida() {
		Inspecao inspecao = new Inspecao();
		inspecao.setDataInspecao(new Date(System.currentTimeMillis() - DIA));
		inspecao.setCondicaoConservacao(new CondicaoEstabilidadeConservacao(1L, "Boa"));
		inspecao.setCondicaoEstabilidade(new CondicaoEstabilidadeConservacao(2L, "Regular"));
		ElementoInspecionado elemento = new ElementoInspecionado();
		elemento.setNotaTecnica(0);
		inspecao.addElementoInspecionado(elemento);
		return inspecao;
	}
}
