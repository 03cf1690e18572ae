package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Modeled for nodes in the screen combination event folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 *
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd>
 * <a href="ContainerNode.html">ContainerNode</a>,<br>
 * <a href="ScreenComboFileNode.html">ScreenComboFileNode</a>
 * </dd>
 * </dl>
 */
public class ScreenComboFolderNode extends ContainerNode implements
        CommonConstants, StudioConstants {
    private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

    private static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.ScreenComboFolderNode"; //$NON-NLS-1$

    /**
     * Instantiates a screen combination event folder node. Constructs the
     * <code>IFolder<code> represented by this node using the project of the given
     * project node.
     *
     * @param parentIn
     *            a project node
     */
    public ScreenComboFolderNode(ProjectNode parentIn) {
        // Get standard project folder
        IProject proj = parentIn.getProject();
        // The folder handle is built from the project before the parent is stored, so
        // getFolderName must not rely on this node's parent or resource.
        IFolder folder = proj.getFolder(getFolderName(proj));

        // Hold reference to parent
        setNodeParent(parentIn);

        // Hold reference to resource
        setResource(folder);
    }

    /**
     * Get the <code>IFolder<code> resource
     * represented by this node
     *
     * @return the <code>IFolder<code> resource represented
     *         by this node
     */

    public IFolder getFolder() {
        // The cast holds because the constructor always stores an IFolder as the resource.
        return (IFolder) super.resource;
    }

    /**
     * Get user-readable name of this node
     *
     * @return name of this node
     */
    @Override
    public String getName() {
        return HatsPlugin.getString("Screen_combination_node");
    }

    /**
     * Get project node.
     *
     * @return project node
     */
    public ProjectNode getProjectNode() {
        // The constructor only accepts a ProjectNode as parent, which keeps this cast valid.
        return (ProjectNode) super.parent;
    }

    /**
     * Creates and returns a file node if the given file is a screen combination event
     * file.
     *
     * @param file
     *            eclipse resource
     * @return a file node for this eclipse resource
     */
    @Override
    protected FileNode createFileNode(IFile file) {
        // Files that fail the check get null, and so they get no node under this folder.
        if (ScreenComboFileNode.isScreenComboFile(file)) {
            return new ScreenComboFileNode(this, file);
        }
        return null;
    }

    /**
     * Returns the proper name of screen combination event folder.
     *
     * @return name of screen combination event folder
     */
    @Override
    protected String getFolderName(IProject project) {
        // The folder name depends on the project, so it is looked up for each project rather than
        // fixed.
        String name = PathFinder.getScreenCombinationEventFolder(project);
        return name;
    }

    /**
     * Obtains the name of the image file to be used for this object when
     * shown in the Viewer.
     *
     * @return image file name to use
     */

    @Override
    public String getImageFileName() {
        return "images/combinedScreenFolder.gif";
    }

}
