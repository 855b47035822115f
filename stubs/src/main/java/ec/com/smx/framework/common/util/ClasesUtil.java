/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.common.util;

import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;

/**
 * Utilitarios de reflexion.
 */
public final class ClasesUtil {
	private ClasesUtil() {
	}

	/**
	 * Lee una propiedad por su getter (get o is), sea cual sea la mayuscula de su primera letra;
	 * "a.b" lee b de a.
	 * 
	 * @return el valor, o null si la propiedad esta vacia, o si un paso es null o no tiene getter
	 */
	public static Object invocarMetodoGet(Object objeto, String propiedad) {
		if (StringUtils.isEmpty(propiedad)) {
			return null;
		}
		Object valor = objeto;
		for (String parte : StringUtils.split(propiedad, '.')) {
			if (valor == null) {
				return null;
			}
			Method getter = buscarGetter(valor.getClass(), StringUtils.capitalize(parte));
			if (getter == null) {
				return null;
			}
			try {
				valor = getter.invoke(valor);
			} catch (Exception e) {
				throw new IllegalStateException("Error al leer " + parte + " de " + valor.getClass(), e);
			}
		}
		return valor;
	}

	private static Method buscarGetter(Class<?> clase, String nombre) {
		for (String prefijo : new String[] {"get", "is"}) {
			try {
				return clase.getMethod(prefijo + nombre);
			} catch (NoSuchMethodException e) {
				// se prueba el siguiente prefijo
			}
		}
		return null;
	}

	/**
	 * Comparacion segura ante null (null va primero).
	 * 
	 * @return 0 si son iguales
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static int valorComparacion(Object valor1, Object valor2) {
		if (valor1 == valor2 || (valor1 != null && valor1.equals(valor2))) {
			return 0;
		}
		if (valor1 == null || valor2 == null) {
			return valor1 == null ? -1 : 1;
		}
		if (valor1 instanceof Comparable && valor1.getClass().isInstance(valor2)) {
			return ((Comparable) valor1).compareTo(valor2);
		}
		return valor1.toString().compareTo(valor2.toString());
	}
}
