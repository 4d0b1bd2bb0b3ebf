/*
 * Submenu with two buttons that switch the content area between the characteristics and dimensions
 * screens. A click goes through exibirConteudo, which builds the matching fragment, highlights its
 * button through marcarBotao, replaces the content container and notifies the optional listener.
 * ultimoId remembers the last shown button, so a repeated click does nothing.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra;

import android.annotation.SuppressLint;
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
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.caracteristicas.CaracteristicasFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.caracteristicas.DimensoesFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.listener.OnFragmentChangedListener;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

/**
 * The lint warning is suppressed because of the constructor that takes a listener; that listener
 * is kept only in a field.
 */
@SuppressLint("ValidFragment")
public class CaracteristicasFuncionaisFragment extends RoboFragment implements View.OnClickListener {

    @InjectView(R.id.btn_menu_cadastro_carac_caracteristicas)
    private TextView                 btnCaracteristicas;
    @InjectView(R.id.btn_menu_cadastro_carac_dimensoes)
    private TextView                 btnDimensoes;
    private TextView[]               botoes;
    private OnFragmentChangedListener listener;
    /**
     * Starts at 0, so the first click on either button loads content, even on the button
     * highlighted at start.
     */
    private int                      ultimoId;

    public CaracteristicasFuncionaisFragment() {
    }

    public CaracteristicasFuncionaisFragment(final OnFragmentChangedListener listener) {
        setListener(listener);
    }

    public void setListener(final OnFragmentChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so the injected button fields are available here.
        inicializarBotoes();
    }

    private void inicializarBotoes() {
        botoes = new TextView[] { btnCaracteristicas, btnDimensoes };
        for (final TextView botao : botoes) {
            botao.setOnClickListener(this);
        }
        Drawable drawable = MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_caracteristicas_selecionado);
        // Only highlights the first button; no fragment is loaded and ultimoId is not set here.
        marcarBotao(btnCaracteristicas.getId(), botoes, drawable);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
     * android.os.Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_cadastro_caracteristicas, container, false);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        exibirConteudo(v.getId());
    }

    private void exibirConteudo(final int id) {

        // Equal ids mean the requested screen is already shown, so no fragment or transaction is
        // made.
        if (ultimoId != id) {

            SGOFragment frag = null;
            Drawable drawable = null;
            switch (id) {
                case R.id.btn_menu_cadastro_carac_caracteristicas:
                    frag = new CaracteristicasFragment();
                    drawable = MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_caracteristicas_selecionado);
                    break;

                case R.id.btn_menu_cadastro_carac_dimensoes:
                    frag = new DimensoesFragment();
                    drawable = MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_dimensoes_selecionado);
                    break;
                default:
                    break;
            }

            marcarBotao(id, botoes, drawable);
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // replace removes whatever fragment currently fills the content container before
            // adding the new one.
            transaction.replace(R.id.frg_cad_conteudo, frag);
            transaction.commit();

            // The listener is optional; without one the content still changes but nobody is
            // notified.
            if (listener != null) {
                listener.notifyContentChanged(frag);
            }

            // Stored only after the switch, so a later click on the same button is ignored.
            ultimoId = id;

        }
    }

    @SuppressWarnings("deprecation")
    private void marcarBotao(final int idBotao, final TextView[] botoes, Drawable drawable) {
        // Resetting both buttons first ensures at most one appears selected.
        resetBotoes();

        for (final TextView botao : botoes) {
            // The button is found by matching view id, and the loop stops at the first match.
            if (botao.getId() == idBotao) {
                botao.setBackgroundDrawable(ThemeUtils.getBackgroundBotaoSubmenuSelecionado());
                botao.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void resetBotoes() {
        // A null background and the unselected icon make up each button's default look.
        btnCaracteristicas.setBackgroundDrawable(null);
        btnCaracteristicas.setCompoundDrawablesWithIntrinsicBounds(null, MainApplication.getContext().getResources()
                .getDrawable(R.drawable.btn_cad_basic_caracteristicas), null, null);

        btnDimensoes.setBackgroundDrawable(null);
        btnDimensoes.setCompoundDrawablesWithIntrinsicBounds(null, MainApplication.getContext().getResources().getDrawable(R.drawable.btn_cad_basic_dimensoes), null, null);
    }
}
