/*
 * Loads every row of TB_TIPO_ADMINISTRACAO into TipoAdministracao objects with code, description
 * and sigla, through the database handle from Transacao and the cursor helpers of BaseDAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoAdministracao;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe TipoAdministracaoDAO.
 */
public class TipoAdministracaoDAO extends BaseDAO {

    /**
     * Returns the types sorted by description text, not by code, and an empty, non-null list when
     * the table has no rows.
     */
    public List<TipoAdministracao> findAll() {
        List<TipoAdministracao> lista = new ArrayList<TipoAdministracao>(0);
        Cursor cursor = null;
        try {
            cursor = Transacao.getDatabase().query("TB_TIPO_ADMINISTRACAO", null, null, null, null, null, "de_tipo_administracao");

            while (cursor.moveToNext()) {

                if (lista == null) {
                    lista = new ArrayList<TipoAdministracao>();
                }

                long codigo = getLong(cursor, "_co_tipo_administracao");
                String descricao = getString(cursor, "de_tipo_administracao");
                String sigla = getString(cursor, "sg_tipo_administracao");

                TipoAdministracao tipoAdministracao = new TipoAdministracao();
                tipoAdministracao.setCodigo(codigo);
                tipoAdministracao.setDescricao(descricao);
                tipoAdministracao.setSigla(sigla);
                
                lista.add(tipoAdministracao);
            }
        } finally {
            // Closing in finally releases the cursor even if a row fails to map.
            closeCursor(cursor);
        }

        return lista;
    }

}
