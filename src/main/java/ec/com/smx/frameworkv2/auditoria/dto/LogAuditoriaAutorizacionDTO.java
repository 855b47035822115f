/*
 * Maps one authorization record, holding a status and an authorization code, to a parent audit log
 * entry through the COMID and SECUENCIALLOGAUDITORIA columns. The composite key is an embedded id
 * object. The parent association is read-only, so the stored link follows the key columns rather
 * than the association field.
 */
package ec.com.smx.frameworkv2.auditoria.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SimpleAuditDTO;
import ec.com.smx.frameworkv2.auditoria.dto.id.LogAuditoriaAutorizacionID;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The persistent class for the KSAUDTLOGAUTORIZACION database table.
 * 
 */
@Entity
@Table(name = "KSAUDTLOGAUTORIZACION")
public class LogAuditoriaAutorizacionDTO extends SimpleAuditDTO {

	/**
	 * The key is created with the instance, so getId returns an object whose parts can be filled
	 * in on a new entity; it is null only after setId(null).
	 */
	@EmbeddedId
	protected LogAuditoriaAutorizacionID id = new LogAuditoriaAutorizacionID();

	@Basic(optional = false)
	@Column(name = "STATUS")
	private String status;

	@Basic(optional = false)
	@Column(name = "CODIGOAUTORIZACION")
	private Integer codigoAutorizacion;

	/**
	 * Both join columns are insertable=false and updatable=false, so setLogAuditoriaDTO changes
	 * only the in-memory reference. The persisted COMID and SECUENCIALLOGAUDITORIA values come
	 * from other mappings of this entity, and the parent loads lazily on first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns({
			@JoinColumn(name = "COMID", referencedColumnName = "COMID", insertable = false, updatable = false),
			@JoinColumn(name = "SECUENCIALLOGAUDITORIA", referencedColumnName = "SECUENCIALLOGAUDITORIA", insertable = false, updatable = false) })
	private LogAuditoriaDTO logAuditoriaDTO;

	@Override
	public LogAuditoriaAutorizacionID getId() {
		return this.id;
	}

	public void setId(LogAuditoriaAutorizacionID id) {
		this.id = id;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public LogAuditoriaDTO getLogAuditoriaDTO() {
		return this.logAuditoriaDTO;
	}

	public void setLogAuditoriaDTO(LogAuditoriaDTO logAuditoriaDTO) {
		this.logAuditoriaDTO = logAuditoriaDTO;
	}

	public Integer getCodigoAutorizacion() {
		return codigoAutorizacion;
	}

	public void setCodigoAutorizacion(Integer codigoAutorizacion) {
		this.codigoAutorizacion = codigoAutorizacion;
	}

	@Override
	public String toString() {
		return "LogAuditoriaAutorizacionDTO [id=" + id + ", status=" + status
				+ ", codigoAutorizacion=" + codigoAutorizacion + "]";
	}

}
