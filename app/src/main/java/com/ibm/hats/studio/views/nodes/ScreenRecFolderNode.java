package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Modeled for nodes in the screen recognize event folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 * 
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd><a href="ContainerNode.html">ContainerNode</a>,<br>
 * <a href="ScreenRecFileNode.html">ScreenRecFileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a></dd>
 * </dl>
 * 
 */
public class ScreenRecFolderNode extends ContainerNode implements CommonConstants, StudioConstants {
    private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.ScreenRecFolderNode";

    /**
     * Instantiates a screen recognizer folder node. Constructs the
     * <code>IFolder<code> represented by this node using the given project. That
     * screen rec folder node is then associated with the screen recognizer
     * folder.
     * 
     * @param parent
     *            a project node
     */
    public ScreenRecFolderNode(ProjectNode parent) {
        // Get standard project folder
        IProject proj = parent.getProject();
        // The project comes from the ProjectNode argument because the parent field is not yet set
        // when getFolderName runs.
        IFolder folder = proj.getFolder(getFolderName(proj));

        // Hold reference to parent
        setNodeParent(parent);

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
        // Always an IFolder, since the constructor is the only place shown that sets the resource.
        return (IFolder) resource;
    }

    /**
     * Get user-readable name of this node
     * 
     * @return name of this node
     */
    @Override
    public String getName() {
        return HatsPlugin.getString("Screen_event_node");
    }

    /**
     * Get project node.
     * 
     * @return project node
     */
    public ProjectNode getProjectNode() {
        // Valid because the constructor only takes a ProjectNode parent.
        return (ProjectNode) parent;
    }

    /**
     * Creates and returns a file node if the given file is a screen recognizer
     * file. Or else, return null.
     * 
     * @param file
     *            eclipse resource
     * @return a file node for this eclipse resource
     */
    @Override
    protected FileNode createFileNode(IFile file) {
        // Files without the "evnt" extension get null and are left out of this folder.
        if (ScreenRecFileNode.isScreenRecFile(file)) {
            return new ScreenRecFileNode(this, file);
        }
        return null;
    }

    /**
     * Returns the proper name of screen rec folder.
     * 
     * @return name of screen rec folder
     */
    @Override
    protected String getFolderName(IProject project) {
        // The recognize folder and the combination folder come from different PathFinder lookups,
        // even though their files share an extension.
        return PathFinder.getScreenRecognizeEventFolder(project);
    }

    /**
     * Obtains the name of the image file to be used for this object when shown
     * in the Viewer.
     * 
     * @return image file name to use
     */

    @Override
    public String getImageFileName() {
        return "images/screenRecoFolder.gif";
    }

}
