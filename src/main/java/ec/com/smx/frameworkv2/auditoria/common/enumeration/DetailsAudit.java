package ec.com.smx.frameworkv2.auditoria.common.enumeration;

/**
 * Clase destinada a tener la enumeración de las características con sus respectivos detalles de acuerdo
 * al registro de la auditoria.
 * 
 *
 */
public enum DetailsAudit {
	/**
	 * The lone semicolon declares an enum with no constants, so values() is empty.
	 */
	;
}
