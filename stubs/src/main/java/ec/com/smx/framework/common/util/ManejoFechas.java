/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Manejo de fechas.
 */
public final class ManejoFechas {
	private ManejoFechas() {
	}

	/**
	 * @return la fecha formateada con el patron, o cualquier otro valor tal como llega
	 */
	public static Object convertDateAsString(String formato, Object valor) {
		return valor instanceof Date ? new SimpleDateFormat(formato).format((Date) valor) : valor;
	}
}
