/*
 * Loads the danos linked to one elemento, joining each dano to its measurement unit so that one
 * query returns both. Rows are mapped into Dano objects with an attached UnidadeMedida, and
 * runtime errors are wrapped in SGORuntimeException.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Dano;
import br.gov.tordetra.sunce.dnit.sgo.domain.UnidadeMedida;
import br.gov.tordetra.sunce.dnit.sgo.exception.SGORuntimeException;

import java.util.ArrayList;
import java.util.List;

public class DanoDAO extends BaseDAO {

    public List<Dano> findByElemento(Long codigoElemento) {
        List<Dano> danos = new ArrayList<Dano>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = Transacao.getDatabase();

            // The inner join leaves out any dano whose co_unid_medida has no row in
            // TB_UNID_MEDIDA. Results are ordered by dano code.
            String sql = new StringBuilder()
                    .append("SELECT *")
                    .append("  FROM ").append("TB_DANO").append(" d")
                    .append(" INNER JOIN ").append("TB_UNID_MEDIDA").append(" um")
                    .append("    ON d.co_unid_medida = um._co_unid_medida")
                    .append(" WHERE d.co_elemento = ?")
                    .append(" ORDER BY d._co_dano").toString();

            // codigoElemento must be non-null because it is turned into a string for the bound
            // argument.
            cursor = db.rawQuery(sql, new String[]{codigoElemento.toString()});
            while (cursor.moveToNext()) {
                danos.add(mapear(cursor));
            }
        } catch (RuntimeException re) {
            throw new SGORuntimeException(re);
        } finally {
            closeCursor(cursor);
        }
        return danos;
    }

    /**
     * The unit is built from the joined TB_UNID_MEDIDA columns read in the same row. Its code is
     * not read, only its sigla and description.
     */
    private Dano mapear(Cursor cursor) {
        Dano dano = new Dano();
        dano.setCodigo(getLong(cursor, "_co_dano"));
        dano.setNumero(getInteger(cursor, "nu_dano"));
        dano.setDescricao(getString(cursor, "de_dano"));
        String siglaMedida = getString(cursor, "sg_unid_medida");
        String descricaoMedida = getString(cursor, "de_unid_medida");
        dano.setUnidadeMedida(new UnidadeMedida(siglaMedida, descricaoMedida));
        return dano;
    }

}
