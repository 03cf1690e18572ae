package com.ibm.hats.transform.html;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Base class for any arbitrary HTML element.
 */
public class HTMLElement {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	
	protected String tagName;

	protected Map attributes;

	protected Set flags;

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

	public static final String ATTR_ON_BLUR = "onBlur";

	public static final String ATTR_ON_KEY_PRESS = "onKeyPress";

	public static final String ATTR_HREF = "href";

	public static final String ATTR_TARGET = "target";

	public static final String FLAG_MULTIPLE = "multiple";

	public static final String FLAG_SELECTED = "selected";

	public static final String ATTR_ACCESS_KEY = "accesskey";

    public static final String FLAG_CHECKED = "checked";
    
    public static final String ATTR_SRC = "src";
    
    public static final String ATTR_DIR = "dir";
    
    public static final String ATTR_ALT = "alt";
    
    public static final String ATTR_FOR = "for";
    
	public HTMLElement() {
		// Leaves the tag name null. A subclass must set it before rendering, because StringBuffer
		// appends a null string as the text "null".
		this(null);
	}

	public HTMLElement(String tagName) {
		super();
		setTagName(tagName);
		attributes = new HashMap();
		flags = new HashSet();
	}

	public String render() {
		StringBuffer buffer = new StringBuffer(256);
		buildTag(buffer);
		return buffer.toString();
	}

	public void render(StringBuffer buffer) {
		buildTag(buffer);
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}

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
	 * Adds a new class name to the current element's list of class names.<br>
	 * Checks if there is already a class name assigned to this element,<br>
	 * and if so appends the input className to the list.
	 * 
	 * @param className -
	 *            name of new class name to add to this element's list.
	 */
	public void appendClassName(String className) {
		// Null or empty input leaves the class unchanged. The existing value is trimmed before
		// joining, so "a " plus "b" gives "a b".
		if (className == null || className.equals(""))
			return;
		if (this.getAttribute(HTMLElement.ATTR_CLASS_NAME) != null) {
			String oldclassName = this
					.getAttribute(HTMLElement.ATTR_CLASS_NAME);
			className = oldclassName.trim() + " " + className;
		}
		this.setAttribute(HTMLElement.ATTR_CLASS_NAME, className);
	}

	public void setClassName(String className) {
		setAttribute(ATTR_CLASS_NAME, className);
	}

	public void setId(String id) {
		setAttribute(ATTR_ID, id);
	}

	public void setName(String name) {
		setAttribute(ATTR_NAME, name);
	}

	public void setDir(String dir) {
		setAttribute(ATTR_DIR, dir);
	}

	public void setStyle(String style) {
		setAttribute(ATTR_STYLE, style);
	}

	/**
	 * Add a new piece of style to the element's existing style. If input style
	 * string ends or existing style string begins with a ";", then style is
	 * just concatenated. If not, then adds "; " to the input style in
	 * appropriate manner.
	 * 
	 * @param style -
	 *            new style string to add to existing style string
	 */
	public void appendStyle(String style) {
		// Null or empty input is ignored. The new piece goes before the existing style. On a
		// conflicting property, the existing declaration comes later and wins under CSS rules. For
		// example, old "color:red" plus "color:blue" gives "color:blue; color:red".
		if (style == null || style.equals(""))
			return;
		if (this.getAttribute(HTMLElement.ATTR_STYLE) != null) {
			String oldStyle = this.getAttribute(HTMLElement.ATTR_STYLE);

			if (oldStyle.trim().startsWith(";") || style.trim().endsWith(";"))
				style = style + oldStyle;
			else
				style = style + "; " + oldStyle;

		}
		this.setAttribute(HTMLElement.ATTR_STYLE, style);
	}

	/**
	 * Render an HTML tag and all associated attributes and flags.
	 * 
	 * @param buffer
	 *            The buffer to which to append created tag.
	 */
	public void buildTag(StringBuffer buffer) {
		// Attributes and flags come out in HashMap and HashSet iteration order, not in the order
		// they were set. Only attribute values are escaped; names are written as given.
		buffer.append("<");
		buffer.append(tagName);

		Iterator i = attributes.keySet().iterator();
		while (i.hasNext()) {
			String name = (String) i.next();
			String value = getAttribute(name);
			buffer.append(" ");
			buffer.append(name);
			// setAttribute never stores null. The map is protected, though, so a null put directly
			// into it renders as a bare name.
			if (value != null) {
				buffer.append("=\"");
				appendEncoded(buffer, value);
				buffer.append("\"");
			}
		}

		// Flags render as bare names with no value, for example <input checked>.
		Object[] flagArr = flags.toArray();
		int index;
		for (index = 0; index < flagArr.length; index++) {
			String name = (String) flagArr[index];
			buffer.append(" ");
			buffer.append(name);
		}

		buffer.append(">");

	}

	/**
	 * Render the closing tag of this HTML element.
	 * 
	 * @return The HTML string of the end tag.
	 */
	public String renderEndTag() {
		// This is only the initial capacity; the buffer grows for longer tag names.
		StringBuffer buffer = new StringBuffer(10);
		renderEndTag(buffer);
		return buffer.toString();
	}

	public void renderEndTag(StringBuffer buffer) {
		buffer.append("</");
		buffer.append(tagName);
		buffer.append(">");
	}

	private static void appendEncoded(StringBuffer buffer, String value) {
		for (int k = 0; k < value.length(); k++) {
			char c = value.charAt(k);
			switch (c) {
			case '&':
				buffer.append("&amp;");
				break;
			case '<':
				buffer.append("&lt;");
				break;
			case '>':
				buffer.append("&gt;");
				break;
			case '"':
				buffer.append("&quot;");
				break;
			default:
				buffer.append(c);
			}
		}
	}

	public void setAttribute(String name, String value) {
		// A null value removes the attribute instead of storing it. getAttribute then returns
		// null, and buildTag omits the attribute.
		if (value == null)
			attributes.remove(name);
		else
			attributes.put(name, value);
	}

	public String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	public boolean hasFlag(String flag) {
		return flags.contains(flag);
	}

	public void addFlag(String flag) {
		// Adding a flag twice has no effect, so each flag renders at most once.
		flags.add(flag);
	}

	public void removeFlag(String flag) {
		flags.remove(flag);
	}

}
