/*
 * Lists the functional deficiencies linked to an obra, lets the user add one through a dialog
 * activity and remove rows. carregarInformacoes loads the obra's list into the adapter sorted, a
 * result from the dialog goes through adicionarRegistro, and salvarInformacoes stores the
 * adapter's own list on the obra held by ObraActivity. configurarTela switches between an
 * empty-list message and the header plus list after each load, add and removal. In read-only mode
 * the include button is hidden and each row's remove button is made invisible.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.DeficienciaObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.DeficienciaObraCriacaoDialogoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import roboguice.inject.InjectView;

public class DeficienciasFragment extends SGOFragment implements View.OnClickListener {

    /**
     * Identifies the add dialog's reply in onActivityResult.
     */
    private static final int  REQUEST_CODE_INTENT_ADD_DEFICIENCIA = 1;
    @InjectView(R.id.btn_cad_def_incluir)
    private Button            btnIncluir;
    @InjectView(R.id.lvw_cad_deficiencias)
    private ListView          listView;
    @InjectView(R.id.llt_cad_def_cabecalho_lista)
    private LinearLayout      lltCabecalhoLista;
    @InjectView(R.id.tvw_cad_def_msg_lista_vazia)
    private TextView          tvwMsgListaVazia;
    private DeficienciaAdapter adapter;

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
     * android.os.Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cad_deficiencias, container, false);

        // The listener is attached through the freshly inflated view rather than through the
        // injected field.
        final Button btnIncluir = (Button) view.findViewById(R.id.btn_cad_def_incluir);
        btnIncluir.setOnClickListener(this);

        return view;
    }

    @Override
    protected void carregarComponentes() {
        adapter = new DeficienciaAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

    }

    @Override
    protected void carregarInformacoes() {
        final Obra obra = getObra();

        List<DeficienciaObra> deficiencias;
        // A null list on the obra is shown as empty, which makes configurarTela show the empty
        // message.
        if (obra.getDeficiencias() != null) {
            deficiencias = obra.getDeficiencias();
        } else {
            deficiencias = new ArrayList<DeficienciaObra>();
        }

        adapter.setDeficiencias(deficiencias);
        configurarTela(deficiencias);
    }

    @Override
    protected void carregarInformacoesNaoPersistidas() {
        carregarComponentes();
        carregarInformacoes();
    }

    @Override
    public void salvarInformacoes() {
        final Obra obra = getObra();
        // Passes the adapter's own list, not a copy, so later adds and removals also reach the
        // obra's list.
        obra.setDeficiencias(adapter.getDeficiencias());
    }

    @Override
    protected View[] setupViewsSomenteLeitura() {
        // Hides the include button; returning null hands back no views for read-only handling.
        ViewHelper.hide(btnIncluir);

        return null;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_cad_def_incluir:
                
                Intent intent = new Intent(getActivity(), DeficienciaObraCriacaoDialogoActivity.class);
                startActivityForResult(intent, REQUEST_CODE_INTENT_ADD_DEFICIENCIA);
                
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled replies and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_INTENT_ADD_DEFICIENCIA) {
            // The dialog returns the new item under the "deficienciaOAE" extra.
            final DeficienciaObra deficienciaOAE = (DeficienciaObra) intent.getExtras().get("deficienciaOAE");
            adapter.adicionarRegistro(deficienciaOAE);
        }
    }

    private void configurarTela(final List<DeficienciaObra> deficiencias) {
        // Null and empty are treated alike: message visible, header and list gone.
        if (deficiencias == null || deficiencias.isEmpty()) {
            tvwMsgListaVazia.setVisibility(View.VISIBLE);
            lltCabecalhoLista.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            tvwMsgListaVazia.setVisibility(View.GONE);
            lltCabecalhoLista.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private Obra getObra() {
        return ObraActivity.getObra();
    }

    /**
     * Adapter da lista de deficiencias da obra.
     * 
     */
    private class DeficienciaAdapter extends BaseAdapter implements View.OnClickListener {

        private final int                  componenteLista = R.layout.cad_deficiencias_list_item;
        /**
         * Final and created in the constructor, so it is never null; setDeficiencias refills this
         * same list instead of replacing it.
         */
        private final List<DeficienciaObra> deficienciasAdapter;
        private LayoutInflater             mInflater;

        public DeficienciaAdapter(final Context contexto) {
            super();
            mInflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            deficienciasAdapter = new ArrayList<DeficienciaObra>();
        }

        @Override
        public int getCount() {
            return deficienciasAdapter != null ? deficienciasAdapter.size() : 0;
        }

        @Override
        public DeficienciaObra getItem(final int position) {
            return deficienciasAdapter != null ? deficienciasAdapter.get(position) : null;
        }

        @Override
        public long getItemId(final int position) {
            // Falls back to 0 when the item has no mobile code.
            return deficienciasAdapter != null && deficienciasAdapter.get(position).getCodigoMobile() != null ? deficienciasAdapter.get(position).getCodigoMobile() : 0;
        }

        @Override
        public View getView(final int posicao, View convertView, final ViewGroup parent) {
            // Criando a View referente ao Layout
            if (convertView == null) {
                // Cria uma nova view
                convertView = mInflater.inflate(componenteLista, parent, false);
            }

            // Recuperando dados do item
            final DeficienciaObra deficienciaOAE = getItem(posicao);

            final TextView tvwDeficiencia = (TextView) convertView.findViewById(R.id.tvw_cad_def_descricao);
            final TextView tvwUnidadeMedida = (TextView) convertView.findViewById(R.id.tvw_cad_def_unid);
            final ImageButton btnRemover = (ImageButton) convertView.findViewById(R.id.btn_cad_def_remover);

            tvwDeficiencia.setText(deficienciaOAE.getDeficiencia().getDescricao());
            tvwUnidadeMedida.setText(deficienciaOAE.getDeficiencia().getUnidadeMedida().getDescricao());

            // In edit mode the row position is stored on the remove button, so the shared click
            // handler knows which row to drop.
            if (!isSomenteLeitura()) {
                btnRemover.setTag(posicao);
                btnRemover.setOnClickListener(this);
            } else {
                // Invisible rather than hidden, so the row layout keeps the button's space.
                ViewHelper.invisible(btnRemover);
            }

            return convertView;

        }

        @Override
        public void onClick(final View v) {
            Integer indiceItem = (Integer) v.getTag();

            switch (v.getId()) {
                case R.id.btn_cad_def_remover:
                    // Saving first puts this same list on the obra, so the removal below also
                    // changes the obra's list.
                    salvarInformacoes();
                    // The Integer is unboxed, so remove(int) drops by position rather than by
                    // object.
                    deficienciasAdapter.remove(indiceItem.intValue());
                    notifyDataSetChanged();
                    configurarTela(deficienciasAdapter);
                    break;

                default:
                    break;
            }

        }

        public void adicionarRegistro(final DeficienciaObra novaDeficiencia) {
            // Duplicates are found with equals; a repeated deficiency brings up an alert instead
            // of being added.
            if (!deficienciasAdapter.contains(novaDeficiencia)) {
                deficienciasAdapter.add(novaDeficiencia);
                // Sorting by the natural order of DeficienciaObra keeps added rows in the same
                // order as loaded ones.
                Collections.sort(deficienciasAdapter);
                notifyDataSetChanged();
                configurarTela(deficienciasAdapter);
            } else {
                PopupInformativo popup = new PopupInformativo(getActivity(), R.drawable.ico_alerta_atencao, R.string.err_titulo_alerta, getActivity().getString(R.string.ER010,
                        "incluir Deficiência Funcional", "A Deficiência Funcional já está vinculada à esta OAE"));
                popup.exibir();
            }

        }

        public List<DeficienciaObra> getDeficiencias() {
            return deficienciasAdapter;
        }

        public void setDeficiencias(List<DeficienciaObra> deficiencias) {
            // Clearing and refilling keeps the same list instance for getDeficiencias callers; a
            // null argument leaves the list empty.
            deficienciasAdapter.clear();
            if (deficiencias != null) {
                // Sorts the caller's list in place before copying its items.
                Collections.sort(deficiencias);
                deficienciasAdapter.addAll(deficiencias);
            }
            notifyDataSetChanged();
        }
    }
}
