/*
 * Dialog-style screen for picking one functional deficiency, from every record the business
 * service returns, loaded into a spinner in onCreate. On OK a selection is required. The chosen
 * item is wrapped in a new DeficienciaObra and returned with RESULT_OK under the "deficienciaOAE"
 * extra of the launching intent. Cancel and any other view just close the dialog without a result.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IDeficienciaFuncionalBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaFuncional;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.SimpleListAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;

import com.google.inject.Inject;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.cad_deficiencia_obra_dialogo_criacao)
public class DeficienciaObraCriacaoDialogoActivity extends RoboActivity implements View.OnClickListener {
    @InjectView(R.id.btn_cad_def_oae_dialog_criacao_ok)
    private Button btnOk;
    @InjectView(R.id.btn_cad_def_oae_dialog_criacao_cancelar)
    private Button btnCancelar;
    @InjectView(R.id.spn_cad_def_oae_dialog)
    private Spinner spnDeficiencia;

    @Inject
    private IDeficienciaFuncionalBC deficienciaFuncionalBC;

    private SimpleListAdapter<DeficienciaFuncional> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	btnOk.setOnClickListener(this);
	btnCancelar.setOnClickListener(this);

	adapter = new SimpleListAdapter<DeficienciaFuncional>(DeficienciaObraCriacaoDialogoActivity.this,
		deficienciaFuncionalBC.findAll(), getString(R.string.deficienciaFuncional));

	spnDeficiencia.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
	super.onStart();
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btn_cad_def_oae_dialog_criacao_ok:
	    if (!camposValidos()) {
		PopupInformativo popup = new PopupInformativo(DeficienciaObraCriacaoDialogoActivity.this,
			R.drawable.ico_alerta_atencao, R.string.err_titulo_alerta,
			R.string.err_campos_obrigatorios_nao_preenchidos);
		popup.exibir();

		return;
	    }

	    // Each OK builds a new DeficienciaObra holding only the chosen deficiency; nothing
	    // received from the caller is edited.
	    DeficienciaFuncional deficiencia = (DeficienciaFuncional) spnDeficiencia.getSelectedItem();
	    DeficienciaObra novaDeficiencia = new DeficienciaObra();
	    novaDeficiencia.setDeficiencia(deficiencia);

	    Intent intent = getIntent();
	    intent.putExtra("deficienciaOAE", novaDeficiencia);

	    // setResult comes before finish, so the caller receives this result when the activity
	    // closes.
	    setResult(RESULT_OK, intent);
	    finish();

	    break;
	case R.id.btn_cad_def_oae_dialog_criacao_cancelar:
	    finish();
	    break;
	default:
	    finish();
	}
    }

    private boolean camposValidos() {
	DeficienciaFuncional deficienciaFuncional = (DeficienciaFuncional) spnDeficiencia.getSelectedItem();

	// Valid only when the spinner reports a selected item. An empty list from findAll leaves no
	// selection, so pressing OK then only shows the warning.
	return deficienciaFuncional != null;
    }
}
