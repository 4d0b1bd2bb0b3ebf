/*
 * Declares operations on Obra records: loading by mobile code, and mapping web, original and
 * inspector identifiers to local ids. It also covers persisting a work alone or complete, syncing
 * from web data with a given status, searching by criteria, validating, detecting duplicates,
 * deleting, and listing RegistroEnvio records by status. Guice supplies instances through
 * ObraBCProvider.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.dto.ObraDuplicada;
import br.gov.tordetra.sunce.dnit.sgo.dto.PesquisaObraParametro;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.ObraBCProvider;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(ObraBCProvider.class)
public interface IObraBC extends BC {

    void excluir(Obra obra);

    List<RegistroEnvio> listarRegistrosByStatus(EnumStatus... status);

    List<RegistroEnvio> listarRegistrosParaLiberacao();

    Obra obter(Long codigoMobile);

    Long obterIdByIdOaeInspetor(Long codigoWeb);

    Long obterIdByIdOriginal(Long codigoOriginal);

    Long obterIdInspetorByCodigoMobile(Long codigoMobile);

    void persistirFromWeb(Obra obra, EnumStatus status);

    void persistirObra(Obra obra);

    void persistirObraCompleta(Obra obra);

    List<Obra> pesquisarPorCriterio(PesquisaObraParametro criterio);

    List<String> validar(Obra obra);

    List<ObraDuplicada> verificarObrasDuplicadas(Obra obra);

}
