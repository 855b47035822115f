/*
 * Checks that AuditQueryBuilder.buildXmlQueryPersist fills a query template with values and
 * returns the root element. Properties without searchComponentMatch take their value from the
 * entity. Properties marked searchComponentMatch="true" take it from the search template whose
 * parameterPattern matches their id. The first test compares the serialized result as one exact
 * string. The second test checks that an empty template string is rejected.
 */
package ec.com.smx.frameworkv2.auditoria.common.util;

import static org.junit.Assert.assertEquals;

import ec.com.kruger.utilitario.dao.commons.dto.CommonRangeValueDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchTemplateDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.BooleanClauseEnum;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.enumeration.OptionTypeEnum;
import ec.com.smx.framework.common.util.dto.RangeValue;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditQueryException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.junit.Test;

public class AuditQueryBuilderTest {

	@Test
	public void buildXmlQueryPersistLlenaValoresDeEntidadYDeComponentes() throws AuditQueryException {
		// A single-value template: the expected output gives it groupValueType VALUE, one value,
		// the insensitive flag, the AND operator and one comparisonExpression.
		SearchTemplateDTO<String> codigo = new SearchTemplateDTO<String>();
		codigo.setParameterPattern("codigo");
		codigo.setSelectedOption(OptionTypeEnum.VALUE.getValue());
		codigo.setParameterValue("A1");
		codigo.setInsensitive(Boolean.TRUE);
		codigo.setBooleanClauseEnum(BooleanClauseEnum.AND);
		codigo.setComparatorTypeEnum(ComparatorTypeEnum.EQUAL_COMPARATOR);

		// A range template: the expected output lists the top bound before the bottom bound, each
		// tagged by id with its own comparisonExpression, and writes the dates as day/month/year.
		// GregorianCalendar months are zero-based, so month 0 is printed as 01.
		SearchTemplateDTO<Object> fecha = new SearchTemplateDTO<Object>();
		fecha.setParameterPattern("fecha");
		fecha.setSelectedOption(OptionTypeEnum.RANGE.getValue());
		fecha.setBooleanClauseEnum(BooleanClauseEnum.OR);
		fecha.setCommonRangeBeanList(Collections.singletonList(new CommonRangeValueDTO<Object>(
				new RangeValue<Object>(new GregorianCalendar(2026, 0, 1).getTime(),
						new GregorianCalendar(2026, 0, 31).getTime()),
				ComparatorTypeEnum.EQUAL_COMPARATOR, ComparatorTypeEnum.EQUAL_COMPARATOR)));

		Collection<SearchTemplateDTO<?>> plantillas = new ArrayList<SearchTemplateDTO<?>>();
		plantillas.add(codigo);
		plantillas.add(fecha);

		// "nombre" has no searchComponentMatch, so its value "Laptop" comes from the
		// ArticuloPruebaDTO. The properties appear in the output in the same order as in the
		// template string.
		Element raiz = AuditQueryBuilder.getInstance().buildXmlQueryPersist(
				new ArticuloPruebaDTO(1, "Laptop", "10", "1"), plantillas,
				"<consulta><propiedad id=\"nombre\" genericDataType=\"datoSimple\"/>"
						+ "<propiedad id=\"codigo\" genericDataType=\"datoSimple\" searchComponentMatch=\"true\"/>"
						+ "<propiedad id=\"fecha\" genericDataType=\"datoSimple\" searchComponentMatch=\"true\"/>"
						+ "</consulta>");

		// This is a whole-string comparison, so any change in attribute order, element order or
		// date format fails the test.
		assertEquals("<consulta><propiedad id=\"nombre\" genericDataType=\"datoSimple\">"
				+ "<values><value>Laptop</value></values></propiedad>"
				+ "<propiedad id=\"codigo\" genericDataType=\"datoSimple\" searchComponentMatch=\"true\">"
				+ "<groupValueType>VALUE</groupValueType><values><value>A1</value></values>"
				+ "<insensitive>true</insensitive><queryOperator>AND</queryOperator>"
				+ "<comparisonExpression>EQUAL_COMPARATOR</comparisonExpression></propiedad>"
				+ "<propiedad id=\"fecha\" genericDataType=\"datoSimple\" searchComponentMatch=\"true\">"
				+ "<groupValueType>RANGE</groupValueType><values>"
				+ "<value id=\"topComparatorValue\">31/01/2026</value>"
				+ "<value id=\"bottomComparatorValue\">01/01/2026</value></values>"
				+ "<queryOperator>OR</queryOperator><comparisonExpressions>"
				+ "<comparisonExpression id=\"topComparatorValue\">EQUAL_COMPARATOR</comparisonExpression>"
				+ "<comparisonExpression id=\"bottomComparatorValue\">EQUAL_COMPARATOR</comparisonExpression>"
				+ "</comparisonExpressions></propiedad></consulta>", new XMLOutputter().outputString(raiz));
	}

	/**
	 * An empty template string with no search templates must raise AuditQueryException.
	 */
	@Test(expected = AuditQueryException.class)
	public void buildXmlQueryPersistRechazaUnaPlantillaVacia() throws AuditQueryException {
		AuditQueryBuilder.getInstance().buildXmlQueryPersist(new ArticuloPruebaDTO(1, "Laptop", "10", "1"),
				new ArrayList<SearchTemplateDTO<?>>(), "");
	}
}
