/*
 * Supplies the tree of global variables for a project: a project node yields the GV items found by
 * GVManager, and each item yields the references where it is used. getParent walks the same links
 * back up, and hasChildren and getElements both reuse getChildren.
 */
package com.ibm.hats.studio.views.gv;

import com.ibm.hats.common.GVItem;
import com.ibm.hats.common.GVRef;
import com.ibm.hats.studio.HatsPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class GVContentProvider implements ITreeContentProvider {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public final static String CLASS_NAME = "com.ibm.hats.studio.views.gv.GVContentProvider"; //$NON-NLS-1$
	
	public GVContentProvider() {
		super();
	}

	/**
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement) {
	    
		if (parentElement == null) {
			return null;
		} 
		else if (parentElement instanceof IProject) {
		    // Each expansion of a project rescans its events and macros, and the remove-all
		    // references collected during that scan are then merged into the same list, so the
		    // scan must come first.
		    List list = GVManager.getManager().getGlobalVariables(
		            (IProject) parentElement);
		    GVManager.getManager().updateRemoveAllRefs((IProject) parentElement, list);
			return list.toArray();
		} 
		else if (parentElement instanceof GVItem) {
		    GVItem item = (GVItem) parentElement;
		    List list =		        
		        new ArrayList(item.getEventReferences());
		    list.addAll(item.getMacroReferences());
		    if (item.getProjectSettingsRef() != null) {
		        list.add(item.getProjectSettingsRef());
		    }
		    return list.toArray();
		}		
		return null;
	}

	/**
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {

		if (element instanceof GVItem) {
			String appName = ((GVItem)element).getApplicationName();
			// Finds the project in the workspace root by the item's application name, the reverse
			// of the project-to-item step.
			return HatsPlugin.getWorkspace().getRoot().getProject(appName);
		} 
		else if (element instanceof GVRef) {
			return ((GVRef)element).getGVItem();
		} 
		return null;
	}

	/**
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) {
		// Builds the full child list, so for a project node this runs a complete GV scan just to
		// answer yes or no.
		Object[] children = getChildren(element);
		if (children == null)
			return false;
		return children.length > 0;
	}

	/**
	 * @see ITreeContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/*(non-Javadoc)
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/*(non-Javadoc)
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
