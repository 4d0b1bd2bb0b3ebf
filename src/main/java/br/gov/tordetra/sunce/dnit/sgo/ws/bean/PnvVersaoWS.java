/*
 * Holds one PNV version from the service and passes it on in two ways. getContentValues keys id,
 * ano and descricao by TB_PNV_VERSAO column name, and toVersaoPnv copies the same three fields
 * into a new VersaoPnv.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPObject;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.sunce.dnit.sgo.domain.VersaoPnv;

/**
 * A PNV version as the service sends it (TB_PNV_VERSAO). The version text is called descricao
 * here and versao on the domain side.
 */
@SOAPObject
public class PnvVersaoWS implements WS {

	private static final long serialVersionUID = 1L;

	@SOAPProperty
	private Long id;

	@SOAPProperty
	private Integer ano;

	@SOAPProperty
	private String descricao;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Every put always runs, so a null field is stored as a null value and all three keys are
	 * present.
	 */
	@Override
	public ContentValues getContentValues() {

		ContentValues cv = new ContentValues();

		cv.put("_co_pnv_versao", id);
		cv.put("aa_pnv", ano);
		cv.put("de_versao", descricao);

		return cv;
	}

	/**
	 * Copies field by field with no checks, so null fields stay null on the new VersaoPnv.
	 */
	public VersaoPnv toVersaoPnv() {

		VersaoPnv versaoPnv = new VersaoPnv();

		versaoPnv.setId(this.id);
		versaoPnv.setAno(this.ano);
		versaoPnv.setVersao(this.descricao);

		return versaoPnv;
	}
}
