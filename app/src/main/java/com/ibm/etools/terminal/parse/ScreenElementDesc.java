package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Abstraction of a screen element, which is characteristically a field in a terminal screen description.
 */
public class ScreenElementDesc {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2001, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * screen element xml descriptor
	 */
	private xmlField field;
	/**
	 * field description element last read by setElement
	 */
	private Element element;
	private String position;
	private String protect;
	private String hidden;
	private String bidi;
	private String dbcsarray;
	private String nsymbol;
	private String fieldAttr;
	public static String FIELD_DESCRIPTION = "fieldDesc";
	public static String FIELD_POSITION = "fieldPosition";
	public static String FIELD_PROTECTED = "fieldProtected";
	public static String FIELD_HIDDEN = "fieldHidden";
	public static String FIELD_BIDI = "fieldBiDi";
	public static String FIELD_DBCS_ARRAY = "fieldDBCSArray";
	public static String FIELD_NSYMBOL = "fieldNSymbol";
	public static String FIELD_ATTRIBUTE = "fieldAttribute";
	/**
	 * default constructor
	 */
	public ScreenElementDesc() {
	}
	/**
	 * Standard constructor.
	 * @param theField xmlField
	 */
	protected ScreenElementDesc(xmlField theField) {
		// Keeps the field for createElement, which reads it again and does not use the cached
		// strings below.
		field = theField;
		bidi = theField.getBiDirectional();
		hidden = (String) theField.get("Hidden");
		protect = (String) theField.get("Protected");
		dbcsarray = (String) theField.get("DBCSArray");
		nsymbol = (String) theField.get("NSymbol");
		// Position is not read here, so getPosition stays null until setElement reads a
		// description element.
		fieldAttr = (String) theField.get("FieldAttribute");
	}
	/**
	 * Creates a description element.
	 * @param parent the parent element
	 * @return Element
	 */
	public Element createElement(Element parent) {
		// The new element belongs to the parent's document and is appended before its attributes
		// are set.
		Document doc = parent.getOwnerDocument();
		Element root = doc.createElement(FIELD_DESCRIPTION);
		parent.appendChild(root);
		root.setAttribute(
			FIELD_POSITION,
			(String) field.get("StartPosition"));
		root.setAttribute(FIELD_PROTECTED, (String) field.get("Protected"));
		root.setAttribute(FIELD_HIDDEN, (String) field.get("Hidden"));
		// Each attribute is taken from the current field, so a field set later through setField or
		// setDescription is what gets written.
		root.setAttribute(FIELD_BIDI, field.getBiDirectional());
		root.setAttribute(FIELD_DBCS_ARRAY, (String) field.get("DBCSArray"));
		root.setAttribute(FIELD_NSYMBOL, (String) field.get("NSymbol"));
		root.setAttribute(
			FIELD_ATTRIBUTE,
			(String) field.get("FieldAttribute"));
		return root;
	}
	/**
	 * Answer the screen field.
	 * @return xmlField
	 */
	public xmlField getField() {
		return field;
	}
	/**
	 * Answer the field hidden flag as a string.
	 * @return String
	 */
	public String getHidden() {
		return hidden;
	}
	/**
	 * Answer the screen element position.
	 * @return String
	 */
	public String getPosition() {
		return position;
	}
	/**
	 * Answer the field protect setting.
	 * @return String
	 */
	public String getProtect() {
		return protect;
	}
	
	/**
	 * Answer the bidi flag.
	 * @return boolean
	 */
	public boolean isBiDi() {
		// Any value other than a case-insensitive "true", including null, answers false.
		boolean bValue = false;
		if (bidi != null) {
			if (bidi.equalsIgnoreCase("true"))
				bValue = true;
			else if (bidi.equalsIgnoreCase("false"))
				bValue = false;
		}
		return bValue;
	}
	/**
	 * Answer the dbcs array value.
	 * @return String
	 */
	public String getDBCSArray() {
		return dbcsarray;
	}
	/**
	 * Answer the NSymbol flag.
	 * @return String
	 */
	public String getNSymbol() {
		return nsymbol;
	}
	/**
	 * Answer the field attribute.
	 * @return String
	 */
	public String getFieldAttribute() {
		return fieldAttr;
	}
	/**
	 * Sets the screen field.
	 * @param newField xmlField
	 */
	public void setDescription(xmlField newField) {
		field = newField;
	}
	/**
	 * Reads the field settings from the first field description child of the given element.
	 * @param newElement org.w3c.dom.Element
	 * @return true if no field description could be read
	 */
	public boolean setElement(org.w3c.dom.Element newElement) {
		// Inverted flag: true means failure, so callers test for true to detect a missing
		// description.
		boolean errors = true;
		// Only the first fieldDesc descendant at any depth is read; later ones are ignored.
		element =
			(Element) newElement
				.getElementsByTagName(FIELD_DESCRIPTION)
				.item(0);
		if (element == null) {
			return errors;
		}
		try {
			// DOM getAttribute returns an empty string for a missing attribute, so these become ""
			// rather than null.
			protect = element.getAttribute(FIELD_PROTECTED);
			position = element.getAttribute(FIELD_POSITION);
			hidden = element.getAttribute(FIELD_HIDDEN);
			// DBCS array, NSymbol and field attribute are read back with the other settings.
			dbcsarray = element.getAttribute(FIELD_DBCS_ARRAY);
			nsymbol = element.getAttribute(FIELD_NSYMBOL);
			fieldAttr = element.getAttribute(FIELD_ATTRIBUTE);
			bidi = element.getAttribute(FIELD_BIDI);
			if (bidi == null)
				bidi = "false";
			errors = false;
		} catch (Exception e) {
		}
		return errors;
	}
	/**
	 * Sets the screen field.
	 * @param newField xmlField
	 */
	public void setField(xmlField newField) {
		field = newField;
	}
}
