package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IFile;

public class RcpMacroHandlerFileNode extends JavaFileNode 
{
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	public RcpMacroHandlerFileNode(RcpMacroHandlerFolderNode parent, IFile file)
	{
		super(parent, file);		
	}

	/**
	 * Tests if the given resource is a macro handler file.
	 * @param file The resource to test
	 * @return True if the given resource is a macro handler file.
	 */
	public static boolean isMacroHandlerFile(IFile file)
	{
		// A file counts as a macro handler when it implements the class named by getSuperClass,
		// not because of its name or extension.
		return StudioFunctions.isImplementor(file, getSuperClass());
	}

	public static String getSuperClass()
	{
		return "com.ibm.hats.rcp.ui.macroHandlers.RcpMacroHandler";
	}
}
