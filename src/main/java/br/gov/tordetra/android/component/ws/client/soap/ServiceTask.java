/*
 * Gives subclasses an AsyncTask whose background step asks ServiceFactory for a service instance
 * of clazz, finds the public method named by method, and calls it with the task's params. The
 * method is looked up with the exact runtime classes of the params, so setClazz and setMethod must
 * be called before execute. Every outcome comes back as a ResponseService.
 */
package br.gov.tordetra.android.component.ws.client.soap;

import android.os.AsyncTask;

import br.gov.tordetra.android.component.ws.client.bean.ResponseService;
import br.gov.tordetra.android.component.ws.client.soap.integration.ServiceFactory;

import java.lang.reflect.Method;

/**
 * Invoca por reflexao o metodo configurado do servico e devolve a resposta; em caso de erro devolve uma
 * ResponseService com a excecao.
 */
public abstract class ServiceTask<Params, Progress, Result, Service> extends AsyncTask<Params, Progress, Result> {

	private String method;
	private Class<?> clazz;

	@Override @SuppressWarnings("unchecked")
	protected Result doInBackground(Params... params) {
		ResponseService resp;
		try {
			Service service = ServiceFactory.getInstance().newService(clazz);
			Class<?> serviceClass = service.getClass();
			Class<?>[] classes = new Class[params.length];
			for (int i = 0; i < classes.length; i++) {
				// Class.getMethod needs exact types, so a method declared with a supertype or
				// primitive parameter isn't found, and a null param throws; both failures end in
				// the catch below.
				classes[i] = params[i].getClass();
			}
			Method serviceMethod = serviceClass.getMethod(getMethod(), classes);
			serviceMethod.setAccessible(true);
			Object result = serviceMethod.invoke(service, params);
			resp = (ResponseService) result;
		} catch (Throwable e) {
			resp = new ResponseService();
			resp.setException(e);
		}
		// The cast is unchecked, so Result is expected to be ResponseService or a supertype of it.
		return (Result) resp;
	}

	protected String getMethod() {
		return method;
	}

	protected void setMethod(String method) {
		this.method = method;
	}

	protected Class<?> getClazz() {
		return clazz;
	}

	protected void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}
}
