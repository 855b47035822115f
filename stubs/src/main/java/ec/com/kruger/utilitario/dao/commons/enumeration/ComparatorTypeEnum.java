/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.enumeration;

/**
 * Tipos de comparacion de busqueda.
 */
public enum ComparatorTypeEnum {
	EQUAL_COMPARATOR
}
