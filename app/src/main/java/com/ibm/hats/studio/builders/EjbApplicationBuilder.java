/*
 * Links an application.hap file to the .hco file of the application's default host connection in
 * the dependency graph. A full build does this for application.hap in the EJB module folder and
 * then checks the resulting links.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsBuilder;
import com.ibm.hats.studio.HatsDependencies;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/*
 * This class will only get invoked for files named "application.hap". 
 */

public class EjbApplicationBuilder extends ResourceSpecificBuilder {
  private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
  
  private HatsDependencies deps;
    
  public EjbApplicationBuilder(HatsDependencies dependencies) {
    deps = dependencies;
  }
  
  public EjbApplicationBuilder() {
    this(null);
  }
  
  public boolean isType(IResource resource)
  {
    if (!super.isType(resource))
      return false;
    // The name is compared without regard to case, so Application.HAP is also handled.
    return resource.getName().equalsIgnoreCase("application.hap");
  }

  public void buildDependencies(IResource res)
  {
    deps.clearDependees(res);
    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
    Application app = null;
    
    try
    {
      // On a load exception the error is printed and no link is added, but the old links have
      // already been cleared above.
      app = loader.getApplication(res.getProject().getName(), false, false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    if (app == null)
    {
      System.out.println("app could not be loaded");
    }
    else {
      String hcoName = app.getDefaultHostConnectionName();
      // The connection file is resolved whether or not it exists, and the link is recorded for it.
      IResource hco = getConnection(res, hcoName);
      deps.addDependency(res, hco);      
    }
    
  }


  private IResource getConnection(IResource app, String name)
  {
    // For the name main this produces main.hco inside the project's connection folder.
    name += ".";
    name += "hco";
    return app.getProject().getFolder(PathFinder.getConnectionFolder(app.getProject())).getFile(name);
  }
  private IResource getHostSimulation(IResource app, String name)
  {
    name += ".";
    name += "hhs";
    return app.getProject().getFolder(PathFinder.getHostSimulationFolder(app.getProject())).getFile(name);
  }

 /*
  * The full build of this class will simply build the dependencies for
  * the HAP file
  */
  public void fullBuild(IProject project)
  {
      // The full build always targets application.hap in the EJB module folder, rebuilding its
      // links before checking them.
      IResource hapFile = project.getFolder(PathFinder.getEjbModuleFolder()).getFile("application.hap");
      buildDependencies(hapFile);
      HatsBuilder.checkForBrokenLinks(hapFile, deps);
  }
}
