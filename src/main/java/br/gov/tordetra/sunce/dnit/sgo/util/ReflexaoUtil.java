/*
 * Reflection helpers that read and write public fields by name, list instance fields, create
 * instances, invoke methods by name, read a superclass's generic argument and compare two objects
 * field by field. Most helpers rethrow failures wrapped in RuntimeException; isEquals instead
 * returns false. setValorAtributo converts String input for primitive fields and converts values
 * for Float/Double fields before setting them.
 */
package br.gov.tordetra.sunce.dnit.sgo.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class ReflexaoUtil {

	public static String getNomeClasse(final Object objeto) {
		return objeto.getClass().getSimpleName();
	}

	public static String getNomeClasse(final Class<?> clazz) {
		return clazz.getSimpleName();
	}

	public static Object getValorAtributo(final String atributo, final Object objeto) {
		try {
			// getField finds only public fields, inherited ones included. A missing name is
			// rethrown wrapped in RuntimeException.
			final Field campo = objeto.getClass().getField(atributo);
			final boolean acessivel = campo.isAccessible();
			campo.setAccessible(true);
			final Object resultado = campo.get(objeto);
			campo.setAccessible(acessivel);
			return resultado;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String[] getNomesAtributosNaoEstaticos(final Class<?> clazz) {
		final Field[] atributos = getAtributosNaoEstaticos(clazz);
		final String[] nomesAtributos = new String[atributos.length];
		for (int i = 0; i < atributos.length; i++) {
			nomesAtributos[i] = atributos[i].getName();
		}
		return nomesAtributos;
	}

	public static Field[] getAtributosNaoEstaticos(final Class<?> clazz) {
		final List<Field> atributos = new ArrayList<Field>();
		if (clazz != null) {
			for (Field atributo : clazz.getFields()) {
				// Static fields are skipped, as are fields typed as clazz's enclosing class. For a
				// top-level class getDeclaringClass() is null, so only the static test applies.
				if (!Modifier.isStatic(atributo.getModifiers()) && !atributo.getType().equals(clazz.getDeclaringClass())) {
					atributos.add(atributo);
				}
			}
		}
		return atributos.toArray(new Field[0]);
	}

	public static <T> T instanciar(final Class<T> clazz) {
		try {
			return clazz.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T instanciar(final String nomeQualificadoClasse) {
		try {
			return (T) Class.forName(nomeQualificadoClasse).newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void setValorAtributo(final String nomeAtributo, final Object objeto, final Object valorAtributo) {
		try {
			final Field atributo = objeto.getClass().getField(nomeAtributo);
			final Class<?> tipoAtributo = atributo.getType();
			final boolean acessivel = atributo.isAccessible();
			atributo.setAccessible(true);
			// A value already of the field's type is set as is. Otherwise a primitive field
			// expects a String, and a Float/Double field is converted through toString.
			if (tipoAtributo.isInstance(valorAtributo)) {
				atributo.set(objeto, valorAtributo);
			} else {
				Object castValor = valorAtributo;
				if (tipoAtributo.isPrimitive()) {
					castValor = obterValorParaTipoPrimitivo(tipoAtributo, valorAtributo);
				} else if (isDecimalNumber(tipoAtributo)) {
					castValor = obterValorParaTipoDecimal(tipoAtributo, valorAtributo);
				}
				atributo.set(objeto, castValor);
			}
			atributo.setAccessible(acessivel);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Object obterValorParaTipoPrimitivo(final Class<?> tipoAtributo, final Object valorAtributo) {
		// The cast requires a String for any primitive field; another type throws
		// ClassCastException, which is rethrown wrapped.
		Object castValor = (String) valorAtributo;
		if (tipoAtributo == Integer.TYPE) {
			castValor = Integer.valueOf((String) castValor);
		} else if (tipoAtributo == Float.TYPE) {
			castValor = Float.parseFloat((String) castValor);
		} else if (tipoAtributo == Double.TYPE) {
			castValor = Double.parseDouble((String) castValor);
		} else if (tipoAtributo == Boolean.TYPE) {
			// Example: "S" gives true and "n" gives false. Other text goes to Boolean.valueOf, so
			// "true" is true and anything else false.
			castValor = "s".equalsIgnoreCase((String) castValor) ? Boolean.TRUE
					: "n".equalsIgnoreCase((String) castValor) ? Boolean.FALSE : Boolean.valueOf((String) castValor);
		}
		return castValor;
	}

	private static boolean isDecimalNumber(final Class<?> tipoAtributo) {
		return tipoAtributo == Float.class || tipoAtributo == Double.class;
	}

	private static Object obterValorParaTipoDecimal(final Class<?> tipoAtributo, final Object valorAtributo) {
		Object castValor;
		// Because the value goes through toString, an Integer 3 set into a Double field becomes
		// 3.0.
		String str = valorAtributo.toString();
		if (tipoAtributo == Float.class) {
			castValor = Float.parseFloat(str);
		} else {
			castValor = Double.parseDouble(str);
		}
		return castValor;
	}

	public static Object executarMetodo(final Object objeto, final String nomeMetodo, final Object... params) {
		try {
			// The first public method with a matching name is invoked whatever its parameter
			// types, so overloads depend on getMethods order. No match returns null, the same as a
			// method that returns null.
			for (final Method metodo : objeto.getClass().getMethods()) {
				if (metodo.getName().equals(nomeMetodo)) {
					return metodo.invoke(objeto, params);
				}
			}
			return null;
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Class<?> obterTipoGenerico(Class<?> clazz) {
		return obterTipoGenerico(clazz, 0);
	}

	public static Class<?> obterTipoGenerico(Class<?> clazz, int index) {
		// clazz's direct superclass must be parameterized. Example: for X extends Base<Foo>, index
		// 0 gives Foo. A non-generic superclass causes a ClassCastException, which is not caught
		// here.
		return (Class<?>) ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[index];
	}

    /**
     * Compares only non-final, non-static, non-transient fields declared on source's own class,
     * using equals, with an empty String equal to null; inherited fields are ignored. Any
     * reflection error yields false.
     */
    @SuppressWarnings({ "rawtypes" })
    public static <T> boolean isEquals(T source, T another) {

        try {

            for (Field f : source.getClass().getDeclaredFields()) {

                if (!Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    // another must declare a field of the same name; otherwise
                    // NoSuchFieldException leads to false.
                    Field anotherField = another.getClass().getDeclaredField(f.getName());
                    anotherField.setAccessible(true);
                    f.setAccessible(true);

                    if(List.class.isAssignableFrom(f.getType())) {
                        List s = (List) f.get(source);
                        List o = (List) anotherField.get(another);
                        // A null list on only one side counts as different. Lists of different
                        // sizes differ before any element is checked.
                        if((s == null) != (o == null)) return false;
                        if(s != null && o != null && s.size() != o.size()) return false;
                        for(int i = 0; s != null && i < s.size(); i++) {
                            // Elements are compared in order with equals, so [a, b] and [b, a]
                            // differ.
                            if(s.get(i) == null ? o.get(i) != null : !s.get(i).equals(o.get(i))) {
                                return false;
                            }
                        }
                    } else {
                        Object valorA = f.get(source);
                        Object valorB = anotherField.get(another);
                        // An empty text counts as none: the screens write "" from an empty field.
                        valorA = "".equals(valorA) ? null : valorA;
                        valorB = "".equals(valorB) ? null : valorB;
                        if(valorA == null) {
                            if(valorB != null) {
                                return false;
                            }
                        } else {
                            if(!valorA.equals(valorB) ) {
                                return false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

}
