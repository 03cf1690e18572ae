package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;

import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * AdminProjectNode represents a properties object for a
 * Java/JSP Admin Project node in the Host Access Transformation Studio Navigator View
 * 
 */
public class AdminProjectNode extends ProjectNode implements CommonConstants
{

	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.AdminProjectNode";
			
	/**
	 * constructor
	 */
	public AdminProjectNode() 
	{
		
	}
	
	/**
	 * constructor
	 * 
	 * @param aProject - the project
	 */
	public AdminProjectNode(IProject aProject) 
	{		
		// Builds a fresh WorkspaceNode from the project's workspace root, so the parent is a new
		// node and not one shared with the rest of the tree.
		this(new WorkspaceNode(aProject.getWorkspace().getRoot()), aProject);
	}
	
	/**
	 * constructor
	 * 
	 * @param aParent
	 * @param aProject
	 */
	public AdminProjectNode(WorkspaceNode aParent, IProject aProject) 
	{
		super(aParent, aProject);
	}

    /**
     * getAdminProjectNode
     * 
     * @return AdminProjectNode
     */
	public AdminProjectNode getAdminProjectNode()
	{
		return this;
	}

	/**
	 * getApplicationFile
	 * 
	 * @return FileNode
	 */
	protected FileNode getApplicationFile()
	{
		// The admin project has no application file, so callers must accept null here.
		return null;
	}

	/**
	 * getApplicationFolders
	 * 
	 * @return Vector
	 */
	protected Vector getApplicationFolders()
	{
		// A new empty Vector on each call, so callers that add to it do not affect later calls.
		Vector v = new Vector();
		return v;		
	}

	/**
	 * hasChildren
	 * 
	 * @return boolean
	 */
	public boolean hasChildren()
	{
		// Admin project nodes are always shown as leaves in the view.
		return false;
	}
}
