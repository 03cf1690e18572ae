package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
  * Modeled for nodes in the template folder in the JFace tree viewer in
  * <code>HatsProjectView</code>.
  * <p>
  *
  * <dl>
  * <dt><b>See Also: </b></dt>
  * <dd>
  * <a href="ContainerNode.html">ContainerNode</a>,<br>
  * <a href="TemplateFileNode.html">TemplateFileNode</a>,<br>
  * <a href="../HatsProjectView.html">HatsProjectView</a>
  * </dd>
  * </dl>
  */
public class TemplateFolderNode extends ContainerNode {
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.TemplateFolderNode"; //$NON-NLS-1$

	/**
	 * Instantiates a project template folder node.
	 * Constructs the <code>IFolder<code> represented by this node using the
	 * given project. That template folder node is then associated with the
	 * template folder.
	 *
	 * @param parent a web content folder node
	 * 
	 */
	 public TemplateFolderNode(WebContentFolderNode parent) {
	 	// Get standard project folder
	 	IProject proj = parent.getProjectNode().getProject();
	    // The project comes from the WebContentFolderNode argument, because the parent field is
	    // still empty here.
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
	   // Always the IFolder stored by the constructor.
	   return (IFolder) resource;
	 }

	 /**
	  * Get user-readable name of this node
	  *
	  * @return name of this node
	  */
	 @Override
	 public String getName() {
			return HatsPlugin.getString("Template_node");
	 }

	 /**
	  * Returns the proper name of template folder.
	  *
	  * @return name of template folder
	  */
	 @Override
	 protected String getFolderName(IProject project) {
		return PathFinder.getTemplateFolder(project);
	 }

	 /**
	  * Creates and returns a file node if the given file is a template
	  * file. Or else, return null.
	  *
	  * @param file eclipse resource
	  * @return a file node for this eclipse resource
	  * 
	  */
	 @Override
	 protected FileNode createFileNode(IFile file) {
	     // Only jsp, html and htm files get template nodes.
	     if (TemplateFileNode.isTemplateFile(file))
			return new TemplateFileNode(this, file);
	     return null;
	 }

	 /**
	  * Get project node.
	  *
	  * @return project node
	  */
	 public ProjectNode getProjectNode() {
	    // The parent is always a WebContentFolderNode, as the constructor requires.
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
	  			return "images/templateFolder.gif";
	 }
}
