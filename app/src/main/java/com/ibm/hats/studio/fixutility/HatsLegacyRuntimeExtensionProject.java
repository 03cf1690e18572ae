package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.perspective.actions.RunWorkbenchActionDelegate;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Class contains the migration code for migrating a legacy HATS Runtime extension project
 */

public class HatsLegacyRuntimeExtensionProject extends HatsProject{
	
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2008.";

	public static final String CLASS_NAME = HatsLegacyRuntimeExtensionProject.class.getName();
	
    /**
     * Constructor
     * 
     * @param theProject
     * @param type
     * @param backupDirRoot
     */
    public HatsLegacyRuntimeExtensionProject(IProject theProject, String type, String backupDirRoot) {
    	super(theProject, type, backupDirRoot);
    }

    /**
     * Constructor
     * 
     * @param theProject
     * @param type
     */
    public HatsLegacyRuntimeExtensionProject(IProject theProject, String type) {
      super(theProject, type);
    }
	
	/* Overrides HatsProject.migrateInPlace(). Copies the installed product.xml into the project and updates the launch configurations */
	public boolean migrateInPlace(IProgressMonitor monitor) {
		
    	// Overwrites the project's product.xml with the one from the install directory.
    	CommonFunctions.copyFile(HatsPlugin.getInstallLocalDir() + File.separator + "product.xml",getProject().getLocation().toOSString() + File.separator + "product.xml");
    	RunWorkbenchActionDelegate.updateLaunchConfigurations(getProject());    	
 
		// Returns true whether or not the copy or launch update worked.
		return true;
	}

}
