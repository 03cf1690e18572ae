package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Modeled for nodes in the transformation fragment folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 *
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd>
 * <a href="ContainerNode.html">ContainerNode</a>,<br>
 * <a href="TransformationFragmentFileNode.html">TransformationFragmentFileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a>
 * </dd>
 * </dl>
 */
public class TransformationFragmentFolderNode extends ContainerNode implements StudioConstants {
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.TransformationFragmentFolderNode"; //$NON-NLS-1$

	/**
	 * Instantiates a project transformation fragment folder node.
	 * Constructs the <code>IFolder<code> represented by this node using the
	 * given project. That transformation fragment folder node is then associated
	 * with the transformation fragment folder.
	 *
	 * @param parent a web content folder node
	 * 
	 */
    public TransformationFragmentFolderNode(WebContentFolderNode parent) {
        // Get standard project folder
        IProject proj = parent.getProjectNode().getProject();
        // The folder is resolved through the WebContentFolderNode's project before the parent is
        // stored.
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
      // Always the IFolder set in the constructor.
      return (IFolder) resource;
    }

    /**
     * Get user-readable name of this node
     *
     * @return name of this node
     */
    @Override
    public String getName() {
        return HatsPlugin.getString("Transformation_fragment_node");
    }

    /**
     * Returns the proper name of transformation fragment folder.
     *
     * @return name of transformation fragment folder
     */
    @Override
    protected String getFolderName(IProject project) {
        // The fragment folder name is resolved for each project.
        return PathFinder.getTransformationFragmentFolder(project);
    }

    /**
     * Creates and returns a file node if the given file is a JSP transformation
     * fragment file.  Or else, return null.
     *
     * @param file eclipse resource
     * @return a file node for this eclipse resource
     * 
     */
    @Override
    protected FileNode createFileNode(IFile file) {
        // Unlike TransformationFolderNode, no file name is excluded here; every jsp gets a node.
        if (TransformationFragmentFileNode.isTransformationFragmentFile(file)) {
            return new TransformationFragmentFileNode(this, file);
        }
        return null;
    }

    /**
     * Get project node.
     *
     * @return project node
     */
    public ProjectNode getProjectNode() {
        // Valid because the constructor only accepts a WebContentFolderNode.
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
    	return "images/transformationFragmentFolder.gif";
    }
}
