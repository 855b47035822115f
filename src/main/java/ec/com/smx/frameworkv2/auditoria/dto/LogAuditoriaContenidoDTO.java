/*
 * Maps the content attached to an audit log entry. The content is held in two independent columns:
 * a lazily fetched binary large object and a plain text column. The parent entry is reached
 * through a read-only lazy association joined on COMID and SECUENCIALLOGAUDITORIA, and
 * LogAuditoriaDTO lists these rows through its inverse collection.
 */
package ec.com.smx.frameworkv2.auditoria.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.frameworkv2.auditoria.dto.id.LogAuditoriaContenidoID;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The persistent class for the KSAUDTLOGAUDCON database table.
 * 
 */
@Entity
@Table(name = "KSAUDTLOGAUDCON")
public class LogAuditoriaContenidoDTO extends SearchDTO {

	@EmbeddedId
	private LogAuditoriaContenidoID id = new LogAuditoriaContenidoID();

	/**
	 * LAZY on a basic attribute is only a hint to the JPA provider, so these bytes may still load
	 * together with the entity. Neither setter derives XMLDATOS from DATOSXML or the reverse; each
	 * column keeps what was set on it.
	 */
	@Lob()
	@Basic(fetch = FetchType.LAZY)
	@Column(name = "XMLDATOS")
	private byte[] xmlDatos;

	/**
	 * This is a read-only join, so assigning a different parent here does not change the stored
	 * COMID or SECUENCIALLOGAUDITORIA values.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns({
			@JoinColumn(name = "COMID", referencedColumnName = "COMID", insertable = false, updatable = false),
			@JoinColumn(name = "SECUENCIALLOGAUDITORIA", referencedColumnName = "SECUENCIALLOGAUDITORIA", insertable = false, updatable = false) })
	private LogAuditoriaDTO logAuditoriaDTO;

	@Column(name = "DATOSXML")
	private String datosXml;

	public LogAuditoriaContenidoDTO() {
	}

	public LogAuditoriaContenidoID getId() {
		return this.id;
	}

	public void setId(LogAuditoriaContenidoID id) {
		this.id = id;
	}

	public byte[] getXmlDatos() {
		return this.xmlDatos;
	}

	public void setXmlDatos(byte[] xmlDatos) {
		this.xmlDatos = xmlDatos;
	}

	public LogAuditoriaDTO getLogAuditoriaDTO() {
		return logAuditoriaDTO;
	}

	public void setLogAuditoriaDTO(LogAuditoriaDTO logAuditoriaDTO) {
		this.logAuditoriaDTO = logAuditoriaDTO;
	}

	public String getDatosXml() {
		return datosXml;
	}

	public void setDatosXml(String datosXml) {
		this.datosXml = datosXml;
	}

}
