/*
 * Holds one structure element as examined in an inspection, with its technical grade, its damages
 * and its structural insufficiencies. Each list is created only on its first add, so its getter
 * returns null before then. Removed damages and insufficiencies are kept by code in two separate
 * lists, which callers can check with the existe methods. Identity follows the local key of the
 * linked ElementoObra, so two records for the same structure element compare equal.
 */
package br.gov.tordetra.sunce.dnit.sgo.domain;

import android.annotation.SuppressLint;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Item;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ElementoInspecionado implements Item, Serializable {

	private static final long serialVersionUID = 1L;

	public static final String TABELA = "TB_INSPECAO_ELEMENTO";

	private Long codigoMobile;
	private Long codigoWeb;
	private Inspecao inspecao;
	private ElementoObra elementoObra;
	private Integer notaTecnica;
	private List<InsuficienciaElemento> insuficienciasElemento;
	private List<DanoElemento> danosElemento;
	/**
	 * Filled only through the addCodigo methods; nothing here removes codes or checks for
	 * duplicates.
	 */
	private List<Long> codigosDanosExcluidos;
	private List<Long> codigosInsuficienciasExcluidas;
	
	public ElementoInspecionado() {
		
	}
	
	public ElementoInspecionado(ElementoObra elementoObra) {
		this.elementoObra = elementoObra;
	}

	public void addCodigoDanoExcluido(Long codigo) {
		if (codigosDanosExcluidos == null) {
			codigosDanosExcluidos = new ArrayList<Long>();
		}
		codigosDanosExcluidos.add(codigo);
	}
	
	public List<Long> getCodigosDanosExcluidos() {
		return codigosDanosExcluidos;
	}
	
	public boolean existeDanosExcluidos() {
		return codigosDanosExcluidos != null && !codigosDanosExcluidos.isEmpty();
	}
	
	public void addCodigoInsuficienciaExcluida(Long codigo) {
		if (codigosInsuficienciasExcluidas == null) {
			codigosInsuficienciasExcluidas = new ArrayList<Long>();
		}
		codigosInsuficienciasExcluidas.add(codigo);
	}
	
	public List<Long> getCodigosInsuficienciasExcluidas() {
		return codigosInsuficienciasExcluidas;
	}
	
	public boolean existeInsuficienciasExcluidas() {
		return codigosInsuficienciasExcluidas != null && !codigosInsuficienciasExcluidas.isEmpty();
	}

	public boolean isNew() {
		return codigoMobile == null;
	}

	public Long getCodigoMobile() {
		return codigoMobile;
	}

	public void setCodigoMobile(Long codigoMobile) {
		this.codigoMobile = codigoMobile;
	}

	public Long getCodigoWeb() {
		return codigoWeb;
	}

	public void setCodigoWeb(Long codigoWeb) {
		this.codigoWeb = codigoWeb;
	}

	public Inspecao getInspecao() {
		return inspecao;
	}

	public void setInspecao(Inspecao inspecao) {
		this.inspecao = inspecao;
	}

	public ElementoObra getElementoObra() {
		return elementoObra;
	}

	public void setElementoObra(ElementoObra elementoObra) {
		this.elementoObra = elementoObra;
	}

	public Integer getNotaTecnica() {
		return notaTecnica;
	}

	public void setNotaTecnica(Integer notaTecnica) {
		this.notaTecnica = notaTecnica;
	}

	public List<InsuficienciaElemento> getInsuficienciasElemento() {
		return insuficienciasElemento;
	}

	public void setInsuficienciasElemento(List<InsuficienciaElemento> insuficienciasElemento) {
		this.insuficienciasElemento = insuficienciasElemento;
	}

	public List<DanoElemento> getDanosElemento() {
		return danosElemento;
	}

	public void setDanosElemento(List<DanoElemento> danosElementos) {
		this.danosElemento = danosElementos;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public String getLabel() {
		// Returns an empty label when no ElementoObra is linked. Otherwise it joins the element's
		// number and description and adds " - detail" when the detail is not empty: number 3,
		// description Viga and detail Norte give "3 - Viga - Norte". The linked ElementoObra must
		// have an Elemento.
		String label = "";
		if (elementoObra != null) {
			Elemento elemento = elementoObra.getElemento();
			label = elemento.getNumero() + " - " + elemento.getDescricao();
			if (!StringUtil.isEmpty(elementoObra.getDetalhe())) {
				label += " - " + elementoObra.getDetalhe();
			}
		}
		return label;
	}
	
	public void addDano(DanoElemento danoElemento) {
		if (danosElemento == null) {
			danosElemento = new ArrayList<DanoElemento>();
		}
		// Has no duplicate check, unlike addInsuficiencia, so equal damages can sit side by side.
		danosElemento.add(danoElemento);
	}
	
	public boolean possuiInsuficiencia(InsuficienciaElemento novaInsuficiencia) {
		// Relies on InsuficienciaElemento.equals, and returns false while the list has never been
		// created.
		return insuficienciasElemento != null ? insuficienciasElemento.contains(novaInsuficiencia) : false;
	}
	
	public void addInsuficiencia(InsuficienciaElemento insuficienciaElemento) {
		if (insuficienciasElemento == null) {
			insuficienciasElemento = new ArrayList<InsuficienciaElemento>();
		}
		// Skips an insufficiency that is already present by equals, so entries added through this
		// method are never duplicated.
		if (!insuficienciasElemento.contains(insuficienciaElemento)) {
			insuficienciasElemento.add(insuficienciaElemento);
		}
	}
	
	public void updateDano(DanoElemento danoEmEdicao, DanoElemento danoEditado) {
		// The list must already exist. The old entry is found through DanoElemento.equals on
		// damage, extent, location and quantity, and the edited one is appended, so the item moves
		// to the last position.
		danosElemento.remove(danoEmEdicao);
		addDano(danoEditado);
	}
	
	public void updateInsuficiencia(InsuficienciaElemento insuficienciaEmEdicao, InsuficienciaElemento insuficienciaEditada) {
		// Works the same way, but if the edited insufficiency equals another entry already present
		// it is not added, so the list shrinks by one.
		insuficienciasElemento.remove(insuficienciaEmEdicao);
		addInsuficiencia(insuficienciaEditada);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A missing ElementoObra or local key counts as key 0, which gives 31; key 7 gives 31 * 1
		// + 7 = 38.
		Long codigoMobileElementoObra = elementoObra == null || elementoObra.getCodigoMobile() == null ? 0L : elementoObra.getCodigoMobile();
		result = prime * result + codigoMobileElementoObra.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ElementoInspecionado other = (ElementoInspecionado) obj;
		// Without a local key on this side, only an object with no ElementoObra matches. With a
		// key, the other object's ElementoObra must carry the same key.
		if (elementoObra == null || elementoObra.getCodigoMobile() == null) {
			if (other.elementoObra != null)
				return false;
		} else if (other.elementoObra == null || !elementoObra.getCodigoMobile().equals(other.elementoObra.getCodigoMobile()))
			return false;
		return true;
	}

}
