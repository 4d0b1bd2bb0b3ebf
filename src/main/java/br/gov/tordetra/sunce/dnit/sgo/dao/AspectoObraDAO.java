/*
 * Keeps the links between an Obra and its aspectos especiais in TB_OAE_ASPECTO_ESPECIAL. Each row
 * holds a local mobile key, an optional web code, the Obra's mobile code in co_oae and the aspect
 * code. The write methods compile a statement through a private getStatement builder, run it and
 * close it in finally. The find methods join the link table to TB_ASPECTO_ESPECIAL and build each
 * result with mapear. Every call takes its connection from Transacao.getDatabase(), so it runs
 * inside whatever transaction that shared database has open.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoEspecial;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AspectoObraDAO extends BaseDAO {

	/**
	 * The statement is compiled before the try, so close only runs once compilation has succeeded.
	 */
	public void incluir(Obra obra, AspectoObra aspectoObra) {
		SQLiteStatement st = getStatementIncluir(obra, aspectoObra);
		try {
			st.executeInsert();
		} finally {
			st.close();
		}
	}

	/**
	 * Stores the web code on the row found by its mobile key. A null web code is written as NULL
	 * through bindLong.
	 */
	public void alterar(AspectoObra aspectoObra) {
		SQLiteDatabase db = Transacao.getDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ").append("TB_OAE_ASPECTO_ESPECIAL").append(" ");
		sql.append("SET ");
		sql.append("co_oae_aspecto_especial").append(" = ? ");
		sql.append("WHERE _co_oae_aspecto_especial_mobile = ?");
		SQLiteStatement st = db.compileStatement(sql.toString());
		bindLong(st, 1, aspectoObra.getCodigoWeb());
		bindLong(st, 2, aspectoObra.getCodigoMobile());
		try {
			st.executeUpdateDelete();
		} finally {
			st.close();
		}
	}

	/**
	 * Deletes every link row whose co_oae equals the Obra's mobile code.
	 */
	public void excluirByObra(Obra obra) {
		SQLiteStatement st = getStatementExcluir(obra);
		try {
			st.executeUpdateDelete();
		} finally {
			st.close();
		}
	}

	/**
	 * Keeps the rows whose mobile key is in the list and deletes the Obra's other rows. See the
	 * three-argument getStatementExcluir for the empty-list case.
	 */
	public void excluirByCodigosMobile(Obra obra, List<Long> listaIDsNaoExcluir) {
		SQLiteStatement st = getStatementExcluirByCodigoMobile(obra, listaIDsNaoExcluir);
		try {
			st.executeUpdateDelete();
		} finally {
			st.close();
		}
	}

	/**
	 * Does the same as excluirByCodigosMobile, but matches on the web code column.
	 */
	public void excluirByCodigosWeb(Obra obra, List<Long> listaIDsNaoExcluir) {
		SQLiteStatement st = getStatementExcluirByCodigoWeb(obra, listaIDsNaoExcluir);
		try {
			st.executeUpdateDelete();
		} finally {
			st.close();
		}
	}

	/**
	 * The mobile key column is not in the column list, so its value on insert comes from the table
	 * definition.
	 */
	private SQLiteStatement getStatementIncluir(Obra obra, AspectoObra aspectoObra) {
		SQLiteDatabase db = Transacao.getDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO ").append("TB_OAE_ASPECTO_ESPECIAL").append(" (");
		sql.append("co_oae_aspecto_especial").append(", ");
		sql.append("co_oae").append(", ");
		sql.append("co_aspecto_especial");
		sql.append(") ");
		sql.append("values (?, ?, ?)");
		SQLiteStatement st = db.compileStatement(sql.toString());
		bindLong(st, 1, aspectoObra.getCodigoWeb());
		// The link points at the Obra's mobile code, and the delete and find queries filter co_oae
		// by that same value.
		bindLong(st, 2, obra.getCodigoMobile());
		bindLong(st, 3, aspectoObra.getAspectoEspecial().getCodigo());
		return st;
	}

	private SQLiteStatement getStatementExcluir(Obra obra) {
		SQLiteDatabase db = Transacao.getDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("DELETE FROM ").append("TB_OAE_ASPECTO_ESPECIAL");
		sql.append(" WHERE ");
		sql.append("co_oae").append(" = ?");
		SQLiteStatement st = db.compileStatement(sql.toString());
		bindLong(st, 1, obra.getCodigoMobile());
		return st;
	}

	private SQLiteStatement getStatementExcluirByCodigoMobile(Obra obra, List<Long> listaIDsNaoExcluir) {
		return getStatementExcluir(obra, "_co_oae_aspecto_especial_mobile", listaIDsNaoExcluir);
	}

	private SQLiteStatement getStatementExcluirByCodigoWeb(Obra obra, List<Long> listaIDsNaoExcluir) {
		return getStatementExcluir(obra, "co_oae_aspecto_especial", listaIDsNaoExcluir);
	}

	/**
	 * Only the Obra code is a bound parameter. The IDs to keep are written into the SQL text from
	 * StringUtil.listToString.
	 */
	private SQLiteStatement getStatementExcluir(Obra obra, String coluna, List<Long> listaIDsNaoExcluir) {
		SQLiteDatabase db = Transacao.getDatabase();
		String ids = StringUtil.listToString(listaIDsNaoExcluir);
		StringBuilder sql = new StringBuilder();
		sql.append("DELETE FROM ").append("TB_OAE_ASPECTO_ESPECIAL").append(" ");
		sql.append("WHERE ");
		sql.append("co_oae").append(" = ?");
		// When CollectionUtil.isEmpty reports the list empty, no filter is added and every row of
		// the Obra is deleted. Example: for Obra 7 with kept IDs 3 and 5, rows of Obra 7 whose
		// column is 3 or 5 stay. Rows of Obra 7 whose column is NULL or any other value are
		// deleted.
		if (!CollectionUtil.isEmpty(listaIDsNaoExcluir)) {
			sql.append("AND (");
			sql.append(coluna);
			// The separate null test is needed because NULL NOT IN (...) is never true in SQL.
			// Without it, rows with no code in this column would survive.
			sql.append(" is null OR ");
			sql.append(coluna);
			sql.append(" NOT IN (").append(ids).append("))");

		}
		SQLiteStatement st = db.compileStatement(sql.toString());
		bindLong(st, 1, obra.getCodigoMobile());
		return st;
	}

	/*
	 * FIND - RECUPERACAO DE DADOS
	 */

	public List<AspectoObra> findByObra(Obra obra) {
		// The inner join leaves out link rows whose aspect code has no match in
		// TB_ASPECTO_ESPECIAL. The results are ordered by aspect code.
		List<AspectoObra> lista = new ArrayList<AspectoObra>(0);
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT * FROM ").append("TB_OAE_ASPECTO_ESPECIAL").append(" aspectoObra");
			sql.append(" INNER JOIN ").append("TB_ASPECTO_ESPECIAL").append(" aspecto");
			sql.append(" ON ");
			sql.append("aspectoObra").append(".").append("co_aspecto_especial");
			sql.append(" = ");
			sql.append("aspecto").append(".").append("_co_aspecto_especial");
			sql.append(" WHERE ");
			sql.append("aspectoObra").append(".").append("co_oae").append(" = ?");
			sql.append(" ORDER BY aspecto").append(".").append("_co_aspecto_especial");
			// The Obra must already have a mobile code, because it is turned into a string here.
			cursor = db.rawQuery(sql.toString(), new String[] { obra.getCodigoMobile().toString() });
			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<AspectoObra>();
				}
				AspectoObra aspectoObra = mapear(cursor);
				lista.add(aspectoObra);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	/**
	 * Runs the same join, filtered by the link row's mobile key. Only the first row is mapped, and
	 * null is returned when there is no match. The cursor is closed in finally after mapear has
	 * read from it.
	 */
	public AspectoObra findByCodigoMobile(Long codigoMobile) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT * FROM ").append("TB_OAE_ASPECTO_ESPECIAL").append(" aspectoObra");
			sql.append(" INNER JOIN ").append("TB_ASPECTO_ESPECIAL").append(" aspecto");
			sql.append(" ON ");
			sql.append("aspectoObra").append(".").append("co_aspecto_especial");
			sql.append(" = ");
			sql.append("aspecto").append(".").append("_co_aspecto_especial");
			sql.append(" WHERE ");
			sql.append("_co_oae_aspecto_especial_mobile").append(" = ?");
			cursor = db.rawQuery(sql.toString(), new String[] { codigoMobile.toString() });
			if (!cursor.moveToNext()) {
				return null;
			}
			return mapear(cursor);
		} finally {
			closeCursor(cursor);
		}
	}

	/**
	 * Does the same lookup as findByCodigoMobile, but filters on the web code column.
	 */
	public AspectoObra findByCodigoWeb(Long codigoWeb) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT * FROM ").append("TB_OAE_ASPECTO_ESPECIAL").append(" aspectoObra");
			sql.append(" INNER JOIN ").append("TB_ASPECTO_ESPECIAL").append(" aspecto");
			sql.append(" ON ");
			sql.append("aspectoObra").append(".").append("co_aspecto_especial");
			sql.append(" = ");
			sql.append("aspecto").append(".").append("_co_aspecto_especial");
			sql.append(" WHERE ");
			sql.append("co_oae_aspecto_especial").append(" = ?");
			cursor = db.rawQuery(sql.toString(), new String[] { codigoWeb.toString() });
			if (!cursor.moveToNext()) {
				return null;
			}
			return mapear(cursor);
		} finally {
			closeCursor(cursor);
		}
	}

	/**
	 * SELECT * over the join gives columns from both tables, so the aspect's code, sigla and
	 * description come from the lookup table's own columns. Because of the join condition, that
	 * code equals the link row's co_aspecto_especial.
	 */
	private AspectoObra mapear(Cursor cursor) {
		Long codigoMobile = getLong(cursor, "_co_oae_aspecto_especial_mobile");
		Long codigoWeb = getLong(cursor, "co_oae_aspecto_especial");
		Long idAspecto = getLong(cursor, "_co_aspecto_especial");
		String siglaAspecto = getString(cursor, "sg_aspecto_especial");
		String descricaoAspecto = getString(cursor, "de_aspecto_especial");
		AspectoObra aspectoObra = new AspectoObra();
		aspectoObra.setCodigoMobile(codigoMobile);
		aspectoObra.setCodigoWeb(codigoWeb);
		aspectoObra.setAspectoEspecial(new AspectoEspecial());
		aspectoObra.getAspectoEspecial().setCodigo(idAspecto);
		aspectoObra.getAspectoEspecial().setSigla(siglaAspecto);
		aspectoObra.getAspectoEspecial().setDescricao(descricaoAspecto);
		return aspectoObra;
	}

}
