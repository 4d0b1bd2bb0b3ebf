/*
 * Edits the basic identification data of the Obra held by ObraActivity. It uses spinners filled
 * from the business-component lookups, plus text fields for identification, year of construction,
 * length and width. carregarComponentes builds the adapters and listeners, and carregarInformacoes
 * copies the Obra's values into the views. carregarInformacoesNaoPersistidas stores the same
 * values as view tags under R.string.id_tag, and salvarInformacoes writes the view contents back
 * into the Obra. carregarInformacoes calls getItemPosition on the adapters, so it depends on
 * carregarComponentes having created them first.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.identificacao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.INaturezaTransposicaoBC;
import br.gov.tordetra.sunce.dnit.sgo.business.ISistemaConstrutivoBC;
import br.gov.tordetra.sunce.dnit.sgo.business.ITipoEstruturaBC;
import br.gov.tordetra.sunce.dnit.sgo.business.ITipoTremBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.NaturezaTransposicao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.SistemaConstrutivo;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoEstrutura;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTrem;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumFormaExibicao;
import br.gov.tordetra.sunce.dnit.sgo.util.ParsingUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.TipoSimplesAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.DecimalFormatTextWatcher;

import com.google.inject.Inject;

import roboguice.inject.InjectView;

public class DadosBasicosFragment extends SGOFragment {
	
	@Inject
	private INaturezaTransposicaoBC naturezaTransposicaoBC;
	@Inject
	private ISistemaConstrutivoBC sistemaConstrutivoBC;
	@Inject
	private ITipoTremBC tipoTremBC;
	@Inject
	private ITipoEstruturaBC tipoEstruturaBC;

	@InjectView(R.id.spn_cad_ident_basic_transposicao)
	private Spinner spnNaturezaTransposicao;
	@InjectView(R.id.txt_cad_ident_basic_ano_const)
	private EditText txtAnoConstrucao;
	@InjectView(R.id.txt_cad_ident_basic_ident)
	private EditText txtIdentificacao;
	@InjectView(R.id.spn_cad_ident_basic_sistema_construtivo)
	private Spinner spnSistemaConstrutivo;
	@InjectView(R.id.spn_cad_ident_basic_tipo_estrutura)
	private Spinner spnTipoEstrutura;
	@InjectView(R.id.txt_cad_ident_basic_comprimento)
	private EditText txtComprimento;
	@InjectView(R.id.txt_cad_ident_basic_largura)
	private EditText txtLargura;
	@InjectView(R.id.spn_cad_ident_basic_trem_tipo)
	private Spinner spnTremTipo;

	private TipoSimplesAdapter<NaturezaTransposicao> adapterNaturezaTransposicao;
	private TipoSimplesAdapter<SistemaConstrutivo> adapterSistemaConstrutivo;
	private TipoSimplesAdapter<TipoEstrutura> adapterTipoEstrutura;	
	private TipoSimplesAdapter<TipoTrem> adapterTremTipo;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cad_ident_basic, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Each call to addTextChangedListener adds another watcher, so this setup belongs in a
		// callback that runs once per view hierarchy.
		configurarFiltrosEntrada();
	}

	@Override
	protected void carregarComponentes() {
		final Obra obra = getObra();
		
		// The identification is copied into the Obra as soon as the field loses focus, not only in
		// salvarInformacoes. This lets the activity's bar show the new value at once.
		txtIdentificacao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus) {
					obra.setIdentificacao(txtIdentificacao.getText().toString());
					atualizarCamposBarra();
				}
			}

		});
		
		adapterTipoEstrutura = new TipoSimplesAdapter<TipoEstrutura>(getActivity(), tipoEstruturaBC.findAll(), getString(R.string.tipo_estrutura));
		spnTipoEstrutura.setAdapter(adapterTipoEstrutura);
		spnTipoEstrutura.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			// The flag lives in this listener instance. It skips the first onItemSelected, which a
			// Spinner fires when its initial selection is applied, so loaded substitution data is
			// kept. Only later changes to the structure type clear the substitution flag, the
			// estimated cost and the observation.
			boolean isFirsSelection = true;
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(isFirsSelection) {
					isFirsSelection = false;
				}
				else {
					obra.setExisteProjetoSubstituicao(false);
					obra.setCustoEstimado(null);
					obra.setObservacaoSubstituicao(null);
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		adapterNaturezaTransposicao = new TipoSimplesAdapter<NaturezaTransposicao>(getActivity(), naturezaTransposicaoBC.findAll(), getString(R.string.natureza_transposicao));
		spnNaturezaTransposicao.setAdapter(adapterNaturezaTransposicao);
		
		adapterSistemaConstrutivo = new TipoSimplesAdapter<SistemaConstrutivo>(getActivity(), sistemaConstrutivoBC.findAll(), getString(R.string.sistema_construtivo));
		spnSistemaConstrutivo.setAdapter(adapterSistemaConstrutivo);

		adapterTremTipo = new TipoSimplesAdapter<TipoTrem>(getActivity(), tipoTremBC.findAll(), getString(R.string.trem_tipo));
		// Only the train-type adapter is set to show the description in both the dropdown and the
		// closed spinner; the other adapters keep their default display.
		adapterTremTipo.exibicaoAberto = EnumFormaExibicao.DESCRICAO;
		adapterTremTipo.exibicaoFechado = EnumFormaExibicao.DESCRICAO;
		spnTremTipo.setAdapter(adapterTremTipo);
	}

	@Override
	protected void carregarInformacoes() {
		final Obra obra = getObra();
		
		txtIdentificacao.setText(obra.getIdentificacao());
		// getItemPosition maps each Obra value to its index in the adapter built in
		// carregarComponentes, so that method must have run first.
		spnNaturezaTransposicao.setSelection(adapterNaturezaTransposicao.getItemPosition(obra.getNaturezaTransposicao()));
		spnTipoEstrutura.setSelection(adapterTipoEstrutura.getItemPosition(obra.getTipoEstrutura()));
		spnSistemaConstrutivo.setSelection(adapterSistemaConstrutivo.getItemPosition(obra.getSistemaConstrutivo()));
		txtComprimento.setText(SimpleDecimalFormat.format(obra.getComprimento()));
		txtLargura.setText(SimpleDecimalFormat.format(obra.getLargura()));
		spnTremTipo.setSelection(adapterTremTipo.getItemPosition(obra.getTipoTrem()));
		// A null year becomes an empty string instead of the text "null".
		txtAnoConstrucao.setText(obra.getAnoConstrucao() != null ? String.valueOf(obra.getAnoConstrucao()) : "");
	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {
		final Obra obra = getObra();
		
		txtIdentificacao.setTag(R.string.id_tag, obra.getIdentificacao());
		// These tags hold a snapshot of the displayed values. The nature, structure type,
		// construction system and train type are dereferenced through getDescricao, so this step
		// needs all four to be non-null in the Obra.
		spnNaturezaTransposicao.setTag(R.string.id_tag, obra.getNaturezaTransposicao().getDescricao());
		spnTipoEstrutura.setTag(R.string.id_tag, obra.getTipoEstrutura().getDescricao());
		spnSistemaConstrutivo.setTag(R.string.id_tag, obra.getSistemaConstrutivo().getDescricao());
		txtComprimento.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getComprimento()));
		txtLargura.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getLargura()));
		spnTremTipo.setTag(R.string.id_tag, obra.getTipoTrem().getDescricao());
		txtAnoConstrucao.setTag(R.string.id_tag, obra.getAnoConstrucao() != null ? String.valueOf(obra.getAnoConstrucao()) : "");

	}

	@Override
	public void salvarInformacoes() {
		final Obra obra = getObra();

		obra.setIdentificacao(txtIdentificacao.getText().toString());
		// The casts assume each adapter's items are the domain type it was built with.
		obra.setNaturezaTransposicao((NaturezaTransposicao) spnNaturezaTransposicao.getSelectedItem());
		obra.setTipoEstrutura((TipoEstrutura) spnTipoEstrutura.getSelectedItem());
		obra.setSistemaConstrutivo((SistemaConstrutivo) spnSistemaConstrutivo.getSelectedItem());
		// ParsingUtil turns the formatted field text back into numbers for the Obra.
		obra.setComprimento(ParsingUtil.recuperarDouble(txtComprimento));
		obra.setLargura(ParsingUtil.recuperarDouble(txtLargura));
		obra.setTipoTrem((TipoTrem) spnTremTipo.getSelectedItem());
		obra.setAnoConstrucao(ParsingUtil.recuperarInteger(txtAnoConstrucao));
	}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		// These are all eight input views, returned so the base class can treat them as the
		// read-only set.
		return new View[] {
				txtIdentificacao, 
				spnNaturezaTransposicao,
				spnSistemaConstrutivo,
				spnTipoEstrutura,
				spnTremTipo,
				txtAnoConstrucao,
				txtComprimento,
				txtLargura
		};
	}
	
	private void configurarFiltrosEntrada(){
		// Both decimal fields get their own watcher from the same factory, bound to the field it
		// formats.
		txtComprimento.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtComprimento));
		txtLargura.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtLargura));
	}
	
	private void atualizarCamposBarra() {
		getCadastroActivity().atualizarCamposBarra();
	}

	private ObraActivity getCadastroActivity() {
		// The cast requires this fragment to be hosted by ObraActivity; any other host throws
		// ClassCastException.
		return (ObraActivity) getActivity();
	}

	private Obra getObra() {
		return ObraActivity.getObra();
	}

}
