/*
 * Loads federative units joined with their owning unit, either all of them ordered by abbreviation
 * or one by id, and turns each joined row into a UF carrying a nested Unidade through the shared
 * mapear helper. Both queries select every column of both tables, which is what lets mapear read
 * the unit name and abbreviation from the same row.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;

import java.util.ArrayList;
import java.util.List;

public class UfDAO extends BaseDAO {

	public List<UF> findAll() {
		List<UF> lista = new ArrayList<UF>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			// The inner join drops any UF whose co_unidade has no matching unit row, so such a UF
			// is missing from the list and findById returns null for it.
			String sql =
				  "SELECT *"
				+ "  FROM " + "TB_UF" + " uf "
				+ " INNER JOIN " + "TB_UNIDADE" + " u "
				+ "    ON uf.co_unidade = u._co_unidade "
				+ " ORDER BY uf.sg_uf";
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				UF uf = mapear(cursor);
				lista.add(uf);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	public UF findById(Long idUf) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			String sql =
				  "SELECT *"
				+ "  FROM " + "TB_UF" + " uf "
				+ " INNER JOIN " + "TB_UNIDADE" + " u "
				+ "    ON uf.co_unidade = u._co_unidade "
				+ " WHERE uf._co_uf = ?";
			// A null idUf throws NullPointerException here before any query runs.
			cursor = db.rawQuery(sql, new String[] {idUf.toString()});
			// Returning from inside try still runs the finally block, so the cursor is closed on
			// the no-match path too.
			if (cursor.getCount() <= 0) {
				return null;
			}
			cursor.moveToFirst();
			UF uf = mapear(cursor);
			return uf;
		} finally {
			closeCursor(cursor);
		}
	}

	private UF mapear(Cursor cursor) {
		Long id = getLong(cursor, "_co_uf");
		String nome = getString(cursor, "no_uf");
		String sigla = getString(cursor, "sg_uf");
		Long idUnidade = getLong(cursor, "co_unidade");
		String nomeUnidade = getString(cursor, "no_unidade");
		String siglaUnidade = getString(cursor, "sg_unidade");

		UF uf = new UF();
		uf.setId(id);
		uf.setNome(nome);
		uf.setSigla(sigla);

		Unidade unidade = new Unidade();
		unidade.setId(idUnidade);
		unidade.setNome(nomeUnidade);
		unidade.setSigla(siglaUnidade);

		uf.setUnidade(unidade);
		return uf;
	}
}
