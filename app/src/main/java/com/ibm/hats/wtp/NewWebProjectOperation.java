package com.ibm.hats.wtp;

import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.wtp.actions.AddModuleToEarsAction;
import com.ibm.hats.wtp.actions.NewEarProjectOperation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDataModelProvider;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A Web project creation operation.
 * 
 */
public class NewWebProjectOperation extends WorkspaceModifyOperation
{
  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

  protected IProject project;
  protected IPath location;
  protected String targetServer;
  protected IProject earProject;

  /**
   * Constructor.
   * 
   * @param project
   *          the project to create
   * @param location
   *          the location of the project
   * @param targetServer
   *          the target server ID
   * @param earProject
   *          if not null, add new project to this EAR if there is one already or
   *          else create a new one.
   */
  public NewWebProjectOperation(IProject project, IPath location,
      String targetServer, IProject earProject)
  {
    this.project = project;
    this.location = location;
    this.targetServer = targetServer;
    this.earProject = earProject;

  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
   */
  final protected void execute(IProgressMonitor monitor)
      throws InvocationTargetException, CoreException, InterruptedException
  {
    // The order matters: subclass pre-work runs before the project exists, post-work runs after
    // facets and EAR membership are in place, and faces-config cleanup runs last so it also sees
    // files added by post-work.
    try
    {
      // Special operation to subclasses can do
      runPreOperation(monitor);

      // Create basic project
      runCreateWebProjectOperation(monitor);

      // Special operation to subclasses can do
      runPostOperation(monitor);

      // remove render-kit-factory entries from faces-config.xml if targeting
      // WebLogic
      cleanupFacesXML(monitor);

    }
    catch (Exception ex)
    {
      // Wrapping every failure, including CoreException and InterruptedException from the steps,
      // in InvocationTargetException means callers of run() see one exception type whatever went
      // wrong; cancellation is not reported separately.
      throw new InvocationTargetException(ex);
    }
  }

  // ==========================================================================
  // = Subclass hooks
  // ==========================================================================

  /**
   * Subclass hook for any additional action to take place before standard
   * processing executes.
   * 
   * @param monitor
   * @throws CoreException
   */
  protected void runPreOperation(IProgressMonitor monitor) throws CoreException
  {}

  /**
   * Subclass hook for any additional action to take place after standard
   * processing executes.
   * 
   * @param monitor
   * @throws CoreException
   */
  protected void runPostOperation(IProgressMonitor monitor)
      throws CoreException
  {}

  // ==========================================================================
  // = Internal methods
  // ==========================================================================

  /**
   * This will perform the steps to create a basic Web project.
   * 
   * @param monitor
   * @throws Exception
   */
  final protected void runCreateWebProjectOperation(IProgressMonitor monitor)
      throws Exception
  {
    if (monitor == null)
      monitor = new NullProgressMonitor();

    // Eight units in all: one for validation, one before facet creation, three for the facets and
    // three for EAR processing.
    monitor.beginTask("", 8);

    // First, create a basic Dynamic Web project
    monitor.worked(1);
    validateProjectAndLocation();

    monitor.worked(1);
    createDynamicWebProject(new SubProgressMonitor(monitor, 3));

    // if Weblogic, update weblogic.xml
    if (J2eeUtils.isTargetWebLogic(targetServer))
    {
      // The WebLogic descriptor is produced by the WebLogic facet installed in
      // createDynamicWebProject, so this edit must follow that call.
      IFile weblogicFile = project.getFile(PathFinder.getWebInfFolder()
          + "/weblogic.xml");
      if (weblogicFile.exists())
      {
        Document document = ResourceProvider.getDocumentFromStream(weblogicFile
            .getContents());
        Element root = document.getDocumentElement();
        Element container = document
            .createElement("wls:container-descriptor");
        Element prefer = document.createElement("wls:prefer-web-inf-classes");
        prefer.appendChild(document.createTextNode("true"));
        container.appendChild(prefer);
        Element path = document
            .createElement("wls:show-archived-real-path-enabled");
        path.appendChild(document.createTextNode("true"));
        container.appendChild(path);
        // A new container-descriptor element is appended each time; the file is not checked for an
        // existing one first.
        root.appendChild(container);

        weblogicFile.setContents(ResourceProvider
            .getStreamFromDocument(document), true, false, monitor);
      }
    }

    // Add the project to the EAR, creating the EAR if it doesn't exist
    performEarProcessing(new SubProgressMonitor(monitor, 3));

    monitor.done();
  }

  /**
   * Validate that the project doesn't already exist and resolve the project
   * location.
   * 
   * @throws Exception
   */
  final protected void validateProjectAndLocation() throws Exception
  {
    // project can't be null
    if (project == null)
    {
      String msgKey = HatsPlugin.getString("Project_cannot_null");
      throw new NullPointerException(msgKey);
    }

    // Check project doesn't already exist
    if (project.exists())
    {
      // Creation is refused rather than reusing a project that is already in the workspace.
      String msgKey = HatsPlugin.getString("Project_exists", project.getName());
      throw new IOException(msgKey);
    }

    // A null location leaves the project in the default workspace location.
    if (location == null)
    {
      return;
    }

    // If location or its parent dir is the workspace location, use the
    // default project location

    IPath workspaceLocation = Platform.getLocation();
    IPath newLocation = location;

    // With workspace /ws, a location of /ws or /ws/proj becomes null (default location), while
    // /other becomes /other/proj, so the project name is always the last folder.
    if (!workspaceLocation.equals(newLocation)
        && !workspaceLocation.equals(newLocation.removeLastSegments(1)))
    {
      newLocation = newLocation.append(project.getName());
    }
    else
    {
      // If we get here we don't need to set project location
      newLocation = null;
    }

    location = newLocation;
  }

  /**
   * This creates a Dynamic Web project.
   * 
   * @param monitor
   * @throws CoreException
   */
  protected final void createDynamicWebProject(IProgressMonitor monitor)
      throws CoreException
  {
    // The runtime is looked up first because every "latest supported version" choice below is
    // relative to it.
    IRuntime runtime = J2eeUtils.getRuntime(targetServer);

    IFacetedProject ifp = ProjectFacetsManager.create(project.getName(),
        location, monitor);
    J2eeUtils.setRuntime(this.project, runtime, monitor);

    Set fixedFacets = new HashSet();

    IProjectFacetVersion facetVersion; // used for working on
    // different facet
    // versions

    // Install Java facet
    JavaFacetInstallDataModelProvider javaProvider = new JavaFacetInstallDataModelProvider();
 
    javaProvider.create();

    javaProvider.getDataModel().setProperty(
        "IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME", "Java Source");
    javaProvider
        .getDataModel()
        .setProperty(
            "IJavaFacetInstallDataModelProperties.DEFAULT_OUTPUT_FOLDER_NAME",
            "Web Content/WEB-INF/classes");

    // WebSphere Portal 6.1 pins older facet versions (Java 1.5, Web 2.4, WebSphere 6.1), and WAS 6
    // pins Java 1.4; all other targets take the newest version the runtime allows.
    boolean isTargetPortalServer61 = false;
    if ("wps.base.v61".equals(targetServer))
    {
      isTargetPortalServer61 = true;

    }

    if (isTargetPortalServer61)
    {
      facetVersion = JavaFacet.VERSION_1_5;
    }
    else if ("was.base.v6".equals(targetServer))
    {
      facetVersion = JavaFacet.VERSION_1_4;
    }
    else
    {
      facetVersion = JavaFacet.FACET.getLatestSupportedVersion(runtime);
    }
    // Java must be installed before the Web facet, which depends on it and uses the same output
    // folder.
    ifp.installProjectFacet(facetVersion, javaProvider.getDataModel(), monitor);
    fixedFacets.add(JavaFacet.FACET);

    // Install the Web facet
    WebFacetInstallDataModelProvider webProvider = new WebFacetInstallDataModelProvider();
    webProvider.create();

    webProvider.getDataModel().setProperty(
        "IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER", "Web Content");

    // Some properties exist only in some WTP versions, so they are set only when the data model
    // defines them.
    if (webProvider.getDataModel().isProperty(
        "IJ2EEModuleFacetInstallDataModelProperties.OUTPUT_FOLDER"))
    {
      webProvider.getDataModel().setProperty(
          "IJ2EEModuleFacetInstallDataModelProperties.OUTPUT_FOLDER",
          "Web Content/WEB-INF/classes");
    }

    if (webProvider.getDataModel().isProperty(
        "IJ2EEFacetInstallDataModelProperties.GENERATE_DD"))
    {
      webProvider.getDataModel().setProperty(
          "IJ2EEFacetInstallDataModelProperties.GENERATE_DD", true);
    }

    // EAR membership is handled later by performEarProcessing, so the Web facet is kept from
    // adding itself to an EAR.
    webProvider.getDataModel().setBooleanProperty(
        "IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", false);

    IProjectFacet webFacet = ProjectFacetsManager
        .getProjectFacet(WtpConstants.WEB_FACET_ID);
    if (isTargetPortalServer61)
    {
      facetVersion = webFacet.getVersion("2.4");
    }
    else
    {
      facetVersion = webFacet.getLatestSupportedVersion(runtime);
    }

    ifp.installProjectFacet(facetVersion, webProvider.getDataModel(), monitor);
    fixedFacets.add(webFacet);

    // Install facet(s) for the target server runtime
    if (J2eeUtils.isTargetGeronimo(targetServer))
    {
      IProjectFacet geronimoFacet = ProjectFacetsManager
          .getProjectFacet("org.apache.geronimo.facet");
      facetVersion = geronimoFacet.getLatestSupportedVersion(runtime);

      // Server-specific facets are installed with a null config, taking their default settings.
      ifp.installProjectFacet(facetVersion, null, monitor);
    }
    else if (J2eeUtils.isTargetWebLogic(targetServer))
    {
      IProjectFacet weblogicFacet = ProjectFacetsManager
          .getProjectFacet("wls.web");
      facetVersion = weblogicFacet.getLatestSupportedVersion(runtime);

      ifp.installProjectFacet(facetVersion, null, monitor);
    }
    else if (J2eeUtils.isTargetLiberty(targetServer))
    {
      // no server specific facets for Liberty
    }
    else
    {
      IProjectFacet webCoexistenceFacet = ProjectFacetsManager
          .getProjectFacet(WtpConstants.WEB_COEXISTENCE_FACET_ID);
      if (isTargetPortalServer61)
      {
        facetVersion = webCoexistenceFacet.getVersion("6.1");
      }
      else
      {
        facetVersion = webCoexistenceFacet.getLatestSupportedVersion(runtime);
      }

      ifp.installProjectFacet(facetVersion, null, monitor);
      IProjectFacet webExtendedFacet = ProjectFacetsManager
          .getProjectFacet(WtpConstants.WEB_EXTENDED_FACET_ID);

      if (isTargetPortalServer61)
      {
        facetVersion = webExtendedFacet.getVersion("6.1");
      }
      else
      {
        facetVersion = webExtendedFacet.getLatestSupportedVersion(runtime);
      }

      ifp.installProjectFacet(facetVersion, null, monitor);

      // Disable directory browsing unless the extended facet is version 6.1
      if (!facetVersion.getVersionString().equals("6.1"))
      {
        setDirectoryBrowsing(project, false);
      }
    }

    // Tell WTP that the Java and Web facets are fixed (can't be defeaturized)
    ifp.setFixedProjectFacets(fixedFacets);
  }

  /**
   * Does nothing if the extension file is missing; any parse or write failure, including a file
   * without an enable-directory-browsing element, is silently ignored. The file is written only
   * when the value actually changes.
   */
  private void setDirectoryBrowsing(IProject project, boolean enabled)
  {
    IFile extensionsFile = project.getFile("/Web Content/WEB-INF/ibm-web-ext.xml");
    if (extensionsFile != null && extensionsFile.exists())
    {
      try
      {
        String strEnabled = Boolean.toString(enabled);
        Document bindingsDoc = ResourceProvider
            .getDocumentFromStream(extensionsFile.getContents());
        NodeList directoryNodes = bindingsDoc
            .getElementsByTagName("enable-directory-browsing");
        Element e = (Element) directoryNodes.item(0);
        String currentValue = e.getAttribute("value");
        if (!currentValue.equals(strEnabled))
        {
          e.setAttribute("value", strEnabled);

          extensionsFile.setContents(ResourceProvider
              .getStreamFromDocument(bindingsDoc), true, true,
              new NullProgressMonitor());
        }
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Handle processing ear project for this project.
   * 
   * @param monitor
   * 
   * @throws ExecutionException
   * @throws CoreException
   * @throws InterruptedException
   * @throws InvocationTargetException
   */
  private void performEarProcessing(IProgressMonitor monitor)
      throws ExecutionException, CoreException, InterruptedException,
      InvocationTargetException
  {
    // A null EAR means the Web project stands alone.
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
      // The new EAR operation is given this project, so it adds the module itself;
      // addComponentToEar is used only for an existing EAR.
      createEarProject(monitor);

    }
  }

  /**
   * Create the EAR project and add this project to it..
   * 
   * @param monitor
   * @throws InterruptedException
   * @throws InvocationTargetException
   * @throws CoreException
   */
  private void createEarProject(IProgressMonitor monitor)
      throws CoreException, InvocationTargetException, InterruptedException
  {
    NewEarProjectOperation op = new NewEarProjectOperation(earProject,
        targetServer, project);
    op.run(monitor);
  }

  /**
   * Add this project as a module to the EAR project.
   * 
   * @param monitor
   * @throws ExecutionException
   * @throws InterruptedException
   * @throws InvocationTargetException
   */
  private void addComponentToEar(IProgressMonitor monitor)
      throws ExecutionException, InterruptedException,
      InvocationTargetException
  {
    AddModuleToEarsAction action = new AddModuleToEarsAction(project, earProject);
    action.run(monitor);
  }
  
  /**
   * Only for WebLogic targets; errors are ignored so a faulty faces-config never fails project
   * creation.
   */
  private void cleanupFacesXML(IProgressMonitor monitor)
  {
    if (J2eeUtils.isTargetWebLogic(targetServer))
    {
      IFile facesConfigFile = project.getFile(PathFinder.getWebInfFolder()
        + "/faces-config.xml");
      if (facesConfigFile.exists())
      {
        try
        {
          Document document = ResourceProvider
            .getDocumentFromStream(facesConfigFile.getContents());
          NodeList list = document.getElementsByTagName("render-kit-factory");
          // getElementsByTagName returns a live list, so removing item 0 shrinks it; looping until
          // it is empty removes every match without skipping.
          while (list.getLength() > 0)
          {
            Node node = list.item(0);
            node.getParentNode().removeChild(node);
          }

          facesConfigFile.setContents(ResourceProvider
              .getStreamFromDocument(document), true, false, monitor);

        }
        catch (Exception e)
        {
        }
      }
    }
  }
}
