package br.gov.tordetra.sunce.dnit.sgo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Android's showDialog(id, args) asks onCreateDialog(id, args) for the dialog (whose default asks
 * onCreateDialog(id)); Robolectric's ShadowActivity asks onCreateDialog(id) only, so the validation
 * dialog of BaseCadastroActivity, built in onCreateDialog(id, args), never showed. Registered for
 * every test in robolectric.properties; otherwise as ShadowActivity does (one dialog per id, kept
 * until removeDialog).
 */
@Implements(Activity.class)
public class ShadowActivityDialogo extends ShadowActivity {

	@RealObject
	private Activity atividade;

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		Map<Integer, Dialog> dialogos = ReflectionHelpers.getField(this, "dialogForId");
		ReflectionHelpers.setField(ShadowActivity.class, this, "lastShownDialogId", id);
		Dialog dialogo = dialogos.get(id);
		if (dialogo == null) {
			dialogo = ReflectionHelpers.callInstanceMethod(Activity.class, atividade, "onCreateDialog",
					ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
			if (dialogo == null) {
				return false;
			}
			dialogos.put(id, dialogo);
		}
		ReflectionHelpers.callInstanceMethod(Activity.class, atividade, "onPrepareDialog", ClassParameter.from(int.class, id),
				ClassParameter.from(Dialog.class, dialogo), ClassParameter.from(Bundle.class, args));
		dialogo.show();
		return true;
	}
}
