/*
 * Stores and reads the links between an inspected element and a structural insufficiency in
 * TB_INSPECAO_INSUF_ESTRUTURAL, on the database handed out by Transacao. Each write builds SQL
 * text, compiles it into an SQLiteStatement, binds values, runs it and closes the statement. The
 * three finders join the link table with TB_INSUFICIENCIA_ESTRUTURAL and TB_CAUSA_PROVAVEL, so
 * that mapear can fill the nested insufficiency and probable-cause objects from one row. A row has
 * two keys: _co_inspecao_insuf_estrutural_mobile, which comes from the local insert, and
 * co_inspecao_insuf_estrutural, the web code, which may be null.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.CausaProvavel;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaEstrutural;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InsuficienciaElementoDAO
	extends BaseDAO {
	
	
	/**
	 * Inserts the row and writes the rowid that executeInsert returns (-1 on failure) back into
	 * the object as its mobile code. alterar and findByCodigoMobile later address the row by that
	 * code. The finally block closes the statement even when the insert throws.
	 */
	public void incluir(InsuficienciaElemento insuficienciaElemento) {
		
		SQLiteStatement stmt = this.getStatementIncluir(insuficienciaElemento); 
		try {
			long id = stmt.executeInsert();
			insuficienciaElemento.setCodigoMobile(id);
		} finally {
			stmt.close();
		}
	}
	
	/**
	 * Rewrites the insufficiency, comment, cause and (when present) web code of the row whose
	 * mobile code matches. The owning element is never changed.
	 */
	public void alterar(InsuficienciaElemento insuficienciaElemento) {
		
		SQLiteStatement stmt = this.getStatementAlterar(insuficienciaElemento); 
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}
	
	/**
	 * Deletes the element's links except those whose web code is in listaIDsNaoExcluir. Links that
	 * have no web code are deleted as well. When the list is empty the filter is dropped and every
	 * link of the element is removed.
	 */
	public void excluirByCodigosWeb(ElementoInspecionado elementoInspecionado, List<Long> listaIDsNaoExcluir) {
		SQLiteStatement stmt = this.getStatementExcluirByCodigoWeb(elementoInspecionado, listaIDsNaoExcluir);
		
		stmt.executeUpdateDelete();
		stmt.close();
	}
	
	/**
	 * Deletes the links whose mobile codes are in the given list.
	 */
	public void excluirByCodigosMobile(List<Long> codigosInsuficienciasExcluidas) {
		
		SQLiteStatement stmt = this.getStatementExcluirByCodigosMobile(codigosInsuficienciasExcluidas);
		
		stmt.executeUpdateDelete();
		stmt.close();
	}

	/**
	 * Removes every link that belongs to any of the given elements, matched by each element's
	 * mobile code.
	 */
	public void excluirByElementosInspecionados(List<ElementoInspecionado> elementosInspecionados) {
		
		SQLiteStatement stmt = this.getStatementExcluirByElementosInspecionados(elementosInspecionados);
	
		stmt.executeUpdateDelete();
		stmt.close();
	}

	/**
	 * The column order matches bind indexes 1 to 5: web code, the owning element's mobile code,
	 * insufficiency code, comment and cause code. The mobile key is not in the column list, and
	 * incluir takes it from the returned rowid. The element, insufficiency and cause must be
	 * non-null, because each is dereferenced here.
	 */
	private SQLiteStatement getStatementIncluir(InsuficienciaElemento insuficienciaElemento) {
		
		SQLiteDatabase db = Transacao.getDatabase();
		
		StringBuilder script = new StringBuilder();
		script.append("INSERT INTO ").append("TB_INSPECAO_INSUF_ESTRUTURAL").append(" (");
		script.append("co_inspecao_insuf_estrutural, ");
		script.append("co_inspecao_elemento, ");
		script.append("co_insuficiencia_estrutural, ");
		script.append("de_comentario, ");
		script.append("co_causa_provavel ");
		script.append(") ");
		script.append("values (?, ?, ?, ?, ?)");
		
		SQLiteStatement stmt = db.compileStatement(script.toString());
		
		bindLong(stmt, 1, insuficienciaElemento.getCodigoWeb());
		bindLong(stmt, 2, insuficienciaElemento.getElementoInspecionado().getCodigoMobile());
		bindLong(stmt, 3, insuficienciaElemento.getInsuficienciaEstrutural().getCodigo());
		bindString(stmt, 4, insuficienciaElemento.getComentario());
		bindLong(stmt, 5, insuficienciaElemento.getCausaProvavel().getCodigo());
		
		return stmt;
	}
	
	private SQLiteStatement getStatementAlterar(InsuficienciaElemento insuficienciaElemento) {
		
		SQLiteDatabase db = Transacao.getDatabase();
		
		StringBuilder script = new StringBuilder();
		script.append("UPDATE ").append("TB_INSPECAO_INSUF_ESTRUTURAL").append(" ");
		script.append("SET ");
		script.append("co_insuficiencia_estrutural = ?, de_comentario = ?, co_causa_provavel = ?");
		
		// The web code is added as literal SQL text only when it is set, so a null web code leaves
		// the stored one untouched instead of clearing it. The mobile-code placeholder therefore
		// stays at index 4 in both cases. For example, web code 55 adds ",
		// co_inspecao_insuf_estrutural = 55" before the WHERE.
		if(insuficienciaElemento.getCodigoWeb() != null) {
			script.append(", co_inspecao_insuf_estrutural = ").append(insuficienciaElemento.getCodigoWeb());
		}
		
		script.append(" WHERE _co_inspecao_insuf_estrutural_mobile  = ?");
		
		SQLiteStatement stmt = db.compileStatement(script.toString());
		
		bindLong(stmt, 1, insuficienciaElemento.getInsuficienciaEstrutural().getCodigo());
		bindString(stmt, 2, insuficienciaElemento.getComentario());
		bindLong(stmt, 3, insuficienciaElemento.getCausaProvavel().getCodigo());
		
		bindLong(stmt, 4, insuficienciaElemento.getCodigoMobile());
		
		return stmt;
	}

	/**
	 * Only the element's mobile code is bound as a parameter. The kept web codes are joined by
	 * StringUtil.listToString and inlined into the SQL text.
	 */
	private SQLiteStatement getStatementExcluirByCodigoWeb(ElementoInspecionado elementoInspecionado
			, List<Long> listaIDsNaoExcluir) {
		
		SQLiteDatabase db = Transacao.getDatabase();
		
		String ids = StringUtil.listToString(listaIDsNaoExcluir);
		
		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_INSPECAO_INSUF_ESTRUTURAL");
		script.append(" WHERE ");
		script.append("co_inspecao_elemento = ? ");
		
		if(!CollectionUtil.isEmpty(listaIDsNaoExcluir)){
			// The "is null" test is needed because NOT IN against a null column yields null rather
			// than true. Without it, rows that were never synced would survive the delete.
			script.append("AND (co_inspecao_insuf_estrutural is null OR co_inspecao_insuf_estrutural NOT IN (");
			script.append(ids).append("))");
		}
		
		SQLiteStatement stmt = db.compileStatement(script.toString());
		
		bindLong(stmt, 1, elementoInspecionado.getCodigoMobile());
		
		return stmt;
	}
	
	/**
	 * The mobile codes are inlined into the IN list, and no parameter is bound. The list is not
	 * checked for emptiness here.
	 */
	private SQLiteStatement getStatementExcluirByCodigosMobile(List<Long> codigosMobile) {
		
		SQLiteDatabase db = Transacao.getDatabase();
		
		String ids = StringUtil.listToString(codigosMobile);
		
		String dml = "DELETE FROM TB_INSPECAO_INSUF_ESTRUTURAL WHERE _co_inspecao_insuf_estrutural_mobile IN (" + ids + ")";
		SQLiteStatement stmt = db.compileStatement(dml);
		
		return stmt;
	}

	/**
	 * Collects each element's mobile code and inlines them into the IN list, so no parameter is
	 * bound.
	 */
	private SQLiteStatement getStatementExcluirByElementosInspecionados(
			List<ElementoInspecionado> elementosInspecionados) {
		
		SQLiteDatabase db = Transacao.getDatabase();
		
		List<Long> ids = new ArrayList<Long>();
		for (ElementoInspecionado elementoInspecionado : elementosInspecionados) {
			ids.add(elementoInspecionado.getCodigoMobile());
		}
		
		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_INSPECAO_INSUF_ESTRUTURAL");
		script.append(" WHERE ");
		script.append("co_inspecao_elemento").append(" IN ");
		script.append("(");
		script.append(StringUtil.listToString(ids));
		script.append(")");
		
		SQLiteStatement stmt = db.compileStatement(script.toString());
		
		return stmt;
	}
	

	/**
	 * Maps only the first joined row and returns null when nothing matches. Because the joins are
	 * inner joins, a link whose insufficiency or cause has no matching lookup row is not found.
	 * codigoMobile must be non-null because toString is called on it. The cursor is closed in
	 * finally, on the early null return too.
	 */
	public InsuficienciaElemento findByCodigoMobile(Long codigoMobile) {
		
		Cursor cursor = null;
		
		try {
			
			SQLiteDatabase db = Transacao.getDatabase();
			
			StringBuilder sql = new StringBuilder()
					.append("SELECT * ")
					.append(" FROM ").append("TB_INSPECAO_INSUF_ESTRUTURAL").append(" ie ")
					.append(" INNER JOIN ").append("TB_INSUFICIENCIA_ESTRUTURAL").append(" ies ")
					.append("    ON ie.co_insuficiencia_estrutural = ies._co_insuficiencia_estrutural ")
					.append(" INNER JOIN ").append("TB_CAUSA_PROVAVEL").append(" de ")
					.append("    ON ie.co_causa_provavel = de._co_causa_provavel")
					.append(" WHERE ").append("_co_inspecao_insuf_estrutural_mobile = ?");
			
			cursor = db.rawQuery(sql.toString(), new String[]{codigoMobile.toString()});
			
			if (!cursor.moveToNext()){
				return null;
			}
			
			return this.mapear(cursor);

			
		} finally {
			this.closeCursor(cursor);
		}
	}
	
	/**
	 * Works like findByCodigoMobile but is keyed on the web code. If several links share that
	 * code, only the first row the cursor yields is mapped.
	 */
	public InsuficienciaElemento findByCodigoWeb(Long codigoWeb) {
		
		Cursor cursor = null;
		
		try {
			
			SQLiteDatabase db = Transacao.getDatabase();
			
			StringBuilder sql = new StringBuilder()
					.append("SELECT * ")
					.append(" FROM ").append("TB_INSPECAO_INSUF_ESTRUTURAL").append(" ie ")
					.append(" INNER JOIN ").append("TB_INSUFICIENCIA_ESTRUTURAL").append(" ies ")
					.append("    ON ie.co_insuficiencia_estrutural = ies._co_insuficiencia_estrutural ")
					.append(" INNER JOIN ").append("TB_CAUSA_PROVAVEL").append(" de ")
					.append("    ON ie.co_causa_provavel = de._co_causa_provavel")
					.append(" WHERE ").append("co_inspecao_insuf_estrutural = ?");
			
			cursor = db.rawQuery(sql.toString(), new String[]{codigoWeb.toString()});
			
			if (!cursor.moveToNext()){
				return null;
			}
			
			return this.mapear(cursor);

			
		} finally {
			this.closeCursor(cursor);
		}
	}

	/**
	 * Maps every joined row of the element and returns an empty list when there is none, never
	 * null. Inner-join rules as in findByCodigoMobile apply.
	 */
	public List<InsuficienciaElemento> findByElementoInspecionado(Long codigoElemento){
		Cursor cursor = null;
		
		List<InsuficienciaElemento> insuficiencias = new ArrayList<InsuficienciaElemento>();
		try {
			
			SQLiteDatabase db = Transacao.getDatabase();
			
			String sql = new StringBuilder()
					.append("SELECT *")
					.append("  FROM ").append("TB_INSPECAO_INSUF_ESTRUTURAL").append(" ie ")
					.append(" INNER JOIN ").append("TB_INSUFICIENCIA_ESTRUTURAL").append(" ies ")
					.append("    ON ie.co_insuficiencia_estrutural = ies._co_insuficiencia_estrutural ")
					.append(" INNER JOIN ").append("TB_CAUSA_PROVAVEL").append(" de ")
					.append("    ON ie.co_causa_provavel = de._co_causa_provavel")
					.append(" WHERE ie.co_inspecao_elemento = ?")
					.toString();
			
			cursor = db.rawQuery(sql, new String[]{codigoElemento.toString()});
			
			while(cursor.moveToNext()) {
				insuficiencias.add(this.mapear(cursor));
			}
			
		} finally {
			this.closeCursor(cursor);
		}
		
		return insuficiencias;
	}

	/**
	 * Reads columns by name from the SELECT * join. The keys and comment come from the link table,
	 * the number and description from TB_INSUFICIENCIA_ESTRUTURAL, and the cause description from
	 * TB_CAUSA_PROVAVEL. The nested ElementoInspecionado carries only its mobile code.
	 */
	private InsuficienciaElemento mapear(Cursor cursor) {
		
		Long codigoMobile = this.getLong(cursor, "_co_inspecao_insuf_estrutural_mobile");
		Long codigoWeb = this.getLong(cursor, "co_inspecao_insuf_estrutural");
		
		Long idElementoInspecionado = this.getLong(cursor, "co_inspecao_elemento");
		Long idInsuficiencia = this.getLong(cursor, "co_insuficiencia_estrutural");
		Integer numeroInsuficiencia = this.getInteger(cursor, "nu_insuficiencia_estrutural");
		String descricaoInsuficiencia = this.getString(cursor, "de_insuficiencia_estrutural");
		
		// Unlike the other columns, the cause code is read straight through Cursor.getLong rather
		// than the inherited getLong helper.
		Long idCausa = cursor.getLong(cursor.getColumnIndex("co_causa_provavel"));
		String descricaoCausa = this.getString(cursor, "de_causa_provavel");

		String comentario = this.getString(cursor, "de_comentario");
		
		InsuficienciaElemento insuficienciaElemento = new InsuficienciaElemento();
		insuficienciaElemento.setCodigoMobile(codigoMobile);
		insuficienciaElemento.setCodigoWeb(codigoWeb);
		
		ElementoInspecionado elementoInspecionado = new ElementoInspecionado();
		elementoInspecionado.setCodigoMobile(idElementoInspecionado);
		insuficienciaElemento.setElementoInspecionado(elementoInspecionado);
		
		InsuficienciaEstrutural insuficienciaEstrutural = new InsuficienciaEstrutural();
		insuficienciaEstrutural.setCodigo(idInsuficiencia);
		insuficienciaEstrutural.setNumero(numeroInsuficiencia);
		insuficienciaEstrutural.setDescricao(descricaoInsuficiencia);
		insuficienciaElemento.setInsuficienciaEstrutural(insuficienciaEstrutural);
		
		CausaProvavel causaProvavel = new CausaProvavel();
		causaProvavel.setCodigo(idCausa);
		causaProvavel.setDescricao(descricaoCausa);
		insuficienciaElemento.setCausaProvavel(causaProvavel);
		
		insuficienciaElemento.setComentario(comentario);
		
		return insuficienciaElemento;
	}

}
