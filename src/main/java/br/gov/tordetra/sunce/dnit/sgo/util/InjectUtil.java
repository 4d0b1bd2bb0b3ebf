/*
 * Injects RoboGuice-managed members into any object, using the injector bound to the given context
 * and skipping view injection.
 */
package br.gov.tordetra.sunce.dnit.sgo.util;

import android.content.Context;

import roboguice.RoboGuice;
import roboguice.inject.RoboInjector;

public class InjectUtil {

	@SuppressWarnings("deprecation")
	public static void doInjection(Object object, Context context) {
		RoboInjector injector = RoboGuice.getInjector(context);
		injector.injectMembersWithoutViews(object);
	}
}
