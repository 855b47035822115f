/*
 * Maps an audit log entry: its log type code, a content identifier, a short observation, and the
 * registering user and date. It links read-only to its log type, joined on COMID and
 * CODIGOTIPOLOG, and to the registering user, joined from USUARIOREGISTRO to USERID. It also
 * exposes the content rows that point back at it. Values written to the database come from the
 * plain fields, while the associations only load the related rows.
 */
package ec.com.smx.frameworkv2.auditoria.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.ComparatorTypeField;
import ec.com.kruger.utilitario.dao.commons.annotations.RegisterDateField;
import ec.com.kruger.utilitario.dao.commons.annotations.RegisterUserIdField;
import ec.com.kruger.utilitario.dao.commons.dto.SimpleAuditDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.smx.frameworkv2.auditoria.dto.id.LogAuditoriaID;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The persistent class for the KSAUDTLOGAUDITORIA database table.
 * 
 */
@Entity
@Table(name = "KSAUDTLOGAUDITORIA")
public class LogAuditoriaDTO extends SimpleAuditDTO {

    @EmbeddedId
    private LogAuditoriaID id = new LogAuditoriaID();

    /**
     * This field is the writable owner of CODIGOTIPOLOG. tipoLogDTO reads the same column but
     * cannot write it, so changing an entry's type means setting this code, not the association.
     */
    @Column(name = "CODIGOTIPOLOG")
    @ComparatorTypeField(comparatorType = ComparatorTypeEnum.EQUAL_COMPARATOR)
    private Integer codigoTipoLog;

    @ComparatorTypeField(comparatorType = ComparatorTypeEnum.EQUAL_COMPARATOR)
    @Column(name = "IDCONTENIDO")
    private String idContenido;

    private String observacion;

    /**
     * This is the writable source of the USUARIOREGISTRO value that usuarioRegistroDTO joins on.
     * The association itself never writes that column.
     */
    @RegisterUserIdField
    @ComparatorTypeField
    private String usuarioRegistro;

    @RegisterDateField
    private Date fechaRegistro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns({
        @JoinColumn(name = "COMID", referencedColumnName = "COMID", insertable = false, updatable = false),
        @JoinColumn(name = "CODIGOTIPOLOG", referencedColumnName = "CODIGOTIPOLOG", insertable = false, updatable = false) })
    private TipoLogDTO tipoLogDTO;

    /**
     * This is the inverse side, so adding or removing elements in this collection is not
     * persisted. The owning join in each content row is also read-only, so the link is stored only
     * through that row's own key columns.
     */
    @OneToMany(mappedBy = "logAuditoriaDTO")
    private Collection<LogAuditoriaContenidoDTO> colLogAuditoriaContenidoDTOs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "USUARIOREGISTRO", referencedColumnName = "USERID", insertable = false, updatable = false)
    private UserDto usuarioRegistroDTO;

    public Integer getCodigoTipoLog() {
        return codigoTipoLog;
    }

    public void setCodigoTipoLog(Integer codigoTipoLog) {
        this.codigoTipoLog = codigoTipoLog;
    }

    public String getIdContenido() {
        return idContenido;
    }

    public void setIdContenido(String idContenido) {
        this.idContenido = idContenido;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        // Long text is cut to its first 256 characters, so a 300-character value is stored as
        // characters 0 to 255. Null and shorter values pass through unchanged. The length counts
        // UTF-16 code units.
        if (observacion != null && observacion.length() > 256) {
            observacion = observacion.substring(0, 256);
        }
        this.observacion = observacion;
    }

    public TipoLogDTO getTipoLogDTO() {
        return tipoLogDTO;
    }

    public void setTipoLogDTO(TipoLogDTO tipoLogDTO) {
        this.tipoLogDTO = tipoLogDTO;
    }

    public Collection<LogAuditoriaContenidoDTO> getColLogAuditoriaContenidoDTOs() {
        return colLogAuditoriaContenidoDTOs;
    }

    public void setColLogAuditoriaContenidoDTOs(Collection<LogAuditoriaContenidoDTO> colLogAuditoriaContenidoDTOs) {
        this.colLogAuditoriaContenidoDTOs = colLogAuditoriaContenidoDTOs;
    }

    @Override
    public LogAuditoriaID getId() {
        return id;
    }

    public void setId(LogAuditoriaID id) {
        this.id = id;
    }

    public String getUsuarioRegistro() {
        return usuarioRegistro;
    }

    public void setUsuarioRegistro(String usuarioRegistro) {
        this.usuarioRegistro = usuarioRegistro;
    }

    public Date getFechaRegistro() {
        return fechaRegistro;
    }

    public void setFechaRegistro(Date fechaRegistro) {
        this.fechaRegistro = fechaRegistro;
    }

    public UserDto getUsuarioRegistroDTO() {
        return usuarioRegistroDTO;
    }

    public void setUsuarioRegistroDTO(UserDto usuarioRegistroDTO) {
        this.usuarioRegistroDTO = usuarioRegistroDTO;
    }
}
