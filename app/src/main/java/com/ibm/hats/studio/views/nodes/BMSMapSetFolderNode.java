package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.PathFinder;

import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;

/**
 * BMSMapSetFolderNode represents a techical entity controlled via properties within the 
 * Host Access Transformaton Studio Navigator View
 * 
 */
public class BMSMapSetFolderNode extends FolderNode
{
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.BMSMapSetFolderNode";
	private IPath filename;
	
	/**
	 * constructor
	 * 
	 * @param parent
	 * @param folder
	 */
	public BMSMapSetFolderNode(ContainerNode parent, IFolder folder)
	{
		super(parent, folder);
		// The full path is captured once at construction, so getFullPath keeps returning it even
		// if the folder is later moved.
		filename = folder.getFullPath();
		setNodeParent(parent);
		setResource(folder);
	}

	/**
	 * getFullPath
	 * 
	 * @return full path of map set
	 */
	public IPath getFullPath()
	{
		return filename;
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
			// Only BMS map files (matching extension, any case) are kept from the folder's own
			// children; other files and subfolders are dropped.
			if (children.get(n) instanceof FileNode && BMSMapsFileNode.isBMSMapFile(((FileNode)children.get(n)).getFile()))
			{
				v.add (children.get(n));
			}
		}
		// look for an associated BMS source file named in parentheses in the folder name
		String folderName = getFullPath().lastSegment().toString();
		// The first whitespace-separated token of the folder name is taken as the map set name; an
		// empty name yields no token and no source file lookup.
		StringTokenizer st = new StringTokenizer(folderName);
		IFile sourceFile;
		if (st.hasMoreTokens())
		{
			String mapsetName = st.nextToken();		
			// This default source file path is built but is never added to the result; it is
			// overwritten when a name in parentheses is present.
			sourceFile = getProjectNode().getProject().getFile(PathFinder.getBMSMapsFolder() + '/' + mapsetName + "." + BMSSourceFileNode.getDefaultFileExtension());
			int openIndex = folderName.indexOf('('); 
			int closeIndex = folderName.lastIndexOf(')');
			// Needs a non-empty text between the first '(' and the last ')'; for "SET1 (set1.bms)"
			// the source file looked up is "set1.bms" in the BMS maps folder.
			if (openIndex >= 0 && closeIndex>=0 && closeIndex > openIndex + 1) 
			{
				folderName = folderName.substring(openIndex + 1, closeIndex);
				sourceFile = getProjectNode().getProject().getFile(PathFinder.getBMSMapsFolder() + '/' + folderName);			
				// Only an existing source file is listed, placed after the map files.
				if (sourceFile.exists()) v.add (new BMSSourceFileNode(this, sourceFile)); 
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
		// Folders and children are the same list here.
		return getChildren();
	}

	/**
	 * isBMSMapSetFolder
	 * 
	 * @param file
	 * @return always true
	 */
	public static boolean isBMSMapSetFolder (IFile file)
	{
		return true;
	}
}
