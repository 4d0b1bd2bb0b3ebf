package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.dao.MensagemDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;

import com.google.inject.Inject;

import java.util.List;

public class MensagemBC implements IMensagemBC {

	@Inject private MensagemDAO mensagemDAO;

	@Override
	public void incluir(Obra obra, Mensagem mensagem) {
		mensagemDAO.incluir(obra, mensagem);
	}

	@Override
	public void incluir(Inspecao inspecao, Mensagem mensagem) {
		mensagemDAO.incluir(inspecao, mensagem);
	}

	@Override
	public void alterar(Mensagem mensagem) {
		mensagemDAO.alterar(mensagem);
	}

	@Override
	public void excluir(Mensagem mensagem) {
		mensagemDAO.excluir(mensagem);
	}

	@Override
	public void excluir(Obra obra) {
		mensagemDAO.excluirByObra(obra);
	}
	
	@Override
	public void excluir(Inspecao inspecao) {
		mensagemDAO.excluirByInspecao(inspecao);
	}
	
	/**
	 * Carga da web
	 */
	@Override
	public void persistirFromWeb(Obra obra) {
		// Each incoming message is first matched to a local one by its web code.
		for (Mensagem mensagem : obra.getMensagens()) {						
			Mensagem mensagemLocal = this.findByCodigoWeb(mensagem.getCodigoWeb());
			
			// Same message on both sides: the incoming data replaces the local row under the local
			// mobile code.
			if (mensagemLocal != null) {
				//Está em ambos e é a mesma mensagem, carrego a local e atualizo 
				mensagem.setCodigoMobile(mensagemLocal.getCodigoMobile());
				this.alterar(mensagem);
			} else {
				//Mensagens diferentes, preciso saber qual das mensagens é a editavel e qual é nova
				//É preciso encontrar a mensagem que está na mobile e é editável
				if (mensagem.isEditavel()) {
					mensagemLocal = this.findMensagemLocalEmEdicaoByObra(obra);
					if (mensagemLocal != null) {
						//Única mensagem desta obra que está em edição na mobile
						mensagem.setCodigoMobile(mensagemLocal.getCodigoMobile());
						this.alterar(mensagem);
						// The message is already saved as the local edit, so the insert or update
						// below must be skipped.
						continue;
					}
				}
				// Only unmatched messages reach this point. isNew decides between inserting and
				// updating.
				if (mensagem.isNew()) {
					this.incluir(obra, mensagem);
				} else {
					this.alterar(mensagem);
				}
			}

		}
	}	

	/**
	 * Atualização da web
	 */
	@Override
	public void persistirFromWeb(Inspecao inspecao) {
		for (Mensagem mensagem : inspecao.getMensagens()) {

			Mensagem mensagemLocal = this.findByCodigoWeb(mensagem.getCodigoWeb());

			if (mensagemLocal != null) {
				// Mensagem já existe na web, então atualizo
				mensagem.setCodigoMobile(mensagemLocal.getCodigoMobile());
				this.alterar(mensagem);
			} else {
				// Mensagens diferentes, preciso saber qual é a mensagem
				// editavel e qual é nova
				if (mensagem.isEditavel()) {
					// Same rule as for obra: an editable message reuses the inspection's local
					// message in edit.
					mensagemLocal = this.findMensagemLocalEmEdicaoByInspecao(inspecao);
					if (mensagemLocal != null) {
						// Única mensagem desta inspecao possui uma mensagem em aberto
						mensagem.setCodigoMobile(mensagemLocal.getCodigoMobile());
						this.alterar(mensagem);
						continue;
					}
				}
				// Unlike the obra variant, every unmatched message is inserted, with no isNew
				// check.
				this.incluir(inspecao, mensagem);
			}
		}
	}

	@Override
	public Mensagem findByCodigoWeb(Long codigoWeb) {
		return mensagemDAO.findByCodigoWeb(codigoWeb);
	}

	/**
	 * Encontra a mensagem que está EM EDIÇÃO na mobile de acordo com a obra
	 *
	 * @param obra
	 * @return Mensagem
	 */
	@Override
	public Mensagem findMensagemLocalEmEdicaoByObra(Obra obra) {
		return mensagemDAO.findMensagemLocalEmEdicaoByObra(obra);
	}

	@Override
	public Mensagem findMensagemLocalEmEdicaoByInspecao(Inspecao inspecao) {
		return mensagemDAO.findMensagemLocalEmEdicaoByInspecao(inspecao);
	}

	@Override
	public List<Mensagem> findByObra(Long codigoObra) {
		return mensagemDAO.findByObra(codigoObra);
	}
	
	@Override
	public List<Mensagem> findByInspecao(Long codigoInspecao) {
		return mensagemDAO.findByInspecao(codigoInspecao);
	}
}
