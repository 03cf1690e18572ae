/*
 * Builds the starting state of a new-project wizard from installed defaults and the plugin's saved
 * dialog settings. setDefault reads one web and one RCP application from .hap files under the
 * install directory, each with its .hco connections. It then adds a default connection and the
 * remembered deployment, server, portal, portlet, mobile, Dojo, admin, ENPTUI and light-pen
 * choices. loadDefaultApplication and loadDefaultConnection do the file parsing and connection
 * setup. They print failures or return null rather than throwing them, so a missing or unreadable
 * file leaves a field partly filled or null instead of stopping setDefault.
 */
package com.ibm.hats.studio.wizards.model;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.datamodel.AbstractModel;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NewProjectModel extends AbstractModel {
	public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.wizards.model.NewProjectModel"; //$NON-NLS-1$
	/**
	 * Values stored, boxed as Integer, in DEPLOYMENT_OPTION_FIELD by setDefault.
	 */
	public final static int WEB_DEPLOYMENT = 0;
	public final static int RCP_DEPLOYMENT = 1;
	public final static String WEB_APPLICATION_FIELD = "WEB_APPLICATION_FIELD";
	public final static String RCP_APPLICATION_FIELD = "RCP_APPLICATION_FIELD";
	public final static String CONNECTION_FIELD = "CONNECTION_FIELD";
	public final static String PROJECT_FIELD = "PROJECT_FIELD";
	public final static String DESCRIPTION_FIELD = "DESCRIPTION_FIELD";
	public final static String LOCATION_PATH_FIELD = "LOCATION_PATH_FIELD";
	public final static String DEPLOYMENT_OPTION_FIELD = "DEPLOYMENT_OPTION_FIELD";
	public final static String TARGET_SERVER_FIELD = "TARGET_SERVER_FIELD";
	public final static String EAR_PROJECT_NAME_FIELD = "EAR_PROJECT_NAME_FIELD";
	public final static String IS_ADMIN_SUPPORT_FIELD = "IS_ADMIN_SUPPORT_FIELD";	
	public final static String IS_DOJO_SUPPORT_FIELD = "IS_DOJO_SUPPORT_FIELD";
	public final static String IS_PORTAL_SUPPORT_FIELD = "IS_PORTAL_SUPPORT_FIELD";
	public final static String IS_MOBILE_SUPPORT_FIELD = "IS_MOBILE_SUPPORT_FIELD";
	public final static String PLUGIN_ID_FIELD = "PLUGIN_ID_FIELD";
	public final static String PLUGIN_VERSION_FIELD = "PLUGIN_VERSION_FIELD";
	public final static String TARGET_PLATFORM_FIELD = "TARGET_PLATFORM_FIELD";
	public final static String TARGET_PLATFORM_VERSION_FIELD = "TARGET_PLATFORM_VERSION_FIELD";
	public final static String IS_ENPTUI_SUPPORT_FIELD = "IS_ENPTUI_SUPPORT_FIELD";
	public final static String IS_LIGHTPEN_SUPPORT_FIELD = "IS_LIGHTPEN_SUPPORT_FIELD";
	
	/**
	 * Dialog-settings key under which a chosen web template name is remembered;
	 * loadDefaultApplication reads it only for web applications.
	 */
	public static final String DEFAULT_WEB_TEMPLATE = "DEFAULT_WEB_TEMPLATE"; //$NON-NLS-1$
	
	public final static String PORTLET_TYPE = "PORTLET_TYPE";
	// The array below should contain a list of the templates that are new in
	// this release
	public static final String[] NEW_TEMPLATES_THIS_RELEASE = {};

	public static final String NEW_TEMPLATES_SUFFIX = " *"; //$NON-NLS-1$

	// The array below contains list of templates not compatible with mobile emulator.
	public static final String[] MOBILE_INCOMPATIBLE_TEMPLATES = {
      "CorporateBanner.jsp",
      "CorporateBlackShaded.jsp",
      "CorporateBlackTan.jsp",
      "CorporateMonoBlue.jsp",
      "CorporateMonoTan.jsp",
      "CorporateTanShaded.jsp",
      "EagleCanyon.jsp",
      "EagleFloweringTree.jsp",
      "EagleForestLake.jsp",
      "EagleWTabs.jsp",
      "Finance.jsp",
      "FinancialGreyRedtones.jsp",
      "Industry.jsp",
      "InsuranceGreenGeometrics.jsp",
      "InsuranceGreenShaded.jsp",
      "Medical.jsp",
      "Research.jsp",
      "SimpleBlack.jsp",
      "SimpleWhite.jsp",
      "SlickMonoGray.jsp",
      "Sports.jsp",
      "Swirl.jsp",
      "Arabic.jsp",
      "BankingArabic.jsp",
      "InsuranceArabic.jsp",
      "Transport.jsp",
      "Transportation.jsp",
      "TravelRandomDestination.jsp",
      "TropicalFlight.jsp"
  };
	 
	/**
	 * Fallback web template, used when DEFAULT_WEB_TEMPLATE has no saved value or an empty one.
	 */
	public static final String DEFAULT_WEB_TEMPLATE_JSP = "Finance.jsp";
	public static final String DEFAULT_MOBILE_TEMPLATE_JSP = "Modern.jsp";	 
	 
	/**
	 * Constructor
	 */
	public NewProjectModel() {
		// do nothing
	}

	@Override
	public void setDefault() {		
		// The web paths include a profile folder from PathFinder: the install dir, then
		// predefined/projects/new, the profile folder, and finally application.hap or the sibling
		// connections folder.
		String configFolder = PathFinder.getWebProfileFolder();
		
		// Web default application
		String filename = HatsPlugin.getInstallLocalDir() + File.separator
				+ "predefined/projects/new" + File.separator + configFolder
				+ File.separator + "application.hap";

		String apppath = HatsPlugin.getInstallLocalDir() + File.separator
				+ "predefined/projects/new" + File.separator + configFolder
				+ File.separator + "connections";
		
		// load default application
		Application webDefaultApplication = loadDefaultApplication(filename,
				apppath, true);
		this.updateData(WEB_APPLICATION_FIELD, webDefaultApplication);
		
		// RCP default application
		String rcpHaPath = HatsPlugin.getInstallLocalDir() + File.separator
		+ "predefined/projects/rcp/new/profiles/";
		String rcpAppFileName = rcpHaPath + "application.hap";

		String rcpConnPath = HatsPlugin.getInstallLocalDir() + File.separator
		+ "predefined/projects/rcp/new/profiles/connections";
		
		// load default application
		Application rcpDefaultApplication = loadDefaultApplication(rcpAppFileName,
				rcpConnPath, false);
		this.updateData(RCP_APPLICATION_FIELD, rcpDefaultApplication);

		// loadDefaultConnection returns null if the connection cannot be created, and that null is
		// stored as the field value.
		this.updateData(CONNECTION_FIELD, loadDefaultConnection());

		this.updateData(DESCRIPTION_FIELD, ""); //$NON-NLS-1$		

		// IDialogSettings.getBoolean yields false for a key never saved, so a first run defaults
		// to web deployment.
		boolean isRcpDeploymentSelected = HatsPlugin.getDefault()
				.getDialogSettings().getBoolean("DS_RCP_DEPLOYMENT_SELECTED"); //$NON-NLS-1$   
		this.updateData(DEPLOYMENT_OPTION_FIELD,
				isRcpDeploymentSelected ? new Integer(RCP_DEPLOYMENT)
						: new Integer(WEB_DEPLOYMENT));

		String targetServer = HatsPlugin.getDefault().getDialogSettings().get(
				"DS_PREV_SELECTED_TARGET_SERVER");
		this.updateData(TARGET_SERVER_FIELD, targetServer);
		
		// ENPTUI and light pen support
		boolean isEnptuiSupport = HatsPlugin.getDefault().getDialogSettings().getBoolean("APPLICATION_ENPTUI");
		this.updateData(IS_ENPTUI_SUPPORT_FIELD, isEnptuiSupport);
		
		boolean isLightPenSupport = HatsPlugin.getDefault().getDialogSettings().getBoolean("APPLICATION_LIGHTPEN");
		this.updateData(IS_LIGHTPEN_SUPPORT_FIELD, isLightPenSupport);
		
		// Admin support defaults to true; the non-empty check is needed because getBoolean would
		// turn a missing key into false and override that default.
		boolean isAdminSupport = true;
		String found = HatsPlugin.getDefault().getDialogSettings().get("DS_ADD_ADMIN_SUPPORT"); //$NON-NLS-1$
		if ((found != null) && !found.equals("") ) { //$NON-NLS-1$
			isAdminSupport = HatsPlugin.getDefault().getDialogSettings().getBoolean("DS_ADD_ADMIN_SUPPORT");			 //$NON-NLS-1$
		}
		this.updateData(IS_ADMIN_SUPPORT_FIELD, isAdminSupport);
		
		this.updateData(PLUGIN_VERSION_FIELD,"1.0.0");
		
		// Portal support is on only when a target server was remembered and J2eeUtils recognises
		// it as a supported portal server; with no saved server J2eeUtils is not called.
		if (targetServer == null) {
			this.updateData(IS_PORTAL_SUPPORT_FIELD, Boolean.FALSE);
		} else if (J2eeUtils.isSupportedPortalServer(targetServer)) {
			this.updateData(IS_PORTAL_SUPPORT_FIELD, Boolean.TRUE);
		} else {
			this.updateData(IS_PORTAL_SUPPORT_FIELD, Boolean.FALSE);
		}
	
		
		// Any saved portlet type string is used as is; only a missing key falls back to
		// JSR168_PORTLET.
		String portletTypeFromDlgSetting = HatsPlugin.getDefault()
		.getDialogSettings().get("DLG_SETTING_PORTLET_TYPE");
		if (portletTypeFromDlgSetting != null) {
			this.updateData(PORTLET_TYPE, portletTypeFromDlgSetting);
		} else {
			this.updateData(PORTLET_TYPE, "JSR168_PORTLET");
		}
		
		boolean isMobileSupportSelected = HatsPlugin.getDefault()
		.getDialogSettings().getBoolean("DS_MOBILE_SUPPORT_SELECTED"); //$NON-NLS-1$   
		this.updateData(IS_MOBILE_SUPPORT_FIELD, isMobileSupportSelected);

		// Dojo support defaults to false and takes the saved boolean only when a non-empty value
		// was stored.
		boolean isDojoSupport = false;
		found = HatsPlugin.getDefault().getDialogSettings().get("DS_ADD_DOJO_SUPPORT"); //$NON-NLS-1$
		if ((found != null) && !found.equals("") ) { //$NON-NLS-1$
			isDojoSupport = HatsPlugin.getDefault().getDialogSettings().getBoolean("DS_ADD_DOJO_SUPPORT");			 //$NON-NLS-1$
		}
		
		this.updateData(IS_DOJO_SUPPORT_FIELD, isDojoSupport);
	}

	/**
	 * Loads the default application from the given .hap file, together with
	 * the connections found in the given connections directory.
	 * 
	 * @param hapfileName
	 * @param connectionsPath
	 * @param isWebApp
	 * @return the loaded application
	 */
	private Application loadDefaultApplication(String hapfileName, String connectionsPath, boolean isWebApp) {
       
		// A missing or unparsable .hap file is caught and printed, leaving doc null; the
		// Application is still built from the null document, and both the connection loop and the
		// template choice are skipped.
		Document doc = null;
		try {
			File f = new File(hapfileName);
			java.io.FileInputStream fis = new java.io.FileInputStream(f);		
			doc = ResourceProvider.getDocumentFromStream(fis);
		} catch (Exception e) {
			e.printStackTrace();
			doc = null;
		}
		Application app = new Application(doc, "NO-PROJECT-NAME", HatsPlugin.getDefault().getResourceLoader(), true); //$NON-NLS-1$
		if (doc != null) {
			// Each connection element's name attribute names a file, so a name of main is read
			// from main.hco in connectionsPath and becomes a HodPoolSpec added to the application.
			NodeList connections = doc.getElementsByTagName("connection"); //$NON-NLS-1$
			for (int i = 0; i < connections.getLength(); i++) {
				Element connection = (Element) connections.item(i);
				String hcofilename = connection.getAttribute("name"); //$NON-NLS-1$
				Document hcodoc = null;
				// Errors are caught per element, so one bad .hco file is printed and skipped while
				// the remaining connections still load.
				try {
					File f = new File(connectionsPath + File.separator
							+ hcofilename + ".hco"); //$NON-NLS-1$
					java.io.FileInputStream fis = new java.io.FileInputStream(f);		
					hcodoc = ResourceProvider.getDocumentFromStream(fis);
					PoolSpec hps = new com.ibm.hats.common.connmgr.HodPoolSpec(
						hcodoc, new Properties(), hcofilename);
					app.addConnection(hps);
				
				} catch (Exception e) {
					e.printStackTrace();
					hcodoc = null;
				}
				
			}
			// Only the web application gets a template here; the RCP call passes false and this
			// method sets no template for it.
			if (isWebApp) {
			// set default template for loaded application
			String template = HatsPlugin.getDefault().getDialogSettings().get(DEFAULT_WEB_TEMPLATE);		
			if (template == null || template.equals("")) {
				// if not template is saved in dialog settings
				// use "Finance.jsp" as the default template
				template = DEFAULT_WEB_TEMPLATE_JSP;
			}
			app.setTemplate(template);
			}
		}
		return app;
	}
	
	/**
	 * Builds a connection named main with a timeout blank-screen handler, then overlays each
	 * remembered connection setting; a HatsException from the constructor yields null instead.
	 */
	private HodPoolSpec loadDefaultConnection() {
		HodPoolSpec myConnection = null;
		try {
			myConnection = new HodPoolSpec("main"); //$NON-NLS-1$
		} catch (HatsException e) {

			return null;
		}

		// default blank screen handler is "timeout"
		myConnection.setBlankScreen("timeout"); //$NON-NLS-1$

		// default connection is from previous connection settings
		IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
		String found;

		// Each setting is applied only when present and non-empty, so an unset host, port, screen
		// size or code page leaves the value the HodPoolSpec constructor gave.
		found = settings.get("CONNECTION_HOST"); //$NON-NLS-1$
		if ((found != null) && !found.equals("")) { //$NON-NLS-1$
			myConnection.setHostName(found);
		}
		found = settings.get("CONNECTION_PORT"); //$NON-NLS-1$
		if ((found != null) && !found.equals("")) { //$NON-NLS-1$
			myConnection.setPort(Integer.parseInt(found));
		}
		// The enhanced and WF-enabled flags are read only when a session type was remembered;
		// without one, the session type is set to the localized CONN_SETTINGS_CHOOSE text as a
		// prompt.
		found = settings.get("CONNECTION_TYPE"); //$NON-NLS-1$
		if ((found != null) && !found.equals("")) { //$NON-NLS-1$
			myConnection.setSessionType(found);
			found = settings.get("CONNECTION_ENHANCED"); //$NON-NLS-1$
			if ((found != null) && !found.equals("")) { //$NON-NLS-1$
				myConnection.setEnhanced(settings
						.getBoolean("CONNECTION_ENHANCED")); //$NON-NLS-1$
			}
			found = settings.get("CONNECTION_WF_ENABLED"); //$NON-NLS-1$
			if ((found != null) && !found.equals("")) { //$NON-NLS-1$
				myConnection.setWfEnabled(settings
						.getBoolean("CONNECTION_WF_ENABLED")); //$NON-NLS-1$
			}
		} else {
			// display default selection text
			myConnection.setSessionType(HatsPlugin
					.getString("CONN_SETTINGS_CHOOSE"));
		}
		found = settings.get("CONNECTION_SCREENSIZE"); //$NON-NLS-1$
		if ((found != null) && !found.equals("")) { //$NON-NLS-1$
			myConnection.setScreenSize(found);
		}
		found = settings.get("CONNECTION_CODEPAGE"); //$NON-NLS-1$
		if ((found != null) && !found.equals("")) { //$NON-NLS-1$
			myConnection.setCodePage(found);
		}
		found = settings.get("CONNECTION_CODEPAGEKEY"); //$NON-NLS-1$
		if ((found != null) && !found.equals("")) { //$NON-NLS-1$
			myConnection.setCodePageKey(found);
		}
		return myConnection;
	}

}
