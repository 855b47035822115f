/*
 * Two-column composite key (COMID, SECUENCIALLOGAUDITORIA) for embedding in a JPA entity. The
 * sequence column is marked to take its value from the database sequence SECLOGAUD via
 * FrameworkSequenceDescriptor. equals and hashCode compare both fields, so equal keys always share
 * a hash.
 */
package ec.com.smx.frameworkv2.auditoria.dto.id;

import ec.com.kruger.utilitario.dao.commons.annotations.SequenceDataBaseValue;
import ec.com.smx.framework.util.database.FrameworkSequenceDescriptor;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;


@Embeddable
public class LogAuditoriaID implements Serializable{
	@Column(name="COMID")
	private Integer comid;
	/**
	 * Null until a value is assigned, so a key with only comid set equals any other key with the
	 * same comid and a null sequence.
	 */
	@Column(name="SECUENCIALLOGAUDITORIA")
	@SequenceDataBaseValue(name="SECLOGAUD", descriptorClass = FrameworkSequenceDescriptor.class)
	private Integer secuencialLogAuditoria; 
	
	public Integer getComid() {
		return comid;
	}
	public void setComid(Integer comid) {
		this.comid = comid;
	}
	public Integer getSecuencialLogAuditoria() {
		return secuencialLogAuditoria;
	}
	public void setSecuencialLogAuditoria(Integer secuencialLogAuditoria) {
		this.secuencialLogAuditoria = secuencialLogAuditoria;
	}

	/**
	 * Dos claves son iguales cuando tienen los mismos valores en sus columnas.
	 */
	@Override
	public boolean equals(Object objeto) {
		if (!(objeto instanceof LogAuditoriaID)) {
			return false;
		}
		LogAuditoriaID otra = (LogAuditoriaID) objeto;
		return Objects.equals(comid, otra.comid)
			&& Objects.equals(secuencialLogAuditoria, otra.secuencialLogAuditoria);
	}

	@Override
	public int hashCode() {
		return Objects.hash(comid, secuencialLogAuditoria);
	}
}
