/*
 * Defines the fixed vocabulary of the logAuditoria XML text that audit code writes as plain
 * strings. Element names are declared first, then each opening, closing or empty tag is built from
 * them by joining private bracket fragments. A second group of values, covering entity and
 * property tag names, comparison kinds, version attribute, catalog data and numeric status codes,
 * is read from AuditMessages when the class is first initialized, so those values depend on that
 * resource and not on this code.
 */
package ec.com.smx.frameworkv2.auditoria.common.util;

import ec.com.smx.frameworkv2.auditoria.recurso.AuditMessages;

/**
 * clase que contiene las etiquetas y constantes de XML Logauditoria
 * 
 */
public class AuditLogConstant {
  
    /** Constantes para el tag logAuditoria */
	public static final String   ROOT                         = "logAuditoria";
	
	/** Constantes para los tags usados para el id*/
	public static final String   ID                          = "id";	
	/**
	 * Element names may contain a hyphen, as here, and still be valid XML names, so
	 * "id-caracteristica" can be used directly inside the tag strings below.
	 */
	public static final String   ID_CARACTERISTICA           = "id-caracteristica";
	public static final String   ID_DETALLE                  = "id-detalle";
	
	/** Constantes para los tags usados para caracteristicas*/
	public static final String   CARACTERISTICAS             = "caracteristicas";
	/**
	 * The singular name marks one characteristic element, while the plural name above is the
	 * wrapper that holds all of them.
	 */
	public static final String   CARACTERISTICA              = "caracteristica";
	
	/** Constantes para los tags usados para detalles*/
	public static final String   DETALLE_NUEVO               = "detallesNuevos";
	/**
	 * The three detail group names keep new, updated and removed details in separate wrapper
	 * elements, each with its own opening, closing and empty tag below.
	 */
	public static final String   DETALLE_ACTUAL              = "detallesActualizados";
	public static final String   DETALLE_ELIMINADOS          = "detallesEliminado";
	public static final String   DETALLE                     = "detalle";
	public static final String   NOMBRE                      = "nombre";
	public static final String   VALORANTERIOR               = "valorAnterior";
	public static final String   VALORNUEVO                  = "valorNuevo";
	
    /** Constantes para los caracteres de etiquetas xml*/
	private static final String  MENOR                       = "<";
	/**
	 * The four fragments combine in fixed patterns: "<" + name + ">" opens, "</" + name + ">"
	 * closes and "<" + name + "/>" is an empty element, so an unused group can be written as a
	 * single tag.
	 */
	private static final String  MAYOR                       = ">";
	private static final String  CIERRE_MENOR                = "</";	
	private static final String  CIERRE_MAYOR                = "/>";
	/**
	 * Same comma that AuditContentKey places between id values when it builds an audit id, so a
	 * composite id such as "12,A7" can be split back on this separator.
	 */
	public  static final String  SEPARADOR_IDENTIFICADOR     = ",";

	/** Constantes para los tags de root */
	public static final String   ETIQUETA_ROOT_INICIAL       = MENOR.concat(ROOT).concat(MAYOR);
	/**
	 * For example, this resolves to "</logAuditoria>", which must close the "<logAuditoria>"
	 * opened by the tag above.
	 */
	public static final String   ETIQUETA_ROOT_FINAL         = CIERRE_MENOR.concat(ROOT).concat(MAYOR);	
	
	/** Constantes para los tags de id */
	public static final String   ETIQUETA_ID_INICIAL         = MENOR.concat(ID).concat(MAYOR);
	public static final String   ETIQUETA_ID_FINAL           = CIERRE_MENOR.concat(ID).concat(MAYOR);

	/** Constantes para los tags de id-caracteristica */
	public static final String   ETIQUETA_ID_CARACTERISTICA_INICIAL = MENOR.concat(ID_CARACTERISTICA).concat(MAYOR);
	/**
	 * With the hyphenated name this yields "</id-caracteristica>", matching the opening tag built
	 * from the same constant.
	 */
	public static final String   ETIQUETA_ID_CARACTERISTICA_FINAL   = CIERRE_MENOR.concat(ID_CARACTERISTICA).concat(MAYOR);
	
	/** Constantes para los tags de id-detalle*/
	public static final String   ETIQUETA_ID_DETALLE_INICIAL = MENOR.concat(ID_DETALLE).concat(MAYOR);
	public static final String   ETIQUETA_ID_DETALLE_FINAL   = CIERRE_MENOR.concat(ID_DETALLE).concat(MAYOR);

	/** Constantes para los tags de caaracteristicas */
	public static final String   ETIQUETA_CARACTERISTICAS_INICIAL    = MENOR.concat(CARACTERISTICAS).concat(MAYOR);
	public static final String   ETIQUETA_CARACTERISTICAS_FINAL      = CIERRE_MENOR.concat(CARACTERISTICAS).concat(MAYOR);
	/**
	 * Empty form "<caracteristicas/>" stands in for the opening and closing pair when there is
	 * nothing to list.
	 */
	public static final String   ETIQUETA_CARACTERISTICAS_VACIA      = MENOR.concat(CARACTERISTICAS).concat(CIERRE_MAYOR);	
	
	/** Constantes para los tags de detalles nuevos*/
	public static final String   ETIQUETA_DETNUE_INICIAL     = MENOR.concat(DETALLE_NUEVO).concat(MAYOR);
	public static final String   ETIQUETA_DETNUE_FINAL       = CIERRE_MENOR.concat(DETALLE_NUEVO).concat(MAYOR);
	/**
	 * Gives "<detallesNuevos/>", the single tag for a record with no new details.
	 */
	public static final String   ETIQUETA_DETNUE_VACIA       = MENOR.concat(DETALLE_NUEVO).concat(CIERRE_MAYOR);	

	/** Constantes para los tags de detalles actualizados*/
	public static final String   ETIQUETA_DETACT_INICIAL     = MENOR.concat(DETALLE_ACTUAL).concat(MAYOR);
	public static final String   ETIQUETA_DETACT_FINAL       = CIERRE_MENOR.concat(DETALLE_ACTUAL).concat(MAYOR);
	/**
	 * Gives "<detallesActualizados/>" for a record with no updated details.
	 */
	public static final String   ETIQUETA_DETACT_VACIA       = MENOR.concat(DETALLE_ACTUAL).concat(CIERRE_MAYOR);
	
	/** Constantes para los tags de detalles eliminar*/
	public static final String   ETIQUETA_DETELI_INICIAL     = MENOR.concat(DETALLE_ELIMINADOS).concat(MAYOR);
	public static final String   ETIQUETA_DETELI_FINAL       = CIERRE_MENOR.concat(DETALLE_ELIMINADOS).concat(MAYOR);
	/**
	 * Gives "<detallesEliminado/>", built from the removed-details name exactly as that constant
	 * spells it.
	 */
	public static final String   ETIQUETA_DETELI_VACIA       = MENOR.concat(DETALLE_ELIMINADOS).concat(CIERRE_MAYOR);	
	
	/** Constantes para los tags de caracteristica*/
	public static final String   ETIQUETA_CARACTERISTICA_FINAL   = CIERRE_MENOR.concat(CARACTERISTICA).concat(MAYOR);
	public static final String   ETIQUETA_CARACTERISTICA_INICIAL = MENOR.concat(CARACTERISTICA).concat(MAYOR);
	
	/** Constantes para los tags de detalles*/
	public static final String   ETIQUETA_DETALLE_INICIAL    = MENOR.concat(DETALLE).concat(" name=\"{0}\"").concat(MAYOR);
	/**
	 * The opening detail tag above is "<detalle name=\"{0}\">" with a literal {0} placeholder that
	 * this class never fills, so callers must substitute the detail name before writing it; the
	 * closing tag has no attribute.
	 */
	public static final String   ETIQUETA_DETALLE_FINAL      = CIERRE_MENOR.concat(DETALLE).concat(MAYOR);

	/** Constantes para los tags de nombre*/
	public static final String   ETIQUETA_NOMBRE_INICIAL     = MENOR.concat(NOMBRE).concat(MAYOR);
	public static final String   ETIQUETA_NOMBRE_FINAL       = CIERRE_MENOR.concat(NOMBRE).concat(MAYOR);
	
	/** Constantes para los tags de valor anterior*/
	public static final String   ETIQUETA_VALORANTERIOR_INICIAL = MENOR.concat(VALORANTERIOR).concat(MAYOR);
	public static final String   ETIQUETA_VALORANTERIOR_FINAL   = CIERRE_MENOR.concat(VALORANTERIOR).concat(MAYOR);
	/**
	 * Only the previous value has an empty form, "<valorAnterior/>", for when there is no earlier
	 * value; this class defines no empty form for valorNuevo.
	 */
	public static final String   ETIQUETA_VALORANTERIOR_VACIO   = MENOR.concat(VALORANTERIOR).concat(CIERRE_MAYOR);

	/** Constantes para los tags de valor nuevo*/
	public static final String   ETIQUETA_VALORNUEVO_INICIAL = MENOR.concat(VALORNUEVO).concat(MAYOR);
	public static final String   ETIQUETA_VALORNUEVO_FINAL   = CIERRE_MENOR.concat(VALORNUEVO).concat(MAYOR);	
	
	/** Constantes para el estado del tag/Objeto*/
	public static final String   ESTADO_ACTIVO				 = "ACTIVO";
	/**
	 * Text status words, as opposed to the numeric status codes defined at the end of the class.
	 */
	public static final String   ESTADO_INACTIVO			 = "INACTIVO";	
	/** Constante para el maximo numero de proveedor a cargar*/
	public static final String   MAX_PROVEEDOR               = "max.proveedor";

	/** Constantes para los tags del archivo xml */
	public static final String   TAG_NAME_PROPIEDAD =
	    AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.propiedad");
	/**
	 * Tag and attribute names for the XML configuration file are resource keys looked up once at
	 * class initialization, so changing them means changing the resource, not this class.
	 */
	public static final String   TAG_NAME_ENTIDAD =
			AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.entidad");
	public static final String   TAG_PROPERTY_NAME_ID =
			AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.propiedad.id");
	public static final String   TAG_PROPERTY_NAME_TIPO =
			AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.propiedad.tipo");
	public static final String   TAG_PROPERTY_NAME_LABEL =
	    AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.propiedad.label");
	public static final String   TAG_PROPERTY_NAME_GENERICTYPE =
	        AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.propiedad.genericType");
	public static final String   TAG_PROPERTY_NAME_GENERICDATATYPE =
        AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.propiedad.genericDataType");
	/**
	 * The four comparison kinds tell simple values apart from composite ones and single values
	 * apart from iterated ones; their actual strings also come from the resource.
	 */
	public static final String   TAG_PROPERTY_VALUE_DATOCOMPUESTO =
        AuditMessages.getString("ec.com.smx.frameworkv2.audit.compararDato.datoCompuesto");
    public static final String   TAG_PROPERTY_VALUE_DATOSIMPLE =
        AuditMessages.getString("ec.com.smx.frameworkv2.audit.compararDato.datoSimple");
    public static final String   TAG_PROPERTY_VALUE_ITERADORCOMPUESTO =
        AuditMessages.getString("ec.com.smx.frameworkv2.audit.compararDato.iteradorCompuesto");
    public static final String   TAG_PROPERTY_VALUE_ITERADORSIMPLE =
        AuditMessages.getString("ec.com.smx.frameworkv2.audit.compararDato.iteradorSimple");
    /**
     * The version attribute name and its number both come from the resource.
     */
    public static final String   TAG_ATTR_VERSION =
        AuditMessages.getString("ec.com.smx.frameworkv2.xml.attrLogAuditoria.version");
    public static final String   TAG_ATTR_VERSION_NUMBER =
        AuditMessages.getString("ec.com.smx.frameworkv2.xml.attrLogAuditoria.versionNumer");
	public static final String   TAG_PROPERTY_NAME_CABECERA =
			AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.propiedad.cabecera");
	public static final String   TAG_PROPERTY_VALUE_CABECERA =
			AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tagName.value.valorCabecera");
	/**
	 * Unlike the neighbouring resource-backed names, the headerText property and its "true" value
	 * are hard-coded literals.
	 */
	public static final String   TAG_PROPERTY_NAME_HEADER_TEXT = "headerText";
	public static final String   TAG_PROPERTY_VALUE_HEADER_TEXT_TRUE = "true";
	
	/** Constantes para los datos de catalogo */
	public static final Integer	AUD_CATALOG_TYPE_AUDIT =
			AuditMessages.getInteger("ec.com.smx.frameworkv2.audit.catalog.type"); 
	/**
	 * The catalog type is read with getInteger and so is an Integer, while the register and query
	 * catalog values are read as strings.
	 */
	public static final String	AUD_CATALOG_VALUE_REGISTRO =
			AuditMessages.getString("ec.com.smx.frameworkv2.audit.catalog.value.registro");
	public static final String	AUD_CATALOG_VALUE_CONSULTA =
	        AuditMessages.getString("ec.com.smx.frameworkv2.audit.catalog.value.consulta");
	
	/**
	 * Constantes para tradicupcion de configuracion entre PAD y auditoria
	 */
	public static final String TAG_PROPERTY_NAME_NAME =
	        AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tag.property.name");
	/**
	 * Name and status property names used to translate configuration into audit terms, both read
	 * from the resource.
	 */
	public static final String TAG_PROPERTY_NAME_STATUS =
	        AuditMessages.getString("ec.com.smx.frameworkv2.audit.xml.tag.property.status");
	
	/**
	 * Active and inactive numeric codes come from the resource, but the update and static codes
	 * below are fixed at "2" and "3", so resource values for active or inactive must stay
	 * different from those two to keep all four codes distinct.
	 */
	public static final String NUMERIC_STATUS_ACTIVE =
	        AuditMessages.getString("estado.activo.numerico");
	public static final String NUMERIC_STATUS_INACTIVE =
	        AuditMessages.getString("estado.inactivo.numerico");
	public static final String NUMERIC_STATUS_UPDATE = "2";
	public static final String NUMERIC_STATUS_STATIC = "3";
}
