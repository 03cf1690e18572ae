package com.ibm.hats.rcp.runtime;

import com.ibm.hats.runtime.BundleClassLoaderProvider;
import com.ibm.hats.runtime.IClassLoaderProvider;
import com.ibm.hats.runtime.ILicenseSettingsProvider;
import com.ibm.hats.runtime.services.AbstractEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/*
 * Runtime environment for the RCP platform.
 */
public class RcpEnvironment extends AbstractEnvironment {

	private boolean debug;	
	private boolean development;	
	private ILicenseSettingsProvider[] licenseSettingsProviders;
	private static final String COPYRIGHT = "\u00A9 Copyright Sample Systems 2007, 2010."; //$NON-NLS-1$
	private static final String CLASSNAME = RcpEnvironment.class.getName();

	/**
	 * Constructs a new RcpEnvironment
	 *
	 */
	public RcpEnvironment() {
		// The debug and development flags are initialized first, since the
		// classes used by this environment may rely on their values.
		calculateIsDebug();
		// Debug is read before development so both flags are set before any other member runs;
		// each comes from Platform once and is never refreshed.
		calculateIsDevelopment();
	}

	/***
	 * Retrieve the classloader for retrieving resources, loading classes, etc., using 
	 * the IDs of the host application.
	 * @param applicationId the application which registers any IResourceProvider
	 *    contributions which influence the resolution process
	 * @return the class loader for use in loading resources, classes, etc.
	 */
	public ClassLoader getClassLoader(String applicationId) {
		// A null application id uses the loader of this environment class.
		ClassLoader classLoader = null;
		if (null == applicationId) {
			classLoader = this.getClass().getClassLoader();
		}
		else {
			// We simply check whether the application is deployed as a bundle in
			// the platform, in which case we get back its classloader
			IClassLoaderProvider classLoaderProvider = new BundleClassLoaderProvider(applicationId);
			// A constructor never yields null, so this fallback is never taken and every non-null
			// id goes to the bundle provider.
			if (classLoaderProvider == null) {
				// if the requested application is not a bundle, we default to the
				// classloader of the environment
				classLoader = this.getClass().getClassLoader();
			}
			else {
				classLoader = classLoaderProvider.getClassLoader();
			}
		}
		return classLoader;
	}


	/**
	 * Get the type of the this environment implementation.
	 * @return the environment type as defined in IEnvironmentConstants
	 */
	public final int getEnvironmentType() {
		// Fixed type code for this environment; the method is final so subclasses cannot report
		// another type.
		return 20;
	}

	/**
	 * Indicate whether we are running in debug mode (typically Eclipse IDE.)
	 * @return <code>true</code> if running under the Eclipse IDE and debug option.
	 */
	public final boolean isDebug() {
		return debug;
	}

	
	/**
	 * Indicate whether we are running in development mode. In the RCP context, this
	 * method indicates whether we are running in development mode in the IDE or not.
	 * @return <code>true</code> if running under the Eclipse IDE and development option.
	 */
	public boolean isDevelopment() {
		return development;
	}

	private void calculateIsDebug() {
		debug = Platform.inDebugMode();
	}
	
	private void calculateIsDevelopment() {
		development = Platform.inDevelopmentMode();
	}

	/**
	 *  Get the list of registered license settings providers
	 */
	public ILicenseSettingsProvider[] getLicenseSettingsProviders() {
		// The providers are computed lazily on first call and cached, so providers registered
		// later are not picked up. Calls are not synchronized.
		if (licenseSettingsProviders == null) {
			calculateLicenseSettingsProviders();
		}
		return licenseSettingsProviders;
	}

	private void calculateLicenseSettingsProviders() {
		List ret = null;

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint ( "com.ibm.hats.core.licenseSettingsProviders" );
		if (point != null) {
			IExtension[] extensions = point.getExtensions ();

			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] configElements = extensions[i].getConfigurationElements ();
				for (int j = 0; j < configElements.length; j++) {
					try {
						// A contribution whose class fails to load or construct is printed and
						// skipped, so one bad contribution never stops the others.
						Object obj = configElements[j].createExecutableExtension("class");
						if (obj != null) {
							// Objects that do not implement ILicenseSettingsProvider are dropped
							// without notice.
							if (obj instanceof ILicenseSettingsProvider) {
								if (ret == null)
									ret = new ArrayList();
								ret.add(obj);
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace ();
					}
				}
			}
		}
		// With no extension point or no valid contribution, the result is an empty array, never
		// null, so callers can iterate without a check.
		if (ret != null && ret.size() > 0) {
			licenseSettingsProviders = (ILicenseSettingsProvider[])ret.toArray(new ILicenseSettingsProvider[ret.size()] );
		} else {
			licenseSettingsProviders = new ILicenseSettingsProvider[0];
		}
	}
}
