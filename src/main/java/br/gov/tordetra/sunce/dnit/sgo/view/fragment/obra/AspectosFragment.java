/*
 * Shows every special aspect as a checkbox list and keeps the obra's chosen aspects in step with
 * it. carregarComponentes fills the adapter with all aspects from the business object.
 * carregarInformacoes then hands the obra's existing selection to the adapter, and
 * salvarInformacoes writes a copy of the adapter's marked list back to the obra held by
 * ObraActivity. The adapter owns the marked list, and each row's checkbox tag points at its
 * AspectoObra while checked and is null otherwise. In read-only mode the selection is instead
 * turned into text stored on the list view's tag.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IAspectoEspecialBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoEspecial;
import br.gov.tordetra.sunce.dnit.sgo.domain.AspectoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class AspectosFragment extends SGOFragment {

    @Inject
    private IAspectoEspecialBC aspectoEspecialBC;
    @InjectView(R.id.lvw_cad_aspec)
    private ListView           listView;
    private AspectoAdapter     adapter;

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
     * android.os.Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cad_aspec, container, false);
    }

    /*
     * (non-Javadoc)
     * @see br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment#carregarComponentes()
     */
    @Override
    protected void carregarComponentes() {
        // The full catalogue comes from findAll, so every aspect is listed whether marked or not;
        // marking state is kept apart in the adapter.
        adapter = new AspectoAdapter(getActivity(), aspectoEspecialBC.findAll());
        listView.setAdapter(adapter);
    }

    /*
     * (non-Javadoc)
     * @see br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment#carregarInformacoes()
     */
    @Override
    protected void carregarInformacoes() {

        final Obra obra = getObra();
        // Skipped when read-only, so the adapter's marked list stays empty there;
        // setupViewsSomenteLeitura reads the obra's aspects directly instead.
        if (obra.getAspectos() != null && !isSomenteLeitura()) {
            adapter.setMarcados(obra.getAspectos());
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment#carregarInformacoesNaoPersistidas()
     */
    @Override
    protected void carregarInformacoesNaoPersistidas() {
        // Rebuilds the adapter before reloading, so any marks not yet saved to the obra are
        // discarded.
        carregarComponentes();
        carregarInformacoes();
    }

    /*
     * (non-Javadoc)
     * @see br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment#salvarInformacoes()
     */
    @Override
    public void salvarInformacoes() {
        final Obra obra = getObra();
        // Copies into a new list, so later toggles in the adapter do not change the list already
        // stored on the obra.
        obra.setAspectos(new ArrayList<AspectoObra>(adapter.getMarcados()));
    }

    /*
     * (non-Javadoc)
     * @see br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment#setupViewsSomenteLeitura()
     */
    @Override
    protected View[] setupViewsSomenteLeitura() {
        // Stays null when the obra has no aspect list, so no view is returned in that case.
        View[] views = null;

        final List<AspectoObra> aspectos = getObra().getAspectos();

        if (aspectos != null) {
            StringBuilder sb = new StringBuilder();
            for (AspectoObra aspectoObra : aspectos) {
                // Each entry is followed by a blank line; for two aspects "A" and "B" the tag text
                // is "A\n\nB\n\n".
                sb.append(aspectoObra.getAspectoEspecial().getCodigoDescricao()).append("\n\n");
            }

            listView.setTag(R.string.id_tag, sb.toString());

            views = new View[] { listView };

        }

        return views;
    }

    private Obra getObra() {
        return ObraActivity.getObra();
    }

    public class AspectoAdapter extends BaseAdapter {

        private LayoutInflater       mInflater;
        /**
         * Replaced by the constructor argument, which may be null; getCount then reports zero
         * rows.
         */
        private List<AspectoEspecial> mItems = new ArrayList<AspectoEspecial>();
        private final int             mResource;
        /**
         * Holds the checked aspects; setMarcados may swap in the caller's own list, which the
         * checkboxes then change in place.
         */
        private List<AspectoObra> marcados = new ArrayList<AspectoObra>();

        public AspectoAdapter(final Context context, final List<AspectoEspecial> mItems) {
            mResource = R.layout.cad_aspec_list_item;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mItems = mItems;
        }

        @Override
        public int getCount() {
            return mItems != null ? mItems.size() : 0;
        }

        @Override
        public AspectoEspecial getItem(final int position) {
            return mItems != null ? mItems.get(position) : null;
        }

        public List<AspectoEspecial> getItems() {
            return mItems;
        }

        @Override
        public long getItemId(final int position) {
            return mItems != null ? mItems.get(position).getCodigo() : null;
        }

        /**
         * Linear search on the aspect code; returns null when the code is null or nothing matches.
         */
        private AspectoObra getAspectoMarcado(final Long codigo) {
            AspectoObra aspectoMarcado = null;
            for (AspectoObra aspectoObra : marcados) {
                if (codigo != null && codigo.equals(aspectoObra.getAspectoEspecial().getCodigo())) {
                    aspectoMarcado = aspectoObra;
                    break;
                }
            }
            return aspectoMarcado;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            // Criando a View referente ao Layout
            if (convertView == null) {
                // Cria uma nova view
                convertView = mInflater.inflate(mResource, parent, false);
            }

            // Recuperando dados do item
            final AspectoEspecial aspecto = getItem(position);
            final Long codigo = aspecto.getCodigo();

            AspectoObra aspectoMarcado = getAspectoMarcado(codigo);

            final CheckBox check = (CheckBox) convertView.findViewById(R.id.cbx_cad_aspec_check);

            // The tag carries the marked AspectoObra, so the listener can remove exactly that
            // object on uncheck.
            check.setTag(aspectoMarcado);
            check.setText(aspecto.getCodigoDescricao());
            check.setChecked(aspectoMarcado != null);

            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        AspectoObra aspectoObra = null;

                        // A non-null tag means the row is already marked, so checking again adds
                        // nothing and no duplicate enters the list.
                        if (check.getTag() == null) {
                            // Only the code is set on the new AspectoEspecial, so the saved entry
                            // carries no description.
                            aspectoObra = new AspectoObra(new AspectoEspecial(codigo));
                            check.setTag(aspectoObra);
                            marcados.add(aspectoObra);
                        }

                    } else {
                        // Removal relies on the tag being the same instance held in marcados.
                        marcados.remove(check.getTag());
                        check.setTag(null);
                    }
                }
            });

            return convertView;
        }

        public List<AspectoObra> getMarcados() {
            return marcados;
        }

        public void setMarcados(List<AspectoObra> marcados) {
            // An empty or null list is ignored, leaving the current marked list in place.
            if (!CollectionUtil.isEmpty(marcados)) {
                this.marcados = marcados;
            }
        }

    }
}
