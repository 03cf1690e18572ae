/*
 * Rename menu action for the project tree view, enabled only while exactly one file, folder or
 * project node is selected. updateSelection records that node, and run sends it either to the JDT
 * Java-element rename refactoring or to the shared non-Java rename operation.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.JavaFileNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.internal.ui.refactoring.actions.RenameJavaElementAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class RenameAction extends SelectionListenerAction implements StudioConstants, CommonConstants {
  public static final String Copyright = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
  public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.RenameAction"; //$NON-NLS-1$

  /**
   * The node chosen by the last updateSelection, or null when the selection did not qualify.
   */
  private ResourceNode resourceNode;

  private RenameNonJavaResourcesOperation renameNonJavaResOp;

  public RenameAction(ProjectTreeView projView) {
    super(HatsPlugin.getString("renameMenuItem")); //$NON-NLS-1$

    // One rename operation is built per action and reused for every non-Java rename.
    renameNonJavaResOp = new RenameNonJavaResourcesOperation(projView);
  }

  public void run() {
    // A JavaFileNode is adapted to its IJavaElement and renamed through JDT with the active part's
    // site; every other qualifying node goes to renameNonJavaResOp.
    if (!(resourceNode instanceof JavaFileNode)) {
      renameNonJavaResOp.run(resourceNode);
    } else {
      RenameJavaElementAction renameJavaElementAction = new RenameJavaElementAction(HatsPlugin.getActivePage().getActivePart().getSite());
      renameJavaElementAction.run(new StructuredSelection(resourceNode.getAdapter(IJavaElement.class)));
    }
  }

  @Override
  protected boolean updateSelection(IStructuredSelection s) {
    // Cleared first so that a selection rejected by any check below leaves no stale node from an
    // earlier selection.
    resourceNode = null;
    if (!super.updateSelection(s)) return false;
    if (s == null) return false;
    if (s.size() != 1) return false;
    Object obj = s.getFirstElement();
    if (!(obj instanceof ResourceNode)) return false;
    ResourceNode currentNode = (ResourceNode) obj;
    if (!((currentNode instanceof FileNode) ||
          (currentNode instanceof FolderNode) ||
          (currentNode instanceof ProjectNode)))
      return false;
    resourceNode = (ResourceNode) obj;

    return true;
  }
}
