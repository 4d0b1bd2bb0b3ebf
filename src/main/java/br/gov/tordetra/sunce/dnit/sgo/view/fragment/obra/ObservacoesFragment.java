/*
 * Shows the free-text observations of the obra held by ObraActivity in one field, filling it in
 * carregarInformacoes and writing it back to the obra in salvarInformacoes.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.ParsingUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import roboguice.inject.InjectView;

public class ObservacoesFragment extends SGOFragment {

    @InjectView(R.id.txt_cad_obs_obs)
    private EditText txtObservacoes;

    public ObservacoesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cad_obs, container, false);
        return view;
    }

    @Override
    protected void carregarComponentes() {
    }

    @Override
    protected void carregarInformacoes() {
        this.txtObservacoes.setText(getObra().getObservacoes());
    }

    @Override
    protected void carregarInformacoesNaoPersistidas() {
        // Stores the obra's current observations on the field as a tag under id_tag without
        // changing the text shown.
        this.txtObservacoes.setTag(R.string.id_tag, getObra().getObservacoes());
    }

    @Override
    public void salvarInformacoes() {
        getObra().setObservacoes(ParsingUtil.recuperarString(this.txtObservacoes));
    }

    @Override
    protected View[] setupViewsSomenteLeitura() {
        // The observations field is the only view returned for read-only handling.
        return new View[] {
            this.txtObservacoes
        };
    }

    private Obra getObra() {
        return ObraActivity.getObra();
    }
}
