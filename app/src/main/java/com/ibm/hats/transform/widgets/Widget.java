package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.renderers.TextRenderer;

import java.lang.reflect.Constructor;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Base for renderable widgets; subclasses must keep a public (ComponentElement[], Properties)
 * constructor, since newInstance looks up exactly that signature by reflection.
 */
public abstract class Widget implements TextRenderer, ICustomPropertySupplier {
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.Widget";
	
    /**
     * Member variables
     */
    protected ComponentElement[] componentElements = null;
    protected Properties settings = null;
    protected ContextAttributes contextAttributes = null;

    /**
     * Constructor
     */
    public Widget(ComponentElement[] componentElements,
                  Properties settings) {
        setComponentElements(componentElements);
        setSettings(settings);
    }

    /**
     * Do the actual drawing of the widget elements
     */
    public StringBuffer draw() {
        // Logging faults, including a null contextAttributes or a missing logger, are swallowed so
        // tracing can never break drawing.
        if (ContextAttributes.anyLogging) {try {((Logger)contextAttributes.get ("hsrLogger")).entering(CLASS_NAME, "draw");} catch (Exception e) {}}
        StringBuffer content = new StringBuffer(256);
        ComponentElement[] ces = componentElements;
        // A null componentElements array or a null element throws here; an empty array yields an
        // empty buffer.
        for (int i = 0; i < ces.length; i++) {
            content.append(ces[i].toString());
        }
        if (ContextAttributes.anyLogging) {try {((Logger)contextAttributes.get ("hsrLogger")).exiting(CLASS_NAME, "draw", content);} catch (Exception e) {}}
        return content;
    }

    /**
     * Get the number of property pages the widget has
     */
    public int getPropertyPageCount() {
		// -1 signals that the widget offers no property pages.
		return -1;
	}

    /**
     * Get the custom properties of the given property page; none by default.
     */
    public Vector getCustomProperties(int pageIndex, Properties currentValues, ResourceBundle msgBundle) {
    	return null;
    }

    /**
     * Get the custom properties of the given page for a BiDi code page (420, 424, 803). By default
     * these are the ordinary ones; widgets with BiDi settings (e.g. alignment) add them here.
     */
    public Vector getCustomPropertiesBiDi(int pageIndex, Properties currentValues, ResourceBundle msgBundle) {
    	return getCustomProperties(pageIndex, currentValues, msgBundle);
    }

    /**
     * Get the class of a custom composite for this widget; none by default.
     */
    public Class getCustomComposite(){
	    return null;
    }
    
    /**
     * Returns the default values of the custom properties on the given page.
     */
    public Properties getDefaultValues(int pageNumber) {
    	if (ContextAttributes.anyLogging) {try {((Logger)contextAttributes.get ("hsrLogger")).entering(CLASS_NAME, "getDefaultValues", new Object[] { new Integer(pageNumber) });} catch (Exception e) {}}
    	
    	HCustomProperty prop = null;
		Vector props = null;
		Properties defvalues = new Properties();

		// Property labels are looked up in this bundle; a missing bundle throws
		// MissingResourceException out of this method.
		ResourceBundle msgBundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
		// The empty defvalues is passed as the current values, so subclasses see no existing
		// settings when building the default list.
		props = this.getCustomProperties(pageNumber, defvalues, msgBundle);

		if (props != null) {
			for (int j = 0; j < props.size(); j++) {
				prop = (HCustomProperty) props.get(j);

				// Null entries and properties without a default are skipped, so the result only
				// holds keys that have a real default value.
				if (prop != null && prop.getDefaultValue() != null) {
					defvalues.put(prop.getName(), prop.getDefaultValue());
				}

			}
		}
		
		if (ContextAttributes.anyLogging) {try {((Logger)contextAttributes.get ("hsrLogger")).exiting(CLASS_NAME, "getDefaultValues", defvalues);} catch (Exception e) {}}
    	return defvalues; 
     }
    
    /**
     * Construct and return an appropriate Widget given the classname, the componentElements,  
     * the settings, and, optionally, a classLoader specific to this widget.
     * Returns null if the widget cannot be created.
     */
    public static Widget newInstance(String className, ClassLoader widgetClassLoader, ComponentElement[] componentElements, Properties settings) {
        try {
            // With no widget class loader the class is resolved through the defining loader of
            // Widget; otherwise it is loaded and initialized through the given loader.
            Class clazz = widgetClassLoader == null
                          ? Class.forName(className)
                          : Class.forName(className, true, widgetClassLoader);
            // The two parameter classes are resolved once and cached in static fields; an
            // unsynchronized race at worst resolves them twice to the same class.
            Constructor constructor = clazz.getConstructor(new Class[]{componentElementArrayClass == null ? (componentElementArrayClass = classForName("[Lcom.ibm.hats.transform.elements.ComponentElement;")) : componentElementArrayClass,
            														   propertiesClass == null ? (propertiesClass = classForName("java.util.Properties")) : propertiesClass});
            return (Widget) constructor.newInstance(new Object[]{componentElements, settings});
        } catch (Exception exception) {
            return null;
        }
    }
    
    /**
     * Getters and setters
     */
    public ContextAttributes getContextAttributes() {
    	return contextAttributes;
    }
    public void setContextAttributes(ContextAttributes ca) {
    	contextAttributes = ca;
    }
    public void setContextAttribute(String key, Object value) {
    	// Throws NullPointerException if setContextAttributes has not been called yet.
    	contextAttributes.put(key, value);
    }
    public Object getContextAttribute(String key) {
    	return contextAttributes.get(key);
    }
    public ComponentElement[] getComponentElements() { return componentElements; }
    public Properties getSettings() { return settings; }
    public void setComponentElements(ComponentElement[] ce) { this.componentElements = ce; }
    public void setSettings(Properties s) { this.settings = s; }
    
    /**
     * Sets the text direction of the element; does nothing by default.
     */
    public void insertDir(HTMLElement element) {
    	return;
    }

    /**
     * Sets the alignment of the element; does nothing by default, BIDI widgets align their rows
     * to the text direction.
     */
    public void insertAlign(HTMLElement element) {
    	return;
    }
    
    
    /**
     * Convert text to bidi, where relevant
     */
    public String convertBidi(String text, boolean isCaption) {	return text;	}

    /**
     * Loads a class by name, turning a missing class into an error
     */
    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		// A class that must be present is turned into an error rather than a checked
    		// exception.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
    private static Class componentElementArrayClass, propertiesClass;
}
