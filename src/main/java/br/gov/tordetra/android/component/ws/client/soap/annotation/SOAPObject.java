package br.gov.tordetra.android.component.ws.client.soap.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marca uma classe cujos objetos trafegam como elementos de uma mensagem SOAP. Seus campos marcados com
 * {@link SOAPProperty}, inclusive os herdados, viram elementos filhos.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SOAPObject {
}
