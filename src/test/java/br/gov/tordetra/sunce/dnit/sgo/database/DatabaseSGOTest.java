package br.gov.tordetra.sunce.dnit.sgo.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.AppHost;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The database the app opens after SGOMobile.onCreate holds every table of the three script
 * factories (onCreate swallows DDL errors, so a broken statement only shows as a missing table)
 * and enforces foreign keys.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseSGOTest {

	/**
	 * The tables the app must create, grouped by the factory that scripts them; a table added to a
	 * factory but not listed here also fails the comparison.
	 */
	private static final String[] TABELAS = {
		// TabelasBasicasScriptFactory
		"TB_CARGA", "TB_EMPRESA", "TB_ASPECTO_ESPECIAL", "TB_CAUSA_PROVAVEL", "TB_MUNICIPIO",
		"TB_COND_ESTABILIDADE_CONSERVACAO", "TB_EXTENSAO_RELATIVA", "TB_FUNCAO_ELEMENTO",
		"TB_NATUREZA_TRANSPOSICAO", "TB_VIA", "TB_VIA_UF", "TB_SISTEMA_CONSTRUTIVO", "TB_TIPO_ADMINISTRACAO",
		"TB_TIPO_ESTRUTURA", "TB_TIPO_MONITORAMENTO", "TB_TIPO_REGIAO", "TB_TIPO_TRACADO", "TB_PNV",
		"TB_PNV_VERSAO", "TB_TIPO_TREM", "TB_UF", "TB_UNIDADE", "TB_UNID_MEDIDA", "TB_USUARIO", "TB_ELEMENTO",
		"TB_DANO", "TB_DEFICIENCIA_FUNCIONAL", "TB_INSUFICIENCIA_ESTRUTURAL", "TB_MENSAGEM",
		// TabelasOAEScriptFactory
		"TB_OAE", "TB_OAE_ASPECTO_ESPECIAL", "TB_OAE_DEFICIENCIA_FUNCIONAL", "TB_OAE_ELEMENTO",
		"TB_ROTA_ALTERNATIVA",
		// TabelasInspecaoScriptFactory
		"TB_INSPECAO", "TB_INSPECAO_ELEMENTO", "TB_INSPECAO_DANO", "TB_INSPECAO_INSUF_ESTRUTURAL"
	};

	@Test
	public void criaTodasAsTabelasComChavesEstrangeirasAtivas() {
		AppHost.iniciar();
		SQLiteDatabase db = Transacao.openDatabase();
		try {
			Set<String> criadas = new TreeSet<String>();
			// android_metadata is created by Android and sqlite_sequence by SQLite for
			// AUTOINCREMENT tables, not by the app's scripts, so both are left out.
			Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
					+ " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
			try {
				while (cursor.moveToNext()) {
					criadas.add(cursor.getString(0));
				}
			} finally {
				cursor.close();
			}
			assertEquals(new TreeSet<String>(Arrays.asList(TABELAS)), criadas);
			assertEquals(1L, DatabaseUtils.longForQuery(db, "PRAGMA foreign_keys", null));
		} finally {
			Transacao.closeDataBase();
		}
	}
}
