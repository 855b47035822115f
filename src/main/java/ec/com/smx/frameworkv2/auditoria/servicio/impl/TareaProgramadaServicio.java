/*
 * Scheduled maintenance over a company's audit log types and their formats. Each method loads rows
 * through AuditoriaDAO and changes fields on the loaded entities, and only
 * transXMLAuditablesArchivo calls save, and only for a new type. The other changes therefore
 * depend on Hibernate flushing the session's loaded entities when the surrounding transaction
 * commits. actualizarAuditoriaXML derives xmlAuditados from xmlAuditables, and the two migration
 * methods copy the presentation XSL between its byte and text columns as UTF-8.
 */
package ec.com.smx.frameworkv2.auditoria.servicio.impl;

import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditLogConstant;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditXML;
import ec.com.smx.frameworkv2.auditoria.dao.AuditoriaDAO;
import ec.com.smx.frameworkv2.auditoria.dto.TipoLogDTO;
import ec.com.smx.frameworkv2.auditoria.dto.TipoLogFormatoDTO;
import ec.com.smx.frameworkv2.auditoria.dto.id.TipoLogID;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;
import ec.com.smx.frameworkv2.auditoria.servicio.ITareaProgramadaServicio;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Implementacion de las tareas programadas de auditoria.
 */
public class TareaProgramadaServicio implements ITareaProgramadaServicio {

	/**
	 * Acceso a datos de auditoria
	 */
	private AuditoriaDAO auditoriaDAO;

	public void setAuditoriaDAO(AuditoriaDAO auditoriaDAO) {
		this.auditoriaDAO = auditoriaDAO;
	}

	/**
	 * Cada tipo de log de la compania con XML auditable guarda en xmlAuditados la misma raiz y
	 * entidades, cada una con sus propiedades hoja aplanadas.
	 */
	@Override
	public void actualizarAuditoriaXML(Integer comId) throws AuditException {
		// Only types of this company that have auditable XML are processed.
		List<TipoLogDTO> tiposLog = auditoriaDAO.consultar("from TipoLogDTO t where t.id.comid = :comId"
				+ " and t.xmlAuditables is not null", Collections.singletonMap("comId", comId), null);
		for (TipoLogDTO tipoLog : tiposLog) {
			Document documento = (Document) AuditXML.getInstancia().obtenerXmlToString(tipoLog.getXmlAuditables(),
					Boolean.TRUE);
			// One invalid configuration stops the run with an exception.
			if (documento == null) {
				throw new AuditException("El XML auditable del tipo de log " + tipoLog.getId().getCodigoTipoLog()
						+ " no es valido");
			}
			// Cloning and then removing content keeps the root's name and attributes without its
			// children; each entity element below is copied in the same way.
			Element raiz = (Element) documento.getRootElement().clone();
			raiz.removeContent();
			for (Object entidad : documento.getRootElement().getChildren(AuditLogConstant.TAG_NAME_ENTIDAD)) {
				Element entidadAuditada = (Element) ((Element) entidad).clone();
				entidadAuditada.removeContent();
				// getHijosAuditables fills the empty copy from the original entity element.
				AuditXML.getInstancia().getHijosAuditables((Element) entidad, entidadAuditada);
				raiz.addContent(entidadAuditada);
			}
			tipoLog.setXmlAuditados(new XMLOutputter().outputString(raiz));
		}
	}

	@Override
	public void transMigrationXSLPresentacionXSLPlantilla(Integer comId) throws AuditException {
		List<TipoLogFormatoDTO> formatos = auditoriaDAO.consultar("from TipoLogFormatoDTO f where f.id.comid = :comId"
				+ " and f.xslPresentacion is not null", Collections.singletonMap("comId", comId), null);
		for (TipoLogFormatoDTO formato : formatos) {
			// The stored bytes are decoded as UTF-8 into the text template, the reverse of
			// transXSLPlantillaXSLPresentacion.
			formato.setXslPlantillaPresentacion(new String(formato.getXslPresentacion(), StandardCharsets.UTF_8));
		}
	}

	@Override
	public void transXSLPlantillaXSLPresentacion(Integer comId) throws AuditException {
		List<TipoLogFormatoDTO> formatos = auditoriaDAO.consultar("from TipoLogFormatoDTO f where f.id.comid = :comId"
				+ " and f.xslPlantillaPresentacion is not null", Collections.singletonMap("comId", comId), null);
		for (TipoLogFormatoDTO formato : formatos) {
			// Encoding as UTF-8 keeps the round trip with the migration above lossless for text
			// that came from those bytes.
			formato.setXslPresentacion(formato.getXslPlantillaPresentacion().getBytes(StandardCharsets.UTF_8));
		}
	}

	@Override
	public void transXMLAuditablesArchivo(String rutaArchivo, String definicionId, String idSistema, String entidad,
			Integer comId, Integer codigoTipoLog) throws AuditException {
		String xmlAuditables;
		try {
			// The whole file is read into memory as UTF-8 text before the database is touched, so
			// a read error leaves the type unchanged.
			xmlAuditables = new String(Files.readAllBytes(Paths.get(rutaArchivo)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new AuditException("No se puede leer el archivo " + rutaArchivo, e);
		}
		try {
			TipoLogDTO tipoLog = auditoriaDAO.obtener(TipoLogDTO.class, new TipoLogID(comId, codigoTipoLog));
			// Works as an upsert on (comId, codigoTipoLog): a new type gets the audit catalog
			// type, the registration catalog value and a registration date, while an existing one
			// gets a modification date.
			boolean nuevo = tipoLog == null;
			if (nuevo) {
				tipoLog = new TipoLogDTO();
				tipoLog.setId(new TipoLogID(comId, codigoTipoLog));
				tipoLog.setAuditCatalogType(AuditLogConstant.AUD_CATALOG_TYPE_AUDIT);
				tipoLog.setAuditCatalogValue(AuditLogConstant.AUD_CATALOG_VALUE_REGISTRO);
				tipoLog.setFechaRegistro(new Date());
			} else {
				tipoLog.setFechaModificacion(new Date());
			}
			// These fields are overwritten in both cases.
			tipoLog.setXmlAuditables(xmlAuditables);
			tipoLog.setDefinicionId(definicionId);
			tipoLog.setSystemId(idSistema);
			tipoLog.setEntidadAuditada(entidad);
			// Only a new type is saved; an existing one was loaded by the session and is flushed
			// with it.
			if (nuevo) {
				auditoriaDAO.guardar(tipoLog);
			}
		} catch (Exception e) {
			LogFramework.getLogger().error("Error al guardar el XML auditable de {}", entidad, e);
			throw new AuditException("Error al guardar el XML auditable de " + entidad, e);
		}
	}
}
