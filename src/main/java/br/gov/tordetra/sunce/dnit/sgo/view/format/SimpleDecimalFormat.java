/*
 * Renders Float and Double values as plain decimal text with no digit grouping. Two-place results
 * come from one cached NumberFormat, and three-place results come from a new instance on each
 * call. A null value becomes an empty string.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.format;

import java.text.NumberFormat;

public class SimpleDecimalFormat {

	private static NumberFormat instance;

	/**
	 * The formatter is created and configured only on the first call, then reused. It follows the
	 * default locale, so 1234.5 comes out as "1234.50" or "1234,50".
	 */
	public static NumberFormat getInstance() {
		if (instance == null) {
			instance = NumberFormat.getInstance();
			instance.setGroupingUsed(false);
			instance.setMinimumFractionDigits(2);
			instance.setMaximumFractionDigits(2);
		}

		return instance;
	}

	public static String format(Float value) {
		return value == null ? "" : getInstance().format(value);
	}

	public static String format03(Float value) {
		String formatado;
		if (value == null) {
			formatado = "";
		} else {
			// A fresh instance is used here so the cached two-digit formatter keeps its settings.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setGroupingUsed(false);
			nf.setMinimumFractionDigits(3);
			nf.setMaximumFractionDigits(3);
			formatado = nf.format(value);
		}
		return formatado;
	}

	public static String format(Double value) {
		return value == null ? "" : getInstance().format(value);
	}

	public static String format03(Double value) {
		String formatado;
		if (value == null) {
			formatado = "";
		} else {
			NumberFormat nf = NumberFormat.getInstance();
			nf.setGroupingUsed(false);
			nf.setMinimumFractionDigits(3);
			nf.setMaximumFractionDigits(3);
			formatado = nf.format(value);
		}
		return formatado;
	}

}
