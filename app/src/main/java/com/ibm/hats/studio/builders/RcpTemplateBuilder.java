package com.ibm.hats.studio.builders;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IResource;

/**
 * This class is used to build artifact for rcp templates.
 *
 */
public class RcpTemplateBuilder extends JavaResourceBuilder 
{
    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
    
    protected int getResourceType()
    {
        // Resource type code 2 is what this builder reports to its base class.
        return 2; 
    }
 
    /**
     * Called when a resource is added.
     */
	public void added(IResource res) 
	{
	    // Any add, removal or move refreshes the template list of the active editor for the
	    // project.
	    StudioFunctions.refreshTemplateListForActiveEditor(res.getProject(), null);
	}

    /**
     * Called when a resource is removed.
     */
	public void removed(IResource res) 
	{ 	
	    StudioFunctions.refreshTemplateListForActiveEditor(res.getProject(), null);
	}

	/**
	 * Called when a resource is moved.
	 */
	public void moved(IResource oldres, IResource res) 
	{
	    StudioFunctions.refreshTemplateListForActiveEditor(res.getProject(), null);
	}
}
