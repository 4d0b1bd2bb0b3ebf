/*
 * Lets the user edit an Obra's location: UF, road (via), km, PNV segment, nearest city, altitude,
 * and latitude and longitude in degrees and minutes. carregarComponentes builds the adapters and
 * sets up a cascade: choosing a UF reloads the roads for the latest PNV version, and choosing a
 * road or touching the PNV spinner reloads the PNV segments for that UF, road and km.
 * carregarInformacoes then selects the Obra's saved values, and salvarInformacoes writes the
 * widget values back. The Obra comes from ObraActivity, and each change in the cascade asks the
 * activity to refresh its bar fields.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.identificacao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IMunicipioBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IPnvBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IUfBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IVersaoPnvBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IViaBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Municipio;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.VersaoPnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.util.ParsingUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.MunicipioAutoCompleteAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.SimpleListAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.UFAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.AutoCompleteTextWatcher;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.DecimalFormatTextWatcher;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.NumberFormatTextWatcher;

import com.google.inject.Inject;

import java.util.List;

import roboguice.inject.InjectView;

public class LocalizacaoFragment extends SGOFragment {

	private UFAdapter adapterUF;
	private SimpleListAdapter<Via> adapterVia;
	private SimpleListAdapter<Pnv> adapterPnv;

	private MunicipioAutoCompleteAdapter adapterMunicipio;

	@InjectView(R.id.spn_cad_ident_local_uf)
	private Spinner spnUF;
	@InjectView(R.id.spn_cad_ident_local_via)
	private Spinner spnVia;
	@InjectView(R.id.spn_cad_ident_local_pnv)
	private Spinner spnPnv;
	@InjectView(R.id.actv_cad_ident_local_cidade_prox)
	private AutoCompleteTextView actvCidadeProxima;
	@InjectView(R.id.txt_cad_ident_local_ano)
	private TextView txtAno;
	@InjectView(R.id.txt_cad_ident_local_versao)
	private TextView txtVersao;
	@InjectView(R.id.txt_cad_ident_local_km)
	private EditText txtKm;
	@InjectView(R.id.txt_cad_ident_local_altit)
	private EditText txtAltitude;
	@InjectView(R.id.txt_cad_ident_local_latit_grau)
	private EditText txtLatitudeGrau;
	@InjectView(R.id.txt_cad_ident_local_latit_min)
	private EditText txtLatitudeMin;
	@InjectView(R.id.txt_cad_ident_local_longi_grau)
	private EditText txtLongitudeGrau;
	@InjectView(R.id.txt_cad_ident_local_longi_min)
	private EditText txtLongitudeMin;

	@Inject
	private IUfBC ufBC;
	@Inject
	private IViaBC viaBC;
	@Inject
	private IPnvBC pnvBC;
	@Inject
	private IMunicipioBC municipioBC;
	@Inject
	private IVersaoPnvBC versaoPnvBC;
	
	/**
	 * Latest PNV version, loaded in carregarComponentes. While it is null, every road and PNV
	 * lookup is skipped.
	 */
	private VersaoPnv versaoPnvMax = null;

	/**
	 * Cached in carregarComponentes so the listeners below can update the same Obra.
	 */
	private Obra obra = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cad_ident_localizacao, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Format watchers are attached here, once the injected views exist, and not in
		// carregarComponentes.
		configurarFiltrosEntrada();
	}

	@Override
	protected void carregarComponentes() {
		obra = getObra();
		// Road and PNV queries are limited to this version's id. If there is no version, the year
		// and version fields keep their layout text.
		versaoPnvMax = versaoPnvBC.findMaxVersaoPnv() ;
		if (versaoPnvMax != null) {
			txtAno.setText(String.valueOf(versaoPnvMax.getAno()));
			txtVersao.setText(versaoPnvMax.getVersao());
		}
		adapterMunicipio = new MunicipioAutoCompleteAdapter(getActivity(), municipioBC);
		actvCidadeProxima.setAdapter(adapterMunicipio);
		actvCidadeProxima.addTextChangedListener(new AutoCompleteTextWatcher(adapterMunicipio));
		// Tapping a suggestion stores its position in the adapter. salvarInformacoes later reads
		// the city through adapterMunicipio.getSelectedItem(), not from the typed text.
		actvCidadeProxima.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapterMunicipio.setSelectedPosition(position);
			}});
		
		adapterUF = new UFAdapter(getActivity(), ufBC.findAll(), getString(R.string.uf));
		spnUF.setAdapter(adapterUF);
		spnUF.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// A Spinner reports an initial selection when it is set up. Skipping that first call
			// keeps the saved Obra's city, superintendência and unidade local from being wiped
			// before the user changes anything.
			boolean isFirstSelection = false;
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (!isFirstSelection) {
					isFirstSelection = true;
					return;
				}

				// The city list is filtered by UF, so a new UF clears the chosen city.
				adapterMunicipio.setSelectedItem(null);
				actvCidadeProxima.setText(null);

				// Position 0 counts as no UF. In that case, or with no PNV version, the road list
				// is emptied instead of queried.
				if (position > 0 && versaoPnvMax != null) {
					final UF uf = (UF) spnUF.getItemAtPosition(position);
					final List<Via> vias = viaBC.findByUF(uf.getId(), versaoPnvMax.getId());
					adapterVia.refreshItems(vias);
					spnVia.setSelection(0);
					adapterMunicipio.setUf(uf);
				} else {
					adapterVia.clearItems();
				}
				// PNV segments depend on the road, so they are cleared on every UF change, even
				// when the road list is rebuilt.
				adapterPnv.clearItems();

				// The Obra takes the spinner's current UF and road. Superintendência regional and
				// unidade local are nulled whenever the UF changes.
				obra.setUf((UF) spnUF.getSelectedItem());
				obra.setVia((Via) spnVia.getSelectedItem());
				obra.setSuperintendenciaRegional(null);
				obra.setUnidadeLocal(null);
				atualizarCamposBarra();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				adapterVia.clearItems();
				adapterPnv.clearItems();
				atualizarCamposBarra();
			}
		});
		// The road adapter is filled from the Obra's saved UF so that carregarInformacoes can find
		// the saved road's position in it.
		final UF uf = obra.getUf();
		if (uf != null && versaoPnvMax != null) {
			final List<Via> vias = viaBC.findByUF(uf.getId(), versaoPnvMax.getId());
			adapterVia = new SimpleListAdapter<Via>(getActivity(), vias, getString(R.string.via));
		} else {
			adapterVia = new SimpleListAdapter<Via>(getActivity(), null, getString(R.string.via));				
		}
		spnVia.setAdapter(adapterVia);
		spnVia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			boolean isFirstSelection = false;
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (!isFirstSelection) {
					isFirstSelection = true;
					return;
				}
				// The km is read from the text field at selection time, not from the Obra, so an
				// unsaved km edit is used.
				if (position > 0) {
					UF uf = (UF) spnUF.getSelectedItem();
					Via via = (Via) spnVia.getItemAtPosition(position);
					Double localVia = ParsingUtil.recuperarDouble(txtKm);
					// If the guard fails here, for example because km is empty, the current PNV
					// list is left as it is rather than cleared.
					if (popularPnv(uf, via, localVia)) {
						final List<Pnv> pnvs = pnvBC.findByUFViaLocalVersao(uf.getId(), via.getId(), localVia, versaoPnvMax.getId());
						adapterPnv.refreshItems(pnvs);
						spnPnv.setSelection(0);
					}
				} else {
					adapterPnv.clearItems();
				}
				obra.setVia((Via) spnVia.getSelectedItem());
				atualizarCamposBarra();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				adapterPnv.clearItems();
				atualizarCamposBarra();
			}
		});
		// This reuses the saved UF from above. popularPnv rejects a null UF, so uf.getId() is only
		// reached when a UF exists.
		final Via via = obra.getVia();
		final Double localVia = obra.getKm();
		if (popularPnv(uf, via, localVia)) {
			final List<Pnv> pnvs = pnvBC.findByUFViaLocalVersao(uf.getId(), via.getId(), localVia, versaoPnvMax.getId());
			adapterPnv = new SimpleListAdapter<Pnv>(getActivity(), pnvs, getString(R.string.pnv));
		} else {
			adapterPnv = new SimpleListAdapter<Pnv>(getActivity(), null, getString(R.string.pnv));
		}
		spnPnv.setAdapter(adapterPnv);
		// Editing the km fires no spinner selection, so the PNV list is requeried when the PNV
		// spinner is touched. The km is written to the Obra at the same time.
		spnPnv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					UF uf = (UF) spnUF.getSelectedItem();
					Via via = (Via) spnVia.getSelectedItem();
					Double localVia = ParsingUtil.recuperarDouble(txtKm);
					if (popularPnv(uf, via, localVia)) {
						final List<Pnv> pnvs = pnvBC.findByUFViaLocalVersao(uf.getId(), via.getId(), localVia, versaoPnvMax.getId());
						adapterPnv.refreshItems(pnvs);
						spnPnv.setSelection(0);
					} else {
						adapterPnv.clearItems();
					}
					obra.setKm(ParsingUtil.recuperarDouble(txtKm));
					atualizarCamposBarra();
				}
				// Returning false lets the Spinner handle the touch as usual, so its dropdown
				// still opens after the list is refreshed.
				return false;
			}
		});
	}

	@Override
	protected void carregarInformacoes() {

		// This depends on carregarComponentes having already created every adapter. The road and
		// PNV adapters were filled from this same Obra's UF, road and km, so its road and PNV can
		// be found in them.
		Obra obra = getObra();
		
		spnUF.setSelection(adapterUF.getItemPosition(obra.getUf()));
		spnVia.setSelection(adapterVia.getItemPosition(obra.getVia()));
		txtKm.setText(SimpleDecimalFormat.format(obra.getKm()));
		spnPnv.setSelection(adapterPnv.getItemPosition(obra.getPnv()));
		Municipio cidadeMaisProxima = obra.getCidadeProxima();
		// The UF is set before the city so that city suggestions are limited to the Obra's UF.
		adapterMunicipio.setUf(obra.getUf());
		if(cidadeMaisProxima != null){
			adapterMunicipio.setSelectedItem(cidadeMaisProxima);
			actvCidadeProxima.setText(cidadeMaisProxima.toString());
		}
		txtAltitude.setText(SimpleDecimalFormat.format(obra.getAltitude()));
		// Degrees are shown as integer strings, and minutes with format03.
		txtLatitudeGrau.setText(ParsingUtil.recuperarStrInteger(obra.getLatitudeGrau()));
		txtLatitudeMin.setText(SimpleDecimalFormat.format03(obra.getLatitudeMin()));
		txtLongitudeGrau.setText(ParsingUtil.recuperarStrInteger(obra.getLongitudeGrau()));
		txtLongitudeMin.setText(SimpleDecimalFormat.format03(obra.getLongitudeMin()));

	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {

		Obra obra = getObra();
		
		// Each widget gets a display string of the saved values under R.string.id_tag. The Obra
		// needs a PNV with UF, road and version, and a nearest city, because these are read
		// without null checks. UF, road, year and version come from the PNV's own objects, not
		// from the Obra's fields.
		spnUF.setTag(R.string.id_tag, obra.getPnv().getUf().getSigla());
		spnVia.setTag(R.string.id_tag, obra.getPnv().getVia().getSigla());
		txtKm.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getKm()));
		txtAno.setTag(R.string.id_tag, String.valueOf(obra.getPnv().getVersaoPnv().getAno()));
		txtVersao.setTag(R.string.id_tag, obra.getPnv().getVersaoPnv().getVersao());
		spnPnv.setTag(R.string.id_tag, obra.getPnv().getCodigoPnv());
		actvCidadeProxima.setTag(R.string.id_tag, obra.getCidadeProxima().getNome());
		txtAltitude.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getAltitude()));
		txtLatitudeGrau.setTag(R.string.id_tag, String.valueOf(obra.getLatitudeGrau()));
		txtLatitudeMin.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getLatitudeMin()));
		txtLongitudeGrau.setTag(R.string.id_tag, String.valueOf(obra.getLongitudeGrau()));
		txtLongitudeMin.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getLongitudeMin()));

	}

	@Override
	public void salvarInformacoes() {
		
		Obra obra = getObra();
		
		// Every value is taken from the current widget state. The city comes from the adapter's
		// recorded selection, so typing a name without picking a suggestion does not change it.
		obra.setUf((UF) spnUF.getSelectedItem());
		obra.setVia((Via) spnVia.getSelectedItem());
		
		obra.setKm(ParsingUtil.recuperarDouble(txtKm));
		obra.setPnv((Pnv) spnPnv.getSelectedItem());
		obra.setCidadeProxima(adapterMunicipio.getSelectedItem());
		obra.setAltitude(ParsingUtil.recuperarDouble(txtAltitude));
		obra.setLatitudeGrau(ParsingUtil.recuperarInteger(txtLatitudeGrau));
		obra.setLatitudeMin(ParsingUtil.recuperarDouble(txtLatitudeMin));
		obra.setLongitudeGrau(ParsingUtil.recuperarInteger(txtLongitudeGrau));
		obra.setLongitudeMin(ParsingUtil.recuperarDouble(txtLongitudeMin));

	}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		// The year and version text views are listed with the editable inputs.
		return new View[] { 
				spnUF, 
				spnVia,
				txtKm,
				spnPnv,
				actvCidadeProxima,
				txtAltitude,
				txtLatitudeGrau, 
				txtLatitudeMin, 
				txtLongitudeGrau, 
				txtLongitudeMin, 
				txtVersao, 
				txtAno,
		};
	}
	
	/**
	 * Degree fields get NumberFormatTextWatcher, matching the recuperarInteger reads in
	 * salvarInformacoes. Km, altitude and minutes get the DecimalFormatTextWatcher variant named
	 * for each field.
	 */
	private void configurarFiltrosEntrada() {

		txtKm.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtKm));
		txtAltitude.addTextChangedListener(DecimalFormatTextWatcher.getInstance72(txtAltitude));

		txtLatitudeGrau.addTextChangedListener(NumberFormatTextWatcher.getInstance(txtLatitudeGrau));
		txtLongitudeGrau.addTextChangedListener(NumberFormatTextWatcher.getInstance(txtLongitudeGrau));

		txtLatitudeMin.addTextChangedListener(DecimalFormatTextWatcher.getInstance63(txtLatitudeMin));
		txtLongitudeMin.addTextChangedListener(DecimalFormatTextWatcher.getInstance63(txtLongitudeMin));

	}

	private Obra getObra() {
		// The Obra is held statically by ObraActivity. Each call returns whatever Obra the
		// activity holds at that moment.
		return ObraActivity.getObra();
	}

	private void atualizarCamposBarra() {
		// Called after each cascade change so the activity can refresh its bar fields from the
		// updated Obra.
		getCadastroActivity().atualizarCamposBarra();
	}

	private ObraActivity getCadastroActivity() {
		return (ObraActivity) getActivity();
	}

	/**
	 * A PNV lookup needs all three values and a stored PNV version. Any null means the list is
	 * cleared or left empty.
	 */
	private boolean popularPnv(UF uf, Via via, Double localVia) {
		// A true result also means versaoPnvMax, uf and via are non-null, so callers can then call
		// getId() on each of them.
		return uf != null && via != null && localVia != null && versaoPnvMax != null;
	}
}
