package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Modeled for nodes in the transformation folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 *
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd>
 * <a href="ContainerNode.html">ContainerNode</a>,<br>
 * <a href="TransformationFileNode.html">TransformationFileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a>
 * </dd>
 * </dl>
 */
public class TransformationFolderNode extends ContainerNode implements StudioConstants {
	public static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.TransformationFolderNode"; //$NON-NLS-1$

	/**
	 * Instantiates a project transformation folder node.
	 * Constructs the <code>IFolder<code> represented by this node using the
	 * given project. That transformation folder node is then associated with the
	 * transformation folder.
	 *
	 * @param parent a web content folder node
	 *
	 */
    public TransformationFolderNode(WebContentFolderNode parent) {
        // Get standard project folder
        IProject proj = parent.getProjectNode().getProject();
        // The project comes from the argument's project node, because the parent field is not yet
        // set.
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
      // The cast is valid because the constructor stores an IFolder.
      return (IFolder) resource;
    }

    /**
     * Get user-readable name of this node
     *
     * @return name of this node
     */
    @Override
    public String getName() {
        return HatsPlugin.getString("Transformation_node");
    }

    /**
     * Returns the proper name of transformation folder.
     *
     * @return name of transformation folder
     */
    @Override
    protected String getFolderName(IProject project) {
        return PathFinder.getTransformationFolder(project);
    }

    /**
     * Creates and returns a file node if the given file is a JSP transformation
     * file. Or else, return null.
     * The default_transformation.jsp directly in the transformation folder
     * gets no file node.
     *
     * @param file eclipse resource
     * @return a file node for this eclipse resource
     *
     */
    @Override
    protected FileNode createFileNode(IFile file) {
        // The path is compared with the platform separator and without regard to case. Only the
        // file directly in this folder is skipped; one in a subfolder still gets a node. For
        // example, "<folder>\default_transformation.jsp" on Windows.
        if (
            file.getProjectRelativePath().toOSString().equalsIgnoreCase(
                getFolderName(file.getProject())
                    + File.separator
                    + "default_transformation.jsp")) {
            return null;
        }
        // The default-file check runs first, because that file would otherwise pass this jsp test.
        if (TransformationFileNode.isTransformationFile(file)) {
            return new TransformationFileNode(this, file);
        }
        return null;
    }

    /**
     * Get project node.
     *
     * @return project node
     */
    public ProjectNode getProjectNode() {
        // The constructor requires a WebContentFolderNode parent.
        return (
        (WebContentFolderNode) parent)
            .getProjectNode();
    }
    
    /**
	* Obtains the name of the image file to be used for this object when
	* shown in the Viewer.
	*
	* @return image file name to use
	*/
    @Override
    public String getImageFileName() {
    	return "images/transformationFolder.gif";
    }
}
