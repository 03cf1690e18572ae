package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IFile;

public class RcpTransformationFileNode extends JavaFileNode 
{
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	private final static String DEFAULT_EXT = "java";

	public RcpTransformationFileNode(RcpTransformationFolderNode parent, IFile file)
	{
		super(parent, file);		
	}

	/**
	 * Tests if the given resource is a transformation file.
	 * @param file The resource to test
	 * @return True if the given resource is a transformation file.
	 */
	public static boolean isTransformationFile(IFile file)
	{
		// A transformation is recognized by the class it implements.
		return StudioFunctions.isImplementor(file, getSuperClass());
	}

	public static String getSuperClass()
	{
		return "com.ibm.hats.rcp.ui.transformations.RcpTransformation";
	}
}
