/*
 * Passes the full AspectoEspecial list request straight to the DAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.AspectoEspecialDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoEspecial;

import com.google.inject.Inject;

import java.util.List;

public class AspectoEspecialBC implements IAspectoEspecialBC {

    /**
     * Guice fills this field, so an instance created with new has a null DAO.
     */
    @Inject
    private AspectoEspecialDAO aspectoEspecialDAO;

    public AspectoEspecialBC() {
    }

    @Override
    public List<AspectoEspecial> findAll() {
        return aspectoEspecialDAO.findAll();
    }

}
