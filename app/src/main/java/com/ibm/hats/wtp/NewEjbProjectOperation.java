package com.ibm.hats.wtp;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsEnablementHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.fixutility.ServiceHistory;
import com.ibm.hats.wtp.actions.AddModuleToEarsAction;
import com.ibm.hats.wtp.actions.NewEarProjectOperation;
import com.ibm.hats.wtp.operations.AddHatsEjbBeanDataModelProvider;
import com.ibm.hats.wtp.operations.AddProjectNatureDataModelProvider;
import com.ibm.hats.wtp.operations.CopyHatsArtifactToEarDataModelProvider;
import com.ibm.hats.wtp.operations.CopyJarDataModelProvider;
import com.ibm.hats.wtp.operations.DefaultDataModelProviderFactory;
import com.ibm.wdht.enablement.EnablementUtils;
import com.ibm.wdht.enablement.LicenseInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.internal.core.ClasspathEntry;
import org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.jst.j2ee.internal.deploy.J2EEDeployOperation;
import org.eclipse.jst.j2ee.internal.ejb.project.operations.EjbFacetInstallDataModelProvider;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * This class creates a new Hats EJB project.
 */

public class NewEjbProjectOperation extends WorkspaceModifyOperation
{
	private static final String COPYRIGHT =
		"\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	protected IProject project;
	protected IPath location;
	protected String targetServer;

	/** Ear Project */
	protected IProject earProject;

	/** Main Connection */
	protected PoolSpec mainConnection;

	public NewEjbProjectOperation(
		IProject project,
		IPath location,
		String targetServer,
		IProject earProject,
		PoolSpec poolSpec)
	{
		this.project = project;
		this.location = location;
		this.targetServer = targetServer;
		this.earProject = earProject;
		mainConnection = poolSpec;
	}

	final protected void execute(IProgressMonitor monitor)
		throws InvocationTargetException, CoreException, InterruptedException
	{

		// Every failure in the steps below is wrapped in an InvocationTargetException, which is
		// how WorkspaceModifyOperation reports errors to its caller. The service-history entry and
		// enablement run only after all three phases have finished.
		try
		{
			// run custom pre-operations
			runPreOperation(monitor);
			// run the core ejb creation operation 
			runCreateEjbProjectOperation(monitor);
			// run custom post-operations
			runPostOperation(monitor);
			
			ServiceHistory sh = new ServiceHistory(project);
			sh.addEntry("create");
			
			// perform enablement
			LicenseInfo licenseInfo = null;
			// If enablement is not allowed for this resource type, an empty LicenseInfo is passed
			// in place of the master license.
			if (EnablementUtils.isEnablementAllowedForResourceType(1))
			{
			  licenseInfo = EnablementUtils.getMasterLicenseInfo();
			}
			else
			{
			  licenseInfo = new LicenseInfo();
			}
			HatsEnablementHandler handler = new HatsEnablementHandler();
			handler.performEnablement(project.getName(),licenseInfo);
		}
		catch (Exception e)
		{
			throw new InvocationTargetException(e);
		}
	}

	/**
	 * This method can be overridden to perform operations needed before the
	 * core operation of creating the project. It is called before
	 * runCreateEjbProjectOperation(). The core operation is performed with a
	 * SubProgressMonitor.
	 * 
	 * @param monitor
	 *            A progress monitor to display the progress of the operation.
	 * 
	 * @throws Exception
	 *             Thrown for a problem during the operation.
	 * 
	 */
	protected void runPreOperation(IProgressMonitor monitor) throws Exception
	{

	}

	/**
	 * This method can be overridden to perform operations needed after the core
	 * operation of creating the ejb project. It is called after
	 * runCreateEjbProjectOperation().
	 * 
	 * @param monitor
	 *            A progress monitor to display the progress of the operation.
	 * 
	 * @throws Exception
	 *             Thrown for a problem during the operation.
	 * 
	 */
	protected void runPostOperation(IProgressMonitor monitor) throws Exception
	{
		// create manifest.mf for hats ejb project
		DefaultDataModelProviderFactory factory = new DefaultDataModelProviderFactory(project);
		// The manifest is created first. The nature, the copied files, the classpath and the bean
		// steps that follow all work on a project that already carries its facets and manifest.
		J2eeUtils.runOperation(factory.getManifestPathDataModel(), monitor);
		
		addHatsEjbNature(monitor);
		
		// This writes files to disk with plain file copying, outside the workspace API. The
		// refresh that follows is needed so that Eclipse sees the copied files before the
		// classpath and deployment path refer to them.
		copyPredefined(monitor);
		
		// need to refresh local after copyPredefined()
		project.refreshLocal(IResource.DEPTH_INFINITE,monitor);
		
		// add classpath
		setAdditionalClasspaths(monitor);
		// add additional deployment path
		addAdditionalDeploymentPath(monitor);
		
		// add hats ejb bean
		addHatsEjbBean(monitor);
		
		// save connection
		saveMainConnection();
		
		// create hap file
		createApplicationHapFile();
		
		// Deployment code is generated last, after the bean, the connection and the application
		// file exist.
		generateDeploymentCode(monitor);
	}

	/**
	 * This method is final so subclasses can only extend the work around it, through
	 * runPreOperation and runPostOperation. A null monitor is replaced with a NullProgressMonitor.
	 */
	final protected void runCreateEjbProjectOperation(IProgressMonitor monitor)
		throws Exception
	{
		if (monitor == null)
			monitor = new NullProgressMonitor();
		// Eight units in all: one for the start, one after validation, three for project creation
		// and three for EAR processing. The two sub-monitors together take six of the eight.
		monitor.beginTask("", 8);

		monitor.worked(1);

		validateProjectAndLocation();

		monitor.worked(1);

		// create a dynamic ejb project
		createDynamicEjbProject(new SubProgressMonitor(monitor, 3));

		// create an ear project (or add to existing one)
		// and add the newly created ejb project into it
		performEarProcessing(new SubProgressMonitor(monitor, 3));

		monitor.done();

	}

	/**
	 * Validate the project and location that was specified by the user.
	 * NullPointerException is thrown if the project is null. If the project
	 * already exists, IOException is thrown. The location is changed to null
	 * if it or its parent is equivalent to the current platform location;
	 * otherwise the project name is appended to it.
	 * 
	 * @throws IOException
	 * @throws NullPointerException
	 */
	final protected void validateProjectAndLocation() throws Exception
	{
		if (project == null)
		{
			String str = HatsPlugin.getString("Project_cannot_null");
			throw new NullPointerException(str);
		}

		// An existing project is rejected before anything is created, so a failed run never
		// modifies a project that was there before.
		if (project.exists())
		{
			String str = HatsPlugin.getString("Project_exists", project.getName());
			throw new IOException(str);
		}

		if (location == null)
		{
			return;
		}

		IPath platformLocation = Platform.getLocation();
		IPath newLocation = location;

		// A location equal to the workspace root, or to a folder directly under it, is mapped to
		// null, so the project is created at the default workspace location. Any other location
		// gets the project name appended, so "C:/work" becomes "C:/work/" followed by the project
		// name.
		if (platformLocation.equals(newLocation)
			|| platformLocation.equals(newLocation.removeLastSegments(1)))
		{
			// A null location must stay null here, because the facet framework takes null to mean
			// the default location.
			newLocation = null;
		}
		else
		{
			newLocation = newLocation.append(project.getName());
		}

		location = newLocation;
	}

	/**
	 * Creates an EJB project and sets up the facets on it using the
	 * target server.
	 */
	final protected void createDynamicEjbProject(IProgressMonitor monitor)
		throws CoreException
	{

		// First, create the project.

		IRuntime runtime = J2eeUtils.getRuntime(targetServer);

		IFacetedProject ifp = ProjectFacetsManager.create(
			project.getName(),
			location,
			monitor);

		J2eeUtils.setRuntime(project, runtime, monitor);

		// Now that the project exists, the facets can be added.

		addFacets(ifp, runtime, monitor);
	}

	public static void addFacets(
		IFacetedProject ifp,
		IRuntime runtime,
		IProgressMonitor monitor)
		throws CoreException
	{
		// Determine the targeted server.

		String targetServer = J2eeUtils.getRuntimeId(runtime);
		
		// Add the core facets.

		Set fixedFacets = new HashSet();

		// Add and configure the JavaFacet dependency facets.

		JavaFacetInstallDataModelProvider javaProvider = new JavaFacetInstallDataModelProvider();
		javaProvider.create();
		// The Java source folder and the EJB config folder are both "ejbModule", so the sources
		// and the deployment descriptors share one folder.
		javaProvider.getDataModel().setProperty(
			"IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME",
			"ejbModule");

		
		IProjectFacetVersion facetVersion;
		// For the "was.base.v6" runtime, Java 1.4 is pinned in place of the newest level the
		// runtime supports.
		if ("was.base.v6".equals(targetServer))
		{
			facetVersion = JavaFacet.VERSION_1_4;
		}
		else
		{
			facetVersion = JavaFacet.FACET.getLatestSupportedVersion(runtime);
		}
		ifp.installProjectFacet(facetVersion,
			javaProvider.getDataModel(),
			monitor);
		fixedFacets.add(JavaFacet.FACET);

		// Add and configure the EJB FacetDependencies.

		IProjectFacet ejbFacet;
		EjbFacetInstallDataModelProvider ejbProvider = new EjbFacetInstallDataModelProvider();
		ejbProvider.create();
		
		ejbProvider.getDataModel().setProperty(
			"IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER",
			"ejbModule");
		// The EJB facet does not add itself to an EAR. EAR membership is handled later by
		// performEarProcessing, which either creates the EAR or adds this module to an existing
		// one.
		ejbProvider.getDataModel().setBooleanProperty(
			"IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR",
			false);
			ejbFacet = ProjectFacetsManager.getProjectFacet("jst.ejb"); //$NON-NLS-1$
			ifp.installProjectFacet(ejbFacet.getVersion("1.1"), //$NON-NLS-1$
					ejbProvider.getDataModel(), monitor);

          fixedFacets.add(ejbFacet);
          
        // Add the WebSphere extended EJB facet
        IProjectFacet webCoexistenceFacet = ProjectFacetsManager.getProjectFacet("com.ibm.websphere.extended.ejb");
        // No data model is passed, so this facet installs with its defaults. It is not added to
        // fixedFacets, so the user can still remove it.
        ifp.installProjectFacet(webCoexistenceFacet.getLatestSupportedVersion(runtime), null, monitor);
		
		// Add the fixed facets as a group so that future changes by the user
		// to any
		// of these facets will be completely undone by the framework.

		ifp.setFixedProjectFacets(fixedFacets);
	}

	private void performEarProcessing(IProgressMonitor monitor)
		throws ExecutionException, CoreException, InterruptedException,
		InvocationTargetException
	{
		// A null EAR project means the EJB project stands alone and no EAR work is done.
		if (earProject == null)
		{
			return;
		}

		if (earProject.exists())
		{
			addComponentToEar(monitor);
		}
		else
		{
			createEarProject(monitor);
			// The HATS runtime artifacts are copied only into a newly created EAR. An existing EAR
			// is only given the module.
			addHatsRuntimeArtifacts2Ear(monitor);
		}
	}
	
	private void createEarProject(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		NewEarProjectOperation op
		= new NewEarProjectOperation(earProject,
									 targetServer,
									 project);
		op.run(monitor);
	}
	
	private void addComponentToEar(IProgressMonitor monitor) throws ExecutionException, InterruptedException, InvocationTargetException {
		AddModuleToEarsAction action = new AddModuleToEarsAction(project, earProject);
		action.run(monitor);
	}
	
	protected void saveMainConnection()
	{
		// A null connection means no connection is saved. The same null check is made when the
		// application file is built.
		if (mainConnection != null)
		{
			ResourceLoader resLoader = new ResourceLoader(
					new StudioResourceProvider());
			resLoader.putConnection(project.getName(), mainConnection);
		}
	}
	
	private void setAdditionalClasspaths(IProgressMonitor monitor) throws CoreException {
		DefaultDataModelProviderFactory factory
		= new DefaultDataModelProviderFactory(project);
		IDataModel model = factory.getClasspathDataModel();

		// add imported_classes folder
		IClasspathEntry[] entries = (IClasspathEntry[])model.getProperty("IClasspathDataModelProperties.classpaths");
		// The existing entries are kept and one binary library entry for the project's
		// imported_classes folder is appended. For example, three entries become four, the last
		// being "/" followed by the project name and "/imported_classes". The entry is marked
		// exported, so the folder is also visible to projects that depend on this one.
		int length = entries.length;
		IClasspathEntry[] newEntries = new IClasspathEntry[length+1];
		System.arraycopy(entries,0,newEntries,0,length);
		String path = "/"+project.getName()+"/imported_classes";
		newEntries[length]
					= new ClasspathEntry(
						IPackageFragmentRoot.K_BINARY,
						IClasspathEntry.CPE_LIBRARY,
						new Path(path),
						ClasspathEntry.INCLUDE_ALL,
						ClasspathEntry.EXCLUDE_NONE,
						null,
						null,
						null,
						true,
						ClasspathEntry.NO_ACCESS_RULES,
						false,
						ClasspathEntry.NO_EXTRA_ATTRIBUTES);
		model.setProperty("IClasspathDataModelProperties.classpaths",newEntries);
		
		J2eeUtils.runOperation(model,monitor);
	}

	protected void createApplicationHapFile()
	{
		Application app = new Application();
		app.setName(project.getName());
		app.setDescription("");
		if (mainConnection != null)
		{
			app.addConnection(mainConnection);
			// Only a HodPoolSpec connection becomes the default host connection. Any other
			// connection is added but not marked as the default.
			if (mainConnection instanceof HodPoolSpec)
				app.setDefaultHostConnectionName(mainConnection.getName());
		}
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		loader.putApplication(project.getName(), app);
	}
	
    protected void copyPredefined(IProgressMonitor monitor) throws CoreException
    {
    	String src = StudioFunctions.getBundleInstallLocalDir("com.ibm.hats") + File.separator
				+"predefined/projects/ejb";
		String dest = project.getLocation().toOSString();
		try
		{
			CommonFunctions.copyFolder(src,dest);
		}
		catch (IOException e)
		{
    		String msg = HatsPlugin.getString("Copy_folder_failed", src, dest);
    		throw new CoreException(new Status(Status.ERROR,"com.ibm.hats",-1,msg,e));
		}
		// This step reports no work units of its own. It only marks the monitor as done.
		monitor.done();
    }

	protected void addHatsEjbNature(IProgressMonitor monitor) throws CoreException {
		AddProjectNatureDataModelProvider tempProvider = new AddProjectNatureDataModelProvider();
		IDataModel tempModel = tempProvider.createDataModel();
		// This nature id marks the project as a HATS EJB project.
		tempModel.setStringProperty("IProjectNatureDataModelProperties.id", "com.ibm.hats.studio.Hats90EjbNature");
		tempModel.setProperty("IProjectDataModelProperties.project",project);
		J2eeUtils.runOperation(tempModel,monitor);
	}

	private void addHatsRuntimeArtifacts2Ear(IProgressMonitor monitor)
		throws CoreException
	{
		CopyHatsArtifactToEarDataModelProvider tempProvider1
					= new CopyHatsArtifactToEarDataModelProvider();
		IDataModel tempModel1 = tempProvider1.createDataModel();
		tempModel1.setProperty("IProjectDataModelProperties.project",earProject);
		J2eeUtils.runOperation(tempModel1,monitor);
		
		CopyJarDataModelProvider tempProvider2
					= new CopyJarDataModelProvider();
		IDataModel tempModel2 = tempProvider2.createDataModel();
		tempModel2.setProperty("IProjectDataModelProperties.project",earProject);
		J2eeUtils.runOperation(tempModel2,monitor);
	}
	
	private void generateDeploymentCode(IProgressMonitor monitor) throws ExecutionException {
		J2EEDeployOperation op = new J2EEDeployOperation(new IProject[] {project});
		op.execute(monitor, null);
	}
	
	private void addAdditionalDeploymentPath(IProgressMonitor monitor)
		throws CoreException
	{
		IVirtualComponent ivc = ComponentCore.createComponent(project);
		// The imported_classes folder is linked at the root of the deployed module, so classes
		// placed there are packaged with the EJB module as well as sitting on its build classpath.
		ivc.getRootFolder().createLink(new Path("/imported_classes"), 0, monitor);
	}
	
	private void addHatsEjbBean(IProgressMonitor monitor) throws CoreException {
		IDataModel dataModel = new AddHatsEjbBeanDataModelProvider().createDataModel();
		dataModel.setProperty("IProjectDataModelProperties.project", project);
		J2eeUtils.runOperation(dataModel,monitor);
	}

}
