/*
 * Shows the project's common web folder in the navigator with two fixed child nodes, one for
 * images and one for style sheets, both listed ahead of the generic children from ContainerNode.
 * createFileNode and createFolderNode filter the generic listing. They drop script and print files
 * matched by regular expression, and they drop the images and stylesheets folders, so those
 * folders appear only through their own nodes. The project is reached through the
 * WebContentFolderNode parent.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import java.util.Vector;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * CommonFolderNode represents a techical entity controlled via properties within the 
 * Host Access Transformaton Studio Navigator View
 * 
 */
public class CommonFolderNode extends ContainerNode implements StudioConstants
{
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.CommonFolderNode";

	/**
	 * Each pattern must match the whole file name. In the first, the dot matches any character, so
	 * "main.js" is excluded but "my-app.js" is not, because a hyphen is not a letter; names with
	 * an underscore therefore need their own entries.
	 */
	private static final String excludingFiles[] = {
		"[a-zA-Z]*.js",
		"PrintERR.jsp",
		"PrintJobs.jsp",
		"vif_jsf.js",
		"vif_jsp_ad.js"
	};
	/**
	 * Names are compared exactly and case-sensitively, so a folder named "Images" would still be
	 * listed.
	 */
	private static final String excludingFolders[] = {
		"images",
		"stylesheets"
	};
	ImageFolderNode imageFolderNode;
	StyleSheetFolderNode styleSheetFolderNode;

	/**
	 * constructor
	 * 
	 * @param parent
	 */
	public CommonFolderNode(WebContentFolderNode parent) 
	{
		IProject proj = parent.getProjectNode().getProject();
		IFolder folder = proj.getFolder(getFolderName(proj));
		setNodeParent(parent);
		setResource(folder);
		// Built once here and returned by every getChildren and getFolders call.
		imageFolderNode = new ImageFolderNode(this, folder.getFolder("images"));
		styleSheetFolderNode = new StyleSheetFolderNode(this);
	}

	/**
	 * getFolder
	 * 
	 * @return IFolder
	 */
	public IFolder getFolder()
	{
		return (IFolder)resource;
	}

	/**
	 * getName
	 * 
	 * @return name of node
	 */
	public String getName()
	{
		return HatsPlugin.getString("Common_node");
	}

	/**
	 * getChildren
	 * 
	 * @return Vector of children nodes
	 */
	public Vector getChildren()
	{
		Vector v = new Vector();
		v.add(imageFolderNode);
		v.add(styleSheetFolderNode);
		// The two fixed nodes always come first, ahead of ContainerNode's filtered children.
		v.addAll(super.getChildren());
		return v;
	}
	
	/**
	 * getFolders
	 * 
	 * @return Vector of child folder nodes
	 */
	public Vector getFolders()
	{
		Vector v = new Vector();
		v.add(imageFolderNode);
		v.add(styleSheetFolderNode);
		v.addAll(super.getFolders());
		return v;
	}

	/**
	 * getFolderName
	 * 
	 * @return folder name
	 */
	protected String getFolderName(IProject project)
	{
		return PathFinder.getCommonFolder();
	}

	/**
	 * createFileNode
	 */
	protected FileNode createFileNode(IFile file)
	{
		String name = file.getName();
		int size = excludingFiles.length;
		for (int i=0; i<size; i++){
			if (Pattern.matches(excludingFiles[i],name)){
				return null;
			}
		}
		return new FileNode(this,file);
	}
	
	/**
	 * createFolderNode
	 */
	protected FolderNode createFolderNode(IFolder folder)
	{
		String name = folder.getName();
		int size = excludingFolders.length;
		for (int i=0; i<size; i++){
			if(excludingFolders[i].equals(name)){
				return null;
			}
		}
		return super.createFolderNode(folder);
		
	}
	
	public ProjectNode getProjectNode()
	{
		return ((WebContentFolderNode)parent).getProjectNode();
	}
	
	public ImageFolderNode getImageFolderNode(){
		return imageFolderNode;
	}
	
	public StyleSheetFolderNode getStyleSheetFolderNode(){
		return styleSheetFolderNode;
	}

	/**
	 * getImageFileName
	 * 
	 * @return image file name as a string
	 */
	public String getImageFileName()
	{
		return "images/commonFolder.gif";
	}

}
