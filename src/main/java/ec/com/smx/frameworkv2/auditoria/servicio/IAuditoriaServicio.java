/*
 * Service contract for audit logging: registering audit entries, looking up log types and audit
 * configuration, building AuditStructure snapshots of objects, and reading change history, log
 * contents and templates. Most methods are scoped by a company id and report failure with
 * AuditException. The two audit-query methods, findAuditQueryTemplate and
 * transCreateAuditQueryHistoric, use AuditQueryException instead.
 */
package ec.com.smx.frameworkv2.auditoria.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.ISearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchTemplateDTO;
import ec.com.smx.framework.common.util.dto.RangeValue;
import ec.com.smx.frameworkv2.auditoria.common.enumeration.AuditTypeEnum;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditStructure;
import ec.com.smx.frameworkv2.auditoria.dto.LogAuditoriaContenidoDTO;
import ec.com.smx.frameworkv2.auditoria.dto.LogAuditoriaDTO;
import ec.com.smx.frameworkv2.auditoria.dto.TipoLogDTO;
import ec.com.smx.frameworkv2.auditoria.dto.id.TipoLogID;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditQueryException;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Map;

public interface IAuditoriaServicio {
    
    /**
     * Two overloads: one takes a ready LogAuditoriaDTO, the other takes the raw pieces: company,
     * system, log type code, entity name and an XML string.
     */
    void registrarAuditoria(LogAuditoriaDTO logAuditoria)throws AuditException;

    void registrarAuditoria(Integer comId, String idSistema, Integer codigoTipoLog, String entidad, String objetoXML) throws AuditException;
    
    TipoLogDTO findLogType(Integer comId, String idSistema, String entidad) throws AuditException;
    
    <T extends ISearchDTO> AuditStructure obtenerObjetoAuditable(Integer comId, String idSistema, String entidad, String idObjeto, T objeto) throws AuditException;  
    
    <T extends ISearchDTO> AuditStructure obtenerObjectoAuditable(T entidadXML, String entidad, Class clase) throws AuditException;
    
    String findXmlEntityAudit(Integer comId, String idSistema, String entidad) throws AuditException;
    
    /**
     * Receives the previous and new AuditStructure of the entity, the user and a definitiva flag,
     * and reports its outcome as a boolean.
     */
    boolean registrarLogAuditoria(Integer comId, String idSistema, Integer codigoTipoLog, String entidad, AuditStructure estadoAnterior, AuditStructure estadoNuevo, String usuario, boolean definitiva) throws AuditException;
    /**
     * Same inputs as registrarLogAuditoria, plus an Integer secuencialAutorizacion placed before
     * the definitiva flag.
     */
    boolean registrarLogAuditoriaAutorizacion(Integer comid, String idSistema, Integer codigoTipoLog, String entidad, AuditStructure estadoAnterior, AuditStructure estadoNuevo, String usuario, Integer secuencialAutorizacion, boolean definitiva) throws AuditException;
    /**
     * The Unique, plain and Query history lookups all take a campos collection and a Timestamp
     * RangeValue. The first returns one LogAuditoriaDTO; the other two return a SearchResultDTO.
     * The Query variant selects by query id, language code, country and page instead of entity and
     * sequence.
     */
    LogAuditoriaDTO findEntityChangeHistoryUnique(Integer comid, String idEntidad, Integer codigoSistema, Integer secuencial,Collection<String> campos,RangeValue<Timestamp> rangoFechas ) throws AuditException;
    SearchResultDTO<LogAuditoriaDTO> findEntityChangeHistory(Integer comid, String idEntidad, Integer codigoSistema, Integer secuencial,Collection<String> campos, RangeValue<Timestamp> rangoFechas) throws AuditException;    
    SearchResultDTO<LogAuditoriaDTO> findEntityChangeHistoryQuery(Integer comId, String idQuery, String codigoLanguage, Integer pais, Integer pagina,Collection<String> campos, RangeValue<Timestamp> rangoFechas) throws AuditException;
    LogAuditoriaDTO findEntityChangeHistoryLast(Integer comid, String idEntidad, Boolean ultimo) throws AuditException;
    String findEntityChangeHistoryDetail(Integer comid, Integer secLogAudit, String idEntidad, Map<String, String> campos) throws AuditException;
    String findAuditQueryTemplate(Integer comId, String idQueryFrom, String codigoLanguage) throws AuditQueryException;    
    <T> void transCreateAuditQueryHistoric(String typeEvent,TipoLogID tipoLogId, T entidadOriginal, Collection<SearchTemplateDTO<?>> collParams, String codigoLanguage, String idQueryFrom, String user) throws AuditQueryException;
    /**
     * Filters logs by entity, estado and an AuditTypeEnum. findLogAuditContent below lists content
     * rows for one company and log sequence.
     */
    Collection<LogAuditoriaDTO> findLogAudit(Integer comId, String entidad, String estado, AuditTypeEnum audit) throws AuditException;
    Collection<LogAuditoriaContenidoDTO> findLogAuditContent(Integer comid, Integer secuencial) throws AuditException;
    String findXslTemplate(String nombrePlantilla) throws AuditException;
}
