/*
 * Loads every row of TB_SISTEMA_CONSTRUTIVO, ordered by code, into SistemaConstrutivo objects
 * through the database handle from Transacao and the cursor helpers of BaseDAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.SistemaConstrutivo;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe SistemaConstrutivoDAO.
 */
public class SistemaConstrutivoDAO extends BaseDAO {

    /**
     * Retorna todos os SistemaConstrutivo.
     * 
     * @return list
     */
    public List<SistemaConstrutivo> findAll() {
        // An empty table gives an empty, non-null list.
        List<SistemaConstrutivo> lista = new ArrayList<SistemaConstrutivo>(0);
        Cursor cursor = null;
        try {
            // Null selection and column arguments select all rows and columns.
            cursor = Transacao.getDatabase().query("TB_SISTEMA_CONSTRUTIVO", null, null, null, null, null, "_co_sistema_construtivo");

            while (cursor.moveToNext()) {

                if (lista == null) {
                    lista = new ArrayList<SistemaConstrutivo>();
                }

                // These variables hold this table's _co_sistema_construtivo,
                // de_sistema_construtivo and sg_sistema_construtivo columns, whatever their names
                // say.
                Long _co_natureza_transposicao = getLong(cursor, "_co_sistema_construtivo");
                String de_natureza_transposicao = getString(cursor, "de_sistema_construtivo");
                String sg_natureza_transposicao = getString(cursor, "sg_sistema_construtivo");
                
                SistemaConstrutivo sistemaConstrutivo = new SistemaConstrutivo();
                sistemaConstrutivo.setCodigo(_co_natureza_transposicao);
                sistemaConstrutivo.setDescricao(de_natureza_transposicao);
                sistemaConstrutivo.setSigla(sg_natureza_transposicao);

                lista.add(sistemaConstrutivo);
            }
        } finally {
            // The finally block closes the cursor even when mapping a row throws.
            closeCursor(cursor);
        }

        return lista;
    }

}
