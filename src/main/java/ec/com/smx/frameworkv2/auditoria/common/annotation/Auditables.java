package ec.com.smx.frameworkv2.auditoria.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Auditables anotacion que permite integrar varias auditorias al
 * servicio
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Auditables {

    /**
     * Auditable is not marked repeatable, so several audits on one method must be listed here
     * explicitly, one per element.
     */
    Auditable[] value();
}
