/*
 * Refreshes the simulation lists of open connection editors when host simulation .hhs files are
 * added, removed or moved, and updates the resource change list when one changes. The refresh runs
 * later on the display thread. It scans the active page's open editors for connection editors on
 * .hco files in the same project as the resource and asks each one to update its simulation list.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.ConnectionEditor;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;

public class HostSimulationBuilder extends ResourceSpecificBuilder {
  public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

  public static final String CLASS_NAME = "com.ibm.hats.studio.builders.HostSimulationBuilder";

  public HostSimulationBuilder() {
    super();
  }

  public boolean isType(IResource resource) {
    if (!super.isType(resource)) {
      return false;
    }

    // Putting the constant first means a resource with no extension gives false instead of
    // throwing.
    return "hhs".equals(resource.getFileExtension());
  }

  public void added(IResource res) {
    updateSimulationList(res);
  }

  public void removed(IResource res) {
    updateSimulationList(res);
  }

  public void changed(IResource res) {
    StudioFunctions.updateResourceChangeFile(res.getProject());
  }

  public void moved(IResource oldres, IResource res) {
    // Only the new resource is used, to choose the project whose editors are refreshed.
    updateSimulationList(res);
  }

  public void updateSimulationList(IResource res) {
    // asyncExec queues the work on the UI thread, where the workbench page and editors must be
    // touched, and the caller does not wait for it.
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        IWorkbenchPage wbPage = HatsPlugin.getActivePage();
        // With no active page, nothing is refreshed.
        if (wbPage == null)
          return;

        ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
        Application app = null;
        try {
          app = loader.getApplication(res.getProject().getName(), false, true);
        } catch (Exception e) {
          return;
        }

        IEditorReference[] editorRefs = wbPage.getEditorReferences();
        for (int i = 0; i < editorRefs.length; i++) {
          // Passing false does not restore editors that were never opened, so tabs that are not
          // yet restored are skipped.
          IEditorPart part = editorRefs[i].getEditor(false);
          if (part == null)
            continue;
          // We only care about ConnectionEditors
          if (!(part instanceof ConnectionEditor))
            continue;
          IFileEditorInput input = (IFileEditorInput) part.getEditorInput();

          // Only worry about HCO files
          if (!input.getFile().getFullPath().toString().endsWith("hco"))
            continue;

          // Need one that has the same project
          if (!input.getFile().getFullPath().segment(0).equals(app.getName()))
            continue;

          // It is a connection in our project
          if (part instanceof ConnectionEditor)
            ((ConnectionEditor) part).updateSimulationList();
        }
      }
    });
  }
}
