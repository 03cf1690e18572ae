package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.misc.JavaUtils;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.JavaPackageFolderNode;
import com.ibm.hats.studio.views.nodes.RcpMacroHandlerFolderNode;
import com.ibm.hats.studio.views.nodes.RcpTemplateFolderNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFolderNode;
import com.ibm.hats.studio.views.nodes.RcpViewFolderNode;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Action to paste a resource in the clipboard to a new location in the project
 * navigator.
 */
public class PasteAction extends SelectionListenerAction {
  private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

  private ITreeNode destinationNode;
  private Clipboard clipboard;
  private Shell shell;
  // Determine if the resource is a Java file
  private boolean isJavaResource;

  /**
   * Create a new <code>PasteAction</code>.
   * 
   * @param shell
   *            the shell
   * @param clipboard
   *            the clipboard holding the copied resources
   */
  public PasteAction(Shell shell, Clipboard clipboard) {
    super(HatsPlugin.getString("pasteMenuItem"));
    this.clipboard = clipboard;
    this.shell = shell;
    setImageDescriptor(HatsPlugin.getDefault().getWorkbench().getSharedImages().getImageDescriptor(
        ISharedImages.IMG_TOOL_PASTE));
    setDisabledImageDescriptor(HatsPlugin.getDefault().getWorkbench().getSharedImages().getImageDescriptor(
        ISharedImages.IMG_TOOL_PASTE_DISABLED));
  }

  /*
   * (non-Javadoc) Method declared on Action.
   */
  public void run() {
    // The destination is set only by updateSelection, so a run without a valid selection does
    // nothing.
    if (destinationNode == null) {
      return;
    }

    ResourceTransfer resTransfer = ResourceTransfer.getInstance();
    // This reads the clipboard again instead of reusing the check from updateSelection.
    // The contents may have changed since then, so they are checked again before use.
    IResource[] resourceData = (IResource[]) clipboard.getContents(resTransfer);
    if (resourceData == null || resourceData.length == 0) {
      return;
    }

    // Only the first resource decides between the project and non-project paths, so a mixed
    // clipboard is handled entirely by the first resource's kind.
    if ( resourceData[0].getType() == IResource.PROJECT) {
      CopyProjectAction op;
      for (int i = 0; i < resourceData.length; i++) {
        // A new copy action is created per project; each project is copied independently.
        op = new CopyProjectAction(shell);
        op.copyProject((IProject) resourceData[i]);
      }
    } else {
      IStatus status = Status.OK_STATUS;
      // The branch order matters because a JavaPackageFolderNode may also be a ContainerNode.
      // Package folders are tried before the plain-container Java branch, so Java files dropped on
      // them go to the default package folder.
      if (!isJavaResource && (destinationNode instanceof ContainerNode)) {
        IContainer container = ((ContainerNode) destinationNode).getContainer();
        CopyNonProjectResourcesOperation op = new CopyNonProjectResourcesOperation(shell);
        status = op.copy(resourceData, container);
      } else if (isJavaResource && (destinationNode instanceof JavaPackageFolderNode)) {
        // Resource type codes used to look up the default package
        int resType = -1;
        if (destinationNode instanceof RcpTransformationFolderNode) {
          resType = 1;
        } else if (destinationNode instanceof RcpTemplateFolderNode) {
          resType = 2;
        } else if (destinationNode instanceof RcpMacroHandlerFolderNode) {
           resType = 3;
        } else if (destinationNode instanceof RcpViewFolderNode) {
           resType = 15;
        }
        
        if ( resType != -1){
          IProject project = destinationNode.getProjectNode().getProject();
          String packageName = StudioFunctions.getDefaultPackageNameForResource(project, resType);
          // Target folder is the source folder plus the package converted to a path.
          IContainer container = project.getFolder(PathFinder.getSourceFolder(project)).getFolder(JavaUtils.convertJavaPackage2Path(packageName));
          CopyJavaFilesOperation op = new CopyJavaFilesOperation(shell);
          status = op.copy(resourceData, container);
        }
      } else if (isJavaResource && (destinationNode instanceof ContainerNode)) {
        IContainer container = ((ContainerNode) destinationNode).getContainer();
        CopyJavaFilesOperation op = new CopyJavaFilesOperation(shell);
        status = op.copy(resourceData, container);
      }

      // Display a final status summary to the user
      if (!status.isOK()) {
        StudioMsgDlg.error(shell, HatsPlugin.getString("CopyFilesAndFoldersOperation.copyFailedTitle"), status
            .getMessage());
      }
    }  
  }

  /**
   * The <code>PasteAction</code> implementation of this 
   * <code>SelectionListenerAction</code> method enables this action 
   * only if the clipboard holds resources and a single container or
   * package folder is selected.
   */
  protected boolean updateSelection(IStructuredSelection s) {
    // Resets state first so that every early return leaves the action with no destination.
    destinationNode = null;
    isJavaResource = false;

    if (!super.updateSelection(s)) {
      return false;
    }

    ResourceTransfer resTransfer = ResourceTransfer.getInstance();
    IResource[] resourceData = (IResource[]) clipboard.getContents(resTransfer);
    if (resourceData == null || resourceData.length == 0) {
      return false;
    }
    
    // Can't select multiple
    if (s == null || s.size() > 1) {
      return false;
    }
    
    Object element = s.getFirstElement();
    
    // Must select container or package folder
    if (!(element instanceof ContainerNode) && !(element instanceof JavaPackageFolderNode)) {
      return false;
    }
    
    // Determine if it is a Java resource
    String fileExt = resourceData[0].getFileExtension();
    if (fileExt != null)
      isJavaResource = fileExt.equals("java");

    destinationNode = (ITreeNode) element;
    return true;
  }
}
