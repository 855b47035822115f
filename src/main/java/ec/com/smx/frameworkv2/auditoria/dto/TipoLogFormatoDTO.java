/*
 * Maps an output format for a log type: a binary XSL column marked deprecated, a text XSL template
 * column, and a template code. The owning log type loads through a read-only lazy join on COMID
 * and CODIGOTIPOLOG. TipoLogDTO lists these rows through its inverse collection, and the link is
 * stored only through this row's key columns.
 */
package ec.com.smx.frameworkv2.auditoria.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.frameworkv2.auditoria.dto.id.TipoLogFormatoID;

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
 * The persistent class for the KSAUDTTIPLOGFOR database table.
 * 
 */
@Entity
@Table(name = "KSAUDTTIPLOGFOR")
public class TipoLogFormatoDTO extends SearchDTO
{
    /**
     * The key is created with the instance, so getId is non-null until setId(null) is called.
     */
    @EmbeddedId
    private TipoLogFormatoID id = new TipoLogFormatoID();

    
    @Lob()
    @Basic(fetch=FetchType.LAZY )
    @Column(name = "XSLPRESENTACION")
    @Deprecated
    private byte[] xslPresentacion;
    
    @Lob()
    @Column(name = "XSLPLANTILLA")
    private String xslPlantillaPresentacion;
    
    @Column(name = "CODIGOPLANTILLA")
    private String codigoPlantilla;

    /**
     * Both join columns are read-only, so assigning a different log type here does not change the
     * stored COMID or CODIGOTIPOLOG values.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns({
        @JoinColumn(name = "COMID", referencedColumnName = "COMID", insertable = false, updatable = false),
        @JoinColumn(name = "CODIGOTIPOLOG", referencedColumnName = "CODIGOTIPOLOG", insertable = false, updatable = false) })
    private TipoLogDTO tipoLogDTO;

    public TipoLogFormatoID getId()
    {
        return id;
    }

    public void setId(TipoLogFormatoID id)
    {
        this.id = id;
    }

    public byte[] getXslPresentacion() {
        return xslPresentacion;
    }

    public void setXslPresentacion(byte[] xslPresentacion) {
        this.xslPresentacion = xslPresentacion;
    }

    public TipoLogDTO getTipoLogDTO()
    {
        return tipoLogDTO;
    }

    public void setTipoLogDTO(TipoLogDTO tipoLogDTO)
    {
        this.tipoLogDTO = tipoLogDTO;
    }

    public String getXslPlantillaPresentacion() {
        return xslPlantillaPresentacion;
    }

    public void setXslPlantillaPresentacion(String xslPlantillaPresentacion) {
        this.xslPlantillaPresentacion = xslPlantillaPresentacion;
    }

    public String getCodigoPlantilla() {
        return codigoPlantilla;
    }

    public void setCodigoPlantilla(String codigoPlantilla) {
        this.codigoPlantilla = codigoPlantilla;
    }
}
