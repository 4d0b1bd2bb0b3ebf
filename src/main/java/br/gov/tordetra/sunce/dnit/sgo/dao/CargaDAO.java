/*
 * Writes and deletes rows of one table, named at construction, from WS beans by building literal
 * SQL, and records in TB_CARGA when that table was last loaded. inserir and excluir wrap any
 * failure in a CargaException carrying R.string.ER004 and log it under tag BD. registrarCarga
 * stores the load timestamp that getUltimaData later reads back as a Date.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.exception.CargaException;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.Deletable;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.WS;

import java.util.Date;
import java.util.Iterator;

public class CargaDAO<T extends WS> extends BaseDAO {

	/**
	 * This table name goes straight into every statement's SQL text.
	 */
	private String tabela;

	public CargaDAO(String tabela) {
		super();
		this.tabela = tabela;
	}

	public void inserir(T bean) throws CargaException {
		SQLiteDatabase db = Transacao.getDatabase();
		try {
			StringBuilder sql = new StringBuilder();
			StringBuilder fields = new StringBuilder();
			StringBuilder values = new StringBuilder();
			// Fields and values are filled in the same pass over the bean's keys, so the nth field
			// always lines up with the nth value.
			Iterator<String> iterator = bean.getContentValues().keySet().iterator();
			boolean primeiraIteracao = true;

			while (iterator.hasNext()) {

				if (!primeiraIteracao) {
					fields.append(", ");
					values.append(", ");
				} else {
					primeiraIteracao = false;
				}

				String key = iterator.next();
				fields.append(key);
				Object object = bean.getContentValues().get(key);
				// Only String values go through StringUtil.prepareToInsert. Other values are
				// appended as their text, and a null value is appended as the word null, which
				// SQLite reads as NULL.
				if (object != null && object.getClass().equals(String.class)) {
					object = StringUtil.prepareToInsert((String) object);
				}
				values.append(object);
			}

			// INSERT OR REPLACE removes any existing row that collides on a unique key and writes
			// this one in its place. Loading the same bean twice therefore leaves one row.
			sql.append("INSERT OR REPLACE INTO ").append(tabela).append("(");
			sql.append(fields);
			sql.append(") values (");
			sql.append(values);
			sql.append(");");

			db.execSQL(sql.toString());

		} catch (Exception e) {
			CargaException ce = new CargaException(e, R.string.ER004);
			Log.e("BD", ce.getStackTraceString());
			throw ce;
		}
	}

	public void excluir(T bean) throws CargaException {
		SQLiteDatabase db = Transacao.getDatabase();
		// The cast happens outside the try, so a bean that is not Deletable throws
		// ClassCastException rather than CargaException.
		Deletable del = (Deletable) bean;

		try {
			StringBuilder sql = new StringBuilder();
			sql.append("DELETE FROM ").append(tabela).append(" ");
			sql.append("WHERE ");
			// The id is written into the SQL as literal text, producing for example WHERE col =
			// 42.
			sql.append(del.getIdColumn()).append(" = ").append(del.getId());

			db.execSQL(sql.toString());

		} catch (Exception e) {
			CargaException ce = new CargaException(e, R.string.ER004);
			Log.e("BD", ce.getStackTraceString());
			throw ce;
		}
	}

	/**
	 * The table name and timestamp are written as literals. INSERT OR REPLACE replaces any earlier
	 * TB_CARGA row that collides on a unique key. Errors from execSQL here propagate as they are
	 * and are not wrapped.
	 */
	public void registrarCarga(Long dataAtual) throws CargaException {

		/*
		 * CARGA
		 */
		Object object = StringUtil.prepareToInsert(tabela) + ", " + dataAtual;

		SQLiteDatabase db = Transacao.getDatabase();
		String insertStatement = "INSERT OR REPLACE INTO " + "TB_CARGA" + "(_no_tabela, dt_carga) values (" + object + ");";
		db.execSQL(insertStatement);

	}
	
	public Date getUltimaData() {
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT dt_carga ");
		sql.append("FROM TB_CARGA ");
		sql.append("WHERE _no_tabela = " + StringUtil.prepareToInsert(tabela));

		SQLiteDatabase db = Transacao.getDatabase();
		Cursor cursor = null;
		try {
			String[] colunas = { "dt_carga"};

			// The selection compares _no_tabela with the prepared literal table name, with no
			// bound arguments.
			cursor = db.query("TB_CARGA", 
							  colunas,
							  "_no_tabela=" + StringUtil.prepareToInsert(tabela),
							  null,
							  null, 
							  null, 
							  null);

			if (cursor.moveToNext()) {
				// The stored dt_carga value is read as epoch milliseconds. When no row exists the
				// method returns null.
				return new Date(cursor.getLong(cursor.getColumnIndex("dt_carga")));
			}
			return null;
		} finally {
			closeCursor(cursor);
		}
	}
}
