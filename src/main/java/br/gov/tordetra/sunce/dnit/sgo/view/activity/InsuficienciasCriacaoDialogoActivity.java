/*
 * Shows a dialog-style screen to create or edit one structural insufficiency of an element. It
 * reads the element and an optional existing InsuficienciaElemento from the launching intent. It
 * fills the type and probable-cause spinners with every stored entry. On OK it requires both
 * spinners to be chosen, writes the choices into the insufficiency and returns it with RESULT_OK.
 * Cancel finishes without setting a result.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.ICausaProvavelBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IInsuficienciaEstruturalBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.CausaProvavel;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.InsuficienciaEstrutural;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.CausaProvavelAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.InsuficienciaEstruturalAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.Popup;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;

import com.google.inject.Inject;

import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.ins_insuf_dialogo_criacao)
public class InsuficienciasCriacaoDialogoActivity extends RoboActivity implements View.OnClickListener {

    @InjectView(R.id.tvw_ins_insuf_dialogo_criacao_titulo)
    private TextView txtTitulo;
    
    @InjectView(R.id.tvw_ins_insuf_dialogo_criacao_elemento)
    private TextView tvwDescElemento;
    
    @InjectView(R.id.spn_ins_insuf_dialogo_criacao_insuficiencia)
    private Spinner spnInsuficiencia;
    
    @InjectView(R.id.spn_ins_insuf_dialogo_criacao_causa_provavel)
    private Spinner spnCausaProvavel;
    
    @InjectView(R.id.ett_ins_insuf_dialogo_criacao_comentarios) 
    private EditText ettComentarios; 
    
    @InjectView(R.id.btn_ins_insuf_dialogo_criacao_ok)
    private Button btnOk;
    
    @InjectView(R.id.btn_ins_insuf_dialogo_criacao_cancelar)
    private Button btnCancelar;
    
    @Inject
    private ICausaProvavelBC causaBC;
    
    @Inject
    private IInsuficienciaEstruturalBC insuficienciaBC;
    
    /**
     * The launching intent, reused as the result intent, so the result also carries the original
     * extras such as "elementoInspecionado".
     */
    private Intent intent;
    
    private Elemento elemento;
    
    /**
     * Null in the intent means creation; carregarInformacoes then replaces it with a new instance.
     */
    private InsuficienciaElemento insuficienciaElemento;
    
    private InsuficienciaEstruturalAdapter insuficienciaEstruturalAdapter;
    
    private CausaProvavelAdapter causaProvavelAdapter;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * Loading runs on every start, not only in onCreate. Each return to the screen rebuilds the
     * adapters and reapplies the intent's values to the spinners and comment.
     */
    @Override
    protected void onStart() {
        super.onStart();
        
        carregarComponentes();
        carregarInformacoes();
    }
    
    private void carregarComponentes() {
      
        intent = getIntent();
        
        // Only these two buttons use this listener, and any click except OK just finishes.
        btnOk.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
        
    }
    
    private void carregarInformacoes() {
        elemento = (Elemento) intent.getSerializableExtra("elementoInspecionado");
        
        insuficienciaElemento = (InsuficienciaElemento) intent.getSerializableExtra("insuficiencia");
        
        List<CausaProvavel> listCausas = causaBC.findAll(); 
        
        // The label string is handed to the adapter; camposValidos treats position 0 of either
        // spinner as no choice.
        causaProvavelAdapter = new CausaProvavelAdapter(this, listCausas, getString(R.string.ins_dialogo_criacao_insuficiencia_causa_prov));
        
        spnCausaProvavel.setAdapter(causaProvavelAdapter); 
        
        List<InsuficienciaEstrutural> listInsuficiencia = insuficienciaBC.findAll();
        
        insuficienciaEstruturalAdapter = new InsuficienciaEstruturalAdapter(this, listInsuficiencia, getString(R.string.ins_dialogo_criacao_insuficiencia_tipo_insuf)); 
        
        spnInsuficiencia.setAdapter(insuficienciaEstruturalAdapter); 
        
        tvwDescElemento.setText(elemento.getDescricao());
        
        // In edit mode the title changes and the current type and cause are selected by adapter
        // position. The type spinner is locked, so only the cause and comment can change.
        if (insuficienciaElemento == null) {
                insuficienciaElemento = new InsuficienciaElemento();
        } else {
            txtTitulo.setText(R.string.alt_insuficiencia);
            spnInsuficiencia.setSelection(insuficienciaEstruturalAdapter.getPosition(insuficienciaElemento.getInsuficienciaEstrutural()));
            spnInsuficiencia.setEnabled(false);
            spnCausaProvavel.setSelection(causaProvavelAdapter.getPosition(insuficienciaElemento.getCausaProvavel()));
            ettComentarios.setText(insuficienciaElemento.getComentario());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ins_insuf_dialogo_criacao_ok:
                
                // On invalid fields the method returns before finish(), so the dialog stays open
                // behind the alert.
                if (camposValidos()) {
                
                    // These casts rely on camposValidos having rejected position 0 in both
                    // spinners.
                    InsuficienciaEstrutural tipoInsuficiencia = (InsuficienciaEstrutural) spnInsuficiencia.getSelectedItem();
                    CausaProvavel causaProvavel = (CausaProvavel) spnCausaProvavel.getSelectedItem();
                    String comentarios = ettComentarios.getText().toString();
                    insuficienciaElemento.setComentario(comentarios);
                    insuficienciaElemento.setCausaProvavel(causaProvavel); 
                    insuficienciaElemento.setInsuficienciaEstrutural(tipoInsuficiencia); 
                    // The edited object is written back under the same "insuficiencia" key it was
                    // read from.
                    intent.putExtra("insuficiencia", insuficienciaElemento);
                    setResult(Activity.RESULT_OK, intent);
                    
                } else { 
                    return; 
                }
                
                break;

            default:
                break;
        }
        // Cancel reaches here without setResult, so the caller receives Android's default
        // RESULT_CANCELED.
        finish();
        
    }
    
    /**
     * Builds one ER011 line per unchosen spinner, joined by a newline. For example, with neither
     * chosen the alert shows two lines, type then cause. The result is true only when no line was
     * added.
     */
    private boolean camposValidos() { 
        
        String msg = "";
        
        if (spnInsuficiencia.getSelectedItemPosition() == 0) {
            msg += getString(R.string.ER011, "Tipo de Insuficiência");
        }

        if (spnCausaProvavel.getSelectedItemPosition() == 0) {
            if (!msg.isEmpty()) {
                msg += "\n";
            }
            msg += getString(R.string.ER011, "Causa Provável");
        }

        if (!msg.isEmpty()) {
            Popup popup = new PopupInformativo(this,
                    R.drawable.ico_alerta_atencao, R.string.err_titulo_alerta,
                    msg);
            
            popup.exibir();
        }

        return msg.isEmpty();
    }

}
