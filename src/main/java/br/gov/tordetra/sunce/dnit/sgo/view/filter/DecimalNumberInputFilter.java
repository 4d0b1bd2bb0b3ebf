package br.gov.tordetra.sunce.dnit.sgo.view.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Pattern;

/**
 * Input filter that discards an edit when the resulting text fails the size pattern or falls
 * outside [minValue, maxValue].
 */
public class DecimalNumberInputFilter implements InputFilter {
	/**
	 * Shared instances. The array getters suit setFilters, which takes an array.
	 */
	private static final DecimalNumberInputFilter instance62 = new DecimalNumberInputFilter(6, 2);
	private static final DecimalNumberInputFilter[] instances62 = new DecimalNumberInputFilter[] {
		instance62
	};
	private static final DecimalNumberInputFilter instance72 = new DecimalNumberInputFilter(7, 2);
	private static final DecimalNumberInputFilter[] instances72 = new DecimalNumberInputFilter[] {
		instance72
	};
	/**
	 * Signed variant. The range covers all finite doubles, and a negative minValue selects the
	 * pattern that allows a minus sign.
	 */
	private static final DecimalNumberInputFilter instance72Signed = new DecimalNumberInputFilter(7, 2, -Double.MAX_VALUE, Double.MAX_VALUE);
	private static final DecimalNumberInputFilter[] instances72Signed = new DecimalNumberInputFilter[] {
		instance72Signed
	};
	
	private double minValue;
	private double maxValue;
	private final Pattern pattern;

    public static DecimalNumberInputFilter getInstance62() {
    	return instance62;
    }
    public static DecimalNumberInputFilter[] getInstances62() {
		return instances62;
	}

	public static DecimalNumberInputFilter getInstance72() {
		return instance72;
	}
	public static DecimalNumberInputFilter[] getInstances72() {
		return instances72;
	}

	public static DecimalNumberInputFilter getInstance72Signed() {
		return instance72Signed;
	}
	public static DecimalNumberInputFilter[] getInstances72Signed() {
		return instances72Signed;
	}

    /**
     * Create a DecimalNumberInputFilter with the given maximum number of characters in total
     * (decimal separator included) and of digits after the decimal separator.
     * Only non-negative values are supported.
     * @param totalCaracteres the number of characters in total
     * @param numDigitosDepoisVirgula the number of digits after the decimal separator
     */
    public DecimalNumberInputFilter(int totalCaracteres, int numDigitosDepoisVirgula) {
        this(totalCaracteres, numDigitosDepoisVirgula, 0d, Double.MAX_VALUE);
    }

    /**
     * Create a DecimalNumberInputFilter with the given maximum number of characters in total
     * (decimal separator included) and of digits after the decimal separator.
     * @param totalCaracteres the number of characters in total
     * @param numDigitosDepoisVirgula the number of digits after the decimal separator
     * @param minValue the minimum value acceptable
     * @param maxValue the maximum value acceptable
     */
    public DecimalNumberInputFilter(int totalCaracteres, int numDigitosDepoisVirgula, double minValue, double maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        // One character is kept for the separator, e.g. (6, 2) allows 3 digits before it, as in
        // "123,45".
        final int numDigitosAntesVirgula = totalCaracteres - (numDigitosDepoisVirgula + 1);
        String regex;
        if (this.minValue < 0) {
            // Accepts a lone "-", so a negative number can be started. It also accepts an optional
            // minus, digits, and a comma or dot with up to the allowed decimals. A trailing
            // separator such as "12," passes.
            regex = "^-|([-]?\\d{1," + numDigitosAntesVirgula + "})([\\,\\.](\\d{1," + numDigitosDepoisVirgula + "})?)?";
        } else {
            regex = "^\\d{1," + numDigitosAntesVirgula + "}([\\,\\.](\\d{1," + numDigitosDepoisVirgula + "})?)?";
        }
        pattern = Pattern.compile(regex, 0);
    }

    @Override
    public CharSequence filter(CharSequence source,
                               int start, int end,
                               Spanned dest,
                               int dstart, int dend) {

        // Only insertions and replacements are checked. Deletions have an empty source and always
        // pass.
        if(end > start) {
            String destTxt = dest.toString();
            StringBuffer resulting = new StringBuffer();
            // Builds the text as it would be after the edit: the part before dstart, then the new
            // characters, then the part after dend.
            resulting.append(destTxt.substring(0, dstart));
            resulting.append(source.subSequence(start, end));
            resulting.append(destTxt.substring(dend));

            String resultingTxt = resulting.toString();
            boolean isValid = pattern.matcher(resultingTxt).matches();
            if (!isValid) {
                // Returning "" keeps none of the new characters.
                return "";
            }

            NumberFormat nf = DecimalFormat.getInstance();
            Double valor = null;
            try {
                // Both separators become a comma before parsing with the default-locale
                // NumberFormat.
                resultingTxt = resultingTxt.replace(".", ",");
                Number num = nf.parse(resultingTxt);
                valor = num.doubleValue();
            } catch (ParseException e) {
                // A lone "-" does not parse. Signed filters keep it so the user can go on typing
                // digits.
                if (this.minValue < 0) {
                    return "-";
                }
            }

            if (valor != null && valor >= this.minValue && valor <= this.maxValue) {
                // null keeps the input as typed.
                return null;
            } else {
                return "";
            }
        }

        return null;
    }


}
