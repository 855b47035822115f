/*
 * Maps a log type definition with its descriptive, catalog and audit-tracking fields, plus two XML
 * text columns. Read-only lazy associations load the company, the system and the access item the
 * type belongs to. An inverse collection lists the format rows that reference this type. The
 * scalar fields own the column values, and the associations share those columns without writing
 * them. LogAuditoriaDTO rows point at a type through COMID and CODIGOTIPOLOG.
 */
package ec.com.smx.frameworkv2.auditoria.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.ComparatorTypeField;
import ec.com.kruger.utilitario.dao.commons.annotations.LastModificationDateField;
import ec.com.kruger.utilitario.dao.commons.annotations.LastModifierUserIdField;
import ec.com.kruger.utilitario.dao.commons.annotations.RegisterDateField;
import ec.com.kruger.utilitario.dao.commons.annotations.RegisterUserIdField;
import ec.com.kruger.utilitario.dao.commons.dto.SimpleAuditDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.smx.frameworkv2.auditoria.dto.id.TipoLogID;
import ec.com.smx.frameworkv2.multicompany.dto.CompanyDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemDto;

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
 * The persistent class for the KSAUDTTIPOLOG database table.
 * 
 */
@Entity
@Table(name = "KSAUDTTIPOLOG")
public class TipoLogDTO extends SimpleAuditDTO {

    /**
     * The key is created with the instance, so getId is non-null until setId(null) is called.
     */
    @EmbeddedId
    private TipoLogID id = new TipoLogID();

    @Column(name = "DESCRIPCIONTIPOLOG")
    private String descripcionTipoLog;

    @Column(name = "DEFINICIONID")
    @ComparatorTypeField(comparatorType = ComparatorTypeEnum.EQUAL_COMPARATOR)
    private String definicionId;

    /**
     * This field owns SYSID. systemDTO and accessItemDTO both join on SYSID without writing it, so
     * both associations follow the value set here.
     */
    @ComparatorTypeField(comparatorType = ComparatorTypeEnum.EQUAL_COMPARATOR)
    @Column(name = "SYSID")
    private String systemId;

    /**
     * This field owns ACCESSITEMID. accessItemDTO pairs it with SYSID, so an access item is
     * matched only within the same system id held in systemId.
     */
    @ComparatorTypeField(comparatorType = ComparatorTypeEnum.EQUAL_COMPARATOR)
    @Column(name = "ACCESSITEMID")
    private String accessItemId;

    @ComparatorTypeField(comparatorType = ComparatorTypeEnum.EQUAL_COMPARATOR)
    @Column(name = "AUDCODECATALOGTYPE")
    private Integer auditCatalogType;

    @ComparatorTypeField(comparatorType = ComparatorTypeEnum.EQUAL_COMPARATOR)
    @Column(name = "AUDCODECATALOGVALUE")
    private String auditCatalogValue;

    @RegisterUserIdField
    @ComparatorTypeField
    private String usuarioRegistro;

    @RegisterDateField
    private Date fechaRegistro;

    @LastModifierUserIdField
    @ComparatorTypeField
    private String usuarioModificacion;

    @LastModificationDateField
    private Date fechaModificacion;

    /**
     * This is a read-only lazy join, so setSystemDTO changes only the loaded reference and never
     * the stored SYSID.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false)
    private SystemDto systemDTO;

    /**
     * This is a composite read-only join. The loaded access item is the one whose ACCITEID equals
     * accessItemId and whose SYSID equals systemId, and setting this field changes neither column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns({
        @JoinColumn(name = "ACCESSITEMID", referencedColumnName = "ACCITEID", insertable = false, updatable = false),
        @JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false) })
    private AccessItemDto accessItemDTO;

    /**
     * This is the inverse side of TipoLogFormatoDTO.tipoLogDTO, so changes to this collection are
     * not persisted. Because that owning join is read-only too, each format row's link is stored
     * through its own key columns.
     */
    @OneToMany(mappedBy = "tipoLogDTO")
    private Collection<TipoLogFormatoDTO> listTipoFormatoDTOs;

    /**
     * COMID is not written through this association, so setCompania only changes the loaded
     * reference. The stored company value comes from another mapping of this entity.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "COMID", referencedColumnName = "COMID", insertable = false, updatable = false)
    private CompanyDto compania;

    @Column(name = "XMLAUDITABLES")
    private String xmlAuditables;

    @Column(name = "XMLAUDITADOS")
    private String xmlAuditados;

    @Column(name = "ENTIDADAUDITADA")
    @ComparatorTypeField(comparatorType = ComparatorTypeEnum.EQUAL_COMPARATOR)
    private String entidadAuditada;

    public String getDescripcionTipoLog() {
        return descripcionTipoLog;
    }

    public void setDescripcionTipoLog(String descripcionTipoLog) {
        this.descripcionTipoLog = descripcionTipoLog;
    }

    public String getDefinicionId() {
        return definicionId;
    }

    public void setDefinicionId(String definicionId) {
        this.definicionId = definicionId;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getAccessItemId() {
        return accessItemId;
    }

    public void setAccessItemId(String accessItemId) {
        this.accessItemId = accessItemId;
    }

    public SystemDto getSystemDTO() {
        return systemDTO;
    }

    public void setSystemDTO(SystemDto systemDTO) {
        this.systemDTO = systemDTO;
    }

    public AccessItemDto getAccessItemDTO() {
        return accessItemDTO;
    }

    public void setAccessItemDTO(AccessItemDto accessItemDTO) {
        this.accessItemDTO = accessItemDTO;
    }

    public Collection<TipoLogFormatoDTO> getListTipoFormatoDTOs() {
        return listTipoFormatoDTOs;
    }

    public void setListTipoFormatoDTOs(Collection<TipoLogFormatoDTO> listTipoFormatoDTOs) {
        this.listTipoFormatoDTOs = listTipoFormatoDTOs;
    }

    public CompanyDto getCompania() {
        return compania;
    }

    public void setCompania(CompanyDto compania) {
        this.compania = compania;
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

    public String getUsuarioModificacion() {
        return usuarioModificacion;
    }

    public void setUsuarioModificacion(String usuarioModificacion) {
        this.usuarioModificacion = usuarioModificacion;
    }

    public Date getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Date fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    @Override
    public TipoLogID getId() {
        return id;
    }

    public void setId(TipoLogID id) {
        this.id = id;
    }

    public String getXmlAuditables() {
        return xmlAuditables;
    }

    public void setXmlAuditables(String xmlAuditables) {
        this.xmlAuditables = xmlAuditables;
    }

    public String getXmlAuditados() {
        return xmlAuditados;
    }

    public void setXmlAuditados(String xmlAuditados) {
        this.xmlAuditados = xmlAuditados;
    }

    public String getEntidadAuditada() {
        return entidadAuditada;
    }

    public void setEntidadAuditada(String entidadAuditada) {
        this.entidadAuditada = entidadAuditada;
    }

    public Integer getAuditCatalogType() {
        return auditCatalogType;
    }

    public void setAuditCatalogType(Integer auditCatalogType) {
        this.auditCatalogType = auditCatalogType;
    }

    public String getAuditCatalogValue() {
        return auditCatalogValue;
    }

    public void setAuditCatalogValue(String auditCatalogValue) {
        this.auditCatalogValue = auditCatalogValue;
    }
}
