/*
 * Reads the aspecto especial lookup table from the database returned by Transacao.getDatabase()
 * and turns each row into an AspectoEspecial. findAll loads the whole table, and findById reuses
 * that list and searches it in memory.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoEspecial;

import java.util.ArrayList;
import java.util.List;

public class AspectoEspecialDAO extends BaseDAO {

	public List<AspectoEspecial> findAll() {
		List<AspectoEspecial> lista = new ArrayList<AspectoEspecial>(0);
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			// Null columns and selection read every column of every row, and the rows come back
			// ordered by code.
			cursor = db.query("TB_ASPECTO_ESPECIAL", null, null, null, null, null, "_co_aspecto_especial");
			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<AspectoEspecial>();
				}

				// The code is unboxed into a primitive long, so every row needs a non-null code
				// here.
				long codigo = getLong(cursor, "_co_aspecto_especial");
				String descricao = getString(cursor, "de_aspecto_especial");
				String sigla = getString(cursor, "sg_aspecto_especial");
				AspectoEspecial aspectoEspecial = new AspectoEspecial();
				aspectoEspecial.setCodigo(codigo);
				aspectoEspecial.setDescricao(descricao);
				aspectoEspecial.setSigla(sigla);
				lista.add(aspectoEspecial);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

    /**
     * A code of zero or below returns null without a query. Otherwise the whole table is loaded
     * and the first entry with that code is returned, or null if none matches.
     */
    public AspectoEspecial findById(Context contexto,long codigo){
        if(codigo > 0){
            List<AspectoEspecial> aspectoEspecialList = findAll();
            for(AspectoEspecial aspectoEspecial : aspectoEspecialList){
                if(aspectoEspecial.getCodigo() == codigo){
                    return aspectoEspecial;
                }
            }
            return null;
        }else{
            return null;
        }
    }

}
