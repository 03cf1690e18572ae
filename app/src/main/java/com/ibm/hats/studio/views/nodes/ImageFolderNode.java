/*
 * Shows an image folder as a tree container built from a folder resource that its parent container
 * passes in. Because the resource is bound at construction, getFolderName derives the path from it
 * instead of looking one up. createFileNode admits only files with extension gif, jpg, jpe, jpeg
 * or bmp, compared ignoring case, as ImageFileNode children.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Hats Studio tree view image folder node.
 */

public class ImageFolderNode extends ContainerNode implements CommonConstants,
        StudioConstants {

    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    /**
     * Default constructor.
     * 
     * @param parent
     * @param folder
     */
    public ImageFolderNode(ContainerNode parent, IFolder folder) {
        // The superclass receives both parent and folder, so the resource is bound before
        // getFolderName can be called.
        super(parent, folder);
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
        return HatsPlugin.getString("Image_node");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getProjectNode()
     */

    public ProjectNode getProjectNode() {
        // The constructor accepts only a ContainerNode parent, which makes this cast hold.
        return ((ContainerNode) parent).getProjectNode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ContainerNode#createFileNode(org.eclipse.core.resources.IFile)
     */

    protected FileNode createFileNode(IFile file) {
        // For example, logo.JPG matches jpg ignoring case and yields an ImageFileNode, while
        // notes.txt or a file without an extension yields null.
        if (ImageFileNode.isImageFile(file)) {
            return new ImageFileNode(this, file);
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
        // Ignores the project argument and returns the bound folder's project-relative path in the
        // platform's separator form.
        return resource.getProjectRelativePath().toOSString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getImageFileName()
     */

    public String getImageFileName() {
        return "images/imagesFolder.gif";
    }

}
