/*
 * Builds JavaBeans introspection data for DatabaseTable from a locale-specific resource bundle
 * named after this class plus "Resources". The constructor loads the bundle into a static field
 * shared by every instance. It then scans the keys for "prop.<name>.<attr>" and "editor.<name>"
 * entries and tries to build one PropertyDescriptor per distinct name, with values read back
 * through getString. The getters return what the constructor stored, and getIcon reads icon names
 * from the same bundle.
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

public class DatabaseTableBeanInfo extends SimpleBeanInfo
{
	private static final Class THIS = DatabaseTableBeanInfo.class;
	private static final Class BEAN = DatabaseTable.class;
	
	private static ResourceBundle RESOURCES;
	
	private PropertyDescriptor[] fProperties = null;
	private int fDefaultProperty = -1;
	
	public DatabaseTableBeanInfo()
	{
		loadResources();
		// Without a bundle, fProperties stays null and fDefaultProperty stays -1.
		if (RESOURCES == null)
			return;
		
		/* extract property names and editors */
		Vector propNames = new Vector(10, 5);
		Hashtable propEditors = new Hashtable();
		Enumeration keys = RESOURCES.getKeys();
		String key;
		while (keys.hasMoreElements())
		{
			key = (String) keys.nextElement();
			if (key.startsWith("prop."))
			{
				String tmp = key.substring(5);
				// Keys such as "prop.$default" hold settings rather than property names, so they
				// are skipped here and read later by direct lookup.
				if (tmp.startsWith("$"))
					continue;
				// Keeps the text up to the first dot, so "prop.query.display" gives the name
				// "query".
				tmp = tmp.substring(0, tmp.indexOf('.'));
				if (! propNames.contains(tmp))
					propNames.addElement(tmp);
				continue;
			}
			else if (key.startsWith("editor."))
			{
				propEditors.put(key.substring(7), RESOURCES.getString(key));
				continue;
			}
		}
		Vector props = new Vector();
		
		/* find out the name of the default property */
		String defaultProp = getString("prop.$default", null);
		
		int count = propNames.size();
		if (count > 0)
		{
			props.removeAllElements();
			for (int n = 0; n < count; n++)
				try
				{
					String name = (String) propNames.elementAt(n);
					PropertyDescriptor p = null;
					
					p = new PropertyDescriptor(name, BEAN);
					
					p.setDisplayName(getString("prop." + name + ".display", null));
					p.setShortDescription(getString("prop." + name + ".short", null));
					// Each flag is true whenever its key exists, whatever its value.
					p.setBound(getString("prop." + name + ".bound", null) != null);
					p.setConstrained(getString("prop." + name + ".constrained", null) != null);
					p.setExpert(getString("prop." + name + ".expert", null) != null);
					p.setHidden(getString("prop." + name + ".hidden", null) != null);
					
					if (propEditors.containsKey(name))
					{
						String editor = (String)(propEditors.get(name));
						
						try
						{
							p.setPropertyEditorClass(Class.forName(editor));
						}
						catch (Exception e)
						{
							System.err.println("can't set editor " + editor);
						}
					}
					
					// Taking props.size() counts only descriptors actually built, so if the second
					// name fails, the third name gets index 1.
					if (defaultProp != null && defaultProp.equals(name))
						fDefaultProperty = props.size();
					props.addElement(p);
				}
				catch (Exception e)
				{
// A failed descriptor, for example one the bean's methods do not match, drops only that property.
System.err.println("failed to create \"" + (String)(propNames.elementAt(n)) + "\" property.");
				}
			count = props.size();
			if (count > 0)
			{
				fProperties = new PropertyDescriptor[count];
				props.copyInto(fProperties);
			}
		}
	}
	
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		return (fProperties);
	}
	
	public int getDefaultPropertyIndex()
	{
		return (fDefaultProperty);
	}
	
	public Image getIcon(int theKind)
	{
		switch(theKind)
		{
			case BeanInfo.ICON_COLOR_16x16:
			// If the key is missing, the key itself is passed to loadImage as the resource name.
			return (loadImage(getString("icon.color16x16")));
			
			case BeanInfo.ICON_COLOR_32x32:
			return (loadImage(getString("icon.color32x32")));
			
			case BeanInfo.ICON_MONO_16x16:
			return (loadImage(getString("icon.mono16x16")));
			
			case BeanInfo.ICON_MONO_32x32:
			return (loadImage(getString("icon.mono32x32")));
		}
		
		return (null);
	}
	
	private static void loadResources()
	{
		loadResources(Locale.getDefault());
	}
	
	private static void loadResources(Locale theLocale)
	{
		try
		{
			// On a missing bundle, RESOURCES keeps its previous value, which is null on the first
			// load.
			RESOURCES = ResourceBundle.getBundle(THIS.getName() + "Resources", theLocale);
		}
		catch (MissingResourceException e)
		{
		}
	}
	
	protected static String getString(String theResourceKey)
	{
		return (getString(theResourceKey, theResourceKey));
	}
	
	protected static String getString(String theResourceKey, String theDefaultValue)
	{
		if (RESOURCES != null)
		{
			try
			{
				return (RESOURCES.getString(theResourceKey));
			}
			catch (MissingResourceException e)
			{
			}
		}
		
		return(theDefaultValue);
	}
}
