/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.common.constantes;

/**
 * Constantes de recursos de la aplicacion.
 */
public interface IApplicationUtilResourceConstant {
	String FORMAT_DATE = "dd/MM/yyyy";
}
