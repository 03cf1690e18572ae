package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

public class RcpTransformationFolderNode extends JavaPackageFolderNode implements IOrderNode
{
	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	public final static String CLASS_NAME = "com.ibm.hats.studio.views.nodes.RcpTransformationFolderNode";
	
	public RcpTransformationFolderNode(RcpContentFolderNode parent)
	{
		super(parent);
	}

	public int getOrder()
	{
		// First in sort order; the fragment folder also returns 1.
		return 1;
	}

	public String getName()
	{
		return HatsPlugin.getString("Transformation_node");
	}

	protected FileNode createFileNode(IFile file)
	{
		// Wraps each file as a transformation node without checking it first.
		return new RcpTransformationFileNode(this,file);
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
	 * Gets the super class for transformations.
	 * @return The fully qualified java class name for transformations.
	 */
	public String getJavaType()
	{
		// The folder lists Java types that implement the transformation super class.
		return RcpTransformationFileNode.getSuperClass();
	}

	/**
	 * Gets the name of the image file.
	 * @return The full path name of the image file.
	 */
	public String getImageFileName()
	{
			return "images/transformationFolder.gif";
	}
	
}
