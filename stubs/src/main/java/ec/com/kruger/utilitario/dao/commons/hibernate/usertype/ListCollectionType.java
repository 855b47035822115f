/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.hibernate.usertype;

/**
 * Tipo de coleccion persistente; aqui solo se compara con instanceof.
 */
public class ListCollectionType {
}
