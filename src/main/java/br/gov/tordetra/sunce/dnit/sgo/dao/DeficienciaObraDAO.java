/*
 * Keeps the rows of TB_OAE_DEFICIENCIA_FUNCIONAL, which link a work (obra) to functional
 * deficiencies, in the local SQLite database returned by Transacao.getDatabase(). Writes use
 * SQLiteStatement objects built by private getStatement helpers, which compile the SQL and bind
 * the values. The public methods run those statements and close them in a finally block. Each row
 * has a mobile code, which is the local key, and a web code, which alterar fills in afterwards.
 * Reads join the deficiency and unit-of-measure tables so that mapear can rebuild a
 * DeficienciaObra with its nested DeficienciaFuncional and UnidadeMedida.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaFuncional;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.UnidadeMedida;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabela DeficienciaObra. <br>
 */
public class DeficienciaObraDAO extends BaseDAO {

	/**
	 * Inserts the link and writes the row id returned by executeInsert back as the object's mobile
	 * code, so the same object can later be passed to alterar or found by findByCodigoMobile. The
	 * statement is closed even when the insert throws.
	 */
	public void incluir(Obra obra, DeficienciaObra deficienciaObra) {
		SQLiteStatement stmt = this.getStatementIncluir(obra, deficienciaObra);
		try {
			long id = stmt.executeInsert();
			deficienciaObra.setCodigoMobile(id);
		} finally {
			stmt.close();
		}
	}

	/**
	 * Stores the web code on an existing row, matched by its mobile code. Only
	 * co_oae_def_funcional changes, so the row's work and deficiency stay as they were. A mobile
	 * code that matches no row updates nothing and raises no error.
	 */
	public void alterar(DeficienciaObra deficienciaObra) {
		SQLiteDatabase db = Transacao.getDatabase();
		StringBuilder script = new StringBuilder();
		script.append("UPDATE ").append("TB_OAE_DEFICIENCIA_FUNCIONAL").append(" ");
		script.append("SET ");
			script.append("co_oae_def_funcional = ?");
		script.append(" WHERE ");
			script.append("_co_oae_def_funcional_mobile").append(" = ?");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		this.bindLong(stmt, 1, deficienciaObra.getCodigoWeb());
		this.bindLong(stmt, 2, deficienciaObra.getCodigoMobile());

		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Deletes every deficiency row whose co_oae equals the work's mobile code.
	 */
	public void excluirByObra(Obra obra) {
		SQLiteStatement stmt = this.getStatementExcluirByObra(obra);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Deletes the work's rows whose mobile code is not in the given list, so only the listed rows
	 * are kept. See getStatementExcluir for how an empty list is handled.
	 */
	public void excluirByCodigosMobile(Obra obra, List<Long> listaIDsNaoExcluir) {
		SQLiteStatement stmt = this.getStatementExcluirByCodigoMobile(obra, listaIDsNaoExcluir);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Works like excluirByCodigosMobile, but the rows to keep are identified by their web code.
	 */
	public void excluirByCodigosWeb(Obra obra, List<Long> listaIDsNaoExcluir) {
		SQLiteStatement stmt = this.getStatementExcluirByCodigoWeb(obra, listaIDsNaoExcluir);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Binds the web code, then the work's mobile code as co_oae, then the deficiency id, following
	 * the order of the column list. Changing the list without changing the binds would put values
	 * in the wrong columns.
	 */
	private SQLiteStatement getStatementIncluir(Obra obra, DeficienciaObra deficienciaObra) {
		SQLiteDatabase db = Transacao.getDatabase();
		StringBuilder script = new StringBuilder();
		script.append("INSERT INTO ").append("TB_OAE_DEFICIENCIA_FUNCIONAL").append(" (");
			script.append(           "co_oae_def_funcional").append(", ");
			script.append(                    "co_oae").append(", ");
			script.append(    "co_deficiencia_funcional");
		script.append(") ");
		script.append("values (?, ?, ?)");

		SQLiteStatement stmt = db.compileStatement(script.toString());
		this.bindLong(stmt, 1, deficienciaObra.getCodigoWeb());
		this.bindLong(stmt, 2, obra.getCodigoMobile());
		this.bindLong(stmt, 3, deficienciaObra.getDeficiencia().getId());
		return stmt;
	}

	private SQLiteStatement getStatementExcluirByObra(Obra obra) {
		SQLiteDatabase db = Transacao.getDatabase();
		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_OAE_DEFICIENCIA_FUNCIONAL");
		script.append(" WHERE ");
		script.append("co_oae").append(" = ?");

		SQLiteStatement stmt = db.compileStatement(script.toString());
		this.bindLong(stmt, 1, obra.getCodigoMobile());

		return stmt;
	}

	private SQLiteStatement getStatementExcluirByCodigoMobile(Obra obra, List<Long> listaIDsNaoExcluir) {
		return this.getStatementExcluir(obra, "_co_oae_def_funcional_mobile", listaIDsNaoExcluir);
	}

	private SQLiteStatement getStatementExcluirByCodigoWeb(Obra obra, List<Long> listaIDsNaoExcluir) {
		return this.getStatementExcluir(obra, "co_oae_def_funcional", listaIDsNaoExcluir);
	}

	/**
	 * Builds a DELETE limited to the work. The kept ids are written into the SQL text as produced
	 * by StringUtil.listToString instead of being bound, so only the work code takes a
	 * placeholder.
	 */
	private SQLiteStatement getStatementExcluir(Obra obra, String coluna, List<Long> listaIDsNaoExcluir) {
		SQLiteDatabase db = Transacao.getDatabase();
		String ids = StringUtil.listToString(listaIDsNaoExcluir);

		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_OAE_DEFICIENCIA_FUNCIONAL");
		script.append(" WHERE ");
		    script.append("co_oae").append(" = ? ");
		    // When CollectionUtil.isEmpty reports the list empty, the extra condition is left off
		    // and every row of the work is deleted. Otherwise, with kept ids 3 and 5, rows whose
		    // column holds 3 or 5 survive and a row holding 7 is removed.
		    if (!CollectionUtil.isEmpty(listaIDsNaoExcluir)) {
		        // Registros com a coluna nula tambem sao excluidos
		        script.append("AND (").append(coluna).append(" is null OR ");
		        script.append(coluna).append(" NOT IN (").append(ids).append("))");
		    }

		SQLiteStatement stmt = db.compileStatement(script.toString());
		this.bindLong(stmt, 1, obra.getCodigoMobile());

		return stmt;
	}

	/**
	 * Busca todas as deficiencias da obra.
	 *
	 * @param obra .
	 * @return List<DeficienciaObra>.
	 */
	public List<DeficienciaObra> findByObra(Obra obra) {
		// Starts as an empty list, so a work without deficiencies yields an empty list, not null.
		List<DeficienciaObra> lista = new ArrayList<DeficienciaObra>(0);
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT * FROM ").append("TB_OAE_DEFICIENCIA_FUNCIONAL").append(" deficienciaObra");

			// The inner joins drop any link whose deficiency or unit of measure has no matching
			// row. SELECT * brings the columns of all three tables for mapear to read by name.
			sql.append(" INNER JOIN ").append("TB_DEFICIENCIA_FUNCIONAL").append(" deficiencia");
			sql.append(" ON ").append("deficienciaObra").append(".co_deficiencia_funcional");
			sql.append(" = ").append("deficiencia").append("._co_deficiencia_funcional");
			sql.append(" INNER JOIN ").append("TB_UNID_MEDIDA").append(" unidadeMedida");
			sql.append(" ON ").append("deficiencia").append(".co_unid_medida");
			sql.append(" = ").append("unidadeMedida").append("._co_unid_medida");

			sql.append(" WHERE ");
			sql.append("deficienciaObra.co_oae").append(" = ?");

			// Results come in deficiency-number order.
			sql.append(" ORDER BY deficiencia.nu_deficiencia_funcional");

			// The work's mobile code is passed as a string argument. A work whose mobile code is
			// null makes toString throw NullPointerException.
			cursor = db.rawQuery(sql.toString(), new String[] { obra.getCodigoMobile().toString() });
			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<DeficienciaObra>();
				}
				DeficienciaObra deficienciaObra = this.mapear(cursor);
				lista.add(deficienciaObra);
			}
		} finally {
			this.closeCursor(cursor);
		}
		return lista;
	}

    /**
     * Uses the same joined query as findByObra, but filters on the link's mobile code.
     */
    public DeficienciaObra findByCodigoMobile(Long codigoMobile) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM ").append("TB_OAE_DEFICIENCIA_FUNCIONAL").append(" deficienciaObra");

            sql.append(" INNER JOIN ").append("TB_DEFICIENCIA_FUNCIONAL").append(" deficiencia");
            sql.append(" ON ").append("deficienciaObra").append(".co_deficiencia_funcional");
            sql.append(" = ").append("deficiencia").append("._co_deficiencia_funcional");
            sql.append(" INNER JOIN ").append("TB_UNID_MEDIDA").append(" unidadeMedida");
            sql.append(" ON ").append("deficiencia").append(".co_unid_medida");
            sql.append(" = ").append("unidadeMedida").append("._co_unid_medida");

            sql.append(" WHERE ");
            sql.append("deficienciaObra._co_oae_def_funcional_mobile").append(" = ?");

            sql.append(" ORDER BY deficiencia.nu_deficiencia_funcional");

            cursor = db.rawQuery(sql.toString(), new String[]{codigoMobile.toString()});
            // Returns null when no row matches; otherwise only the first row is mapped.
            if (!cursor.moveToNext()) {
                return null;
            }
            DeficienciaObra deficienciaObra = this.mapear(cursor);
            return deficienciaObra;
        } finally {
            this.closeCursor(cursor);
        }
    }

    /**
     * Uses the same joined query as findByCodigoMobile, but matches the web code column. It
     * returns null when absent.
     */
    public DeficienciaObra findByCodigoWeb(Long codigoWeb) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM ").append("TB_OAE_DEFICIENCIA_FUNCIONAL").append(" deficienciaObra");

            sql.append(" INNER JOIN ").append("TB_DEFICIENCIA_FUNCIONAL").append(" deficiencia");
            sql.append(" ON ").append("deficienciaObra").append(".co_deficiencia_funcional");
            sql.append(" = ").append("deficiencia").append("._co_deficiencia_funcional");
            sql.append(" INNER JOIN ").append("TB_UNID_MEDIDA").append(" unidadeMedida");
            sql.append(" ON ").append("deficiencia").append(".co_unid_medida");
            sql.append(" = ").append("unidadeMedida").append("._co_unid_medida");

            sql.append(" WHERE ");
            sql.append("deficienciaObra.co_oae_def_funcional").append(" = ?");

            sql.append(" ORDER BY deficiencia.nu_deficiencia_funcional");

            cursor = db.rawQuery(sql.toString(), new String[]{codigoWeb.toString()});
            if (!cursor.moveToNext()) {
                return null;
            }
            DeficienciaObra deficienciaObra = this.mapear(cursor);
            return deficienciaObra;
        } finally {
            this.closeCursor(cursor);
        }
    }

	/**
	 * Forma o objeto DeficienciaObra a partir do registro retornado pelo SQL.
	 *
	 * @param cursor .
	 * @return DeficienciaObra.
	 */
	private DeficienciaObra mapear(Cursor cursor) {
		// Values are read by bare column name from the joined row. co_deficiencia_funcional is the
		// link table's column, which by the join condition equals the deficiency's
		// _co_deficiencia_funcional.
		Long codigoMobile = getLong(cursor,      "_co_oae_def_funcional_mobile");
		Long codigoWeb = getLong(cursor,            "co_oae_def_funcional");
		Long idDeficiencia = getLong(cursor,     "co_deficiencia_funcional");
		Integer numeroDeficiencia = getInteger(cursor, "nu_deficiencia_funcional");

		String siglaDeficiencia = getString(cursor,  "sg_deficiencia_funcional");
		String descricaoDeficiencia = getString(cursor,  "de_deficiencia_funcional");
		String descricaoUnidadeMedida = getString(cursor, "de_unid_medida");

		DeficienciaObra deficienciaObra = new DeficienciaObra();
		deficienciaObra.setCodigoMobile(codigoMobile);
		deficienciaObra.setCodigoWeb(codigoWeb);

		// The nested DeficienciaFuncional and UnidadeMedida are new objects filled only from the
		// joined columns. The unit gets just its description, not its id.
		deficienciaObra.setDeficiencia(new DeficienciaFuncional());
		deficienciaObra.getDeficiencia().setId(idDeficiencia);
		deficienciaObra.getDeficiencia().setNumero(numeroDeficiencia);
		deficienciaObra.getDeficiencia().setSigla(siglaDeficiencia);
		deficienciaObra.getDeficiencia().setDescricao(descricaoDeficiencia);
		deficienciaObra.getDeficiencia().setUnidadeMedida(new UnidadeMedida());
		deficienciaObra.getDeficiencia().getUnidadeMedida().setDescricao(descricaoUnidadeMedida);

		return deficienciaObra;
	}

}
