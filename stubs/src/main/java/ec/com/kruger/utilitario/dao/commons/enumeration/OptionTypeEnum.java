/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.enumeration;

/**
 * Opcion elegida en un componente de busqueda.
 */
public enum OptionTypeEnum {
	VALUE("VALUE"), VALUE_LIST("VALUE_LIST"), RANGE("RANGE");

	private final String value;

	OptionTypeEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
