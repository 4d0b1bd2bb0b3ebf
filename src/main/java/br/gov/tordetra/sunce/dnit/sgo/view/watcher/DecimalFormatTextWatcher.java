/*
 * Reformats an EditText on each edit into a fixed-point decimal, treating every typed digit as
 * part of one number whose last decimais digits are the fraction. afterTextChanged strips
 * separators and rebuilds the value through formatNumberToDecimal. It then writes the result back
 * with the cursor at the end, and the executa flag limits that write to one pass. The static
 * factories pair a fraction-digit count with a pattern that has that many zeros after the point.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.watcher;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalFormatTextWatcher extends Activity implements TextWatcher {
	
	private static final String TAG = DecimalFormatTextWatcher.class.getSimpleName();
	
	/**
	 * Guards the write-back loop in afterTextChanged; set before posting and cleared in finally,
	 * so the loop body runs once.
	 */
	protected boolean executa = true;
	
	protected String valor;
	    
    protected EditText text;
    
    private int decimais;
    
    private String pattern;

    /**
     * decimais must match the number of fraction zeros in pattern, otherwise the split digits and
     * the formatted output disagree.
     */
    public DecimalFormatTextWatcher(EditText text, int decimais, String pattern) {
        this.text = text;
        this.decimais = decimais;
        this.pattern = pattern;
    }
    
    /**
     * Each factory keeps decimais equal to the zeros after the point in its pattern: 2 with ".00",
     * 3 with ".000".
     */
    public static DecimalFormatTextWatcher getInstance62(EditText text) {
        return new DecimalFormatTextWatcher(text, 2, "#####0.00");
    }
    
    public static DecimalFormatTextWatcher getInstance63(EditText text) {
        return new DecimalFormatTextWatcher(text, 3, "#####0.000");
    }
    
    public static DecimalFormatTextWatcher getInstance72(EditText text) {
        return new DecimalFormatTextWatcher(text, 2, "######0.00");
    }
    
    public static DecimalFormatTextWatcher getInstance92(EditText text) {
        return new DecimalFormatTextWatcher(text, 2, "########0.00");
    }
    
    public static DecimalFormatTextWatcher getInstance122(EditText text) {
        return new DecimalFormatTextWatcher(text, 2, "###########0.00");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is not reformatted, so deleting everything leaves it empty rather than
        // writing a zero.
        if (s.length() > 0) {
            executa = true;
            valor = s.toString();
            // With getInstance62, typing so the field reads "1,234" yields "12,34".
            valor = formatNumberToDecimal(valor, decimais, pattern);
        
            // The new text and cursor position are applied inside a Runnable that reads the valor
            // field computed just above.
            runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					while (executa) {
						try {
							text.setText(valor);
							if(!StringUtil.isEmpty(valor)) {
								text.setSelection(valor.length());
							}
						} catch (Exception e) {
							Log.e(TAG, e.getMessage(), e);
						} finally {
							executa = false;
						}
	                }
					
				}
			});

        }
    }
    
    private String formatNumberToDecimal(String valor, int numDigitosDecimal, String pattern) {
    	String parteInteira = null;
    	String parteDecimal = null;
    	
    	// All commas and dots are dropped so only digits remain; "1,234" becomes "1234".
    	String s = valor.replaceAll(",", "").replaceAll("\\.", "");
		// With 2 fraction digits, "1234" splits into "12" and "34".
		if(s.length() > numDigitosDecimal) { // mais digitos que a casa decimal
			parteInteira = s.substring(0, s.length() - numDigitosDecimal);
			parteDecimal = s.substring(s.length() - numDigitosDecimal);
		} else if(s.length() == numDigitosDecimal) {
			parteInteira = "0";
			parteDecimal = s;
		} else if(s.length() < numDigitosDecimal) {
			parteInteira = "0";
			parteDecimal = StringUtil.completarComZerosEsquerda(s, numDigitosDecimal);
		}

		// Built with a dot so Double.valueOf can parse it regardless of locale.
		String num = parteInteira + "." + parteDecimal;
		// pt-BR symbols make the output decimal separator a comma; the patterns have no grouping,
		// so no thousands separator appears.
		DecimalFormat df = new DecimalFormat(pattern, new DecimalFormatSymbols(new Locale("pt", "BR")));
		return df.format(Double.valueOf(num));
    }

}
