/*
 * Loads the monitoring-type lookup table into TipoMonitoramento objects ordered by description,
 * and resolves a single code by scanning that full in-memory list rather than by a keyed query.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoMonitoramento;

import java.util.ArrayList;
import java.util.List;

public class TipoMonitoramentoDAO extends BaseDAO {

	public List<TipoMonitoramento> findAll() {
		List<TipoMonitoramento> lista = new ArrayList<TipoMonitoramento>();
		Cursor cursor = null;
		// The finally block closes the cursor even if the query or a row read throws; with no rows
		// the list comes back empty.
		try {
			cursor = Transacao.getDatabase().query("TB_TIPO_MONITORAMENTO",
					null, null, null, null, null, "de_tipo_monitoramento");
			while (cursor.moveToNext()) {
				Long codigo = getLong(cursor, "_co_tipo_monitoramento");
				String sigla = getString(cursor, "sg_tipo_monitoramento");
				String descricao = getString(cursor, "de_tipo_monitoramento");
				TipoMonitoramento tipo = new TipoMonitoramento(codigo, sigla,
						descricao);
				lista.add(tipo);
			}
		} finally {
			closeCursor(cursor);
		}
		return lista;
	}

	public TipoMonitoramento findById(long outroCodigo) {
		// Codes of zero or below return null without touching the database; a positive code with
		// no match, such as 99 when the table holds codes 1 to 5, also returns null after every
		// row has been read.
		if (outroCodigo > 0) {
			for (TipoMonitoramento monitoramento : findAll()) {
				if (monitoramento.getCodigo().longValue() == outroCodigo) {
					return monitoramento;
				}
			}
		}
		return null;
	}
}
