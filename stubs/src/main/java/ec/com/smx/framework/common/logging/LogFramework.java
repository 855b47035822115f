/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.common.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logger comun; entrega un Logger de SLF4J.
 */
public final class LogFramework {
	private static final Logger LOGGER = LoggerFactory.getLogger("ec.com.smx.framework");

	private LogFramework() {
	}

	public static Logger getLogger() {
		return LOGGER;
	}
}
