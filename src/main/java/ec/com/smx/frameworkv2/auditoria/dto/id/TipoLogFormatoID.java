/*
 * Three-column composite key for embedding in a JPA entity: COMID and CODIGOTIPOLOG as Integers,
 * plus CODIGOTIPOFORMATO as a String. equals and hashCode both use all three fields.
 */
package ec.com.smx.frameworkv2.auditoria.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TipoLogFormatoID implements Serializable {
	@Column(name="COMID")
	private Integer comid;
	
	/**
	 * The equals check on this String is exact and case-sensitive, so codes that differ only in
	 * letter case or trailing spaces make different keys.
	 */
	@Column(name="CODIGOTIPOFORMATO")
	private String codigoTipoFormato;
	@Column(name="CODIGOTIPOLOG")
	private Integer codigoTipoLog;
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
	public String getCodigoTipoFormato() {
		return codigoTipoFormato;
	}
	public void setCodigoTipoFormato(String codigoTipoFormato) {
		this.codigoTipoFormato = codigoTipoFormato;
	}

	/**
	 * Dos claves son iguales cuando tienen los mismos valores en sus columnas.
	 */
	@Override
	public boolean equals(Object objeto) {
		if (!(objeto instanceof TipoLogFormatoID)) {
			return false;
		}
		TipoLogFormatoID otra = (TipoLogFormatoID) objeto;
		return Objects.equals(comid, otra.comid)
			&& Objects.equals(codigoTipoFormato, otra.codigoTipoFormato)
			&& Objects.equals(codigoTipoLog, otra.codigoTipoLog);
	}

	@Override
	public int hashCode() {
		// Objects.hash lists the same fields as equals. A field added to one must be added to the
		// other so that equal keys keep equal hashes.
		return Objects.hash(comid, codigoTipoFormato, codigoTipoLog);
	}
}
