/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.common.util;

/**
 * Ambiente de ejecucion, tomado de la propiedad de sistema "ambiente" (vacio si no existe).
 */
public final class EnvironmentUtil {
	private EnvironmentUtil() {
	}

	public static String getCurrentEnvironment() {
		return System.getProperty("ambiente", "");
	}
}
