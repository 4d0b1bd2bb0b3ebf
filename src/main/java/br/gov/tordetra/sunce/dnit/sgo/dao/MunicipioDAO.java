package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Municipio;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe MunicipioDAO.
 */
public class MunicipioDAO extends BaseDAO {

	/**
	 * Recupera um Municipio de acordo com o ID.
	 */
	public Municipio findById(Long id) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			cursor = db.query("TB_MUNICIPIO", null, "_co_municipio = ?",
					new String[] { String.valueOf(id) }, null, null, null);

			// Returns the first matching row, or null after the loop when the code matches
			// nothing.
			while (cursor.moveToNext()) {
				return mapear(cursor);
			}

		} finally {
			closeCursor(cursor);
		}
		return null;
	}

	/**
	 * Recupera todos os municpios.
	 */
	public List<Municipio> findAll() {

		List<Municipio> lista = new ArrayList<Municipio>(0);
		Cursor cursor = null;
		try {
			// Sorted by name. Only code and name are read, so the UF of each Municipio stays
			// unset.
			cursor = Transacao.getDatabase().query("TB_MUNICIPIO", null, null, null, null, null, "no_municipio");

			while (cursor.moveToNext()) {

				if (lista == null) {
					lista = new ArrayList<Municipio>();
				}

				Long id = getLong(cursor, "_co_municipio");
				String nome = getString(cursor, "no_municipio");

				Municipio municipio = new Municipio();
				municipio.setId(id);
				municipio.setNome(nome);

				lista.add(municipio);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	/**
	 * Recupera municipios pela UF
	 */
	public List<Municipio> findByUf(Long idUF) {
		// Returns an empty list, never null, when the UF has no municipalities.
		List<Municipio> lista = new ArrayList<Municipio>(0);

		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT _co_municipio, no_municipio ");
			sql.append("FROM ").append("TB_MUNICIPIO");

			sql.append(" WHERE ");
			sql.append("TB_MUNICIPIO").append(".co_uf = ?");

			sql.append(" ORDER BY no_municipio");

			cursor = db.rawQuery(sql.toString(), new String[] { String.valueOf(idUF) });

			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<Municipio>();
				}

				// Each row becomes a Municipio with only its code and name set.
				Municipio municipio = mapear(cursor);
				lista.add(municipio);
			}
		} finally {
			closeCursor(cursor);
		}

		return lista;
	}

	/**
	 * Recupera os municipios de uma determinada UF para um dado termo de busca.
	 */
	public List<Municipio> findByUFNome(UF uf, String parteDoNome) {

		List<Municipio> lista = new ArrayList<Municipio>();

		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT _co_municipio, no_municipio ");
			sql.append("FROM ").append("TB_MUNICIPIO");

			sql.append(" WHERE ");
			sql.append("TB_MUNICIPIO").append(".co_uf = ? AND ");
			sql.append("upper(no_municipio) like ? ");

			sql.append(" ORDER BY no_municipio");

			// The search matches anywhere in the name, ignoring case. For example "rio" becomes
			// "%rio%", which LIKE compares with upper(no_municipio) ignoring case; the pattern is
			// not upper-cased in Java, whose accented capitals SQLite's upper() does not make.
			// Neither uf nor parteDoNome may be null.
			String criterio = "%" + parteDoNome + "%";

			// Arguments are bound in placeholder order: UF code first, then the pattern.
			cursor = db.rawQuery(sql.toString(), new String[] { String.valueOf(uf.getId()), criterio });

			while (cursor.moveToNext()) {

				if (lista == null) {
					lista = new ArrayList<Municipio>();
				}

				lista.add(mapear(cursor));
			}

		} finally {
			closeCursor(cursor);
		}

		return lista;
	}

	/**
	 * Reads the code and name columns by name, so a query must select both `_co_municipio` and
	 * `no_municipio`.
	 */
	private Municipio mapear(Cursor cursor) {
		Long id = getLong(cursor, "_co_municipio");
		String nome = getString(cursor, "no_municipio");
		Municipio municipio = new Municipio();
		municipio.setId(id);
		municipio.setNome(nome);
		return municipio;
	}

}
