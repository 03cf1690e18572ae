/*
 * Gathers one class's custom settings for the attributes view. It loads the class through the
 * given loader and creates a property supplier suited to whether the class is a Component, a
 * Widget or neither. It then merges the default values of every property page and combines them
 * with the application's project-level defaults for that class name, leaving the results in public
 * fields.
 */
package com.ibm.hats.studio.pdext.attrview;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.widgets.Widget;

import java.util.Properties;

import org.eclipse.core.resources.IProject;

public class CustomSettingsContainer {

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.attrview.CustomSettingsContainer"; //$NON-NLS-1$

	public CustomSettingsContainer(String className, IProject project, Application application, ClassLoader loader, HostScreen screen)
	{
		try
		{
			// Create the property supplier for the class. If it has no property pages,
			// no supplier is kept. Default and project properties are then combined.
			Class c = Class.forName(className, true, loader);
			if (Component.class.isAssignableFrom(c)){
				//Component needs some additional initialization
				supplier = Component.newInstance(className, loader, screen);
			}
			else if (Widget.class.isAssignableFrom(c)){
				//Widget needs some additional init configuration
				Properties widgetSettings = null;
				// Bidi screens pass an isBidi=true setting to the widget; other screens pass null
				// settings.
				if (screen.isBidi()){
					widgetSettings = new Properties();
					widgetSettings.put("isBidi", "true"); //$NON-NLS-1$
				}
				supplier = Widget.newInstance(className, loader, null, widgetSettings);
			}
			else{
				supplier = (ICustomPropertySupplier) c.newInstance();			
			}
			defaultProperties = new Properties();
			int pageCount = supplier.getPropertyPageCount();
			if (pageCount > 0)
			{
				for (int i = 0; i < pageCount; i++)
				{
					// Page numbers start at 1, so a supplier with two pages is asked for
					// getDefaultValues(1) and then (2), each merged into the running set.
					defaultProperties = CommonFunctions.combineProperties(defaultProperties, supplier.getDefaultValues(i + 1));
				}
			}
			else
			{
				supplier = null;
			}

			useProjectDefaults = true;
			projectProperties = application.getDefaultSettings(className);
			properties = CommonFunctions.combineProperties(defaultProperties, projectProperties);
		}
		catch (Exception e)
		{
			// Any failure, including a class that cannot be cast to ICustomPropertySupplier, is
			// only printed; fields not yet assigned stay null or false.
			e.printStackTrace();
		}
	}
	public ICustomPropertySupplier supplier;
	public Properties properties;
	public Properties defaultProperties;
	public Properties projectProperties;
	public boolean useProjectDefaults;
}
