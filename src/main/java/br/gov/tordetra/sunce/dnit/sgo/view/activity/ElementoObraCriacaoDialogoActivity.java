/*
 * Dialog-style screen that adds a new work element or edits the detail text of an existing one.
 * onCreate reads from the intent the elements already inserted and an optional element to edit. It
 * then sets up either an autocomplete search backed by the element service (add mode) or fixed
 * texts (edit mode). On OK, elementoObraBC checks the candidate against the other inserted
 * elements. When accepted, the candidate goes back under the "elementoOAE" extra with RESULT_OK;
 * otherwise an error popup keeps the dialog open.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IElementoBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IElementoObraBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.ElementoAutoCompleteAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.Popup;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.AutoCompleteTextWatcher;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.cad_elemento_obra_dialogo_criacao)
public class ElementoObraCriacaoDialogoActivity extends RoboActivity implements View.OnClickListener {
    @InjectView(R.id.txt_titulo_cad_elemento)
    private TextView txtTitulo;

    @InjectView(R.id.txt_cad_elem_oae_dialog)
    private TextView txtElemento;
    @InjectView(R.id.txt_cad_elem_oae_dialog_detalhe)
    private EditText txtDetalhe;

    @InjectView(R.id.actv_cad_elem_oae_dialog)
    private AutoCompleteTextView actvElemento;

    @InjectView(R.id.btn_cad_elem_oae_dialog_criacao_ok)
    private Button btnOk;
    @InjectView(R.id.btn_cad_elem_oae_dialog_criacao_cancelar)
    private Button btnCancelar;

    @Inject
    private IElementoBC elementoBC;

    @Inject
    private IElementoObraBC elementoObraBC;

    /**
     * Elements the caller already inserted, minus the one being edited. Stays null when no bundle
     * was passed, and is handed as it stands to the duplicate-detail check.
     */
    private List<ElementoObra> listaElementosInseridos;

    /**
     * Non-null only in edit mode. It decides the title, which widgets are filled and how OK builds
     * the result.
     */
    private ElementoObra elementoEmEdicao;

    private ElementoAutoCompleteAdapter adapterElemento;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	Intent intent = getIntent();
	Bundle extras = intent.getExtras();
	// With no extras at all, both fields stay null and the dialog opens in add mode.
	if (extras != null) {
	    Bundle bundle = intent.getBundleExtra("bundleElementosInseridos");
	    if (bundle != null) {
		listaElementosInseridos = (ArrayList<ElementoObra>) bundle.getSerializable("elementosInseridos");
	    }

	    elementoEmEdicao = (ElementoObra) intent.getSerializableExtra("elementoOAE");
	    // The list holds the element being edited too; it is left out, so the element is not its
	    // own duplicate.
	    if (elementoEmEdicao != null && listaElementosInseridos != null) {
		listaElementosInseridos.remove(elementoEmEdicao);
	    }
	}

	carregarComponentes();
    }

    private void carregarComponentes() {
	btnOk.setOnClickListener(this);
	btnCancelar.setOnClickListener(this);

	if (elementoEmEdicao == null) {
	    txtTitulo.setText(R.string.add_novo_elemento);

	    adapterElemento = new ElementoAutoCompleteAdapter(this, elementoBC);
	    actvElemento.setAdapter(adapterElemento);

	    actvElemento.addTextChangedListener(new AutoCompleteTextWatcher(adapterElemento));

	    actvElemento.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    // Stores the tapped position in the adapter; camposValidos and onClick later read the
		    // element back from it through getSelectedItem.
		    adapterElemento.setSelectedPosition(position);
		}
	    });
	} else {
	    ViewHelper.showAndHide(txtElemento, actvElemento);

	    txtTitulo.setText(R.string.update_elemento);
	    // In edit mode the element appears only as text. OK reads just the detail field, so the
	    // element itself cannot be changed.
	    txtElemento.setText(elementoEmEdicao.getElemento().getDescricao());
	    txtDetalhe.setText(elementoEmEdicao.getDetalhe());
	}
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btn_cad_elem_oae_dialog_criacao_ok:

	    ElementoObra elementoObra;
	    if (elementoEmEdicao == null) {
		if (!camposValidos()) {
		    Popup popup = new PopupInformativo(this, R.drawable.ico_alerta_atencao, R.string.err_titulo_alerta,
			    R.string.err_campos_obrigatorios_nao_preenchidos);
		    popup.exibir();

		    return;
		}

		Elemento elemento = adapterElemento.getSelectedItem();

		ElementoObra novoElementoObra = new ElementoObra();
		novoElementoObra.setDetalhe(txtDetalhe.getText().toString());
		novoElementoObra.setElemento(elemento);

		elementoObra = novoElementoObra;
	    } else {
		// Edit mode changes the received object in place, and that same object is returned.
		elementoEmEdicao.setDetalhe(txtDetalhe.getText().toString());
		elementoObra = elementoEmEdicao;
	    }

	    // Both new and edited elements pass through this duplicate-detail check before anything is
	    // returned.
	    boolean elementoValido = elementoObraBC.validarDetalheElemento(listaElementosInseridos,
		    elementoObra);
	    if (!elementoValido) {
		Popup popup = new PopupInformativo(this, R.string.err_titulo_alerta, getString(R.string.ER010,
			"incluir o elemento", "já existe um detalhe cadastrado, para o elemento informado"));
		popup.exibir();

		// Returning here leaves the dialog open so the user can change the detail and try again.
		return;
	    }

	    Intent intent = getIntent();
	    intent.putExtra("elementoOAE", elementoObra);

	    setResult(RESULT_OK, intent);

	// Without a break, a successful OK falls through to finish. Cancel arrives here directly and
	// closes without a result.
	default:
	    finish();
	}
    }

    private boolean camposValidos() {
	// Only an element picked from the suggestion list counts, since the selection comes from the
	// position stored by the item-click listener. This is called only in add mode, the one mode
	// where adapterElemento is created.
	Elemento elemento = adapterElemento.getSelectedItem();

	return elemento != null;
    }
}
