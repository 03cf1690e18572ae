package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * CapturedScreenFolderNode represents a techical entity controlled via properties within the 
 * Host Access Transformaton Studio Navigator View
 * 
 */
public class CapturedScreenFolderNode extends ContainerNode implements CommonConstants, StudioConstants
{

	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.CapturedScreenFolderNode";
	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	
	/**
	 * constructor
	 * 
	 * @param parent
	 */
	public CapturedScreenFolderNode(ProjectNode parent) 
	{
		IProject proj = parent.getProject();
		// The folder handle may point to a folder that does not exist yet.
		IFolder folder = proj.getFolder(getFolderName(proj));
		setNodeParent(parent);
		setResource(folder);
	}

	public IFolder getFolder()
	{
		return (IFolder)resource;
	}

    /**
     * get name
     * 
     * @return name as a string
     */
	public String getName()
	{
		return HatsPlugin.getString("Screen_captured_node");
	}

	/**
	 * get ProjectNode
	 * 
	 * @return ProjectNode
	 */
	public ProjectNode getProjectNode()
	{
		// Assumes the parent set in the constructor is a ProjectNode.
		return (ProjectNode)parent;
	}
	
	/**
	 * createFileNode
	 */
	protected FileNode createFileNode(IFile file)
	{		
		// Only captured screen files get a node; any other file is left out.
		if (CapturedScreenFileNode.isCapturedScreenFile(file)) return new CapturedScreenFileNode(this, file);
        else return null;
	}

	/**
	 * getFolderName
	 * 
	 * @return folder name
	 */
	protected String getFolderName(IProject project)
	{
		return PathFinder.getCapturedScreenFolder();
	}
	
	/**
	 * getImageFileName
	 * 
	 * @return image file name as a string
	 */
	public String getImageFileName()
	{
		return "images/capturedScreenFolder.gif";
	}

}
