/*
 * Keeps the stored RotaAlternativa rows of an Obra in line with the routes the Obra carries. It
 * first deletes the stored rows that the list no longer names, then inserts or updates each listed
 * route through RotaAlternativaDAO. alterar(Obra) keys routes by codigoMobile. persistirFromWeb
 * keys them by codigoWeb and looks each route up before it chooses between insert and update.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.RotaAlternativaDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.RotaAlternativa;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RotaAlternativaBC implements IRotaAlternativaBC {
	
	/**
	 * Set by Guice injection. Every method here delegates to it, so an instance built with new
	 * fails on its first call.
	 */
	@Inject
	private RotaAlternativaDAO rotaAlternativaDAO;
	
	public void incluir(Obra obra, RotaAlternativa rotaAlternativa){
		rotaAlternativaDAO.incluir(obra, rotaAlternativa);
	}
	
	/**
	 * Atualiza rotas alternativas após envio do mobile
	 */
	public void alterar(Obra obra){
		
		List<Long> listaIDsNaoExcluir = new ArrayList<Long>();
		Iterator<RotaAlternativa> iterator = obra.getRotas().iterator();
		while(iterator.hasNext()){
			RotaAlternativa rotaAlternativa = iterator.next();
			
			if(rotaAlternativa.getCodigoMobile() != null){
				listaIDsNaoExcluir.add(rotaAlternativa.getCodigoMobile());
			}
		}
		// The delete runs before the inserts below. New routes have no codigoMobile, so a delete
		// issued after them would not spare them through this list.
		this.excluir(obra, listaIDsNaoExcluir);
		
		iterator = obra.getRotas().iterator();
		while(iterator.hasNext()){
			RotaAlternativa rotaAlternativa = iterator.next();
			if(rotaAlternativa.getCodigoMobile() == null){
				incluir(obra, rotaAlternativa);
			} else{
				rotaAlternativaDAO.alterar(rotaAlternativa);
			}
		}
	}
	
	/**
	 * Persiste rotas alternativas a partir de uma carga
	 */
	public void persistirFromWeb(Obra obra){
		
		List<Long> listaIDsNaoExcluir = new ArrayList<Long>();
		Iterator<RotaAlternativa> iterator = obra.getRotas().iterator();
		while(iterator.hasNext()){
			RotaAlternativa rotaAlternativa = iterator.next();
			listaIDsNaoExcluir.add(rotaAlternativa.getCodigoWeb());
		}
		this.excluirCarga(obra, listaIDsNaoExcluir);
		
		iterator = obra.getRotas().iterator();
		while(iterator.hasNext()){
			RotaAlternativa rotaAlternativa = iterator.next();
			RotaAlternativa rotaAlternativaExistente = null;
			
			// The mobile code takes precedence when finding the stored row. The web code is used
			// only when the mobile code is null.
			if(rotaAlternativa.getCodigoMobile() != null){
				rotaAlternativaExistente = buscarPorCodigoMobile(rotaAlternativa.getCodigoMobile());
			}else{
				rotaAlternativaExistente = buscarPorCodigoWeb(rotaAlternativa.getCodigoWeb());
			}
			
			if(rotaAlternativaExistente == null){
				incluir(obra, rotaAlternativa);
			} else{
				// Copies the stored mobile code onto the incoming route before the update. For
				// example, an incoming route with codigoWeb 7 and no mobile code, matched to a
				// stored row with mobile code 3, is updated with codigoMobile 3.
				rotaAlternativa.setCodigoMobile(rotaAlternativaExistente.getCodigoMobile());
				alterar(rotaAlternativa);
			}
		}
	}
	
	/**
	 * This private overload writes a single route, while the public alterar(Obra) syncs a whole
	 * Obra.
	 */
	private void alterar(RotaAlternativa rotaAlternativa){
		rotaAlternativaDAO.alterar(rotaAlternativa);
	}
	
	public void excluir(Obra obra){
		rotaAlternativaDAO.excluirByObra(obra);
	}
	
	
	/**
	 * Exclui as rotas alternativas de uma obra, com excessão das listadas na listaIDsNaoExcluir (codigos mobile)
	 */
	private void excluir(Obra obra, List<Long> listaIDsNaoExcluir) {
		 rotaAlternativaDAO.excluirByCodigosMobile(obra, listaIDsNaoExcluir);
	}
	
	/**
	 * Exclui as rotas alternativas de uma obra, com excessão das listadas na listaIDsNaoExcluir (codigos web)
	 */
	private void excluirCarga(Obra obra, List<Long> listaIDsNaoExcluir){
		rotaAlternativaDAO.excluirByCodigosWeb(obra, listaIDsNaoExcluir);
	}
	
	public RotaAlternativa buscarPorCodigoMobile(Long codigoMobile){
		return rotaAlternativaDAO.findByCodigoMobile(codigoMobile);
	}
	
	private RotaAlternativa buscarPorCodigoWeb(Long codigoWeb){
		return rotaAlternativaDAO.findByCodigoWeb(codigoWeb);
	}

	public List<RotaAlternativa> findByObra(Obra obra) {
		return rotaAlternativaDAO.findByObra(obra);
	}

	

}
