/*
 * Saves, updates, deletes and reads the damages recorded for inspected elements in the
 * TB_INSPECAO_DANO table, always through the SQLite database handed out by Transacao. Each public
 * write method gets a compiled statement from a private builder, runs it and closes it in a
 * finally block, so the statement is released even when execution throws. A row is addressed by
 * two keys: the mobile key _co_inspecao_dano_mobile, whose row ID the insert writes back to the
 * object, and the web key co_inspecao_dano, which may be absent. The finders join the damage type,
 * its unit of measure and its relative extent, and mapear turns each joined row into a
 * DanoElemento object graph.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Dano;
import br.gov.tordetra.sunce.dnit.sgo.domain.DanoElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.ExtensaoRelativa;
import br.gov.tordetra.sunce.dnit.sgo.domain.UnidadeMedida;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DanoElementoDAO extends BaseDAO {

	/**
	 * The row ID returned by executeInsert is stored as the mobile code, which alterar and
	 * findByCodigoMobile later use to address this same row.
	 */
	public void incluir(DanoElemento danoElemento) {
		SQLiteStatement stmt = this.getStatementIncluir(danoElemento);
		try {
			long id = stmt.executeInsert();
			danoElemento.setCodigoMobile(id);
		} finally {
			stmt.close();
		}
	}

	/**
	 * The object must already carry its mobile code, from incluir or from a finder, because that
	 * code is the only thing the WHERE clause matches.
	 */
	public void alterar(DanoElemento danoElemento) {
		SQLiteStatement stmt = this.getStatementAlterar(danoElemento);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Removes the element's damages except those whose web code is in the list; with an empty list
	 * every damage of the element is deleted.
	 */
	public void excluirByCodigosWeb(ElementoInspecionado elementoInspecionado, List<Long> listaIDsNaoExcluir) {
		SQLiteStatement stmt = this.getStatementExcluirByCodigoWeb(elementoInspecionado, listaIDsNaoExcluir);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	public void excluirByCodigosMobile(List<Long> codigosMobile) {
		SQLiteStatement stmt = this.getStatementExcluirByCodigosMobile(codigosMobile);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Removes every damage belonging to any of the given elements, matched through each element's
	 * mobile code.
	 */
	public void excluirByElementosInspecionados(List<ElementoInspecionado> elementosInspecionados) {
		SQLiteStatement stmt = this.getStatementExcluirByElementosInspecionados(elementosInspecionados);
		try {
			stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * The six placeholders follow the column order; Dano, ElementoInspecionado and
	 * ExtensaoRelativa must be set because their getters are called directly.
	 */
	private SQLiteStatement getStatementIncluir(DanoElemento danoElemento) {

		SQLiteDatabase db = Transacao.getDatabase();

		StringBuilder script = new StringBuilder();
		script.append("INSERT INTO ").append("TB_INSPECAO_DANO").append(" (");
		script.append("co_inspecao_dano, ");
		script.append("co_inspecao_elemento, ");
		script.append("co_dano, ");
		script.append("de_localizacao, ");
		script.append("co_extensao_relativa, ");
		script.append("nu_quantidade ");
		script.append(") ");
		script.append("values (?, ?, ?, ?, ?, ?)");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		// The element's mobile code, not its web code, is what links the damage, so the element
		// has to be saved locally before its damages.
		this.bindLong(stmt, 1, danoElemento.getCodigoWeb());
		this.bindLong(stmt, 2, danoElemento.getElementoInspecionado().getCodigoMobile());
		this.bindLong(stmt, 3, danoElemento.getDano().getCodigo());
		this.bindString(stmt, 4, danoElemento.getLocalizacao());
		this.bindLong(stmt, 5, danoElemento.getExtensaoRelativa().getId());
		this.bindDouble(stmt, 6, danoElemento.getQuantidade());

		return stmt;
	}

	private SQLiteStatement getStatementAlterar(DanoElemento danoElemento) {

		SQLiteDatabase db = Transacao.getDatabase();

		StringBuilder script = new StringBuilder();
		script.append("UPDATE ").append("TB_INSPECAO_DANO").append(" ");
		script.append("SET ");
		script.append("co_dano = ?, de_localizacao = ?, co_extensao_relativa = ?, nu_quantidade = ?");
		// The web code is written only when present, so an update never replaces an existing web
		// code; the placeholder count stays at five either way, keeping the mobile code at index
		// 5. Example: web code 42 yields "..., nu_quantidade = ?, co_inspecao_dano = 42 WHERE
		// _co_inspecao_dano_mobile = ?".
		if (danoElemento.getCodigoWeb() != null) {
			script.append(", co_inspecao_dano = ").append(danoElemento.getCodigoWeb());
		}
		script.append(" WHERE _co_inspecao_dano_mobile = ?");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		this.bindLong(stmt, 1, danoElemento.getDano().getCodigo());
		this.bindString(stmt, 2, danoElemento.getLocalizacao());
		this.bindLong(stmt, 3, danoElemento.getExtensaoRelativa().getId());
		this.bindDouble(stmt, 4, danoElemento.getQuantidade());
		this.bindLong(stmt, 5, danoElemento.getCodigoMobile());

		return stmt;
	}

	private SQLiteStatement getStatementExcluirByCodigoWeb(ElementoInspecionado elementoInspecionado, List<Long> listaIDsNaoExcluir) {

		SQLiteDatabase db = Transacao.getDatabase();
		// The joined text is built even for an empty list but is only put into the SQL when the
		// list has items.
		String ids = StringUtil.listToString(listaIDsNaoExcluir);

		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_INSPECAO_DANO");
		script.append(" WHERE ");
		script.append("co_inspecao_elemento = ? ");
		// With a list of 7 and 9, the element's rows with web code 7 or 9 survive and all others
		// go, including rows never synced, whose web code is null; the explicit null test is
		// needed because NOT IN on a null value gives null rather than true.
		if (!CollectionUtil.isEmpty(listaIDsNaoExcluir)) {
			script.append("AND (co_inspecao_dano is null OR co_inspecao_dano NOT IN (");
			script.append(ids).append("))");
		}

		SQLiteStatement stmt = db.compileStatement(script.toString());

		this.bindLong(stmt, 1, elementoInspecionado.getCodigoMobile());

		return stmt;
	}

	private SQLiteStatement getStatementExcluirByCodigosMobile(List<Long> codigosMobile) {

		SQLiteDatabase db = Transacao.getDatabase();
		String ids = StringUtil.listToString(codigosMobile);

		// No parameters are bound here; the codes are placed directly in the statement text.
		String dml = "DELETE FROM TB_INSPECAO_DANO WHERE _co_inspecao_dano_mobile IN (" + ids + ")";

		SQLiteStatement stmt = db.compileStatement(dml);

		return stmt;
	}

	private SQLiteStatement getStatementExcluirByElementosInspecionados(List<ElementoInspecionado> elementosInspecionados) {

		SQLiteDatabase db = Transacao.getDatabase();

		// Collects the elements' mobile codes, the same values incluir stores in
		// co_inspecao_elemento.
		List<Long> ids = new ArrayList<Long>();

		for (ElementoInspecionado elementoInspecionado : elementosInspecionados) {
			ids.add(elementoInspecionado.getCodigoMobile());
		}

		StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_INSPECAO_DANO");
		script.append(" WHERE ");
		script.append("co_inspecao_elemento IN ");
		script.append("(");
		script.append(StringUtil.listToString(ids));
		script.append(")");

		SQLiteStatement stmt = db.compileStatement(script.toString());

		return stmt;
	}

	/**
	 * Returns null when nothing matches and maps only the first row; because of the inner joins a
	 * damage whose type, unit or extent has no matching row is not returned.
	 */
	public DanoElemento findByCodigoMobile(Long codigoMobile) {

		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT *");
			sql.append("  FROM ").append("TB_INSPECAO_DANO").append(" de ");
			sql.append(" INNER JOIN ").append("TB_DANO").append(" d ");
			sql.append("    ON de.co_dano = d._co_dano ");
			sql.append(" INNER JOIN ").append("TB_UNID_MEDIDA").append(" um ");
			sql.append("    ON d.co_unid_medida = um._co_unid_medida ");
			sql.append(" INNER JOIN ").append("TB_EXTENSAO_RELATIVA").append(" er ");
			sql.append("    ON de.co_extensao_relativa = er._co_extensao_relativa");
			sql.append(" WHERE ");
			sql.append("_co_inspecao_dano_mobile = ?");

			// The code is passed as a string argument, so it must not be null.
			cursor = db.rawQuery(sql.toString(), new String[] { codigoMobile.toString() });

			if (cursor.moveToNext()) {
				return this.mapear(cursor);
			}

			return null;
		} finally {
			this.closeCursor(cursor);
		}
	}

	/**
	 * Same join and mapping as findByCodigoMobile, but keyed on the web code; returns null when no
	 * row matches.
	 */
	public DanoElemento findByCodigoWeb(Long codigoWeb) {

		Cursor cursor = null;
		try {
			SQLiteDatabase db = Transacao.getDatabase();

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT *");
			sql.append("  FROM ").append("TB_INSPECAO_DANO").append(" de ");
			sql.append(" INNER JOIN ").append("TB_DANO").append(" d ");
			sql.append("    ON de.co_dano = d._co_dano ");
			sql.append(" INNER JOIN ").append("TB_UNID_MEDIDA").append(" um ");
			sql.append("    ON d.co_unid_medida = um._co_unid_medida ");
			sql.append(" INNER JOIN ").append("TB_EXTENSAO_RELATIVA").append(" er ");
			sql.append("    ON de.co_extensao_relativa = er._co_extensao_relativa");
			sql.append(" WHERE ");
			sql.append("co_inspecao_dano = ?");

			cursor = db.rawQuery(sql.toString(), new String[] { codigoWeb.toString() });

			if (cursor.moveToNext()) {
				return this.mapear(cursor);
			}

			return null;
		} finally {
			this.closeCursor(cursor);
		}
	}

	/**
	 * Returns an empty list, never null, when the element has no damages; there is no ORDER BY, so
	 * row order is whatever SQLite yields.
	 */
	public List<DanoElemento> findByElementoInspecionado(Long codigoElemento) {

		Cursor cursor = null;
		List<DanoElemento> danosElementos = new ArrayList<DanoElemento>();

		try {
			SQLiteDatabase db = Transacao.getDatabase();

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT *");
			sql.append("  FROM ").append("TB_INSPECAO_DANO").append(" de ");
			sql.append(" INNER JOIN ").append("TB_DANO").append(" d ");
			sql.append("    ON de.co_dano = d._co_dano ");
			sql.append(" INNER JOIN ").append("TB_UNID_MEDIDA").append(" um ");
			sql.append("    ON d.co_unid_medida = um._co_unid_medida ");
			sql.append(" INNER JOIN ").append("TB_EXTENSAO_RELATIVA").append(" er ");
			sql.append("    ON de.co_extensao_relativa = er._co_extensao_relativa");
			sql.append(" WHERE de.co_inspecao_elemento = ?");

			cursor = db.rawQuery(sql.toString(), new String[] { codigoElemento.toString() });

			while (cursor.moveToNext()) {
				danosElementos.add(this.mapear(cursor));
			}

		} finally {
			this.closeCursor(cursor);
		}

		return danosElementos;
	}

	/**
	 * Reads the joined row by column name and builds a fresh Dano with its UnidadeMedida, an
	 * ElementoInspecionado holding only its mobile code, and an ExtensaoRelativa with id and
	 * description.
	 */
	private DanoElemento mapear(Cursor cursor) {

		// Dados do dano elemento.
		Long codigoMobile = this.getLong(cursor, "_co_inspecao_dano_mobile");
		Long codigoWeb = this.getLong(cursor, "co_inspecao_dano");
		Long idElementoInspecionado = this.getLong(cursor, "co_inspecao_elemento");
		Long idDano = this.getLong(cursor, "co_dano");
		Integer numeroDano = this.getInteger(cursor, "nu_dano");
		String descricaoDano = this.getString(cursor, "de_dano");
		String siglaMedida = this.getString(cursor, "sg_unid_medida");
		String descricaoMedida = this.getString(cursor, "de_unid_medida");
		String localizacao = this.getString(cursor, "de_localizacao");
		Long idExtensao = this.getLong(cursor, "co_extensao_relativa");
		String descricaoExtensao = this.getString(cursor, "de_extensao_relativa");
		Double quantidade = this.getDouble(cursor, "nu_quantidade");

		DanoElemento danoElemento = new DanoElemento();
		danoElemento.setCodigoMobile(codigoMobile);
		danoElemento.setCodigoWeb(codigoWeb);

		Dano dano = new Dano();
		dano.setCodigo(idDano);
		dano.setNumero(numeroDano);
		dano.setDescricao(descricaoDano);
		dano.setUnidadeMedida(new UnidadeMedida(siglaMedida, descricaoMedida));
		danoElemento.setDano(dano);

		ElementoInspecionado elementoInspecionado = new ElementoInspecionado();
		elementoInspecionado.setCodigoMobile(idElementoInspecionado);
		danoElemento.setElementoInspecionado(elementoInspecionado);

		ExtensaoRelativa extensaoRelativa = new ExtensaoRelativa();
		extensaoRelativa.setId(idExtensao);
		extensaoRelativa.setDescricao(descricaoExtensao);
		danoElemento.setExtensaoRelativa(extensaoRelativa);

		danoElemento.setLocalizacao(localizacao);
		danoElemento.setQuantidade(quantidade);

		return danoElemento;
	}

}
