/*
 * Creates a HATS web project on top of the base web project operation. The constructor seeds a
 * HATS facet data model with the application, main connection, target server and EAR project, and
 * the setters add further model properties or local flags. runPostOperation reads them back when
 * it runs, so setters must be called first. It installs the web.hats facet with that model, then
 * adds JSF, portlet libraries, the mobile facet and Dojo as the flags and model ask, and finally
 * performs enablement and records a "create" service history entry. The static helpers skip facets
 * the project already has.
 */
package com.ibm.hats.wtp;

import com.ibm.etools.struts.facet.StrutsFacetInstallDataModelProvider;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsEnablementHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.fixutility.ServiceHistory;
import com.ibm.hats.studio.portlet.jsr.AddJsr168PortletSpecs;
import com.ibm.hats.studio.portlet.jsr.AddJsr286PortletSpecs;
import com.ibm.hats.studio.portlet.legacy.AddLegacyPortletSpecs;
import com.ibm.hats.wtp.facets.HatsFacetInstallDataModelProvider;
import com.ibm.hats.wtp.operations.RemoveFilesDataModelProvider;
import com.ibm.hats.wtp.operations.RemoveFoldersDataModelProvider;
import com.ibm.wdht.enablement.EnablementUtils;
import com.ibm.wdht.enablement.LicenseInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class NewHatsProjectOperation extends NewWebProjectOperation {

	/**
	 * Owns the data model handed to the web.hats and web.hats.mobile facet installs; setters write
	 * into it and runPostOperation reads isPortletSupport, portletType and isMobileSupport back
	 * from it.
	 */
	protected HatsFacetInstallDataModelProvider hatsFacetProvider;

	/**
	 * Options kept on the object rather than in the facet model; all start false and are read only
	 * when runPostOperation runs.
	 */
	protected boolean isJsfSupport;
	protected boolean isStrutsSupport;
	protected boolean isDojoSupport;
	/**
	 * Passed unchanged as the install config of the rad.dojo facet; it stays null unless
	 * setDojoProjectSetupModel is called.
	 */
	protected Object dojoProjectSetupModel = null;

	protected static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public NewHatsProjectOperation(IProject project, IPath location,
			String targetServer, Application application,
			HodPoolSpec mainConnection, IProject earProject) {
		super(project, location, targetServer, earProject);
		// The provider is built and its model created here, so every setter has a model to write
		// into before runPostOperation.
		hatsFacetProvider = new HatsFacetInstallDataModelProvider();
		hatsFacetProvider.create();
		hatsFacetProvider.getDataModel().setProperty(
				"IHatsFacetDataModelProperties.application", application);
		hatsFacetProvider.getDataModel().setProperty(
				"IHatsFacetDataModelProperties.mainConnection",
				mainConnection);
		hatsFacetProvider.getDataModel().setStringProperty(
				"IHatsFacetDataModelProperties.targetServer", targetServer);
		hatsFacetProvider.getDataModel().setProperty(
				"IHatsFacetDataModelProperties.earProject", earProject);
		isJsfSupport = false;
		isStrutsSupport = false;
		isDojoSupport = false;
	}

	/**
	 * Order matters here: web.hats is installed first so the later steps run against a HATS
	 * project. A failure while adding portlet libraries throws before the fixed facets, mobile
	 * facet, enablement and service history steps are reached.
	 */
	protected void runPostOperation(IProgressMonitor monitor)
			throws CoreException {
		// install web.hats facet
		IFacetedProject ifp = ProjectFacetsManager.create(project);
		IRuntime runtime = J2eeUtils.getRuntime(targetServer);
		IProjectFacet hatsFacet = ProjectFacetsManager
				.getProjectFacet("web.hats");
		ifp.installProjectFacet(hatsFacet.getLatestSupportedVersion(runtime),
				hatsFacetProvider.getDataModel(), monitor);

		// Copies the project's current fixed facets and adds web.hats; the set is written back
		// after the portlet step, which makes web.hats a fixed facet.
		Set set = new HashSet<IProjectFacet>(ifp.getFixedProjectFacets());
        set.add(hatsFacet);
		boolean isPortlet = hatsFacetProvider.getDataModel().getBooleanProperty(
				"IHatsFacetDataModelProperties.isPortletSupport");
		// JSF is installed only for non-portlet projects, even when setJsfSupport(true) was
		// called.
		if (isJsfSupport && !isPortlet) {
			// adding the jsf facet to the project
			installJsfFacet(project, monitor);
		}

		String portletType = hatsFacetProvider.getDataModel()
				.getStringProperty(
						"IHatsFacetDataModelProperties.portletType");
		if (isPortlet) {
			// "JSR168_PORTLET" and "JSR286_PORTLET" pick their own spec installers, and any other
			// portlet type falls through to the legacy installer; each failure is wrapped in a
			// CoreException with a localized message.
			if (portletType
					.equals("JSR168_PORTLET")) {
				// adding the jsr168 libs to the classpath
				try {
					AddJsr168PortletSpecs addJsrSpecs = new AddJsr168PortletSpecs(
							project, runtime);
					addJsrSpecs.run(monitor);
				} catch (Exception e) {
					throw new CoreException(StudioFunctions.generateErrorStatus(
							HatsPlugin.getString("ERROR_ADDING_JSR168_SPECS"),
							e));
				}

			} else if (portletType
					.equals("JSR286_PORTLET")) {
				// adding the jsr286 libs to the classpath
				try {
					AddJsr286PortletSpecs addJsrSpecs = new AddJsr286PortletSpecs(
							project, runtime);
					addJsrSpecs.run(monitor);
				} catch (Exception e) {
					throw new CoreException(StudioFunctions.generateErrorStatus(
							HatsPlugin.getString("ERROR_ADDING_JSR286_SPECS"),
							e));
				}

			} else {
				// adding the legacy portlet libs to the classpath
				try {
					AddLegacyPortletSpecs addLegacySpecs = new AddLegacyPortletSpecs(
							project, runtime);
					addLegacySpecs.run(monitor);
				} catch (Exception e) {
					throw new CoreException(StudioFunctions.generateErrorStatus(
							HatsPlugin.getString("ERROR_ADDING_JSR168_SPECS"),
							e));
				}
			}
		}
		ifp.setFixedProjectFacets(set);

		boolean isMobile = hatsFacetProvider.getDataModel().getBooleanProperty(
				"IHatsFacetDataModelProperties.isMobileSupport");
		// The mobile facet is installed with the same HATS data model, and only when portlet
		// support is off.
		if (isMobile && !isPortlet) {
			IProjectFacet hatsMobileFacet = ProjectFacetsManager
					.getProjectFacet("web.hats.mobile");
			ifp.installProjectFacet(hatsMobileFacet
					.getLatestSupportedVersion(runtime), hatsFacetProvider
					.getDataModel(), monitor);

			set.add( hatsMobileFacet);
		
		}

		if (isDojoSupport) {
			installDojoFacet(project, dojoProjectSetupModel, monitor);
		}

		LicenseInfo licenseInfo = null;
		// If enablement is allowed for resource type 1, the master license info is used; otherwise
		// a newly constructed LicenseInfo is passed to the enablement handler.
		if (EnablementUtils
				.isEnablementAllowedForResourceType(1)) {
			licenseInfo = EnablementUtils.getMasterLicenseInfo();
		} else {
			licenseInfo = new LicenseInfo();
		}
		HatsEnablementHandler handler = new HatsEnablementHandler();
		handler.performEnablement(project.getName(), licenseInfo);

		ServiceHistory sh = new ServiceHistory(project);
		sh.addEntry("create");
	}

	/**
	 * Does nothing if rad.dojo is already present. Otherwise it installs the latest version
	 * supported by the project's runtime, with model as the config. Exceptions are printed rather
	 * than thrown, so the caller carries on.
	 */
	public static void installDojoFacet(IProject project, Object model,
			IProgressMonitor monitor) {
		String facetId = "rad.dojo";
		if (J2eeUtils.hasFacet(project, facetId)) {
			return;
		}

		IRuntime runtime = J2eeUtils.getRuntime(project);
		IProjectFacet theFacet = ProjectFacetsManager.getProjectFacet(facetId);

		try {
			IFacetedProject ifp = ProjectFacetsManager.create(project);
			ifp.installProjectFacet(theFacet
					.getLatestSupportedVersion(runtime), model, monitor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The portlet check chooses only which facet id counts as "already installed":
	 * ibmportlet.struts for portlet projects, web.struts otherwise. The facet actually installed
	 * is web.struts at the runtime's latest supported version. Resource bundle creation is turned
	 * off, and install failures are printed, not thrown.
	 */
	public static void installStrutsFacet(IProject project,
			IProgressMonitor monitor) throws CoreException {
		IFacetedProject ifp = ProjectFacetsManager.create(project);
		String facetId;
		if (StudioFunctions.isPortletProject(project))
			facetId = "ibmportlet.struts";
		else
			facetId = "web.struts";
		if (J2eeUtils.hasFacet(project, facetId)) {
			return;
		}

		IRuntime runtime = J2eeUtils.getRuntime(project);

		StrutsFacetInstallDataModelProvider strutsFacetDMP = new StrutsFacetInstallDataModelProvider();
		strutsFacetDMP.create();
		strutsFacetDMP
				.getDataModel()
				.setBooleanProperty(
						"IStrutsFacetDataModelProperties.CREATE_RESOURCE_BUNDLE",
						false);
		IProjectFacet strutsFacet = ProjectFacetsManager
				.getProjectFacet("web.struts");
		try {
			ifp.installProjectFacet(strutsFacet
					.getLatestSupportedVersion(runtime), strutsFacetDMP
					.getDataModel(), monitor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Installs web.jstl, jst.jsf, jsf.base and jsf.ibm in that order, skipping each one already
	 * present. A JSTL failure propagates as a CoreException. In the later block, any Throwable is
	 * printed and the facets after the failing one are skipped. removeExtraJsfFiles runs in either
	 * case.
	 */
	public static void installJsfFacet(IProject project,
			IProgressMonitor monitor) throws CoreException {

		IFacetedProject ifp = ProjectFacetsManager.create(project);
		IRuntime runtime = J2eeUtils.getRuntime(project);

		// Install JSTL (which may already be installed)
		IProjectFacet jstlFacet = ProjectFacetsManager
				.getProjectFacet("web.jstl");
		if (!J2eeUtils.hasFacet(project, "web.jstl"))
			ifp.installProjectFacet(jstlFacet
					.getLatestSupportedVersion(runtime), null, monitor);

		try {
			if (!J2eeUtils.hasFacet(project, "jst.jsf")) {
				IProjectFacet jsfFacet = ProjectFacetsManager
						.getProjectFacet("jst.jsf");
				IProjectFacetVersion facetVersion;

				// Picks JSF 1.1 for jst.web 2.3 or 2.4 and 1.2 for anything else; for example, a
				// jst.web 2.5 project gets jst.jsf 1.2.
				if (J2eeUtils.hasFacetVersion(project, "jst.web", "2.3")
						|| J2eeUtils.hasFacetVersion(project, "jst.web", "2.4"))
					facetVersion = jsfFacet.getVersion("1.1");
				else
					facetVersion = jsfFacet.getVersion("1.2");

				ifp.installProjectFacet(facetVersion, null, monitor);

			}
			if (!J2eeUtils.hasFacet(project, "jsf.base")) {
				IProjectFacet jsfBaseFacet = ProjectFacetsManager
						.getProjectFacet("jsf.base");
				ifp.installProjectFacet(jsfBaseFacet
						.getLatestSupportedVersion(runtime), null, monitor);
			}

			if (!J2eeUtils.hasFacet(project, "jsf.ibm")) {
				IProjectFacet jsfIBMFacet = ProjectFacetsManager
						.getProjectFacet("jsf.ibm");

				ifp.installProjectFacet(jsfIBMFacet
						.getLatestSupportedVersion(runtime), null, monitor);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		// when the jsf facet is added, it creates some files in the
		// user's workspace, even if they didn't request them
		removeExtraJsfFiles(project, monitor);
	}

	/**
	 * Runs two operations: a file removal for Web Content/initbackchannel.html, then a folder
	 * removal for Web Content/theme, both with paths relative to the project. Any exception is
	 * swallowed, and a failure in the file removal also skips the folder removal.
	 */
	public static void removeExtraJsfFiles(IProject project, IProgressMonitor monitor) {

		try {
			RemoveFilesDataModelProvider removeProvider = new RemoveFilesDataModelProvider();
			IDataModel removeModel = removeProvider.createDataModel();
			List removedList = new ArrayList();
			removedList.add("Web Content/initbackchannel.html");
			removeModel.setProperty(
					"IProjectDataModelProperties.project", project);
			removeModel.setProperty(
					"IResourceDataModelProperties.resources", removedList);
			J2eeUtils.runOperation(removeModel, monitor);
			
			RemoveFoldersDataModelProvider removeFolderProvider = new RemoveFoldersDataModelProvider();
			IDataModel removeFolderModel = removeFolderProvider.createDataModel();		
			// A fresh list is needed because the previous one is already held by the file removal
			// model.
			removedList = new ArrayList();
			removedList.add("Web Content/theme");
			removeFolderModel.setProperty(
					"IProjectDataModelProperties.project", project);
			removeFolderModel.setProperty(
					"IResourceDataModelProperties.resources", removedList);
			J2eeUtils.runOperation(removeFolderModel, monitor);		
					
		}
		catch (Exception e) {
			// don't do anything, we're just being nice and trying to clean up
		}			
	}

	/**
	 * Stored in the HATS facet model and read when web.hats is installed.
	 */
	public void setCertificateFilename(String certificateFilename) {
		hatsFacetProvider
				.getDataModel()
				.setStringProperty(
						"IHatsFacetDataModelProperties.certificateFilename",
						certificateFilename);
	}

	/**
	 * Stored in the HATS facet model for the web.hats install.
	 */
	public void setAdminSupport(boolean isAdminSupport) {
		hatsFacetProvider
				.getDataModel()
				.setBooleanProperty(
						"IHatsFacetDataModelProperties.isAdminSupport",
						isAdminSupport);
	}

	/**
	 * Also decides whether runPostOperation adds portlet libraries, and when true it suppresses
	 * the JSF and mobile steps.
	 */
	public void setPortletSupport(boolean isPortletSupport) {
		hatsFacetProvider
				.getDataModel()
				.setBooleanProperty(
						"IHatsFacetDataModelProperties.isPortletSupport",
						isPortletSupport);
	}

	/**
	 * runPostOperation compares this against "JSR168_PORTLET" and "JSR286_PORTLET"; any other
	 * value selects the legacy portlet libraries.
	 */
	public void setPortletType(String portletType) {
		hatsFacetProvider
				.getDataModel()
				.setStringProperty(
						"IHatsFacetDataModelProperties.portletType",
						portletType);
	}

	/**
	 * Stored in the HATS facet model for the web.hats install.
	 */
	public void setCreateDefaultMainConnection(
			boolean isCreateDefaultMainConnection) {
		hatsFacetProvider
				.getDataModel()
				.setBooleanProperty(
						"IHatsFacetDataModelProperties.isCreateDefaultMainConnection",
						isCreateDefaultMainConnection);
	}

	public void setEnptuiSupport(boolean isEnptuiSupport) {
		hatsFacetProvider
				.getDataModel()
				.setBooleanProperty(
						"IHatsFacetDataModelProperties.isEnptuiSupport",
						isEnptuiSupport);
	}

	/**
	 * Only records the flag; runPostOperation acts on it when portlet support is off.
	 */
	public void setJsfSupport(boolean isJsfSupport) {
		this.isJsfSupport = isJsfSupport;
	}

	public void setStrutsSupport(boolean isStrutsSupport) {
		this.isStrutsSupport = isStrutsSupport;
	}

	/**
	 * When true, runPostOperation calls installDojoFacet with the model from
	 * setDojoProjectSetupModel.
	 */
	public void setDojoSupport(boolean isDojoSupport) {
		this.isDojoSupport = isDojoSupport;
	}

	public void setDojoProjectSetupModel(Object model) {
		this.dojoProjectSetupModel = model;
	}

	public void setLightpenSupport(boolean isLightpenSupport) {
		hatsFacetProvider
				.getDataModel()
				.setBooleanProperty(
						"IHatsFacetDataModelProperties.isLightpenSupport",
						isLightpenSupport);

	}

	/**
	 * Acted on only when portlet support is off; it adds web.hats.mobile after the fixed facet set
	 * has been written.
	 */
	public void setMobileSupport(boolean isMobileSupport) {
		hatsFacetProvider
				.getDataModel()
				.setBooleanProperty(
						"IHatsFacetDataModelProperties.isMobileSupport",
						isMobileSupport);
	}

	/**
	 * Stored as a string property in the HATS facet model.
	 */
	public void setDescription(String description) {
		hatsFacetProvider.getDataModel().setStringProperty(
				"IHatsFacetDataModelProperties.description", description);
	}

}
