/*
 * Returns the device's Android ID, read from Settings.Secure through the application context from
 * MainApplication, for use as a per-device identifier.
 */
package br.gov.tordetra.sunce.dnit.sgo.security;

import android.content.ContentResolver;
import android.provider.Settings;

import br.gov.tordetra.sunce.dnit.sgo.app.MainApplication;

public class Dispositivo {

    public static String getIdentificacaoUnica() {
	ContentResolver contentResolver = MainApplication.getContext().getContentResolver();
	String androidId = Settings.Secure.getString(contentResolver, "android_id");
	return androidId;
    }
}
