/*
 * Reads unit rows from the unit table: all ordered by name, the children of a given parent with a
 * fixed subtype, a substring search on name or abbreviation, and a single row by id. The queries
 * return the columns the shared mapear helper needs, and mapear turns the row the cursor is on
 * into a Unidade. Each method closes its cursor in a finally block.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;

import java.util.ArrayList;
import java.util.List;

public class UnidadeDAO extends BaseDAO {

	/**
	 * Expects the cursor already positioned on a row that has _co_unidade, no_unidade, sg_unidade
	 * and nu_unidade; the explicit column lists in the queries below supply exactly these.
	 */
	private Unidade mapear(Cursor cursor){
		Long id = getLong(cursor, "_co_unidade");
		String nome = getString(cursor, "no_unidade");
		String sigla = getString(cursor, "sg_unidade");
		Integer numero = getInteger(cursor, "nu_unidade");

		Unidade unidade = new Unidade();

		unidade.setId(id);
		unidade.setNome(nome);
		unidade.setSigla(sigla);
		unidade.setNumero(numero);

		return unidade;
	}

	public List<Unidade> findAll() {
		List<Unidade> lista = new ArrayList<Unidade>(0);
		Cursor cursor = null;
		try {
			cursor = Transacao.getDatabase().query("TB_UNIDADE", null, null, null, null, null, "no_unidade");

			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<Unidade>();
				}

				Unidade unidade = mapear(cursor);

				lista.add(unidade);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	public List<Unidade> findBySuperintendenciaRegional(Long idUnidadeSuperRegional) {
		List<Unidade> lista = new ArrayList<Unidade>(0);
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT _co_unidade, no_unidade, sg_unidade, nu_unidade FROM ").append("TB_UNIDADE");
			sql.append(" WHERE ");
			sql.append("TB_UNIDADE").append(".co_unidade_pai = ? AND ");
			sql.append("TB_UNIDADE").append(".co_subtipounidade = ?");
			sql.append(" ORDER BY sg_unidade");

			// The parent id and the fixed subtype value 6 are bound as text in placeholder order;
			// String.valueOf turns a null id into the string "null".
			cursor = db.rawQuery(sql.toString(), new String[] {String.valueOf(idUnidadeSuperRegional), String.valueOf(6)});

			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<Unidade>();
				}

				Unidade unidade = mapear(cursor);
				lista.add(unidade);
			}
		} finally {
			closeCursor(cursor);
		}

		return lista;
	}

	public List<Unidade> findBySiglaOuNome(String constraint) {
		List<Unidade> lista = new ArrayList<Unidade>(0);
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT _co_unidade, no_unidade, sg_unidade, nu_unidade FROM ").append("TB_UNIDADE");
			sql.append(" WHERE ");
			sql.append("upper(no_unidade) like ? or upper(sg_unidade) like ?");
			sql.append(" ORDER BY sg_unidade, no_unidade");

			// Wraps the input in wildcards so it matches anywhere in the value: for example, "SR"
			// becomes "%SR%" and matches a name or an abbreviation containing SR. A null input
			// becomes "%null%".
			String criterio = "%" + constraint + "%";

			cursor = db.rawQuery(sql.toString(), new String[] {criterio, criterio});

			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<Unidade>();
				}

				Unidade unidade = mapear(cursor);
				lista.add(unidade);
			}
		} finally {
			closeCursor(cursor);
		}

		return lista;
	}

	public Unidade findById(Long id) {

		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();

			cursor = db.query("TB_UNIDADE", null, "_co_unidade = ?", new String[] { String.valueOf(id) }, null, null, null);

			// Returns the first matching row at once; with no match the loop body never runs and
			// null is returned after the cursor closes.
			while (cursor.moveToNext()) {
				return mapear(cursor);
			}

		} finally {
			closeCursor(cursor);
		}
		return null;
	}
}
