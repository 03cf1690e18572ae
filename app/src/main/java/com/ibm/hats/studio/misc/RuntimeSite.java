package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.pde.internal.core.PDECore;

/**
 * 
 * Site whose locations are derived from the install locations of the HATS
 * core and terminal beans bundles.
 * 
 */
public class RuntimeSite extends AbstractBundleSite {

	/**
	 * Set only when the install path contains "eclipse"; otherwise it stays null and is passed on
	 * as null to the site link.
	 */
	private String hatsInstallSiteLocation;

	private String hodInstallSiteLocation;

	/**
	 * Creates runtime update site based on current install location.
	 * 
	 */
	public RuntimeSite() {
		// Called before isDevLaunchMode so that the PDE core plugin instance exists.
		PDECore.getDefault();
		if (org.eclipse.core.runtime.Platform.inDevelopmentMode()) {
			hatsInstallSiteLocation = "c:/hats7/runtime"; //$NON-NLS-1$
			hodInstallSiteLocation = "c:/rad6/ibm/common"; //$NON-NLS-1$
		} else {
			String temp = StudioFunctions
					.getInstallLocalDir("com.ibm.hats.core");
			// Keeps the prefix before the last "eclipse" in the path. For example,
			// "/opt/x/eclipse/plugins" gives "/opt/x/".
			int index = temp.lastIndexOf("eclipse");
			if (index > -1) {
				hatsInstallSiteLocation = temp.substring(0, index);
			}

			temp = StudioFunctions
					.getInstallLocalDir("com.ibm.etools.terminal.beans");
			// The same prefix rule applies to the terminal beans bundle.
			index = temp.lastIndexOf("eclipse");
			if (index > -1) {
				hodInstallSiteLocation = temp.substring(0, index);
			}
		}
	}

	/**
	 * Returns site link containing site location and runtime features included
	 * in this site
	 */
	public SiteLinkInfo[] getSiteLinkInfo() {

		// Always two links, in a fixed order: index 0 holds the HATS runtime and index 1 holds the
		// common location. Either location may be null.
		SiteLinkInfo[] siteLinks = new SiteLinkInfo[2];

		// create site link to include HATS runtimes
		siteLinks[0] = new SiteLinkInfo("com.ibm.hats.runtime.link",
				hatsInstallSiteLocation);

		// create site link to include HOD runtimes
		siteLinks[1] = new SiteLinkInfo("com.ibm.common.link",
				hodInstallSiteLocation);

		return siteLinks;

	}

}
