/*
 * Reads every row of the region-type table ordered by code and copies code, description and
 * abbreviation into a new TipoRegiao per row, closing the cursor in a finally block.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoRegiao;

import java.util.ArrayList;
import java.util.List;

public class TipoRegiaoDAO extends BaseDAO{
	
	public List<TipoRegiao> findAll() {
		
		// Starts as an empty list, so a table with no rows yields an empty list rather than null.
		List<TipoRegiao> lista = new ArrayList<TipoRegiao>(0);
		Cursor cursor = null;
		
		try {
			cursor = Transacao.getDatabase().query("TB_TIPO_REGIAO", null, null, null, null, null, "_co_tipo_regiao");
			
			while (cursor.moveToNext()) {
				
				if (lista == null) {
					lista = new ArrayList<TipoRegiao>();
				}
				
				long codigo = getLong(cursor, "_co_tipo_regiao");
				String descricao = getString(cursor, "de_tipo_regiao");
				String sigla = getString(cursor, "sg_tipo_regiao");
				
				TipoRegiao tipoRegiao = new TipoRegiao();
				tipoRegiao.setCodigo(codigo);
				tipoRegiao.setDescricao(descricao);
				tipoRegiao.setSigla(sigla);
				
				lista.add(tipoRegiao);
			}
			
		} finally {
			closeCursor(cursor);
		}
		
		return lista;
	}

}
