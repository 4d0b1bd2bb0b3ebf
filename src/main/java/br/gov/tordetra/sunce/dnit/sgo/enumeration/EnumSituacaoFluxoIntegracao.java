package br.gov.tordetra.sunce.dnit.sgo.enumeration;

import br.gov.tordetra.sunce.dnit.sgo.domain.EnumResponsabilidade;

import java.util.Arrays;
import java.util.List;

/**
 * Enumeração com as situações do fluxo de integração.
 */
public enum EnumSituacaoFluxoIntegracao {

    NENHUM(""),

    ENVIADO_PENDENTELIBERACAO("Enviado / Pendente de Liberação"),

    LIBERADO("Liberado"),

    PENDENTE_RETIFICACAO("Pendente de Retificação"),

    APROVADO("Aprovado"),

    EXCLUIDO("Excluído");

    private final String nome;

    private EnumSituacaoFluxoIntegracao(String nome) {
        this.nome = nome;
    }

    /**
     * The code is the ordinal, so inserting or reordering constants shifts every stored code.
     */
    public Integer getCodigo() {
        return ordinal();
    }

    public String getNome() {
        return ordinal() + " - " + nome;
    }

    /**
     * Método responsável por retornar o responsável de cada fluxo de integração.
     * @return responsável pela situação, ou null se não houver
     */
    public EnumResponsabilidade getResponsabilidade() {
        EnumResponsabilidade resp = null;

        // By ordinal: LIBERADO maps to INSPETOR, and PENDENTE_RETIFICACAO, APROVADO and EXCLUIDO
        // map to AVALIADOR. NENHUM and ENVIADO_PENDENTELIBERACAO match no case and give null.
        switch (ordinal()) {
            case 2:
                resp = EnumResponsabilidade.INSPETOR;
                break;
            case 3:
                resp = EnumResponsabilidade.AVALIADOR;
                break;
            case 4:
                resp = EnumResponsabilidade.AVALIADOR;
                break;
            case 5:
                resp = EnumResponsabilidade.AVALIADOR;
                break;
        }

        return resp;
    }

    /**
     * Every situation except NENHUM, in declaration order. The list is fixed-size, so add and
     * remove throw UnsupportedOperationException.
     */
    public static List<EnumSituacaoFluxoIntegracao> getItens() {
        return Arrays.asList(Arrays.copyOfRange(EnumSituacaoFluxoIntegracao.values(), 1,
                EnumSituacaoFluxoIntegracao.values().length));
    }

    /**
     * Método responsável por retornar a situação conforme o parâmetro informado.
     * @param posicao situação a ser retornada
     * @return situação conforme o parâmetro informado
     */
    public static EnumSituacaoFluxoIntegracao get(int posicao) {
        // Same as values()[posicao], but returns null instead of throwing when posicao is outside
        // 0 to 5.
        for (EnumSituacaoFluxoIntegracao situacao : EnumSituacaoFluxoIntegracao.values()) {
            if (situacao.ordinal() == posicao) {
                return situacao;
            }
        }
        return null;
    }
}
