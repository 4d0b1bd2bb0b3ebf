package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.CargaDAO;
import br.gov.tordetra.sunce.dnit.sgo.dao.VersaoPnvDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.VersaoPnv;
import br.gov.tordetra.sunce.dnit.sgo.exception.CargaException;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.PnvVersaoWS;

import com.google.inject.Inject;

/**
 * Business class for PNV versions, covering queries and loading into the load tables.
 */
public class VersaoPnvBC implements IVersaoPnvBC {
	
	@Inject
	private VersaoPnvDAO versaoPnvDAO;
	
	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IVersaoPnvBC#findMaxVersaoPnv()
	 */
	public VersaoPnv findMaxVersaoPnv() {
		return versaoPnvDAO.findMaxVersaoPnv();
	}
	
	/* (non-Javadoc)
	 * @see br.gov.tordetra.sunce.dnit.sgo.business.IVersaoPnvBC#findById(java.lang.Long)
	 */
	public VersaoPnv findById(Long id) {
		return versaoPnvDAO.findById(id);
	}

	/**
	 * <p>Funcao que carrega a versao dentro da tabela de carga.</p>
	 * @param versao - objeto que representa a versao
	 * @param dataAtual - data em que inicializou o hsql de carga
	 * @throws CargaException
	 */
	public void carregar(PnvVersaoWS versao, Long dataAtual) throws CargaException {
		// A new CargaDAO is created on each call, bound to the TB_PNV_VERSAO table.
		CargaDAO<PnvVersaoWS> dao = new CargaDAO<PnvVersaoWS>("TB_PNV_VERSAO");
		dao.inserir(versao);
		// Registered only after the insert. If inserir throws, the load is not registered.
		dao.registrarCarga(dataAtual);
	}

	/**
	 * <p>Funcao que carrega a versao dentro da tabela de carga.</p>
	 */
	public void incluirVersaoPnvCarga(VersaoPnv versaoPnv) {
		versaoPnvDAO.incluirVersaoPnvCarga(versaoPnv);
	}

}
