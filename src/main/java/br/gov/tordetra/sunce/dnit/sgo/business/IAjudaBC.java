/*
 * Help controller, obtained through AjudaBCProvider; copyFile takes an Android AssetManager and
 * returns a File.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import android.content.res.AssetManager;

import br.gov.tordetra.sunce.dnit.sgo.injection.provider.AjudaBCProvider;

import com.google.inject.ProvidedBy;

import java.io.File;

@ProvidedBy(AjudaBCProvider.class)
public interface IAjudaBC extends BC {

	File copyFile(AssetManager mngr);

}
