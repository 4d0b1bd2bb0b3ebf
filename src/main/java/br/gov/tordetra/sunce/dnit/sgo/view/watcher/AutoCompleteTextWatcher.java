package br.gov.tordetra.sunce.dnit.sgo.view.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import br.gov.tordetra.sunce.dnit.sgo.view.adapter.AutoCompleteAdapter;

/**
 * Mantém a escolha do {@link AutoCompleteAdapter} coerente com o texto do campo: quando o texto
 * deixa de ser o do item escolhido (o usuário editou ou apagou o campo), a escolha é descartada,
 * para que não se salve um item que não está mais na tela.
 * 
 * O texto colocado pelo próprio campo ao escolher uma sugestão, ou pela tela com o toString do
 * item após setSelectedItem, é igual ao do item e mantém a escolha.
 */
public class AutoCompleteTextWatcher implements TextWatcher {

	private final AutoCompleteAdapter<?> adapter;

	public AutoCompleteTextWatcher(AutoCompleteAdapter<?> adapter) {
		this.adapter = adapter;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	@Override
	public void afterTextChanged(Editable s) {
		Object selecionado = adapter.getSelectedItem();

		if (selecionado != null) {
			CharSequence textoSelecionado = adapter.getFilter().convertResultToString(selecionado);

			if (!s.toString().equals(String.valueOf(textoSelecionado))) {
				adapter.setSelectedItem(null);
			}
		}
	}

}
