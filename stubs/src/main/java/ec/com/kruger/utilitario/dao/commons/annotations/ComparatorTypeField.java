/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.annotations;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tipo de comparacion de un campo en las busquedas.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ComparatorTypeField {
	ComparatorTypeEnum comparatorType() default ComparatorTypeEnum.EQUAL_COMPARATOR;
}
