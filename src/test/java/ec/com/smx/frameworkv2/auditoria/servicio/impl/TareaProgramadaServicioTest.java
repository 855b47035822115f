/*
 * Exercises the scheduled-task service against a real database, one service method per test.
 * Before each test it takes a new company id. Each test then saves its fixtures with
 * DatosAuditoria, calls the service for that company and reads the rows back in a new session to
 * assert on them. The cases cover flattening the auditable configuration into audited properties
 * and converting the presentation XSL between bytes and text in both directions. They also cover
 * loading the auditables XML from a file to create and then update a log type, and failing when
 * that file is missing.
 */
package ec.com.smx.frameworkv2.auditoria.servicio.impl;

import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.ENTIDAD;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.SISTEMA;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.formato;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.guardar;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.leer;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.nuevaCompania;
import static ec.com.smx.frameworkv2.auditoria.servicio.impl.DatosAuditoria.tipoLog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ec.com.smx.frameworkv2.auditoria.common.factory.AuditoriaFactory;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditLogConstant;
import ec.com.smx.frameworkv2.auditoria.dto.TipoLogDTO;
import ec.com.smx.frameworkv2.auditoria.dto.TipoLogFormatoDTO;
import ec.com.smx.frameworkv2.auditoria.dto.id.TipoLogID;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;
import ec.com.smx.frameworkv2.auditoria.servicio.ITareaProgramadaServicio;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TareaProgramadaServicioTest {

	/**
	 * An empty stylesheet that is all ASCII, so its UTF-8 bytes and its text convert into each
	 * other unchanged.
	 */
	private static final String XSL = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"/>";

	/**
	 * JUnit creates this folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private ITareaProgramadaServicio servicio;
	private int comId;

	@Before
	public void iniciar() throws AuditException {
		servicio = AuditoriaFactory.getTareaProgramadaServicio();
		comId = nuevaCompania();
	}

	@Test
	public void actualizarAuditoriaXMLAplanaLasPropiedades() throws AuditException {
		guardar(tipoLog(comId, 1, AuditLogConstant.AUD_CATALOG_VALUE_REGISTRO));

		servicio.actualizarAuditoriaXML(comId);

		// The comparison is exact, so the property order (nombre, descripcion, cantidad), the
		// attribute order and the spacing before "/>" must all match.
		assertEquals("<root><entidad id=\"ArticuloPruebaDTO\">"
				+ "<propiedad id=\"nombre\" tipo=\"String\" label=\"Nombre\" genericType=\"\" genericDataType=\"datoSimple\" />"
				+ "<propiedad id=\"descripcion\" tipo=\"String\" label=\"Descripcion\" genericType=\"\" genericDataType=\"datoSimple\" />"
				+ "<propiedad id=\"cantidad\" tipo=\"Integer\" label=\"Cantidad\" genericType=\"\" genericDataType=\"datoSimple\" />"
				+ "</entidad></root>", leer(TipoLogDTO.class, new TipoLogID(comId, 1)).getXmlAuditados());
	}

	@Test
	public void transMigrationXSLPresentacionXSLPlantillaPasaLosBytesATexto() throws AuditException {
		guardar(tipoLog(comId, 1, AuditLogConstant.AUD_CATALOG_VALUE_REGISTRO));
		// The text template is left null and only the bytes are set. Any text read back must
		// therefore come from the service converting the bytes.
		TipoLogFormatoDTO formato = formato(comId, 1, "html", null, null);
		formato.setXslPresentacion(XSL.getBytes(StandardCharsets.UTF_8));
		guardar(formato);

		servicio.transMigrationXSLPresentacionXSLPlantilla(comId);

		assertEquals(XSL, leer(TipoLogFormatoDTO.class, formato.getId()).getXslPlantillaPresentacion());
	}

	@Test
	public void transXSLPlantillaXSLPresentacionPasaElTextoABytes() throws AuditException {
		guardar(tipoLog(comId, 1, AuditLogConstant.AUD_CATALOG_VALUE_REGISTRO));
		// Only the text is set here, so the service must fill the byte field from it.
		TipoLogFormatoDTO formato = formato(comId, 1, "html", null, XSL);
		guardar(formato);

		servicio.transXSLPlantillaXSLPresentacion(comId);

		// The expected bytes are the UTF-8 encoding of the text.
		assertArrayEquals(XSL.getBytes(StandardCharsets.UTF_8),
				leer(TipoLogFormatoDTO.class, formato.getId()).getXslPresentacion());
	}

	@Test
	public void transXMLAuditablesArchivoCreaYActualizaElTipo() throws Exception {
		File archivo = carpeta.newFile("auditables.xml");
		// The "ó" makes the assertion at creation pass only if the file is decoded as UTF-8.
		Files.write(archivo.toPath(), "<root>versión 1</root>".getBytes(StandardCharsets.UTF_8));

		// No row exists yet for the key (comId, 7), so this call creates the log type.
		servicio.transXMLAuditablesArchivo(archivo.getPath(), "DEF", SISTEMA, ENTIDAD, comId, 7);

		TipoLogDTO creado = leer(TipoLogDTO.class, new TipoLogID(comId, 7));
		assertEquals("<root>versión 1</root>", creado.getXmlAuditables());
		// A new row gets the audit catalog type, the registration catalog value and a registration
		// date, but no modification date.
		assertEquals(AuditLogConstant.AUD_CATALOG_TYPE_AUDIT, creado.getAuditCatalogType());
		assertEquals(AuditLogConstant.AUD_CATALOG_VALUE_REGISTRO, creado.getAuditCatalogValue());
		assertNotNull(creado.getFechaRegistro());
		assertNull(creado.getFechaModificacion());

		Files.write(archivo.toPath(), "<root>2</root>".getBytes(StandardCharsets.UTF_8));
		// The same key (comId, 7) with a different definition, system and entity updates the
		// existing row. It overwrites those fields and sets the modification date.
		servicio.transXMLAuditablesArchivo(archivo.getPath(), "DEF2", "OTRO", "Otra", comId, 7);

		TipoLogDTO actualizado = leer(TipoLogDTO.class, new TipoLogID(comId, 7));
		assertEquals("<root>2</root>", actualizado.getXmlAuditables());
		assertEquals("DEF2", actualizado.getDefinicionId());
		assertEquals("OTRO", actualizado.getSystemId());
		assertEquals("Otra", actualizado.getEntidadAuditada());
		assertNotNull(actualizado.getFechaModificacion());
	}

	/**
	 * The file is never created, so the test passes only if the service reports the failure as an
	 * AuditException.
	 */
	@Test(expected = AuditException.class)
	public void transXMLAuditablesArchivoSinArchivoFalla() throws AuditException {
		servicio.transXMLAuditablesArchivo(new File(carpeta.getRoot(), "no-existe.xml").getPath(), "DEF", SISTEMA,
				ENTIDAD, comId, 7);
	}
}
