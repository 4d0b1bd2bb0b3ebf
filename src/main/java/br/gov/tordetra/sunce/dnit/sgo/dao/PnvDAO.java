/*
 * Reads and inserts PNV segments in TB_PNV through the database handle from Transacao, building
 * Pnv objects with the cursor and bind helpers of BaseDAO. The listing methods fill only the id
 * and the de_pnv text. findById also attaches UF and Via objects that hold only their ids.
 * incluirPnvCarga writes a full row with an explicit _co_pnv taken from the Pnv. Each method
 * closes its cursor or statement in a finally block.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe PnvDAO.
 */
public class PnvDAO extends BaseDAO {

	/**
	 * Retorna todos os Pnv salvos na base.
	 */
	public List<Pnv> findAll() {
		List<Pnv> lista = new ArrayList<Pnv>(0);
		Cursor cursor = null;
		try {
			cursor = Transacao.getDatabase().query("TB_PNV", null, null, null, null, null, "de_pnv");

			while (cursor.moveToNext()) {

				if (lista == null) {
					lista = new ArrayList<Pnv>();
				}

				Long id = getLong(cursor, "_co_pnv");
				String codigoPnv = getString(cursor, "de_pnv");

				Pnv pnv = new Pnv();
				pnv.setId(id);
				pnv.setCodigoPnv(codigoPnv);

				lista.add(pnv);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	/**
	 * Retorna os Pnv conforme os dados base.
	 */
	public List<Pnv> findByUFViaLocalVersao(Long idUF, Long idVia, Double km, Long idVersao) {

		// Returns an empty, non-null list when no segment matches.
		List<Pnv> lista = new ArrayList<Pnv>(0);

		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT _co_pnv, de_pnv ");
			sql.append("FROM ").append("TB_PNV");

			sql.append(" WHERE ");
			sql.append("TB_PNV").append(".co_uf = ?");
			sql.append(" AND ");
			sql.append("TB_PNV").append(".co_via = ?");
			sql.append(" AND ");
			sql.append("TB_PNV").append(".co_pnv_versao = ?");
			sql.append(" AND ");
			// The two km conditions keep segments whose range includes km at both ends: with km
			// 12.5, a segment from 10.0 to 15.0 matches, and so does one that ends exactly at
			// 12.5.
			sql.append("TB_PNV").append(".nu_km_inicial <= ?");
			sql.append(" AND ");
			sql.append("TB_PNV").append(".nu_km_final >= ?");

			sql.append(" ORDER BY de_pnv");

			// Arguments follow placeholder order (UF, via, version, then km twice for the two
			// bounds), so reordering the WHERE clauses needs the same change here; String.valueOf
			// turns a null argument into the text "null", not SQL NULL.
			cursor = db.rawQuery(sql.toString(),
					new String[] { String.valueOf(idUF), String.valueOf(idVia), String.valueOf(idVersao),
							String.valueOf(km), String.valueOf(km) });

			while (cursor.moveToNext()) {

				if (lista == null) {
					lista = new ArrayList<Pnv>();
				}

				Long id = getLong(cursor, "_co_pnv");
				String codigoPnv = getString(cursor, "de_pnv");

				Pnv pnv = new Pnv();
				pnv.setId(id);
				pnv.setCodigoPnv(codigoPnv);

				lista.add(pnv);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	public Pnv findById(Long idPnv) {

		Pnv pnv = null;

		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			// idPnv.toString() throws NullPointerException when idPnv is null.
			cursor = db.query("TB_PNV", null, "_co_pnv = ?", new String[] { idPnv.toString() }, null, null, null);

			// Only the first row is read; with no match pnv stays null and is returned as null.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				Long id = getLong(cursor, "_co_pnv");
				String codigoPnv = getString(cursor, "de_pnv");

				Long idUF = getLong(cursor, "co_uf");
				Long idVia = getLong(cursor, "co_via");

				pnv = new Pnv();
				pnv.setId(id);
				pnv.setCodigoPnv(codigoPnv);

				// UF and Via are created holding only their ids; their other fields stay unset.
				pnv.setUf(new UF());
				pnv.getUf().setId(idUF);

				pnv.setVia(new Via());
				pnv.getVia().setId(idVia);
			}
		} finally {
			closeCursor(cursor);
		}

		return pnv;
	}

	/**
	 * Insere o Pnv recebido na carga.
	 */
	public void incluirPnvCarga(Pnv pnv) {
		SQLiteDatabase db = Transacao.getDatabase();
		// The statement comes back already bound, and closing it in finally releases it even when
		// the insert fails.
		SQLiteStatement stmt = getStatementIncluir(db, pnv);

		try {
			stmt.executeInsert();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Retorna o SQLStatement de insert para o novo Pnv
	 */
	private SQLiteStatement getStatementIncluir(SQLiteDatabase db, Pnv pnv) {
		StringBuilder script = new StringBuilder();
		script.append("INSERT INTO ").append("TB_PNV").append(" (");
		script.append("_co_pnv, ");
		script.append("co_via, ");
		script.append("co_uf, ");
		script.append("co_pnv_versao, ");
		script.append("de_pnv, ");
		script.append("de_local_inicio, ");
		script.append("de_local_termino, ");
		script.append("nu_km_inicial, ");
		script.append("nu_km_final");
		script.append(") ");
		script.append("values (?, ?, ?, ?, ?, ?, ?, ?, ?)");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		// Bind indexes 1 to 9 follow the column order of the INSERT; getVia, getUf and
		// getVersaoPnv must not return null, since getId is called on each.
		bindLong(stmt, 1, pnv.getId());
		bindLong(stmt, 2, pnv.getVia().getId());
		bindLong(stmt, 3, pnv.getUf().getId());
		bindLong(stmt, 4, pnv.getVersaoPnv().getId());
		bindString(stmt, 5, pnv.getDescricao());
		bindString(stmt, 6, pnv.getLocalInicio());
		bindString(stmt, 7, pnv.getLocalTermino());
		bindDouble(stmt, 8, pnv.getKmInicial());
		bindDouble(stmt, 9, pnv.getKmFinal());

		return stmt;
	}
}
