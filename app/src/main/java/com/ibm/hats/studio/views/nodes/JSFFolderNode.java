/*
 * Shows a folder of JSF pages as a tree container under a WebContentFolderNode. The constructor
 * finds the project through the parent's project node. It takes the folder path from
 * PathFinder.getJSFFolder, which ignores the project, and sets that folder as the resource.
 * createFileNode turns files into JSFFileNode children only when JSFFileNode.isJSFFile matches
 * their extension, which is jsp in any case.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Node representing a folder containing JSF files.
 */

public class JSFFolderNode extends ContainerNode {

    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.JSFFolderNode";

    /**
     * Default constructor
     * 
     * @param parent
     */
    public JSFFolderNode(WebContentFolderNode parent) {
        // Uses the parent's project node because this node's parent is not yet set at this point.
        IProject proj = parent.getProjectNode().getProject();
        IFolder folder = proj.getFolder(getFolderName(proj));

        setNodeParent(parent);
        setResource(folder);
    }

    /**
     * Returns folder resource.
     * 
     * @return
     */

    public IFolder getFolder() {
        return (IFolder) resource;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getName()
     */

    public String getName() {
        return HatsPlugin.getString("JSF_node");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ContainerNode#getFolderName(org.eclipse.core.resources.IProject)
     */

    protected String getFolderName(IProject project) {
        return PathFinder.getJSFFolder();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ContainerNode#createFileNode(org.eclipse.core.resources.IFile)
     */

    protected FileNode createFileNode(IFile file) {
        // For example, index.jsp becomes a JSFFileNode, while index.html returns null and gets no
        // node.
        if (JSFFileNode.isJSFFile(file)) {
            return new JSFFileNode(this, file);

        } else {
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getProjectNode()
     */

    public ProjectNode getProjectNode() {
        // The cast holds because the constructor accepts only a WebContentFolderNode parent.
        return ((WebContentFolderNode) parent).getProjectNode();
    }
}
