/*
 * Autocomplete adapter for Empresa that answers each search by passing the typed text to
 * IEmpresaBC.findByNome and returning its list unchanged.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;

import br.gov.tordetra.sunce.dnit.sgo.business.IEmpresaBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;

import java.util.List;

public class EmpresaAutoCompleteAdapter extends AutoCompleteAdapter<Empresa> {

	private IEmpresaBC empresaBC;

	public EmpresaAutoCompleteAdapter(Context context) {
		super(context);
	}

	public EmpresaAutoCompleteAdapter(Context context, IEmpresaBC empresaBC) {
		this(context);
		
		this.empresaBC = empresaBC;
	}

	/**
	 * Relies on the business object given to the two-argument constructor.
	 */
	@Override
	public List<Empresa> findItens(String contraint) {
		return empresaBC.findByNome(contraint);
	}

}
