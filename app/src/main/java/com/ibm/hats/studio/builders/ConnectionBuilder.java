/*
 * Keeps an application's connection list, its dependency graph and its resource change list in
 * step with .hco connection files in the workspace. Add and remove events derive the connection
 * name from the file's path under the project's connection folder, add it to or drop it from the
 * loaded application, and save the application back through the resource loader. A move renames
 * the default connection in each dependent macro that named the old connection. Dependency
 * building links a connection to the logon and logoff macros its host pool spec names. Validation
 * marks a prompted workstation ID used with pooling, and fullBuild runs both steps for each listed
 * connection whose file exists.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodLogonSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsBuilder;
import com.ibm.hats.studio.HatsDependencies;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ConnectionBuilder extends ResourceSpecificBuilder {
  public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

  public static final String CLASS_NAME = "com.ibm.hats.studio.builders.ConnectionBuilder";

  /**
   * Shared dependency graph. The no-argument constructor leaves it null, and buildDependencies,
   * moved and fullBuild all dereference it, so those calls need an instance created with a graph.
   */
  private HatsDependencies deps;

  public ConnectionBuilder() {
    this(null);
  }

  public ConnectionBuilder(HatsDependencies dependencies) {
    deps = dependencies;
  }

  public boolean isType(IResource resource) {
    if (!super.isType(resource)) {
      return false;
    }
    // Matches only the exact lower-case extension, so a file ending in .HCO is not handled by this
    // builder.
    return resource.getFileExtension().equals("hco");
  }

  /**
   * Added events add the connection to the HAP file and update the
   * Resource Change List
   */
  public void added(IResource res) {
    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
    Application app = null;
    try {
      // Any exception while loading ends the event quietly, leaving both the application and the
      // change list untouched.
      app = loader.getApplication(res.getProject().getName(), false, true);
    } catch (Exception e) {
      return;
    }
    // Add connection to the HAP file
    IPath connPath = new Path(PathFinder.getConnectionFolder(res.getProject()));
    // The connection name is the project-relative path minus the connection folder's segments and
    // the extension, so a nested file keeps its subfolder: with a two-segment folder x/y, the file
    // x/y/sub/main.hco yields sub/main.
    String hcoName = res.getProjectRelativePath().removeFirstSegments(connPath.segmentCount()).removeFileExtension().toString();
    // Only an unknown name is added and saved, so a repeated add event still leaves a single
    // entry; the change file is updated either way.
    if (!app.containsConnection(hcoName)) {
      app.addConnection(hcoName);

      loader.putApplication(res.getProject().getName(), app);
    }
    StudioFunctions.updateResourceChangeFile(res.getProject());
  }

  public void removed(IResource res) {
    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
    Application app = null;
    try {
      app = loader.getApplication(res.getProject().getName(), false, true);
    } catch (Exception e) {
      return;
    }
    // A null application ends the event, since there is nothing to remove from.
    if (app == null)
      return;
    IPath connPath = new Path(PathFinder.getConnectionFolder(res.getProject()));
    String hcoName = res.getProjectRelativePath().removeFirstSegments(connPath.segmentCount()).removeFileExtension().toString();
    // Saving and the change-file update happen only when the name was listed, so removing an
    // unknown connection changes nothing.
    if (app.containsConnection(hcoName)) {
      app.removeConnection(hcoName);

      loader.putApplication(res.getProject().getName(), app);
      StudioFunctions.updateResourceChangeFile(res.getProject());
    }
  }

  /**
   * Changed events should cause the Resource Change List to be updated
   */
  public void changed(IResource res) {
    StudioFunctions.updateResourceChangeFile(res.getProject());
  }

  /**
   * Moved events should update the resource change file and update any
   * resources that reference the moved resource
   */
  public void moved(IResource oldres, IResource res) {

    // Update any references to the moved connection in other hats files

    IPath connPath = new Path(PathFinder.getConnectionFolder(res.getProject()));
    // Both names are cut using the connection folder of the new resource's project, which gives
    // folder-relative names without the extension.
    String oldName = oldres.getProjectRelativePath().removeFirstSegments(connPath.segmentCount()).removeFileExtension().toString();
    String hcoName = res.getProjectRelativePath().removeFirstSegments(connPath.segmentCount()).removeFileExtension().toString();
    // Loop through anybody that depends on this connection
    // Update where appropriate
    Vector dependers = deps.getDependers(oldres);
    for (int i = 0; i < dependers.size(); i++) {
      IResource depender = (IResource) dependers.elementAt(i);

      // Only interested in macros
      if (depender.getFileExtension().equals("hma")) {
        HMacro macro = StudioFunctions.getHMacroFromFile((IFile) depender);
        boolean updated = false;
        if (macro != null) {
          // Only the macro's default connection is compared, so a macro whose default is another
          // connection is neither changed nor saved.
          if (macro.getDefaultConnection().equals(oldName)) {
            macro.setDefaultConnection(hcoName);
            updated = true;
          }
          if (updated) {
            HatsPlugin.getDefault().getResourceLoader().putMacro(oldres.getProject().getName(), macro);
          }
        }
      } // end if extension is hma

    } // end depender loop

    // Need to update the change list
    StudioFunctions.updateResourceChangeFile(res.getProject());
  }

  public void buildDependencies(IResource res) {
    // Outgoing links are cleared first, so macros the spec no longer names do not keep their
    // links.
    deps.clearDependees(res);

    String myConnectionName = getConnectionName((IFile) res);
    PoolSpec ps = null;
    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
    ps = loader.getConnection(res.getProject().getName(), myConnectionName);

    // Only a host pool spec carries a logon spec; any other spec, or none, leaves the connection
    // with no dependencies.
    if ((ps != null) && (ps instanceof HodPoolSpec)) {
      HodLogonSpec logonSpec = ((HodPoolSpec) ps).getHodLogonSpec();
      String logonMacroName = null;
      String logoffMacroName = null;
      IResource target = null;
      if (logonSpec != null) {
        logonMacroName = logonSpec.getLogonMacroFileName();
      }
      String macroFolder = PathFinder.getMacroFolder(res.getProject());
      if (logonMacroName != null) {
        // The link target is built from the macro folder and the name plus .hma, without checking
        // that the file exists.
        target = res.getProject().getFolder(macroFolder).getFile(logonMacroName + "." + "hma");
        deps.addDependency(res, target);
      }

      if (logonSpec != null) {
        logoffMacroName = logonSpec.getLogoffMacroFileName();
      }

      if (logoffMacroName != null) {
        target = res.getProject().getFolder(macroFolder).getFile(logoffMacroName + "." + "hma");
        deps.addDependency(res, target);
      }

    }
  }

  /**
   * 
   * For this to be valid we want it to trap the condition when the user asks for a system prompted
   * workstation ID and enables pooling.
   * 
   * @param res
   */
  public void validate(IResource res) {
    try {
      // Markers are cleared before checking, so a spec that no longer breaks the rule loses its
      // earlier warning.
      HatsBuilder.deleteValidationMarkers(res);

      String myConnectionName = getConnectionName((IFile) res);
      ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
      PoolSpec ps = loader.getConnection(res.getProject().getName(), myConnectionName);

      // Flag a workstation ID taken from a prompt when pooling is enabled
      if (ps != null && ps instanceof HodPoolSpec) {
        HodPoolSpec hps = (HodPoolSpec) ps;
        // A marker is added only when both conditions hold; a prompted ID without pooling, or
        // pooling without a prompted ID, passes.
        if (hps.isIDNameFromPrompt() && hps.isPoolingEnabled()) {
          HatsBuilder.createValidationMarker(res, HatsPlugin.getString("Validate_conn_prompt_and_workstationID"));
        }
      }
    } catch (CoreException e) {
      // A marker failure is printed and does not stop the build.
      e.printStackTrace();
    }
  }

  public void fullBuild(IProject project) {
    Vector v = StudioFunctions.getConnections(project);
    for (int i = 0; i < v.size(); i++) {
      IFile connFile = StudioFunctions.getConnectionFile(project, (String) v.elementAt(i));

      // Forget bad ones
      if (connFile.exists()) {

        // Order for each connection: dependencies first, then the broken-link check against the
        // fresh graph, then validation markers.
        buildDependencies(connFile);
        HatsBuilder.checkForBrokenLinks(connFile, deps);
        validate(connFile);
      }
    }
  }

  /**
   * Uses the same name derivation as the event handlers: the path under the connection folder with
   * the extension removed.
   */
  private String getConnectionName(IFile file) {
    Path p = new Path(PathFinder.getConnectionFolder(file.getProject()));
    return file.getProjectRelativePath().removeFirstSegments(p.segmentCount()).removeFileExtension().toString();
  }

}
