package br.gov.tordetra.sunce.dnit.sgo.util;

import java.math.BigDecimal;

/**
 * Validação comum de campos
 */
public final class ValidationUtil {

    /**
     * Verifica se um Long é informado e maior que zero
     * @return true se o valor não for nulo e for maior que 0
     */
    public static boolean notZero(Long number){
        return number != null && number > 0 ;
    }
    
    /**
     * Verifica se um Float é informado e maior que zero
     * @return true se o valor não for nulo e for maior que 0
     */
    public static boolean notZero(Float number){
        return number != null && number > 0 ;
    }
    
    /**
     * Verifica se um BigDecimal é informado e maior que zero
     * @return true se o valor não for nulo e for maior que 0
     */
    public static boolean notZero(BigDecimal number){
        // Compared through doubleValue, so only the sign decides: 0.00 and negative values give
        // false.
        return number != null && number.doubleValue() > 0 ;
    }
    
    /**
     * Verifica se um Integer é informado e maior que zero
     * @return true se o valor não for nulo e for maior que 0
     */
    public static boolean notZero(Integer number){
        return number != null && number > 0;
    }
    
    
    /**
     * Retorna numero se for maior que zero, ou null
     */
    public static Long safeNotZero(Long number) {
        // Zero and negative values become null, e.g. 0L gives null and 7L gives 7L.
        return !notZero(number) ? null : number;
    }
    
    /**
     * Retorna numero se for maior que zero, ou null
     */
    public static BigDecimal safeNotZero(BigDecimal number) {
        return !notZero(number) ? null : number;
    }
    
    /**
     * Retorna numero se for maior que zero, ou null
     */
    public static Float safeNotZero(Float number) {
        return !notZero(number) ? null : number;
    }
    
    /**
     * Retorna numero se for maior que zero, ou null
     */
    public static Integer safeNotZero(Integer number) {
        return !notZero(number) ? null : number;
    }
    
    /**
     * Valida se um número está dentro de um intervalo, inclusive.
     */
    public static boolean isIn(Integer number, Integer from, Integer to){
        // Both bounds are inclusive, e.g. isIn(5, 1, 5) is true. A null in any argument throws
        // NullPointerException on unboxing.
        return (number >= from && number <= to);
    }
    
    private ValidationUtil(){
        //não instanciar
    }
    
    
    
}
