/*
 * Describes the WebFacing portlet project type through IDefinedElementType: fixed feature flags,
 * the wizard banner, icons per J2EE level and template locations. Icons come from
 * WebFacingPortletImagePlugin, and paths are rooted at the runtime install location from
 * WebFacingPortalPlugin. getRuntimePropFile creates an empty runtime.properties under the portal
 * template when none exists.
 */
package com.ibm.etools.webfacing.portal;

import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class WebFacingPortletType implements IDefinedElementType
{
	public static final String copyRight = new String("(C) Copyright IBM Corporation 2004-2012 all rights reserved");
	public static final String ISERIES_IBM_PORTLET = "iSeriesIBMPortlet"; //$NON-NLS-1$
	private static final String STRUTS_INIT_PARM_PARAM_NAME = "struts-servlet-mapping"; //$NON-NLS-1$
	
	public String getProjectType()
	{
		return ISERIES_IBM_PORTLET;
	}

	/**
	 * Only element 0 gets an icon, chosen by exact match of j2eeParam, which must be non-null;
	 * other ids or level strings give null. Each Image is newly created, so the caller must
	 * dispose it.
	 */
	public Image getImageForElement(int elementId, String j2eeParam)
	{
		Image image = null;
		switch( elementId )
		{
			case 0:
			{
				if (j2eeParam.equals("J2EE_1_4")) 
				{
					image = WebFacingPortletImagePlugin.getImageObject(WebFacingPortletImagePlugin.PORTLET_PRJ14_IMAGE); 
				}
				else if (j2eeParam.equals("JAVA_EE_5_0")) 
				{
					image = WebFacingPortletImagePlugin.getImageObject(WebFacingPortletImagePlugin.PORTLET_PRJ50_IMAGE); 
				}
				else if (j2eeParam.equals("JAVA_EE_6_0")) 
				{
					image = WebFacingPortletImagePlugin.getImageObject(WebFacingPortletImagePlugin.PORTLET_PRJ60_IMAGE); 
				}
			}
			break;

			default:
				{
					image = null;
				}
		}
		return image;
	}

	public ImageDescriptor getImageDescForElement(int elementId)
	{
		// Every element id gets the shared new-project wizard banner.
		ImageDescriptor imageDesc = WebFacingPortletImagePlugin.NEW_WZ;
		
		return imageDesc;
	}

	public String getStrutsInitParamBeforeNode()
	{
		return STRUTS_INIT_PARM_PARAM_NAME;
	}
	
	public String getProjectTemplatePath()
	{
		
		String projTempDir = WebFacingPortalPlugin.getPlugin().getRuntimeInstallLocation();
		// concat adds no separator, so the install location must already end with one, e.g. "/rt/"
		// gives "/rt/ProjectTemplatePortal".
		projTempDir = projTempDir.concat("ProjectTemplatePortal");
		return projTempDir;
	}
	
	public String getStyleTemplatePath()
	{
		String stylesTempDir = WebFacingPortalPlugin.getPlugin().getStylesDirectory();
		return stylesTempDir;
	}

	/**
	 * This and the following flags are fixed to false, so each of those options is reported
	 * unavailable for this project type.
	 */
	public boolean useWebSiteStyle()
	{
		return false;
	}

	public boolean allowKeyboardInsertMode()
	{
		return false;
	}

	public boolean allowCompressionFilter()
	{
		return false;
	}

	public boolean allowJ2EELevelChange()
	{
		return false;
	}

	public boolean allowCommandKeysStyleChange()
	{
		return false;
	}

	public boolean allowReportServices() {
		return false;
	}

	public Image getIBMStyleImageForElement(int elementId)
	{
		Image image = null;
		switch( elementId )
		{
			case 0:
			{
					image = WebFacingPortletImagePlugin.getImageObject(WebFacingPortletImagePlugin.PORTLET_IBM_STYLE_IMAGE); 
			}
			break;

			default:
				{
					image = null;
				}
		}
		return image;
	}

	public Image getUserStyleImageForElement(int elementId)
	{
		Image image = null;
		switch( elementId )
		{
			case 0:
			{
				image = WebFacingPortletImagePlugin.getImageObject(WebFacingPortletImagePlugin.PORTLET_USER_STYLE_IMAGE); 
			}
			break;

			default:
				{
					image = null;
				}
		}
		return image;
	}
	
	/**
	 * Returns the OS form of ProjectTemplatePortal/JavaSource/conf/runtime.properties under the
	 * install location, first creating missing directories and an empty file; null only if file
	 * creation throws.
	 */
	public String getRuntimePropFile()
	{
		StringBuffer filePath = new StringBuffer(WebFacingPortalPlugin.getPlugin().
				getRuntimeInstallLocation());
		filePath.append(File.separator).append("ProjectTemplatePortal").append(File.separator).
		append("JavaSource").append(File.separator).append("conf").
		append(File.separator).append("runtime.properties");
		// Built once from the full file path, so both branches return the same string.
		Path propPath = new Path(filePath.toString());
		File file = new File(filePath.toString());
		if (file.exists())
		{
			return propPath.toOSString();
		}
		else
		{
			filePath = new StringBuffer(WebFacingPortalPlugin.getPlugin().
					getRuntimeInstallLocation());
			filePath.append(File.separator).append("ProjectTemplatePortal").append(File.separator).
			append("JavaSource").append(File.separator).append("conf");
			File dir = new File(filePath.toString());
			if (!dir.exists())
			{
				// The result is unchecked; if the directory still cannot be made, createNewFile
				// throws and null is returned.
				dir.mkdirs();
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			return propPath.toOSString();
		}
	}
}
