/*
 * Submenu of four text buttons that swaps the content pane between four monitoring inspection
 * fragments. inicializarBotoes runs once the activity is created, wiring every button to onClick
 * and highlighting the Monitoramento button. A click goes to exibirConteudo, which ignores the id
 * already shown, builds the matching fragment, highlights its button, replaces frg_ins_conteudo,
 * notifies the optional listener and stores the id in ultimoId. marcarBotao always resets all four
 * buttons before highlighting one, so at most one is marked.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.app.MainApplication;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.listener.OnFragmentChangedListener;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

@SuppressLint("ValidFragment")
public class MonitoramentoFragment extends RoboFragment implements View.OnClickListener {

	@InjectView(R.id.btn_menu_ins_monit_monit)
	private TextView btnMonitoramento;

	@InjectView(R.id.btn_menu_ins_monit_objeto)
	private TextView btnObjeto;

	@InjectView(R.id.btn_menu_ins_monit_tecnicas)
	private TextView btnTecnicas;

	@InjectView(R.id.btn_menu_ins_monit_relatorio)
	private TextView btnRelatorio;

	private TextView[] botoes;

	private OnFragmentChangedListener listener;

	/**
	 * Starts at 0, so the first click on any button, including the one highlighted at start, loads
	 * content.
	 */
	private int ultimoId;

	/**
	 * With this constructor listener stays null, and exibirConteudo skips the notification.
	 */
	public MonitoramentoFragment() {
	}

	public MonitoramentoFragment(OnFragmentChangedListener listener) {
		setListener(listener);
	}

	public void setListener(OnFragmentChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inicializarBotoes();
	}

	private void inicializarBotoes() {
		botoes = new TextView[] { btnMonitoramento, btnObjeto, btnTecnicas, btnRelatorio };

		for (TextView botao : botoes) {
			botao.setOnClickListener(this);
		}

		Resources r = MainApplication.getContext().getResources();
		Drawable drawable = r.getDrawable(R.drawable.btn_ins_monit_monit_selecionado);

		// Only the highlight is set here; no fragment is loaded and ultimoId is left unchanged.
		marcarBotao(btnMonitoramento.getId(), botoes, drawable);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.menu_inspecao_monitoramento, container, false);
	}

	@Override
	public void onClick(View v) {
		exibirConteudo(v.getId());
	}

	private void exibirConteudo(int id) {
		// Clicking the button whose content is already shown does nothing.
		if (ultimoId != id) {
			SGOFragment frag = null;
			Drawable drawable = null;
			Resources r = MainApplication.getContext().getResources();

			switch (id) {
			case R.id.btn_menu_ins_monit_monit: {
				frag = new InspecaoMonitoramentoFragment();
				drawable = r.getDrawable(R.drawable.btn_ins_monit_monit_selecionado);
				break;
			}
			case R.id.btn_menu_ins_monit_objeto: {
				frag = new InspecaoMonitoramentoObjetoFragment();
				drawable = r.getDrawable(R.drawable.btn_ins_monit_objeto_selecionado);
				break;
			}
			case R.id.btn_menu_ins_monit_tecnicas: {
				frag = new InspecaoMonitoramentoTecnicasFragment();
				drawable = r.getDrawable(R.drawable.btn_ins_monit_tecnicas_selecionado);
				break;
			}
			case R.id.btn_menu_ins_monit_relatorio: {
				frag = new InspecaoMonitoramentoRelatorioFragment();
				drawable = r.getDrawable(R.drawable.btn_ins_monit_relatorio_selecionado);
				break;
			}

			// An id matching none of the four cases leaves frag and drawable null.
			default:
				break;
			}

			marcarBotao(id, botoes, drawable);

			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.frg_ins_conteudo, frag);
			transaction.commit();

			// The listener receives the same fragment instance that was placed in the content
			// pane.
			if (listener != null) {
				listener.notifyContentChanged(frag);
			}

			ultimoId = id;
		}
	}

	/**
	 * Resets every button, then gives the first one whose id equals idBotao the selected submenu
	 * background and the given drawable as its top icon.
	 */
	private void marcarBotao(int idBotao, TextView[] botoes, Drawable drawable) {
		resetBotoes();

		for (TextView botao : botoes) {
			if (botao.getId() == idBotao) {
				botao.setBackgroundDrawable(ThemeUtils.getBackgroundBotaoSubmenuSelecionado());
				botao.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void resetBotoes() {
		// Each button loses its background and gets back its unselected top icon, undoing any
		// earlier highlight.
		Resources r = MainApplication.getContext().getResources();
		
		btnMonitoramento.setBackgroundDrawable(null);
		btnMonitoramento.setCompoundDrawablesWithIntrinsicBounds(null, r.getDrawable(R.drawable.btn_ins_monit_monit), null, null);

		btnObjeto.setBackgroundDrawable(null);
		btnObjeto.setCompoundDrawablesWithIntrinsicBounds(null, r.getDrawable(R.drawable.btn_ins_monit_objeto), null, null);

		btnTecnicas.setBackgroundDrawable(null);
		btnTecnicas.setCompoundDrawablesWithIntrinsicBounds(null, r.getDrawable(R.drawable.btn_ins_monit_tecnicas), null, null);

		btnRelatorio.setBackgroundDrawable(null);
		btnRelatorio.setCompoundDrawablesWithIntrinsicBounds(null, r.getDrawable(R.drawable.btn_ins_monit_relatorio), null, null);
	}
}
