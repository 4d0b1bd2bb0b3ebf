/*
 * Lists every relative extent from TB_EXTENSAO_RELATIVA, ordered by id, mapping each row to an
 * ExtensaoRelativa.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.ExtensaoRelativa;
import br.gov.tordetra.sunce.dnit.sgo.exception.SGORuntimeException;

import java.util.ArrayList;
import java.util.List;

public class ExtensaoRelativaDAO extends BaseDAO {

	public List<ExtensaoRelativa> findAll() {
		List<ExtensaoRelativa> danos = new ArrayList<ExtensaoRelativa>();
		Cursor cursor = null;
		try {
			cursor = Transacao.getDatabase().query("TB_EXTENSAO_RELATIVA", null, null, null, null, null, "_co_extensao_relativa");
			while(cursor.moveToNext()){
				danos.add(mapear(cursor));
			}
		} catch (RuntimeException re) {
			throw new SGORuntimeException(re);
		} finally {
			closeCursor(cursor);
		}
		return danos;
	}
	
	private ExtensaoRelativa mapear(Cursor cursor) {
		final Long idExtensao = getLong(cursor, "_co_extensao_relativa");
		final String descricaoExtensao = getString(cursor, "de_extensao_relativa");
		return new ExtensaoRelativa(idExtensao, descricaoExtensao);
	}
	
}
