/*
 * Stores and looks up a key per CPF in the user table. findChaveByCpf reads de_chave for a CPF,
 * and registrar inserts a new CPF and key pair through a statement compiled and bound by
 * getStatementRegistrar.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;

public class UsuarioDAO extends BaseDAO {

	public String findChaveByCpf(String cpf) {
		Cursor cursor = null;
		String chave = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			cursor = db.query("TB_USUARIO", null, "nu_cpf = ?", new String[] { cpf }, null, null, null);
			// With no matching row chave stays null; with several rows, only the first row's key
			// is returned.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				chave = getString(cursor, "de_chave");
			}
		} finally {
			closeCursor(cursor);
		}
		return chave;
	}

	public void registrar(String cpf, String chave) {
		SQLiteStatement stmt = getStatementRegistrar(cpf, chave);
		try {
			stmt.executeInsert();
		} finally {
			// Closes the compiled statement even when the insert throws.
			stmt.close();
		}
	}

	private SQLiteStatement getStatementRegistrar(String cpf, String chave) {
		SQLiteDatabase db = Transacao.getDatabase();
		StringBuilder script = new StringBuilder();

		script.append("INSERT INTO ");
		script.append("TB_USUARIO");
		script.append(" (");
		script.append("nu_cpf, ");
		script.append("de_chave ");
		script.append(") ");
		script.append("values (?, ?)");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		// Values are bound by 1-based position, matching the order of the two placeholders: CPF
		// first, then key.
		bindString(stmt, 1, cpf);
		bindString(stmt, 2, chave);
		return stmt;
	}
}
