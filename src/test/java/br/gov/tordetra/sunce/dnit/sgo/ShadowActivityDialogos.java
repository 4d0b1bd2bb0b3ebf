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
 * Managed dialogs as on a device: {@code showDialog(id, args)} shows what the activity's
 * {@code onCreateDialog(id, args)} builds. Robolectric's ShadowActivity asks only
 * {@code onCreateDialog(id)}, without the args, so a screen that builds its dialog from them shows
 * nothing; here that call gets a stand-in whose show() builds and shows the real dialog once
 * onPrepareDialog handed it the args.
 */
@Implements(Activity.class)
public class ShadowActivityDialogos extends ShadowActivity {

	@RealObject
	private Activity atividade;

	@Implementation
	protected Dialog onCreateDialog(int id) {
		return new DialogoAdiado(atividade, id);
	}

	@Implementation
	protected void onPrepareDialog(int id, Dialog dialogo, Bundle args) {
		if (dialogo instanceof DialogoAdiado) {
			((DialogoAdiado) dialogo).args = args;
		}
	}

	private static class DialogoAdiado extends Dialog {

		private final Activity atividade;
		private final int id;
		private Bundle args;

		DialogoAdiado(Activity atividade, int id) {
			super(atividade);
			this.atividade = atividade;
			this.id = id;
		}

		@Override
		public void show() {
			Dialog dialogo = ReflectionHelpers.callInstanceMethod(atividade, "onCreateDialog", ClassParameter.from(int.class, id),
					ClassParameter.from(Bundle.class, args));
			if (dialogo != null) {
				dialogo.show();
			}
		}
	}
}
