/*
 * Search screen for works (Obra). The user fills text filters and UF, via and status spinners.
 * pesquisarInformacoes packs these filters into an ordered String array and hands it to
 * PesquisaOAEService. Results come back through ResultadoPesquisaOAEListener and are rendered by
 * carregarTabelaOAE into a TableLayout led by a clickable header row. The UF spinner reloads the
 * via spinner from the newest PNV version loaded in onCreate. Header clicks re-sort the stored
 * results through OrdenacaoPesquisa, and a row click opens ObraActivity for that work.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IUfBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IVersaoPnvBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IViaBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.VersaoPnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumFuncionalidade;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.service.PesquisaOAEService;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.EnumAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.SimpleListAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.UFAdapter;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.view.listener.PesquisaListener;
import br.gov.tordetra.sunce.dnit.sgo.view.watcher.DecimalFormatTextWatcher;

import com.google.inject.Inject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.pesquisa)
public class PesquisaActivity extends SGOActivity {

    /**
     * Each spinner treats position 0 as "no choice": no filter for the search and, for UF, all
     * vias of the PNV version.
     */
    private static final int POS_INICIAL_SPINNER = 0;

    @InjectView(R.id.txt_pes_codigo_mobile)
    private EditText txtCodigoMobile;

    @InjectView(R.id.txt_pes_codigo_integracao)
    private EditText txtCodigoIntegracao;

    @InjectView(R.id.txt_pes_ident)
    private EditText txtIdentificacao;

    @InjectView(R.id.txt_pes_dokm)
    private EditText txtKmInicial;

    @InjectView(R.id.txt_pes_aokm)
    private EditText txtKmFinal;

    @InjectView(R.id.spn_pes_via)
    private Spinner spnVia;

    private SimpleListAdapter<Via> adapterVia;

    @InjectView(R.id.spn_pes_uf)
    private Spinner spnUF;

    @InjectView(R.id.spn_pes_status)
    private Spinner spnStatus;

    @Inject
    private IViaBC viaBC;

    @Inject
    private IUfBC ufBC;

    @Inject
    private IVersaoPnvBC versaoPnvBC;

    /**
     * Holds the last successful result list. Header clicks re-sort this list, and onStart checks
     * it. It is set to null after a failed search.
     */
    private List<Obra> obrasResultadoPesquisa;

    /**
     * Inflated once and re-added as the first child each time the table is rebuilt. It is
     * therefore visible, and clickable, only while results are shown.
     */
    private TableRow cabecalhoTabelaObra;

    /**
     * A single direction flag shared by all columns and flipped after every header click. For
     * example, clicking UF sorts ascending, and then clicking Km sorts descending.
     */
    private boolean ordenacaoAtualCrescente = true;

    /**
     * The UF listener uses this and adapterVia, and skips reloading the via list when no PNV
     * version was found.
     */
    private VersaoPnv versaoPnvMax = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configurarCabecalhoTela(EnumFuncionalidade.PESQUISA);

        tabelaObras = (TableLayout) findViewById(R.id.tlt_pes_obras_tabela);
        tabelaObras.setClickable(true);

        // attachToRoot is false, so the header takes its layout params from the table but is added
        // only by carregarTabelaOAE.
        cabecalhoTabelaObra = (TableRow) inflater.inflate(
                R.layout.lista_oae_table_row_cabecalho, tabelaObras, false);

        adicionarListenerCabecalho(cabecalhoTabelaObra);

        // Must run before the spinner setup below: configurarSpinnerVia creates adapterVia only
        // when a version exists, and the UF listener reads both.
        versaoPnvMax = versaoPnvBC.findMaxVersaoPnv();

        configurarSpinnerUF();
        configurarSpinnerVia();
        configurarSpinnerStatus();
        configurarFiltrosEntrada();

        // Clears the refresh flag so that the first onStart does not launch a search with empty
        // filters.
        SGOMobile.setRefreshPesquisar(false);
    }

    private void adicionarListenerCabecalho(TableRow cabecalho) {
        View.OnClickListener viewOrdenacao = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.tvw_lista_pesquisa_codigo_mobile:
                case R.id.tvw_lista_pesquisa_codigo_integracao:
                case R.id.tvw_lista_pesquisa_identificacao:
                case R.id.tvw_lista_pesquisa_via:
                case R.id.tvw_lista_pesquisa_uf:
                case R.id.tvw_lista_pesquisa_km:
                case R.id.tvw_lista_pesquisa_status:

                    // Sorts the stored results with the clicked column's comparator in the current
                    // direction. The flag is then inverted, so a second click on any header
                    // reverses the order.
                    carregarTabelaOAE(
                            obrasResultadoPesquisa,
                            OrdenacaoPesquisa.getOrdem(v.getId(),
                                    ordenacaoAtualCrescente));
                    ordenacaoAtualCrescente = !ordenacaoAtualCrescente;
                    break;
                }
            }
        };
        // Every direct child of the header row gets the same listener. The switch ignores children
        // whose id is not one of the sortable columns.
        for (int i = 0; i < cabecalho.getChildCount(); i++) {
            cabecalho.getChildAt(i).setOnClickListener(viewOrdenacao);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Repaints row colours when results exist, which undoes the selection colour a clicked row
        // received before ObraActivity was opened.
        if (obrasResultadoPesquisa != null && !obrasResultadoPesquisa.isEmpty()) {
            ThemeUtils.mudarCorLinhasTabela(tabelaObras);
        }

        // Another part of the app can set this flag to request a re-run of the current filters
        // when the screen comes back. It is reset before searching so the search runs once.
        if (SGOMobile.getRefreshPesquisar()) {

            SGOMobile.setRefreshPesquisar(false);
            pesquisarInformacoes();
        }
    }

    private void configurarSpinnerUF() {
        UFAdapter adapterUF = new UFAdapter(this, ufBC.findAll(), getString(R.string.uf));

        spnUF.setAdapter(adapterUF);

        spnUF.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Ignora a primeira seleção, disparada ao configurar o spinner.
            boolean isFirsSelection = false;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // The spinner reports an initial selection when its adapter is set, and this skip
                // keeps that event from reloading the vias.
                if (!isFirsSelection) {
                    isFirsSelection = true;
                    return;
                }
                if (versaoPnvMax == null) {
                    return;
                }
                List<Via> vias;
                // A chosen UF narrows the vias to that UF within the newest PNV version, while
                // position 0 restores every via of the version. The via spinner then returns to
                // position 0, so a stale via is not kept.
                if (position > POS_INICIAL_SPINNER) {
                    UF uf = (UF) spnUF.getItemAtPosition(position);
                    vias = viaBC.findByUF(uf.getId(), versaoPnvMax.getId());
                } else {
                    vias = viaBC.findByVersao(versaoPnvMax.getId());
                }
                adapterVia.refreshItems(vias);
                spnVia.setSelection(POS_INICIAL_SPINNER);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                adapterVia.clearItems();
            }
        });
    }

    private void configurarSpinnerVia() {
        // Without a PNV version, no adapter is created and the via spinner stays empty.
        if (versaoPnvMax != null) {
            adapterVia = new SimpleListAdapter<Via>(this, viaBC
                    .findByVersao(versaoPnvMax.getId()), getString(R.string.via));
            spnVia.setAdapter(adapterVia);
        }
    }

    private void configurarSpinnerStatus() {
        EnumAdapter<EnumStatus> adapterStatus = new EnumAdapter<EnumStatus>(this,
                EnumStatus.values(), getString(R.string.status));
        spnStatus.setAdapter(adapterStatus);
    }

    private void configurarFiltrosEntrada() {
        // Both km fields get the same formatting watcher, so their text reaches
        // pesquisarInformacoes in the format that watcher produces.
        txtKmInicial.addTextChangedListener(DecimalFormatTextWatcher
                .getInstance92(txtKmInicial));

        txtKmFinal.addTextChangedListener(DecimalFormatTextWatcher.getInstance92(txtKmFinal));
    }

    @Override
    protected void enviarLiberar() {
    }

    @Override
    protected void pesquisarInformacoes() {

        String codigoMobile = txtCodigoMobile.getText().toString();

        String codigoIntegracao = txtCodigoIntegracao.getText().toString();

        String nomeObra = txtIdentificacao.getText().toString().trim();

        // Spinner filters become the selected item's id as text, or null when position 0 is
        // selected.
        String idUF = (spnUF.getSelectedItemPosition() != POS_INICIAL_SPINNER
                ? ((UF) spnUF.getSelectedItem()).getId().toString()
                : null);

        // Also checks the selected item for null, since the via adapter can be empty or cleared.
        String idVia = (spnVia.getSelectedItemPosition() != POS_INICIAL_SPINNER &&
                ((Via) spnVia.getSelectedItem()) != null
                ? ((Via) spnVia.getSelectedItem()).getId().toString()
                : null);

        // Commas become dots, so typed text such as "12,5" is sent as "12.5". An empty field stays
        // "".
        String kmInicial = txtKmInicial.getText().toString().replace(",", ".");

        String kmFinal = txtKmFinal.getText().toString().replace(",", ".");

        String codigoStatus = ((spnStatus.getSelectedItemPosition() != POS_INICIAL_SPINNER)
                ? String.valueOf(((EnumStatus) spnStatus.getSelectedItem()).getCodigo())
                : null);

        PesquisaOAEService servicoPesquisaOAE = new PesquisaOAEService(this,
                new ResultadoPesquisaOAEListener());

        // The array positions form the contract with PesquisaOAEService: mobile code, integration
        // code, name, UF id, via id, initial km, final km, status code. Changing the order here
        // changes which filter the service reads.
        servicoPesquisaOAE.execute(new String[] { codigoMobile, codigoIntegracao, nomeObra,
            idUF, idVia, kmInicial, kmFinal, codigoStatus
        });
    }

    @Override
    protected void salvarInformacoes() {
    }

    @Override
    protected void limparCampos() {

        spnVia.setSelection(0);
        // Resetting the UF to position 0 can trigger the UF listener, which reloads every via of
        // the version and selects via position 0 again.
        spnUF.setSelection(0);
        spnStatus.setSelection(0);

        txtKmInicial.setText("");
        txtKmFinal.setText("");

        txtCodigoMobile.setText("");
        txtCodigoIntegracao.setText("");
        txtIdentificacao.setText("");

        // Tira o foco dos campos de texto, deixando-o no spinner de via.
        spnVia.requestFocus();

        limparTabelaOAE();
    }

    private class ResultadoPesquisaOAEListener implements PesquisaListener {

        @Override
        public void onSucesso(List<Obra> obras) {

            obrasResultadoPesquisa = obras;

            String msgRetorno;

            // A null list is treated as zero results. For example, three works give the count
            // message with 3 and a table sorted by DEFAULT_COMPARATOR, while zero works empty the
            // table.
            int qtde = (obrasResultadoPesquisa != null ? obrasResultadoPesquisa.size() : 0);

            if (qtde > 0) {
                msgRetorno = getString(R.string.msg_quantidade_registros, qtde);
                carregarTabelaOAE(obrasResultadoPesquisa, OrdenacaoPesquisa.DEFAULT_COMPARATOR);
            } else {
                msgRetorno = getString(R.string.msg_pesquisa_retorno_vazio);
                limparTabelaOAE();
            }

            Toast.makeText(PesquisaActivity.this, msgRetorno, Toast.LENGTH_LONG)
                    .show();
        }

        @Override
        public void onFalha(String motivo) {
            // Dropping the stored results keeps onStart from recolouring a table that was just
            // emptied.
            obrasResultadoPesquisa = null;
            limparTabelaOAE();

            Toast.makeText(PesquisaActivity.this, getString(R.string.ER004_param, motivo),
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelamento() {
            Toast.makeText(PesquisaActivity.this, getString(R.string.wng_operacao_cancelada),
                    Toast.LENGTH_LONG).show();
        }

    }

    private void carregarTabelaOAE(List<Obra> obras, Comparator<Obra> defaultComparator) {
        // Rebuilds the table from scratch: all rows are removed, the header goes back on top, and
        // the rows follow in sorted order.
        tabelaObras.removeAllViews();
        tabelaObras.addView(cabecalhoTabelaObra);

        // Collections.sort sorts the passed list in place, so obrasResultadoPesquisa itself keeps
        // the new order.
        Collections.sort(obras, defaultComparator);

        for (Obra obra : obras) {
            TableRow linhaTabelaObras = criarLinhaOAE(obra);
            linhaTabelaObras.setTag(obra.getCodigoMobile());

            // A View holds one click listener, so this one replaces the listener criarLinhaOAE
            // attached. It highlights the row and opens ObraActivity with the row's mobile code as
            // the "codigo" extra.
            linhaTabelaObras.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Long codigo = (Long) v.getTag();
                    v.setBackgroundColor(ThemeUtils.TABELA_COR_LINHA_SELECAO);
                    Intent intent = new Intent(getApplicationContext(), ObraActivity.class);
                    intent.putExtra("codigo", codigo);
                    startActivity(intent);
                }
            });
            tabelaObras.addView(linhaTabelaObras);
        }
        ThemeUtils.mudarCorLinhasTabela(tabelaObras);
    }

    private void limparTabelaOAE() {
        tabelaObras.removeAllViews();
    }

    private TableRow criarLinhaOAE(Obra obra) {
        // The row is inflated detached (attachToRoot false), and the caller adds it to the table.
        TableRow linhaObra = (TableRow) inflater.inflate(
                R.layout.lista_oae_table_row_obra, tabelaObras, false);

        linhaObra.setTag(obra.getCodigoMobile());
        linhaObra.setOnClickListener(this);

        TextView codigoMobile = (TextView) linhaObra
                .findViewById(R.id.tvw_lista_oae_table_row_obra_codigo_mobile);
        TextView codigoIntegracao = (TextView) linhaObra
                .findViewById(R.id.tvw_lista_oae_table_row_obra_codigo_integracao);
        TextView identificacao = (TextView) linhaObra
                .findViewById(R.id.tvw_lista_oae_table_row_obra_identificacao);

        TextView via = (TextView) linhaObra
                .findViewById(R.id.tvw_lista_oae_table_row_obra_via);
        TextView uf = (TextView) linhaObra
                .findViewById(R.id.tvw_lista_oae_table_row_obra_uf);
        TextView km = (TextView) linhaObra
                .findViewById(R.id.tvw_lista_oae_table_row_obra_km);
        TextView status = (TextView) linhaObra
                .findViewById(R.id.tvw_lista_oae_table_row_obra_status);

        codigoMobile.setText(String.valueOf(obra.getCodigoMobile()));
        // A missing integration code or km is shown as an empty cell instead of "null".
        codigoIntegracao.setText(obra.getCodigoIntegracao() != null
                ? String.valueOf(obra.getCodigoIntegracao())
                : "");
        identificacao.setText(obra.getIdentificacao());

        via.setText(obra.getVia().getSigla());
        uf.setText(obra.getUf().getNome());

        km.setText(obra.getKm() != null
                ? SimpleDecimalFormat.getInstance().format(obra.getKm())
                : "");

        status.setText(obra.getStatus().getDescricao());

        return linhaObra;
    }
}
