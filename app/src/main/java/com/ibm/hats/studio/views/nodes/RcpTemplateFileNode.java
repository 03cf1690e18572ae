package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IFile;

public class RcpTemplateFileNode extends JavaFileNode implements ITemplateFileNode 
{
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	private final static String DEFAULT_EXT = "java";

	public RcpTemplateFileNode(RcpTemplateFolderNode parent, IFile file)
	{
		super(parent, file);		
	}

	/**
	 * Tests if the given resource is a template file.
	 * @param file The resource to test
	 * @return True if the given resource is a template file.
	 */
	public static boolean isTemplateFile(IFile file)
	{
		// A template is recognized by the class it implements, not by its file extension.
		return StudioFunctions.isImplementor(file, getSuperClass());
	}

	/**
	 * Returns the basic java class this class extends.
	 * @return The fully qualified name of the template super class.
	 */
	public static String getSuperClass() 
	{
		return "com.ibm.hats.rcp.ui.templates.RcpTemplate";
	} 	

	public String getTemplateName()
	{
		// Templates are identified by their fully qualified class name.
		return getFullyQualifiedName();
	}

	public IFile getUnderlineResource()
	{
		return getFile();
	}
}
