/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.enumeration;

/**
 * Operador con que se une un criterio de busqueda.
 */
public enum BooleanClauseEnum {
	AND("AND"), OR("OR");

	private final String value;

	BooleanClauseEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
