/*
 * Provides one site link to an "emf" folder under the plugin's state location, and fills that
 * folder before the inherited install runs. install first calls unzipEmf, which extracts
 * lib/emf.zip from the toolkit install directory into the state location unless that folder
 * already exists. A failed status from extraction stops install before super.install is reached.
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

	public SiteLinkInfo[] getSiteLinkInfo() {
		SiteLinkInfo[] siteLinks = new SiteLinkInfo[1];
		// This path must match the folder unzipEmf checks, the state location plus "emf".
		siteLinks[0] = new SiteLinkInfo("emf.link", HatsPlugin.getDefault().getStateLocation().toOSString() + File.separator + "emf"); //$NON-NLS-1$ //$NON-NLS-2$
		return siteLinks;
	}
	
	public IStatus install(final File targetPlatformDir) {
		IStatus status = unzipEmf();
		if (!status.isOK()) {
			return status;
		}
		// Reached only when extraction succeeded or the folder already existed.
		return super.install(targetPlatformDir);
	}
	
	protected IStatus unzipEmf() {
		// need to read the embedded emf and unzip it into the plugin's working area
		String toolkitInstallDir = HatsPlugin.getInstallLocalDir();
		String stateLocation = HatsPlugin.getDefault().getStateLocation().toOSString();
		File emfInstallDir = new File(stateLocation + File.separator + "emf"); //$NON-NLS-1$
		// Existence alone counts as installed, so a folder left by an earlier partial extraction
		// is not extracted again.
		if (emfInstallDir.exists()) {
			// already installed
			return Status.OK_STATUS;
		}
		// "lib" is appended with no separator, so toolkitInstallDir must already end with one.
		String zipFile = toolkitInstallDir + "lib" + File.separator + "emf.zip";  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		try {
			// the com.ibm.hats bundle must be available before unzipping
			Bundle bundle = Platform.getBundle("com.ibm.hats");  //$NON-NLS-1$
			if (bundle == null) {
				return StudioFunctions.generateErrorStatus("No com.ibm.hats bundle was found");  //$NON-NLS-1$
			}
		    // Extracts into the state location itself, not into emfInstallDir.
		    JarTool.unjar(zipFile, stateLocation);
		} catch (Exception e) {
			// Any exception from the bundle lookup or the extraction becomes an error status
			// instead of propagating.
			return StudioFunctions.generateErrorStatus("Error unzip EMF", e);  //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}
}
