/*
 * Business interface, obtained through CausaProvavelBCProvider, for listing every CausaProvavel
 * with findAll.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.CausaProvavel;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.CausaProvavelBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(CausaProvavelBCProvider.class)
public interface ICausaProvavelBC extends BC {
	
	List<CausaProvavel> findAll();

}
