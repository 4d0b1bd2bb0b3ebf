/*
 * Base class for the DAOs, giving them null-aware helpers for binding SQLiteStatement parameters
 * and reading Cursor columns, plus a cursor close that tolerates null. Subclasses use these to
 * move between Java wrapper types and SQL NULL.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public abstract class BaseDAO {

	/**
	 * Accepts a null cursor, which happens when the query threw before assignment. It also skips
	 * cursors that are already closed.
	 */
	protected void closeCursor(Cursor cursor) {
		if (cursor != null) {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	/**
	 * Each bind helper writes SQL NULL for a null Java value instead of calling the typed bind.
	 */
	public void bindString(SQLiteStatement st, int position, String valor) {
		if (valor != null) {
			st.bindString(position, valor);
		} else {
			st.bindNull(position);
		}
	}

	public void bindInteger(SQLiteStatement st, int position, Integer valor) {
		if (valor != null) {
			st.bindLong(position, valor);
		} else {
			st.bindNull(position);
		}
	}

	public void bindLong(SQLiteStatement st, int position, Long valor) {
		if (valor != null) {
			st.bindLong(position, valor);
		} else {
			st.bindNull(position);
		}
	}

	/**
	 * The float is widened to double because SQLite stores floating-point values as double.
	 */
	public void bindFloat(SQLiteStatement st, int position, Float valor) {
		if (valor != null) {
			st.bindDouble(position, valor);
		} else {
			st.bindNull(position);
		}
	}

	public void bindDouble(SQLiteStatement st, int position, Double valor) {
		if (valor != null) {
			st.bindDouble(position, valor);
		} else {
			st.bindNull(position);
		}
	}

	/**
	 * Each getter looks the column up by name and returns null for SQL NULL. This lets callers
	 * tell a stored NULL apart from a stored zero.
	 */
	public Integer getInteger(Cursor cursor, String coluna) {
		return cursor.isNull(cursor.getColumnIndex(coluna)) ? null : cursor.getInt(cursor.getColumnIndex(coluna));
	}

	public Long getLong(Cursor cursor, String coluna) {
		return cursor.isNull(cursor.getColumnIndex(coluna)) ? null : cursor.getLong(cursor.getColumnIndex(coluna));
	}

	public Float getFloat(Cursor cursor, String coluna) {
		return cursor.isNull(cursor.getColumnIndex(coluna)) ? null : cursor.getFloat(cursor.getColumnIndex(coluna));
	}

	public Double getDouble(Cursor cursor, String coluna) {
		return cursor.isNull(cursor.getColumnIndex(coluna)) ? null : cursor.getDouble(cursor.getColumnIndex(coluna));
	}

	public String getString(Cursor cursor, String coluna) {
		return cursor.isNull(cursor.getColumnIndex(coluna)) ? null : cursor.getString(cursor.getColumnIndex(coluna));
	}

}
