/*
 * Adds the admin jar, which ships inside the core plug-in, to the classpath of the proxy
 * configuration being contributed to.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jem.internal.proxy.core.ConfigurationContributorAdapter;
import org.eclipse.jem.internal.proxy.core.IConfigurationContributionController;

public class JarContributor extends ConfigurationContributorAdapter {

	private static final String HATS_CORE_PLUGINID = "com.ibm.hats.core"; //$NON-NLS-1$
	private static final java.lang.String HATSADMINJAR = "lib/admin/admin.jar"; //$NON-NLS-1$
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jem.internal.proxy.core.ConfigurationContributorAdapter#contributeClasspaths(org.eclipse.jem.internal.proxy.core.IConfigurationContributionController)
	 */
	public void contributeClasspaths(IConfigurationContributionController controller) throws CoreException {

		 // The jar path is relative to the bundle found by its plug-in id. Platform.getBundle
		 // returns null when no bundle with that id is installed.
		 controller.contributeClasspath(Platform.getBundle(HATS_CORE_PLUGINID), HATSADMINJAR, 0, false);		

	}
}
