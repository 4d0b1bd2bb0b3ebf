/*
 * Checks an Obra for required fields and a four-digit construction year, adding one message for
 * each failing field to the base validator's list. Each check runs independently, so a failing
 * field does not stop the rest, and the messages keep the order of the calls. getItensInvalidos
 * returns them and clears the list.
 */
package br.gov.tordetra.sunce.dnit.sgo.validation;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;

import java.util.List;

public class ObraValidator extends BaseValidator<Obra> {

	@Override
	public List<String> validar(Obra obra){
		// The overload is chosen by each getter's declared type. For String, empty fails. For
		// Integer or Float, null or negative values fail and zero passes. For the domain types,
		// null fails, and so does an id or code of zero or less.
		validarCampoObrigatorio(obra.getIdentificacao(), R.string.identificacao);
		validarCampoObrigatorio(obra.getNaturezaTransposicao(), R.string.natureza_transposicao);
		validarCampoObrigatorio(obra.getTipoEstrutura(), R.string.tipo_estrutura);
		validarCampoObrigatorio(obra.getSistemaConstrutivo(), R.string.sistema_construtivo);
		validarCampoObrigatorio(obra.getComprimento(), R.string.comprimento);
		validarCampoObrigatorio(obra.getLargura(), R.string.largura);
		// The year is optional, because null and 0 both become null, which skips the check.
		// Otherwise its decimal form must have exactly 4 characters: 1975 passes, while 975 adds a
		// format message showing the pattern 9999.
		validarFormatoNumericoExato(obra.getAnoConstrucao() != null && obra.getAnoConstrucao() != 0 ? obra.getAnoConstrucao() : null,4, R.string.ano_construcao);
		validarCampoObrigatorio(obra.getUf(), R.string.uf);
		validarCampoObrigatorio(obra.getVia(), R.string.via);
		validarCampoObrigatorio(obra.getKm(), R.string.local_km);		
		validarCampoObrigatorio(obra.getPnv(), R.string.versao);		
		validarCampoObrigatorio(obra.getCidadeProxima(), R.string.cidade_proxima);
		validarCampoObrigatorio(obra.getAltitude(), R.string.altitude);
		validarCampoObrigatorio(obra.getLatitudeGrau(), R.string.latitudeGrau);
		validarCampoObrigatorio(obra.getLatitudeMin(), R.string.latitudeMin);
		validarCampoObrigatorio(obra.getLongitudeGrau(), R.string.longitudeGrau);
		validarCampoObrigatorio(obra.getLongitudeMin(), R.string.longitudeMin);
		validarCampoObrigatorio(obra.getSuperintendenciaRegional(), R.string.superintendencia_regional);
		validarCampoObrigatorio(obra.getUnidadeLocal(), R.string.ul);
		validarCampoObrigatorio(obra.getTipoAdministracao(), R.string.tipo_administracao);
		validarCampoObrigatorio(obra.getAdministrador(), R.string.administrador);  
		validarCampoObrigatorio(obra.getPeriodoInspecao(), R.string.inspecoes_periodo);
		validarCampoObrigatorio(obra.getMelhorEpocaInspecao(), R.string.inspecoes_melhor_epoca);
		validarCampoObrigatorio(obra.getTipoRegiao(), R.string.regiao);
		validarCampoObrigatorio(obra.getTipoTracado(), R.string.tracado);
		validarCampoObrigatorio(obra.getRampaMaxima(), R.string.rampa_maxima);
		validarCampoObrigatorio(obra.getRaio(), R.string.raio);
		validarCampoObrigatorio(obra.getNumeroFaixas(), R.string.num_faixas);
		validarCampoObrigatorio(obra.getLarguraFaixa(), R.string.larg_faixa);
		validarCampoObrigatorio(obra.getLarguraAcostamentoDireito(), R.string.acostamento_direita);
		validarCampoObrigatorio(obra.getLarguraAcostamentoEsquerdo(), R.string.acostamento_esquerda);
		validarCampoObrigatorio(obra.getLarguraCalcadaDireita(), R.string.calcada_direita);
		validarCampoObrigatorio(obra.getLarguraCalcadaEsquerda(), R.string.calcada_esquerda);
		validarCampoObrigatorio(obra.getNumeroVaos(), R.string.num_vaos);
		validarCampoObrigatorio(obra.getDescricaoVaos(), R.string.desc_vaos);
		
		// Returns a copy of the messages and empties the shared list, so a reused validator starts
		// clean on the next call.
		return getItensInvalidos();
	}
	
}
