/*
 * Holds one PNV record received over SOAP and converts it two ways: getContentValues flattens it
 * into column/value pairs for a database row, and toPnv builds a domain Pnv. Fields marked
 * @CopyProperty go through CopyPropertyUtil.copy, while the reference ids via, uf and pnvVersao
 * stay plain Longs that toPnv wraps itself. Neither conversion changes the fields, so they can be
 * called in any order.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.VersaoPnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.util.CopyPropertyUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

@SOAPObject
public class PnvWS implements WS {

	private static final long serialVersionUID = 1L;

	@SOAPProperty
	@CopyProperty(target = "id")
	private Long id;

	@SOAPProperty
	private Long via;

	@SOAPProperty
	private Long uf;

	@SOAPProperty
	private Long pnvVersao;

	@SOAPProperty
	@CopyProperty(target = "descricao")
	private String descricao;

	@SOAPProperty
	@CopyProperty(target = "localInicio")
	private String localInicio;

	@SOAPProperty
	@CopyProperty(target = "localTermino")
	private String localTermino;

	@SOAPProperty
	@CopyProperty(target = "kmInicial")
	private Double kmInicial;

	@SOAPProperty
	@CopyProperty(target = "kmFinal")
	private Double kmFinal;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getVia() {
		return via;
	}

	public void setVia(Long via) {
		this.via = via;
	}

	public Long getUf() {
		return uf;
	}

	public void setUf(Long uf) {
		this.uf = uf;
	}

	public Long getPnvVersao() {
		return pnvVersao;
	}

	public void setPnvVersao(Long pnvVersao) {
		this.pnvVersao = pnvVersao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getLocalInicio() {
		return localInicio;
	}

	public void setLocalInicio(String localInicio) {
		this.localInicio = localInicio;
	}

	public String getLocalTermino() {
		return localTermino;
	}

	public void setLocalTermino(String localTermino) {
		this.localTermino = localTermino;
	}

	public Double getKmInicial() {
		return kmInicial;
	}

	public void setKmInicial(Double kmInicial) {
		this.kmInicial = kmInicial;
	}

	public Double getKmFinal() {
		return kmFinal;
	} 

	public void setKmFinal(Double kmFinal) {
		this.kmFinal = kmFinal;
	}

	/**
	 * Keys are fixed column names, and the Long and String fields go in as they are, null
	 * included. Only the two km Doubles are stored as text, so a kmInicial of 12.5 becomes "12.5".
	 */
	@Override
	public ContentValues getContentValues() {

		ContentValues cv = new ContentValues();

		cv.put("_co_pnv", id);
		cv.put("co_via", via);
		cv.put("co_uf", uf);
		cv.put("co_pnv_versao", pnvVersao);
		cv.put("de_pnv", descricao);
		cv.put("de_local_inicio", localInicio);
		cv.put("de_local_termino", localTermino);
		// A null km leaves the column null rather than storing the text "null";
		// the same holds for kmFinal.
		cv.put("nu_km_inicial", kmInicial == null ? null : String.valueOf(kmInicial));
		cv.put("nu_km_final", kmFinal == null ? null : String.valueOf(kmFinal));

		return cv;
	}

	/**
	 * Runs the annotated copy first and then sets the three references. Each Via, UF and VersaoPnv
	 * carries only an id, and each one is created even when its id is null.
	 */
	public Pnv toPnv() {

		Pnv pnv = new Pnv();

		CopyPropertyUtil.copy(this, pnv);

		Via objVia = new Via();
		objVia.setId(this.via);
		pnv.setVia(objVia);

		UF objUF = new UF();
		objUF.setId(this.uf);
		pnv.setUf(objUF);

		VersaoPnv versaoPnv = new VersaoPnv();
		versaoPnv.setId(this.pnvVersao);
		pnv.setVersaoPnv(versaoPnv);

		return pnv;
	}
}
