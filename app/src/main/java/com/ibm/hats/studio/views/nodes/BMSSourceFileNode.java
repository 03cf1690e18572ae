package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.runtime.IPath;

/**
 * BMSSourceFileNode represents a techical entity controlled via properties within the 
 * Host Access Transformaton Studio Navigator View
 * 
 */
public class BMSSourceFileNode extends FileNode implements IResourceChangeListener
{
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.BMSSourceFileNode";
	private final static String DEFAULT_EXT = "bms";
	private IPath filename;
	
	/**
	 * constructor
	 * 
	 * @param parent
	 * @param file
	 */
	public BMSSourceFileNode(ContainerNode parent, IFile file)
	{
		super(parent, file);
		filename = file.getFullPath();

		// Add myself as a Resource Listener
		HatsPlugin.getWorkspace().addResourceChangeListener(this);
	}

	/**
	 * isBMSSourceFile
	 * 
	 * @param file
	 * @return true if this file is a BMS source file
	 */
	public static boolean isBMSSourceFile(IFile file)
	{
		// Case-insensitive match on the "bms" extension; a file with no extension is not a source
		// file.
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
	
	/**
	 * A new Vector each call holding only the default extension.
	 */
	public static Vector getFileExtensions(){
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		return v;
	}

	public IPath getFullPath()
	{
		return filename;
	}
	
	/*
	 * Method declared on IResourceChangeListener.
	 */
	public void resourceChanged(IResourceChangeEvent e) {
			
				
	}
}
