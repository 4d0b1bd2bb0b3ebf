/*
 * Shows a cancelable yes/no alert built from the fields of Popup and passes each answer to its own
 * listener. The setters return the instance so listeners can be chained before exibir is called.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import br.gov.tordetra.sunce.dnit.sgo.R;

public class PopupConfirmacao extends Popup {

    private DialogInterface.OnClickListener listenerConfirmacao;
    private DialogInterface.OnClickListener listenerCancelamento;

    public PopupConfirmacao(Context contexto, int titulo, Integer idMensagem) {
        super(contexto, titulo, idMensagem);
    }

    public PopupConfirmacao setListenerConfirmacao(
            DialogInterface.OnClickListener listenerConfirmacao) {
        this.listenerConfirmacao = listenerConfirmacao;
        return this;
    }

    public PopupConfirmacao setListenerCancelamento(
            DialogInterface.OnClickListener listenerCancelamento) {
        this.listenerCancelamento = listenerCancelamento;
        return this;
    }

    @Override
    public void exibir() {
        AlertDialog.Builder construtor = new AlertDialog.Builder(contexto);
        // The only constructor here takes no icon, so icone stays 0, which Android treats as no
        // icon.
        construtor.setIcon(this.icone);
        construtor.setCancelable(true);
        construtor.setTitle(this.titulo);
        // A message resource id, when present, wins over the text message.
        if (this.idMensagem != null) {
            construtor.setMessage(this.idMensagem);
        } else {
            construtor.setMessage(mensagem);
        }
        // Yes sits on the neutral button, not the positive one; a null listener still lets either
        // button close the dialog.
        construtor.setNeutralButton(R.string.sim, listenerConfirmacao);
        construtor.setNegativeButton(R.string.nao, listenerCancelamento);
        AlertDialog alerta = construtor.create();
        alerta.show();
    }
}
