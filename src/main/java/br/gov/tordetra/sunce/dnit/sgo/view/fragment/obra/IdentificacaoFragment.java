/*
 * Runs a four-button submenu that swaps the content area frg_cad_conteudo between the basic data,
 * location, responsibles and inspection fragments. A button click goes to exibirConteudo, which
 * builds a new fragment for that button, highlights the button with its selected icon, replaces
 * the content area and tells the optional listener. ultimoId records the last button whose content
 * was loaded so that repeated clicks on it do nothing. On startup the basic data button is only
 * highlighted, and no fragment is loaded then.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.app.MainApplication;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.identificacao.DadosBasicosFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.identificacao.InspecaoFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.identificacao.LocalizacaoFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.identificacao.ResponsaveisFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.listener.OnFragmentChangedListener;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

/**
 * The lint check is suppressed because one constructor takes the listener as an argument.
 */
@SuppressLint("ValidFragment")
public class IdentificacaoFragment extends RoboFragment implements OnClickListener {

	/**
	 * May be null when the no-argument constructor is used; it is checked before each use.
	 */
	private OnFragmentChangedListener listener;

	/**
	 * Built in inicializarBotoes; marcarBotao searches it for the button to highlight.
	 */
	private TextView[] botoes;

	@InjectView(R.id.btn_menu_cadastro_ident_basic)
	private TextView btnDadosBasicos;

	@InjectView(R.id.btn_menu_cadastro_ident_local)
	private TextView btnLocalizacao;

	@InjectView(R.id.btn_menu_cadastro_ident_resp)
	private TextView btnResponsaveis;

	@InjectView(R.id.btn_menu_cadastro_ident_insp)
	private TextView btnInspecao;

	/**
	 * Starts at 0 and is not set on startup, so the first click on the already highlighted basic
	 * data button still loads its fragment.
	 */
	private int ultimoId;

	/**
	 * Needed so the system can re-create the fragment; the listener must then be set through
	 * setListener.
	 */
	public IdentificacaoFragment() {
	}

	public IdentificacaoFragment(OnFragmentChangedListener listener) {
		setListener(listener);
	}

	public void setListener(OnFragmentChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs once the view exists, so the injected buttons can be used.
		inicializarBotoes();
	}

	private void inicializarBotoes() {
		botoes = new TextView[] { btnDadosBasicos, btnLocalizacao, btnResponsaveis, btnInspecao };
		for (TextView botao : botoes)
			botao.setOnClickListener(this);

		Drawable drawable = MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_ident_selecionado);
		marcarBotao(btnDadosBasicos.getId(), botoes, drawable);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.menu_cadastro_basic, container, false);
	}

	@Override
	public void onClick(View v) {
		exibirConteudo(v.getId());
	}

	private void exibirConteudo(int id) {
		// For example, clicking Localização twice in a row loads its fragment only once.
		if (ultimoId != id) {
			SGOFragment frag = null;
			Drawable drawable = null;

			switch (id) {
				case R.id.btn_menu_cadastro_ident_basic:
					frag = new DadosBasicosFragment();
					drawable = MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_ident_selecionado);
					break;
				case R.id.btn_menu_cadastro_ident_local:
					frag = new LocalizacaoFragment();
					drawable = MainApplication.getContext().getResources()
							.getDrawable(R.drawable.btn_cad_basic_localizacao_selecionado);
					break;
				case R.id.btn_menu_cadastro_ident_resp:
					frag = new ResponsaveisFragment();
					drawable = MainApplication.getContext().getResources()
							.getDrawable(R.drawable.btn_cad_basic_responsaveis_selecionado);
					break;
				case R.id.btn_menu_cadastro_ident_insp:
					frag = new InspecaoFragment();
					drawable = MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_inspecoes_selecionado);
					break;
				// Only the four buttons get this listener, so other ids do not arrive here.
				default:
					break;
			}

			// marcarBotao first resets all four buttons, then applies the selected background and
			// this icon to the clicked one.
			marcarBotao(id, botoes, drawable);

			// Each switch creates a new fragment instance, and the previous one is replaced rather
			// than kept.
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.frg_cad_conteudo, frag);
			transaction.commit();

			// commit only schedules the transaction, so the listener may receive the fragment
			// before it is attached.
			if (listener != null)
				listener.notifyContentChanged(frag);

			ultimoId = id;
		}
	}

	/**
	 * The loop stops at the first matching id; if none matches, every button stays in its reset
	 * state.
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

	/**
	 * Each button loses its background and gets back its unselected icon, so only one button
	 * appears selected after marcarBotao.
	 */
	private void resetBotoes() {
		btnDadosBasicos.setBackgroundDrawable(null);
		btnDadosBasicos.setCompoundDrawablesWithIntrinsicBounds(
				null,
				MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_ident),
				null, null);

		btnLocalizacao.setBackgroundDrawable(null);
		btnLocalizacao.setCompoundDrawablesWithIntrinsicBounds(
				null,
				MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_localizacao),
				null, null);

		btnResponsaveis.setBackgroundDrawable(null);
		btnResponsaveis.setCompoundDrawablesWithIntrinsicBounds(
				null,
				MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_responsaveis),
				null, null);

		btnInspecao.setBackgroundDrawable(null);
		btnInspecao.setCompoundDrawablesWithIntrinsicBounds(
				null,
				MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_inspecoes),
				null, null);
	}

}
