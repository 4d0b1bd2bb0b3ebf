/*
 * Reads the conservation-condition lookup table into CondicaoEstabilidadeConservacao objects.
 * findById searches the list that findAll loads.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.CondicaoEstabilidadeConservacao;

import java.util.ArrayList;
import java.util.List;

public class CondicaoEstabilidadeConservacaoDAO extends BaseDAO {

	public List<CondicaoEstabilidadeConservacao> findAll() {
		List<CondicaoEstabilidadeConservacao> lista = new ArrayList<CondicaoEstabilidadeConservacao>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			// All rows are read and ordered by code, so the list comes back in ascending code
			// order.
			cursor = db.query("TB_COND_ESTABILIDADE_CONSERVACAO", null, null, null, null, null, "_co_conservacao");
			while (cursor.moveToNext()) {
				// Unboxing into a primitive long requires a non-null code in every row.
				long codigo = getLong(cursor, "_co_conservacao");
				String descricao = getString(cursor, "de_conservacao");
				lista.add(new CondicaoEstabilidadeConservacao(codigo, descricao));
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

    /**
     * Codes of zero or below return null without a query. Any other code loads the whole table and
     * returns the first match, or null if none matches.
     */
    public CondicaoEstabilidadeConservacao findById(long codigo){
        if(codigo > 0){
            List<CondicaoEstabilidadeConservacao> condicaoEstabilidadeConservacaoList = findAll();
            for(CondicaoEstabilidadeConservacao condicaoEstabilidadeConservacao : condicaoEstabilidadeConservacaoList){
                if(condicaoEstabilidadeConservacao.getCodigo() == codigo){
                    return condicaoEstabilidadeConservacao;
                }
            }
            return null;
        }else{
            return null;
        }
    }
}
