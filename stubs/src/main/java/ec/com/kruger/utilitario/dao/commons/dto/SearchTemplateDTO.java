/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.dto;

import ec.com.kruger.utilitario.dao.commons.enumeration.BooleanClauseEnum;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;

import java.util.Collection;
import java.util.List;

/**
 * Valores elegidos en un componente de busqueda.
 */
public class SearchTemplateDTO<T> {
	private String parameterPattern;
	private String selectedOption;
	private T parameterValue;
	private Collection<T> parameterValues;
	private Boolean insensitive;
	private BooleanClauseEnum booleanClauseEnum;
	private ComparatorTypeEnum comparatorTypeEnum;
	private List<CommonRangeValueDTO<T>> commonRangeBeanList;

	public String getParameterPattern() {
		return parameterPattern;
	}

	public void setParameterPattern(String parameterPattern) {
		this.parameterPattern = parameterPattern;
	}

	public String getSelectedOption() {
		return selectedOption;
	}

	public void setSelectedOption(String selectedOption) {
		this.selectedOption = selectedOption;
	}

	public T getParameterValue() {
		return parameterValue;
	}

	public void setParameterValue(T parameterValue) {
		this.parameterValue = parameterValue;
	}

	public Collection<T> getParameterValues() {
		return parameterValues;
	}

	public void setParameterValues(Collection<T> parameterValues) {
		this.parameterValues = parameterValues;
	}

	public Boolean getInsensitive() {
		return insensitive;
	}

	public void setInsensitive(Boolean insensitive) {
		this.insensitive = insensitive;
	}

	public BooleanClauseEnum getBooleanClauseEnum() {
		return booleanClauseEnum;
	}

	public void setBooleanClauseEnum(BooleanClauseEnum booleanClauseEnum) {
		this.booleanClauseEnum = booleanClauseEnum;
	}

	public ComparatorTypeEnum getComparatorTypeEnum() {
		return comparatorTypeEnum;
	}

	public void setComparatorTypeEnum(ComparatorTypeEnum comparatorTypeEnum) {
		this.comparatorTypeEnum = comparatorTypeEnum;
	}

	public List<CommonRangeValueDTO<T>> getCommonRangeBeanList() {
		return commonRangeBeanList;
	}

	public void setCommonRangeBeanList(List<CommonRangeValueDTO<T>> commonRangeBeanList) {
		this.commonRangeBeanList = commonRangeBeanList;
	}
}
