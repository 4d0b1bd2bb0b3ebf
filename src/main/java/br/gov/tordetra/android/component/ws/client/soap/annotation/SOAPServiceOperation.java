package br.gov.tordetra.android.component.ws.client.soap.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Operacao SOAP chamada por um metodo de uma interface {@link SOAPService}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SOAPServiceOperation {

	/**
	 * Nome da operacao no servico, que pode diferir do nome do metodo.
	 */
	String name();

	/**
	 * Nomes dos elementos dos parametros, na mesma ordem dos parametros do metodo.
	 */
	String[] parameterNames();
}
