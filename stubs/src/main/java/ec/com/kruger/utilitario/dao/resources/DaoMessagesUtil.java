/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.resources;

import java.util.ResourceBundle;

/**
 * Mensajes del paquete ec.com.kruger.utilitario.dao.resources.dao.
 */
public final class DaoMessagesUtil {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("ec.com.kruger.utilitario.dao.resources.dao");

	private DaoMessagesUtil() {
	}

	public static String getString(String key) {
		return BUNDLE.getString(key);
	}
}
