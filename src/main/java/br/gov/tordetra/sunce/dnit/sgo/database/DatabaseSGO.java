/*
 * Opens, creates and versions the app's SQLite database. On first creation it runs the DDL from
 * three script factories inside one transaction: basic tables first, then OAE tables, then
 * inspection tables. Every writable connection turns on foreign key enforcement when it opens. The
 * context kept from the constructor is used only to show a message when the stored version differs
 * from the requested one.
 */
package br.gov.tordetra.sunce.dnit.sgo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import br.gov.tordetra.sunce.dnit.sgo.factory.script.TabelasBasicasScriptFactory;
import br.gov.tordetra.sunce.dnit.sgo.factory.script.TabelasInspecaoScriptFactory;
import br.gov.tordetra.sunce.dnit.sgo.factory.script.TabelasOAEScriptFactory;

public class DatabaseSGO extends SQLiteOpenHelper {
	
	private Context context;

	public DatabaseSGO(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if (!db.isReadOnly()) {
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls this only when the database has no schema yet. If any statement
		// throws, setTransactionSuccessful is skipped, so endTransaction rolls back every table
		// created so far; the exception is only logged and onCreate returns normally.
		db.beginTransaction();
		try {
			criarEstruturaBasica(db);
			criarEstruturaOAE(db);
			criarEstruturaInspecao(db);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("", e.getMessage());
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Runs the basic DDL statements in the listed order; execSQL takes one statement per call, so
	 * each getter must return a single statement.
	 */
	private void criarEstruturaBasica(SQLiteDatabase db) {
		TabelasBasicasScriptFactory scriptFactory = new TabelasBasicasScriptFactory();
		db.execSQL(scriptFactory.getDDLCarga());
		db.execSQL(scriptFactory.getDDLEmpresa());
		db.execSQL(scriptFactory.getDDLAspectoEspecial());
		db.execSQL(scriptFactory.getDDLCausaProvavel());
		db.execSQL(scriptFactory.getDDLMunicipio());
		db.execSQL(scriptFactory.getDDLEstabilidadeConservacao());
		db.execSQL(scriptFactory.getDDLExtensaoRelativa());
		db.execSQL(scriptFactory.getDDLFuncaoElemento());
		db.execSQL(scriptFactory.getDDLNaturezaTransposicao());
		db.execSQL(scriptFactory.getDDLVia());
		db.execSQL(scriptFactory.getDDLViaUf());
		db.execSQL(scriptFactory.getDDLSistemaConstrutivo());
		db.execSQL(scriptFactory.getDDLTipoAdministracao());
		db.execSQL(scriptFactory.getDDLTipoEstrutura());
		db.execSQL(scriptFactory.getDDLTipoMonitoramento());
		db.execSQL(scriptFactory.getDDLTipoRegiao());
		db.execSQL(scriptFactory.getDDLTipoTracado());
		db.execSQL(scriptFactory.getDDLPnv());
		db.execSQL(scriptFactory.getDDLVersaoPnv());
		db.execSQL(scriptFactory.getDDLTipoTrem());
		db.execSQL(scriptFactory.getDDLUf());
		db.execSQL(scriptFactory.getDDLUnidade());
		db.execSQL(scriptFactory.getDDLUnidadeMedida());
		db.execSQL(scriptFactory.getDDLUsuario());
		db.execSQL(scriptFactory.getDDLElemento());
		db.execSQL(scriptFactory.getDDLDano());
		db.execSQL(scriptFactory.getDDLDeficienciaFuncional());
		db.execSQL(scriptFactory.getDDLInsuficienciaEstrutural());
		db.execSQL(scriptFactory.getDDLMensagem());
	}

	private void criarEstruturaOAE(SQLiteDatabase db) {
		TabelasOAEScriptFactory scriptFactory = new TabelasOAEScriptFactory();
		db.execSQL(scriptFactory.getDDLOae());
		db.execSQL(scriptFactory.getDDLOaeAspectoEspecial());
		db.execSQL(scriptFactory.getDDLOaeDeficienciaFuncional());
		db.execSQL(scriptFactory.getDDLOaeElemento());
		db.execSQL(scriptFactory.getDDLRotaAlternativa());
	}
	
	private void criarEstruturaInspecao(SQLiteDatabase db) {
		TabelasInspecaoScriptFactory scriptFactory = new TabelasInspecaoScriptFactory();
		db.execSQL(scriptFactory.getDDLInspecao());
		db.execSQL(scriptFactory.getDDLInspecaoElementos());
		db.execSQL(scriptFactory.getDDLInspecaoDanos());
		db.execSQL(scriptFactory.getDDLInspecaoInsuficienciasEstruturais());
	}

	/**
	 * Shows a long Toast with the old and new version numbers; no SQL runs here, so the stored
	 * schema stays as it was.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Toast.makeText(context, "upgrade db... versão " + oldVersion + " para " + newVersion, Toast.LENGTH_LONG).show();
	}

}
