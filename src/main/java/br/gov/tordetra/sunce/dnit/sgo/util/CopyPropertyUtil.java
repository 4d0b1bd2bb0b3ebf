/*
 * Copies values by reflection from a source object's @CopyProperty-annotated fields to fields of a
 * target object. The target field is named by the annotation or, when that name is empty, shares
 * the source field's name. The annotation can also turn a bean into its id (BEAN_TO_ID), an id
 * into a new bean holding that id (ID_TO_BEAN), or convert between Long and Date. searchField
 * finds the id field up the class hierarchy, and the check methods reject fields of the wrong
 * type. An exception for one field is printed and skipped, so later fields are still copied.
 */
package br.gov.tordetra.sunce.dnit.sgo.util;

import br.gov.tordetra.sunce.dnit.sgo.ws.annotation.CopyProperty;

import java.lang.reflect.Field;
import java.util.Date;

public final class CopyPropertyUtil {

	private CopyPropertyUtil() {
		super();
	}

	public static <O, D> void copy(final O source, final D target) {
		// getDeclaredFields covers only the source's own class, so inherited annotated fields are
		// not copied.
		for (Field fieldSource : source.getClass().getDeclaredFields()) {
			boolean hasAnnotation = fieldSource.isAnnotationPresent(CopyProperty.class);

			try {
				if (hasAnnotation) {
					fieldSource.setAccessible(true);
					Object value = fieldSource.get(source);

					CopyProperty copyPropertyAnnotation = fieldSource.getAnnotation(CopyProperty.class);

					String targetFieldName = copyPropertyAnnotation.target();

					if (StringUtil.isEmpty(targetFieldName)) {
						targetFieldName = fieldSource.getName();
					}

					// The target field is also looked up only on the target's own class; a missing
					// name throws and skips this field.
					Field targetField = target.getClass().getDeclaredField(targetFieldName);
					
					String idField = copyPropertyAnnotation.idField();
					
					CopyProperty.ConversionType conversionType = copyPropertyAnnotation.conversionType();
					
					// Bean/id conversions run only when the annotation names an idField.
					if(!StringUtil.isEmpty(idField)) {
						Field field;
						
		                if (conversionType.equals(CopyProperty.ConversionType.BEAN_TO_ID)) {
		                	checkLong(targetField);
		                	
		                	field = searchField(fieldSource.getType(), idField);
		                	field.setAccessible(true);
		                	// Example: a source bean whose id field holds 7L, with idField "id",
		                	// puts 7L into the Long target field. A null bean stays null.
		                	value = (value != null && field != null) ? field.get(value) : null;
		                }
		                if (conversionType.equals(CopyProperty.ConversionType.ID_TO_BEAN)) {
		                	checkLong(fieldSource);
		                	
		                	// The target's field type must be instantiable through a no-arg
		                	// constructor; otherwise the exception skips this field.
		                	Object _value = targetField.getType().newInstance();
		                	field = searchField(targetField.getType(), idField);
		                	field.setAccessible(true);
		                	field.set(_value, value);
		                	// A null id gives null rather than an empty bean.
		                	value = (value != null && field != null) ? _value : null;
		                }
					}
					
					if (conversionType.equals(CopyProperty.ConversionType.LONG_TO_DATE)) {
						checkDateLongConversion(targetField, fieldSource);
						// Example: the Long 86400000 becomes a Date one day after the epoch.
						value = (value == null ? null : new Date(Long.class.cast(value)));
					}

					if (conversionType.equals(CopyProperty.ConversionType.DATE_TO_LONG)) {
						checkDateLongConversion(fieldSource, targetField);
						value = (value == null ? null : Date.class.cast(value).getTime());
					}

					targetField.setAccessible(true);
					targetField.set(target, value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static Field searchField(Class<?> idFieldType, String idFieldName) {
		if(idFieldType == null) {
			// Reaching null means the whole superclass chain was searched without a match.
			throw new IllegalArgumentException(String.format("Field '%s' not found on type or its superclasses", idFieldName));
		}
		
		Field field;
		try {
			field = idFieldType.getDeclaredField(idFieldName);
		} catch (NoSuchFieldException e) {
			// Recurses to the superclass, so an id declared on a base class is still found.
			field = searchField(idFieldType.getSuperclass(), idFieldName);
		}
		
		return field;
	}

	private static void checkDateLongConversion(Field fieldOrigem, Field fieldDestino) {
		if (!Date.class.isAssignableFrom(fieldOrigem.getType())) {
			throw new IllegalArgumentException(String.format("Field '%s' must be of '%s' type.", fieldDestino, Date.class.getName()));
		}

		checkLong(fieldDestino);
	}

	private static void checkLong(Field targetField) {
		if (!Long.class.isAssignableFrom(targetField.getType())) {
			throw new IllegalArgumentException(String.format("Field '%s' must be of '%s' type.", targetField, Long.class.getName()));
		}
	}
}
