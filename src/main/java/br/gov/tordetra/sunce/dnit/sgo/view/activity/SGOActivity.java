/*
 * Base activity for screens that share a header bar. RoboGuice injects the home icon, the
 * send/release, clear, search and save buttons and the title text. onCreate routes their clicks
 * back here, and onClick hands each one to an abstract action that the subclass implements.
 * Subclasses call configurarCabecalhoTela to show their feature's buttons and set the title and
 * icon.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumFuncionalidade;
import br.gov.tordetra.sunce.dnit.sgo.util.ThemeUtils;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public abstract class SGOActivity extends RoboActivity implements View.OnClickListener {

	@InjectView(R.id.btn_barra_cabecalho_enviar_liberar)
	protected Button btnEnviar;
	
	@InjectView(R.id.btn_barra_cabecalho_limpar)
	protected Button btnLimpar;
	
	@InjectView(R.id.btn_barra_cabecalho_pesquisar)
	protected Button btnPesquisar;
	
	@InjectView(R.id.btn_barra_cabecalho_salvar)
	protected Button btnSalvar;
	
	@InjectView(R.id.tvw_barra_cabecalho_nome_func)
	protected TextView tvwNomeFuncionalidade;
	
	@InjectView(R.id.ivw_barra_cabecalho_home)
	protected ImageView ivwPaginaPrincipal;
	
	protected TableLayout tabelaObras;
	protected LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// These injected views are dereferenced here, so the layout holding these ids must already
		// be in place when super.onCreate returns, or a NullPointerException follows.
		ivwPaginaPrincipal.setOnClickListener(this);
		btnEnviar.setOnClickListener(this);
		btnLimpar.setOnClickListener(this);
		btnPesquisar.setOnClickListener(this);
		btnSalvar.setOnClickListener(this);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivw_barra_cabecalho_home:
			// The icon switches to its selected drawable before leaving, as visual feedback for
			// the tap.
			ivwPaginaPrincipal.setImageDrawable(ThemeUtils.getDrawable(R.drawable.btn_home_selecionado));
			voltarTelaPrincipal();
			
			break;
		case R.id.btn_barra_cabecalho_pesquisar:
			pesquisarInformacoes();
			
			break;
		case R.id.btn_barra_cabecalho_enviar_liberar:
			enviarLiberar();
			
			break;
		case R.id.btn_barra_cabecalho_salvar:
			salvarInformacoes();
			
			break;
		case R.id.btn_barra_cabecalho_limpar:
			limparCampos();
			break;

		default:
			break;
		}
	}
	
	protected void configurarCabecalhoTela(EnumFuncionalidade funcEnum) {
		// valueOf throws IllegalArgumentException unless getCodigo returns exactly a constant's
		// name.
		EnumFuncionalidade funcionalidade = EnumFuncionalidade.valueOf(funcEnum.getCodigo());
		// Buttons are only made visible, never hidden; for example, LIBERACAO shows btnEnviar with
		// the liberar label and leaves btnSalvar as the layout set it.
		switch (funcionalidade) {
		case ENVIO:
			btnEnviar.setVisibility(View.VISIBLE);
			btnEnviar.setText(R.string.enviar);
			break;

		case LIBERACAO:
			btnEnviar.setVisibility(View.VISIBLE);
			btnEnviar.setText(R.string.liberar);
			
			break;
		
		case PESQUISA:
			btnPesquisar.setVisibility(View.VISIBLE);
			btnLimpar.setVisibility(View.VISIBLE);
			
			break;
		}
		
		tvwNomeFuncionalidade.setCompoundDrawablesWithIntrinsicBounds(funcionalidade.getImagem(), null, null, null);
		tvwNomeFuncionalidade.setText(funcionalidade.getDescricao());	
	}
	
	/**
	 * Each of these four is run by onClick when its matching header button is tapped.
	 */
	protected abstract void enviarLiberar();

	protected abstract void salvarInformacoes();

	protected abstract void limparCampos();

	protected abstract void pesquisarInformacoes();
	
	protected void voltarTelaPrincipal() {
		Intent i = new Intent(getApplicationContext(), SGOMobile.class);
		// With CLEAR_TOP, if SGOMobile is already in the task, the activities above it are
		// finished.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
