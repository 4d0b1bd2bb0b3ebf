/*
 * Dialog-style screen that creates or edits an alternative route (RotaAlternativa) and returns it
 * to the caller. onCreate reads any route passed in the "rotaAlternativa" extra, and
 * carregarInformacoes fills the fields and title from it. On OK, camposValidos checks the input.
 * When the input is valid, the fields are copied into the route (created if none was passed), the
 * route is put back into the launching intent with RESULT_OK, and the screen finishes. Cancel only
 * finishes.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.RotaAlternativa;
import br.gov.tordetra.sunce.dnit.sgo.util.ParsingUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.DecimalFormatTextWatcher;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.cad_rotas_dialogo_criacao)
public class RotasCriacaoDialogoActivity extends RoboActivity implements View.OnClickListener {

    @InjectView(R.id.ett_cad_rotas_dialogo_criacao_itinerario)
    private EditText txtItinerario;

    @InjectView(R.id.ett_cad_rotas_dialogo_criacao_distancia)
    private EditText txtDistancia;

    @InjectView(R.id.txt_titulo_cad_rota)
    private TextView txtTitulo;

    @InjectView(R.id.btn_cad_rotas_dialogo_criacao_ok)
    private Button btnOk;

    @InjectView(R.id.btn_cad_rotas_dialogo_criacao_cancelar)
    private Button btnCancelar;

    /**
     * Null means a new route is being created; this decides both the title and whether OK builds a
     * new object.
     */
    private RotaAlternativa rotaEmEdicao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When extras exist but the key is absent, getSerializableExtra returns null, which is
        // handled the same as creating a new route.
        if (getIntent().getExtras() != null) {
            rotaEmEdicao = (RotaAlternativa) getIntent().getSerializableExtra("rotaAlternativa");
        }

        carregarComponentes();
        carregarInformacoes();
    }

    private void carregarComponentes() {

        btnOk.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);

        txtDistancia.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtDistancia));
    }

    private void carregarInformacoes() {
        if (rotaEmEdicao != null) {
            txtTitulo.setText(R.string.update_rota);
            txtItinerario.setText(rotaEmEdicao.getDescricao());
            txtDistancia.setText(SimpleDecimalFormat.format(rotaEmEdicao.getAcrescimo()));
        } else {
            txtTitulo.setText(R.string.add_nova_rota);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // A valid OK has no break, so it falls through into default and finishes after setting the
        // result. Invalid input breaks after the popup, which keeps the dialog open for
        // correction.
        case R.id.btn_cad_rotas_dialogo_criacao_ok:
            if (camposValidos()) {
                if (rotaEmEdicao == null) {
                    rotaEmEdicao = new RotaAlternativa();
                }
                rotaEmEdicao.setDescricao(txtItinerario.getText().toString());
                rotaEmEdicao.setAcrescimo(ParsingUtil.recuperarDouble(txtDistancia));
                // Reuses the launching intent as the result, overwriting the "rotaAlternativa"
                // extra with the edited or new route.
                setResult(RESULT_OK, getIntent().putExtra("rotaAlternativa", rotaEmEdicao));
            } else {
                new PopupInformativo(this, R.drawable.ico_alerta_atencao,
                        R.string.err_titulo_alerta, R.string.err_campos_obrigatorios_nao_preenchidos).exibir();
                break;
            }
        default:
            // Cancel reaches here without setResult, so the caller receives the activity's default
            // result and no route.
            finish();
            break;
        }

    }

    private boolean camposValidos() {
        boolean valido = false;

        Editable itinerario = txtItinerario.getText();
        Editable distancia = txtDistancia.getText();

        // Both fields must be non-blank, and the distance must parse as a double once the comma
        // becomes a dot. For example, "12,5" passes as 12.5, while "abc" or blank text fails.
        if (itinerario != null && !itinerario.toString().trim().equals("")) {
            if (distancia != null && !distancia.toString().trim().equals("")) {
                try {
                    Double.parseDouble(distancia.toString().trim().replace(",", "."));
                    valido = true;
                } catch (NumberFormatException nfe) {
                    valido = false;
                }
            }
        }

        return valido;
    }

}
