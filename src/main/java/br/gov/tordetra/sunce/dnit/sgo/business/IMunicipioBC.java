/*
 * Declares municipality lookups by id, by UF and name, and by a UF's numeric id; Guice supplies
 * instances through MunicipioBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Municipio;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.MunicipioBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(MunicipioBCProvider.class)
public interface IMunicipioBC extends BC {

    Municipio findById(Long codigo);

    List<Municipio> findByUFNome(UF uf, String nome);

    List<Municipio> findByUf(Long uf);

}
