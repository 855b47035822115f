/*
 * Builds audit fixtures for the service tests and moves them in and out of the database. tipoLog
 * and formato only fill DTOs in memory. guardar saves them and leer loads one back, each through
 * its own Hibernate session from the "audSessionFactory" bean. nuevaCompania gives each test its
 * own company id, so rows keyed by company do not collide.
 */
package ec.com.smx.frameworkv2.auditoria.servicio.impl;

import ec.com.smx.frameworkv2.auditoria.common.factory.AuditoriaFactory;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditXMLTest;
import ec.com.smx.frameworkv2.auditoria.dto.TipoLogDTO;
import ec.com.smx.frameworkv2.auditoria.dto.TipoLogFormatoDTO;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;

import java.util.concurrent.atomic.AtomicInteger;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Datos de prueba guardados con la sesion de Hibernate del contexto de auditoria; cada prueba usa
 * su propia compania.
 */
final class DatosAuditoria {

	static final String SISTEMA = "SIS";
	static final String ENTIDAD = "ArticuloPruebaDTO";

	/**
	 * Shared by every caller in the JVM. The first id handed out is 101, then 102, and the atomic
	 * increment keeps ids distinct across threads.
	 */
	private static final AtomicInteger COMPANIAS = new AtomicInteger(100);

	private DatosAuditoria() {
	}

	static int nuevaCompania() {
		return COMPANIAS.incrementAndGet();
	}

	/**
	 * Tipo de log de ArticuloPruebaDTO con la configuracion de AuditXMLTest.
	 */
	static TipoLogDTO tipoLog(Integer comId, Integer codigoTipoLog, String catalogo) {
		TipoLogDTO tipoLog = new TipoLogDTO();
		tipoLog.getId().setComid(comId);
		tipoLog.getId().setCodigoTipoLog(codigoTipoLog);
		tipoLog.setSystemId(SISTEMA);
		tipoLog.setEntidadAuditada(ENTIDAD);
		tipoLog.setXmlAuditables(AuditXMLTest.CONFIGURACION);
		tipoLog.setAuditCatalogValue(catalogo);
		return tipoLog;
	}

	static TipoLogFormatoDTO formato(Integer comId, Integer codigoTipoLog, String codigoTipoFormato,
			String codigoPlantilla, String xsl) {
		TipoLogFormatoDTO formato = new TipoLogFormatoDTO();
		formato.getId().setComid(comId);
		formato.getId().setCodigoTipoLog(codigoTipoLog);
		formato.getId().setCodigoTipoFormato(codigoTipoFormato);
		formato.setCodigoPlantilla(codigoPlantilla);
		formato.setXslPlantillaPresentacion(xsl);
		return formato;
	}

	static void guardar(Object... entidades) throws AuditException {
		// All entities are saved in one transaction. try-with-resources closes the session even
		// when a save throws, and then nothing is committed.
		try (Session session = ((SessionFactory) AuditoriaFactory.getBean("audSessionFactory")).openSession()) {
			session.beginTransaction();
			for (Object entidad : entidades) {
				session.save(entidad);
			}
			session.getTransaction().commit();
		}
	}

	static <T> T leer(Class<T> clase, java.io.Serializable id) throws AuditException {
		try (Session session = ((SessionFactory) AuditoriaFactory.getBean("audSessionFactory")).openSession()) {
			// A fresh session reads from the database, not from an earlier session's cache, so it
			// shows what the service wrote. It returns null when no row has that id.
			return session.get(clase, id);
		}
	}

	/**
	 * XML de auditoria de la entidad idEntidad con un cambio en el campo nombreCampo.
	 */
	static String xmlCambio(String idEntidad, String nombreCampo) {
		// Both arguments are inserted verbatim, and the change is always from 1 to 2. For example,
		// xmlCambio("5", "nombre") gives id 5 and one characteristic named nombre.
		return "<logAuditoria><id>" + idEntidad + "</id><caracteristicas><caracteristica><nombre>" + nombreCampo
				+ "</nombre><valorAnterior>1</valorAnterior><valorNuevo>2</valorNuevo></caracteristica>"
				+ "</caracteristicas></logAuditoria>";
	}
}
