package com.ibm.hats.studio.j2ee.web;

import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Static helpers for building and reading W3C DOM elements; every method expects a non-null
 * document or element.
 */
public class XmlUtil {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.j2ee.web.XmlUtil";

	/**
	 * Create an XML node in the document
	 * @param doc
	 * @param name
	 * @param value
	 * @param attrs
	 * @return
	 */
	public static Element createElement(Document doc, String name, String value,
			Properties attrs) {
		Element element = doc.createElement(name);
		// set attributes if any
		if (attrs != null) {
			// Properties.keys() also returns keys set with put(), so a key that is not a String
			// makes the cast below throw ClassCastException.
			Enumeration enumKeys = attrs.keys();
			while (enumKeys.hasMoreElements()) {
				String key = (String)enumKeys.nextElement();
				String val = attrs.getProperty(key);
				// Attributes are set in hashtable order, which is unspecified; a key given twice
				// cannot happen because Properties keys are unique.
				element.setAttribute(key, val);
			}
		}
		// set node value if any
		if (value != null) {
			// An empty string still adds an empty text node; only null skips the text child.
			Text text = doc.createTextNode(value);
			element.appendChild(text);
		}
		return element;
	}
	
	/**
	 * Create an XML node and append it to the root
	 * @param root
	 * @param doc
	 * @param name
	 * @param value
	 * @param attrs
	 * @return
	 */
	public static Element appendElement(Node root, Document doc, String name, String value,
			Properties attrs) {
		// create element first
		Element element = createElement(doc, name, value, attrs);
		
		// append new element to the root
		root.appendChild(element);
		
		return element;
	}
	/**
	 * Get a child XML node by name from the document
	 * @param doc
	 * @param name
	 * @return
	 */
	public static Element getChildElement(Document doc, String name) {
		// getElementsByTagName searches all descendants in document order, so this returns the
		// first match at any depth, not only a direct child.
		NodeList nl = doc.getElementsByTagName(name);
		if (nl.getLength() == 0) {
			return null;
		}
		return (Element)nl.item(0);
	}
	
	/**
	 * Get a child XML node by name from the parent element
	 * @param element
	 * @param name
	 * @return
	 */
	public static Element getChildElement(Element element, String name) {
		// Matches descendants at any depth, so a nested element with the same tag can be returned
		// before a direct child that comes later in document order.
		NodeList nl = element.getElementsByTagName(name);
		if (nl.getLength() == 0) {
			return null;
		}
		return (Element)nl.item(0);
	}
	
	/**
	 * Get the value of a child XML node from the parent element
	 * @param element
	 * @param name
	 * @return
	 */
	public static String getChildElementValue(Element element, String name) {
		Element childElement = getChildElement(element, name);
		if (childElement == null) {
			return null;
		}
		// Only the first child is read: a value split by a comment, CDATA section or entity
		// reference, or preceded by one, gives null or only part of the text.
		Node node = childElement.getFirstChild();
		if (node != null && node.getNodeType() == Node.TEXT_NODE) {
			return ((Text)node).getNodeValue();
		}
		return null;
	}
	
	/**
	 * Get the value of a child XML node from the parent element and parse it
	 * into an integer. Default to -1 if error occurs
	 * @param element
	 * @param name
	 * @return
	 */
	public static int getChildElementValueAsInt(Element element, String name) {
		return getChildElementValueAsInt(element, name, -1);
	}
	
	/**
	 * Get the value of a child XML node from the parent element and parse it
	 * into an integer. Default to <code>defaultValue</code> if error occurs
	 * @param element
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public static int getChildElementValueAsInt(Element element, String name,
			int defaultValue) {
		String value = getChildElementValue(element, name);
		if (value == null) {
			return defaultValue;
		}
		try {
			// Surrounding whitespace in the text is not trimmed, so " 5" falls back to the
			// default.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
	
	/**
	 * Get all the values of a child XML node from the parent node and the
	 * result will be stored in <code>list</code>
	 * @param element
	 * @param name
	 * @param list
	 */
	public static void getAllChildElementValues(Element element, String name,
			List list) {
		// Appends to the caller's list without clearing it; elements whose first child is not text
		// are skipped, so the list can be shorter than the match count.
		NodeList nl = element.getElementsByTagName(name);
		for (int i=0;i<nl.getLength();i++) {
			Node node = nl.item(i).getFirstChild();
			if (node != null && node.getNodeType() == Node.TEXT_NODE) {
				list.add(((Text)node).getNodeValue());
			}
		}
	}
	
	/**
	 * Get the value of an XML node attribute by name
	 * 
	 * @param element
	 * @param attrName
	 * @return blank string ("") will be returned if there is no attribute with
	 * <code>attrName</code> or if the attribute value is blank
	 */
	public static String getAttributeValue(Element element, String attrName) {
		return element.getAttribute(attrName);
	}
	
	/**
	 * Get the value of an XML node attribute by name and parse it into an integer
	 * 
	 * @param element
	 * @param attrName
	 * @return default to -1 if there is no attribute value of
	 * <code>attrName</code>, or if the attribute value is not set or if it is
	 * not an integer
	 */
	public static int getAttributeValueAsInt(Element element, String attrName) {
		return getAttributeValueAsInt(element, attrName, -1);
	}
	
	/**
	 * Get the value of an XML node attribute by name and parse it into an integer
	 * 
	 * @param element
	 * @param attrName
	 * @param defaultValue if there is no attribute with <code>attrName</code>,
	 * the <code>defaultValue</code> is going to be returned as the result of
	 * this method
	 * @return default to <code>defaultValue</code> if there is no attribute
	 * value of <code>attrName</code> or if the attribute value is not set or if
	 * the attribute value is not an integer
	 */
	public static int getAttributeValueAsInt(Element element, String attrName,
			int defaultValue) {
		// DOM getAttribute returns "" for a missing attribute, so a missing attribute reaches
		// parseInt and falls back to the default through NumberFormatException.
		String value = element.getAttribute(attrName);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

}
