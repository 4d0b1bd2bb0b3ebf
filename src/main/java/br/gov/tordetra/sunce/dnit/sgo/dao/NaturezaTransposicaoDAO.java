/*
 * Reads the whole TB_NATUREZA_TRANSPOSICAO lookup table into NaturezaTransposicao objects, each
 * with its code, description and sigla, through the shared database handle from Transacao and the
 * cursor helpers of BaseDAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.NaturezaTransposicao;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe NaturezaTransposicaoDAO.
 */
public class NaturezaTransposicaoDAO extends BaseDAO {

    /**
     * Retorna todas as NaturezaTransposicao.
     * 
     * @return list
     */
    public List<NaturezaTransposicao> findAll() {
        // Starts as an empty list, so a table with no rows yields an empty list rather than null.
        List<NaturezaTransposicao> lista = new ArrayList<NaturezaTransposicao>(0);
        Cursor cursor = null;
        try {
            // Null selection and column arguments fetch every row and column, and ordering by
            // _co_natureza_transposicao returns the list in code order.
            cursor = Transacao.getDatabase().query("TB_NATUREZA_TRANSPOSICAO", null, null, null, null, null, "_co_natureza_transposicao");

            while (cursor.moveToNext()) {

                if (lista == null) {
                    lista = new ArrayList<NaturezaTransposicao>();
                }

                // NaturezaTransposicao
                long _co_natureza_transposicao = getLong(cursor, "_co_natureza_transposicao");
                String de_natureza_transposicao = getString(cursor, "de_natureza_transposicao");
                String sg_natureza_transposicao = getString(cursor, "sg_natureza_transposicao");

                NaturezaTransposicao naturezaTransposicao = new NaturezaTransposicao();
                naturezaTransposicao.setCodigo(_co_natureza_transposicao);
                naturezaTransposicao.setDescricao(de_natureza_transposicao);
                naturezaTransposicao.setSigla(sg_natureza_transposicao);

                lista.add(naturezaTransposicao);
            }
        } finally {
            // Runs even when reading a row throws, so the cursor is released in every case.
            closeCursor(cursor);
        }

        return lista;
    }

}
