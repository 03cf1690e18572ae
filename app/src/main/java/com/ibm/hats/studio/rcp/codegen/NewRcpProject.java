/*
 * Creates a HATS RCP plug-in project: it first makes sure the shared runtime extension plug-in
 * exists and has product.xml, then builds the main plug-in, tailors its application settings and
 * connection, and optionally wraps it in a new feature. create drives every step in a fixed order:
 * extension project, enablement, main plug-in, deployment settings, predefined artifacts, template
 * package, support filters, label translation, feature, service history. The anonymous project
 * providers work out where each project goes relative to the chosen location, and the content
 * wizards supply the template sections that generate files. The three support flags must be set
 * before create runs, because they decide which component widgets are filtered out and which
 * connection parameters are added.
 */
package com.ibm.hats.studio.rcp.codegen;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsEnablementHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.fixutility.ServiceHistory;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.wdht.enablement.EnablementUtils;
import com.ibm.wdht.enablement.LicenseInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.ui.wizards.IProjectProvider;
import org.eclipse.pde.internal.ui.wizards.feature.FeatureData;
import org.eclipse.pde.ui.IPluginContentWizard;
import org.eclipse.pde.ui.templates.ITemplateSection;
import org.eclipse.ui.ide.IDE;
import org.w3c.dom.Document;

public class NewRcpProject {
	protected PluginFieldData pluginData;
	/**
	 * Data for the shared runtime extension plug-in, built in the constructor rather than passed
	 * in.
	 */
	protected PluginFieldData extPluginData;
	protected IProject project;
	
	/**
	 * Location chosen by the user, or null for the default; both project providers derive their
	 * paths from it.
	 */
	protected IPath location;
	
	/**
	 * When both this and featureProject are non-null, create also builds a feature around the new
	 * plug-in.
	 */
	protected FeatureData featureData;
	protected IProject featureProject;
	
	/**
	 * These flags default to false and are read during create by addRemoveLightPenEnptuiSupport.
	 */
	protected boolean includeEnptuiSupport;
	protected boolean includeLightPenSupport;
	protected boolean includeSubfileSupport;

	public NewRcpProject(PluginFieldData pluginData, IProject project, IPath location, FeatureData featureData, IProject featureProject) {
		this.pluginData = pluginData;
		this.project = project;
		
		this.location = location;
		
		this.featureData = featureData;
		this.featureProject = featureProject;
		
		// The extension data takes the main plug-in's target platform id so both plug-ins target
		// the same platform; the platform version is not copied.
		this.extPluginData = RcpUtils.generateHatsRcpExtPluginData();
		this.extPluginData.setTargetPlatform(pluginData.getTargetPlatform());
	}
	
	public void create(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// Nothing is created and no monitor task begins when validation fails;
		// PluginFieldData.validate as shown always returns OK.
		if (!pluginData.validate().isOK()) return;
		
		boolean isSpecifyingFeature = (featureData != null && featureProject != null);
		// The total work is one unit larger when a feature will also be created.
		monitor.beginTask("", isSpecifyingFeature ? 4 : 3); //$NON-NLS-1$
		
		// generate extension stub project if necessary
		if (!RcpUtils.isWorkspacePluginExist(extPluginData.getName())) {
			IProjectProvider extProjectProvider = generateExtHatsProjectProvider();
			IPluginContentWizard extContentWizard = generateExtHatsContentWizard();
			
			NewPluginCreationOperation extPluginOp = new NewPluginCreationOperation(extPluginData,
					                                                                      extProjectProvider,
					                                                                      extContentWizard);
			extPluginOp.run(monitor);
			
			// The handle is looked up by plug-in name after the operation has created the project,
			// so the predefined extension artifacts are copied into it.
			IProject runtimeExtProject = ResourcesPlugin.getWorkspace().getRoot().getProject(extPluginData.getName());
			
			CopyPredefinedRcpExtArtifactsOperation predefinedExtOp = new CopyPredefinedRcpExtArtifactsOperation(runtimeExtProject);
			predefinedExtOp.run(monitor);
			
			// refresh explorer view
			try {
				// Refresh failures are swallowed so that a stale explorer view does not abort
				// project creation.
				runtimeExtProject.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			} catch (Exception e) {
			}
		} else {
			monitor.worked(1);
		}
		
		// copy runtime default properties files to RCP extension project
		copyPredefinedRuntimeProperties(monitor);
		
        // The master license is used only when enablement is allowed for resource type 2;
        // otherwise an empty LicenseInfo is passed to the handler.
        LicenseInfo licenseInfo = null;
        if (EnablementUtils.isEnablementAllowedForResourceType(2)) {
            licenseInfo = EnablementUtils.getMasterLicenseInfo();
        } else {
            licenseInfo = new LicenseInfo();
        }
        HatsEnablementHandler handler = new HatsEnablementHandler();
        // Enablement is applied to the extension plug-in whether it was just created or already
        // existed.
        handler.performEnablement("com.ibm.hats.rcp.runtime.extension", licenseInfo);

		// generate new hats project
		IProjectProvider projectProvider = generateNewHatsProjectProvider();
		IPluginContentWizard contentWizard = generateNewHatsContentWizard();

		NewPluginCreationOperation pluginOp = new NewPluginCreationOperation(pluginData, projectProvider, contentWizard);
		pluginOp.run(monitor);
		// This local variable shadows the field: the following steps in create use it, while the
		// private helpers use the field.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(pluginData.getName());
		if (project != null) {
			IFile manifestFile = project.getFile("META-INF/MANIFEST.MF");
			// The PDE manifest editor becomes the default only when the creation operation
			// produced MANIFEST.MF.
			if (manifestFile.exists())
				IDE.setDefaultEditor(manifestFile, "org.eclipse.pde.ui.manifestEditor");
		}
		
		// persist target platform to deployment.settings file
		if (project != null) {
			// Properties rejects null values, so the target platform version must be set on
			// pluginData before create runs.
			Properties settings = new Properties();
			settings.put("targetPlatform", pluginData.getTargetPlatform());
			settings.put("targetPlatformVersion", pluginData.getTargetPlatformVersion());
			RcpUtils.setDeploymentSettings(project, settings);
		}

		// copyPredefinedArtifacts
		CopyPredefinedRcpArtifactsOperation predefinedOp = new CopyPredefinedRcpArtifactsOperation(project);
		// The predefined artifacts are copied before the template, support and translation steps,
		// which update the application settings of the new project.
		predefinedOp.run(monitor);
		
		// fix default template package
		fixDefaultTemplatePackage();
		
		// add/remove light pen, enptui support if necessary
		addRemoveLightPenEnptuiSupport();
		
		// translate labels in the application settings
		translateStringsInProjectSettings();
		
		// generate new feature?
		if (isSpecifyingFeature) {
			// The feature is built from the new plug-in's workspace model; when no model is found,
			// the feature step is skipped silently.
			IPluginModelBase modelBase = RcpUtils.getWorkspacePluginModel(project);
			if (modelBase != null) {
				IPluginBase[] pluginBases = new IPluginBase[] {modelBase.getPluginBase()};
		        NewFeatureCreationOperation featureOp = new NewFeatureCreationOperation(featureProject, location, featureData, pluginBases, null);
		        featureOp.run(monitor);
			}
		}
		
		// The "create" entry is added after every other step, including when the feature step was
		// skipped.
		ServiceHistory sh = new ServiceHistory(project);
		sh.addEntry("create");
	}

	/**
	 * Supplies the main project's name and handle from the fields and derives its location; a null
	 * path tells the operation to use the default workspace location.
	 */
	private IProjectProvider generateNewHatsProjectProvider() {
		IProjectProvider fProjectProvider = new IProjectProvider() {
			public String getProjectName() {
				return project.getName();
			}

			public IProject getProject() {
				return project;
			}

			public IPath getLocationPath() {
				if (location == null) return null;
				
				// Example: with a platform location of /ws, the location /ws gives null, /dev
				// gives /dev/MyProj, and /dev/MyProj is kept unless its parent /dev is the
				// workspace root location, in which case it gives null.
				IPath defaultPath = Platform.getLocation();
				IPath newPath = location;
				if (defaultPath.equals(newPath)) {
					newPath = null;
				} else {
					String lastSegment = newPath.lastSegment();
					if (!lastSegment.equals(project.getName()))
						newPath = newPath.append(project.getName());
					else {
						IPath defaultLocation = HatsPlugin.getWorkspace().getRoot().getLocation();
						IPath parentPath = newPath.removeLastSegments(1);
						if (defaultLocation.equals(parentPath))
							newPath = null;
					}
				}
				return newPath;
			}
		};
		return fProjectProvider;
	}

	/**
	 * The main plug-in's content comes from one NewHatsContentSection built over pluginData, and
	 * getNewFiles names the paths that section adds.
	 */
	private IPluginContentWizard generateNewHatsContentWizard() {
		AbstractPluginContentWizard wizard = new AbstractPluginContentWizard(pluginData) {
			public ITemplateSection[] createTemplateSections() {
				return new ITemplateSection[] { new NewHatsContentSection((PluginFieldData)getData()) };
			}

			public String[] getNewFiles() {
				return new String[] { "profiles/", "ComponentWidget.xml", "images/" };
			}
		};
		return wizard;
	}

	/**
	 * Places the extension project beside the main project: a location that ends in the main
	 * project's name is first cut back to its parent, then the extension name is appended unless
	 * that parent is the platform location.
	 */
	private IProjectProvider generateExtHatsProjectProvider() {
		IProjectProvider fProjectProvider = new IProjectProvider() {
			public String getProjectName() {
				return "com.ibm.hats.rcp.runtime.extension";
			}

			public IProject getProject() {
				// The handle is taken from the main project's workspace under the fixed extension
				// name, even before that project exists.
				return project.getWorkspace().getRoot().getProject(getProjectName());
			}

			public IPath getLocationPath() {
				if (location == null) return null;
				
				// Example: /dev/MyProj becomes /dev/com.ibm.hats.rcp.runtime.extension, while
				// /ws/MyProj with /ws as the platform location gives null.
				IPath defaultPath = Platform.getLocation();
				IPath newPath = location;
				String lastSegment = newPath.lastSegment();
				if (lastSegment.equals(project.getName()))
					newPath = newPath.removeLastSegments(1);
				
				if (defaultPath.equals(newPath)) {
					newPath = null;
				} else {
					newPath = newPath.append(getProjectName());
				}
				return newPath;
			}
		};
		return fProjectProvider;
	}

	private IPluginContentWizard generateExtHatsContentWizard() {
		final PluginFieldData tempExtPluginData = extPluginData;
		// The extension content comes from NewHatsExtContentSection over extPluginData, and
		// getNewFiles names the images, properties, product and keystore files it adds.
		AbstractPluginContentWizard wizard = new AbstractPluginContentWizard(extPluginData) {
			public ITemplateSection[] createTemplateSections() {
				return new ITemplateSection[] { new NewHatsExtContentSection((PluginFieldData)getData()) };
			}

			public String[] getNewFiles() {
				return new String[] { "images/", "*.properties", "plugin.properties", "product.xml", "runtime.properties", "runtime-debug.properties", "*.p12"};
			}
		};
		return wizard;
	}
	
	/**
	 * Moves the application's template class into the project's default package for resource type
	 * 2, keeping its simple name, and saves the application through a ResourceLoader.
	 */
	private void fixDefaultTemplatePackage() {
		// The application must already be stored in pluginData under this key; a missing entry or
		// template causes a NullPointerException here.
		Application application = (Application)pluginData.getValue("ICopyPredefinedDataModelProperties.application");
		String template = application.getTemplate();
		// Example: a.b.Main with default package com.x becomes com.x.Main; when no package is
		// found it becomes .Main; a template with no dot is left unchanged and is not saved.
		int index = template.lastIndexOf('.');
		if (index > -1) {
			String templatePackage = StudioFunctions.getDefaultPackageNameForResource(project, 2);
			if (templatePackage == null) templatePackage = "";
			template = templatePackage + "." + template.substring(index+1);
			application.setTemplate(template);
			ResourceLoader loader = new ResourceLoader(new StudioResourceProvider());
			loader.putApplication(application.getName(), application);
		}
	}

	/**
	 * Copies the three flags onto the application, strips the component widgets for disabled
	 * support from the project's registry, and adds connection parameters for enabled support.
	 */
	private void addRemoveLightPenEnptuiSupport() {
		Application application = (Application)pluginData.getValue("ICopyPredefinedDataModelProperties.application");
		application.setEnptuiSupport(shouldIncludeEnptuiSupport());
		application.setLightPenSupport(shouldIncludeLightPenSupport());
		application.setSubfileSupport(shouldIncludeSubfileSupport());
		
		// Each disabled kind of support adds one filter; the registry file is rewritten only when
		// at least one filter exists.
		List filters = new ArrayList();
		if (!shouldIncludeEnptuiSupport()) filters.add(new CWRegistry.EnptuiComponentWidgetFilter());
		if (!shouldIncludeLightPenSupport()) filters.add(new CWRegistry.SelectorPenComponentWidgetFilter());
		if (!shouldIncludeSubfileSupport()) {
			// Subfile support is removed by class name, filtering out both the subfile component
			// and its SWT checkbox widget.
			String component = "com.ibm.hats.transform.components.SubfileComponentV6";
			String widget = "com.ibm.hats.rcp.transform.widgets.SwtSubfileCheckboxWidget";
			filters.add(new CWRegistry.ClassNameFilter(new String[] {component, widget}));
		}
		if (filters.size() > 0) {
			CWRegistry registry = new CWRegistry(project, true, false, true, false, false);
			registry.writeFile((CWRegistry.IFilter[])filters.toArray(new CWRegistry.IFilter[filters.size()]));
		}
		
		HodPoolSpec mainConnection = (HodPoolSpec)pluginData.getValue("ICopyPredefinedDataModelProperties.mainConnection");
		// Without a main connection the connection parameters are left untouched.
		if (mainConnection == null) return;
		
		Properties hodParameters = mainConnection.getOtherParameters();
		// A missing parameter table is replaced by an empty one so the flags can be added.
		if (hodParameters == null) hodParameters = new Properties();
		if (shouldIncludeLightPenSupport()) hodParameters.put("lightPenMode", "true");
		if (shouldIncludeEnptuiSupport()) hodParameters.put("ENPTUI", "true");
		// The connection is saved only when at least one parameter was added; disabling support
		// never removes an existing lightPenMode or ENPTUI entry.
		if (shouldIncludeEnptuiSupport() || shouldIncludeLightPenSupport()) {
			mainConnection.setOtherParameters(hodParameters);
			ResourceLoader loader = new ResourceLoader(new StudioResourceProvider());
			loader.putConnection(project.getName(), mainConnection);
		}
	}
	
	/**
	 * Turns the application settings into a string so translateLabels can replace the labels,
	 * parses the result back and stores it as application.hap in the project.
	 */
	private void translateStringsInProjectSettings(){
		try{
		Application application = (Application)pluginData.getValue("ICopyPredefinedDataModelProperties.application");
		String hapContents = ResourceLoader.convertDocumentToString(application.toDocument());
		hapContents = StudioFunctions.translateLabels(hapContents);
		Document tempDoc = StudioResourceProvider.getDocumentFromStream(new ByteArrayInputStream(hapContents.getBytes("UTF-8"))); //$NON-NLS-1$
		StudioResourceProvider srp = new StudioResourceProvider();
		srp.putResource(project.getName(),"application.hap",tempDoc); //$NON-NLS-1$
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	// copy default runtime properties files to RCP extension project
	protected void copyPredefinedRuntimeProperties(IProgressMonitor monitor) {
		boolean extensionProjectUpdated = false;
		// The project is looked up by plug-in id here, whereas create looks it up by plug-in name.
		IProject extensionProject = ResourcesPlugin.getWorkspace().getRoot().getProject(extPluginData.getId());
		
		// copy product.xml file
		if (!extensionProject.getFile("product.xml").exists()) {  //$NON-NLS-1$
			// product.xml is copied from the install directory only when the project lacks it, so
			// an existing file is kept.
			CommonFunctions.copyFile(HatsPlugin.getInstallLocalDir() + File.separator + "product.xml",  //$NON-NLS-1$
					                       extensionProject.getLocation().toOSString() + File.separator + "product.xml");  //$NON-NLS-1$
			extensionProjectUpdated = true;
		}

		// refresh explorer view
		if (extensionProjectUpdated) {
			try {
				// DEPTH_ONE is enough because product.xml lies directly in the project root.
				extensionProject.refreshLocal(IResource.DEPTH_ONE, monitor);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean shouldIncludeEnptuiSupport() {
		return includeEnptuiSupport;
	}

	/**
	 * Each of these setters takes effect only if it is called before create.
	 */
	public void setIncludeEnptuiSupport(boolean includeEnptuiSupport) {
		this.includeEnptuiSupport = includeEnptuiSupport;
	}

	public boolean shouldIncludeLightPenSupport() {
		return includeLightPenSupport;
	}

	public void setIncludeLightPenSupport(boolean includeLightPenSupport) {
		this.includeLightPenSupport = includeLightPenSupport;
	}

	public boolean shouldIncludeSubfileSupport() {
		return includeSubfileSupport;
	}

	public void setIncludeSubfileSupport(boolean includeSubfileSupport) {
		this.includeSubfileSupport = includeSubfileSupport;
	}
}
