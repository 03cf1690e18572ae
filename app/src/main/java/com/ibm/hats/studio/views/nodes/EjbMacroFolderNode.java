package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * This class represents a NodeResource for the Macro folder contained in the project.
 */
public class EjbMacroFolderNode extends ContainerNode implements
		CommonConstants, StudioConstants {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The name of the class of object to match to openable files
	 */
	public static final String CLASS_NAME =  "com.ibm.hats.studio.views.nodes.EjbMacroFolderNode";

	/**
	 * Create a NodeResource for the Macro folder contained in the passed in project.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public EjbMacroFolderNode(EjbProjectNode parent) {
		// We always expect a macro folder within the project
		IProject proj = parent.getProject();
		// The folder name is resolved from the project alone, before this node is attached to its
		// parent.
		IFolder folder = proj.getFolder(getFolderName(proj));

		// Setting the parent early matters because getProjectNode casts it to ProjectNode.
		setNodeParent(parent);
		setResource(folder);

	}

	/**
	 * Returns the physical resource (i.e., a Folder) associated with this macro folder.
	 * 
	 * @return the folder managed by this node.
	 */
	public IFolder getFolder() {
		return (IFolder) resource;
	}

	/**
	 * Return the name of this node - in this case, "Macro" - the value is resolved based on a resource bundle used for translation.
	 * 
	 * @return the name of the "Macro" node.
	 */
	public String getName() {
		return HatsPlugin.getString("Macro_node");
	}

	/**
	 * The getProjectNode method returns the project node associated with this node.
	 * 
	 * @return the project node.
	 */
	public ProjectNode getProjectNode() {
		// The cast requires the parent to be the project node itself, not an intermediate folder
		// node.
		return (ProjectNode)parent;
	}


	/**
	 * Non-macro files return null and are left out of the children.
	 */
	protected FileNode createFileNode(IFile file) {
		if (EjbMacroFileNode.isMacroFile(file))
			return new EjbMacroFileNode(this, file);
		return null;
	}

	protected String getFolderName(IProject project) {
		return PathFinder.getMacroFolder(project);
	}

}
