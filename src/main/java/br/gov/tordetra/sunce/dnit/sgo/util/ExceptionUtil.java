package br.gov.tordetra.sunce.dnit.sgo.util;

import android.util.Log;

public class ExceptionUtil {

	/**
	 * Texto da pilha de chamadas da exceção, incluindo as causas. Uma exceção nula (por exemplo a
	 * causa ausente de uma SGOException) gera texto vazio.
	 */
	public static String getStackTraceString(final Throwable throwable) {
		return Log.getStackTraceString(throwable);
	}

}
