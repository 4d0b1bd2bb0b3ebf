/*
 * Reads and writes the elements recorded for an obra in TB_OAE_ELEMENTO on the shared database
 * from Transacao. The public write methods each compile a statement in a private builder, run it
 * once and close it in a finally block, so no statement outlives its call. Rows carry two keys:
 * the local mobile code assigned on insert and the web code, which may be absent until a web code
 * is set. Reads join TB_ELEMENTO so that mapear can fill the nested Elemento from the same row.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ValidationUtil;

import java.util.ArrayList;
import java.util.List;

public class ElementoObraDAO extends BaseDAO {

	/**
	 * The obra must already have a mobile code, since that code is bound as co_oae; the element
	 * must have an Elemento, or the binding throws.
	 */
	public void incluir(Obra obra, ElementoObra elementoObra) {
		SQLiteStatement stmt = getStatementIncluir(obra, elementoObra);
		try {
			// Android's executeInsert returns the new row id, or -1 if the insert fails, and that
			// value becomes the element's mobile code.
			long id = stmt.executeInsert(); // ao executar, popula o id do elemento da obra gerado pelo banco
			elementoObra.setCodigoMobile(id);
		} finally {
			stmt.close();
		}
	}

	public void alterar(ElementoObra elementoObra) {
		SQLiteStatement stmt = getStatementAlterar(elementoObra);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	public void excluirByObra(Obra obra) {
		SQLiteStatement stmt = getStatementExcluirByObra(obra);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Removes every element of the obra except those whose mobile codes are listed: with [3, 5],
	 * rows 3 and 5 stay and the obra's other rows go.
	 */
	public void excluirByCodigosMobile(Obra obra, List<Long> listaIDsNaoExcluir) {
		SQLiteStatement stmt = getStatementExcluirByCodigoMobile(obra, listaIDsNaoExcluir);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Deletes exactly the rows whose mobile codes come from the given elements, regardless of
	 * obra.
	 */
	public void excluir(List<ElementoObra> elementos) {
		SQLiteStatement stmt = getStatementExcluir(elementos);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	private SQLiteStatement getStatementIncluir(Obra obra, ElementoObra elementoObra) {
		SQLiteDatabase db = Transacao.getDatabase();
		StringBuilder script = new StringBuilder();
		script.append("INSERT INTO ").append("TB_OAE_ELEMENTO").append(" (");
        script.append("co_oae_elemento").append(", ");
		script.append("co_oae").append(", ");
		script.append("co_elemento").append(", ");
		script.append("de_detalhe");
		script.append(") ");
		script.append("values (?, ?, ?, ?)"); // 1,2,3,4
		SQLiteStatement stmt = db.compileStatement(script.toString());
        bindLong(stmt, 1, elementoObra.getCodigoWeb()); // CODIGO 
		bindLong(stmt, 2, obra.getCodigoMobile()); // OBRA
		bindLong(stmt, 3, elementoObra.getElemento().getId()); // ELEMENTO OBRA
		bindString(stmt, 4, elementoObra.getDetalhe()); // DETALHE
		return stmt;
	}

	private SQLiteStatement getStatementAlterar(ElementoObra elementoObra) {
		SQLiteDatabase db = Transacao.getDatabase();
		StringBuilder script = new StringBuilder();
		script.append("UPDATE ").append("TB_OAE_ELEMENTO").append(" ");
		script.append("SET ");
		script.append("co_elemento").append(" = ?, ");
		script.append("de_detalhe").append(" = ?");
		// The web code is written as a literal, not a placeholder, so the WHERE parameter keeps
		// index 3 whether or not this clause is added; when ValidationUtil.notZero rejects the
		// code, the stored web code is left unchanged.
		if (ValidationUtil.notZero(elementoObra.getCodigoWeb())) {
			script.append(", ").append("co_oae_elemento").append(" = ").append(elementoObra.getCodigoWeb());
		}
		script.append(" WHERE ").append("_co_oae_elemento_mobile").append(" = ?");
		SQLiteStatement stmt = db.compileStatement(script.toString());
		bindLong(stmt, 1, elementoObra.getElemento().getId()); // ELEMENTO OBRA
		bindString(stmt, 2, elementoObra.getDetalhe()); // DETALHE
		bindLong(stmt, 3, elementoObra.getCodigoMobile()); // ID
		return stmt;
	}

	private SQLiteStatement getStatementExcluirByObra(Obra obra) {
		SQLiteDatabase db = Transacao.getDatabase();
		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_OAE_ELEMENTO");
		script.append(" WHERE ");
		script.append("co_oae").append(" = ?");
		SQLiteStatement stmt = db.compileStatement(script.toString());
		bindLong(stmt, 1, obra.getCodigoMobile());
		return stmt;
	}

	/**
	 * The obra is bound as a parameter, while the kept ids are spliced into the SQL as the text
	 * from StringUtil.listToString.
	 */
	private SQLiteStatement getStatementExcluirByCodigoMobile(Obra obra, List<Long> listaIDsNaoExcluir) {
		SQLiteDatabase db = Transacao.getDatabase();
		String ids = StringUtil.listToString(listaIDsNaoExcluir);
		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_OAE_ELEMENTO");
		script.append(" WHERE ");
		script.append("co_oae").append(" = ? ");
		// When CollectionUtil.isEmpty reports the list empty, no NOT IN clause is added and every
		// element of the obra is deleted.
		if (!CollectionUtil.isEmpty(listaIDsNaoExcluir)) {
			script.append("AND ").append("_co_oae_elemento_mobile").append(" NOT IN (").append(ids).append(")");
		}
		SQLiteStatement stmt = db.compileStatement(script.toString());
		bindLong(stmt, 1, obra.getCodigoMobile());
		return stmt;
	}

	private SQLiteStatement getStatementExcluir(List<ElementoObra> elementos) {
		SQLiteDatabase db = Transacao.getDatabase();
		// Only mobile codes are collected, so the other fields of the given elements do not affect
		// which rows go.
		List<Long> idsExcluir = new ArrayList<Long>();
		for (ElementoObra elementoObra : elementos) {
			idsExcluir.add(elementoObra.getCodigoMobile());
		}
		String ids = StringUtil.listToString(idsExcluir);
		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_OAE_ELEMENTO");
		script.append(" WHERE ");
		script.append("_co_oae_elemento_mobile").append(" IN (");
		script.append(ids).append(")");
		SQLiteStatement stmt = db.compileStatement(script.toString());
		return stmt;
	}
	
	/**
	 * Passing null skips the exclusion filter, so every element of the obra is returned.
	 */
	public List<ElementoObra> findByObra(Obra obra) {
		return findByObra(obra, null);
	}
	
	/**
	 * The ids are compared with the web code column, not the mobile code, unlike
	 * excluirByCodigosMobile.
	 */
	public List<ElementoObra> buscarPorObraExceto(Obra obra, List<Long> ids) {
		return findByObra(obra, ids);
	}
	
	private List<ElementoObra> findByObra(Obra obra, List<Long> idsExceto) {
		List<ElementoObra> lista = new ArrayList<ElementoObra>(0);
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT * FROM ").append("TB_OAE_ELEMENTO").append(" elementoObra");		
			sql.append(" INNER JOIN ").append("TB_ELEMENTO").append(" elemento");
			sql.append(" ON ");
			sql.append("elementoObra").append(".").append("co_elemento");
			sql.append(" = ");
			sql.append("elemento").append(".").append("_co_elemento");
			sql.append(" WHERE ");
			sql.append("elementoObra.").append("co_oae").append(" = ?");
			// SQL NOT IN yields NULL for a NULL web code, which would drop rows that have no web
			// code; the explicit IS NULL test keeps them. With ids [10], rows with web code 10 are
			// left out and rows with none are kept.
			if (idsExceto != null && !idsExceto.isEmpty()) {
				sql.append(" AND (").append("co_oae_elemento");
				sql.append(" IS NULL OR ").append("co_oae_elemento");
				sql.append(" NOT IN (").append(StringUtil.listToString(idsExceto)).append(")) ");
			}
			sql.append(" ORDER BY ").append("elemento.nu_elemento");
			// rawQuery binds arguments as strings, so the obra's mobile code is converted with
			// toString and must not be null.
			cursor = db.rawQuery(sql.toString(), new String[] { obra.getCodigoMobile().toString() });
			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<ElementoObra>();
				}
				ElementoObra elementoObra = mapear(cursor);
				lista.add(elementoObra);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	/**
	 * Returns the first row matching both the obra and the web code, or null when none does; a
	 * null web code throws on toString.
	 */
	public ElementoObra findByObraCodigoWeb(Obra obra, Long codigoWeb) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT * FROM ").append("TB_OAE_ELEMENTO").append(" elementoObra");		
			sql.append(" INNER JOIN ").append("TB_ELEMENTO").append(" elemento");
			sql.append(" ON ");
			sql.append("elementoObra").append(".").append("co_elemento");
			sql.append(" = ");
			sql.append("elemento").append(".").append("_co_elemento");
			sql.append(" WHERE ");
			sql.append("elementoObra.").append("co_oae").append(" = ? AND ");
			sql.append("elementoObra.").append("co_oae_elemento").append(" = ? ");
			sql.append(" ORDER BY ").append("elemento.nu_elemento");
			cursor = db.rawQuery(sql.toString(), new String[] { obra.getCodigoMobile().toString(), codigoWeb.toString() });
			if (!cursor.moveToNext()) {
				return null;
			}
			return mapear(cursor);
		} finally {
			closeCursor(cursor);
		}	
	}
	
    public ElementoObra findByCodigoWeb(Long codigoWeb) {
        return executeQueryByCodigo("co_oae_elemento", codigoWeb);
    }
    
    public ElementoObra findByCodigoMobile(Long codigoMobile) {
        return executeQueryByCodigo("_co_oae_elemento_mobile", codigoMobile);
    }
    
    /**
     * The column name is concatenated into the SQL, so only the fixed names passed by
     * findByCodigoWeb and findByCodigoMobile are used; the first matching row is mapped, or null
     * is returned when there is none.
     */
    private ElementoObra executeQueryByCodigo(String colunaCodigo, Long codigo) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            String sql = getQueryByCodigoSQL(colunaCodigo);
            cursor = db.rawQuery(sql, new String[] { codigo.toString() });
            if (!cursor.moveToNext()) {
                return null;
            }
            return mapear(cursor);
        } finally {
            closeCursor(cursor);
        }
    }
    
    private String getQueryByCodigoSQL(String colunaCodigo) {
        return "SELECT * " +
                " FROM " + "TB_OAE_ELEMENTO" + " " + "eo" +
                " INNER JOIN " + "TB_ELEMENTO" + " " + "e" +
                "    ON " + "eo.co_elemento" + " = " + "e._co_elemento" +
                " WHERE " + colunaCodigo + " = ?";
    }

	/**
	 * SELECT * over the join exposes the columns of both tables, so the element columns and the
	 * Elemento columns are read by name from one row; every query here that calls this must keep
	 * the TB_ELEMENTO join.
	 */
	private ElementoObra mapear(Cursor cursor) {
		Long codigoMobile = getLong(cursor, "_co_oae_elemento_mobile");
		Long codigoWeb = getLong(cursor, "co_oae_elemento");
		Long idElemento = getLong(cursor, "_co_elemento");
		Integer numeroElemento = getInteger(cursor, "nu_elemento");
		String siglaElemento = getString(cursor, "sg_elemento");
		String descricaoElemento = getString(cursor, "de_elemento");
		String detalhe = getString(cursor, "de_detalhe");
		ElementoObra elementoObra = new ElementoObra();
		elementoObra.setCodigoMobile(codigoMobile);
		elementoObra.setCodigoWeb(codigoWeb);
		elementoObra.setElemento(new Elemento());
		elementoObra.getElemento().setId(idElemento);
		elementoObra.getElemento().setNumero(numeroElemento);
		elementoObra.getElemento().setSigla(siglaElemento);
		elementoObra.getElemento().setDescricao(descricaoElemento);
		elementoObra.setDetalhe(detalhe);
		return elementoObra;
	}
}
