package hsr.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class to deal with DOM tree processing.
 */
public class ResourceLoader {

	private static final String CLASSNAME = "hsr.common.ResourceLoader";

	/**
	 * Converts an XML Document to a String.
	 * 
	 * @param doc The XML Document to convert
	 * @return String representation of the XML Document
	 */
	public static String convertDocumentToString(Document doc) {
		// On an IOException the stack trace is printed and the empty string is returned. Callers
		// cannot tell a failed serialization from an empty one.
		String ret = "";
		
		try {
			// Output is XML with UTF-8 encoding and the third argument set to true, which turns on
			// indenting. Decoding below must use the same charset as the one declared here.
			OutputFormat oft = new OutputFormat("XML", "UTF-8", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLSerializer s = new XMLSerializer(baos, oft);
			s.serialize(doc);
			ret = baos.toString("UTF-8");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return ret;
	}

	/**
	 * Converts an XML Element to a String.
	 * 
	 * @param e The XML Element to convert
	 * @return String representation of the XML Element
	 */
	public static String convertElementToString(Element e) {
		String ret = "";
		
		try {
			OutputFormat oft = new OutputFormat("XML", "UTF-8", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLSerializer s = new XMLSerializer(baos, oft);
			s.serialize(e);
			ret = baos.toString("UTF-8");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return ret;
	}

	/**
	 * Converts a String to a XML Document.
	 * 
	 * @param str The String to convert
	 * @return XML Document representation of the string
	 * @throws Exception
	 */
	public static Document convertStringToDocument(String str)
		throws Exception {
		Document doc = null;
		// Encoding to UTF-8 bytes means the parser reads the text as UTF-8 unless the XML
		// declaration names a different encoding. A null str throws NullPointerException.
		ByteArrayInputStream bais =	new ByteArrayInputStream(str.getBytes("UTF-8"));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		doc = builder.parse(bais);
		return doc;
	}

	/**
	 * Get the named element from the parent node.  If the element does 
	 * not exist, add it to the parent node.  If more than one element 
	 * with the same name exists within the parent node, this method 
	 * ignores all but the first occurrence.
	 * 
	 * @param name The name of the Element
	 * @param parentNode The parent Node of the Element
	 * @return The Element, or null if the parent node has no owner document.
	 */
	public static Element getElement(String name, Node parentNode) {
		return getElement(name, parentNode, false);
	}

	/**
	 * Get the named element from the parent node.  If the element does 
	 * not exist, add it to the parent node.  If more than one element 
	 * with the same name exists within the parent node, this method 
	 * ignores all but the first occurrence.
	 * 
	 * @param tagName The name of the Element
	 * @param parentNode The parent Node of the Element
	 * @param removeChildren Whether to remove the child elements
	 */
	public static Element getElement(String tagName, Node parentNode, boolean removeChildren) {
		
		Document doc = parentNode.getOwnerDocument();
		// A Document has no owner document, so it has to be used as its own document here. Without
		// this, passing a Document would return null.
		if (parentNode instanceof Document) {
			doc = (Document)parentNode;
		}
		if (doc == null) {
			return null;
		}

		// getElementsByTagName searches every descendant of the document. The parent check below
		// then keeps only direct children, and the first match in document order wins.
		NodeList list = doc.getElementsByTagName(tagName);
		for (int i = 0; i < list.getLength(); ++i) {
			Element e = (Element) list.item(i);
			if (e.getParentNode() == parentNode) {
				if (removeChildren) {
					// Remove all of the child elements; walk backwards since the list is live
					NodeList children = e.getChildNodes();
					// Only Element children are removed; text, comments and other nodes stay.
					// Because the list is live, walking backwards keeps the remaining indexes
					// valid after each removal.
					for (int j = children.getLength() - 1; j >= 0; --j) {
						if (children.item(j) instanceof Element) {
							e.removeChild(children.item(j));
						}
					}
				}
				return e;
			}
		}
		
		// When no direct child matches, a new empty element is appended as the last child of
		// parentNode. The removeChildren flag has no effect in this case.
		Element e = doc.createElement(tagName);
		parentNode.appendChild(e);
		return e;
	}

}
