/*
 * Edits the free-text tecnicas field of the inspection shared through InspecaoActivity.
 * carregarInformacoes shows the stored text, carregarInformacoesNaoPersistidas keeps it as an
 * R.string.id_tag tag on the field, and salvarInformacoes writes whatever was typed back into the
 * shared Inspecao. No components need wiring.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.InspecaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import roboguice.inject.InjectView;

public class InspecaoMonitoramentoTecnicasFragment extends SGOFragment {

	@InjectView(R.id.txt_ins_monitoramento_tecnicas)
	private EditText txtTecnicas;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ins_monitoramento_tecnicas, container, false);
	}

	@Override
	protected void carregarComponentes() {}

	@Override
	protected void carregarInformacoes() {
		txtTecnicas.setText(getInspecao().getTecnicas());
	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {
		txtTecnicas.setTag(R.string.id_tag, getInspecao().getTecnicas());
	}

	@Override
	public void salvarInformacoes() {
		getInspecao().setTecnicas(txtTecnicas.getText().toString());
	}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		// The single text field is the only view handed over for the read-only setup.
		return new View[] { txtTecnicas };
	}

	private Inspecao getInspecao() {
		return InspecaoActivity.getInspecao();
	}
}
