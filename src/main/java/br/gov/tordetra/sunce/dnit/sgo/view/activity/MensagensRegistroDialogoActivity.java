package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IMensagemBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.adapter.MensagemAdapter;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import com.google.inject.Inject;

import java.util.Date;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Classe criada para exibição da tela onde é possível enviar e visualizar mensagens de liberação.
 */
@ContentView(R.layout.mensagens_registro_dialogo)
public class MensagensRegistroDialogoActivity extends RoboActivity implements View.OnClickListener {

	@InjectView(R.id.btn_mensagens_registro_fechar)
	private Button btnFechar;

	@InjectView(R.id.btn_mensagens_registro_ok)
	private Button btnOk;

	@InjectView(R.id.lvw_mensagens_tabela)
	private ListView listMensagens;

	@InjectView(R.id.txt_mensagem)
	private TextView txtMensagem;

	@Inject
	private IMensagemBC mensagemBC;

	private RegistroEnvio registro;

	private Mensagem mensagemAtual;

	private String conteudoMensagem;

	private static final int MODAL_WIDTH = 600;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		carregarComponentes();
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (registro == null) {
			carregarInformacoes();
		}
	}

	/**
	 * Método responsável pela configuração dos componentes da tela.
	 */
	private void carregarComponentes() {
		LinearLayout modalContainer = (LinearLayout) findViewById(R.id.llt_mensagens_wrapper);
		ViewGroup.LayoutParams lp = modalContainer.getLayoutParams();
		// LayoutParams width is in pixels, so the modal is a fixed 600 px regardless of screen
		// density.
		lp.width = MODAL_WIDTH;
		modalContainer.setLayoutParams(lp);
		btnOk.setOnClickListener(this);
		btnFechar.setOnClickListener(this);
		// Impede que a modal seja fechada ao tocar fora dela
		setFinishOnTouchOutside(false);
	}

	/**
	 * Carregar informações da tabela de mensagens.
	 */
	private void carregarInformacoes() {
		// Runs from the first onStart only, so the record, the prefilled text and the list are
		// read from the launching intent once per activity instance.
		registro = (RegistroEnvio) getIntent().getExtras().get("registroEnvioLiberacao");

		mensagemAtual = registro.getMensagem();

		// Prefill only for a stored, non-empty message. Otherwise conteudoMensagem stays null, and
		// incluirMensagem treats any text as a change.
		if ((!mensagemAtual.isNew()) && (!mensagemAtual.isEmpty())) {
			conteudoMensagem = mensagemAtual.getMensagem();
			txtMensagem.setText(conteudoMensagem);
		}

		// Read-only is signalled by the mere presence of the "somenteLeitura" key; its value is
		// ignored.
		if (isSomenteLeitura()) {
			ViewHelper.disable(txtMensagem);
			ViewHelper.hide(btnOk);
		}

		listMensagens.setAdapter(new MensagemAdapter(this, registro.getMensagens()));
	}

	/**
	 * Método de tratamento do evento do botão de voltar do Android.
	 */
	@Override
	public void onBackPressed() {
		done();
	}

	/**
	 * Tratamento comum no evento de clique dos botões.
	 */
	@Override
	public void onClick(View v) {
		// Both buttons close the screen; only OK stores the typed text first.
		if (v.getId() == R.id.btn_mensagens_registro_ok) {
			incluirMensagem();
		}
		done();
	}

	/**
	 * Encerramento dessa tela de mensagens.
	 */
	private void done() {
		// Always RESULT_OK, including for close and back, so the caller always gets the record
		// back. Without OK it holds the message as it was loaded.
		setResult(RESULT_OK, new Intent().putExtra("registroEnvioLiberacao", registro));
		finish();
	}

	/**
	 * @return Identificar se a tela está no modo somente leitura.
	 */
	private boolean isSomenteLeitura() {
		return getIntent().getExtras().containsKey("somenteLeitura");
	}

	/**
	 * Incluir a nova mensagem ou alterar a mensagem existente.
	 */
	private void incluirMensagem() {
		String msg = txtMensagem.getText().toString();

		// Date and text are set before the checks below. The record handed back always carries
		// them, even when nothing is persisted (new message with empty text, or unchanged text).
		mensagemAtual.setData(new Date());
		mensagemAtual.setMensagem(msg);

		// A new message is persisted only when it has text. An existing one is updated only when
		// its text differs from the text loaded into the field.
		if (mensagemAtual.isNew()) {
			if (!StringUtil.isEmpty(msg)) {
				// The parent is rebuilt from the record's mobile code, as an Obra or an Inspecao
				// depending on the record kind.
				if (registro.isObra()) {
					mensagemBC.incluir(new Obra(registro.getCodigoMobile()), mensagemAtual);
				} else {
					mensagemBC.incluir(new Inspecao(registro.getCodigoMobile()), mensagemAtual);
				}
			}
		} else if (!msg.equals(conteudoMensagem)) {
			mensagemBC.alterar(mensagemAtual);
		}

		// Written back so done() returns the edited message inside the record.
		registro.setMensagem(mensagemAtual);
	}
}
