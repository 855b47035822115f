/*
 * Three-column composite key (COMID, SECUENCIALLOGAUDITORIA, SECUENCIALLOGAUDITORIACONT) for
 * embedding in a JPA entity. Only the second sequence column carries SequenceDataBaseValue, naming
 * the database sequence SECLOGAUDCONT through FrameworkSequenceDescriptor; the other two have no
 * such annotation. equals and hashCode cover all three fields, so keys that differ only in the
 * content sequence are distinct.
 */
package ec.com.smx.frameworkv2.auditoria.dto.id;

import ec.com.kruger.utilitario.dao.commons.annotations.SequenceDataBaseValue;
import ec.com.smx.framework.util.database.FrameworkSequenceDescriptor;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;


@Embeddable
public class LogAuditoriaContenidoID implements Serializable {
	
	/**
	 * Same column name and Java type as the sequence field in LogAuditoriaID.
	 */
	@Column(name="SECUENCIALLOGAUDITORIA")
    private Integer secuencialLogAuditoria;
	
	/**
	 * Linked through the annotation to the sequence SECLOGAUDCONT; until a value is assigned the
	 * field is null.
	 */
	@Column(name="SECUENCIALLOGAUDITORIACONT")
    @SequenceDataBaseValue(name="SECLOGAUDCONT", descriptorClass = FrameworkSequenceDescriptor.class)
    private Integer secuencialLogAuditoriaCont;
    
    @Column(name="COMID")
	private Integer comid;

    public Integer getSecuencialLogAuditoria() {
        return secuencialLogAuditoria;
    }

    public void setSecuencialLogAuditoria(Integer secuencialLogAuditoria) {
        this.secuencialLogAuditoria = secuencialLogAuditoria;
    }

    public Integer getSecuencialLogAuditoriaCont() {
        return secuencialLogAuditoriaCont;
    }

    public void setSecuencialLogAuditoriaCont(Integer secuencialLogAuditoriaCont) {
        this.secuencialLogAuditoriaCont = secuencialLogAuditoriaCont;
    }

	public Integer getComid() {
		return comid;
	}

	public void setComid(Integer comid) {
		this.comid = comid;
	}

	/**
	 * Dos claves son iguales cuando tienen los mismos valores en sus columnas.
	 */
	@Override
	public boolean equals(Object objeto) {
		if (!(objeto instanceof LogAuditoriaContenidoID)) {
			return false;
		}
		LogAuditoriaContenidoID otra = (LogAuditoriaContenidoID) objeto;
		// Fields are compared as comid, then log sequence, then content sequence. For example, (1,
		// 5, null) equals (1, 5, null), while (1, 5, 1) and (1, 5, 2) differ.
		return Objects.equals(comid, otra.comid)
			&& Objects.equals(secuencialLogAuditoria, otra.secuencialLogAuditoria)
			&& Objects.equals(secuencialLogAuditoriaCont, otra.secuencialLogAuditoriaCont);
	}

	@Override
	public int hashCode() {
		return Objects.hash(comid, secuencialLogAuditoria, secuencialLogAuditoriaCont);
	}
}
