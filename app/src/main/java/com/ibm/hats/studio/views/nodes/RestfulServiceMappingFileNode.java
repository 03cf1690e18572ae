package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * This class represents a RESTful service mapping file.
 * 
 */
public class RestfulServiceMappingFileNode extends FileNode
{
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	private final static String DEFAULT_EXT = "rsm";

	public RestfulServiceMappingFileNode(ProjectNode parent, IFile file)
	{
		super(parent, file);
	}

	public String getName()
	{
		return HatsPlugin.getString("Restful_service_mapping_node");
	}

	/**
	 * Tests if the given resource has the RESTful service mapping file extension.
	 * @param file The resource to test
	 * @return True if the resource has the RESTful service mapping file extension.
	 */
	public static boolean isHapFile(IFile file)
	{
		String ext = file.getFileExtension();
		if (ext == null)
		{
			return false;
		}
		
		// Case-insensitive, so "RSM" matches too.
		if (ext.equalsIgnoreCase(DEFAULT_EXT))
		{
			return true;
		}		

		return false;
	}
		
	public final static String getDefaultFileExtension()
	{
		return DEFAULT_EXT;
	}
	
	public static Vector getFileExtensions()
	{
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		return v;
	}
}
