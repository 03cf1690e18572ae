package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

public class RcpMacroHandlerFolderNode extends JavaPackageFolderNode implements IOrderNode
{
	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	public final static String CLASS_NAME = "com.ibm.hats.studio.views.nodes.RcpMacroHandlerFolderNode";
	
	public RcpMacroHandlerFolderNode(RcpContentFolderNode parent)
	{
		super(parent);
	}

	/**
	 * Third in sort order among the content folders.
	 */
	public int getOrder()
	{
		return 3;
	}

	public String getName()
	{
		return HatsPlugin.getString("Macro_event_handler_node");
	}

	protected FileNode createFileNode(IFile file)
	{
		// Every file passed in is wrapped without a type check; filtering by getJavaType is left
		// to the superclass.
		return new RcpMacroHandlerFileNode(this,file);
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
	 * Gets the super class for macro handlers.
	 * @return The fully qualified java class name for macro handlers.
	 */
	public String getJavaType()
	{
		// The folder's Java type is the macro handler super class, so the folder and its file
		// nodes agree on what they list.
		return RcpMacroHandlerFileNode.getSuperClass();
	}

	/**
	 * Gets the name of the image file.
	 * @return The full path name of the image file.
	 */
	public String getImageFileName()
	{
			return "images/macroFolder.gif";
	}
	
}
