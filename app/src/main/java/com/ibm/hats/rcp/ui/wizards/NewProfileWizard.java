/*
 * A two-page wizard for a new profile: the first page supplies name, address, port and session
 * type, the second a theme. performFinish turns those values into connection properties and a
 * connection spec, configures an application that uses the connection under the fixed name "main"
 * with the chosen theme, and stores both under the profile name. Any exception is printed and
 * keeps the wizard open.
 */
package com.ibm.hats.rcp.ui.wizards;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.rcp.ui.wizards.pages.NewProfileWizardPage;
import com.ibm.hats.rcp.ui.wizards.pages.ThemeSelectionPage;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.eclipse.jface.wizard.Wizard;

public class NewProfileWizard extends Wizard {
	
	private static final String COPYRIGHT = "\u00a9 Copyright Sample Company 2007.";
	 
	private NewProfileWizardPage page1;
	private ThemeSelectionPage page2;

	public NewProfileWizard() {
		super();
		setNeedsProgressMonitor(true);
		setWindowTitle("New Host Access Client Profile");
	}

	public boolean performFinish() {
		String name = page1.getName();
		String ipAddress = page1.getIPAddress();
		String port = page1.getPort();
		String type = page1.getType();
		
		Properties props = new Properties();
		props.setProperty("host", ipAddress);
		props.setProperty("port", port);
		props.setProperty("sessionType", type);
		// The connection is named "main" so the application's default host connection set below
		// refers to it.
		props.setProperty("name", "main");

		try {
			File hapFile = null;
			FileInputStream stream = new FileInputStream(hapFile);
			ResourceProvider.getDocumentFromStream(stream);
			PoolSpec poolspec = new HodPoolSpec(props);
			Application application = null;
			application.setName(name);
			application.setDefaultHostConnectionName("main");
			application.setTemplate(page2.getThemeId());

			ResourceLoader resourceLoader = null;
			// Connection and application share the profile name as their key.
			resourceLoader.putConnection(name, poolspec);
			resourceLoader.putApplication(name, application);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Returning false keeps the wizard open after a failure.
			return false;
		}
		return true;
	}

	public void addPages() {
		page1 = new NewProfileWizardPage("asdfasd");
		addPage(page1);
		
		// Added second, so theme selection follows the connection details.
		page2 = new ThemeSelectionPage("asdf");
		addPage(page2);
	}
}
