/*
 * Stores the alternative routes of an Obra in TB_ROTA_ALTERNATIVA. Each row is linked to its obra
 * by co_oae, which holds the obra's mobile code, and carries a local id
 * (_co_rota_alternativa_mobile) and a web code (co_rota_alternativa). Public methods get a bound
 * statement from a private getStatement helper, run it and close it in finally, and queries map
 * rows back through mapear. Both excluirByCodigos methods use getStatementExcluir, which deletes
 * an obra's rows except those whose mobile or web code is in a given list.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.RotaAlternativa;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ValidationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe RotaAlternativaDAO.
 */
public class RotaAlternativaDAO extends BaseDAO {

	/**
	 * Executa a instrução de inserção dos dados para uma nova rota alternativa do OAE.
	 * 
	 * @param rotaAlternativa
	 */
	public void incluir(Obra obra, RotaAlternativa rotaAlternativa) {
		SQLiteStatement stmt = getStatementIncluir(obra, rotaAlternativa);
		long id;
		try {
			id = stmt.executeInsert();
		} finally {
			stmt.close();
		}

		// The id returned by executeInsert is stored as the route's codigoMobile, the value that
		// alterar and findByCodigoMobile use to find the row.
		rotaAlternativa.setCodigoMobile(id);
	}

	/**
	 * Executa a instruçao para alterar uma rotaAlternativa.
	 * 
	 * @param rotaAlternativa
	 */
	public void alterar(RotaAlternativa rotaAlternativa) {
		// Only the description and acrescimo change, plus the web code when one is set; the row is
		// chosen by the route's codigoMobile.
		SQLiteStatement stmt = getStatementAlterar(rotaAlternativa);

		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Remove os dados de rota alternativa do estudo de obra passado.
	 * 
	 * @param obra
	 */
	public void excluirByObra(Obra obra) {
		// Deletes every route whose co_oae equals the obra's mobile code, with no exception list.
		SQLiteStatement stmt = getStatementExcluirByObra(obra);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Remove todos os rotaAlternativa da obra exceto os contidos na lista de
	 * identificadores mobile.
	 * 
	 * @param obra
	 * @param listaIDsNaoExcluir
	 */
	public void excluirByCodigosMobile(Obra obra,
			List<Long> listaIDsNaoExcluir) {

		// Keeps the routes whose mobile code is in listaIDsNaoExcluir and deletes the obra's other
		// routes; getStatementExcluir explains the empty-list case.
		SQLiteStatement stmt = getStatementExcluirByCodigoMobile(obra,
				listaIDsNaoExcluir);

		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}
	
	/**
	 * Remove todos os rotaAlternativa da obra exceto os contidos na lista de
	 * identificadores web.
	 * 
	 * @param obra
	 * @param listaIDsNaoExcluir
	 */
	public void excluirByCodigosWeb(Obra obra,
			List<Long> listaIDsNaoExcluir) {

		// Same as excluirByCodigosMobile but compared on the web code, so routes with no web code
		// are deleted whenever the list is not empty.
		SQLiteStatement stmt = getStatementExcluirByCodigoWeb(obra,
				listaIDsNaoExcluir);

		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	private SQLiteStatement getStatementIncluir(Obra obra,
			RotaAlternativa rotaAlternativa) {
		SQLiteDatabase db = Transacao.getDatabase();

		StringBuilder script = new StringBuilder();
		script.append("INSERT INTO ").append("TB_ROTA_ALTERNATIVA").append(" (");
		script.append("co_rota_alternativa, ");
		script.append("co_oae, ");
		script.append("de_rota_alternativa, ");
		script.append("nu_acrescimo_km");
		script.append(") ");
		script.append("values (?, ?, ?, ?)");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		// co_rota_alternativa takes the route's web code and co_oae the obra's mobile code;
		// _co_rota_alternativa_mobile is not listed, so the database supplies its value.
		bindLong(stmt, 1, rotaAlternativa.getCodigoWeb());
		bindLong(stmt, 2, obra.getCodigoMobile());
		bindString(stmt, 3, rotaAlternativa.getDescricao());
		bindDouble(stmt, 4, rotaAlternativa.getAcrescimo());

		return stmt;
	}

	private SQLiteStatement getStatementAlterar(RotaAlternativa rotaAlternativa) {
		SQLiteDatabase db = Transacao.getDatabase();

		StringBuilder script = new StringBuilder();
		script.append("UPDATE ").append("TB_ROTA_ALTERNATIVA").append(" ");
		script.append("SET de_rota_alternativa = ?, nu_acrescimo_km = ? ");
		
		// A rotaAlternativa foi sincronizada e agora possuí um CODIGO_WEB
		if (ValidationUtil.notZero(rotaAlternativa.getCodigoWeb())) {
			
			// The web code is written into the SQL text instead of being bound, so the
			// placeholders stay at indexes 1 to 3 whether or not this clause is added.
			script.append(", co_rota_alternativa = ").append(rotaAlternativa.getCodigoWeb());
		}
		
		script.append(" WHERE _co_rota_alternativa_mobile = ?");

		SQLiteStatement stmt = db.compileStatement(script.toString());
		bindString(stmt, 1, rotaAlternativa.getDescricao());
		bindDouble(stmt, 2, rotaAlternativa.getAcrescimo());
		bindLong(stmt, 3, rotaAlternativa.getCodigoMobile());

		return stmt;
	}

	private SQLiteStatement getStatementExcluirByObra(Obra obra) {
		SQLiteDatabase db = Transacao.getDatabase();

		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_ROTA_ALTERNATIVA");
		script.append(" WHERE ");
		script.append("co_oae = ?");

		SQLiteStatement stmt = db.compileStatement(script.toString());
		bindLong(stmt, 1, obra.getCodigoMobile());

		return stmt;
	}

	private SQLiteStatement getStatementExcluirByCodigoMobile(Obra obra,
			List<Long> listaIDsNaoExcluir) {

		return getStatementExcluir(obra, 
				"_co_rota_alternativa_mobile", listaIDsNaoExcluir);
	}

	private SQLiteStatement getStatementExcluirByCodigoWeb(Obra obra,
			List<Long> listaIDsNaoExcluir) {

		return getStatementExcluir(obra, 
				"co_rota_alternativa", listaIDsNaoExcluir);
	}

	private SQLiteStatement getStatementExcluir(Obra obra, 
			String coluna, List<Long> listaIDsNaoExcluir) {
		
		SQLiteDatabase db = Transacao.getDatabase();

		// ids is only used when the list is not empty, where it fills the NOT IN list.
		String ids = StringUtil.listToString(listaIDsNaoExcluir);

		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_ROTA_ALTERNATIVA");
		script.append(" WHERE ");
		script.append("co_oae = ? ");

		// When CollectionUtil.isEmpty reports the list empty, no extra condition is added and
		// every route of the obra is deleted. Otherwise a row is deleted when its column is null
		// or not in the list: with list [3, 7], rows 3 and 7 are kept, while row 5 and a row with
		// a null value are deleted.
		if (!CollectionUtil.isEmpty(listaIDsNaoExcluir)) {
			script.append("AND (").append(coluna)
					.append(" is null OR ").append(coluna).append(" NOT IN (")
					.append(ids).append("))");
		}

		SQLiteStatement stmt = db.compileStatement(script.toString());
		bindLong(stmt, 1, obra.getCodigoMobile());

		return stmt;
	}

	/**
	 * Carrega todas as rotas alternativa do Estudo de Obra passado.
	 * 
	 * @param obra
	 * @return List<RotaAlternativa>
	 */
	public List<RotaAlternativa> findByObra(Obra obra) {
		// An obra with no routes gives an empty, non-null list; the query has no ORDER BY, so row
		// order is not fixed.
		List<RotaAlternativa> lista = new ArrayList<RotaAlternativa>(0);
		Cursor cursor = null;

		try {

			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT * FROM ").append("TB_ROTA_ALTERNATIVA");

			sql.append(" WHERE ");
			sql.append("co_oae = ?");

			// obra.getCodigoMobile() must be non-null, because toString is called on it.
			cursor = db.rawQuery(sql.toString(),
					new String[] { obra.getCodigoMobile().toString() });

			while (cursor.moveToNext()) {

				if (lista == null) {
					lista = new ArrayList<RotaAlternativa>();
				}

				RotaAlternativa rotaAlternativa = mapear(cursor);
				lista.add(rotaAlternativa);
			}
		} finally {
			closeCursor(cursor);
		}

		return lista;
	}

	/**
	 * Retorna um RotaAlternativa através do codigo mobile.
	 */
	public RotaAlternativa findByCodigoMobile(Long codigoMobile) {
		Cursor cursor = null;
		try {

			SQLiteDatabase db = Transacao.getDatabase();

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT * FROM ").append("TB_ROTA_ALTERNATIVA");

			sql.append(" WHERE ");
			sql.append("_co_rota_alternativa_mobile = ?");

			cursor = db.rawQuery(sql.toString(),
					new String[] { codigoMobile.toString() });

			// Returns the first matching row, mapped, or falls through to return null when no row
			// matches.
			while (cursor.moveToNext()) {
				return mapear(cursor);
			}

		} finally {
			closeCursor(cursor);
		}

		return null;
	}

	/**
	 * Retorna um RotaAlternativa através do codigo web.
	 */
	public RotaAlternativa findByCodigoWeb(Long codigoWeb) {
		Cursor cursor = null;
		try {

			SQLiteDatabase db = Transacao.getDatabase();

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT * FROM ").append("TB_ROTA_ALTERNATIVA");

			sql.append(" WHERE ");
			sql.append("co_rota_alternativa = ?");

			cursor = db.rawQuery(sql.toString(),
					new String[] { codigoWeb.toString() });

			while (cursor.moveToNext()) {
				return mapear(cursor);
			}

		} finally {
			closeCursor(cursor);
		}

		return null;
	}

	/**
	 * Reads all four route columns by name, which the SELECT * queries in this class provide.
	 */
	private RotaAlternativa mapear(Cursor cursor) {
		Long codigoMobile = getLong(cursor, "_co_rota_alternativa_mobile");
		Long codigoWeb = getLong(cursor, "co_rota_alternativa");
		String descricao = getString(cursor, "de_rota_alternativa");
		Double acrescimo = getDouble(cursor, "nu_acrescimo_km");

		RotaAlternativa rotaAlternativa = new RotaAlternativa();
		rotaAlternativa.setCodigoMobile(codigoMobile);
		rotaAlternativa.setCodigoWeb(codigoWeb);
		rotaAlternativa.setDescricao(descricao);
		rotaAlternativa.setAcrescimo(acrescimo);

		return rotaAlternativa;
	}

}
