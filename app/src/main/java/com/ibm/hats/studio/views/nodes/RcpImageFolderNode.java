package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Represents the folder that contains image files.
 * 
 */
public class RcpImageFolderNode extends ContainerNode implements CommonConstants, StudioConstants, IOrderNode
{
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	public final static String CLASS_NAME = "com.ibm.hats.studio.views.nodes.RcpImageFolderNode";
	
public RcpImageFolderNode(RcpContentFolderNode parent)
	{
		// The parent must already be attached to a project node, because the folder path is
		// resolved from that project before this node is linked to its parent.
		IProject proj = parent.getProjectNode().getProject();
		IFolder folder = proj.getFolder(getFolderName(proj));
		setNodeParent(parent);
		setResource(folder);
	}

	/**
	 * Sorting position among the content folders: transformations 1, templates 2, macro handlers
	 * 3, images 4.
	 */
	public int getOrder()
	{
		return 4;
	}

	/**
	 * Gets the resource object.
	 * @return The resource object.
	 */	
	public IFolder getFolder()
	{
		return (IFolder)resource;
	}

	/**
	 * Gets the name of this node.
	 * @return The name of this node.
	 */	
	public String getName()
	{
		return HatsPlugin.getString("Image_node");
	}

	/**
	 * Gets the project node which contains this node.
	 * @return The project node.
	 */	
	public ProjectNode getProjectNode()
	{
		return parent.getProjectNode();
	}

	/**
	 * Creates a FileNode from the given resource object.
	 * @param file The resource object to be wrapped into a FileNode.
	 * @return A newly created FileNode object.
	 */
	protected FileNode createFileNode(IFile file)
	{
		// Only files with an image extension become nodes; any other file yields null.
		if (RcpImageFileNode.isImageFile(file))
		{
		 return new RcpImageFileNode(this, file);
		 		  
		}
			else
		{
			return null;
		}
		
	}

	/**
	 * Gets the folder name of image folder.
	 * @param project The project which contains the image folder.
	 * @return The folder name.
	 */
	protected String getFolderName(IProject project)
	{
		return PathFinder.getImageFolder(project);
	}

	/**
	 * Gets the name of the image file.
	 * @return The full path name of the image file.
	 */
	public String getImageFileName()
	{
		return "images/imagesFolder.gif";		
	}
}
