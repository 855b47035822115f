package ec.com.smx.frameworkv2.auditoria.common.util;

import ec.com.kruger.utilitario.dao.commons.dto.ISearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.usertype.ListCollectionType;
import ec.com.kruger.utilitario.dao.commons.hibernate.usertype.PersistentListSet;
import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;
import ec.com.smx.frameworkv2.auditoria.common.annotation.Auditable;
import ec.com.smx.frameworkv2.auditoria.common.annotation.Auditables;
import ec.com.smx.frameworkv2.auditoria.common.annotation.Estado;
import ec.com.smx.frameworkv2.auditoria.common.annotation.Etiqueta;
import ec.com.smx.frameworkv2.auditoria.enumeration.AuditIterationType;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;
import ec.com.smx.frameworkv2.auditoria.recurso.AuditMessages;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * clase encargada de crear el XML de auditoria. Utilizacion: <br>
 * 1. obtener instancia unica <br>
 * AuditXML.getInstancia() <br>
 * 2. Ejemplo: <br>
 * String xmlAuditoria =AuditXML.getInstancia().getAuditableXML("Laptop", laptopnew, laptoplod, true); <br>
 * 
 * @see AuditMessages . <br>
 * 
 */
public class AuditXML {

	/** instancia unica de auditoria XML */
	private static AuditXML INSTANCIA;

	/** propiedad id estandar */
	private static final String ID = "id";

	/** nombre del metodo que obtiene los datos */
	private String prefijoObtener = "get";

	/** nombre del metodo boleano */
	private String prefijoEs = "is";

	/**
	 * formato para los valores de tipo fecha; FastDateFormat se puede usar desde varios hilos a la vez
	 */
	private FastDateFormat formatoFecha = FastDateFormat.getInstance(
			AuditMessages.getString("formato.fechahora"));

	/**
	 * obtener instancia unica
	 * 
	 * @return AuditXML
	 */
	public static synchronized AuditXML getInstancia() {

		// synchronized makes the check and the creation one step, so only one instance is ever
		// built.
		if (INSTANCIA == null) {
			INSTANCIA = new AuditXML();
		}

		return INSTANCIA;
	}

	/**
	 * constructor
	 */
	private AuditXML() {
		// Para poder definir la instancia....
	}

	/**
	 * crear el xml segun las propiedades que tengan definidas la etiqueta @Auditables y comparar los dos obeto
	 * InterfacesSearchDTO nuevo con un IInterfacesSearchDTO actual
	 * 
	 * @param idAudit
	 *            identificador del log de auditoria
	 * @param newObject
	 *            clase actualizada de donde se consulta.
	 * @param currentObject
	 *            clase anterior de donde se consulta.
	 * @param compareInterfaces
	 *            (si se comparan objetos de la misma interface igual por las clases)
	 * @param <T>
	 *            The type parameter.
	 * @return log de la auditoria
	 * @throws AuditException
	 *             the audit exception
	 */
	public <T extends ISearchDTO> String getAuditableXML(String idAudit, T newObject,
			T currentObject, Boolean compareInterfaces) throws AuditException {

		// With no current object this is a creation. Otherwise the types must match: either the
		// POJOs have the same class, or, when compareInterfaces is true, their directly
		// implemented interfaces are equal in the same order. AuditException passes through
		// unchanged; any other exception is wrapped.
		try {
			if (currentObject != null) {
				if ((BooleanUtils.isTrue(compareInterfaces) && ArrayUtils.isEquals(
						newObject.getPOJO().getClass().getInterfaces(),
						currentObject.getPOJO().getClass().getInterfaces()))
						|| (newObject.getPOJO().getClass().equals(currentObject.getPOJO().getClass()))) {
					return crearEstructuraXML(idAudit, newObject, currentObject);
				} else {
					throw new AuditException("Los objetos a comparar deben ser del mismo tipo");
				}
			} else {
				return crearEstructuraXML(idAudit, newObject, null);
			}
		} catch (final AuditException e) {
			throw e;
		} catch (final Exception e) {
			throw new AuditException(e);
		}

	}

	/**
	 * metodo para crear la estructura al XML <br>
	 * 
	 * @param <T>
	 *            tipo de objeto de tipo IDTOObject
	 * @param newObject
	 *            The new object
	 * @param currentObject
	 *            The current object
	 * @param idAudit
	 *            identificador de la auditoria
	 * @return String auditoria de cambios de un objeto
	 * @throws AuditException
	 *             the audit exception
	 */
	private <T extends ISearchDTO> String crearEstructuraXML(String idAudit, T newObject, T currentObject)
			throws AuditException {
		// The outcome depends on currentObject: when present, the two objects are compared; when
		// null, every auditable value of newObject is written as new. Sections are written in a
		// fixed order: caracteristicas, new, updated, then deleted details.
		StringBuilder cabeceraXML = new StringBuilder();
		StringBuilder detallesNuevosXML = new StringBuilder();
		StringBuilder detallesActualizadosXML = new StringBuilder();
		StringBuilder detallesEliminadosXML = new StringBuilder();
		String labelDetalles = StringUtils.EMPTY;

		// depende si es creado o actualizado llamo a los metodos respectivos (si existe objeto actual es
		// actualizacion, caso contrario es N Registro)
		if (currentObject != null) {
			// ACTUALIZACION
			try {
				getCaracteristicas(idAudit, cabeceraXML, detallesNuevosXML, detallesActualizadosXML,
						detallesEliminadosXML, newObject, currentObject, null);
			} catch (AuditException e) {
				throw new AuditException(e.getMessage(), e);
			}
		} else {
			// N REGISTRO
			try {
				getCaracteristicasNuevas(idAudit, cabeceraXML, detallesNuevosXML, newObject);
			} catch (AuditException e) {
				throw new AuditException(e.getMessage(), e);
			}
		}

		// Null, not an empty document, signals that nothing changed, so callers must handle null.
		if ((cabeceraXML.length() == 0) && (detallesNuevosXML.length() == 0)
				&& (detallesActualizadosXML.length() == 0) && (detallesEliminadosXML.length() == 0)) {

			cabeceraXML = null;
			detallesActualizadosXML = null;
			detallesNuevosXML = null;
			detallesEliminadosXML = null;
			return null;

		}

		// C O N S T R U C C I O N D E S A L I D A XMl
		StringBuilder contenidoXML = new StringBuilder();
		// idAudit is written as given, so it must already be valid XML text.
		contenidoXML.append("<?xml version=\"1.0\"?>").append(AuditLogConstant.ETIQUETA_ROOT_INICIAL)
				.append(AuditLogConstant.ETIQUETA_ID_INICIAL).append(idAudit)
				.append(AuditLogConstant.ETIQUETA_ID_FINAL);

		// Obtencion de caracteristicas.
		if (cabeceraXML.length() > 0) {
			contenidoXML.append(AuditLogConstant.ETIQUETA_CARACTERISTICAS_INICIAL).append(cabeceraXML)
					.append(AuditLogConstant.ETIQUETA_CARACTERISTICAS_FINAL);

		}
		// Obtencion de lista de nuevos registros.
		if (detallesNuevosXML.length() > 0) {
			contenidoXML.append(AuditLogConstant.ETIQUETA_DETNUE_INICIAL).append(detallesNuevosXML)
					.append(AuditLogConstant.ETIQUETA_DETNUE_FINAL);

		}
		// Obtencion de lista de registros actualizados.
		if (detallesActualizadosXML.length() > 0) {
			contenidoXML.append(AuditLogConstant.ETIQUETA_DETACT_INICIAL).append(detallesActualizadosXML)
					.append(AuditLogConstant.ETIQUETA_DETACT_FINAL);

		}
		// Obtencion de lista de registros eliminados.
		if (detallesEliminadosXML.length() > 0) {
			// labelDetalles is always empty here, so the placeholder of ETIQUETA_DETELI_INICIAL is
			// filled with an empty string.
			contenidoXML.append(
					MessageFormat.format(AuditLogConstant.ETIQUETA_DETELI_INICIAL, labelDetalles))
					.append(detallesEliminadosXML).append(AuditLogConstant.ETIQUETA_DETELI_FINAL);

		}

		contenidoXML.append(AuditLogConstant.ETIQUETA_ROOT_FINAL);

		LogFramework.getLogger().info(contenidoXML.toString());

		return contenidoXML.toString();
	}

	/**
	 * construir un XML de un Elemento *.
	 * 
	 * @param e
	 *            lista de objetos de un XML
	 * @param elementoParameter
	 *            el elemento clase
	 * @throws AuditException
	 *             error en la lista de elementos
	 */
	public void getHijosAuditables(Element e, Element elementoParameter)
			throws AuditException {

		// Flattens the tree: an element with children is not copied itself, only its leaf
		// propiedad descendants, and all go into elementoParameter. Missing attributes come back
		// as empty strings, so the first five attributes are set even when empty. An empty
		// cabecera and a blank headerText are left out.
		if (elementoParameter == null) {
			throw new AuditException("No se encuentra  instanciado el elemento a llenar xml");
		}

		for (Iterator<?> it = e.getChildren().iterator(); it.hasNext();) {

			Element xmlColumns = (Element) it.next();

			if (xmlColumns.getChildren().size() > 0) {
				getHijosAuditables(xmlColumns, elementoParameter);
				continue;
			}

			if (StringUtils.equals(xmlColumns.getName(), AuditLogConstant.TAG_NAME_PROPIEDAD)) {

				Element elementHijo =
						crearElemento(AuditLogConstant.TAG_NAME_PROPIEDAD,
								obtenerAtributoXMLElement(xmlColumns, AuditLogConstant.TAG_PROPERTY_NAME_ID),
								obtenerAtributoXMLElement(xmlColumns,
										AuditLogConstant.TAG_PROPERTY_NAME_TIPO), obtenerAtributoXMLElement(
										xmlColumns, AuditLogConstant.TAG_PROPERTY_NAME_LABEL),
								obtenerAtributoXMLElement(xmlColumns,
										AuditLogConstant.TAG_PROPERTY_NAME_GENERICTYPE),
								obtenerAtributoXMLElement(xmlColumns,
										AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE),
								obtenerAtributoXMLElement(xmlColumns,
										AuditLogConstant.TAG_PROPERTY_NAME_CABECERA),
								obtenerAtributoXMLElement(xmlColumns,
										AuditLogConstant.TAG_PROPERTY_NAME_HEADER_TEXT));

				elementoParameter.addContent(elementHijo);
			}
		}
	}

	/**
	 * Construir nuevos detalles
	 * 
	 * @param <T>
	 *            Sub clases con las evaluar <br>
	 * @param collection
	 *            coleccion de nuevos objetos
	 * @param nombreColeccion
	 *            nombre de la coleccion
	 * @return XML creado
	 * @throws IllegalArgumentException
	 *             the illegal argument exception
	 * @throws IllegalAccessException
	 *             the illegal access exception
	 * @throws InvocationTargetException
	 *             the invocation target exception
	 */
	private <T extends ISearchDTO> String construirNuevosDetalles(Collection<T> collection,
			String nombreColeccion) throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {

		String label;

		StringBuilder nuevosDetalles = new StringBuilder();

		// Each item becomes a detalle named by nombreColeccion. Its single characteristic holds
		// only the item's label, with no values.
		for (T newObj : collection) {

			nuevosDetalles
					.append(MessageFormat.format(AuditLogConstant.ETIQUETA_DETALLE_INICIAL, nombreColeccion));
			nuevosDetalles.append(AuditLogConstant.ETIQUETA_CARACTERISTICAS_INICIAL);
			nuevosDetalles.append(AuditLogConstant.ETIQUETA_CARACTERISTICA_INICIAL);
			nuevosDetalles.append(AuditLogConstant.ETIQUETA_NOMBRE_INICIAL);

			// Se obtiene el label para el nombre de los nuevos objetos
			Object object = getObjetoMetodoEtiqueta(newObj);

			label = buscarTodasEtiqueta(object == null ? null : object.getClass().getMethods(), object);
			nuevosDetalles.append(StringEscapeUtils.escapeXml(label));
			nuevosDetalles.append(AuditLogConstant.ETIQUETA_NOMBRE_FINAL);

			nuevosDetalles.append(AuditLogConstant.ETIQUETA_CARACTERISTICA_FINAL);
			nuevosDetalles.append(AuditLogConstant.ETIQUETA_CARACTERISTICAS_FINAL);
			nuevosDetalles.append(AuditLogConstant.ETIQUETA_DETALLE_FINAL);
		}

		return nuevosDetalles.toString();
	}

	/**
	 * Construir detalles borrados
	 * 
	 * @param <T>
	 *            Sub clase IDTOObject con la evaluar
	 * @param coleccion
	 *            coleccion de objetos borrados
	 * @param nombreColeccion
	 *            nombre de la coleccion
	 * @return XML de detalles borrados
	 * @throws IllegalAccessException
	 *             the illegal access exception
	 * @throws InvocationTargetException
	 *             the invocation target exception
	 * @throws IllegalArgumentException
	 *             the illegal argument exception
	 */
	private <T extends ISearchDTO> String construirDetallesBorrados(Collection<T> coleccion,
			String nombreColeccion) throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {

		String label;
		StringBuilder detallesEliminados = new StringBuilder();

		// Like construirNuevosDetalles but without the caracteristicas wrapper: each deleted item
		// is just a named detalle holding its label.
		for (T newObj : coleccion) {
			detallesEliminados.append(MessageFormat.format(AuditLogConstant.ETIQUETA_DETALLE_INICIAL,
					nombreColeccion));

			detallesEliminados.append(AuditLogConstant.ETIQUETA_NOMBRE_INICIAL);

			// Se obtiene el label para el nombre de los objetos eliminados
			Object object = getObjetoMetodoEtiqueta(newObj);

			label = buscarTodasEtiqueta(object == null ? null : object.getClass().getMethods(), object);
			detallesEliminados.append(StringEscapeUtils.escapeXml(label));
			detallesEliminados.append(AuditLogConstant.ETIQUETA_NOMBRE_FINAL);

			detallesEliminados.append(AuditLogConstant.ETIQUETA_DETALLE_FINAL);
		}

		return detallesEliminados.toString();
	}

	/**
	 * metodo para obtener en valor de las propiedades de los objetos de tipo InterfacesSearchDTO.
	 * 
	 * @param <T>
	 *            The type parameter
	 * @param idAudit
	 *            the id audit
	 * @param cabeceraXML
	 *            the cabecera xml
	 * @param detallesNuevosXML
	 *            the detalles nuevos xml
	 * @param detallesActualizadosXML
	 *            the detalles actualizados xml
	 * @param detallesEliminadosXML
	 *            the detalles eliminados xml
	 * @param newObject
	 *            the new Object
	 * @param currentObject
	 *            the current object
	 * @param labelCaracteristicas
	 *            the label caracteristicas
	 * @throws AuditException
	 *             if an error occurs
	 */
	@SuppressWarnings({
			"unchecked", "rawtypes"
	})
	private <T extends ISearchDTO> void getCaracteristicas(String idAudit, StringBuilder cabeceraXML,
			StringBuilder detallesNuevosXML, StringBuilder detallesActualizadosXML,
			StringBuilder detallesEliminadosXML, T newObject, T currentObject, String labelCaracteristicas)
			throws AuditException {

		Method[] metodos;
		Object newValueMethod;
		Object currentValueMethod;
		Collection<T> newCol;
		String label = null;
		String nombreDetalles = "";
		String labelDetalle = "";

		try {
			// Nothing is written unless both objects are non-null and loaded, so an unloaded side
			// yields no characteristics rather than an error. Methods come from the POJO class,
			// including inherited public ones. They are then invoked by name, with no arguments,
			// on the DTO objects themselves.
			if (isLoaded(newObject, currentObject)) {
				// reflex para obtener todos las propiedades del objeto.
				metodos = newObject.getPOJO().getClass().getMethods();

				// A label passed in by the caller, from a parent DTO, becomes the prefix of every
				// characteristic name. Otherwise the first @Etiqueta value found on currentObject
				// is used.
				if (StringUtils.isEmpty(labelCaracteristicas)) {
					labelDetalle =
							buscarTodasEtiqueta(currentObject.getClass().getMethods(),
									currentObject);
				} else {
					labelDetalle = labelCaracteristicas;
				}

				for (Method metodo : metodos) {

					// controlo que la propiedad(del metodo que estoy evaluando) tenga la etiqueta auditable.
					if (isAuditable(metodo, idAudit)) {

						// Both values are read through the same method name, so both objects must
						// expose it. A failing call ends up as AuditException.
						newValueMethod = MethodUtils.invokeMethod(newObject, metodo.getName(), null);
						currentValueMethod = MethodUtils.invokeMethod(currentObject, metodo.getName(), null);

						/*
						 * se evalua si el tipo valor cambiado no es una lista, ( una lista sera procesada por el caso
						 * de una columna de detalle)
						 */
						if (((newValueMethod != null) && isSimpleObject(newValueMethod))
								|| ((currentValueMethod != null) && isSimpleObject(currentValueMethod))) {

							if (ClasesUtil.valorComparacion(newValueMethod, currentValueMethod) != 0) {

								cabeceraXML.append(AuditLogConstant.ETIQUETA_CARACTERISTICA_INICIAL);

								cabeceraXML.append(AuditLogConstant.ETIQUETA_NOMBRE_INICIAL);

								// @Estado values are mapped to ACTIVO/INACTIVO only after the
								// comparison. A change is detected on the raw code but shown with
								// its description, and an unrecognised code is shown as empty.
								if (metodo.isAnnotationPresent(Estado.class)) {
									newValueMethod = getDescripcionEstado(metodo, newObject);
									currentValueMethod = getDescripcionEstado(metodo, currentObject);
								}

								// The name format is "<label> - <property label>". For example,
								// label "Laptop 1" and @Auditable label "Marca" give "Laptop 1 -
								// Marca". With no object label, only the property label is
								// written.
								if (StringUtils.isEmpty(labelDetalle)) {

									// obtengo le etiquta de las propiedades.
									Object object = getObjetoMetodoEtiqueta(currentObject);
									label = buscarTodasEtiqueta(object == null ? null : object.getClass().getMethods(),
											object);

									cabeceraXML.append(
											(StringUtils.isEmpty(label) ? StringUtils.EMPTY : StringEscapeUtils
													.escapeXml(label).concat(" - ")).concat(
													StringEscapeUtils.escapeXml(getLabel(metodo, idAudit))));
								} else {
									cabeceraXML
											.append(StringUtils.isEmpty(labelDetalle) ? StringUtils.EMPTY
													: StringEscapeUtils.escapeXml(labelDetalle).concat(StringEscapeUtils
															.escapeXml(StringUtils.isEmpty(getLabel(metodo,
																	idAudit)) ? StringUtils.EMPTY
																	: " - ".concat(getLabel(metodo, idAudit)))));
								}

								cabeceraXML.append(AuditLogConstant.ETIQUETA_NOMBRE_FINAL);

								// The old value comes first, then the new one, both through
								// getStringValue. Nulls become empty elements and text is
								// XML-escaped.
								cabeceraXML.append(AuditLogConstant.ETIQUETA_VALORANTERIOR_INICIAL);
								cabeceraXML.append(getStringValue(currentValueMethod));
								cabeceraXML.append(AuditLogConstant.ETIQUETA_VALORANTERIOR_FINAL);

								cabeceraXML.append(AuditLogConstant.ETIQUETA_VALORNUEVO_INICIAL);
								cabeceraXML.append(getStringValue(newValueMethod));
								cabeceraXML.append(AuditLogConstant.ETIQUETA_VALORNUEVO_FINAL);

								cabeceraXML.append(AuditLogConstant.ETIQUETA_CARACTERISTICA_FINAL);
							}

						} else if ((newValueMethod != null) && (currentValueMethod != null)) {

							// Nested DTO: compared recursively into the same header, with null
							// detail builders, so collections inside it are not compared. The
							// prefix joins the relation label and the parent's label, e.g.
							// "Proveedor - Laptop 1", or uses whichever of the two is not empty.
							if (newValueMethod instanceof ISearchDTO) {

								String nombreObjeto = "";

								nombreDetalles = getEtiquetaRelacion(metodo);

								// Se obtiene el label del objeto padre
								Object object = getObjetoMetodoEtiqueta(newObject);

								if (object != null) {

									labelDetalle =
											buscarTodasEtiqueta(object.getClass().getMethods(), object);
								}

								if (StringUtils.isNotEmpty(nombreDetalles)
										&& StringUtils.isNotEmpty(labelDetalle)) {

									nombreObjeto = nombreDetalles + " - " + labelDetalle;

								} else if (StringUtils.isNotEmpty(nombreDetalles)) {

									nombreObjeto = nombreDetalles;

								} else if (StringUtils.isNotEmpty(labelDetalle)) {

									nombreObjeto = labelDetalle;
								}

								getCaracteristicas(idAudit, cabeceraXML, null, null, null,
										(T) newValueMethod, (T) currentValueMethod, nombreObjeto);

							} else if ((newValueMethod instanceof Collection) && (detallesNuevosXML != null)
									&& (detallesActualizadosXML != null)) {

								Collection<T> newDetails = new ArrayList<T>();
								Collection<T> deleteDetails = new ArrayList<T>();

								// newCol and curCol are new lists, so removing matched or deleted
								// items from them leaves both objects' collections as they were.
								newCol = new ArrayList<T>((Collection<T>) newValueMethod);

								// Se clona la lista con datos actuales
								Collection<T> curCol =
										new ArrayList<T>((Collection<T>) currentValueMethod);

								nombreDetalles = getEtiquetaRelacion(metodo);

								// Shortcuts: an empty current list makes every new item a new
								// detail, and an empty new list makes every current item a deleted
								// detail. Empty on both sides writes nothing, because the passes
								// below then loop over nothing.
								if ((CollectionUtils.size(curCol) == 0) && (CollectionUtils.size(newCol) > 0)) {
									// Si la lista actual no contiene registros y la lista nueva si
									// contiene registros se catalogarán todos corno nuevos.
									detallesNuevosXML.append(construirNuevosDetalles(newCol, nombreDetalles));
								} else if ((CollectionUtils.size(newCol) == 0) && (CollectionUtils.size(curCol) > 0)) {
									// Si la lista nueva no contiene registros y la lista actual si contiene
									// registros se catalogarán todos corno eliminados.
									detallesEliminadosXML
											.append(construirDetallesBorrados(curCol, nombreDetalles));
								}
								else {
									// Se eliminan registros iguales, en las dos listas
									for (T newObj : newCol) {
										// Busca por identificador único si es un dato simple
										Object newValueID = PropertyUtils.getProperty(newObj, ID);
										// The first pass looks for new items, and items with a
										// null id are skipped. A composite id counts as new when
										// no current item matches it on every declared field of
										// the id (see getPredicateID).
										if (newValueID != null) {
											if (isSimpleObject(newValueID)) {
												for (T curObj : curCol) {
													Object curValueID = PropertyUtils.getProperty(curObj, ID);
													if (ClasesUtil.valorComparacion(newValueID, curValueID) == 0) {
														break;
													}
												}
											} else {
												Object idCompuesto =
														CollectionUtils.find(curCol,
																PredicateUtils
																		.allPredicate(getPredicateID(newValueID)));
												if (idCompuesto == null) {
													newDetails.add(newObj);
												}
											}
										}
									}

									// Items reported as new are removed from newCol, so the
									// pairing pass below does not report them again.
									if (!CollectionUtils.isEmpty(newDetails)) {
										detallesNuevosXML.append(construirNuevosDetalles(
												newDetails, nombreDetalles));
										newCol.removeAll(newDetails);
									}

									// The second pass mirrors the first: a current item whose
									// id, simple or composite, has no match in newCol is reported
									// as deleted and dropped from curCol.
									for (T curObj : curCol) {
										// Busca por identificador único si es un dato simple
										Object curValueID = PropertyUtils.getProperty(curObj, ID);
										if (curValueID != null) {
											if (isSimpleObject(curValueID)) {
												boolean encontrado = false;
												for (T newObj : newCol) {
													Object newValueID = PropertyUtils.getProperty(newObj, ID);
													if (ClasesUtil.valorComparacion(curValueID, newValueID) == 0) {
														encontrado = true;
														break;
													}
												}
												if (!encontrado) {
													deleteDetails.add(curObj);
												}
											} else {
												Object idCompuesto =
														CollectionUtils.find(newCol,
																PredicateUtils
																		.allPredicate(getPredicateID(curValueID)));
												if (idCompuesto == null) {
													deleteDetails.add(curObj);
												}
											}
										}
									}

									if (!CollectionUtils.isEmpty(deleteDetails)) {
										detallesEliminadosXML.append(construirDetallesBorrados(
												deleteDetails, nombreDetalles));
										curCol.removeAll(deleteDetails);
									}

									// The third pass pairs each remaining new item with a current
									// one by id. A pair is compared recursively; an unpaired item
									// is written with all its values as new.
									for (T newObj : newCol) {

										// Busca por identificador único si es un dato simple
										Object newValueID = PropertyUtils.getProperty(newObj, ID);

										if (newValueID != null) {

											T findedObject = null;

											// Simple id: findedObject is set at each step and
											// cleared unless the ids compare equal. It therefore
											// stays non-null only on a match.
											if (isSimpleObject(newValueID)) {

												for (T curObj : curCol) {

													Object curValueID = PropertyUtils.getProperty(curObj, ID);

													findedObject = curObj;
													if (ClasesUtil.valorComparacion(newValueID, curValueID) == 0) {
														break;
													}

													findedObject = null;
												}
											} else {

												// Composite id: every get/is method of the new id's
												// class is invoked on both ids. The first differing
												// value rejects the candidate.
												Method[] methodsId = newValueID.getClass().getMethods();

												for (T curObj : curCol) {

													Object curValueID = PropertyUtils.getProperty(curObj, ID);
													Object newValue;
													Object currentValue;

													findedObject = curObj;

													for (Method methodId : methodsId) {
														if (methodId.getName().startsWith(prefijoObtener)
																|| methodId.getName().startsWith(prefijoEs)) {
															newValue = methodId.invoke(newValueID);
															currentValue = methodId.invoke(curValueID);

															if (ClasesUtil.valorComparacion(newValue, currentValue) != 0) {
																findedObject = null;
																break;
															}
														}
													}

													if (findedObject != null) {
														break;
													}
												}
											}

											StringBuilder dCabeceraXML = new StringBuilder();
											StringBuilder dDetallesNuevosXML = new StringBuilder();

											// Registros nuevos o actualizados
											if (findedObject != null) {
												// Se quita el registro encontrado para optimizar la búsqueda en la
												// siguiente iteración
												curCol.remove(findedObject);

												// The matched current item has just been removed
												// from curCol, so no later new item can pair with
												// it.
												StringBuilder dDetallesActualizadosXML = new StringBuilder();
												StringBuilder dDetallesEliminadosXML = new StringBuilder();

												labelDetalle =
														buscarTodasEtiqueta(currentObject.getClass()
																.getMethods(), currentObject);

												getCaracteristicas(idAudit, dCabeceraXML, dDetallesNuevosXML,
														dDetallesActualizadosXML, dDetallesEliminadosXML, newObj,
														findedObject, null);

												// A detalle is written only when the pair differs
												// somewhere. Nested updated, new and deleted parts
												// are wrapped in their own section tags.
												if ((dCabeceraXML.length() > 0)
														|| (dDetallesNuevosXML.length() > 0)
														|| (dDetallesActualizadosXML.length() > 0)
														|| (dDetallesEliminadosXML.length() > 0)) {

													detallesActualizadosXML.append(MessageFormat.format(
															AuditLogConstant.ETIQUETA_DETALLE_INICIAL,
															nombreDetalles));
													if (dCabeceraXML.length() > 0) {
														detallesActualizadosXML
																.append(
																		AuditLogConstant.ETIQUETA_CARACTERISTICAS_INICIAL)
																.append(dCabeceraXML)
																.append(
																		AuditLogConstant.ETIQUETA_CARACTERISTICAS_FINAL);
													}

													if (dDetallesActualizadosXML.length() > 0) {
														detallesActualizadosXML
																.append(
																		AuditLogConstant.ETIQUETA_DETACT_INICIAL)
																.append(dDetallesActualizadosXML)
																.append(AuditLogConstant.ETIQUETA_DETACT_FINAL);
													}

													if (dDetallesNuevosXML.length() > 0) {
														detallesActualizadosXML
																.append(AuditLogConstant.ETIQUETA_DETNUE_INICIAL)
																.append(dDetallesNuevosXML)
																.append(AuditLogConstant.ETIQUETA_DETNUE_FINAL);
													}

													if (dDetallesEliminadosXML.length() > 0) {
														detallesActualizadosXML
																.append(AuditLogConstant.ETIQUETA_DETELI_INICIAL)
																.append(dDetallesEliminadosXML)
																.append(AuditLogConstant.ETIQUETA_DETELI_FINAL);
													}

													detallesActualizadosXML
															.append(AuditLogConstant.ETIQUETA_DETALLE_FINAL);
												}

												dDetallesActualizadosXML = null;
											} else {
												// Registros nuevos

												getCaracteristicasNuevas(idAudit, dCabeceraXML,
														dDetallesNuevosXML, newObj);

												// Unmatched item: all its auditable values are
												// written as a new detalle, if it produced any.
												if ((dCabeceraXML.length() > 0)
														|| (dDetallesNuevosXML.length() > 0)) {

													detallesNuevosXML.append(MessageFormat
															.format(
																	AuditLogConstant.ETIQUETA_DETALLE_INICIAL,
																	nombreDetalles));
													if (dCabeceraXML.length() > 0) {
														detallesNuevosXML
																.append(
																		AuditLogConstant.ETIQUETA_CARACTERISTICAS_INICIAL)
																.append(dCabeceraXML)
																.append(
																		AuditLogConstant.ETIQUETA_CARACTERISTICAS_FINAL);
													}

													if (dDetallesNuevosXML.length() > 0) {
														detallesNuevosXML
																.append(
																		AuditLogConstant.ETIQUETA_DETNUE_INICIAL)
																.append(dDetallesNuevosXML)
																.append(AuditLogConstant.ETIQUETA_DETNUE_FINAL);
													}

													detallesNuevosXML
															.append(AuditLogConstant.ETIQUETA_DETALLE_FINAL);
												}

											}

											dCabeceraXML = null;
											dDetallesNuevosXML = null;
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (final AuditException e) {
			throw e;
		} catch (final Exception e) {
			e.printStackTrace();
			throw new AuditException(e);
		}
	}

	/**
	 * Obtener predicados usados para su comparación con el identificador único de tipo compuesto
	 * 
	 * @param id
	 *            identificador único de tipo compuesto
	 * @return listado de predicados
	 */
	@SuppressWarnings("unchecked")
	public static Collection<Predicate> getPredicateID(Object id) {

		// Builds one equality predicate per field declared in the id's class; inherited fields are
		// not included. Each predicate reads "id.<field>" from the candidate. For example, fields
		// codigoCompania and codigoArticulo give predicates on id.codigoCompania and
		// id.codigoArticulo, and allPredicate requires both to match.
		Collection<Predicate> colPredicates = new ArrayList<Predicate>();

		Field[] fields = id.getClass().getDeclaredFields();

		for (Field field : fields) {
			Object valorID = ClasesUtil.invocarMetodoGet(id, field.getName());
			colPredicates.add(PredicateUtils.transformedPredicate(
					new GetInvokerTransformer(ID.concat(".").concat(field.getName())),
					PredicateUtils.equalPredicate(valorID)));
		}

		return colPredicates;
	}

	/**
	 * Obtiene un String del objeto enviado por parmatreo.
	 * 
	 * @param value
	 *            objeto que contiene las propiedates de cada opcion
	 * @return valor enviado como String
	 */
	private String getStringValue(Object value) {

		// Dates use the pattern from formato.fechahora, and every value is XML-escaped. Null
		// becomes an empty string.
		if (value != null) {
			if (value instanceof Date) {
				return StringEscapeUtils.escapeXml(this.formatoFecha.format(value));
			} else {
				return StringEscapeUtils.escapeXml(String.valueOf(value));
			}
		} else {
			return StringUtils.EMPTY;
		}
	}

	/**
	 * metodo para obtener en valor de <B> NUEVOS </B> de las propiedades de los objetos de tipo InterfacesSearchDTO.
	 * 
	 * @param <T>
	 *            The type parameter
	 * @param idAudit
	 *            the id audit
	 * @param contenidoXML
	 *            the contenido xml
	 * @param detallesNuevosXML
	 *            the detallesNuevosXML
	 * @param newObject
	 *            the new object
	 * @throws AuditException
	 *             if an error occurs
	 */
	@SuppressWarnings({
			"unchecked", "rawtypes"
	})
	private <T extends ISearchDTO> void getCaracteristicasNuevas(String idAudit, StringBuilder contenidoXML,
			StringBuilder detallesNuevosXML, T newObject) throws AuditException {

		Method[] metodos;
		Object newValueMethod;
		Collection<T> newCol;

		String labelDetalle = "";

		try {

			// Only a loaded object is described. getDeclaredMethods limits this to methods
			// declared in the POJO class itself, unlike the update path. Auditable getters
			// inherited from a superclass are therefore not written for a new record. Void methods
			// are skipped because they give no value.
			if (isLoaded(newObject)) {

				// reflex para obtener los metodos declarados del objeto
				metodos = newObject.getPOJO().getClass().getDeclaredMethods();

				// The label comes first from the DTO's own @Etiqueta methods. When that is empty,
				// it comes from the object returned by its @Etiqueta and @Auditable getter, below.
				labelDetalle = buscarTodasEtiqueta(newObject.getClass().getMethods(), newObject);

				for (Method metodo : metodos) {

					// controlo que la propiedad(del metodo que estoy evaluando) tenga la etiqueta auditable.
					if (isAuditable(metodo, idAudit) && !metodo.getReturnType().equals(void.class)) {

						newValueMethod = MethodUtils.invokeMethod(newObject, metodo.getName(), null);

						// Null values are left out entirely for a new record.
						if (newValueMethod != null) {

							// se evalua si el tipo valor cambiado no es una lista, ( una lista sera procesada por el
							// caso de una columna de detalle)
							if (isSimpleObject(newValueMethod)) {

								contenidoXML.append(AuditLogConstant.ETIQUETA_CARACTERISTICA_INICIAL);

								contenidoXML.append(AuditLogConstant.ETIQUETA_NOMBRE_INICIAL);

								/**
								 * Obtener el etiqueta por la cual se presentara el nombre.
								 */

								// Se valida si ya se obtuvo el labelDetalle
								if (StringUtils.isEmpty(labelDetalle)) {
									Object object = getObjetoMetodoEtiqueta(newObject);
									labelDetalle = buscarTodasEtiqueta(object == null ? null : object.getClass()
											.getMethods(), object);
								}

								contenidoXML.append((StringUtils.isEmpty(labelDetalle) ? StringUtils.EMPTY
										: StringEscapeUtils.escapeXml(labelDetalle).concat(" - ")).concat(
										StringEscapeUtils.escapeXml(getLabel(metodo, idAudit))));

								contenidoXML.append(AuditLogConstant.ETIQUETA_NOMBRE_FINAL);

								// A new record has no previous value, so the empty previous-value
								// tag is written.
								contenidoXML.append(AuditLogConstant.ETIQUETA_VALORANTERIOR_VACIO);

								contenidoXML.append(AuditLogConstant.ETIQUETA_VALORNUEVO_INICIAL);
								contenidoXML.append(getStringValue(newValueMethod));
								contenidoXML.append(AuditLogConstant.ETIQUETA_VALORNUEVO_FINAL);

								contenidoXML.append(AuditLogConstant.ETIQUETA_CARACTERISTICA_FINAL);
							} else if (newValueMethod instanceof ISearchDTO) {

								// A nested DTO is described into the same header with no detail
								// builder, so collections inside it are not written.
								getEtiquetaRelacion(metodo);
								// Recursividad
								getCaracteristicasNuevas(idAudit, contenidoXML, null, (T) newValueMethod);
							} else if ((newValueMethod instanceof Collection) && (detallesNuevosXML != null)) {

								newCol = (Collection<T>) newValueMethod;

								String nombreDetalles = getEtiquetaRelacion(metodo);

								// Each collection item is described on its own, and only items
								// with some output get a detalle.
								for (T newObj : newCol) {
									StringBuilder dCabeceraXML = new StringBuilder();
									StringBuilder dDetallesNuevosXML = new StringBuilder();

									// Recursividad
									getCaracteristicasNuevas(idAudit, dCabeceraXML, dDetallesNuevosXML, newObj);

									if ((dCabeceraXML.length() > 0) || (dDetallesNuevosXML.length() > 0)) {

										detallesNuevosXML.append(MessageFormat.format(AuditLogConstant.ETIQUETA_DETALLE_INICIAL, nombreDetalles));
										if (dCabeceraXML.length() > 0) {
											detallesNuevosXML
													.append(AuditLogConstant.ETIQUETA_CARACTERISTICAS_INICIAL)
													.append(dCabeceraXML)
													.append(AuditLogConstant.ETIQUETA_CARACTERISTICAS_FINAL);
										}

										if (dDetallesNuevosXML.length() > 0) {
											detallesNuevosXML.append(AuditLogConstant.ETIQUETA_DETNUE_INICIAL)
													.append(dDetallesNuevosXML)
													.append(AuditLogConstant.ETIQUETA_DETNUE_FINAL);
										}

										detallesNuevosXML.append(AuditLogConstant.ETIQUETA_DETALLE_FINAL);
									}

									dCabeceraXML = null;
									dDetallesNuevosXML = null;

								}
							}
						}
					}
				}
			}
		} catch (final AuditException e) {
			throw e;
		} catch (final Exception e) {
			e.printStackTrace();
			throw new AuditException(e);
		}
	}

	/**
	 * Valida si es un dato simple y debe generar log.
	 * 
	 * @param object
	 *            objeto con el dato a evaluar
	 * @return true si el objeto es un dato simple
	 */
	private boolean isSimpleObject(Object object) {

		// These types are compared and written as single values. Anything else, such as DTOs and
		// collections, goes through the structural branches or is ignored.
		return (object instanceof CharSequence) || (object instanceof Boolean)
				|| (object instanceof Character) || (object instanceof Number) || (object instanceof Date)
				|| (object instanceof BigDecimal);

	}

	/**
	 * devuelve TRUE si los datos estas cargados.
	 * 
	 * @param <T>
	 *            The type parameter
	 * @param newObject
	 *            the new object
	 * @param currentObject
	 *            the current object
	 * @return Boolean boolean
	 */
	private <T extends ISearchDTO> Boolean isLoaded(T newObject, T currentObject) {

		// Both sides must be present and loaded. One failing is treated the same as having nothing
		// to compare.
		if ((newObject != null) && SearchDTO.isLoaded(newObject) && (currentObject != null)
				&& SearchDTO.isLoaded(currentObject)) {

			return Boolean.TRUE;
		}

		return Boolean.FALSE;
	}

	/**
	 * devuelve TRUE si el objeto esta cargado.
	 * 
	 * @param newObject
	 *            the new object
	 * @param <T>
	 *            the T type
	 * @return Boolean boolean
	 */
	private <T extends ISearchDTO> Boolean isLoaded(T newObject) {
		if ((newObject != null) && SearchDTO.isLoaded(newObject)) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	/**
	 * devuelve TRUE si el metodo tiene una anotacion auditable con el id de auditoria indicado.
	 * 
	 * @param method
	 *            propiedad
	 * @param idAudit
	 *            id de la auditoria
	 * @return TRUE si debe generarse el log
	 */
	private Boolean isAuditable(Method method, String idAudit) {
		// @Auditables takes precedence: when it is present, a plain @Auditable on the same method
		// is not checked. Ids match exactly and are case-sensitive.
		if (method.isAnnotationPresent(Auditables.class)) {
			Auditable[] ids = method.getAnnotation(Auditables.class).value();

			for (Auditable audId : ids) {
				if (audId.id().equals(idAudit)) {
					return Boolean.TRUE;
				}
			}

		} else if (method.isAnnotationPresent(Auditable.class)) {
			return method.getAnnotation(Auditable.class).id().equals(idAudit);
		}

		return Boolean.FALSE;
	}

	/**
	 * devuelte la descripcion del estado.
	 * 
	 * @param method
	 *            the method
	 * @param object
	 *            the object
	 * @return the string
	 * @throws IllegalArgumentException
	 *             cuando se invoca al metodo
	 * @throws IllegalAccessException
	 *             cuando se invoca al metodo
	 * @throws InvocationTargetException
	 *             cuando se invoca al metodo
	 */
	private String getDescripcionEstado(Method method, Object object) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {

		// The annotated getter must return a String, since its value is cast before the mapping.
		Object valor = null;

		if (method.isAnnotationPresent(Estado.class)) {
			valor = method.invoke(object);
		}

		return getDescripcionEstado((String) valor);

	}

	/**
	 * Devuelve "ACTIVO" o "INACTIVO" segun el estado numerico o abreviado recibido, caso contrario null.
	 * 
	 * @param valor
	 *            the valor
	 * @return the string
	 */
	private String getDescripcionEstado(String valor) {
		// Numeric codes are compared with NUMERIC_STATUS_ACTIVE and NUMERIC_STATUS_INACTIVE.
		// Non-numeric values are taken as already abbreviated ("ACT" or "INA"). Anything else,
		// including null or empty, gives null.
		String valorRetorna = null;
		if (StringUtils.isEmpty(valor) == false && StringUtils.isNumeric(valor)) {
			if (valor.compareTo(AuditLogConstant.NUMERIC_STATUS_ACTIVE) == 0) {
				valorRetorna = "ACTIVO";
			} else if (valor.compareTo(AuditLogConstant.NUMERIC_STATUS_INACTIVE) == 0) {
				valorRetorna = "INACTIVO";
			}
		} else if (StringUtils.isEmpty(valor) == false) {

			// Cuando el estado ya ha sido transformado en la lógica de negocio
			if (valor.equals("ACT")) {
				valorRetorna = "ACTIVO";
			} else if (valor.equals("INA")) {
				valorRetorna = "INACTIVO";
			}
		}

		return valorRetorna;
	}

	/**
	 * devuelve la etiqueta que se va a crear para el log.
	 * 
	 * @param method
	 *            propiedad que tiene la etiqueta
	 * @param idAudit
	 *            id de la auditoria
	 * @return etiqueta configurada en la anotacion auditable del metodo
	 */
	private String getLabel(Method method, String idAudit) {
		// Meant to be called after isAuditable returned true. With @Auditables and no matching id
		// it returns null, and the else branch assumes @Auditable is present.
		if (method.isAnnotationPresent(Auditables.class)) {
			Auditable[] ids = method.getAnnotation(Auditables.class).value();

			for (Auditable audId : ids) {
				if (audId.id().equals(idAudit)) {
					return audId.label();
				}
			}
			/* si en algun caso no tiene el id definido se esta omitiendo */
			return null;
		} else {
			return method.getAnnotation(Auditable.class).label();
		}
	}

	/**
	 * metodo que devuelve el valor del metodo anotado con @Etiqueta que no define etiqueta de relacion.
	 * 
	 * @param metodo
	 *            propiedad
	 * @param object
	 *            objeto a comparar
	 * @return valor de la etiqueta o cadena vacia
	 * @throws IllegalArgumentException
	 *             on invoke method
	 * @throws IllegalAccessException
	 *             on invoke method
	 * @throws InvocationTargetException
	 *             on invoke method.
	 */
	private String getEtiqueta(Method metodo, Object object) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {

		// Only an @Etiqueta without etiquetaRelacion counts as a display label. The getter must
		// return a String, and a null result becomes empty.
		String etiquetaXml = StringUtils.EMPTY;
		Etiqueta etiqueta;

		if (metodo.isAnnotationPresent(Etiqueta.class)) {
			etiqueta = metodo.getAnnotation(Etiqueta.class);

			if (StringUtils.isEmpty(etiqueta.etiquetaRelacion())) {
				etiquetaXml = (String) metodo.invoke(object);

				if (etiquetaXml == null) {
					etiquetaXml = StringUtils.EMPTY;
				}
			}
		}

		return etiquetaXml;
	}

	/**
	 * metodo que me devuelte el valor de la relacion ejemplo&amp;COL_S_CRIPTATIPANDSOFICIO_L&amp;
	 * &amp;COL_S_SOLICITANTE_L&amp; etc.
	 * 
	 * @param metodo
	 *            the metodo
	 * @return the etiqueta relacion
	 * @throws IllegalArgumentException
	 *             the illegal argument exception
	 * @throws IllegalAccessException
	 *             the illegal access exception
	 * @throws InvocationTargetException
	 *             the invocation target exception
	 */
	private String getEtiquetaRelacion(Method metodo) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		// Requires a non-empty etiquetaRelacion and a direct @Auditable on the same method. A
		// method carrying only @Auditables gets no relation name.
		String etiquetaXml = StringUtils.EMPTY;
		Etiqueta etiqueta;

		if (metodo.isAnnotationPresent(Etiqueta.class)) {
			etiqueta = metodo.getAnnotation(Etiqueta.class);

			if (StringUtils.isNotEmpty(etiqueta.etiquetaRelacion())
					&& metodo.isAnnotationPresent(Auditable.class)) {
				etiquetaXml = etiqueta.etiquetaRelacion();
			}

		}
		return etiquetaXml;
	}

	/**
	 * metodo que devuelve la primera etiqueta no vacia encontrada en los metodos del objeto.
	 * 
	 * @param metodos
	 *            propiedades
	 * @param object
	 *            objeto a comparar
	 * 
	 * @return cadena con la etiqueta
	 * @throws IllegalArgumentException
	 *             on invoke method
	 * @throws IllegalAccessException
	 *             on invoke method
	 * @throws InvocationTargetException
	 *             on invoke method
	 */
	private String buscarTodasEtiqueta(Method[] metodos, Object object)
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// Returns the first non-empty label. Class.getMethods gives methods in no particular
		// order, so with more than one labelled getter the chosen one is not fixed. A null array
		// or object gives an empty string.
		String etiquetaXml = StringUtils.EMPTY;

		if ((metodos != null) && (object != null)) {

			for (Method metodo : metodos) {

				etiquetaXml = getEtiqueta(metodo, object);

				if (StringUtils.isNotEmpty(etiquetaXml)) {
					return etiquetaXml;
				}
			}
		}
		return etiquetaXml;
	}

	/**
	 * metodo que me devuelte el objeto que tiene la etiqueta
	 * 
	 * @param objecto
	 *            the objecto
	 * @return the object
	 * @throws IllegalArgumentException
	 *             the illegal argument exception
	 * @throws IllegalAccessException
	 *             the illegal access exception
	 * @throws InvocationTargetException
	 *             the invocation target exception
	 */
	@SuppressWarnings("static-access")
	private Object getObjetoMetodoEtiqueta(Object objecto) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		// Returns the value of the first getter carrying both @Etiqueta and @Auditable. With no
		// such getter, a plain Object comes back, and the label search on it yields an empty
		// string. The getter's value may itself be null.
		Object object = new Object();
		for (Method method : objecto.getClass().getMethods()) {
			if (method.isAnnotationPresent(Etiqueta.class) && method.isAnnotationPresent(Auditable.class)) {
				object = method.invoke(objecto);
				break;
			}
		}

		return object;
	}

	/**
	 * Funcion para buscar un dato AudiStrcuture en una coleccion de INterfacesAudit.
	 * 
	 * @param propiedad
	 *            nombre de la propiedad del getter
	 * @param parametroBusqueda
	 *            id del field
	 * @param objetoCollection
	 *            coleccion de la informacion
	 * @return coleccion de la informacion
	 */
	@SuppressWarnings("unchecked")
	public AuditStructure buscarDatoPredicate(String propiedad, String parametroBusqueda,
			Collection<AuditStructure> objetoCollection) {

		// controlo si la info es nula.
		if (objetoCollection == null) {
			// Filters on the named property being equal to parametroBusqueda and returns the first
			// match in iteration order. Gives null when the collection is null or nothing matches.
			return null;
		}
		// seteo la instancia de getInvoque anexando la propiedad por la
		// cual filtrare.
		Collection<AuditStructure> resultadoBusqueda =
				CollectionUtils.select(objetoCollection, PredicateUtils.transformedPredicate(
						new GetInvokerTransformer(propiedad), PredicateUtils.equalPredicate(parametroBusqueda)));

		// comparo si la info coincide con la propiedad, y
		// compruebo que el valor sea el mismo para encontrar
		// el registro.
		if ((resultadoBusqueda != null) && CollectionUtils.isNotEmpty(resultadoBusqueda)) {
			return resultadoBusqueda.iterator().next();
		}
		return null;
	}

	/**
	 * metodo que me reemplace el guion del nombre, cuando el iterador hijo no existe en el objeto padre.
	 * 
	 * @param nombre
	 *            nombre con el guion
	 * @return una cadena sin guion
	 */
	public String reemplazarGuionInName(String nombre) {
		// Each "--" becomes "-" in a single pass, then one leading and one trailing dash are cut.
		// E.g. "-Marca--Lote-" becomes "-Marca-Lote-", then "Marca-Lote". Three dashes in a row
		// leave two.
		nombre = StringUtils.replace(nombre, "--", "-");
		if (StringUtils.startsWith(nombre, "-")) {
			String stringTMP = "CadenaIni=" + nombre;
			nombre = StringUtils.replace(stringTMP, "CadenaIni=-", "");
		}
		if (StringUtils.endsWith(nombre, "-")) {
			String stringTMP = nombre + "=CadenaFinal";
			nombre = StringUtils.replace(stringTMP, "-=CadenaFinal", "");
		}
		return nombre;
	}

	/**
	 * Crear elemento XML con una columna de 'nombre', 'valor anterior', 'valor nuevo'.
	 * 
	 * @param nombre
	 *            The nombre
	 * @param vAnterior
	 *            The vAnterior
	 * @param vNuevo
	 *            The vNuevo
	 * @return the element
	 */
	public Element crearCaracteristica(String nombre, String vAnterior, String vNuevo) {
		// The name is tidied first. JDOM escapes the texts when the element is written out.
		nombre = reemplazarGuionInName(nombre);
		Element elementocaracteristica = new Element("caracteristica");
		elementocaracteristica.addContent(new Element("nombre")
				.setText(nombre));
		elementocaracteristica.addContent(new Element("valorAnterior")
				.setText(vAnterior));
		elementocaracteristica.addContent(new Element("valorNuevo")
				.setText(vNuevo));
		return elementocaracteristica;
	}

	/**
	 * metodo que va obteniendo en forma recursiva los objetos.
	 * 
	 * @param elementDato
	 *            the element dato
	 * @param listObjNuevo
	 *            the list obj nuevo
	 * @param listNuevosElement
	 *            the list nuevos element
	 * @param tagName
	 *            the tag name
	 * @param simpleElement
	 *            the simple element
	 */
	@SuppressWarnings("unchecked")
	private void obtenerAuditablesNuevos(Element elementDato, Collection<AuditStructure> listObjNuevo,
			Element simpleElement, Element listNuevosElement, String tagName) {
		// obtengo el id de cada para el filtro posterior
		// The config element's id is the key into the values. genericDataType is matched with
		// contains, so the branch order decides when a value contains more than one constant.
		String tagId = obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_ID);
		// Obtengo el registro de la lista nueva
		AuditStructure datoBusquedaNuevo =
				buscarDatoPredicate("idField", tagId, listObjNuevo);
		// Dato simple values get status ACTIVE, so getDatosAuditablesXML files them as new. A null
		// value writes nothing.
		if (datoBusquedaNuevo != null) {
			// creamos las caracteristicas
			if (obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE)
					.contains(AuditLogConstant.TAG_PROPERTY_VALUE_DATOSIMPLE)) {
				if (datoBusquedaNuevo.getContentField() != null) {
					Element element =
							crearCaracteristica(((datoBusquedaNuevo.getLabelField().isEmpty() ? ""
									: datoBusquedaNuevo.getLabelField()))
									+ (tagName.isEmpty() ? "" : "-" + tagName), null, datoBusquedaNuevo
									.getContentField() != null ? datoBusquedaNuevo.getContentField().toString()
									: null);
					element.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_STATUS,
							AuditLogConstant.NUMERIC_STATUS_ACTIVE);
					simpleElement.addContent(element);
				}
			} else if (obtenerAtributoXMLElement(elementDato,
					AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE).contains(
					AuditLogConstant.TAG_PROPERTY_VALUE_ITERADORSIMPLE)) {
				// Iterador simple: the whole list is written as one characteristic through
				// toString, with no status attribute.
				simpleElement.addContent(crearCaracteristica((datoBusquedaNuevo.getLabelField().isEmpty() ? ""
						: datoBusquedaNuevo.getLabelField()), null, datoBusquedaNuevo.getContentField() != null
						? datoBusquedaNuevo.getContentField().toString() : null));
			} else if (obtenerAtributoXMLElement(elementDato,
					AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE).contains(
					AuditLogConstant.TAG_PROPERTY_VALUE_ITERADORCOMPUESTO)) {
				// PARA TABLA, RECURSIVIDAD
				if (datoBusquedaNuevo.getContentField() != null) {
					// me devuelve una lista de lo getCaracteristicas que presentan cambios, esto por el ordenamiento.
					Collection<String> listIdNueva = new ArrayList<String>();
					// Each item of the iterador compuesto becomes its own detalle named by the
					// configured label. It holds the item's characteristics and nested new
					// details, when there are any.
					for (AuditStructure auditStructure : (Collection<AuditStructure>) datoBusquedaNuevo
							.getContentField()) {
						listIdNueva.add(auditStructure.getIdField());
					}
					for (String idFieldString : listIdNueva) {
						AuditStructure datoBusquedaNuevoHijo =
								buscarDatoPredicate(
										"idField",
										idFieldString,
										(Collection<AuditStructure>) datoBusquedaNuevo.getContentField());
						Element caracteristicasElement =
								new Element("caracteristicas");
						Element detallesNuevos = new Element("detallesNuevos");

						crearDatosAuditablesXmlNuevos(elementDato,
								(Collection<AuditStructure>) datoBusquedaNuevoHijo.getContentField(),
								caracteristicasElement, detallesNuevos, datoBusquedaNuevoHijo.getTagField());
						Element detalleElement = new Element("detalle");
						detalleElement.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_NAME,
								obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_LABEL));
						if (caracteristicasElement.getChildren().size() > 0) {
							detalleElement.addContent(caracteristicasElement);
						}
						if (detallesNuevos.getChildren().size() > 0) {
							detalleElement.addContent(detallesNuevos);
						}
						if (detalleElement.getChildren().size() > 0) {
							listNuevosElement.addContent(detalleElement);
						}
					}
				}

			} else if (obtenerAtributoXMLElement(elementDato,
					AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE).contains(
					AuditLogConstant.TAG_PROPERTY_VALUE_DATOCOMPUESTO)) {
				// Nested values go in with the parent label and tag as their name prefix, tidied
				// by reemplazarGuionInName. The detalle is added only when something was produced.
				Element caracteristicasElement = new Element("caracteristicas");
				Element detallesNuevos = new Element("detallesNuevos");
				crearDatosAuditablesXmlNuevos(
						elementDato,
						(Collection<AuditStructure>) datoBusquedaNuevo.getContentField(),
						caracteristicasElement,
						detallesNuevos,
						reemplazarGuionInName(((StringUtils.isNotEmpty(datoBusquedaNuevo.getLabelField())
								? datoBusquedaNuevo.getLabelField() : ""))
								+ (tagName.isEmpty() ? "" : "-" + tagName)));
				Element detalleElement = new Element("detalle");

				detalleElement.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_NAME,
						obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_LABEL));
				if (caracteristicasElement.getChildren().size() > 0) {
					detalleElement.addContent(caracteristicasElement);
				}
				if (detallesNuevos.getChildren().size() > 0) {
					detalleElement.addContent(detallesNuevos);
				}
				if (detalleElement.getChildren().size() > 0) {
					listNuevosElement.addContent(detalleElement);
				}
			}
		} else if (listObjNuevo != null) {
			// The id was not found at this level, so each nested, non-simple content is searched
			// with the same config element. A property can therefore be matched at any depth.
			for (AuditStructure auditStructureTmp : listObjNuevo) {
				if (!determinateSimpleObject(auditStructureTmp.getContentField())) {
					obtenerAuditablesNuevos(elementDato,
							(Collection<AuditStructure>) auditStructureTmp.getContentField(), simpleElement,
							listNuevosElement, tagName);
				}
			}
		}
	}

	/**
	 * metodo para crear el XML de N Registro.
	 * 
	 * @param elementoDatos
	 *            XML con la estructura del objeto a auditar
	 * @param listObjNuevo
	 *            the list obj nuevo
	 * @param listNuevosElement
	 *            the list nuevos element
	 * @param tagName
	 *            the tag name
	 * @param simpleElement
	 *            the simple element
	 */
	public void crearDatosAuditablesXmlNuevos(Element elementoDatos,
			Collection<AuditStructure> listObjNuevo, Element simpleElement, Element listNuevosElement,
			String tagName) {
		// A config element with children is handled child by child against the same value list; a
		// leaf is handled itself.
		if (elementoDatos.getChildren().size() > 0) {
			for (Object element : elementoDatos.getChildren()) {

				Element elementDato = (Element) element;
				obtenerAuditablesNuevos(elementDato, listObjNuevo, simpleElement, listNuevosElement, tagName);
			}
		} else {
			obtenerAuditablesNuevos(elementoDatos, listObjNuevo, simpleElement, listNuevosElement, tagName);
		}
	}

	/**
	 * metodo para crear el XML que esta con diferencia en AuditStructures.
	 * 
	 * @param elementoDatos
	 *            XML con la estructura del objeto a auditar
	 * @param listObjNuevo
	 *            the list obj nuevo
	 * @param listObjAnterior
	 *            the list obj anterior
	 * @param simpleElementCaracteristicas
	 *            the simple element caracteristicas
	 * @param listNuevosElement
	 *            the list nuevos element
	 * @param listaActualizadosElement
	 *            the lista actualizados element
	 * @param tagName
	 *            the tag name
	 * @param listaEliminadosElement
	 *            the lista eliminados element
	 * @param listaCabeceraInformativoElement
	 *            the lista cabecera informativo element
	 */
	@SuppressWarnings({
			"unchecked", "rawtypes"
	})
	private void crearDatosAuditablesXML(Element elementoDatos, Collection<AuditStructure> listObjNuevo,
			Collection<AuditStructure> listObjAnterior, Element simpleElementCaracteristicas,
			Element listNuevosElement, Element listaActualizadosElement, Element listaEliminadosElement,
			Element listaCabeceraInformativoElement, String tagName) {

		// Walks the configured structure, not the values, so only properties present in the
		// structure XML are compared. Single characteristics go into simpleElementCaracteristicas
		// with a status attribute. Whole detalle blocks go straight into the new, updated and
		// eliminated lists.
		for (Object element : elementoDatos.getChildren()) {
			Element elementDato = (Element) element;

			// obtengo el id de cada para el filtro posterior
			// The config id of each structure element is the key looked up in both value lists. A
			// null list is searched as an empty one.
			String tagId = obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_ID);
			// Obtengo el registro de la lista antigua
			AuditStructure datoBusquedaAnterior =
					buscarDatoPredicate("idField", tagId,
							(listObjAnterior != null ? listObjAnterior : new ArrayList<AuditStructure>()));
			// Obtengo el registro de la lista nueva
			AuditStructure datoBusquedaNuevo =
					buscarDatoPredicate("idField", tagId,
							(listObjNuevo != null ? listObjNuevo : new ArrayList<AuditStructure>()));
			// Both versions have this property, so they are compared by its declared iteration
			// type. When only one side has it, the whole property was added or removed.
			if ((datoBusquedaNuevo != null) && (datoBusquedaAnterior != null)) {

				AuditIterationType auditIterationType =
						determinateIteratorType(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE);

				switch (auditIterationType) {

					// Iterador simple: disjunction counts each value, so order does not matter but
					// repeats do. [a, b] against [b, a] is no change; [a, a] against [a] is a
					// change. A null side is taken as an empty list, and the whole list is written
					// as one characteristic through toString.
					case ITERADORSIMPLE:
						// iterador simple
						if (CollectionUtils.disjunction(
								datoBusquedaNuevo.getContentField() != null ? (Collection<String>) datoBusquedaNuevo
										.getContentField() : new ArrayList<String>(),
								datoBusquedaAnterior.getContentField() != null ? (Collection<String>) datoBusquedaAnterior
										.getContentField() : new ArrayList<String>()).size() > 0) {
							simpleElementCaracteristicas
									.addContent(crearCaracteristica((datoBusquedaAnterior.getLabelField()
											.isEmpty() ? "" : datoBusquedaAnterior.getLabelField()),
											datoBusquedaAnterior.getContentField() != null ? datoBusquedaAnterior
													.getContentField().toString() : null,
											datoBusquedaNuevo.getContentField() != null ? datoBusquedaNuevo
													.getContentField().toString() : null));
						}
						break;
					// Dato simple: the status NUMERIC_STATUS_UPDATE marks a changed value. It becomes
					// NUMERIC_STATUS_INACTIVE when the value turned null, and
					// NUMERIC_STATUS_ACTIVE when it was null before. getDatosAuditablesXML later
					// uses the status to place the characteristic in the updated, eliminated or
					// new section.
					case DATOSIMPLE:
						// dato simple
						int condicion =
						ClasesUtil.valorComparacion(datoBusquedaNuevo.getContentField(),
						datoBusquedaAnterior.getContentField());

						if (condicion != 0) {
							Element caracteristica =
									crearCaracteristica((datoBusquedaAnterior.getLabelField().isEmpty() ? ""
											: datoBusquedaAnterior.getLabelField())
											+ (tagName.isEmpty() ? "" : "-" + tagName),
											(datoBusquedaAnterior)
													.getContentField() != null ? datoBusquedaAnterior
													.getContentField().toString() : null,
											(datoBusquedaNuevo)
													.getContentField() != null ? (datoBusquedaNuevo)
													.getContentField().toString() : null);
							caracteristica.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_STATUS,
									AuditLogConstant.NUMERIC_STATUS_UPDATE);

							if ((datoBusquedaNuevo.getContentField() == null)
									&& datoBusquedaAnterior.getContentField() != null) {
								caracteristica.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_STATUS,
										AuditLogConstant.NUMERIC_STATUS_INACTIVE);
							} else if (((datoBusquedaNuevo.getContentField()) != null)
									&& datoBusquedaAnterior.getContentField() == null) {
								caracteristica.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_STATUS,
										AuditLogConstant.NUMERIC_STATUS_ACTIVE);
							}
							// Cabecera is matched with contains, so any attribute value that
							// includes TAG_PROPERTY_VALUE_CABECERA marks the characteristic as
							// part of the header.
							String obtenerValorCabecera=
									obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_CABECERA);
							// si es cabecera agrego un atributo nuevo informativo
							if ( obtenerValorCabecera
									.contains(AuditLogConstant.TAG_PROPERTY_VALUE_CABECERA)) {
								caracteristica.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_CABECERA,
										AuditLogConstant.TAG_PROPERTY_VALUE_CABECERA);
							}

							simpleElementCaracteristicas.addContent(caracteristica);


						}else if(condicion==0){
							//es igual y es cabecera informativa
							if(StringUtils.isNotBlank(datoBusquedaAnterior.getHeaderText())){
								//si es cabecera se pinta
								Element elementocaracteristica = new Element("caracteristica");
								// An unchanged value is still written when the previous structure
								// carries a headerText. It gets status NUMERIC_STATUS_STATIC, so
								// getDatosAuditablesXML puts it in the informative section.
								// String.valueOf writes the text "null" for a null content.
								elementocaracteristica.addContent(new Element("nombre")
										.setText(datoBusquedaAnterior.getHeaderText()));
								elementocaracteristica.addContent(new Element("valor")
										.setText(String.valueOf(datoBusquedaAnterior.getContentField())));
								elementocaracteristica.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_STATUS,
										AuditLogConstant.NUMERIC_STATUS_STATIC);
								simpleElementCaracteristicas.addContent(elementocaracteristica);
							}
						}
						break;
					// Dato compuesto: the nested config is compared recursively into a fresh
					// caracteristicas element. Names inside are prefixed with label-tag, tidied by
					// reemplazarGuionInName. The children are then split by status into separate
					// detalle copies.
					case DATOCOMPUESTO:
						// dato compuesto
						if (obtenerAtributoXMLElement(elementDato,
								AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE).contains(
								AuditLogConstant.TAG_PROPERTY_VALUE_DATOCOMPUESTO)) {
							Element caracteristicasElement =
									new Element("caracteristicas");
							crearDatosAuditablesXML(elementDato,
									(Collection<AuditStructure>) datoBusquedaNuevo.getContentField(),
									(Collection<AuditStructure>) datoBusquedaAnterior.getContentField(),
									caracteristicasElement, listNuevosElement, listaActualizadosElement,
									listaEliminadosElement, listaCabeceraInformativoElement,
									reemplazarGuionInName(((StringUtils.isNotEmpty(datoBusquedaAnterior
											.getLabelField()) ? datoBusquedaAnterior.getLabelField() : ""))
											+ (tagName.isEmpty() ? "" : "-" + tagName)));
							Element detalleElement =
									new Element("detalle");
							detalleElement.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_NAME,
									obtenerAtributoXMLElement(elementDato,
											AuditLogConstant.TAG_PROPERTY_NAME_LABEL));

							Element detalleElementNuevo = null;
							Element detalleElementActualizado = null;
							Element detalleElementEliminado = null;
							Element caracteristicasEliminado = null;
							Element caracteristicasActualizado = null;
							Element caracteristicasNuevas = null;
							// se debe recorrer los detalles y separarlos por estado
							List<Element> elements = caracteristicasElement.getChildren();
							for (Element caracteristica : elements) {
								String estado =
										caracteristica.getAttributeValue(AuditLogConstant.TAG_PROPERTY_NAME_STATUS);
								// The status attribute only routes the element, so it is removed
								// before cloning and never reaches the output. The clone is
								// required because a JDOM element can have only one parent, and
								// the original still belongs to caracteristicasElement.
								caracteristica.removeAttribute(AuditLogConstant.TAG_PROPERTY_NAME_STATUS);
								Element e = ((Element) caracteristica.clone());
								// Anything other than INACTIVE or ACTIVE, including UPDATE and STATIC,
								// is grouped with the updated characteristics here.
								if (AuditLogConstant.NUMERIC_STATUS_INACTIVE.equals(estado)) {

									if (caracteristicasEliminado == null) {
										caracteristicasEliminado =
												new Element("caracteristicas");
									}
									caracteristicasEliminado.addContent(e);
								} else if (AuditLogConstant.NUMERIC_STATUS_ACTIVE.equals(estado)) {
									if (caracteristicasNuevas == null) {
										caracteristicasNuevas =
												new Element("caracteristicas");
									}
									caracteristicasNuevas.addContent(e);

								}  else {
									// Las modificadas (se incluyen los que ha cambiado de valor a nulo)
									if (caracteristicasActualizado == null) {
										caracteristicasActualizado =
												new Element("caracteristicas");
									}
									caracteristicasActualizado.addContent(e);
								}

							}
							// creo los elementos

							if (caracteristicasEliminado != null) {
								// Each non-empty group gets its own copy of the detalle, which
								// carries the configured label as its name attribute.
								detalleElementEliminado = (Element) detalleElement.clone();
								detalleElementEliminado.addContent(caracteristicasEliminado);
							}
							if (caracteristicasNuevas != null) {
								detalleElementNuevo = (Element) detalleElement.clone();
								detalleElementNuevo.addContent(caracteristicasNuevas);
							}
							if (caracteristicasActualizado != null) {
								detalleElementActualizado = (Element) detalleElement.clone();
								detalleElementActualizado.addContent(caracteristicasActualizado);
							}
							// los agrego en sus respectivos elementos.
							if (detalleElementEliminado != null) {
								listaEliminadosElement.addContent(detalleElementEliminado);
							}
							if (detalleElementNuevo != null) {
								listNuevosElement.addContent(detalleElementNuevo);
							}
							if (detalleElementActualizado != null) {
								listaActualizadosElement.addContent(detalleElementActualizado);
							}

						}
						break;
					case ITERADORCOMPUESTO:
						// iterador compuesto
						if ((datoBusquedaAnterior.getContentField() != null)
								&& (datoBusquedaNuevo.getContentField() != null)) {

							Collection<String> listIdAnterior = new ArrayList<String>();
							Collection<String> listIdNueva = new ArrayList<String>();
							for (AuditStructure auditStructure : (Collection<AuditStructure>) datoBusquedaAnterior
									.getContentField()) {

								listIdAnterior.add(auditStructure.getIdField());
							}
							for (AuditStructure auditStructure : (Collection<AuditStructure>) datoBusquedaNuevo
									.getContentField()) {
								listIdNueva.add(auditStructure.getIdField());
							}

							// Set arithmetic on the idField values. Example: old ids {A, B, C} and
							// new ids {B, C, D} give similares {B, C}, eliminados {A} and nuevos
							// {D}. Because these are HashSets, the groups are visited in no fixed
							// order, and a repeated id becomes a single entry.
							Collection<String> listIdSimilares = new HashSet<String>(listIdAnterior);
							Collection<String> listIdEliminados = new HashSet<String>(listIdAnterior);
							Collection<String> listIdNuevos = new HashSet<String>(listIdNueva);

							listIdSimilares.retainAll(listIdNueva);
							listIdEliminados.removeAll(listIdSimilares);
							listIdNuevos.removeAll(listIdSimilares);

							for (String idNuevos : listIdNuevos) {

								AuditStructure datoBusquedaNuevoHijo =
										buscarDatoPredicate("idField",
												idNuevos,
												(Collection<AuditStructure>) datoBusquedaNuevo.getContentField());

								crearDatosAuditablesXmlNuevos(elementDato,
										(Collection<AuditStructure>) datoBusquedaNuevoHijo.getContentField(),
										simpleElementCaracteristicas, listNuevosElement,
										datoBusquedaNuevoHijo.getTagField());

							}

							for (String idEliminados : listIdEliminados) {

								AuditStructure datoBusquedaAnteriorHijo =
										buscarDatoPredicate("idField",
												idEliminados, (Collection<AuditStructure>) datoBusquedaAnterior
														.getContentField());

								crearDatosAuditablesXmlEliminados(elementDato,
										(Collection<AuditStructure>) datoBusquedaAnteriorHijo.getContentField(),
										simpleElementCaracteristicas, listaEliminadosElement,
										datoBusquedaAnteriorHijo.getTagField());

							}

							for (String idFieldString : listIdSimilares) {

								// An id found on both sides can belong to several children,
								// because ids need not be unique within one list. So every child
								// with that id is collected from each side. Both lists hold at
								// least one item, since the id survived retainAll against both
								// sides.
								Collection<AuditStructure> datoBusquedaAnteriorHijos =
										buscarDatoPredicateCompuesto(
												"idField", idFieldString,
												(Collection<AuditStructure>) datoBusquedaAnterior
														.getContentField());

								Collection<AuditStructure> datoBusquedaNuevosHijos =
										buscarDatoPredicateCompuesto(
												"idField", idFieldString,
												(Collection<AuditStructure>) datoBusquedaNuevo.getContentField());

								AuditStructure datoBusquedaAnteriorHijo = null;
								AuditStructure datoBusquedaNuevoHijo = null;
								// me devuelve una lista de lo getCaracteristicas que presentan cambios, esto por el
								// ordenamiento.
								if ((CollectionUtils.size(datoBusquedaAnteriorHijos) <= 1)
										&& (CollectionUtils.size(datoBusquedaNuevosHijos) <= 1)) {

									// One child on each side: the pair is compared directly. The
									// result is split by status into eliminated, new and updated
									// detalle copies, the same way as the dato compuesto case.
									datoBusquedaAnteriorHijo = datoBusquedaAnteriorHijos.iterator().next();

									datoBusquedaNuevoHijo = datoBusquedaNuevosHijos.iterator().next();

									Element caracteristicasElement =
											new Element("caracteristicas");

									Element detalleElementNuevo = null;
									Element detalleElementActualizado = null;
									Element detalleElementEliminado = null;
									crearDatosAuditablesXML(elementDato,
											(Collection<AuditStructure>) datoBusquedaNuevoHijo.getContentField(),
											(Collection<AuditStructure>) datoBusquedaAnteriorHijo
													.getContentField(), caracteristicasElement, listNuevosElement,
											listaActualizadosElement, listaEliminadosElement,
											listaCabeceraInformativoElement,
											datoBusquedaAnteriorHijo.getTagField());
									Element caracteristicasEliminado = null;
									Element caracteristicasActualizado = null;
									Element caracteristicasNuevas = null;

									Element detalleElement =
											new Element("detalle");
									detalleElement.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_NAME,
											obtenerAtributoXMLElement(elementDato,
													AuditLogConstant.TAG_PROPERTY_NAME_LABEL));

									// se debe recorrer los detalles y separarlos por estado
									List<Element> elements = caracteristicasElement.getChildren();
									for (Element caracteristica : elements) {

										String estado =
												caracteristica.getAttributeValue(AuditLogConstant.TAG_PROPERTY_NAME_STATUS);
										caracteristica.removeAttribute(AuditLogConstant.TAG_PROPERTY_NAME_STATUS);
										Element e = ((Element) caracteristica.clone());
										if (AuditLogConstant.NUMERIC_STATUS_INACTIVE.equals(estado)) {

											if (caracteristicasEliminado == null) {
												caracteristicasEliminado =
														new Element("caracteristicas");
											}
											caracteristicasEliminado.addContent(e);
										} else if (AuditLogConstant.NUMERIC_STATUS_ACTIVE.equals(estado)) {
											if (caracteristicasNuevas == null) {
												caracteristicasNuevas =
														new Element("caracteristicas");
											}
											caracteristicasNuevas.addContent(e);

										} else {
											// Las modificadas (se incluyen los que ha cambiado de valor a nulo)
											if (caracteristicasActualizado == null) {
												caracteristicasActualizado =
														new Element("caracteristicas");
											}
											caracteristicasActualizado.addContent(e);
										}

									}
									// creo los elementos

									if (caracteristicasEliminado != null) {
										detalleElementEliminado = (Element) detalleElement.clone();
										detalleElementEliminado.addContent(caracteristicasEliminado);
									}
									if (caracteristicasNuevas != null) {
										detalleElementNuevo = (Element) detalleElement.clone();
										detalleElementNuevo.addContent(caracteristicasNuevas);
									}
									if (caracteristicasActualizado != null) {
										detalleElementActualizado = (Element) detalleElement.clone();
										detalleElementActualizado.addContent(caracteristicasActualizado);
									}
									// los agrego en sus respectivos elementos.
									if (detalleElementEliminado != null) {
										listaEliminadosElement.addContent(detalleElementEliminado);
									}
									if (detalleElementNuevo != null) {
										listNuevosElement.addContent(detalleElementNuevo);
									}
									if (detalleElementActualizado != null) {
										listaActualizadosElement.addContent(detalleElementActualizado);
									}

								} else if (CollectionUtils.size(datoBusquedaAnteriorHijos) == CollectionUtils
										.size(datoBusquedaNuevosHijos)) {

									// Same count above one: children are paired in iteration
									// order, so the first old child meets the first new one. Their
									// characteristics go straight into the caller's element.
									Iterator iteratorNuevos = datoBusquedaNuevosHijos.iterator();
									Iterator iteratorAnteriores = datoBusquedaAnteriorHijos.iterator();

									AuditStructure auditStructureNuevo;
									AuditStructure auditStructureAnteriores;

									while (iteratorNuevos.hasNext()) {
										auditStructureNuevo = (AuditStructure) iteratorNuevos.next();
										auditStructureAnteriores = (AuditStructure) iteratorAnteriores.next();
										crearDatosAuditablesXML(elementDato,
												(Collection<AuditStructure>) auditStructureNuevo
														.getContentField(),
												(Collection<AuditStructure>) auditStructureAnteriores
														.getContentField(), simpleElementCaracteristicas,
												listNuevosElement, listaActualizadosElement,
												listaEliminadosElement, listaCabeceraInformativoElement,
												auditStructureAnteriores.getTagField());
									}

								} else if (CollectionUtils.size(datoBusquedaAnteriorHijos) > CollectionUtils
										.size(datoBusquedaNuevosHijos)) {
									// recursividad en datoBusquedaNuevosHijos
									for (AuditStructure auditStructureNuevo : datoBusquedaNuevosHijos) {
										// Different counts: every new child is compared with every
										// old child. So 3 old and 2 new children make 6 recursive
										// calls.
										for (AuditStructure auditStructureHijo : datoBusquedaAnteriorHijos) {
											crearDatosAuditablesXML(
													// recursividad en datoBusquedaAnteriorHijos
													elementDato,
													(Collection<AuditStructure>) auditStructureNuevo
															.getContentField(),
													(Collection<AuditStructure>) auditStructureHijo
															.getContentField(), simpleElementCaracteristicas,
													listNuevosElement, listaActualizadosElement,
													listaEliminadosElement, listaCabeceraInformativoElement,
													auditStructureHijo.getTagField());

										}
									}
								} else if (CollectionUtils.size(datoBusquedaAnteriorHijos) < CollectionUtils
										.size(datoBusquedaNuevosHijos)) {

									// Fewer old than new children: every old child is compared
									// with every new child. This is the mirror of the case above.
									for (AuditStructure auditStructureAnterior : datoBusquedaAnteriorHijos) {

										for (AuditStructure datoBusquedaNuevoHijos : datoBusquedaNuevosHijos) {
											crearDatosAuditablesXML(elementDato,
											(Collection<AuditStructure>) datoBusquedaNuevoHijos.getContentField(),
											(Collection<AuditStructure>) auditStructureAnterior.getContentField(),
											simpleElementCaracteristicas,
											listNuevosElement,
											listaActualizadosElement,
											listaEliminadosElement,
											listaCabeceraInformativoElement, auditStructureAnterior.getTagField());
										}
									}
								}
							}
						} else if ((datoBusquedaAnterior.getContentField() == null)
								&& (datoBusquedaNuevo.getContentField() != null)) {
							// todos los registros del iterador son nuevos
							for (AuditStructure auditStructure : (Collection<AuditStructure>) datoBusquedaNuevo
									.getContentField()) {
								// No previous content: every new item is compared against null, so
								// all of its characteristics come out as new. The tag name is the
								// label, plus "-" and the item's tag when it has one.
								Element detalleElement = new Element("detalle");
								Element caracteristicasElement = new Element("caracteristicas");
								detalleElement.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_NAME,
										obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_LABEL));
								crearDatosAuditablesXML(elementDato,
										(Collection<AuditStructure>) auditStructure.getContentField(), null,
										caracteristicasElement, listNuevosElement, listaActualizadosElement,
										listaEliminadosElement, listaCabeceraInformativoElement,
										datoBusquedaNuevo.getLabelField()
												+ (StringUtils.isNotEmpty(auditStructure.getTagField())
														? "-" + auditStructure.getTagField() : ""));
								detalleElement.addContent(caracteristicasElement);
								listNuevosElement.addContent(detalleElement);
							}
						} else if ((datoBusquedaAnterior.getContentField() != null)
								&& (datoBusquedaNuevo.getContentField() == null)) {
							// todos los registros del iterador fueron eliminados
							for (AuditStructure auditStructure : (Collection<AuditStructure>) datoBusquedaAnterior
									.getContentField()) {
								// No new content: each previous item becomes one characteristic.
								// It holds only a name, with both values empty and no status.
								Element detalleElement = new Element("detalle");
								Element caracteristicasElement = new Element("caracteristicas");
								detalleElement.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_NAME,
										obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_LABEL));
								caracteristicasElement.addContent(crearCaracteristica(
										datoBusquedaAnterior.getLabelField()
												+ (StringUtils.isNotEmpty(auditStructure.getTagField())
														? "-" + auditStructure.getTagField() : ""), null, null));
								detalleElement.addContent(caracteristicasElement);
								if (detalleElement.getChildren().size() > 0) {
									listaEliminadosElement.addContent(detalleElement);
								}
							}
						}
						break;
					default:
						break;
				}

			}
			else if ((datoBusquedaNuevo != null) && (datoBusquedaAnterior == null)) {
				crearDatosAuditablesXmlNuevos(elementDato, listObjNuevo, simpleElementCaracteristicas,
						listNuevosElement, tagName);
			} else if ((datoBusquedaNuevo == null) && (datoBusquedaAnterior != null)) { // elimnados
				crearDatosAuditablesXmlEliminados(elementDato, listObjAnterior, simpleElementCaracteristicas,
						listaEliminadosElement, tagName);
			}
		}
	}


	/**
	 * Metodo para comparar los objetos put o log de cambios
	 * 
	 * @param objetoNuevo
	 *            estructura del objeto nuevo
	 * @param objetoAnterior
	 *            estructura del objeto antiguo
	 * @param idAudit
	 *            identificador de la auditoria
	 * @return String control notificacion cambios
	 */
	public String getDatosAuditablesXML(AuditStructure objetoNuevo, AuditStructure objetoAnterior,
			String idAudit) {

		// Three modes. Creation: only objetoNuevo has content. Update: both exist with the same
		// idNameField. Deletion: only objetoAnterior has content. Any other combination is logged
		// and gives null. getContentField must hold a List here, since it is cast to one.
		String resultado = StringUtils.EMPTY;

		// <logAuditoria version>
		Element raiz = new Element("logAuditoria");
		raiz.setAttribute(AuditLogConstant.TAG_ATTR_VERSION,
				AuditLogConstant.TAG_ATTR_VERSION_NUMBER);

		// <id>x</id>
		Element elementoId = new Element("id");

		// <caracteristicas>
		Element elementoSimpleCaracteristicas =
				new Element("caracteristicas");

		// <detallesNuevos>
		Element detallesNuevos = new Element("detallesNuevos");

		// <detallesActualizados>
		Element detallesActualizados =
				new Element("detallesActualizados");

		// <detallesEliminado>
		Element detallesEliminados = new Element("detallesEliminado");

		// <detallesInformativo>
		Element detallesCabeceraInformativo = new Element("detallesInformativo");

		if (((objetoNuevo != null) && CollectionUtils
				.isNotEmpty((List<?>) objetoNuevo.getContentField())) && (objetoAnterior == null)) {
			Element elementoXmlNuevo =
					(Element) obtenerXmlToString(objetoNuevo.getXmlStructure(), Boolean.FALSE);

			@SuppressWarnings("unchecked")
			List<AuditStructure> listObjetoNuevo = (List<AuditStructure>) objetoNuevo.getContentField();

			crearDatosAuditablesXmlNuevos(elementoXmlNuevo, listObjetoNuevo,
					elementoSimpleCaracteristicas, detallesNuevos, "");
		} else

		// Actualización
		if (((objetoNuevo != null) && CollectionUtils
				.isNotEmpty((List<?>) objetoNuevo.getContentField())) && (objetoAnterior != null)
				&& CollectionUtils.isNotEmpty((List<?>) objetoNuevo.getContentField())) {

			// objects id
			if (StringUtils.equals(objetoNuevo.getIdNameField(), objetoAnterior.getIdNameField())) {
				// The structure of the previous version drives the comparison, so properties
				// configured only in the new structure are not visited.
				@SuppressWarnings("unchecked")
				List<AuditStructure> listObjetoNuevo =
						(List<AuditStructure>) objetoNuevo.getContentField();
				// lista del objeto anterior
				@SuppressWarnings("unchecked")
				List<AuditStructure> listObjetoAnterior =
						(List<AuditStructure>) objetoAnterior.getContentField();

				// obtengo la esturctura del XML
				Element elementoXml =
						(Element) obtenerXmlToString(objetoAnterior.getXmlStructure(), Boolean.FALSE);

				// se crea el XMl para los datos a auditar.
				crearDatosAuditablesXML(elementoXml, listObjetoNuevo, listObjetoAnterior,
						elementoSimpleCaracteristicas, detallesNuevos, detallesActualizados,
						detallesEliminados, detallesCabeceraInformativo, "");
			} else {
				LogFramework.getLogger().info(
						"No se puede auditar objetos de diferente Tipo.");
			}
		} else

		// Eliminación
		if (((objetoNuevo == null) && (objetoAnterior != null)) && CollectionUtils
				.isNotEmpty((List<?>) objetoAnterior.getContentField())) {

			// se crea el XMl para los datos a auditar.
			elementoSimpleCaracteristicas.addContent(crearCaracteristica(
					"Registro Eliminado",
					"Registro Eliminado",
					"Registro Eliminado"));
		} else {
			LogFramework.getLogger().info(
					"No se puede auditar objetos nulos o sin informacion");
			// A null root skips all output, and the method returns null.
			raiz = null;
		}
		if (raiz != null) {

			elementoId.setText(idAudit);
			raiz.addContent(elementoId);

			if (CollectionUtils.isNotEmpty(elementoSimpleCaracteristicas.getChildren())) {
				Element caracteristicasEliminado = null;
				Element caracteristicasActualizado = null;
				Element caracteristicasNuevas = null;
				Element caracteristicasEstaticasCabeceraInformativa = null;

				// se debe recorrer los detalles y separarlos por estado
				List<Element> elements = elementoSimpleCaracteristicas.getChildren();
				// Routes each characteristic by its status and strips the attribute. INACTIVE goes
				// to eliminated, ACTIVE to new, UPDATE or no status to updated, and STATIC to the
				// informative section. Any other status value is left out of the output.
				for (Element caracteristica : elements) {
					String estado = caracteristica.getAttributeValue(AuditLogConstant.TAG_PROPERTY_NAME_STATUS);
					caracteristica.removeAttribute(AuditLogConstant.TAG_PROPERTY_NAME_STATUS);
					Element e = ((Element) caracteristica.clone());
					if (AuditLogConstant.NUMERIC_STATUS_INACTIVE.equals(estado)) {

						if (caracteristicasEliminado == null) {
							caracteristicasEliminado =
									new Element("caracteristicas");
						}
						caracteristicasEliminado.addContent(e);
					} else if (AuditLogConstant.NUMERIC_STATUS_ACTIVE.equals(estado)) {
						if (caracteristicasNuevas == null) {
							caracteristicasNuevas =
									new Element("caracteristicas");
						}
						caracteristicasNuevas.addContent(e);

					} else if (AuditLogConstant.NUMERIC_STATUS_UPDATE.equals(estado)) {
						// Las modificadas (se incluyen los que ha cambiado de valor a nulo)
						if (caracteristicasActualizado == null) {
							caracteristicasActualizado =
									new Element("caracteristicas");
						}
						caracteristicasActualizado.addContent(e);
					} else if (AuditLogConstant.NUMERIC_STATUS_STATIC.equals(estado)) {
						// Cabecera informativa
						if (caracteristicasEstaticasCabeceraInformativa == null) {
							caracteristicasEstaticasCabeceraInformativa =
									new Element("caracteristicas");
						}
						caracteristicasEstaticasCabeceraInformativa.addContent(e);
					} else {
						if (estado == null) {
							// Las modificadas (se incluyen los que ha cambiado de valor a nulo)
							if (caracteristicasActualizado == null) {
								caracteristicasActualizado =
										new Element("caracteristicas");
							}
							caracteristicasActualizado.addContent(e);
						}
					}

				}
				// los agrego en sus respectivos elementos.
				if (caracteristicasEliminado != null) {
					detallesEliminados.addContent(caracteristicasEliminado);
				}
				if (caracteristicasNuevas != null) {
					detallesNuevos.addContent(caracteristicasNuevas);
				}
				if (caracteristicasActualizado != null) {
					detallesActualizados.addContent(caracteristicasActualizado);
				}
				if (caracteristicasEstaticasCabeceraInformativa != null) {
					detallesCabeceraInformativo.addContent(caracteristicasEstaticasCabeceraInformativa);
				}
			}
			if (CollectionUtils.isNotEmpty(detallesNuevos.getChildren())) {
				raiz.addContent(detallesNuevos);
			}
			if (CollectionUtils.isNotEmpty(detallesActualizados.getChildren())) {
				raiz.addContent(detallesActualizados);
			}
			if (CollectionUtils.isNotEmpty(detallesEliminados.getChildren())) {
				raiz.addContent(detallesEliminados);
			}
			// añado el elemento informativo con sus respectivos elementos si lo tuviera.
			if (CollectionUtils.isNotEmpty(detallesCabeceraInformativo.getChildren())) {
				raiz.addContent(detallesCabeceraInformativo);
			}

			// The id element is always present, so more than one child means at least one section
			// was added. Otherwise the result stays empty and becomes null.
			if (raiz.getChildren().size() > 1) {
				XMLOutputter xmOut = new XMLOutputter(Format.getPrettyFormat());
				resultado = xmOut.outputString(raiz);
			}

		}
		if (StringUtils.isEmpty(resultado)) {
			resultado = null;
		}

		return resultado;
	}

	/**
	 * construir un XML de un Elemento *.
	 * 
	 * @param e
	 *            lista de objetos de un XML
	 * @param elementoParameter
	 *            the elemento parameter
	 * @throws AuditException
	 *             error en la lista de elementos
	 */
	@SuppressWarnings("unchecked")
	public void xmlAuditables(Element e, Element elementoParameter) throws AuditException {

		// Unlike getHijosAuditables, this keeps the nesting. A propiedad element's children go
		// under its copy, while non-propiedad containers are skipped and their contents attached
		// to the current parent.
		if (elementoParameter == null) {
			throw new AuditException("No se encuentra  instanciado el elemento a llenar xml");
		}

		for (Iterator<?> it = e.getChildren().iterator(); it.hasNext();) {

			Element xmlColumns = (Element) it.next();

			if (StringUtils.equals(xmlColumns.getName(), AuditLogConstant.TAG_NAME_PROPIEDAD)) {

				Element elementHijo = crearElemento(AuditLogConstant.TAG_NAME_PROPIEDAD,
						obtenerAtributoXMLElement(xmlColumns, AuditLogConstant.TAG_PROPERTY_NAME_ID),
						obtenerAtributoXMLElement(xmlColumns, AuditLogConstant.TAG_PROPERTY_NAME_TIPO),
						obtenerAtributoXMLElement(xmlColumns, AuditLogConstant.TAG_PROPERTY_NAME_LABEL),
						obtenerAtributoXMLElement(xmlColumns, AuditLogConstant.TAG_PROPERTY_NAME_GENERICTYPE),
						obtenerAtributoXMLElement(xmlColumns,
								AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE),
						obtenerAtributoXMLElement(xmlColumns,
								AuditLogConstant.TAG_PROPERTY_NAME_CABECERA),
						obtenerAtributoXMLElement(xmlColumns,
								AuditLogConstant.TAG_PROPERTY_NAME_HEADER_TEXT));
				// Collection-typed properties also record the etiqueta path found under them.
				// obtenerDato reads this attribute to get each item's label.
				if (isCollectionAttr(xmlColumns)) {
					String etiqueta = obtenerEtiqueta(xmlColumns);
					elementHijo.setAttribute(
							AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.propiedad.etiqueta"),
							etiqueta);
				}
				xmlAuditables(xmlColumns, elementHijo);
				elementoParameter.addContent(elementHijo);
			} else {
				xmlAuditables(xmlColumns, elementoParameter);
			}
		}
	}

	/**
	 * metodo para obtener la descripcion de un objeto segun la configuracion.
	 * 
	 * @param <T>
	 *            The type parameter
	 * @param objectDTO
	 *            the object dto
	 * @param xmlDocumentString
	 *            the xml document string
	 * @return AuditStructure estructura de lo auditable en el objeto DTO
	 * @throws AuditException
	 *             the audit exception
	 */
	public <T extends ISearchDTO> AuditStructure getAuditableObject(T objectDTO,
			String xmlDocumentString) throws AuditException {

		// Config is looked up by the DTO's simple class name, so two DTO classes with the same
		// simple name share one entidad entry.
		// obtengo el XML de configuracion
		Document xmlDocument = (Document) obtenerXmlToString(xmlDocumentString, Boolean.TRUE);

		// obtento nombre de la clase
		String className = objectDTO.getClass().getSimpleName();

		// obtengo el elemente del XML configuracion segun el DTO
		Element entidadDTOElement = parseByID(xmlDocument.getRootElement(), className);

		// si existe el elemento se inicia con el algoritmo para la crecion y
		// recorrido del XML del DTO
		if (entidadDTOElement != null) {
			LogFramework.getLogger().info("DTO {}  encontrado en la configuracion", className);
			List<AuditStructure> listaAuditables = new ArrayList<AuditStructure>();
			Object objectTMP;

			// OSBJETO que va a contener la estructura del XML completo
			Element element =
					crearElemento(className, null,
							null,
							null,
							null,
							null);
			// Only the top-level propiedad elements of the copied structure become AuditStructure
			// entries; nested ones are read through obtenerDato's recursion. Each entry needs both
			// an id and a tipo attribute.
			xmlAuditables(entidadDTOElement, element);

			for (Element listElement : (List<Element>) element.getChildren()) {
				// obtener los valores
				objectTMP = obtenerDato(objectDTO, listElement);

				// The root element has no id attribute, so the appended part is empty and the
				// value equals the property id. E.g. "precio" + "" gives "precio".
				AuditStructure estructuraAuditable =
						new AuditStructure(listElement.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_ID)
								.getValue(),
								listElement.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_TIPO).getValue(),
								objectTMP,
								obtenerAtributoXMLElement(listElement,
										AuditLogConstant.TAG_PROPERTY_NAME_LABEL),
								obtenerAtributoXMLElement(listElement,
										AuditLogConstant.TAG_PROPERTY_NAME_ID)
										+ obtenerAtributoXMLElement(element,
												AuditLogConstant.TAG_PROPERTY_NAME_ID),
								null,
								obtenerAtributoXMLElement(listElement,
										AuditLogConstant.TAG_PROPERTY_NAME_CABECERA),
								obtenerAtributoXMLElement(listElement,
										AuditLogConstant.TAG_PROPERTY_NAME_HEADER_TEXT));
				listaAuditables.add(estructuraAuditable);
			}
			// Every configured property adds an entry even when its value is null. Null is
			// returned only when the entidad has no top-level properties.
			if (CollectionUtils.isNotEmpty(listaAuditables)) {
				// transformo el elemento XML (estructura) a String
				XMLOutputter xmOut = new XMLOutputter(Format.getPrettyFormat());

				// The structure XML is serialized into the result together with the values.
				return new AuditStructure(className, "", listaAuditables, null, null, xmOut
						.outputString(element), null);
			}
			return null;

		} else {
			// si no existe configuracion
			LogFramework.getLogger().error("No existe el DTO:{} en la configuracion", className);
			return null;
		}
	}

	/**
	 * Obtener los datos del objeto del DTO.
	 * 
	 * @param <T>
	 *            The type parameter
	 * @param objectDTO
	 *            Objeto con la informacion
	 * @param elementParameter
	 *            the element parameter
	 * @return coleccion con la informacion auditable
	 * @throws AuditException
	 *             the audit exception
	 */
	@SuppressWarnings("unchecked")
	public <T extends ISearchDTO> Object obtenerDato(Object objectDTO, Element elementParameter)
			throws AuditException {

		// Reads the getter named by the config id, and a null value gives null. Otherwise the
		// result is the simple value, a collection of simple values, or a list of AuditStructure
		// for nested config.
		Object resultado = null;
		try {

			List<AuditStructure> listAuditablesHijo = new ArrayList<AuditStructure>();
			List<AuditStructure> listAuditablesIterador = new ArrayList<AuditStructure>();
			String idNameFieldParameter =
					elementParameter.getAttributeValue(AuditLogConstant.TAG_PROPERTY_NAME_ID);
			resultado = ClasesUtil.invocarMetodoGet(objectDTO, idNameFieldParameter);

			if (resultado == null) {
				return null;
			}

			// Collection with no child config (iterador simple): kept when its first item is
			// simple, dropped when it is a DTO, and null when empty. Other item types leave the
			// collection as it is.
			if (resultado instanceof Collection) {
				// se averigua si es iterador compuesto o listObjetos simples.
				if (elementParameter.getChildren().size() < 1) {
					// AuditIterador simple
					Collection<?> newResultado = (Collection<?>) resultado;

					// hay auditables simples
					if (CollectionUtils.isNotEmpty(newResultado)) {

						if (isSimpleObject(CollectionUtils.get(newResultado, 0))) {
							// seteo la informacion para procesar
							resultado = newResultado;

							LogFramework.getLogger().info("Elemento {}, iteracion  auditable",
									elementParameter.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_ID)
											.getValue());

						} else if (CollectionUtils.get(newResultado, 0) instanceof ISearchDTO) {
							// no hay mas elementos auditables
							resultado = null;

							LogFramework.getLogger().info(
									"Elemento {}, auditable, descartado por no tener hijos auditables",
									elementParameter.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_ID)
											.getValue());
						}
					} else {
						// valores no encontrados o no cargados enm el iterador
						resultado = null;

						LogFramework
								.getLogger()
								.info("Elemento {}, auditable, descartado por que iterador no tiene informacion",
										elementParameter.getAttribute(
												AuditLogConstant.TAG_PROPERTY_NAME_ID).getValue());
					}
				} else {
					// AuditIterador compuesto.
					int contadorForeach = 0;
					// seteo la informacion para procesar
					Collection<SearchDTO> newResultado = (Collection<SearchDTO>) resultado;

					// lazy
					if (!SearchDTO.isLazy(newResultado)) {

						// Only reached when the collection is not lazy. A lazy collection is not
						// walked, and the property ends up null.
						for (Object newObject : newResultado) {

							if (elementParameter.getChildren().size() > 0) {
								listAuditablesHijo = new ArrayList<AuditStructure>();

								for (Element element : (List<Element>) elementParameter.getChildren()) {

									Object resultadoHijo = obtenerDato(newObject, element);

									listAuditablesHijo
											.add(new AuditStructure(element
													.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_ID)
													.getValue(), obtenerAtributoXMLElement(element,
													AuditLogConstant.TAG_PROPERTY_NAME_TIPO), resultadoHijo,
													obtenerAtributoXMLElement(element,
															AuditLogConstant.TAG_PROPERTY_NAME_LABEL),
													element.getAttribute(
															AuditLogConstant.TAG_PROPERTY_NAME_ID).getValue(),
													null,
													obtenerAtributoXMLElement(element,
															AuditLogConstant.TAG_PROPERTY_NAME_CABECERA)));
								}

								// The item label is read through the getter path stored under the
								// etiqueta attribute. A null label becomes empty.
								Object etiqueta =
										ClasesUtil
												.invocarMetodoGet(
														newObject,
														obtenerAtributoXMLElement(
																elementParameter,
																AuditMessages
																		.getString("ec.com.smx.frameworkv2.audit.xml.tagName.propiedad.etiqueta")));

								String etiquetaString = etiqueta != null ? etiqueta.toString() : "";

								// Each item gets a positional name such as "detalles_0" or
								// "detalles_1", which follows iteration order. It also gets a
								// value built from obtenerID plus the property name, e.g. id 15
								// and "detalles" give "15detalles", which does not depend on
								// order.
								listAuditablesIterador.add(new AuditStructure(idNameFieldParameter + "_"
										+ contadorForeach,
										null,
										listAuditablesHijo, obtenerAtributoXMLElement(elementParameter,
												AuditLogConstant.TAG_PROPERTY_NAME_LABEL), etiquetaString,
										obtenerID((ISearchDTO) newObject) + idNameFieldParameter,
										Boolean.TRUE,
										obtenerAtributoXMLElement(elementParameter,
												AuditLogConstant.TAG_PROPERTY_NAME_CABECERA)));
							} else {
								listAuditablesIterador.add(new AuditStructure(elementParameter
										.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_ID).getValue(),
										obtenerAtributoXMLElement(elementParameter,
												AuditLogConstant.TAG_PROPERTY_NAME_TIPO), newObject,
										obtenerAtributoXMLElement(elementParameter,
												AuditLogConstant.TAG_PROPERTY_NAME_LABEL), null,
										null,
										obtenerAtributoXMLElement(elementParameter,
												AuditLogConstant.TAG_PROPERTY_NAME_CABECERA)));

							}

							contadorForeach++;
						}
					}
					if (CollectionUtils.isNotEmpty(listAuditablesIterador)) {

						resultado = listAuditablesIterador;
					} else {
						// caso contrario
						resultado = null;
						LogFramework
								.getLogger()
								.info("Elemento {}, auditable, descartado por que iterador no tiene informacion",
										elementParameter.getAttribute(
												AuditLogConstant.TAG_PROPERTY_NAME_ID).getValue());
					}

				}
			} else {
				// no es una coleccion
				// es un jerarquia de objetos (auditable compuesto), vuelvo a entrar al metodo nuevamente.
				if (elementParameter.getChildren().size() > 0) {
					// A nested SearchDTO is only descended into when it is loaded; other non-null
					// objects always are.
					boolean validaCarga = false;
					if (resultado instanceof SearchDTO) {
						if (SearchDTO.isLoaded(resultado)) {
							validaCarga = true;
						}
					} else {
						if (resultado != null) {
							validaCarga = true;
						}
					}
					if (validaCarga) {
						for (Element element : (List<Element>) elementParameter.getChildren()) {

							Object resultadoHijo = obtenerDato(resultado, element);
							listAuditablesHijo
									.add(new AuditStructure(element
											.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_ID).getValue(),
											obtenerAtributoXMLElement(element,
													AuditLogConstant.TAG_PROPERTY_NAME_TIPO), resultadoHijo,
											obtenerAtributoXMLElement(element,
													AuditLogConstant.TAG_PROPERTY_NAME_LABEL), element
													.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_ID)
													.getValue(), null,
											obtenerAtributoXMLElement(element,
													AuditLogConstant.TAG_PROPERTY_NAME_CABECERA)));
						}

						resultado = listAuditablesHijo;
					} else {
						resultado = null;
					}
				} else {
					// Si no es una colección (iterador), no tiene hijos auditables a nivel de
					// jerarquía es anidado (un campo) y además no tiene valor se debe borrar el dato simple.
					if (resultado instanceof ISearchDTO) {
						// A DTO with no child config has nothing auditable to show, so it is
						// dropped.
						resultado = null;

						LogFramework.getLogger().info(
								"Elemento {}, auditable, descartado por no tener hijos auditables",
								elementParameter.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_ID)
										.getValue());
					}
				}

			}
			return resultado;

		} catch (Exception ex) {
			throw new AuditException("Error al obtener el dato:" + ex.getMessage());
		}
	}

	/**
	 * metodo para obtener el nombre de la etiqueta de la proipedad que a su ves es un ArrayList<T>, suelo es para Listas
	 * <br>
	 * todos los demas Collections (List, Set) no necesitan de indicar la etiqueta para mostrar nombre.
	 * 
	 * @param e
	 *            the e
	 * @return nombre de la etiqueta
	 * @throws AuditException
	 *             the audit exception
	 */
	public String obtenerEtiqueta(Element e) throws AuditException {
		// Follows only the first child at each level and joins the ids of etiqueta elements with
		// dots. E.g. etiqueta "cliente" above etiqueta "nombre" gives "cliente.nombre". A level
		// without an etiqueta adds nothing.
		String resultado = StringUtils.EMPTY;

		// solo se evalua el primer hijo de cada nivel
		Iterator<?> it = e.getChildren().iterator();
		if (it.hasNext()) {
			Element xmlColumns = (Element) it.next();

			if (xmlColumns.getName().equals(
					AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.propiedad.etiqueta"))) {
				resultado =
						obtenerAtributoXMLElement(xmlColumns, AuditLogConstant.TAG_PROPERTY_NAME_ID);
			}

			// recorro hasta el ultimo elemento, de arbol en arbol
			String resultadoTMP = obtenerEtiqueta(xmlColumns);
			if (StringUtils.isNotEmpty(resultadoTMP) && StringUtils.isNotEmpty(resultado)) {
				resultado += "." + resultadoTMP;
			} else if (StringUtils.isNotEmpty(resultadoTMP)) {
				resultado = resultadoTMP;
			}
		}
		return resultado;
	}

	/**
	 * Metodo usado para buscar un elemento por su ID parseo solo el root.
	 * 
	 * @param e
	 *            Elemento XML
	 * @param textoID
	 *            id del XML con el texto a buscar.
	 * @return elemento find
	 */
	public Element parseByID(Element e, String textoID) {
		// Searches depth-first and the first match wins. The entidad id is trimmed before
		// comparing; textoID is not.
		Element elementoTMP = null;
		for (Iterator<?> it = e.getChildren().iterator(); it.hasNext();) {
			Element xmlColumns = (Element) it.next();

			if (StringUtils.equals(xmlColumns.getName(), AuditLogConstant.TAG_NAME_ENTIDAD)
					&& StringUtils.equals(StringUtils.trim(xmlColumns
							.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_ID).getValue()), textoID)) {
				return xmlColumns;
			}
			elementoTMP = parseByID(xmlColumns, textoID);
			if (elementoTMP != null) {
				return elementoTMP;
			}
		}
		return null;
	}

	/**
	 * Crear un elemento XMl.
	 * 
	 * @param name
	 *            nombre del elemento
	 * @param parameterid
	 *            id
	 * @param parameterTipo
	 *            tipo
	 * @param parameterLabel
	 *            label
	 * @param genericType
	 *            el tipo de dato que se maneja, dato concreto o coleccion
	 * @param genericDataType
	 *            el tipo de estructura que se maneja, simple(coleccion simple), simpleRelacion(coleccion varechar),
	 *            relacionSimple(dato compuesto varechar), relacion(coleccion column)
	 * @return elemento creado
	 */
	public Element crearElemento(String name, String parameterid, String parameterTipo,
			String parameterLabel, String genericType, String genericDataType) {
		// Null arguments leave the attribute out, but empty strings still set it. An invalid name
		// or value makes JDOM throw, which is logged, and null is returned.
		try {
			Element element = new Element(name);

			if (parameterid != null) {
				element.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_ID, parameterid);
			}
			if (parameterTipo != null) {
				element.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_TIPO, parameterTipo);
			}
			if (parameterLabel != null) {
				element.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_LABEL, parameterLabel);
			}
			if (genericType != null) {
				element.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_GENERICTYPE, genericType);
			}
			if (genericDataType != null) {
				element.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE, genericDataType);
			}
			return element;
		} catch (Exception e) {

			LogFramework.getLogger().error(
					"Error al crear un elemento XMl para la audotiria:" + e.getMessage());
			return null;
		}
	}

	/**
	 * Crea un elemento XMl.
	 *
	 * @param name the name
	 * @param parameterid the parameterid
	 * @param parameterTipo the parameter tipo
	 * @param parameterLabel the parameter label
	 * @param genericType the generic type
	 * @param genericDataType the generic data type
	 * @param cabecera la cabecera indica si forma parte o no de la cabecera
	 * @param headerText the header text
	 * @return elemento creado
	 */
	private Element crearElemento(String name, String parameterid, String parameterTipo,
			String parameterLabel, String genericType, String genericDataType, String cabecera, String headerText) {
		// Builds on the six-argument version, then adds cabecera when non-empty and headerText
		// when not blank. A failure is logged, and null is returned.
		try {
			Element element = new Element(name);
			element = crearElemento(name, parameterid, parameterTipo, parameterLabel, genericType, genericDataType);
			if (cabecera != null && !"".equals(cabecera)){
			    element.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_CABECERA, cabecera);
			}

			if (StringUtils.isNotBlank(headerText)) {
			    element.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_HEADER_TEXT, headerText);
			}


			return element;
		} catch (Exception e) {

			LogFramework.getLogger().error(
					"Error al crear un elemento XMl para la audotiria (crearElemento V2) :" + e.getMessage());
			return null;
		}
	}

	/**
	 * Obtiene el valor de un attributo de element.
	 * 
	 * @param element
	 *            element
	 * @param attrName
	 *            nombre del attributo
	 * @return valor del attribute, devuelve cadena vacia si no existe
	 */
	public String obtenerAtributoXMLElement(Element element, String attrName) {

		String resultadoString = StringUtils.EMPTY;
		// A missing attribute or a null element ends in the catch, so callers always get a string,
		// never null.
		try {
			resultadoString = element.getAttribute(attrName).getValue();
		} catch (Exception e) {
			resultadoString = StringUtils.EMPTY;
		}

		return resultadoString;
	}

	/**
	 * Obtener un identificador ID para un objeto (puede ser simple o compuesto mediante un objeto tipo 'objectId').
	 * 
	 * @param <T>
	 *            The type parameter
	 * @param objectT
	 *            the object t
	 * @return Identificador unico.
	 */
	public <T extends ISearchDTO> String obtenerID(T objectT) {

		String resultado = StringUtils.EMPTY;
		Object valueID = null;

		// A simple id gives its toString. A composite id gives the getter values of its declared
		// fields, joined in alphabetical field order because getDeclaredFields has no fixed order.
		// E.g. codigoCompania=1 and codigoArticulo="A7" give "A71". A null part adds nothing.
		// Lookup errors are logged and give an empty string.
		try {
			// Obtengo el valor del ID
			valueID = PropertyUtils.getProperty(objectT, ID);
			if (valueID != null) {
				// Id simple
				if (isSimpleObject(valueID)) {
					resultado = valueID.toString();
				}
				else {
					// Id compuesto
					Field[] propiedades = valueID.getClass().getDeclaredFields();

					List<String> listOrder = new ArrayList<String>();

					for (Field propiedad : propiedades) {
						listOrder.add(propiedad.getName());
					}

					// Se ordena por propiedad para garantizar consistencia en la comparación
					Collections.sort(listOrder);

					for (String propiedad : listOrder) {
						resultado = resultado
								+ (ClasesUtil.invocarMetodoGet(valueID, propiedad) != null ? ClasesUtil
										.invocarMetodoGet(valueID, propiedad) : StringUtils.EMPTY);
					}
				}

			} else {
				LogFramework.getLogger().info("No existe id para el objeto:" + objectT);
			}
		} catch (IllegalAccessException e) {
			LogFramework.getLogger().error(e.getMessage());
		} catch (InvocationTargetException e) {
			LogFramework.getLogger().error(e.getMessage());
		} catch (NoSuchMethodException e) {
			LogFramework.getLogger().error(e.getMessage());
		}

		return resultado;

	}

	/**
	 * Obtiene un elemento o document segun el tipoDocumento enviado</br> si es documento se obtiene la raiz </br> caso
	 * contrario se deja el elemento como raiz </br> Si el String que contiene el xml estructura no es valido devuelve
	 * null.
	 * 
	 * @param xmlString
	 *            String que contiene el xml estructura
	 * @param isDocument
	 *            true si el elemento es documento, caso contrario el documento como elemento.
	 * @return Document o Elemento
	 */
	public Object obtenerXmlToString(String xmlString, boolean isDocument) {
		SAXBuilder xmlBuilder = null;
		try {
			// Returns a Document when isDocument is true, otherwise the root Element, and callers
			// cast accordingly. Parse or read errors are logged and give null.
			xmlBuilder = new SAXBuilder();
			// se deshabilita la resolucion de entidades externas
			xmlBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			return isDocument ? xmlBuilder.build(new StringReader(xmlString)).getDocument() : xmlBuilder
					.build(new StringReader(xmlString)).getRootElement();
		} catch (JDOMException e) {
			LogFramework.getLogger().error("error al leer Xml de configuracion:{}", e.getMessage());

		} catch (IOException e) {
			LogFramework.getLogger().error("error al leer Xml de configuracion:{}", e.getMessage());

		}
		return null;
	}

	/**
	 * verifica si es un tipo estandar que me interesa indexar en la auditoria.
	 * 
	 * @param elementParameter
	 *            the element parameter
	 * @return true si es un tipo de dato que se debe indexar.
	 */
	public boolean isCollectionAttr(Element elementParameter) {
		// True when the tipo attribute equals one of the four configured collection type names.
		// The element must carry a tipo attribute.
		if (!StringUtils.equals(
				elementParameter.getAttribute(AuditLogConstant.TAG_PROPERTY_NAME_TIPO).getValue(),
				AuditMessages.getString("ec.com.smx.frameworkv2.audit.tipoDato.datoCollection"))
				&& !StringUtils.equals(elementParameter.getAttribute(
						AuditLogConstant.TAG_PROPERTY_NAME_TIPO).getValue(),
						AuditMessages.getString("ec.com.smx.frameworkv2.audit.tipoDato.ArrayList"))
				&& !StringUtils.equals(elementParameter.getAttribute(
						AuditLogConstant.TAG_PROPERTY_NAME_TIPO).getValue(),
						AuditMessages.getString("ec.com.smx.frameworkv2.audit.tipoDato.List"))
				&& !StringUtils.equals(elementParameter.getAttribute(
						AuditLogConstant.TAG_PROPERTY_NAME_TIPO).getValue(),
						AuditMessages.getString("ec.com.smx.frameworkv2.audit.tipoDato.Set"))) {
			return false;
		}
		return true;
	}

	/**
	 * Crear un XML para todos los elementos de la manera recursiva.
	 * 
	 * @param listObjAnterior
	 *            listas con los objetos anteriores
	 * @param simpleElement
	 *            simpleElement un elemento contenedor principal donde se almacenan las caracteristicas
	 * @param listaEliminadosElement
	 *            listaEliminadosElement lista de elementos donde se acumlan las eliminaciones en hijos
	 * @param tagName
	 *            nombre para la etiqueta hija
	 * @param elementoDatos
	 *            XML con la estructura del objeto a auditar
	 */
	private void crearDatosAuditablesXmlEliminados(Element elementoDatos,
			Collection<AuditStructure> listObjAnterior, Element simpleElement,
			Element listaEliminadosElement, String tagName) {
		// Mirror of crearDatosAuditablesXmlNuevos: a config element with children is handled child
		// by child, and a leaf is handled itself.
		if (elementoDatos.getChildren().size() > 0) {
			for (Object element : elementoDatos.getChildren()) {
				Element elementDato = (Element) element;
				obtenerAuditablesEliminados(elementDato, listObjAnterior, simpleElement,
						listaEliminadosElement, tagName);
			}
		} else {
			obtenerAuditablesEliminados(elementoDatos, listObjAnterior, simpleElement,
					listaEliminadosElement, tagName);
		}
	}

	/**
	 * Encargado de buscar las propiedades a agregar al XML de eliminados.
	 * 
	 * @param listObjAnterior
	 *            listas con los objetos anteriores
	 * @param simpleElement
	 *            simpleElement un elemento contenedor principal donde se almacenan las caracteristicas
	 * @param listaEliminadosElement
	 *            listaEliminadosElement lista de elementos donde se acumlan las eliminaciones en hijos
	 * @param tagName
	 *            nombre para la etiqueta hija
	 * @param elementDato
	 *            the element dato
	 */
	@SuppressWarnings("unchecked")
	private void obtenerAuditablesEliminados(Element elementDato,
			Collection<AuditStructure> listObjAnterior, Element simpleElement,
			Element listaEliminadosElement, String tagName) {
		// obtengo el id de cada para el filtro posterior
		String tagId = obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_ID);
		// Obtengo el registro de la lista antigua
		AuditStructure datoBusquedaAnterior =
				buscarDatoPredicate("idField", tagId, listObjAnterior);

		// Dato simple: only the previous value is written, with status INACTIVE, so the
		// characteristic is filed as eliminated.
		if (datoBusquedaAnterior != null) {
			// creamos las caracteristicas
			if (obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE)
					.contains(AuditLogConstant.TAG_PROPERTY_VALUE_DATOSIMPLE)) {

				Element element =
						crearCaracteristica(((datoBusquedaAnterior.getLabelField().isEmpty() ? ""
								: datoBusquedaAnterior.getLabelField()))
								+ (tagName.isEmpty() ? "" : "-" + tagName), (datoBusquedaAnterior)
								.getContentField() != null ? datoBusquedaAnterior.getContentField()
								.toString() : null, null);
				element.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_STATUS,
						AuditLogConstant.NUMERIC_STATUS_INACTIVE);
				simpleElement.addContent(element);

			} else if (obtenerAtributoXMLElement(elementDato,
					AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE).contains(
					AuditLogConstant.TAG_PROPERTY_VALUE_ITERADORSIMPLE)) {
				// Iterador simple: the old list, through toString, is written once as the previous
				// value, with no status attribute.
				Element element =
						crearCaracteristica(((datoBusquedaAnterior.getLabelField().isEmpty() ? ""
								: datoBusquedaAnterior.getLabelField())), (datoBusquedaAnterior)
								.getContentField() != null ? datoBusquedaAnterior.getContentField()
								.toString() : null, null);
				simpleElement.addContent(element);

			} else if (obtenerAtributoXMLElement(elementDato,
					AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE).contains(
					AuditLogConstant.TAG_PROPERTY_VALUE_ITERADORCOMPUESTO)) {
				// Iterador compuesto: each previous item becomes its own detalle of eliminated
				// characteristics, added only when it has content.
				if ((datoBusquedaAnterior.getContentField() != null)) {

					Collection<String> listIdAnterior = new ArrayList<String>();

					for (AuditStructure auditStructure : (Collection<AuditStructure>) datoBusquedaAnterior
							.getContentField()) {

						listIdAnterior.add(auditStructure.getIdField());
					}
					for (String idFieldString : listIdAnterior) {

						AuditStructure datoBusquedaEliminado =
								buscarDatoPredicate("idField",
										idFieldString, (Collection<AuditStructure>) datoBusquedaAnterior
												.getContentField());
						Element caracteristicasElement =
								new Element("caracteristicas");
						Element detallesEliminados =
								new Element("detallesEliminado");

						crearDatosAuditablesXmlEliminados(elementDato,
								(Collection<AuditStructure>) datoBusquedaEliminado.getContentField(),
								caracteristicasElement, detallesEliminados,
								datoBusquedaEliminado.getTagField());

						Element detalleElement = new Element("detalle");
						detalleElement.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_NAME,
								obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_LABEL));
						if (caracteristicasElement.getChildren().size() > 0) {
							detalleElement.addContent(caracteristicasElement);
						}
						if (detallesEliminados.getChildren().size() > 0) {
							detalleElement.addContent(detallesEliminados);
						}
						if (detalleElement.getChildren().size() > 0) {
							listaEliminadosElement.addContent(detalleElement);
						}

					}
				}
			} else if (obtenerAtributoXMLElement(elementDato,
					AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE).contains(
					AuditLogConstant.TAG_PROPERTY_VALUE_DATOCOMPUESTO)) {
				Element caracteristicasElement = new Element("caracteristicas");
				Element detallesEliminados = new Element("detallesEliminado");
				crearDatosAuditablesXmlEliminados(
						elementDato,
						(Collection<AuditStructure>) datoBusquedaAnterior.getContentField(),
						caracteristicasElement,
						detallesEliminados,
						reemplazarGuionInName(((StringUtils.isNotEmpty(datoBusquedaAnterior.getLabelField())
								? datoBusquedaAnterior.getLabelField() : "")
								+ (tagName.isEmpty() ? "" : "-" + tagName))));
				Element detalleElement = new Element("detalle");

				detalleElement.setAttribute(AuditLogConstant.TAG_PROPERTY_NAME_NAME,
						obtenerAtributoXMLElement(elementDato, AuditLogConstant.TAG_PROPERTY_NAME_LABEL));

				if (caracteristicasElement.getChildren().size() > 0) {
					detalleElement.addContent(caracteristicasElement);
				}
				if (detallesEliminados.getChildren().size() > 0) {
					detalleElement.addContent(detallesEliminados);
				}
				if (detalleElement.getChildren().size() > 0) {
					listaEliminadosElement.addContent(detalleElement);
				}

			}
		} else if (listObjAnterior != null) {
			// si no hay encontrado, vuelve y pregunta si en su interior fue
			// objetos simples o hay un iterador
			for (AuditStructure auditStructureTmp : listObjAnterior) {
				// The id was not found at this level: simple contents are written directly, and
				// nested ones are searched recursively with the same config element.
				if (determinateSimpleObject(auditStructureTmp.getContentField())) {
					Element element = crearCaracteristica(
							((auditStructureTmp.getLabelField().isEmpty() ? ""
									: auditStructureTmp.getLabelField()))
									+ (tagName.isEmpty() ? "" : "-" + tagName), (auditStructureTmp)
									.getContentField() != null ? auditStructureTmp.getContentField().toString()
									: null, null);
					element.setAttribute("estado", "0");
					simpleElement.addContent(element);
				} else {
					obtenerAuditablesEliminados(elementDato, (Collection<AuditStructure>) auditStructureTmp
							.getContentField(), simpleElement, listaEliminadosElement, tagName);
				}
			}
		}
	}

	/**
	 * Funcion para buscar un dato AudiStrcuture en una coleccion de INterfacesAudit.
	 * 
	 * @param propiedad
	 *            nombre de la propiedad del getter
	 * @param parametroBusqueda
	 *            id del field
	 * @param objetoCollection
	 *            coleccion de la informacion
	 * @return coleccion de la informacion
	 */
	@SuppressWarnings("unchecked")
	private Collection<AuditStructure> buscarDatoPredicateCompuesto(String propiedad,
			String parametroBusqueda, Collection<AuditStructure> objetoCollection) {

		// controlo si la info es nula.
		if (objetoCollection == null) {
			// Returns every match, or null when there is none; it never returns an empty
			// collection.
			return null;
		}
		// seteo la instancia de getInvoque anexando la propiedad por la
		// cual filtrare.
		Collection<AuditStructure> resultadoBusqueda =
				CollectionUtils.select(objetoCollection, PredicateUtils.transformedPredicate(
						new GetInvokerTransformer(propiedad), PredicateUtils.equalPredicate(parametroBusqueda)));

		// comparo si la info coincide con la propiedad, y
		// compruebo que el valor sea el mismo para encontrar
		// el registro.
		if ((resultadoBusqueda != null) && CollectionUtils.isNotEmpty(resultadoBusqueda)) {
			return resultadoBusqueda;
		}
		return null;
	}

	/**
	 * determina si el objeto es simple o compuesto.
	 * 
	 * @param evaluate
	 *            objeto evaluar
	 * @return true si es un tipo de objetos (dato) simple
	 */
	public boolean determinateSimpleObject(Object evaluate) {
		// Anything that is not a collection or a DTO counts as simple, including null. Null
		// content is therefore never descended into.
		if ((!(evaluate instanceof Collection)) && (!(evaluate instanceof Set))
				&& (!(evaluate instanceof HashSet)) && (!(evaluate instanceof List))
				&& (!(evaluate instanceof SearchDTO)) && (!(evaluate instanceof ISearchDTO))
				&& (!(evaluate instanceof ArrayList)) && (!(evaluate instanceof PersistentListSet))
				&& (!(evaluate instanceof ListCollectionType))) {
			return true;
		}
		return false;
	}

	/**
	 * devuelte el tipo de iterador que se va a manejar de acuerdo al destructor.
	 * 
	 * @param element
	 *            the element
	 * @param tagPropertyName
	 *            the tag property name
	 * @return the audit iteration type
	 */
	private AuditIterationType determinateIteratorType(Element element, String tagPropertyName) {
		// Here the value must equal a constant after trimming, unlike the contains checks
		// elsewhere. An unknown value gives null.
		String iterationTypeString = StringUtils.trim(obtenerAtributoXMLElement(element, tagPropertyName));
		
		if (StringUtils.equals(iterationTypeString, AuditLogConstant.TAG_PROPERTY_VALUE_DATOSIMPLE)) {
			return AuditIterationType.DATOSIMPLE;
		}
		else if (StringUtils.equals(iterationTypeString, AuditLogConstant.TAG_PROPERTY_VALUE_ITERADORSIMPLE)) {
			return AuditIterationType.ITERADORSIMPLE;
		}
		else if (StringUtils.equals(iterationTypeString, AuditLogConstant.TAG_PROPERTY_VALUE_ITERADORCOMPUESTO)) {
			return AuditIterationType.ITERADORCOMPUESTO;
		}
		else if (StringUtils.equals(iterationTypeString, AuditLogConstant.TAG_PROPERTY_VALUE_DATOCOMPUESTO)) {
			return AuditIterationType.DATOCOMPUESTO;
		}
		
		return null;
	}
}
