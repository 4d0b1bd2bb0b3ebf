package br.gov.tordetra.sunce.dnit.sgo.enumeration;

/**
 * Enumeração que define os tipos de registros no sistema.
 */
public enum EnumTipoRegistro {

    OAE(1, "Obra de Arte Especial"),

    INS(2, "Inspeção de Obra de Arte");

    private final int codigo;
    private final String descricao;
    private final String sigla;

    /**
     * codigo is explicit (1 and 2), one more than the ordinal; sigla is the constant name, OAE or
     * INS.
     */
    private EnumTipoRegistro(int codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.sigla = name();
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Método responsável por retornar um tipo de registro conforme o id informado como parâmetro.
     * @param id id a ser pesquisado
     * @return tipo de registro conforme o id informado como parâmetro
     */
    public static EnumTipoRegistro valueOf(int id) {
        // Returns null for any id other than 1 or 2, so callers must check the result.
        for (EnumTipoRegistro e : EnumTipoRegistro.values()) {
            if (id == e.codigo) {
                return e;
            }
        }
        return null;
    }

    public String getSigla() {
        return sigla;
    }

}
