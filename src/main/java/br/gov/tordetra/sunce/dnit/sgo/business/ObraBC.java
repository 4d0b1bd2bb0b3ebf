/*
 * Saves, loads, validates and deletes an Obra together with its elements, aspects, deficiencies,
 * alternative routes and messages, coordinating the business class of each child with the Obra
 * DAO. persistirFromWeb looks for a matching local Obra by codigoMobile, inspector code or
 * original code, then either runs persistirObraCompleta or saves the Obra and lets each child
 * class merge its own web data. obter loads an Obra, replaces each referenced entity with the copy
 * fetched by its id, and fills the child lists. excluir removes the children before the Obra
 * itself.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.annotation.Transactional;
import br.gov.tordetra.sunce.dnit.sgo.dao.ObraDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Municipio;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.RotaAlternativa;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.dto.ObraDuplicada;
import br.gov.tordetra.sunce.dnit.sgo.dto.PesquisaObraParametro;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.validation.ObraValidator;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import com.google.inject.Inject;

import java.util.List;

public class ObraBC implements IObraBC {

	@Inject private IAspectoObraBC aspectoObraBC;
	@Inject private IDeficienciaObraBC deficienciaObraBC;
	@Inject private IElementoObraBC elementoObraBC;
	@Inject private IEmpresaBC empresaBC;
	@Inject private IInspecaoBC inspecaoBC;
	@Inject private IMensagemBC mensagemBC;
	@Inject private IMunicipioBC municipioBC;
	@Inject private ObraDAO obraDAO;
	@Inject private IPnvBC pnvBC;
	@Inject private IRotaAlternativaBC rotaAlternativaBC;
	@Inject private IUfBC ufBC;
	@Inject private IUnidadeBC unidadeBC;
	@Inject private IViaBC viaBC;

	@Override
	@Transactional
	public void persistirObraCompleta(Obra obra) {

		// A null codigoMobile means no local record yet, so every child is inserted; otherwise the
		// children are updated against the stored record.
		if (obra.getCodigoMobile() == null) {
			// NÃO É ATUALIZACAO A PARTIR DA WEB
			obraDAO.persistir(obra);

			// Atualizando a tabela do mobile
			if (obra.getElementos() != null) {
				for (ElementoObra elementoObra : obra.getElementos()) {
					elementoObraBC.incluir(obra, elementoObra, null);
				}
			}
			if (obra.getAspectos() != null) {
				for (AspectoObra aspectoObra : obra.getAspectos()) {
					aspectoObraBC.incluir(obra, aspectoObra);
				}
			}
			if (obra.getDeficiencias() != null) {
				for (DeficienciaObra deficienciaObra : obra.getDeficiencias()) {
					deficienciaObraBC.incluir(obra, deficienciaObra);
				}
			}
			if (obra.getRotas() != null) {
				for (RotaAlternativa rotaAlternativa : obra.getRotas()) {
					rotaAlternativaBC.incluir(obra, rotaAlternativa);
				}
			}
			// The message list and the current message are both inserted.
			if (obra.getMensagens() != null) {
				for (Mensagem mensagem : obra.getMensagens()) {
					mensagemBC.incluir(obra, mensagem);
				}
			}
			if (obra.getMensagem() != null) {
				mensagemBC.incluir(obra, obra.getMensagem());
			}
		} else {
			// e ATUALIZACAO a partir da web
			obraDAO.persistir(obra);

			if (obra.getElementos() != null) {
				// The ids of the local inspections of this Obra are passed in so that the element
				// update can take them into account.
				List<Long> idsInspecaoLocal = inspecaoBC.obterIdsInspecaoLocal(obra.getCodigoMobile());

				// Vou buscar na tabela o registro local pelo cádigo da obra e do elemento
				// se nao tiver jogar pra web
				elementoObraBC.alterar(obra, idsInspecaoLocal);
			}
			if (obra.getAspectos() != null) {
				aspectoObraBC.alterar(obra);
			}
			if (obra.getDeficiencias() != null) {
				deficienciaObraBC.alterar(obra);
			}
			if (obra.getRotas() != null) {
				rotaAlternativaBC.alterar(obra);
			}

			// This branch expects a non-null current message; isNew decides between insert and
			// update.
			if (obra.getMensagem().isNew()) {
				mensagemBC.incluir(obra, obra.getMensagem());
			} else{
				mensagemBC.alterar(obra.getMensagem());
			}
		}
	}

	/**
	 * Atualiza a tabela de obras de acordo com o código do inspetor (codigo do
	 * xml)
	 */
	@Override
	public void persistirFromWeb(Obra obra, EnumStatus status) {

		Long codigoInspetor = obra.getCodigoInspetor();
		Long codigoOriginal = obra.getCodigoOriginal();
		// This flag becomes true only when a local id is found, and it selects the merge path
		// below.
		boolean alterar = false;
		// The status is set before either save path runs, so both store it.
		obra.setStatus(status);

		if (codigoInspetor != null) {

			Long codigoMobile;
			
			// A codigoMobile already on the Obra takes precedence over the lookup by inspector
			// code.
			if( obra.getCodigoMobile() != null ){ 
				codigoMobile = obra.getCodigoMobile();
			} else {
				codigoMobile = this.obterIdByIdOaeInspetor(codigoInspetor);
			}
			
			if (codigoMobile != null) {
				alterar = true;
				obra.setCodigoMobile(codigoMobile);
			}

		} else {
			// With no inspector code, the local record is looked up by the original code instead.
			Long codigoMobile = this.obterIdByIdOriginal(codigoOriginal);
			if (codigoMobile != null) {
				alterar = true;
				obra.setCodigoMobile(codigoMobile);
			}
		}
		if (!alterar) {
			// With no local match, the whole Obra goes through persistirObraCompleta, whose branch
			// then depends on codigoMobile as it stands.
			this.persistirObraCompleta(obra);
		} else {
			// Merge path. For example, inspector code 10 with no codigoMobile and a lookup that
			// returns 4 gives codigoMobile 4, saves the Obra, and then each present child list
			// goes to its class's persistirFromWeb.
			this.persistirObra(obra);

			if (obra.getElementos() != null) {
				List<Long> idsInspecaoLocal = inspecaoBC.obterIdsInspecaoLocal(obra.getCodigoMobile());
				elementoObraBC.persistirFromWeb(obra, idsInspecaoLocal);
			}
			
			if (obra.getAspectos() != null) {
				aspectoObraBC.persistirFromWeb(obra);
			}
			if (obra.getDeficiencias() != null) {
				deficienciaObraBC.persistirFromWeb(obra);
			}
			if (obra.getRotas() != null) {
				rotaAlternativaBC.persistirFromWeb(obra);
			}
			if (obra.getMensagens() != null){
				mensagemBC.persistirFromWeb(obra);
			}
		}
	}

	@Override
	public void persistirObra(Obra obra) {
		obraDAO.persistir(obra);
	}

	@Override
	public List<Obra> pesquisarPorCriterio(PesquisaObraParametro pesquisaObraParametro) {
		return obraDAO.pesquisarPorCriterio(pesquisaObraParametro);
	}

	@Override
	public Obra obter(Long codigoObra) {
		// The result is dereferenced at once, so codigoObra must match a stored Obra.
		Obra obra = obraDAO.obter(codigoObra);
		
		// The Pnv is loaded in full and its UF and Via are copied onto the Obra; this relies on
		// the fetched Pnv having both.
		if (obra.getPnv() != null) {
			Pnv pnv = pnvBC.findById(obra.getPnv().getId());
			UF ufPnv = ufBC.findById(pnv.getUf().getId());
			Via via = viaBC.findById(pnv.getVia().getId());
			
			obra.setUf(ufPnv);
			obra.setVia(via);
		}
		// Each referenced unit, city and company is replaced by the instance fetched by its id, so
		// callers get complete objects instead of id-only references.
		if (obra.getSuperintendenciaRegional() != null) {
			Unidade sr = unidadeBC.findById(obra.getSuperintendenciaRegional().getId());
			obra.setSuperintendenciaRegional(sr);
		}
		if (obra.getUnidadeLocal() != null) {
			Unidade ul = unidadeBC.findById(obra.getUnidadeLocal().getId());
			obra.setUnidadeLocal(ul);
		}
		if (obra.getLocalProjeto() != null) {
			Unidade localProjeto = unidadeBC.findById(obra.getLocalProjeto().getId());
			obra.setLocalProjeto(localProjeto);
		}
		if (obra.getLocalDocsConstrucao() != null) {
			Unidade localDocsConstrucao = unidadeBC.findById(obra.getLocalDocsConstrucao().getId());
			obra.setLocalDocsConstrucao(localDocsConstrucao);
		}
		if (obra.getLocalDocsDiversos() != null) {
			Unidade localDocsDiversos = unidadeBC.findById(obra.getLocalDocsDiversos().getId());
			obra.setLocalDocsDiversos(localDocsDiversos);
		}
		if (obra.getCidadeProxima() != null) {
			Municipio municipio = municipioBC.findById(obra.getCidadeProxima().getId());
			obra.setCidadeProxima(municipio);
		}
		if (obra.getAdministrador() != null) {
			Empresa administrador = empresaBC.findById(obra.getAdministrador().getId());
			obra.setAdministrador(administrador);
		}
		if (obra.getConstrutor() != null) {
			Empresa construtor = empresaBC.findById(obra.getConstrutor().getId());
			obra.setConstrutor(construtor);
		}
		if (obra.getProjetista() != null) {
			Empresa projetista = empresaBC.findById(obra.getProjetista().getId());
			obra.setProjetista(projetista);
		}
        
		// The child lists are reloaded from their stores; inspections and messages are keyed by
		// the Obra's codigoMobile.
		obra.setElementos(elementoObraBC.findByObra(obra));
		obra.setAspectos(aspectoObraBC.findByObra(obra));
		obra.setDeficiencias(deficienciaObraBC.findByObra(obra));
		obra.setRotas(rotaAlternativaBC.findByObra(obra));
		obra.setInspecoes(inspecaoBC.listarInspecoes(obra.getCodigoMobile()));
		obra.setMensagens(mensagemBC.findByObra(obra.getCodigoMobile()), true);
		
		return obra;
	}

	@Override
	public Long obterIdByIdOaeInspetor(Long idOaeInspetor) {
		return obraDAO.obterIdByIdOaeInspetor(idOaeInspetor);
	}

	@Override
	public Long obterIdByIdOriginal(Long idOriginal) {
		return obraDAO.obterIdByIdOriginal(idOriginal);
	}

	@Override
	public Long obterIdInspetorByCodigoMobile(Long codigoMobile) {
		return obraDAO.obterIdInspetorByCodigoMobile(codigoMobile);
	}

	@Override
	public List<String> validar(Obra obra) {
		// A new validator is built on each call, and it returns the list of validation messages
		// for the Obra.
		return new ObraValidator().validar(obra);
	}

	@Override
	@Transactional
	public void excluir(Obra obra) {
		// Inspections and the other children are deleted first, and the Obra row is deleted last.
		inspecaoBC.excluir(obra);
		elementoObraBC.excluir(obra);
		aspectoObraBC.excluir(obra);
		deficienciaObraBC.excluir(obra);
		rotaAlternativaBC.excluir(obra);
		mensagemBC.excluir(obra);

		obraDAO.excluir(obra);
	}

	@Override
	public List<RegistroEnvio> listarRegistrosByStatus(EnumStatus... status) {
		return obraDAO.listarRegistrosByStatus(status);
	}

	@Override
	public List<RegistroEnvio> listarRegistrosParaLiberacao() {
		return obraDAO.listarRegistrosParaLiberacao();
	}

	@Override
	public List<ObraDuplicada> verificarObrasDuplicadas(Obra obra) {
		return obraDAO.verificarObrasDuplicadas(obra);
	}
}
