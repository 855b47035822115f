/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.dto;

/**
 * DTO de busqueda.
 */
public interface ISearchDTO {
	/**
	 * @return el objeto real detras del DTO (sin proxy de Hibernate)
	 */
	Object getPOJO();
}
