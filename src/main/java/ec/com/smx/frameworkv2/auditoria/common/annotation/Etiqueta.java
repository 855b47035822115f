package ec.com.smx.frameworkv2.auditoria.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Etiqueta anotacion que se coloca a las propieades relevantes de las
 * entidades para colocar el title con la informacion relevante
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface Etiqueta {
    // Can be placed on a field or on a method; the relation label is optional.
    String etiquetaRelacion() default "";
}
