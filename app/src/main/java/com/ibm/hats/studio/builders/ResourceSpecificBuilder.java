package com.ibm.hats.studio.builders;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * <p>
 * <strong>Internal Use Only:</strong>
 * You can use this resourcespecificbuilder instance and call certain methods to perform important tasks
 * for your resource builder item.
 */
public abstract class ResourceSpecificBuilder {

    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
    
    /**
     * This method is used to check if this is the resource to be built by this builder.
     * @param resource The resource to check.
     * @return Return true if this resource should be built by this builder.
     */
    public boolean isType(IResource resource) {
        // Base check only: a non-null resource with an extension; subclasses rely on it before
        // calling getFileExtension().equals.
        return resource != null && resource.getFileExtension() != null;
    }

    /**
     * This method is called when a resource specific to this builder is added.
     */
    public void added(IResource res) {}

    /**
     * This method is called when a resource specific to this builder is removed.
     */
    public void removed(IResource res) {}

    /**
     * This method is called when a resource specific to this builder is moved.
     */
    public void moved(IResource oldres, IResource res) {}

    /**
     * This method is called when a resource specific to this builder is changed.
     */
    public void changed(IResource res) {}
    
    /**
     * This method is called to build the dependencies.
     */
    public void buildDependencies(IResource res) {}
    
    /**
     * This method allows you to access errors from the specified 
     * resource and report them as markers.
     */
    public void validate(IResource res) {}
    
    /**
     * <p>
     * This method allows you to do a complete build for an HATS project.
     * </p>
     */
    public void fullBuild(IProject project) {}

}
