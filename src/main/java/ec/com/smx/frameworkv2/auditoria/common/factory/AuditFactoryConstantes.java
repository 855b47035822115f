package ec.com.smx.frameworkv2.auditoria.common.factory;

import ec.com.smx.frameworkv2.auditoria.recurso.AuditMessages;

/**
 * interfaz que contiene las constantes utilizadas para iniciar el
 * FactoryAuditoria
 * 
 */
public interface AuditFactoryConstantes {

  /**
   * Nombre de la aplicacion de auditoria
   */
  public static final String APP_NAME = "auditoria";

  /**
   * Rutas para cargar las configuraciones de auditoria
   */
  public static final String AUDIT_ENVIRONMENT = AuditMessages.getString("ec.com.smx.frameworkv2.audit.spring.config.datasource");
  /**
   * These paths are read from the audit message bundle when the interface is first initialized;
   * AuditoriaFactory hands all of them to Spring.
   */
  public static final String AUDIT_SESSIONFACTORY = AuditMessages.getString("ec.com.smx.frameworkv2.audit.spring.contextpath.sessionfactory");
  public static final String AUDIT_TRANSACTIONS = AuditMessages.getString("ec.com.smx.frameworkv2.audit.spring.contextpath.transacciones");
  public static final String AUDIT_BEANS = AuditMessages.getString("ec.com.smx.frameworkv2.audit.spring.config.beans");
  public static final String AUDIT_SERVICES = AuditMessages.getString("ec.com.smx.frameworkv2.audit.spring.config.services");

  /**
   * Beans para los servicios genericos
   */
  public static final String GENERIC_SERVICE = "dataService";
  
  /**
   * Beans para los servicios de auditoria
   */
  public static final String SERVICE = "audAuditoriaServicio";
  /**
   * These bean names must match the ids declared in the Spring configuration files above, since
   * AuditoriaFactory looks beans up by this exact string.
   */
  public static final String SERVICETAREAPROGRAMADA = "audTareaProgramadaServicio";
}
