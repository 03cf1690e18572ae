/*
 * Builds JavaBeans introspection metadata for the MultiColumnListbox bean from a locale-specific
 * resource bundle named after this class plus "Resources". The constructor scans the bundle's
 * keys: "prop.<name>.<attr>" keys yield property names and "editor.<name>" keys map a property to
 * an editor class name. Each property then gets a PropertyDescriptor whose text comes from the
 * bundle and whose flags are switched on by the mere presence of a key. The resulting descriptors
 * and default-property index are kept for the getters, and icons are resolved through bundle keys
 * too.
 */
package com.ibm.webrunner.widget;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class MultiColumnListboxBeanInfo extends SimpleBeanInfo {
	
	static Class thisClassCache = null;
	static Class beanClassCache = null;

	/**
	 * Both classes are resolved once at class initialization; a missing class surfaces as
	 * NoClassDefFoundError through classForName.
	 */
	private static final Class THIS = (thisClassCache = (thisClassCache == null ? classForName("com.ibm.webrunner.widget.MultiColumnListboxBeanInfo") : thisClassCache));
	private static final Class BEAN = (beanClassCache = (beanClassCache == null ? classForName("com.ibm.webrunner.widget.MultiColumnListbox") : beanClassCache));
	
	/**
	 * Shared by all instances and reloaded by every constructor call; stays null when no bundle is
	 * found.
	 */
	private static ResourceBundle RESOURCES;

	private PropertyDescriptor[] fProperties = null;
	/**
	 * Stays -1 when no default property is named or it failed to build.
	 */
	private int fDefaultProperty = -1;

	public MultiColumnListboxBeanInfo() {
		
		loadResources();
		
		// With no bundle, fProperties stays null and the default index stays -1.
		if (RESOURCES == null)
			return;
			
		Vector propNames = new Vector(10, 5);
		Hashtable editors = new Hashtable();
		
		// pick out property names and setup a lookup table on each property's name
		Enumeration rbKeys = RESOURCES.getKeys();
		while (rbKeys.hasMoreElements()) {
		
			String element = (String) rbKeys.nextElement();
			
			if (element.startsWith("prop.")) {
			
				String key = element.substring(5);
				
				// "prop.$default" names the default property rather than being a property
				// attribute, so "$" keys are skipped.
				if (key.startsWith("$"))
					continue;
					
				// For example "prop.columns.display" becomes "columns.display" and then "columns".
				key = key.substring(0, key.indexOf('.'));
				
				if (!propNames.contains(key))
					propNames.addElement(key);
					
			} else if (element.startsWith("editor.")) {
			
				editors.put(element.substring(7), RESOURCES.getString(element));
				
			}
			
		}

		// construct the properties vector
		Vector properties = new Vector();		
		String defaultProperty = getString("prop.$default", null);

		String propertyName = null;

		int size = propNames.size();
		if (size > 0) {

			properties.removeAllElements();
			
			// create a property descriptor for each property
			for (int i=0; i<size; i++) {
				
				// A property the bean class cannot support makes the constructor throw; it is
				// logged and skipped.
				try {

					propertyName = (String) propNames.elementAt(i);

					PropertyDescriptor pd = new PropertyDescriptor(propertyName, BEAN);
					pd.setDisplayName(getString("prop." + propertyName + ".display", null));
					pd.setShortDescription(getString("prop." + propertyName + ".short", null));
					// Only the presence of the flag key matters; its value is ignored.
					pd.setBound(getString("prop." + propertyName + ".bound", null) != null);
					pd.setConstrained(getString("prop." + propertyName + ".constrained", null) != null);
					pd.setExpert(getString("prop." + propertyName + ".expert", null) != null);
					pd.setHidden(getString("prop." + propertyName + ".hidden", null) != null);

					// check for a specialized editor
					if (editors.containsKey(propertyName)) {
					
						String peName = (String) editors.get(propertyName);

						try {
							pd.setPropertyEditorClass(Class.forName(peName));
						} catch (Exception e) {
							System.err.println("can't set editor " + peName);
						}
						
					}
					
					// see if this is the default property -- remember which property
					// is the default -- this needs to match this vector's index
					if (defaultProperty != null && defaultProperty.equals(propertyName))
						fDefaultProperty = properties.size();
			
					properties.addElement(pd);
					
				} catch (Exception e) {
					System.err.println("failed to create \"" + propertyName + "\" property.");
				}

			}
			
			// If every descriptor failed, fProperties stays null.
			size = properties.size();
			if (size > 0) {
				fProperties = new PropertyDescriptor[size];
				properties.copyInto(fProperties);
			}

		}
				
	}
	
	/**
	 * Return the property descriptors for the bean
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return fProperties;
	}
	
	/**
	 * Return the default property index
	 */
	public int getDefaultPropertyIndex() {
		return fDefaultProperty;
	}
	
	/**
	 * Return the requested beans icon
	 */
	public Image getIcon(int iconKind) {
		
		switch (iconKind) {
		
			case BeanInfo.ICON_COLOR_16x16 :
				// The one-argument getString returns the key itself when it is missing, so
				// loadImage then receives the key text as its path.
				return loadImage(getString("icon.color16x16"));
				
			case BeanInfo.ICON_COLOR_32x32 :
				return loadImage(getString("icon.color32x32"));
				
			case BeanInfo.ICON_MONO_16x16 :
				return loadImage(getString("icon.mono16x16"));
				
			case BeanInfo.ICON_MONO_32x32 :
				return loadImage(getString("icon.mono32x32"));
				
		}

		return null;

	}
	
	/**
	 * Load resources for the default locale
	 */
	private static void loadResources() {
	
		loadResources(Locale.getDefault());
		
		return;
	
	}
	
	/**
	 * Load resources for the specified locale
	 */
	private static void loadResources(Locale l) {
	
		try {

			RESOURCES = ResourceBundle.getBundle(THIS.getName() + "Resources", l);

		} catch (MissingResourceException _mre) {
		}
	
	}
	
	/** 
	 * Get a string
	 */
	protected static String getString(String key) {
		return getString(key, key);
	}

	protected static String getString(String key, String dfault) {

		String answer = null;

		if (RESOURCES != null) {
			try {

				answer = RESOURCES.getString(key);

			} catch (MissingResourceException _mre) {
			}
		}

		// The fallback is used both when no bundle is loaded and when the key is absent.
		return (answer != null) ? answer : dfault;
	}
	
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException _cnfe) {
			// The checked exception becomes an Error so the static field initializers can call
			// this without a try block.
			throw new NoClassDefFoundError(_cnfe.getMessage());
		}
	}

}
