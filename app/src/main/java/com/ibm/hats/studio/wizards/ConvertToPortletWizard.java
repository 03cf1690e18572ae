/*
 * Turns a HATS web project into a portlet project through a wizard with one page. performFinish
 * copies every choice from the page into final locals. It then runs one workspace operation. That
 * operation copies the project under the new name and retargets it to the chosen portal runtime.
 * It adds portlet specifications of the selected type, copies runtime security files from the
 * source project's EAR when there is one, and then creates the chosen EAR or adds the copy to it.
 * Only after the operation returns is a UI job scheduled, under the edit rule for the new project,
 * which opens the project's application.hap file and expands it in the navigator.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.FileEditorInputWithAttributes;
import com.ibm.hats.studio.perspective.actions.CopyWebProjectOperation;
import com.ibm.hats.studio.portlet.AddPortletSpecs;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.studio.portlet.jsr.AddJsr168PortletSpecs;
import com.ibm.hats.studio.portlet.jsr.AddJsr286PortletSpecs;
import com.ibm.hats.studio.portlet.legacy.AddLegacyPortletSpecs;
import com.ibm.hats.studio.wizards.pages.ConvertToPortletPage;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.actions.AddModuleToEarsAction;
import com.ibm.hats.wtp.actions.NewEarProjectOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class ConvertToPortletWizard extends Wizard {

    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; 
	/**
	 * The only page. It is built in the constructor, not in addPages, so setHatsProject can
	 * forward to it before the pages are added.
	 */
	private ConvertToPortletPage page;
	
	public ConvertToPortletWizard() {
		setWindowTitle(HatsPlugin.getString("Convert_portlet_wizard_title"));
		// Needed because performFinish runs its workspace operation through getContainer().run,
		// which shows progress on this wizard's monitor.
		setNeedsProgressMonitor(true);
	     
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));
	    page = new ConvertToPortletPage();
	}

    public void addPages() 
    { 
        addPage(page); 
    } 
    
    /*	
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        	// Every page value is read here, before the operation starts, into final locals so the
        	// anonymous operation below can capture them.
        	final IProject hatsProject = page.getHatsProject();
        	final IProject portletProject = page.getPortletProject();
        	final boolean isConvertingFragments= page.isConvertTransformationFragments();
        	final boolean isConvertingMacroHandlers= page.isConvertMacroHandlers();  		
        	final boolean isConvertingTemplates= page.isConvertTemplates();   
        	final boolean isConvertingTransformations= page.isConvertTransformations();      
        	final boolean isConvertingCss= page.isConvertCSS();      
	    		final String targetPortalServer= page.getTargetServer();
        	final String portletType = page.getSelectedPortletType();      
        	// This is only a handle built from the name typed on the page. The project may not
        	// exist yet, and the operation checks that before choosing whether to create an EAR or
        	// to add to one.
        	final IProject earProject = hatsProject.getWorkspace().getRoot().getProject(page.getEarProject());

        	WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
        		protected void execute(IProgressMonitor monitor)
    					throws CoreException, InvocationTargetException,
    					InterruptedException {

    				// The 100 units are split as 50 for the copy, 45 for the portlet specs and 5
    				// for the EAR step.
    				monitor.beginTask("", 100); //$NON-NLS-1$		
                   	// Copies hatsProject under portletProject's name. Every later step works
                   	// through the portletProject handle, so those steps act on the copy.
                   	CopyWebProjectOperation copyOperation = new CopyWebProjectOperation(hatsProject, portletProject.getName(), null, false);
                   	copyOperation.run(new  SubProgressMonitor(monitor, 50));
            
                   	//set the selected target runtime on the copied project
            		IRuntime newRuntime = J2eeUtils.getRuntime(targetPortalServer);
            		// Facets are adjusted against the new runtime before setRuntime is called. The
            		// method does nothing unless the runtime id is wps.base.v80.
            		validateWebSphereWebFacets(portletProject, newRuntime, monitor);
            		J2eeUtils.setRuntime(portletProject, newRuntime, monitor);		
            		AddPortletSpecs addPortletSpecs;
                		
            		// Only the exact strings JSR168_PORTLET and JSR286_PORTLET pick JSR specs. Any
            		// other value, including an unknown one, falls through to the legacy specs.
            		if (portletType.equals("JSR168_PORTLET")){ //$NON-NLS-1$
            			addPortletSpecs = new AddJsr168PortletSpecs(portletProject, newRuntime);
            		} else if (portletType.equals("JSR286_PORTLET")){ //$NON-NLS-1$
            			addPortletSpecs = new AddJsr286PortletSpecs(portletProject, newRuntime);
            		} else {
            			addPortletSpecs = new AddLegacyPortletSpecs(portletProject, newRuntime);
            		}
            		addPortletSpecs.setConvertingTransformations(isConvertingTransformations);		
            		addPortletSpecs.setConvertingFragments(isConvertingFragments);		
            		addPortletSpecs.setConvertingTemplates(isConvertingTemplates);		
            		addPortletSpecs.setConvertingMacroHandlers(isConvertingMacroHandlers);		
            		addPortletSpecs.setConvertingCss(isConvertingCss);		
                    addPortletSpecs.run(new  SubProgressMonitor(monitor, 45));    
                    
                  // Security files are copied from the source project's EAR directory into the
                  // copy's WEB-INF folder. When the source project has no EAR, this step is
                  // skipped and the progress count does not change.
                  IProject earHatsProject= StudioFunctions.getEarProject(hatsProject);
                  if(null!= earHatsProject)
                  {	
						String earDir= earHatsProject.getLocation().toOSString();
					    IFolder webinfFolder = portletProject.getFolder(PathFinder.getWebInfFolder()); 
					    String webinfDir = webinfFolder.getLocation().toOSString();
					    PortletUtil.copyRuntimeSecurityFiles(earDir, webinfDir, "");
                  }
            		
                 	// A missing EAR is created on the target server with the portlet project as
                 	// its module. An existing EAR only gets the project added to it.
                 	if(!earProject.exists())
            		{	//create the ear	
                 		NewEarProjectOperation newEarProjectOp= new NewEarProjectOperation( earProject,targetPortalServer, portletProject);
                 		newEarProjectOp.run(new  SubProgressMonitor(monitor, 5));    
            		}
            		else
            		{	//add the project to the existing ear
            			AddModuleToEarsAction action= new AddModuleToEarsAction(portletProject, earProject);
                    action.run(new  SubProgressMonitor(monitor, 5));    
            		}
            		
            	    
            		// The portlet type chosen is kept in the plugin's dialog settings under
            		// DLG_SETTING_PORTLET_TYPE.
            		IDialogSettings settings= HatsPlugin.getDefault().getDialogSettings();
            		settings.put("DLG_SETTING_PORTLET_TYPE", portletType); //$NON-NLS-1$
            		
            	   monitor.done();
       }};
                
        try {
			// Runs on the UI thread (fork false) and cannot be cancelled. Failures inside execute
			// arrive wrapped in InvocationTargetException and are handled by the catch below.
			getContainer().run(false, false, op);
			
			//Only open the file after the progress dialog closes. 
			IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
			// The UI job takes the edit rule for the portlet project. This holds it back until no
			// conflicting job holds that rule, so the editor opens only once the new project can
			// be edited.
			ISchedulingRule rule = ruleFactory.validateEditRule(new IResource [] { portletProject });
			UIJob job = new UIJob(""){ //$NON-NLS-1$
			    public IStatus runInUIThread(IProgressMonitor monitor){
			    	openHapFile(portletProject);
					NewProjectWizard.expandProject(portletProject);

			        return Status.OK_STATUS;
			    }
			};
			job.setRule(rule);
			job.schedule();			
    		} catch (Exception e) {
    			e.printStackTrace();
    			// Unwraps InvocationTargetException so the dialog shows the real cause. If the
    			// cause has no localized message, toString is shown instead. Returning false keeps
    			// the wizard open.
    			Throwable cause = (e instanceof InvocationTargetException && e.getCause() != null) ? e.getCause() : e;
    			String msg = cause.getLocalizedMessage() != null ? cause.getLocalizedMessage() : cause.toString();
    			MessageDialog.openError(getShell(), getWindowTitle(), msg);
    			return false;
    		}      
        	return true;
    }    
    
    /**
     * Forwards to the page, which already exists because the constructor creates it, so this also
     * works before addPages.
     */
    public void setHatsProject(IProject hatsProject){
    	page.setHatsProject(hatsProject);    	
   	
    }
    
	private void openHapFile(IProject project){	
		{
			Properties attributes = new Properties();
			// Opens application.hap from the project's profile folder with an empty attribute set.
			FileEditorInputWithAttributes fei = new FileEditorInputWithAttributes(project.getFolder(PathFinder.getProfileFolder(project)).getFile("application.hap"), attributes); //$NON-NLS-1$
			StudioFunctions.openEditor(fei, null);
		}
	}
	

	/**
	 * Acts only for runtime id wps.base.v80. It lowers the java facet from 1.7 to 1.6. It then
	 * uninstalls the extended and coexistence web facets if they are at version 8.5. Any of the
	 * two that is now absent is installed again at the latest version the runtime supports. For
	 * example, a project with coexistence 8.5 and no extended facet ends with both facets at the
	 * runtime's latest versions. Exceptions are printed and swallowed, so the conversion
	 * continues.
	 */
	private void validateWebSphereWebFacets (IProject project, IRuntime runtime, IProgressMonitor monitor)
	{
		String runtimeId= J2eeUtils.getRuntimeId(runtime);
		if ("wps.base.v80".equals(runtimeId)) //$NON-NLS-1$
		{
				try {
						IFacetedProject facetedProject= ProjectFacetsManager.create(project);
						if (null != facetedProject) {
							if(J2eeUtils.hasFacetVersion(project, "java", JavaFacet.VERSION_1_7.getVersionString())){ //$NON-NLS-1$
							
								J2eeUtils.replaceFacetVersion(project, "java", JavaFacet.VERSION_1_7.getVersionString(), JavaFacet.VERSION_1_6.getVersionString(), monitor); //$NON-NLS-1$
							} 
							boolean installWebSphereCoexistenceFacet= false;
							boolean installWebSphereExtendedFacet= false;
							IProjectFacet webSphereCoexistenceFacet =ProjectFacetsManager.getProjectFacet("com.ibm.websphere.coexistence.web"); //$NON-NLS-1$
							IProjectFacet webSphereExtendedFacet= ProjectFacetsManager.getProjectFacet("com.ibm.websphere.extended.web"); //$NON-NLS-1$
							IProjectFacetVersion facetVersion = webSphereExtendedFacet.getVersion("8.5"); //$NON-NLS-1$
							// The null check covers a facet definition that has no 8.5 version.
							// getInstalledVersion supplies the exact installed version for
							// uninstalling.
							if ((facetVersion != null) && facetedProject.hasProjectFacet(facetVersion))
							{
								facetedProject.uninstallProjectFacet(facetedProject.getInstalledVersion(webSphereExtendedFacet), null, monitor);
								installWebSphereExtendedFacet= true;
							}
							facetVersion = webSphereCoexistenceFacet.getVersion("8.5"); //$NON-NLS-1$
							if ((facetVersion != null) && facetedProject.hasProjectFacet(facetVersion))
							{
								facetedProject.uninstallProjectFacet(facetedProject.getInstalledVersion(webSphereCoexistenceFacet), null, monitor);
								installWebSphereCoexistenceFacet= true;
							}

						    // After an uninstall the facet reads as absent, so this check also
						    // covers a project that never had the facet. Either way, the facet is
						    // marked for install.
						    if (facetedProject.getProjectFacetVersion(webSphereExtendedFacet) == null) {
						    	installWebSphereExtendedFacet= true;
						    }
						    if (facetedProject.getProjectFacetVersion(webSphereCoexistenceFacet)== null) {
						    	installWebSphereCoexistenceFacet= true;
						    }
						    
							// Coexistence is installed before extended. Each uses
							// getLatestSupportedVersion for the runtime given, not the project's
							// current runtime.
							if (installWebSphereCoexistenceFacet)
							{
							      facetVersion= webSphereCoexistenceFacet.getLatestSupportedVersion(runtime);
							      facetedProject.installProjectFacet(facetVersion, null, monitor);
							}
							if (installWebSphereExtendedFacet)
							{
							      facetVersion= webSphereExtendedFacet.getLatestSupportedVersion(runtime);
							      facetedProject.installProjectFacet(facetVersion, null, monitor);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
				}
		}
	}

}
