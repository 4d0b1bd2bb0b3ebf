/*
 * Renders a list of Mensagem as conversation bubbles: each row shows identification and text, and
 * its side, text gravity and background color depend on whether the message's situation has
 * INSPETOR responsibility. The list is held by reference and can be swapped with setMensagens, and
 * a null list yields zero rows.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.EnumResponsabilidade;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;

import java.util.List;

public class MensagemAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Mensagem> mensagens;

	public MensagemAdapter(Context contexto, List<Mensagem> mensagens) {
		mInflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mensagens = mensagens;
	}

	public List<Mensagem> getMensagens() {
		return mensagens;
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the list view after replacing
	 * the messages.
	 */
	public void setMensagens(List<Mensagem> mensagens) {
		this.mensagens = mensagens;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return mensagens != null ? mensagens.size() : 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Mensagem getItem(int index) {
		return mensagens != null ? mensagens.get(index) : null;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int posicao, View v, ViewGroup parent) {
		Mensagem item = getItem(posicao);
		if (v == null) {
			v = mInflater.inflate(R.layout.mensagens_list_item, parent, false);
		}

		LinearLayout itemMensagem = (LinearLayout) v.findViewById(R.id.llt_item_mensagem);

		TextView txtIdentificacao = (TextView) v.findViewById(R.id.txt_item_mensagem_identificacao);
		TextView txtMensagem = (TextView) v.findViewById(R.id.txt_item_mensagem_texto);

		Integer cor;

		// Rows are recycled, so both branches set every layout property; otherwise a reused row
		// would keep the alignment and color of the message it showed before.
		if (item.getSituacao().getResponsabilidade().equals(EnumResponsabilidade.INSPETOR)) {
			cor = R.color.azul_claro;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemMensagem.getLayoutParams();
			// An anchor of 0 removes the opposite rule, so an INSPETOR message aligns right and
			// never keeps a left alignment from a recycled row.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			itemMensagem.setLayoutParams(layoutParams);

			txtIdentificacao.setGravity(Gravity.RIGHT);
			txtMensagem.setGravity(Gravity.RIGHT);
		} else {
			// Any other responsibility aligns left with the darker color.
			cor = R.color.azul;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemMensagem.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
			itemMensagem.setLayoutParams(layoutParams);

			txtIdentificacao.setGravity(Gravity.LEFT);
			txtMensagem.setGravity(Gravity.LEFT);
		}

		// getColor turns the color resource id into the packed color value the background needs.
		itemMensagem.setBackgroundColor(v.getResources().getColor(cor));

		txtIdentificacao.setText(item.getIdentificacao());
		txtMensagem.setText(item.getMensagem());

		return v;
	}

}
