/*
 * Module artifact that pairs a server module with a page path relative to the web content folder
 * and the page file. HatsDeployableObjectAdapter creates it from a selection, and
 * HatsLaunchableAdapterDelegate reads it to classify the launch and build its URL; an empty path
 * with a null file means the project root.
 */
package com.ibm.hats.studio.ros;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;

public class HatsDeployableObject implements IModuleArtifact {
    
    public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public final static String CLASS_NAME = "com.ibm.hats.studio.ros.HatsDeployableObject"; //$NON-NLS-1$
    
    private IPath path; //path of the .jsp being launched. Used to build launch url
    /**
     * Null when the artifact launches the project root.
     */
    private IFile file;
    private IModule deployable;

    public HatsDeployableObject(IModule deployable, IPath path, IFile file) {
        this.deployable = deployable;
        this.path = path;
        this.file = file;
    }

    /**
     * Same id for every instance.
     */
    public String getId() {
        return CLASS_NAME;
    }

    public IModule getModule() {
        return deployable;
    }

    public IPath getPath() {
        return path;
    }

    public IFile getIFile(){
        return file;
    }
}
