/*
 * Keeps TB_INSPECAO_ELEMENTO rows, each recording the nu_nota_tecnica value given to an element of
 * a work in one inspection, in the local database from Transacao.getDatabase(). Write methods take
 * a statement compiled by a private builder, execute it, and close it in finally. A row is keyed
 * by a local mobile code and carries an optional web code. It points to the inspection by the
 * inspection's code and to the element of the work by that element's mobile code. Reads turn each
 * row into an object through mapear, which attaches Inspecao and ElementoObra objects holding only
 * those codes.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabela ElementoInspecionado. <br>
 */
public class ElementoInspecionadoDAO extends BaseDAO {


    /**
     * Inserts the row and writes the returned row id back as the mobile code, which alterar and
     * excluir later use to find it.
     */
    public void incluir(ElementoInspecionado elementoInspecionado) {
        SQLiteStatement stmt = this.getStatementIncluir(elementoInspecionado);
        try {
            long id = stmt.executeInsert();
            elementoInspecionado.setCodigoMobile(id);
        } finally {
            stmt.close();
        }
    }

    /**
     * Updates the note and, when the web code is known, also the web code of the row matched by
     * mobile code.
     */
    public void alterar(ElementoInspecionado elementoInspecionado) {
        SQLiteStatement stmt = this.getStatementAlterar(elementoInspecionado);
        try {
            stmt.executeUpdateDelete();
        } finally {
            stmt.close();
        }
    }

    /**
     * Deletes, in one statement, all rows whose mobile code belongs to one of the given objects.
     */
    public void excluir(List<ElementoInspecionado> elementosInspecionados) {
        SQLiteStatement stmt = this.getStatementExcluir(elementosInspecionados);
        try {
            stmt.executeUpdateDelete();
        } finally {
            stmt.close();
        }
    }


    private SQLiteStatement getStatementIncluir(ElementoInspecionado elementoInspecionado) {
        SQLiteDatabase db = Transacao.getDatabase();
        StringBuilder script = new StringBuilder();
        script.append("INSERT INTO ").append("TB_INSPECAO_ELEMENTO").append(" (");
            script.append(    "co_inspecao_elemento").append(", ");
            script.append(             "co_inspecao").append(", ");
            script.append(         "co_oae_elemento").append(", ");
            script.append(                 "nu_nota_tecnica");
        script.append(") ");
        script.append("values (?, ?, ?, ?)");

        SQLiteStatement stmt = db.compileStatement(script.toString());
        // Parameters follow the column list: web code, inspection code, the element's mobile code,
        // then the note.
        this.bindLong(stmt, 1, elementoInspecionado.getCodigoWeb());
        this.bindLong(stmt, 2, elementoInspecionado.getInspecao().getCodigo());
        this.bindLong(stmt, 3, elementoInspecionado.getElementoObra().getCodigoMobile());

        this.bindInteger(stmt, 4, elementoInspecionado.getNotaTecnica());

        return stmt;
    }

    private SQLiteStatement getStatementAlterar(ElementoInspecionado elementoInspecionado) {
        SQLiteDatabase db = Transacao.getDatabase();
        StringBuilder script = new StringBuilder();
        script.append("UPDATE ").append("TB_INSPECAO_ELEMENTO").append(" ");
        script.append("SET ");
            script.append("nu_nota_tecnica").append(" = ? ");
            // O codigo web so e gravado quando ja existe
            if (elementoInspecionado.getCodigoWeb() != null && elementoInspecionado.getCodigoWeb() != 0L) {
                // A null or 0 web code leaves the column untouched. The value goes into the SQL
                // text instead of being bound, so there are still two placeholders. With web code
                // 42 the SQL reads SET nu_nota_tecnica = ? , co_inspecao_elemento = 42 WHERE
                // _co_inspecao_elemento_mobile = ?.
                script.append(", ").append("co_inspecao_elemento").append(" = ").append(elementoInspecionado.getCodigoWeb());
            }
        script.append(" WHERE ");
            script.append("_co_inspecao_elemento_mobile").append(" = ?");
        SQLiteStatement stmt = db.compileStatement(script.toString());

        // Index 1 is always the note and index 2 the mobile code, whether or not the web code was
        // appended.
        this.bindInteger(stmt, 1, elementoInspecionado.getNotaTecnica());
        this.bindLong(stmt, 2, elementoInspecionado.getCodigoMobile());

        return stmt;
    }

    private SQLiteStatement getStatementExcluir(List<ElementoInspecionado> elementosInspecionados) {
        SQLiteDatabase db = Transacao.getDatabase();
        // Only getCodigoMobile is read from each object, so its other fields need not be set.
        List<Long> ids = new ArrayList<Long>();
        for (ElementoInspecionado elementoInspecionado : elementosInspecionados) {
            ids.add(elementoInspecionado.getCodigoMobile());
        }
        StringBuilder script = new StringBuilder();
        script.append("DELETE FROM ").append("TB_INSPECAO_ELEMENTO");
        script.append(" WHERE ");
            script.append("_co_inspecao_elemento_mobile").append(" IN (");
                // The codes go into the SQL text as produced by StringUtil.listToString, so the
                // statement has no parameters to bind.
                script.append(StringUtil.listToString(ids));
            script.append(")");
        SQLiteStatement stmt = db.compileStatement(script.toString());

        return stmt;
    }

    /**
     * Busca o objeto pelo ID mobile.
     *
     * @param codigoMobile .
     * @return ElementoInspecionado.
     */
    public ElementoInspecionado findByCodigoMobile(Long codigoMobile) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM ").append("TB_INSPECAO_ELEMENTO").append(" ");

            sql.append(" WHERE ");
            sql.append("_co_inspecao_elemento_mobile").append(" = ?");

            cursor = db.rawQuery(
                    sql.toString(),
                    new String[] {
                            codigoMobile.toString()
                    });
            // Returns null when no row has this mobile code; otherwise the first row is mapped.
            if (!cursor.moveToNext()) {
                return null;
            }
            ElementoInspecionado obj = this.mapear(cursor);
            return obj;
        } finally {
            this.closeCursor(cursor);
        }
    }

    /**
     * Busca o objeto pelo ID web.
     *
     * @param codigoWeb .
     * @return ElementoInspecionado.
     */
    public ElementoInspecionado findByCodigoWeb(Long codigoWeb) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM ").append("TB_INSPECAO_ELEMENTO").append(" ");

            sql.append(" WHERE ");
            sql.append("co_inspecao_elemento").append(" = ?");

            cursor = db.rawQuery(
                    sql.toString(),
                    new String[] {
                            codigoWeb.toString()
                    });
            // Returns null when no row has this web code.
            if (!cursor.moveToNext()) {
                return null;
            }
            ElementoInspecionado elementoInspecionado = this.mapear(cursor);
            return elementoInspecionado;
        } finally {
            this.closeCursor(cursor);
        }
    }


    /**
     * Busca pelo codigo do elemento da obra (elemento obra inspecao).
     *
     * @param elementos .
     * @return List<ElementoInspecionado>.
     */
    public List<ElementoInspecionado> findByElementosObra(List<ElementoObra> elementos) {
        Cursor cursor = null;
        // Stays null unless at least one row matches, so callers get null, not an empty list, for
        // elements never inspected.
        List<ElementoInspecionado> elementosInspecionados = null;
        List<Long> ids = new ArrayList<Long>();
        // Only each element's mobile code is used, matched against co_oae_elemento.
        for (ElementoObra elementoObra : elementos) {
            ids.add(elementoObra.getCodigoMobile());
        }
        try {
            SQLiteDatabase db = Transacao.getDatabase();

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM ").append("TB_INSPECAO_ELEMENTO").append(" ");
            sql.append(" WHERE ");
            sql.append("co_oae_elemento").append(" IN (").append(StringUtil.listToString(ids)).append(")");

            // No arguments are bound, since the codes are already in the SQL text.
            cursor = db.rawQuery(sql.toString(), null);
            while (cursor.moveToNext()) {
                if (elementosInspecionados == null) {
                    elementosInspecionados = new ArrayList<ElementoInspecionado>();
                }
                elementosInspecionados.add(this.mapear(cursor));
            }
        } finally {
            this.closeCursor(cursor);
        }
        return elementosInspecionados;
    }

    /**
     * Busca pela inspecao.
     *
     * @param inspecao .
     * @return List<ElementoInspecionado>.
     */
    public List<ElementoInspecionado> findByInspecao(Inspecao inspecao) {
        Cursor cursor = null;
        // Stays null, not an empty list, when the inspection has no element rows.
        List<ElementoInspecionado> elementosInspecionados = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM ").append("TB_INSPECAO_ELEMENTO").append(" ");
            sql.append(" WHERE ");
            sql.append("co_inspecao").append(" = ?");

            // Matches the inspection's code, the same value getStatementIncluir stores in
            // co_inspecao.
            cursor = db.rawQuery(sql.toString(), new String[] { inspecao.getCodigo().toString() });
            while (cursor.moveToNext()) {
                if (elementosInspecionados == null) {
                    elementosInspecionados = new ArrayList<ElementoInspecionado>();
                }
                elementosInspecionados.add(this.mapear(cursor));
            }
        } finally {
            this.closeCursor(cursor);
        }
        return elementosInspecionados;
    }

    /**
     * Conta todas os registro de elementos que já foram inspecionados com esse id.
     *
     * @param codigoelementoObra .
     * @return Long.
     */
    public Long countElementosEmInspecao(Long codigoelementoObra) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            // Counts how many inspection rows reference the element of the work; an element graded
            // in two inspections gives 2.
            String sql =
                        "SELECT COUNT(*)" +
                        "  FROM " + "TB_INSPECAO_ELEMENTO" + " ei" +
                        " WHERE ei." + "co_oae_elemento" + " = ?";
            cursor = db.rawQuery(sql, new String[] { codigoelementoObra.toString() });
            // COUNT(*) without GROUP BY yields one row, and the 0 fallback covers a cursor that
            // has no row.
            if (cursor.moveToNext()) {
                Long count = cursor.getLong(0);
                if (count != null) {
                    return count;
                }
            }
            return 0L;
        } finally {
            this.closeCursor(cursor);
        }
    }

    /**
     * Forma o objeto ElementoInspecionado a partir do registro retornado pelo SQL.
     *
     * @param cursor .
     * @return ElementoInspecionado.
     */
    private ElementoInspecionado mapear(Cursor cursor) {
        // Reads columns by name from a SELECT * row of TB_INSPECAO_ELEMENTO.
        Long codigoMobile = getLong(cursor, "_co_inspecao_elemento_mobile");
        Long codigoWeb = getLong(cursor, "co_inspecao_elemento");
        Long idInspecao = getLong(cursor, "co_inspecao");
        Long idElementoObra = getLong(cursor, "co_oae_elemento");
        Integer notaTecnica = getInteger(cursor, "nu_nota_tecnica");

        ElementoInspecionado elementoInspecionado = new ElementoInspecionado();
        elementoInspecionado.setCodigoMobile(codigoMobile);
        elementoInspecionado.setCodigoWeb(codigoWeb);

        // The element of the work and the inspection are new objects carrying only their codes.
        // Callers that need their other fields must load them through their own DAOs.
        ElementoObra elementoObra = new ElementoObra();
        elementoObra.setCodigoMobile(idElementoObra);
        elementoInspecionado.setElementoObra(elementoObra);

        Inspecao inspecao = new Inspecao();
        inspecao.setCodigo(idInspecao);
        elementoInspecionado.setInspecao(inspecao);

        elementoInspecionado.setNotaTecnica(notaTecnica);

        return elementoInspecionado;
    }

}
