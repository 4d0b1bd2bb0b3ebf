/*
 * Base activity for screens with the shared header bar. onCreate routes the home image and six
 * header buttons to onClick, which forwards each to an abstract action implemented by the
 * subclass. confirmarSalvamento asks whether to save before leaving. encaminharParaTela then goes
 * to the previous, search or start screen, unless the save flagged a duplicate obra.
 * configurarCabecalhoTela sets which buttons show, plus the function's name and icon.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumFuncionalidade;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.PesquisaActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.SGOMobile;

import roboguice.activity.RoboFragmentActivity;
import roboguice.inject.InjectView;

public abstract class SGOFragmentActivity extends RoboFragmentActivity implements View.OnClickListener {

	/**
	 * Target codes passed to confirmarSalvamento and encaminharParaTela. TELA_ATUAL means stay on
	 * this screen.
	 */
	protected static final int TELA_ANTERIOR = 1;
	protected static final int TELA_PESQUISA = 2;
	protected static final int TELA_INICIAL = 3;
	protected static final int TELA_ATUAL = -1;

	@InjectView(R.id.btn_barra_cabecalho_enviar_liberar)
	protected Button btnEnviar;

	@InjectView(R.id.btn_barra_cabecalho_excluir)
	protected Button btnExcluir;

	@InjectView(R.id.btn_barra_cabecalho_limpar)
	protected Button btnLimpar;

	@InjectView(R.id.btn_barra_cabecalho_pesquisar)
	protected Button btnPesquisar;

	@InjectView(R.id.btn_barra_cabecalho_salvar)
	protected Button btnSalvar;

	@InjectView(R.id.btn_barra_cabecalho_validar)
	protected Button btnValidar;

	/**
	 * Read after a confirmed save. When true, navigation is held back and the target is kept in
	 * currentTelaRetorno.
	 */
	protected boolean existeObraDuplicada;

	@InjectView(R.id.ivw_barra_cabecalho_home)
	protected ImageView ivwPaginaPrincipal;

	@InjectView(R.id.tvw_barra_cabecalho_nome_func)
	protected TextView tvwNomeFuncionalidade;

	/**
	 * Holds the navigation target that a duplicate obra prevented. It starts as staying on the
	 * current screen.
	 */
	protected int currentTelaRetorno = TELA_ATUAL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ivwPaginaPrincipal.setOnClickListener(this);

		btnEnviar.setOnClickListener(this);
		btnLimpar.setOnClickListener(this);
		btnPesquisar.setOnClickListener(this);
		btnSalvar.setOnClickListener(this);
		btnValidar.setOnClickListener(this);
		btnExcluir.setOnClickListener(this);

	}

	protected void confirmarSalvamento(final int tela) {
		AlertDialog.Builder construtor = new AlertDialog.Builder(this);
		construtor.setCancelable(true);
		construtor.setIcon(R.drawable.ico_alerta_atencao);
		construtor.setTitle(R.string.msg_atencao);
		construtor.setMessage(R.string.msg_confirma_salvar_informacoes);
		construtor.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Saves without the alert, then leaves only if no duplicate obra was flagged.
				salvarInformacoes(false);
				if (!existeObraDuplicada) {
					encaminharParaTela(tela);
				} else {
					currentTelaRetorno = tela;
				}
			}
		});

		construtor.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// Answering no leaves without saving.
				encaminharParaTela(tela);
			}
		});
		AlertDialog alerta = construtor.create();
		alerta.show();
	}

	protected void encaminharParaTela(int tela) {
		switch (tela) {
		case TELA_INICIAL:
			voltarTelaInicial();
			break;
		case TELA_PESQUISA:
			startActivity(new Intent(getApplicationContext(), PesquisaActivity.class));
			break;
		case TELA_ANTERIOR:
			// Calling super skips any onBackPressed override in the subclasses, so leaving does
			// not rerun their back handling.
			super.onBackPressed();
			break;
		case TELA_ATUAL:
			break;
		// Unknown codes behave like TELA_ANTERIOR.
		default:
			super.onBackPressed();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivw_barra_cabecalho_home:
			// The home icon switches to its selected image before returning to the menu.
			ivwPaginaPrincipal.setImageDrawable(ThemeUtils.getDrawable(R.drawable.btn_home_selecionado));
			retornarMenu();
			break;
		case R.id.btn_barra_cabecalho_pesquisar:
			pesquisarInformacoes();
			break;
		case R.id.btn_barra_cabecalho_salvar:
			salvarInformacoes(true);
			break;
		case R.id.btn_barra_cabecalho_validar:
			validarInformacoes();
			break;
		case R.id.btn_barra_cabecalho_excluir:
			excluirInformacoes();

			break;
		// The send and clear buttons have no case in this method, so their clicks end here with no
		// action.
		default:
			break;
		}
	}

	protected void configurarCabecalhoTela(EnumFuncionalidade funcEnum) {

		// Looks the constant up again by its code, so getCodigo() must equal a constant's name.
		// Otherwise valueOf throws IllegalArgumentException.
		EnumFuncionalidade funcionalidade = EnumFuncionalidade.valueOf(funcEnum.getCodigo());
		switch (funcionalidade) {
		// Cadastro and inspeção show save and validate and hide delete; cadastro shows search as
		// well. Other functions keep the layout's visibility.
		case CADASTRO:
			btnPesquisar.setVisibility(View.VISIBLE);
			btnSalvar.setVisibility(View.VISIBLE);
			btnValidar.setVisibility(View.VISIBLE);
			btnExcluir.setVisibility(View.GONE);
			break;
		case INSPECAO:
			btnSalvar.setVisibility(View.VISIBLE);
			btnValidar.setVisibility(View.VISIBLE);
			btnExcluir.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		tvwNomeFuncionalidade.setCompoundDrawablesWithIntrinsicBounds(funcionalidade.getImagem(), null, null, null);
		tvwNomeFuncionalidade.setText(funcionalidade.getDescricao());
	}

	protected void habilitarBotaoExcluir() {
		ViewHelper.show(btnExcluir);
	}

	protected void desabilitarBotaoHome() {
		ViewHelper.hide(ivwPaginaPrincipal);
	}

	protected void desabilitarBotaoExcluir() {
		ViewHelper.hide(btnExcluir);
	}

	protected abstract void excluirInformacoes();

	protected abstract void persistirInformacoes();

	protected abstract void pesquisarInformacoes();

	protected abstract void retornarMenu();

	protected abstract void salvarInformacoes(boolean showAlert);

	protected abstract void validarInformacoes();

	protected void voltarTelaInicial() {
		Intent intent = new Intent(getApplicationContext(), SGOMobile.class);
		// CLEAR_TOP brings an existing SGOMobile to the front and finishes the activities above it
		// in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
