/*
 * Business interface, obtained through DeficienciaFuncionalBCProvider, for listing every
 * DeficienciaFuncional with findAll.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaFuncional;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.DeficienciaFuncionalBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(DeficienciaFuncionalBCProvider.class)
public interface IDeficienciaFuncionalBC extends BC {

	List<DeficienciaFuncional> findAll();

}
