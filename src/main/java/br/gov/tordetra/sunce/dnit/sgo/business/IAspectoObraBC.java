/*
 * Operations on an Obra's AspectoObra records, obtained through AspectoObraBCProvider: insert one,
 * alter or delete them by obra, list them, and sync them from web data.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.AspectoObraBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(AspectoObraBCProvider.class)
public interface IAspectoObraBC extends BC {

	void excluir(Obra obra);

	void alterar(Obra obra);

	void incluir(Obra obra, AspectoObra obraAspecto);

	List<AspectoObra> findByObra(Obra obra);

	void persistirFromWeb(Obra obra);

}
