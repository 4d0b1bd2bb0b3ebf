/*
 * Lists all train-type rows ordered by code as TipoTrem objects built through setters, and
 * releases the cursor in a finally block even if a row read fails.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTrem;

import java.util.ArrayList;
import java.util.List;

public class TipoTremDAO extends BaseDAO {
	
	public List<TipoTrem> findAll() {
		
		// An empty table leaves this list empty, and it is returned as is rather than null.
		List<TipoTrem> lista = new ArrayList<TipoTrem>(0);
		Cursor cursor = null;
		
		try {
			cursor = Transacao.getDatabase().query("TB_TIPO_TREM", null, null, null, null, null, "_co_tipo_trem");
			
			while (cursor.moveToNext()) {
				
				if (lista == null) {
					lista = new ArrayList<TipoTrem>();
				}
				
				long codigo = getLong(cursor, "_co_tipo_trem");
				String descricao = getString(cursor, "de_tipo_trem");
				String sigla = getString(cursor, "de_tipo_trem");
				
				TipoTrem tipoTrem = new TipoTrem();
				tipoTrem.setCodigo(codigo);
				tipoTrem.setDescricao(descricao);
				tipoTrem.setSigla(sigla);
				
				lista.add(tipoTrem);
			}
			
		} finally {
			closeCursor(cursor);
		}
		
		return lista;
	}

}
