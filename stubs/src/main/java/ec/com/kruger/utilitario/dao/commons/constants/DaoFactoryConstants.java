/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.constants;

/**
 * Constantes de la fabrica DAO.
 */
public interface DaoFactoryConstants {
	String SEQUENCE_CONTEXTPATH = "ec/com/kruger/utilitario/dao/commons/spring/secuencias.xml";
}
