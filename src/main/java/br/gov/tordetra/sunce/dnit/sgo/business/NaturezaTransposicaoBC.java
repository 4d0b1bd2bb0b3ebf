/*
 * Supplies the full list of NaturezaTransposicao records by delegating directly to the injected
 * DAO; this class has no other operations.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.NaturezaTransposicaoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.NaturezaTransposicao;

import com.google.inject.Inject;

import java.util.List;

public class NaturezaTransposicaoBC implements INaturezaTransposicaoBC {

        @Inject private NaturezaTransposicaoDAO naturezaTransposicaoDAO;
        
		@Override
		public List<NaturezaTransposicao> findAll() {
			return naturezaTransposicaoDAO.findAll();
		}

}
