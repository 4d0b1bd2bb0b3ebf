package br.gov.tordetra.sunce.dnit.sgo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Android's showDialog(id, args) asks onCreateDialog(id, args) for the dialog; Robolectric's
 * ShadowActivity asks onCreateDialog(id), which the app does not override (the validation dialog of
 * BaseCadastroActivity). Use with {@code @Config(shadows = ShadowActivityDialogo.class)}.
 */
@Implements(Activity.class)
public class ShadowActivityDialogo extends ShadowActivity {

	@RealObject
	private Activity atividade;

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		Dialog dialogo = ReflectionHelpers.callInstanceMethod(Activity.class, atividade, "onCreateDialog",
				ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
		if (dialogo == null) {
			return false;
		}
		dialogo.show();
		return true;
	}
}
