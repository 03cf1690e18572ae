package com.ibm.hats.transform.html;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class is the means by which HTML elements other than select objects are created. It has the
 * ability to create tags for links and images and the attributes of those items.
 * 
 */

public class HTMLElement
{

    /**
     * Class name
     */
    public static final String CLASSNAME = "com.ibm.hats.transform.html.HTMLElement";

    /**
     * May be null after the no-argument constructor, so set a tag name before rendering.
     */
    protected String tagName;

    /**
     * Maps attribute name to attribute value, both Strings. setAttribute never stores a null
     * value, because passing null removes the entry instead.
     */
    protected Map attributes;

    /**
     * Attributes that have no value, such as checked or disabled. They render as bare names after
     * all valued attributes. Because this is a Set, adding the same flag twice renders it once.
     */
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

    public static final String ATTR_ON_MOUSEDOWN = "onmousedown";

    public static final String ATTR_ON_BLUR = "onBlur";

    public static final String ATTR_ON_KEY_PRESS = "onKeyPress";

    public static final String ATTR_HREF = "href";

    public static final String ATTR_TARGET = "target";

    public static final String FLAG_MULTIPLE = "multiple";

    public static final String FLAG_SELECTED = "selected";

    public static final String ATTR_ACCESS_KEY = "accesskey";

    public static final String FLAG_CHECKED = "checked";

    public static final String FLAG_DISABLED = "disabled";

    public static final String ATTR_SRC = "src";

    public static final String ATTR_DIR = "dir";

    public static final String ATTR_ALT = "title";

    public static final String ATTR_IMG_ALT = "alt";

    public static final String ATTR_FOR = "for";

    /**
     * Create a default instance of HTMLElement.
     * 
     */
    public HTMLElement()
    {
        this(null); // Set default as null.
    }

    /**
     * Creates an instance of HTMLElement with the specified tag name.
     * 
     * @param tagName The tag name (excluding the <> symbols for the HTML tag).
     */
    public HTMLElement(String tagName)
    {
        this.setTagName(tagName); // Set to the given tag.
        // Both collections are created here, so every subclass that calls super() can use them
        // without null checks.
        attributes = new HashMap();
        flags = new HashSet();
    }

    /**
     * Render this element into an HTML start tag.
     *  
     * @return The html for this element.            
     */
    public String render() {
        // 256 is only the initial capacity. The buffer grows for longer tags.
        StringBuffer strBuff = new StringBuffer(256);
        buildTag(strBuff);
        return strBuff.toString();
    }

    /**
     * Render this object into the specified StringBuffer.
     * 
     * @param tagBuffer The StringBuffer to render this element into.
     */
    public void render(StringBuffer tagBuffer)
    {
        buildTag(tagBuffer);
    }

    /**
     * Set the name of this element's tag.
     * 
     * @param tagName The name of this element's tag.
     */
    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }
    
    /**
     * Get the name of this element's tag.
     * 
     * @return The name of this element's tag.
     */
    public String getTagName() {
        return tagName;
    }

    /**
     * Get the class of this HTMLElement.
     * 
     * @return the class.
     */
    public String getClassName()
    {
        return getAttribute(ATTR_CLASS_NAME);
    }
    
    /**
     * Get the Id of this HTMLElement.
     * 
     * @return the Id.
     */
    public String getId()
    {
        return getAttribute(ATTR_ID);
    }
    
    /**
     * Get the name of this HTMLElement.
     * 
     * @return the name.
     */
    public String getName()
    {
        return getAttribute(ATTR_NAME);
    }

    /**
     * Append a class to the classes of this HTMLElement.
     * 
     * @param className The class to be appended.
     */
    public void appendClassName(String className)
    {
        // If there isn't a name OR the name is empty, do nothing.
        if (className != null && !className.equals("")) {
        	// The old class list is trimmed and the new class goes at the end after one space. For
        	// example, "a " plus "b" gives "a b". The new name itself is not trimmed.
        	if (getAttribute(ATTR_CLASS_NAME) != null) {
                String oldClass = getAttribute(ATTR_CLASS_NAME);
                className = oldClass.trim() + " " + className;
            }
            setAttribute(ATTR_CLASS_NAME, className);
        }
    }

    /**
     * Set the class of this HTMLElement.
     * 
     * @param className The class to be set.
     */
    public void setClassName(String className)
    {
        setAttribute(ATTR_CLASS_NAME, className);
    }

    /**
     * Set the id for this element.
     * 
     * @param id The id for this HTMLElement.
     */
    public void setId(String id)
    {
    	setAttribute(ATTR_ID, id);
    }

    /**
     * Set the name for this element.
     * 
     * @param nameval The name for this HTMLElement.
     */
    public void setName(String nameval)
    {
    	setAttribute(ATTR_NAME, nameval);
    }

    /**
     * Set the direction for this element.
     * 
     * @param direction The direction of this HTMLElement.
     */
    public void setDir(String direction)
    {
            setAttribute(ATTR_DIR, direction);    
    }
    
    /**
     * Get the direction for this element.
     * 
     * @return The direction of this HTMLElement.
     */
    public String getDir()
    {
    	return getAttribute(ATTR_DIR);
    }
    
    /**
     * Get the style for this HTMLElement.
     * 
     * @return the style.
     */
    public String getStyle()
    {
        return getAttribute(ATTR_STYLE);
    }
    
    /**
     * Set the style for this HTMLElement.
     * 
     * @param style The style to be set.
     */
    public void setStyle(String style)
    {
        setAttribute(ATTR_STYLE, style);
    }

    /**
     * Prepends to the style for this HTMLElement.
     * 
     * @param style The style to be added in front of the existing style.
     */
    public void appendStyle(String style)
    {
        // If there isn't a style OR the style is empty, do nothing.
        if (style != null && !style.equals("")) {
        	// Despite the method name, the new style goes in front of the existing one, so on
        	// conflicting properties the older declaration is the later one.
        	String oldStyle = getAttribute(ATTR_STYLE);
        	if (oldStyle != null) {
        		// No separator is added when either side already has the semicolon at the join.
        		// For example, "width:5px" with old "color:red" gives "width:5px; color:red".
        		// "width:5px;" with the same old style gives "width:5px;color:red".
        		if(oldStyle.trim().startsWith(";")||style.trim().endsWith(";"))
        			style = style + oldStyle;
        		else
        			style = style + "; " + oldStyle;
        	}
        	setAttribute(ATTR_STYLE, style);
        }
    }
    
    /**
     * Build the HTML start tag for this element into a StringBuffer.
     * 
     * @param strBuff The StringBuffer to build the tag into.
     */
    public void buildTag(StringBuffer strBuff)
    {
        // Set up the opening tag.
        strBuff.append("<");
        strBuff.append(tagName);
        // Add the attributes.
        Object[] keys = attributes.keySet().toArray();
        String current;
        for (int count = 0; count < keys.length; count++)
        { // Add the attributes.
            // Keys come from a HashMap, so attribute order in the output is not insertion order
            // and may differ between runs. Do not rely on it.
            current = (String) keys[count];
            String value = getAttribute(current);
            strBuff.append(" ");
            strBuff.append(current);
            // Values stored through setAttribute are never null, so in practice every attribute
            // written here gets a quoted value.
            if (value != null) { // If the attribute had a value, add it.
                strBuff.append("=\"");
                // The value is encoded so a double quote inside it cannot end the attribute early.
                appendAttributeValue(strBuff, value);
                strBuff.append("\"");
            }
        }
        // Add the flags.
        Object[] flagKeys = flags.toArray();
        // Flags come from a HashSet and have no fixed order either.
        for (int count = 0; count < flagKeys.length; count++)
        {
            current = (String) flagKeys[count];
            strBuff.append(" ");
            strBuff.append(current);
        }
        // Add the closing tag.
        strBuff.append(">");
    }

    /**
     * Append an attribute value to a buffer, encoding the characters that would
     * end the quoted value or open markup.
     * 
     * @param strBuff The StringBuffer to append to.
     * @param value The attribute value.
     */
    private static void appendAttributeValue(StringBuffer strBuff, String value)
    {
        // Only the double quote, < and > are replaced. Ampersands and single quotes are copied
        // unchanged, which is enough because the value is always wrapped in double quotes. For
        // example, a"b becomes a&quot;b.
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '"':
                    strBuff.append("&quot;");
                    break;
                case '<':
                    strBuff.append("&lt;");
                    break;
                case '>':
                    strBuff.append("&gt;");
                    break;
                default:
                    strBuff.append(c);
            }
        }
    }

    /**
     * Build the HTML end tag for this element as a string.
     * 
     * @return The termination.
     */
    public String renderEndTag()
    {
        // Subclasses that override renderEndTag(StringBuffer) with an empty body make this return
        // "", because the call below dispatches to the override.
        StringBuffer tmp = new StringBuffer(10);
        renderEndTag(tmp);
        return tmp.toString();
    }
    
    /**
     * Build the HTML end tag for this element into a StringBuffer.
     * 
     * @param strBuff The StringBuffer for the tag.
     */
    public void renderEndTag(StringBuffer strBuff)
    {
        strBuff.append("</");
        strBuff.append(tagName);
        strBuff.append(">");
    }

    /**
     * Set the value of an attribute. This HTMLElement w/ do no validation or checking of the name
     * of this value and assumes that any attributes set will be used. <br>
     * <b>NOTE: </b> Attempts to set style will overwrite all prior styles. If that is not desired
     * use <code>appendStyle</code>.
     * 
     * @param attrName The name of the attribute.
     * @param attrValue The value to be applied to the name or <code>null</code> to clear the
     *            value.
     */
    public void setAttribute(String attrName, String attrValue)
    {
        // Null means removal. Passing null for an attribute that is not present does nothing.
        if (attrValue == null)
        { // Is this an attribute deletion?
            attributes.remove(attrName);
        }
        else
        { // Otherwise this is an attribute update or set.
            attributes.put(attrName, attrValue);
        }
    }

    /**
     * Retrieve the value of an attribute for this HTMLElement.
     * 
     * @param attrName The name of the attribute to be retrieved.
     * @return The value associated w/ the attribute name or <code>null</code> if it doesn't
     *         exist.
     */
    public String getAttribute(String attrName)
    {
        // The cast relies on the map holding only Strings, which setAttribute guarantees.
        return (String) (attributes.get(attrName));
    }

    /**
     * Determine if this element has the specified flag.
     * 
     * @param flagName The name of the flag.
     * @return If there is a flag of that name.
     */
    public boolean hasFlag(String flagName)
    {
        return flags.contains(flagName);
    }

    /**
     * Add a flag to this tag.<br>
     * 
     * @param flagName The name of the flag to be added.
     */
    public void addFlag(String flagName)
    {
        // Adding an existing flag has no effect.
        flags.add(flagName);
    }

    /**
     * Remove a flag from this element.
     * 
     * @param flagName The name of the flag to be removed.
     */
    public void removeFlag(String flagName)
    {
        flags.remove(flagName);
    }
}
