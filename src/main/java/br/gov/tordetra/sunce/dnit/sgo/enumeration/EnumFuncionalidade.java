package br.gov.tordetra.sunce.dnit.sgo.enumeration;

import android.graphics.drawable.Drawable;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;

/**
 * Conjunto de funcionalidades que são exibidas na tela principal.
 */
public enum EnumFuncionalidade {

    /**
     * Funcionalidade de cadastro.
     */
    CADASTRO(1, "Cadastro", R.drawable.btn_princ_mini_cadastro),

    /**
     * Funcionalidade de listagem do cadastro de inspeção por OAE.
     */
    INSPECAO(2, "Cadastro > Inspeção", R.drawable.btn_princ_mini_cadastro),

    /**
     * Funcionalidade de envio.
     */
    ENVIO(3, "Envio", R.drawable.btn_princ_mini_envio),

    /**
     * Funcionalidade de pesquisa.
     */
    PESQUISA(4, "Pesquisa", R.drawable.btn_princ_mini_pesquisa),

    /**
     * Funcionalidade de carga.
     */
    CARGA(5, "Carga", R.drawable.btn_princ_mini_carregar),

    /**
     * Funcionalidade de liberação de OAE.
     */
    LIBERACAO(6, "Liberação", R.drawable.btn_princ_mini_liberar),

    /**
     * Funcionalidade de consulta de situação da OAE.
     */
    CONSULTA_SITUACAO(7, "Consulta de Situação", R.drawable.btn_princ_mini_pesquisa),

    /**
     * Funcionalidade de atualização do aplicativo.
     */
    ATUALIZAR(10, "Atualização do Aplicativo", R.drawable.btn_princ_atualizar),

    /**
     * Funcionalidade de resultado do envio.
     */
    RESULTADO_ENVIO(8, "Resultado do Envio", R.drawable.btn_princ_mini_envio),

    /**
     * Funcionalidade de resultado da liberação de OAE.
     */
    RESULTADO_LIBERACAO(9, "Resultado da Liberação", R.drawable.btn_princ_mini_liberar);

    private final int codigo;

    private final String descricao;

    private final Drawable imagem;

    /**
     * The drawable is looked up once, when the enum class is first initialised, so ThemeUtils must
     * already work then. Each constant keeps and shares that single Drawable instance.
     */
    private EnumFuncionalidade(int codigo, String descricao, int imagem) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.imagem = ThemeUtils.getDrawable(imagem);
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public Drawable getImagem() {
        return imagem;
    }

    /**
     * Returns the first constant in declaration order whose codigo equals id, or null if none
     * matches.
     */
    public static EnumFuncionalidade valueOf(int id) {
        for (EnumFuncionalidade e : EnumFuncionalidade.values()) {
            if (id == e.codigo) {
                return e;
            }
        }
        return null;
    }
}
