package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * ConnectionFileNode represents a techical entity controlled via properties within the 
 * Host Access Transformaton Studio Navigator View
 * 
 */
public class ConnectionFileNode extends FileNode
{
	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.ConnectionFileNode";
	private final static String DEFAULT_EXT = "hco";

	/**
	 * constructor
	 * 
	 * @param parent
	 * @param file
	 */
	public ConnectionFileNode(ContainerNode parent, IFile file)
	{
		super(parent, file);
	}

	/**
	 * isConnectionFile
	 * 
	 * @param file
	 * @return true if the file is a connection file
	 */
	public static boolean isConnectionFile(IFile file)
	{
		// Case-insensitive match on the "hco" extension; a file with no extension is not a
		// connection file.
		String ext = file.getFileExtension();
		
		if(ext == null){
			return false;
		}
		
		if(ext.equalsIgnoreCase(getDefaultFileExtension())){
			return true;
		}
		
		return false;
	}		
	
	public static final String getDefaultFileExtension(){
		return DEFAULT_EXT;
	}
	
	public static Vector getFileExtensions(){
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		return v;
	}

	public IProject getProject()
	{
		// The project is found through the parent node, not from the file itself.
		IProject proj = getNodeParent().getProjectNode().getProject();
		return proj;
	}

}
