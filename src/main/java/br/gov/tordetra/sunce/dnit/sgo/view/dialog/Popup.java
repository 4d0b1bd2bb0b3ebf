/*
 * Holds what each dialog needs before a subclass builds and shows it in exibir: a context, an icon
 * resource, a title given either as a resource id or as text, and a message given either as a
 * resource id or as text.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.dialog;

import android.content.Context;

public abstract class Popup {

    protected Context contexto;
    protected int titulo;
    protected String tituloTexto;
    /**
     * Boxed so null can mean no message resource, letting subclasses fall back to mensagem.
     */
    protected Integer idMensagem;
    protected int icone;
    protected String mensagem;

    public Popup(Context contexto, int titulo, Integer idMensagem) {
        this.contexto = contexto;
        this.titulo = titulo;
        this.idMensagem = idMensagem;
    }

    public Popup(Context contexto, int icone, int titulo, Integer idMensagem) {
        this(contexto, titulo, idMensagem);
        this.icone = icone;
    }

    public Popup(Context contexto, int icone, int titulo, String mensagem) {
        this(contexto, titulo, mensagem);
        this.icone = icone;
    }

    public Popup(Context contexto, int titulo, String mensagem) {
        this.contexto = contexto;
        this.titulo = titulo;
        this.mensagem = mensagem;
    }
    
    public Popup(Context contexto, String titulo, String mensagem) {
        this.contexto = contexto;
        this.tituloTexto = titulo;
        this.mensagem = mensagem;
    }

    public void setIdMensagem(Integer idMensagem) {
        this.idMensagem = idMensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public abstract void exibir();
}
