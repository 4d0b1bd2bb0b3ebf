/*
 * Shows an indeterminate progress dialog while an AsyncTask runs and cancels that task on request.
 * setTask must be given the task before cancellation can reach it, and exibir must run before
 * ocultar, fechar or alterarMensagem, since it creates the dialog they act on. Without a cancel
 * button a back press cancels the dialog and the task; with one, back press is ignored and the
 * button cancels the task.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

public class PopupEspera extends Popup {
    private boolean showCancelButton;
    private ProgressDialog popup;
    private AsyncTask<?, ?, ?> task;

    public PopupEspera(Context contexto, int titulo, Integer idMensagem) {
        super(contexto, titulo, idMensagem);

    }

    public PopupEspera(Context contexto, int titulo, Integer idMensagem, boolean showCancelButton) {
        super(contexto, titulo, idMensagem);
        this.showCancelButton = showCancelButton;
    }

    public void setTask(AsyncTask<?, ?, ?> task) {
        this.task = task;
    }

    @Override
    public void exibir() {
        popup = new ProgressDialog(contexto);
        popup.setIndeterminate(true);
        // Back press cancels the dialog only when no cancel button is shown; touches outside never
        // do.
        popup.setCancelable(!showCancelButton);
        popup.setCanceledOnTouchOutside(false);

        if (!showCancelButton) {
            popup.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    cancelTask();
                }
            });
        } else {
            // The empty listener makes the dialog create the button; its click handling is
            // replaced once the dialog is shown.
            popup.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancelar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }

        popup.setTitle(contexto.getString(titulo));
        // The resolved resource text is kept in mensagem, so later calls to exibir reuse it.
        if (this.mensagem == null) {
            mensagem = contexto.getString(idMensagem);
        }
        popup.setMessage(mensagem);

        popup.show();

        // Replaces the default button handling so the dialog stays open while the task is cancelled
        Button theButton = popup.getButton(DialogInterface.BUTTON_NEGATIVE);
        theButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelTask();
            }
        });
    }

    private void cancelTask() {
        if (task != null) {
            task.cancel(true);
        }
    }

    public void ocultar() {
        popup.hide();
    }

    public void fechar() {
        popup.dismiss();
    }

    public void alterarMensagem(String mensagem) {
        popup.setMessage(mensagem);
    }
}
