/*
 * Persists messages in TB_MENSAGEM, each tied either to a work through co_oae (the Obra's mobile
 * code) or to an inspection through co_inspecao (the Inspecao's code). Writes compile an
 * SQLiteStatement from built SQL, bind values, execute and close it. Reads go through query or
 * rawQuery and share mapear. dt_mensagem holds the date as epoch milliseconds, and
 * st_fluxo_integracao holds the integration-flow code. The in-edit lookup treats a null or 0 code
 * as a local message still being edited.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumSituacaoFluxoIntegracao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MensagemDAO
	extends BaseDAO {

	/**
	 * Passes a null Inspecao, so only the work's code comes from an object. The new rowid becomes
	 * the message's mobile code.
	 */
	public void incluir(Obra obra, Mensagem mensagem) {

		SQLiteStatement stmt = this.getStatementIncluir(obra, null, mensagem);
		long id = stmt.executeInsert();
		stmt.close();
		mensagem.setCodigoMobile(id);

	}

	/**
	 * Mirrors the work variant, passing a null Obra so that only the inspection code comes from an
	 * object.
	 */
	public void incluir(Inspecao inspecao, Mensagem mensagem) {

		SQLiteStatement stmt = this.getStatementIncluir(null, inspecao, mensagem);
		long id = stmt.executeInsert();
		stmt.close();
		mensagem.setCodigoMobile(id);

	}

	public void alterar(Mensagem mensagem) {

		SQLiteStatement stmt = this.getStatementAlterar(mensagem);
		stmt.executeUpdateDelete();
		stmt.close();

	}

	/**
	 * Deletes one message by its mobile code. This method fetches the database itself and hands it
	 * to the statement builder.
	 */
	public void excluir(Mensagem mensagem) {

		SQLiteDatabase db = Transacao.getDatabase();
		SQLiteStatement stmt = this.getStatementExcluir(db, mensagem);

		stmt.executeUpdateDelete();
		stmt.close();

	}

	/**
	 * Removes every message of the work, matched by the work's mobile code, the same value incluir
	 * stores in co_oae.
	 */
	public void excluirByObra(Obra obra) {
		SQLiteStatement stmt = this.getStatementExcluir("co_oae", obra.getCodigoMobile());
		stmt.executeUpdateDelete();
		stmt.close();
	}

	/**
	 * Matches on the inspection's code, not a mobile code, the same value incluir stores in
	 * co_inspecao.
	 */
	public void excluirByInspecao(Inspecao inspecao) {
		SQLiteStatement stmt = this.getStatementExcluir("co_inspecao", inspecao.getCodigo());
		stmt.executeUpdateDelete();
		stmt.close();
	}

	private SQLiteStatement getStatementIncluir(Obra obra, Inspecao inspecao, Mensagem mensagem) {

		SQLiteDatabase db = Transacao.getDatabase();

		StringBuilder script = new StringBuilder();
		script.append("INSERT INTO ").append("TB_MENSAGEM").append(" (");
		script.append("co_mensagem, ");
		script.append("co_oae, ");
		script.append("co_inspecao, ");
		script.append("de_mensagem, ");
		script.append("no_responsavel, ");
		script.append("dt_mensagem, ");
		script.append("st_fluxo_integracao");
		script.append(") ");
		script.append("values (?, ?, ?, ?, ?, ?, ?)");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		// The bind indexes follow the column list: web code, work, inspection, text, responsible
		// person, date in milliseconds and flow-state code.
		bindLong(stmt, 1, mensagem.getCodigoWeb());

		bindLong(stmt, 2, obra != null ? obra.getCodigoMobile() : null);
		bindLong(stmt, 3, inspecao != null ? inspecao.getCodigo() : null);
		bindString(stmt, 4, mensagem.getMensagem());
		bindString(stmt, 5, mensagem.getNomeResponsavel());
		bindLong(stmt, 6, mensagem.getData() == null ? null : mensagem.getData().getTime());
		bindInteger(stmt, 7, mensagem.getSituacao() != null ? mensagem.getSituacao().getCodigo() : null);

		return stmt;
	}

	private SQLiteStatement getStatementAlterar(Mensagem mensagem) {

		SQLiteDatabase db = Transacao.getDatabase();

		StringBuilder script = new StringBuilder();
		script.append("UPDATE ").append("TB_MENSAGEM").append(" ");
		script.append("SET ");
		script.append("de_mensagem = ?, ");
		script.append("no_responsavel = ?, ");
		script.append("dt_mensagem = ?, ");
		script.append("st_fluxo_integracao = ?");

		// As in the insufficiency update, the web code is inlined only when it is set, so a null
		// never clears it and the mobile-code placeholder stays at index 5.
		if(mensagem.getCodigoWeb() != null) {
			script.append(", co_mensagem = ").append(mensagem.getCodigoWeb());
		}

		script.append(" WHERE ").append("_co_mensagem_mobile").append(" = ?");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		bindString(stmt, 1, mensagem.getMensagem());
		bindString(stmt, 2, mensagem.getNomeResponsavel());
		bindLong(stmt, 3, mensagem.getData() == null ? null : mensagem.getData().getTime());
		bindInteger(stmt, 4, mensagem.getSituacao() != null ? mensagem.getSituacao().getCodigo() : null);
		bindLong(stmt, 5, mensagem.getCodigoMobile());

		return stmt;
	}

	public Mensagem findByCodigoWeb(Long codigoWeb) {

		Cursor cursor = null;

		try {

			SQLiteDatabase db = Transacao.getDatabase();
			// Uses String.valueOf, so a null code does not throw here. Returns the first match, or
			// null when there is none.
			cursor = db.query("TB_MENSAGEM", null, "co_mensagem = ?", new String[]{String.valueOf(codigoWeb)}, null, null, null);

			if(!cursor.moveToNext()){
				return null;
			}

			return this.mapear(cursor);

		} finally {
			this.closeCursor(cursor);
		}
	}
	
	public List<Mensagem> findByObra(Long codigoObra) {
		return this.findByCodigo("co_oae", codigoObra);
	}

	public List<Mensagem> findByInspecao(Long codigoInspecao) {
		return this.findByCodigo("co_inspecao", codigoInspecao);
	}

	/**
	 * colunaCodigo is concatenated into the selection, so callers pass only the fixed column
	 * names. For example, findByObra(3) queries "co_oae = ?" with the argument "3", and results
	 * come back newest first by dt_mensagem.
	 */
	private List<Mensagem> findByCodigo(String colunaCodigo, Long codigo) {

		Cursor cursor = null;

		List<Mensagem> list = new ArrayList<Mensagem>();

		try {

			SQLiteDatabase db = Transacao.getDatabase();
			cursor = db.query("TB_MENSAGEM", null, colunaCodigo.concat(" = ?"), new String[]{codigo.toString()}, null, null, "dt_mensagem desc");

			while(cursor.moveToNext()) {
				list.add(this.mapear(cursor));
			}

		} finally {
			this.closeCursor(cursor);
		}

		return list;
	}

	private Mensagem mapear(Cursor cursor) {

		Long codigoMobile = this.getLong(cursor, "_co_mensagem_mobile");
		Long codigoWeb = this.getLong(cursor, "co_mensagem");
		String conteudo_mensagem = this.getString(cursor, "de_mensagem");
		String nomeResponsavel = this.getString(cursor, "no_responsavel");
		Date data = new Date(this.getLong(cursor, "dt_mensagem"));
		Integer situacao = this.getInteger(cursor, "st_fluxo_integracao");

		Mensagem mensagem = new Mensagem();
		mensagem.setCodigoMobile(codigoMobile);
		mensagem.setCodigoWeb(codigoWeb);
		mensagem.setMensagem(conteudo_mensagem);
		mensagem.setNomeResponsavel(nomeResponsavel);
		mensagem.setData(data);
		// A null flow state maps to EnumSituacaoFluxoIntegracao.get(0), which matches the
		// null-or-0 rule of findMensagemLocalEmEdicao.
		mensagem.setSituacao(situacao != null ? EnumSituacaoFluxoIntegracao.get(situacao) : EnumSituacaoFluxoIntegracao.get(0));

		return mensagem;
	}

	private SQLiteStatement getStatementExcluir(SQLiteDatabase db, Mensagem mensagem) {

		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_MENSAGEM");
		script.append(" WHERE ");
		script.append("_co_mensagem_mobile").append(" = ?");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		bindLong(stmt, 1, mensagem.getCodigoMobile());

		return stmt;
	}

	/**
	 * The column name is inlined into the SQL, and only the code is bound.
	 */
	private SQLiteStatement getStatementExcluir(String colunaCodigo, Long codigo) {

		SQLiteDatabase db = Transacao.getDatabase();

		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_MENSAGEM");
		script.append(" WHERE ");

		script.append(colunaCodigo).append(" = ?").toString();

		SQLiteStatement stmt = db.compileStatement(script.toString());

		bindLong(stmt, 1, codigo);

		return stmt;
	}

	public Mensagem findMensagemLocalEmEdicaoByObra(Obra obra) {
		return this.findMensagemLocalEmEdicao("co_oae", obra.getCodigoMobile());
	}

	public Mensagem findMensagemLocalEmEdicaoByInspecao(Inspecao inspecao) {
		return this.findMensagemLocalEmEdicao("co_inspecao", inspecao.getCodigo());
	}

	/**
	 * Returns the first message of the work or inspection whose flow state is null or 0, or null
	 * if there is none. The query has no ORDER BY, so with several such rows SQLite decides which
	 * one comes first.
	 */
	private Mensagem findMensagemLocalEmEdicao(String colunaCodigo, Long codigo) {

		Cursor cursor = null;

		try {

			SQLiteDatabase db = Transacao.getDatabase();

			String sql = new StringBuilder()
					.append("SELECT * ")
					.append(" FROM ").append("TB_MENSAGEM")
					.append(" WHERE ").append(colunaCodigo).append(" = ?")
					.append(" AND (").append("st_fluxo_integracao").append(" is null OR ").append("st_fluxo_integracao").append(" = 0)")
					.toString();

			cursor = db.rawQuery(sql, new String[]{codigo.toString()});

			if (!cursor.moveToNext()){
				return null;
			}

			return this.mapear(cursor);

		} finally {
			this.closeCursor(cursor);
		}
	}
}
