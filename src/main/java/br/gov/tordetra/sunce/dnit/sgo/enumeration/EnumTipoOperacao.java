/*
 * Two operation types, each holding an explicit numeric code, a description and a sigla copied
 * from the constant name. valueOf(int) turns a stored code back into its constant.
 */
package br.gov.tordetra.sunce.dnit.sgo.enumeration;

import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Descritivo;

/**
 * Enumeração das operações que podem ser realizadas.
 */
public enum EnumTipoOperacao implements Descritivo {

    /**
     * The codes start at 1 while the ordinals start at 0. For example, INCLUIR has ordinal 0 and
     * codigo 1, so ordinal() and getCodigo() differ.
     */
    INCLUIR(1, "Incluir"),

    ALTERAR(2, "Alterar");

    private final int codigo;
    private final String descricao;
    private final String sigla;

    private EnumTipoOperacao(int codigo, String descricao) {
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
     * Scans all constants in a loop. An unknown code such as 0 or 3 returns null instead of
     * throwing.
     */
    public static EnumTipoOperacao valueOf(int id) {
        for (EnumTipoOperacao e : EnumTipoOperacao.values()) {
            if (id == e.codigo) {
                return e;
            }
        }
        return null;
    }

}
