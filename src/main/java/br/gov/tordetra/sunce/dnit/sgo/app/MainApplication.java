package br.gov.tordetra.sunce.dnit.sgo.app;

import android.app.Application;
import android.content.Context;

/**
 * Aplicação do SGO Mobile. Guarda o contexto da aplicação para as classes que não recebem um
 * {@link Context} (utilitários, validadores, tarefas e serviços).
 * 
 * Deve ser declarada como android:name da aplicação no AndroidManifest.xml, pois
 * {@link #getContext()} só é preenchido em {@link #onCreate()}.
 */
public class MainApplication extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// Definido antes de qualquer Activity: ThemeUtils e BaseValidator leem o contexto em
		// inicializadores estáticos e de campo.
		context = getApplicationContext();
	}

	/**
	 * Retorna o contexto da aplicação.
	 * 
	 * @return o contexto da aplicação, ou null antes de {@link #onCreate()}.
	 */
	public static Context getContext() {
		return context;
	}

}
