/*
 * Holds a load of PnvWS records together with one PnvVersaoWS object, each bound to its own SOAP
 * property. getRegistros returns only the pnvs list, so the version must be read through
 * getVersaoPNV.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.response;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.PnvVersaoWS;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.PnvWS;

import java.util.List;

@SOAPObject
public class CarregarPnvResponse extends ResponseDefaultCarga<PnvWS> {
	
	private static final long serialVersionUID = 1L;

	@SOAPProperty(name="pnvs")
	private List<PnvWS> pnvs;
	
	/**
	 * A single object here, unlike the versoesPNVParaAtualizar list carried by
	 * CarregarOAEResponse.
	 */
	@SOAPProperty(name="versaoPNV")
	private PnvVersaoWS versaoPNV;

	public List<PnvWS> getPnvs() {
		return pnvs;
	}

	public void setPnvs(List<PnvWS> pnvs) {
		this.pnvs = pnvs;
	}

	public PnvVersaoWS getVersaoPNV() {
		return versaoPNV;
	}

	public void setVersaoPNV(PnvVersaoWS versaoPNV) {
		this.versaoPNV = versaoPNV;
	}

	@Override
	public List<PnvWS> getRegistros() {
		return getPnvs();
	}

}
