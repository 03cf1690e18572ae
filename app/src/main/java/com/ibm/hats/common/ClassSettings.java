/*
 * Holds a table from class name to Properties, filled from XML or by callers and written back as
 * XML. The XML constructor reads only classSettings elements that are direct children of the given
 * element, and turns each class element inside them into one Properties of name/value settings.
 * Lookups by class name create and store an empty Properties on a miss, so reads can add entries.
 * updateElement writes the classes in collator order under one new classSettings element.
 */
package com.ibm.hats.common;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class Settings represents a collection of properties that can be set on any
 * type of object, grouped by class name.
 * 
 */
public class ClassSettings implements HatsConstants
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	// Main class information
	public static final String CLASSNAME = "com.ibm.hats.common.ClassSettings";

	public ClassSettings()
	{
		// Creating the table here lets removeClass and toString use classSettings without a null
		// check.
		ensureClassSettingsExist();
	}

	public ClassSettings(Element xmlElement)
	{
		this();

		setParentTag(xmlElement.getTagName());

		NodeList classSettingsElements = xmlElement
				.getElementsByTagName(CLASS_SETTINGS_TAG);
		for (int i = 0; i < classSettingsElements.getLength(); i++)
		{
			Element e = (Element) classSettingsElements.item(i);
			// getElementsByTagName returns all descendants, so this check skips classSettings
			// elements that belong to nested child elements.
			if (e.getParentNode() == xmlElement)
			{

				if (Ras.anyTracing)
					Ras.trace(1048576L, CLASSNAME,
							"<init>", "Creating ClassSettings from XML element:\n {0}", ResourceLoader.convertElementToString(e)); //$NON-NLS-1$

				NodeList classList = e.getElementsByTagName(CLASS_TAG);
				for (int j = 0; j < classList.getLength(); j++)
				{
					Element ee = (Element) classList.item(j);
					set(ee.getAttribute(NAME_ATTR), getPropertySettings(ee));
				}
			}
		}

	}

	// Main level properties
	private Hashtable classSettings = null;

	private void ensureClassSettingsExist()
	{
		if (classSettings == null)
		{
			classSettings = new Hashtable();
		}
	}

	public Hashtable get()
	{
		ensureClassSettingsExist();
		return classSettings;
	}

	public void removeClass(String className)
	{
		classSettings.remove(className);
	}

	public void set(Hashtable newClassSettings)
	{
		// A null argument is replaced by a new empty table, so classSettings stays non-null.
		classSettings = newClassSettings;
		ensureClassSettingsExist();
	}

	public Properties get(String className)
	{
		ensureClassSettingsExist();
		// On a miss an empty Properties is stored, not only returned; later writes to it are kept,
		// and updateElement will emit an empty class element for it.
		Properties p = (Properties) classSettings.get(className);
		if (p == null)
		{
			p = new Properties();
			set(className, p);
		}
		return p;
	}

	public void set(String className, Properties p)
	{
		// Null arguments are ignored instead of reaching Hashtable.put, which rejects nulls.
		if (className == null || p == null)
			return;
		ensureClassSettingsExist();
		classSettings.put(className, p);
	}

	public String get(String className, String settingName)
	{
		// Returns null when the setting is absent, but still adds the class through
		// get(className).
		return get(className).getProperty(settingName);
	}

	public void set(String className, String settingName, String value)
	{
		// Null value or name returns early, since Properties.setProperty would throw on null.
		if (value == null || settingName == null)
			return;
		get(className).setProperty(settingName, value);
	}

	/**
	 * Removes one setting of a class; a missing setting is ignored.
	 */
	public void removeProperty(String className, String settingName)
	{
		if (settingName != null)
			get(className).remove(settingName);
	}

	public void updateElement(Document doc, Element parentElement)
	{
		// The table is never null after construction, so in practice only a null parent stops the
		// write.
		if (parentElement == null || classSettings == null)
			return;
		Element settingsElement = doc.createElement(CLASS_SETTINGS_TAG);

		// Class names come out in the default locale's collation order instead of hash order;
		// settings within a class are not sorted.
		TreeSet classSet = new TreeSet(java.text.Collator.getInstance());
		Enumeration e = classSettings.keys();
		while (e.hasMoreElements())
			classSet.add(e.nextElement().toString());

		Iterator i = classSet.iterator();
		while (i.hasNext())
			updateElementProperties(doc, settingsElement, (String) i.next());

		parentElement.appendChild(settingsElement);
	}

	private static Properties getPropertySettings(Element e)
	{
		Properties p = new Properties();
		NodeList settings = e.getElementsByTagName(SETTING_TAG);
		for (int j = 0; j < settings.getLength(); j++)
		{
			Element s = (Element) settings.item(j);
			// DOM getAttribute gives an empty string for a missing attribute, so such a setting is
			// stored with an empty name or value.
			p.put(s.getAttribute(NAME_ATTR), s.getAttribute(VALUE_ATTR));
		}
		return p;
	}

	private void updateElementProperties(Document doc,
			Element classSettingsXML, String className)
	{
		Element classElement = doc.createElement(CLASS_TAG);

		classElement.setAttribute(NAME_ATTR, className);

		Properties p = (Properties) classSettings.get(className);
		if (p != null)
		{
			Enumeration f = p.keys();
			while (f.hasMoreElements())
			{
				String settingName = (String) f.nextElement();
				Element settingElement = doc.createElement(SETTING_TAG);
				settingElement.setAttribute(NAME_ATTR, settingName);
				settingElement.setAttribute(VALUE_ATTR, (String) p
						.get(settingName));
				classElement.appendChild(settingElement);
			}
		}

		classSettingsXML.appendChild(classElement);
	}

	// XML utility info

	private String parentTag = null;

	public static final String CLASS_SETTINGS_TAG = "classSettings";

	public static final String CLASS_TAG = "class";

	public static final String NAME_ATTR = "name";

	public static final String SETTING_TAG = "setting";

	public static final String VALUE_ATTR = "value";

	/**
	 * @return the parent tag
	 */
	public String getParentTag()
	{
		return parentTag;
	}

	/**
	 * @param pt
	 *            the parent tag to set
	 */
	public void setParentTag(String pt)
	{
		parentTag = pt;
	}

	public String toString()
	{
		return classSettings.toString();
	}

}
