package ec.com.smx.frameworkv2.auditoria.enumeration;

/**
 * Clase destinada a tener la enumeraci&oacute;n de los tipos de iteraci&oacute;n
 * de una propiedad auditable (genericDataType de la configuraci&oacute;n).
 * 
 */
public enum AuditIterationType {
	DATOSIMPLE, DATOCOMPUESTO, ITERADORSIMPLE, ITERADORCOMPUESTO;
}
