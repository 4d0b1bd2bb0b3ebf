/*
 * Runs the screen for editing one inspection of a work (obra). On create it chooses the inspection
 * from the intent extras: a stored code, a bean consulted from the web service, or none for a new
 * one. It keeps that inspection in SGOMobile's shared state and adds one ElementoInspecionado per
 * element of the work. Each menu button maps to a content fragment, and monitoring also gets a
 * submenu fragment. Saving first flushes the current fragment into the inspection, then persists
 * it as pending send. Afterwards it updates the in-memory obra, or, when opened from an external
 * screen, returns a RegistroEnvio result.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IElementoObraBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IInspecaoBC;
import br.gov.tordetra.sunce.dnit.sgo.business.IObraBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoObra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumFuncionalidade;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupConfirmacao;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.EmptyFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.MensagensFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao.DanosElementosFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao.InspecaoDadosBasicosFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao.InspecaoLaudoFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao.InspecaoMonitoramentoFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao.InspecaoNotaTecnicaElementosFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao.InsuficienciasElementosFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.inspecao.MonitoramentoFragment;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.InspecaoConsultaWS;

import com.google.inject.Inject;

import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.inspecao)
public class InspecaoActivity extends BaseCadastroActivity {

    @InjectView(R.id.btn_menu_inspecao_dados_basicos)
    private TextView tvwMenuDadosBasicos;
    
    @InjectView(R.id.btn_menu_inspecao_nota_tecnica_elementos)
    private TextView tvwMenuNotaTecnicaElementos;

    @InjectView(R.id.btn_menu_inspecao_danos)
    private TextView tvwMenuDanos;

    @InjectView(R.id.btn_menu_inspecao_insuf_estrut)
    private TextView tvwMenuInsuficiencias;

    @InjectView(R.id.btn_menu_inspecao_laudo_espec)
    private TextView tvwMenuLaudoEspecializado;
    
    @InjectView(R.id.btn_menu_inspecao_monitoramento)
    private TextView tvwMenuMonitoramento;

    @InjectView(R.id.btn_menu_inspecao_mensagem)
    private TextView tvwMenuMensagens;
    
    @Inject
    private IElementoObraBC elementoObraBC;
    
    @Inject
    private IInspecaoBC inspecaoBC;

    @Inject
    private IObraBC obraBC;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configurarCabecalhoTela(EnumFuncionalidade.INSPECAO);
        Bundle extras = getIntent().getExtras();

        // Extras holding neither "codInspecao" nor "inspecaoWS" leave SGOMobile's current
        // inspection as it was; with no extras at all a new inspection is built.
        if (extras != null && !extras.isEmpty()) {
        	if (extras.containsKey("codInspecao")) {
                carregarDados((Long) getIntent().getSerializableExtra("codInspecao"));
        	} else if (extras.containsKey("inspecaoWS")) {
        		InspecaoConsultaWS inspecaoWS = (InspecaoConsultaWS) extras.getSerializable("inspecaoWS");
                SGOMobile.setInspecao(inspecaoWS.toInspecao());
                setConsultaFromWeb(true);
        	}
        	// Read-only depends only on the key being present, not on its value.
        	setSomenteLeitura(extras.containsKey("somenteLeitura"));
            if (getInspecao().isFromMobile()) {
                habilitarBotaoExcluir();
            }
            // This runs after the delete button may have been enabled above, so an external origin
            // always ends with home and delete disabled.
            if (isOrigemTelaExterna()) {
                desabilitarBotaoHome();
                desabilitarBotaoExcluir();
            }
        } else {
            carregarNovaInspecao();
        }

        atualizarCamposBarra(getInspecao());
    }
    
    /**
     * Elements are added while the inspection still holds the obra as loaded, since
     * carregarElementos compares that obra's code. Only afterwards is the obra replaced by the
     * full record fetched by its mobile code.
     */
    private void carregarDados(Long codigo) {
        if (codigo != null) {
            Inspecao inspecao = inspecaoBC.obter(codigo);
            carregarElementos(inspecao);
            inspecao.setObra(obraBC.obter(inspecao.getObra().getCodigoMobile()));
            SGOMobile.setInspecao(inspecao);
        } else {
            SGOMobile.setInspecao(null);
        }
    }
    
    private void carregarNovaInspecao() {
        Inspecao inspecao = new Inspecao();
        carregarElementos(inspecao);
        // The obra is set after carregarElementos, so a new inspection has no obra during that
        // call and takes the in-memory element list unless the origin is external.
        inspecao.setObra(SGOMobile.getObra());
        SGOMobile.setInspecao(inspecao);
    }
    
    private void carregarElementos(Inspecao inspecao) {
        final List<ElementoObra> elementosObra;
        // Without an external origin, a null obra or one with the same mobile code as
        // ObraActivity's open obra reuses that obra's in-memory element list, so elements not yet
        // stored are included. Any other case queries the elements stored for the inspection's
        // obra.
        if (!isOrigemTelaExterna() && (inspecao.getObra() == null
                || ObraActivity.getObra().getCodigoMobile().equals(inspecao.getObra().getCodigoMobile()))) {
            // Se eh uma obra nova ou se o codigo da obra eh igual
            // carrega os elementos da lista sem consultar o banco de dados
            elementosObra = ObraActivity.getObra().getElementos();
        } else {
            elementosObra = elementoObraBC.findByObra(inspecao.getObra());
        }
        // Each element is wrapped in a new ElementoInspecionado and added to whatever the
        // inspection already holds.
        for (ElementoObra elementoObra : elementosObra) {
            inspecao.addElementoInspecionado(
                new ElementoInspecionado(elementoObra));
        }
    }

    @Override
    protected TextView[] getBotoes() {
        // The order here is the menu order; getPrimeiroBotao names the basic-data button as the
        // first.
        return new TextView[] { tvwMenuDadosBasicos, tvwMenuNotaTecnicaElementos, tvwMenuDanos, tvwMenuInsuficiencias,
                tvwMenuLaudoEspecializado, tvwMenuMonitoramento, tvwMenuMensagens };
    }

    @Override
    protected TextView getPrimeiroBotao() {
        return tvwMenuDadosBasicos;
    }

    @Override
    protected Fragment[] getFragmentosMenuConteudo(int id) {
        // Defaults are empty fragments and a hidden submenu, so an unknown id yields two
        // EmptyFragments. conteudo is kept in the inherited field so back, save and validate can
        // later flush the visible tab.
        Fragment menu = new EmptyFragment();
        conteudo = new EmptyFragment();
        int visibilidadeSubmenu = View.GONE;

        switch (id) {
        case R.id.btn_menu_inspecao_dados_basicos:
            conteudo = new InspecaoDadosBasicosFragment();
            break;
        case R.id.btn_menu_inspecao_nota_tecnica_elementos:
            conteudo = new InspecaoNotaTecnicaElementosFragment();
            break;
        case R.id.btn_menu_inspecao_danos:
            conteudo = new DanosElementosFragment();
            break;
        case R.id.btn_menu_inspecao_insuf_estrut:
            conteudo = new InsuficienciasElementosFragment();
            break;
        case R.id.btn_menu_inspecao_laudo_espec:
            conteudo = new InspecaoLaudoFragment();
            break;
        case R.id.btn_menu_inspecao_monitoramento:
            // Monitoring is the only entry with a submenu; that fragment receives this activity.
            menu = new MonitoramentoFragment(this);
            conteudo = new InspecaoMonitoramentoFragment();
            visibilidadeSubmenu = View.VISIBLE;
            break;
        case R.id.btn_menu_inspecao_mensagem:
            conteudo = new MensagensFragment(false);
            break;
        default:
            break;
        }

        lltSubMenu.setVisibility(visibilidadeSubmenu);
        // The content fragment comes first and the menu second.
        return new Fragment[] { conteudo, menu };
    }

    @Override
    protected int getIdFragmentoMenu() {
        return R.id.frg_ins_submenu;
    }

    @Override
    protected int getIdFragmentoConteudo() {
        return R.id.frg_ins_conteudo;
    }

    /**
     * The current tab is flushed first so the save confirmation stores the date now on screen.
     */
    @Override
    public void onBackPressed() {
        if (conteudo != null && !isSomenteLeitura()) {
            conteudo.salvarInformacoes();
        }
        
        // Read-only leaves without any save prompt.
        if (isSomenteLeitura()) {
            encaminharParaTela(TELA_ANTERIOR);            
        } else {
            confirmarSalvamento(TELA_ANTERIOR);
        }
    }

    @Override
    protected void retornarMenu() {
        // Same choice as back, but toward the home screen, and this path does not flush the
        // current fragment first.
        if (isSomenteLeitura()) {
            encaminharParaTela(TELA_INICIAL);        
        } else {
            confirmarSalvamento(TELA_INICIAL);
        }
    }

    /**
     * Static, so it can be called without an activity instance; it returns whatever SGOMobile
     * holds, which may be null after carregarDados(null).
     */
    public static Inspecao getInspecao() {
        return SGOMobile.getInspecao();
    }
    
    @Override
    protected void persistirInformacoes() {
        final Inspecao inspecao = getInspecao();
        final Obra obra = ObraActivity.getObra();
        // Read before persistir so updateInspecao below still knows whether this save created the
        // inspection.
        final boolean isNewInspecao = inspecao.isNew();
        
        // With an external origin the inspection keeps its own obra; otherwise it is tied to the
        // obra open in ObraActivity.
        if (!isOrigemTelaExterna()) {
            inspecao.setObra(obra);
        }

        // Without an authenticated user the stored inspector name is left unchanged.
        if (Seguranca.getInstance().isAutenticado()) {
            inspecao.setNomeInspetor(Seguranca.getInstance().getUsuario().getNome());
        }
        
        // Every save marks the inspection pending send, even one that was already sent.
        inspecao.setStatus(EnumStatus.PENDENTE_ENVIO);
        
        inspecaoBC.persistir(inspecao, Boolean.TRUE);
        
        // Read-only or normal origin sets no result. The registro carries the date as stored, so
        // leaving without saving keeps the list's row.
        if (isOrigemTelaExterna() && !isSomenteLeitura()) {
            RegistroEnvio registro = 
                (RegistroEnvio) getIntent().getSerializableExtra("registroEnvioLiberacao");
            // The registro comes from the launching intent and is returned to the caller with its
            // date overwritten.
            registro.setDataInspecao(getInspecao().getDataInspecao());
            setResult(Activity.RESULT_OK, 
                    new Intent().putExtra("registroEnvioLiberacao", registro));
        }
        
        if (!isOrigemTelaExterna()) {
            // Keeps the obra's in-memory inspection list in step, telling it whether the
            // inspection was just created.
            obra.updateInspecao(inspecao, isNewInspecao);
        }
    }
    
    /**
     * Delete becomes available once the inspection has been stored, unless opened from an external screen.
     */
    @Override
    protected void salvarInformacoes(boolean msgSucesso) {
        // The visible tab's fields are flushed first so persistence and validation see what is on
        // screen.
        if (conteudo != null) {
            conteudo.salvarInformacoes();
        }
        final boolean isNewInspecao = getInspecao().isNew();
        persistirInformacoes();
        if (msgSucesso) {
            apresentarMensagemSucesso(isNewInspecao);
        }
        
        if (!isOrigemTelaExterna()) {
            habilitarBotaoExcluir();
        }
        // Refreshes the header bar, which may now reflect data assigned during persistence.
        atualizarCamposBarra(getInspecao());
    }

    @Override
    protected void pesquisarInformacoes() {
    }

    @Override
    protected void validarInformacoes() {
        // Validation runs on the inspection after the visible tab is flushed into it.
        if (conteudo != null) {
            conteudo.salvarInformacoes();
        }
        List<String> itensInvalidos = inspecaoBC.validar(getInspecao());
        // A null or empty list means valid, and the IN005 popup is shown with no extra text.
        if (itensInvalidos != null && ! itensInvalidos.isEmpty()) {
            exibirDialogoValidacao(R.string.wng_validacao_campos, itensInvalidos);
        } else {
            PopupInformativo popup = new PopupInformativo(
                    this, R.string.IN005, ""); 
            popup.exibir();
        }
    }

    @Override
    protected void excluirInformacoes() {
        // Nothing is deleted until the user confirms the AL008 prompt.
        new PopupConfirmacao(this, R.string.msg_atencao, 
                R.string.AL008)
            .setListenerConfirmacao(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Inspecao inspecao = getInspecao();
                    inspecaoBC.excluir(inspecao);
                    // The inspection is deleted from storage and then from the open obra's list,
                    // so the previous screen no longer shows it.
                    ObraActivity.getObra().removerInspecao(inspecao);
                    new PopupInformativo(
                            InspecaoActivity.this, R.string.msg_exclusao, 
                            R.string.IN001)
                        .setListenerConfirmacao(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Navigation back waits until the user closes the IN001 popup.
                                encaminharParaTela(TELA_ANTERIOR);
                            }
                        })
                        .exibir();
                }
            })
            .exibir();
    }

    /**
     * The extra IN006 text appears only when the save created the inspection.
     */
    private void apresentarMensagemSucesso(boolean isNewInspecao) {
        new PopupInformativo(this, 
                R.string.IN001, 
                !isNewInspecao 
                    ? "" : getString(R.string.IN006)).exibir();
    }
}
