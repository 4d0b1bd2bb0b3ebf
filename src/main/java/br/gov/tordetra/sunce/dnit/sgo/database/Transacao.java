/*
 * Holds one static connection that all callers share. setDatabaseFactory must run before
 * openDatabase, which opens the connection lazily. begin, commit and end wrap transactions on it,
 * and closeDataBase closes and clears it so the next openDatabase reopens it.
 */
package br.gov.tordetra.sunce.dnit.sgo.database;

import android.database.sqlite.SQLiteDatabase;

public class Transacao {
	
	private static SQLiteDatabase db = null;
	private static DatabaseFactory dbFactory;
	
	public static void setDatabaseFactory(DatabaseFactory databaseFactory) {
		dbFactory = databaseFactory;
	}
	
	public static SQLiteDatabase openDatabase() {
		if (db == null) {
			db = dbFactory.getDatabase();
		}
		return db;
	}
	
	public static SQLiteDatabase getDatabase() {
		return db;
	}
	
	public static void begin() {
		db.beginTransaction();
	}
	
	public static void commit() {
		db.setTransactionSuccessful();
	}
	
	public static void end() {
		db.endTransaction();
	}
	
	public static void closeDataBase() {
		if (db != null && db.isOpen()) {
			db.close();
			db = null;
		}
	}
	
}
