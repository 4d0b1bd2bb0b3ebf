package br.gov.tordetra.sunce.dnit.sgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.time.Duration;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.SGOMobile;

/**
 * Does the host's part for the app under Robolectric, as Android would: starts the activity of the
 * manifest's MAIN/LAUNCHER intent, starts each activity the app asks for, hands results back to the
 * caller when one finishes, and waits for the app's background work. Intents that no activity of the
 * app answers (PDF viewer, installer) are kept in {@link #externos}.
 */
public class AppHost {

	private final List<ActivityController<? extends Activity>> pilha = new ArrayList<ActivityController<? extends Activity>>();
	private final List<IntentForResult> chamadas = new ArrayList<IntentForResult>();
	/** Per screen: whether opening it stopped the one below (false for a dialog over it). */
	private final List<Boolean> parouAnterior = new ArrayList<Boolean>();
	public final List<Intent> externos = new ArrayList<Intent>();

	/** Launches the app with its service url pointed at the stand-in server on this port. */
	public static AppHost iniciar(int portaServidor) {
		AppHost host = iniciar();
		try {
			SGOMobile.SERVICE_URL = new URL("http", "localhost", portaServidor, "/sgo/");
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
		return host;
	}

	public static AppHost iniciar() {
		// a new process: none of the static state of the last one's session and connection
		Seguranca.getInstance().setUsuario(null);
		Transacao.closeDataBase();
		// the ANDROID_ID a device has and Robolectric leaves unset
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		AppHost host = new AppHost();
		host.abrir(launcher, null);
		return host;
	}

	@SuppressWarnings("unchecked")
	private void abrir(Intent intent, IntentForResult chamada) {
		try {
			Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> anterior = pilha.isEmpty() ? null : pilha.get(pilha.size() - 1);
			if (anterior != null) {
				anterior.pause();
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(classe, copia(intent));
			pilha.add(controller);
			chamadas.add(chamada);
			controller.setup();
			// a floating or translucent screen (a dialog) leaves the one below visible: only paused
			TypedArray tema = controller.get().getTheme().obtainStyledAttributes(
					new int[] { android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent });
			boolean sobreposta = tema.getBoolean(0, false) || tema.getBoolean(1, false);
			tema.recycle();
			parouAnterior.add(anterior != null && !sobreposta);
			if (anterior != null && !sobreposta) {
				anterior.stop();
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public Activity atual() {
		return pilha.get(pilha.size() - 1).get();
	}

	/** Runs the main looper and the background tasks until the app is quiet. */
	public AppHost aguardar() {
		long limite = System.currentTimeMillis() + 60000;
		int quietas = 0;
		while (quietas < 3 && System.currentTimeMillis() < limite) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean mudou = seguirAtividades();
			ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
			boolean ocupado = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
			quietas = (mudou || ocupado || !shadowOf(Looper.getMainLooper()).isIdle()) ? 0 : quietas + 1;
			if (quietas < 3) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				// the device's clock runs on meanwhile: work posted for later comes due
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			}
		}
		return this;
	}

	/**
	 * Starts the activities the app has asked for and hands back the results of those that finished,
	 * without running the main looper or waiting for background work (to act while it is still going).
	 */
	public AppHost seguir() {
		while (seguirAtividades()) {
			// until nothing changes
		}
		return this;
	}

	private boolean seguirAtividades() {
		boolean mudou = false;
		Activity topo = atual();
		Intent iniciada = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (iniciada != null) {
			IntentForResult proxima = shadowOf(topo).peekNextStartedActivityForResult();
			if (proxima != null && proxima.intent == iniciada) {
				shadowOf(topo).getNextStartedActivityForResult();
			} else {
				proxima = new IntentForResult(iniciada, -1, null);
			}
			if (iniciada.getComponent() == null) {
				externos.add(iniciada);
			} else if (!voltarAte(iniciada)) {
				abrir(iniciada, proxima);
			}
			mudou = true;
		}
		topo = atual();
		if (pilha.size() > 1 && topo.isFinishing()) {
			IntentForResult chamada = chamadas.remove(chamadas.size() - 1);
			ActivityController<? extends Activity> controller = pilha.remove(pilha.size() - 1);
			controller.pause();
			ActivityController<? extends Activity> anterior = pilha.get(pilha.size() - 1);
			if (parouAnterior.remove(parouAnterior.size() - 1)) {
				anterior.restart();
			}
			if (chamada.requestCode >= 0) {
				shadowOf(anterior.get()).receiveResult(chamada.intent, shadowOf(topo).getResultCode(), copia(shadowOf(topo).getResultIntent()));
			}
			anterior.resume();
			controller.stop().destroy();
			mudou = true;
		}
		return mudou;
	}

	/** An intent crosses between activities parcelled, so its extras arrive as copies. */
	private static Intent copia(Intent intent) {
		if (intent == null) {
			return null;
		}
		Parcel parcela = Parcel.obtain();
		try {
			intent.writeToParcel(parcela, 0);
			parcela.setDataPosition(0);
			return Intent.CREATOR.createFromParcel(parcela);
		} finally {
			parcela.recycle();
		}
	}

	/** FLAG_ACTIVITY_CLEAR_TOP: closes the activities above the one of the intent's class, if it is open. */
	private boolean voltarAte(Intent intent) {
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
			return false;
		}
		for (int i = pilha.size() - 1; i >= 0; i--) {
			if (pilha.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
				boolean parada = false;
				while (pilha.size() > i + 1) {
					chamadas.remove(chamadas.size() - 1);
					parada = parouAnterior.remove(parouAnterior.size() - 1);
					pilha.remove(pilha.size() - 1).pause().stop().destroy();
				}
				if (parada) {
					pilha.get(i).restart();
				}
				pilha.get(i).newIntent(copia(intent)).resume();
				return true;
			}
		}
		return false;
	}

	/** Closes the activity on top, as finishing it does. */
	public AppHost fechar() {
		atual().finish();
		return aguardar();
	}

	/**
	 * Turns the device: the activity on top, and those a dialog on top leaves visible, are made again
	 * from their saved state, as the system does.
	 */
	public AppHost girar() {
		for (int i = pilha.size() - 1; i >= 0; i--) {
			pilha.get(i).recreate();
			if (i == 0 || parouAnterior.get(i)) {
				break;
			}
		}
		return aguardar();
	}

	/** Presses back on the activity on top, as the system's back key does. */
	public AppHost voltar() {
		atual().onBackPressed();
		return aguardar();
	}

	public static Dialog dialogo() {
		Dialog dialogo = ShadowDialog.getLatestDialog();
		return dialogo != null && dialogo.isShowing() ? dialogo : null;
	}

	/** The texts shown in a view tree, in order, one per line. */
	public static String textos(View raiz) {
		StringBuilder textos = new StringBuilder();
		juntarTextos(raiz, textos);
		return textos.toString();
	}

	private static void juntarTextos(View view, StringBuilder textos) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			textos.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup grupo = (ViewGroup) view;
			for (int i = 0; i < grupo.getChildCount(); i++) {
				juntarTextos(grupo.getChildAt(i), textos);
			}
		}
	}
}
