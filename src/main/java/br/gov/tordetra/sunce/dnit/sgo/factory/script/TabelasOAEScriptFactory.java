/*
 * Builds the CREATE TABLE statements for TB_OAE and the tables that hang off it, returning each as
 * a SQL string assembled in a fresh StringBuilder and never running it. TB_OAE's AUTOINCREMENT key
 * _co_oae_mobile is the target of the co_oae foreign key in each of the other four tables here,
 * and of TB_INSPECAO in the inspection factory. TB_OAE_ELEMENTO's key is in turn referenced by
 * TB_INSPECAO_ELEMENTO. The methods share no state, so they may be called in any order. The
 * referenced parent tables must exist with those key columns for the constraints to resolve once
 * rows are written.
 */
package br.gov.tordetra.sunce.dnit.sgo.factory.script;

public class TabelasOAEScriptFactory {

    /**
     * Every column except the key is nullable, so a TB_OAE row can be inserted with only defaults
     * and filled in later, and st_enviado then starts at 0. IF NOT EXISTS means editing this
     * column list has no effect on a table that already exists.
     */
    public String getDDLOae() {
        StringBuilder script = new StringBuilder();
        script.append("CREATE TABLE IF NOT EXISTS ").append("TB_OAE").append("(");
        // In SQLite, AUTOINCREMENT keeps a key from ever being reused, even after the row holding
        // the highest one is deleted, so a removed OAE's _co_oae_mobile is not handed to a new
        // row.
        script.append("_co_oae_mobile").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ");
        script.append("co_oae_original").append(" INTEGER, ");
        script.append("co_oae_inspetor").append(" INTEGER, ");
        script.append("co_integracao").append(" TEXT, ");
        script.append("nu_oae").append(" INTEGER, ");
        script.append("nu_identificacao").append(" TEXT, ");
        script.append("co_natureza_transposicao").append(" INTEGER, ");
        script.append("co_tipo_estrutura").append(" INTEGER, ");
        script.append("co_sistema_construtivo").append(" INTEGER, ");
        script.append("co_tipo_trem").append(" INTEGER, ");
        script.append("nu_comprimento").append(" REAL, ");
        script.append("nu_largura").append(" REAL, ");
        script.append("nu_altitude").append(" REAL, ");
        script.append("aa_construcao").append(" INTEGER, ");
        script.append("nu_local_via").append(" REAL, ");
        script.append("co_pnv").append(" INTEGER, ");
        script.append("co_municipio_proximo").append(" INTEGER, ");
        // Latitude and longitude are each split into a degree column and a minute column, both
        // REAL, so one coordinate such as 12 degrees 30.5 minutes occupies two columns.
        script.append("nu_latitude_grau").append(" REAL, ");
        script.append("nu_latitude_minuto").append(" REAL, ");
        script.append("nu_longitude_grau").append(" REAL, ");
        script.append("nu_longitude_minuto").append(" REAL, ");
        script.append("co_unidade_sr").append(" INTEGER, ");
        script.append("co_unidade_local").append(" INTEGER, ");
        script.append("co_tipo_administracao").append(" INTEGER, ");
        script.append("co_administrador").append(" INTEGER, ");
        script.append("no_administrador").append(" TEXT, ");
        script.append("co_projetista").append(" INTEGER, ");
        script.append("no_projetista").append(" TEXT, ");
        script.append("co_construtor").append(" INTEGER, ");
        script.append("no_construtor").append(" TEXT, ");
        script.append("co_unidade_projeto").append(" INTEGER, ");
        script.append("co_unidade_docs_construcao").append(" INTEGER, ");
        script.append("co_unidade_docs_diversos").append(" INTEGER, ");
        script.append("nu_inspecao_periodo").append(" INTEGER, ");
        script.append("de_inspecao_equipamento").append(" TEXT, ");
        script.append("de_inspecao_epoca").append(" TEXT, ");
        script.append("co_tipo_regiao").append(" INTEGER, ");
        script.append("co_tipo_tracado").append(" INTEGER, ");
        script.append("nu_rampa_maxima").append(" REAL, ");
        script.append("nu_raio_curva").append(" REAL, ");
        script.append("nu_vmd").append(" INTEGER, ");
        script.append("nu_faixas").append(" INTEGER, ");
        script.append("nu_largura_faixa").append(" REAL, ");
        script.append("nu_acostamento_direito").append(" REAL, ");
        script.append("nu_acostamento_esquerdo").append(" REAL, ");
        script.append("nu_calcada_direita").append(" REAL, ");
        script.append("nu_calcada_esquerda").append(" REAL, ");
        script.append("nu_gabarito_horizontal").append(" REAL, ");
        script.append("nu_gabarito_vertical").append(" REAL, ");
        script.append("nu_vaos").append(" INTEGER, ");
        script.append("de_vaos").append(" TEXT, ");
        script.append("nu_substitucao").append(" INTEGER, ");
        script.append("vr_estimado_substituicao").append(" REAL, ");
        script.append("de_observacao_substituicao").append(" TEXT, ");
        script.append("de_observacoes").append(" TEXT, ");
        script.append("ts_operacao").append(" NUMERIC, ");
        // Rows inserted without st_enviado start at 0, as in TB_INSPECAO.
        script.append("st_enviado").append(" NUMERIC DEFAULT 0, ");
        script.append("no_avaliador").append(" TEXT, ");
        script.append("dt_ultima_avaliacao").append(" NUMERIC, ");
        // The foreign keys follow the full column list. Only the co_ columns named in these
        // clauses are checked against another table.
        script.append("FOREIGN KEY(").append("co_natureza_transposicao").append(") REFERENCES ").append("TB_NATUREZA_TRANSPOSICAO").append("(").append("_co_natureza_transposicao").append("), ");
        script.append("FOREIGN KEY(").append("co_sistema_construtivo").append(") REFERENCES ").append("TB_SISTEMA_CONSTRUTIVO").append("(").append("_co_sistema_construtivo").append("), ");
        script.append("FOREIGN KEY(").append("co_tipo_administracao").append(") REFERENCES ").append("TB_TIPO_ADMINISTRACAO").append("(").append("_co_tipo_administracao").append("), ");
        script.append("FOREIGN KEY(").append("co_tipo_estrutura").append(") REFERENCES ").append("TB_TIPO_ESTRUTURA").append("(").append("_co_tipo_estrutura").append("), ");
        script.append("FOREIGN KEY(").append("co_tipo_regiao").append(") REFERENCES ").append("TB_TIPO_REGIAO").append("(").append("_co_tipo_regiao").append("), ");
        script.append("FOREIGN KEY(").append("co_tipo_tracado").append(") REFERENCES ").append("TB_TIPO_TRACADO").append("(").append("_co_tipo_tracado").append("), ");
        script.append("FOREIGN KEY(").append("co_tipo_trem").append(") REFERENCES ").append("TB_TIPO_TREM").append("(").append("_co_tipo_trem").append("), ");
        // co_administrador and co_projetista both reference TB_EMPRESA._co_empresa. The
        // no_administrador and no_projetista text columns are stored beside them with no link.
        script.append("FOREIGN KEY(").append("co_administrador").append(") REFERENCES ").append("TB_EMPRESA").append("(").append("_co_empresa").append("), ");
        script.append("FOREIGN KEY(").append("co_projetista").append(") REFERENCES ").append("TB_EMPRESA").append("(").append("_co_empresa").append("), ");
        script.append("FOREIGN KEY(").append("co_municipio_proximo").append(") REFERENCES ").append("TB_MUNICIPIO").append("(").append("_co_municipio").append("), ");
        // co_unidade_projeto, co_unidade_docs_construcao, co_unidade_docs_diversos, co_unidade_sr
        // and co_unidade_local all reference the same TB_UNIDADE._co_unidade column.
        script.append("FOREIGN KEY(").append("co_unidade_projeto").append(") REFERENCES ").append("TB_UNIDADE").append("(").append("_co_unidade").append("), ");
        script.append("FOREIGN KEY(").append("co_unidade_docs_construcao").append(") REFERENCES ").append("TB_UNIDADE").append("(").append("_co_unidade").append("), ");
        script.append("FOREIGN KEY(").append("co_unidade_docs_diversos").append(") REFERENCES ").append("TB_UNIDADE").append("(").append("_co_unidade").append("), ");
        script.append("FOREIGN KEY(").append("co_unidade_sr").append(") REFERENCES ").append("TB_UNIDADE").append("(").append("_co_unidade").append("), ");
        // This last clause has no trailing comma, while every column and clause before it ends in
        // ", ". A clause added after it must move that separator here.
        script.append("FOREIGN KEY(").append("co_unidade_local").append(") REFERENCES ").append("TB_UNIDADE").append("(").append("_co_unidade").append(")");
        script.append(");");
        return script.toString();
    }

    /**
     * Link table between one OAE and one TB_ASPECTO_ESPECIAL entry. Both codes are required, and
     * the nullable co_oae_aspecto_especial carries no constraint.
     */
    public String getDDLOaeAspectoEspecial() {
        StringBuilder script = new StringBuilder();
        script.append("CREATE TABLE IF NOT EXISTS ").append("TB_OAE_ASPECTO_ESPECIAL").append("(");
        script.append("_co_oae_aspecto_especial_mobile").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ");
        script.append("co_oae_aspecto_especial").append(" INTEGER, ");
        script.append("co_oae").append(" INTEGER NOT NULL, ");
        script.append("co_aspecto_especial").append(" INTEGER NOT NULL, ");
        // UNIQUE on the pair lets a given aspect be attached to an OAE only once. For example,
        // inserting co_oae 7 with co_aspecto_especial 3 twice fails on the second insert.
        script.append("UNIQUE(").append("co_oae").append(", ").append("co_aspecto_especial").append("), ");
        script.append("FOREIGN KEY(").append("co_oae").append(") REFERENCES ").append("TB_OAE").append("(").append("_co_oae_mobile").append("), ");
        script.append("FOREIGN KEY(").append("co_aspecto_especial").append(") REFERENCES ").append("TB_ASPECTO_ESPECIAL").append("(").append("_co_aspecto_especial").append(")");
        script.append(");");
        return script.toString();
    }

    /**
     * Same shape as the aspect table, but linking to TB_DEFICIENCIA_FUNCIONAL, with the same
     * one-row-per-pair rule on co_oae and co_deficiencia_funcional.
     */
    public String getDDLOaeDeficienciaFuncional() {
        StringBuilder script = new StringBuilder();
        script.append("CREATE TABLE IF NOT EXISTS ").append("TB_OAE_DEFICIENCIA_FUNCIONAL").append("(");
        script.append("_co_oae_def_funcional_mobile").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ");
        script.append("co_oae_def_funcional").append(" INTEGER, ");
        script.append("co_oae").append(" INTEGER NOT NULL, ");
        script.append("co_deficiencia_funcional").append(" INTEGER NOT NULL, ");
        script.append("UNIQUE(").append("co_oae").append(", ").append("co_deficiencia_funcional").append("), ");
        script.append("FOREIGN KEY(").append("co_oae").append(") REFERENCES ").append("TB_OAE").append("(").append("_co_oae_mobile").append("), ");
        script.append("FOREIGN KEY(").append("co_deficiencia_funcional").append(") REFERENCES ").append("TB_DEFICIENCIA_FUNCIONAL").append("(").append("_co_deficiencia_funcional").append(")");
        script.append(");");
        return script.toString();
    }

    /**
     * TB_OAE_ELEMENTO lists the elements of an OAE. Its key _co_oae_elemento_mobile is the column
     * that TB_INSPECAO_ELEMENTO.co_oae_elemento references.
     */
    public String getDDLOaeElemento() {
        StringBuilder script = new StringBuilder();
        script.append("CREATE TABLE IF NOT EXISTS ").append("TB_OAE_ELEMENTO").append("(");
        script.append("_co_oae_elemento_mobile").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ");
        script.append("co_oae_elemento").append(" INTEGER, ");
        script.append("co_oae").append(" INTEGER NOT NULL, ");
        script.append("co_elemento").append(" INTEGER NOT NULL, ");
        // de_detalhe lets one OAE hold the same co_elemento more than once, for example two rows
        // with co_elemento 5 that differ only in detail text.
        script.append("de_detalhe").append(" TEXT, ");
        script.append("FOREIGN KEY(").append("co_oae").append(") REFERENCES ").append("TB_OAE").append("(").append("_co_oae_mobile").append("), ");
        script.append("FOREIGN KEY(").append("co_elemento").append(") REFERENCES ").append("TB_ELEMENTO").append("(").append("_co_elemento").append("), ");
        // Here UNIQUE comes after the foreign keys, so the clause above keeps its comma and this
        // one closes the list. SQLite treats NULLs as distinct under UNIQUE, so two rows with the
        // same co_oae and co_elemento and a null de_detalhe are both accepted.
        script.append("UNIQUE(").append("co_oae").append(", ").append("co_elemento").append(", ").append("de_detalhe").append(")");
        script.append(");");
        return script.toString();
    }

    /**
     * TB_ROTA_ALTERNATIVA has no UNIQUE clause, so one OAE may have several rows. Each row needs a
     * description and a REAL nu_acrescimo_km value such as 12.5, or the insert fails.
     */
    public String getDDLRotaAlternativa() {
        StringBuilder script = new StringBuilder();
        script.append("CREATE TABLE IF NOT EXISTS ").append("TB_ROTA_ALTERNATIVA").append("(");
        script.append("_co_rota_alternativa_mobile").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ");
        script.append("co_rota_alternativa").append(" INTEGER, ");
        script.append("co_oae").append(" INTEGER NOT NULL, ");
        script.append("de_rota_alternativa").append(" TEXT NOT NULL, ");
        script.append("nu_acrescimo_km").append(" REAL NOT NULL, ");
        // The only foreign key here is the last clause, so it carries no trailing comma before the
        // closing parenthesis.
        script.append("FOREIGN KEY(").append("co_oae").append(") REFERENCES ").append("TB_OAE").append("(").append("_co_oae_mobile").append(")");
        script.append(");");
        return script.toString();
    }
}
