/*
 * Serializable holder describing one audited field: its names, type, label, tag, header texts, raw
 * content and an optional XML structure. The constructors fill different subsets of fields, and
 * any field not passed stays null until its setter is called. toString builds a multi-line dump
 * that prints the content only when AuditXML classifies it as simple and prints xmlStructure only
 * when it is non-empty, falling back to Object.toString on any exception. getContentSize reports
 * how many elements the content holds, or 0 when it is null or cannot be counted.
 */
package ec.com.smx.frameworkv2.auditoria.common.util;

import ec.com.smx.framework.common.logging.LogFramework;

import java.io.Serializable;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Describe el objeto de los campos de un DTO, VO y compuestos anidados
 */
public class AuditStructure implements Serializable {

	private String idNameField;
	private String typeField;
	/**
	 * Raw value of the field; it may be a simple value or a collection, which toString and
	 * getContentSize treat differently.
	 */
	private Object contentField;
	private String idField;
	private String xmlStructure;
	private String labelField;
	private String tagField;
	/**
	 * Null unless the tag constructor or its setter assigns it.
	 */
	private Boolean instaceCollection;
	private String cabecera;
	private String headerText;
	
	public AuditStructure(){}
	
	/**
	 * Leaves tagField, instaceCollection and headerText null.
	 */
	public AuditStructure(
			String idNameField, 
			String typeField, 
			Object contentField,
			String labelField,
			String idField,
			String xmlStructure,
			String cabecera){
	
		this.idNameField = idNameField;
		this.typeField = typeField;
		this.contentField = contentField;
		this.labelField = labelField;
		this.xmlStructure = xmlStructure;
		this.idField = idField;
		this.cabecera = cabecera;
	}
	
	
	/**
	 * Same as the previous constructor, plus headerText.
	 */
	public AuditStructure(
			String idNameField, 
			String typeField, 
			Object contentField,
			String labelField,
			String idField,
			String xmlStructure,
			String cabecera,
			String headerText){
	
		this.idNameField = idNameField;
		this.typeField = typeField;
		this.contentField = contentField;
		this.labelField = labelField;
		this.xmlStructure = xmlStructure;
		this.idField = idField;
		this.cabecera = cabecera;
		this.headerText = headerText;
	}
	
	
	/**
	 * Note the argument order: tagField comes before idField here, unlike the other constructors.
	 * xmlStructure and headerText stay null.
	 */
	public AuditStructure(
			String idNameField, 
			String typeField, 
			Object contentField,
			String labelField,
			String tagField,
			String idField,
			Boolean instaceCollection,
			String cabecera){

		this.idNameField = idNameField;
		this.typeField = typeField;
		this.contentField = contentField;
		this.idField = idField;
		this.tagField = tagField;
		this.labelField = labelField;
		this.instaceCollection = instaceCollection;
		this.cabecera = cabecera;
		
	}
	

	public String getIdNameField() {
		return idNameField;
	}

	public void setIdNameField(String idNameField) {
		this.idNameField = idNameField;
	}

	public String getTypeField() {
		return typeField;
	}

	public void setTypeField(String typeField) {
		this.typeField = typeField;
	}

	public Object getContentField() {
		return contentField;
	}

	public void setContentField(Object contentField) {
		this.contentField = contentField;
	}
	
	/**
	 * Leaves every field except the name and type null.
	 */
	public AuditStructure(String idNameField, String typeField) {
		this.idNameField = idNameField;
		this.typeField = typeField;
	}
	
	
	public AuditStructure(String idNameField) {
		this.idNameField = idNameField;
	}

	public String getXmlStructure() {
		return xmlStructure;
	}



	public void setXmlStructure(String xmlStructure) {
		this.xmlStructure = xmlStructure;
	}



	public String getIdField() {
		return idField;
	}



	public void setIdField(String idField) {
		this.idField = idField;
	}



	public String getLabelField() {
		return labelField;
	}



	public void setLabelField(String labelField) {
		this.labelField = labelField;
	}



	public String getTagField() {
		return tagField;
	}



	public void setTagField(String tagField) {
		this.tagField = tagField;
	}



	public Boolean getInstaceCollection() {
		return instaceCollection;
	}



	public void setInstaceCollection(Boolean instaceCollection) {
		this.instaceCollection = instaceCollection;
	}
	
	public String getHeaderText() {
		return headerText;
	}



	public void setHeaderText(String headerText) {
		this.headerText = headerText;
	}
	
	@Override
	public String toString() {
		
		StringBuilder stringBuilder =  new StringBuilder();
		
		try{
			
			stringBuilder.append("\n*********************************************************\n");
			stringBuilder.append("idField \t\t\t: " + idField + "\n");
			stringBuilder.append("idNameField \t\t: " + idNameField + "\n");
			stringBuilder.append("typeField \t\t\t: " + typeField + "\n");
			stringBuilder.append("labelField \t\t\t: " + labelField + "\n");
			stringBuilder.append("cabecera \t\t\t: " + cabecera + "\n");
			stringBuilder.append("headerText\t\t\t: " + headerText + "\n");
			stringBuilder.append("tagField \t\t\t: " + tagField + "\n");
			stringBuilder.append("instaceCollection \t: " + instaceCollection + "\n");
			
			// Collections and nested objects are left out of the dump; only content that AuditXML
			// considers simple is printed.
			if(AuditXML.getInstancia().determinateSimpleObject(contentField)){
				stringBuilder.append("contentField: \t\t" + contentField + "\n");
			}
			
			if(StringUtils.isNotEmpty(xmlStructure)){
				stringBuilder.append("xmlStructure \t\t: \n" + xmlStructure + "\n");
			}
			
			stringBuilder.append("*********************************************************\n");
			
		}catch(Exception e){
			// Any exception while building the dump, including from the simple-object check, falls
			// back to the default Object representation.
			return super.toString();
		}
		

		return stringBuilder.toString();
	}

	
	public String getCabecera() {
		return cabecera;
	}

	public void setCabecera(String cabecera) {
		this.cabecera = cabecera;
	}

	

	/**
	 * Returns the length of an internal collection every auditable elements 
	 * @return the size of the internal content, or 0 if it is null or not a collection
	 */
	public int getContentSize(){
		
		try{
			// CollectionUtils.size counts a Collection, Map, array, Iterator or Enumeration; for
			// example, a list of three elements gives 3. Any other type, such as a String, throws,
			// and the catch turns that into 0.
			return this.getContentField() == null ? 0 : CollectionUtils.size(this.getContentField());
		}catch(Exception e){
			//El contenido no es un tipo del que se pueda obtener el tamanio
			LogFramework.getLogger().warn("Error al evaluar el tamanio de la cnleccion interna de elmentos auditables", e);
			return 0;
		}
	}
	
}
