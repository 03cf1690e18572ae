package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioFunctions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * 
 * An AbstractBundleSite is used to add a platform extension to an existing
 * target platform.
 *  
 */
public abstract class AbstractBundleSite {

	/**
	 * Returns the SiteLinkInfo[] that contains the links for this extension.
	 * 
	 * @return the SiteLinkInfo[] that contains the links for this extension.
	 */
	public abstract SiteLinkInfo[] getSiteLinkInfo();

	/**
	 * Installs the platform extension to the target platform.  Creates the site
	 * links to the platform directory.
	 * 
	 * @return a status indicating whether or not the installation was
     * successful
	 */
	public IStatus install(File targetPlatformDir) {
		// A null or empty site list is an error. Otherwise each link file is written in turn, and
		// a failure on one does not stop the others.
		SiteLinkInfo[] siteLinkInfo = getSiteLinkInfo();

		if (siteLinkInfo == null || siteLinkInfo.length == 0) {
			return StudioFunctions.generateErrorStatus("No Sites to install");
		}

		if (targetPlatformDir == null) {
			return StudioFunctions
					.generateErrorStatus("Invalid target platform directory");
		}

		if (!targetPlatformDir.exists()) {
			// The result of mkdirs is not checked; if it fails, the problem only shows up as a
			// per-file write error.
			targetPlatformDir.mkdirs();
		}

		// Starts with OK status and collects only the failed entries, so an all-OK result means
		// every link file was written.
		MultiStatus multiStatus = new MultiStatus("com.ibm.hats", IStatus.OK,
				"", null);

		for (int i = 0; i < siteLinkInfo.length; i++) {
			SiteLinkInfo siteLink = siteLinkInfo[i];
			File linkFile = new File(targetPlatformDir, siteLink.filename);
			IStatus status = createLinkFile(linkFile, siteLink.installLocation);
			if (!status.isOK()) {
				multiStatus.add(status);
			}
		}
		return multiStatus;
	}

	private final IStatus createLinkFile(File linkFile, String siteLocation) {
		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(linkFile));
			// Backslashes become forward slashes, e.g. C:\a\b is written as path=C:/a/b.
			bw.write("path=" + siteLocation.replace('\\', '/'));
			bw.close();

		} catch (IOException e) {
			return StudioFunctions.generateErrorStatus("Site ("
					+ linkFile.getName() + ") failed to install.", e);
		}

		return Status.OK_STATUS;
	}
}
