/*
 * Formats dates as text and parses text back into dates through one shared SimpleDateFormat. Each
 * call sets its own pattern on that formatter before using it. The one-argument overloads fix the
 * pattern to day/month/year, and formatDateTime adds hours, minutes and seconds.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.format;

import android.annotation.SuppressLint;

import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class FormatterUtil {

	// TODO check if we can set a single thread scope of this.
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat dateFormatter = new SimpleDateFormat();

	public static final String DDMMYYYY = "dd/MM/yyyy";
	public static final String DDMMYYYY_HHMMSS = "dd/MM/yyyy HH:mm:ss";
	public static final String YYYYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss";

	public static String formatDate(Date data, String pattern) {
		if (data != null && !StringUtil.isEmpty(pattern)) {

			synchronized (dateFormatter) {
				dateFormatter.applyPattern(pattern);
				return dateFormatter.format(data);
			}
		}

		// A null date or an empty pattern yields null, not an empty string.
		return null; 
	}

	public static String formatDate(Date data) {
		return formatDate(data, DDMMYYYY);
	}

	public static String formatDateTime(Date data) {
		return formatDate(data, DDMMYYYY_HHMMSS);
	}

	public static Date parseDate(String textDate, String pattern) {
		if (!StringUtil.isEmpty(textDate) && !StringUtil.isEmpty(pattern)) {

			synchronized (dateFormatter) {
				dateFormatter.applyPattern(pattern);

				// Text that does not match the pattern is swallowed here, and the method returns
				// null, just as it does for empty input.
				try {
					return dateFormatter.parse(textDate);
				} catch (Exception e) {
					// nothing to do, just return null.
				}
			}
		}

		return null;
	}

	public static Date parseDate(String textDate) {
		return FormatterUtil.parseDate(textDate, DDMMYYYY);
	}

}
