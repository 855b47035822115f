/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.resources;

import java.util.ResourceBundle;

/**
 * Mensajes del paquete ec.com.smx.framework.resources.framework.
 */
public final class FrameworkMessages {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("ec.com.smx.framework.resources.framework");

	private FrameworkMessages() {
	}

	public static String getString(String key) {
		return BUNDLE.getString(key);
	}
}
