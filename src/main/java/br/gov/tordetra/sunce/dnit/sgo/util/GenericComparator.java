/*
 * Compares two values null-safely, ordering null before any non-null value and treating two nulls
 * as equal. Two non-null values are compared through objeto1's compareTo, so objeto1 must be
 * Comparable or a ClassCastException is thrown.
 */
package br.gov.tordetra.sunce.dnit.sgo.util;

public class GenericComparator {
	public static int comparar(Object objeto1, Object objeto2) {
		if (objeto1 == null && objeto2 != null) {
			return -1;
		} else if (objeto2 == null && objeto1 != null) {
			return 1;
		} else if (objeto2 == null && objeto1 == null) {
			return 0;
		} else {
			@SuppressWarnings("unchecked")
			final Comparable<Object> comparavel = (Comparable<Object>) objeto1;
			return comparavel.compareTo(objeto2);
		}
	}
}
