package ec.com.smx.frameworkv2.auditoria.common.enumeration;

/**
 * Clase destinada a tener la enumeraci&oacute;n de los tipos auditoria referenciado
 * al cat&aacute;logo.
 * 
 */
public enum AuditTypeEnum {
	/**
	 * The catalog ordinals are stored in their own field, separate from ordinal(), so reordering
	 * the constants does not change getAuditTypeOrdinal.
	 */
	AUDIT_REGISTER(0), AUDIT_QUERY(1);

	/**
	 * Ordinal de catalogo.
	 */
	private int auditTypeOrdinal;

	/**
	 * Obtiene el ordinal de catalogo.
	 */
	public int getAuditTypeOrdinal() {
		return auditTypeOrdinal;
	}

	/**
	 * Establece el ordinal de catalogo.
	 */
	public void setAuditTypeOrdinal(int auditTypeOrdinal) {
		this.auditTypeOrdinal = auditTypeOrdinal;
	}

	/**
	 * Constructor.
	 * 
	 * @param ordinal Ordinal de catalogo.
	 */
	AuditTypeEnum(int ordinal) {
		this.auditTypeOrdinal = ordinal;
	}
}
