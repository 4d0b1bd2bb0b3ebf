/*
 * Runs the registration screen for one OAE, kept in SGOMobile's shared static slot so that this
 * activity and its fragments all edit the same Obra instance. onCreate picks that Obra from the
 * intent (a stored codigo, a web query result, or a new empty Obra) and snapshots it. The menu
 * buttons then swap the content and submenu fragments. Saving first copies the current fragment's
 * view values into the Obra and checks for duplicates. It then either persists at once or opens
 * ObrasDuplicadasActivity for a result, and onActivityResult persists if the user confirms.
 * Comparing the snapshot with the live Obra decides whether leaving asks to save.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IObraBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.dto.ObraDuplicada;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumFuncionalidade;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumTipoOperacao;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ReflexaoUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.SerializationUtils;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupConfirmacao;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.EmptyFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.MensagensFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.AspectosFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.CaracteristicasFuncionaisFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.DeficienciasFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.ElementosFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.IdentificacaoFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.InspecoesFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.ObservacoesFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.RotasFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.SubstituicaoFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.caracteristicas.CaracteristicasFragment;
import br.gov.tordetra.sunce.dnit.sgo.view.fragment.obra.identificacao.DadosBasicosFragment;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.bean.OAEConsultaWS;

import com.google.inject.Inject;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Classe criada para exibicao dos campos da area de cadastro de obras
 */
@ContentView(R.layout.cadastro)
public class ObraActivity extends BaseCadastroActivity {

	@Inject
	private IObraBC obraBC;

	@InjectView(R.id.btn_menu_cadastro_ident)
	private TextView tvwMenuIdentificacao;

	@InjectView(R.id.btn_menu_cadastro_carac)
	private TextView tvwMenuCaracteristicas;

	@InjectView(R.id.btn_menu_cadastro_elem)
	private TextView tvwMenuElementos;

	@InjectView(R.id.btn_menu_cadastro_aspec)
	private TextView tvwMenuAspectos;

	@InjectView(R.id.btn_menu_cadastro_rotas)
	private TextView tvwMenuRotas;

	@InjectView(R.id.btn_menu_cadastro_substituicao)
	private TextView tvwMenuSubstituicao;

	@InjectView(R.id.btn_menu_cadastro_observacao)
	private TextView tvwMenuObservacoes;

	@InjectView(R.id.btn_menu_cadastro_inspe)
	private TextView tvwMenuInspecoes;

	@InjectView(R.id.btn_menu_cadastro_mensagem)
	private TextView tvwMenuMensagens;

	@InjectView(R.id.btn_menu_cadastro_deficiencias)
	private TextView tvwMenuDeficiencias;

	/**
	 * Deep copy of the Obra as of the last load or persist. It stays null in read-only mode, so
	 * apresentarMsgConfirmacaoSalvamento never prompts there.
	 */
	private Obra obraOriginal;

	/**
	 * Captured in salvarInformacoes before anything is persisted, so apresentarMensagemSucesso
	 * reports the operation as it was before this save.
	 */
	private EnumTipoOperacao tipoOperacao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		configurarCabecalhoTela(EnumFuncionalidade.CADASTRO);

		Bundle extras = getIntent().getExtras();

		// With "codigo" the Obra is loaded from storage, and with "oaeWS" it is built from a web
		// query result. With neither key, whatever Obra SGOMobile already holds is kept.
		if (extras != null && !extras.isEmpty()) {
			if (extras.containsKey("codigo")) {
				// A null codigo goes on to carregarDados, which clears the shared Obra.
				carregarDados((Long) extras.get("codigo"));
			} else if (extras.containsKey("oaeWS")) {
				OAEConsultaWS oaeConsultaWS = (OAEConsultaWS) extras.getSerializable("oaeWS");
				Obra obra = oaeConsultaWS.toObra();
				SGOMobile.setObra(obra);
				setConsultaFromWeb(true);
			}

			// Only the key's presence matters; its value is ignored.
			setSomenteLeitura(extras.containsKey("somenteLeitura"));

			if (getObra().isFromMobile()) {
				habilitarBotaoExcluir();
			}

			// A screen opened from elsewhere loses both home and delete, even when the Obra came
			// from mobile.
			if (isOrigemTelaExterna()) {
				desabilitarBotaoHome();
				desabilitarBotaoExcluir();
			}
		} else {
			carregarNovaObra();
		}

		// Taken after the Obra is chosen, so later edits are compared against the loaded state.
		saveActivityState();
		atualizarCamposBarra();

		// Exibir subtela de inspeções.
		if (getIntent().getBooleanExtra("abrirTelaInspecoes", false)) {
			exibirConteudo(R.id.btn_menu_cadastro_inspe);
		}
	}

	/**
	 * @return se a OAE foi alterada desde o ultimo estado salvo.
	 */
	public boolean apresentarMsgConfirmacaoSalvamento() {
		// Field-by-field reflection comparison against the snapshot. For example, editing only the
		// km makes this true, and backing out then asks for confirmation.
		return obraOriginal != null && !ReflexaoUtil.isEquals(this.obraOriginal, getObra());
	}

	/**
	 * Carregar dados iniciais na instancia da OAE do SGOMobile.
	 */
	private void carregarNovaObra() {
		SGOMobile.setObra(new Obra());
	}

	/**
	 * Carregar dados na tela (modo de edicao).
	 * 
	 * @param codigo
	 */
	private void carregarDados(Long codigo) {
		// A null codigo clears the shared Obra instead of loading one.
		if (codigo != null) {
			Obra obra = obraBC.obter(codigo);
			SGOMobile.setObra(obra);
		} else {
			SGOMobile.setObra(null);
		}
	}

	/**
	 * 
	 * @return a oae salva atualmente no contexto do SGOMobile
	 */
	public static Obra getObra() {
		return SGOMobile.getObra();
	}

	@Override
	protected TextView[] getBotoes() {
		return new TextView[] { tvwMenuIdentificacao, tvwMenuCaracteristicas, tvwMenuRotas, tvwMenuAspectos, tvwMenuDeficiencias,
				tvwMenuElementos, tvwMenuInspecoes, tvwMenuSubstituicao, tvwMenuObservacoes, tvwMenuMensagens };
	}

	@Override
	protected TextView getPrimeiroBotao() {
		return tvwMenuIdentificacao;
	}

	/**
	 * Obter os fragmentos de conteudo e de submenu conforme o botao selecionado.
	 */
	@Override
	protected Fragment[] getFragmentosMenuConteudo(int id) {
		// Defaults to a hidden submenu and an empty menu fragment. Only identificação and
		// características replace them with a real submenu.
		int visibilidadeSubmenu = View.GONE;
		Fragment menu = new EmptyFragment();
		// Reset on every switch. Save, back and validate use this field to copy view values into
		// the Obra, so it must point at the fragment being shown.
		conteudo = null;

		switch (id) {
		case R.id.btn_menu_cadastro_ident:
			menu = new IdentificacaoFragment(this);
			conteudo = new DadosBasicosFragment();
			visibilidadeSubmenu = View.VISIBLE;
			break;
		case R.id.btn_menu_cadastro_carac:
			menu = new CaracteristicasFuncionaisFragment(this);
			conteudo = new CaracteristicasFragment();
			visibilidadeSubmenu = View.VISIBLE;
			break;
		case R.id.btn_menu_cadastro_elem:
			conteudo = new ElementosFragment();
			break;
		case R.id.btn_menu_cadastro_aspec:
			conteudo = new AspectosFragment();
			break;
		case R.id.btn_menu_cadastro_deficiencias:
			conteudo = new DeficienciasFragment();
			break;
		case R.id.btn_menu_cadastro_rotas:
			conteudo = new RotasFragment();
			break;
		case R.id.btn_menu_cadastro_substituicao:
			conteudo = new SubstituicaoFragment();
			break;
		case R.id.btn_menu_cadastro_observacao:
			conteudo = new ObservacoesFragment();
			break;
		case R.id.btn_menu_cadastro_inspe:
			conteudo = new InspecoesFragment();
			break;
		case R.id.btn_menu_cadastro_mensagem:
			conteudo = new MensagensFragment(true);
			break;
		default:
			// An unknown id still yields a non-null content fragment.
			conteudo = new EmptyFragment();
			break;
		}

		lltSubMenu.setVisibility(visibilidadeSubmenu);

		// Index 0 holds the content and index 1 the submenu.
		Fragment[] frags = new Fragment[2];
		frags[0] = conteudo;
		frags[1] = menu;
		return frags;
	}

	@Override
	protected int getIdFragmentoMenu() {
		return R.id.frg_cad_submenu;
	}

	@Override
	protected int getIdFragmentoConteudo() {
		return R.id.frg_cad_conteudo;
	}

	@Override
	protected void salvarInformacoes(boolean msgSucesso) {
		// Copies the fragment's view values into the Obra before the duplicate check reads it.
		if (conteudo != null) {
			conteudo.salvarInformacoes();
		}

		this.tipoOperacao = getTipoOperacao();

		List<ObraDuplicada> duplicadas = verificarObrasDuplicadas();

		// When duplicates exist, saving is deferred. The duplicates screen opens for a result
		// and onActivityResult persists only if the user confirms.
		if (!CollectionUtil.isEmpty(duplicadas)) {
			// The flag is set only on the silent path, where no success message was requested.
			if (!msgSucesso) {
				this.existeObraDuplicada = true;
			}

			// Nothing is persisted here. The save happens in onActivityResult only if the
			// duplicates screen returns RESULT_OK.
			startActivityForResult(new Intent(this, ObrasDuplicadasActivity.class).putExtra("oaesDuplicadas", (Serializable) duplicadas), SGOMobile.REQUEST_VISUALIZAR_OAES_DUPLICADAS);
		} else {
			this.persistirInformacoes();

			if (msgSucesso) {
				apresentarMensagemSucesso();
			}

			// Delete becomes available once the Obra exists in storage, except for an external
			// origin.
			if (!isOrigemTelaExterna()) {
				habilitarBotaoExcluir();
			}
		}
	}

	/**
	 * @return as OAEs duplicadas da OAE atual, ou lista vazia se faltar identificacao ou via.
	 */
	public List<ObraDuplicada> verificarObrasDuplicadas() {
		Obra obra = getObra();

		// The check needs both fields. For example, an empty identificacao, or a via whose id is
		// null, returns an empty list, and the save goes ahead unchecked.
		if (!StringUtil.isEmpty(obra.getIdentificacao()) && obra.getVia() != null && obra.getVia().getId() != null) {
			return obraBC.verificarObrasDuplicadas(obra);
		} else {
			return Collections.emptyList();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// In read-only mode the fragment is not flushed, so view values never reach the Obra.
		if (conteudo != null && !isSomenteLeitura()) {
			conteudo.salvarInformacoes();
		}

		// The save confirmation appears only when the Obra differs from its snapshot.
		if (apresentarMsgConfirmacaoSalvamento()) {
			confirmarSalvamento(TELA_ANTERIOR);
		} else {
			encaminharParaTela(TELA_ANTERIOR);
		}
	}

	@Override
	protected void retornarMenu() {
		// Returning to the menu goes through the same save-or-confirm logic as the back key.
		onBackPressed();
	}

	/**
	 * Atualizar o estado dos dados da OAE salvo localmente.
	 */
	public void saveActivityState() {
		if (!isSomenteLeitura()) {
			// Cloned by serialization so that later edits to the shared Obra leave the snapshot
			// untouched.
			this.obraOriginal = SerializationUtils.clone(getObra());
		}
	}

	@Override
	protected void pesquisarInformacoes() {
		confirmarSalvamento(TELA_PESQUISA);
	}

	/**
	 * Persistir a instancia da OAE, atualizando o status e a flag de atualizacao da OAE.
	 */
	@Override
	public void persistirInformacoes() {
		// Every persist marks the Obra as pending upload and flags the search list to reload.
		getObra().setStatus(EnumStatus.PENDENTE_ENVIO);
		SGOMobile.setRefreshPesquisar(true);
		obraBC.persistirObraCompleta(getObra());

		if (isOrigemTelaExterna()) {
			if (!isSomenteLeitura()) {
				// Only for an editable external origin. The record is returned with a summary of
				// the Obra as stored, so leaving without saving keeps the list's row; missing via
				// or UF become null.
				RegistroEnvio registro = (RegistroEnvio) getIntent().getSerializableExtra("registroEnvioLiberacao");
				Obra obra = getObra();

				registro.setIdentificacao(obra.getIdentificacao());
				// A missing via or UF becomes null, and the km passes through StringUtil.safeNull.
				registro.setVia(obra.getVia() != null ? obra.getVia().getSigla() : null);
				registro.setUf(obra.getUf() != null ? obra.getUf().getNome() : null);
				registro.setKm(StringUtil.safeNull(obra.getKm()));

				setResult(RESULT_OK, new Intent().putExtra("registroEnvioLiberacao", registro));
			}
		}

		// Refreshing the snapshot after persisting means an immediate back press does not prompt
		// again.
		atualizarCamposBarra();
		saveActivityState();
	}

	/**
	 * Validar informacoes da OAE.
	 */
	@Override
	protected void validarInformacoes() {
		//necessario para aplicar as mudancas na view para o bean
		if (conteudo != null) {
			conteudo.salvarInformacoes();
		}
		//Realiza a validacao do bean Obra
		List<String> itensInvalidos = obraBC.validar(getObra());

		PopupInformativo popup;

		//Caso existam itens inconsistentes (invalidos), apresenta na tela
		if (itensInvalidos != null && !itensInvalidos.isEmpty()) {
			// Shows the list of invalid fields; with none, the IN005 informational popup appears
			// instead.
			exibirDialogoValidacao(R.string.wng_campos_invalidos_validar, itensInvalidos);
		} else {
			popup = new PopupInformativo(this, R.string.IN005, "");
			popup.exibir();
		}

	}

	@Override
	protected void excluirInformacoes() {
		// Built first so the confirmation callback can show it after deleting. Dismissing it sends
		// the user to the initial screen.
		final PopupInformativo popupInformativo = new PopupInformativo(this, R.string.msg_exclusao, R.string.IN001);
		popupInformativo.setListenerConfirmacao(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				encaminharParaTela(TELA_INICIAL);
			}
		});

		PopupConfirmacao popup = new PopupConfirmacao(this, R.string.msg_atencao, R.string.AL007);
		popup.setListenerConfirmacao(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Deletion happens only when the user confirms the warning.
				obraBC.excluir(getObra());
				popupInformativo.exibir();
			}
		});

		popup.exibir();
	}

	/**
	 * Apresentar da mensagem de sucesso.
	 */
	private void apresentarMensagemSucesso() {
		PopupInformativo popup;

		// An update shows the plain message. An insert also shows the Obra's codigoMobile
		// formatted into IN002.
		if (isOperacaoAlterar()) {
			popup = new PopupInformativo(this, R.string.IN001, "");
		} else {
			popup = new PopupInformativo(this, R.string.IN001, getString(R.string.IN002, getObra().getCodigoMobile()));
		}

		popup.exibir();
	}

	/**
	 * Método de tratamento de retorno das subtelas.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (resultCode == RESULT_OK) {
			// RESULT_OK from ObrasDuplicadasActivity means the user chose to save despite
			// duplicates. TELA_ATUAL means stay and show success; otherwise continue to that
			// screen.
			if (requestCode == SGOMobile.REQUEST_VISUALIZAR_OAES_DUPLICADAS) {
				// Performs the save that salvarInformacoes deferred when duplicates were found.
				this.persistirInformacoes();
				if (!isOrigemTelaExterna()) {
					habilitarBotaoExcluir();
				}

				// currentTelaRetorno is the screen the save was heading to. TELA_ATUAL keeps the
				// user here with a success message.
				if (currentTelaRetorno == TELA_ATUAL) {
					apresentarMensagemSucesso();
				} else {
					encaminharParaTela(currentTelaRetorno);
				}
			}
		} else if (currentTelaRetorno != TELA_ATUAL) {
			encaminharParaTela(currentTelaRetorno);
		}
	}

	/**
	 * @return o tipo da operacao atual.
	 */
	private EnumTipoOperacao getTipoOperacao() {
		// A null codigoMobile means the Obra has never been stored, so saving counts as an insert.
		return getObra().getCodigoMobile() != null ? EnumTipoOperacao.ALTERAR : EnumTipoOperacao.INCLUIR;
	}

	private boolean isOperacaoAlterar() {
		return this.tipoOperacao == EnumTipoOperacao.ALTERAR;
	}
}
