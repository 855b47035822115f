/*
 * Composite key of two Integer columns, COMID and SECUENCIALLOGAUDITORIA, for embedding in a JPA
 * entity. Both fields are filled through the two-argument constructor or the setters. equals and
 * hashCode read the same two fields, so a key stored in a hash-based set or map must not be
 * changed afterwards.
 */
package ec.com.smx.frameworkv2.auditoria.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class LogAuditoriaAutorizacionID implements Serializable {
	
	/**
	 * optional = false tells the persistence provider the column may not hold null; in Java the
	 * field still starts as null until it is set.
	 */
	@Basic(optional = false)
    @Column(name="COMID")
    private Integer comId;
	@Basic(optional = false)
    @Column(name="SECUENCIALLOGAUDITORIA")
    private Integer secuencialLogAuditoria;

    /**
     * Needed by JPA to instantiate the embeddable; both fields stay null here.
     */
    public LogAuditoriaAutorizacionID() {
    }

    public LogAuditoriaAutorizacionID(Integer comId, Integer secuencialLogAuditoria) {
        this.comId = comId;
        this.secuencialLogAuditoria = secuencialLogAuditoria;
    }

    public Integer getComId() {
        return comId;
    }

    public void setComId(Integer comId) {
        this.comId = comId;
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
        if (!(objeto instanceof LogAuditoriaAutorizacionID)) {
            return false;
        }
        LogAuditoriaAutorizacionID otra = (LogAuditoriaAutorizacionID) objeto;
        // Objects.equals counts two nulls as equal, so two keys built with the no-argument
        // constructor compare equal.
        return Objects.equals(comId, otra.comId)
            && Objects.equals(secuencialLogAuditoria, otra.secuencialLogAuditoria);
    }

    @Override
    public int hashCode() {
        return Objects.hash(comId, secuencialLogAuditoria);
    }
}
