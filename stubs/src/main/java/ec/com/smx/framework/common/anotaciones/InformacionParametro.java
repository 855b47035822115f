/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.common.anotaciones;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe un parametro de una tarea programada.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface InformacionParametro {
	String nombre();

	boolean requerido();

	String descripcion();

	String ejemplosValores();
}
