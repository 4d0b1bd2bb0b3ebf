/*
 * Lists the alternative routes of the obra held by ObraActivity and lets the user add, edit and
 * remove them. RotasAdapter keeps its own list, which carregarInformacoes fills from the obra and
 * only salvarInformacoes hands back, so changes stay in the adapter until then. Adding and editing
 * both go through RotasCriacaoDialogoActivity. The include button and a list item click start it
 * with different request codes, and onActivityResult applies the route it returns to the adapter.
 * Each adapter change calls configurarTela to switch between the list with its header and the
 * empty-list message.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.RotaAlternativa;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.RotasCriacaoDialogoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Classe responsavel pela tela de cadastro de rotas alternativas.
 */
public class RotasFragment extends SGOFragment implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult whether the returned route is a new one or an edit.
     */
    private static final int REQUEST_CODE_INTENT_ADD_ROTA = 1;

    private static final int REQUEST_CODE_INTENT_ALT_ROTA = 2;

    /**
     * The list item clicked last; an edit result copies its values into it, so it has to be set
     * before that result arrives.
     */
    private RotaAlternativa rotaEmEdicao;

    @InjectView(R.id.llt_cad_rotas_cabecalho_lista)
    private LinearLayout lltCabecalhoLista;

    @InjectView(R.id.tvw_cad_rotas_msg_lista_vazia)
    private TextView tvwMsgListaVazia;

    @InjectView(R.id.btn_cad_rotas_incluir)
    private Button btnIncluir;

    @InjectView(R.id.lvw_cad_rotas)
    private ListView listViewRotas;

    private RotasAdapter adapter;

    /**
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater,
     *      android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cad_rotas, container, false);

        // Clicks on the include button reach onClick, whose only handled id is this button.
        Button btnIncluir = (Button) view.findViewById(R.id.btn_cad_rotas_incluir);
        btnIncluir.setOnClickListener(this);

        return view;
    }

    /**
     * @see br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment#carregarComponentes()
     */
    @Override
    protected void carregarComponentes() {
        // A new adapter is created on every call, so carregarInformacoesNaoPersistidas starts from
        // an empty list that carregarInformacoes then fills.
        this.adapter = new RotasAdapter(getActivity());
        this.listViewRotas.setAdapter(this.adapter);
        this.listViewRotas.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // In read-only mode no item listener is set, so routes cannot be opened for editing.
        if (!isSomenteLeitura()) {
            this.listViewRotas.setClickable(true);
            this.listViewRotas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getItemAtPosition returns the adapter's own element, so rotaEmEdicao is the
                    // object shown in the list.
                    RotaAlternativa rota = (RotaAlternativa) listViewRotas.getItemAtPosition(position);
                    rotaEmEdicao = rota;
                    startActivityForResult(new Intent(getActivity(), RotasCriacaoDialogoActivity.class).putExtra(
                        "rotaAlternativa", rota), REQUEST_CODE_INTENT_ALT_ROTA);
                }
            });
        }
    }

    /**
     * @see br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment#carregarInformacoes()
     */
    @Override
    protected void carregarInformacoes() {
        Obra obra = getObra();

        List<RotaAlternativa> rotas;
        // A null route list becomes an empty one, which makes configurarTela show the empty-list
        // message.
        if (obra.getRotas() != null) {
            rotas = obra.getRotas();
        } else {
            rotas = new ArrayList<RotaAlternativa>();
        }

        this.adapter.setRotas(rotas);

        configurarTela(rotas);
    }

    /**
     * @see br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment#carregarInformacoesNaoPersistidas()
     */
    @Override
    protected void carregarInformacoesNaoPersistidas() {
        carregarComponentes();
        carregarInformacoes();
    }

    /**
     * @see br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment#salvarInformacoes()
     */
    @Override
    public void salvarInformacoes() {
        Obra obra = getObra();
        // Hands the adapter's working list to the obra, with every add, edit and removal made
        // since the last load.
        obra.setRotas(this.adapter.getRotas());
    }

    @Override
    protected View[] setupViewsSomenteLeitura() {
        // Hiding the include button is the whole read-only handling here; no views are returned.
        ViewHelper.hide(this.btnIncluir);
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_cad_rotas_incluir:
            Intent intent = new Intent(getActivity(), RotasCriacaoDialogoActivity.class);
            startActivityForResult(intent, REQUEST_CODE_INTENT_ADD_ROTA);
            break;
        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results other than RESULT_OK are ignored and leave the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            // Both request codes expect the route in the rotaAlternativa extra.
            RotaAlternativa rota = (RotaAlternativa) intent.getExtras().get("rotaAlternativa");
            if (requestCode == REQUEST_CODE_INTENT_ADD_ROTA) {
                this.adapter.adicionarRota(rota);
            } else if (requestCode == REQUEST_CODE_INTENT_ALT_ROTA) {
                // The route comes back as a copy with the new values; they go to the route of the list.
                rotaEmEdicao.setDescricao(rota.getDescricao());
                rotaEmEdicao.setAcrescimo(rota.getAcrescimo());
                // alterarRota finds the matching entry again, then refreshes the list and the
                // screen state.
                this.adapter.alterarRota(rotaEmEdicao);
            }
        }
    }

    /**
     * For a null or empty list only the empty message shows; otherwise it is hidden and the header
     * and the list show.
     */
    private void configurarTela(List<RotaAlternativa> rotas) {
        if (rotas == null || rotas.isEmpty()) {
            this.tvwMsgListaVazia.setVisibility(View.VISIBLE);
            this.lltCabecalhoLista.setVisibility(View.GONE);
            this.listViewRotas.setVisibility(View.GONE);
        } else {
            this.tvwMsgListaVazia.setVisibility(View.GONE);
            this.lltCabecalhoLista.setVisibility(View.VISIBLE);
            this.listViewRotas.setVisibility(View.VISIBLE);
        }
    }

    private Obra getObra() {
        return ObraActivity.getObra();
    }

    /**
     * Adapter over its own list of routes; every change calls notifyDataSetChanged, and all but
     * setRotas also call configurarTela.
     */
    private class RotasAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Layout resource inflated for each row.
         */
        private final int componenteListaRotas;

        private final List<RotaAlternativa> rotasAlternativas;

        private LayoutInflater mInflater;

        public RotasAdapter(Context contexto) {
            super();
            this.componenteListaRotas = R.layout.cad_rotas_list_item;
            this.mInflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.rotasAlternativas = new ArrayList<RotaAlternativa>();
        }

        /**
         * Aplica na rota da lista correspondente a passada como parametro os novos valores de descricao e
         * acrescimo.
         *
         * @param rotaEmEdicao
         */
        public void alterarRota(RotaAlternativa rotaEmEdicao) {
            for (RotaAlternativa rota : this.rotasAlternativas) {
                // New routes match by equals and persisted routes by codigoMobile, so a new route
                // never matches a persisted one. The loop stops at the first match, e.g. an edited
                // route with codigoMobile 7 updates only the first persisted entry with
                // codigoMobile 7.
                if (rota.isNew() && rotaEmEdicao.isNew() && rota.equals(rotaEmEdicao)
                    || (!rota.isNew() && !rotaEmEdicao.isNew())
                    && rota.getCodigoMobile().equals(rotaEmEdicao.getCodigoMobile())) {
                    rota.setDescricao(rotaEmEdicao.getDescricao());
                    rota.setAcrescimo(rotaEmEdicao.getAcrescimo());
                    break;
                }
            }
            // The refresh runs even when no entry matched.
            notifyDataSetChanged();
            configurarTela(rotasAlternativas);
        }

        /**
         * Adiciona uma nova rota a lista de rotas alternativas.
         *
         * @param novaRota
         */
        public void adicionarRota(RotaAlternativa novaRota) {
            // Appends at the end, so the new route shows as the last row.
            this.rotasAlternativas.add(novaRota);
            notifyDataSetChanged();
            configurarTela(rotasAlternativas);
        }

        /**
         * @return a rotasAlternativas
         */
        public List<RotaAlternativa> getRotas() {
            return this.rotasAlternativas;
        }

        /**
         * @param rotas the rotas to set
         */
        public void setRotas(List<RotaAlternativa> rotas) {
            // Copies the references into the adapter's own list; later additions and removals here
            // leave the passed list unchanged.
            this.rotasAlternativas.clear();
            if (rotas != null) {
                this.rotasAlternativas.addAll(rotas);
            }
            notifyDataSetChanged();
        }

        /**
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            return this.rotasAlternativas != null ? this.rotasAlternativas.size() : 0;
        }

        /**
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public RotaAlternativa getItem(int position) {
            return this.rotasAlternativas != null ? this.rotasAlternativas.get(position) : null;
        }

        /**
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            // Routes without codigoMobile get id 0, e.g. two unsaved routes both report id 0.
            return this.rotasAlternativas != null && this.rotasAlternativas.get(position).getCodigoMobile() != null ? this.rotasAlternativas
                .get(position).getCodigoMobile().longValue()
                : 0L;
        }

        /**
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(int posicao, View convertView, ViewGroup parent) {

            View view;
            // Reuses a recycled row view when the list offers one and inflates only when there is
            // none.
            if (convertView == null) {
                view = this.mInflater.inflate(this.componenteListaRotas, parent, false);
            } else {
                view = convertView;
            }

            RotaAlternativa rota = getItem(posicao);

            TextView tvwItinerario = (TextView) view.findViewById(R.id.tvw_cad_rotas_itinerario);
            TextView tvwDistancia = (TextView) view.findViewById(R.id.tvw_cad_rotas_distancia);
            ImageButton btnRemover = (ImageButton) view.findViewById(R.id.btn_cad_rotas_remover);

            tvwItinerario.setText(rota.getDescricao());
            tvwDistancia.setText(SimpleDecimalFormat.format(rota.getAcrescimo()));
            // The remove button carries its row position in the tag; in read-only mode it is made
            // invisible instead.
            if (!isSomenteLeitura()) {
                btnRemover.setTag(posicao);
                btnRemover.setOnClickListener(this);
            } else {
                ViewHelper.invisible(btnRemover);
            }

            return view;
        }

        @Override
        public void onClick(View v) {
            // Removes by the index in the tag, e.g. a tag of 2 removes the third route.
            // notifyDataSetChanged makes getView run again, which sets the tags to the new
            // positions.
            Integer indiceItem = (Integer) v.getTag();
            this.rotasAlternativas.remove(indiceItem.intValue());
            notifyDataSetChanged();
            configurarTela(rotasAlternativas);
        }
    }
}
