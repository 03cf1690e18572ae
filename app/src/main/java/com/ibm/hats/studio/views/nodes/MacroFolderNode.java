/*
 * Shows the project's macro folder as a tree container of macro files and, when built, places a
 * macro schema document in that folder. The constructor binds the folder from
 * PathFinder.getMacroFolder and then calls copyMacroSchemaFile. That method reads the schema from
 * PathFinder's schema folder and writes it through StudioResourceProvider only when the target
 * file does not exist yet. Only files with extension hma, in any case, become MacroFileNode
 * children.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioResourceProvider;

import java.io.FileInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;

/**
 * Hats Studio tree view macro folder node.
 */

public class MacroFolderNode extends ContainerNode implements CommonConstants,
        StudioConstants 
{
    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.MacroFolderNode";

    /**
     * These three fields are filled only by copyMacroSchemaFile. The project name also addresses
     * the target file, and the two paths appear in its error messages.
     */
    private String macroSchemaFileSrc = null;
    private String applicationName = null;
    private String macroSchemaFileDest = null;     
    
    /**
     * Default constructor
     * 
     * @param parent
     */
    public MacroFolderNode(ProjectNode parent) 
    {
	IProject proj = parent.getProject();
	IFolder folder = proj.getFolder(getFolderName(proj));
	setNodeParent(parent);
	setResource(folder);
	// Copy the Macro schema file to Macro folder.
	copyMacroSchemaFile(proj);
    }

    /*
     * Copies the macro schema file from default location to the macros folder.
     */
    private void copyMacroSchemaFile(IProject proj)
    {
    	// The source path joins the schema folder with a forward slash, while the destination
    	// below is a backslash path under the project.
    	macroSchemaFileSrc = PathFinder.getSchemaFolder() + "/" + "hatsMacroSchema.xsd";
        FileInputStream macroSchemaStream = null;

    	try
    	{
    		StudioResourceProvider accessHandle = new StudioResourceProvider();
    		applicationName  = proj.getName();
    		macroSchemaFileDest = "macros\\hatsMacroSchema.xsd";
	    	IFile file = StudioResourceProvider.getFile(applicationName, macroSchemaFileDest, true);
		    // Copy default macro schema file to macros folder
	    	if(null != file)
	    	{
	        	// An existing schema file is left as it is, so later constructions of this node do
	        	// not overwrite it.
	        	if( !file.exists())
	        	{
		    		macroSchemaStream = new FileInputStream(macroSchemaFileSrc);
		    		Document doc = null;
		    		try 
		    		{
						// If parsing fails, the error is printed and doc stays null, and
						// putResource is still called with it.
						doc = StudioResourceProvider.getDocumentFromStream(macroSchemaStream);
					} 
		    		catch (Exception e) 
					{
		    			System.err.println("Issues while reading the file :" + macroSchemaFileSrc + " " + e);
					}
				    accessHandle.putResource(applicationName, macroSchemaFileDest, doc);
	        	}
	    	}    	
    	}
    	catch (Exception e)
    	{
    		// Any failure, for example FileInputStream throwing when the source file is missing,
    		// is printed instead of thrown, so construction of the node still completes.
    		System.err.println("Issues while copying the file :" + macroSchemaFileSrc + "to location " + macroSchemaFileDest + " " + e);
    	}
    }
    
    /**
     * Returns folder resource.
     * 
     * @return
     */

    public IFolder getFolder() 
    {
	return (IFolder) resource;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getName()
     */

    public String getName() 
    {
	return HatsPlugin.getString("Macro_node");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getProjectNode()
     */

    public ProjectNode getProjectNode()
    {
	// The constructor accepts only a ProjectNode parent, which makes this cast hold.
	return (ProjectNode) parent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ContainerNode#createFileNode(org.eclipse.core.resources.IFile)
     */

    protected FileNode createFileNode(IFile file) 
    {
	// For example, login.HMA is accepted, while login.xml returns null.
	if (MacroFileNode.isMacroFile(file)) 
	{
	    return new MacroFileNode(this, file);
	} 
	else 
	{
	    return null;
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ContainerNode#getFolderName(org.eclipse.core.resources.IProject)
     */

    protected String getFolderName(IProject project) 
    {
	return PathFinder.getMacroFolder(project);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getImageFileName()
     */

    public String getImageFileName() 
    {
	return "images/macroFolder.gif";
    }
}
