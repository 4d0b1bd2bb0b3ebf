/*
 * Edits the replacement data of the obra held by ObraActivity: whether a replacement project
 * exists, the estimated cost and a note. The three fields are editable only when
 * permiteEditarCampos holds. Otherwise carregarComponentes disables them, carregarInformacoes
 * leaves them unfilled and salvarInformacoes writes nothing to the obra.
 * carregarInformacoesNaoPersistidas tags each field with the obra's current value as text whatever
 * that check returns.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoEstrutura;
import br.gov.tordetra.sunce.dnit.sgo.util.ParsingUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.DecimalFormatTextWatcher;

import roboguice.inject.InjectView;

public class SubstituicaoFragment extends SGOFragment {

    @InjectView(R.id.txt_cad_subst_custo)
    private EditText txtCustoEstimado;

    @InjectView(R.id.cbx_cad_subst_existe_proj)
    private CheckBox cbxExisteProjetoSubstituicao;

    @InjectView(R.id.txt_cad_subst_obs)
    private EditText txtObservacao;

    public SubstituicaoFragment() {
    }

    /**
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater,
     *      android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cad_subst, container, false);
        return view;
    }

    /**
     * @see android.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Attaches the decimal watcher to the cost field once, when the activity is created,
        // instead of on every reload.
        configurarFiltrosEntrada();
    }

    @Override
    protected void carregarComponentes() {
        // The fields are only disabled here and never enabled again, so one call with a type that
        // is not eligible leaves them disabled.
        if (!permiteEditarCampos()) {
            this.cbxExisteProjetoSubstituicao.setEnabled(false);
            this.txtCustoEstimado.setEnabled(false);
            this.txtObservacao.setEnabled(false);
        }
    }

    @Override
    protected void carregarInformacoes() {
        Obra obra = getObra();

        if (permiteEditarCampos()) {
            this.cbxExisteProjetoSubstituicao.setChecked(obra.getExisteProjetoSubstituicao());
            // The cost is shown through SimpleDecimalFormat, the same formatting its tag gets in
            // carregarInformacoesNaoPersistidas.
            this.txtCustoEstimado.setText(SimpleDecimalFormat.format(obra.getCustoEstimado()));
            this.txtObservacao.setText(obra.getObservacaoSubstituicao());
        }
    }

    @Override
    protected void carregarInformacoesNaoPersistidas() {
        Obra obra = getObra();

        // The checkbox tag holds the text Sim or Não, not the boolean.
        this.cbxExisteProjetoSubstituicao.setTag(R.string.id_tag, obra.getExisteProjetoSubstituicao() ? "Sim" : "N\u00e3o");
        this.txtCustoEstimado.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getCustoEstimado()));
        this.txtObservacao.setTag(R.string.id_tag, obra.getObservacaoSubstituicao());
    }

    @Override
    public void salvarInformacoes() {
        Obra obra = getObra();

        if (permiteEditarCampos()) {
            obra.setExisteProjetoSubstituicao(this.cbxExisteProjetoSubstituicao.isChecked());
            // ParsingUtil parses the cost back from the field text.
            obra.setCustoEstimado(ParsingUtil.recuperarDouble(this.txtCustoEstimado));
            obra.setObservacaoSubstituicao(ParsingUtil.recuperarString(this.txtObservacao));
        }
    }

    @Override
    protected View[] setupViewsSomenteLeitura() {
        return new View[] {
            this.cbxExisteProjetoSubstituicao, this.txtCustoEstimado, this.txtObservacao
        };
    }

    private void configurarFiltrosEntrada() {
        this.txtCustoEstimado.addTextChangedListener(DecimalFormatTextWatcher.getInstance122(this.txtCustoEstimado));
    }

    private boolean permiteEditarCampos() {
        Obra obra = getObra();
        TipoEstrutura tipoEstrutura = obra.getTipoEstrutura();
        // True only for a structure type whose codigo is 15; a missing type gives false, and any
        // other code, e.g. 14, gives false too.
        return tipoEstrutura != null && tipoEstrutura.getCodigo().longValue() == 15L;
    }

    private Obra getObra() {
        return ObraActivity.getObra();
    }
}
