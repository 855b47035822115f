/*
 * Test fixture object graph for building audit structures: an article whose getters carry
 * @Etiqueta for labels, @Estado for the state and @Auditable with id "ART" for audited values. The
 * article holds lines with a simple id, which can nest through hijos and point to a grupo, and
 * lines with a composite id, so nested and iterated properties can be tested. Getters without
 * @Auditable, such as getId, getCodigos and getGrupo, are left for XML configuration tests.
 */
package ec.com.smx.frameworkv2.auditoria.common.util;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.frameworkv2.auditoria.common.annotation.Auditable;
import ec.com.smx.frameworkv2.auditoria.common.annotation.Estado;
import ec.com.smx.frameworkv2.auditoria.common.annotation.Etiqueta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * DTO de prueba auditado con anotaciones y por configuracion XML.
 */
public class ArticuloPruebaDTO extends SearchDTO {

	private Integer id;
	private String nombre;
	private BigDecimal precio;
	private String estado;
	private Date fecha;
	/**
	 * Both collections start empty and have no setter; lineasCompuestas has no adder either and is
	 * filled only through the collection its getter returns.
	 */
	private Collection<LineaPruebaDTO> lineas = new ArrayList<LineaPruebaDTO>();
	private Collection<LineaCompuestaPruebaDTO> lineasCompuestas = new ArrayList<LineaCompuestaPruebaDTO>();

	/**
	 * The price is parsed as a BigDecimal; a malformed string throws NumberFormatException, and
	 * the scale is kept, so "10.50" and "10.5" are not equal.
	 */
	public ArticuloPruebaDTO(Integer id, String nombre, String precio, String estado) {
		this.id = id;
		this.nombre = nombre;
		this.precio = new BigDecimal(precio);
		this.estado = estado;
	}

	/**
	 * Returns the article so lines can be chained.
	 */
	public ArticuloPruebaDTO agregarLinea(Integer idLinea, String descripcion, Integer cantidad) {
		lineas.add(new LineaPruebaDTO(idLinea, descripcion, cantidad));
		return this;
	}

	public Integer getId() {
		return id;
	}

	@Etiqueta
	public String getNombre() {
		return nombre;
	}

	@Auditable(id = "ART", label = "Precio")
	public BigDecimal getPrecio() {
		return precio;
	}

	@Estado
	@Auditable(id = "ART", label = "Estado")
	public String getEstado() {
		return estado;
	}

	@Auditable(id = "ART", label = "Fecha")
	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	@Etiqueta(etiquetaRelacion = "Lineas")
	@Auditable(id = "ART", label = "Lineas")
	public Collection<LineaPruebaDTO> getLineas() {
		return lineas;
	}

	@Etiqueta(etiquetaRelacion = "LineasCompuestas")
	@Auditable(id = "ART", label = "LineasCompuestas")
	public Collection<LineaCompuestaPruebaDTO> getLineasCompuestas() {
		return lineasCompuestas;
	}

	/**
	 * Linea del articulo, identificada por su id.
	 */
	public static class LineaPruebaDTO extends SearchDTO {
		private Integer id;
		private String descripcion;
		private Integer cantidad;
		/**
		 * Child lines allow nesting to any depth.
		 */
		private Collection<LineaPruebaDTO> hijos = new ArrayList<LineaPruebaDTO>();
		private Collection<String> codigos = new ArrayList<String>();
		/**
		 * A line may point to its group, which can be its own parent, so the graph can contain
		 * cycles.
		 */
		private LineaPruebaDTO grupo;

		public LineaPruebaDTO(Integer id, String descripcion, Integer cantidad) {
			this.id = id;
			this.descripcion = descripcion;
			this.cantidad = cantidad;
		}

		public Integer getId() {
			return id;
		}

		@Etiqueta
		public String getDescripcion() {
			return descripcion;
		}

		@Auditable(id = "ART", label = "Cantidad")
		public Integer getCantidad() {
			return cantidad;
		}

		@Etiqueta(etiquetaRelacion = "Hijos")
		@Auditable(id = "ART", label = "Hijos")
		public Collection<LineaPruebaDTO> getHijos() {
			return hijos;
		}

		/**
		 * Replaces the list of children, and may set it to null.
		 */
		public void setHijos(Collection<LineaPruebaDTO> hijos) {
			this.hijos = hijos;
		}

		public Collection<String> getCodigos() {
			return codigos;
		}

		public LineaPruebaDTO getGrupo() {
			return grupo;
		}

		public void setGrupo(LineaPruebaDTO grupo) {
			this.grupo = grupo;
		}
	}

	/**
	 * Linea del articulo, identificada por un id compuesto.
	 */
	public static class LineaCompuestaPruebaDTO extends SearchDTO {
		private LineaPruebaID id;
		private String descripcion;

		/**
		 * The composite id is built from the two codes given.
		 */
		public LineaCompuestaPruebaDTO(Integer codigoCompania, Integer codigoArticulo, String descripcion) {
			this.id = new LineaPruebaID(codigoCompania, codigoArticulo);
			this.descripcion = descripcion;
		}

		public LineaPruebaID getId() {
			return id;
		}

		@Etiqueta
		public String getDescripcion() {
			return descripcion;
		}
	}

	/**
	 * Id compuesto de LineaCompuestaPruebaDTO.
	 */
	public static class LineaPruebaID {
		private Integer codigoCompania;
		private Integer codigoArticulo;

		public LineaPruebaID(Integer codigoCompania, Integer codigoArticulo) {
			this.codigoCompania = codigoCompania;
			this.codigoArticulo = codigoArticulo;
		}

		public Integer getCodigoCompania() {
			return codigoCompania;
		}

		public Integer getCodigoArticulo() {
			return codigoArticulo;
		}
	}
}
