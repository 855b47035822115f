/*
 * Fills an XML audit-query template, given as a string, with the values that a query actually
 * used. buildXmlQueryPersist parses the template into a JDOM tree and walks it depth-first from
 * the root. Each element whose generic data type attribute marks it as a simple datum gets new
 * child elements appended in place. These hold either a getter value read from the entity by the
 * element's id or, when searchComponentMatch is "true", the values, operator and comparison from
 * the search template whose parameter pattern equals that id. The walk prints a trace of each
 * visited element to standard output, and the root element is the only result.
 */
package ec.com.smx.frameworkv2.auditoria.common.util;

import ec.com.kruger.common.xml.transformer.XmlTransformer;
import ec.com.kruger.common.xml.transformer.XmlTransformerException;
import ec.com.kruger.utilitario.dao.commons.dto.CommonRangeValueDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchTemplateDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.OptionTypeEnum;
import ec.com.smx.framework.common.constantes.IApplicationUtilResourceConstant;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.common.util.ManejoFechas;
import ec.com.smx.framework.common.util.MessagesUtil;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditQueryException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.jdom.Document;
import org.jdom.Element;

public class AuditQueryBuilder {
	
	/**
	 * Shared instance: the class has no instance fields, so one object serves every caller.
	 */
	private static final AuditQueryBuilder AUDIT_QUERY_BUILDER = new AuditQueryBuilder();
	
	private AuditQueryBuilder() {}

	public static AuditQueryBuilder getInstance(){
		return AUDIT_QUERY_BUILDER;
	}

	/**
	 * Construye el elemento XML de la plantilla de auditoria de consulta con los valores
	 * de la entidad y de los componentes de busqueda.
	 * 
	 * @param object
	 * @param lstSearchTemplateDTO
	 * @param xmlAuditQueryTemplate
	 * @return elemento raiz de la plantilla con los valores agregados
	 * @throws AuditQueryException
	 */
	public <T>Element buildXmlQueryPersist(
			final T object,  
			final Collection<SearchTemplateDTO<?>> lstSearchTemplateDTO, 
			final String xmlAuditQueryTemplate) throws AuditQueryException {
		
		
		// Parsing comes first, so an empty or unparseable template raises AuditQueryException
		// before any element is touched.
		final Element element = this.generarDocuemento(xmlAuditQueryTemplate).getRootElement();
		
		// Depth starts at 0, which gives the root a trace indent of one space because printSpaces
		// returns n + 1 spaces.
		this.iterateXML(object, element, 0, lstSearchTemplateDTO);

		// Values were appended to the parsed tree in place, so the same root now carries them.
		return element;
		
	}
	
	/**
	 * Pre-order recursion: the current element is handled first, then each child at depth + 1, so
	 * the recursion is as deep as the template's nesting.
	 */
	private <T> void iterateXML(
			final T object, 
			Element current, 
			int depth, 
			final Collection<SearchTemplateDTO<?>> lstSearchTemplateDTO){
		
		
		// printSpaces also prints depth spaces right away, which indents the println below; at
		// depth 2 it prints two spaces and returns three.
		String spaceToAdd = this.printSpaces(depth);
		
		StringBuilder stringBuilder = new StringBuilder();
		
		System.out.println(
					current.getName() + 
					", id: " + current.getAttributeValue("id") + 
					", tipo: " + current.getAttributeValue("tipo")
				);
		
		
		// Only simple-datum elements receive values; container elements are just traversed.
		// StringUtils.equals is null-safe, so an element without the attribute is skipped rather
		// than failing.
		if(StringUtils.equals(
					AuditLogConstant.TAG_PROPERTY_VALUE_DATOSIMPLE, 
					current.getAttributeValue(AuditLogConstant.TAG_PROPERTY_NAME_GENERICDATATYPE))){
			
			stringBuilder.append(spaceToAdd + "/*******************************************************/\n");
			stringBuilder.append(spaceToAdd + "Dato simple\n");
			
			
			// The match is exact and case-sensitive; an absent attribute or any other text takes
			// the entity-property branch.
			if(StringUtils.equals("true", current.getAttributeValue("searchComponentMatch"))){
				stringBuilder.append(spaceToAdd + "El dato esta mapeado con un SearchComponentController<T>\n");
				this.elementMatchComponent(current, lstSearchTemplateDTO);
			}else{
				stringBuilder.append(spaceToAdd + "dato primario\n");
				this.elementMatchEntityProperty(current,object);
			}
			
			stringBuilder.append(spaceToAdd + "/*******************************************************/\n");
			System.out.println(stringBuilder.toString());
			
		}
		
		// The children are read after values were appended to current, so the elements just added
		// are visited and traced as well.
		@SuppressWarnings("unchecked")
		List<Element> children = current.getChildren();
		Iterator<Element> iterator = children.iterator();
		
		while(iterator.hasNext()){
			Element child = iterator.next();
			this.iterateXML(object, child, depth + 1, lstSearchTemplateDTO);
		}
		
		
	}
	
	/**
	 * Reads the entity property named by the element's id through its getter and appends it as
	 * values/value.
	 */
	private <T> void elementMatchEntityProperty(
			Element element, 
			T object){
		
		Element elemetTagValueRoot = new Element("values");  
		Element elemetTagValueChild = new Element("value");
		
		String idProperty = element.getAttributeValue("id");
		// The cast selects the Object overload of String.valueOf, which writes the text "null" for
		// a null getter result.
		elemetTagValueChild.setText(String.valueOf((Object) ClasesUtil.invocarMetodoGet(object, idProperty)));
		
		// setContent leaves the new values element with this single child.
		elemetTagValueRoot.setContent(elemetTagValueChild);
		
		element.addContent(elemetTagValueRoot);
		
	}
	
	/**
	 * Looks up the search template whose parameter pattern equals the element's id. If none
	 * matches or the lookup throws, the element gets no values.
	 */
	private void elementMatchComponent(
			Element element,
			Collection<SearchTemplateDTO<?>> lstSearchTemplateDTO){
		
		final String idProperty =	element.getAttributeValue("id");
		
		Predicate predicate = new Predicate() {
			@Override
			public boolean evaluate(Object object) {
				// StringUtils.equals treats two nulls as equal, so an element without an id
				// matches a template whose pattern is null. A non-SearchTemplateDTO entry fails
				// this cast, and the catch below reports it.
				if(StringUtils.equals(idProperty, ((SearchTemplateDTO<?>)object).getParameterPattern())){
					return Boolean.TRUE;
				}
				
				return Boolean.FALSE;
			}
		};
		
		SearchTemplateDTO<?> resultSearchTemplateDTO = null;
		
		try{
			// CollectionUtils.find returns the first template that matches, so when patterns are
			// duplicated the earliest one in iteration order wins.
			resultSearchTemplateDTO =  (SearchTemplateDTO<?>) CollectionUtils.find(lstSearchTemplateDTO, predicate);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		// All three option types go to the same method; any other selected option, including null,
		// leaves the element unchanged.
		if(resultSearchTemplateDTO != null){
			if(StringUtils.equals(OptionTypeEnum.VALUE.getValue(), resultSearchTemplateDTO.getSelectedOption())){
				System.out.println("Unico valor");
				this.addValueElemetFromComponent(element, resultSearchTemplateDTO);
			}else if(StringUtils.equals(OptionTypeEnum.VALUE_LIST.getValue(), resultSearchTemplateDTO.getSelectedOption())){
				System.out.println("Lista de valores");
				this.addValueElemetFromComponent(element, resultSearchTemplateDTO);
			}else if(StringUtils.equals(OptionTypeEnum.RANGE.getValue(), resultSearchTemplateDTO.getSelectedOption())){
				System.out.println("Rango");
				this.addValueElemetFromComponent(element, resultSearchTemplateDTO);
			}
		}
		
		System.out.println(resultSearchTemplateDTO);
		
	}

	/**
	 * Appends groupValueType and then, depending on the option, the values with their operator and
	 * comparison. VALUE and VALUE_LIST also add insensitive and one comparisonExpression. RANGE
	 * adds a top and a bottom value and a comparisonExpressions wrapper holding two entries.
	 */
	private void addValueElemetFromComponent(
			Element element,
			SearchTemplateDTO<?> resultSearchTemplateDTO){

		Element elemetTagMatchTypeRoot = new Element("groupValueType");
		elemetTagMatchTypeRoot.setText(
				resultSearchTemplateDTO.getSelectedOption()
				);
		
		// groupValueType is added before branching, so it always comes first among the appended
		// children.
		element.addContent(elemetTagMatchTypeRoot);
		
		Element elemetTagValueRoot = new Element("values");
		
		Object parameterVal = null;
		
		if(StringUtils.equals(OptionTypeEnum.VALUE.getValue(), resultSearchTemplateDTO.getSelectedOption()) || 
				StringUtils.equals(OptionTypeEnum.VALUE_LIST.getValue(), resultSearchTemplateDTO.getSelectedOption())){
				
			if(StringUtils.equals(OptionTypeEnum.VALUE.getValue(), resultSearchTemplateDTO.getSelectedOption())){
				Element elemetTagValueChild = new Element("value");
				// The single parameter value goes through ManejoFechas.convertDateAsString with
				// FORMAT_DATE before it is written as text.
				parameterVal = ManejoFechas.convertDateAsString(
						IApplicationUtilResourceConstant.FORMAT_DATE, 
						resultSearchTemplateDTO.getParameterValue());
				
				elemetTagValueChild.setText(String.valueOf(parameterVal));
				elemetTagValueRoot.addContent(elemetTagValueChild);
			}else if(StringUtils.equals(OptionTypeEnum.VALUE_LIST.getValue(), resultSearchTemplateDTO.getSelectedOption())){
				
				// Writes one value element per list entry, in iteration order; an empty list
				// leaves an empty values element.
				Iterator<?> iterator = resultSearchTemplateDTO.getParameterValues().iterator();
				
				while(iterator.hasNext()){
					Element elemetTagValueListChild = new Element("value");
					
					parameterVal = ManejoFechas.convertDateAsString(
							IApplicationUtilResourceConstant.FORMAT_DATE, 
							iterator.next());
					
					elemetTagValueListChild.setText(String.valueOf(parameterVal));
					elemetTagValueRoot.addContent(elemetTagValueListChild);
				}
			}
			
			element.addContent(elemetTagValueRoot);
			
			Element elementTagInsensitive = new Element("insensitive");
			// String.valueOf writes "null" when the insensitive flag is unset.
			elementTagInsensitive.setText(String.valueOf(resultSearchTemplateDTO.getInsensitive()));
			element.addContent(elementTagInsensitive);
			
			Element elemetTagOperatorRoot = new Element("queryOperator");
			elemetTagOperatorRoot.setText(
					resultSearchTemplateDTO.getBooleanClauseEnum().getValue()
					);
			element.addContent(elemetTagOperatorRoot);
			
			
			// The comparison is written as the enum constant's name(), while queryOperator above
			// uses getValue().
			Element elemetTagComparisonRoot = new Element("comparisonExpression");
			elemetTagComparisonRoot.setText(
					resultSearchTemplateDTO.getComparatorTypeEnum().name()
					);
			
			element.addContent(elemetTagComparisonRoot);
			
		}else if(StringUtils.equals(OptionTypeEnum.RANGE.getValue(), resultSearchTemplateDTO.getSelectedOption())){
			
			// Only the first entry of getCommonRangeBeanList is read; an empty list throws
			// IndexOutOfBoundsException here. The range format comes from the "formatos.fecha"
			// message key, not from FORMAT_DATE.
			Element elemetTagValueListChild = new Element("value");
			
			parameterVal = ManejoFechas.convertDateAsString(
									MessagesUtil.getString("formatos.fecha"), 
									((CommonRangeValueDTO)resultSearchTemplateDTO.getCommonRangeBeanList().get(0)).getRangeValue().getTopValue());

			elemetTagValueListChild.setText(String.valueOf(parameterVal));
			// This id pairs the value with the comparisonExpression that carries the same id
			// further down.
			elemetTagValueListChild.setAttribute("id", "topComparatorValue");
			elemetTagValueRoot.addContent(elemetTagValueListChild);
			
			
			elemetTagValueListChild = new Element("value");
			parameterVal = ManejoFechas.convertDateAsString(
									MessagesUtil.getString("formatos.fecha"), 
									((CommonRangeValueDTO)resultSearchTemplateDTO.getCommonRangeBeanList().get(0)).getRangeValue().getBottomValue());
			
			elemetTagValueListChild.setText(String.valueOf(parameterVal));
			elemetTagValueListChild.setAttribute("id", "bottomComparatorValue");
			elemetTagValueRoot.addContent(elemetTagValueListChild);
			
			element.addContent(elemetTagValueRoot);
			
			
			Element elemetTagOperatorRoot = new Element("queryOperator");
			elemetTagOperatorRoot.setText(
					resultSearchTemplateDTO.getBooleanClauseEnum().getValue()
					);
			element.addContent(elemetTagOperatorRoot);
			
			
			// The range form has two comparisons under a plural wrapper and no insensitive tag.
			Element elemetTagValueComparissionRoot = new Element("comparisonExpressions");  
			Element elemetTagComparisonRoot = new Element("comparisonExpression");
			
			elemetTagComparisonRoot.setAttribute("id", "topComparatorValue");
			elemetTagComparisonRoot.setText(
					((CommonRangeValueDTO)resultSearchTemplateDTO.getCommonRangeBeanList().get(0))
					.getTopComparatorTypeEnum().name()
					);
			elemetTagValueComparissionRoot.addContent(elemetTagComparisonRoot);
			
			elemetTagComparisonRoot = new Element("comparisonExpression");
			elemetTagComparisonRoot.setAttribute("id", "bottomComparatorValue");
			elemetTagComparisonRoot.setText(
					((CommonRangeValueDTO)resultSearchTemplateDTO.getCommonRangeBeanList().get(0))
					.getBottomComparatorTypeEnum().name()
					);
			
			elemetTagValueComparissionRoot.addContent(elemetTagComparisonRoot);
			
			element.addContent(elemetTagValueComparissionRoot);
		}
		
	}
	
	/**
	 * Genere un objeto de tipo {@link Document} a partir de una cadena String.
	 * 
	 * @param stringXML
	 *            contenido que es receta.
	 * @return Objeto de tipo {@link Document} en base al XML que es receta.
	 * @throws AuditQueryException
	 *             si la plantilla esta vacia o no se puede transformar.
	 */
	private Document generarDocuemento(final String stringXML) throws AuditQueryException {
		
		Document document = null;	

		// isEmpty rejects null and ""; a string of only whitespace still goes on to the parser.
		if(StringUtils.isEmpty(stringXML)){
			throw new AuditQueryException("La plantilla de auditoria de consulta esta vacia");
		}
		
		try {
			document = XmlTransformer.getInstancia().xmlStringToXmlDocument(stringXML);
		} catch (XmlTransformerException e) {
			// A parse failure is reported to the caller as AuditQueryException.
			throw new AuditQueryException("Ocurrio un error al generar el docuemento XML Plantilla de Auditoria de consulta");
		}

		return document;
	}
	
	/**
	 * Prints n spaces and returns a string of n + 1 spaces.
	 */
	private String printSpaces(int n){
		// Starting from one space makes the result n + 1 long; for n of 0 or less nothing is
		// printed and a single space is returned.
		String spaces = " ";
		for(int i = 0; i < n; i++) {
			System.out.print(' ');
			spaces += " ";
		}
		return spaces;
	}

}
