package com.ibm.hats.studio.misc;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class JsfPageUtil {
	public static final String Copyright = "© "
			+ "Copyright Acme Tools Inc. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.JsfPageUtil";

	/**
	 * Holds up to ten entries, so older pages are evicted and recomputed.
	 */
	private static final LRUCache isJsfPageCache = new LRUCache(10);

	private JsfPageUtil() {
		// prevent instantiation
	}

	/**
	 * Looks into specified page for the nodes that carry an id attribute.
	 * 
	 * @param d
	 *            page Document
	 * @return List with the nodes found
	 */
	public synchronized static List findJsfNodes(Document d) {
		List resultnodes = new ArrayList();

		if (d == null) {
			return resultnodes;
		}

		// Breadth-first walk starting from the passed Document node.
		List nodes = new ArrayList();
		// The list is used as a queue: removing from the front and appending children gives
		// breadth-first order.
		nodes.add(d);

		// Look for all Elements with an id attribute. We continue till the
		// list is empty.
		while (!nodes.isEmpty()) {
			// Take the next from the list.
			Node currentNode = (Node) nodes.remove(0);
			// Add its children to the list
			for (Node child = currentNode.getFirstChild(); child != null; child = child
					.getNextSibling()) {
				nodes.add(child);
			}
			// See if this Node has an id attribute.
			NamedNodeMap attrs = currentNode.getAttributes();
			// Only elements carry attributes; text and other nodes return null here and are
			// skipped.
			if (attrs == null)
				continue;

			Node idAttr = attrs.getNamedItem("id");
			if (idAttr == null)
				continue;
			// we explicitly do not include useBean, useDataObject and
			// useDataList nodes.
			String nodeName = currentNode.getNodeName();
			if (nodeName.equalsIgnoreCase("jsp:useBean")
					|| nodeName.endsWith("useDataObject")
					|| nodeName.endsWith("useDataList")) {
				continue;
			}
			// We'll add this and continue on to the next node.
			resultnodes.add(currentNode);
		}
		return resultnodes;
	}

	// Tells whether this is a JSF page or not; results are cached here.
	public static boolean isJsfPage(Document d) {
		// The cache is keyed by the document's hash code, so two documents with the same hash
		// share one entry; callers change pages must call removeFromIsJsfPageCache.
		Integer hashCode = new Integer(d.hashCode());
		if (isJsfPageCache.containsKey(hashCode)) {
			return ((Boolean) isJsfPageCache.get(hashCode)).booleanValue();
		}
		// iterate over the element nodes
		NodeIterator iter = ((DocumentTraversal) d).createNodeIterator(d,
				NodeFilter.SHOW_ELEMENT, null, false);
		// go through until you find the JSP direct taglib node. We don't have
		// to
		// go through the entire file.
		Node node = iter.nextNode();
		// A page counts as JSF if a taglib directive or the jsp:root namespace declarations name
		// the JSF core URI.
		for (; node != null; node = iter.nextNode()) {
			if ("jsp:directive.taglib"
					.equalsIgnoreCase(node.getNodeName())
					&& JsfTaglibs.URI_CORE.equals(((Element) node)
							.getAttribute("uri"))) {
				isJsfPageCache.put(hashCode, Boolean.TRUE);
				return true; // it is a jsfpage if file has a JSF taglib
			} else if ("jsp:root"
					.equalsIgnoreCase(node.getNodeName())) {
				NamedNodeMap attrs = ((Element) node).getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					if (JsfTaglibs.URI_CORE.equals(attrs.item(i).getNodeValue())) {
						isJsfPageCache.put(hashCode, Boolean.TRUE);
						return true;
					}
				}
			}
			// we only go through the elements before the body; jsp:root and
			// directive.taglib elements are expected to come before it.
			else if ("BODY"
					.equalsIgnoreCase(node.getNodeName())) {
				// Stops at the body, so a taglib declared after it is not seen and the page is
				// cached as not JSF.
				break;
			}
		}
		isJsfPageCache.put(hashCode, Boolean.FALSE);
		return false;
	}

	/**
	 * Caches whether this page Document is a Jsf page so that isJsfPage
	 * will give the result immediately.
	 * 
	 * @param d
	 *            Document d
	 * @param isJsfPage
	 *            boolean
	 */
	public static void setJsfPage(Document d, boolean isJsfPage) {
		Integer hashCode = new Integer(d.hashCode());
		isJsfPageCache.put(hashCode, new Boolean(isJsfPage));
	}

	/**
	 * Removes the page Doc's cached jsf page result, so that the next
	 * isJsfPage() call computes it again.
	 * 
	 * @param d
	 *            Document
	 */
	public static void removeFromIsJsfPageCache(Document d) {
		Integer hashCode = new Integer(d.hashCode());
		isJsfPageCache.remove(hashCode);
	}

	/**
	 * Returns the first element whose name matches the given name, ignoring
	 * case, or null if there is none.
	 * 
	 * @param d
	 * @param nodeName
	 * @return
	 */
	public static Node getFirstNodeInstance(Document d, String nodeName) {
		// Search is document order over elements only, ignoring case in the name.
		NodeIterator iter = ((DocumentTraversal) d).createNodeIterator(d,
				NodeFilter.SHOW_ELEMENT, null, false);
		Node node = iter.nextNode();
		for (; node != null; node = iter.nextNode()) {
			if (nodeName.equalsIgnoreCase(node.getNodeName())) {
				return node;
			}
		}
		return null;
	}
}
