package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Modeled for nodes in the src folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd>
 * <a href="ContainerNode.html">ContainerNode</a>,<br>
 * <a href="SourceFileNode.html">SourceFileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a>
 * </dd>
 * </dl>
 */
public class SourceFolderNode extends ContainerNode implements CommonConstants, StudioConstants {
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";
	 
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.SourceFolderNode"; //$NON-NLS-1$

	/**
	 * Instantiates a source folder node.
	 * Constructs the <code>IFolder<code> represented by this node using the
	 * given project. That source folder node is then associated with the
	 * source folder.
	 *
	 * @param parent a project node
	 * 
	 */
	public SourceFolderNode(ProjectNode parent) {
		// Get standard project folder
		IProject proj = parent.getProject();
		// getFolderName uses only its argument, so calling it before the parent is stored is fine
		// here.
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
	   // The constructor stores an IFolder, so this cast holds.
	   return	(IFolder) resource;
	 }

	 /**
	  * Get user-readable name of this node
	  *
	  * @return name of this node
	  */
	 @Override
	 public String getName() {
			return HatsPlugin.getString("Source_node"); //$NON-NLS-1$
	 }

	 /**
	  * Get project node.
	  *
	  * @return project node
	  */
	 public ProjectNode getProjectNode() {
	    // The constructor takes only a ProjectNode as parent.
	    return (ProjectNode) parent;
	 }

	 /**
	  * Creates and returns a file node if the given file is a
	  * source file.  Or else, return null.
	  *
	  * @param file eclipse resource
	  * @return a file node for this eclipse resource
	  */
	 @Override
	 protected FileNode createFileNode(IFile file) {
	    // isSourceFile carries all the filter rules: java files, the allowed properties files, and
	    // the hidden generated classes.
	    if (SourceFileNode.isSourceFile(file)) {
			return new SourceFileNode(this, file);
	    }
	    return null;
	 }

	 /**
	  * Returns the proper name of source folder. 
	  * 
	  * @return name of source folder 
	  */
	 @Override
	 protected String getFolderName(IProject project) {
		// The source folder name is resolved for each project.
		return PathFinder.getSourceFolder(project);
	 }

	 /**
	  * Obtains the name of the image file to be used for this object when
	  * shown in the Viewer.
	  *
	  * @return image file name to use
	  */

	 @Override
	 public String getImageFileName() {
	 	 return "images/javaFolder.gif";
	 }


	 /**
	  * Override from <code>ContainerNode</code>
	  * 
	  * @param folder eclipse resource
	  * @return a folder node, or null for a folder named nl
	  * 
	  */
	 @Override
	 protected FolderNode createFolderNode(IFolder folder) {
		 // Don't create a folder node if the folder name is nl
		 if (folder.getName().equals("nl")) {
			 return null;
		 }
		 // Every other subfolder is handled the default way.
		 return super.createFolderNode(folder);
	 }

}
