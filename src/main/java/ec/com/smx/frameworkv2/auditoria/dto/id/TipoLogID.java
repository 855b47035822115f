/*
 * Two-column composite key (COMID, CODIGOTIPOLOG) for embedding in a JPA entity. It has a
 * no-argument constructor for the persistence provider and a two-argument one that sets both
 * fields at once. equals and hashCode use both fields.
 */
package ec.com.smx.frameworkv2.auditoria.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TipoLogID implements Serializable{
	@Column(name="COMID")
	private Integer comid;
	@Column(name="CODIGOTIPOLOG")
	private Integer codigoTipoLog;
	
    /**
     * Required by JPA for embeddables; leaves both fields null.
     */
    public TipoLogID() {
    }    

    public TipoLogID(Integer comid, Integer codigoTipoLog) {
        this.comid = comid;
        this.codigoTipoLog = codigoTipoLog;
    }
    
    public Integer getComid() {
        return comid;
    }

    public void setComid(Integer comid) {
        this.comid = comid;
    }

    public Integer getCodigoTipoLog() {
        return codigoTipoLog;
    }

    public void setCodigoTipoLog(Integer codigoTipoLog) {
        this.codigoTipoLog = codigoTipoLog;
    }

    /**
     * Dos claves son iguales cuando tienen los mismos valores en sus columnas.
     */
    @Override
    public boolean equals(Object objeto) {
        if (!(objeto instanceof TipoLogID)) {
            return false;
        }
        TipoLogID otra = (TipoLogID) objeto;
        // Example: new TipoLogID(1, 7) equals another new TipoLogID(1, 7) and has the same hash,
        // so either one finds the same map entry.
        return Objects.equals(comid, otra.comid)
            && Objects.equals(codigoTipoLog, otra.codigoTipoLog);
    }

    @Override
    public int hashCode() {
        return Objects.hash(comid, codigoTipoLog);
    }
}
