/*
 * Adds a jar from the com.ibm.hats.core bundle to the classpath of the visual editor's proxy
 * configuration.
 */
package com.ibm.hats.jve;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jem.internal.proxy.core.ConfigurationContributorAdapter;
import org.eclipse.jem.internal.proxy.core.IConfigurationContributionController;

public class JarContributor extends ConfigurationContributorAdapter {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = JarContributor.class.getName();

	/* (non-Javadoc)
	 * @see org.eclipse.jem.internal.proxy.core.IConfigurationContributor#contributeClasspaths(org.eclipse.jem.internal.proxy.core.IConfigurationContributionController)
	 */
	public void contributeClasspaths(IConfigurationContributionController cc) throws CoreException {
		// The jar path is relative to the bundle root, and the integer and boolean arguments are
		// passed to the controller as given.
		cc.contributeClasspath(Platform.getBundle("com.ibm.hats.core"), "lib/admin/admin.jar", 0, false);  //$NON-NLS-1$ //$NON-NLS-2$
	}
}
