/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.dto;

import java.util.Collection;

/**
 * Resultado de una busqueda: la pagina de registros y el total que cumple el filtro.
 */
public class SearchResultDTO<T> {
	private final Collection<T> listResult;
	private final Long countResults;

	public SearchResultDTO(Collection<T> listResult, Long countResults) {
		this.listResult = listResult;
		this.countResults = countResults;
	}

	public Collection<T> getListResult() {
		return listResult;
	}

	public Long getCountResults() {
		return countResults;
	}
}
