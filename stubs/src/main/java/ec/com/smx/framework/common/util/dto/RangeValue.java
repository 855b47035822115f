/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.common.util.dto;

/**
 * Rango de valores; un extremo null deja el rango abierto por ese lado.
 */
public class RangeValue<T> {
	private final T bottomValue;
	private final T topValue;

	public RangeValue(T bottomValue, T topValue) {
		this.bottomValue = bottomValue;
		this.topValue = topValue;
	}

	public T getBottomValue() {
		return bottomValue;
	}

	public T getTopValue() {
		return topValue;
	}
}
