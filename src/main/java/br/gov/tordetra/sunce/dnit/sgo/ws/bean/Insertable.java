/*
 * Contract for beans that supply their data as Android ContentValues.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.bean;

import android.content.ContentValues;

public interface Insertable {
	ContentValues getContentValues();
}
