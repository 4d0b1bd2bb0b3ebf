/*
 * Looks up municipalities for the business layer. Each method forwards its arguments unchanged to
 * the injected DAO and returns its result as is.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.MunicipioDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.Municipio;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;

import com.google.inject.Inject;

import java.util.List;

public class MunicipioBC implements IMunicipioBC {

	@Inject private MunicipioDAO municipioDAO;

	public List<Municipio> findAll() {
		return municipioDAO.findAll();
	}

	@Override
	public List<Municipio> findByUf(Long idUF) {
		return municipioDAO.findByUf(idUF);
	}

	/**
	 * The UF and name fragment go to the DAO as given; how the fragment is matched is decided
	 * there.
	 */
	@Override
	public List<Municipio> findByUFNome(UF uf, String parteDoNome) {
		return municipioDAO.findByUFNome(uf, parteDoNome);
	}
        
	@Override
	public Municipio findById(Long id) {
		return municipioDAO.findById(id);
	}

}
