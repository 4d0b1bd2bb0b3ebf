package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.annotation.Transactional;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Para cada chamada de metodo, esse invocationHandler verifica se vai abrir uma conexao com o banco novo e uma transacao,
 * conforme as anotacoes das bc's, e depois fecha o que abriu .
 *
 */
public class SGOInvocationHandler implements InvocationHandler {

	private Object target;	
	
	public SGOInvocationHandler(Object target) {
		this.target = target;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		boolean isDatabaseOwner = false;
		boolean isTransactional = false;

		if(Transacao.getDatabase()==null){
			Transacao.openDatabase();
			isDatabaseOwner = true;
			isTransactional = isTransactional(method);
		}
		
		
		Object result;
		try{
			if(isTransactional){
				Transacao.begin();
			}
				
			try{
				result = method.invoke(target, args);
			} catch(InvocationTargetException e){
				throw e.getCause();
			}
			
			// Reached only when the call returns normally. A thrown exception skips the commit,
			// but end and close still run in finally.
			if(isTransactional){
				Transacao.commit();
			}
		} finally{
			if(isTransactional){
				Transacao.end();				
			}
			if(isDatabaseOwner){
				Transacao.closeDataBase();		
			}
		}	
		
		return result;
	}

	
	/**
	 * verifica no metodo do target se eh transacional, ou seja, se o metodo tem @Transactional
	 */
	private boolean isTransactional(Method method){
		// Matches by name only, among public methods, so overloads take the annotation of the
		// first one found.
		Method[] methodsTarget = target.getClass().getMethods();	
		for(Method metodo: methodsTarget){
			if(metodo.getName().equals(method.getName())){
				return metodo.isAnnotationPresent(Transactional.class);			
			}
		}				
		return false;
	}

	
}
