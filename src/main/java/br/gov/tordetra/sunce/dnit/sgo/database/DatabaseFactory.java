/*
 * Builds the open helper for the database named "DB_SGO" at schema version 6 and hands out
 * writable connections from it.
 */
package br.gov.tordetra.sunce.dnit.sgo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseFactory {
	
	private DatabaseSGO db;

	public DatabaseFactory(Context context) {
		db = new DatabaseSGO(context, "DB_SGO", null, 6);
	}

	public SQLiteDatabase getDatabase() {
		return db.getWritableDatabase();
	}
	
}
