package ec.com.smx.frameworkv2.auditoria.common.util;

import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Clase que contiene funciones para generar el idAuditoria.
 * 
 *
 */
public class AuditContentKey {

	/**
	 * instancia unica para manejar el patron SINGLETON
	 */
	private static AuditContentKey INSTANCE = new AuditContentKey();

	/**
	 * los constructores son privados para evitar de instanciar desde contenedor
	 * y generar mas de una instancia
	 */
	private AuditContentKey() {
	}

	/**
	 * Metodo estatico que retorna el objeto unico de AuditContentKey
	 * 
	 * @return objeto de esta clase AuditContentKey
	 */
	public static AuditContentKey getInstance() {
		return INSTANCE;
	}

	/**
	 * Generar el idAuditoria concatenando los id's ingresados en el objeto,
	 * dependiendo del mapa ingresado en el orden.
	 * 
	 * @param entidadId
	 *            objeto id
	 * @param map
	 *            lista de Id de los atributos del objetoId
	 * @return Cadena del id de auditoria de concatenacion de los id's
	 */
	public String generateKeyFromEntityId(Object entidadId,
			Map<Integer, String> map) throws AuditException {
		// A null entity id or a null map skips this block and reaches the final throw.
		if (entidadId != null && map != null) {
			String valorFinal = null;
			Class<?> clase = null;
			Field fields[] = null;
			Object valor = null;
			clase = entidadId.getClass();
			fields = clase.getDeclaredFields();
			try {
				// Copying into a TreeMap sorts the entries by ascending integer key, which fixes
				// the concatenation order. A null key makes the copy throw, and that is reported
				// as AuditException.
				map = ordenConcatenacion(map);				
			} catch (Exception e) {
				LogFramework.getLogger().error(
						"Error para generar IdAuditoria al intertar ordenar mapa", e);
				throw new AuditException(
						"Error para generar IdAuditoria al intertar ordenar mapa", e);
			}
			// The map must have exactly as many entries as the id class declares fields, static
			// fields included, otherwise the call fails.
			if (fields.length == map.size()) {
				// Example: entries 2 -> "b" and 1 -> "a", where field a holds 3 and field b holds
				// 7, give "3,7", because the map is already sorted.
				for (Map.Entry<Integer, String> entry : map.entrySet()) {
					if (entry.getValue() != null
							&& !StringUtils.isWhitespace(entry.getValue()
									.toString())) {
						// A negative key aborts the whole call, even if the other entries are
						// valid.
						if (Integer.parseInt(entry.getKey().toString()) >= 0) {
							// A map value that matches no field name adds nothing and raises no
							// error.
							for (Field f : fields) {
								String field = f.getName();
								if (entry.getValue().toString().equals(field)) {
									// The field name with its first letter upper-cased is passed
									// on; for example, codigo becomes Codigo.
									valor = ClasesUtil.invocarMetodoGet(entidadId,
											String.valueOf(field.charAt(0))
													.toUpperCase()+ field.substring(1));
									if(valor == null){
										throw new AuditException(
												"Error para generar IdAuditoria atributo del objetoId"
														+" no debe ser null");
									}else{
										valorFinal = concatenarId(valor, valorFinal);
									}								
								}
							}
						} else {
							throw new AuditException(
									"Error para generar IdAuditoria codigo"
											+" del mapa de orden debe ser positivo");
						}
					} else {
						throw new AuditException(
								"Error para generar IdAuditoria atributo del mapa"
										+" no debe ser vacio o null");
					}
				}
				// Returns null when the map and the declared field list are both empty.
				return valorFinal;
			} else {
				LogFramework.getLogger()
						.error("Error en el numero atributos ingresados en el mapa de ordenamiento");
				throw new AuditException(
						"Error para generar IdAuditoria el numero atributos"
							+" en el mapa de ordenamiento ");
			}

		}
		throw new AuditException(
				"Error para generar IdAuditoria el objetoId es nulo");
	}

	/**
	 * concatena el valor nuevo al listaId existente; si el valor nuevo es
	 * NULL se lanza una excepcion.
	 * 
	 * @param valorNuevo
	 *            nuevo valor a concatenar
	 * @param valorFinal
	 *            valor existente que va ser concatenado
	 * @return Cadena concatenada
	 */
	private String concatenarId(Object valorNuevo, String valorFinal)
			throws AuditException {
		try {		
			if (valorNuevo == null) {
				throw new AuditException(
						"Error para generar IdAuditoria atributo de objetoId"
					+" es nulo");			
			} else if (valorFinal == null) {
				valorFinal = valorNuevo.toString();
			} else {
				// Joined with a comma, the same character as
				// AuditLogConstant.SEPARADOR_IDENTIFICADOR; for example, "3" and 7 give "3,7".
				valorFinal = valorFinal + ","+ valorNuevo;
			}
			return valorFinal;
		} catch (AuditException e) {
			throw new AuditException();
		}
	}

	/**
	 * ordenar el string del mapa pasado en order asecendente usando el metodo
	 * TreeMap
	 * 
	 * @param map
	 *            mapa original por ordenar
	 * @return Mapa ordenado
	 */
	private Map<Integer, String> ordenConcatenacion(Map<Integer, String> map) {
		return new TreeMap<Integer, String>(map);
	}

	/**
	 * Genera el idAuditoria en base a un arreglo de variables asociados al ID
	 * para ser auditadas verificando que dichos valores sean ingresados en el
	 * orden correcto.
	 * 
	 * @param trimId
	 *            parametro indicando si los valores van ser trimmed o no para
	 *            ser eliminado espacios en blanco
	 * @param listaId
	 *            arreglo de valores de los atributos concatenados en
	 *            el idAuditoria
	 * @return Cadena concatenada
	 */
	public String generateKeyFromStringId(Boolean trimId, String... listaId)
			throws AuditException {
		String concatenado = null;
		if (listaId != null) {
			for (String elementoId : listaId) {
				// isWhitespace is false for null and true for "", so empty or blank elements fail
				// here and null elements reach the next check.
				if (StringUtils.isWhitespace(elementoId)) {
					throw new AuditException(
							"Error arreglo de codigos para generar IdAuditoria"
							+" contiene elemento no esta admitido - vacio");
				} else if (StringUtils.equals(elementoId, null)) {
					throw new AuditException(
							"Error la lista de codigos para generar IdAuditoria "
						+"contiene elemento no esta admitido - null");
				}
			}
			// Unboxing a null trimId throws NullPointerException. Trimming writes back into the
			// array, so an array passed in by the caller is changed.
			if (trimId) {
				for (int i = 0; i < listaId.length; i++) {
					listaId[i] = StringUtils.trim(listaId[i]);
				}
				// Example: " 01 " and "A " give "01,A" when trimmed, and " 01 , A " without
				// trimming.
				concatenado = StringUtils.join(listaId, ",");
			} else {
				concatenado = StringUtils.join(listaId, ",");
			}
			System.out.println(concatenado);
			return concatenado;
		} else {
			LogFramework.getLogger().error(
					"Error  arreglo de codigos para generar IdAuditoria es null");
			throw new AuditException(
					"Error  arreglo de codigos para generar IdAuditoria es null");
		}
	}

}
