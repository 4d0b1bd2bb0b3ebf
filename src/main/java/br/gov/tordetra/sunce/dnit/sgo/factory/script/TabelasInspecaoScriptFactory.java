/*
 * Builds CREATE TABLE statements for the TB_INSPECAO family as SQL strings, one method per table,
 * each assembling its text in a fresh StringBuilder and returning it without running it. The
 * tables chain by foreign key: TB_INSPECAO points at TB_OAE, TB_INSPECAO_ELEMENTO points at
 * TB_INSPECAO and TB_OAE_ELEMENTO, and the damage and structural-insufficiency tables point at
 * TB_INSPECAO_ELEMENTO. No state is shared, so the methods can be called in any order and more
 * than once.
 */
package br.gov.tordetra.sunce.dnit.sgo.factory.script;

public class TabelasInspecaoScriptFactory {

    /**
     * IF NOT EXISTS makes re-running this statement a no-op when TB_INSPECAO already exists, which
     * also means a column added here never reaches an existing table.
     */
    public String getDDLInspecao() {
        StringBuilder script = new StringBuilder();
        script.append("CREATE TABLE IF NOT EXISTS ").append("TB_INSPECAO").append("(");
        // This is a plain INTEGER PRIMARY KEY, without the AUTOINCREMENT the TB_OAE tables use. In
        // SQLite this key aliases the rowid and, when left null on insert, takes one more than the
        // current largest value, so a deleted highest key can be issued again.
        script.append("_co_inspecao").append(" INTEGER PRIMARY KEY NOT NULL, ");
        // Apart from the key, co_oae is the only NOT NULL column, and the first foreign key below
        // ties it to TB_OAE._co_oae_mobile.
        script.append("co_oae").append(" INTEGER NOT NULL, ");
        script.append("co_inspecao_original").append(" INTEGER, ");
        script.append("co_inspecao_inspetor").append(" INTEGER, ");
        script.append("co_inspecao_integracao").append(" TEXT, ");
        script.append("no_inspetor").append(" TEXT, ");
        script.append("dt_inspecao").append(" NUMERIC, ");
        script.append("co_condicao_estabilidade").append(" INTEGER, ");
        script.append("co_condicao_conservacao").append(" INTEGER, ");
        script.append("de_observacao").append(" TEXT, ");
        script.append("dt_laudo").append(" NUMERIC, ");
        script.append("co_consultor").append(" INTEGER, ");
        script.append("no_consultor").append(" TEXT, ");
        script.append("de_laudo").append(" TEXT, ");
        script.append("dt_inicio_monitoramento").append(" NUMERIC, ");
        script.append("dt_termino_monitoramento").append(" NUMERIC, ");
        script.append("co_tipo_monitoramento").append(" INTEGER, ");
        script.append("co_executor").append(" INTEGER, ");
        script.append("no_executor").append(" TEXT, ");
        script.append("vr_monitoramento").append(" REAL, ");
        script.append("de_objeto").append(" TEXT, ");
        script.append("de_tecnicas").append(" TEXT, ");
        script.append("de_relatorio").append(" TEXT, ");
        // Rows inserted without st_enviado start at 0.
        script.append("st_enviado").append(" NUMERIC DEFAULT 0, ");
        script.append("no_avaliador").append(" TEXT, ");
        script.append("dt_ultima_avaliacao").append(" NUMERIC, ");
        script.append("FOREIGN KEY(").append("co_oae").append(") REFERENCES ").append("TB_OAE").append("(").append("_co_oae_mobile").append("), ");
        // co_condicao_estabilidade and co_condicao_conservacao both reference _co_conservacao of
        // the same table, so both draw their codes from one list.
        script.append("FOREIGN KEY(").append("co_condicao_estabilidade").append(") REFERENCES ").append("TB_COND_ESTABILIDADE_CONSERVACAO").append("(").append("_co_conservacao").append("), ");
        script.append("FOREIGN KEY(").append("co_condicao_conservacao").append(") REFERENCES ").append("TB_COND_ESTABILIDADE_CONSERVACAO").append("(").append("_co_conservacao").append("), ");
        script.append("FOREIGN KEY(").append("co_executor").append(") REFERENCES ").append("TB_EMPRESA").append("(").append("_co_empresa").append("), ");
        // Every column and clause before this one ends in ", " but this last one does not. A
        // clause added after it needs that separator moved onto this line, or the statement ends
        // with a comma before the closing parenthesis.
        script.append("FOREIGN KEY(").append("co_tipo_monitoramento").append(") REFERENCES ").append("TB_TIPO_MONITORAMENTO").append("(").append("_co_tipo_monitoramento").append(")");
        script.append(");");
        return script.toString();
    }

    public String getDDLInspecaoElementos() {
        StringBuilder script = new StringBuilder();
        script.append("CREATE TABLE IF NOT EXISTS ").append("TB_INSPECAO_ELEMENTO").append("(");
        script.append("_co_inspecao_elemento_mobile").append(" INTEGER PRIMARY KEY NOT NULL, ");
        script.append("co_inspecao_elemento").append(" INTEGER, ");
        // There is no UNIQUE clause, so one co_inspecao may list the same co_oae_elemento more
        // than once.
        script.append("co_inspecao").append(" INTEGER NOT NULL, ");
        script.append("co_oae_elemento").append(" INTEGER NOT NULL, ");
        script.append("nu_nota_tecnica").append(" INTEGER, ");
        script.append("FOREIGN KEY(").append("co_inspecao").append(") REFERENCES ").append("TB_INSPECAO").append("(").append("_co_inspecao").append("), ");
        script.append("FOREIGN KEY(").append("co_oae_elemento").append(") REFERENCES ").append("TB_OAE_ELEMENTO").append("(").append("_co_oae_elemento_mobile").append(")");
        script.append(");");
        return script.toString();
    }

    /**
     * All the descriptive damage fields are NOT NULL, so an insert lacking de_localizacao,
     * co_extensao_relativa or nu_quantidade fails. With no UNIQUE clause, the same co_dano may be
     * recorded several times for one element.
     */
    public String getDDLInspecaoDanos() {
        StringBuilder script = new StringBuilder();
        script.append("CREATE TABLE IF NOT EXISTS ").append("TB_INSPECAO_DANO").append("(");
        script.append("_co_inspecao_dano_mobile").append(" INTEGER PRIMARY KEY NOT NULL, ");
        script.append("co_inspecao_dano").append(" INTEGER, ");
        script.append("co_inspecao_elemento").append(" INTEGER NOT NULL, ");
        script.append("co_dano").append(" INTEGER NOT NULL, ");
        script.append("de_localizacao").append(" TEXT NOT NULL, ");
        script.append("co_extensao_relativa").append(" INTEGER NOT NULL, ");
        script.append("nu_quantidade").append(" REAL NOT NULL, ");
        script.append("FOREIGN KEY(").append("co_inspecao_elemento").append(") REFERENCES ").append("TB_INSPECAO_ELEMENTO").append("(").append("_co_inspecao_elemento_mobile").append("), ");
        script.append("FOREIGN KEY(").append("co_dano").append(") REFERENCES ").append("TB_DANO").append("(").append("_co_dano").append("), ");
        script.append("FOREIGN KEY(").append("co_extensao_relativa").append(") REFERENCES ").append("TB_EXTENSAO_RELATIVA").append("(").append("_co_extensao_relativa").append(")");
        script.append(");");
        return script.toString();
    }

    public String getDDLInspecaoInsuficienciasEstruturais() {
        StringBuilder script = new StringBuilder();
        script.append("CREATE TABLE IF NOT EXISTS ").append("TB_INSPECAO_INSUF_ESTRUTURAL").append("(");
        script.append("_co_inspecao_insuf_estrutural_mobile").append(" INTEGER PRIMARY KEY NOT NULL, ");
        script.append("co_inspecao_insuf_estrutural").append(" INTEGER, ");
        script.append("co_inspecao_elemento").append(" INTEGER NOT NULL, ");
        script.append("co_insuficiencia_estrutural").append(" INTEGER NOT NULL, ");
        script.append("de_comentario").append(" TEXT, ");
        script.append("co_causa_provavel").append(" INTEGER NOT NULL, ");
        // This is built with + rather than chained appends, but it gives the same text. The pair
        // constraint allows each co_insuficiencia_estrutural once per co_inspecao_elemento, so
        // inserting element 4 with insufficiency 2 a second time is rejected.
        script.append("UNIQUE (" + "co_inspecao_elemento" + ", " + "co_insuficiencia_estrutural" + "), ");
        script.append("FOREIGN KEY(").append("co_inspecao_elemento").append(") REFERENCES ").append("TB_INSPECAO_ELEMENTO").append("(").append("_co_inspecao_elemento_mobile").append("), ");
        script.append("FOREIGN KEY(").append("co_insuficiencia_estrutural").append(") REFERENCES ").append("TB_INSUFICIENCIA_ESTRUTURAL").append("(").append("_co_insuficiencia_estrutural").append("), ");
        script.append("FOREIGN KEY(").append("co_causa_provavel").append(") REFERENCES ").append("TB_CAUSA_PROVAVEL").append("(").append("_co_causa_provavel").append(")");
        script.append(");");
        return script.toString();
    }
}
