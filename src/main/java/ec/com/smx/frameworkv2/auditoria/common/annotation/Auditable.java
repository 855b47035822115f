package ec.com.smx.frameworkv2.auditoria.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Auditable anotacion que se coloca a los metodos de servicio para
 * indicar que metodo seran los encargados de registrar la auditoria
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Auditable {

	String label() default "";

	/**
	 * id has no default, so every use of the annotation must give it; label may be left out and is
	 * then empty.
	 */
	public String id();
    
}
