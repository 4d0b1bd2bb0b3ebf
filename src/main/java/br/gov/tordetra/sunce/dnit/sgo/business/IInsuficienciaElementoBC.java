/*
 * Declares operations on element insufficiencies: lookup by an inspected element's mobile code,
 * bulk deletion for a list of inspected elements, single inclusion, and persisting the
 * insufficiencies an inspected element holds, either locally or from web data.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaElemento;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.InsuficienciaElementoBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(InsuficienciaElementoBCProvider.class)
public interface IInsuficienciaElementoBC extends BC {

    List<InsuficienciaElemento> buscarPorElementoInspecionado(Long codigoMobile);

    void excluirByElementosInspecionados(List<ElementoInspecionado> elementosInspecionados);

    void incluir(InsuficienciaElemento insuficienciaElemento);

    void persistir(ElementoInspecionado elementoInspecionado);

    void persistirFromWeb(ElementoInspecionado elementoInspecionado);

}
