/*
 * Integration tests of the audit service obtained from AuditoriaFactory. Before each test a new
 * company id is taken and two log types are saved for it: type 1 under the register catalog value
 * and type 2 under the query catalog value. Rows from other tests therefore never match these
 * queries. The estructura helper builds AuditStructure objects keyed "A" + article id. The
 * historial helper runs findEntityChangeHistory for key "A1". The tests cover recording, lookups,
 * history filters, paging, XSL presentation and equality of keys read back from storage.
 */
package ec.com.smx.frameworkv2.auditoria.servicio.impl;

import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.ENTIDAD;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.SISTEMA;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.formato;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.guardar;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.nuevaCompania;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.tipoLog;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.xmlCambio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchTemplateDTO;
import ec.com.smx.framework.common.util.dto.RangeValue;
import ec.com.smx.frameworkv2.auditoria.common.enumeration.AuditTypeEnum;
import ec.com.smx.frameworkv2.auditoria.common.factory.AuditoriaFactory;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditLogConstant;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditStructure;
import ec.com.smx.frameworkv2.auditoria.common.util.ArticuloPruebaDTO;
import ec.com.smx.frameworkv2.auditoria.dto.LogAuditoriaAutorizacionDTO;
import ec.com.smx.frameworkv2.auditoria.dto.LogAuditoriaContenidoDTO;
import ec.com.smx.frameworkv2.auditoria.dto.LogAuditoriaDTO;
import ec.com.smx.frameworkv2.auditoria.dto.TipoLogFormatoDTO;
import ec.com.smx.frameworkv2.auditoria.dto.id.LogAuditoriaAutorizacionID;
import ec.com.smx.frameworkv2.auditoria.dto.id.TipoLogID;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditQueryException;
import ec.com.smx.frameworkv2.auditoria.servicio.IAuditoriaServicio;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AuditoriaServicioTest {

	/**
	 * The single property has no searchComponentMatch, so its value comes from the article's name
	 * (see AuditQueryBuilderTest).
	 */
	private static final String PLANTILLA_CONSULTA = "<consulta><propiedad id=\"nombre\" genericDataType=\"datoSimple\"/></consulta>";

	private IAuditoriaServicio servicio;
	private int comId;

	/**
	 * Runs before every test: a fresh company keeps each test's logs apart. findLogAudit later
	 * tells the two catalog values apart.
	 */
	@Before
	public void iniciar() throws AuditException {
		servicio = AuditoriaFactory.getAuditoriaServicio();
		comId = nuevaCompania();
		guardar(tipoLog(comId, 1, AuditLogConstant.AUD_CATALOG_VALUE_REGISTRO),
				tipoLog(comId, 2, AuditLogConstant.AUD_CATALOG_VALUE_CONSULTA));
	}

	@Test
	public void registrarLogAuditoriaGuardaElCambioYSeLeeEnElHistorial() throws AuditException {
		AuditStructure anterior = estructura(new ArticuloPruebaDTO(1, "Laptop", "10", "1"));
		AuditStructure nuevo = estructura(new ArticuloPruebaDTO(1, "Laptop Pro", "10", "1"));

		// A changed state with the final flag true is stored and reports true. It is then the only
		// log for "A1".
		assertTrue(servicio.registrarLogAuditoria(comId, SISTEMA, null, ENTIDAD, anterior, nuevo, "usuario", true));

		SearchResultDTO<LogAuditoriaDTO> historial = servicio.findEntityChangeHistory(comId, "A1", null, null, null,
				null);
		assertEquals(Long.valueOf(1), historial.getCountResults());
		LogAuditoriaDTO log = historial.getListResult().iterator().next();
		assertEquals(Integer.valueOf(1), log.getCodigoTipoLog());
		assertEquals("usuario", log.getUsuarioRegistro());
		String xml = log.getColLogAuditoriaContenidoDTOs().iterator().next().getDatosXml();
		assertTrue(xml, xml.contains("<valorAnterior>Laptop</valorAnterior>") && xml.contains("<valorNuevo>Laptop Pro</valorNuevo>"));
	}

	@Test
	public void registrarLogAuditoriaSinCambioOProvisionalNoGuarda() throws AuditException {
		AuditStructure anterior = estructura(new ArticuloPruebaDTO(1, "Laptop", "10", "1"));

		// Identical states report false. The changed state with the final flag false reports true,
		// yet the lookup below finds no log for "A1".
		assertFalse(servicio.registrarLogAuditoria(comId, SISTEMA, 1, ENTIDAD, anterior,
				estructura(new ArticuloPruebaDTO(1, "Laptop", "10", "1")), "usuario", true));
		assertTrue(servicio.registrarLogAuditoria(comId, SISTEMA, 1, ENTIDAD, anterior,
				estructura(new ArticuloPruebaDTO(1, "Otro", "10", "1")), "usuario", false));

		assertNull(servicio.findEntityChangeHistoryLast(comId, "A1", true));
	}

	@Test
	public void registrarLogAuditoriaAutorizacionGuardaLaAutorizacionActiva() throws AuditException {
		// The authorization code 77 is kept in its own record, keyed by company and log sequence,
		// with ESTADO_ACTIVO status.
		assertTrue(servicio.registrarLogAuditoriaAutorizacion(comId, SISTEMA, 1, ENTIDAD,
				estructura(new ArticuloPruebaDTO(1, "Laptop", "10", "1")),
				estructura(new ArticuloPruebaDTO(1, "Otro", "10", "1")), "usuario", 77, true));

		LogAuditoriaDTO log = servicio.findEntityChangeHistoryLast(comId, "A1", true);
		LogAuditoriaAutorizacionDTO autorizacion = DatosAuditoria.leer(LogAuditoriaAutorizacionDTO.class,
				new LogAuditoriaAutorizacionID(comId, log.getId().getSecuencialLogAuditoria()));
		assertEquals(Integer.valueOf(77), autorizacion.getCodigoAutorizacion());
		assertEquals(AuditLogConstant.ESTADO_ACTIVO, autorizacion.getStatus());
	}

	@Test
	public void registrarAuditoriaAsignaSecuenciasYFecha() throws AuditException {
		LogAuditoriaDTO log = new LogAuditoriaDTO();
		log.getId().setComid(comId);
		log.setCodigoTipoLog(1);
		log.setIdContenido("A1");
		LogAuditoriaContenidoDTO primero = new LogAuditoriaContenidoDTO();
		primero.setDatosXml(xmlCambio("A1", "Precio"));
		LogAuditoriaContenidoDTO segundo = new LogAuditoriaContenidoDTO();
		segundo.setDatosXml(xmlCambio("A1", "Nombre"));
		log.setColLogAuditoriaContenidoDTOs(Arrays.asList(primero, segundo));

		// The service sets the sequence and registration date on the passed object itself. It also
		// numbers the contents in list order, which the assertions below read back.
		servicio.registrarAuditoria(log);

		assertNotNull(log.getId().getSecuencialLogAuditoria());
		assertNotNull(log.getFechaRegistro());
		List<LogAuditoriaContenidoDTO> contenidos = new ArrayList<LogAuditoriaContenidoDTO>(
				servicio.findLogAuditContent(comId, log.getId().getSecuencialLogAuditoria()));
		assertEquals(2, contenidos.size());
		assertEquals(primero.getId().getSecuencialLogAuditoriaCont(), contenidos.get(0).getId().getSecuencialLogAuditoriaCont());
		assertTrue(contenidos.get(0).getId().getSecuencialLogAuditoriaCont() < contenidos.get(1).getId()
				.getSecuencialLogAuditoriaCont());
	}

	@Test
	public void registrarAuditoriaConXmlUsaElTipoDeLaEntidadYElIdDelXml() throws AuditException {
		// A null third argument takes the type from SISTEMA and ENTIDAD (code 1). The content id
		// "A9" comes from the XML itself.
		servicio.registrarAuditoria(comId, SISTEMA, null, ENTIDAD, xmlCambio("A9", "Precio"));

		assertEquals(Integer.valueOf(1), servicio.findEntityChangeHistoryLast(comId, "A9", null).getCodigoTipoLog());
		try {
			// An entity with no log type must fail without storing anything, so "A9" still has
			// exactly one log.
			servicio.registrarAuditoria(comId, SISTEMA, null, "SinTipo", xmlCambio("A9", "Precio"));
			fail("sin tipo de log");
		} catch (AuditException e) {
			assertEquals(1, servicio.findEntityChangeHistory(comId, "A9", null, null, null, null).getListResult().size());
		}
	}

	@Test
	public void findLogTypeYFindXmlEntityAuditBuscanPorSistemaYEntidad() throws AuditException {
		assertEquals(Integer.valueOf(1), servicio.findLogType(comId, SISTEMA, ENTIDAD).getId().getCodigoTipoLog());
		assertNotNull(servicio.findXmlEntityAudit(comId, SISTEMA, ENTIDAD));
		// Both the system and the entity must match: changing either one gives null.
		assertNull(servicio.findLogType(comId, "OTRO", ENTIDAD));
		assertNull(servicio.findXmlEntityAudit(comId, SISTEMA, "OtraEntidad"));
	}

	@Test
	public void obtenerObjetoAuditableUsaLaConfiguracionDelTipo() throws AuditException {
		AuditStructure estructura = servicio.obtenerObjetoAuditable(comId, SISTEMA, ENTIDAD, "A1",
				new ArticuloPruebaDTO(1, "Laptop", "10", "1"));
		// The id passed in becomes idField, and the entity name becomes idNameField.
		assertEquals("A1", estructura.getIdField());
		assertEquals(ENTIDAD, estructura.getIdNameField());
		try {
			servicio.obtenerObjetoAuditable(comId, SISTEMA, "SinConfiguracion", "A1",
					new ArticuloPruebaDTO(1, "Laptop", "10", "1"));
			fail("sin configuracion");
		} catch (AuditException e) {
			assertTrue(e.getMessage().contains("SinConfiguracion"));
		}
	}

	@Test
	public void obtenerObjectoAuditableExigeLaClase() throws AuditException {
		ArticuloPruebaDTO articulo = new ArticuloPruebaDTO(1, "Laptop", "10", "1");
		String configuracion = servicio.findXmlEntityAudit(comId, SISTEMA, ENTIDAD);

		// The class argument must match the object. A different class raises AuditException, and
		// its message names that class.
		assertEquals(ENTIDAD, servicio.obtenerObjectoAuditable(articulo, configuracion, ArticuloPruebaDTO.class)
				.getIdNameField());
		try {
			servicio.obtenerObjectoAuditable(articulo, configuracion, LogAuditoriaDTO.class);
			fail("clase distinta");
		} catch (AuditException e) {
			assertTrue(e.getMessage().contains(LogAuditoriaDTO.class.getName()));
		}
	}

	@Test
	public void findEntityChangeHistoryAplicaCadaFiltro() throws Exception {
		// Two logs for "A1" and one for "A2". The third argument ends up as the log type code, as
		// the later assertions show.
		servicio.registrarAuditoria(comId, SISTEMA, 1, ENTIDAD, xmlCambio("A1", "Laptop - Precio"));
		// Taken between the first and second logs. The 20 ms pause keeps the second log's time
		// after this value.
		Timestamp intermedio = new Timestamp(System.currentTimeMillis());
		Thread.sleep(20);
		servicio.registrarAuditoria(comId, SISTEMA, 2, ENTIDAD, xmlCambio("A1", "Laptop - Nombre"));
		servicio.registrarAuditoria(comId, SISTEMA, 1, ENTIDAD, xmlCambio("A2", "Laptop - Nombre"));

		List<LogAuditoriaDTO> todos = historial(null, null, null, null);
		assertEquals(2, todos.size());
		// Only "A1" logs are returned, newest first (higher sequence first).
		assertTrue(todos.get(0).getId().getSecuencialLogAuditoria() > todos.get(1).getId().getSecuencialLogAuditoria());
		assertEquals(Integer.valueOf(2), historial(2, null, null, null).get(0).getCodigoTipoLog());
		Integer secuencial = todos.get(1).getId().getSecuencialLogAuditoria();
		assertEquals(secuencial, historial(null, secuencial, null, null).get(0).getId().getSecuencialLogAuditoria());
		// An open-ended range from the midpoint finds only the second log. A range up to the
		// midpoint finds the first log, type 1.
		assertEquals(1, historial(null, null, null, new RangeValue<Timestamp>(intermedio, null)).size());
		assertEquals(Integer.valueOf(1), historial(null, null, null, new RangeValue<Timestamp>(null, intermedio))
				.get(0).getCodigoTipoLog());
		// "Precio" matches the change recorded as "Laptop - Precio". A list with only "Costo"
		// matches nothing.
		assertEquals(Integer.valueOf(1), historial(null, null, Arrays.asList("Precio", "Costo"), null).get(0)
				.getCodigoTipoLog());
		assertTrue(historial(null, null, Collections.singletonList("Costo"), null).isEmpty());
	}

	@Test
	public void findEntityChangeHistoryUniqueFallaConVariosLogs() throws AuditException {
		servicio.registrarAuditoria(comId, SISTEMA, 1, ENTIDAD, xmlCambio("A1", "Precio"));
		// One log returns that log and no log returns null. After a second log for "A1", the call
		// raises AuditException naming the id.
		assertEquals("A1", servicio.findEntityChangeHistoryUnique(comId, "A1", null, null, null, null).getIdContenido());
		assertNull(servicio.findEntityChangeHistoryUnique(comId, "A2", null, null, null, null));

		servicio.registrarAuditoria(comId, SISTEMA, 1, ENTIDAD, xmlCambio("A1", "Nombre"));
		try {
			servicio.findEntityChangeHistoryUnique(comId, "A1", null, null, null, null);
			fail("varios logs");
		} catch (AuditException e) {
			assertTrue(e.getMessage().contains("A1"));
		}
	}

	@Test
	public void transCreateAuditQueryHistoricYFindEntityChangeHistoryQueryPaginan() throws Exception {
		// Stores the query template for type 2, language "es" and name "consultaArticulos". The
		// queries below need it.
		guardar(formato(comId, 2, "es", "consultaArticulos", PLANTILLA_CONSULTA));
		for (int i = 0; i < 12; i++) {
			servicio.transCreateAuditQueryHistoric("CONSULTA", new TipoLogID(comId, 2),
					new ArticuloPruebaDTO(i, "Laptop" + i, "10", "1"), new ArrayList<SearchTemplateDTO<?>>(), "es",
					"consultaArticulos", "usuario");
		}

		// The same fixed argument is passed for both pages. With 12 logs, page 1 holds 10 and page
		// 2 the remaining 2.
		SearchResultDTO<LogAuditoriaDTO> pagina1 = servicio.findEntityChangeHistoryQuery(comId, "consultaArticulos", "es",
				593, 1, null, null);
		SearchResultDTO<LogAuditoriaDTO> pagina2 = servicio.findEntityChangeHistoryQuery(comId, "consultaArticulos", "es",
				593, 2, null, null);

		assertEquals(Long.valueOf(12), pagina1.getCountResults());
		assertEquals(10, pagina1.getListResult().size());
		assertEquals(2, pagina2.getListResult().size());
		// Newest first, so the second entry of page 2 is the first log written (i = 0). Its
		// content carries the entity name "Laptop0" filled in from the template.
		LogAuditoriaDTO masAntiguo = new ArrayList<LogAuditoriaDTO>(pagina2.getListResult()).get(1);
		assertEquals("CONSULTA", masAntiguo.getObservacion());
		assertTrue(masAntiguo.getColLogAuditoriaContenidoDTOs().iterator().next().getDatosXml()
				.contains("<value>Laptop0</value>"));
	}

	@Test
	public void findAuditQueryTemplateYFaltaDePlantilla() throws Exception {
		guardar(formato(comId, 2, "es", "consultaArticulos", PLANTILLA_CONSULTA));

		assertEquals(PLANTILLA_CONSULTA, servicio.findAuditQueryTemplate(comId, "consultaArticulos", "es"));
		// The template is found only for the language it was saved with.
		assertNull(servicio.findAuditQueryTemplate(comId, "consultaArticulos", "en"));
		try {
			servicio.transCreateAuditQueryHistoric("CONSULTA", new TipoLogID(comId, 2),
					new ArticuloPruebaDTO(1, "Laptop", "10", "1"), new ArrayList<SearchTemplateDTO<?>>(), "en",
					"consultaArticulos", "usuario");
			fail("sin plantilla");
		} catch (AuditQueryException e) {
			// With no template for "en", the call fails and no log exists under the name and
			// language joined by a comma.
			assertNull(servicio.findEntityChangeHistoryLast(comId, "consultaArticulos,en", null));
		}
	}

	@Test
	public void findEntityChangeHistoryLastDevuelveElUltimoOElPrimero() throws AuditException {
		servicio.registrarAuditoria(comId, SISTEMA, 1, ENTIDAD, xmlCambio("A1", "Precio"));
		servicio.registrarAuditoria(comId, SISTEMA, 2, ENTIDAD, xmlCambio("A1", "Nombre"));

		// true gives the latest log (type 2), and false gives the earliest (type 1).
		assertEquals(Integer.valueOf(2), servicio.findEntityChangeHistoryLast(comId, "A1", true).getCodigoTipoLog());
		assertEquals(Integer.valueOf(1), servicio.findEntityChangeHistoryLast(comId, "A1", false).getCodigoTipoLog());
	}

	@Test
	public void findEntityChangeHistoryDetailPresentaConLaPlantillaDelTipo() throws AuditException {
		// A text-output stylesheet for type 1 that prints the "titulo" parameter followed by the
		// first nombre element.
		guardar(formato(comId, 1, "html", null, "<xsl:stylesheet version=\"1.0\" "
				+ "xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"><xsl:output method=\"text\"/>"
				+ "<xsl:param name=\"titulo\"/><xsl:template match=\"/\"><xsl:value-of select=\"$titulo\"/>: "
				+ "<xsl:value-of select=\"//nombre\"/></xsl:template></xsl:stylesheet>"));
		servicio.registrarAuditoria(comId, SISTEMA, 1, ENTIDAD, xmlCambio("A1", "Precio"));
		servicio.registrarAuditoria(comId, SISTEMA, 2, ENTIDAD, xmlCambio("A1", "Nombre"));
		Iterator<LogAuditoriaDTO> logs = servicio.findEntityChangeHistory(comId, "A1", null, null, null, null)
				.getListResult().iterator();
		// The history comes newest first, so the type 2 log (no stylesheet) is read before the
		// type 1 log (with one).
		Integer sinFormato = logs.next().getId().getSecuencialLogAuditoria();
		Integer conFormato = logs.next().getId().getSecuencialLogAuditoria();

		// The type 1 log is run through its stylesheet with titulo = "Cambios". The type 2 log
		// comes back as raw XML. A content id that does not match gives null.
		assertEquals("Cambios: Precio", servicio.findEntityChangeHistoryDetail(comId, conFormato, "A1",
				Collections.singletonMap("titulo", "Cambios")));
		assertEquals(xmlCambio("A1", "Nombre"), servicio.findEntityChangeHistoryDetail(comId, sinFormato, "A1", null));
		assertNull(servicio.findEntityChangeHistoryDetail(comId, conFormato, "A2", null));
	}

	@Test
	public void findLogAuditFiltraPorCatalogoYEstado() throws AuditException {
		servicio.registrarAuditoria(comId, SISTEMA, 1, ENTIDAD, xmlCambio("A1", "Precio"));
		servicio.registrarAuditoria(comId, SISTEMA, 2, ENTIDAD, xmlCambio("A1", "Nombre"));
		servicio.registrarLogAuditoriaAutorizacion(comId, SISTEMA, 1, ENTIDAD,
				estructura(new ArticuloPruebaDTO(1, "Laptop", "10", "1")),
				estructura(new ArticuloPruebaDTO(1, "Otro", "10", "1")), "usuario", 5, true);

		// Logs: type 1, type 2, and a type 1 authorization. The register catalog returns the 2
		// type-1 logs and the query catalog returns type 2. Only the authorization log matches
		// ESTADO_ACTIVO.
		assertEquals(2, servicio.findLogAudit(comId, ENTIDAD, null, AuditTypeEnum.AUDIT_REGISTER).size());
		Collection<LogAuditoriaDTO> consultas = servicio.findLogAudit(comId, ENTIDAD, null, AuditTypeEnum.AUDIT_QUERY);
		assertEquals(Integer.valueOf(2), consultas.iterator().next().getCodigoTipoLog());
		assertEquals(1, servicio.findLogAudit(comId, ENTIDAD, AuditLogConstant.ESTADO_ACTIVO,
				AuditTypeEnum.AUDIT_REGISTER).size());
		assertTrue(servicio.findLogAudit(comId, "OtraEntidad", null, AuditTypeEnum.AUDIT_REGISTER).isEmpty());
	}

	@Test
	public void findXslTemplateBuscaPorNombreDePlantilla() throws AuditException {
		// The lookup takes only the template name, so the name carries comId to tell this test's
		// template apart.
		guardar(formato(comId, 1, "html", "detalleArticulo-" + comId, "<xsl/>"));

		assertEquals("<xsl/>", servicio.findXslTemplate("detalleArticulo-" + comId));
		assertNull(servicio.findXslTemplate("sinPlantilla-" + comId));
	}

	@Test
	public void lasClavesLeidasSonIgualesALasArmadasConLosMismosValores() throws AuditException {
		TipoLogFormatoDTO formato = formato(comId, 1, "html", null, "<xsl/>");
		guardar(formato);
		servicio.registrarLogAuditoriaAutorizacion(comId, SISTEMA, 1, ENTIDAD,
				estructura(new ArticuloPruebaDTO(1, "Laptop", "10", "1")),
				estructura(new ArticuloPruebaDTO(1, "Otro", "10", "1")), "usuario", 77, true);
		LogAuditoriaDTO log = servicio.findEntityChangeHistoryLast(comId, "A1", true);
		Integer secuencial = log.getId().getSecuencialLogAuditoria();

		// Keys read back from storage are compared with keys built from the same values, first in
		// order by equals and then as HashSets. equals and hashCode must therefore agree between
		// both kinds of key.
		List<Object> leidas = Arrays.asList(servicio.findLogType(comId, SISTEMA, ENTIDAD).getId(), log.getId(),
				log.getColLogAuditoriaContenidoDTOs().iterator().next().getId(),
				formato.getId(),
				DatosAuditoria.leer(LogAuditoriaAutorizacionDTO.class, new LogAuditoriaAutorizacionID(comId, secuencial))
						.getId());
		List<Object> armadas = Arrays.asList(new TipoLogID(comId, 1),
				servicio.findEntityChangeHistoryLast(comId, "A1", true).getId(),
				servicio.findLogAuditContent(comId, secuencial).iterator().next().getId(),
				formato(comId, 1, "html", null, null).getId(),
				new LogAuditoriaAutorizacionID(comId, secuencial));

		assertEquals(leidas, armadas);
		assertEquals(new HashSet<Object>(leidas), new HashSet<Object>(armadas));
	}

	private AuditStructure estructura(ArticuloPruebaDTO articulo) throws AuditException {
		// An article with id 1 gives key "A1", the key the history lookups use.
		return servicio.obtenerObjetoAuditable(comId, SISTEMA, ENTIDAD, "A" + articulo.getId(), articulo);
	}

	private List<LogAuditoriaDTO> historial(Integer codigoSistema, Integer secuencial, Collection<String> campos,
			RangeValue<Timestamp> rangoFechas) throws AuditException {
		// Always queries "A1" and copies the result into a List so tests can read it by index.
		return new ArrayList<LogAuditoriaDTO>(servicio.findEntityChangeHistory(comId, "A1", codigoSistema, secuencial,
				campos, rangoFechas).getListResult());
	}
}
