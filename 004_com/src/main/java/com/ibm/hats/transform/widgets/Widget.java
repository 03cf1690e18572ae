package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.renderers.TextRenderer;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * An abstract class containing the APIs for a basic Widget class. Other Widgets
 * such as TableWidget will extend from this class. A Widget contains component
 * elements, which contain the specific information about the items on the screen
 * (text, field, rectangle, etc.).
 */
public abstract class Widget implements TextRenderer, ICustomPropertySupplier {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/** The List of component elements to render here */
	protected ComponentElement[] componentElements = null;

	/** The render specific properties */
	protected Properties settings = null;

	/** The contextAttributes **/
	protected Hashtable contextAttributes = null;

	/** Cached parameter classes of the widget constructor */
	static Class componentElementArrayClass;
	static Class propertiesClass;

	/**
	 * Constructs the widget with the specified list of component elements and
	 * settings. These are to be used by the <tt>draw()</tt> method.
	 * 
	 * @param componentElements
	 *            The list of component elements that are to be used to draw().
	 * @param settings
	 *            The properties to customize the draw() method.
	 */
	public Widget(ComponentElement[] componentElements, Properties settings) {
		setComponentElements(componentElements);
		setSettings(settings);
	}

	/**
	 * This method should be overridden to draw the screen.
	 * 
	 * @return a string buffer representing the drawn screen.
	 */
	public StringBuffer draw() {
		StringBuffer buffer = new StringBuffer(256);
		// Default rendering concatenates each element's toString, and a null element array throws
		// here.
		for (int i = 0; i < componentElements.length; i++) {
			buffer.append(componentElements[i].toString());
		}
		return buffer;
	}

	/**
	 * Returns the number of property pages of this widget.
	 * 
	 * @return -1 by default
	 */
	public int getPropertyPageCount() {
		// A count of -1 tells callers this widget has no property pages; subclasses that offer
		// properties override it.
		return -1;
	}

	/**
	 * Returns the custom properties for the customization wizard.
	 * 
	 * @param iPageNumber
	 *            the page number to draw properties for
	 * @param properties
	 *            the properties to get values from for user interface drawing
	 * @param resources
	 *            the resource bundle to use for string retrieval.
	 * @return a list of HCustomProperties
	 */
	public Vector getCustomProperties(
		int iPageNumber,
		Properties properties,
		ResourceBundle resources) {
		return null;
	}

	/**
	 * Return a composite class for this custom property supplier. Widgets do not
	 * have composite components.
	 * 
	 * @return null
	 */
	public Class getCustomComposite() {
		return null;
	}

	/**
	 * Return a properties list of default values for the specified property page.
	 * 
	 * @param iPageNumber
	 *            the page number to draw properties for.
	 * @return a properties collection of the keys and values as provided by the
	 *         supplied custom properties list.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		Properties p = new Properties();

		// Defaults are drawn from the custom property list itself, so a subclass only needs to
		// declare its properties once.
		ResourceBundle bundle =
			ResourceBundle.getBundle(
				"com.ibm.hats.msgs.componentWidget");
		/*
		 * Collect the default values from the custom properties list, called
		 * with an empty properties object.
		 */
		Vector v = getCustomProperties(iPageNumber, p, bundle);
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				HCustomProperty hcm = (HCustomProperty)v.get(i);
				// Properties without a default, and null entries such as separators, are left out
				// of the result.
				if (hcm != null && hcm.getDefaultValue() != null) {
					p.put(hcm.getName(), hcm.getDefaultValue());
				}
			}
			return p;
		}
		return p;
	}

	/**
	 * Returns a new widget assigned with the ComponentElement array and
	 * Properties.
	 * 
	 * @param className
	 *            the name of the reflection class to create
	 * @param classLoader
	 *            the ClassLoader used for the Reflection class to construct
	 * @param cea
	 *            the filled out ComponentElement[] array.
	 * @param settings
	 *            the java properties collection for this widget
	 * @return a completed Widget extended class reflection
	 */
	public static Widget newInstance(
		String className,
		ClassLoader classLoader,
		ComponentElement[] cea,
		Properties settings) {
		try {
			Class widgetClass = null;
			// Without a class loader the class is loaded through the caller's loader.
			if (classLoader == null) {
				widgetClass = Class.forName(className);
			} else {
				widgetClass = Class.forName(className, true, classLoader);
			}

			// Every widget class must have a public constructor taking a ComponentElement array
			// and Properties, matching the Widget constructor.
			Constructor constructor =
				widgetClass.getConstructor(
					componentElementArrayClass == null ? 
							(componentElementArrayClass = loadClass("[Lcom.ibm.hats.transform.elements.ComponentElement;")) 
							: componentElementArrayClass, 
					propertiesClass == null ? 
							(propertiesClass = loadClass("java.util.Properties")) 
							: propertiesClass);
			return (Widget) constructor.newInstance(cea, settings);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Get the context attribute collection
	 * 
	 * @return the contextAttributes
	 */
	public Hashtable getContextAttributes() {
		return contextAttributes;
	}

	/**
	 * Set the context attribute collection
	 * 
	 * @param contextAttributes
	 *            the contextAttributes to set
	 */
	public void setContextAttributes(Hashtable contextAttributes) {
		this.contextAttributes = contextAttributes;
	}

	/**
	 * Set a specific context attribute collection key
	 * 
	 * @param name
	 *            the key name
	 * @param value
	 *            the value to set for this key
	 */
	public void setContextAttribute(String name, Object value) {
		// This throws if no context attribute table has been set, since the field starts as null.
		contextAttributes.put(name, value);
	}

	/**
	 * Get a specific context attribute collection key
	 * 
	 * @param name
	 *            the key name
	 * @return the value stored for this key
	 */
	public Object getContextAttribute(String name) {
		return contextAttributes.get(name);
	}

	/**
	 * Get the component elements
	 * 
	 * @return the components used to draw with
	 */
	public ComponentElement[] getComponentElements() {
		return componentElements;
	}

	/**
	 * Get the settings for this widget
	 * 
	 * @return the settings for this widget
	 */
	public Properties getSettings() {
		return settings;
	}

	/**
	 * Set the component elements for this widget
	 * 
	 * @param newElements
	 *            the list of new componetElements
	 */
	public void setComponentElements(ComponentElement[] newElements) {
		componentElements = newElements;
	}

	/**
	 * Set the settings for this widget
	 * 
	 * @param newSettings
	 *            the new properties for this widget
	 */
	public void setSettings(Properties newSettings) {
		settings = newSettings;
	}

	/**
	 * Permit BIDIWidgets to place the direction on the element
	 * 
	 * @param tableElement
	 *            is the HTMLElement of a table
	 */
	public void insertDir(HTMLElement tableElement) {
	}

	/**
	 * Convert from BIDI. By default, just return the text. BIDI Widget classes
	 * will override this with a method to actually convert the data.
	 * @param caption
	 * @return String the caption, modified if BIDI
	 */
	public String convertBidi(String caption){
		return caption;
	}
	
	/**
	 * load class
	 * @param className class name
	 * @return class object
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing core class is turned into an error, because it means the runtime cannot
			// create widgets at all.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	

}
