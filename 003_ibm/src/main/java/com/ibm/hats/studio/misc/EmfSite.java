/*
 * Provides an EMF bundle site: it links "emf.link" to an "emf" folder under the plugin's state
 * location and fills that location from the toolkit's lib/emf.zip before the inherited install
 * runs. Extraction is skipped once the folder exists, and any extraction error stops the install.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.util.JarTool;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class EmfSite extends AbstractBundleSite {


    /**
     * Returns a one-element array whose path must match the folder unzipEmf checks, "emf" under
     * the state location.
     */
    public SiteLinkInfo[] getSiteLinkInfo() {
        SiteLinkInfo[] siteLinks = new SiteLinkInfo[1];
        String emfPath = HatsPlugin.getDefault().getStateLocation().toOSString() + File.separator + "emf";
        SiteLinkInfo linkInfo = new SiteLinkInfo("emf.link", emfPath);
        siteLinks[0] = linkInfo;
        return siteLinks;
    }

    public IStatus install(File targetPlatformDir) {

        // Extraction runs first; a non-OK status is returned as-is, so the inherited install never
        // runs after a failed unzip.
        IStatus status = unzipEmf();
        if (!status.isOK())
            return status;

        return super.install(targetPlatformDir);
    }
    
    protected IStatus unzipEmf() {
        String toolkitInstallDir = HatsPlugin.getInstallLocalDir();
        String stateLocation = HatsPlugin.getDefault().getStateLocation().toOSString();
        File emfInstallDir = new File(stateLocation + File.separator + "emf");
        // skip the extraction when EMF is already present
        if (emfInstallDir.exists()) {
            return Status.OK_STATUS;
        }
        String zipFile = toolkitInstallDir + "lib" + File.separator + "emf.zip";
        try {
            // The bundle is only tested for presence; it gates the extraction.
            Bundle bundle = Platform.getBundle("com.ibm.hats");
            if (bundle != null) {
                JarTool.unjar(zipFile, stateLocation);
            }else {
                return StudioFunctions.generateErrorStatus("No com.ibm.hats bundle was found");
            }
        }catch (Exception e) {
            // Any exception from unjarring becomes an error status instead of propagating to the
            // caller.
            return StudioFunctions.generateErrorStatus("Error unzip EMF", e);
        }
        return Status.OK_STATUS;
    }    
}
