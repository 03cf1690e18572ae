/*
 * Runs a multi-page Eclipse wizard that creates a new project for either web deployment
 * (DEPLOYMENT_OPTION_FIELD 0) or rich-client plugin deployment (value 1), using values the pages
 * write into the shared controller model. The pages run in this order: project, connection
 * settings, theme, an optional Dojo facet page, then the web or RCP template page; getNextPage
 * enforces this order, and canFinish also requires that the theme page has been passed.
 * performFinish runs the creation operation in the wizard container while validation is suspended.
 * It then saves dialog settings and opens the perspective asynchronously, opens application.hap
 * and expands the project in a UI job under the project's validate-edit rule, and schedules a
 * Javadoc job. workingProject records the project being created so that cancelling or interrupting
 * the wizard can delete it.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.etools.webtools.dojo.core.projectsetup.model.ProjectSetupWizardModelProvider;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.BasicSettingsComposite;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.studio.misc.FileEditorInputWithAttributes;
import com.ibm.hats.studio.perspective.actions.AttachJavadocOperation;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.rcp.codegen.NewRcpProject;
import com.ibm.hats.studio.rcp.codegen.PluginFieldData;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.RcpProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.wizards.model.NewProjectModel;
import com.ibm.hats.studio.wizards.model.ProjectThemeDataModel;
import com.ibm.hats.studio.wizards.pages.ConnectionSettingsPage;
import com.ibm.hats.studio.wizards.pages.NewProjectPage;
import com.ibm.hats.studio.wizards.pages.NewProjectThemePage;
import com.ibm.hats.studio.wizards.pages.SelectRcpTemplatePage;
import com.ibm.hats.studio.wizards.pages.SelectTemplatePage;
import com.ibm.hats.studio.wizards.pages.SelectWebTemplatePage;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.components.SubfileComponentV6;
import com.ibm.hats.transform.widgets.ItemSelectionLinkWidget;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.Util;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.NewHatsProjectOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IActionDefinition;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.ui.IFacetWizardPage;
import org.eclipse.wst.common.project.facet.ui.ProjectFacetsUiManager;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;
import org.w3c.dom.Document;

/**
 * Wizard whose field values live in the controller returned by getController() under string keys
 * such as "CONNECTION_FIELD" and "DEPLOYMENT_OPTION_FIELD"; the pages fill these keys and
 * performFinish and saveSettings read them.
 */
public class NewProjectWizard extends AbstractDataModelWizard {

    
    public static final String Copyright = "\u00a9 Copyright Example Software Co. 2007, 2013.";
    public final static String CLASS_NAME = NewProjectWizard.class.getName();
    public final static String IMG_NEWPROJECT_WIZARD = "images/newAppwiz.png";

	/**
	 * Keys under which saveSettings records the connection and application choices of a finished
	 * run in the plugin's dialog settings.
	 */
	public final static String CONNECTION_PORT = "CONNECTION_PORT";
	public final static String CONNECTION_TYPE = "CONNECTION_TYPE";
	public final static String CONNECTION_ENHANCED = "CONNECTION_ENHANCED";
	public final static String CONNECTION_WF_ENABLED = "CONNECTION_WF_ENABLED";
	public final static String CONNECTION_CODEPAGE = "CONNECTION_CODEPAGE";
	public final static String CONNECTION_CODEPAGEKEY = "CONNECTION_CODEPAGEKEY";
	public final static String CONNECTION_HOST = "CONNECTION_HOST";
	public final static String CONNECTION_SCREENSIZE = "CONNECTION_SCREENSIZE";
	public final static String APPLICATION_ENPTUI = "APPLICATION_ENPTUI";
	public final static String APPLICATION_LIGHTPEN = "APPLICATION_LIGHTPEN";
    /**
     * Key for the array of custom theme attribute names: saveSettings writes it and
     * populateCustomThemeFromPreferences reads it back.
     */
    public final static String CUSTOM_ATTRIBUTES = "CUSTOM_ATTRIBUTES";
	
	private NewProjectPage projectPage;
	private ConnectionSettingsPage connectionSettingsPage;
	/**
	 * Both template pages are created with the same page name; getTemplatePage picks which one a
	 * run reaches, so the user sees only one of them.
	 */
	private SelectTemplatePage rcpTemplatePage;
	private SelectTemplatePage webTemplatePage;
	private NewProjectThemePage themePage;
	/**
	 * Theme model shared with themePage: the constructor restores it from dialog settings,
	 * getNextPage updates its target platform and code page, and finish applies and saves it.
	 */
	private ProjectThemeDataModel themeSettings;
	/**
	 * Remains null if the Dojo facet offers no wizard pages or the facet lookup throws
	 * CoreException.
	 */
	private IFacetWizardPage dojoPage; //if rad.dojo is present
	/**
	 * Dojo setup configuration shared by dojoPage, by the web project operation when Dojo is
	 * requested, and by copyBidiDojo when it picks a destination.
	 */
	private IDataModel dojoSetupDataModel;

	private IProgressMonitor workingMonitor = null;
	/**
	 * Set at the start of the finish operation so that deleteProject can remove a partly created
	 * project; deleteProject clears it after deleting.
	 */
	private IProject workingProject = null;

	/**
	 * Restores the theme chosen on the last finished run, and for a custom theme also reloads its
	 * attribute list.
	 */
	public NewProjectWizard() {
		super();
		
		setWindowTitle(HatsPlugin.getString("NEW_PROJECT_WIZARD_TITLE"));
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWPROJECT_WIZARD));
		setNeedsProgressMonitor(true);
		
		themeSettings = new ProjectThemeDataModel();
		IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
		// SELECTED_THEME is written by saveSettings; on a first run it is null and the default
		// theme of ProjectThemeDataModel is kept.
		String currentTheme = settings.get("SELECTED_THEME");
		if (currentTheme != null) {
			themeSettings.setCurrentTheme(currentTheme);
            if (currentTheme.equals("CUSTOM_THEME")) {
			    populateCustomThemeFromPreferences();
            }
        }
	}
	
    /**
     * Supplies the NewProjectModel that backs the controller's fields.
     */
    protected IModel getDefaultModel() {
    	return new NewProjectModel();
    }
    
	/**
	 * The addPage order is the fallback sequence for super.getNextPage, but getNextPage overrides
	 * the routing for the connection, theme, Dojo and template pages.
	 */
	public void addWizardPages() {
		projectPage = new NewProjectPage("hats.wizards.newProject.projectPage");
		projectPage.setDescription(HatsPlugin.getString("NEW_PROJECT_PAGE_DESC"));
		projectPage.setTitle(HatsPlugin.getString("NEW_PROJECT_PAGE_TITLE"));
		this.addPage(projectPage);
		
		connectionSettingsPage = new ConnectionSettingsPage("hats.wizards.newProject.settingsPage");
		connectionSettingsPage.setDescription(HatsPlugin.getString("NEW_PROJECT_WIZARD_CONN_SETTINGS_INS"));
		connectionSettingsPage.setTitle(HatsPlugin.getString("NEW_PROJECT_WIZARD_CONN_SETTINGS_TITLE"));
		this.addPage(connectionSettingsPage);
	
		rcpTemplatePage = new SelectRcpTemplatePage("hats.wizard.newProject.templatePage");
		rcpTemplatePage.setDescription(HatsPlugin.getString("UCD_5_PW").trim() + " " + HatsPlugin.getString("UCD_6a_PW").trim());
		rcpTemplatePage.setTitle(HatsPlugin.getString("NEW_PROJECT_WIZARD_TEMPLATE_TITLE"));
		this.addPage(rcpTemplatePage);
		
		webTemplatePage = new SelectWebTemplatePage("hats.wizard.newProject.templatePage");
		// The third description sentence is added only when NEW_TEMPLATES_THIS_RELEASE has at
		// least one entry.
		webTemplatePage.setDescription(HatsPlugin.getString("UCD_5_PW").trim() + " " + HatsPlugin.getString("UCD_6_PW").trim() + (NewProjectModel.NEW_TEMPLATES_THIS_RELEASE.length > 0 ? " " + HatsPlugin.getString("UCD_6b_PW").trim() : ""));
		webTemplatePage.setTitle(HatsPlugin.getString("NEW_PROJECT_WIZARD_TEMPLATE_TITLE"));
		this.addPage(webTemplatePage);
		
		themePage = new NewProjectThemePage("hats.wizard.newProject.projectThemePage", themeSettings);
		themePage.setDescription(HatsPlugin.getString("PROJECT_THEME_DESC"));
		themePage.setTitle(HatsPlugin.getString("PROJECT_THEME_TITLE"));
		// saveSettings stores "true" under IS_THRU_THEME_PAGE after a run; if the key is present
		// at all, the theme page counts as passed, so Finish can be enabled without visiting it
		// again.
		String values = HatsPlugin.getDefault().getDialogSettings().get("IS_THRU_THEME_PAGE");
		themePage.setThru(values != null);
		this.addPage(themePage);		
		
		//try to load Dojo setup wizard specified with rad.dojo
        ProjectSetupWizardModelProvider p = new ProjectSetupWizardModelProvider();  
        p.create();
        dojoSetupDataModel = p.getDataModel();  
		
        IProjectFacet dojoFacet = ProjectFacetsManager.getProjectFacet("rad.dojo"); //$NON-NLS-1$
        try {
	        IProjectFacetVersion fv = dojoFacet.getLatestVersion();
	        Set base = new HashSet();
	        // An empty base set asks for the install action of the latest Dojo facet version with
	        // no other facets assumed to be present.
	        IActionDefinition actiondef = fv.getActionDefinition(base, IFacetedProject.Action.Type.INSTALL);
	        List pages = ProjectFacetsUiManager.getWizardPages(actiondef.getId());
	        // Only the first contributed page is used; any further pages from the facet are
	        // ignored.
	        if (!pages.isEmpty()){
	        	dojoPage = (IFacetWizardPage) pages.get(0);
		        // The wizard and the shared config are attached before addPage, so the page edits
		        // dojoSetupDataModel, which finish later passes to the operation.
		        dojoPage.setWizard(this);
		        dojoPage.setConfig(dojoSetupDataModel);
		        addPage(dojoPage);
	        }
        } catch (CoreException e){
        	e.printStackTrace();
        }		
	}
	
	@SuppressWarnings("restriction")
	public void createPageControls(Composite pageContainer) {
		// Page controls must exist before the composite can be fetched; the stored connection spec
		// is then pushed into it, and the step is skipped when the page built no basic composite.
		super.createPageControls(pageContainer);
		HodPoolSpec connection = (HodPoolSpec)getController().getData("CONNECTION_FIELD");
		BasicSettingsComposite basicComposite = connectionSettingsPage.getBasicComposite();
		if (basicComposite != null) {
			connectionSettingsPage.getBasicComposite().setConnection(connection);		
		}
	}
	
	/**
	 * Routing: connection page to theme page (or straight to the web template page in mobile
	 * mode), theme page to the Dojo page when requested or else to the template page, Dojo page to
	 * the template page, and either template page ends the wizard with null.
	 */
	public org.eclipse.jface.wizard.IWizardPage getNextPage(org.eclipse.jface.wizard.IWizardPage page) {
        boolean isMobile = isMobileOptimized();
		if (page == connectionSettingsPage) {
            // Mobile mode skips the theme page and the Dojo page; marking the theme page as passed
            // keeps canFinish reachable.
            if (isMobile) {
                themePage.setThru(true);
                return (webTemplatePage);
            }
			// The deployment option doubles as the theme's target platform; for example, switching
			// from web (0) to RCP (1) while a custom theme is selected reloads the saved custom
			// attributes for the new platform.
			int deployment = this.getController().getIntData("DEPLOYMENT_OPTION_FIELD");
			int currentThemeTargetPlatform = themeSettings.getTargetPlatform();
			themeSettings.setTargetPlatform(deployment);
			if (deployment != currentThemeTargetPlatform &&
					themeSettings.getCurrentTheme().equals("CUSTOM_THEME")) {
                populateCustomThemeFromPreferences();

			}
			themePage.updateComposite();
			return (themePage);
		}
		if (page == themePage) {
			// Copies the connection's code page into the theme model so the theme composite shows
			// settings that match it.
			HodPoolSpec myConnection = (HodPoolSpec)this.getController().getData("CONNECTION_FIELD");
			if (null != myConnection) {
				themeSettings.setCodepage(myConnection.getCodePage());
				themePage.updateComposite();
			}
			// Leaving the theme page forward counts as passing it, which canFinish requires.
			themePage.setThru(true);
			
			boolean installDojo = this.getController().getBooleanData("IS_DOJO_SUPPORT_FIELD");
			if(installDojo)
				return (dojoPage);
			
			return (getTemplatePage());
		}
		if (page == dojoPage){ //return webTemplatePage or rcpTemplate
			return getTemplatePage();
		}		
		// The template pages are the last pages, so null turns off Next on them.
		if (page == webTemplatePage || page == rcpTemplatePage) {
			return null;
		}
		return super.getNextPage(page);
	}
	
	private IWizardPage getTemplatePage(){
		// 0 selects the web page and any other value selects the RCP page; elsewhere the class
		// treats 1 as RCP.
		if (this.getController().getIntData("DEPLOYMENT_OPTION_FIELD") == 0) {
			return webTemplatePage;
		}
		return rcpTemplatePage;
	}
	
	public boolean canFinish() {
		// Finish stays disabled until the theme page has been passed in this run, or in an earlier
		// run recorded by IS_THRU_THEME_PAGE.
		return super.canFinish() && themePage.isThru();
	}
	
    /**
     * Always lets the wizard close after removing any project that the finish operation has
     * already started to create.
     */
    public boolean performCancel() {
        deleteProject();
        return true;
    }

    /**
     * Cancels the running monitor first so the operation can stop, then deletes the working
     * project with its contents on disk, forcing the deletion. Failures are only printed. The
     * fields are cleared afterwards, so a second call does nothing.
     */
    protected void deleteProject() {
        if (null != workingMonitor) {
            workingMonitor.setCanceled(true);
        }
        if (null != workingProject) {
            // BusyIndicator shows a busy cursor while the delete runs synchronously on the calling
            // thread.
            BusyIndicator.showWhile(null, new Runnable() {
                public void run() {
                    try {
                        workingProject.delete(true, true, null);
                    }
                    catch (CoreException cEx) {
                        System.out.println("project cleanup failed");
                        System.out.println(cEx);
                    }
                }
            });
            workingMonitor = null;
            workingProject = null;
        }        
    }

	/**
	 * Returns true on every path, so the wizard closes even after an error dialog. The creation
	 * runnable reads all of its inputs from the controller and builds either a web project
	 * operation or a new RCP plugin project.
	 */
	public boolean performFinish() {
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				boolean webDeployment = NewProjectWizard.this.getController().getIntData("DEPLOYMENT_OPTION_FIELD") == 0;
				HodPoolSpec connection = (HodPoolSpec)NewProjectWizard.this.getController().getData("CONNECTION_FIELD");
				
				// enable negotiate C.R. support when the session type is "1" and the connection is enhanced
				if (connection.getSessionType().equals("1") && connection.getEnhanced()) {
					Properties hodParameters = new Properties();
					hodParameters.put("negotiateCResolution", "true");
					connection.setOtherParameters(hodParameters);
				}
				
				IProject project = (IProject)NewProjectWizard.this.getController().getData("PROJECT_FIELD");
				// Recorded before any workspace change so that an interrupted run can be cleaned
				// up by deleteProject.
				NewProjectWizard.this.workingProject = project;
				IPath location = (IPath)NewProjectWizard.this.getController().getData("LOCATION_PATH_FIELD");
				String earProjectName = NewProjectWizard.this.getController().getStringData("EAR_PROJECT_NAME_FIELD");
				IProject earProject = null;
				// A null or empty EAR name leaves earProject null.
				if (null != earProjectName && earProjectName.length() > 0) {
					earProject = HatsPlugin.getWorkspace().getRoot().getProject(earProjectName);
				}
				if (webDeployment) {
					Application application = (Application)NewProjectWizard.this.getController().getData("WEB_APPLICATION_FIELD");
					String targetServer = NewProjectWizard.this.getController().getStringData("TARGET_SERVER_FIELD");
					
					// Theme attributes, and in mobile mode the mobile defaults, are written into
					// the Application before the operation runs, so the generated project carries
					// them.
					NewProjectWizard.this.themeSettings.setEnabledAttributesToApplication(application);
					
					// -- mobile mode specific settings
					boolean isMobile = NewProjectWizard.this.isMobileOptimized();
					if (isMobile) {
						NewProjectWizard.this.setDefaultMobileSettings(application);
					}
					// -- end of mobile mode specific settings

					NewHatsProjectOperation op = new NewHatsProjectOperation(project, location, targetServer, application, connection, earProject);
					op.setJsfSupport(StudioFunctions.isJSFSupported());
					op.setStrutsSupport(true);
					op.setDescription(NewProjectWizard.this.getController().getStringData("DESCRIPTION_FIELD"));
					op.setEnptuiSupport(NewProjectWizard.this.getController().getBooleanData("IS_ENPTUI_SUPPORT_FIELD"));
					op.setLightpenSupport(NewProjectWizard.this.getController().getBooleanData("IS_LIGHTPEN_SUPPORT_FIELD"));
					boolean portletProject = NewProjectWizard.this.getController().getBooleanData("IS_PORTAL_SUPPORT_FIELD");
                    op.setPortletSupport(portletProject);
                    op.setMobileSupport(isMobile);

                    String portletType = NewProjectWizard.this.getController().getStringData("PORTLET_TYPE");
                    op.setPortletType(portletType);
					
					boolean installDojo = NewProjectWizard.this.getController().getBooleanData("IS_DOJO_SUPPORT_FIELD");
					op.setDojoSupport(installDojo);
					if(installDojo)
						op.setDojoProjectSetupModel(dojoSetupDataModel);
					
					// Admin support is forced off for a portlet type other than LEGACY_PORTLET and
					// for the two server kinds checked through J2eeUtils; otherwise the user's
					// choice is used.
					if ((portletProject && !portletType.equals("LEGACY_PORTLET")) || 
						J2eeUtils.isTargetGeronimo(targetServer) ||
						J2eeUtils.isTargetLiberty(targetServer)) {
						op.setAdminSupport(false);
					} else {
						op.setAdminSupport(NewProjectWizard.this.getController().getBooleanData("IS_ADMIN_SUPPORT_FIELD"));
					}	
					op.run(monitor);
					
					// Runs after the operation so the Dojo folders exist first; only code pages
					// 424, 420 and 803 (the same set that setDefaultMobileSettings treats as bidi)
					// trigger the copy.
					if(installDojo){
						String codePage = connection.getCodePage();
						if (null != codePage && ((codePage.equals("424") || (codePage.equals("420")) || (codePage.equals("803")))))
							copyBidiDojo(project, monitor);
					}
				} 
				else {
					// The RCP path names the plugin after the project, and the generated plugin
					// class name is the valid class-name form of the project name followed by
					// "Plugin".
					String pluginName = project.getName();
					PluginFieldData pluginData = RcpUtils.generateDefaultPluginData();
					pluginData.setDoGenerateClass(true);
					pluginData.setClassname(StudioFunctions.generateValidClassName(pluginName) + "Plugin");
					pluginData.setValue("ICopyPredefinedDataModelProperties.application", (Application)NewProjectWizard.this.getController().getData("RCP_APPLICATION_FIELD"));
					pluginData.setValue("ICopyPredefinedDataModelProperties.mainConnection", connection);					
					pluginData.setValue("keyProjectDescription", NewProjectWizard.this.getController().getStringData("DESCRIPTION_FIELD"));
					pluginData.setValue("transformation_package", StudioFunctions.getDefaultPackageNameForResource(project.getName(), 1));
					pluginData.setValue("composite_package", StudioFunctions.getDefaultPackageNameForResource(project.getName(), 22));
					pluginData.setVersion(NewProjectWizard.this.getController().getStringData("PLUGIN_VERSION_FIELD"));
					pluginData.setId(NewProjectWizard.this.getController().getStringData("PLUGIN_ID_FIELD"));
					pluginData.setName(pluginName);
					pluginData.setTargetPlatform(NewProjectWizard.this.getController().getStringData("TARGET_PLATFORM_FIELD"));
					pluginData.setTargetPlatformVersion(NewProjectWizard.this.getController().getStringData("TARGET_PLATFORM_VERSION_FIELD"));
		
					NewProjectWizard.this.themeSettings.setEnabledAttributesToApplication((Application)pluginData.getValue("ICopyPredefinedDataModelProperties.application"));
					NewRcpProject cmd = new NewRcpProject(pluginData, project, location, null, null);
					cmd.setIncludeEnptuiSupport(NewProjectWizard.this.getController().getBooleanData("IS_ENPTUI_SUPPORT_FIELD"));
					cmd.setIncludeLightPenSupport(NewProjectWizard.this.getController().getBooleanData("IS_LIGHTPEN_SUPPORT_FIELD"));
					// Subfile support is included only when the connection's session type is "2".
					cmd.setIncludeSubfileSupport(connection.getSessionType().equals("2"));
					cmd.create(monitor);
				}
			}
		};
		
		try {
			// Turn off the plugin model listener while the project is created.
			RcpUtils.removePluginModelListener();	
            // The finally block resumes validation on every path, including the early return after
            // an operation error.
            ValidatorManager.getManager().suspendAllValidation(true);
			try {
				// fork=false runs the operation in the UI thread; cancelable=true lets the
				// progress monitor cancel, which surfaces as InterruptedException and is handled
				// by deleteProject below.
				getContainer().run(false, true, op);
			} catch (InvocationTargetException ite) {

				// Walks the cause chain until a message is found, falling back to toString of the
				// deepest cause; for example, a wrapper with no message around an exception with
				// message "disk full" shows "disk full".
				Throwable t = ite.getCause();
				String errorMessage = t.getMessage();
				while (null == errorMessage && null != t.getCause()) {
					t = t.getCause();
					errorMessage = t.getMessage();
				}
				if (null == errorMessage) {
					errorMessage = t.toString();
				}
				MessageDialog.openError(getShell(), HatsPlugin.getString("NEW_PROJECT_WIZARD_PROJECT_ERROR"), errorMessage);
				
				// Returning here closes the wizard without deleting the project and skips
				// populateArabicTemplates.
				return true;
			}
			
			boolean rcpDeployment = this.getController().getIntData("DEPLOYMENT_OPTION_FIELD") == 1;	
			if (rcpDeployment) {
				// Check that the RCP runtime is installed
				RcpUtils.checkRuntimeInstalled(getShell());
				// Turn the plugin model listener back on
				RcpUtils.addPluginModelListener();
			}
			
			// Deferred with asyncExec so that saving settings and opening the perspective and view
			// happen after the current wizard event finishes.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					saveSettings();	
                    HatsPlugin.openHatsPerspective();
					HatsPlugin.openView("com.ibm.hats.studio.views.HatsProjectView");
				}
			});
	
            final IProject project = (IProject) getController().getData("PROJECT_FIELD");
            
    		// Run the UI job that opens the hap file and expands the project
    		// under the project's validate-edit rule.
    		IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
    		// The UI job is scheduled under the project's validate-edit rule, so it does not run
    		// while a conflicting job holds that rule.
    		ISchedulingRule rule = ruleFactory.validateEditRule(new IResource[] {project});
            UIJob job = new UIJob("") {
            	public IStatus runInUIThread(IProgressMonitor monitor) {
         			boolean rcpDeployment = NewProjectWizard.this.getController().getIntData("DEPLOYMENT_OPTION_FIELD") == 1;
                    NewProjectWizard.this.openHapFile(rcpDeployment, project);
                    NewProjectWizard.expandProject(project);
                    return Status.OK_STATUS;        			
            	}
            };
            job.setRule(rule);
            job.schedule();
            // Called on the UI thread; it may block there while it joins the auto-build job.
            attachJavadocLocation(project);
		}
		catch (Exception e) {
			// A cancelled run arrives as InterruptedException and removes the partial project; any
			// other exception is only printed.
			if (e instanceof InterruptedException) {
				deleteProject();
			}
			else {
				e.printStackTrace();
			}
		} finally {
            ValidatorManager.getManager().suspendAllValidation(false);			
		}

		// Runs after both successful paths and after a handled exception, but not after the
		// error-dialog return.
		populateArabicTemplates();
		return true;
	}

	/**
	 * Copies the predefined bidi Dojo files into a "bidi" subfolder of the Dojo folder. The Dojo
	 * folder is either the workspace path given in the Dojo setup model, when Dojo is deployed
	 * from another project, or this project's Web Content/dojo. If the bidi folder already exists,
	 * nothing is copied and a message is printed; any failure is printed and not thrown.
	 */
	protected void copyBidiDojo(IProject project, IProgressMonitor monitor){		
		String dojo_path="";
		IFolder bididojodir, dojodir;
		if(dojoSetupDataModel.getBooleanProperty("ProjectSetupProperties.deploy.from.another.project")){
			dojo_path = dojoSetupDataModel.getStringProperty("ProjectSetupProperties.path.to.dojo.in.another.project");
			bididojodir = HatsPlugin.getWorkspace().getRoot().getFolder(new Path(dojo_path + "/bidi"));						
			dojodir = HatsPlugin.getWorkspace().getRoot().getFolder(new Path(dojo_path));
		}
		else{
			bididojodir = project.getFolder(new Path(
			"/Web Content" + "/dojo/bidi"));
			dojodir = project.getFolder(new Path(
			"/Web Content" + "/dojo"));
		}
		String src = new StringBuilder().append(HatsPlugin.getInstallLocalDir())
			.append("predefined").append("/dojo/bidi").toString();
		// The destination is converted to a file-system path because J2eeUtils.copyFolder copies
		// between disk paths and not through workspace resources.
		String dest = bididojodir.getLocation().toPortableString();
		if (bididojodir.exists()) {
			System.err.println("Failed to create Dojo Bidi folder: " + dest + " already exists");
		} else {
			try {
				//Make sure dojo exists
				if (!dojodir.exists())				
					dojodir.create(true, true, monitor);

				bididojodir.create(true, true, monitor);
				J2eeUtils.copyFolder(src, dest);
				// The copy bypassed the workspace API, so the Dojo folder is refreshed to make the
				// new files visible as resources.
				dojodir.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			} catch (Exception e) {
				System.err.println("Failed to create Dojo Bidi folder: " + e);
			}
		}
	}
	
	/**
	 * Schedules a workspace job that runs AttachJavadocOperation on the project, swallowing any
	 * error and always reporting OK.
	 */
	private void attachJavadocLocation(final IProject project) {
		final WorkspaceJob addJavadocJob = new WorkspaceJob(HatsPlugin.getString("Set_javadoc_location_task")) {
			public IStatus runInWorkspace(IProgressMonitor monitor) {
				try {
					AttachJavadocOperation op = new AttachJavadocOperation(project);
					op.run(monitor);
				} catch (Exception e) {}
				return Status.OK_STATUS;
			}
		};

		// add the workspace job once the auto-build job has finished.
		IJobManager jobMan = Job.getJobManager();
		Job[] build = jobMan.find(ResourcesPlugin.FAMILY_AUTO_BUILD);
		// Waits for the auto-build only when exactly one auto-build job is found, so the Javadoc
		// job is scheduled after that build ends; join failures are ignored.
		if (build.length == 1) {
			try {
				build[0].join();
			} catch (Exception e) {}
		}
		addJavadocJob.schedule();		
	}

	/**
	 * Saves this run's choices for later runs. For RCP, it overwrites the predefined RCP
	 * application.hap with the chosen application; for web, it stores the chosen template.
	 * Connection and option values are saved only when a connection spec exists; otherwise the
	 * method returns before saving the theme state and IS_THRU_THEME_PAGE.
	 */
	private void saveSettings() {
		IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
		boolean rcpDeployment = this.getController().getIntData("DEPLOYMENT_OPTION_FIELD") == 1;
		if (rcpDeployment){
			String rcpHapFile = new StringBuilder().append(HatsPlugin.getInstallLocalDir()).append(File.separator).append("predefined/projects/rcp/new/profiles/").append("application.hap").toString();
			Application application = (Application)this.getController().getData("RCP_APPLICATION_FIELD");
			String template = application.getTemplate();
			// The template is renamed to the predefined package plus its last segment; for
			// example, "a.b.Blue" gives lastIndexOf 3 and substring ".Blue", so it becomes
			// "predefined.rcp.templates.Blue". This changes the template on the controller's
			// Application object as well.
			int index = template.lastIndexOf(".");
			if (index > -1) {
				template = "predefined.rcp.templates" + template.substring(index);
				application.setTemplate(template);				
			}
			saveApplicationToPredefined(application, rcpHapFile);
		} else {
			Application application = (Application)this.getController().getData("WEB_APPLICATION_FIELD");
			settings.put("DEFAULT_WEB_TEMPLATE", application.getTemplate());
		}
		HodPoolSpec myConnection = (HodPoolSpec)this.getController().getData("CONNECTION_FIELD");
		if (null == myConnection) {
			return;
		}
		
		settings.put(CONNECTION_PORT, myConnection.getPort());
		settings.put(CONNECTION_HOST, myConnection.getHostName());
		settings.put(CONNECTION_TYPE, myConnection.getSessionType());
		settings.put(CONNECTION_ENHANCED, myConnection.getEnhanced());
		settings.put(CONNECTION_WF_ENABLED, myConnection.getWfEnabled());
		settings.put(CONNECTION_SCREENSIZE, myConnection.getScreenSize());
		settings.put(CONNECTION_CODEPAGE, myConnection.getCodePage());
		settings.put(CONNECTION_CODEPAGEKEY, myConnection.getCodePageKey());
		settings.put(APPLICATION_ENPTUI, this.getController().getBooleanData("IS_ENPTUI_SUPPORT_FIELD"));
		settings.put(APPLICATION_LIGHTPEN, this.getController().getBooleanData("IS_LIGHTPEN_SUPPORT_FIELD"));
		settings.put("DS_PREV_SELECTED_TARGET_SERVER", this.getController().getStringData("TARGET_SERVER_FIELD"));
		settings.put("DS_RCP_DEPLOYMENT_SELECTED", this.getController().getIntData("DEPLOYMENT_OPTION_FIELD") == 1);
		settings.put("DS_PREV_SELECTED_TARGET_PLATFORM", this.getController().getStringData("TARGET_PLATFORM_FIELD"));
		settings.put("DS_PREV_SELECTED_TARGET_PLATFORM_VERSION", this.getController().getStringData("TARGET_PLATFORM_VERSION_FIELD"));
		settings.put("DS_ADD_ADMIN_SUPPORT", this.getController().getBooleanData("IS_ADMIN_SUPPORT_FIELD"));
		settings.put("DS_MOBILE_SUPPORT_SELECTED", this.getController().getBooleanData("IS_MOBILE_SUPPORT_FIELD"));
		
		settings.put("DS_ADD_DOJO_SUPPORT", this.getController().getBooleanData("IS_DOJO_SUPPORT_FIELD"));
				
		// Its presence is what the constructor-time page setup checks, so later runs start with
		// the theme page already passed.
		settings.put("IS_THRU_THEME_PAGE", "true");
		settings.put("SELECTED_THEME", themeSettings.getCurrentTheme());
		// For a custom theme, only the names of its attributes are stored;
		// populateCustomThemeFromPreferences maps them back through getEntireAttributes and skips
		// names it cannot find.
		if (themeSettings.getCurrentTheme().equals("CUSTOM_THEME")) {
			TreeMap enabledAttributes = themeSettings.getCustomThemeAttributes();
			Collection collection = enabledAttributes.values();
			Object[] obj = collection.toArray();
			if (obj != null) {
				Vector attributes = new Vector();
				for (int i=0; i < obj.length; i++) {
					attributes.add(((ProjectThemeDataModel.AttributeModel)obj[i]).getName());
				}
				themeSettings.setCurrentTheme("CUSTOM_THEME");
				String[] attrs = (String[])attributes.toArray(
					new String[attributes.size()]);
				settings.put("CUSTOM_ATTRIBUTES", attrs);
			}		
		}
		settings.put("DLG_SETTING_PORTLET_TYPE", this.getController().getStringData("PORTLET_TYPE"));		
	}
	
	/**
	 * Before serializing, clears the description and turns on ENPTUI, light pen and subfile
	 * support on the passed Application itself, then writes it as XML over the file at location.
	 * Write errors are printed, and errors on close are ignored.
	 */
	private void saveApplicationToPredefined(Application application, String location) {
		application.setDescription("");
		application.setEnptuiSupport(true);
		application.setLightPenSupport(true);
		application.setSubfileSupport(true);
		FileOutputStream stream = null;
		try {
			File file = new File(location);
			stream = new FileOutputStream(file);
			Document doc = application.toDocument();
			Util.convertNodeToStream(stream, doc);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (null != stream) {
					stream.close();
				}
			} catch (IOException ioEx) {
				ioEx = null;
			}
		}
	}


	/**
	 * Focuses the project view, expands the project node and its content node, and selects the hap
	 * file node, choosing RCP or web node types by the project kind. Returns true when the view is
	 * not open or the expansion succeeds, and false when SWT throws SWTException.
	 */
	public static boolean expandProject(IProject project) {
		HatsProjectView viewer = HatsPlugin.getHatsProjectView();
		if (viewer == null) {
	        return true;
		}
		viewer.setFocus();
		try {
		    if (StudioFunctions.isHatsPluginProject(project)) {
		        RcpProjectNode projectNode = new RcpProjectNode(project);
		        viewer.expandNode(projectNode);
		        viewer.expandNode(projectNode.getRcpContentNode());
		        viewer.setSelection((ResourceNode) projectNode.getHapFileNode());
		    } else {
		        HatsProjectNode projectNode = new HatsProjectNode(project);
		        viewer.expandNode(projectNode);
		        viewer.expandNode(projectNode.getWebContentNode());
		        viewer.setSelection((ResourceNode) projectNode.getHapFileNode());
		    }
		    return true;
		} catch (SWTException e) {
			return false;
		}
	}
	
	/**
	 * Opens the project's application.hap in an editor marked with newProject=true. For RCP, it
	 * first polls the bin folder for the compiled template class so that the editor opens after
	 * the class exists.
	 */
	private void openHapFile(boolean rcpDeployment, IProject project) {
		if (rcpDeployment) {
			Application rcpApplication = (Application)getController().getData("RCP_APPLICATION_FIELD");
			String template = rcpApplication.getTemplate();
			int index = template.lastIndexOf('.');
			if (index > -1) {
				// The template is rebuilt as the project's default template package plus the
				// template's simple name; for example, "a.b.Blue" with package "p.t" becomes
				// "p.t.Blue", which is looked for at bin/p/t/Blue.class. A template without a dot
				// is used as it is.
				String templatePackage = StudioFunctions.getDefaultPackageNameForResource(project, 2);
				if (templatePackage == null) {
					templatePackage = "";
				}
				template = templatePackage + "." + template.substring(index+1);
			}
	        // Delay until the project's template class exists.
	        IFile templateClassFile = project.getFolder("bin").getFile(new Path(template.replace('.','/') + ".class"));
	        int counter = 0;
	        // Up to 25 checks with a 200 ms sleep each, at most about 5 seconds. The wait blocks
	        // the UI thread, because this method runs inside the UI job, and the editor opens even
	        // if the class never appears.
	        while (counter++ < 25 && !templateClassFile.exists()) {
	            sleep(200);
	        }
		}

        Properties attributes = new Properties();
        attributes.setProperty("newProject", "true");
        FileEditorInputWithAttributes fei = new FileEditorInputWithAttributes(project.getFolder(PathFinder.getProfileFolder(project)).getFile("application.hap"), attributes);
        StudioFunctions.openEditor(fei, null);
	}	

	/**
	 * Any interruption or other exception from Thread.sleep is swallowed, so the wait just ends
	 * early.
	 */
	private void sleep(int msec) {
	    try {
	        Thread.sleep(msec);
	    }
	    catch (Exception ex) {
	        ;
	    }
	}
	
	/**
	 * Adds to the custom theme each saved attribute name that the theme model knows, skipping
	 * unknown names; it does nothing when no array was saved, and existing custom entries are not
	 * removed here.
	 */
	private void populateCustomThemeFromPreferences() {
	    IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
		String[] customAttributes = settings.getArray(CUSTOM_ATTRIBUTES);
		if (customAttributes != null) {
			for (int i=0; i<customAttributes.length; i++) {
				String key = customAttributes[i];
				ProjectThemeDataModel.AttributeModel attrModel = (ProjectThemeDataModel.AttributeModel)themeSettings.getEntireAttributes().get(key);
				if (attrModel != null) {
					themeSettings.addCustomThemeAttribute(attrModel);
				}
			}
		}
	}
    
    /**
     * Rewrites the Application's per-class default settings for mobile use: keypads, OIA, runtime
     * input behaviour, keyboard and applet support, widget layouts and subfile column layouts. It
     * also replaces mobile-incompatible templates with Modern.jsp and installs a "compact"
     * rendering set as the default.
     */
    private void setDefaultMobileSettings(Application application) {
        HodPoolSpec connection = (HodPoolSpec)getController().getData("CONNECTION_FIELD");
        String codePage = connection.getCodePage();
        // The bidi flag decides autopush in the runtime settings and the monospace-font setting of
        // FieldWidget.
        boolean isBidi = codePage.equals("424") || codePage.equals("420") || codePage.equals("803");
        
        String fullClassName = "com.ibm.hats.common.ApplicationKeypadTag";
        Properties p = application.getDefaultSettings(fullClassName);
        p.setProperty("show", "true");
        p.setProperty("style", "icons");
        p.setProperty("showPrintJobs", "false");
        p.setProperty("showKeyboardToggle", "false");
        application.setDefaultSettings(fullClassName, p);
        
        fullClassName = "com.ibm.hats.common.HostKeypadTag";
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("show", "true");
        p.setProperty("style", "dropdown");
        application.setDefaultSettings(fullClassName, p);
        
        fullClassName = "com.ibm.hats.common.OIA";
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("active", "false");
        application.setDefaultSettings(fullClassName, p);
        
        boolean nonCompatTemplate = false;
        for (int i = 0; i < NewProjectModel.MOBILE_INCOMPATIBLE_TEMPLATES.length; i++) {
            // The template match ignores case, so any letter case of a listed template name is
            // replaced.
            if (application.getTemplate().equalsIgnoreCase(NewProjectModel.MOBILE_INCOMPATIBLE_TEMPLATES[i])) {
                nonCompatTemplate = true;
                break; 
            }
        }
        if (nonCompatTemplate) application.setTemplate("Modern.jsp");
        fullClassName = RuntimeSettings.CLASS_NAME;
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("enableOverwriteMode", "false");
        p.setProperty("enableAutoAdvance", "false");
        p.setProperty("selectAllOnFocus", "false");
        if (isBidi) {
            p.setProperty("autopush", "true");
        }
        application.setDefaultSettings(fullClassName, p);
        
        fullClassName = "com.ibm.hats.common.KeyboardSupport";
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("enable", "false");
        application.setDefaultSettings(fullClassName, p);
        
        fullClassName = "com.ibm.hats.common.AppletSettings";
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("enable", "false");
        application.setDefaultSettings(fullClassName, p);

        fullClassName = "com.ibm.hats.transform.widgets.DialogWidget";
        p = application.getDefaultSettings(fullClassName);            
        p.setProperty("removeDisabledCharacters", "true");
        p.setProperty("specialBorders", "false");
        p.setProperty("removeBorderCharacters", "true");
        application.setDefaultSettings(fullClassName, p);
        
        fullClassName = "com.ibm.hats.transform.widgets.FieldWidget";
        p = application.getDefaultSettings(fullClassName);
        // Concatenating with "" stores the flag as the string "true" or "false".
        p.setProperty("usingMonospaceFont", "" + isBidi);
        p.setProperty("showLinksForProtectedFields", "false");
        p.setProperty("mapExtendedAttributes", "false");
        p.setProperty("layout", "SEPARATED");
        application.setDefaultSettings(fullClassName, p);
        
        fullClassName = "com.ibm.hats.transform.widgets.LinkWidget";
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("layout", "SEPARATED");
        p.setProperty("separator", "<br>");
        
        fullClassName = ItemSelectionLinkWidget.CLASS_NAME;
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("layout", "SEPARATED");
        p.setProperty("separator", "<br>");
        
        fullClassName = "com.ibm.hats.transform.widgets.ButtonWidget";
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("layout", "SEPARATED");
        
        fullClassName = "com.ibm.hats.transform.components.SubfileComponentV6";
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("tableComponentClassName", SubfileComponentV6.TABLE_COMPONENT_CLASS_NAME_VISUAL);
        application.setDefaultSettings(fullClassName, p);
        
        fullClassName = "com.ibm.hats.transform.widgets.SubfileCheckboxWidget";
        p = application.getDefaultSettings(fullClassName);
        // Each subfile and table widget gets the same column layouts: "1-2" for normal columns and
        // "3*" for extended columns.
        p.setProperty("normalColumnLayout", "1-2");
        p.setProperty("extendedColumnLayout", "3*");
        application.setDefaultSettings(fullClassName, p);
        
        fullClassName = "com.ibm.hats.transform.widgets.SubfilePopupWidget";
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("normalColumnLayout", "1-2");
        p.setProperty("extendedColumnLayout", "3*");
        application.setDefaultSettings(fullClassName, p);
        
        fullClassName = "com.ibm.hats.transform.widgets.SubfileWidgetV6";
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("normalColumnLayout", "1-2");
        p.setProperty("extendedColumnLayout", "3*");
        application.setDefaultSettings(fullClassName, p);
        
        fullClassName = "com.ibm.hats.transform.widgets.TableWidget";
        p = application.getDefaultSettings(fullClassName);
        p.setProperty("normalColumnLayout", "1-2");
        p.setProperty("extendedColumnLayout", "3*");
        application.setDefaultSettings(fullClassName, p);
        
        // A replica of the "main" set is renamed "compact" and edited: selection lists get the
        // dropdown widget and dialog components are enabled.
        RenderingSet compactRenderingSet = application.getDefaultRenderingSet("main").replicate();
        compactRenderingSet.setName("compact");
        for (int i = 0; i < compactRenderingSet.size(); i++) {
            RenderingItem r = (RenderingItem) compactRenderingSet.get(i);
            String componentClassName = r.getComponentClassName();
            if ("com.ibm.hats.transform.components.SelectionListComponent".equals(componentClassName)) {
                r.setWidgetClassName("com.ibm.hats.transform.widgets.SLDropdownWidget");
                // Writes the changed item back at the same index of the compact set.
                compactRenderingSet.set(i, r);
            } else if ("com.ibm.hats.transform.components.DialogComponent".equals(componentClassName)) {
                r.setEnabled(true);
            }
        }
        compactRenderingSet.setLayout("COMPACT");
        // The compact set becomes the default by name, is registered under that name, and is
        // appended to the rendering set list.
        application.setDefaultRenderingSetName("compact");
        application.setDefaultRenderingSet("compact", compactRenderingSet);
        ArrayList list = application.getDefaultRenderingSetList();
        list.add(compactRenderingSet);
        application.setDefaultRenderingSetList(list);
    }
    
    /**
     * Mobile mode needs all three: mobile support checked, web deployment (0) and no portal
     * support; for example, mobile with portal returns false.
     */
    boolean isMobileOptimized() {
        boolean isMobileSelected = getController().getBooleanData("IS_MOBILE_SUPPORT_FIELD");
        boolean isWebDeployment = getController().getIntData("DEPLOYMENT_OPTION_FIELD") == 0;
        boolean isPortalServer = getController().getBooleanData("IS_PORTAL_SUPPORT_FIELD");
        
        boolean isMobile = false;
        if (isMobileSelected && isWebDeployment && !isPortalServer) {
            isMobile = true;
        }
        return isMobile;
    }

    protected boolean needHatsProject() {
        return false;
    }

    /**
     * Runs only outside mobile mode, when the basic composite's code page is "420" and the default
     * locale string has no "ar". It copies the predefined en/new projects folder into ar/new and
     * then builds a TemplateItem for each jsp template in the locale's template folder. Copy
     * errors are printed and do not stop the template scan.
     */
    public void populateArabicTemplates() {
        String codePage = connectionSettingsPage.getBasicComposite().getCodePage();
        if ((!isMobileOptimized()) && (null != codePage &&
            (codePage.equals("420")) && Locale.getDefault().toString().indexOf("ar") == -1)) {
            HatsLocale hl = HatsLocale.getInstance();
            // The locale is mapped to the nearest fully supported one, and that locale's string
            // selects the template folder.
            Locale clientLocale = hl.getFullySupportedLocale(Locale.getDefault());
            String supportedLocale = clientLocale.toString();
            final String ENLOCALE = "en";
            final String ARLOCALE = "ar";
            final String TEMPLATEEXTENSION = "jsp";
            final String EXCEPTIONMESSAGE = "***** Exception in copy folder: ";
            try {
                CommonFunctions.copyFolder(HatsPlugin.getInstallLocalDir() + File.separator + "predefined/projects"  + File.separator + ENLOCALE + File.separator + "new", HatsPlugin.getInstallLocalDir() + File.separator + "predefined/projects"  + File.separator + ARLOCALE + File.separator + "new");
            }
            catch (Exception ex) {
                System.out.println(EXCEPTIONMESSAGE + ex);
                ex.printStackTrace();
            }
            File templateFolder = new File(PathFinder.getPredefinedWebTemplateFolder(supportedLocale));
            // Falls back to the "en" template folder when the folder for the supported locale is
            // missing.
            if (!templateFolder.exists()) {
                templateFolder = new File(PathFinder.getPredefinedWebTemplateFolder(ENLOCALE));
            }
            Vector v = StudioFunctions.getTemplates(templateFolder, TEMPLATEEXTENSION);
            List ret = new ArrayList();
            for (Iterator it = v.iterator(); it.hasNext();) {
                String fileName = (String) it.next();
                ret.add(createTemplateItem(new File(templateFolder, fileName)));
            }
        }
        
    }
    
    /**
     * Uses the file name as both the item name and the display text.
     */
    private TemplateItem createTemplateItem(File file) {
        return new TemplateItem(file.getName(), file, file.getName());
    }

    /**
     * Uses DEFAULT_TEMPLATE_NAME as the item name, and as display text the DEFAULT_TEMPLATE
     * resource string filled in with the file name.
     */
    private TemplateItem createDefaultTemplateItem(File file) {
        return new TemplateItem(DEFAULT_TEMPLATE_NAME, file,
                                HatsPlugin.getString("DEFAULT_TEMPLATE", file.getName()));
    }
    
    public static final String DEFAULT_TEMPLATE_NAME = "";

    /**
     * A template item; here it corresponds to a template file.
     */
    class TemplateItem {
        /**
         * The text shown for the item, since toString returns it.
         */
        public String displayName;
        /**
         * The item's payload; the two factory methods above store the template File here.
         */
        public Object data;
        public String name;

        public TemplateItem(String name, Object data, String displayName) {
            this.name = name;
            this.data = data;
            this.displayName = displayName;
        }

        public String toString() {
            return displayName;
        }
    }

}
