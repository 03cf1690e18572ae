package com.ibm.hats.runtime;

import com.ibm.eNetwork.security.sso.cms.CredMapper;
import com.ibm.eNetwork.security.sso.cms.PluginResourceLocator;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.wel.CmPluginSpec;
import com.ibm.hats.common.wel.CredMapperSpec;
import com.ibm.hats.common.wel.LocalSSOConnection;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.w3c.dom.Document;

/**
*Web enablement class for CredentialMapper support
*
*
*/
public class WelRuntime implements HatsConstants {		
	public static final String CLASSNAME = "com.ibm.hats.runtime.WelRuntime";
	private static final String Copyright = 
		"© Copyright Example Corp. 2007, 2013.";	
	
	
	public static final String CM_SPEC_FILENAME = "hatswelcfg.xml"; //$NON-NLS-1$
	public static final String CM_NS_PLUGIN_KEY = "CMPINetworkSecurity"; //$NON-NLS-1$
	public static final String CM_CM_PLUGIN_KEY = "CMPICredentialMappers"; //$NON-NLS-1$
	public static final String CM_CM_PLUGIN_PREFIX = "Mapper"; //$NON-NLS-1$
	
	private static HodWelMsgs hodWelMsgs = new HodWelMsgs();

	public static HodWelMsgs getHodWelMsgs() {
		return hodWelMsgs;
	}

	/**
	* Initialize any web-enablement features specifically applicable in this case:
	*	1)	Initialize credential mapper if configured.
	*/
	public static void initForConnection(String appName,
										 HodPoolSpec hPool,
										 ServletContext context) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "initForConnection", appName, hPool.getQualifiedPoolName()); //$NON-NLS-1$
		
		startCredMapper(appName, context);		
		
		// Exit trace reports whether a mapper is active after start-up.
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "initForConnection", credMapper != null); //$NON-NLS-1$
    }



     
    
    
	//// CREDENTIAL MAPPER SUPPORT ////
	
	public static volatile CredMapper credMapper = null;							// CredentialMapper instance (used only if configured)
	
	/**
	 * @return Runtime instance of CredentialMapper if one is enabled, else null.
	 */
	public static CredMapper getCredMapper() {
		return credMapper;
	}

	/**
	 * Start-up the CredentialMapper support if enabled for this HATS application
	 * 
	 * @param applicationName
	 * @param context
	 */
	private static synchronized void startCredMapper(String applicationName,
												 ServletContext context) {
		// Checked inside the synchronized method, so concurrent first connections create at most
		// one mapper; once set it is never rebuilt.
		if (credMapper == null) {								// Since static we can check up-front 
			CredMapperSpec credMapperSpec = getCredMapperSpec(applicationName);					 
			if (credMapperSpec != null) {
				Properties cmProps = getPropsForCMapper(credMapperSpec);
										// Ready to create runtime
				
							// Enable RAS for credential mapper
				com.ibm.eNetwork.security.sso.Ras.addRasImplementation(new WelRuntimeRas());

				// So we can translate our relative filenames to runtime ones at execution time
				CredMapper.setPluginResourceLocator(new PluginResourceLocator() {	
					public String findResource(String resourceName) {
						String fqResourceName = resourceName;
						// Relative names are resolved against the configured directory, or the
						// current directory when none is set; backslashes become forward slashes.
						if (!(new File(resourceName).isAbsolute())) {
							fqResourceName = RuntimeConfig.get("$configDirectory", ".") + "/" + resourceName.replace('\\','/'); //$NON-NLS-1$ //$NON-NLS-2$ 
						}
						if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "findResource", "Loading "+resourceName+" as "+fqResourceName); //$NON-NLS-1$ //$NON-NLS-2$ 
						return fqResourceName;
					}
				});
				// The locator and RAS implementation are registered before construction so
				// initialize() can already resolve relative plugin file names and trace.
				CredMapper mapper = new CredMapper();

				mapper.initialize(cmProps);
				mapper.setContext(context);
				credMapper = mapper;

				// Shared with LocalSSOConnection only after initialize() and setContext() have
				// completed.
				LocalSSOConnection.setCredMapper(credMapper);
				if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "startCredMapper", "CredMapper is: "+credMapper); //$NON-NLS-1$ //$NON-NLS-2$ 
			} else {
				// A missing or unreadable config file ends here and leaves credMapper null, so the
				// next connection tries again.
				if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "startCredMapper", "No spec found or created"); //$NON-NLS-1$ //$NON-NLS-2$ 
			}				
		}
	}

	/**
	 * Convert the CredMapperSpec to a flat Properties instance
	 * 
	 * @param cmSpec
	 * @return flat properties for the credential mapper
	 */
	public static Properties getPropsForCMapper(CredMapperSpec cmSpec) {
		Properties cmProps = new Properties();
				
		if (cmSpec != null) {							
			// Trace level is fixed here for every spec.
			cmProps.setProperty("CMPI_CMS_TRACE_LEVEL", "3"); //$NON-NLS-1$
			
					// Check NS plugin
			CmPluginSpec nsPlugin = cmSpec.getNsPluginSpec();
			if (nsPlugin != null) {
				cmProps.setProperty(CM_NS_PLUGIN_KEY, nsPlugin.getPluginClassname());
				addPluginParms(cmProps, nsPlugin, CM_NS_PLUGIN_KEY);
			} else {
				if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "getPropsForCMapper", "No NS plugin"); //$NON-NLS-1$ //$NON-NLS-2$ 
			}
			
					// Check CM plugins
			StringBuffer cmPluginKeys = new StringBuffer();
			List cmPlugins = cmSpec.getCmPluginSpecs();
			if (cmPlugins != null) {
				Iterator iter = cmPlugins.iterator();
				int i = 1;
				while(iter.hasNext()) {
					CmPluginSpec cmPlugin = (CmPluginSpec)iter.next();
					if (cmPlugin != null) {
						// Keys are numbered by position in the spec list, so a null entry still
						// consumes its number and leaves a gap, e.g. Mapper1, Mapper3.
						String pluginKey = CM_CM_PLUGIN_PREFIX + i;
						// Separator goes only before keys after the first, giving e.g. "Mapper1,
						// Mapper2"; if the first entry was null the list starts with ", ".
						if (i > 1) cmPluginKeys.append(", ");						 //$NON-NLS-1$
						cmPluginKeys.append(pluginKey);
						StringBuffer pluginValue = new StringBuffer(cmPlugin.getPluginClassname());
						pluginValue.append(","); //$NON-NLS-1$
						pluginValue.append(cmPlugin.getAuthenticationType());
						pluginValue.append(","); //$NON-NLS-1$
						pluginValue.append(cmPlugin.getHostMask());
						// Value is classname, authentication type and host mask joined by commas,
						// in that order.
						cmProps.setProperty(pluginKey, pluginValue.toString());
						addPluginParms(cmProps, cmPlugin, pluginKey);
					}
					
					i++;
				}
			} else {
				if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "getPropsForCMapper", "No CM plugins"); //$NON-NLS-1$ //$NON-NLS-2$ 
			}
			
			// Set even when no mapper plugins exist, so the key is always present after a non-null
			// spec, holding an empty string in that case.
			cmProps.setProperty(CM_CM_PLUGIN_KEY, cmPluginKeys.toString());			
		} else {
			if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "getPropsForCMapper", "Spec is null"); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
		
		return cmProps;
	}
	
	/**
	 * Copy the plugin's parameters into the flat properties, keyed with the plugin key as prefix
	 * 
	 * @param flatProps
	 * @param plugin
	 * @param pluginKey
	 */
	public static void addPluginParms(Properties flatProps,
									 CmPluginSpec plugin,
									 String pluginKey) {
		
		// Plugin must be non-null; a null parameter set simply adds nothing.
		Properties plugProps = plugin.getParameters(); 
		if (plugProps != null) {
			Enumeration e = plugProps.keys();
			while(e.hasMoreElements()) {
				String k = (String) e.nextElement();
				// Parameter names are appended to the plugin key with no separator, so a parameter
				// "x" of Mapper2 becomes "Mapper2x".
				flatProps.setProperty(pluginKey + k, (String)plugProps.get(k));
			}
		}
	}
	
	/**
	 * @param applicationName
	 * @return Spec built from the HATS application's credential mapper configuration, or null.
	 */
	public static CredMapperSpec getCredMapperSpec(String applicationName) {
		Document cmSpecDoc = getSharedResource(applicationName, CM_SPEC_FILENAME);
		CredMapperSpec cmSpec = null;
		if (cmSpecDoc != null) {
			cmSpec = new CredMapperSpec(cmSpecDoc, new Properties());
		}

		return cmSpec;
	}


	/**
	 * Return a shared resource for the application.
	 *
	 * @param applicationName
	 * @param resourceName
	 * @return DOM document containing resource
	 */
	public static Document getSharedResource(String applicationName, String resourceName) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getSharedResource", applicationName, resourceName); //$NON-NLS-1$
			
		Document doc = null;
		boolean found = true;

		// The file is always looked up in the config directory, never by the absolute name.
		String fqResourceName = RuntimeConfig.get("$configDirectory", ".") + "/" + resourceName.replace('\\','/'); //$NON-NLS-1$ //$NON-NLS-2$ 
		if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "getSharedResource", "Loading "+fqResourceName); //$NON-NLS-1$ //$NON-NLS-2$ 
		
		try {
			InputStream inputStream = new BufferedInputStream(new FileInputStream(new File(fqResourceName)));
			if (inputStream != null) {
				doc = ResourceProvider.getDocumentFromStream(inputStream);
			}		
			if (doc == null) found = false;
		} catch (Exception e) {
			// Any failure, including a missing file, is logged and turns into a null result rather
			// than an exception.
			Ras.logExceptionMessage(CLASSNAME, "getSharedResource", 1, e); //$NON-NLS-1$
			found = false;
		}
		
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getSharedResource", doc); //$NON-NLS-1$	

		return doc;
	}



	
	//// MAIN METHOD
	
	public static void main(String args[]) {
		// Standalone check: parses the given config file, prints the flattened properties and
		// initializes a mapper without a servlet context.
		if (args.length > 0) {
			try {
				Document doc = ResourceProvider.getDocumentFromStream(new BufferedInputStream(new FileInputStream(new File(args[0]))));

				if (doc != null) {

					System.out.println("Doc is : "+ ResourceLoader.convertDocumentToString(doc)); //$NON-NLS-1$

					CredMapperSpec cmSpec = new CredMapperSpec(doc, new Properties());

					if (cmSpec != null) {

						Properties cmProps = getPropsForCMapper(cmSpec);
						System.out.println("Properties: "+ cmProps); //$NON-NLS-1$
						
						
									// Enable RAS for credential mapper
						com.ibm.eNetwork.security.sso.Ras.addRasImplementation(new WelRuntimeRas());

						credMapper = new CredMapper();
						System.out.println("CredMapper is: "+ credMapper); //$NON-NLS-1$

						System.out.println("\nMapper1 is:\t" +cmProps.get(CM_CM_PLUGIN_PREFIX+1)); //$NON-NLS-1$
						System.out.println("\nMapper1 is:\t" + cmProps.getProperty(CM_CM_PLUGIN_PREFIX+1)); //$NON-NLS-1$
						
						
						credMapper.initialize(cmProps);

						System.out.println("CredMapper is: "+ credMapper); //$NON-NLS-1$
					} else {
						System.out.println("cmSpec null"); //$NON-NLS-1$
					}

				} else {
					System.out.println("doc null"); //$NON-NLS-1$
				}
				
			} catch (Throwable t) {
				System.out.println("Exception reported: "+ t); //$NON-NLS-1$
			}
			
		} else {
			System.out.println("Error no args"); //$NON-NLS-1$
			System.out.println("USAGE: WelRuntime (config_file)"); //$NON-NLS-1$
		}
	}
}
