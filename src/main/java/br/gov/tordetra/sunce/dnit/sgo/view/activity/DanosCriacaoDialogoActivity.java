/*
 * Dialog-style screen that creates or edits one damage record (DanoElemento) for an inspected
 * element received in the launching Intent. onCreate attaches the quantity input filter. The first
 * onStart then reads the element and any existing record from the intent extras, fills the
 * damage-type and relative-extension spinners from the business services and, in edit mode,
 * preloads every field. Pressing OK validates all four inputs, writes them into the record, puts
 * it back under the "dano" extra of the same intent and returns RESULT_OK. Any other button closes
 * the dialog without setting a result.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IDanoBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IExtensaoRelativaBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Dano;
import br.gov.tordetra.sunce.dnit.sgo.domain.DanoElemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.Elemento;
import br.gov.tordetra.sunce.dnit.sgo.domain.ExtensaoRelativa;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.DanoAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.ExtensaoRelativaAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.DecimalFormatTextWatcher;

import com.google.inject.Inject;

import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.ins_danos_dialogo_criacao)
public class DanosCriacaoDialogoActivity extends RoboActivity implements View.OnClickListener {

	@InjectView(R.id.btn_ins_danos_dialogo_criacao_ok)
	private Button btnOk;
	@InjectView(R.id.btn_ins_danos_dialogo_criacao_cancelar)
	private Button btnCancelar;

	@InjectView(R.id.tvw_ins_danos_dialogo_criacao_elemento)
	private TextView tvwDescElemento;
	@InjectView(R.id.txt_ins_danos_dialogo_criacao_unid_medida)
	private TextView txtUnidadeMedida;
	@InjectView(R.id.spn_ins_danos_dialogo_criacao_tipo_dano)
	private Spinner spnTipoDano;
	@InjectView(R.id.ett_ins_danos_dialogo_criacao_localizacao)
	private EditText ettLocalizacao;
	@InjectView(R.id.spn_ins_danos_dialogo_criacao_ext_relativa)
	private Spinner spnExtensaoRelativa;
	@InjectView(R.id.ett_ins_danos_dialogo_criacao_qtd)
	private EditText ettQuantidade;
	
	@InjectView(R.id.tvw_ins_danos_dialogo_criacao_titulo)
	private TextView txtTitulo;

	@Inject
	private IDanoBC danoBC;
	@Inject
	private IExtensaoRelativaBC extensaoBC;

	private DanoAdapter adapterDanos;
	private ExtensaoRelativaAdapter adapterExtensaoRelativa;
	private Elemento elemento;
	/**
	 * Record being filled: the one received for editing, or a fresh one when none was passed. It
	 * is the object handed back on OK.
	 */
	private DanoElemento danoElemento;
	/**
	 * Set on the first onStart. Besides carrying the reply extras, its being non-null is what
	 * stops later onStart calls from reloading the fields.
	 */
	private Intent intent;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		configurarFiltrosEntrada();
	}

	/**
	 * Configura os filtros de restrição para a entrada de dados, ou seja, que restringe
	 * a entrada de informação por parte do usuário. Os TextWatchers são utilizados por
	 * essa finalidade.
	 */
	private void configurarFiltrosEntrada() {
		ettQuantidade.addTextChangedListener(DecimalFormatTextWatcher
				.getInstance72(ettQuantidade));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (intent == null) {
			carregarComponentes();
			// carregarComponentes must run first because it sets the intent that carregarInformacoes
			// reads. Both run only on the first onStart, so coming back to the dialog keeps what
			// the user entered.
			carregarInformacoes();
		}
	}
	
	private void carregarComponentes() {
		intent = getIntent();
		
		btnOk.setOnClickListener(this);
		btnCancelar.setOnClickListener(this);
	}
	
	private void carregarInformacoes() {
		// "elementoInspecionado" must be present, since its id and description are read below. A
		// missing "dano" extra means a new record is being created.
		elemento = (Elemento) intent.getSerializableExtra("elementoInspecionado");
		danoElemento = (DanoElemento) intent.getSerializableExtra("dano");

		// Only damage types linked to this element's id are offered in the spinner.
		List<Dano> danos = danoBC.findByElemento(elemento.getId());		
		adapterDanos = new DanoAdapter(this, danos, getString(R.string.ins_dialogo_criacao_dano_tipo_dano));

		spnTipoDano.setAdapter(adapterDanos);
		spnTipoDano.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Dano dano = adapterDanos.getItem(position);
				// A null item clears the unit label. Otherwise the label shows the unit's
				// abbreviation and description joined by " - ".
				String s = dano == null ? "" : 
					String.format("%s - %s", dano.getUnidadeMedida().getSigla(), dano.getUnidadeMedida().getDescricao());
				
				txtUnidadeMedida.setText(s);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				txtUnidadeMedida.setText("");
			}
		});

		List<ExtensaoRelativa> extensoesRelativas = extensaoBC.findAll();
		adapterExtensaoRelativa = new ExtensaoRelativaAdapter(this, 
				extensoesRelativas, 
				getString(R.string.extensao_relativa));
		
		spnExtensaoRelativa.setAdapter(adapterExtensaoRelativa);
		
		tvwDescElemento.setText(elemento.getDescricao());
		if (danoElemento == null) {
			danoElemento = new DanoElemento();
		} else {
			// Carregando campos p/ edição
			txtTitulo.setText(R.string.alt_dano);
			// getPosition locates the saved type and extension inside the adapters, so the
			// spinners open on the stored choices.
			spnTipoDano.setSelection(adapterDanos.getPosition(danoElemento.getDano()));
			ettLocalizacao.setText(danoElemento.getLocalizacao());
			spnExtensaoRelativa.setSelection(adapterExtensaoRelativa.getPosition(danoElemento.getExtensaoRelativa()));
			// Written with two decimals, as the watcher added in onCreate (already attached) reads
			// the last two digits as the fraction: 2.5 shows as "2,50".
			ettQuantidade.setText(danoElemento.getQuantidadeFormatada());
		}
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_ins_danos_dialogo_criacao_ok:
			// An invalid form shows a warning and returns early, so the dialog stays open for
			// correction.
			if (!camposValidos()) {
				PopupInformativo popup = new PopupInformativo(this,
						R.drawable.ico_alerta_atencao,
						R.string.err_titulo_alerta,
						R.string.err_campos_obrigatorios_nao_preenchidos);
				popup.exibir();
				
				return;
			}
			
			Dano dano = (Dano) spnTipoDano.getSelectedItem();
			String localizacao = ettLocalizacao.getText().toString();
			ExtensaoRelativa extensaoRelativa = (ExtensaoRelativa) spnExtensaoRelativa.getSelectedItem();
			// The decimal comma becomes a dot so Double.valueOf accepts it: "2,50" turns into
			// "2.50" and is stored as 2.5. camposValidos has already parsed this same text, so the
			// conversion below does not throw.
			String quantidade = ettQuantidade.getText().toString().replace(",", ".");
			
			danoElemento.setExtensaoRelativa(extensaoRelativa);
			danoElemento.setLocalizacao(localizacao);
			danoElemento.setQuantidade(Double.valueOf(quantidade));
			danoElemento.setDano(dano);
			
			// The new or edited record goes back under the same "dano" key it arrived with, on the
			// launching intent itself.
			intent.putExtra("dano", danoElemento);
			this.setResult(RESULT_OK, intent);
		// With no break, the OK path falls through to here, so the dialog closes right after its
		// result is set. Cancel and any other view reach finish without setting a result.
		default:
			finish();
		}
	}
	
	private boolean camposValidos() {
		Editable localizacao = ettLocalizacao.getText();
		Editable quantidade  = ettQuantidade.getText();		
		
		// Position 0 of either spinner counts as nothing chosen. Location or quantity text that is
		// blank or only whitespace also fails.
		boolean valido = spnTipoDano.getSelectedItemPosition() != 0
				 		&& spnExtensaoRelativa.getSelectedItemPosition() != 0
				 		&& localizacao != null
				 		&& !localizacao.toString().trim().equals("")
						&& quantidade  != null
						&& !quantidade.toString().trim().equals("");
		if (valido) {
			// verificando se o valor digitado, de fato é uma quantidade válida (numérica)
			try {
				// Text that passes the blank checks but is not a number, such as "1,2,3" (which
				// becomes "1.2.3"), makes the form invalid here instead of failing later in
				// onClick.
				Double.parseDouble(quantidade.toString().trim().replace(",", "."));
			} catch (NumberFormatException e) {
				valido = false;
			}
		}
		
		return valido;
	}

}
