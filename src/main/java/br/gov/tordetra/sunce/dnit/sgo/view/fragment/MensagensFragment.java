/*
 * Shows and edits the message of either an obra or an inspeção, chosen by the flag given at
 * construction. The data is read through the static getters of ObraActivity or InspecaoActivity.
 * SGOFragment drives the lifecycle. On start it builds the list of earlier messages and fills the
 * text field, or, for web consultation, tags the field with the message for the read-only swap. On
 * stop it writes the field back into the current message, stamped with the current time.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.InspecaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.MensagemAdapter;

import java.util.Date;

import roboguice.inject.InjectView;

@SuppressLint("ValidFragment")
public class MensagensFragment extends SGOFragment {
    @InjectView(R.id.llt_button_wrapper)
    private LinearLayout lltButtonWrapper;

    @InjectView(R.id.lvw_mensagens_tabela)
    private ListView listMensagens;

    @InjectView(R.id.txt_mensagem)
    private TextView txtMensagem;

    private MensagemAdapter adapterMensagem;

    /**
     * Picks which parent object is read and written. The no-argument constructor leaves it false,
     * so such an instance works on the inspeção.
     */
    private boolean isObra;

    public MensagensFragment() {
    }

    public MensagensFragment(boolean isObra) {
    	super();
    	this.isObra = isObra;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mensagens_registro_dialogo, container, false);
    }

    @Override
    protected void carregarComponentes() {
        // The list shows the parent's whole message collection, while the text field holds only
        // its current message.
        if (isObra) {

    	Obra obra = getObra();
        adapterMensagem = new MensagemAdapter(getActivity(), obra.getMensagens());
        } else {
        	Inspecao inspecao = getInspecao();
        	adapterMensagem = new MensagemAdapter(getActivity(), inspecao.getMensagens());
        }
        listMensagens.setAdapter(adapterMensagem);

        // This screen's layout has a button row, and it is always hidden here.
        ViewHelper.hide(lltButtonWrapper);
    }

    @Override
    protected void carregarInformacoes() {
    	Mensagem mensagemAtual = getMensagemAtual();

        if (mensagemAtual != null) {
            txtMensagem.setText(mensagemAtual.getMensagem());
        }
    }

    @Override
    protected void carregarInformacoesNaoPersistidas() {
        // In web consultation SGOFragment calls only this hook, so the components are built here
        // as well.
        carregarComponentes();

        Mensagem mensagemAtual = getMensagemAtual();

        if (mensagemAtual != null) {
            // SGOFragment.changeToReadOnlyFromTag displays this tag. Line breaks become spaces, so
            // "a\nb" shows as "a b".
            txtMensagem.setTag(R.string.id_tag, mensagemAtual.getMensagem().replaceAll("\n", " "));
        }
    }

	private Mensagem getMensagemAtual() {
		Mensagem mensagemAtual;

		if (isObra) {
		Obra obra = getObra();
		mensagemAtual = obra.getMensagem();
		} else {
			Inspecao inspecao = getInspecao();
			mensagemAtual = inspecao.getMensagem();
		}
		return mensagemAtual;
	}

    @Override
    public void salvarInformacoes() {
    	// Requires the parent's current message to be non-null, since it is written to without a
    	// check.
    	if (isObra) {
        Obra obra = getObra();
        obra.getMensagem().setMensagem(txtMensagem.getText().toString());
        obra.getMensagem().setData(new Date());
    	} else {
    		Inspecao inspecao = getInspecao();
    		inspecao.getMensagem().setMensagem(txtMensagem.getText().toString());
    		inspecao.getMensagem().setData(new Date());
    	}
    }

    @Override
    protected View[] setupViewsSomenteLeitura() {
        // The field is filled and disabled rather than replaced, because the null return leaves
        // SGOFragment nothing to swap.
        Mensagem mensagemAtual = getMensagemAtual();
        if (mensagemAtual != null) {
            txtMensagem.setText(mensagemAtual.getMensagem());
        }
        ViewHelper.disable(txtMensagem);
        return null;
    }

    private Obra getObra() {
        return ObraActivity.getObra();
    }

    private Inspecao getInspecao() {
    	 return InspecaoActivity.getInspecao();
	}


}
