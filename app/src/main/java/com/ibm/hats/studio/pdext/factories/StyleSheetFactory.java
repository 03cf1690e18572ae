/*
 * Creates one stylesheet link element per stored href, in list order. All three constructors fill
 * hrefList, and the single-string form delegates to the array form. Existing nodes are never
 * modified.
 */
package com.ibm.hats.studio.pdext.factories;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class StyleSheetFactory extends TagsFactory {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.StyleSheetFactory";

	protected List hrefList = new ArrayList();
	
	/**
	 * Constructor taking the style sheet href
	 * 
	 * @param src
	 *            String href
	 */
	public StyleSheetFactory(String src) {
		this(new String[] { src });
	}

	public StyleSheetFactory(String[] hrefs) {
		for (int i = 0; i < hrefs.length; i++) {
			hrefList.add(hrefs[i]);
		}
	}
	
	public StyleSheetFactory(List list) {
		// The given list's entries are appended, so later changes to that list do not reach
		// hrefList.
		hrefList.addAll(list);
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
		ArrayList nodes = new ArrayList();
		Element start = null;
		String hrefTemp = null;
		for (int i = 0, n = hrefList.size(); i < n; i++) {
			hrefTemp = (String) hrefList.get(i);
			Element elem = doc.createElement("link");
			elem.setAttribute("rel", "stylesheet");
			elem.setAttribute("href", hrefTemp);
			elem.setAttribute("type", "text/css");

			nodes.add(elem);

			// Remembers the first link so the caret can be placed at its start.
			if (i == 0) {
				start = elem;
			}
		}

		// With no hrefs no link is made, so an empty list is returned instead of null and the
		// range is left untouched.
		if (start != null && range != null) {
			range.setStart(start, 0);
			range.collapse(true);
		}

		return nodes;
	}

	/**
	 * Always true
	 */
	public boolean canCreateNodes(Document doc) {
		return true;
	}
}
