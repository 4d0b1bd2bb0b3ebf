/*
 * Main menu screen of the app. onCreate loads the service URL and app version, gives Transacao its
 * database factory, wires each menu button to its screen or action, shows the version and, when
 * online, starts an automatic update check. The other screens report back through
 * onActivityResult, matched by the REQUEST_* codes: a login result resumes the data load or the
 * status query, an update check may offer a download, and a finished download opens the package
 * installer. After an automatic check, sugerirCarga offers the first data load once. Static obra,
 * inspecao and refreshPesquisar hold state that other screens share through the static accessors.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IAjudaBC;
import br.gov.tordetra.sunce.dnit.sgo.database.DatabaseFactory;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.service.CarregarDadosService;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ConnectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupConfirmacao;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;

import com.google.inject.Inject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Properties;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView( R.layout.principal )
public class SGOMobile extends RoboActivity {

    /**
     * Dialog ids; DIALOGO_VALIDACAO is the id that criarDialogoValidacao removes when its OK
     * button is pressed.
     */
    public static final int COD_SAIDA_APLICACAO = 0;
    public static final int DIALOGO_VALIDACAO = 1;
    public static final int DIALOGO_EXCLUSAO_ELEMENTO = 2;
    
    public static final int FIM_PROCESSAMENTO_CARGA_TABELAS_BASICAS = 1;
    
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so the codes
     * used there must differ from one another.
     */
    public static final int REQUEST_ENVIO = 3;
    public static final int REQUEST_AUTENTICACAO_CARGA = 4;
    public static final int REQUEST_AUTENTICACAO_ENVIO = 5;
    public static final int REQUEST_AUTENTICACAO_SESSAO_EXPIRADA = 6;
    public static final int REQUEST_VERIFICAR_ATUALIZACAO = 7;
    public static final int REQUEST_ATUALIZAR = 8;
    public static final int REQUEST_EDICAO_TELA_ENVIO = 9;
    public static final int REQUEST_DIALOGO_MENSAGENS = 10;
    public static final int REQUEST_AUTENTICACAO_CONS_SIT = 11;
    public static final int REQUEST_CONSULTAR_OAE = 12;
    public static final int REQUEST_CONSULTAR_INS = 13;
    public static final int REQUEST_VISUALIZAR_OAES_DUPLICADAS = 14;

    /**
     * Third outcome for child screens, next to RESULT_OK (-1) and RESULT_CANCELED (0);
     * onActivityResult reads the error message extras only for this code.
     */
    public static final int RESULT_ERROR = 2;

    /**
     * Intent extra keys; each is read here with the getter of the type in its prefix, e.g.
     * getBoolean for EXTRA_BOL_ and getString for EXTRA_STR_.
     */
    public static final String EXTRA_BOL_POSSUI_ATUALIZACAO = "possuiAtualizacao";
    public static final String EXTRA_BOL_VERIFICACAO_AUTOMATICA_ATUALIZACAO = "verificacaoAutomaticaAtualizacao";    
    public static final String EXTRA_BOL_AUTENTICADO = "autenticado";
    public static final String EXTRA_BOL_SOMENTE_LEITURA = "somenteLeitura";
    public static final String EXTRA_BOL_ABRIR_TELA_INSPECOES = "abrirTelaInspecoes";
    
    /**
     * Read back in onActivityResult with getSerializable and cast to Integer, then handed to
     * executarCargaFromIndex.
     */
    public static final String EXTRA_INT_TASK_INDEX = "taskIndex";
    public static final String EXTRA_INT_COD_OBRA = "codigo";
    public static final String EXTRA_INT_COD_INSPECAO = "codInspecao";
    public static final String EXTRA_INT_SEQ_ROTA_ALTERNATIVA = "seqRotaAlternativa";
    public static final String EXTRA_INT_SEQ_ELEMENTO = "seqElemento";
   
    public static final String EXTRA_STR_MSG_LOGIN = "msgLogin";
    public static final String EXTRA_STR_MSG_VERIFICAR_ATUALIZACAO = "msgVerificarAtualizacao";
    public static final String EXTRA_STR_URL_ATUALIZACAO = "urlAtualizacao";
    public static final String EXTRA_STR_MAIS_INFO_AVALIADOR = "avaliador";
    
    public static final String EXTRA_OBJ_FILE_APK = "fileApk";
    public static final String EXTRA_OBJ_OAEWS = "oaeWS";
    public static final String EXTRA_OBJ_INSPECAOWS = "inspecaoWS";
    public static final String EXTRA_OBJ_REGISTRO_CONSULTA = "registroConsulta";
    public static final String EXTRA_OBJ_ROTA_ALTERNATIVA = "rotaAlternativa";
    public static final String EXTRA_OBJ_ELEM_OAE = "elementoOAE";
    public static final String EXTRA_OBJ_ELEM_INSPECIONADO = "elementoInspecionado";
    public static final String EXTRA_OBJ_DANO = "dano";
    public static final String EXTRA_OBJ_DEF_OAE = "deficienciaOAE";
    public static final String EXTRA_OBJ_INSUFICIENCIA = "insuficiencia";
    public static final String EXTRA_OBJ_REG_ENVIO_LIBERACAO = "registroEnvioLiberacao";
    public static final String EXTRA_OBJ_LISTA_REGISTROS = "registros";
    public static final String EXTRA_OBJ_OAES_DUPLICADAS = "oaesDuplicadas";
    public static final String EXTRA_OBJ_LISTA_ELEMENTOS_INSERIDOS = "elementosInseridos";
    public static final String EXTRA_STR_BUNDLE_ELEMENTOS_INSERIDOS = "bundleElementosInseridos";
    
    public static final String EXTRA_DATE_MAIS_INFO_ULT_AVALIACAO = "ultimaAvaliacao";
    
    /**
     * Set by loadConfigs during onCreate and null until then; SERVICE_URL is also the prefix of
     * the update download address.
     */
    public static URL SERVICE_URL;
    public static String APP_VERSION;
    
    /**
     * Process-wide state shared with other screens; the getters create an empty instance on first
     * use, and a setter given null makes the next get create a new one.
     */
    private static Obra obra;
    private static Inspecao inspecao;    
    private static boolean refreshPesquisar = false;
    
    @Inject
    private IAjudaBC ajudaBC;
    

    @InjectView( R.id.tvw_princ_botao_cadastro_oae)
    private TextView tvwCadastro;
    
    @InjectView( R.id.tvw_princ_botao_pesquisa_oae)
    private TextView tvwPesquisa;
    
    @InjectView( R.id.tvw_princ_botao_envio_dados )
    private TextView tvwEnvioDados;
    
    @InjectView( R.id.tvw_princ_botao_cons_sit)
    private TextView tvwConsultarSituacao;
    
    @InjectView( R.id.tvw_princ_botao_carregar_dados )
    private TextView tvwCarregarDados;
    
    @InjectView( R.id.tvw_princ_botao_ajuda )
    private TextView tvwAjuda;
    
    @InjectView( R.id.tvw_princ_botao_atualizar )
    private TextView tvwAtualizar;
    
    @InjectView( R.id.tvw_princ_botao_liberar )
    private TextView tvwLiberar;
    
    @InjectView( R.id.tvw_versao_apk )
    private TextView tvwVersaoApk;
    
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: RoboActivity sets the layout and injects the fields here, and the
        // listeners below use those fields.
        super.onCreate(savedInstanceState);
        
        // Runs before the version label is set and before the update check, both of which use the
        // values it loads.
        loadConfigs();

        // Uses the application context rather than the activity, so the factory is not tied to
        // this screen's lifetime.
        Transacao.setDatabaseFactory(new DatabaseFactory(this.getApplicationContext()));
        
        // The menu buttons go through iniciarAtividade, which highlights the pressed button;
        // onStart clears the highlight when the menu is shown again.
        this.tvwCadastro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View botao) {
                iniciarAtividade(botao, ObraActivity.class);
            }
        });
        
        this.tvwPesquisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View botao) {
                iniciarAtividade(botao, PesquisaActivity.class);
            }
        });
        
        this.tvwEnvioDados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View botao) {
				iniciarAtividade(botao, EnvioActivity.class);
            }
        });
        
        this.tvwLiberar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View botao) {
                iniciarAtividade(botao, LiberarAvaliacaoActivity.class);
            }
        });
        
        this.tvwConsultarSituacao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                consultarSituacao();
			}
		});
        
        // Same load flow as sugerirCarga, but confirmed with the AL002 text instead of AL009.
        this.tvwCarregarDados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View botao) {
                executarCarga(R.string.AL002);
            }
        });
        
        this.tvwAtualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View botao) {
                // false marks a manual check, so onActivityResult does not follow it with the
                // first-run load suggestion.
                Intent intent = new Intent(SGOMobile.this, VerificarAtualizacaoActivity.class);
                intent.putExtra(EXTRA_BOL_VERIFICACAO_AUTOMATICA_ATUALIZACAO, false);
                startActivityForResult(intent, REQUEST_VERIFICAR_ATUALIZACAO);
            }
        });

        this.tvwAjuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null file from copyFile is treated as a failed copy of the help PDF and shown
                // as ER004.
                File outputFile = ajudaBC.copyFile(getAssets());
                if (outputFile == null) {
                    Toast.makeText(SGOMobile.this, R.string.ER004, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setDataAndType(Uri.fromFile(outputFile), "application/pdf");
                // Without an app that views PDFs, startActivity throws ActivityNotFoundException,
                // which becomes a toast here.
                try {
                    startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SGOMobile.this, "Nenhum aplicativo para visualização de PDF foi encontrado.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        
        // APP_VERSION can still be null here if the package lookup in loadConfigs failed.
        this.tvwVersaoApk.setText(getString(R.string.versaoApk, SGOMobile.APP_VERSION));   
        
        // Runs on every onCreate; when offline nothing starts, so the first-run load suggestion
        // waits for a later start.
        this.verificarAtualizacao();
    }

    /**
     * Values come from config.properties at the classpath root if it exists; otherwise the URL
     * comes from R.string.ws_url and the version from the package versionName.
     */
    private void loadConfigs() {
        Properties prop = new Properties();
        InputStream fileStream = null;

        try {
            fileStream = getClass().getResourceAsStream("/config.properties");

            if (fileStream == null) {
                SERVICE_URL = new URL(getString(R.string.ws_url));
                try {
                    APP_VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // The failure is only printed, so APP_VERSION keeps its previous value.
                    e.printStackTrace();
                }
            } else {
                prop.load(fileStream);
                // A missing ws.url gives getProperty null, new URL throws MalformedURLException
                // (an IOException), and the catch below turns it into a RuntimeException that
                // aborts onCreate.
                SERVICE_URL = new URL(prop.getProperty("ws.url"));
                APP_VERSION = prop.getProperty("app.version");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // The stream is closed whichever branch ran; a failed close is only printed and does
            // not hide the result.
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private void verificarAtualizacao() {        
        if (ConnectionUtil.isOnline(this)) {
            Intent intent = new Intent(this, VerificarAtualizacaoActivity.class);
            // true marks the check as automatic, which lets onActivityResult go on to
            // sugerirCarga.
            intent.putExtra(EXTRA_BOL_VERIFICACAO_AUTOMATICA_ATUALIZACAO, true);
            startActivityForResult(intent, REQUEST_VERIFICAR_ATUALIZACAO);
        }
    }
    
    public static Obra getObra() {
    	// Lazy creation: getObra never returns null, even after setObra(null).
    	if (obra == null) {
    		obra = new Obra();
    	}
		return obra;
	}
    
    public static Inspecao getInspecao() {
        if (inspecao == null) {
            inspecao = new Inspecao();
        }
        return inspecao;
    }
    
    public static void setObra(Obra obra) {
        SGOMobile.obra = obra;
    }
    
    public static void setInspecao(Inspecao inspecao) {
		SGOMobile.inspecao = inspecao;
	}
    
    public static boolean getRefreshPesquisar() {
		return SGOMobile.refreshPesquisar;
	}
    
    public static void setRefreshPesquisar(boolean refreshPesquisar) {
		SGOMobile.refreshPesquisar = refreshPesquisar;
	}
    
    private void consultarSituacao() {
    	// Without a session, login is opened first; its RESULT_OK calls this method again, which
    	// opens the status screen once Seguranca reports an authenticated user.
    	if(!Seguranca.getInstance().isAutenticado()) {
    		Intent chamada = new Intent(this, AutenticacaoActivity.class);
            startActivityForResult(chamada, REQUEST_AUTENTICACAO_CONS_SIT);
    	}else{
    		iniciarAtividade(tvwConsultarSituacao, ConsultaSituacaoActivity.class);
    	}
    }
    
    /**
     * Asks for confirmation with the given message id; on confirm it logs in first (result
     * REQUEST_AUTENTICACAO_CARGA) or loads right away.
     */
    private void executarCarga(int msgConfirmacao) {
    	PopupConfirmacao popup = new PopupConfirmacao(
                this, R.string.msg_carga, msgConfirmacao);
        popup.setListenerConfirmacao(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(!Seguranca.getInstance().isAutenticado()) {
                    Intent chamada = new Intent(SGOMobile.this, AutenticacaoActivity.class);
                    startActivityForResult(chamada, REQUEST_AUTENTICACAO_CARGA);
                }else{
                    executarCarga();
                }
            }
        });
        popup.exibir();
    }
    
    private void executarCarga() {
        // The load starts only when online; otherwise a popup reports that no connection is
        // available.
        if (ConnectionUtil.isOnline(this)) {
            CarregarDadosService carregarDadosService = new CarregarDadosService(this);
            carregarDadosService.execute();
    	} else {
            PopupInformativo popupInformativo = new PopupInformativo(
                this, R.string.nom_carga, getString(R.string.ER004_param, getString(R.string.msg_conexao_indisponivel))
            );
            popupInformativo.exibir();
    	}
    }
    
    private void executarCargaFromIndex(Integer taskIndex) {
    	// Restarts the load at the given task, with the index taken from the result of the
    	// REQUEST_AUTENTICACAO_SESSAO_EXPIRADA login.
    	CarregarDadosService carregarDadosService = new CarregarDadosService(this, taskIndex);
        carregarDadosService.execute();
    }
    
	private void sugerirCarga() {
		SharedPreferences preferences = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		// The flag defaults to true, so the first call on a new install shows the suggestion.
		boolean firstRun = preferences.getBoolean("primeiraExecucao", true);
		
		if (firstRun) {
			executarCarga(R.string.AL009);
			// Cleared as soon as the popup is shown, whether or not the user confirms, so the
			// suggestion appears only once per install.
			preferences.edit().putBoolean("primeiraExecucao", false).commit();
		}
	}

    @Override
    protected void onStart() {
        super.onStart();

        // Resets the buttons that can be highlighted to white text with no background, undoing
        // marcarBotao from before the last screen was opened.
        this.tvwCarregarDados.setTextColor(getResources().getColor(R.color.branco));
        this.tvwCarregarDados.setBackgroundDrawable(null);

        this.tvwCadastro.setTextColor(getResources().getColor(R.color.branco));
        this.tvwCadastro.setBackgroundDrawable(null);

        this.tvwPesquisa.setTextColor(getResources().getColor(R.color.branco));
        this.tvwPesquisa.setBackgroundDrawable(null);

        this.tvwEnvioDados.setTextColor(getResources().getColor(R.color.branco));
        this.tvwEnvioDados.setBackgroundDrawable(null);
        
        this.tvwLiberar.setTextColor(getResources().getColor(R.color.branco));
        this.tvwLiberar.setBackgroundDrawable(null);
        
        this.tvwConsultarSituacao.setTextColor(getResources().getColor(R.color.branco));
        this.tvwConsultarSituacao.setBackgroundDrawable(null);

        this.tvwAtualizar.setTextColor(getResources().getColor(R.color.branco));
        this.tvwAtualizar.setBackgroundDrawable(null);
    }

    /**
     * Inicia uma tela (Activity) e marca o respectivo botão do menu principal.
     *
     * @param view    o botão do menu principal.
     * @param classeAtividade a classe da atividade (tela) a ser iniciada.
     */
    private void iniciarAtividade( View view, Class<?> classeAtividade) {
        this.marcarBotao(view);
        startActivity(new Intent(getApplicationContext(), classeAtividade));
    }

    /**
     * Marca a imagem do botão referente à opção escolhida no Menu Principal.
     *
     * @param botao o botão que deve ser alterado
     */
    private void marcarBotao( View botao) {
        botao.setBackgroundDrawable( ThemeUtils.getBackgroundBotaoPrincipalSelecionado() );
        // The cast needs a TextView; every button in this class is one, and any other view would
        // throw ClassCastException.
        TextView viewBotao = (TextView) botao;
        viewBotao.setTextColor(getResources().getColor( R.color.azul ));
    }
    
    /**
     * Marca a imagem do botão referente à opção da Tela Ativa
     *
     * @param idBotao  o id do botão a ser pintado/marcado
     * @param botoes registro dos botões do menu principal (método genérico).
     */
    public static void marcarBotao(int idBotao, TextView[] botoes) {
        // Used by other screens to highlight their own menu: for buttons {A, B, C} and idBotao B,
        // only B gets the selected background and blue text, while A and C get a null background
        // and white text.
        for ( TextView botao : botoes ) {
            Drawable background = null;
            int colorId;

            if ( botao.getId() == idBotao) {
                background = ThemeUtils.getBackgroundBotaoMenuSelecionado();
                colorId = ThemeUtils.getColor(R.color.azul);
            } else {
                colorId = ThemeUtils.getColor(R.color.branco);
            }

            botao.setBackgroundDrawable(background);
            botao.setTextColor(colorId);
        }
    }
    
    /**
     * Cria o dialogo de validacao
     *
     * @return AlertDialog
     */
    public static AlertDialog criarDialogoValidacao(final Activity atividade, CharSequence tituloDialogo, CharSequence mensagem) {
        // The dialog cannot be cancelled, so OK is the only way to close it; removing
        // DIALOGO_VALIDACAO from the activity's managed dialogs makes the next showDialog build it
        // again with the new message.
        AlertDialog.Builder builder = new AlertDialog.Builder(atividade);
        builder.setTitle(tituloDialogo)
           .setMessage(mensagem)
           .setCancelable(false)
           .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                atividade.removeDialog(DIALOGO_VALIDACAO);
            }
        });

        return builder.create();
    }

    public static CharSequence construirMensagemDialogoValidacao(String[] itensInvalidos ) {
        // Stays empty when CollectionUtil.isEmpty reports no items.
        CharSequence itensInvalidosStr = "";

        if (!CollectionUtil.isEmpty( itensInvalidos ) ) {
            // A single item is returned as is, without the dash; several items become a list, e.g.
            // {"Nome", "Km"} gives "- Nome\n- Km\n", ending with a newline.
            if ( itensInvalidos.length == 1 ) {
                itensInvalidosStr = itensInvalidos[0];
            } else {
                StringBuilder mensagem = new StringBuilder();
                for (String itemInvalido : itensInvalidos) {
                    mensagem.append("- ").append(itemInvalido).append("\n");
                }

                itensInvalidosStr = mensagem;
            }
        }

        return itensInvalidosStr;
    }

    public static Bundle criarArgumentosDialogoValidacao(String titulo, List<String> itensInvalidos) {
        Bundle args = new Bundle();
        args.putString("titulo", titulo);
        // Needs a non-null list because size() is called on it; the keys "titulo" and
        // "itensInvalidos" are what the dialog code must read back.
        args.putStringArray("itensInvalidos", itensInvalidos.toArray(new String[itensInvalidos.size()]));

        return args;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK goes on to the load, RESULT_ERROR shows the login message, and a cancelled
        // login does nothing; data is read only in the error branch.
        if (requestCode == REQUEST_AUTENTICACAO_CARGA) {
            if(resultCode == Activity.RESULT_OK){
            	executarCarga();
            }else if(resultCode == RESULT_ERROR){
                String mensagem = data.getExtras().getString(EXTRA_STR_MSG_LOGIN);
                PopupInformativo popupInformativo = new PopupInformativo( this, R.string.msg_login, mensagem );
                popupInformativo.exibir();
            }
        } else if (requestCode == REQUEST_AUTENTICACAO_SESSAO_EXPIRADA) {
            if(resultCode == Activity.RESULT_OK){
                Integer taskIndex = (Integer) data.getExtras().getSerializable(EXTRA_INT_TASK_INDEX);
                executarCargaFromIndex(taskIndex);
            }else if(resultCode == RESULT_ERROR){
                String mensagem = data.getExtras().getString(EXTRA_STR_MSG_LOGIN);
                PopupInformativo popupInformativo = new PopupInformativo( this, R.string.msg_login, mensagem );
                popupInformativo.exibir();
            }
        } else if (requestCode == REQUEST_VERIFICAR_ATUALIZACAO && resultCode != Activity.RESULT_CANCELED) {
            // getBoolean gives false for a missing extra, so an error result without these flags
            // counts as manual and without an update.
            Boolean isAtualizacaoAutomatica = data.getExtras().getBoolean(EXTRA_BOL_VERIFICACAO_AUTOMATICA_ATUALIZACAO);
            Boolean possuiAtualizacao = data.getExtras().getBoolean(EXTRA_BOL_POSSUI_ATUALIZACAO);
            String mensagem = null;

            // Shared by the cancel of the download prompt and the OK of the message popup; it
            // suggests the load only after an automatic check.
            DialogInterface.OnClickListener listenerSugerirCarga = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isAtualizacaoAutomatica) {
                        sugerirCarga();
                    }
                }
            };

            // RESULT_OK with an update asks to download, RESULT_OK without one sets the AL00X
            // message, and RESULT_ERROR takes the message from
            // EXTRA_STR_MSG_VERIFICAR_ATUALIZACAO.
            if (resultCode == Activity.RESULT_OK) {
                if (possuiAtualizacao) {
                    final String url = data.getExtras().getString(EXTRA_STR_URL_ATUALIZACAO);
                    PopupConfirmacao popup = new PopupConfirmacao(this, R.string.msg_atualizacao, R.string.AL005);
                    popup.setListenerConfirmacao(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(SGOMobile.this, BaixarAtualizacaoActivity.class);
                            intent.putExtra(EXTRA_BOL_VERIFICACAO_AUTOMATICA_ATUALIZACAO, isAtualizacaoAutomatica);
                            // The extra is appended to SERVICE_URL's string with no separator
                            // added, so any separator must already be in the extra.
                            intent.putExtra(EXTRA_STR_URL_ATUALIZACAO, SERVICE_URL + url);
                            startActivityForResult(intent, REQUEST_ATUALIZAR);
                        }
                    });
                    popup.setListenerCancelamento(listenerSugerirCarga);
                    popup.exibir();
                } else {
                    mensagem = getString(R.string.AL00X);
                }
            }
            else if (resultCode == RESULT_ERROR) {
                mensagem = data.getExtras().getString(EXTRA_STR_MSG_VERIFICAR_ATUALIZACAO);
            }

            // After an automatic check with no update, including a failed check whose flag is
            // missing, the load is suggested at once and the message is not shown; messages appear
            // only for manual checks, and when an update exists the download prompt is the only
            // popup.
            if (!possuiAtualizacao && isAtualizacaoAutomatica) {
				sugerirCarga();
			} else if (mensagem != null) {
                PopupInformativo popup = new PopupInformativo(this, R.string.msg_atualizacao, mensagem);
                popup.setListenerConfirmacao(listenerSugerirCarga);
                popup.exibir();
            }
        } else if (requestCode == REQUEST_ATUALIZAR) {
            if (resultCode == Activity.RESULT_OK) {
                // The downloaded file is handed to the system installer by its package-archive
                // MIME type; FLAG_ACTIVITY_NEW_TASK runs the installer in its own task.
                File apk = (File) data.getExtras().getSerializable(EXTRA_OBJ_FILE_APK);
                Uri uri = Uri.fromFile(apk);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (resultCode == RESULT_ERROR) {
                Boolean isAtualizacaoAutomatica = data.getExtras().getBoolean(EXTRA_BOL_VERIFICACAO_AUTOMATICA_ATUALIZACAO);
                String mensagem = getString(R.string.ER004_param, "Não foi possível baixar a atualização.");
                PopupInformativo popupInformativo = new PopupInformativo(this, R.string.msg_atualizacao, mensagem);
                // Only an automatic check goes on to the load suggestion after the error is
                // acknowledged; a manual one ends at the popup.
                if (isAtualizacaoAutomatica) {
                    popupInformativo.setListenerConfirmacao(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sugerirCarga();
                        }
                    });
                }
                popupInformativo.exibir();
            }
        } else if(requestCode == REQUEST_AUTENTICACAO_CONS_SIT) {
            if(resultCode == Activity.RESULT_OK){
                // Calls the method again so that, now logged in, it opens the status screen.
                consultarSituacao();
            }else if(resultCode == RESULT_ERROR){
                String mensagem = data.getExtras().getString(EXTRA_STR_MSG_LOGIN);
                PopupInformativo popupInformativo = new PopupInformativo( this, R.string.msg_login, mensagem );
                popupInformativo.exibir();
            }
        }
    }
    
    /** Finaliza a aplicação. */
    @Override
    public void onBackPressed() {
    	// Ends the whole process instead of finishing the activity, so all static state is lost
    	// and the next launch runs onCreate and loadConfigs again.
    	System.exit(0);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
