/*
 * Shows the project's host simulation folder as a tree container whose children are host
 * simulation files. The constructor works out the folder path from the project through
 * getFolderName and binds that folder as the node's resource. createFileNode then builds a child
 * only when HostSimulationFileNode.isHostSimulationFile accepts the file, and getProjectNode
 * defers to the parent node.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Hats Studio tree view host simulation folder node.
 */

public class HostSimulationFolderNode extends ContainerNode implements
        CommonConstants, StudioConstants {

    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.HostSimulationFolderNode";

    /**
     * Default constructor
     * 
     * @param parent
     */
    public HostSimulationFolderNode(ProjectNode parent) {
        // getFolderName runs here before the parent and resource are set, so it may use only the
        // project argument, which it passes on to PathFinder.
        IProject proj = parent.getProject();
        IFolder folder = proj.getFolder(getFolderName(proj));

        setNodeParent(parent);
        // getFolder casts this resource back to IFolder, so it must remain a folder.
        setResource(folder);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getName()
     */

    public String getName() {
        return HatsPlugin.getString("Host_simulations_node");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getProjectNode()
     */

    public ProjectNode getProjectNode() {
        // The parent is the ProjectNode given to the constructor, so this resolves to that project
        // node.
        return parent.getProjectNode();
    }

    /**
     * Returns folder resource
     * 
     * @return
     */
    public IFolder getFolder() {
        return (IFolder) resource;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ContainerNode#createFileNode(org.eclipse.core.resources.IFile)
     */

    protected FileNode createFileNode(IFile file) {
        // A file that isHostSimulationFile rejects gets no node, and null is returned in its
        // place.
        if (HostSimulationFileNode.isHostSimulationFile(file)) {
            return new HostSimulationFileNode(this, file);
        } else {
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ContainerNode#getFolderName(org.eclipse.core.resources.IProject)
     */

    protected String getFolderName(IProject project) {
        return PathFinder.getHostSimulationFolder(project);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getImageFileName()
     */

    public String getImageFileName() {
        // Icon shown for this folder in the tree view.
        return "images/hostsimFolder.gif";
    }
}
