/*
 * Supplies table row colors, text and padding sizes, and background drawables, all read from the
 * application context's resources, and stripes table rows with those colors. The four color
 * constants are resolved in the class initializer through MainApplication.getContext(), so the
 * first use of ThemeUtils must come after that context is available. The background getters all
 * delegate to getDrawable.
 */
package br.gov.tordetra.sunce.dnit.sgo.util;

import android.graphics.drawable.Drawable;
import android.widget.TableLayout;
import android.widget.TableRow;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.app.MainApplication;

public class ThemeUtils {
	
	//
	// CORES DE LINHA DAS TABELAS
    public static final int TABELA_COR_LINHA_CABECALHO = MainApplication.getContext().getResources().getColor(R.color.azul_claro);
    /**
     * mudarCorLinhasTabela gives this color to rows at even indexes and TABELA_COR_LINHA_IMPAR to
     * rows at odd indexes.
     */
    public static final int TABELA_COR_LINHA_PAR = MainApplication.getContext().getResources().getColor(R.color.azul_claro_transp_50);
    public static final int TABELA_COR_LINHA_IMPAR = MainApplication.getContext().getResources().getColor(R.color.branco);
    public static final int TABELA_COR_LINHA_SELECAO = MainApplication.getContext().getResources().getColor(R.color.verde_claro);
    
    //
    // ALTURA DOS COMPONENTES DOS RECURSOS DE VISUALIZAÇÃO
    public static final float TEXT_SIZE_18DP = 18f; 						// SP já é scale dependent
    																		// 1px = 1sp para telas medias (padrão android)
    public static final int PADDING_COMP_VISUAL_15DP = 15;
    public static final int PADDING_COMP_VISUAL_5DP = 5;
	
    //
    // BACKGROUNDS
	public static Drawable getBackgroundBotaoMenuSelecionado()
	{
		return getDrawable(R.drawable.layout_bg_branco_transp_borda);
	}

	public static Drawable getBackgroundBotaoSubmenuSelecionado()
	{
		return getDrawable(R.drawable.layout_bg_azul_claro);
	}

	public static Drawable getBackgroundBotaoPrincipalSelecionado()
	{
		return getDrawable(R.drawable.layout_bg_branco_transp);
	}

	/**
	 * No field here holds the result, so each background getter fetches the drawable from
	 * Resources again.
	 */
	public static Drawable getDrawable(int IdDrawable)
	{
		return MainApplication.getContext().getResources().getDrawable(IdDrawable);
	}

	public static int  getColor(int Idcor)
	{
		return MainApplication.getContext().getResources().getColor(Idcor);
	}

    // alterna as cores das linhas da tabela, ignorando a linha de cabeçalho
    public static void mudarCorLinhasTabela(TableLayout tabela) { 
        TableRow linha = null;
        int qtd = tabela.getChildCount();
        // Starting at index 1 leaves child 0, the header row, untouched. Example: with 4 children,
        // rows 1 and 3 get the odd color and row 2 gets the even color.
        for (int numLinha = 1; numLinha < qtd; numLinha++) {
        	// The cast assumes that every child after the first is a TableRow, and any other child
        	// type throws ClassCastException.
        	linha = (TableRow)tabela.getChildAt(numLinha);
        	linha.setBackgroundColor( (numLinha % 2 == 0) ? ThemeUtils.TABELA_COR_LINHA_PAR : ThemeUtils.TABELA_COR_LINHA_IMPAR );
        }
    }
}
