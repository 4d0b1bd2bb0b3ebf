/*
 * Loads companies from TB_EMPRESA: all of them ordered by name, one by id, or those whose name
 * contains a given text. Each query closes its cursor in a finally block and builds objects
 * through the shared mapear.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;

import java.util.ArrayList;
import java.util.List;

public class EmpresaDAO extends BaseDAO {

	public List<Empresa> findAll() {
		List<Empresa> lista = new ArrayList<Empresa>(0);
		Cursor cursor = null;
		try {
			cursor = Transacao.getDatabase().query("TB_EMPRESA", null, null, null, null, null, "no_empresa");
			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<Empresa>();
				}
				Empresa empresa = mapear(cursor);
				lista.add(empresa);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}
	
	public Empresa findById(Long id) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			// The id is sent as text through String.valueOf; when no row matches, null is returned
			// instead of a company.
			cursor = db.query("TB_EMPRESA", null, "_co_empresa" + " = ?",
					new String[] { String.valueOf(id) }, null, null, null);
			if (!cursor.moveToNext()) {
				return null;
			}
			return mapear(cursor);
		} finally {
			closeCursor(cursor);
		}
	}
	
	public List<Empresa> findByNome(String parteDoNome) {
		List<Empresa> lista = new ArrayList<Empresa>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			StringBuffer sql = new StringBuffer();
			// Only the four columns that mapear reads are selected, so a column added to mapear
			// must also be added here.
			sql.append("SELECT ").append("_co_empresa").append(", ").append("no_empresa").append(", ").append(
					"sg_empresa").append(", ").append("nu_cnpj_cpf");
			sql.append(" FROM ").append("TB_EMPRESA");
			sql.append(" WHERE ");
			sql.append("upper(").append("no_empresa").append(") like ? ");
			sql.append(" ORDER BY ").append("no_empresa");
			// Wrapping the text in % makes it a substring match: "SUL" becomes %SUL% and matches
			// any name containing it; the upper-cased name is compared with the text as given.
			final String criterio = "%" + parteDoNome + "%";
			cursor = db.rawQuery(sql.toString(), new String[] { criterio });
			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<Empresa>();
				}
				lista.add(mapear(cursor));
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}
	
	private Empresa mapear(Cursor cursor) {
		Long id = getLong(cursor, "_co_empresa");
		String nome = getString(cursor, "no_empresa");
		String sigla = getString(cursor, "sg_empresa");
		String cpfCnpj = getString(cursor, "nu_cnpj_cpf");
		Empresa empresa = new Empresa();
		empresa.setId(id);
		empresa.setNome(nome);
		empresa.setSigla(sigla);
		empresa.setCpfCNPJ(cpfCnpj);
		return empresa;
	}

}
