/*
 * Reads one XML file lazily and returns text from it. The first getXMLvalue call parses the file
 * through readXMLFile and caches its root element. Later calls search that cached tree for the
 * first element with the given tag and return that element's first child's value.
 * getAttributeString reads one named attribute from any node. If the file cannot be opened or
 * parsed, a stack trace is printed and null is returned.
 */
package com.ibm.hats.studio.fixutility;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Utility class for retrieving xml data
 */

public class XMLFile {
	private static final String Copyright = "\u00a9 Copyright Acme Software 2007, 2013.";
	String fileName = null;
	/**
	 * Stays null after a failed read, so the next getXMLvalue call tries the file again.
	 */
	Element rootElement = null;

	public XMLFile(String name) {
		fileName = name;
	}

	public String getXMLvalue(String tag) {
		// Retrieves tag value from xml file
		if (rootElement == null) { // Check if xml file has been read yet
			File theFile = new File(fileName); // Check if xml file exists
			if (!theFile.exists())
				return null;

			// Read in xml file
			rootElement = readXMLFile();
			if (rootElement == null)
				return null;
		}

		// Retrieve tag data
		NodeList nl = rootElement.getElementsByTagName(tag);
		// item(0) is null when no element has this tag, so a missing tag yields null rather than
		// an exception.
		Element el = (Element) nl.item(0);
		String value = null;
		if (el != null) {
			// Only the first child is read: for <a>x</a> this gives "x", but if the first child is
			// an element, its node value is null.
			Node theNode = el.getFirstChild();
			if (theNode != null)
				value = theNode.getNodeValue();
		}

		return value;
	}

	public String getAttributeString(Node node, String attribute) {
		if (node != null) {
			NamedNodeMap attributesList = node.getAttributes();
			if (attributesList != null) {
				Node nodeAttribute = attributesList.getNamedItem(attribute);
				if (nodeAttribute != null) {
					return nodeAttribute.getNodeValue();
				}
			}
		}
		// Returns an empty string, not null, when the node, its attribute map or the attribute is
		// missing.
		return "";
	}

	public Element readXMLFile() {
		int rc = 0;
		Element root = null;
		Document document = null;
		InputStream inputStream = null;

		// Read file
		try {
			inputStream = (InputStream) (new FileInputStream(this.fileName));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		InputSource inputSource = new InputSource(inputStream);
		// The parser decodes the bytes as UTF-8.
		inputSource.setEncoding("UTF-8");
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();

		// Parse document
		try {
			// Do not resolve external entities
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			document = docBuilder.parse(inputSource);
			root = document.getDocumentElement();
		} catch (Exception e) {
			e.printStackTrace();
			// Even after a parse failure, control falls through so the stream is still closed.
			root = null;
		}

		// Close inputStream
		try {
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return root;
	}
}
