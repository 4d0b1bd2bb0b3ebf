/*
 * Callback through which a fragment reports that its content changed.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.listener;

import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

public interface OnFragmentChangedListener {
	
	public void notifyContentChanged(SGOFragment fragment);
	
}
