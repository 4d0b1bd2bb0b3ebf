/*
 * Business interface, obtained through AspectoEspecialBCProvider, for listing every
 * AspectoEspecial with findAll.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoEspecial;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.AspectoEspecialBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(AspectoEspecialBCProvider.class)
public interface IAspectoEspecialBC extends BC {
	
	List<AspectoEspecial> findAll();

}
