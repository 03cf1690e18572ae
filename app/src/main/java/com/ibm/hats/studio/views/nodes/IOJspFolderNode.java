/*
 * Shows a folder of JSP pages as a tree container that sits under a WebContentFolderNode. The
 * constructor reaches the project through the parent's project node. It takes the folder path from
 * PathFinder.getIOJspFolder, which ignores the project, and binds that folder as the resource.
 * createFileNode keeps only files that IOJspFileNode.isIOJspFile accepts, which are those with
 * extension jsp in any letter case.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Hats Studio tree view IO jsp folder node.
 */

public class IOJspFolderNode extends ContainerNode {

    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.IOJspFolderNode";

    /**
     * Default constructor
     * 
     * @param parent
     */
    public IOJspFolderNode(WebContentFolderNode parent) {
        // The project comes from the parent because this node's own parent is not set until
        // setNodeParent below.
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
        return HatsPlugin.getString("IO_jsp_node");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ContainerNode#getFolderName(org.eclipse.core.resources.IProject)
     */

    protected String getFolderName(IProject project) {
        return PathFinder.getIOJspFolder();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ContainerNode#createFileNode(org.eclipse.core.resources.IFile)
     */

    protected FileNode createFileNode(IFile file) {
        // For example, page.JSP gives an IOJspFileNode, while style.css or a file with no
        // extension gives null.
        if (IOJspFileNode.isIOJspFile(file)) {
            return new IOJspFileNode(this, file);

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
