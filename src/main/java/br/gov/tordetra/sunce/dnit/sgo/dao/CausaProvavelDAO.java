/*
 * Loads the causa provavel lookup table into CausaProvavel objects, ordered by sigla rather than
 * by code.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.CausaProvavel;
import br.gov.tordetra.sunce.dnit.sgo.exception.SGORuntimeException;

import java.util.ArrayList;
import java.util.List;

public class CausaProvavelDAO extends BaseDAO {
	
    public List<CausaProvavel> findAll() {
    	List<CausaProvavel> danos = new ArrayList<CausaProvavel>();
		Cursor cursor = null;
    	try {
			SQLiteDatabase db = Transacao.getDatabase();
			cursor = db.query("TB_CAUSA_PROVAVEL", null, null, null, null, null, "sg_causa_provavel");
	        while (cursor.moveToNext()) {
	        	danos.add(mapear(cursor));
	        }
    	} catch (RuntimeException re) {
    		throw new SGORuntimeException(re);
    	} finally {
    		closeCursor(cursor);
		}
    	return danos;
    }
	
	/**
	 * Code, sigla and description map to null where the row holds SQL NULL.
	 */
	private CausaProvavel mapear(Cursor cursor) {
		Long idCausa = getLong(cursor, "_co_causa_provavel");
		String siglaCausa = getString(cursor, "sg_causa_provavel");
		String descricaoCausa = getString(cursor, "de_causa_provavel");
		return new CausaProvavel(idCausa, siglaCausa, descricaoCausa);
	}

}
