package br.gov.tordetra.sunce.dnit.sgo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtil {

	/**
	 * Verdadeiro quando há uma rede ativa e conectada (exige a permissão
	 * android.permission.ACCESS_NETWORK_STATE no manifesto).
	 */
	public static boolean isOnline(final Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

}
