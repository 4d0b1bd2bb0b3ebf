/*
 * Loads every functional deficiency together with the sigla and description of its unit of measure
 * and returns them as a list, closing the cursor in a finally block.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaFuncional;
import br.gov.tordetra.sunce.dnit.sgo.domain.UnidadeMedida;

import java.util.ArrayList;
import java.util.List;

public class DeficienciaFuncionalDAO extends BaseDAO {

	/**
	 * Returns an empty list when the table has no rows; the inner join leaves out deficiencies
	 * whose unit code has no match in TB_UNID_MEDIDA.
	 */
	public List<DeficienciaFuncional> findAll() {

		List<DeficienciaFuncional> lista = new ArrayList<DeficienciaFuncional>(0);
		Cursor cursor = null;

		try {

			SQLiteDatabase db = Transacao.getDatabase();

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT * FROM ").append("TB_DEFICIENCIA_FUNCIONAL");
			sql.append(" INNER JOIN ").append("TB_UNID_MEDIDA");
			sql.append(" ON ");
			sql.append("TB_DEFICIENCIA_FUNCIONAL").append(".co_unid_medida ");
			sql.append(" = ");
			sql.append("TB_UNID_MEDIDA").append("._co_unid_medida");

			cursor = db.rawQuery(sql.toString(), null);

			while (cursor.moveToNext()) {
				if (lista == null) {
					lista = new ArrayList<DeficienciaFuncional>();
				}

				Long id = this.getLong(cursor, "_co_deficiencia_funcional");
				String descricao = this.getString(cursor, "de_deficiencia_funcional");
				String sigla = this.getString(cursor, "sg_deficiencia_funcional");
				Integer numero = this.getInteger(cursor, "nu_deficiencia_funcional");
				String siglaUnidadeMedida = this.getString(cursor, "sg_unid_medida");
				String descricaoUnidadeMedida = this.getString(cursor, "de_unid_medida");

				// A new UnidadeMedida is built for each row, so deficiencies never share a unit
				// object.
				UnidadeMedida unidadeMedida = new UnidadeMedida();
				unidadeMedida.setSigla(siglaUnidadeMedida);
				unidadeMedida.setDescricao(descricaoUnidadeMedida);

				DeficienciaFuncional deficiencia = new DeficienciaFuncional();
				deficiencia.setId(id);
				// Only the description is trimmed; the sigla and the unit texts are kept exactly
				// as read.
				deficiencia.setDescricao(descricao.trim());
				deficiencia.setSigla(sigla);
				deficiencia.setNumero(numero);
				deficiencia.setUnidadeMedida(unidadeMedida);

				lista.add(deficiencia);
			}
		} finally {
			this.closeCursor(cursor);
		}

		return lista;
	}

}
