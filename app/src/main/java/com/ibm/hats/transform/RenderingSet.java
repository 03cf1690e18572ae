package com.ibm.hats.transform;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A RenderingSet contains a list of RenderingItems. Besides the list
 * methods it supports toString, conversion to an Element and a few
 * utility methods.
 */
public class RenderingSet extends ArrayList implements Cloneable {

	// tag definition
	public final static String TAG_RENDERING_SET = "renderingSet";

	// attribute definition
	public final static String ATTR_NAME = "name";
	public final static String ATTR_DESC = "description";
	public final static String ATTR_LAYOUT = "layout";
	public final static String ATTR_ALIGNMENT = "alignment";

  public final static String DEFAULT_RENDERING_SET_NAME = "main";

	private String name = DEFAULT_RENDERING_SET_NAME;
	private String description = "";
	/** How the items are laid out: "TABLE" (the default) or "COMPACT" */
	private String layout = "TABLE";
	/** Alignment of the rendered components (bidi), or null for none */
	private String alignment = null;

	public RenderingSet() {
	}
	public RenderingSet(String name) { 
	  setName(name);
	}

	/**
	 * The name comes from the argument, and any name attribute on the element is ignored.
	 * getElementsByTagName matches renderingItem elements at any depth, not just direct children.
	 */
	public RenderingSet(Element e, String name) {
	  setName(name);
    description = e.getAttribute(ATTR_DESC);
    if (e.hasAttribute(ATTR_LAYOUT)) {
      setLayout(e.getAttribute(ATTR_LAYOUT));
    }
    if (e.hasAttribute(ATTR_ALIGNMENT)) {
      setAlignment(e.getAttribute(ATTR_ALIGNMENT));
    }
	
    NodeList nodes = e.getElementsByTagName("renderingItem");

		for (int i=0; i<nodes.getLength(); i++) {
			Element e2 = (Element) nodes.item(i);
      add(new RenderingItem(e2));
		}
	}


	/**
	 * The name stays DEFAULT_RENDERING_SET_NAME ("main") unless the element carries a non-empty
	 * name attribute.
	 */
	public RenderingSet(Element e) {
    String attrName = e.getAttribute(ATTR_NAME);
    if (attrName != null && !"".equals(attrName)) {
      setName(attrName);
    }
	
    // DOM getAttribute returns an empty string for a missing attribute, so the description usually
    // becomes "" rather than null.
    String attrDesc = e.getAttribute(ATTR_DESC);
    if (attrDesc != null) {
      setDescription(attrDesc);
    }
    if (e.hasAttribute(ATTR_LAYOUT)) {
      setLayout(e.getAttribute(ATTR_LAYOUT));
    }
    if (e.hasAttribute(ATTR_ALIGNMENT)) {
      setAlignment(e.getAttribute(ATTR_ALIGNMENT));
    }
    NodeList nodes = e.getElementsByTagName("renderingItem");

		for (int i=0; i<nodes.getLength(); i++) {
			Element e2 = (Element) nodes.item(i);

      add(new RenderingItem(e2));
		}
	}

	public void setName(String n) {
	  name = n;
	}

	public String getName() {
	  return name;
	}

	public void setDescription(String d) {
		description = d;
	}

	public String getDescription() {
	  return description;
	}

	public void setLayout(String layout) {
	  this.layout = layout;
	}

	public String getLayout() {
	  return layout;
	}

	public void setAlignment(String alignment) {
	  this.alignment = alignment;
	}

	public String getAlignment() {
	  return alignment;
	}

	/**
	 * Replicates this RenderingSet object.
	 */
	public RenderingSet replicate() {
		// Because clone does not copy name and description, a replica always has the name "main"
		// and an empty description.
		return (RenderingSet) clone();
	}
	
	/**
   * Replicates this RenderingSet object, cloning each RenderingItem.
   * The name and description are not copied; the layout and alignment are.
   */
	public Object clone() {
		RenderingSet rs = new RenderingSet();
		rs.setLayout(layout);
		rs.setAlignment(alignment);
		int size = size();

		for (int i = 0; i < size; i++) {
			RenderingItem ri = (RenderingItem) get(i);
			rs.add((RenderingItem) ri.clone());
		}

		return rs;
	}

	/** 
	 * returns string representation of this RenderingSet object.
	 */
	public String toString() {
    StringBuffer buffer = new StringBuffer("RenderingSet: " + name);
		buffer.append("\nDescription: " + description);

		for (Iterator i = iterator(); i.hasNext();) {
			buffer.append("\n").append(i.next());
		}

		return buffer.toString();
	}

	/** 
	 * returns Element representation of this RenderingSet object.
	 * 
	 * @param doc
	 */
	public Element toElement(Document doc) {
	  // Defaults the filter flag to true for every RenderingItem.
	  return toElement(doc, true);
	}
	
	/** 
	 * returns Element representation of this RenderingSet object.
	 * 
	 * @param doc
	 * @param filter passed on to each RenderingItem
	 */
	public Element toElement(Document doc, boolean filter) {
	  Element element = doc.createElement(TAG_RENDERING_SET);
	  element.setAttribute(ATTR_NAME, name);
    element.setAttribute(ATTR_DESC, description);
    element.setAttribute(ATTR_LAYOUT, layout);
    if (alignment != null) {
      element.setAttribute(ATTR_ALIGNMENT, alignment);
    }
    
    Element e = null;
    Iterator i = this.iterator();
    while (i.hasNext()) {
      // Items whose toElement returns null are left out of the element, so the child count can be
      // lower than size().
      e = ((RenderingItem) i.next()).toElement(doc, filter);
      if (e != null)
		    element.appendChild(e);
    }
    return element;
	}
	
}
