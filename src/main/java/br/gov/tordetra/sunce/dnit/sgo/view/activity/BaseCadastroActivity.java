/*
 * Base for tabbed registration screens. Subclasses supply a row of tab buttons and, for each
 * button id, a content fragment and a menu fragment, which this class swaps into two containers.
 * On the first onStart it wires the buttons and shows the first tab; later clicks go through
 * onClick to exibirConteudo, which ignores a click on the tab already shown. It also fills a
 * header bar with the code, name, road/UF, km and status of an Obra or an Inspecao, and shows a
 * validation dialog that lists the invalid items.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.format.SimpleDecimalFormat;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.SGOFragmentActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.listener.OnFragmentChangedListener;

import java.util.List;

import roboguice.inject.InjectView;

public abstract class BaseCadastroActivity extends SGOFragmentActivity implements OnFragmentChangedListener {

    @InjectView(R.id.llt_cadInsp_submenu)
    protected LinearLayout lltSubMenu;

    @InjectView(R.id.tvw_barra_oae_codigo)
    private TextView tvwBarraCodigo;
    @InjectView(R.id.tvw_barra_oae_codigo_integracao)
    private TextView tvwBarraCodigoIntegracao;
    @InjectView(R.id.tvw_barra_oae_nome)
    private TextView tvwBarraNome;
    @InjectView(R.id.tvw_barra_oae_km)
    private TextView tvwBarraKm;
    @InjectView(R.id.tvw_barra_oae_rodovia_uf)
    private TextView tvwBarraRodoviaUF;
    @InjectView(R.id.tvw_barra_oae_status)
    private TextView tvwBarraStatus;

    /**
     * Tab buttons returned by getBotoes; they are wired on the first onStart and passed to
     * SGOMobile.marcarBotao to mark the selected one.
     */
    private TextView[] botoes;
    /**
     * Id of the tab currently shown. Its initial value of 0 means no tab has been shown yet, and
     * isPrimeiraExecucao relies on that.
     */
    private int ultimoId;
    private boolean somenteLeitura;
    private boolean consultaFromWeb = false;

    /**
     * Handle to the current sub fragment; fragments set it through notifyContentChanged, and
     * exibirConteudo does not touch it.
     */
    protected SGOFragment conteudo;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Setup runs only while ultimoId is still 0. After the first tab is shown, later onStart
        // calls, such as on returning from another activity, keep the tab the user was on.
        if (isPrimeiraExecucao()) {

            inicializarBotoes();
            exibirConteudo(getPrimeiroBotao().getId());
        }
    }

    private boolean isPrimeiraExecucao() {
        return ultimoId == 0;
    }

    private void inicializarBotoes() {
        botoes = getBotoes();

        for (final TextView botao : botoes) {

            botao.setOnClickListener(this);
        }

        SGOMobile.marcarBotao(getPrimeiroBotao().getId(), botoes);
    }

    public boolean isSomenteLeitura() {
        return somenteLeitura;
    }

    public boolean isConsultaFromWeb() {
        return consultaFromWeb;
    }

    public boolean isOrigemTelaExterna() {
        return getIntent().getSerializableExtra("registroEnvioLiberacao") != null || isConsultaFromWeb();
    }

    public void setSomenteLeitura(final boolean somenteLeitura) {
        this.somenteLeitura = somenteLeitura;

        if (somenteLeitura) {
            // This only hides the buttons; setting the flag back to false does not show them
            // again.
            ViewHelper.hide(btnExcluir, btnSalvar, btnValidar);
        }
    }

    public void setConsultaFromWeb(final boolean consultaFromWeb) {
        this.consultaFromWeb = consultaFromWeb;
    }

    protected void exibirConteudo(final int id) {

        // A click on the tab already shown does nothing, so its fragments are not replaced.
        if (ultimoId != id) {

            // Subclasses must return the content fragment at index 0 and the menu fragment at
            // index 1.
            final Fragment[] frags = getFragmentosMenuConteudo(id);
            final Fragment conteudo = frags[0];
            final Fragment menu = frags[1];

            SGOMobile.marcarBotao(id, botoes);

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(getIdFragmentoConteudo(), conteudo);

            // The menu is replaced only when it is not already added, so a menu fragment shared by
            // several tabs stays in place while only the content changes.
            if (!menu.isAdded()) {
                transaction.replace(getIdFragmentoMenu(), menu);
            }

            transaction.commit();
            // commit is asynchronous, so the fragments may not be attached yet when ultimoId
            // changes; the guard above still blocks a repeated request for this id.
            ultimoId = id;

        }
    }

    /**
     * Método para ser chamado a partir dos fragments caso seja necessário
     * obterm um handle para o sub fragmento
     * 
     * @param fragment
     */
    @Override
    public void notifyContentChanged(final SGOFragment fragment) {
        conteudo = fragment;
    }

    protected void exibirDialogoValidacao(final int idTitulo, final List<String> itensInvalidos) {
        String titulo;

        try {

            // getString throws for an id that is not a string resource, and the generic
            // invalid-fields title is used instead.
            titulo = getString(idTitulo);
        } catch (final Exception e) {

            titulo = getString(R.string.err_enviar_campos_invalidos);

        }

        // For DIALOGO_VALIDACAO, onCreateDialog reads "titulo" and "itensInvalidos" from these
        // arguments.
        showDialog(SGOMobile.DIALOGO_VALIDACAO, SGOMobile.criarArgumentosDialogoValidacao(titulo, itensInvalidos));
    }

    @Override
    protected Dialog onCreateDialog(final int id, final Bundle args) {
        // Any other dialog id yields null.
        Dialog dialogo = null;

        switch (id) {
            // Diálogo de validação
            case SGOMobile.DIALOGO_VALIDACAO:
                dialogo = SGOMobile.criarDialogoValidacao(this, args.getString("titulo"),
                        SGOMobile.construirMensagemDialogoValidacao(args.getStringArray("itensInvalidos")));
                break;

            default:
                break;
        }

        return dialogo;
    }

    public void atualizarCamposBarra() {
        atualizarBarra(SGOMobile.getObra());
    }

    public void atualizarCamposBarra(final Inspecao inspecao) {
        final Obra obra = inspecao.getObra();

        tvwBarraCodigo.setText(obra.getCodigoMobile() != null ? "OAE: " + obra.getCodigoMobile() : "");

        tvwBarraNome.setText(obra.getIdentificacao());
        tvwBarraRodoviaUF.setText(this.montarBarraRodoviaUF(obra.getVia() != null ? obra.getVia().getSigla() : null,
                obra.getUf() != null ? obra.getUf().getSigla() : null));
        tvwBarraKm.setText(this.montarBarraKm(obra.getKm()));

        // An inspection with no codigo, outside a web consultation, shows no integration code and
        // a status only if one is set. Otherwise the integration code is shown, and the status
        // falls back to the name of the flow situation.
        if (inspecao.getCodigo() == null && !isConsultaFromWeb()) {

            tvwBarraCodigoIntegracao.setText("");
            tvwBarraStatus.setText(inspecao.getStatus() != null ? inspecao.getStatus().getDescricao() : "");
        } else {

            tvwBarraCodigoIntegracao.setText(inspecao.getCodigoIntegracao() != null ? "Código de Integração: "
                    + inspecao.getCodigoIntegracao() : "");
            tvwBarraStatus
                    .setText(inspecao.getStatus() != null ? inspecao.getStatus().getDescricao() : inspecao.getSituacaoFluxo().getNome());
        }
    }

    protected void atualizarBarra(final Obra obra) {

        // The OAE's fields are shown when it has a mobile code or the screen is a web
        // consultation. In every other case the bar reads "(Nova OAE)" and the remaining fields
        // are blank.
        if ((obra != null && obra.getCodigoMobile() != null) || this.isConsultaFromWeb()) {

            tvwBarraCodigo.setText(obra.getCodigoMobile() != null ? "OAE: " + obra.getCodigoMobile() : "");

            tvwBarraCodigoIntegracao.setText(obra.getCodigoIntegracao() != null ? "Código de Integração: "
                    + obra.getCodigoIntegracao() : "");

            tvwBarraNome.setText(obra.getIdentificacao());
            tvwBarraRodoviaUF.setText(this.montarBarraRodoviaUF(obra.getVia() != null ? obra.getVia().getSigla() : null, obra.getUf() != null
                    ? obra.getUf().getSigla() : null));
            tvwBarraKm.setText(this.montarBarraKm(obra.getKm()));
            tvwBarraStatus.setText(obra.getStatus() != null ? obra.getStatus().getDescricao() : obra.getSituacaoFluxo().getNome());

        } else {

            tvwBarraCodigo.setText("(Nova OAE)");
            tvwBarraCodigoIntegracao.setText("");
            tvwBarraNome.setText("");
            tvwBarraRodoviaUF.setText("");
            tvwBarraKm.setText("");

            tvwBarraStatus.setText("");
        }
    }

    /**
     * Joins road and state with " / " only when both exist. For example, "BR-116" and "CE" give
     * "BR-116 / CE", only "CE" gives "CE", and neither gives "".
     */
    private String montarBarraRodoviaUF(final String via, final String uf) {

        final StringBuffer sb = new StringBuffer();

        if (via != null) {
            sb.append(via);
        }

        if (uf != null) {

            if (sb.length() > 0) {
                sb.append(" / ");
            }

            sb.append(uf);
        }

        return sb.toString();
    }

    private String montarBarraKm(final Double km) {

        // A null km gives empty text; otherwise the text is "km " plus the value formatted by
        // SimpleDecimalFormat.
        return km != null ? "km " + SimpleDecimalFormat.getInstance().format(km) : "";
    }

    @Override
    public void onClick(final View v) {

        // Header bar buttons go to the superclass; every other clicked id is taken as a tab id for
        // exibirConteudo.
        switch (v.getId()) {

            case R.id.ivw_barra_cabecalho_home:
            case R.id.btn_barra_cabecalho_pesquisar:
            case R.id.btn_barra_cabecalho_enviar_liberar:
            case R.id.btn_barra_cabecalho_salvar:
            case R.id.btn_barra_cabecalho_validar:
            case R.id.btn_barra_cabecalho_excluir:
                super.onClick(v);
            break;

            default:
                exibirConteudo(v.getId());
            break;
        }
    }

    /**
     * These buttons are the tabs; their ids are what getFragmentosMenuConteudo receives.
     */
    protected abstract TextView[] getBotoes();

    protected abstract int getIdFragmentoMenu();

    protected abstract int getIdFragmentoConteudo();

    protected abstract Fragment[] getFragmentosMenuConteudo(int id);

    /**
     * Its id selects the tab that is marked and shown on the first onStart.
     */
    protected abstract TextView getPrimeiroBotao();
}
