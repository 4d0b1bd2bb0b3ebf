package br.gov.tordetra.sunce.dnit.sgo;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Managed dialogs as Android runs them: Robolectric's ShadowActivity builds a dialog shown with
 * showDialog(id, args) through onCreateDialog(id), so an activity that builds it in
 * onCreateDialog(id, args) shows nothing. Use with {@code @Config(shadows = DialogosGerenciados.class)}.
 */
@Implements(Activity.class)
public class DialogosGerenciados extends ShadowActivity {

	@RealObject
	private Activity atividade;

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		return reflector(Real.class, atividade).showDialog(id, args);
	}

	@Implementation
	@Override
	protected void dismissDialog(int id) {
		reflector(Real.class, atividade).dismissDialog(id);
	}

	@Implementation
	@Override
	protected void removeDialog(int id) {
		reflector(Real.class, atividade).removeDialog(id);
	}

	@ForType(Activity.class)
	interface Real {
		@Direct
		boolean showDialog(int id, Bundle args);

		@Direct
		void dismissDialog(int id);

		@Direct
		void removeDialog(int id);
	}
}
