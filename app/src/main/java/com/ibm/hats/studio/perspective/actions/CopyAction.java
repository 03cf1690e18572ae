/*
 * Copy action that places the resources behind the selected project tree nodes on the supplied
 * clipboard as resource-transfer data. updateSelection checks the selection and caches it only
 * when it is valid, and run copies just that cached selection. A valid selection needs every node
 * to carry a resource and be a folder, Java package folder, file or project node, with all nodes
 * sharing one parent.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.JavaPackageFolderNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;

public class CopyAction extends SelectionListenerAction
{	
	private static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.CopyAction";

    StructuredSelection selection;
    Clipboard clipboard;

    public CopyAction(Clipboard cb)
    {
        super(HatsPlugin.getString("copyMenuItem"));
        this.clipboard = cb;
        setImageDescriptor(HatsPlugin.getDefault().getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_COPY"));
        setDisabledImageDescriptor(HatsPlugin.getDefault().getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_COPY_DISABLED"));
    }

    public void run()
    {
        // can assume all nodes are of the same type & actually represent resources
        if (selection == null)
			return;
		// The array is sized to the selection, and each node is cast to ResourceNode in order to
		// read its resource.
		List nodes = selection.toList();
		int i = 0;
		IResource[] resources = new IResource[nodes.size()];
		for (Iterator e = nodes.iterator(); e.hasNext();)
			resources[i++] = ((ResourceNode)e.next()).getResource();
		setClipboard(resources);
    }

    private void setClipboard(IResource[] resources)
    {
        try {
            // The whole resource array is stored as one object paired with ResourceTransfer;
            // exceptions are only printed.
            clipboard.setContents(new Object[] {resources}, new Transfer[] {ResourceTransfer.getInstance()});
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean updateSelection(IStructuredSelection s)
    {
        // Reset first so that any rejected selection makes run a no-op.
        selection = null;
        if (!super.updateSelection(s))
            return false;
        if (s != null && !s.isEmpty()) {
			Iterator nodesEnum = s.toList().iterator();
			ITreeNode node = (ITreeNode)nodesEnum.next();
			if (!isValidNode(node))
				return false;
			ITreeNode parent = node.getNodeParent();
			// A node without a parent is rejected, so no sibling check can be made.
			if (parent == null)
				return false;
			while (nodesEnum.hasNext()) {
				node = (ITreeNode)nodesEnum.next();
				if (!isValidNode(node))
					return false;
				// Siblings must have an equal parent; two files in one folder pass, while files
				// from two folders fail.
				if (!parent.equals(node.getNodeParent()))
					return false;
			}
	        selection = (StructuredSelection)s;
	        return true;
		}
		// An empty or null selection disables the action.
		return false;
    }

    private boolean isValidNode(ITreeNode node)
    {
        return (node.hasResource() && 
            (node instanceof FolderNode || 
             node instanceof JavaPackageFolderNode || 
             node instanceof FileNode ||
             node instanceof ProjectNode));
    }
}
