package br.gov.tordetra.sunce.dnit.sgo.enumeration;

/**
 * Enumeração das notas técnicas utilizadas na inspeção, no caso, de 0 a 5.
 */
public enum EnumNotaTecnica {

    NENHUM(""),

    UM("Crítica"),

    DOIS("Problemática"),

    TRES("Em observação"),

    QUATRO("Boa"),

    CINCO("Excelente");

    private final String nome;

    private EnumNotaTecnica(String nome) {
        this.nome = nome;
    }

    /**
     * Método responsável por retornar a nota técnica
     * @return Nota técnica e seu nome
     */
    public String getNome() {
        // The number shown is ordinal(), so the order of the constants is the grade; UM yields "1
        // - Crítica".
        return ordinal() + " - " + nome;
    }
}
