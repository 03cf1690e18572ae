/*
 * Builds bean metadata for the Table class from a locale-specific resource bundle named after this
 * class with "Resources" appended. The constructor loads the bundle, scans its keys for
 * "prop.<name>.<attribute>" and "editor.<name>" entries, and creates one PropertyDescriptor for
 * each distinct property name against the Table class. It also records the position of the
 * property named by "prop.$default". getPropertyDescriptors and getDefaultPropertyIndex return
 * what the constructor built, while getIcon looks up image names in the bundle on each call. The
 * bundle sits in a static field that every construction reloads, so the getString helpers read
 * whichever bundle was loaded last.
 */
package com.ibm.webrunner.util;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

// TableBeanInfo
//

public class TableBeanInfo extends SimpleBeanInfo
{

    static Class cachedTableBeanInfoClass;
    static Class cachedTableClass;
    /**
     * Both class constants go through classForName during static initialization, so a missing
     * class surfaces as an Error when this class loads.
     */
    private static final Class THIS=(cachedTableBeanInfoClass == null) ?
      (cachedTableBeanInfoClass=classForName("com.ibm.webrunner.util.TableBeanInfo")) :
      cachedTableBeanInfoClass;
    private static final Class BEAN=(cachedTableClass == null) ?
      (cachedTableClass=classForName("com.ibm.webrunner.util.Table")) :
      cachedTableClass;

    // class fields
    private static ResourceBundle RESOURCES=null;

    // instance fields
    private PropertyDescriptor[] fProperties=null;
    /**
     * Stays -1 when there is no "prop.$default" key, when no property matches it, or when the
     * matching descriptor fails to build.
     */
    private int fDefaultProperty=-1;

    // default constructor
    public TableBeanInfo()
    {
        // first load resources
        loadResources();
        // With no bundle, fProperties stays null and the default index stays -1.
        if(RESOURCES == null)
            return;

//---------------------------------------------
        Vector propertyNames = new Vector(10, 5);
        // Maps each property name to an editor class name; a repeated key replaces the earlier
        // entry.
        Hashtable editorNames = new Hashtable();
        Enumeration keys = RESOURCES.getKeys();
        while(keys.hasMoreElements())
        {
            // For example, "prop.size.display" gives keyName "size.display" and property name
            // "size"; "editor.size" gives property "size".
            String key = (String)keys.nextElement();
            // look for property keys
            if(key.startsWith("prop."))
            {
                // first isolate key name
                String keyName = key.substring(5);
                // ignore our pseudo-property keys (like prop.$default)
                if(keyName.startsWith("$"))
                    continue;
                // isolate base property name
                String propertyName = keyName.substring(0, keyName.indexOf('.'));
                // collect unique property names
                if(propertyNames.contains(propertyName) == false)
                    propertyNames.addElement(propertyName);
                continue;
            }
            // look for property editor keys
            if(key.startsWith("editor."))
            {
                // isolate base property name
                String propertyName = key.substring(7);
                // isolate editor class name
                String editorName = RESOURCES.getString(key);
                // associate the two
                editorNames.put(propertyName, editorName);
                continue;
            }
        }
//---------------------------------------------
        Vector properties = new Vector();
//---------------------------------------------
        // name of the default property, if any
        String defaultProperty = getString("prop.$default", null);
        // add properties to list
        int count = propertyNames.size();
        // If no property keys were found, properties stays empty and fProperties is left null.
        if(count > 0)
        {
            properties.removeAllElements();
            for(int i = 0; i < count; i++)
            {
                String propertyName = null;
                try
                {
                    // The PropertyDescriptor constructor throws when Table lacks matching
                    // accessors, and the outer catch skips that property.
                    propertyName = (String)propertyNames.elementAt(i);
                    // create the property descriptor
                    PropertyDescriptor propertyDescriptor = new PropertyDescriptor(propertyName, BEAN);
                    // configure localizable attributes of the descriptor
                    String key = "prop." + propertyName;
                    propertyDescriptor.setDisplayName(getString(key + ".display", null));
                    propertyDescriptor.setShortDescription(getString(key + ".short", null));
                    // These flags are true whenever the key exists, whatever its value.
                    propertyDescriptor.setBound(getString(key + ".bound", null) != null);
                    propertyDescriptor.setConstrained(getString(key + ".constrained", null) != null);
                    propertyDescriptor.setExpert(getString(key + ".expert", null) != null);
                    propertyDescriptor.setHidden(getString(key + ".hidden", null) != null);
                    // assign property editor for this property
                    if(editorNames.containsKey(propertyName))
                    {
                        String editorName = (String)editorNames.get(propertyName);
                        try
                        {
                            // The editor class is loaded by name; if loading fails, only a message
                            // is printed and the descriptor is still added without an editor.
                            Class editorClass = Class.forName(editorName);
                            propertyDescriptor.setPropertyEditorClass(editorClass);
                        }
                        catch(Exception e)
                        {
                            System.err.println("can't set editor " + editorName);
                        }
                    }
                    // include default property?
                    if(defaultProperty != null && defaultProperty.equals(propertyName))
                        fDefaultProperty = properties.size();
                    // add the property to the list
                    properties.addElement(propertyDescriptor);
                }
                catch(Exception e)
                {
                    // A skipped property is never added, so the default index, taken from
                    // properties.size(), still matches its position in the final array.
                    System.err.println("failed to create \"" + propertyName +
                        "\" property.");
                }
            }
        }
//---------------------------------------------
        int size = properties.size();
        if(size > 0)
        {
            // The array is created only when at least one descriptor succeeded; otherwise a null
            // return tells the bean Introspector to fall back on reflection.
            fProperties = new PropertyDescriptor[size];
            properties.copyInto(fProperties);
        }
    }

    // get property descriptors for Table bean
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return fProperties;
    }

    // get default property for Table bean
    public int getDefaultPropertyIndex()
    {
        return fDefaultProperty;
    }

    // get Table bean icons
    public Image getIcon(int iconKind)
    {
        // getString with no default returns the key itself when an entry is missing, so loadImage
        // then receives the key text as a resource name.
        switch(iconKind)
        {
            case ICON_COLOR_16x16:
            return loadImage(getString("icon.color16x16"));
            case ICON_COLOR_32x32:
            return loadImage(getString("icon.color32x32"));
            case ICON_MONO_16x16:
            return loadImage(getString("icon.mono16x16"));
            case ICON_MONO_32x32:
            return loadImage(getString("icon.mono32x32"));
        }
        // icon apparently not provided
        return null;
    }

//-------------------------------------------------------------

    // load the resource bundle for Table bean
    private static void loadResources()
    {
        loadResources(Locale.getDefault());
    }

    // load the resource bundle for Table bean
    private static void loadResources(Locale locale)
    {
        try
        {
            // Looks up "com.ibm.webrunner.util.TableBeanInfoResources" for the locale. A missing
            // bundle is ignored, leaving RESOURCES as it was.
            RESOURCES = ResourceBundle.getBundle(THIS.getName() + "Resources", locale);
        }
        catch(MissingResourceException e)
        {
        }
    }
    protected static String getString(String key)
    {
        // Uses the key itself as the fallback value.
        return getString(key, key);
    }

    protected static String getString(String key, String defaultString)
    {
        // Returns the default both when no bundle is loaded and when the bundle lacks the key.
        if(RESOURCES != null)
        {
            try
            {
                return RESOURCES.getString(key);
            }
            catch(MissingResourceException e)
            {
            }
        }
        return defaultString;
    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException nfe)
        {
            // Turns the checked exception into an Error so that this method can be used in the
            // static field initializers above.
            throw new java.lang.NoClassDefFoundError(nfe.getMessage());
        }
    }

}
