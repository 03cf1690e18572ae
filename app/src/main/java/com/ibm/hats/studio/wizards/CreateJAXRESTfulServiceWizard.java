/*
 * Wraps a HATS bean in a JAX-RS RESTful service, using a wizard with two pages. init takes the
 * bean name, package and project from fixed positions in the selection. The class page supplies
 * the resource class name and the overwrite flag, and the definition page supplies the URI suffix
 * and methods. performFinish gathers these into a HatsJAXRSModel and runs a forked workspace
 * operation. That operation prepares the project for JAX-RS: it handles facets, rebuilds classpath
 * containers on 6.1 and 7.0 runtimes, and adds RestServlet descriptor entries when they are
 * absent. It then generates the service files through AdvancedJAXRSRESTfulGen and may show a tip
 * about the class loader policy.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedJAXRSRESTfulGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.misc.HatsJAXRSModel;
import com.ibm.hats.studio.wizards.pages.CreateJAXRESTfulServiceClassPage;
import com.ibm.hats.studio.wizards.pages.CreateJAXRESTfulServiceDefinitionPage;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.DefaultDataModelProviderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class CreateJAXRESTfulServiceWizard extends HWizard implements
		IImportWizard, StudioConstants {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; 

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.CreateJAXRESTfulServiceWizard";
	
	public static final String IMG_NEWRESTSVC_WIZARD = "images/restfulService_wiz.gif"; //$NON-NLS-1$

    private CreateJAXRESTfulServiceClassPage page1;
    private CreateJAXRESTfulServiceDefinitionPage page2;
    // the hats bean to be wrapped by the JAX-RESTful service 
    IProject project;
    String beanName;
    String packageName;
    
	/**
	 * Creates a wizard to create a JAX-RS RESTful service. 
	 */
	public CreateJAXRESTfulServiceWizard() {
		super();
		setWindowTitle(HatsPlugin.getString("Create_jax_restful_service_wizard_title"));
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWRESTSVC_WIZARD));
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * Initializes this creation wizard using the passed workbench and 
	 * selection.
	 */
	public void init(IWorkbench ignorewb, IStructuredSelection selection) {
	    // A null selection leaves all three fields unchanged. setProject and setPackageName can
	    // supply them instead.
	    if(selection ==  null) 
	    {
	    	return;
	    }
	    // The list is read by position: index 2 is the bean name, 3 is the package and 5 is the
	    // project. A shorter list or a wrong type there makes get or the cast throw.
	    List selectionDataList = selection.toList();
        beanName = (String)selectionDataList.get(2); 
        packageName = (String)selectionDataList.get(3);
        project = (IProject)selectionDataList.get(5);
    }
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		page1 = new CreateJAXRESTfulServiceClassPage();
		addPage(page1);
		page2 = new CreateJAXRESTfulServiceDefinitionPage();
		addPage(page2);
	}
	
	/**
     * @see IWizard 
     */
    public IWizardPage getPreviousPage(IWizardPage page) {
    	return super.getPreviousPage(page);
    }
    
	/**
     * @see IWizard 
     */
    public IWizardPage getNextPage(IWizardPage page) {
        // Each time the definition page is about to show, initPage runs unless page2 reports an
        // existing custom method. Moving back and forward can therefore call it more than once.
        IWizardPage npage = super.getNextPage(page);
        // When the next page is the definition page, call its init method to initialize the page.
        if (npage == page2) {
            
        	// Initialize the definition page when it is needed to be shown.
		   	if(!page2.isCustomMethodExisting())
		   	{
		   		page2.initPage();
		   	}
        }
        return npage;
    }
	
    /**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Page values and the shell are captured here on the UI thread. The operation below runs
		// forked, where widgets must not be read.
		final boolean overwrite = page1.isOverwrite();
		final Shell shell = getShell().getParent().getShell();
		
		final HatsJAXRSModel model = new HatsJAXRSModel();
		model.setPackageName(packageName);
		model.setResourceName(page1.getResourceClassName());
		model.setURISuffix(page2.getURISuffix());
		model.setMethods(page2.getMethods());

        try {
        	// run in workspace 
			getContainer().run(true, true, new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) {					
					// report progress
					monitor.beginTask(HatsPlugin.getString("Creating_restfulservices_files"), 100);

					//Skip adding the servlet entries when the RestServlet is already defined
					boolean needUpdateXML= true;
					// The descriptor is checked for a servlet named RestServlet. If it exists,
					// needUpdateXML stays false and the servlet, filter and mapping models are not
					// run again.
					IModelProvider webModelProvider = ModelProviderManager.getModelProvider(project);
					Object webApp= webModelProvider.getModelObject();
					Object restServlet= J2eeUtils.getServletNamed(webApp, "RestServlet"); //$NON-NLS-1$
					if (restServlet != null)
					{
						needUpdateXML= false;
					}
					
					
					IRuntime runtime = J2eeUtils.getRuntime(project);
					String runtimeVersion = J2eeUtils.getRuntimeVersion(runtime);
					String web20MobileFepId= J2eeUtils.getWeb20MobileFEPID();
					// The jaxrs facet is installed only when it is missing. On 6.1 or 7.0, the
					// version is 1.0 without the mobile feature pack. With the pack it is the
					// latest version the runtime supports, or 1.1 if that lookup throws. Later
					// runtimes install by id against the runtime. After any install, the JAX-RS
					// Servlet entries are removed.
					if(!J2eeUtils.hasFacet(project, "jst.jaxrs")){ //$NON-NLS-1$
						if ("6.1".equals(runtimeVersion) ||//$NON-NLS-1$
								"7.0".equals(runtimeVersion)) {//$NON-NLS-1$
							IProjectFacet facet = ProjectFacetsManager.getProjectFacet("jst.jaxrs"); //$NON-NLS-1$
							IProjectFacetVersion facetVersion;
							if(null == web20MobileFepId)
							{	//if the mobile feature pack is not applied then version 1.1 cannot be selected
								facetVersion= facet.getVersion("1.0");
							}
							else
							{
								try {
									facetVersion= facet.getLatestSupportedVersion(runtime);
								} catch (Exception e) {
									//fall back to version 1.1
									facetVersion= facet.getVersion("1.1"); //$NON-NLS-1$
								}
							}
							J2eeUtils.installFacet(project,
									facet, facetVersion,
									new SubProgressMonitor(monitor, 20));
						} else //All runtimes after 7.0
						{
							J2eeUtils.installFacet(project, "jst.jaxrs", runtime, //$NON-NLS-1$
									new SubProgressMonitor(monitor, 20));
						}
						removeServletAndMapping(webModelProvider);
					}
					// The web2featurepack facet is installed only on 6.1 or 7.0 runtimes, and only
					// when the project does not already have it.
					if (!J2eeUtils.hasFacet(project, "web2featurepack") && //$NON-NLS-1$
							("6.1".equals(runtimeVersion) || "7.0".equals(runtimeVersion))) //$NON-NLS-1$
						J2eeUtils.installFacet(project, "web2featurepack", runtime, //$NON-NLS-1$
								new SubProgressMonitor(monitor, 20));
					//Without the Web 2.0 mobile feature pack, replace the jaxrslibrarycontainer entries on the classpath
					if (null == web20MobileFepId && (("6.1".equals(runtimeVersion) || ("7.0".equals(runtimeVersion))))) //$NON-NLS-1$
					{
						// The server runtime's isStub flag decides between the stub and regular
						// container paths below.
						org.eclipse.wst.server.core.IRuntime earlyTargetRuntime = J2eeUtils.getTargetRuntime(project);
						IClasspathEntry[] existingEntries = null;
						IJavaProject javaProject = JavaCore.create(project);
						ArrayList entriesToSave = new ArrayList();
						try {
							existingEntries = javaProject.getRawClasspath();
						} catch (Exception e) {
						}
						// Every container entry whose path starts with
						// com.ibm.ast.ws.jaxrs.internal.project.facet is dropped. All other
						// entries keep their order.
						for (int i = 0; i < existingEntries.length; i++) {
							IClasspathEntry entry = existingEntries[i];
							boolean keepEntry = true;
							if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
								if (entry.getPath().toString().
									startsWith("com.ibm.ast.ws.jaxrs.internal.project.facet")) {
									keepEntry = false;
								}
							}
							if (keepEntry)
								entriesToSave.add(entry);
							}
						//Need to add the jaxrslibrarycontainer path back
						IClasspathAttribute[] classpathAttributes = new IClasspathAttribute[1];
						classpathAttributes[0] = JavaCore.newClasspathAttribute("org.eclipse.jst.component.dependency", //$NON-NLS-1$
								"/WEB-INF/lib"); //$NON-NLS-1$
						if ("6.1".equals(runtimeVersion)) //$NON-NLS-1$
						{
							if(earlyTargetRuntime.isStub()) {
							entriesToSave.add(JavaCore.newContainerEntry(
									new Path("com.ibm.ast.ws.jaxrs.internal.project.facet.v61.stub.jaxrslibrarycontainer"), //$NON-NLS-1$
									null, classpathAttributes, true));
							} else {
								entriesToSave.add(JavaCore.newContainerEntry(
										new Path("com.ibm.ast.ws.jaxrs.internal.project.facet.v61.jaxrslibrarycontainer"), //$NON-NLS-1$
										null, classpathAttributes, true));
								}
						} else if ("7.0".equals(runtimeVersion)) //$NON-NLS-1$
						{
							if(earlyTargetRuntime.isStub()) {
							entriesToSave.add(JavaCore.newContainerEntry(
									new Path("com.ibm.ast.ws.jaxrs.internal.project.facet.v7.stub.jaxrslibrarycontainer"), //$NON-NLS-1$
									null, classpathAttributes, true));
							} else {
								entriesToSave.add(JavaCore.newContainerEntry(
										new Path("com.ibm.ast.ws.jaxrs.internal.project.facet.v7.jaxrslibrarycontainer"), //$NON-NLS-1$
										null, classpathAttributes, true));
							}
						}
						IClasspathEntry[] cp = (IClasspathEntry[]) entriesToSave.toArray(new IClasspathEntry[entriesToSave.size()]);
						try {
							// Sets and saves the rebuilt classpath. Failures here are silently
							// ignored and the operation carries on.
							javaProject.setRawClasspath(cp, monitor);
							javaProject.save(monitor, true);
						} catch (Exception e) {
						}
					}
					
					try
					{
						// The servlet, filter and filter mapping models run in that order. An
						// exception is printed and file generation below still runs.
						if(needUpdateXML)
						{
							//need to add the servlet entry ourselves
							DefaultDataModelProviderFactory factory = new DefaultDataModelProviderFactory(project);
							J2eeUtils.runOperation(factory.getRestServletDataModel(), monitor);
							J2eeUtils.runOperation(factory.getFilterRestServletDataModel(), monitor);
							J2eeUtils.runOperation(factory.getFilterMappingRestServletDataModels(), monitor);
						}
					}catch (Exception e){
						e.printStackTrace();
					}

					// Gets 30 units. With the two 20-unit facet installs, the sub-monitors claim
					// at most 70 of the 100 units.
					createJAXRSServicesFiles(project, model, overwrite, new SubProgressMonitor(monitor, 30));
					
					// The tip is considered only for projects that are not plugin, portlet or
					// Geronimo projects. It is shown only if updateWASClassLoaderPolicy returns
					// true.
					boolean showTip = !StudioFunctions.isPluginProject(project)
					&& !StudioFunctions.isPortletProject(project) && !StudioFunctions.isGeronimoProject(project);
					
					if (showTip){
						showTip = StudioFunctions.updateWASClassLoaderPolicy(project,monitor, shell);
					}
					// report progress
					monitor.done();
					
					// need to popup the tip dialog on UI thread 
					if (showTip){
						// This is posted to the UI thread because execute runs forked. asyncExec
						// returns at once, so the dialog may appear after the wizard closes.
						shell.getDisplay().asyncExec(new Runnable() {
							public void run() {
								TipDialog.openTip(shell, "CHANGE_CLP", null);
							}
						});
					}					
				}
				// First checks the current model for a servlet named JAX-RS Servlet, and does
				// nothing if it is absent. The edit runs inside modify on a freshly fetched model.
				// A Java EE WebApp loses every mapping with that servlet name, then the servlet.
				// Any other model is treated as J2EE 1.4 and loses its single mapping, if present,
				// and the servlet.
				private void removeServletAndMapping(final IModelProvider webModel) {
					Object restServlet= J2eeUtils.getServletNamed(webModel.getModelObject(), "JAX-RS Servlet"); //$NON-NLS-1$
					final boolean remove;
					if(restServlet==null)
						remove = false;
					else
						remove = true;
					
					if(remove){
						webModel.modify(new Runnable(){
							public void run(){
								IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
								Object webApp = writableModel.getModelObject();
								if(webApp instanceof WebApp){
									WebApp javaeeWebApp = (WebApp) webApp;
									ListIterator mappingIter = javaeeWebApp.getServletMappings().listIterator();
									while(mappingIter.hasNext()){
										ServletMapping mapping = (ServletMapping) mappingIter.next();
										if("JAX-RS Servlet".equals(mapping.getServletName())){ //$NON-NLS-1$
											mappingIter.remove();
										}
									}
									Servlet restServlet = (Servlet) J2eeUtils.getServletNamed(javaeeWebApp, "JAX-RS Servlet"); //$NON-NLS-1$
									javaeeWebApp.getServlets().remove(restServlet);
								}else{
									//Assume J2EE 1.4 Web app version
									org.eclipse.jst.j2ee.webapplication.WebApp j2eeWebApp = (org.eclipse.jst.j2ee.webapplication.WebApp) webApp;
									org.eclipse.jst.j2ee.webapplication.Servlet restServlet = (org.eclipse.jst.j2ee.webapplication.Servlet) J2eeUtils.getServletNamed(j2eeWebApp, "JAX-RS Servlet"); //$NON-NLS-1$
									org.eclipse.jst.j2ee.webapplication.ServletMapping mapping = j2eeWebApp.getServletMapping(restServlet);
									if(mapping != null)
									j2eeWebApp.getServletMappings().remove(mapping);
									j2eeWebApp.getServlets().remove(restServlet);
								}
							}
						}, null);
					}					
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exceptions from the operation are only printed, and the wizard closes either way.
		return true;
	}	

	/** creating script files using the Planter.
	 * @param project
	 * @param model
	 * @param overwrite
	 * @param monitor
	 */
	private void createJAXRSServicesFiles(IProject project, final HatsJAXRSModel model, boolean overwrite,
            IProgressMonitor monitor) {
		// overwriteAll comes from the class page. The generator receives the monitor given here,
		// itself a 30-unit sub-monitor, wrapped as a single unit. Any generator exception is
		// printed and not rethrown.
		Planter planter = new Planter(getShell());
		planter.setOverwriteAll(overwrite);
		AdvancedJAXRSRESTfulGen advancedGen = null;
		try {
			advancedGen = new AdvancedJAXRSRESTfulGen(getShell(), planter);
			advancedGen.process(model, project, new SubProgressMonitor(monitor, 1), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * @return Returns the package name.
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @return Returns the selected project.
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * @return Returns the bean name.
	 */
	public String getBeanName() {
		return beanName;
	}
	
	/**
	 * @param project
	 *            The project to set.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * @param packageName
	 *            The package name to set.
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	/**
	 * page1 and page2 are created in addPages, so these two delegates work only after the pages
	 * have been added.
	 */
	public String getResourceClassName(){
		return page1.getResourceClassName();
	}
    
	public boolean isCustomMethodExisting() {
		return page2.isCustomMethodExisting();
	}
}
