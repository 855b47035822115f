/*
 * Tests AuditXML, the shared instance that describes the difference between a new object and an
 * optional earlier version as an XML string. The getAuditableXML tests pass a key, both objects
 * and a flag. The last two tests call getAuditableObject with an explicit configuration string and
 * then compare the two results with getDatosAuditablesXML. Assertions search the output for
 * substrings, and seccion cuts out a named section so that a match must fall inside the expected
 * part.
 */
package ec.com.smx.frameworkv2.auditoria.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.frameworkv2.auditoria.common.util.ArticuloPruebaDTO.LineaCompuestaPruebaDTO;
import ec.com.smx.frameworkv2.auditoria.common.util.ArticuloPruebaDTO.LineaPruebaDTO;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class AuditXMLTest {

	/**
	 * Configuration for ArticuloPruebaDTO: a simple "nombre" and a "lineas" collection. The
	 * etiqueta element names "descripcion" as the label of each entry, and each entry has
	 * "descripcion" and "cantidad".
	 */
	public static final String CONFIGURACION = "<root><entidad id=\"ArticuloPruebaDTO\">"
			+ "<propiedad id=\"nombre\" tipo=\"String\" label=\"Nombre\" genericDataType=\"datoSimple\"/>"
			+ "<propiedad id=\"lineas\" tipo=\"List\" label=\"Lineas\" genericDataType=\"iteradorCompuesto\">"
			+ "<etiqueta id=\"descripcion\"/>"
			+ "<propiedad id=\"descripcion\" tipo=\"String\" label=\"Descripcion\" genericDataType=\"datoSimple\"/>"
			+ "<propiedad id=\"cantidad\" tipo=\"Integer\" label=\"Cantidad\" genericDataType=\"datoSimple\"/>"
			+ "</propiedad></entidad></root>";

	/**
	 * A deeper configuration: each line has a simple list "codigos" and a composite "grupo". The
	 * "grupo" in turn holds a labelled collection "hijos", so removed entries must be described
	 * three levels down.
	 */
	private static final String CONFIGURACION_GRUPOS = "<root><entidad id=\"ArticuloPruebaDTO\">"
			+ "<propiedad id=\"lineas\" tipo=\"List\" label=\"Lineas\" genericDataType=\"iteradorCompuesto\">"
			+ "<etiqueta id=\"descripcion\"/>"
			+ "<propiedad id=\"codigos\" tipo=\"List\" label=\"Codigos\" genericDataType=\"iteradorSimple\"/>"
			+ "<propiedad id=\"grupo\" tipo=\"LineaPruebaDTO\" label=\"Grupo\" genericDataType=\"datoCompuesto\">"
			+ "<propiedad id=\"hijos\" tipo=\"List\" label=\"Hijos\" genericDataType=\"iteradorCompuesto\">"
			+ "<etiqueta id=\"descripcion\"/>"
			+ "<propiedad id=\"descripcion\" tipo=\"String\" label=\"Descripcion\" genericDataType=\"datoSimple\"/>"
			+ "</propiedad></propiedad></propiedad></entidad></root>";

	/**
	 * A single instance serves every test, including the one that calls it from several threads at
	 * once.
	 */
	private final AuditXML auditXML = AuditXML.getInstancia();

	@Test
	public void getAuditableXMLDescribeUnObjetoNuevo() throws AuditException {
		ArticuloPruebaDTO nuevo = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, "Teclado", 3);

		// A null earlier version means a new object: values appear with an empty valorAnterior,
		// lines go under detallesNuevos, and no "{0}" placeholder may remain.
		String xml = auditXML.getAuditableXML("ART", nuevo, null, false);

		assertTrue(xml, xml.contains("<nombre>Laptop - Precio</nombre><valorAnterior/><valorNuevo>10</valorNuevo>"));
		assertTrue(xml, xml.contains("<detallesNuevos><detalle name=\"Lineas\"><caracteristicas><caracteristica>"
				+ "<nombre>Teclado - Cantidad</nombre><valorAnterior/><valorNuevo>3</valorNuevo>"));
		assertFalse(xml, xml.contains("{0}"));
	}

	@Test
	public void getAuditableXMLDescribeLosCambios() throws AuditException {
		ArticuloPruebaDTO anterior = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, "Teclado", 3);
		ArticuloPruebaDTO nuevo = new ArticuloPruebaDTO(1, "Laptop", "12", "0").agregarLinea(1, "Teclado", 4)
				.agregarLinea(2, "Mouse", 1);

		String xml = auditXML.getAuditableXML("ART", nuevo, anterior, false);

		assertTrue(xml, xml.contains("<nombre>Laptop - Precio</nombre><valorAnterior>10</valorAnterior>"
				+ "<valorNuevo>12</valorNuevo>"));
		assertTrue(xml, xml.contains("<valorAnterior>ACTIVO</valorAnterior><valorNuevo>INACTIVO</valorNuevo>"));
		assertTrue(xml, xml.contains("<detallesNuevos><detalle name=\"Lineas\"><caracteristicas><caracteristica>"
				+ "<nombre>Mouse - Cantidad</nombre><valorAnterior/><valorNuevo>1</valorNuevo>"));
		assertTrue(xml, xml.contains("<detallesActualizados><detalle name=\"Lineas\"><caracteristicas>"
				+ "<caracteristica><nombre>Teclado - Cantidad</nombre><valorAnterior>3</valorAnterior>"
				+ "<valorNuevo>4</valorNuevo>"));
	}

	@Test
	public void getAuditableXMLListaUnDetalleEliminadoDeIdSimple() throws AuditException {
		ArticuloPruebaDTO anterior = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, "Teclado", 3)
				.agregarLinea(2, "Mouse", 1);
		ArticuloPruebaDTO nuevo = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, "Teclado", 3);

		String xml = auditXML.getAuditableXML("ART", nuevo, anterior, false);

		assertTrue(xml, xml != null && seccion(xml, "detallesEliminado").contains("<detalle name=\"Lineas\">"));
		assertFalse(xml, xml.contains("<detallesActualizados>") || xml.contains("<detallesNuevos>"));
	}

	@Test
	public void getAuditableXMLIncluyeNuevosYEliminadosDeUnaColeccionAnidada() throws AuditException {
		ArticuloPruebaDTO anterior = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, "Teclado", 3);
		ArticuloPruebaDTO nuevo = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, "Teclado", 3);
		// The nested "hijos": "Tecla A" is on both sides, "Tecla B" only before and "Tecla C" only
		// after.
		anterior.getLineas().iterator().next().getHijos().add(new LineaPruebaDTO(10, "Tecla A", 1));
		anterior.getLineas().iterator().next().getHijos().add(new LineaPruebaDTO(11, "Tecla B", 1));
		nuevo.getLineas().iterator().next().getHijos().add(new LineaPruebaDTO(10, "Tecla A", 1));
		nuevo.getLineas().iterator().next().getHijos().add(new LineaPruebaDTO(12, "Tecla C", 2));

		String xml = auditXML.getAuditableXML("ART", nuevo, anterior, false);

		// The outer line appears as updated, and its own section must contain a nested new entry
		// for C and a nested removed entry for B.
		String linea = seccion(xml, "detallesActualizados");
		assertTrue(xml, linea.startsWith("<detallesActualizados><detalle name=\"Lineas\">"));
		assertTrue(xml, seccion(linea, "detallesNuevos").contains("<detalle name=\"Hijos\"><caracteristicas>"
				+ "<caracteristica><nombre>Tecla C - Cantidad</nombre><valorAnterior/><valorNuevo>2</valorNuevo>"));
		assertTrue(xml, seccion(linea, "detallesEliminado").contains("<detalle name=\"Hijos\">"));
	}

	@Test
	public void getAuditableXMLNoCambiaLaColeccionDelObjetoNuevoConIdCompuesto() throws AuditException {
		ArticuloPruebaDTO anterior = new ArticuloPruebaDTO(1, "Laptop", "10", "1");
		ArticuloPruebaDTO nuevo = new ArticuloPruebaDTO(1, "Laptop", "10", "1");
		// Lines with a two-part id: (1,1) exists on both sides with different text, and (1,2)
		// exists only in the new object.
		anterior.getLineasCompuestas().add(new LineaCompuestaPruebaDTO(1, 1, "a"));
		nuevo.getLineasCompuestas().add(new LineaCompuestaPruebaDTO(1, 1, "b"));
		nuevo.getLineasCompuestas().add(new LineaCompuestaPruebaDTO(1, 2, "c"));

		String xml = auditXML.getAuditableXML("ART", nuevo, anterior, false);

		// After the comparison the new object's collection still has both entries. Exactly one
		// LineasCompuestas detail is listed as new: a split on one occurrence gives 2 parts.
		assertEquals(2, nuevo.getLineasCompuestas().size());
		assertEquals(xml, 2, seccion(xml, "detallesNuevos").split("<detalle name=\"LineasCompuestas\">").length);
	}

	@Test
	public void getAuditableXMLEscribeUnaSolaSeccionDeNuevosParaUnaListaQueEstabaVacia() throws AuditException {
		ArticuloPruebaDTO anterior = new ArticuloPruebaDTO(1, "Laptop", "10", "1");
		ArticuloPruebaDTO nuevo = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, "Teclado", 3)
				.agregarLinea(2, "Mouse", 1);

		String xml = auditXML.getAuditableXML("ART", nuevo, anterior, false);

		// The earlier version had no lines, so there must be one detallesNuevos section (split
		// gives 2 parts) holding both new lines (split gives 3 parts).
		assertEquals(xml, 2, xml.split("<detallesNuevos>").length);
		assertEquals(xml, 3, seccion(xml, "detallesNuevos").split("<detalle name=\"Lineas\">").length);
	}

	@Test
	public void getAuditableXMLAceptaUnDetalleCuyoGetterDeEtiquetaDevuelveNull() throws AuditException {
		// Every line has a null descripcion and null hijos. The name then falls back to the bare
		// "Cantidad" with no label prefix, and a null nested collection must not break the
		// comparison.
		ArticuloPruebaDTO vacio = new ArticuloPruebaDTO(1, "Laptop", "10", "1");
		ArticuloPruebaDTO anterior = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, null, 3);
		ArticuloPruebaDTO nuevo = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, null, 4)
				.agregarLinea(2, null, 1);
		for (LineaPruebaDTO linea : anterior.getLineas()) {
			linea.setHijos(null);
		}
		for (LineaPruebaDTO linea : nuevo.getLineas()) {
			linea.setHijos(null);
		}

		String xml = auditXML.getAuditableXML("ART", nuevo, anterior, false);

		assertTrue(xml, seccion(xml, "detallesActualizados").contains("<nombre>Cantidad</nombre>"
				+ "<valorAnterior>3</valorAnterior><valorNuevo>4</valorNuevo>"));
		assertTrue(xml, seccion(xml, "detallesNuevos").contains("<nombre>Cantidad</nombre><valorAnterior/>"
				+ "<valorNuevo>1</valorNuevo>"));
		// An empty earlier version lists every line as new, and the reverse order lists every line
		// as removed.
		assertTrue(seccion(auditXML.getAuditableXML("ART", nuevo, vacio, false), "detallesNuevos")
				.contains("<detalle name=\"Lineas\">"));
		assertTrue(seccion(auditXML.getAuditableXML("ART", vacio, nuevo, false), "detallesEliminado")
				.contains("<detalle name=\"Lineas\">"));
	}

	@Test
	public void getAuditableXMLEscapaLaEtiquetaDelObjeto() throws AuditException {
		ArticuloPruebaDTO anterior = new ArticuloPruebaDTO(1, "Mesa & Silla", "10", "1");
		ArticuloPruebaDTO nuevo = new ArticuloPruebaDTO(1, "Mesa & Silla", "12", "1");

		String creado = auditXML.getAuditableXML("ART", nuevo, null, false);
		String actualizado = auditXML.getAuditableXML("ART", nuevo, anterior, false);

		// The "&" in the label must be escaped as &amp; both when creating and when updating.
		assertTrue(creado, creado.contains("<nombre>Mesa &amp; Silla - Precio</nombre>"));
		assertTrue(actualizado, actualizado.contains("<nombre>Mesa &amp; Silla - Precio</nombre>"));
	}

	@Test
	public void getAuditableXMLFormateaFechasDesdeVariosHilos() throws Exception {
		ExecutorService hilos = Executors.newFixedThreadPool(4);
		List<Future<String>> resultados = new ArrayList<Future<String>>();
		for (int i = 0; i < 400; i++) {
			final ArticuloPruebaDTO articulo = new ArticuloPruebaDTO(i, "Laptop", "10", "1");
			articulo.setFecha(new GregorianCalendar(2000 + i % 20, i % 12, 1 + i % 28, i % 24, 0, 0).getTime());
			// 400 tasks on 4 threads share one AuditXML, so any date formatting state shared
			// between threads would mix up results.
			resultados.add(hilos.submit(() -> auditXML.getAuditableXML("ART", articulo, null, false)));
		}
		hilos.shutdown();
		for (int i = 0; i < 400; i++) {
			String fecha = String.format("%02d/%02d/%d %02d:00:00", 1 + i % 28, 1 + i % 12, 2000 + i % 20, i % 24);
			// Results are read in the order they were submitted, and Future.get rethrows any
			// failure from a task, wrapped in ExecutionException.
			assertTrue(fecha, resultados.get(i).get().contains("<valorNuevo>" + fecha + "</valorNuevo>"));
		}
	}

	@Test
	public void getAuditableXMLSinCambiosDevuelveNull() throws AuditException {
		// The two objects differ only in the price text "10" against "10.0", and null means no
		// change was found.
		assertNull(auditXML.getAuditableXML("ART", new ArticuloPruebaDTO(1, "Laptop", "10", "1"),
				new ArticuloPruebaDTO(1, "Laptop", "10.0", "1"), false));
	}

	@Test(expected = AuditException.class)
	public void getAuditableXMLRechazaObjetosDeDistintoTipo() throws AuditException {
		// The earlier object is an anonymous SearchDTO, a different class from the new one, which
		// must raise AuditException.
		auditXML.getAuditableXML("ART", new ArticuloPruebaDTO(1, "Laptop", "10", "1"), new SearchDTO() {
		}, false);
	}

	@Test
	public void getDatosAuditablesXMLSeparaActualizadosNuevosYEliminados() throws AuditException {
		ArticuloPruebaDTO anterior = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, "Teclado", 3)
				.agregarLinea(2, "Mouse", 1);
		ArticuloPruebaDTO nuevo = new ArticuloPruebaDTO(1, "Laptop Pro", "10", "1").agregarLinea(1, "Teclado", 3)
				.agregarLinea(3, "Monitor", 2);

		String xml = auditXML.getDatosAuditablesXML(auditXML.getAuditableObject(nuevo, CONFIGURACION),
				auditXML.getAuditableObject(anterior, CONFIGURACION), "1");

		// The changed root "nombre" is listed under detallesActualizados, Monitor is new and Mouse
		// is removed. The unchanged "Teclado" must not appear anywhere.
		String actualizados = seccion(xml, "detallesActualizados");
		assertTrue(xml, actualizados.contains("<valorAnterior>Laptop</valorAnterior>")
				&& actualizados.contains("<valorNuevo>Laptop Pro</valorNuevo>"));
		assertTrue(xml, seccion(xml, "detallesNuevos").contains("<valorNuevo>Monitor</valorNuevo>"));
		assertTrue(xml, seccion(xml, "detallesEliminado").contains("<valorAnterior>Mouse</valorAnterior>"));
		assertFalse(xml, xml.contains("Teclado"));
	}

	@Test
	public void getDatosAuditablesXMLDescribeUnDetalleEliminadoConListaYDatoCompuesto() throws AuditException {
		ArticuloPruebaDTO anterior = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, "Teclado", 3)
				.agregarLinea(2, "Mouse", 1);
		ArticuloPruebaDTO nuevo = new ArticuloPruebaDTO(1, "Laptop", "10", "1").agregarLinea(1, "Teclado", 3);
		LineaPruebaDTO mouse = (LineaPruebaDTO) anterior.getLineas().toArray()[1];
		mouse.getCodigos().add("M1");
		mouse.getCodigos().add("M2");
		mouse.setGrupo(new LineaPruebaDTO(5, "Perifericos", 1));
		mouse.getGrupo().getHijos().add(new LineaPruebaDTO(6, "Cable", 1));

		String xml = auditXML.getDatosAuditablesXML(auditXML.getAuditableObject(nuevo, CONFIGURACION_GRUPOS),
				auditXML.getAuditableObject(anterior, CONFIGURACION_GRUPOS), "1");

		// The removed Mouse line's list appears exactly once (split gives 2 parts), printed in
		// List.toString form as its previous value.
		assertEquals(xml, 2, xml.split("\\[M1, M2\\]").length);
		assertTrue(xml, xml.contains("<valorAnterior>[M1, M2]</valorAnterior>"));
		// The search starts at the Grupo detail, so the removed-section check applies to the
		// nested "hijos" and not to the outer lines.
		String grupo = xml.substring(xml.indexOf("<detalle name=\"Grupo\">"));
		assertTrue(xml, seccion(grupo, "detallesEliminado").contains("<valorAnterior>Cable</valorAnterior>"));
		assertFalse(xml, xml.contains("<detallesNuevos>"));
	}

	/**
	 * Returns the text from the opening tag up to, but not including, the first closing tag of
	 * that name. A nested section with the same name therefore ends the cut early. A missing
	 * closing tag makes substring throw.
	 */
	private static String seccion(String xml, String etiqueta) {
		int inicio = xml.indexOf("<" + etiqueta + ">");
		assertTrue(xml, inicio >= 0);
		return xml.substring(inicio, xml.indexOf("</" + etiqueta + ">"));
	}
}
