package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioFunctions;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * This class represents an RCP view file.  It also provides utility
 * functions for managing view files.
 * 
 */
public class RcpViewFileNode extends FileNode 
{
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	private final static String DEFAULT_EXT = "java";

	public RcpViewFileNode(ContainerNode parent, IFile file)
	{
		super(parent, file);
	}

	/**
	 * Tests if the given resource is an RCP view file in the views package.
	 * @param file The resource to test
	 * @return True if the given resource is an RCP view file.
	 */
	public static boolean isRcpView(IFile file)
	{
		String ext = file.getFileExtension();
		if (ext == null)
		{
			return false;
		}
		
		// Unlike the image check, the extension match here is case-sensitive and accepts only
		// "java".
		if (!ext.equals("java"))
		{
			return false;
		}

		String packageName = StudioFunctions.getFullyQualifiedClassName(file);
		// Accepts only classes whose fully qualified name begins with "views.", so "views.Main"
		// qualifies but "app.views.Main" does not.
		if (!packageName.startsWith("views."))
		{
			return false;
		}

		return true;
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
