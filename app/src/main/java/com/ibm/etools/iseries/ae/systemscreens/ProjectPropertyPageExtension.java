/*
 * Supplies a system screens page for a project's runtime properties. The dialog-based lookup never
 * returns a page. The project-based lookup records the project and project type, checks the
 * project's J2EE version, and builds a SystemScreensPage unless that version is 12. The built page
 * is kept in a field so getFinishPopulated can report its state later. All the flag methods return
 * fixed values.
 */
package com.ibm.etools.iseries.ae.systemscreens;

import com.ibm.etools.iseries.ae.AePlugin;
import com.ibm.etools.webfacing.core.extensions.IProjectPropertyPage;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.ui.properties.WFPreferenceDialog;
import com.ibm.etools.webfacing.ui.properties.WFPreferencePage;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import org.eclipse.core.resources.IProject;

/*
 * Plugin Class
 */
public class ProjectPropertyPageExtension implements IProjectPropertyPage {

	public static final String copyRight =  new String(" (C) Copyright Sample Vendor 2004. All rights reserved.");; 
	
	private IProject project = null;
	private SystemScreensPage systemScreensPage = null;
	private String projectType = null;
	
	public String getTreeText() {
		return AePlugin.getResourceString(SystemScreensConstants.SYSTEM_SCREENS);
	}
	
	/**
	 * Always returns null, so a page comes only from the project-based overload below.
	 */
	public com.ibm.etools.webfacing.ui.properties.WFPreferencePage getWFPreferencePage(WFPreferenceDialog dialog) {
		return null;
	}
	
	/**
	 * Returns null in two cases: when the J2EE version equals 12, or when constructing the page
	 * throws. In both cases systemScreensPage keeps its previous value.
	 */
	public com.ibm.etools.webfacing.ui.properties.WFPreferencePage getWFPreferencePage(IProject project, ProjectPropertiesWebDescriptor desc, String projectType) {
		this.project = project;
		this.projectType = projectType;
		
		// Determine the project's J2EE level
		int level = WebNatureRuntimeUtilities.getJ2EERuntime(project).getJ2EEVersion();

		if (level == 12) {
			return null;
		}
		else {
			// A constructor failure is swallowed here and falls through to the final return null.
			try {
				// Instantiate our preference page
				this.systemScreensPage = new SystemScreensPage(AePlugin.getResourceString(SystemScreensConstants.SYSTEM_SCREENS), this.project);	
				return this.systemScreensPage;
			}
			catch (Exception e){
				// Don't do anything here
			}
		}
		return null;
	}
	
	public boolean isConversionProperties() {
		return false; 
	}
	
	/**
	 * We want this plugin to appear in the project runtime properties 
	 */
	public boolean isRuntimeProperties() {
		return true;
	}	
	
	/**
	 * This plugin doesn't exclusively own a separate set of project properties.
	 */
	public boolean updateProjectProperties() {
		return false;
	}
	
	/**
	 * This plugin doesn't call for Project Configuration updates 
	 */
	public boolean updateProjectConfiguration() {
		return false;
	}

	public String getClassName() {
		return SystemScreensConstants.SYSTEM_SCREENS_PREF_PAGE_CLASS;
	}
	
	public String getNodeID() {
		return SystemScreensConstants.SYSTEM_SCREENS_NODE_ID;
	}
	
	public void processOK(){}
	
	/**
	 * Returns false until getWFPreferencePage has built a page. After that it reports the page's
	 * flag, which populatePage sets to true.
	 */
	public boolean getFinishPopulated() {
		if (this.systemScreensPage != null) {
			return this.systemScreensPage.getFinishPopulated();
		}
		return false;
	}	
	
	public void setProjectProperties(com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor desc) {}

} // End
