package br.gov.tordetra.sunce.dnit.sgo.dto;

import java.io.Serializable;

/**
 * Classe de transporte dos dados de uma OAE já cadastrada com a mesma identificação, via, UF e
 * km de outra. A lista é enviada por Intent à tela de OAEs duplicadas, por isso é Serializable.
 * Todos os campos são texto, como lidos do banco.
 */
public class ObraDuplicada implements Serializable {

    private static final long serialVersionUID = 1L;

    private String codigoMobile;
    private String identificacao;
    private String via;
    private String uf;
    private String km;

    public String getCodigoMobile() {
        return codigoMobile;
    }

    public void setCodigoMobile(String codigoMobile) {
        this.codigoMobile = codigoMobile;
    }

    public String getIdentificacao() {
        return identificacao;
    }

    public void setIdentificacao(String identificacao) {
        this.identificacao = identificacao;
    }

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

}
