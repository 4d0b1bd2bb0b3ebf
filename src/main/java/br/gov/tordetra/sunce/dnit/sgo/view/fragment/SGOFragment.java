/*
 * Base for the form fragments of a screen hosted by a BaseCadastroActivity. onStart calls the
 * subclass hooks to build views and load data, and onStop saves the data back unless the screen is
 * read-only. In read-only and web-consultation modes, the views returned by
 * setupViewsSomenteLeitura are replaced by bold TextViews showing their value. That value is read
 * from the widget's state or from a string tag.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;
import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.Item;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.BaseCadastroActivity;

import roboguice.fragment.RoboFragment;

public abstract class SGOFragment extends RoboFragment {

	protected abstract void carregarComponentes();

	protected abstract void carregarInformacoes();

	protected abstract void carregarInformacoesNaoPersistidas();

	public abstract void salvarInformacoes();

	protected abstract View[] setupViewsSomenteLeitura();

	@Override
	public void onStart() {
		super.onStart();

		// EmptyFragment has nothing to load, so it is skipped here.
		if (!(this instanceof EmptyFragment)) {

			// Web consultation calls only carregarInformacoesNaoPersistidas. That hook must build
			// its components itself and put each listed view's text under R.string.id_tag before
			// the swap.
			if (isConsultaFromWeb()) {
				this.carregarInformacoesNaoPersistidas();

				View[] views = setupViewsSomenteLeitura();

				if (views != null && views.length > 0) {
					for (View view : views) {
						changeToReadOnlyFromTag(view);
					}
				}

			} else {

				this.carregarComponentes();
				this.carregarInformacoes();

				// Swaps happen after loading, so the replacement text shows the loaded values.
				if (isSomenteLeitura()) {
					View[] views = setupViewsSomenteLeitura();

					if (views != null && views.length > 0) {
						for (View view : views) {
							changeToReadOnly(view);
						}
					}
				}
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		if (!isSomenteLeitura()) {
			salvarInformacoes();
		}
	}

	/**
	 * Both mode checks cast the host activity, so the fragment must be attached to a
	 * BaseCadastroActivity.
	 */
	protected final boolean isSomenteLeitura() {
		return ((BaseCadastroActivity) getActivity()).isSomenteLeitura();
	}

	protected final boolean isConsultaFromWeb() {
		return ((BaseCadastroActivity) getActivity()).isConsultaFromWeb();
	}

	/**
	 * Order of the type tests matters. CheckBox is a TextView, so it is tested first to show "Sim"
	 * or "Não" rather than its label. Views of any type not listed are left as they are.
	 */
	private void changeToReadOnly(View view) {
		if (view != null) {

			String text = "";
			boolean fixLabelPosition = Boolean.TRUE;

			if (view instanceof RadioGroup) {
				RadioGroup radioGroup = ((RadioGroup) view);
				// A group with no checked button is left interactive and not replaced.
				if (radioGroup.getCheckedRadioButtonId() == -1) {
					return;
				}

				Object radioTag = radioGroup.getTag();

				// A String tag on the group takes precedence over the checked button's label.
				if (radioTag != null && radioTag instanceof String) {
					text = (String) radioTag;
				} else {
					text = ((RadioButton) getActivity().findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString();
				}
			} else if (view instanceof CheckBox) {

				CheckBox checkbox = (CheckBox) view;

				if (checkbox.isChecked()) {
					text = "Sim";
				} else {
					text = "Não";
				}

			} else if (view instanceof TextView) {

				text = (((TextView) view).getText()).toString();

			} else if (view instanceof Spinner) {
				Object selectedItem = ((Spinner) view).getSelectedItem();

				if (selectedItem != null) {

					if (selectedItem instanceof Item) {
						text = ((Item) selectedItem).getLabel();
					} else if (selectedItem instanceof AbstractTipoSimples) {
						text = ((AbstractTipoSimples) selectedItem).getCodigoDescricao();
					} else {
						text = selectedItem.toString();
					}
				}
			} else if (view instanceof ListView) {
				// A list is shown through its tag text rather than its items. It is the only case
				// that passes false to replaceView.
				text = view.getTag(R.string.id_tag).toString();
				fixLabelPosition = Boolean.FALSE;
			} else {
				return;
			}

			ViewHelper.replaceView(view, buildTextView(text), fixLabelPosition);
		}
	}

	private void changeToReadOnlyFromTag(View view) {
		if (view != null) {
			String text = (String) view.getTag(R.string.id_tag);
			boolean fixLabelPosition = Boolean.TRUE;

			ViewHelper.replaceView(view, buildTextView(text), fixLabelPosition);
		}
	}

	private View buildTextView(String text) {
		TextView textView = new TextView(getActivity());
		int marginSize = ViewHelper.dpToPx(10.0f);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(marginSize, marginSize, marginSize, marginSize);
		// Null or empty text shows the R.string.vazio string instead.
		textView.setText(StringUtil.isEmpty(text) ? getString(R.string.vazio) : text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		textView.setTypeface(null, Typeface.BOLD);
		textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		textView.setLayoutParams(layoutParams);
		return textView;
	}
}
