/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.dto;

/**
 * DTO de busqueda con identificador.
 */
public abstract class SimpleAuditDTO extends SearchDTO {
	public abstract Object getId();
}
