/*
 * Loads every row of TB_TIPO_ESTRUTURA, ordered by _co_tipo_estrutura, into TipoEstrutura objects
 * through the database handle from Transacao and the cursor helpers of BaseDAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoEstrutura;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe TipoEstruturaDAO.
 */
public class TipoEstruturaDAO extends BaseDAO {

    /**
     * Retorna todos os TipoEstrutura.
     * 
     * @return list
     */
    public List<TipoEstrutura> findAll() {
        // Begins empty and non-null, so an empty table returns an empty list.
        List<TipoEstrutura> lista = new ArrayList<TipoEstrutura>(0);
        Cursor cursor = null;
        try {
            // Null selection and column arguments fetch all rows and columns of the table.
            cursor = Transacao.getDatabase().query("TB_TIPO_ESTRUTURA", null, null, null, null, null, "_co_tipo_estrutura");

            while (cursor.moveToNext()) {

                if (lista == null) {
                    lista = new ArrayList<TipoEstrutura>();
                }

                long _co_tipo_estrutura = getLong(cursor, "_co_tipo_estrutura");
                String de_tipo_estrutura = getString(cursor, "de_tipo_estrutura");
                String sg_tipo_estrutura = getString(cursor, "sg_tipo_estrutura");

                TipoEstrutura tipoEstrutura = new TipoEstrutura();
                tipoEstrutura.setCodigo(_co_tipo_estrutura);
                tipoEstrutura.setDescricao(de_tipo_estrutura);
                tipoEstrutura.setSigla(sg_tipo_estrutura);

                lista.add(tipoEstrutura);
            }
        } finally {
            // Runs even if building an object throws, so the cursor is released in every case.
            closeCursor(cursor);
        }

        return lista;
    }

}
