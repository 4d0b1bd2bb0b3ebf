/*
 * Shows and edits the road-layout, region, maximum-ramp, radius and VMD values of the Obra held
 * statically by ObraActivity, by overriding the hook methods of SGOFragment. carregarComponentes
 * fills both spinners with the full lists from the injected business objects. carregarInformacoes
 * copies the Obra's values into the widgets, and carregarInformacoesNaoPersistidas stores the same
 * values as text tags. salvarInformacoes writes the widget contents back into the same Obra. The
 * adapters built in carregarComponentes must exist before carregarInformacoes asks them for item
 * positions.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.caracteristicas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.ITipoRegiaoBC;
import br.gov.tordetra.sunce.dnit.sgo.business.ITipoTracadoBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoRegiao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTracado;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumFormaExibicao;
import br.gov.tordetra.sunce.dnit.sgo.util.ParsingUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.TipoSimplesAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.DecimalFormatTextWatcher;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.NumberFormatTextWatcher;

import com.google.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Fun‹o: Fragment para tela de caracteristica das caracteristicas gerais de uma obra.
 */

public class CaracteristicasFragment extends SGOFragment{
	
	/**
	 * Supplies the full list of TipoTracado entries used to fill the layout spinner.
	 */
	@Inject
	private ITipoTracadoBC tipoTracadoBC;
	
	/**
	 * Supplies the full list of TipoRegiao entries used to fill the region spinner.
	 */
	@Inject
	private ITipoRegiaoBC tipoRegiaoBC;
	
	@InjectView(R.id.spn_cad_carac_obra_tracado)
	private Spinner spnTipoTracado;
	
	@InjectView(R.id.txt_cad_carac_obra_rampa_max)
	private EditText txtRampaMaxima;
	
	@InjectView(R.id.txt_cad_carac_obra_tracado_raio)
	private EditText txtRaio;
	
	@InjectView(R.id.spn_cad_carac_obra_regiao)
	private Spinner spnTipoRegiao;
	
	@InjectView(R.id.txt_cad_carac_trafe_vmd)
	private EditText txtVMD;
	
	/**
	 * Created in carregarComponentes and later used to map the Obra's current TipoTracado to a
	 * spinner position.
	 */
	private TipoSimplesAdapter<TipoTracado> adapterTipoTracado;	
	
	private TipoSimplesAdapter<TipoRegiao> adapterTipoRegiao;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cad_carac_caracteristicas, container, false);
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		configurarFiltrosEntrada();
	}

	@Override
	protected void carregarComponentes(){
		// Each adapter is set to show the description both in the open drop-down and in the closed
		// spinner.
		adapterTipoRegiao = new TipoSimplesAdapter<>(getActivity(), tipoRegiaoBC.findAll(), getString(R.string.regiao));
		adapterTipoRegiao.exibicaoAberto = EnumFormaExibicao.DESCRICAO;
		adapterTipoRegiao.exibicaoFechado = EnumFormaExibicao.DESCRICAO;
		spnTipoRegiao.setAdapter(adapterTipoRegiao);	

		adapterTipoTracado = new TipoSimplesAdapter<>(getActivity(), tipoTracadoBC.findAll(), getString(R.string.tracado));
		adapterTipoTracado.exibicaoAberto = EnumFormaExibicao.DESCRICAO;
		adapterTipoTracado.exibicaoFechado = EnumFormaExibicao.DESCRICAO;
		spnTipoTracado.setAdapter(adapterTipoTracado);
	}	
	
	@Override
	protected void carregarInformacoes() {
		Obra obra = getObra();
		
		// Each spinner is moved to the adapter position of the Obra's saved entry. Decimal values
		// go through SimpleDecimalFormat and VMD through the integer-to-text conversion of
		// ParsingUtil.
		spnTipoRegiao.setSelection(adapterTipoRegiao.getItemPosition(obra.getTipoRegiao()));
		spnTipoTracado.setSelection(adapterTipoTracado.getItemPosition(obra.getTipoTracado()));																							
		txtRampaMaxima.setText(SimpleDecimalFormat.format(obra.getRampaMaxima()));
		txtRaio.setText(SimpleDecimalFormat.format(obra.getRaio()));
		txtVMD.setText(ParsingUtil.recuperarStrInteger(obra.getVMD()));		
	}

	@Override
	protected void carregarInformacoesNaoPersistidas() {
		Obra obra = getObra();
		// Records the Obra's values as text under the id_tag key on each widget, using the same
		// formatting as carregarInformacoes so each tag matches the text first shown. A null
		// region or layout gives a null tag instead of a NullPointerException.
		spnTipoRegiao.setTag(R.string.id_tag, obra.getTipoRegiao() == null ? null : obra.getTipoRegiao().getDescricao());
		spnTipoTracado.setTag(R.string.id_tag, obra.getTipoTracado() == null ? null : obra.getTipoTracado().getDescricao());
		txtRampaMaxima.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getRampaMaxima()));
		txtRaio.setTag(R.string.id_tag, SimpleDecimalFormat.format(obra.getRaio()));
		txtVMD.setTag(R.string.id_tag, ParsingUtil.recuperarStrInteger(obra.getVMD()));
	}

	@Override
	public void salvarInformacoes() {
		Obra obra = getObra();
		
		// The casts hold because each spinner's adapter was built in carregarComponentes from a
		// TipoRegiao or TipoTracado list.
		obra.setTipoRegiao((TipoRegiao) spnTipoRegiao.getSelectedItem());
		obra.setTipoTracado((TipoTracado) spnTipoTracado.getSelectedItem());
		obra.setRampaMaxima(ParsingUtil.recuperarDouble(txtRampaMaxima));
		obra.setRaio(ParsingUtil.recuperarDouble(txtRaio));
		obra.setVMD(ParsingUtil.recuperarInteger(txtVMD));
	}

	@Override
	protected View[] setupViewsSomenteLeitura() {
		return new View[]{
				spnTipoRegiao, spnTipoTracado, txtRampaMaxima, txtRaio, txtVMD
		};
	}

	/**
	 * Maximum ramp and radius get the decimal watcher from getInstance62, and VMD gets the
	 * whole-number watcher. This matches the double and integer parsing done in salvarInformacoes.
	 */
	private void configurarFiltrosEntrada() {
		txtRampaMaxima.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtRampaMaxima));
		txtRaio.addTextChangedListener(DecimalFormatTextWatcher.getInstance62(txtRaio));
		txtVMD.addTextChangedListener(NumberFormatTextWatcher.getInstance(txtVMD));
	}
	
	/**
	 * All reads and writes go to the single Obra exposed statically by ObraActivity.
	 * DimensoesFragment reads and writes that same instance.
	 */
	private Obra getObra(){
		return ObraActivity.getObra();
	}
}
