package com.ibm.hats.studio.views.nodes;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * This class represents an image file inside an image folder.
 * It also provides utility functions for managing image files.
 * 
 */
public class RcpImageFileNode extends FileNode 
{
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	private final static String DEFAULT_EXT = "gif";
	
	private final static String OTHER_EXTS = "jpg;jpe;jpeg;bmp;png";

	public RcpImageFileNode(ContainerNode parent, IFile file)
	{
		super(parent, file);		
	}

	/**
	 * Tests if the given resource is an image file.
	 * @param file The resource to test
	 * @return True if the given resource is an image file.
	 */
	public static boolean isImageFile(IFile file)
	{
		// Files with no extension are never image files.
		String ext = file.getFileExtension();
		if (ext == null)
		{
			return false;
		}
		
		// Matching ignores case, so "PNG" and "png" both count as images.
		Enumeration enumFileExtensions = getFileExtensions().elements();
		while (enumFileExtensions.hasMoreElements())
		{
			String next = (String)enumFileExtensions.nextElement();
			if (next.equalsIgnoreCase(ext))
			{
				return true;
			}
		}		
		return false;		
	}

	public final static String getDefaultFileExtension()
	{
		return DEFAULT_EXT;
	}
	
	/**
	 * Builds a fresh Vector on each call with the default extension first, followed by the entries
	 * of OTHER_EXTS split on semicolons or spaces.
	 */
	public static Vector getFileExtensions()
	{
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		StringTokenizer st = new StringTokenizer(OTHER_EXTS, "; ");
		while (st.hasMoreTokens())
		{
			v.add(st.nextToken());
		}
		return v;
	}

}
