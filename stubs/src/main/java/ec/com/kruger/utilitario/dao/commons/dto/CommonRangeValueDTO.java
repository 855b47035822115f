/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.utilitario.dao.commons.dto;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.smx.framework.common.util.dto.RangeValue;

/**
 * Rango de un componente de busqueda con el comparador de cada extremo.
 */
public class CommonRangeValueDTO<T> {
	private final RangeValue<T> rangeValue;
	private final ComparatorTypeEnum topComparatorTypeEnum;
	private final ComparatorTypeEnum bottomComparatorTypeEnum;

	public CommonRangeValueDTO(RangeValue<T> rangeValue, ComparatorTypeEnum bottomComparatorTypeEnum,
			ComparatorTypeEnum topComparatorTypeEnum) {
		this.rangeValue = rangeValue;
		this.bottomComparatorTypeEnum = bottomComparatorTypeEnum;
		this.topComparatorTypeEnum = topComparatorTypeEnum;
	}

	public RangeValue<T> getRangeValue() {
		return rangeValue;
	}

	public ComparatorTypeEnum getTopComparatorTypeEnum() {
		return topComparatorTypeEnum;
	}

	public ComparatorTypeEnum getBottomComparatorTypeEnum() {
		return bottomComparatorTypeEnum;
	}
}
