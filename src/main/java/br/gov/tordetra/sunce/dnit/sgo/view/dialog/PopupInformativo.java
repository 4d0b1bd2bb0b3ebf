/*
 * Shows a non-cancelable alert with a single OK button, built from the title, icon and message
 * kept in Popup. The message can also come from an SGORuntimeException, which prefers its message
 * id over its text. An optional listener runs when OK is pressed.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.exception.SGORuntimeException;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

public class PopupInformativo extends Popup {

    private DialogInterface.OnClickListener listenerConfirmacao;

    /**
     * The int message id is boxed to fit the Integer constructor of Popup.
     */
    public PopupInformativo(Context contexto, int titulo, int idMensagem) {
        super(contexto, titulo, idMensagem);
    }

    public PopupInformativo(Context contexto, int icone, int titulo, Integer idMensagem) {
        super(contexto, icone, titulo, idMensagem);
    }

    public PopupInformativo(Context contexto, int icone, int titulo, String mensagem) {
        super(contexto, icone, titulo, mensagem);
    }

    public PopupInformativo(Context contexto, int titulo, String mensagem) {
        super(contexto, titulo, mensagem);
    }
    
    public PopupInformativo(Context contexto, String titulo, String mensagem) {
        super(contexto, titulo, mensagem);
    }

    public PopupInformativo setListenerConfirmacao(
            DialogInterface.OnClickListener listenerConfirmacao) {
        this.listenerConfirmacao = listenerConfirmacao;
        return this;
    }

    /**
     * Clearing idMensagem matters because exibir prefers an id over text; a popup reused after an
     * id-based error would otherwise keep showing the old message.
     */
    public void setMensagem(SGORuntimeException e) {
        if (e.getIdMessage() != null) {
            this.setIdMensagem(e.getIdMessage());
        } else {
            this.idMensagem = null;
            this.setMensagem(e.getMessage());
        }
    }

    @Override
    public void exibir() {
        AlertDialog.Builder construtor = new AlertDialog.Builder(contexto);
        construtor.setIcon(this.icone);
        // Back press does nothing, so the OK button is the only way to close the dialog.
        construtor.setCancelable(false);
        if(this.titulo != 0) {
            construtor.setTitle(this.titulo);
        }
        // Checked after the resource title so a non-empty text title replaces it when both are
        // set.
        if(!StringUtil.isEmpty(this.tituloTexto)) {
            construtor.setTitle(this.tituloTexto);
        }

        if (this.idMensagem != null) {
            construtor.setMessage(this.idMensagem);
        } else {
            construtor.setMessage(mensagem);
        }

        if (listenerConfirmacao == null) {
            // Default behavior is to just do nothing
            listenerConfirmacao = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                }
            };
        }
        construtor.setNeutralButton(R.string.ok, listenerConfirmacao);
        AlertDialog alerta = construtor.create();
        alerta.show();

    }

}
