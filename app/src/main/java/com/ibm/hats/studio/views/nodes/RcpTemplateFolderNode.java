package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

public class RcpTemplateFolderNode extends JavaPackageFolderNode implements IOrderNode
{
	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	public final static String CLASS_NAME = "com.ibm.hats.studio.views.nodes.RcpTemplateFolderNode";
	
	public RcpTemplateFolderNode(RcpContentFolderNode parent)
	{
		super(parent);
	}

	public int getOrder()
	{
		// Second in sort order among the content folders.
		return 2;
	}

	public String getName()
	{
		return HatsPlugin.getString("Template_node");
	}

	protected FileNode createFileNode(IFile file)
	{
		// Wraps each file as a template node without checking it first.
		return new RcpTemplateFileNode(this, file);
	}

	/**
	 * Gets the children contained inside this node.
	 * @return A collection of children.
	 */
	public Vector getChildren()
	{
		return super.getChildren();		
	}

	/**
	 * Gets the super class for templates.
	 * @return The fully qualified java class name for templates.
	 */
	public String getJavaType()
	{
		// The folder lists Java types that implement the template super class.
		return RcpTemplateFileNode.getSuperClass();
	}

	/**
	 * Gets the name of the image file.
	 * @return The full path name of the image file.
	 */
	public String getImageFileName()
	{
		return "images/templateFolder.gif";
	}
}
