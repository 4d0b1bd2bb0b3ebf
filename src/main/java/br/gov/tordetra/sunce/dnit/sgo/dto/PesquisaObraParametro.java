/*
 * Carries the eight filters of an OAE search in one object: the constructor sets them all at once,
 * and the getters and setters read or replace them one at a time. Every field is a boxed type, so
 * any of them can hold null. Nothing in this class validates, defaults or checks the values
 * against each other.
 */
package br.gov.tordetra.sunce.dnit.sgo.dto;

/**
 * Classe de transporte de parâmetros usados na pesquisa de OAE.
 */
public class PesquisaObraParametro {

    /**
     * These fields have no access modifier, so any class in the dto package can read or change
     * them directly, without going through the setters.
     */
    Long codigoMobile;
    Integer codigoIntegracao;
    String nomeObra;
    Long idUF;
    Long idVia;
    /**
     * kmInicial and kmFinal are stored exactly as given; no check here makes kmInicial less than
     * or equal to kmFinal.
     */
    Double kmInicial;
    Double kmFinal;
    Integer codigoStatus;

    /**
     * The arguments are matched by position. Several share a type (three Long, two Integer, two
     * Double), so two swapped arguments still compile without any warning.
     */
    public PesquisaObraParametro(Long codigoMobile, Integer codigoIntegracao, String nomeObra, Long idUF, Long idVia,
                                 Double kmInicial, Double kmFinal, Integer codigoStatus) {
        this.codigoMobile = codigoMobile;
        this.codigoIntegracao = codigoIntegracao;
        this.nomeObra = nomeObra;
        this.idUF = idUF;
        this.idVia = idVia;
        this.kmInicial = kmInicial;
        this.kmFinal = kmFinal;
        this.codigoStatus = codigoStatus;
    }

    public Long getCodigoMobile() {
        return codigoMobile;
    }

    public void setCodigoMobile(Long codigoMobile) {
        this.codigoMobile = codigoMobile;
    }

    public Integer getCodigoIntegracao() {
        return codigoIntegracao;
    }

    public void setCodigoIntegracao(Integer codigoIntegracao) {
        this.codigoIntegracao = codigoIntegracao;
    }

    public String getNomeObra() {
        return nomeObra;
    }

    public void setNomeObra(String nomeObra) {
        this.nomeObra = nomeObra;
    }

    public Long getIdUF() {
        return idUF;
    }

    public void setIdUF(Long idUF) {
        this.idUF = idUF;
    }

    public Long getIdVia() {
        return idVia;
    }

    public void setIdVia(Long idVia) {
        this.idVia = idVia;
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

    public Integer getCodigoStatus() {
        return codigoStatus;
    }

    public void setCodigoStatus(Integer codigoStatus) {
        this.codigoStatus = codigoStatus;
    }

}
