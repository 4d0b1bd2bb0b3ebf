/*
 * Edits the monitoring part of the inspection held by InspecaoActivity: start and end dates,
 * monitoring type, cost, and an executor that is either a registered company picked through an
 * autocomplete or a typed name. carregarComponentes wires the pickers, the spinner adapter and the
 * executor widgets. carregarInformacoes copies the inspection into them, and
 * carregarInformacoesNaoPersistidas stores the values as view tags. salvarInformacoes writes the
 * widgets back into the same shared Inspecao, and the radio group decides which executor field is
 * kept.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IEmpresaBC;
import br.gov.tordetra.sunce.dnit.sgo.business.ITipoMonitoramentoBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoMonitoramento;
import br.gov.tordetra.sunce.dnit.sgo.util.ParsingUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.InspecaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.EmpresaAutoCompleteAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.TipoMonitoramentoAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.DatePickerFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.AutoCompleteTextWatcher;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.DecimalFormatTextWatcher;

import com.google.inject.Inject;

import java.util.List;

import roboguice.inject.InjectView;

public class InspecaoMonitoramentoFragment extends SGOFragment {

	@InjectView(R.id.txt_ins_monitoramento_data_inicio)
	private TextView txtDataInicio;

	@InjectView(R.id.btn_ins_monitoramento_data_inicio)
	private TextView btnDataInicio;

	@InjectView(R.id.btn_ins_monitoramento_limpar_data_inicio)
	private TextView btnLimparDataInicio;

	@InjectView(R.id.txt_ins_monitoramento_data_termino)
	private TextView txtDataTermino;

	@InjectView(R.id.btn_ins_monitoramento_data_termino)
	private TextView btnDataTermino;

	@InjectView(R.id.btn_ins_monitoramento_limpar_data_termino)
	private TextView btnLimparDataTermino;

	@InjectView(R.id.ett_ins_monitoramento_custo)
	private EditText ettCusto;

	@InjectView(R.id.spn_ins_monitoramento_tipo_monit)
	private Spinner spnTipoMonitoramento;

	@InjectView(R.id.rbn_ins_monitoramento_exec_cad)
	private RadioButton rbnExecutorCadastro;

	@InjectView(R.id.rgp_ins_monitoramento_exec)
	private RadioGroup rgpOrigemExecutor;

	@InjectView(R.id.actv_ins_monitoramento_exec)
	private AutoCompleteTextView actvExecutor;

	@InjectView(R.id.txt_ins_monitoramento_exec)
	private TextView txtExecutor;

	/**
	 * Built in carregarComponentes from the list returned by findAll; carregarInformacoes also
	 * uses it to map the inspection's type back to a spinner position.
	 */
	private TipoMonitoramentoAdapter tipoMonitoramentoAdapter;

	/**
	 * Shared by the autocomplete, its text watcher and the item-click listener; salvarInformacoes
	 * and setupViewsSomenteLeitura read the chosen company from it.
	 */
	private EmpresaAutoCompleteAdapter adapterExecutor;

	@Inject
	private ITipoMonitoramentoBC tipoMonitoramentoBC;

	@Inject
	private IEmpresaBC empresaBC;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ins_monitoramento_monit, container, false);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		configurarFiltrosEntrada();
	}

	private void configurarFiltrosEntrada() {
		// Attaches the watcher from getInstance122 to the cost field; this runs in
		// onActivityCreated, after RoboGuice has injected the views.
		ettCusto.addTextChangedListener(DecimalFormatTextWatcher.getInstance122(ettCusto));
	}

	@Override
	protected void carregarComponentes() {

		// Each picker gets the text view it fills and its own clear button, so the start and end
		// dates are set and cleared independently.
		final DatePickerFragment pickerInicio = new DatePickerFragment(txtDataInicio, btnLimparDataInicio);
		final DatePickerFragment pickerTermino = new DatePickerFragment(txtDataTermino, btnLimparDataTermino);

		btnDataInicio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				pickerInicio.show(getFragmentManager(), "datePicker");
			}
		});

		btnDataTermino.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				pickerTermino.show(getFragmentManager(), "datePicker");
			}
		});

		final List<TipoMonitoramento> tiposMonitoramento = tipoMonitoramentoBC.findAll();
		tipoMonitoramentoAdapter = new TipoMonitoramentoAdapter(getActivity(), tiposMonitoramento, getString(R.string.tipo_monitoramento));
		spnTipoMonitoramento.setAdapter(tipoMonitoramentoAdapter);

		adapterExecutor = new EmpresaAutoCompleteAdapter(getActivity(), empresaBC);
		actvExecutor.setAdapter(adapterExecutor);
		actvExecutor.addTextChangedListener(new AutoCompleteTextWatcher(adapterExecutor));

		actvExecutor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				// Records the clicked suggestion's position; salvarInformacoes later takes the
				// executor from adapterExecutor.getSelectedItem().
				adapterExecutor.setSelectedPosition(position);
			}
		});

		rbnExecutorCadastro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				// Runs only when the cadastro button changes state. Choosing cadastro empties the
				// typed name and switches to the autocomplete; leaving it clears both the
				// autocomplete text and the selected company, so a stale company is not saved once
				// a manual name is used.
				if (isChecked) {
					txtExecutor.setText("");
					ViewHelper.showAndHide(actvExecutor, txtExecutor);
				} else {
					actvExecutor.setText(null);
					adapterExecutor.setSelectedItem(null);
					ViewHelper.showAndHide(txtExecutor, actvExecutor);
				}
			}
		});

		// Starts in manual mode; carregarInformacoes switches to cadastro when the inspection
		// already has an executor.
		rgpOrigemExecutor.check(R.id.rbn_ins_monitoramento_exec_manual);
	}

	@Override
	protected void carregarInformacoes() {
		final Inspecao inspecao = getInspecao();

		// A new inspection (null codigo) with no start date shows an empty field; in every other
		// case the date goes through FormatterUtil.formatDate, even when it is null on an
		// inspection with a codigo. The end date follows the same rule.
		txtDataInicio.setText(inspecao.getCodigo() == null && inspecao.getInicioMonitoramento() == null ? "" : FormatterUtil.formatDate(inspecao.getInicioMonitoramento()));
		txtDataTermino.setText(inspecao.getCodigo() == null && inspecao.getTerminoMonitoramento() == null ? "" : FormatterUtil.formatDate(inspecao.getTerminoMonitoramento()));
		// Needs tipoMonitoramentoAdapter, so carregarComponentes must have run before this method.
		spnTipoMonitoramento.setSelection(tipoMonitoramentoAdapter.getPosition(inspecao.getTipoMonitoramento()));
		ettCusto.setText(SimpleDecimalFormat.format(inspecao.getCustoMonitoramento()));

		if (inspecao.getExecutor() != null) {
			// Checking cadastro first lets the listener clear the typed name and switch inputs
			// before the company and its text are filled in.
			rgpOrigemExecutor.check(R.id.rbn_ins_monitoramento_exec_cad);
			adapterExecutor.setSelectedItem(inspecao.getExecutor());
			actvExecutor.setText(inspecao.getExecutor().toString());
		} else {
			rgpOrigemExecutor.check(R.id.rbn_ins_monitoramento_exec_manual);
			// Called here because the listener fires only when cadastro goes from checked to
			// unchecked; if it was never checked, nothing else would switch to the typed-name
			// field.
			ViewHelper.showAndHide(txtExecutor, actvExecutor);
			txtExecutor.setText(inspecao.getNomeExecutor());
		}
	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {
		final Inspecao inspecao = getInspecao();

		// Stores the values as text tags under R.string.id_tag, formatted as they are displayed,
		// without changing what the views show; the executor name is tagged only when a registered
		// company is set.
		txtDataInicio.setTag(R.string.id_tag, inspecao.getInicioMonitoramento() == null ? "" : FormatterUtil.formatDate(inspecao.getInicioMonitoramento()));
		txtDataTermino.setTag(R.string.id_tag, inspecao.getTerminoMonitoramento() == null ? "" : FormatterUtil.formatDate(inspecao.getTerminoMonitoramento()));
		spnTipoMonitoramento.setTag(R.string.id_tag, inspecao.getTipoMonitoramento().getDescricao());
		ettCusto.setTag(R.string.id_tag, SimpleDecimalFormat.format(inspecao.getCustoMonitoramento()));

		if (inspecao.getExecutor() != null) {
			rgpOrigemExecutor.setTag(R.string.id_tag, inspecao.getExecutor().getNome());
		}
	}

	@Override
	public void salvarInformacoes() {

		final Inspecao inspecao = getInspecao();

		inspecao.setInicioMonitoramento(FormatterUtil.parseDate(txtDataInicio.getText().toString()));
		inspecao.setTerminoMonitoramento(FormatterUtil.parseDate(txtDataTermino.getText().toString()));
		inspecao.setTipoMonitoramento((TipoMonitoramento) spnTipoMonitoramento.getSelectedItem());
		inspecao.setCustoMonitoramento(ParsingUtil.recuperarDouble(ettCusto));

		// Executor
		if (rgpOrigemExecutor.getCheckedRadioButtonId() == R.id.rbn_ins_monitoramento_exec_cad) {

			// Exactly one executor form is kept: cadastro drops any typed name and takes the
			// adapter's selected company, while manual mode keeps the typed name and clears the
			// company.
			inspecao.clearNomeExecutor();
			inspecao.setExecutor(adapterExecutor.getSelectedItem());
			
		} else {

			inspecao.setNomeExecutor(txtExecutor.getText().toString());
			inspecao.clearExecutor();
		}

	}

	@Override
	protected View[] setupViewsSomenteLeitura() {

		// Executor.
		if (rgpOrigemExecutor.getCheckedRadioButtonId() == R.id.rbn_ins_monitoramento_exec_cad) {
			// Tags the radio group with the executor name of the current mode, either the selected
			// company's name or the typed text, using the untyped setTag rather than the id_tag
			// key.
			rgpOrigemExecutor.setTag(adapterExecutor.getSelectedItem().getNome());
		} else {
			rgpOrigemExecutor.setTag(txtExecutor.getText().toString());
		}

		// Removes the date and clear buttons and the whole container of the typed-name field, so
		// the read-only screen offers no controls for changing them.
		ViewHelper.removeView(btnDataInicio, btnLimparDataInicio, btnDataTermino, btnLimparDataTermino, (ViewGroup) txtExecutor.getParent());

		return new View[] { txtDataInicio, txtDataTermino, spnTipoMonitoramento, rgpOrigemExecutor, ettCusto };
	}

	private Inspecao getInspecao() {
		return InspecaoActivity.getInspecao();
	}
}
