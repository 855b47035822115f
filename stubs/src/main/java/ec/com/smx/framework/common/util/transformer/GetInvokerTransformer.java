/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.common.util.transformer;

import ec.com.smx.framework.common.util.ClasesUtil;

import org.apache.commons.collections.Transformer;

/**
 * Transformer que lee una propiedad (con puntos para anidar) del objeto recibido.
 */
public class GetInvokerTransformer implements Transformer {
	private final String propiedad;

	public GetInvokerTransformer(String propiedad) {
		this.propiedad = propiedad;
	}

	@Override
	public Object transform(Object objeto) {
		return ClasesUtil.invocarMetodoGet(objeto, propiedad);
	}
}
