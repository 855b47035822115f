/*
 * Loads one resource bundle in the static initializer, with a locale chosen from the current
 * environment name, and serves its entries as strings or integers.
 */
package ec.com.smx.frameworkv2.auditoria.recurso;

import ec.com.smx.framework.common.util.EnvironmentUtil;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AuditMessages {

	private static String BUNDLE_NAME = "ec.com.smx.frameworkv2.auditoria.recurso.AuditAplicacion";
	private static ResourceBundle RESOURCE_BUNDLE = null;
	/**
	 * Stays as the empty locale when the environment matches none of the four names checked below.
	 */
	private static Locale locale = new Locale("");
	
	static {
		String env = EnvironmentUtil.getCurrentEnvironment();
		if (env.equals("CONSOLA"))
			locale = new Locale("con");
		else if (env.equals("DESARROLLO"))
			locale = new Locale("des");
		else if (env.equals("PRUEBAS"))
			locale = new Locale("pru");
		else if (env.equals("PRODUCCION"))
			locale = new Locale("pro");
		// getBundle throws MissingResourceException when no bundle is found, which makes
		// initialization of this class fail.
		RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, locale);
	}

    public static final String PAGE_SIZE = "parametro.tamanio.pagina";	
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key wrapped in exclamation marks instead of an exception,
			// e.g. "!parametro.tamanio.pagina!".
			return '!' + key + '!';
		}
	}
	
	public static Integer getInteger(String key) {
		try {
			// A missing key returns null. A value that is not a whole number still throws
			// NumberFormatException, since only MissingResourceException is caught.
			return Integer.valueOf(RESOURCE_BUNDLE.getString(key));
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
