package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * BMSMapsFolderNode represents a properties object for a
 * BMS folder node in the Host Acess Transformation Studio Navigator View
 * 
 */
public class BMSMapsFolderNode extends ContainerNode implements CommonConstants, StudioConstants
{

	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";	
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.BMSMapsFolderNode";
	
	/**
	 * constructor
	 * 
	 * @param parent
	 */
	public BMSMapsFolderNode(ProjectNode parent) 
	{
		IProject proj = parent.getProject();
		// The folder handle may refer to a folder that does not exist yet; only the path comes
		// from PathFinder.
		IFolder folder = proj.getFolder(getFolderName(proj));
		setNodeParent(parent);
		setResource(folder);
	}

    /**
     * get folder
     * 
     * @return IFolder
     */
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
		return HatsPlugin.getString("BMS_Maps_node");
	}

	/**
	 * get project node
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
			
		// Source files are tested before map files; a file matching neither gets no node.
		if (BMSSourceFileNode.isBMSSourceFile(file)) return new BMSSourceFileNode(this, file);
		if (BMSMapsFileNode.isBMSMapFile(file)) return new BMSMapsFileNode(this, file);
		else return null;
	}

	/**
	 * getFolderName
	 * 	 
	 * @return folder name
	 */
	protected String getFolderName(IProject project)
	{
		return PathFinder.getBMSMapsFolder();
	}
	
	/**
	 * getChildren
	 * 
	 * @return Vector of children nodes
	 */
	public Vector getChildren()
	{
		Vector v = new Vector();
		Vector children = super.getChildren();
		for (int n = 0; n < children.size(); n++)
		{
			if (children.get(n) instanceof FolderNode) 
			{
				// Each subfolder is wrapped as a map set folder and shown only if it lists at
				// least one map or source file, so empty map sets are hidden.
				FolderNode fnode = new BMSMapSetFolderNode(this, ((FolderNode)children.get(n)).getFolder());
				if (fnode.getChildren().size() > 0) v.add(fnode);
			}
		}
		return v;
	}
	
	/**
	 * getFolders
	 * 
	 * @return Vector of child folder nodes
	 */
	public Vector getFolders()
	{
		return getChildren();
	}

	public String getImageFileName()
	{
		return "images/bmsfolder.gif";
	}
}
