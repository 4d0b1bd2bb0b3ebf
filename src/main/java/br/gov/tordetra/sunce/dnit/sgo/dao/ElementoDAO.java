/*
 * Reads the catalogue of elements from TB_ELEMENTO in the local database, either all of them or
 * those whose description contains a given text. Each row is turned into an Elemento through
 * mapear.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabela elemento. <br>
 */
public class ElementoDAO extends BaseDAO {

    /**
     * Busca todos os elementos.
     *
     * @return List<Elemento>.
     */
    public List<Elemento> findAll() {
        List<Elemento> lista = new ArrayList<Elemento>(0);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();
            // The null arguments select every column and every row, and the last argument orders
            // them by nu_elemento.
            cursor = db.query(
                    "TB_ELEMENTO",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "nu_elemento");

            while (cursor.moveToNext()) {
                if (lista == null) {
                    lista = new ArrayList<Elemento>();
                }
                Elemento elemento = this.mapear(cursor);
                lista.add(elemento);
            }
        } finally {
            this.closeCursor(cursor);
        }
        return lista;
    }

    public List<Elemento> findByDescricao(String parteDaDescricao) {
        List<Elemento> lista = new ArrayList<Elemento>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ").append("_co_elemento").append(", ").append("de_elemento").append(", ").append("sg_elemento").append(", ").append("nu_elemento").append(" FROM ").append("TB_ELEMENTO");
            sql.append(" WHERE ");
            // Compares the pattern against the upper-cased description. Rows come sorted by
            // number, then by description.
            sql.append("upper(").append("de_elemento").append(") like ? ");

            sql.append(" ORDER BY ").append("nu_elemento").append(", ").append("de_elemento");

            // Wraps the text in % so it may appear anywhere in the description: 'PILAR' becomes
            // '%PILAR%'. Any % or _ inside the text keeps its LIKE meaning, and a null text
            // becomes '%null%'.
            String criterio = "%"+parteDaDescricao+"%";
            cursor = db.rawQuery(sql.toString(), new String[] { criterio });
            while (cursor.moveToNext()) {
                if (lista == null) {
                    lista = new ArrayList<Elemento>();
                }
                lista.add(this.mapear(cursor));
            }
        } finally {
            this.closeCursor(cursor);
        }
        return lista;
    }

    private Elemento mapear(Cursor cursor) {
        Long id = getLong(cursor, "_co_elemento");
        String descricao = getString(cursor, "de_elemento");
        String sigla = getString(cursor, "sg_elemento");
        Integer numero = getInteger(cursor, "nu_elemento");

        Elemento elemento = new Elemento();
        elemento.setId(id);
        // Trims padding from the description. A null de_elemento would make trim throw
        // NullPointerException.
        elemento.setDescricao(descricao.trim());
        elemento.setSigla(sigla);
        elemento.setNumero(numero);

        return elemento;
    }

}
