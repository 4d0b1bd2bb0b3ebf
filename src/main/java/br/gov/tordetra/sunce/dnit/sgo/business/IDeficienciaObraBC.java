/*
 * Operations on an Obra's DeficienciaObra records, obtained through DeficienciaObraBCProvider:
 * insert one, alter or delete them by obra, list them, and sync them from web data.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.injection.provider.DeficienciaObraBCProvider;

import com.google.inject.ProvidedBy;

import java.util.List;

@ProvidedBy(DeficienciaObraBCProvider.class)
public interface IDeficienciaObraBC extends BC {

	void excluir(Obra obra);

	List<DeficienciaObra> findByObra(Obra obra);

	void incluir(Obra obra, DeficienciaObra obraDeficiencia);

	void alterar(Obra obra);

	void persistirFromWeb(Obra obra);
}
