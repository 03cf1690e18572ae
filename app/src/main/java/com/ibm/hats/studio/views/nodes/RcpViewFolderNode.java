package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Represents the folder that contains RCP view source.
 * This folder is the views folder under the source folder.
 * 
 */
public class RcpViewFolderNode extends ContainerNode implements StudioConstants
{
    public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	public final static String CLASS_NAME = "com.ibm.hats.studio.views.nodes.RcpViewFolderNode";
	
public RcpViewFolderNode(ProjectNode parent)
	{
		IProject proj = parent.getProject();
		IFolder folder = proj.getFolder(getFolderName(proj));
		setNodeParent(parent);
		setResource(folder);
	}

	/**
	 * Gets the name of this node.
	 * @return The name of this node.
	 */	
	public String getName()
	{
		return "Views";
	}

	/**
	 * Creates a FileNode from the given resource object.
	 * @param file The resource object to be wrapped into a FileNode.
	 * @return A newly created FileNode object.
	 */
	protected FileNode createFileNode(IFile file)
	{
		// Files that fail the view check yield null instead of a node.
		if (RcpViewFileNode.isRcpView(file))
		{
		 return new RcpViewFileNode(this, file);
		}
		else
		{
			return null;
		}		
	}

	/**
	 * Gets the folder name of this folder.
	 * @param project The project which contains this views folder.
	 * @return The folder name.
	 */
	protected String getFolderName(IProject project)
	{
		// Example: a source folder "src" gives "src" + File.separator + "views".
		return PathFinder.getSourceFolder(project) +File.separator+ "views";
	}

	public ProjectNode getProjectNode()
	{
		// Assumes the direct parent is the project node, unlike the content folders, which ask
		// their parent.
		return (ProjectNode)parent;
	}
}
