/*
 * Works out at run time whether the code runs as an rcp plug-in or inside a recognised web
 * application server, then creates one shared IEnvironment by loading the matching class by name.
 * getEnvironment runs determineEnvironment and then setEnvironment the first time it is called,
 * and caches the result in a static field that later calls return. Subclasses supply the
 * environment type and class loader lookup. The isRcp and isWeb tests check an object's type
 * against a class loaded by name, so they give false rather than failing when that class is
 * absent.
 */
package com.ibm.hats.runtime.services;

import com.ibm.hats.runtime.BundleClassLoaderProvider;
import com.ibm.hats.runtime.IClassLoaderProvider;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.ILicenseSettingsProvider;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.util.HatsConstants;

public abstract class AbstractEnvironment implements IEnvironment, HatsConstants {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private static final String CLASSNAME = AbstractEnvironment.class.getName();

	private static IEnvironment environment = null;

	// Environment types: 0 = unknown, 10 = web, 20 = rcp
	public static int determineEnvironment() {
		// The type starts at 0. Each probe below runs only while it is still 0, so the first match
		// wins and an rcp result stops all web probing.
		int envType = 0;
	    // Try the RCP version.
	    try {
    		// Any Throwable from building or querying the bundle provider, including linkage
    		// errors, is caught below and leaves the type at 0.
    		IClassLoaderProvider rcpEnvironmentClassLoaderProvider = 
    			new BundleClassLoaderProvider("com.ibm.hats.rcp.runtime",
    										  "com.ibm.hats.rcp.runtime.RcpRuntimePlugin");
    		if (rcpEnvironmentClassLoaderProvider.getClassLoader() != null) {
    			// If the hats client runtime jar isn't loaded as a plugin, then null will be returned.
    			envType = 20;
    		}
	    } catch (Throwable noRcpClassEx) {
	    	// Not the rcp environment
	    	Throwable noRcpClassEx1 = null;
	    }

		// Try the web version, checking for known server classes in order.
		if (envType == 0) {
			try {
				// Class.forName only tests whether the class can be loaded through this class's
				// loader. A ClassNotFoundException leaves the type at 0 for the next probe.
				Class.forName("com.ibm.websphere.runtime.ServerName");
				envType = 10;
			} catch (ClassNotFoundException noWebClassEx) {
				// Not the web environment.
				ClassNotFoundException noWebClassEx1 = null;
			}

			// Support for Apache Geronimo.
			if (envType == 0) {
				try {
					Class.forName("org.apache.geronimo.common.GeronimoEnvironment");
					envType = 10;
				} catch (ClassNotFoundException noWebClassEx) {
					// Not the web environment.
					ClassNotFoundException noWebClassEx1 = null;
				}
			}

			// Support for JBoss.
			if (envType == 0) {
			    try {
				    Class.forName("org.jboss.as.controller.client.Operation");
				    envType = 10;
			    } catch (ClassNotFoundException noWebClassEx) {
				    // When the client class is missing, the launch command in sun.java.command is
				    // checked for the modules main class instead. The property can be unset, hence
				    // the null check.
				    String javaCommand = System.getProperty("sun.java.command");
				    if (javaCommand != null && javaCommand.contains("org.jboss.modules.Main"))
				    {
					    envType = 10;
				    }
				    // Not the web environment.
				    ClassNotFoundException noWebClassEx1 = null;
			    }
			}

			// Support for WebLogic.
			if (envType == 0)
			{
				try
				{
					Class.forName("weblogic.application.ApplicationContext");
					envType = 10;
				} catch (ClassNotFoundException noWebClassEx)
				{
					// Not the web environment.
					ClassNotFoundException noWebClassEx1 = null;
				}
			}

			// This is the last probe. If it also fails, 0 is returned and setEnvironment falls
			// back to NullEnvironment.
			if (envType == 0) {
				try {
					Class.forName("com.ibm.websphere.servlet.context.IBMServletContext");
					envType = 10;
				} catch (ClassNotFoundException noWebClassEx) {
					// Not the web environment.
					ClassNotFoundException noWebClassEx1 = null;
				}
			}
		}

		return envType;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IEnvironment#getClassLoader(java.lang.String)
	 */
	public abstract ClassLoader getClassLoader(String className);

	/**
	 * Synchronized so that concurrent first callers detect and build the environment only once.
	 * After that the cached instance is returned without probing again.
	 */
	public static synchronized IEnvironment getEnvironment() {
		// Detection runs only while nothing is cached, so the first call fixes the environment for
		// the life of the class.
		if (environment == null) {
			int envType = determineEnvironment();
			setEnvironment(envType);
		}

		return environment;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IEnvironment#getEnvironmentType()
	 */
	public abstract int getEnvironmentType();

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IEnvironment#isEnvironmentType(int)
	 */
	public boolean isEnvironmentType(int envType) {
		boolean blMatches = false;

		// Compares against the subclass's own type code. For example, an environment whose
		// getEnvironmentType returns 10 gives true for 10 and false for 20.
		if (getEnvironmentType() == envType) {
			blMatches = true;
		}

		return blMatches;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IEnvironment#isDebug()
	 */
	public boolean isDebug() {
		// The base reports false; subclasses can override it.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IEnvironment#isDevelopment()
	 */
	public boolean isDevelopment() {
		return false;
	}

	/*
	 * @see #isWebOjbect(com.ibm.hats.runtime.IConfig)
	 */
	public boolean isRcpOjbect(IConfig config) {
		boolean blRcpObject = false;
		
		try {
			// Loading the class by name avoids a compile-time dependency on the rcp runtime.
			// isInstance returns false for a null argument, so a null config also gives false.
			blRcpObject = Class.forName("com.ibm.hats.rcp.runtime.RcpConfig").isInstance(config);
		} catch (ClassNotFoundException eIgnore) {
			ClassNotFoundException eIgnore1 = null;
		}
		
		return blRcpObject;
	}

	/*
	 * @see #isWebOjbect(com.ibm.hats.runtime.IContext)
	 */
	public boolean isRcpOjbect(IContext context) {
		boolean blRcpObject = false;
		
		try {
			blRcpObject = Class.forName("com.ibm.hats.rcp.runtime.RcpContext").isInstance(context);
		} catch (ClassNotFoundException eIgnore) {
			ClassNotFoundException eIgnore1 = null;
		}
		
		return blRcpObject;
	}

	/*
	 * @see #isWebOjbect(com.ibm.hats.runtime.IRequest)
	 */
	public boolean isRcpOjbect(IRequest request) {
		boolean blRcpObject = false;
		
		try {
			blRcpObject = Class.forName("com.ibm.hats.rcp.runtime.RcpRequest").isInstance(request);
		} catch (ClassNotFoundException eIgnore) {
			ClassNotFoundException eIgnore1 = null;
		}
		
		return blRcpObject;
	}

	/*
	 * @see #isWebOjbect(com.ibm.hats.runtime.ISession)
	 */
	public boolean isRcpOjbect(ISession session) {
		boolean blRcpObject = false;
		
		try {
			blRcpObject = Class.forName("com.ibm.hats.rcp.runtime.RcpSession").isInstance(session);	
		} catch (ClassNotFoundException eIgnore) {
			ClassNotFoundException eIgnore1 = null;
		}
		
		return blRcpObject;
	}

	/*
	 * @see #isRcpOjbect(com.ibm.hats.runtime.IConfig)
	 */
	public boolean isWebOjbect(IConfig config) {
		boolean blWebObject = false;
		
		try {
			// Same reflective test as the rcp variants, but against the web runtime class; if that
			// class cannot be found the result stays false.
			blWebObject = Class.forName("com.ibm.hats.web.runtime.WebConfig").isInstance(config);
		} catch (ClassNotFoundException eIgnore) {
			ClassNotFoundException eIgnore1 = null;
		}

		return blWebObject;
	}

	/*
	 * @see #isRcpOjbect(com.ibm.hats.runtime.IContext)
	 */
	public boolean isWebOjbect(IContext context) {
		boolean blWebObject = false;
		
		try {
			blWebObject = Class.forName("com.ibm.hats.web.runtime.WebContext").isInstance(context);
		} catch (ClassNotFoundException eIgnore) {
			ClassNotFoundException eIgnore1 = null;
		}
		
		return blWebObject;
	}

	/*
	 * @see #isRcpOjbect(com.ibm.hats.runtime.IRequest)
	 */
	public boolean isWebOjbect(IRequest request) {
		boolean blWebObject = false;
		
		try {
			blWebObject = Class.forName("com.ibm.hats.web.runtime.WebRequest").isInstance(request);
		} catch (ClassNotFoundException eIgnore) {
			ClassNotFoundException eIgnore1 = null;
		}
		
		return blWebObject;
	}

	/*
	 * @see #isRcpOjbect(com.ibm.hats.runtime.ISession)
	 */
	public boolean isWebOjbect(ISession session) {
		boolean blWebObject = false;
		
		try {
			blWebObject = Class.forName("com.ibm.hats.web.runtime.WebSession").isInstance(session);	
		} catch (ClassNotFoundException eIgnore) {
			ClassNotFoundException eIgnore1 = null;
		}
		
		return blWebObject;
	}

	/**
	 * Maps the detected type to an implementation class name, then creates it through its
	 * no-argument constructor with newInstance. Types other than 10 or 20, such as 0, select
	 * NullEnvironment.
	 */
	private static void setEnvironment(int envType) {
		String environmentClassName = null;
		IClassLoaderProvider environmentClassLoaderProvider = null;
		try {
			switch (envType) {
				case 10 :
					environmentClassName = "com.ibm.hats.web.runtime.WebEnvironment";
					break;

				case 20 :
					environmentClassName = "com.ibm.hats.rcp.runtime.RcpEnvironment";
					// Only the rcp case gets a bundle class loader; the other cases load through
					// Class.forName with this class's own loader.
					environmentClassLoaderProvider = new BundleClassLoaderProvider("com.ibm.hats.rcp.runtime",
																																				 "com.ibm.hats.rcp.runtime.RcpRuntimePlugin");
					break;
				default :
					environmentClassName = "com.ibm.hats.runtime.services.NullEnvironment";
					break;
			}
			ClassLoader classLoader = null;
			if (environmentClassLoaderProvider != null) {
				classLoader = environmentClassLoaderProvider.getClassLoader();
			}
			// A null loader, whether because no provider was made or because the bundle returned
			// none, falls back to Class.forName. In that case the rcp class is looked up on the
			// ordinary classpath.
			if (classLoader == null) {
				environment = (IEnvironment) Class.forName(environmentClassName).newInstance();
			} else {
				environment = (IEnvironment) classLoader.loadClass(environmentClassName).newInstance();
			}
		} catch (ClassNotFoundException noClassEx) {
			// On any of the three caught reflective failures, a NullEnvironment is cached instead,
			// so getEnvironment still has an instance to return.
			environment = new NullEnvironment();
		} catch (InstantiationException instEx) {
			environment = new NullEnvironment();
		} catch (IllegalAccessException accessEx) {
			environment = new NullEnvironment();
		}
	}

	
	/** 
	 * Returns a array of classes implementing interface ILicenseSettingsProvider
	 * Subclasses should override this method if necessary
	 *  
	 * @return null
	 */
	public ILicenseSettingsProvider [] getLicenseSettingsProviders() {
		// The base returns null, not an empty array, when no providers are supplied.
		return null;
	}

}
