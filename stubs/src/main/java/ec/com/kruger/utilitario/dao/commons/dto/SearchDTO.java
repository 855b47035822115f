/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.dto;

import java.util.Collection;

import org.hibernate.Hibernate;

/**
 * DTO base de busqueda.
 */
public abstract class SearchDTO implements ISearchDTO {

	/**
	 * Llamado sobre un proxy se delega al objeto real, que se devuelve a si mismo.
	 */
	@Override
	public Object getPOJO() {
		return this;
	}

	/**
	 * @return true si el objeto (o proxy) esta inicializado por Hibernate
	 */
	public static boolean isLoaded(Object objeto) {
		return Hibernate.isInitialized(objeto);
	}

	/**
	 * @return true si la coleccion es perezosa y aun no se ha cargado
	 */
	public static boolean isLazy(Collection<?> coleccion) {
		return !Hibernate.isInitialized(coleccion);
	}
}
