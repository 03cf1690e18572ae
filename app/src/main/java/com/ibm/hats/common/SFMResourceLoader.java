/*
 * Converts between XML text and DOM objects. A string is parsed into a Document, and a Document or
 * an Element is written out as indented UTF-8 text with the Xerces serializer.
 */
package com.ibm.hats.common;

import com.ibm.hats.util.SFMHatsConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SFMResourceLoader implements SFMCommonConstants, SFMHatsConstants 
{
	private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
	private static final String   CLASSNAME = "com.ibm.hats.common.SFMResourceLoader";

	public static Document convertStringToDocument(String xmlString) throws Exception {
		Document document=null;
		ByteArrayInputStream bais = null;
		// The string is encoded to UTF-8 bytes before parsing, and a null string throws
		// NullPointerException.
		bais = new ByteArrayInputStream(xmlString.getBytes("UTF-8")); 
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or load external DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		// Configuration and parse errors are not caught here and reach the caller through the
		// throws clause.
		DocumentBuilder builder = factory.newDocumentBuilder();
		document = builder.parse(bais);

		return document;
	}
	
	/**
	 * Serializes a DOM element to an indented UTF-8 XML string.
	 * 
	 * @param element DOM element to serialize
	 * @return the element in String form, or an empty string on error
	 */
	public static String convertElementToString(Element element) {
		String elementString = "";
		try {
			// The third argument turns on indenting. The encoding given here also decodes the
			// bytes below.
			OutputFormat op = new OutputFormat("XML", "UTF-8", true);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLSerializer sp = new XMLSerializer(baos, op);

			sp.serialize(element);
			elementString = baos.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return elementString;
	}

	public static String convertDocumentToString(Document document) {
		String returnValue = "";
		try {
			OutputFormat op = new OutputFormat("XML", "UTF-8", true);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLSerializer sp = new XMLSerializer(baos, op);

			sp.serialize(document);
			// As in convertElementToString, an IOException is printed and "" is returned.
			returnValue = baos.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return returnValue;
	}
}
