package com.ibm.etools.webfacing.portal;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the WebFacing portal tools: the portlet project type, its wizard and images.
 * Templates (ProjectTemplatePortal) and styles lie in the plug-in's install folder.
 */
public class WebFacingPortalPlugin extends AbstractUIPlugin
{
	public static final String copyRight = new String("(C) Copyright IBM Corporation 2004-2012 all rights reserved");

	/** This plug-in's id. */
	public static final String PLUGIN_ID = "com.ibm.etools.webfacing.portal"; //$NON-NLS-1$

	/** Prefix of this plug-in's context help ids. */
	public static final String HELPPREFIX = PLUGIN_ID + "."; //$NON-NLS-1$

	private static WebFacingPortalPlugin plugin;

	public WebFacingPortalPlugin()
	{
		super();
		// The instance is set here as well, so getPlugin finds it as soon as the framework
		// constructs it.
		plugin = this;
	}

	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception
	{
		// The instance is cleared before super.stop, so getPlugin returns null while the bundle
		// stops.
		plugin = null;
		super.stop(context);
	}

	/** The single instance, or null before the plug-in is started. */
	public static WebFacingPortalPlugin getPlugin()
	{
		return plugin;
	}

	/** The URL of the plug-in's install folder. */
	public URL getInstallURL()
	{
		return getBundle().getEntry("/"); //$NON-NLS-1$
	}

	/**
	 * The local path of the plug-in's install folder, ending with a separator; the runtime
	 * project templates lie in it. Null when the folder is not on the local file system.
	 */
	public String getRuntimeInstallLocation()
	{
		try
		{
			// toFileURL may copy the folder to a local cache. File drops a trailing separator, so
			// it is added back below.
			String dir = new File(FileLocator.toFileURL(getInstallURL()).getPath()).getAbsolutePath();
			return dir.endsWith(File.separator) ? dir : dir + File.separator;
		}
		catch (IOException e)
		{
			// Any IOException from the locator gives null, which getStylesDirectory passes on.
			return null;
		}
	}

	/** The folder of the portlet style templates, under the install folder. */
	public String getStylesDirectory()
	{
		String dir = getRuntimeInstallLocation();
		// For an install folder dir/ this gives dir/styles/.
		return dir == null ? null : dir + "styles" + File.separator; //$NON-NLS-1$
	}
}
