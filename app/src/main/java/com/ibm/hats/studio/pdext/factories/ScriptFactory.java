package com.ibm.hats.studio.pdext.factories;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class ScriptFactory extends TagsFactory {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.ScriptFactory";

	protected String type = "text/javascript";
	protected String language = "javascript";

	protected String source;

	protected List paramList;

	/**
	 * Constructor taking the source .js file
	 * 
	 * @param src
	 *            String source js file
	 */
	public ScriptFactory(String src) {
		this.source = src;
		paramList = new ArrayList();
	}

	/**
	 * Append one extra param.
	 * 
	 * @param param
	 *            String param to be added as a script text
	 */
	public void addParam(String param) {
		paramList.add(param);
	}

	/**
	 * We don't do anything for modifyNode().
	 */
	public Range modifyNode(Node node, Range range) {
		return null;
	}

	/**
	 * Always false
	 */
	public boolean canModifyNode(Node node) {
		return false;
	}

	/**
	 * create nodes and return them up
	 */
	public ArrayList createNodes(Document doc, Range range) {
		// generateTag never returns null here, so the check only matters for subclasses that
		// override it.
		Node node = generateTag(doc);
		if (node == null) {
			return null;
		}

		if (range != null) {
			range.setStart(node, 0);
			range.collapse(true);
		}

		ArrayList al = new ArrayList();
		al.add(node);
		return al;
	}

	/**
	 * Always true
	 */
	public boolean canCreateNodes(Document doc) {
		return true;
	}

	/**
	 * Generate the raw script node.
	 * 
	 * @param doc
	 */
	protected Node generateTag(Document doc) {

		Element elem = doc.createElement("script");
		elem.setAttribute("type", type);
		elem.setAttribute("language", language);
		// A null source would be passed straight to setAttribute.
		elem.setAttribute("src", source);
		Iterator it = paramList.iterator();
		while (it.hasNext()) {
			// Each parameter becomes a separate text child, in the order added, inside the script
			// element.
			Text text = doc.createTextNode(it.next().toString());
			elem.appendChild(text);
		}

		return (elem);
	}

	public boolean isSameScript(Element elem) {
		// Two scripts count as the same only when their src attribute matches the source exactly.
		String src = elem.getAttribute("src");
		if (src == null || !src.equals(source))
			return false;
		return true;
	}
}
