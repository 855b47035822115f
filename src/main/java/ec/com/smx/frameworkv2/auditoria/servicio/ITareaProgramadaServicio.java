/*
 * Contract for scheduled tasks over audit XML and XSL data, each run for the company given by
 * comId. transXMLAuditablesArchivo also takes a file path, definition id, system id, entity and
 * log type code. Every method reports failure as AuditException.
 */
package ec.com.smx.frameworkv2.auditoria.servicio;

import ec.com.smx.framework.common.anotaciones.InformacionParametro;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;

/**
 * Scheduled-task operations. Parameter labels in InformacionParametro are HTML-entity encoded; for
 * example "C&oacute;digo" renders as "Código". Every parameter is marked required.
 */
public interface ITareaProgramadaServicio {
   
    /**
     * The same company-code annotation is repeated verbatim on all four methods, so a change to
     * its label has to be made in each place.
     */
    void actualizarAuditoriaXML(@InformacionParametro(nombre = "C&oacute;digo Compa&ntilde;&iacute;a", 
        requerido = true, descripcion = "C&oacute;digo Compa&ntilde;&iacute;a", ejemplosValores = "1") 
        Integer comId) throws AuditException;
    
    void transMigrationXSLPresentacionXSLPlantilla(@InformacionParametro(nombre = "C&oacute;digo Compa&ntilde;&iacute;a", 
        requerido = true, descripcion = "C&oacute;digo Compa&ntilde;&iacute;a", ejemplosValores = "1") 
        Integer comId) throws AuditException;
    
    void transXSLPlantillaXSLPresentacion(@InformacionParametro(nombre = "C&oacute;digo Compa&ntilde;&iacute;a", 
    requerido = true, descripcion = "C&oacute;digo Compa&ntilde;&iacute;a", ejemplosValores = "1") Integer comId)
        throws AuditException;
    
    /**
     * In the path example, the backslashes are doubled for Java string escaping, so the value
     * itself holds single backslashes.
     */
    void transXMLAuditablesArchivo(@InformacionParametro(nombre = "Ruta del Archivo XML", 
        requerido = true, descripcion = "Ruta archivo XML", ejemplosValores = "D:\\SmxLibrerias\\xmlAuditoria\\archivo.xml") 
            String rutaArchivo,
        @InformacionParametro(nombre = "Definici&oacute;n id", 
        requerido = true, descripcion = "Definici&oacute;n id", ejemplosValores = "MAXEDITART") String definicionId, 
        @InformacionParametro(nombre = "Identificaci&oacute;n Sistema", 
        requerido = true, descripcion = "Identificaci&oacute;n Sistema", ejemplosValores = "MAX") String idSistema, 
        @InformacionParametro(nombre = "Entidad auditada", 
        requerido = true, descripcion = "Entidad auditada", ejemplosValores = "AritucloVO") String entidad, 
        @InformacionParametro(nombre = "C&oacute;digo Compa&ntilde;&iacute;a", 
        requerido = true, descripcion = "C&oacute;digo Compa&ntilde;&iacute;a", ejemplosValores = "1") Integer comId,
        @InformacionParametro(nombre = "C&oacute;digo Tipo Log", 
        requerido = true, descripcion = "C&oacute;digo Tipo Log", ejemplosValores = "7") Integer codigoTipoLog)            
        throws AuditException;    
    
}
