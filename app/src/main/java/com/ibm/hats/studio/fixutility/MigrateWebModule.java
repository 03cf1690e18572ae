/*
 * Migrates a project of one of the Hats*Project classes to the current facet setup in an Eclipse
 * workspace. The constructor stores the project in a migration data model; migrate reads it back,
 * maps its class to a version string and takes one of two paths. Versions 7.x and 8.x get their
 * runtime set, the registered workspace migrators run and the "web.hats" facet moves to its latest
 * version; older versions get the classpath set and the Java, Web and "web.hats" facets installed,
 * then portlet or JSF, Struts, coexistence and extended facets. Auto-build is switched off for the
 * run and restored before each return after that. Errors go to the shared message handler and the
 * report passed in; some also make the result false.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.etools.common.internal.migration.framework.MigrationFrameworkRegistry;
import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.hpMigration.MigrationStatusReport;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.NewHatsProjectOperation;
import com.ibm.hats.wtp.facets.HatsFacetMigrationDataModelProvider;
import com.ibm.hats.wtp.operations.DefaultDataModelProviderFactory;
import com.ibm.hats.wtp.operations.RemoveClasspathDataModelProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MigrateWebModule 
{
	// ------------------------------------------------------------------------
	// Copyright
	// ------------------------------------------------------------------------
	public static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	// ------------------------------------------------------------------------
	// data
	// ------------------------------------------------------------------------
	protected HatsFacetMigrationDataModelProvider hatsFacetMigrationProvider;
	/**
	 * Supplied by the caller; failing steps add status entries to this same report object.
	 */
	private MigrationStatusReport migrationReport;
	
	// ------------------------------------------------------------------------
	// The constructor
	// ------------------------------------------------------------------------
	public MigrateWebModule(HatsProject project, MigrationStatusReport migrationReport)
	{
		super();
		
		// The data model holds the project to migrate, and the same model is passed as the
		// configuration of every VERSION_CHANGE action on the facets.
		hatsFacetMigrationProvider = new HatsFacetMigrationDataModelProvider();	
		hatsFacetMigrationProvider.create();
		hatsFacetMigrationProvider.getDataModel().
			setProperty("IHatsFacetMigrationDataModelProperties.hatsProject",project);
		
		this.migrationReport = migrationReport;
	}
	
	// ------------------------------------------------------------------------------------
	// Migrate the hats project
	// ------------------------------------------------------------------------------------
	public boolean migrate(IProgressMonitor monitor)
	{
		boolean rc = true;
		// Get the project to migrate
		HatsProject hatsProject = (HatsProject) hatsFacetMigrationProvider.
			getDataModel().getProperty("IHatsFacetMigrationDataModelProperties.hatsProject");
		IProject project = hatsProject.getProject();
		
		// Determine the HATS version of the project
		String version = null;
		// Each known project class maps to exactly one version string.
		if (hatsProject instanceof Hats4Project) {
			version = "4.0";
		} else if (hatsProject instanceof Hats5Project) {
			version = "5.0";
		} else if (hatsProject instanceof Hats6Project) {
			version = "6.0";
		} else if (hatsProject instanceof Hats7Project) {
			version = "7.0";
		} else if (hatsProject instanceof Hats71Project) {
			version = "7.1";
		} else if (hatsProject instanceof Hats75Project) {
			version = "7.5";
		} else if (hatsProject instanceof Hats8Project) {
			version = "8.0";
		} else if (hatsProject instanceof Hats85Project) {
			version = "8.5";
		}

		// Any other class leaves version null, and migrate returns false before auto-build is
		// touched or anything in the workspace changes.
		if (version == null) {
			return false;
		}

		// Turn off autobuild while migrating
		turnOffAutobuild(); 
		// Example: a Hats71Project gives "7.1", which starts with "7." and takes this branch; a
		// Hats6Project gives "6.0" and takes the facet-install branch below.
		if (version.startsWith("7.") || version.startsWith("8.")) {
			// The runtime is set first, then every registered migrator runs, then "web.hats"
			// changes version, so the change starts from a project the migrators have already
			// updated. rc reflects only that version change; the 7.0 classpath failures below are
			// reported without changing it.
			FixUtil.setRuntime(hatsProject, monitor);
			// Run all the migrators against the project. 
			runWorkspaceMigrators(project, monitor);
			// Now that the migrators have been run, we can get to the latest version.
			rc = updateHATSFacetToLatestVersion(project, monitor);
			
			// Only an exact "7.0" project gets this classpath step; 7.1 and later skip it.
			if (version.equals("7.0")) { 
				// Portlet 7.0 projects need their classpath converted.
				if  (hatsProject.isPORTLETProject()) {
					try {
						PortletUtil.convertClasspath(project, monitor);
					} catch (Exception e) {
				    	e.printStackTrace();
					}
				// migrate classpath V7 style
				} else if (hatsProject.isWARProject() && 
					!FixUtil.migrateV7Classpath(hatsProject, monitor)) {
					// A failed V7 classpath migration is written to the log and added to the
					// report under ".classpath" with status code 2, and migration continues.
					String message = HatsPlugin.getString("error_updateClasspath", hatsProject.getProjectName());
					MaintenanceInstaller.messageHandler.writeMessage(message);
					migrationReport.add(new MigrationStatus(2, ".classpath", message));
				}
			}
		} else {
			// Install the Java and Web facets if needed, then the hats facet.
			IFacetedProject ifp = null;
			IProjectFacet hatsFacet;

			// Set the classpath before installing any facet.
			FixUtil.setClasspath(hatsProject, monitor);
			
			try {
				// The true argument converts the project into a faceted project if it is not one
				// yet. If that fails, nothing else can be installed, so auto-build is restored and
				// false is returned.
				ifp = ProjectFacetsManager.create(project, true, monitor);
			} catch (Exception e) {
				String message = HatsPlugin.getString("error_createFacetedProject", 
						hatsProject.getProjectName());
				MaintenanceInstaller.messageHandler.writeMessage(message);
				migrationReport.add(new MigrationStatus(4, 
					hatsProject.getProjectName(), message));
				turnOnAutobuild();
				return false;
			}
			
			// A copy of the fixed facets taken before any install; "web.hats" is added to it below
			// and the set is written back only after the runtime is set.
			Set set = new HashSet(ifp.getFixedProjectFacets());
		
			// Install the Java 1.5 and Web 2.4 facets if they are not installed yet
			try {
				// Java is checked and installed at version 1.5 before Web, and Web at 2.4 before
				// "web.hats", so each facet is added on top of those it follows.
				if (!J2eeUtils.hasFacet(project, "jst.java")) { //$NON-NLS-1$
					IProjectFacet javaFacet = ProjectFacetsManager.getProjectFacet("jst.java"); //$NON-NLS-1$
					ifp.installProjectFacet(javaFacet.getVersion("1.5"),  //$NON-NLS-1$
							null, monitor);
				}
				if (!J2eeUtils.hasFacet(project, "jst.web")) { //$NON-NLS-1$
					WebFacetInstallDataModelProvider webFacetDMP = 
						new WebFacetInstallDataModelProvider();
					webFacetDMP.create();
					IDataModel webFacetDataModel = webFacetDMP.getDataModel();
					webFacetDataModel.setBooleanProperty(
						"IJ2EEFacetInstallDataModelProperties.GENERATE_DD",  //$NON-NLS-1$
						false);
					webFacetDataModel.setBooleanProperty(
						"IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR",  //$NON-NLS-1$
						false);
					webFacetDataModel.setProperty(
						"IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER", //$NON-NLS-1$
						"Web Content"); //$NON-NLS-1$
					IProjectFacet webFacet = ProjectFacetsManager.getProjectFacet("jst.web"); //$NON-NLS-1$
					ifp.installProjectFacet(webFacet.getVersion("2.4"),  //$NON-NLS-1$
							webFacetDataModel, monitor);
				}
				
				// Install version 6.0 of the HATS facet, then change it to the latest version.
				hatsFacet = ProjectFacetsManager.getProjectFacet(
						"web.hats"); //$NON-NLS-1$
				// HATS 6.0 is installed first so that the version change below runs the migration
				// data model from 6.0 up to the latest version.
				// (a project the import just created already has the facet: its version is changed)
				if (!J2eeUtils.hasFacet(project, "web.hats")) //$NON-NLS-1$
					ifp.installProjectFacet(hatsFacet.getVersion("6.0"), null, //$NON-NLS-1$
							monitor);
				// Added whether or not it was installed just now, so "web.hats" always ends up
				// among the fixed facets on this path.
				set.add(hatsFacet);
				
				// The same kind of action is used by updateHATSFacetToLatestVersion on the other
				// branch; any CoreException from the installs or this change ends the migration
				// with false after auto-build is restored.
				IFacetedProject.Action action = new IFacetedProject.Action(
						IFacetedProject.Action.Type.VERSION_CHANGE, hatsFacet.getLatestVersion(), 
						hatsFacetMigrationProvider.getDataModel());
				ifp.modify(Collections.singleton(action), monitor);
			} catch (CoreException e) {
				String message = HatsPlugin.getString("error_installHatsFacet");
				MaintenanceInstaller.messageHandler.writeMessage(message);
				migrationReport.add(new MigrationStatus(4, 
					hatsProject.getProjectName(), message));
				turnOnAutobuild();
				return false;
			}
			
			// Set the runtime and the fixed facets
			IRuntime runtime =  FixUtil.setRuntime(hatsProject, monitor);
			try {
				// A failure to set the fixed facets is ignored and migration continues.
				ifp.setFixedProjectFacets(set);
			} catch (Exception e) {
			}
		
			// Install the Portlet Facet or JSF Facet
			boolean isPortlet = hatsProject.isPORTLETProject();
			// A failed portlet base facet install is logged and reported but leaves rc unchanged.
			if (isPortlet) {
				if (!J2eeUtils.installFacet(project, "ibmportlet.base", //$NON-NLS-1$
						runtime, monitor)) {
					logFacetInstallationError("ibmportlet.base", project); //$NON-NLS-1$
				}
			}
			if (!isPortlet) {
				try {
					// The listed JSF jars are deleted from the web library folder and their
					// classpath entries removed before the JSF facet is installed; any exception
					// logs a "Faces" error and sets rc to false.
					removeJsfJarFiles(project, monitor);
					NewHatsProjectOperation.installJsfFacet(project, monitor);
				} catch (Exception e) {
					e.printStackTrace();
					logFacetInstallationError("Faces", project); //$NON-NLS-1$
					rc = false;
				}
			}
			// The Struts facet is only recorded when Struts is available and struts-config.xml
			// exists in the folder PathFinder returns for web info.
			if (StudioFunctions.isStrutsAvailable()) {
				IFile strutsConfig = project.getFile(PathFinder.getWebInfFolder()+"/struts-config.xml"); //$NON-NLS-1$
				if (strutsConfig.exists()) {
					String facetId;
					String strutsVersion;
					// Portlet projects always get "ibmportlet.struts" at 6.0; others get
					// "web.struts" at the version read from the file's DOCTYPE public id.
					if (isPortlet) {
						facetId = "ibmportlet.struts"; //$NON-NLS-1$
						strutsVersion = "6.0";
					} else {
						facetId = "web.struts"; //$NON-NLS-1$
						strutsVersion = getStrutsVersion(strutsConfig);
					}
					// The facet is written straight into the facet settings file rather than
					// installed through the facet manager.
					addFacetToCore(project, facetId, strutsVersion);
				}
			}

			// Only a portlet project whose runtime id is "wps.base.v61" forces version 6.1 of the
			// two facets below; every other project takes the version getFacetVersion picks.
			boolean install61 = false;
			if (isPortlet) {
				String runtimeId = J2eeUtils.getRuntimeId(runtime);
				if ("wps.base.v61".equals(runtimeId)) { //$NON-NLS-1$
					install61 = true;
				}
			}

			// Install the WebSphere coexistence facet
			IProjectFacet theFacet = ProjectFacetsManager.getProjectFacet(
					"com.ibm.websphere.coexistence.web"); //$NON-NLS-1$
			IProjectFacetVersion facetVersion;
			if (install61) {
				facetVersion = theFacet.getVersion("6.1"); //$NON-NLS-1$
			} else {
				facetVersion = getFacetVersion(theFacet, runtime, 
						"6.1"); //$NON-NLS-1$
			}
			// A failed install of either facet is logged and makes rc false, but the next step
			// still runs.
			if (!J2eeUtils.installFacet(project, theFacet, facetVersion, monitor)) {
				logFacetInstallationError(theFacet.getLabel(), project);
				rc = false;
			}

			// Install the WebSphere extended facet
			theFacet = ProjectFacetsManager.getProjectFacet(
					"com.ibm.websphere.extended.web"); //$NON-NLS-1$
			if (install61) {
				facetVersion = theFacet.getVersion("6.1"); //$NON-NLS-1$
			} else {
				facetVersion = getFacetVersion(theFacet, runtime, 
						"6.1"); //$NON-NLS-1$
			}
			if (!J2eeUtils.installFacet(project, theFacet, facetVersion, monitor)) {
				logFacetInstallationError(theFacet.getLabel(), project);
				rc = false;
			}

			// Portlet classpath conversion comes last on this path; exceptions are printed and do
			// not change rc.
			if (isPortlet) {
				// Convert the Classpath
				try {
					PortletUtil.convertClasspath(project, monitor);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// add AsynchPageServlet to the web.xml
		addAsynchPageServlet(project, monitor);
			
		// The servlet step above runs on both paths before auto-build is restored; its boolean
		// result is ignored, so it never changes rc.
		turnOnAutobuild();

		return rc;
	}

	// ------------------------------------------------------------------------------------
	// add AsynchPageServlet to the web.xml if it is not there yet
	// ------------------------------------------------------------------------------------
	private boolean addAsynchPageServlet(IProject project, IProgressMonitor monitor) {
		// Returns false only when adding the servlet throws; an existing servlet leaves rc true.
		boolean rc = true;
		IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
		Object webApp = writableModel.getModelObject();
		Object servlet = J2eeUtils.getServletNamed(webApp, "AsynchPageServlet"); //$NON-NLS-1$
		// The servlet is added only when the web application model has no servlet named
		// "AsynchPageServlet", so running migration again does not add a second one.
		if (servlet == null) {
			DefaultDataModelProviderFactory factory = 
				new DefaultDataModelProviderFactory(project);
			try {
				IDataModel dataModel = factory.getAsynchPageServletDataModel();
				// The current time in milliseconds is appended to the id, giving a distinct id on
				// each add.
				dataModel.setStringProperty(
					"IAddServletDataModelProperties.id",  //$NON-NLS-1$
					"Servlet_" + System.currentTimeMillis()); //$NON-NLS-1$
				J2eeUtils.runOperation(dataModel, monitor);
			} catch (Exception e) {
				e.printStackTrace();
				rc = false;
			}
		}
		return rc;
	}

	// ------------------------------------------------------------------------------------
	// Add an installed facet entry to the project facet core settings file
	// ------------------------------------------------------------------------------------
	private void addFacetToCore(
			IProject project,
			String facetId,
			String version) 
	{
		IFile theFile = project.getFile(".settings/org.eclipse.wst.common."  //$NON-NLS-1$
										+ "project.facet.core.xml");  //$NON-NLS-1$
		// Without the facet settings file nothing is changed.
		if (!theFile.exists()) {
			return;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			String fileName = theFile.getLocation().toString();
			File xmlFile = new File(fileName); 
			Document doc = builder.parse(xmlFile);
			
			NodeList list = doc.getElementsByTagName("faceted-project"); //$NON-NLS-1$
			// Only the first faceted-project element gets the new installed entry, and no check is
			// made for an entry already present; if there is no such element the file is rewritten
			// with its parsed contents unchanged.
			Element root = (Element) list.item(0);
			if(root != null)
			{
				Element installed = doc.createElement("installed"); //$NON-NLS-1$
				installed.setAttribute("facet", facetId); //$NON-NLS-1$
				installed.setAttribute("version", version); //$NON-NLS-1$
				root.appendChild(installed);
			}
			
			// The whole document is serialized and overwrites the file through java.io, outside
			// the workspace API.
			String fileContents = ResourceLoader.convertDocumentToString(doc);
			BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
			bw.write(fileContents);
			bw.close();
			// The file was written directly on disk, so this refresh (this file only) makes the
			// workspace see the new contents.
			theFile.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ----------------------------------------------------------------------------------------
	// Get the struts version from the DTD public id. 
	// ----------------------------------------------------------------------------------------
	private String getStrutsVersion(IFile strutsConfigFile) {
		// 1.1 is returned when there is no DOCTYPE, the public id matches none of the checks, or
		// reading fails.
		String version = "1.1"; //$NON-NLS-1$
		try {
			Document doc = StudioResourceProvider.getDocumentFromStream(strutsConfigFile.getContents());
			DocumentType docType = doc.getDoctype();
			if (docType != null) { 
				String publicId = docType.getPublicId();
				// The checks run in the order 1.0, 1.2, 1.3 and the first substring found wins.
				// Example: a public id containing "1.2" but not "1.0" gives "1.2". A DOCTYPE
				// without a public id makes getPublicId return null, and the resulting exception
				// keeps 1.1.
				if (publicId.indexOf("1.0") != -1) { //$NON-NLS-1$
					version = "1.0"; //$NON-NLS-1$
				} else if (publicId.indexOf("1.2") != -1) { //$NON-NLS-1$
					version = "1.2"; //$NON-NLS-1$
				} else if (publicId.indexOf("1.3") != -1) { //$NON-NLS-1$
					version = "1.3"; //$NON-NLS-1$
				} 
			}
		} catch (Exception e) {
			// keep the default version
			e.printStackTrace();
		}
		return version;
	}
	
	// ------------------------------------------------------------------------------------
	// Update HATS facet to the latest version
	// ------------------------------------------------------------------------------------
	private boolean updateHATSFacetToLatestVersion(IProject project, IProgressMonitor monitor) {
		// Changes "web.hats" to its latest version, then "web.hats.mobile" too when the project
		// has it, both with the same migration data model. Any failure skips the remaining change,
		// is reported with status code 4 and returns false.
		boolean rc = true;
		IFacetedProject ifp = null;
		try {
			// This call does not convert the project; migrate runs runWorkspaceMigrators first,
			// which creates the faceted project with conversion.
			ifp = ProjectFacetsManager.create(project);
			IProjectFacet hatsFacet  = ProjectFacetsManager.getProjectFacet(
					"web.hats"); //$NON-NLS-1$
			IFacetedProject.Action action = new IFacetedProject.Action(
					IFacetedProject.Action.Type.VERSION_CHANGE, hatsFacet.getLatestVersion(), 
					hatsFacetMigrationProvider.getDataModel());
			ifp.modify(Collections.singleton(action), monitor);
			if (J2eeUtils.hasFacet(project, "web.hats.mobile")) { //$NON-NLS-1$
				IProjectFacet hatsMobileFacet  = ProjectFacetsManager.getProjectFacet(
					"web.hats.mobile"); //$NON-NLS-1$
				IFacetedProject.Action actionMobile = new IFacetedProject.Action(
					IFacetedProject.Action.Type.VERSION_CHANGE, hatsMobileFacet.getLatestVersion(), 
					hatsFacetMigrationProvider.getDataModel());
				ifp.modify(Collections.singleton(actionMobile), monitor);
			}
		} catch (Exception e) {
			String message = HatsPlugin.getString("error_installHatsFacet");
			MaintenanceInstaller.messageHandler.writeMessage(message);
			migrationReport.add(new MigrationStatus(4, 
					project.getName(), message));
			rc = false;
		}
		return rc;
	}				
	
	// ------------------------------------------------------------------------------------
	// get the project facet version to install
	// ------------------------------------------------------------------------------------
	public static IProjectFacetVersion getFacetVersion(    IProjectFacet projectFacet,    IRuntime runtime,
			String defaultVersion) {
		// With no runtime, the named default version is used; with a runtime, the latest version
		// that runtime supports. If either gives null, the facet's latest version is used.
		// Example: a null runtime and default "6.1" give 6.1 when the facet has it. An exception
		// is printed and null or the last value found is returned.
		IProjectFacetVersion pfv = null;
		try {
			if (runtime == null) {
				pfv = projectFacet.getVersion(defaultVersion);
			} else {
				pfv = projectFacet.getLatestSupportedVersion(runtime);
			}
			if (pfv == null) {
				pfv = projectFacet.getLatestVersion();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pfv;
	}
	
	// ------------------------------------------------------------------------
	// save the workspace auto-build setup and turn it off.
	// ------------------------------------------------------------------------
	private boolean buildFlagSet = false;
	/**
	 * buildFlagSet marks that auto-build was switched off here and not yet restored;
	 * wasAutoBuilding holds the workspace setting to put back.
	 */
	private boolean wasAutoBuilding = true;

	public void turnOffAutobuild() {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceDescription description = workspace.getDescription();
        synchronized (this) {
        	// A second call before turnOnAutobuild changes nothing, so the saved setting is not
        	// overwritten with the already-off state.
        	if (!buildFlagSet) {
	            buildFlagSet = true;
	            wasAutoBuilding = workspace.isAutoBuilding();
	            description.setAutoBuilding(false);
	            try {
					workspace.setDescription(description);
				} catch (CoreException e) {
					e.printStackTrace();
				}
        	}
        }
    }

	// ------------------------------------------------------------------------
	// restore the workspace auto-build setup
	// ------------------------------------------------------------------------
	public void turnOnAutobuild() {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceDescription description = workspace.getDescription();
        synchronized (this) {
        	if (buildFlagSet) {
	            buildFlagSet = false;
	            // If the workspace was not auto-building before, it stays off and only the flag is
	            // cleared.
	            if (wasAutoBuilding) {
		            description.setAutoBuilding(true);
		            try {
						workspace.setDescription(description);
					} catch (CoreException e) {
						e.printStackTrace();
					}
	            }
        	}
        }
    }

	// ------------------------------------------------------------------------
	// Run the registered workspace migrators against the project.
	// ------------------------------------------------------------------------
	public IMigrationStatus runWorkspaceMigrators(IProject project, IProgressMonitor monitor) {
		IMigrationStatus status = null;

		try {
			// Create the faceted project
			ProjectFacetsManager.create(project, true, monitor); 

			// Run our Workspace Migrator(s)
			List migrators = MigrationFrameworkRegistry.INSTANCE.getMigratorsForProject(project);
			// Every migrator registered for the project runs in list order; only the last status
			// is returned, null when there are none or when an exception ends the loop.
			for (Iterator i = migrators.iterator(); i.hasNext();) {
				AbstractMigration migrator = (AbstractMigration) i.next();
				// Each migrator gets its own NullProgressMonitor, so no progress reaches the
				// caller's monitor.
				status = migrator.migrate(project, new NullProgressMonitor());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	// -------------------------------------------------------------------
	// Write to message handler and migration report
	// -------------------------------------------------------------------
	private void logFacetInstallationError(String facetName, IProject project) {
		String message = HatsPlugin.getString("error_installFacet", facetName);
		MaintenanceInstaller.messageHandler.writeMessage(message);
		migrationReport.add(new MigrationStatus(2, 
			project.getName(), message));
	}
	
	// -------------------------------------------------------------------
	// remove JSF jar files
	// -------------------------------------------------------------------
	private void removeJsfJarFiles(IProject project, IProgressMonitor monitor) {
		String[] jarFiles = {
						"commons-beanutils.jar",
						"commons-collections.jar",
						"commons-digester.jar",
						"commons-fileupload.jar",
						"commons-lang.jar",
						"commons-logging.jar",
						"commons-validator.jar",
						"icu4j_3_4_1.jar",
						"jakarta-oro.jar",
						"jsf-api.jar",
						"jsf-ibm.jar",
						"jsf-impl-messages.jar",
						"jsf-impl.jar",
						"jstl.jar",
						"standard.jar"
		};
		// One library entry per listed jar, in the same order, is passed to the remove-classpath
		// operation below.
		IClasspathEntry[] entriesToRemove = new IClasspathEntry[jarFiles.length];
		for (int i=0; i<jarFiles.length; i++) {
			String relativePath = PathFinder.getWebLibFolder() + File.separator + jarFiles[i];
			IFile jarToDelete = project.getFile(relativePath);
			deleteResource(jarToDelete, monitor, 10);
			// The entry is built from the workspace path even when the jar did not exist, so
			// removal is requested for every listed jar.
			entriesToRemove[i] = JavaCore.newLibraryEntry(jarToDelete.getFullPath(), null, null, false );
		}
		RemoveClasspathDataModelProvider provider = new RemoveClasspathDataModelProvider();
		IDataModel dataModel = provider.createDataModel();
		dataModel.setProperty(
				"IClasspathDataModelProperties.classpaths", //$NON-NLS-1$
				entriesToRemove);
		dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
		try {
			J2eeUtils.runOperation(dataModel, monitor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// ------------------------------------------------------------------------
	// delete a resource, retrying on failure
	// ------------------------------------------------------------------------
	private void deleteResource(
			IResource resource,
			IProgressMonitor monitor,
			int counterLeft) 
	{
		try {
			if (resource.exists()) {
				resource.delete(true, monitor);
			}
		} catch (Exception e) {
			// Each retry is an immediate recursive call with the counter one lower. Example:
			// starting at 10, the calls run with 10, 9, down to 0, at most 11 attempts, and a
			// failure at 0 is dropped without a message.
			if (counterLeft > 0) {
				deleteResource(resource, monitor, --counterLeft);
			}
		}
	}
}
