package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * BMSMapsFileNode represents a techical entity controlled via properties within the 
 * Host Access Transformaton Studio Navigator View
 * 
 */
public class BMSMapsFileNode extends CapturedScreenFileNode
{
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.BMSMapsFileNode";
	private final static String DEFAULT_EXT = "bmc";
	private IPath filename;
	
	/**
	 * constructor
	 * 
	 * @param parent
	 * @param file
	 */
	public BMSMapsFileNode(ContainerNode parent, IFile file)
	{
		super(parent, file);
		filename = file.getFullPath();
	}

	/**
	 * isBMSMapFile
	 * 
	 * @param file
	 * @return true if file is a BMS map file
	 */
	public static boolean isBMSMapFile(IFile file)
	{
		// Extension is compared without regard to case, so "BMC" and "bmc" both match; a file with
		// no extension is never a map file.
		String ext = file.getFileExtension();
		
		if(ext == null){
			return false;
		}
		
		if(ext.equalsIgnoreCase(getDefaultFileExtension())){
			return true;
		}
		
		return false;
	}		

	/**
	 * getDefaultFileExtension
	 * @return default file extension
	 */
	public static final String getDefaultFileExtension(){
		return DEFAULT_EXT;
	}
	
	/**
	 * getFileExtensions
	 * 
	 * @return file extensions
	 */
	public static Vector getFileExtensions(){
		// A new Vector each call holding just the default extension.
		Vector v = new Vector();
		v.add(getDefaultFileExtension());
		return v;
	}

	/**
	 * get full path
	 */
	public IPath getFullPath()
	{
		// Full path taken at construction, not re-read from the file.
		return filename;
	}
}
