/*
 * Records audit logs and reads their history back through AuditoriaDAO, inside the session of the
 * current transaction. Every write goes through registrarLog and then registrarAuditoria, which
 * fills the log's sequence key, stamps the date and saves the log before its contents, because
 * each content row copies the log's comid and sequential number. When no log type code is given,
 * obtenerCodigoTipoLog finds it from the entity's TipoLogDTO. Reads build HQL with named
 * parameters, mostly through buscarHistorial, and load the content collections with
 * cargarContenidos before returning. Detail views turn a log's XML into output with an XSL
 * template stored on TipoLogFormatoDTO.
 */
package ec.com.smx.frameworkv2.auditoria.servicio.impl;

import ec.com.kruger.common.xml.transformer.XmlTransformer;
import ec.com.kruger.utilitario.dao.commons.dto.ISearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchTemplateDTO;
import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.framework.common.util.dto.RangeValue;
import ec.com.smx.frameworkv2.auditoria.common.enumeration.AuditTypeEnum;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditContentKey;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditLogConstant;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditQueryBuilder;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditStructure;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditXML;
import ec.com.smx.frameworkv2.auditoria.dao.AuditoriaDAO;
import ec.com.smx.frameworkv2.auditoria.dto.LogAuditoriaAutorizacionDTO;
import ec.com.smx.frameworkv2.auditoria.dto.LogAuditoriaContenidoDTO;
import ec.com.smx.frameworkv2.auditoria.dto.LogAuditoriaDTO;
import ec.com.smx.frameworkv2.auditoria.dto.TipoLogDTO;
import ec.com.smx.frameworkv2.auditoria.dto.id.LogAuditoriaID;
import ec.com.smx.frameworkv2.auditoria.dto.id.TipoLogID;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditQueryException;
import ec.com.smx.frameworkv2.auditoria.recurso.AuditMessages;
import ec.com.smx.frameworkv2.auditoria.servicio.IAuditoriaServicio;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.hibernate.Hibernate;
import org.jdom.Element;
import org.jdom.filter.ElementFilter;
import org.jdom.output.XMLOutputter;

/**
 * Implementacion del servicio de auditoria: registra los logs de auditoria y consulta su
 * historial.
 */
public class AuditoriaServicio implements IAuditoriaServicio {

	/**
	 * Consulta base del historial de cambios de una entidad
	 */
	private static final String HQL_HISTORIAL = "from LogAuditoriaDTO l where l.id.comid = :comid and l.idContenido = :idContenido";

	/**
	 * Acceso a datos de auditoria
	 */
	private AuditoriaDAO auditoriaDAO;

	/**
	 * Injected DAO; methods that query or save call it without a null check, so it must be set
	 * before they run.
	 */
	public void setAuditoriaDAO(AuditoriaDAO auditoriaDAO) {
		this.auditoriaDAO = auditoriaDAO;
	}

	@Override
	public void registrarAuditoria(LogAuditoriaDTO logAuditoria) throws AuditException {
		try {
			// Fields of the key marked @SequenceDataBaseValue get their sequence value before the
			// save; the sequential number given here is copied into every content row below.
			auditoriaDAO.asignarSecuencias(logAuditoria.getId());
			// The registration date is always set here, replacing any value the caller put on the
			// log.
			logAuditoria.setFechaRegistro(new Date());
			auditoriaDAO.guardar(logAuditoria);
			// With a null collection only the header row is saved.
			if (logAuditoria.getColLogAuditoriaContenidoDTOs() != null) {
				for (LogAuditoriaContenidoDTO contenido : logAuditoria.getColLogAuditoriaContenidoDTOs()) {
					contenido.getId().setComid(logAuditoria.getId().getComid());
					contenido.getId().setSecuencialLogAuditoria(logAuditoria.getId().getSecuencialLogAuditoria());
					// The content's own marked key fields, such as its sequential within the log,
					// are filled only after the parent part of the key is copied.
					auditoriaDAO.asignarSecuencias(contenido.getId());
					auditoriaDAO.guardar(contenido);
				}
			}
		} catch (Exception e) {
			// Any failure here, including the IllegalAccessException from the reflective key
			// assignment or a Hibernate error raised by the flush, is logged and wrapped.
			LogFramework.getLogger().error("Error al registrar el log de auditoria", e);
			throw new AuditException("Error al registrar el log de auditoria", e);
		}
	}

	@Override
	public void registrarAuditoria(Integer comId, String idSistema, Integer codigoTipoLog, String entidad,
			String objetoXML) throws AuditException {
		String idContenido;
		try {
			// The content id is the text of the root's child element named AuditLogConstant.ID;
			// JDOM returns null when that child is missing, and the log is then saved without an
			// id.
			idContenido = XmlTransformer.getInstancia().xmlStringToXmlDocument(objetoXML).getRootElement()
					.getChildText(AuditLogConstant.ID);
		} catch (Exception e) {
			// A parse error stops the call before anything is saved.
			throw new AuditException("El XML de auditoria no es valido", e);
		}
		// The user and the observation stay null for this overload.
		registrarLog(comId, obtenerCodigoTipoLog(comId, idSistema, codigoTipoLog, entidad), idContenido, null, null,
				objetoXML);
	}

	@Override
	public TipoLogDTO findLogType(Integer comId, String idSistema, String entidad) throws AuditException {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("comId", comId);
		parametros.put("idSistema", idSistema);
		parametros.put("entidad", entidad);
		// The query has no order by and is limited to one row, so if several types match, the one
		// returned is whichever the database yields first; with no match the result is null.
		return primero(auditoriaDAO.<TipoLogDTO>consultar("from TipoLogDTO t where t.id.comid = :comId"
				+ " and t.systemId = :idSistema and t.entidadAuditada = :entidad", parametros, 1));
	}

	@Override
	public <T extends ISearchDTO> AuditStructure obtenerObjetoAuditable(Integer comId, String idSistema,
			String entidad, String idObjeto, T objeto) throws AuditException {
		String configuracion = findXmlEntityAudit(comId, idSistema, entidad);
		// Without a stored configuration nothing can be built, so the missing entity is reported
		// instead of returning null.
		if (configuracion == null) {
			throw new AuditException("No existe configuracion de auditoria para la entidad " + entidad);
		}
		AuditStructure estructura = AuditXML.getInstancia().getAuditableObject(objeto, configuracion);
		// A null structure from AuditXML is returned as it is, with no id set.
		if (estructura != null) {
			estructura.setIdField(idObjeto);
		}
		return estructura;
	}

	@Override
	public <T extends ISearchDTO> AuditStructure obtenerObjectoAuditable(T entidadXML, String entidad,
			@SuppressWarnings("rawtypes") Class clase) throws AuditException {
		// isInstance is false for a null object, so a null entidadXML also ends here.
		if (!clase.isInstance(entidadXML)) {
			throw new AuditException("El objeto a auditar no es de la clase " + clase.getName());
		}
		return AuditXML.getInstancia().getAuditableObject(entidadXML, entidad);
	}

	@Override
	public String findXmlEntityAudit(Integer comId, String idSistema, String entidad) throws AuditException {
		TipoLogDTO tipoLog = findLogType(comId, idSistema, entidad);
		// Gives null both when no type exists and when the type has no auditable XML.
		return tipoLog == null ? null : tipoLog.getXmlAuditables();
	}

	@Override
	public boolean registrarLogAuditoria(Integer comId, String idSistema, Integer codigoTipoLog, String entidad,
			AuditStructure estadoAnterior, AuditStructure estadoNuevo, String usuario, boolean definitiva)
			throws AuditException {
		// A null authorization sequential makes the delegate skip the authorization row.
		return registrarLogAuditoriaAutorizacion(comId, idSistema, codigoTipoLog, entidad, estadoAnterior,
				estadoNuevo, usuario, null, definitiva);
	}

	/**
	 * Con secuencialAutorizacion null no se guarda la autorizacion (caso de registrarLogAuditoria).
	 */
	@Override
	public boolean registrarLogAuditoriaAutorizacion(Integer comid, String idSistema, Integer codigoTipoLog,
			String entidad, AuditStructure estadoAnterior, AuditStructure estadoNuevo, String usuario,
			Integer secuencialAutorizacion, boolean definitiva) throws AuditException {
		// The id comes from the new state, or from the previous one when there is no new state;
		// for example, estadoNuevo null and estadoAnterior with id "15" give idAudit "15".
		AuditStructure estado = estadoNuevo != null ? estadoNuevo : estadoAnterior;
		String idAudit = estado == null ? null : estado.getIdField();
		String xml = AuditXML.getInstancia().getDatosAuditablesXML(estadoNuevo, estadoAnterior, idAudit);
		// When AuditXML gives no XML there is nothing to record, so false is returned and nothing
		// is saved.
		if (xml == null) {
			return false;
		}
		// With definitiva false nothing is saved, yet true is still returned once the XML has been
		// built.
		if (definitiva) {
			LogAuditoriaDTO log = registrarLog(comid, obtenerCodigoTipoLog(comid, idSistema, codigoTipoLog, entidad),
					idAudit, usuario, null, xml);
			if (secuencialAutorizacion != null) {
				// The authorization row is keyed by the log's comid and sequential number, which
				// exist only after registrarLog has saved the log.
				LogAuditoriaAutorizacionDTO autorizacion = new LogAuditoriaAutorizacionDTO();
				autorizacion.getId().setComId(comid);
				autorizacion.getId().setSecuencialLogAuditoria(log.getId().getSecuencialLogAuditoria());
				autorizacion.setCodigoAutorizacion(secuencialAutorizacion);
				autorizacion.setStatus(AuditLogConstant.ESTADO_ACTIVO);
				auditoriaDAO.guardar(autorizacion);
			}
		}
		return true;
	}

	@Override
	public LogAuditoriaDTO findEntityChangeHistoryUnique(Integer comid, String idEntidad, Integer codigoSistema,
			Integer secuencial, Collection<String> campos, RangeValue<Timestamp> rangoFechas) throws AuditException {
		List<LogAuditoriaDTO> logs = buscarHistorial(comid, idEntidad, codigoSistema, secuencial, campos, rangoFechas);
		// Zero rows give null and one row gives that log; any more is treated as an error, not
		// resolved by picking one.
		if (logs.size() > 1) {
			throw new AuditException("Existe mas de un log de auditoria para la entidad " + idEntidad);
		}
		return primero(logs);
	}

	@Override
	public SearchResultDTO<LogAuditoriaDTO> findEntityChangeHistory(Integer comid, String idEntidad,
			Integer codigoSistema, Integer secuencial, Collection<String> campos, RangeValue<Timestamp> rangoFechas)
			throws AuditException {
		List<LogAuditoriaDTO> logs = buscarHistorial(comid, idEntidad, codigoSistema, secuencial, campos, rangoFechas);
		// There is no paging here: the total equals the size of the returned list.
		return new SearchResultDTO<LogAuditoriaDTO>(logs, Long.valueOf(logs.size()));
	}

	/**
	 * El pais no se filtra: ninguna tabla de auditoria lo guarda.
	 */
	@Override
	public SearchResultDTO<LogAuditoriaDTO> findEntityChangeHistoryQuery(Integer comId, String idQuery,
			String codigoLanguage, Integer pais, Integer pagina, Collection<String> campos,
			RangeValue<Timestamp> rangoFechas) throws AuditException {
		// The content key is built from the query id and the language, as
		// transCreateAuditQueryHistoric stores it; type and sequential are not filtered.
		List<LogAuditoriaDTO> logs = buscarHistorial(comId,
				AuditContentKey.getInstance().generateKeyFromStringId(true, idQuery, codigoLanguage), null, null, campos,
				rangoFechas);
		// Paging over the full list: a null page counts as page 1 and the start is capped at the
		// list size. With page size 10 and 25 logs, page 3 gives rows 20 to 24 and page 4 starts
		// at 25 and is empty; the total is always 25.
		int tamanio = AuditMessages.getInteger(AuditMessages.PAGE_SIZE);
		int desde = Math.min(((pagina == null ? 1 : pagina) - 1) * tamanio, logs.size());
		// The sublist is copied so the result does not hold a view over the whole list.
		return new SearchResultDTO<LogAuditoriaDTO>(
				new ArrayList<LogAuditoriaDTO>(logs.subList(desde, Math.min(desde + tamanio, logs.size()))),
				Long.valueOf(logs.size()));
	}

	@Override
	public LogAuditoriaDTO findEntityChangeHistoryLast(Integer comid, String idEntidad, Boolean ultimo)
			throws AuditException {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("comid", comid);
		parametros.put("idContenido", idEntidad);
		// Only an explicit FALSE gives the oldest log; null or TRUE sort descending and give the
		// newest.
		String orden = Boolean.FALSE.equals(ultimo) ? "asc" : "desc";
		return primero(cargarContenidos(auditoriaDAO.<LogAuditoriaDTO>consultar(
				HQL_HISTORIAL + " order by l.id.secuencialLogAuditoria " + orden, parametros, 1)));
	}

	@Override
	public String findEntityChangeHistoryDetail(Integer comid, Integer secLogAudit, String idEntidad,
			Map<String, String> campos) throws AuditException {
		LogAuditoriaID id = new LogAuditoriaID();
		id.setComid(comid);
		id.setSecuencialLogAuditoria(secLogAudit);
		// The log is read by its full key, and null is returned when it is missing or belongs to
		// another entity.
		LogAuditoriaDTO log = auditoriaDAO.obtener(LogAuditoriaDTO.class, id);
		if (log == null || !idEntidad.equals(log.getIdContenido())) {
			return null;
		}
		// The first content in secuencialLogAuditoriaCont order supplies the XML.
		LogAuditoriaContenidoDTO contenido = primero(
				new ArrayList<LogAuditoriaContenidoDTO>(findLogAuditContent(comid, secLogAudit)));
		String xml = contenido == null ? null : contenido.getDatosXml();
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("comid", comid);
		parametros.put("codigoTipoLog", log.getCodigoTipoLog());
		// The template is the first non-null presentation XSL of the log's type, taken in order of
		// format code.
		String xsl = primero(auditoriaDAO.<String>consultar("select f.xslPlantillaPresentacion from TipoLogFormatoDTO f"
				+ " where f.id.comid = :comid and f.id.codigoTipoLog = :codigoTipoLog"
				+ " and f.xslPlantillaPresentacion is not null order by f.id.codigoTipoFormato", parametros, 1));
		// Without a template the raw XML is returned; without content the result is null.
		if (xsl == null || xml == null) {
			return xml;
		}
		try {
			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer(new StreamSource(new StringReader(xsl)));
			// Each entry of campos becomes a named stylesheet parameter before the transform runs.
			if (campos != null) {
				for (Map.Entry<String, String> campo : campos.entrySet()) {
					transformer.setParameter(campo.getKey(), campo.getValue());
				}
			}
			StringWriter resultado = new StringWriter();
			transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(resultado));
			return resultado.toString();
		} catch (Exception e) {
			// Both stylesheet compile errors and transform errors are wrapped here.
			throw new AuditException("Error al presentar el detalle del log de auditoria", e);
		}
	}

	@Override
	public String findAuditQueryTemplate(Integer comId, String idQueryFrom, String codigoLanguage)
			throws AuditQueryException {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("comId", comId);
		parametros.put("codigoPlantilla", idQueryFrom);
		parametros.put("codigoTipoFormato", codigoLanguage);
		try {
			// Selects the template by company, template code and a format code equal to the
			// language code.
			return primero(auditoriaDAO.<String>consultar("select f.xslPlantillaPresentacion from TipoLogFormatoDTO f"
					+ " where f.id.comid = :comId and f.codigoPlantilla = :codigoPlantilla"
					+ " and f.id.codigoTipoFormato = :codigoTipoFormato", parametros, 1));
		} catch (AuditException e) {
			// The AuditException is rewrapped so callers of this method see only
			// AuditQueryException.
			throw new AuditQueryException(e.getMessage(), e);
		}
	}

	@Override
	public <T> void transCreateAuditQueryHistoric(String typeEvent, TipoLogID tipoLogId, T entidadOriginal,
			Collection<SearchTemplateDTO<?>> collParams, String codigoLanguage, String idQueryFrom, String user)
			throws AuditQueryException {
		// The template lookup runs outside the try below; its AuditQueryException propagates
		// directly, and a null template is passed on to the builder.
		Element consulta = AuditQueryBuilder.getInstance().buildXmlQueryPersist(entidadOriginal, collParams,
				findAuditQueryTemplate(tipoLogId.getComid(), idQueryFrom, codigoLanguage));
		try {
			// The key is built in the same way as in findEntityChangeHistoryQuery, so those logs
			// are found by the same query id and language; the event type is stored as the
			// observation.
			registrarLog(tipoLogId.getComid(), tipoLogId.getCodigoTipoLog(),
					AuditContentKey.getInstance().generateKeyFromStringId(true, idQueryFrom, codigoLanguage), user,
					typeEvent, new XMLOutputter().outputString(consulta));
		} catch (AuditException e) {
			throw new AuditQueryException(e.getMessage(), e);
		}
	}

	@Override
	public Collection<LogAuditoriaDTO> findLogAudit(Integer comId, String entidad, String estado, AuditTypeEnum audit)
			throws AuditException {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("comId", comId);
		parametros.put("entidad", entidad);
		// The audit type picks which catalog value the log type must have: query audit or
		// registration.
		parametros.put("catalogo", audit == AuditTypeEnum.AUDIT_QUERY ? AuditLogConstant.AUD_CATALOG_VALUE_CONSULTA
				: AuditLogConstant.AUD_CATALOG_VALUE_REGISTRO);
		String hql = "select l from LogAuditoriaDTO l, TipoLogDTO t where t.id.comid = l.id.comid"
				+ " and t.id.codigoTipoLog = l.codigoTipoLog and l.id.comid = :comId"
				+ " and t.entidadAuditada = :entidad and t.auditCatalogValue = :catalogo";
		// With a state given, only logs having an authorization row in that state are kept, so
		// logs with no authorization row drop out.
		if (estado != null) {
			parametros.put("estado", estado);
			hql += " and exists (from LogAuditoriaAutorizacionDTO a where a.id.comId = l.id.comid"
					+ " and a.id.secuencialLogAuditoria = l.id.secuencialLogAuditoria and a.status = :estado)";
		}
		// No row limit; newest first.
		return cargarContenidos(auditoriaDAO.<LogAuditoriaDTO>consultar(
				hql + " order by l.id.secuencialLogAuditoria desc", parametros, null));
	}

	@Override
	public Collection<LogAuditoriaContenidoDTO> findLogAuditContent(Integer comid, Integer secuencial)
			throws AuditException {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("comid", comid);
		parametros.put("secuencial", secuencial);
		return auditoriaDAO.consultar("from LogAuditoriaContenidoDTO c where c.id.comid = :comid"
				+ " and c.id.secuencialLogAuditoria = :secuencial order by c.id.secuencialLogAuditoriaCont",
				parametros, null);
	}

	@Override
	public String findXslTemplate(String nombrePlantilla) throws AuditException {
		// The filter is only the template code, across every company; the order by makes the pick
		// repeatable, taking the lowest comid, then log type, then format.
		return primero(auditoriaDAO.<String>consultar("select f.xslPlantillaPresentacion from TipoLogFormatoDTO f"
				+ " where f.codigoPlantilla = :nombrePlantilla"
				+ " order by f.id.comid, f.id.codigoTipoLog, f.id.codigoTipoFormato",
				Collections.singletonMap("nombrePlantilla", nombrePlantilla), 1));
	}

	/**
	 * Guarda un log de auditoria con un unico contenido.
	 * 
	 * @return el log guardado
	 */
	private LogAuditoriaDTO registrarLog(Integer comId, Integer codigoTipoLog, String idContenido, String usuario,
			String observacion, String xml) throws AuditException {
		// The id object is expected to exist on a new LogAuditoriaDTO, since only its fields are
		// set here.
		LogAuditoriaDTO log = new LogAuditoriaDTO();
		log.getId().setComid(comId);
		log.setCodigoTipoLog(codigoTipoLog);
		log.setIdContenido(idContenido);
		log.setUsuarioRegistro(usuario);
		log.setObservacion(observacion);
		LogAuditoriaContenidoDTO contenido = new LogAuditoriaContenidoDTO();
		contenido.setDatosXml(xml);
		// The singleton list cannot be changed, which is enough because registrarAuditoria only
		// iterates it.
		log.setColLogAuditoriaContenidoDTOs(Collections.singletonList(contenido));
		registrarAuditoria(log);
		// After the save the returned log carries the sequential number, which
		// registrarLogAuditoriaAutorizacion uses for the authorization.
		return log;
	}

	/**
	 * @return codigoTipoLog, o el del tipo de log de la entidad cuando es null
	 */
	private Integer obtenerCodigoTipoLog(Integer comId, String idSistema, Integer codigoTipoLog, String entidad)
			throws AuditException {
		// An explicit code is used as given, without checking that it belongs to the entity.
		if (codigoTipoLog != null) {
			return codigoTipoLog;
		}
		TipoLogDTO tipoLog = findLogType(comId, idSistema, entidad);
		if (tipoLog == null) {
			throw new AuditException("No existe tipo de log de auditoria para la entidad " + entidad);
		}
		return tipoLog.getId().getCodigoTipoLog();
	}

	/**
	 * Logs de una entidad, del mas reciente al mas antiguo, con los filtros que no son null.
	 */
	private List<LogAuditoriaDTO> buscarHistorial(Integer comid, String idEntidad, Integer codigoSistema,
			Integer secuencial, Collection<String> campos, RangeValue<Timestamp> rangoFechas) throws AuditException {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("comid", comid);
		parametros.put("idContenido", idEntidad);
		StringBuilder hql = new StringBuilder(HQL_HISTORIAL);
		// Each optional filter adds its clause and parameter only when it is non-null;
		// codigoSistema is compared with the log type code.
		if (codigoSistema != null) {
			hql.append(" and l.codigoTipoLog = :codigoTipoLog");
			parametros.put("codigoTipoLog", codigoSistema);
		}
		if (secuencial != null) {
			hql.append(" and l.id.secuencialLogAuditoria = :secuencial");
			parametros.put("secuencial", secuencial);
		}
		// The date bounds are inclusive, and either one may be missing; with only a bottom value
		// every later log is kept.
		if (rangoFechas != null && rangoFechas.getBottomValue() != null) {
			hql.append(" and l.fechaRegistro >= :fechaDesde");
			parametros.put("fechaDesde", rangoFechas.getBottomValue());
		}
		if (rangoFechas != null && rangoFechas.getTopValue() != null) {
			hql.append(" and l.fechaRegistro <= :fechaHasta");
			parametros.put("fechaHasta", rangoFechas.getTopValue());
		}
		hql.append(" order by l.id.secuencialLogAuditoria desc");
		List<LogAuditoriaDTO> logs = cargarContenidos(auditoriaDAO.<LogAuditoriaDTO>consultar(hql.toString(), parametros, null));
		// The field filter runs in memory after all matching rows are loaded, so it does not
		// reduce the query.
		if (campos == null || campos.isEmpty()) {
			return logs;
		}
		List<LogAuditoriaDTO> filtrados = new ArrayList<LogAuditoriaDTO>();
		for (LogAuditoriaDTO log : logs) {
			if (contieneCampo(log, campos)) {
				filtrados.add(log);
			}
		}
		return filtrados;
	}

	/**
	 * @return true si algun contenido del log tiene un elemento nombre que contiene uno de los campos
	 */
	private boolean contieneCampo(LogAuditoriaDTO log, Collection<String> campos) throws AuditException {
		for (LogAuditoriaContenidoDTO contenido : log.getColLogAuditoriaContenidoDTOs()) {
			if (contenido.getDatosXml() == null) {
				continue;
			}
			try {
				// Every descendant element named AuditLogConstant.NOMBRE is checked.
				Iterator<?> nombres = XmlTransformer.getInstancia().xmlStringToXmlDocument(contenido.getDatosXml())
						.getDescendants(new ElementFilter(AuditLogConstant.NOMBRE));
				while (nombres.hasNext()) {
					String nombre = ((Element) nombres.next()).getText();
					for (String campo : campos) {
						// The match is a case-sensitive substring test: campo "precio" matches a
						// nombre "precioVenta", but "Precio" does not.
						if (nombre.contains(campo)) {
							return true;
						}
					}
				}
			} catch (Exception e) {
				// One content that cannot be parsed makes the whole search fail instead of being
				// skipped.
				throw new AuditException("El contenido del log de auditoria no es XML valido", e);
			}
		}
		return false;
	}

	/**
	 * Carga los contenidos de cada log dentro de la transaccion.
	 */
	private List<LogAuditoriaDTO> cargarContenidos(List<LogAuditoriaDTO> logs) {
		for (LogAuditoriaDTO log : logs) {
			// Hibernate.initialize forces the lazy collection to load while the session is open,
			// so callers can read contents after it ends.
			Hibernate.initialize(log.getColLogAuditoriaContenidoDTOs());
		}
		return logs;
	}

	private static <T> T primero(List<T> lista) {
		// Returns null for an empty list; it is used with the one-row queries above.
		return lista.isEmpty() ? null : lista.get(0);
	}
}
