/*
 * Checks an Inspecao for a required inspection date and conservation and stability conditions, and
 * for a technical grade on each inspected element. It also requires the report and monitoring
 * fields to be filled in as all-or-nothing groups, rejects future dates, and rejects a start date
 * that falls after the end date. Messages build up in the base class list, and getItensInvalidos
 * returns and clears them, so it must be called last.
 */
package br.gov.tordetra.sunce.dnit.sgo.validation;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;

import java.util.Date;
import java.util.List;

public class InspecaoValidator extends BaseValidator<Inspecao> {

	@Override
	public List<String> validar(Inspecao ins) {
		Date dataLaudo = ins.getDataLaudo();
		Date inicioMonitoramento = ins.getInicioMonitoramento();
		Date terminoMonitoramento = ins.getTerminoMonitoramento();
		
		validarDataObrigatoria(ins.getDataInspecao(), R.string.data_insp);
		validarCampoObrigatorio(ins.getCondicaoConservacao(), R.string.condicoes_conservacao);
		validarCampoObrigatorio(ins.getCondicaoEstabilidade(), R.string.condicoes_estabilidade);
		for (ElementoInspecionado elemento : ins.getElementosInspecionados()) {
			// Stops at the first element whose grade is null or negative, so only one such message
			// is added however many elements lack a grade.
			if(!validarCampoObrigatorio(elemento.getNotaTecnica(), R.string.nota_tecnica)){
				break;
			}
		}
		
		// se algum dos campos foi preenchido, todos devem ser preenchidos
		validarUmCampoPreenchido(R.string.err_campos_laudo, dataLaudo, ins.getLaudo());
		// The executor object counts if it is set; otherwise the typed executor name counts in its
		// place.
		validarUmCampoPreenchido(R.string.err_campos_monitoramento, inicioMonitoramento, terminoMonitoramento, ins.getTipoMonitoramento(),
				ins.getObjeto(), ins.getExecutor() != null ? ins.getExecutor() : ins.getNomeExecutor(), ins.getTecnicas(), ins.getRelatorio(),
				ins.getCustoMonitoramento());
		
		validarData(dataLaudo, R.string.data_laudo);
		validarData(inicioMonitoramento, R.string.data_inicio);
		validarData(terminoMonitoramento, R.string.data_termino);
		if(notNull(inicioMonitoramento, terminoMonitoramento))
			validarIntervaloData(inicioMonitoramento, terminoMonitoramento, R.string.data_inicio, R.string.data_termino, R.string.err_data_monitoramento);
		return getItensInvalidos();
	}

}
