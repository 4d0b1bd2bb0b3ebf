/*
 * Stores and reads inspection rows in TB_INSPECAO on the SQLite database returned by
 * Transacao.getDatabase(), turning rows into full Inspecao objects, light Inspecao list items or
 * RegistroEnvio summaries. Writes are split in two steps: a public getStatement method compiles
 * and binds a SQLiteStatement, and persistir or excluir runs it and closes it. Reads join the obra
 * table TB_OAE and the condition, company, PNV, via and UF lookup tables, read columns by name
 * through the inherited get helpers, and hand each cursor to closeCursor in a finally block. Both
 * registro listings share one base SELECT and attach each record's messages through the injected
 * MensagemDAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.CondicaoEstabilidadeConservacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoMonitoramento;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumTipoRegistro;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps no database handle of its own: each method fetches the database from
 * Transacao.getDatabase() when called, so the only instance state is the injected MensagemDAO.
 */
public class InspecaoDAO extends BaseDAO {

    /**
     * Filled by Guice field injection and used only by mapearRegistro; an instance created with
     * new instead of through the injector leaves it null, and both registro listings then fail on
     * their first row.
     */
    @Inject private MensagemDAO mensagemDAO;

    /**
     * Inserts or replaces the row for this inspection, then writes the resulting row id back into
     * the object, so a later persistir of the same object targets the same row.
     */
    public void persistir(Inspecao inspecao) {
        SQLiteDatabase db = Transacao.getDatabase();
        SQLiteStatement stmt = getStatementPersistir(db, inspecao);
        // On Android, executeInsert returns the row id of the inserted row, or -1 when nothing was
        // inserted, and that value becomes the inspection's codigo.
        long id = stmt.executeInsert();
        stmt.close();
        inspecao.setCodigo(id);
    }

    /**
     * Returns a compiled and bound statement that the caller must execute and close. getObra() and
     * getStatus() are dereferenced without a null check, so both must be set; every other nullable
     * field is checked before it is read.
     */
    public SQLiteStatement getStatementPersistir(final SQLiteDatabase db, final Inspecao inspecao) {
        // Typed as Long so that both branches of the ternary for index 25 are Long objects and an
        // absent date passes null instead of being unboxed.
        Long dataNula = null;
        StringBuilder script = new StringBuilder();
        // With INSERT OR REPLACE, SQLite deletes any existing row that conflicts on a unique key
        // and inserts the new one, so passing an existing _co_inspecao overwrites that inspection
        // instead of failing.
        script.append("INSERT OR REPLACE INTO ");
        script.append("TB_INSPECAO").append(" (");
        script.append("_co_inspecao").append(", ");
        script.append("co_oae").append(", ");
        script.append("co_inspecao_original").append(", ");
        script.append("co_inspecao_inspetor").append(", ");
        script.append("co_inspecao_integracao").append(", ");
        script.append("no_inspetor").append(", ");
        script.append("dt_inspecao").append(", ");
        script.append("co_condicao_estabilidade").append(", ");
        script.append("co_condicao_conservacao").append(", ");
        script.append("de_observacao").append(", ");
        script.append("dt_laudo").append(", ");
        script.append("no_consultor").append(", ");
        script.append("de_laudo").append(", ");
        script.append("dt_inicio_monitoramento").append(", ");
        script.append("dt_termino_monitoramento").append(", ");
        script.append("co_tipo_monitoramento").append(", ");
        script.append("co_executor").append(", ");
        script.append("no_executor").append(", ");
        script.append("vr_monitoramento").append(", ");
        script.append("de_objeto").append(", ");
        script.append("de_tecnicas").append(", ");
        script.append("de_relatorio").append(", ");
        script.append("st_enviado").append(", ");
        script.append("no_avaliador").append(", ");
        script.append("dt_ultima_avaliacao");
        script.append(") ");
        // There are 25 placeholders, one per column listed above and in the same order. Adding a
        // column means adding a placeholder and a bind call at the matching 1-based index.
        script.append("values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        SQLiteStatement stmt = db.compileStatement(script.toString());

        bindLong(stmt, 1, inspecao.getCodigo());
        // Stores the obra's mobile code; listarInspecoes, obter and getBaseRegistroSQL all match
        // co_oae against TB_OAE._co_oae_mobile.
        bindLong(stmt, 2, inspecao.getObra().getCodigoMobile());
        bindLong(stmt, 3, inspecao.getCodigoInspecaoOriginal());
        bindLong(stmt, 4, inspecao.getCodigoInspecaoInspetor());
        bindString(stmt, 5, inspecao.getCodigoIntegracao());
        bindString(stmt, 6, inspecao.getNomeInspetor());
        // Dates are stored as epoch milliseconds from Date.getTime(), for example 86400000 for one
        // day after the epoch, and mapear turns them back into Date objects with new Date(millis).
        bindLong(stmt, 7, inspecao.getDataInspecao() == null ? null : inspecao.getDataInspecao()
                .getTime());
        // Only the condition codes are stored; their descriptions are joined back from
        // TB_COND_ESTABILIDADE_CONSERVACAO when reading.
        bindLong(stmt, 8, inspecao.getCondicaoEstabilidade() != null ? inspecao
                .getCondicaoEstabilidade().getCodigo() : null);
        bindLong(stmt, 9, inspecao.getCondicaoConservacao() != null ? inspecao
                .getCondicaoConservacao().getCodigo() : null);
        bindString(stmt, 10, inspecao.getObservacoes());
        bindLong(stmt, 11, inspecao.getDataLaudo() == null ? null : inspecao.getDataLaudo()
                .getTime());
        bindString(stmt, 12, inspecao.getNomeConsultor());
        bindString(stmt, 13, inspecao.getLaudo());
        bindLong(stmt, 14, inspecao.getInicioMonitoramento() == null ? null : inspecao
                .getInicioMonitoramento().getTime());
        bindLong(stmt, 15, inspecao.getTerminoMonitoramento() == null ? null : inspecao
                .getTerminoMonitoramento().getTime());
        bindLong(stmt, 16, inspecao.getTipoMonitoramento() != null ? inspecao.getTipoMonitoramento().getCodigo() : null);
        // Stores the company id when an executor is set. mapear uses co_executor being null to
        // decide whether to restore the free-text executor name from index 18 or to build an
        // Empresa.
        bindLong(stmt, 17, inspecao.getExecutor() != null ? inspecao.getExecutor().getId() : null);
        bindString(stmt, 18, inspecao.getNomeExecutor());
        bindDouble(stmt, 19, inspecao.getCustoMonitoramento());
        bindString(stmt, 20, inspecao.getObjeto());
        bindString(stmt, 21, inspecao.getTecnicas());
        bindString(stmt, 22, inspecao.getRelatorio());
        // The status code later goes into the IN filters of listarRegistrosByStatus and
        // listarRegistrosParaLiberacao, and EnumStatus.valueOf turns it back into a status when
        // reading.
        bindInteger(stmt, 23, inspecao.getStatus().getCodigo());
        bindString(stmt, 24, inspecao.getNomeAvaliador());
        bindLong(stmt, 25, inspecao.getUltimaAvaliacao() != null ? Long.valueOf(inspecao.getUltimaAvaliacao().getTime()) : dataNula);

        return stmt;
    }

    /**
     * Returns the _co_inspecao of a row with the given co_inspecao_inspetor, or null when none
     * matches. With several matches, the first row of an unordered query wins.
     */
    public Long obterIdInspecaoByIdInspecaoInspetor(Long idInspecaoInspetor) {
        Cursor cursor = null;
        Long codigoRetorno = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            // String.valueOf turns a null argument into the text "null", and "= ?" never matches a
            // NULL column, so a null id returns null instead of throwing.
            cursor = db.query("TB_INSPECAO", null, "co_inspecao_inspetor" + " = ?",
                            new String[] { String.valueOf(idInspecaoInspetor) }, null, null, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                codigoRetorno = getLong(cursor, "_co_inspecao");
            }
        } finally {
            closeCursor(cursor);
        }
        return codigoRetorno;
    }

    /**
     * Same lookup keyed on co_inspecao_original. Unlike the method above, it calls toString() on
     * the argument, so a null idOriginal throws NullPointerException.
     */
    public Long obterIdInspecaoByIdOriginal(Long idOriginal) {
        Cursor cursor = null;
        Long codigoRetorno = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            cursor = db.query("TB_INSPECAO", null, "co_inspecao_original" + " = ?", new String[] { idOriginal.toString() }, null, null, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                codigoRetorno = getLong(cursor, "_co_inspecao");
            }
        } finally {
            closeCursor(cursor);
        }
        return codigoRetorno;
    }

    /**
     * Deletes the row whose _co_inspecao equals the inspection's codigo and closes the statement
     * afterwards.
     */
    public void excluir(final Inspecao inspecao) {
        SQLiteDatabase db = Transacao.getDatabase();
        SQLiteStatement stmt = getStatementExcluir(db, inspecao);
        // The affected-row count is discarded, so deleting a codigo with no row is a silent no-op.
        stmt.executeUpdateDelete();
        stmt.close();
    }

    /**
     * The caller must execute and close the returned statement; only inspecao.getCodigo() is read.
     */
    public SQLiteStatement getStatementExcluir(final SQLiteDatabase db, final Inspecao inspecao) {
        StringBuilder script = new StringBuilder();
        script.append("DELETE FROM ").append("TB_INSPECAO");
        script.append(" WHERE ");
        script.append("_co_inspecao").append(" = ?");

        SQLiteStatement stmt = db.compileStatement(script.toString());

        bindLong(stmt, 1, inspecao.getCodigo());

        return stmt;
    }

    /**
     * Lists inspections for display, ordered by inspection date, built with the light six-argument
     * Inspecao constructor, and never returns null. An obra with no inspections gives an empty
     * list.
     */
    public List<Inspecao> listarInspecoes(Long codigoMobileObra) {
        List<Inspecao> lista = new ArrayList<Inspecao>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            // inclui também as inspeções da obra sem inspetor que tem o mesmo código original
            String sql = new StringBuilder()
                    .append("SELECT i.").append("_co_inspecao")
                    .append("     , i.").append("co_inspecao_original")
                    .append("     , i.").append("no_inspetor")
                    .append("     , i.").append("dt_inspecao")
                    .append("     , i.").append("co_condicao_estabilidade")
                    .append("     , i.").append("co_condicao_conservacao")
                    .append("     , ce.").append("de_conservacao").append(" estabilidade")
                    .append("     , cc.").append("de_conservacao").append(" conservacao")
                    .append("  FROM ").append("TB_INSPECAO").append(" i ")
                    .append("  LEFT JOIN " ).append("TB_COND_ESTABILIDADE_CONSERVACAO").append(" ce ")
                        .append("    ON i." + "co_condicao_estabilidade" + " = ce." + "_co_conservacao")
                    .append("  LEFT JOIN " ).append("TB_COND_ESTABILIDADE_CONSERVACAO").append(" cc ")
                        .append("    ON i." + "co_condicao_conservacao" + " = cc." + "_co_conservacao")
                    .append(" WHERE ")
                    .append("   (")
                    .append("\t\ti.").append("co_oae").append(" = ?")
                    .append(" OR")
                    .append(" \t\ti.").append("co_oae").append(" = ")
                    .append("\t\t(")
                    .append("\t\t\tSELECT _co_oae_mobile ")
                    .append("\t\t\tFROM ").append("TB_OAE")
                    .append("\t\t\tWHERE ").append("co_oae_inspetor").append(" is null").append(" and ").append("co_oae_original").append(" = ")
                    .append("\t\t\t\t(")
                    .append("\t\t\t\t\tSELECT ").append("co_oae_original").append(" ")
                    .append("\t\t\t\t\tFROM ").append("TB_OAE")
                    .append("\t\t\t\t\tWHERE _co_oae_mobile = ?")
                    .append("\t\t\t\t)")
                    .append("\t\t)")
                    .append("\t)")
                    .append(" ORDER BY i.").append("dt_inspecao")
                    .toString();
            // Both placeholders get the same mobile code. The first matches the obra directly. The
            // second finds its co_oae_original and then the obra with that original and no
            // inspector code. Example: obra 10 has original 500, and obra 3 has original 500 and a
            // null co_oae_inspetor, so inspections of obras 10 and 3 are returned. If obra 10's
            // original is NULL, the inner comparison matches nothing and only obra 10's
            // inspections are returned.
            cursor = db.rawQuery(sql, new String[] { codigoMobileObra.toString(), codigoMobileObra.toString() });
            // The count check only skips the loop; moveToNext on an empty cursor would already
            // return false.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Long codigo = getLong(cursor, "_co_inspecao");
                    Long codigoOriginal = getLong(cursor, "co_inspecao_original");
                    String nomeInspetor = getString(cursor, "no_inspetor");
                    Long dataInspecaoInMillis = getLong(cursor, "dt_inspecao");
                    Long codigoEstabilidade = getLong(cursor, "co_condicao_estabilidade");
                    Long codigoConservacao = getLong(cursor, "co_condicao_conservacao");
                    String descricaoEstabilidade = getString(cursor, "estabilidade");
                    String descricaoConservacao = getString(cursor, "conservacao");
                    // A NULL dt_inspecao stays a null Date, and SQLite sorts NULLs first in
                    // ascending order, so undated inspections lead the list.
                    Date date = dataInspecaoInMillis == null ? null : new Date(dataInspecaoInMillis);
                    CondicaoEstabilidadeConservacao condicaoEstabilidade = null;
                    CondicaoEstabilidadeConservacao condicaoConservacao = null;
                    // Condition objects are built only when a code is present; the LEFT JOIN gives
                    // a null description when the code matches no lookup row.
                    if (codigoEstabilidade != null) {
                        condicaoEstabilidade = new CondicaoEstabilidadeConservacao(codigoEstabilidade, descricaoEstabilidade);
                    }
                    if (codigoConservacao != null) {
                        condicaoConservacao = new CondicaoEstabilidadeConservacao(codigoConservacao, descricaoConservacao);
                    }

                    lista.add(new Inspecao(codigo, codigoOriginal, nomeInspetor, date, condicaoEstabilidade,
                            condicaoConservacao));
                }
            }
        } finally {
            closeCursor(cursor);
        }
        return lista;
    }

    /**
     * Loads one inspection with its obra summary, executor name and condition descriptions.
     * Returns null when no row matches, including when the inspection's co_oae matches no TB_OAE
     * row, because that table is joined with INNER JOIN.
     */
    public Inspecao obter(Long codigo) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            // The condition table is joined twice under the aliases ce and cc, so its
            // de_conservacao column is renamed to estabilidade and conservacao to tell the two
            // apart. The obra's st_enviado becomes st_enviado_oae so it does not clash with
            // i.st_enviado brought in by i.*.
            String sql = new StringBuilder()
                    .append("SELECT i.*")
                    .append("     , ce.").append("de_conservacao").append(" estabilidade")
                    .append("     , cc.").append("de_conservacao").append(" conservacao")
                    .append("     , ex.").append("no_empresa").append(" executor")
                    .append("     , o.").append("nu_identificacao")
                    .append("     , o.").append("co_oae_inspetor")
                    .append("     , o.").append("co_oae_original")
                    .append("     , o.").append("co_integracao")
                    .append("     , o.").append("nu_local_via")
                    .append("     , uf.").append("sg_uf")
                    .append("     , via.").append("sg_via")
                    .append("     , o.").append("st_enviado").append(" as st_enviado_oae")
                    .append("  FROM ").append("TB_INSPECAO").append(" i ")
                    .append(" LEFT JOIN " ).append("TB_COND_ESTABILIDADE_CONSERVACAO").append(" ce ")
                    .append("    ON i." + "co_condicao_estabilidade" + " = ce." + "_co_conservacao")
                    .append(" LEFT JOIN " ).append("TB_COND_ESTABILIDADE_CONSERVACAO").append(" cc ")
                    .append("    ON i." + "co_condicao_conservacao" + " = cc." + "_co_conservacao")
                    .append("  LEFT JOIN " ).append("TB_EMPRESA").append(" ex ")
                        .append("    ON i." + "co_executor" + " = ex." + "_co_empresa")
                    .append(" INNER JOIN " ).append("TB_OAE").append(" o ")
                        .append("    ON i." + "co_oae" + " = o." + "_co_oae_mobile")
                    .append(" LEFT JOIN " ).append("TB_PNV").append(" pnv ")
                    .append("    ON o." + "co_pnv" + " = pnv." + "_co_pnv")
                    .append(" LEFT JOIN " ).append("TB_VIA").append(" via ")
                    .append("    ON pnv." + "co_via" + " = via." + "_co_via")
                    .append(" LEFT JOIN " ).append("TB_UF").append(" uf ")
                    .append("    ON pnv." + "co_uf" + " = uf." + "_co_uf")
                    .append(" WHERE i." + "_co_inspecao" + " = ? ")
                    .append(" ORDER BY i." + "dt_inspecao").toString();
            cursor = db.rawQuery(sql, new String[] { codigo.toString() });

            // Only the first row is mapped; _co_inspecao is the filter, and the ORDER BY has no
            // effect on which row that is.
            if (!cursor.moveToNext()) {
                return null;
            }
            // mapear reads the cursor before the finally block closes it; returning the cursor
            // itself would hand back a closed one.
            return mapear(cursor);

        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Builds a full Inspecao from the current row of the query in obter and depends on that
     * query's aliases (estabilidade, conservacao, executor, st_enviado_oae) and obra columns; a
     * cursor without them will not map correctly.
     */
    private Inspecao mapear(Cursor cursor) {
        Inspecao inspecao = new Inspecao();
        inspecao.setCodigo(getLong(cursor, "_co_inspecao"));
        inspecao.setCodigoInspecaoInspetor(getLong(cursor, "co_inspecao_inspetor"));
        inspecao.setCodigoInspecaoOriginal(getLong(cursor, "co_inspecao_original"));
        inspecao.setCodigoIntegracao(getString(cursor, "co_inspecao_integracao"));
        inspecao.setNomeInspetor(getString(cursor, "no_inspetor"));

        // The Obra gets only the summary fields selected in obter, keyed by the inspection's
        // co_oae, which is the obra's mobile code.
        Obra obra = new Obra(getLong(cursor, "co_oae"));
        obra.setIdentificacao(getString(cursor, "nu_identificacao"));
        obra.setCodigoInspetor(getLong(cursor, "co_oae_inspetor"));
        obra.setCodigoOriginal(getLong(cursor, "co_oae_original"));
        // Reads the obra's own status through the st_enviado_oae alias, kept separate from the
        // inspection status read below from st_enviado.
        obra.setStatus(EnumStatus.valueOf(getInteger(cursor, "st_enviado_oae")));
        obra.setCodigoIntegracao(getString(cursor, "co_integracao"));
        obra.setKm(getDouble(cursor, "nu_local_via"));
        // UF and Via are created only when the joined sigla is present, and carry only that sigla,
        // so a missing PNV, via or UF row leaves them null on the obra.
        String siglaUf = getString(cursor, "sg_uf");
        if (siglaUf != null) {
            UF uf = new UF();
            uf.setSigla(siglaUf);
            obra.setUf(uf);
        }
        String siglaVia = getString(cursor, "sg_via");
        if (siglaVia != null) {
            Via via = new Via();
            via.setSigla(siglaVia);
            obra.setVia(via);
        }
        inspecao.setObra(obra);

        Long dataInspecao = getLong(cursor, "dt_inspecao");
        if (dataInspecao != null) {
            inspecao.setDataInspecao(new Date(dataInspecao));
        }
        inspecao.setObservacoes(getString(cursor, "de_observacao"));
        Long codigoConservacao = getLong(cursor, "co_condicao_conservacao");
        if (codigoConservacao != null) {
            CondicaoEstabilidadeConservacao conservacao = new CondicaoEstabilidadeConservacao();
            conservacao.setCodigo(codigoConservacao);
            conservacao.setDescricao(getString(cursor, "conservacao"));
            inspecao.setCondicaoConservacao(conservacao);
        }
        Long codigoEstabilidade = getLong(cursor, "co_condicao_estabilidade");
        if (codigoEstabilidade != null) {
            CondicaoEstabilidadeConservacao estabilidade = new CondicaoEstabilidadeConservacao();
            estabilidade.setCodigo(codigoEstabilidade);
            estabilidade.setDescricao(getString(cursor, "estabilidade"));
            inspecao.setCondicaoEstabilidade(estabilidade);
        }
        Long dtLaudo = getLong(cursor, "dt_laudo");
        inspecao.setDataLaudo(dtLaudo == null ? null : new Date(dtLaudo));
        inspecao.setLaudo(getString(cursor, "de_laudo"));
        Long inicioMonitoramento = getLong(cursor, "dt_inicio_monitoramento");
        Long terminoMonitoramento = getLong(cursor, "dt_termino_monitoramento");
        Long codigoMonitoramento = getLong(cursor, "co_tipo_monitoramento");
        inspecao.setInicioMonitoramento(inicioMonitoramento == null ? null : new Date(inicioMonitoramento));
        inspecao.setTerminoMonitoramento(terminoMonitoramento == null ? null : new Date(terminoMonitoramento));
        // The monitoring type is restored from its code alone; no description is joined in.
        inspecao.setTipoMonitoramento(codigoMonitoramento == null ? null : new TipoMonitoramento(codigoMonitoramento));
        inspecao.setCustoMonitoramento(getDouble(cursor, "vr_monitoramento"));
        inspecao.setObjeto(getString(cursor, "de_objeto"));
        inspecao.setTecnicas(getString(cursor, "de_tecnicas"));
        inspecao.setRelatorio(getString(cursor, "de_relatorio"));
        inspecao.setStatus(EnumStatus.valueOf(getInteger(cursor, "st_enviado")));
        inspecao.setNomeAvaliador(getString(cursor, "no_avaliador"));
        Long dataUltimaAvaliacao = getLong(cursor, "dt_ultima_avaliacao");
        if (dataUltimaAvaliacao != null) {
            inspecao.setUltimaAvaliacao(new Date(dataUltimaAvaliacao));
        }
        inspecao.setNomeConsultor(getString(cursor, "no_consultor"));

        // Either the Empresa or the free-text name is set, never both, even though persistir
        // stores both columns.
        Long codigoExecutor = getLong(cursor, "co_executor");
        if (codigoExecutor == null) {
            inspecao.setNomeExecutor(getString(cursor, "no_executor"));
        } else {
            inspecao.setExecutor(new Empresa(codigoExecutor, getString(cursor, "executor")));
        }

        return inspecao;
    }

    /**
     * Lists send records whose inspection status is any of the given codes. At least one status is
     * required: with none, the string is empty and substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public List<RegistroEnvio> listarRegistrosByStatus(EnumStatus... status) {
        List<RegistroEnvio> lista = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            StringBuilder sb = new StringBuilder();
            // Builds a comma list with a trailing comma, for example codes 1 and 2 give "1,2,",
            // and the substring below trims it to "1,2".
            for (EnumStatus statusValue : status) {
                sb.append(statusValue.getCodigo()).append(",");
            }
            String statusInClause = sb.toString();

            // The status codes are written into the SQL text itself, so rawQuery receives no
            // arguments.
            String sql = getBaseRegistroSQL().append(" WHERE i." + "st_enviado" + " in (").append(statusInClause.substring(0, statusInClause.length() -1)).append(")").toString();
            cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    lista.add(mapearRegistro(cursor));
                }
            }
        } finally {
            closeCursor(cursor);
        }
        return lista;
    }

    /**
     * Lists send records that already have an integration code and whose status code is 1 or 2;
     * these raw numbers must stay in step with the codes EnumStatus uses.
     */
    public List<RegistroEnvio> listarRegistrosParaLiberacao() {
        List<RegistroEnvio> lista = new ArrayList<RegistroEnvio>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            String sql = getBaseRegistroSQL()
                    .append(" WHERE i."+"co_inspecao_integracao"+" is not null")
                    .append("   AND i."+"st_enviado"+" IN (1,2)").toString();
            cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    lista.add(mapearRegistro(cursor));
                }
            }
        } finally {
            closeCursor(cursor);
        }
        return lista;
    }

    /**
     * Returns a new builder on each call, ending in a space, so each caller can append its own
     * WHERE clause. no_avaliador and dt_ultima_avaliacao are read from the obra alias o, not from
     * the inspection. The INNER JOIN drops inspections without a matching obra, while the PNV, via
     * and UF joins are LEFT JOINs, so missing lookups come back as NULL.
     */
    private StringBuilder getBaseRegistroSQL() {
        return new StringBuilder()
                .append("SELECT i."+"_co_inspecao")
                .append("     , i."+"co_inspecao_integracao")
                .append("     , o."+"nu_identificacao")
                .append("     , v."+"sg_via")
                .append("     , u."+"no_uf")
                .append("     , o."+"nu_local_via")
                .append("     , i."+"dt_inspecao")
                .append("     , o."+"no_avaliador")
                .append("     , o."+"dt_ultima_avaliacao")
                .append("     , i."+"co_oae")
                .append("  FROM ").append("TB_INSPECAO").append(" i ")
                .append(" INNER JOIN " ).append("TB_OAE").append(" o ")
                .append("    ON i." + "co_oae" + " = o." + "_co_oae_mobile")
                .append("  LEFT JOIN " ).append("TB_PNV").append(" p ")
                .append("    ON p."+"_co_pnv"+" = o."+"co_pnv")
                .append("  LEFT JOIN " ).append("TB_VIA").append(" v ")
                .append("    ON v."+"_co_via"+" = p."+"co_via")
                .append("  LEFT JOIN " ).append("TB_UF").append(" u ")
                .append("    ON u."+"_co_uf"+" = p."+"co_uf").append(" ");
    }
    
    /**
     * Maps one row of the base registro query into a RegistroEnvio of type INS, keyed by the
     * inspection's mobile code.
     */
    private RegistroEnvio mapearRegistro(Cursor cursor) {
        Long dataInspecaoInMillis = getLong(cursor, "dt_inspecao");
        Long ultimaAvaliacaoInMillis = getLong(cursor, "dt_ultima_avaliacao");
        RegistroEnvio registro = new RegistroEnvio(EnumTipoRegistro.INS);
        Long codigoMobile = getLong(cursor, "_co_inspecao");
        registro.setCodigoMobile(codigoMobile);
        registro.setCodigoObra(getLong(cursor, "co_oae"));
        registro.setCodigoIntegracao(getString(cursor, "co_inspecao_integracao"));
        registro.setIdentificacao(getString(cursor, "nu_identificacao"));
        registro.setVia(getString(cursor, "sg_via"));
        registro.setUf(getString(cursor, "no_uf"));
        // The km column is read as text here, while mapear reads the same nu_local_via column as a
        // double.
        registro.setKm(getString(cursor, "nu_local_via"));
        registro.setDataInspecao(dataInspecaoInMillis == null ? null : new Date(dataInspecaoInMillis));
        registro.setResponsavelUltimaAvaliacao(getString(cursor, "no_avaliador"));
        registro.setDataUltimaAvaliacao(ultimaAvaliacaoInMillis != null ? new Date(ultimaAvaliacaoInMillis) : null);
        // Runs one extra MensagemDAO query per record, so the listing costs one query plus one per
        // row.
        registro.setMensagens(mensagemDAO.findByInspecao(codigoMobile));

        return registro;
    }

    /**
     * Returns the ids of the obra's inspections that have neither an original nor an inspector
     * code. The unqualified co_inspecao_inspetor resolves to TB_INSPECAO, the only table in the
     * query.
     */
    public List<Long> obterIdsInspecaoLocal(Long codigoMobileObra) {
        List<Long> idsRetorno = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            String sql = new StringBuilder()
                    .append("SELECT i." + "_co_inspecao")
                    .append(" FROM " ).append("TB_INSPECAO").append(" i ")
                    .append(" WHERE i."+"co_oae"+" = ? AND i."+"co_inspecao_original"+" is null AND "+"co_inspecao_inspetor"+" is null")
                    .toString();
            cursor = db.rawQuery(sql, new String[] { codigoMobileObra.toString() });
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Long codigo = getLong(cursor, "_co_inspecao");
                    idsRetorno.add(codigo);
                }
            }
        } finally {
            closeCursor(cursor);
        }

        return idsRetorno;
    }

    /**
     * Returns the co_inspecao_inspetor of the inspection with the given mobile code. Null means
     * either that no row exists or that the column is NULL, and the caller cannot tell which. A
     * null argument throws NullPointerException from toString().
     */
    public Long obterIdInspetorByCodigoMobile(Long codigoMobile) {
        Cursor cursor = null;
        Long codigoInspetor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            cursor = db.query("TB_INSPECAO", null, "_co_inspecao" + " = ?",
                            new String[] { codigoMobile.toString() }, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                codigoInspetor = getLong(cursor, "co_inspecao_inspetor");
            }
        } finally {
            closeCursor(cursor);
        }

        return codigoInspetor;
    }
}
