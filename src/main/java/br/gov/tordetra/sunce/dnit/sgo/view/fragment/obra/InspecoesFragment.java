/*
 * Shows the inspections of the obra held by ObraActivity in a table and opens an inspection screen
 * from a table row or from the add button. carregarComponentes inflates the header row and has to
 * run before carregarInformacoes, which rebuilds the table from that header plus one tagged row
 * per inspection. onClick works in one of two modes. When the consultation comes from the web, a
 * row click queries the inspection through ConsultarInspecaoService. Otherwise it builds an
 * InspecaoActivity intent and may first save the obra and go through the duplicates screen,
 * keeping the pending intent in a field until onActivityResult.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.dto.ObraDuplicada;
import br.gov.tordetra.sunce.dnit.sgo.service.ConsultarInspecaoService;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.InspecaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObraActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.ObrasDuplicadasActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.SGOMobile;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import java.io.Serializable;
import java.util.List;

import roboguice.inject.InjectView;

public class InspecoesFragment extends SGOFragment implements View.OnClickListener {

    /**
     * Id set on every data row by criarLinhaInspecao so onClick can tell a row click from the add
     * button; the header row never gets it.
     */
    private static final int ID_LINHA_TABELA_INSPE = 999;

    @InjectView(R.id.btn_cad_inspe_add_inspecao)
    private Button btnNovaInspecao;

    @InjectView(R.id.tlt_cad_inspe_inspe_realizadas)
    private TableLayout tabelaInspecoesRealizadas;

    @InjectView(R.id.tvw_nenhuma_inspecao)
    private TextView textoNenhumaInspecao;

    /**
     * Inflated on each carregarComponentes call and added back at the top every time
     * carregarTabelaInspecoes rebuilds the table.
     */
    private TableRow cabecalhoTabelaInspecao;

    /**
     * Holds the intent between the confirmation dialog in onClick and onActivityResult; it is only
     * read when the duplicates screen returns.
     */
    private Intent currentInspecaoIntent;

    protected LayoutInflater inflater;

    public InspecoesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cad_inspe, container, false);
    }

    @Override
    protected void carregarComponentes() {
        this.btnNovaInspecao.setEnabled(true);
        this.btnNovaInspecao.setOnClickListener(this);

        this.tabelaInspecoesRealizadas.setStretchAllColumns(true);
        this.tabelaInspecoesRealizadas.setClickable(true);

        // Kept in a field because criarLinhaInspecao inflates every row with it.
        this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so carregarTabelaInspecoes can add it itself after
        // removeAllViews empties the table.
        this.cabecalhoTabelaInspecao = (TableRow) this.inflater.inflate(
            R.layout.cad_inspe_table_row_cabecalho, this.tabelaInspecoesRealizadas, false);
    }

    @Override
    protected void carregarInformacoes() {
        List<Inspecao> inspecoes = ObraActivity.getObra().getInspecoes();
        // A null list and an empty list both show the empty-list text instead of the table; the
        // table is rebuilt only when there is at least one inspection.
        if (inspecoes != null && !inspecoes.isEmpty()) {
            ViewHelper.showAndHide(this.tabelaInspecoesRealizadas, this.textoNenhumaInspecao);
            carregarTabelaInspecoes(inspecoes);
        } else {
            ViewHelper.showAndHide(this.textoNenhumaInspecao, this.tabelaInspecoesRealizadas);
        }
    }

    @Override
    protected void carregarInformacoesNaoPersistidas() {
        // Inflates the header again and re-reads the inspections, so the table follows the obra's
        // current list.
        carregarComponentes();
        carregarInformacoes();
    }

    @Override
    public void salvarInformacoes() {
        // Nao possui componente para persistir as informacoes de inspecao.
    }

    @Override
    protected View[] setupViewsSomenteLeitura() {
        // Read-only mode only hides the add button; rows stay clickable, and onClick adds
        // somenteLeitura to the intent for them.
        ViewHelper.hide(this.btnNovaInspecao);
        return null;
    }

    @Override
    public void onClick(View v) {
        // In web consultation mode only row clicks do anything; a click on the add button is
        // ignored.
        if (isConsultaFromWeb()) {
            if (v.getId() == ID_LINHA_TABELA_INSPE) {
                Inspecao inspecao = (Inspecao) v.getTag();
                ConsultarInspecaoService consultarInspecaoService = new ConsultarInspecaoService(getActivity());
                // The service receives the inspection's integration code, not its local codigo.
                consultarInspecaoService.execute(new String[] {inspecao.getCodigoIntegracao()});
            }
        } else {
            // A click on the add button leaves this intent without codInspecao; a row click fills
            // it in below.
            Intent intent = new Intent(getActivity(), InspecaoActivity.class);
            if (v.getId() == ID_LINHA_TABELA_INSPE) {
                Inspecao inspecao = (Inspecao) v.getTag();
                Long codInspecao = inspecao.getCodigo();
                // Either condition is enough for read-only, e.g. an editable obra with an
                // inspection that came from the web still opens it read-only.
                if (getObraActivity().isSomenteLeitura() || inspecao.isFromWeb()) {
                    intent.putExtra("somenteLeitura", true);
                }
                if (getObraActivity().isOrigemTelaExterna()) {
                    intent.putExtra("registroEnvioLiberacao", RegistroEnvio.EMPTY);
                }
                intent.putExtra("codInspecao", codInspecao);
                // The highlight stays until mudarCorLinhasTabela recolours the rows, which happens
                // when the save dialog is answered No.
                v.setBackgroundColor(ThemeUtils.TABELA_COR_LINHA_SELECAO);
            }

            // This check also runs for row clicks, so an obra without elements shows the ER010
            // popup and opens no inspection, not even an existing one.
            if (!ObraActivity.getObra().possuiElemento()) {
                PopupInformativo popup =
                    new PopupInformativo(getActivity(), R.string.err_titulo_alerta, this.getString(
                        R.string.ER010, "cadastrar inspe\u00e7\u00e3o", "A obra n\u00e3o possui elementos"));
                popup.exibir();
            } else if (getObraActivity().apresentarMsgConfirmacaoSalvamento()) {
                new AlertDialog.Builder(getActivity()).setCancelable(false).setIcon(R.drawable.ico_alerta_atencao)
                    .setTitle(R.string.msg_atencao).setMessage(R.string.msg_confirma_salvar_informacoes_inspecao)
                    .setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // verifica se há oaes duplicadas
                            List<ObraDuplicada> duplicadas = getObraActivity().verificarObrasDuplicadas();
                            if (!CollectionUtil.isEmpty(duplicadas)) {
                                // The intent is kept in a field because the duplicates screen
                                // answers through onActivityResult.
                                currentInspecaoIntent = intent;
                                startActivityForResult(new Intent(getActivity(),
                                    ObrasDuplicadasActivity.class).putExtra("oaesDuplicadas", (Serializable) duplicadas),
                                    SGOMobile.REQUEST_VISUALIZAR_OAES_DUPLICADAS);
                                return;
                            }

                            // Saving comes before startActivity, the same order onActivityResult
                            // keeps after the duplicates screen.
                            getObraActivity().persistirInformacoes();
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Recolours all rows, which clears the selection highlight set on the
                            // clicked row.
                            ThemeUtils.mudarCorLinhasTabela(tabelaInspecoesRealizadas);
                        }
                    }).create().show();
            } else {
                // No confirmation is needed, so the screen opens without saving first.
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK from the duplicates screen saves and continues. Any other result leaves
        // the work unsaved and the inspection unopened.
        if (resultCode == Activity.RESULT_OK && requestCode == SGOMobile.REQUEST_VISUALIZAR_OAES_DUPLICADAS) {
            // Saves and opens in the same order as the no-duplicates path in onClick, using the
            // intent stored there.
            getObraActivity().persistirInformacoes();
            startActivity(currentInspecaoIntent);
        }
    }

    private ObraActivity getObraActivity() {
        // The cast needs the host activity to be an ObraActivity; any other host throws
        // ClassCastException.
        return (ObraActivity) getActivity();
    }

    private void carregarTabelaInspecoes(List<Inspecao> inspecoes) {
        // Clearing first keeps repeated loads from appending a second copy of every row.
        this.tabelaInspecoesRealizadas.removeAllViews();
        this.tabelaInspecoesRealizadas.addView(this.cabecalhoTabelaInspecao);
        for (Inspecao inspecao : inspecoes) {
            this.tabelaInspecoesRealizadas.addView(criarLinhaInspecao(inspecao));
        }
        // Runs after all rows are added so the colouring covers the whole table.
        ThemeUtils.mudarCorLinhasTabela(this.tabelaInspecoesRealizadas);
    }

    private TableRow criarLinhaInspecao(Inspecao inspecao) {
        TableRow linhaTabela =
            (TableRow) this.inflater.inflate(R.layout.cad_inspe_table_row_inspecao, this.tabelaInspecoesRealizadas,
                false);

        TextView data = (TextView) linhaTabela.findViewById(R.id.tvw_cad_inspe_table_row_inspecao_data);
        TextView inspetor = (TextView) linhaTabela.findViewById(R.id.tvw_cad_inspe_table_row_inspecao_inspetor);
        TextView estabilidade =
            (TextView) linhaTabela.findViewById(R.id.tvw_cad_inspe_table_row_inspecao_estabilidade);
        TextView conservacao = (TextView) linhaTabela.findViewById(R.id.tvw_cad_inspe_table_row_inspecao_conservacao);

        // Every row gets the same id, and the inspection itself goes in the tag, where onClick
        // reads it back.
        linhaTabela.setId(ID_LINHA_TABELA_INSPE);
        linhaTabela.setTag(inspecao);
        linhaTabela.setOnClickListener(this);

        // A null date or condition leaves that cell as the layout defines it, while the inspector
        // name is set without a null check.
        if (inspecao.getDataInspecao() != null) {
            data.setText(FormatterUtil.formatDate(inspecao.getDataInspecao()));
        }
        inspetor.setText(inspecao.getNomeInspetor());
        if (inspecao.getCondicaoEstabilidade() != null) {
            estabilidade.setText(inspecao.getCondicaoEstabilidade().getDescricao());
        }
        if (inspecao.getCondicaoConservacao() != null) {
            conservacao.setText(inspecao.getCondicaoConservacao().getDescricao());
        }
        return linhaTabela;
    }
}
