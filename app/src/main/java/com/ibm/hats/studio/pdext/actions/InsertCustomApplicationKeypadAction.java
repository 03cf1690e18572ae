/*
 * Builds application keypad HTML from the current project's application settings and inserts it as
 * a string without prompting. The keypad style comes from the application's default keypad
 * settings, and the codepage comes from its default host connection. When no project or
 * application is found, the style stays "buttons" and the codepage stays 31.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.misc.HtmlKeypadUtil;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertStringCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;

import java.util.Properties;

import org.eclipse.core.resources.IProject;

public class InsertCustomApplicationKeypadAction extends InsertNoPromptAction
{
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertCustomApplicationKeypadAction";
	/**
	 * Kept as a field, so a style read during one call remains on this instance for later calls.
	 */
	private String drawType = "buttons";

	public InsertCustomApplicationKeypadAction()
	{
		super();
	}

	protected HatsFactory retrieveFactory()
	{
		IProject project = PDExtUtil.getCurrentProject();
		Properties properties = null;
		// Used when there is no project, no application or no default connection.
		int codepage = 31;
		if (project != null) {
			Application application = HatsResourceCache.getApplication(project);
			if (application != null) {
				properties = application.getDefaultSettings("com.ibm.hats.common.ApplicationKeypadTag");
				drawType = properties.getProperty("style", "buttons");
				String connectionName = application.getDefaultHostConnectionName();				
				HodPoolSpec defaultConnection = (HodPoolSpec) HatsPlugin.getDefault().getResourceLoader().getConnection(application.getName(), connectionName);				
				if (defaultConnection!=null)
					codepage = Integer.parseInt(defaultConnection.getCodePage(), 10);				
				
				// Set before getAppKeypadHtml runs below, so the style applies to the generated
				// HTML.
				HtmlKeypadUtil.setAppKeyDrawType(drawType);
			}
		}
		String str = HtmlKeypadUtil.getAppKeypadHtml(codepage);
		return new StringFactory(str);
	}

	protected InsertHatsCommand createInsertCommand(HatsFactory hf)
	{
		return new InsertStringCommand((StringFactory) hf);
	}
}
