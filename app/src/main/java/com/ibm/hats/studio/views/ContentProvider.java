/*
 * Base tree content provider that walks ITreeNode objects. Its single type field picks what a
 * subclass shows: ALL, one kind of content, or folders only. getElements passes straight to
 * getChildren, so a subclass that overrides getChildren also decides the viewer's top-level items.
 * hasChildren reads the same type to decide whether a node can be expanded.
 */
package com.ibm.hats.studio.views;

import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;

import java.util.Vector;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * 
 * Base ContentProvider class.
 * Provide some basic functionality.
 * 
 * 
 */
public abstract class ContentProvider implements ITreeContentProvider {
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.views.ContentProvider";

    /**
     * These are filter codes for the type field; this class itself only tests ALL_FOLDERS_ONLY.
     */
    public static final int ALL = 0;
    public static final int EVENT_ONLY = 1;
    public static final int TRANSFORMATION_ONLY = 2;
    public static final int TEMPLATE_ONLY = 3;
    public static final int MACRO_ONLY = 4;
    public static final int IO_JSP_ONLY = 5;
    public static final int STRUTS_ONLY = 6;
    public static final int CONNECTION_ONLY = 7;
    public static final int JSF_ONLY = 8;
	public static final int ALL_FOLDERS_ONLY = 20;

    /**
     * The no-argument constructor leaves this at ALL; the other constructor takes any int without
     * checking it.
     */
    protected int type = ALL;

    public ContentProvider () {
        type = ALL;
    }

    public ContentProvider (int type) {
        super();
        this.type = type;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
        // Only ContainerNode elements report a parent; any other element gives null.
        if (element instanceof ContainerNode) {
            return ((ContainerNode) element).getNodeParent();
        }
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element) {
        // ProjectNode is tested before ContainerNode and always answers true, without asking the
        // node whether it has children.
        if (element instanceof ProjectNode)
            return true;
        else if (element instanceof ContainerNode) {
            // In folders-only mode, a container can be expanded only if it has at least one
            // folder, so a container that holds only files shows no expand arrow.
            if (type == ContentProvider.ALL_FOLDERS_ONLY){
            	Vector v = ((ContainerNode) element).getFolders();
            	return (v==null || v.size() == 0)?false:true;
            } else {
            	return ((ContainerNode) element).hasChildren();
            }
        } else if (element instanceof ITreeNode) {
            return ((ITreeNode) element).hasChildren();
        }
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object element) {
        // The root elements come from getChildren, so a subclass override of getChildren applies
        // to them too.
        return getChildren(element);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object element) {
        if (element instanceof ITreeNode) {
            Vector v = ((ITreeNode) element).getChildren();
            // A null vector, or an element that is not an ITreeNode, gives null rather than an
            // empty array.
            if (v == null)
                return null;
            return v.toArray();
        }
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose() {
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

}
