package br.gov.tordetra.sunce.dnit.sgo.enumeration;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Descritivo;

/**
 * Enumeração dos status presentes na OAE.
 */
public enum EnumStatus implements Descritivo {

    PENDENTE_ENVIO(0, "Pendente de Envio"),

    ENVIADO(1, "Enviado"),

    CARREGADO(2, "Carregado");

    private final int codigo;
    private final String descricao;
    private final String sigla;

    /**
     * sigla is the constant name, for example "ENVIADO", so renaming a constant changes it.
     */
    private EnumStatus(int codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.sigla = name();
    }

    public int getCodigo() {
        return codigo;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }

    public String getSigla() {
        return sigla;
    }

    /**
     * Método responsável por retornar um status conforme o código informado.
     * @param id código do status a ser retornado
     * @return status conforme o código informado
     */
    public static EnumStatus valueOf(int id) {
        // Matches on codigo, not on the ordinal. Returns null for an unknown code, whereas the
        // generated valueOf(String) throws.
        for (EnumStatus e : EnumStatus.values()) {
            if (id == e.codigo) {
                return e;
            }
        }
        return null;
    }
}
