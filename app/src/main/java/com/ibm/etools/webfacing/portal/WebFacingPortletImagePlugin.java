/*
 * Resolves portlet icon paths under the icons/ folder of the portal plug-in's install URL and
 * turns them into JFace descriptors and SWT images. Static members initialize in textual order:
 * the base URL first, then the registry, then NEW_WZ and PORTLET_PRJ, whose create calls need
 * both.
 */
package com.ibm.etools.webfacing.portal;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class WebFacingPortletImagePlugin
{

	/**
	 * The body is empty, but calling it forces class initialization, which registers the two
	 * descriptors at the bottom.
	 */
	public static void initialize()
	{
	}

	public static final String copyRight = new String("(C) Copyright IBM Corporation 2004-2012 all rights reserved");

	public static final String NEW_PRJ_IMAGE = "full/wizban/createprj_wiz.gif"; //$NON-NLS-1$
	public static final String PORTLET_PRJ_IMAGE = "full/ctool16/portletprj_obj.gif"; //$NON-NLS-1$
	public static final String PORTLET_PRJ14_IMAGE = "full/ctool16/portletprj14_obj.gif"; //$NON-NLS-1$
	public static final String PORTLET_PRJ50_IMAGE = "full/ctool16/portletprj50_obj.gif"; //$NON-NLS-1$
	public static final String PORTLET_PRJ60_IMAGE = "full/ctool16/portletprj60_obj.gif"; //$NON-NLS-1$
	public static final String PORTLET_IBM_STYLE_IMAGE = "full/obj16/portlet_ibm_style.gif"; //$NON-NLS-1$
	public static final String PORTLET_USER_STYLE_IMAGE = "full/obj16/portlet_user_style.gif"; //$NON-NLS-1$

	/**
	 * Stays null if building the base URL throws.
	 */
	private static URL fgIconBaseURL = null;

	static
	{
		try
		{
			// our installation is in relation to the Portal Plugin so get the
			// pointer to it
			fgIconBaseURL = new URL(WebFacingPortalPlugin.getPlugin().getInstallURL(), "icons/"); //$NON-NLS-1$
		}
		catch (MalformedURLException e)
		{
			// do nothing
		}
	}

	private static final ImageRegistry PLUGIN_REGISTRY = WebFacingPortalPlugin
			.getPlugin().getImageRegistry();

	public static URL makeIconFileName(String iconName)
	{
		URL fgIconBaseURLCore = null;
		try
		{
			// A relative name resolves under icons/, e.g. "full/wizban/createprj_wiz.gif" becomes
			// .../icons/full/wizban/createprj_wiz.gif; any failure, including a null base, is
			// swallowed and null is returned.
			fgIconBaseURLCore = new URL(fgIconBaseURL, iconName);
		}
		catch (Exception e)
		{
			// do nothing
		}
		return fgIconBaseURLCore;
	}

	public static ImageDescriptor create(String name)
	{
		final ImageDescriptor result = ImageDescriptor
				.createFromURL(makeIconFileName(name));
		// Registering under the relative icon name is what lets get(name) return this image later.
		PLUGIN_REGISTRY.put(name, result);
		return result;
	}

	public static Image get(String name)
	{
		return PLUGIN_REGISTRY.get(name);
	}

	public static Image getImageObject(String name)
	{
		final ImageDescriptor result = ImageDescriptor
				.createFromURL(makeIconFileName(name));
		// With true, a load failure gives the default missing image instead of null; the new Image
		// is not registered, so the caller must dispose it.
		return result.createImage(true);
	}

	
	// Images
	public static final ImageDescriptor NEW_WZ = create(NEW_PRJ_IMAGE); //$NON-NLS-1$

	// Images for new Projects
	public static final ImageDescriptor PORTLET_PRJ = create(PORTLET_PRJ_IMAGE); //$NON-NLS-1$


}
