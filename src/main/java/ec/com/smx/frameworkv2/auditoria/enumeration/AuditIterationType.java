package ec.com.smx.frameworkv2.auditoria.enumeration;

/**
 * Clase destinada a tener la enumeraci&oacute;n de los tipos de iteraci&oacute;n
 * de una propiedad auditable (genericDataType de la configuraci&oacute;n).
 * 
 */
public enum AuditIterationType {
	/**
	 * Los ordinales se guardan en su propio campo; AuditXML los usa en su switch.
	 */
	DATOSIMPLE(0), DATOCOMPUESTO(1), ITERADORSIMPLE(2), ITERADORCOMPUESTO(3);

	/**
	 * Ordinal del tipo de iteracion.
	 */
	private int ordinal;

	/**
	 * Obtiene el ordinal del tipo de iteracion.
	 */
	public int getOrdinal() {
		return ordinal;
	}

	/**
	 * Constructor.
	 * 
	 * @param ordinal Ordinal del tipo de iteracion.
	 */
	AuditIterationType(int ordinal) {
		this.ordinal = ordinal;
	}
}
