/*
 * Shows the library in use from start to finish. It loads an audit configuration from a classpath
 * file and turns two versions of a customer into AuditStructure objects under one key. It then
 * records the change between them and prints every log and its XML content. The configuration must
 * be loaded first, because obtenerObjetoAuditable raises AuditException for an entity that has no
 * configuration.
 */
package ec.com.smx.frameworkv2.auditoria.ejemplo;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.frameworkv2.auditoria.common.factory.AuditoriaFactory;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditContentKey;
import ec.com.smx.frameworkv2.auditoria.common.util.AuditStructure;
import ec.com.smx.frameworkv2.auditoria.dto.LogAuditoriaContenidoDTO;
import ec.com.smx.frameworkv2.auditoria.dto.LogAuditoriaDTO;
import ec.com.smx.frameworkv2.auditoria.servicio.IAuditoriaServicio;

import java.io.File;
import java.math.BigDecimal;

/**
 * Ejemplo de uso de la libreria desde una aplicacion: configura la auditoria de un DTO, guarda el
 * cambio entre dos versiones e imprime el historial.
 */
public final class EjemploAuditoria {

	private static final Integer COMPANIA = 1;
	private static final String SISTEMA = "EJE";
	private static final String ENTIDAD = "ClienteEjemploDTO";

	private EjemploAuditoria() {
	}

	public static void main(String[] args) throws Exception {
		// getResource returns null when the file is not on the classpath, and the chained toURI
		// call then throws.
		String archivo = new File(EjemploAuditoria.class.getResource("/ejemplo/auditoria-cliente.xml").toURI()).getPath();
		// Stores the file's configuration for ENTIDAD under SISTEMA and COMPANIA, which lets the
		// later calls find it.
		AuditoriaFactory.getTareaProgramadaServicio().transXMLAuditablesArchivo(archivo, "EJEMPLO", SISTEMA, ENTIDAD,
				COMPANIA, 1);

		// The two versions differ only in city and credit limit, so only those properties should
		// show as changed.
		ClienteEjemploDTO anterior = new ClienteEjemploDTO("C-7", "Ana Torres", "Quito", new BigDecimal("500.00"));
		ClienteEjemploDTO nuevo = new ClienteEjemploDTO("C-7", "Ana Torres", "Cuenca", new BigDecimal("750.00"));

		IAuditoriaServicio servicio = AuditoriaFactory.getAuditoriaServicio();
		// The key is built from the company and the customer code. The same key is used for both
		// states and for the history lookup, so all three must match.
		String idAuditoria = AuditContentKey.getInstance().generateKeyFromStringId(true, COMPANIA.toString(),
				nuevo.getCodigo());
		AuditStructure estadoAnterior = servicio.obtenerObjetoAuditable(COMPANIA, SISTEMA, ENTIDAD, idAuditoria, anterior);
		AuditStructure estadoNuevo = servicio.obtenerObjetoAuditable(COMPANIA, SISTEMA, ENTIDAD, idAuditoria, nuevo);
		// The earlier state goes before the new one. The final true is the flag under which the
		// service tests find a stored log in the history.
		servicio.registrarLogAuditoria(COMPANIA, SISTEMA, null, ENTIDAD, estadoAnterior, estadoNuevo, "admin", true);

		// Null filters return all logs recorded for the key.
		for (LogAuditoriaDTO log : servicio.findEntityChangeHistory(COMPANIA, idAuditoria, null, null, null, null)
				.getListResult()) {
			System.out.println("Log " + log.getId().getSecuencialLogAuditoria() + " de " + log.getIdContenido()
					+ " por " + log.getUsuarioRegistro() + ":");
			for (LogAuditoriaContenidoDTO contenido : log.getColLogAuditoriaContenidoDTOs()) {
				System.out.println(contenido.getDatosXml());
			}
		}
	}

	/**
	 * DTO de ejemplo de la aplicacion.
	 */
	public static class ClienteEjemploDTO extends SearchDTO {
		private final String codigo;
		private final String nombre;
		private final String ciudad;
		private final BigDecimal cupo;

		public ClienteEjemploDTO(String codigo, String nombre, String ciudad, BigDecimal cupo) {
			this.codigo = codigo;
			this.nombre = nombre;
			this.ciudad = ciudad;
			this.cupo = cupo;
		}

		public String getCodigo() {
			return codigo;
		}

		public String getNombre() {
			return nombre;
		}

		public String getCiudad() {
			return ciudad;
		}

		public BigDecimal getCupo() {
			return cupo;
		}
	}
}
