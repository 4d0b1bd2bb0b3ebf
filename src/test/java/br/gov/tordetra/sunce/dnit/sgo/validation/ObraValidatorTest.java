package br.gov.tordetra.sunce.dnit.sgo.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoEstrutura;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;

/**
 * The rules of ObraValidator the screen tests do not reach: a year 0 is not checked while a year
 * of 5 digits is; a negative number and an id or código ≤ 0 count as not filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class ObraValidatorTest {

	private static final String FORMATO_ANO = "O campo Ano de construção deve estar no formato 9999.";

	@Test
	public void anoZeroNaoEVerificadoAnoDeCincoDigitosE() {
		Obra obra = new Obra();
		obra.setAnoConstrucao(0);
		assertFalse(new ObraValidator().validar(obra).contains(FORMATO_ANO));
		obra.setAnoConstrucao(19850);
		assertTrue(new ObraValidator().validar(obra).contains(FORMATO_ANO));
	}

	@Test
	public void negativoEIdNaoPositivoContamComoNaoPreenchidos() {
		Obra obra = new Obra();
		obra.setLatitudeGrau(-19);
		obra.setLongitudeGrau(0);
		TipoEstrutura tipo = new TipoEstrutura();
		tipo.setCodigo(0);
		obra.setTipoEstrutura(tipo);
		UF uf = new UF();
		uf.setId(0L);
		obra.setUf(uf);

		List<String> itens = new ObraValidator().validar(obra);
		assertTrue(itens.contains("Latitude (graus) é de preenchimento obrigatório."));
		assertFalse(itens.contains("Longitude (graus) é de preenchimento obrigatório."));
		assertTrue(itens.contains("Tipo de estrutura é de preenchimento obrigatório."));
		assertTrue(itens.contains("UF é de preenchimento obrigatório."));
	}
}
