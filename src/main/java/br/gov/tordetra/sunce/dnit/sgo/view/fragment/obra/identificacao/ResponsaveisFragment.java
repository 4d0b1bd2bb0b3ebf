/*
 * Edits who is responsible for an Obra: superintendência, UL, administration type, administrator,
 * designer (projetista), builder (construtor) and three document locations. Work reaches it
 * through the accessor at the end of the class. carregarComponentes builds every adapter and
 * listener. carregarInformacoes then copies the obra's fields into the widgets, and
 * salvarInformacoes writes them back. Both of those dereference the adapters, so
 * carregarComponentes has to run first. Each autocomplete keeps its chosen entity in its adapter,
 * and saving reads that adapter rather than the typed text. The designer and the builder can each
 * be a registered Empresa or free text, picked by a radio pair, and only one of the two is ever
 * stored.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.identificacao;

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

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IEmpresaBC;
import br.gov.tordetra.sunce.dnit.sgo.business.ITipoAdministracaoBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IUnidadeBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoAdministracao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;
import br.gov.tordetra.sunce.dnit.sgo.util.ParsingUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.EmpresaAutoCompleteAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.SimpleListAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.TipoSimplesAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.UnidadeAutoCompleteAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.AutoCompleteTextWatcher;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class ResponsaveisFragment extends SGOFragment {

	@InjectView(R.id.spn_cad_ident_resp_superint)
	private Spinner spnSuperintendencia;

	@InjectView(R.id.spn_cad_ident_resp_ul)
	private Spinner spnUL;

	@InjectView(R.id.actv_cad_ident_resp_admin)
	private AutoCompleteTextView actvAdministrador;
	@Inject
	private IEmpresaBC empresaBC;
	/**
	 * salvarInformacoes takes the administrator from this adapter's selected item, set by an item
	 * click or by carregarInformacoes, and never from the field's text.
	 */
	private EmpresaAutoCompleteAdapter adapterAdministrador;

	@InjectView(R.id.spn_cad_ident_resp_tipo_admin)
	private Spinner spnTipoAdministracao;
	@Inject
	private ITipoAdministracaoBC tipoAdministracaoBC;

	@InjectView(R.id.rgp_cad_ident_resp_const)
	private RadioGroup rgpOrigemConstrutor;

	@InjectView(R.id.rbn_cad_ident_resp_const_cad)
	private RadioButton rbnConstrutorCadastro;

	@InjectView(R.id.rbn_cad_ident_resp_const_manual)
	private RadioButton rbnConstrutorManual;

	@InjectView(R.id.txt_cad_ident_resp_const)
	private EditText txtConstrutor;

	@InjectView(R.id.actv_cad_ident_resp_const)
	private AutoCompleteTextView actvConstrutor;

	private EmpresaAutoCompleteAdapter adapterConstrutor;

	@InjectView(R.id.rgp_cad_ident_resp_proj)
	private RadioGroup rgpOrigemProjetista;

	@InjectView(R.id.rbn_cad_ident_resp_proj_cad)
	private RadioButton rbnProjetistaCadastro;

	@InjectView(R.id.rbn_cad_ident_resp_proj_manual)
	private RadioButton rbnProjetistaManual;

	@InjectView(R.id.txt_cad_ident_resp_proj)
	private EditText txtProjetista;

	@InjectView(R.id.actv_cad_ident_resp_proj)
	private AutoCompleteTextView actvProjetista;
	private EmpresaAutoCompleteAdapter adapterProjetista;

	@InjectView(R.id.actv_cad_ident_resp_loc_projeto)
	private AutoCompleteTextView actvLocalProjeto;
	private UnidadeAutoCompleteAdapter adapterLocalProjeto;

	@InjectView(R.id.actv_cad_ident_resp_loc_docs_const)
	private AutoCompleteTextView actvLocalDocsConstrucao;
	private UnidadeAutoCompleteAdapter adapterLocalDocsConstrucao;

	@InjectView(R.id.actv_cad_ident_resp_loc_docs_diversos)
	private AutoCompleteTextView actvLocalDocsDiversos;
	private UnidadeAutoCompleteAdapter adapterLocalDocsDiversos;

	/**
	 * The superintendência spinner holds at most one real unit, the one tied to the obra's UF.
	 */
	private SimpleListAdapter<Unidade> adapterSuperintendencia;
	/**
	 * This object stays in place; changing the superintendência reloads or clears its items
	 * through refreshItems and clearItems.
	 */
	private SimpleListAdapter<Unidade> adapterUnidadeLocal;

	private TipoSimplesAdapter<TipoAdministracao> adapterTipoAdministracao;

	@Inject
	private IUnidadeBC unidadeBC;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cad_ident_resp, container, false);
	}

	@Override
	protected void carregarComponentes() {
		Obra obra = getObra();
		// When the obra has a UF, the unit linked to that UF is fetched again by id and becomes
		// the only option; without a UF the adapter gets a null list and shows only its label.
		if (obra.getUf() != null) {
			List<Unidade> unidadesSuperintendencia = new ArrayList<Unidade>();
			unidadesSuperintendencia.add(unidadeBC.findById(obra.getUf().getUnidade().getId()));
			adapterSuperintendencia = new SimpleListAdapter<Unidade>(getActivity(), unidadesSuperintendencia, getString(R.string.superintendencia_regional));

		} else {
			adapterSuperintendencia = new SimpleListAdapter<Unidade>(getActivity(), null, getString(R.string.superintendencia_regional));
		}
		spnSuperintendencia.setAdapter(adapterSuperintendencia);
		spnSuperintendencia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// The first selection callback, which the spinner delivers on its initial layout, is
			// skipped. Otherwise the UL list built below from the saved superintendência would be
			// reloaded or cleared before carregarInformacoes selects the saved UL.
			boolean isFirsSelection = true;

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (isFirsSelection) {
					isFirsSelection = false;
				} else {
					// Position 0 is treated as no choice. Picking position 1 loads the ULs of that
					// superintendência, and going back to 0 empties the UL spinner.
					if (position > 0) {
						Unidade superintendencia = (Unidade) spnSuperintendencia.getItemAtPosition(position);
						List<Unidade> listaUnidade = unidadeBC.findBySuperintendenciaRegional(superintendencia.getId());
						// adapterUnidadeLocal is assigned further down in this method; the
						// listener only needs it when a later selection arrives.
						adapterUnidadeLocal.refreshItems(listaUnidade);
					} else {
						adapterUnidadeLocal.clearItems();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// The initial UL options come from the superintendência already saved on the obra, not
		// from the UF used above.
		Unidade superintendencia = obra.getSuperintendenciaRegional();
		if (superintendencia != null) {
			adapterUnidadeLocal = new SimpleListAdapter<Unidade>(getActivity(), unidadeBC.findBySuperintendenciaRegional(superintendencia.getId()), getString(R.string.ul));
		} else {
			adapterUnidadeLocal = new SimpleListAdapter<Unidade>(getActivity(), null, getString(R.string.ul));
		}
		spnUL.setAdapter(adapterUnidadeLocal);

		// Every administration type is offered, under the tipo_administracao label.
		adapterTipoAdministracao = new TipoSimplesAdapter<TipoAdministracao>(getActivity(), tipoAdministracaoBC.findAll(), getString(R.string.tipo_administracao));
		spnTipoAdministracao.setAdapter(adapterTipoAdministracao);

		adapterAdministrador = new EmpresaAutoCompleteAdapter(getActivity(), empresaBC);
		actvAdministrador.setAdapter(adapterAdministrador);
		actvAdministrador.addTextChangedListener(new AutoCompleteTextWatcher(adapterAdministrador));
		// A click on a suggestion records its position in the adapter, which is what fixes the
		// chosen Empresa.
		actvAdministrador.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapterAdministrador.setSelectedPosition(position);
			}

		});

		// Only the "cadastro" button has a listener. In the radio group, checking "manual"
		// unchecks "cadastro", so this listener sees both directions.
		rbnProjetistaCadastro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The isPressed check lets the listener react only to taps by the user.
				// Programmatic setChecked calls, like the one below and those in
				// carregarInformacoes, are ignored, so those callers set visibility themselves.
				if (rbnProjetistaCadastro.isPressed() || rbnProjetistaManual.isPressed()) {
					// Switching to the registry shows the autocomplete and clears the manual text.
					// Switching back hides it and clears both its text and the adapter's
					// selection, so no stale Empresa is saved.
					if (isChecked) {
						actvProjetista.setVisibility(View.VISIBLE);
						txtProjetista.setVisibility(View.GONE);
						txtProjetista.setText("");
					} else {
						txtProjetista.setVisibility(View.VISIBLE);
						actvProjetista.setVisibility(View.GONE);
						actvProjetista.setText(null);
						adapterProjetista.setSelectedItem(null);
					}
				}
			}
		});
		// Defaults to manual entry. Because of the isPressed guard this does not change field
		// visibility; carregarInformacoes sets the real state.
		rbnProjetistaManual.setChecked(true);

		adapterProjetista = new EmpresaAutoCompleteAdapter(getActivity(), empresaBC);
		actvProjetista.setAdapter(adapterProjetista);
		actvProjetista.addTextChangedListener(new AutoCompleteTextWatcher(adapterProjetista));
		actvProjetista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapterProjetista.setSelectedPosition(position);
			}

		});

		// CONSTRUTOR
		rbnConstrutorCadastro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (rbnConstrutorCadastro.isPressed() || rbnConstrutorManual.isPressed()) {
					if (isChecked) {
						actvConstrutor.setVisibility(View.VISIBLE);
						txtConstrutor.setVisibility(View.GONE);
						txtConstrutor.setText("");
					} else {
						txtConstrutor.setVisibility(View.VISIBLE);
						actvConstrutor.setVisibility(View.GONE);
						actvConstrutor.setText(null);
						adapterConstrutor.setSelectedItem(null);
					}
				}
			}
		});
		rbnConstrutorManual.setChecked(true);

		adapterConstrutor = new EmpresaAutoCompleteAdapter(getActivity(), empresaBC);
		actvConstrutor.setAdapter(adapterConstrutor);
		actvConstrutor.addTextChangedListener(new AutoCompleteTextWatcher(adapterConstrutor));
		actvConstrutor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapterConstrutor.setSelectedPosition(position);
			}

		});

		// The three location fields search units through unidadeBC, and each keeps its chosen
		// Unidade in its own adapter.
		adapterLocalProjeto = new UnidadeAutoCompleteAdapter(getActivity(), unidadeBC);
		actvLocalProjeto.setAdapter(adapterLocalProjeto);
		actvLocalProjeto.addTextChangedListener(new AutoCompleteTextWatcher(adapterLocalProjeto));
		actvLocalProjeto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapterLocalProjeto.setSelectedPosition(position);
			}

		});

		adapterLocalDocsConstrucao = new UnidadeAutoCompleteAdapter(getActivity(), unidadeBC);
		actvLocalDocsConstrucao.setAdapter(adapterLocalDocsConstrucao);
		actvLocalDocsConstrucao.addTextChangedListener(new AutoCompleteTextWatcher(adapterLocalDocsConstrucao));
		actvLocalDocsConstrucao.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapterLocalDocsConstrucao.setSelectedPosition(position);
			}

		});

		adapterLocalDocsDiversos = new UnidadeAutoCompleteAdapter(getActivity(), unidadeBC);
		actvLocalDocsDiversos.setAdapter(adapterLocalDocsDiversos);
		actvLocalDocsDiversos.addTextChangedListener(new AutoCompleteTextWatcher(adapterLocalDocsDiversos));
		actvLocalDocsDiversos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapterLocalDocsDiversos.setSelectedPosition(position);
			}

		});
	}

	@Override
	protected void carregarInformacoes() {
		Obra obra = getObra();

		// Each spinner is positioned at the index its adapter reports for the obra's saved value.
		spnSuperintendencia.setSelection(adapterSuperintendencia.getItemPosition(obra.getSuperintendenciaRegional()));
		spnUL.setSelection(adapterUnidadeLocal.getItemPosition(obra.getUnidadeLocal()));
		spnTipoAdministracao.setSelection(adapterTipoAdministracao.getItemPosition(obra.getTipoAdministracao()));

		Empresa administrador = obra.getAdministrador();
		// The administrator text is filled in only when one exists, and the adapter's selection is
		// set with it so that saving without edits keeps it.
		if (administrador != null) {
			adapterAdministrador.setSelectedItem(administrador);
			actvAdministrador.setText(administrador.toString());
		}

		// Without a registered designer the manual branch is shown with the stored free text. The
		// radio states and visibility are set here because the listener ignores programmatic
		// checks. The group's tag keeps the displayed text.
		if (obra.getProjetista() == null) {
			rbnProjetistaManual.setChecked(true);
			rbnProjetistaCadastro.setChecked(false);
			txtProjetista.setVisibility(View.VISIBLE);
			txtProjetista.setText(obra.getTxtProjetista());
			actvProjetista.setVisibility(View.GONE);
			rgpOrigemProjetista.setTag(obra.getTxtProjetista());
		} else {
			rbnProjetistaManual.setChecked(false);
			rbnProjetistaCadastro.setChecked(true);
			txtProjetista.setVisibility(View.GONE);
			txtProjetista.setText(null);
			actvProjetista.setVisibility(View.VISIBLE);
			adapterProjetista.setSelectedItem(obra.getProjetista());
			actvProjetista.setText(obra.getProjetista().toString());
			rgpOrigemProjetista.setTag(obra.getProjetista().toString());
		}
		// Same two cases for the builder, using getConstrutor and getTxtConstrutor.
		if (obra.getConstrutor() == null) {
			rbnConstrutorManual.setChecked(true);
			rbnConstrutorCadastro.setChecked(false);
			txtConstrutor.setVisibility(View.VISIBLE);
			txtConstrutor.setText(obra.getTxtConstrutor());
			actvConstrutor.setVisibility(View.GONE);
			rgpOrigemConstrutor.setTag(obra.getTxtConstrutor());
		} else {
			rbnConstrutorManual.setChecked(false);
			rbnConstrutorCadastro.setChecked(true);
			txtConstrutor.setVisibility(View.GONE);
			txtConstrutor.setText(null);
			actvConstrutor.setVisibility(View.VISIBLE);
			adapterConstrutor.setSelectedItem(obra.getConstrutor());
			actvConstrutor.setText(obra.getConstrutor().toString());
			rgpOrigemConstrutor.setTag(obra.getConstrutor().toString());
		}

		// Each location is applied only when present, and both the adapter selection and the
		// visible text are set.
		Unidade localProjeto = obra.getLocalProjeto();
		if (localProjeto != null) {
			adapterLocalProjeto.setSelectedItem(localProjeto);
			actvLocalProjeto.setText(localProjeto.toString());
		}

		Unidade localDocsConstrucao = obra.getLocalDocsConstrucao();
		if (localDocsConstrucao != null) {
			adapterLocalDocsConstrucao.setSelectedItem(localDocsConstrucao);
			actvLocalDocsConstrucao.setText(localDocsConstrucao.toString());
		}

		Unidade localDocsDiversos = obra.getLocalDocsDiversos();
		if (localDocsDiversos != null) {
			adapterLocalDocsDiversos.setSelectedItem(localDocsDiversos);
			actvLocalDocsDiversos.setText(localDocsDiversos.toString());
		}
	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {

		Obra obra = getObra();

		spnSuperintendencia.setTag(R.string.id_tag, obra.getSuperintendenciaRegional().getNome());
		spnUL.setTag(R.string.id_tag, obra.getUnidadeLocal().getNome());
		spnTipoAdministracao.setTag(R.string.id_tag, obra.getTipoAdministracao().getDescricao());

		Empresa administrador = obra.getAdministrador();
		if (administrador != null) {
			actvAdministrador.setTag(R.string.id_tag, administrador.getNome());
		}

		// Name precedence: the registered Empresa's name first, then non-empty manual text, else
		// no tag. For example, a null projetista with text "ABC" gives the tag "ABC", while a null
		// projetista with empty text leaves the group untagged.
		String projetista = null;
		if (obra.getProjetista() != null) {
			projetista = obra.getProjetista().getNome();
		} else if (!StringUtil.isEmpty(obra.getTxtProjetista())) {
			projetista = obra.getTxtProjetista();
		}
		if (projetista != null) {
			rgpOrigemProjetista.setTag(R.string.id_tag, projetista);
		}
		String construtor = null;
		if (obra.getConstrutor() != null) {
			construtor = obra.getConstrutor().getNome();
		} else if (!StringUtil.isEmpty(obra.getTxtConstrutor())) {
			construtor = obra.getTxtConstrutor();
		}
		if (construtor != null) {
			rgpOrigemConstrutor.setTag(R.string.id_tag, construtor);
		}

		// Locations and the administrator are tagged only when set.
		Unidade localProjeto = obra.getLocalProjeto();
		if (localProjeto != null) {
			actvLocalProjeto.setTag(R.string.id_tag, localProjeto.getNome());
		}

		Unidade localDocsConstrucao = obra.getLocalDocsConstrucao();
		if (localDocsConstrucao != null) {
			actvLocalDocsConstrucao.setTag(R.string.id_tag, localDocsConstrucao.getNome());
		}

		Unidade localDocsDiversos = obra.getLocalDocsDiversos();
		if (localDocsDiversos != null) {
			actvLocalDocsDiversos.setTag(R.string.id_tag, localDocsDiversos.getNome());
		}
	}

	@Override
	public void salvarInformacoes() {
		// Copies the widget state into the shared obra; the spinners' selected items are cast
		// straight to their domain types.
		Obra obra = getObra();
		obra.setSuperintendenciaRegional((Unidade) spnSuperintendencia.getSelectedItem());
		obra.setUnidadeLocal((Unidade) spnUL.getSelectedItem());
		obra.setTipoAdministracao((TipoAdministracao) spnTipoAdministracao.getSelectedItem());
		obra.setAdministrador(adapterAdministrador.getSelectedItem());

		// The radio choice decides which field survives: manual stores the text and nulls the
		// Empresa, the registry does the opposite, so the obra never holds both.
		if (rbnProjetistaManual.isChecked()) {
			obra.setTxtProjetista(ParsingUtil.recuperarString(txtProjetista));
			obra.setProjetista(null);
		} else {
			obra.setTxtProjetista(null);
			obra.setProjetista(adapterProjetista.getSelectedItem());
		}

		if (rbnConstrutorManual.isChecked()) {
			obra.setTxtConstrutor(ParsingUtil.recuperarString(txtConstrutor));
			obra.setConstrutor(null);
		} else {
			obra.setTxtConstrutor(null);
			obra.setConstrutor(adapterConstrutor.getSelectedItem());
		}

		// Locations come from each adapter's selected item, so text typed without picking a
		// suggestion is not what gets stored.
		obra.setLocalProjeto(adapterLocalProjeto.getSelectedItem());
		obra.setLocalDocsConstrucao(adapterLocalDocsConstrucao.getSelectedItem());
		obra.setLocalDocsDiversos(adapterLocalDocsDiversos.getSelectedItem());
	}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		// The parent containers of both manual text fields are removed for read-only display; the
		// radio groups stay in the returned list.
		ViewHelper.removeView((ViewGroup) txtConstrutor.getParent(), (ViewGroup) txtProjetista.getParent());

		return new View[] {
				spnSuperintendencia,
				spnTipoAdministracao,
				spnUL,
				actvAdministrador,
				rgpOrigemProjetista,
				rgpOrigemConstrutor,
				actvLocalDocsConstrucao,
				actvLocalDocsDiversos,
				actvLocalProjeto
		};
	}

	/**
	 * Every method reaches the obra through ObraActivity's static accessor instead of holding its
	 * own reference.
	 */
	private Obra getObra() {
		return ObraActivity.getObra();
	}
}
