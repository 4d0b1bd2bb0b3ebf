/*
 * Runtime-retained field annotation marking fields for property copying, optionally naming the
 * destination field, an id field, and a conversion between long and date or between bean and id.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface CopyProperty {
    ConversionType conversionType() default ConversionType.NONE;
    
    String idField() default "";
    
    String target() default "";
    
    /**
     * Lista de tipos de conversão de campos.
     */
    public enum ConversionType {
        NONE,
        LONG_TO_DATE,
        DATE_TO_LONG,
        BEAN_TO_ID,
        ID_TO_BEAN;
    };
}
