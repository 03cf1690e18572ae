/*
 * Builds host keypad HTML from the application's default host keypad settings, with the keypad
 * forced to show, and inserts it as a string without prompting. When no project or application is
 * found, properties stays null and is passed to the HTML builder as null.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.misc.HtmlKeypadUtil;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertStringCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;

import java.util.Properties;

import org.eclipse.core.resources.IProject;

public class InsertCustomHostKeypadAction extends InsertNoPromptAction
{
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertCustomHostKeypadAction";
	private String drawType = "buttons";

	public InsertCustomHostKeypadAction()
	{
		super();
	}

	protected HatsFactory retrieveFactory()
	{
		IProject project = PDExtUtil.getCurrentProject();
		Properties properties = null;
		if (project != null) {
			Application application = HatsResourceCache.getApplication(project);
			if (application != null) {
				properties = application.getDefaultSettings("com.ibm.hats.common.HostKeypadTag");
				drawType = properties.getProperty("style", "buttons");
				// Overrides the show setting so the generated keypad is visible regardless of the
				// stored value.
				properties.setProperty("show", "true");
				// Set before getHostKeypadHtml runs below, so the style applies to the generated
				// HTML.
				HtmlKeypadUtil.setHostKeyDrawType(drawType);
			}
		}
		String str = HtmlKeypadUtil.getHostKeypadHtml(properties);
		return new StringFactory(str);
	}

	protected InsertHatsCommand createInsertCommand(HatsFactory hf)
	{
		return new InsertStringCommand((StringFactory) hf);
	}
}
