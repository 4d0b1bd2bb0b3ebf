/*
 * Loads via rows in three ways: all of them ordered by abbreviation, those present in a given PNV
 * version (optionally restricted to one UF), or one by id. The filtered queries reach vias through
 * the PNV table, joining on the via code and keeping each via once. Each method maps the same
 * three columns into a new Via and closes its cursor in a finally block.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;

import java.util.ArrayList;
import java.util.List;

public class ViaDAO extends BaseDAO {

	public List<Via> findAll() {
		// Starts empty, so no matching rows yields an empty list rather than null; the same holds
		// for the two filtered queries.
		List<Via> lista = new ArrayList<Via>(0);
		Cursor cursor = null;
		try {
			cursor = Transacao.getDatabase().query("TB_VIA", null, null, null, null, null, "sg_via");

			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<Via>();
				}

				Long id = getLong(cursor, "_co_via");
				String sigla = getString(cursor, "sg_via");
				String nome = getString(cursor, "de_via");

				Via via = new Via();
				via.setId(id);
				via.setSigla(sigla);
				via.setNome(nome);

				lista.add(via);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	public List<Via> findByUF(Long idUF, Long idVersao) {
		List<Via> lista = new ArrayList<Via>(0);
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();

			StringBuffer sql = new StringBuffer();
			// DISTINCT is needed because one via can appear in many PNV rows for the same UF and
			// version; without it the list would repeat that via once per matching PNV row.
			sql.append("SELECT DISTINCT via._co_via, via.sg_via, via.de_via FROM ").append("TB_VIA").append(" via");

			sql.append(" INNER JOIN ").append("TB_PNV").append(" pnv");
			sql.append(" ON ").append("via").append("._co_via");
			sql.append(" = ").append("pnv").append(".co_via");

			sql.append(" WHERE ");
			sql.append("pnv").append(".co_uf = ?");
			sql.append(" AND ");
			sql.append("pnv").append(".co_pnv_versao = ?");
			sql.append(" ORDER BY sg_via");

			// Both ids are bound as text in placeholder order, UF first and then version;
			// String.valueOf turns a null id into "null".
			cursor = db.rawQuery(sql.toString(), new String[] { String.valueOf(idUF), String.valueOf(idVersao) });

			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<Via>();
				}

				Long id = getLong(cursor, "_co_via");
				String sigla = getString(cursor, "sg_via");
				String nome = getString(cursor, "de_via");

				Via via = new Via();
				via.setId(id);
				via.setSigla(sigla);
				via.setNome(nome);

				lista.add(via);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	public List<Via> findByVersao(Long idVersao) {
		List<Via> lista = new ArrayList<Via>(0);

		Cursor cursor = null;
		try {

			SQLiteDatabase db = Transacao.getDatabase();

			StringBuffer sql = new StringBuffer();
			// Same join as findByUF without the UF condition, so a via appears once if it has any
			// PNV row in that version.
			sql.append("SELECT DISTINCT via._co_via, via.sg_via, via.de_via FROM ").append("TB_VIA").append(" via");

			sql.append(" INNER JOIN ").append("TB_PNV").append(" pnv");
			sql.append(" ON ").append("via").append("._co_via");
			sql.append(" = ").append("pnv").append(".co_via");

			sql.append(" WHERE ");
			sql.append("pnv").append(".co_pnv_versao = ?");
			sql.append(" ORDER BY sg_via");

			cursor = db.rawQuery(sql.toString(), new String[] { String.valueOf(idVersao) });

			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<Via>();
				}

				// Reads the columns directly from the cursor instead of through the base-class
				// helpers; getColumnIndex returns -1 for a column absent from the result.
				Long id = cursor.getLong(cursor.getColumnIndex("_co_via"));
				String sigla = cursor.getString(cursor.getColumnIndex("sg_via"));
				String nome = cursor.getString(cursor.getColumnIndex("de_via"));

				Via via = new Via();
				via.setId(id);
				via.setSigla(sigla);
				via.setNome(nome);

				lista.add(via);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	public Via findById(Long idVia) {
		Via via = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();

			// A null idVia throws NullPointerException before the query runs.
			cursor = db.query("TB_VIA", null, "_co_via = ?", new String[] { idVia.toString() }, null, null, null);

			// With no row the method returns null; with more than one row, only the first is used.
			if (cursor.getCount() > 0) {

				cursor.moveToFirst();
				Long id = cursor.getLong(cursor.getColumnIndex("_co_via"));
				String sigla = cursor.getString(cursor.getColumnIndex("sg_via"));
				String nome = cursor.getString(cursor.getColumnIndex("de_via"));

				via = new Via();
				via.setId(id);
				via.setSigla(sigla);
				via.setNome(nome);
			}
		} finally {
			closeCursor(cursor);
		}
		return via;
	}
}
