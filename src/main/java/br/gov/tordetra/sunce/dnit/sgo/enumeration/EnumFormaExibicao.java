package br.gov.tordetra.sunce.dnit.sgo.enumeration;

/**
 * Enum que indica a forma de exibição de um valor.
 */
public enum EnumFormaExibicao {

    /**
     * Exibe o valor somente com o código apenas.
     */
    CODIGO,

    /**
     * Exibe o valor somente com a sigla apenas.
     */
    SIGLA,

    /**
     * Exibe o valor somente com a descrição apenas.
     */
    DESCRICAO,

    /**
     * Exibe o valor com o código seguido da sigla.
     */
    CODIGO_SIGLA,

    /**
     * Exibe o valor com o código seguido da descrição.
     */
    CODIGO_DESCRICAO,

    /**
     * Exibe o valor com a sigla seguida da descrição.
     */
    SIGLA_DESCRICAO;

}
