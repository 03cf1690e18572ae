package com.ibm.hats.common;

import com.ibm.hats.util.HatsConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * <p>
 * A helper class for converting and navigating XML resources.
 */
public class ResourceLoader implements CommonConstants, HatsConstants {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private static final String CLASSNAME = ResourceLoader.class.getName();

	/**
	 * <p>
	 * Converts the specified XML document to a String.  
	 * @param doc the <code>Document</code> from which to build the string.
	 * @return the string.
	 */
	public static String convertDocumentToString(Document doc) {
		// An empty string is returned, never null, when serialization fails with an IOException;
		// callers cannot tell that case apart from an empty result.
		String ret = "";
		try {
			OutputFormat format = new OutputFormat("XML", "UTF-8", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLSerializer serializer = new XMLSerializer(baos, format);
			serializer.serialize(doc);
			// The bytes are decoded with the same UTF-8 encoding the OutputFormat wrote them in,
			// so non-ASCII text survives the round trip.
			ret = baos.toString("UTF-8");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return ret;
	}

	/**
	 * <p>
	 * Converts the specified element to a String.
	 * @param e the element to convert.
	 * @return a String representation of the element
	 */
	public static String convertElementToString(Element e) {
		String ret = "";
		try {
			OutputFormat format = new OutputFormat("XML", "UTF-8", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLSerializer serializer = new XMLSerializer(baos, format);
			serializer.serialize(e);
			ret = baos.toString("UTF-8");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return ret;
	}

	/**
	 * <p>
	 * converts a string to a XML document.
	 * @return An XML document.
	 */
	public static Document convertStringToDocument(String xml) throws Exception {
		Document doc = null;
		// The string is encoded to UTF-8 bytes for the parser, so a declared encoding in the XML
		// prolog other than UTF-8 would disagree with the actual bytes. A null xml throws here.
		ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes("UTF-8"));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		// external entities and DTDs are never fetched
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				// Every entity or DTD reference resolves to empty content, so parsing never reads
				// a file or the network.
				return new InputSource(new StringReader(""));
			}
		});
		doc = builder.parse(bais);
		return doc;
	}

	/**
	 * <p>
	 * returns the first direct child element of the specified name
	 * under the parent node. Creates that element if it is
	 * not found.
	 */
	public static Element getElement(String tagName, Node parentNode) {
		return getElement(tagName, parentNode, false);
	}

	/**
	 * <p>
	 * returns the first direct child element of the specified name
	 * under the parent node. Creates the element if it is not found. Removes any
	 * child elements if removeChildren is true.
	 */
	public static Element getElement(String tagName, Node parentNode, boolean removeChildren) {
		Document doc = parentNode.getOwnerDocument();
		// A Document has no owner document, so it serves as its own.
		if (parentNode instanceof Document) {
			doc = (Document)parentNode;
		}
		if (doc == null) {
			return null;
		}
		// This searches the whole document, not just the parent, so cost grows with the total
		// number of matching tags; the parent check below keeps only direct children.
		NodeList list = doc.getElementsByTagName(tagName);
		Element e = null;
		// loop thru looking for the appropriate parent
		for (int i=0; i<list.getLength(); i++) {
			e = (Element) list.item(i);
			if (e.getParentNode() == parentNode) {
				if (removeChildren) {
					NodeList children = e.getChildNodes();
					// the child list is live, so walk it from the end
					for (int j=children.getLength()-1; j>=0; j--) {
						// Only child elements are removed; text, comments and attributes stay.
						if (children.item(j) instanceof Element) {
							e.removeChild(children.item(j));
						}
					}
				}
				return e;
			}
		}
		// Reached when no direct child matches; the new element is appended as the parent's last
		// child.
		e = doc.createElement(tagName);
		parentNode.appendChild(e);
		return e;
	}
}
