/*
 * Input data made of an ordered list of WiggerMacroObject entries. It can list macro names, select
 * entries by name and build an XML document from them.
 */
package com.ibm.hats.studio.codegen;

import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WiggerInput implements IInputData {

	private static final String CLASSNAME =
			WiggerInput.class.getName();
	private static final String Copyright =
		"© Copyright Example Software Co. 2007, 2013.";

	public static String INPUT_TAG = "Wigger";
	public static String MACRO_TAG = "DefinePreProcessingMacro";
	public static String MACRO_NAME_TAG = "MacroName";
	public static String PARAM_TAG = "Param";

	/**
	 * Every element must be a WiggerMacroObject, since each method casts elements to that type.
	 */
	private Vector macroObjs;

	public WiggerInput(Vector macroObjs) {
		// The vector is kept, not copied, so the caller's later changes show here.
		this.macroObjs = macroObjs;
	}

	public WiggerInput(WiggerMacroObject wmo) {
		this.macroObjs = new Vector();
		macroObjs.add(wmo);
	}

	/**
	 * One name per entry in list order, duplicates included.
	 */
	public Vector getAllMacroNames() {
		Vector v = new Vector();
		Enumeration enumWMO = macroObjs.elements();
		while (enumWMO.hasMoreElements()) {
			WiggerMacroObject wmo = (WiggerMacroObject) enumWMO.nextElement();
			v.add(wmo.getMacroName());
		}
		return v;
	}

	/**
	 * Exact, case-sensitive name match; returns an empty vector when nothing matches.
	 */
	public Vector getAllMacros(String macroName) {
		Vector v = new Vector();
		Enumeration enumWMO = macroObjs.elements();
		while (enumWMO.hasMoreElements()) {
			WiggerMacroObject wmo = (WiggerMacroObject) enumWMO.nextElement();
			if (wmo.getMacroName().equals(macroName)) {
				v.add(wmo);
			}
		}
		return v;
	}

	public int numMacros() {
		return macroObjs.size();
	}

	/**
	 * Builds a Wigger root holding one DefinePreProcessingMacro element per entry; each of these
	 * has a MacroName element followed by one Param element per parameter in order.
	 */
	public Document getXML() {
		//Create the new document
		Document doc = null;
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			doc = docBuilder.newDocument();
		} catch (ParserConfigurationException parserConfigEx) {
			parserConfigEx.printStackTrace();
			// If no parser can be configured, the error is printed and null is returned.
			return doc;
		}
		Element root = doc.createElement(INPUT_TAG);
		doc.appendChild(root);
		for (int i = 0; i < macroObjs.size(); i++) {
			WiggerMacroObject wmo = (WiggerMacroObject) macroObjs.elementAt(i);
			Element macroElement = doc.createElement(MACRO_TAG);
			root.appendChild(macroElement);
			Element nameElement = doc.createElement(MACRO_NAME_TAG);
			macroElement.appendChild(nameElement);
			// The name element is appended before the parameters, so it always comes first inside
			// each macro element.
			nameElement.appendChild(doc.createTextNode(wmo.getMacroName()));
			Enumeration enumWMO = wmo.params();
			while (enumWMO.hasMoreElements()) {
				Element paramElement = doc.createElement(PARAM_TAG);
				macroElement.appendChild(paramElement);
				paramElement.appendChild(doc.
					createTextNode((String)enumWMO.nextElement()));
			}
		}
		return doc;
	}
}
