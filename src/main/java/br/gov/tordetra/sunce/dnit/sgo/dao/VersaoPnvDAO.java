/*
 * Reads and writes PNV versions. It finds the newest version, loads one by id, and inserts a
 * version row whose id is supplied by the caller. The newest version is chosen entirely in SQL.
 * The insert compiles a statement, binds the values, executes it and then closes it.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.VersaoPnv;

public class VersaoPnvDAO extends BaseDAO {

	public VersaoPnv findMaxVersaoPnv() {
		Cursor cursor = null;

		VersaoPnv versaoPnv = null;

		try {
			SQLiteDatabase db = Transacao.getDatabase();

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT _co_pnv_versao, aa_pnv, de_versao ");
			sql.append("FROM ").append("TB_PNV_VERSAO").append(" v ");
			// Keeps only rows of the highest year and, within that year, the highest de_versao;
			// for example, rows 2020/"2", 2021/"1" and 2021/"3" yield 2021/"3".
			sql.append("WHERE v.aa_pnv = ");
			sql.append("(");
			sql.append("SELECT max(aa_pnv) ");
			sql.append("FROM ").append("TB_PNV_VERSAO");
			sql.append(") ");
			sql.append("AND v.de_versao = ");
			sql.append("(");
			sql.append("SELECT max(de_versao) ");
			sql.append("FROM ").append("TB_PNV_VERSAO").append(" v1 ");
			sql.append("WHERE v1.aa_pnv = v.aa_pnv");
			sql.append(") ");

			cursor = db.rawQuery(sql.toString(), null);
			// An empty table yields no row, so null is returned; if several rows tie on year and
			// version, only the first is read.
			if (cursor.moveToNext()) {
				Long id = getLong(cursor, "_co_pnv_versao");
				Integer ano = getInteger(cursor,  "aa_pnv");
				String versao = getString(cursor, "de_versao");
				versaoPnv = new VersaoPnv();
				versaoPnv.setId(id);
				versaoPnv.setAno(ano);
				versaoPnv.setVersao(versao);
			}

		} finally {
			closeCursor(cursor);
		}
		return versaoPnv;
	}

	public VersaoPnv findById(Long id){
	Cursor cursor = null;
	VersaoPnv versaoPnv = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();

			cursor = db.query("TB_PNV_VERSAO", null, "_co_pnv_versao = ?", new String[] {id.toString()}, null, null, null);

			if (cursor.getCount() > 0){
				cursor.moveToFirst();
				// Only the id is copied into the result; year and version are left unset.
				versaoPnv = new VersaoPnv();
				versaoPnv.setId(getLong(cursor,"_co_pnv_versao"));
			}
		} finally {
			closeCursor(cursor);
		}
		return versaoPnv;
	}

	public void incluirVersaoPnvCarga (VersaoPnv versaoPnv){
		SQLiteDatabase db = Transacao.getDatabase();
		SQLiteStatement stmt = getStatementIncluir(db, versaoPnv);
		try {
			stmt.executeInsert();
		} finally {
			stmt.close();
		}
	}

	private SQLiteStatement getStatementIncluir(SQLiteDatabase db, VersaoPnv versaoPnv){
		StringBuilder script = new StringBuilder();

		script.append("INSERT INTO ");
		script.append("TB_PNV_VERSAO");
		script.append(" (");
		script.append("_co_pnv_versao, ");
		script.append("aa_pnv, ");
		script.append("de_versao");
		script.append(") ");
		script.append("values (?, ?, ?)");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		// Placeholders are filled in column order: id, year, then version text.
		bindLong(stmt, 1, versaoPnv.getId());
		bindInteger(stmt, 2, versaoPnv.getAno());
		bindString(stmt, 3, versaoPnv.getVersao());

		return stmt;
	}
}
