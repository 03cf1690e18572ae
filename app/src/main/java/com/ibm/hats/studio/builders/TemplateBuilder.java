/*
 * Handles JSP files whose parent folder's project-relative path starts with the project's template
 * folder. On each add, remove or move it refreshes the template list of the active editor for that
 * project.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IResource;

public class TemplateBuilder extends ResourceSpecificBuilder {

    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public boolean isType(IResource resource) 
    {
        if (!super.isType(resource))
        	return false;
        String relPath = resource.getParent().getProjectRelativePath().toOSString();
	    // The match is a plain string prefix on the OS-style path, so JSPs in subfolders of the
	    // template folder also qualify.
	    return relPath.startsWith(PathFinder.getTemplateFolder(resource.getProject()))
		    && (resource.getFileExtension().equals("jsp"));
    }

    public void added(IResource res) {
        StudioFunctions.refreshTemplateListForActiveEditor(res.getProject(), null);
    }

    public void removed(IResource res) {
        StudioFunctions.refreshTemplateListForActiveEditor(res.getProject(), null);
    }

    public void moved(IResource oldres, IResource res) {
        StudioFunctions.refreshTemplateListForActiveEditor(res.getProject(), null);
    }
}
