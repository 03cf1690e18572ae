package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Vector;

/**
 * This class represents the RCP content folder in a project tree view.
 * 
 */
public class RcpContentFolderNode extends NonResourceNode 
{
    public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	public final static String CLASS_NAME = "com.ibm.hats.studio.views.nodes.RcpContentFolderNode";

	Vector templateFolders;


	/**
	 * Constructs the content node.
	 * @param parent The project node this folder belongs to.
	 */
	public RcpContentFolderNode(ProjectNode parent)
	{
		parent.getProject();
		setNodeParent(parent);
		// The child folders are built before templateFolders is assigned, so child constructors
		// must not call addTemplateFolder or isTemplateFolder on this node.
		initChildFolders();
		templateFolders = new Vector();
	}

	RcpTransformationFolderNode transformationNode;
	RcpTransformationFragmentFolderNode transformationFragmentNode;
	RcpTemplateFolderNode templateNode;
	RcpMacroHandlerFolderNode macroHandlerNode;
	RcpImageFolderNode imageNode;

	/**
	 * Constructs the child folder within this folder.
	 */
	private void initChildFolders()
	{
		transformationNode = new RcpTransformationFolderNode(this);
		transformationFragmentNode = new RcpTransformationFragmentFolderNode(this);
    templateNode = new RcpTemplateFolderNode(this);
		macroHandlerNode = new RcpMacroHandlerFolderNode(this);
		imageNode = new RcpImageFolderNode(this);
	}

	/**
	 * Gets the name of this node.
	 * @return The name of this node.
	 */
	public String getName()
	{
		return HatsPlugin.getString("Rcp_content_node");
	}

	/**
	 * Indicates whether this node contains children.
	 * @return true if this node contains children, false otherwise.
	 */
	public boolean hasChildren()
	{
		return true;
	}

	/**
	 * Gets the number of children contained inside this node.
	 * @return The number of children.
	 */
	public int getNumChildren()
	{
		return 4;
	}

	/**
	 * Gets the children contained inside this node.
	 * @return A collection of children.
	 */
	public Vector getChildren()
	{
		// The fragment folder is listed only when it has children; the other four folders are
		// always listed, so the list holds four or five entries.
		Vector v = new Vector();
		v.add(transformationNode);
		if (transformationFragmentNode.getNumChildren() > 0) {
				v.add(transformationFragmentNode);
		}
		v.add(templateNode);
		v.add(macroHandlerNode);
		v.add(imageNode);		
		return v;
	}

	/**
	 * Gets the project node which contains this node.
	 * @return The project node.
	 */
	public ProjectNode getProjectNode()
	{
		// Delegates to the parent, so this node must be given its parent before getProjectNode is
		// used.
		return parent.getProjectNode();
	}

	public RcpTransformationFolderNode getTransformationNode()
	{
		return transformationNode;
	}
	
	public RcpTransformationFragmentFolderNode getTransformationFragmentNode()
	{
		return transformationFragmentNode;
	}

	public RcpTemplateFolderNode getTemplateNode()
	{
		return templateNode;
	}

	
	/**
	 * Gets the name of the image file.
	 * @return The full path name of the image file.
	 */
	public String getImageFileName()
	{
		return "images/webContentFolder.gif";
	}

	public void clearTemplateFolder()
	{
		templateFolders.clear();
	}

	public void addTemplateFolder(String templateFolder)
	{
		// Duplicate folder names are ignored, so each name appears at most once.
		if (!templateFolders.contains(templateFolder))			
		{
			templateFolders.add(templateFolder);
		}
	}

	public boolean isTemplateFolder(String templateFolder)
	{
		System.out.println("*****************************************");
		for (int i=0; i<templateFolders.size(); i++)
		{
			System.out.println(templateFolder + " ==> " + templateFolders.get(i));
		}
		System.out.println("*****************************************");
		// Matching uses String.equals through Vector.contains and is case-sensitive.
		return templateFolders.contains(templateFolder);
	}
}
