/*
 * Lists the records that can be released in a sortable table with one checkbox per row, lets the
 * user pick rows, sends the picked records through a background release service, and then marks
 * each row with its outcome. onStart builds the table once. Header clicks re-sort the same list
 * and re-add the cached rows from registrosTabela, so checkbox states and result icons survive
 * sorting. Sending runs from a confirmation popup, through authentication when needed (resumed in
 * onActivityResult), to enviarInformacoes, which starts the service; the service reports back
 * through processarResultado.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import br.gov.tordetra.sunce.dnit.sgo.service.LiberarRegistrosAvaliacaoService;
import br.gov.tordetra.sunce.dnit.sgo.util.ConnectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupConfirmacao;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupEspera;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;
import br.gov.tordetra.sunce.dnit.sgo.ws.OrdenacaoRegistroLiberacao;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.ResultadoEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.EnvioTaskResult;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.liberacao)
@SuppressLint("CutPasteId")
public class LiberarAvaliacaoActivity extends SGOActivity implements EnvioResultHandler {

	private PopupEspera popupEspera;
	/**
	 * Maps each record to the row built for it. criarLinha fills it, and re-sorting and result
	 * display read it, so lookups rely on RegistroEnvio's equals and hashCode.
	 */
	private ArrayMap<RegistroEnvio, TableRow> registrosTabela;
	/**
	 * Direction used by the next header-click sort. It flips after every such sort, so repeated
	 * header clicks alternate the direction whichever column is clicked.
	 */
	private boolean ordenacaoAtualCrescente = true;
	private TableRow cabecalhoTabelaEnvio;
	private TableLayout tabelaRegistroEnvio;
	/**
	 * Checkboxes of rows that can still be selected. processarRegistro removes those of
	 * successfully released rows, so select-all and selecionarRegistros no longer see them.
	 */
	private List<CheckBox> checkboxes;
	/**
	 * Result icons set during the last send; limparResultados goes through them and empties the
	 * list before the next send.
	 */
	private List<ImageView> iconesResultados;
	private List<RegistroEnvio> listaRegistros;
	@Inject
	private IEnvioBC envioBC;
	@InjectView(R.id.tvw_liberacao_msg_lista_vazia)
	private TextView tvwListaVazia;
	@InjectView(R.id.cbx_lib_selecionar_todas)
	private CheckBox cbxSelecionarTodas;
	/**
	 * Makes onStart build the screen only once per instance, and tells carregarTabelaEnvio whether
	 * to create rows or reuse the cached ones.
	 */
	private boolean initialized;
	private RegistroEnvio registroAtual;
	/**
	 * Number of checked rows, kept by each checkbox's change listener; the send button is enabled
	 * only while it is above zero.
	 */
	private int linhasSelecionadas = 0;


	@Override
	protected void onStart() {
		super.onStart();
		if (!initialized) {
			carregarComponentes();
			carregarInformacoes();
			// Set only after carregarInformacoes, so the first carregarTabelaEnvio call still sees
			// false and creates the rows.
			initialized = Boolean.TRUE;
		}
	}

	private void carregarComponentes() {
		configurarCabecalhoTela(EnumFuncionalidade.LIBERACAO);
		cabecalhoTabelaEnvio = (TableRow) inflater.inflate(R.layout.lista_oae_table_row_cabecalho_liberacao, tabelaRegistroEnvio, false);
		adicionarListenerCabecalho(cabecalhoTabelaEnvio);
		tabelaRegistroEnvio = (TableLayout) findViewById(R.id.tlt_lib_obras_tabela);
		tabelaRegistroEnvio.setStretchAllColumns(true);
		tabelaRegistroEnvio.setClickable(true);
		checkboxes = new ArrayList<>();
		iconesResultados = new ArrayList<>();
		registrosTabela = new ArrayMap<>();
		btnEnviar.setEnabled(false);

		// Copies the select-all state to every remaining checkbox. Each setChecked that changes a
		// box fires that box's listener, which updates linhasSelecionadas and the send button.
		cbxSelecionarTodas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = cbxSelecionarTodas.isChecked();
				for (CheckBox check : checkboxes) {
					check.setChecked(checked);
				}
			}
		});
	}

	private void carregarInformacoes() {

		// Recupera o valor de todos os registros que possuem permissão de envio.
		listaRegistros = this.envioBC.listarRegistrosParaLiberacao();

		// With no records, only the empty-list message shows; no rows are created and there is
		// nothing to select or send.
		if (listaRegistros.isEmpty()) {
			ViewHelper.show(tvwListaVazia);
			ViewHelper.hide(cbxSelecionarTodas, btnEnviar);
		} else {
			carregarTabelaEnvio(OrdenacaoRegistroLiberacao.DEFAULT_COMPARATOR);
		}
	}

	private void adicionarListenerCabecalho(TableRow cabecalhoTabelaEnvio) {
		TextView tipo = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_lib_tipo);
		TextView dataInspecao = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_lib_data_inspecao);
		TextView local = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_lib_km);
		TextView nome = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_lib_nome);
		TextView rodovia = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_lib_rodovia);
		TextView uf = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_lib_uf);
		TextView codigo = (TextView) cabecalhoTabelaEnvio.findViewById(R.id.tvw_lista_oae_table_cab_row_lib_cod_integracao);

		// Every header cell routes its clicks to this activity's onClick, which re-sorts by that
		// column.
		tipo.setOnClickListener(this);
		dataInspecao.setOnClickListener(this);
		local.setOnClickListener(this);
		nome.setOnClickListener(this);
		rodovia.setOnClickListener(this);
		uf.setOnClickListener(this);
		codigo.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
			case R.layout.lista_oae_table_row_liberacao:
				CheckBox checkBox = (CheckBox) view.findViewById(R.id.cbx_lista_oae_table_row_lib);
				checkBox.setChecked(checkBox.isChecked() ? false : true);
				break;
			case R.id.tvw_lista_oae_table_cab_row_lib_cod_integracao:
			case R.id.tvw_lista_oae_table_cab_row_lib_data_inspecao:
			case R.id.tvw_lista_oae_table_cab_row_lib_km:
			case R.id.tvw_lista_oae_table_cab_row_lib_nome:
			case R.id.tvw_lista_oae_table_cab_row_lib_rodovia:
			case R.id.tvw_lista_oae_table_cab_row_lib_tipo:
			case R.id.tvw_lista_oae_table_cab_row_lib_uf:
				// getOrdem picks the comparator from the clicked header id and the current
				// direction, and the direction then flips. For example, the first click on the
				// name header passes true and the next click passes false.
				carregarTabelaEnvio(OrdenacaoRegistroLiberacao.getOrdem(view.getId(), this.ordenacaoAtualCrescente));
				this.ordenacaoAtualCrescente = this.ordenacaoAtualCrescente ? false : true;
				break;
			default:
				// Table rows register this activity as their listener. A row toggles only while
				// its checkbox is shown, so released rows, whose checkbox is made invisible,
				// cannot be selected again.
				if (view instanceof TableRow) {
					CheckBox check = (CheckBox) view.findViewById(R.id.cbx_lista_oae_table_row_lib);
					if (check.isShown()) {
						check.setChecked(check.isChecked() ? false : true);
					}
				}
				break;
		}
	}

	/**
	 * Limpa a tabela, ordena de acordo com o parâmetro e a recarrega.
	 */
	private void carregarTabelaEnvio(Comparator<RegistroEnvio> tipoDeOrdenacao) {
		// Sorts listaRegistros in place, so the new order persists for later reloads and lookups.
		Collections.sort(listaRegistros, tipoDeOrdenacao);
		tabelaRegistroEnvio.removeAllViews();
		// removeAllViews also removes the header, so it is added back first to stay on top.
		tabelaRegistroEnvio.addView(cabecalhoTabelaEnvio);
		// The first build inflates a row per record. Later calls re-add the cached rows, which
		// keeps their checkbox state, listeners and result icons.
		if (!initialized) {
			for (RegistroEnvio registro : listaRegistros) {
				tabelaRegistroEnvio.addView(criarLinha(registro));
			}
		} else {
			for (RegistroEnvio registro : listaRegistros) {
				tabelaRegistroEnvio.addView(registrosTabela.get(registro));
			}
		}
		// Row colors are reapplied because the rows' positions may have changed.
		ThemeUtils.mudarCorLinhasTabela(tabelaRegistroEnvio);
	}

	/**
	 * Cria uma linha na tabela para o registro informado. Este registro deve
	 * conter todos os dados pertinentes.
	 */
	private TableRow criarLinha(final RegistroEnvio registro) {
		// Inflated without attaching; carregarTabelaEnvio adds the returned row to the table.
		TableRow linhaRegistro = (TableRow) inflater.inflate(R.layout.lista_oae_table_row_liberacao, tabelaRegistroEnvio, false);

		linhaRegistro.setOnClickListener(this);
		TextView tipo = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_lib_tipo);
		TextView codigo = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_lib_codigo);
		TextView identificacao = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_lib_nome);
		TextView via = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_lib_rodovia);
		TextView uf = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_lib_uf);
		TextView localKm = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_lib_local);
		TextView dataInspecao = (TextView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_lib_data_inspecao);

		tipo.setText(registro.getTipo().getSigla());
		codigo.setText(registro.getCodigoExibicao());
		identificacao.setText(registro.getIdentificacao());
		via.setText(registro.getVia());
		uf.setText(registro.getUf());
		localKm.setText(registro.getKm());
		dataInspecao.setText(FormatterUtil.formatDate(registro.getDataInspecao()));

		CheckBox cbx = (CheckBox) linhaRegistro.findViewById(R.id.cbx_lista_oae_table_row_lib);
		// The tag links the checkbox back to its record; selecionarRegistros reads it to build the
		// send list.
		cbx.setTag(registro);
		this.checkboxes.add(cbx);

		cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Fires only on a real state change, so the count matches the number of checked
				// boxes.
				if (isChecked)
					linhasSelecionadas++;
				else
					linhasSelecionadas--;

				updateBotaoEnviar();
			}
		});

		ImageView imvVisualizar = (ImageView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_lib_icon_detalhe);
		imvVisualizar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Class<?> activity;
				if (registro.isObra()) {
					activity = ObraActivity.class;
				} else {
					activity = InspecaoActivity.class;
				}

				// The viewer screen expects the mobile code under a key that depends on the record
				// type: "codigo" for works and "codInspecao" otherwise.
				String s = (registro.isObra()) ? ("codigo") : ("codInspecao");
				Intent intent = new Intent(getApplicationContext(), activity)
					.putExtra(s, registro.getCodigoMobile())
					.putExtra("registroEnvioLiberacao", registro)
					.putExtra("somenteLeitura", Boolean.TRUE);
				startActivity(intent);
			}
		});

		ImageView imvMensagens = (ImageView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_lib_icon_observacoes);
		imvMensagens.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LiberarAvaliacaoActivity.this, MensagensRegistroDialogoActivity.class);

				// registroAtual remembers which record the dialog edits. onActivityResult for
				// REQUEST_DIALOGO_MENSAGENS copies the returned message back onto this same table
				// object, or onto its equal in the reloaded list if the screen was made again.
				intent.putExtra("registroEnvioLiberacao", registroAtual = registro);
				// The messages dialog opens read-only for records already released successfully in
				// this session.
				if (registro.foiEnviado() && registro.getResultadoEnvio().enviadoComSucesso()) {
					intent.putExtra("somenteLeitura", true);
				}

				startActivityForResult(intent, SGOMobile.REQUEST_DIALOGO_MENSAGENS);
			}
		});

		ImageView imvInformacoes = (ImageView) linhaRegistro.findViewById(R.id.tvw_lista_oae_table_row_lib_icon_maisInf);
		imvInformacoes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LiberarAvaliacaoActivity.this, MaisInfoRegistroDialogoActivity.class);

				intent.putExtra("avaliador", registro.getResponsavelUltimaAvaliacao());
				intent.putExtra("ultimaAvaliacao", registro.getDataUltimaAvaliacao());

				startActivity(intent);
			}
		});

		// Caches the row so that later sorts and send results reach it through its record.
		registrosTabela.put(registro, linhaRegistro);

		return linhaRegistro;
	}

	private void updateBotaoEnviar() {
		btnEnviar.setEnabled(linhasSelecionadas > 0);
	}

	@Override
	protected void enviarLiberar() {
		// Exibe o popup com a confirmação da ação desejada.
		new PopupConfirmacao(this, R.string.liberar, R.string.AL003)
			.setListenerConfirmacao(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Without authentication the send waits for the authentication screen;
					// otherwise it starts right away.
					if (!Seguranca.getInstance().isAutenticado()) {
						// Realiza a tela de autenticação.
						Intent intent = new Intent(LiberarAvaliacaoActivity.this, AutenticacaoActivity.class);
						// onActivityResult continues with enviarInformacoes when authentication
						// returns RESULT_OK.
						startActivityForResult(intent, SGOMobile.REQUEST_AUTENTICACAO_ENVIO);
					} else {
						enviarInformacoes();
					}
				}
			}).exibir();
	}

	private void enviarInformacoes() {
		// When offline, only an informative popup shows; the selection and the previous result
		// icons stay as they are.
		if (ConnectionUtil.isOnline(this)) {
			limparResultados();

			// Exibe a mensagem de espera durante a liberação dos registros
			if (this.popupEspera == null) {
				this.popupEspera = new PopupEspera(this, R.string.nom_liberacao_registro, R.string.msg_liberando_registros, true);
			}

			List<RegistroEnvio> registrosParaEnvio = selecionarRegistros();
			// The service receives the selected records ordered by getDecrescenteByTipo, not in
			// table order.
			Collections.sort(registrosParaEnvio, OrdenacaoRegistroLiberacao.getDecrescenteByTipo());

			// Inicia o serviço de liberação.
			LiberarRegistrosAvaliacaoService service = new LiberarRegistrosAvaliacaoService(popupEspera, registrosParaEnvio, this);
			service.execute();
		} else {
			// Sem conexão com a internet
			final PopupInformativo popupInformativo = new PopupInformativo(this,
				R.string.nom_liberacao_registro,
				getString(R.string.ER004_param, getString(R.string.msg_conexao_indisponivel)));

			popupInformativo.exibir();
		}
	}

	/**
	 * @return Registros que serão considerados no envio. Obras não selecionadas
	 * relacionadas à inspeções selecionadas não serão consideradas.
	 */
	private List<RegistroEnvio> selecionarRegistros() {
		List<RegistroEnvio> registrosParaEnvio = new ArrayList<>();
		List<RegistroEnvio> inspecoesSelecionadas = new ArrayList<>();
		List<Long> idsObrasSelecionadas = new ArrayList<>();
		List<Long> idsObrasNaoSeleciondas = new ArrayList<>();

		// Iterates only the remaining checkboxes, so rows released earlier are never sent again.
		for (CheckBox checkBox : this.checkboxes) {
			final RegistroEnvio registro = (RegistroEnvio) checkBox.getTag();

			if (checkBox.isChecked()) {
				if (registro.isObra()) {
					idsObrasSelecionadas.add(registro.getCodigoMobile());
				} else {
					inspecoesSelecionadas.add(registro);
				}

				// Todos os registros inspeções e obras selecionadas serão considerados.
				registrosParaEnvio.add(registro);
			} else if (registro.isObra()) {
				// Unchecked works are collected so that a work that is listed but not chosen can
				// be told apart from one that is not listed at all.
				idsObrasNaoSeleciondas.add(registro.getCodigoMobile());
			}
		}

		for (RegistroEnvio registroInspecao : inspecoesSelecionadas) {
			Long idObra = registroInspecao.getCodigoObra();

			// Example: a checked inspection whose codigoObra is 7 is flagged only when work 7 is
			// listed and unchecked. If work 7 is checked, or not in the list at all, the
			// inspection is not flagged.
			if (!idsObrasSelecionadas.contains(idObra) && idsObrasNaoSeleciondas.contains(idObra)) {
				// A obra dessa inspeção não foi selecionada
				registroInspecao.obraPendenteNaoEstaSelecionada();
			}
		}

		return registrosParaEnvio;
	}

	@Override
	public void processarResultado(EnvioTaskResult envioResult) {
		// A cancelled task still returns its records, and the outcomes of those that were
		// processed are shown.
		if (envioResult.isTaskCancelada()) {
			this.popupEspera.alterarMensagem(getString(R.string.msg_cancelando_envio));
		}

		for (RegistroEnvio registroEnvio : envioResult.getRegistros()) {
			processarRegistro(registroEnvio);
		}

		PopupInformativo popufInformativo = new PopupInformativo(this, R.string.nom_liberacao_registro,
			construirMensagemResultado(envioResult));

		this.popupEspera.fechar();
		popufInformativo.exibir();
	}

	private void processarRegistro(final RegistroEnvio registro) {
		// Records that were not sent are skipped, so their rows keep no result icon.
		if (registro.foiEnviado()) {
			final ResultadoEnvio resultado = registro.getResultadoEnvio();
			// The returned record finds its row through registrosTabela, which matches by
			// equality.
			TableRow linha = this.registrosTabela.get(registro);
			ImageView imvResultado = (ImageView) linha.findViewById(R.id.tvw_lista_oae_table_row_lib_icon_resultado);

			ViewHelper.show(imvResultado);

			// Mostra um ícone na linha do registro enviado com o resultado do envio.
			if (resultado.enviadoComSucesso()) {
				imvResultado.setImageResource(R.drawable.ico_sucesso);
				// The tag records success; limparResultados reads it to decide which icons to
				// hide.
				imvResultado.setTag(true);
				imvResultado.setOnClickListener(new View.OnClickListener() {

					final String titulo = String.format("Resultado da Liberação (%s %s)",
						registro.getTipo().getSigla(), registro.getCodigoExibicao());

					@Override
					public void onClick(View v) {
						PopupInformativo popufInformativo = new PopupInformativo(LiberarAvaliacaoActivity.this,
							titulo,
							"- Código Mobile: " + registro.getCodigoMobile() +
								"\n- Código Integração: " + registro.getCodigoIntegracao() +
								"\n- Resultado: Liberado");

						popufInformativo.exibir();
					}
				});

				// Desabilita o Checkbox, para não ser clicavel mais.
				CheckBox check = (CheckBox) linha.findViewById(R.id.cbx_lista_oae_table_row_lib);
				TextView codigo = (TextView) linha.findViewById(R.id.tvw_lista_oae_table_row_lib_codigo);
				codigo.setText(registro.getCodigoExibicao());
				// Unchecking before removal fires the listener, which lowers linhasSelecionadas
				// and updates the send button.
				check.setChecked(false);
				ViewHelper.invisible(check);
				this.checkboxes.remove(check);

			} else {
				imvResultado.setImageResource(R.drawable.ico_falha);
				imvResultado.setTag(false);
				imvResultado.setOnClickListener(new View.OnClickListener() {

					final String titulo = String.format("Problemas encontrados (%s %s)",
						registro.getTipo().getSigla(), registro.getCodigoExibicao());

					@Override
					public void onClick(View v) {
						showDialog(SGOMobile.DIALOGO_VALIDACAO, SGOMobile.criarArgumentosDialogoValidacao(titulo, resultado.getErros()));
					}
				});

				registro.clearErrors();
			}

			this.iconesResultados.add(imvResultado);
		}
	}

	/**
	 * Builds the summary from the counts. Example: 3 records, 2 successes and 0 errors, not
	 * cancelled, give "Operação efetuada! 3 registros foram selecionados para liberação." followed
	 * by a blank line and "2 registros processados, 2 foram liberados com sucesso."
	 */
	private String construirMensagemResultado(EnvioTaskResult envioResult) {
		int totalRegistros = envioResult.getRegistros().size();
		int totalSucesso = envioResult.getSuccessCount();
		int totalErro = envioResult.getErrorCount();
		int totalProcessados = totalSucesso + totalErro;

		StringBuilder sb = new StringBuilder(envioResult.isTaskCancelada() ? getString(R.string.msg_envio_cancelado) : "Operação efetuada!");

		sb.append(totalRegistros == 1 ?
			" 1 registro foi selecionado para liberação.\n\n" :
			String.format(" %d registros foram selecionados para liberação.\n\n", totalRegistros));

		// Processed is successes plus errors; when that is zero, only "Nenhum registro foi
		// processado." follows the header.
		if (totalProcessados > 0) {
			sb.append(totalProcessados == 1 ?
				"1 registro foi processado" : String.format("%d registros processados", totalProcessados));

			if (totalSucesso > 0) {
				sb.append(totalSucesso == 1 ?
					", 1 foi liberado com sucesso" :
					String.format(", %d foram liberados com sucesso", totalSucesso));
			}

			if (totalErro > 0) {
				if (totalSucesso > 0) {
					sb.append(" e ");
				} else {
					sb.append(", ");
				}

				sb.append(totalErro == 1 ?
					" 1 apresentou problema." :
					String.format(" %d apresentaram problemas.", totalErro));
			} else {
				sb.append(".");
			}
		} else {
			sb.append("Nenhum registro foi processado.");
		}

		return sb.toString();
	}

	private void limparResultados() {
		for (ImageView icoResultado : this.iconesResultados) {
			// Only visible failure icons are hidden. Success icons stay, because those rows remain
			// released and can no longer be selected.
			if (icoResultado.isShown()) {
				Boolean sucesso = (Boolean) icoResultado.getTag();
				if (!sucesso) {
					ViewHelper.invisible(icoResultado);
				}
			}
		}
		// Cleared so that the next send tracks only its own icons.
		this.iconesResultados.clear();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Ids other than DIALOGO_VALIDACAO yield null.
		Dialog dialogo = null;

		switch (id) {
			// Shown by processarRegistro. The bundle must carry "titulo" and "itensInvalidos".
			case SGOMobile.DIALOGO_VALIDACAO: {
				dialogo = SGOMobile.criarDialogoValidacao(this, args.getString("titulo"), SGOMobile.construirMensagemDialogoValidacao(args
					.getStringArray("itensInvalidos")));
				break;
			}
		}
		return dialogo;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == SGOMobile.REQUEST_AUTENTICACAO_ENVIO) {
			if (resultCode == RESULT_OK) {
				// Realiza o envio baseado na seleção.
				enviarInformacoes();
			} else {
				// An error from authentication brings a login message in the "msgLogin" extra.
				// Other non-OK results are ignored.
				if (resultCode == SGOMobile.RESULT_ERROR) {
					String mensagem = intent.getExtras().getString("msgLogin");
					PopupInformativo popupInformativo = new PopupInformativo(this, R.string.msg_login, mensagem);
					popupInformativo.exibir();
				}
			}
		} else if (requestCode == SGOMobile.REQUEST_DIALOGO_MENSAGENS && resultCode == RESULT_OK) {
			RegistroEnvio registro = (RegistroEnvio) intent.getExtras().getSerializable("registroEnvioLiberacao");

			// If the screen was made again since the dialog opened (the device turned), the record
			// is the reloaded list's equal one, when that is still listed.
			if (this.registroAtual == null && listaRegistros.contains(registro)) {
				// Reaches the list's equal record only when registroAtual is null, meaning no
				// dialog was opened from this instance.
				this.registroAtual = listaRegistros.get(listaRegistros.indexOf(registro));
			}
			if (this.registroAtual != null) {
				this.registroAtual.setMensagem(registro.getMensagem());
			}
			// Reset after every OK messages result, so a later result falls back to the list
			// lookup.
			this.registroAtual = null;
		}
	}

	/**
	 * These base-class hooks do nothing on this screen.
	 */
	@Override
	protected void pesquisarInformacoes() {
	}

	@Override
	protected void salvarInformacoes() {
	}

	@Override
	protected void limparCampos() {
	}
}
