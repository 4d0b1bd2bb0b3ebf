/*
 * Reads Empresa records, obtained through EmpresaBCProvider: all of them, one by id, or those
 * matched by part of the name.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.EmpresaBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(EmpresaBCProvider.class)
public interface IEmpresaBC extends BC {

	List<Empresa> findAll();

	Empresa findById(Long id);

	List<Empresa> findByNome(String parteDoNome);
	

}
