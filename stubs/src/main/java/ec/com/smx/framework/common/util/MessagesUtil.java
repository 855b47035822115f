/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.common.util;

import java.util.ResourceBundle;

/**
 * Mensajes del paquete ec.com.smx.framework.common.util.mensajes.
 */
public final class MessagesUtil {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("ec.com.smx.framework.common.util.mensajes");

	private MessagesUtil() {
	}

	public static String getString(String key) {
		return BUNDLE.getString(key);
	}
}
