/*
 * Creates a controller from the subclass's type argument, injects its dependencies using the
 * Context, and returns it wrapped in a proxy whose calls go through SGOInvocationHandler.
 */
package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import android.content.Context;
import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.business.BC;
import br.gov.tordetra.sunce.dnit.sgo.business.SGOInvocationHandler;
import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.InjectUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.ReflexaoUtil;

import com.google.inject.Inject;
import com.google.inject.Provider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * dos controllers da aplicaçao
 * 
 * @param <T>
 *            Tipo dos controllers da aplicação
 */
public abstract class BusinessControllerProvider<T extends BC> implements Provider<T> {

	@Inject
	private Context context;

	@SuppressWarnings("unchecked")
	@Override
	public T get() {
		T t;

		try {
			Class<T> clazz = (Class<T>) ReflexaoUtil.obterTipoGenerico(this.getClass());

			t = ReflexaoUtil.instanciar(clazz);

			// Injection runs on the bare object before wrapping, since the proxy exposes only
			// interface methods.
			InjectUtil.doInjection(t, context);
			
			// The proxy implements only the first declared interface, and a class with no
			// interfaces throws here, so null is returned.
			Class<?> iBC = clazz.getInterfaces()[0];
			
			InvocationHandler proxy = new SGOInvocationHandler(t);
			
			t = (T) Proxy.newProxyInstance(iBC.getClassLoader(),
		            new Class[] { iBC }, proxy);
		} catch (Exception e) {
			// Any failure is logged and null is returned instead of the exception being
			// propagated.
			t =null;
			Log.e("", ExceptionUtil.getStackTraceString(e));
		}

		return t;
	}

}
