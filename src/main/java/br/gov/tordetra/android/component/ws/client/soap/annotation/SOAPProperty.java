package br.gov.tordetra.android.component.ws.client.soap.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Campo de um {@link SOAPObject} enviado e lido como elemento filho. Campos sem esta anotacao nao
 * trafegam.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface SOAPProperty {

	/**
	 * Nome do elemento; vazio (padrao) usa o nome do campo.
	 */
	String name() default "";
}
