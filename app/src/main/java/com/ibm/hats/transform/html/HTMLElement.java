/*
 * Models one HTML start tag as a tag name, a map of attribute values and a set of bare flags, and
 * writes it into a StringBuffer. Every render overload ends in buildTag, which subclasses override
 * to add content or end tags. Attributes are written in insertion order only when the element was
 * built with preserveOrder; otherwise the HashMap decides the order. setAttribute keeps the map
 * and the order list in step, so in preserveOrder mode attributes put straight into the map are
 * not rendered.
 */
package com.ibm.hats.transform.html;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HTMLElement {
	public static final String CLASSNAME = "com.ibm.hats.transform.html.HTMLElement";
	protected String tagName = null;
	/**
	 * Maps attribute name to String value; getAttribute casts, so only Strings may be stored.
	 */
	protected Map attributes = null;
	/**
	 * Bare names such as checked or disabled; as a HashSet it drops duplicates and has no fixed
	 * order.
	 */
	protected Set flags = null;
	 
	/**
	 * Created only when preserveAttributeOrder is true; it then holds each attribute name once, in
	 * first-set order.
	 */
	private List attributeOrder= null;
	private boolean preserveAttributeOrder= false;
	
    
	public static final String ATTR_NAME = "name";
	public static final String ATTR_ID = "id";
	public static final String ATTR_STYLE = "style";
	public static final String ATTR_CLASS_NAME = "class";
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_VALUE = "value";
	public static final String ATTR_MAX_LENGTH = "maxLength";
	public static final String ATTR_SIZE = "size";
	public static final String ATTR_ON_CHANGE = "onChange";
	public static final String ATTR_ON_FOCUS = "onFocus";
	public static final String ATTR_ON_CLICK = "onClick";
	public static final String ATTR_ON_MOUSEOVER = "onmouseover";
	public static final String ATTR_ON_MOUSEDOWN = "onmousedown";
	public static final String ATTR_ON_BLUR = "onBlur";
	public static final String ATTR_ON_KEY_PRESS = "onKeyPress";
	public static final String ATTR_ON_KEY_UP = "onKeyUp";
	public static final String ATTR_ACTION = "action";
	public static final String ATTR_HREF = "href";
	public static final String ATTR_TARGET = "target";
	public static final String FLAG_MULTIPLE = "multiple";
	public static final String FLAG_SELECTED = "selected";
	public static final String ATTR_ACCESS_KEY = "accesskey";
	public static final String FLAG_CHECKED = "checked";
	public static final String FLAG_DISABLED = "disabled";
	public static final String FLAG_READ_ONLY = "readonly";
	public static final String ATTR_SRC = "src";
	public static final String ATTR_DIR = "dir";
	public static final String ATTR_ALT="title";
	public static final String ATTR_IMG_ALT="alt";
	public static final String ATTR_FOR="for";
	
	public HTMLElement() {
		this(null);
	}

	
	public HTMLElement(String tagName) {
		this(tagName, false);
	}

	
	public HTMLElement(String tagName, boolean preserveOrder) {
		// The tag name is assigned before the collections exist, so an overriding setTagName must
		// not touch attributes or flags.
		setTagName(tagName);
		attributes = new HashMap();
		flags = new HashSet();

		preserveAttributeOrder= preserveOrder;
		if (preserveOrder) {
			attributeOrder = new ArrayList();
		}
	}
	
	public String render() {
		return render(false);
	}

	
	/**
	 * bCloseTag true ends the tag with "/>" and false ends it with ">"; subclasses may ignore it.
	 */
	public String render(boolean bCloseTag) {
		StringBuffer sb = new StringBuffer(256);
		buildTag(sb, bCloseTag);
		return sb.toString();
	}

	public void render( StringBuffer sb ){
		render(sb, false);
	}
	
	public void render( StringBuffer sb, boolean bCloseTag){
		buildTag(sb, bCloseTag);
	}

	
	public void setTagName(String tagName) { this.tagName = tagName; }

	
	public String getTagName() { return tagName; }

	
	public String getClassName() {
		return getAttribute(ATTR_CLASS_NAME);
	}

	
	public String getId() {
		return getAttribute(ATTR_ID);
	}

	
	public String getName() {
		return getAttribute(ATTR_NAME);
	}

	/**
	 * Appends to the HTML css class attribute
	 * @param newClass
	 *            HTML css class attribute value
	 */
	public void appendClassName(String newClass) {
		if (newClass == null || newClass.equals(""))
			return;
		// The existing class is trimmed before joining, so " a " plus "b" gives "a b"; a null or
		// empty newClass leaves the attribute unchanged.
		if (getAttribute(ATTR_CLASS_NAME) != null) {
			String oldClass = getAttribute(ATTR_CLASS_NAME);
			newClass = oldClass.trim() + " " + newClass;
		}
		setAttribute(ATTR_CLASS_NAME, newClass);
	}

	
	public void setClassName(String sClassName) { setAttribute(ATTR_CLASS_NAME, sClassName); }
	
	
	public void setId(String sID) { setAttribute(ATTR_ID, sID); }
	public void setName(String sName) { setAttribute(ATTR_NAME, sName); }
	
	public void setDir(String dir) { setAttribute(ATTR_DIR, dir); 
	}
	
	
	public String getDir() { return getAttribute(ATTR_DIR); }
	/**
	 * Gets the HTML style attribute
	 * @return attribute value
	 */
	public String getStyle() {
		return getAttribute(ATTR_STYLE);
	}

	/**
	 * Sets the HTML style attribute
	 * @param newStyle value of new style attribute
	 */
	public void setStyle(String newStyle) {
		setAttribute(ATTR_STYLE, newStyle);
	}

	/**
	 * Prepends the given style to the HTML style attribute
	 * @param newStyle style to put in front of the current style attribute
	 */
	public void appendStyle(String newStyle) {
		if (newStyle == null || newStyle.equals(""))
			return;
		if (getAttribute(ATTR_STYLE) != null) {
			String oldStyle = getAttribute(ATTR_STYLE);
			// The new style goes in front, and "; " is inserted only when neither side supplies a
			// semicolon at the join: "width:5" before "color:red" gives "width:5; color:red",
			// while "width:5;" gives "width:5;color:red".
			if (oldStyle.trim().startsWith(";") || newStyle.trim().endsWith(";"))
				newStyle = newStyle + oldStyle ;
			else
				newStyle = newStyle + "; " + oldStyle;
		}
		setAttribute(ATTR_STYLE, newStyle);
	}

	
	public void buildTag (StringBuffer sb) {
		buildTag(sb, false);
	}
	
	public void buildTag(StringBuffer sb, boolean bCloseTag) {
		
		sb.append("<");
		sb.append(tagName);

		
		// Without preserveOrder the iteration order is unspecified.
		Iterator it = (preserveAttributeOrder)?attributeOrder.iterator():attributes.keySet().iterator();
		while (it.hasNext()) {
			String attrName= (String)it.next();
			String value = getAttribute(attrName);
			
			// Attributes set to the empty string stay stored but are not written.
			if (value != null && !value.equals("")) {
				sb.append(" ");
				sb.append(attrName);
				sb.append("=\"");
				// Values are written as given inside double quotes; any quote or markup in them
				// must be escaped by the caller.
				sb.append(value);
				sb.append("\"");
			}
		}

		// Flags follow all attributes, each preceded by a space, in HashSet iteration order.
		Object []  sFlagArray =  flags.toArray();
		for (int i = 0; i < sFlagArray.length; i++) {
			String sFlag = (String) sFlagArray[i];
			sb.append(" ");
			sb.append( sFlag );
		}
		
		if (bCloseTag)
			sb.append("/>");
		else
			sb.append(">");
	}
	
    public String renderEndTag() {
		StringBuffer sb = new StringBuffer(10);
        renderEndTag( sb );
		return sb.toString();
    }

    /**
     * Can be written separately from the start tag, for example after child content has been
     * appended to the same buffer.
     */
    public void renderEndTag( StringBuffer sb ){
		sb.append("</");
		sb.append(tagName);
		sb.append(">");
    }
	
	/**
	 * An attribute that is set again keeps its original place in the order list, so the first set
	 * decides where it is rendered.
	 */
	public void setAttribute(String attrName, String attrValue) {
		
		if (attrValue==null){
			attributes.remove(attrName);
			//a null value removes the attribute from the ordering list too
			if (preserveAttributeOrder && attributeOrder!=null)
				attributeOrder.remove(attrName);		
		}else{
			attributes.put(attrName, attrValue);	
			//only add attrName if it is not already in the list
			if (preserveAttributeOrder && attributeOrder!=null && !attributeOrder.contains(attrName)) 
				attributeOrder.add(attrName);
		}
	}

	
	/**
	 * Returns null for an absent attribute, which appendStyle and appendClassName treat as having
	 * no current value.
	 */
	public String getAttribute(String attrName) { return (String) attributes.get(attrName); }

	
	public boolean hasFlag(String flag) { return flags.contains( flag ); }

	
	/**
	 * Adding an existing flag has no effect; flags are rendered by name only, never with a value.
	 */
	public void addFlag(String flag) { flags.add(flag); }

	
	public void removeFlag(String flag) { flags.remove( flag ); }
	// equals and hashcode not implemented.
}
