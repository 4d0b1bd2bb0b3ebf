/*
 * Reads values from Spinner selections, TextViews and plain strings, returning null, or 0 for the
 * primitive variants, instead of throwing when input is empty or unparsable. Parse failures are
 * logged. The decimal readers accept a comma or a dot as the separator and return null for
 * negative numbers. Only parseDouble(String) reports a failure by throwing, as SGOException.
 */
package br.gov.tordetra.sunce.dnit.sgo.util;

import android.util.Log;
import android.widget.Spinner;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.exception.SGOException;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Locale;

import roboguice.util.Ln;

public class ParsingUtil {

	public static String recuperarString(final Spinner spinner, final Class<?> tipoObj, final String campoStr) {
		Object obj = null;
		try {
			obj = spinner.getSelectedItem();
			if (obj != null) {
				// A selected item of another type is not treated as an error; the method just
				// returns null.
				if (tipoObj.isInstance(obj)) {
					final Field campo = tipoObj.getDeclaredField(campoStr);
					campo.setAccessible(true);
					// The field is looked up as declared on tipoObj itself. A null field value
					// makes toString throw, which is caught and gives null.
					final String res = campo.get(obj).toString().trim();
					campo.setAccessible(false);
					return res;
				}
			}
		} catch (final Exception ex) {
			Log.e("Erro de parsing", "recuperarString(" + spinner + ", " + tipoObj.getClass() + ", " + campoStr + ") com o valor " + obj + ".", ex);
		}
		return null;
	}

	public static String recuperarString(final TextView campoTexto) {
		try {
			return campoTexto.getText().toString().trim();
		} catch (final Exception ex) {
			Log.e("Erro de parsing", "recuperarString(" + campoTexto + ") com o valor " + campoTexto.getText() + ".", ex);
		}
		return null;
	}

	public static int recuperarInt(final Spinner spinner, final Class<?> tipoObj, final String campoInt) {
		Object obj = null;
		try {
			obj = spinner.getSelectedItem();
			if (obj != null) {
				if (tipoObj.isInstance(obj)) {
					// getField finds only public fields, unlike the String variant's
					// getDeclaredField. Any failure returns 0.
					return tipoObj.getField(campoInt).getInt(obj);
				}
			}
		} catch (final Exception ex) {
			Log.e("Erro de parsing", "recuperarInt(" + spinner + ", " + tipoObj.getClass() + ", " + campoInt + ") com o valor " + obj + ".", ex);
		}
		return 0;
	}

	public static Integer recuperarInteger(final TextView campoTexto) {
		final CharSequence valor = campoTexto.getText();
		// Blank or whitespace-only text returns null without logging.
		if (valor != null && valor.toString().trim().length() != 0) {
			try {
				return Integer.parseInt(valor.toString().trim());
			} catch (final Exception ex) {
				Log.e("Erro de parsing", "recuperarInteger(" + campoTexto + ") com o valor " + campoTexto.getText() + ".", ex);
			}
		}
		return null;
	}
	
	public static Integer recuperarInteger(final String valor) {
		if (valor != null && valor.toString().trim().length() != 0) {
			try {
				int result = Integer.parseInt(valor.trim());
				// Negative values are rejected: "-3" returns null, and recuperarInt(String) then
				// gives 0.
				return result >= 0 ? result : null;
			} catch (final Exception ex) {
				Log.e("Erro de parsing", "recuperarInteger(" + valor + ") com o valor " + valor + ".", ex);
			}
		}
		return null;
	}


	public static Float recuperarFloat(final TextView campoTexto) {
		final CharSequence valor = campoTexto.getText();
		if (valor != null && valor.toString().trim().length() != 0) {
			try {
				// The comma is swapped for a dot so that "2,5" parses as 2.5 under the English
				// format. NumberFormat.parse reads only a leading number, so "2.5x" also gives
				// 2.5.
				String num = (valor.toString().trim().replace(',', '.'));
				float n = DecimalFormat.getInstance(Locale.ENGLISH).parse(num).floatValue();
				return n >= 0.0f ? n : null;
			} catch (final Exception ex) {
				Log.e("Erro de parsing", "recuperarFloat(" + campoTexto + ") com o valor " + campoTexto.getText() + ".", ex);
			}
		}
		return null;
	}
	
	public static Float recuperarFloat(final String valor) {
		if (valor != null && valor.toString().trim().length() != 0) {
			try {
				String num = (valor.toString().trim().replace(',', '.'));
				float n = DecimalFormat.getInstance(Locale.ENGLISH).parse(num).floatValue();
				return n >= 0.0f ? n : null;
			} catch (final Exception ex) {
				Log.e("Erro de parsing", "recuperarFloat(" + valor + ") com o valor " + valor + ".", ex);
			}
		}
		return null;
	}

	public static Double recuperarDouble(final TextView campoTexto) {
		final CharSequence valor = campoTexto.getText();
		if (valor != null && valor.toString().trim().length() != 0) {
			try {
				String num = (valor.toString().trim().replace(',', '.'));
				double n = DecimalFormat.getInstance(Locale.ENGLISH).parse(num).doubleValue();
				return n >= 0.0d ? n : null;
			} catch (final Exception ex) {
				Log.e("Erro de parsing", "recuperarFloat(" + campoTexto + ") com o valor " + campoTexto.getText() + ".", ex);
			}
		}
		return null;
	}

	public static float recuperarFloatPrimitivo(final TextView campoTexto) {
		final Float numero = recuperarFloat(campoTexto);
		// A null result (empty, invalid or negative input) becomes 0.
		return numero != null ? numero.floatValue() : 0;
	}

	public static int recuperarInt(final TextView campoTexto) {
		final Integer numero = recuperarInteger(campoTexto);
		return numero != null ? numero : 0;
	}
	
	public static int recuperarInt(final String valor) {
		final Integer numero = recuperarInteger(valor);
		return numero != null ? numero : 0;
	}

	public static CharSequence recuperarStrInteger(final Integer numeroInteiro) {
		return numeroInteiro != null ? numeroInteiro.toString() : null;
	}

	public static Double parseDouble(final String str) throws SGOException {
		Double retorno = null;
		// Null or "" returns null. Any text Double.valueOf rejects, including whitespace-only
		// text, throws SGOException.
		if (str != null && !"".equals(str)) {
			try {
				retorno = Double.valueOf(str);
			} catch (final Exception e) {
				Ln.e("Erro de Parsing", e);
				throw new SGOException(e);
			}
		}
		return retorno;
	}

	public static Double parseDouble(final Float valor) {
		Double retorno = null;
		if (valor != null) {
			try {
				retorno = Double.valueOf(valor);
			} catch (final Exception e) {
				Ln.e("Erro de Parsing", e);
			}
		}
		return retorno;
	}

}
