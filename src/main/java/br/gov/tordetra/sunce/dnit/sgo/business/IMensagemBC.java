/*
 * Declares message operations that tie each message to either an inspection or a work. It covers
 * lookups by web code, by owner code, or for the local message under edit, and inclusion under an
 * owner. It also covers update, deletion by message or by owner, and syncing from web data.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.MensagemBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(MensagemBCProvider.class)
public interface IMensagemBC extends BC {

    void alterar(Mensagem mensagem);

    void excluir(Inspecao inspecao);

    void excluir(Mensagem mensagem);

    void excluir(Obra obra);

    Mensagem findByCodigoWeb(Long codigoWeb);

    List<Mensagem> findByInspecao(Long codigo);

    List<Mensagem> findByObra(Long codigo);

    Mensagem findMensagemLocalEmEdicaoByInspecao(Inspecao inspecao);

    Mensagem findMensagemLocalEmEdicaoByObra(Obra obra);

    void incluir(Inspecao inspecao, Mensagem mensagem);

    void incluir(Obra obra, Mensagem mensagem);

    void persistirFromWeb(Inspecao inspecaoLocal);

    void persistirFromWeb(Obra obra);

}
