/*
 * Lists the records waiting to be sent as a table, lets the user pick, sort, edit and annotate
 * them, then sends the picked ones and marks each row with its result. onStart builds the header
 * and loads the list once. criarLinha makes one row per record and stores it in registrosTabela,
 * so later sorts and results reuse the same row views. Row checkboxes drive the linhasSelecionadas
 * counter, which enables the send button. Sending passes through a confirmation, an optional login
 * round trip via onActivityResult, a connectivity check and EnviarDadosService, whose outcome
 * returns in processarResultado to update rows and show a summary.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IEnvioBC;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumFuncionalidade;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.service.EnviarDadosService;
import br.gov.tordetra.sunce.dnit.sgo.util.ConnectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupConfirmacao;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupEspera;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.OrdenacaoRegistroEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.ResultadoEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.EnvioTaskResult;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@SuppressLint("CutPasteId")
@ContentView(R.layout.envio)
public class EnvioActivity extends SGOActivity implements EnvioResultHandler {

	/**
	 * Set after the first onStart setup, so returning to the screen does not reload the list;
	 * carregarTabelaEnvio also reads it to choose between building rows and reusing the stored
	 * ones.
	 */
	private boolean initialized;
	
	/**
	 * Sorted in place by every carregarTabelaEnvio call, so its order is the table's current
	 * order.
	 */
	private List<RegistroEnvio> listaRegistros;
	/**
	 * Each record's row, filled by criarLinha; lookups with a record from another source, such as
	 * one read back from an Intent, depend on RegistroEnvio equality.
	 */
	private ArrayMap<RegistroEnvio, TableRow> registrosTabela;
	private TableRow cabecalhoTabelaEnvio;
	private TableLayout tabelaRegistroEnvio;
	private PopupEspera popupEspera;
	/**
	 * Send checkboxes of rows that can still be sent; a checkbox leaves this list once its record
	 * is sent with success, so select-all, selection and the release check skip it from then on.
	 */
	private List<CheckBox> checkboxes;
	/**
	 * Result icons set by the latest send, read by limparResultados before the next one.
	 */
	private List<ImageView> iconesResultados;
	/**
	 * Record whose messages dialog was opened last, cleared once that dialog's result is handled.
	 */
	private RegistroEnvio registroAtual;

	@Inject
	private IEnvioBC envioBC;
	
	@InjectView(R.id.cbx_env_selecionar_todas)
	private CheckBox cbxSelecionarTodas;
	
	@InjectView(R.id.tvw_envio_msg_lista_vazia)
	private TextView tvwListaVazia;
	
	/**
	 * Shared by all header columns, not kept per column.
	 */
	private boolean ordenacaoAtualCrescente = true;
	
	/**
	 * Count of checked send checkboxes, kept by each checkbox's change listener; it relies on
	 * setChecked notifying only when the state really changes, so select-all over already checked
	 * boxes does not count them twice.
	 */
	private int linhasSelecionadas = 0;

	@Override
	protected void onStart() {
		super.onStart();
		if ( ! initialized ) {
			carregarComponentes();
			// Runs after carregarComponentes because carregarTabelaEnvio needs the table, the
			// header and the lists created there.
			carregarInformacoes();
			initialized = true;
		}
	}
	
	private void carregarComponentes() {
		configurarCabecalhoTela(EnumFuncionalidade.ENVIO);
		
		cabecalhoTabelaEnvio = (TableRow) inflater.inflate(R.layout.lista_oae_table_row_cabecalho_envio, tabelaRegistroEnvio, false);
		// Header cells send their clicks to this activity's onClick, where their ids select a
		// sort.
		adicionarListenerCabecalho(cabecalhoTabelaEnvio);
		
		tabelaRegistroEnvio = (TableLayout) findViewById(R.id.tlt_env_obras_tabela);
		tabelaRegistroEnvio.setStretchAllColumns(true);
		tabelaRegistroEnvio.setClickable(true);

		checkboxes = new ArrayList<CheckBox>();
		iconesResultados = new ArrayList<ImageView>();
		registrosTabela = new ArrayMap<RegistroEnvio, TableRow>();
		
		// Stays disabled until a row checkbox raises linhasSelecionadas above zero.
		btnEnviar.setEnabled(false);
		cbxSelecionarTodas.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the header box state to every listed checkbox; each real change fires
				// that row's listener, so the counter and the send button follow.
				boolean checked = cbxSelecionarTodas.isChecked();
				for ( CheckBox check : checkboxes ) {
					check.setChecked(checked);
				}
			}
		});
	}
	
	private void carregarInformacoes() {
		listaRegistros = envioBC.listarRegistrosParaEnvio();
		// With nothing to send no rows are built, so checkboxes stays empty and the send button is
		// hidden as well as disabled.
		if ( listaRegistros.isEmpty() ) {
			ViewHelper.show(tvwListaVazia);
			ViewHelper.hide(cbxSelecionarTodas, btnEnviar);
		} else {
			carregarTabelaEnvio(OrdenacaoRegistroEnvio.DEFAULT_COMPARATOR);
		}
	}
	
	private void adicionarListenerCabecalho(TableRow cabecalhoTabelaEnvio) {
		TextView tipo = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_envio_tipo);
		TextView dataInspecao = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_envio_data_inspecao);
		TextView local = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_envio_km);
		TextView nome = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_envio_nome);
		TextView rodovia = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_envio_rodovia);
		TextView uf = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_envio_uf);
		TextView codigo = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_envio_cod_integracao);
		
		tipo.setOnClickListener(this);
		dataInspecao.setOnClickListener(this);
		local.setOnClickListener(this);
		nome.setOnClickListener(this);
		rodovia.setOnClickListener(this);
		uf.setOnClickListener(this);
		codigo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// Header ids pick a sort; clicks on a whole row fall to the default branch and flip its
		// send checkbox.
		switch ( v.getId() ) {
			case R.layout.lista_oae_table_row_envio:
				CheckBox checkBox = (CheckBox) v.findViewById(R.id.cbx_lista_oae_table_row_envio);
				checkBox.setChecked( checkBox.isChecked() ? false : true );
				break;
			case R.id.tvw_lista_oae_table_cab_row_envio_tipo:
			case R.id.tvw_lista_oae_table_cab_row_envio_cod_integracao:
			case R.id.tvw_lista_oae_table_cab_row_envio_nome:
			case R.id.tvw_lista_oae_table_cab_row_envio_rodovia:
			case R.id.tvw_lista_oae_table_cab_row_envio_uf:
			case R.id.tvw_lista_oae_table_cab_row_envio_km:
			case R.id.tvw_lista_oae_table_cab_row_envio_data_inspecao:
				// Sorts with the current flag and then flips it, so successive header clicks pass
				// true, false, true to getOrdem, whichever columns were clicked.
				carregarTabelaEnvio( OrdenacaoRegistroEnvio.getOrdem(v.getId(), ordenacaoAtualCrescente) );
				ordenacaoAtualCrescente = (ordenacaoAtualCrescente) ? false : true;
				break;
			default:
				if ( v instanceof TableRow) {
					CheckBox check = (CheckBox) v.findViewById(R.id.cbx_lista_oae_table_row_envio);
					// processarRegistro hides a sent row's checkbox via ViewHelper.invisible, so
					// isShown is false and a click on that row changes nothing.
					if ( check.isShown() )
						check.setChecked( check.isChecked() ? false : true );
				}
		}
	}
	
	private void carregarTabelaEnvio( Comparator<RegistroEnvio> tipoDeOrdenacao ) {
		TableRow linha;

		Collections.sort(listaRegistros,tipoDeOrdenacao);
		
		// Every row is removed and the header re-added first so it stays on top, with the rows
		// following in sorted order.
		tabelaRegistroEnvio.removeAllViews();
		tabelaRegistroEnvio.addView(cabecalhoTabelaEnvio);
		// On the first call, from onStart, rows are inflated and stored; later calls only re-add
		// the stored rows, which keeps their checkbox states and result icons.
		if ( ! initialized ) {
			for ( RegistroEnvio registro : listaRegistros ) {
				linha = criarLinha(registro);
				tabelaRegistroEnvio.addView(linha);
			}
		} else {
			for ( RegistroEnvio registro : listaRegistros )
				tabelaRegistroEnvio.addView(registrosTabela.get(registro));
		}

		ThemeUtils.mudarCorLinhasTabela(tabelaRegistroEnvio);
	}

	private TableRow criarLinha(final RegistroEnvio registro) {
		TextView txt;
		// Inflated without attaching; carregarTabelaEnvio adds it to the table.
		final TableRow linhaRegistro = (TableRow) inflater.inflate(R.layout.lista_oae_table_row_envio, tabelaRegistroEnvio, false);
		
		// Row clicks go to onClick, whose default branch toggles the send checkbox.
		linhaRegistro.setOnClickListener(this);
		
		txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_tipo));
		txt.setText(registro.getTipo().getSigla());	
		
		txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_codigo));
		txt.setText(registro.getCodigoExibicao());
		
		txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_nome));
		txt.setText(registro.getIdentificacao());
		
		txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_rodovia));
		txt.setText(registro.getVia());
		
		txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_uf));
		txt.setText(registro.getUf());
		
		txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_local));
		txt.setText(registro.getKm());

		txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_data_inspecao));
		txt.setText(FormatterUtil.formatDate(registro.getDataInspecao()));

		CheckBox cbx = ((CheckBox) linhaRegistro.findViewById(R.id.cbx_lista_oae_table_row_envio));
		// The tag links the checkbox back to its record for selecionarRegistros and
		// existeRegistroComLiberacao.
		cbx.setTag(registro);
		checkboxes.add(cbx);
		cbx.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Every check and uncheck, whether from the user, select-all or processarRegistro,
				// passes through here.
				if ( isChecked )
					linhasSelecionadas++;
				else
					linhasSelecionadas--;
				updateBotaoEnviar();
			}
		});

		CheckBox cbxLiberar = ((CheckBox) linhaRegistro.findViewById(R.id.cbx_lista_oae_table_row_liberacao));
		cbxLiberar.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Writes straight to the record object, so selection, the confirmation text and
				// the messages dialog see the choice at once.
				registro.setLiberarAvaliacao(isChecked);
			}
		});
		
		ImageView imvEditar = (ImageView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_icon_detalhe);
		imvEditar.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Class<?> activity;
				String nomeCampoId;
				// Works and inspections open different screens, each expecting the record's mobile
				// code under its own extra key, "codigo" or "codInspecao".
				if ( registro.isObra() ) {
					activity = ObraActivity.class;
					nomeCampoId = "codigo";
				} else {
					activity = InspecaoActivity.class;
					nomeCampoId = "codInspecao";
				}

				Intent intent = new Intent( getApplicationContext(), activity );
				intent.putExtra(nomeCampoId, registro.getCodigoMobile() );
				intent.putExtra("registroEnvioLiberacao", registro);
				// The result returns in onActivityResult under REQUEST_EDICAO_TELA_ENVIO, carrying
				// the edited record.
				startActivityForResult(intent, SGOMobile.REQUEST_EDICAO_TELA_ENVIO);
			}
		});
		
		ImageView imvMensagens = (ImageView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_icon_observacoes);
		imvMensagens.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent( EnvioActivity.this, MensagensRegistroDialogoActivity.class);
				// Remembers the record so onActivityResult can copy the edited message back onto
				// it.
				intent.putExtra("registroEnvioLiberacao", registroAtual = registro);
				// Messages open read-only only for a record marked for release that was already
				// sent with success; foiEnviado is checked before getResultadoEnvio is read.
				if (registro.isLiberarAvaliacao() && registro.foiEnviado() && registro.getResultadoEnvio().enviadoComSucesso()){
					intent.putExtra("somenteLeitura", true);
				}
				startActivityForResult(intent, SGOMobile.REQUEST_DIALOGO_MENSAGENS);
			}
		});
		
		ImageView imvInformacoes = (ImageView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_icon_maisInf);
		imvInformacoes.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent( EnvioActivity.this, MaisInfoRegistroDialogoActivity.class);
				intent.putExtra("avaliador", registro.getResponsavelUltimaAvaliacao());
				intent.putExtra("ultimaAvaliacao", registro.getDataUltimaAvaliacao());
				startActivity(intent);
			}
		});

		// Registering the row lets re-sorts, send results and edit results find it again.
		registrosTabela.put(registro, linhaRegistro);
		return linhaRegistro;
	}

	private void updateBotaoEnviar() {
		btnEnviar.setEnabled( linhasSelecionadas > 0 );
	}

	@Override
	protected void enviarLiberar() {
		// The confirmation text depends on whether any checked record is marked for release: AL003
		// if so, AL011 otherwise.
		new PopupConfirmacao(this, R.string.enviar, (existeRegistroComLiberacao()) ? R.string.AL003 : R.string.AL011 )
			.setListenerConfirmacao(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Without authentication the send resumes from onActivityResult after login
					// succeeds.
					if ( ! Seguranca.getInstance().isAutenticado() ) {
						Intent intent = new Intent(EnvioActivity.this, AutenticacaoActivity.class);
						startActivityForResult(intent, SGOMobile.REQUEST_AUTENTICACAO_ENVIO);
					} else {
						enviarInformacoes();
					}
				}
			}).exibir();
	}

	private boolean existeRegistroComLiberacao() {
		boolean encontrado;
		// Returns true at the first checked record marked for release; false when nothing is
		// checked or no checked record is marked.
		for ( CheckBox checkBox : checkboxes ) {
			if ( checkBox.isChecked() ) {
				if ( ((RegistroEnvio) checkBox.getTag()).isLiberarAvaliacao() ) {
					encontrado = true;
					return encontrado;
				}
			}
		}
		encontrado = false;
		return encontrado;
	}
	
	private void enviarInformacoes() {
		// When offline only a message is shown; nothing is cleared or sent.
		if ( ! ConnectionUtil.isOnline(this) ) {
			PopupInformativo popupInformativo = new PopupInformativo( this, R.string.nom_envio_registro,
				this.getString(R.string.ER004_param, this.getString(R.string.msg_conexao_indisponivel)) );
			popupInformativo.exibir();
			return;
		}
		
		// Hides failure icons from the previous send before starting a new one.
		limparResultados();

		// The wait popup is built once and reused by later sends.
		if ( popupEspera == null ) {
			popupEspera = new PopupEspera( this, R.string.nom_envio_registro, 
				Integer.valueOf(R.string.msg_enviando_registros), true );
		}

		List<RegistroEnvio> registrosParaEnvio = selecionarRegistros();
		// The sent list is ordered by getDecrescenteByTipo, whatever the table's current sort.
		Collections.sort(registrosParaEnvio, OrdenacaoRegistroEnvio.getDecrescenteByTipo());
		
		// The outcome arrives through processarResultado, since this activity is passed as the
		// handler.
		new EnviarDadosService( popupEspera, registrosParaEnvio, this ).execute();
	}

	private List<RegistroEnvio> selecionarRegistros() {
		List<RegistroEnvio> registrosParaEnvio = new ArrayList<RegistroEnvio>();

		List<RegistroEnvio> inspecoesSelecionadas = new ArrayList<RegistroEnvio>();
		List<Long> idsObrasSelecionadas = new ArrayList<Long>();
		List<Long> idsObrasNaoSeleciondas = new ArrayList<Long>();

		CheckBox checkBox;
		RegistroEnvio registro;
		// One pass splits checked records into works and inspections and collects the codes of
		// unchecked works.
		for ( Iterator<CheckBox> it = checkboxes.iterator(); it.hasNext(); ) {
			checkBox = it.next();
			registro = (RegistroEnvio) checkBox.getTag();
			if ( checkBox.isChecked() ) {
				if ( registro.isObra() )
					idsObrasSelecionadas.add(registro.getCodigoMobile());
				else
					inspecoesSelecionadas.add(registro);
				registrosParaEnvio.add(registro);
			} else {
				if ( registro.isObra() )
					idsObrasNaoSeleciondas.add(registro.getCodigoMobile());
			}
		}

		for ( Iterator<RegistroEnvio> it = inspecoesSelecionadas.iterator(); it.hasNext(); ) {
			RegistroEnvio registroInspecao = it.next();
			Long idObra = registroInspecao.getCodigoObra();
			// Flags an inspection whose work is listed but left unchecked. Example: work with
			// mobile code 5 unchecked and an inspection with work code 5 checked gets flagged; if
			// work 5 is not in checkboxes at all, for example after it was sent, nothing is
			// flagged.
			if ( ! idsObrasSelecionadas.contains(idObra) && idsObrasNaoSeleciondas.contains(idObra) )
				registroInspecao.obraPendenteNaoEstaSelecionada();
		}
		
		return registrosParaEnvio;
	}

	@Override
	public void processarResultado(EnvioTaskResult envioResult) {
		// A cancelled task still has its records processed and summarised below; only the wait
		// message changes first.
		if ( envioResult.isTaskCancelada() ) {
			popupEspera.alterarMensagem( getString(R.string.msg_cancelando_envio) );
		}
		
		for ( RegistroEnvio registroEnvio : envioResult.getRegistros() )
			processarRegistro(registroEnvio);
		
		PopupInformativo popufInformativo = new PopupInformativo(this, R.string.nom_envio_registro, 
			construirMensagemResultado(envioResult));
				
		// The wait popup closes before the summary appears.
		popupEspera.fechar();
		popufInformativo.exibir();
	}
	
	private void processarRegistro(final RegistroEnvio registro) {
		TableRow linha;
		TextView codigo;
		CheckBox check;

		// Records the service did not send leave their row untouched.
		if ( registro.foiEnviado() ) {
			final ResultadoEnvio resultado = registro.getResultadoEnvio();
			linha = registrosTabela.get(registro);
			
			final ImageView imvResultado = (ImageView) linha.findViewById(R.id.tvw_lista_oae_table_row_envio_icon_resultado);
			ViewHelper.show(imvResultado);
			
			if ( resultado.enviadoComSucesso() ) {
				imvResultado.setImageResource(R.drawable.ico_sucesso);
				imvResultado.setTag(Boolean.TRUE);
				imvResultado.setOnClickListener( new View.OnClickListener() {
					// Title is built when the listener is created, from the record's values after
					// the send.
					final String titulo = String.format("Resultado do envio (%s %s)", registro.getTipo().getSigla(), registro.getCodigoExibicao());
					@Override
					public void onClick(View v) {
						PopupInformativo popufInformativo = new PopupInformativo(EnvioActivity.this, titulo, 
							"- C\u00f3digo Mobile: " + registro.getCodigoMobile() + 
							"\n- C\u00f3digo Integra\u00e7\u00e3o: " +registro.getCodigoIntegracao() +
							"\n- Resultado: " + registro.getMensagemResultadoEnvio());
						popufInformativo.exibir();
					}
				});
				
				// Unchecking before removal from checkboxes lets the listener decrement
				// linhasSelecionadas and update the send button; the checkbox is then hidden and
				// dropped so it cannot be picked again.
				check = (CheckBox) linha.findViewById(R.id.cbx_lista_oae_table_row_envio);
				codigo = (TextView) linha.findViewById(R.id.tvw_lista_oae_table_row_envio_codigo);
				// Rewrites the code column from the record as returned by the send.
				codigo.setText(registro.getCodigoExibicao());
				check.setChecked(false);
				ViewHelper.invisible(check);
				checkboxes.remove(check);
				
				// The release checkbox is hidden only when release was requested; otherwise it
				// stays visible.
				if ( registro.isLiberarAvaliacao() ) {
					ViewHelper.invisible(linha.findViewById(R.id.cbx_lista_oae_table_row_liberacao));
				}
			} else {
				// The FALSE tag lets limparResultados hide this icon before the next send.
				imvResultado.setImageResource(R.drawable.ico_falha);
				imvResultado.setTag(Boolean.FALSE);
				imvResultado.setOnClickListener( new View.OnClickListener() {
					final String titulo = String.format("Problemas encontrados (%s %s)", registro.getTipo().getSigla(), registro.getCodigoExibicao());
					@Override
					public void onClick(View v) {
						// The dialog is built in onCreateDialog from the "titulo" and
						// "itensInvalidos" arguments.
						showDialog(SGOMobile.DIALOGO_VALIDACAO, SGOMobile.criarArgumentosDialogoValidacao(titulo, resultado.getErros()));
					}
				});

				registro.clearErrors();
			}
			
			// Both success and failure icons are tracked; limparResultados hides only the
			// failures.
			iconesResultados.add(imvResultado);
		}
	}
	
	/**
	 * Example: 3 selected with 2 successes and 1 error give 3 processed, so the text reports 3
	 * processed, 2 sent with success and 1 with a problem; after a cancel, processed can be fewer
	 * than selected, and with 0 processed only "Nenhum registro foi processado." follows the
	 * selection line.
	 */
	private String construirMensagemResultado(EnvioTaskResult envioResult) {
		int totalRegistros = envioResult.getRegistros().size();
		int totalSucesso = envioResult.getSuccessCount();
		int totalErro = envioResult.getErrorCount();
		int totalProcessados = totalSucesso + totalErro;

		StringBuilder sb = new StringBuilder( (envioResult.isTaskCancelada()) ? getString(R.string.msg_envio_cancelado) : "Opera\u00e7\u00e3o efetuada!");
				
		// Singular or plural wording is chosen by count, here and in the parts below.
		sb.append( ( totalRegistros == 1 ) ? " 1 registro foi selecionado para envio.\n\n" :
			String.format(" %d registros foram selecionados para envio.\n\n", totalRegistros) );

		if ( totalProcessados > 0 ) { 
			sb.append( ( totalProcessados == 1 ) ? "1 registro foi processado" : 
				String.format("%d registros processados", totalProcessados) );

			if ( totalSucesso > 0 ) {
				sb.append( (totalSucesso == 1) ? ", 1 foi enviado com sucesso" : 
					String.format(", %d foram enviados com sucesso", totalSucesso) );
			}

			if ( totalErro > 0 ) {
				// Joins the error count with " e " after a success count, or with a comma when
				// there were no successes.
				if ( totalSucesso > 0 )
					sb.append(" e ");
				else
					sb.append(", ");
				sb.append( (totalErro == 1) ? " 1 apresentou problema." : 
					String.format(" %d apresentaram problemas.", totalErro) );
			} else {
				sb.append(".");
			}
		} else {
			sb.append("Nenhum registro foi processado.");
		}
		
		return sb.toString();
	}

	private void limparResultados() {
		ImageView icoResultado;
		// Only visible icons are checked: success icons (tag TRUE) stay shown, failure icons are
		// hidden, and the list is emptied either way.
		for ( Iterator<ImageView> it = iconesResultados.iterator(); it.hasNext(); ) {
			icoResultado = it.next();
			if ( icoResultado.isShown() ) {
				Boolean sucesso = (Boolean) icoResultado.getTag(); 
				if ( ! sucesso ) 
					ViewHelper.invisible(icoResultado);
			}
		}
		iconesResultados.clear();
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialogo = null;
		switch ( id ) {
			// Only DIALOGO_VALIDACAO is built here, from the arguments packed by
			// processarRegistro's failure listener; any other id gets null.
			case SGOMobile.DIALOGO_VALIDACAO:
				dialogo = SGOMobile.criarDialogoValidacao( this, args.getString("titulo"), 
					SGOMobile.construirMensagemDialogoValidacao(args.getStringArray("itensInvalidos")) );
				break;
		}
		return dialogo;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// After a successful login the send confirmed earlier continues; RESULT_ERROR shows the
		// login message from the extras, and any other code does nothing.
		if( requestCode == SGOMobile.REQUEST_AUTENTICACAO_ENVIO ) {
			if( resultCode == RESULT_OK ) {
				enviarInformacoes();
			} else if( resultCode == SGOMobile.RESULT_ERROR ) {
				String mensagem = intent.getExtras().getString("msgLogin" );
				PopupInformativo popupInformativo = new PopupInformativo(this, R.string.msg_login, mensagem);
				popupInformativo.exibir();
			}
		} else if( requestCode == SGOMobile.REQUEST_EDICAO_TELA_ENVIO ) {
			if( resultCode == RESULT_OK ) {
				// The record comes back as a deserialized copy, and its row is found through
				// registrosTabela by equality.
				RegistroEnvio registro = (RegistroEnvio) intent.getExtras().getSerializable("registroEnvioLiberacao");
				TableRow linhaRegistro = registrosTabela.get(registro);
				TextView txt;
				// Works update their name, road, state and km columns; inspections only their
				// date.
				if ( registro.isObra() ) {
					txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_nome));
					txt.setText(registro.getIdentificacao());
	
					txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_rodovia));
					txt.setText(registro.getVia());
	
					txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_uf));
					txt.setText(registro.getUf());
	
					txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_local));
					txt.setText(registro.getKm());
				} else {
					txt = ((TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_envio_data_inspecao));
					txt.setText(FormatterUtil.formatDate(registro.getDataInspecao()));
				}
				
				//Destacar a linha que foi editada
				int previousColor = ((ColorDrawable)linhaRegistro.getBackground()).getColor();
				// The edited row is painted a fixed colour, then after 2500 ms animated back to
				// its earlier colour.
				final int tempColor = Color.parseColor("#FAC0CA");
				linhaRegistro.setBackgroundColor(tempColor);
				
				//Em 2500 milisegundos iniciar a animacao para voltar a cor antiga
				final int previousColorFinal = previousColor;
				final TableRow linhaRegistroFinal = linhaRegistro;
	            // The background thread only waits; the animation starts through runOnUiThread
	            // because views may only be changed on the UI thread.
	            new Thread(new Runnable() {
	                public void run() {
	                    try {
							Thread.sleep(2500);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// ArgbEvaluator blends the two colours channel by channel over
									// the animator's default duration.
									ValueAnimator colorAnimation = ValueAnimator.ofObject( new ArgbEvaluator(), tempColor, previousColorFinal );
									colorAnimation.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
									    @Override
									    public void onAnimationUpdate(ValueAnimator animator) {
									    	linhaRegistroFinal.setBackgroundColor( ( Integer ) animator.getAnimatedValue() );
										}
										});
									colorAnimation.start();
								}
							});
						} catch (InterruptedException e) {}
	                }
	            }).start();
			}
		} else if (requestCode == SGOMobile.REQUEST_DIALOGO_MENSAGENS ) {
			if (resultCode == RESULT_OK) {
				// As with the edit result, this is a deserialized copy, so changes on it alone
				// would not reach the listed record.
				RegistroEnvio registro = (RegistroEnvio) intent.getExtras().getSerializable("registroEnvioLiberacao");
				// registroAtual was set when the messages dialog was opened. If the screen was made
				// again since (the device turned), it is the reloaded list's equal record, when that
				// is still listed. Only the message is copied back onto the in-list record.
				if (registroAtual == null && listaRegistros.contains(registro)) {
					registroAtual = listaRegistros.get(listaRegistros.indexOf(registro));
				}
				if (registroAtual != null) {
					registroAtual.setMensagem(registro.getMensagem());
				}
				registroAtual = null;
			}
		}
	}

	/**
	 * The search, clear and save hooks of SGOActivity do nothing on this screen.
	 */
	@Override
	protected void pesquisarInformacoes() {}

	@Override
	protected void limparCampos() {}

	@Override
	protected void salvarInformacoes() {}

}
