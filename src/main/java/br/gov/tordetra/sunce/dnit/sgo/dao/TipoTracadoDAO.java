/*
 * Lists all layout-type rows ordered by code, building one TipoTracado per row through its
 * setters.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTracado;

import java.util.ArrayList;
import java.util.List;

public class TipoTracadoDAO extends BaseDAO {
	
	public List<TipoTracado> findAll() {
		
		// Initialized before the query, so an empty table returns an empty list, never null.
		List<TipoTracado> lista = new ArrayList<TipoTracado>(0);
		Cursor cursor = null;
		
		try {
			cursor = Transacao.getDatabase().query("TB_TIPO_TRACADO", null, null, null, null, null, "_co_tipo_tracado");
			
			while (cursor.moveToNext()) {
				
				if (lista == null) {
					lista = new ArrayList<TipoTracado>();
				}
				
				long codigo = getLong(cursor, "_co_tipo_tracado");
				String descricao = getString(cursor, "de_tipo_tracado");
				String sigla = getString(cursor, "sg_tipo_tracado");
				
				TipoTracado tipoTracado = new TipoTracado();
				tipoTracado.setCodigo(codigo);
				tipoTracado.setDescricao(descricao);
				tipoTracado.setSigla(sigla);
				
				lista.add(tipoTracado);
			}
			
		} finally {
			// Runs whether the loop ends normally or a read throws, so the cursor does not stay
			// open.
			closeCursor(cursor);
		}
		
		return lista;
	}

}
