/*
 * Lets users drag files and folders out of a tree view as a list of file-system paths. The
 * selection provider given at construction is read on each callback: dragStart asks canDoIt
 * whether the current selection may be dragged at all, and dragSetData later turns that same
 * selection into the OS paths handed to the drop target. A drag is allowed only when every
 * selected node is a file or folder, all of them share the first node's parent, and none is named
 * application.hap.
 */
package com.ibm.hats.studio.views.dnd;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

public class ViewDragAdapter implements DragSourceListener, CommonConstants {
  public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
  public final static String CLASS_NAME = ViewDragAdapter.class.getName();
  /**
   * Source of the tree selection; it is read afresh on each drag callback rather than cached, so
   * the paths match whatever is selected when the event fires.
   */
  ISelectionProvider selectionProvider;

  /**
   * Constructor for ViewDragAdapter.
   */
  public ViewDragAdapter(ISelectionProvider provider) {
    super();
    selectionProvider = provider;
  }

  /*
   * @see DragSourceListener#dragFinished(DragSourceEvent)
   */
  public void dragFinished(DragSourceEvent event) {
    event.doit = true;
  }

  /*
   * @see DragSourceListener#dragSetData(DragSourceEvent)
   */
  public void dragSetData(DragSourceEvent event) {
    // An empty selection returns early and leaves event.data unset, so no paths are supplied.
    IStructuredSelection s = (IStructuredSelection) selectionProvider.getSelection();
    if (s.size() == 0)
      return;

    List list = new ArrayList();

    Iterator iterator = s.iterator();
    while (iterator.hasNext()) {
      ResourceNode node = (ResourceNode) iterator.next();
      IResource resource = node.getResource();
      // Each node contributes its resource's absolute location on disk, written in the platform's
      // own path syntax by toOSString.
      list.add(resource.getLocation().toOSString());
    }

    if (list.size() == 0)
      event.data = "";
    else
      event.data = (String[]) list.toArray(new String[list.size()]);

  }

  /*
   * @see DragSourceListener#dragStart(DragSourceEvent)
   */
  public void dragStart(DragSourceEvent event) {
    // Returning false here cancels the drag before any data is requested.
    event.doit = canDoIt();
  }

  protected boolean canDoIt() {

    IStructuredSelection s = (IStructuredSelection) selectionProvider.getSelection();
    if (s == null)
      return false;

    List selectedNodes = s.toList();

    int numberOfSelection = selectedNodes.size();
    if (numberOfSelection == 0)
      return false;

    IResource firstResource;
    IContainer firstParent;
    ResourceNode currentNode;
    IResource currentResource;

    firstResource = ((ResourceNode) selectedNodes.get(0)).getResource();
    firstParent = firstResource.getParent();

    // A first resource with no parent, such as the workspace root, cannot be dragged.
    if (firstParent == null)
      return false;

    // only files and folders sharing the first node's parent may be dragged
    Iterator nodesEnum = selectedNodes.iterator();
    while (nodesEnum.hasNext()) {
      currentNode = (ResourceNode) nodesEnum.next();
      if ((currentNode instanceof FileNode) || (currentNode instanceof FolderNode)) {
        currentResource = currentNode.getResource();
        // Don't allow the application.hap file to be dragged.
        if (currentResource.getName().equals("application.hap")) {
          return false;
        } else if (!currentResource.getParent().equals(firstParent)) {
          return false;
        }
      } else {
        return false;
      }
    }

    return true;
  }

}
