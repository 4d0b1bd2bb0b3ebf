/*
 * Autocomplete adapter for Municipio whose searches combine the typed text with a UF stored
 * beforehand through setUf, passing both to IMunicipioBC.findByUFNome.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;

import br.gov.tordetra.sunce.dnit.sgo.business.IMunicipioBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Municipio;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;

import java.util.List;

public class MunicipioAutoCompleteAdapter extends AutoCompleteAdapter<Municipio> {

	private IMunicipioBC municipioBC;

	private UF uf;

	public MunicipioAutoCompleteAdapter(Context context) {
		super(context);
	}

	public MunicipioAutoCompleteAdapter(Context context, IMunicipioBC municipioBC) {
		this(context);

		this.municipioBC = municipioBC;
	}

	/**
	 * Can be called again at any time; the next search uses the value stored here.
	 */
	public void setUf(UF uf) {
		this.uf = uf;
	}

	/**
	 * Passes uf as stored, which is null if setUf was never called.
	 */
	@Override
	public List<Municipio> findItens(String contraint) {
		return municipioBC.findByUFNome(uf, contraint);
	}

}
