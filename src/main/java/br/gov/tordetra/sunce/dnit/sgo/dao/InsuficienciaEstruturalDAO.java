/*
 * Loads the whole TB_INSUFICIENCIA_ESTRUTURAL table, ordered by number and then description, and
 * maps each row to an InsuficienciaEstrutural built from its code, number and description.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaEstrutural;
import br.gov.tordetra.sunce.dnit.sgo.exception.SGORuntimeException;

import java.util.ArrayList;
import java.util.List;

public class InsuficienciaEstruturalDAO
	extends BaseDAO {

	public List<InsuficienciaEstrutural> findAll(){

		List<InsuficienciaEstrutural> danos = new ArrayList<InsuficienciaEstrutural>();

		Cursor cursor = null;

		try {

			SQLiteDatabase db = Transacao.getDatabase();

			cursor =  db.query("TB_INSUFICIENCIA_ESTRUTURAL", null, null, null, null, null, "nu_insuficiencia_estrutural, de_insuficiencia_estrutural");

			while(cursor.moveToNext()){
				danos.add(this.mapear(cursor));
			}

		} catch(RuntimeException re) {
			throw new SGORuntimeException(re);
		} finally {
			this.closeCursor(cursor);
		}

		return danos;
	}

	private InsuficienciaEstrutural mapear(Cursor cursor) {

		Long id = this.getLong(cursor, "_co_insuficiencia_estrutural");
		Integer numero = this.getInteger(cursor, "nu_insuficiencia_estrutural");
		String descricao = this.getString(cursor, "de_insuficiencia_estrutural");

		return new InsuficienciaEstrutural(id, numero, descricao);
	}

}
