/*
 * Declares the inspection business operations: loading, listing, validating, persisting local and
 * web-sourced inspections, deleting by inspection or by work, and listing RegistroEnvio records by
 * status. When no explicit binding exists, Guice obtains instances through InspecaoBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.InspecaoBCProvider;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(InspecaoBCProvider.class)
public interface IInspecaoBC extends BC {

    void excluir(Inspecao inspecao);

    void excluir(Obra obra);

    List<Inspecao> listarInspecoes(Long codigoMobileObra);

    List<RegistroEnvio> listarRegistrosByStatus(EnumStatus... status);

    List<RegistroEnvio> listarRegistrosParaLiberacao();

    Inspecao obter(Long codigo);

    Long obterIdInspetorByCodigoMobile(Long codigoMobile);

    List<Long> obterIdsInspecaoLocal(Long codigoMobileObra);

    /**
     * The persistirTudo flag decides whether the inspection's elements and message are saved along
     * with the inspection itself.
     */
    void persistir(Inspecao inspecao, boolean persistirTudo);

    void persistirFromWeb(Inspecao inspecao, EnumStatus publicada);

    List<String> validar(Inspecao inspecao);

}
