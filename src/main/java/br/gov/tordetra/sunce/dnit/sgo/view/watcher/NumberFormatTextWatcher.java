/*
 * Normalises an EditText on each edit to a plain integer string. afterTextChanged parses the text
 * with Long.valueOf, writes the canonical form back and moves the cursor to the end. Text that
 * does not parse returns early and stays as typed.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.watcher;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

public class NumberFormatTextWatcher extends Activity implements TextWatcher {
	
	private static final String TAG = NumberFormatTextWatcher.class.getSimpleName();
	
	/**
	 * Drives the write-back loop; the loop ends only after setText and setSelection both succeed.
	 */
	protected boolean executa = true;
	
	protected String valor;
	    
    protected EditText text;
    
    public NumberFormatTextWatcher(EditText text) {
        this.text = text;
    }
    
    public static NumberFormatTextWatcher getInstance(EditText text) {
        return new NumberFormatTextWatcher(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is skipped, so clearing it is allowed.
        if (s.length() > 0) {
            executa = true;
            valor = s.toString();
            try {
                valor = formatNumber(valor);
            } catch (NumberFormatException e) {
                // No Runnable is posted here, so the field keeps what the user typed.
                return;
            }
        
            runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					while (executa) {
						try {
							text.setText(valor);
							if(!StringUtil.isEmpty(valor)) {
								text.setSelection(valor.length());
							}
							executa = false;
						} catch (Exception e) {
							Log.e(TAG, e.getMessage(), e);
						}
	                }
				}
			});

        }
    }
    
    private String formatNumber(String valor) {
    	// Throws NumberFormatException for a non-digit character or a value beyond the long range.
    	// afterTextChanged catches it and leaves the field as typed.
    	Long l = Long.valueOf(valor);
    	// The round trip drops leading zeros, so "007" becomes "7".
    	return l.toString();
    }

}
