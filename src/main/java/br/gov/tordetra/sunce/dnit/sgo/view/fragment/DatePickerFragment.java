/*
 * Lets the user pick a date for a TextView. The dialog opens on the date already in the text, or
 * on today if the text is empty, and writes the chosen date back as day/month/year. A separate
 * clear control empties the text and is hidden while the text is empty. The views come only
 * through the two-argument constructor, which also attaches the listeners. An instance the system
 * rebuilds with the empty constructor has no views, so onCreate closes it.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ViewHelper;
import br.gov.tordetra.sunce.dnit.sgo.view.format.FormatterUtil;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements OnDateSetListener {

	private TextView dateText;
	private TextView btnLimpar;

	public DatePickerFragment() {
	}

	/**
	 * Both views must be non-null, because the listeners are attached to them right away.
	 */
	public DatePickerFragment(TextView dateText, TextView btnLimpar) {
		this.dateText = dateText;
		this.btnLimpar = btnLimpar;
		this.loadListners();
	}

	private DatePickerDialog loadDateDialog(int year, int month, int day) {
		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
		datePickerDialog.setTitle(getActivity().getString(R.string.btn_date_escolher_data));
		// The dialog handles clicks on both of its own buttons. Only the positive one reports the
		// picked date, through onDateSet on this fragment.
		datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(R.string.btn_date_escolher), datePickerDialog);
		datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(R.string.btn_date_cancelar), datePickerDialog);
		return datePickerDialog;
	}

	private void loadListners() {
		btnLimpar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dateText.getText() != null || !StringUtil.isEmpty(dateText.getText().toString())) {
					dateText.setText("");
				}

			}
		});

		// Hides the clear control whenever the text becomes empty, including when the control
		// itself clears it, and shows it again once a date is written.
		dateText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				if (StringUtil.isEmpty(text.toString())) {
					ViewHelper.hide(btnLimpar);
				} else {
					ViewHelper.show(btnLimpar);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated by the system (a rotation) without the fields of the screen it wrote to: closed
		if (dateText == null) {
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		String value = String.valueOf(dateText.getText());
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(new Date());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// the text holds the date as dd/MM/yyyy
		if (!StringUtil.isEmpty(value)) {
			// Expects the text as dd/MM/yyyy, so index 0 is the day, 1 the month and 2 the year.
			// The month drops by one because Calendar months start at 0, so "03" becomes 2.
			String[] values = value.split("/");
			year = Integer.valueOf(values[2]);
			month = Integer.valueOf(values[1]) - 1;
			day = Integer.valueOf(values[0]);
		}

		setStyle(STYLE_NO_TITLE, getTheme());
		return loadDateDialog(year, month, day);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// Starts from the current instant, so the time of day stays at now. Only day, month and
		// year are replaced, with the picker's month already 0-based as Calendar expects.
		// formatDate then keeps just dd/MM/yyyy.
		Calendar selectedDate = Calendar.getInstance();
		selectedDate.set(Calendar.DAY_OF_MONTH, day);
		selectedDate.set(Calendar.MONTH, month);
		selectedDate.set(Calendar.YEAR, year);

		dateText.setText(FormatterUtil.formatDate(selectedDate.getTime()));
	}
}
