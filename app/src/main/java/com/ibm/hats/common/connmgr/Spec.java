/*
 * Supplies shared helpers for configuration spec classes: the tag and attribute names they use,
 * and a lookup that filters a name-to-object table by each value's exact runtime class name. It
 * also has a timeout normalizer and readers that return the first matching DOM element or an
 * attribute converted to int, boolean or String. Every attribute reader treats an empty attribute
 * as absent and returns the caller's default. Messages come from the runtime's shared bundle.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Abstract superclass for configuration spec objects, with helpers for
 * reading values from DOM elements.
 */

abstract public class Spec {

private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
private static final String CLASSNAME = Spec.class.getName();

/**
 * Delegates to RuntimeUtil, so spec classes and the runtime share one message bundle.
 */
static public HatsMsgs getMsgs() { return RuntimeUtil.getMsgs(); }

	// tagnames for ...Spec objects that contain setting data.
	public static final String POOLCONFIG = "poolconfig";
	public static final String HODPOOLSPEC = "hodpoolspec";
	public static final String DBPOOLSPEC = "dbpoolspec";

	public static final String CONNCONFIG = "connconfig";
	public static final String HODCONNSPEC = "hodconnspec";
	public static final String DBCONNSPEC = "dbconnspec";

	public static final String LOGONCONFIG = "logonconfig";
	public static final String HODLOGONSPEC = "hodlogonspec";
	public static final String DBLOGONSPEC = "dblogonspec";

	public static final String USERCONFIG = "userconfig";
	public static final String LOCALUSERPOOL = "localuserpool";
	
	// attribute and tag names shared by the spec elements
	
	public static final String DESCRIPTION_ATTR = "description";
	public static final String POOLSETTINGS_TAG = "poolsettings";
	
	/**
	 * Get names of <code>Spec</code> objects whose class name is specClassName;
	 * all names when specClassName is null, null when nothing matches.
	 */
	public static String[] getSpecNames(Hashtable instanceTable, String specClassName) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"getSpecNames",instanceTable, specClassName);
		
		String[] returnValue;
		
		if (instanceTable!=null && instanceTable.size()!=0) {
			// Walks a shallow clone, so changes to the caller's table during the walk don't
			// disturb the enumeration; the clone still refers to the same value objects.
			Hashtable h = (Hashtable)instanceTable.clone();
			Enumeration e = h.keys();
			
			String[] nameArray = new String[h.size()];

			if (specClassName == null) {
				int idx = 0;
					while (e.hasMoreElements()) {
						nameArray[idx] = (String)e.nextElement();
						idx++;
					}
				returnValue = nameArray;
			} else {
				int count = 0;

				while (e.hasMoreElements()) {
					String name = (String)e.nextElement();
					// Compares the fully qualified class name exactly, so instances of subclasses
					// of the named class don't match.
					if (h.get(name).getClass().getName().equals(specClassName)) {
						nameArray[count++] = name;
					}
				}
				// For example, 5 entries with 2 matches yield the 5-slot array trimmed to 2 by
				// arraycopy; 5 matches return the full array; 0 matches return null.
				if (count==0) {
					returnValue = null;
				} else if (count==nameArray.length) {
					returnValue = nameArray;
				} else {
					String[] shortList = new String[count];
					System.arraycopy(nameArray,0,shortList,0,count);
					returnValue = shortList;
				}
			}
		} else {
			returnValue = null;
		}

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"getSpecNames",
			(returnValue==null) ? "no matches" : (returnValue.length + " matches"));
		return returnValue;
	}

	static int getAdjustedTimeout(int timeout) {
		// Maps -1 to Integer.MAX_VALUE; every other value, including other negatives, passes
		// through unchanged.
		if (timeout == -1) {
			return Integer.MAX_VALUE;
		}
		else	
			return timeout;			
	}
	
	
	static public Element getFirstElementByTagName(Document baseDoc, String tagname) {
		Element el = null;
		// getElementsByTagName searches all descendants in document order, so the first match may
		// be nested deeply rather than a direct child; the result is null when there is none.
		NodeList elementsList = baseDoc.getElementsByTagName(tagname);
		if (elementsList.getLength() > 0) {
			el = (Element)elementsList.item(0);
		}
		return el;
	}
	
	static public Element getFirstElementByTagName(Element baseElement, String tagname) {
		Element el = null;
		NodeList elementsList = baseElement.getElementsByTagName(tagname);
		if (elementsList.getLength() > 0) {
			el = (Element)elementsList.item(0);
		}
		return el;
	}

		// an unparsable value falls back to the default
		static public int getIntElementAttributeWithDefault(Element element,
				String attrName, int defaultValue) {
			int result = defaultValue;
			String attr = element.getAttribute(attrName);
			// DOM returns an empty string for a missing attribute, so absent and empty both keep
			// the default; text such as "abc" or " 5" fails to parse and also keeps it.
			if (!"".equals(attr))
				try {
					result = Integer.parseInt(attr);
				} catch (NumberFormatException ignored) {
				}
			return result;
		}

		static public boolean getBoolElementAttributeWithDefault(Element element,
				String attrName, boolean defaultValue) {
			boolean result = defaultValue;
			String attr = element.getAttribute(attrName);
			if (!"".equals(attr)) {
				// Only "true", in any case, gives true; any other non-empty text, such as "yes",
				// gives false rather than the default.
				result = new Boolean(attr).booleanValue();
			}
			return result;
		}
		
		static public String getStringElementAttributeWithDefault(Element element,
				String attrName, String defaultValue) {
			String result = defaultValue;
			String attr = element.getAttribute(attrName);
			if (!"".equals(attr)) {
				result = attr;
			}
			return result;
		}
		
		static public String getStringElementAttribute(Element element, String attrName) {
			// With a null default, an absent or empty attribute yields null.
			return Spec.getStringElementAttributeWithDefault(element,attrName,null);
		}

}
