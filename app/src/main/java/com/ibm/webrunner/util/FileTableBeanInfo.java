/*
 * Builds the JavaBeans metadata for FileTable from a resource bundle named after this class plus
 * "Resources", looked up for the default locale. The constructor scans every bundle key:
 * "prop.<name>.<attr>" keys yield one PropertyDescriptor per distinct name, "editor.<name>" keys
 * tie a property to an editor class name, and "prop.$default" names the default property. The
 * descriptor array and default index are kept per instance and handed out by the getters, while
 * getIcon looks up its file name on each call. RESOURCES is static and shared, and each
 * constructor call loads it again.
 */
package com.ibm.webrunner.util;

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

public class FileTableBeanInfo extends SimpleBeanInfo {
  private static final Class BEAN_INFO_CLASS = FileTableBeanInfo.class;
  private static final Class BEAN_CLASS = FileTable.class;
  /**
   * Null until a bundle is found; until then getString returns the fallback for every key.
   */
  private static ResourceBundle RESOURCES = null;

  private PropertyDescriptor fProperties[] = null;
  /**
   * Stays -1 when "prop.$default" is absent or names a property whose descriptor could not be
   * built.
   */
  private int fDefaultProperty = -1;

/**
 * FileTableBeanInfo constructor. Builds the property descriptors from the
 * resource bundle.
 */
public FileTableBeanInfo() {
  super();

  // load resources for localisation.
  loadResources();
  // With no bundle, fProperties stays null and getPropertyDescriptors returns null.
  if (RESOURCES == null)
    return;

  // initialize data structures with bean data.
  // -----------------------------------------------------------------
  Enumeration keys;
  Vector properties = new Vector(10, 5);
  Hashtable editors = new Hashtable();

  // preload properties.
  for (keys = RESOURCES.getKeys();keys.hasMoreElements();) {
    String key = (String) keys.nextElement();
    // is property key?
    if (key.startsWith("prop.")) {
      String suffix = key.substring(5);
      // Keys such as "prop.$default" hold settings, not property attributes.
      if (suffix.startsWith("$")) {
        continue;
      }
      // The name is the text before the first dot, e.g. "prop.filename.short" gives suffix
      // "filename.short" and name "filename".
      String name = suffix.substring(0, suffix.indexOf('.'));
      // Several attribute keys share one name, so each name is kept once, in the bundle's
      // enumeration order.
      if (!properties.contains(name)) {
        properties.addElement(name);
      }
    }
    else if (key.startsWith("editor.")) {
      // "editor.mode" is stored under "mode", matched later against property names.
      editors.put(key.substring(7),
                  RESOURCES.getString(key));
    }
  }

  // build property descriptors.
  PropertyDescriptor property = null;
  String name;
  String value;
  Vector description = new Vector();
  String defaultProperty = getString("prop.$default", null);
  int NP = properties.size();

  if (NP > 0) {
    // properties.
    description.removeAllElements();
    for (int p = 0; p < NP; p++) {
      name = null;
      try {
        // create property descriptor.
        name = (String) properties.elementAt(p);
        // Throws IntrospectionException when FileTable lacks matching accessors; the outer catch
        // then drops only this property.
        property = new PropertyDescriptor(name, BEAN_CLASS);

        // set property attributes.
        value = getString("prop."+name+".display", null);
        property.setDisplayName(value);

        value = getString("prop."+name+".short", null);
        property.setShortDescription(value);

        // Each boolean attribute is true when its key merely exists, whatever its value.
        property.setBound(getString("prop."+name+".bound", null) != null);

        property.setConstrained(getString("prop."+name+".constrained", null) != null);

        property.setExpert(getString("prop."+name+".expert", null) != null);

        property.setHidden(getString("prop."+name+".hidden", null) != null);

        // add property editor (if any).
        if (editors.containsKey(name)) {
          String className = (String) editors.get(name);
          Class clazz;
          try {
            // If the class cannot be loaded, the descriptor is still added, just without an
            // editor.
            clazz = Class.forName(className);
            property.setPropertyEditorClass(clazz);
          }
          catch (Exception e) {
            System.err.println("can't set editor "+className);
          }
        }

        // remember the default property index.
        if (defaultProperty != null &&
            defaultProperty.equals(name)) {
          // Taken before the add, so it is this descriptor's position in the final array even
          // after earlier properties failed.
          fDefaultProperty = description.size();
        }

        // add property to description list.
        description.addElement(property);
      }
      catch (Exception e) {
        System.err.println("failed to create \""+name+"\" property.");
      }
    }
    // create the property descriptor array.
    int size = description.size();
    // If every property failed, fProperties stays null.
    if (size > 0) {
      fProperties = new PropertyDescriptor[size];
      description.copyInto(fProperties);
    }
  }

}
/**
 * Returns the properties of this bean.
 */
public PropertyDescriptor[] getPropertyDescriptors() {
  return fProperties;
}
/**
 * Return the default property index.
 */
public int getDefaultPropertyIndex() {
      return fDefaultProperty;
}
/**
 * Loads an image of specified icon kind and returns it.
 * @return java.awt.Image
 * @param iconKind int
 */
public Image getIcon(int iconKind) {
  switch (iconKind) {
    case BeanInfo.ICON_COLOR_16x16:
      // A missing key falls back to the key text itself, which is then passed to loadImage as the
      // file name.
      return loadImage(getString("icon.color16x16"));
    case BeanInfo.ICON_COLOR_32x32:
      return loadImage(getString("icon.color32x32"));
    case BeanInfo.ICON_MONO_16x16:
      return loadImage(getString("icon.mono16x16"));
    case BeanInfo.ICON_MONO_32x32:
      return loadImage(getString("icon.mono32x32"));
  }

  // Icon kinds other than the four BeanInfo constants get no image.
  return null;
}
private static void loadResources() {
 loadResources(Locale.getDefault());
}
private static void loadResources(Locale locale) {
  try {
    // The base name resolves to "com.ibm.webrunner.util.FileTableBeanInfoResources"; if no bundle
    // is found, RESOURCES keeps its previous value.
    RESOURCES = ResourceBundle.getBundle(
                  BEAN_INFO_CLASS.getName()+"Resources", locale);
  }
  catch (MissingResourceException e) {
  }
}
protected static String getString(String key) {
  return getString(key, key);
}
/**
 * Returns nullValue both when no bundle is loaded and when the key is missing.
 */
protected static String getString(String key, String nullValue) {
  if (RESOURCES != null) {
    try {
      return RESOURCES.getString(key);
    }
    catch (MissingResourceException e) {
    }
  }
  return nullValue;
}
}
