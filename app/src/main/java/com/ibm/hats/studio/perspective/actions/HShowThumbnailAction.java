/*
 * A project tree action that shows the resource behind a selected container node in the workbench
 * thumbnail view, opening or raising that view first. updateSelection enables it only when the
 * first element's nearest non-FolderNode ancestor is one of six special folder kinds. run reads
 * the tree viewer's selection, wraps the first container's resource in a new structured selection
 * and passes it to the view's ISelectionListener adapter, as though the tree had posted it.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.ImageFolderNode;
import com.ibm.hats.studio.views.nodes.NonResourceNode;
import com.ibm.hats.studio.views.nodes.RcpImageFolderNode;
import com.ibm.hats.studio.views.nodes.StyleSheetFolderNode;
import com.ibm.hats.studio.views.nodes.TemplateFolderNode;
import com.ibm.hats.studio.views.nodes.TransformationFolderNode;
import com.ibm.hats.studio.views.nodes.TransformationFragmentFolderNode;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.SelectionListenerAction;

public class HShowThumbnailAction extends SelectionListenerAction  implements StudioConstants {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HShowThumbnailAction";
	
	/**
	 * Supplies the selection, the workbench site and the tree control; when null, run does
	 * nothing.
	 */
	ProjectTreeView projView = null;
	
	
	public HShowThumbnailAction(ProjectTreeView treeView) {
		super(HatsPlugin.getString("Show_thumbnail_menu_item"));
		projView = treeView;
	}

	
	public void run() {
		if (projView == null) {
			return;
		}
		showContentInThumbnailView();	
	}
	
	
	/**
	 * Only the first selected element counts, and only a ContainerNode; anything else returns
	 * without touching the view.
	 */
	private void showContentInThumbnailView(){
		ISelection originalSelection = projView.getViewer().getSelection();
        if(originalSelection instanceof IStructuredSelection) {  
	        IStructuredSelection sel = (IStructuredSelection)originalSelection; 
	        Object obj = sel.getFirstElement(); 
	        IStructuredSelection cSel = null; //correctSelection
	        if (obj instanceof ContainerNode) {
	        	cSel = new StructuredSelection(((ContainerNode)obj).getResource());
	        }
	        if (cSel == null) {
	        	return;
	        }
	        try {
	            String contentViewID = "com.ibm.iwt.ui.thumbnailView";			
	            IWorkbenchPage page = projView.getSite().getPage();        	
	            IViewPart contentView = page.findView(contentViewID);
	 			// showView opens and activates a view that was closed, so focus is handed back to
	 			// the tree; an open view is only brought to the top.
	 			if (contentView == null) {
	 				contentView = page.showView(contentViewID);
	 				projView.setFocus();
	 			} else {
	 				page.bringToTop(contentView);
	 			}
	            if (contentView == null) {
	            	return;
	            }
				Tree tree = projView.getTreeControl();
				// If the tree is hidden or has an empty client area, focus moves to the thumbnail
				// view instead.
				if (!(tree.isVisible() && !tree.getClientArea().isEmpty())) {
					contentView.setFocus();
				}			
		        if (selectionListenerClass == null)
		            selectionListenerClass = classForName("org.eclipse.ui.ISelectionListener");
				// A view without an ISelectionListener adapter gets nothing and shows nothing.
				ISelectionListener postSelListener = (ISelectionListener)contentView.getAdapter(selectionListenerClass);
				if(postSelListener != null)
				    postSelListener.selectionChanged(projView, cSel);  
	        } catch (PartInitException e) {
	        	e.printStackTrace();
	        }
    	}		
	}
	
	/**
	 * Filled on the first run and reused afterwards.
	 */
	static Class selectionListenerClass;
    /**
     * A missing class becomes a NoClassDefFoundError carrying the lookup's message.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
	
	@Override
	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s)) {
			return false;
		}
		
		Object obj = s.getFirstElement();
		// Files and non-resource nodes disable the action, and every other first element is cast
		// to ContainerNode.
		if (obj instanceof FileNode || obj instanceof NonResourceNode) {
			return false;
		}
		ContainerNode aNode = (ContainerNode) obj;
		// The walk climbs past each FolderNode, so a nested subfolder is judged by the first
		// ancestor that is not a FolderNode.
		while (aNode instanceof FolderNode) {
			aNode = (ContainerNode) aNode.getNodeParent();
		}
		if (aNode instanceof ImageFolderNode ||
				aNode instanceof StyleSheetFolderNode ||
				aNode instanceof TransformationFolderNode ||
				aNode instanceof TemplateFolderNode ||
				aNode instanceof TransformationFragmentFolderNode ||
				aNode instanceof RcpImageFolderNode) {
			return true;
		}
		return false;
	}
}
