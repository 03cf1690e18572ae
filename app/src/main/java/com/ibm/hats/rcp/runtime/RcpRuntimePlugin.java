/*
 * Starts the runtime plug-in. On start it finds the runtime extension bundle, picks the directory
 * that holds the runtime properties file, and starts the runtime service with that directory as
 * its configuration root. When the extension is a jar, or its properties file is not writable, the
 * file is copied under the OSGi configuration area and user resources are extracted beside it. An
 * existing copy is replaced only when its recorded versions are older or its license values
 * differ. The static plugin field, set in the constructor, is used by getDefault,
 * getUserRuntimePath and makeCopy, so an instance must already exist when they run.
 */
package com.ibm.hats.rcp.runtime;

import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;
import com.ibm.hats.util.StoredConfigSet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

public class RcpRuntimePlugin extends AbstractUIPlugin {
	protected static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$
	
	/**
	 * Manifest header read from both bundles; its values are stamped into the copied properties
	 * file.
	 */
	private static final String BUNDLE_VERSION = "Bundle-Version";
	
	private static final String JAR_PROTOCOL = "jar";
	private static final String FILE_PROTOCOL = "file";
	
	private static final String RUNTIME_EXTENSION_VERSION = "com.ibm.hats.rcp.runtime.extension.version";
	private static final String RUNTIME_VERSION = "com.ibm.hats.rcp.runtime.version";
	/**
	 * Default for a missing version stamp, so an unstamped file compares as older than any stamp
	 * above 0.0.0.
	 */
	private static final String VERSION_0_0_0 = "0.0.0";
	private static final String OSGI_CONFIGURATION_AREA = "osgi.configuration.area";
	/**
	 * Prefix for the fresh copy that is written next to an existing properties file and compared
	 * with it before it replaces it.
	 */
	private static final String TEMP_PREFIX = "temp_";
	
	private static final int BUFFER_SIZE = 4096;
	private static HatsMsgs rasHatsMsgs = new HatsMsgs("ras");
	
	private static final String JAR_EXTENSION = ".jar";
	private static final String EXCLAMATION_PLUS_SLASH = "!/";
	
	//The shared instance.
	private static RcpRuntimePlugin plugin;
	
	//Resource bundle.
	private ResourceBundle resourceBundle;
	
	/**
	 * Created on first use by getServiceManager.
	 */
	private IServiceManager serviceManager;

	/**
	 * The constructor.
	 */
	public RcpRuntimePlugin() {
		super();
		initRcpRuntimePlugin();
	}
	
	private void initRcpRuntimePlugin() {
		// The shared instance is set before the resource bundle lookup, so getDefault works even
		// when the bundle is missing; in that case getResourceString returns the key itself.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.hats.rcp.runtime.RuntimePluginResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Platform.getBundle returns null when the extension bundle is not installed.
		Bundle runtimeExtBundle = getRuntimeExtensionBundle();
		
		// it is possible that the runtime extension plugin is not available in some
		// RCP deployment modes 
		if (runtimeExtBundle != null) {
			RcpConfig config = new RcpConfig(runtimeExtBundle);
			// first, find the physical location within the file system where the runtime
			// extension bundle resides
			URL url = FileLocator.find(runtimeExtBundle, new Path("/"), null);
			// Resolving gives a file: or jar: URL, which canWrite and copyUserResources then parse
			// as text.
			url = FileLocator.resolve(url);
	        // Debug mode selects a different properties file and a different config short name.
	        String runtimePropertiesFileName = RuntimeFunctions.isDebug() ? 
	        		"runtime-debug.properties" : 
	        			"runtime.properties";
			String runtimePath ;
			// A jar URL always counts as not writable.
			if (!canWrite(url, runtimePropertiesFileName)) {
				//The extension jar is read-only.  Move *.jar* and the runtime properties
				//file to a writeable location.
				runtimePath = getUserRuntimePath();
				String shortName = RuntimeFunctions.isDebug() ? "RUNTIME-DEBUG" : "RUNTIME";
				File runtimePropertiesFile = new File(runtimePath + File.separator + runtimePropertiesFileName);
				// No copy exists in the user path yet, so the bundle's file is written straight to
				// its final name.
				if (!runtimePropertiesFile.exists()) {
					makeCopy(runtimeExtBundle, runtimePath, 
						runtimePropertiesFileName, runtimePropertiesFileName, shortName);
					copyUserResources(url, runtimePath);
				} else {
					// A copy already exists, so the fresh one is written under the temp name and
					// their stamps are compared.
					String tempFileName = TEMP_PREFIX + runtimePropertiesFileName;
					makeCopy(runtimeExtBundle, runtimePath, runtimePropertiesFileName, tempFileName, shortName);
					File tempFile = new File(runtimePath + File.separator + tempFileName);
					if (needsUpdate(runtimePath, runtimePropertiesFileName, tempFileName, shortName) ){
						// The old file is deleted before the rename because the result of
						// File.renameTo onto an existing file depends on the platform.
						runtimePropertiesFile.delete();
						tempFile.renameTo(runtimePropertiesFile);
						copyUserResources (url, runtimePath);
					} else {
						// The user's existing file is kept and the fresh copy is discarded.
						tempFile.delete();
					}
				}
			} else {
				// Strips the "file:" scheme (5 characters), e.g. "file:/opt/ext/" becomes
				// "/opt/ext/".
				runtimePath = url.toExternalForm().substring(FILE_PROTOCOL.length()+1);
			}
			// The same directory goes to both the config and Ras before the runtime service
			// starts.
			config.setInitParameter("$configDirectory", runtimePath);
			Ras.setRuntimeRootDirectory(runtimePath);
			getServiceManager().getRuntimeService().start(config);
		}
	}
	
	private void copyUserResources(URL url, String runtimePath) throws IOException {
		// For a jar URL such as "jar:file:/x/ext.jar!/", getFile returns "file:/x/ext.jar!/",
		// which the next steps reduce to "/x/ext.jar".
		String fileName = url.getFile();
		boolean isJar = isJarURL(url);
		if (fileName != null) {
			if (fileName.startsWith(FILE_PROTOCOL)) 
				fileName = fileName.substring(FILE_PROTOCOL.length()+1);
			if (fileName.endsWith(EXCLAMATION_PLUS_SLASH)) 
				fileName = fileName.substring(0, fileName.length() - EXCLAMATION_PLUS_SLASH.length());
		}
		
		// custom filter to ensure that the HATS runtime plugin JAR files
		// do not get copied out as user resources
		FileCheck fileCheck = new FileCheck () {
			public boolean allowCopy(String name) {
				return (name != null) 
							&& !name.startsWith("META-INF")
							&& !name.startsWith("images")
							&& !name.endsWith(".class")
							&& !name.endsWith(JAR_EXTENSION)
							&& !name.equals("plugin.xml")
							&& !name.equals("product.xml")
							&& !name.equals("build.properties")
					        && !((name.startsWith("plugin")) && (name.endsWith(".properties")))
					        && !((name.startsWith("runtime")) && (name.endsWith(".properties")))
							&& !name.startsWith(".");  	
			}
		};
		
		// Jars are extracted and directories copied recursively; any other location copies
		// nothing.
		if (isJar || fileName.endsWith(JAR_EXTENSION)) {
			unzip(fileName, runtimePath, fileCheck);
		} else {
			if (new File(fileName).isDirectory()) {
				xcopy(fileName, runtimePath, fileCheck);
			}
		}		
	}
	
	private static boolean isJarURL(URL url) {
		return (url != null) && JAR_PROTOCOL.equals(url.getProtocol());
	}
	
	/**
	 * Only file: URLs are checked; canWrite is also false when the named file does not exist.
	 */
	private static boolean canWrite(URL url, String fileName) {
		return isJarURL(url) ?
				false :
					new File(url.toExternalForm().substring(FILE_PROTOCOL.length()+1) +
						File.separator + fileName).canWrite();
	}
	
	private static String getUserRuntimePath() {
		// The symbolic name is appended with no separator, and the "file:" scheme is stripped,
		// e.g. "file:/home/u/config/" plus "x" gives "/home/u/config/x".
		String userRuntimePath = System.getProperty(OSGI_CONFIGURATION_AREA) +
				plugin.getBundle().getSymbolicName();
		userRuntimePath = userRuntimePath.substring(FILE_PROTOCOL.length()+1);
		return userRuntimePath;
	}
	
	private StoredConfigSet getRuntimeProperties(String destinationDirectory, String fileName, String shortName) {
		// Builds one header insert for each default trace mask entry, formatted with
		// toPLZHexString.
		Object [] traceDefaultInserts = new String[RuntimeConfig.DEFAULT_TRACE_MASK.length];
		for (int i = 0; i < traceDefaultInserts.length; i++) {
			traceDefaultInserts[i] = com.ibm.hats.util.Util.toPLZHexString(RuntimeConfig.DEFAULT_TRACE_MASK[i]);
		}
		return new StoredConfigSet(fileName, null, destinationDirectory, false, shortName,
			rasHatsMsgs.get("RUNTIME_PROPERTIES_HEADER", traceDefaultInserts));
	}
	
	/**
	 * Compares the fresh temp copy with the stored file: newer versions in the temp copy, or any
	 * change to the license values, mean the stored file must be replaced.
	 */
	private boolean needsUpdate(String destinationDirectory, String fileName, String tempFileName, String shortName) {
		boolean updateNeeded = false;
		StoredConfigSet tempScs = getRuntimeProperties(destinationDirectory, tempFileName, shortName);
		Version runtimeExtVersion = new Version (tempScs.get(RUNTIME_EXTENSION_VERSION, VERSION_0_0_0));
		Version runtimeVersion = new Version (tempScs.get(RUNTIME_VERSION, VERSION_0_0_0));
		StoredConfigSet scs = getRuntimeProperties(destinationDirectory, fileName, shortName);
		Version runtimeExtVersionStored = new Version (scs.get(RUNTIME_EXTENSION_VERSION, VERSION_0_0_0));
		Version runtimeVersionStored = new Version (scs.get(RUNTIME_VERSION, VERSION_0_0_0));
		
		// check versions first
		updateNeeded = (runtimeExtVersionStored.compareTo(runtimeExtVersion) < 0) ||
			(runtimeVersionStored.compareTo(runtimeVersion) < 0);		
	 	
		// then the number and hard limit licenses
		if (!updateNeeded) {
			// License values are compared as strings, with a missing key read as empty, so adding,
			// removing or changing either value triggers an update.
			String numLicenses = tempScs.get("numLicenses",
		"");
			String licenseHardLimit = tempScs.get("licenseHardLimit", "");
			String numLicensesStored = scs.get("numLicenses", "");
			String licenseHardLimitStored = scs.get("licenseHardLimit", "");
			updateNeeded = !numLicenses.equals(numLicensesStored) || 
				!licenseHardLimit.equals(licenseHardLimitStored);
		} 
		return updateNeeded;
	}
	
	private void makeCopy(Bundle bundle, String destinationDirectory, String fileName, String tempFileName, String shortName) throws IOException {
		File dir = new File(destinationDirectory);
		// The destination is created first, since the output stream needs its parent directory.
		if (!dir.exists()) dir.mkdirs();

		// unlike xcopy, we know exactly the source file and dest file
		BufferedInputStream bis = new BufferedInputStream(
			FileLocator.openStream(bundle, new Path(fileName), false), BUFFER_SIZE);
		BufferedOutputStream bos = new BufferedOutputStream(
			new FileOutputStream(new File(destinationDirectory + File.separator + tempFileName)), BUFFER_SIZE);
		byte[] data = new byte[BUFFER_SIZE];
		int n;
		while ((n = bis.read(data, 0, BUFFER_SIZE)) != -1)
			bos.write(data, 0, n);
		bis.close();
		bos.flush();
		bos.close();
		// update the runtime properties file with the extension and runtime versions
		StoredConfigSet scs = getRuntimeProperties(destinationDirectory, tempFileName, shortName);
		// The temp file's stamps are overwritten with the current bundle versions so needsUpdate
		// can compare them later.
		scs.set(RUNTIME_EXTENSION_VERSION,
				getRuntimeExtensionBundle().getHeaders().get(BUNDLE_VERSION));
		scs.set(RUNTIME_VERSION,
			plugin.getBundle().getHeaders().get(BUNDLE_VERSION));
		scs.save();
	}
	
	private static String concatenatePaths(String path1, String path2) {
		if (path1 == null) path1 = "";
		if (path2 == null) path2 = "";
		
		// Joins the parts and skips an empty or null one: ("a", null) gives "a"; ("a", "b") gives
		// "a/b" when the separator is "/".
		return ((path1.length()==0) ? path2 : ((path2.length()==0) ? path1 : path1 + File.separator + path2));
	}
	
	/**
	 * Takes ownership of both streams: the finally block closes them and flushes the output even
	 * when the copy fails.
	 */
	private static void copyStream(InputStream in, OutputStream out) throws IOException {
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			bis = new BufferedInputStream(in, BUFFER_SIZE);
			bos = new BufferedOutputStream(out, BUFFER_SIZE);
			byte[] data = new byte[BUFFER_SIZE];
			int n;
			while ((n = bis.read(data, 0, BUFFER_SIZE)) != -1)
				bos.write(data, 0, n);
		} 
		catch (IOException e) {
			throw e;
		}
		finally {
			if (bis != null) bis.close();
			if (bos != null) {
				bos.flush();
				bos.close();
			}
		}
	}
	
	/**
	 * Extract a ZIP file to the destination directory
	 */
	private static void unzip(String source, String destination, FileCheck fileCheck) throws IOException {
		ZipFile zip = new ZipFile(source);
		boolean destinationChecked = false;
		for (Enumeration e = zip.entries(); e.hasMoreElements(); ) {
			ZipEntry entry = (ZipEntry)e.nextElement();
			// Directory entries are skipped; the parent folders are created from the file entry
			// names instead.
			if (!entry.isDirectory()) {
				String name = entry.getName();
				if ((fileCheck == null) || fileCheck.allowCopy(name)) {
					// create the destination directory on first-time use
					if (!destinationChecked) {
						File dir = new File(destination);
						if (!dir.exists()) dir.mkdirs();
						destinationChecked = true;
					}
					
					// first determine if we need to create a subdirectory
					int n = name.lastIndexOf('/');
					// Entry names use '/'; e.g. "html/a.htm" gives n = 4, so "html" is created
					// under the destination.
					if (n > 0) {
						File dir = new File(concatenatePaths(destination, name.substring(0, n)));
						if (!dir.exists()) dir.mkdirs();
					}
					copyStream(zip.getInputStream(entry),
						new FileOutputStream(concatenatePaths(destination, name)));
				}
			}
		}
	}
		
	/**
	 * Recursive, deep copy of a directory
	 */
	private static void xcopy(String source, String destination, FileCheck fileCheck) throws IOException {
		xcopy(source, destination, null, fileCheck);
	}
	
	/**
	 * subDirectory is the path relative to the original source root and grows with each recursion,
	 * so the filter and the target both see names such as "web/x.css".
	 */
	private static void xcopy(String source, String destination, String subDirectory, FileCheck fileCheck) throws IOException {
		File dir = new File(source);
		File[] files = dir.listFiles();
		// Reset on each call, so each directory level creates its target folder only when it
		// copies at least one file.
		boolean destinationChecked = false;
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				String name = file.getName();
				if (file.isDirectory()) {
					xcopy(file.getCanonicalPath(), destination, concatenatePaths(subDirectory, name), fileCheck);
				} else {
					if ((fileCheck == null) || fileCheck.allowCopy(concatenatePaths(subDirectory, name))) {
						// create the destination directory on first-time use
						if (!destinationChecked) {
							dir = new File(concatenatePaths(destination, subDirectory));
							if (!dir.exists()) dir.mkdirs();
							destinationChecked = true;
						}
						copyStream(new FileInputStream(file), new FileOutputStream(concatenatePaths(destination, concatenatePaths(subDirectory, name))));
					}
				}
			}
		}
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		Bundle runtimeExtBundle = getRuntimeExtensionBundle();
		
		// it is possible that the runtime extension plugin is not available in some
		// RCP deployment modes 
		if (runtimeExtBundle != null) {
			// The runtime service is stopped only when the extension exists, matching start.
			getServiceManager().getRuntimeService().stop();
	    }
	}

	/**
	 * Returns the shared instance.
	 */
	public static RcpRuntimePlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// Needs the shared instance to be set, i.e. the plug-in must have been constructed.
		ResourceBundle bundle = RcpRuntimePlugin.getDefault().getResourceBundle();
		String strRet = key;
		try {
			if(null != bundle)
				strRet = bundle.getString(key);
		} catch (MissingResourceException e) {
			strRet = key;
		} //end try-catch block
		return strRet;
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	
	/**
	 * Returns the bundle for the HATS RCP runtime extension plugin
	 * 
	 * @return the bundle for the HATS RCP runtime extension plugin
	 */
	public Bundle getRuntimeExtensionBundle() {
		return Platform.getBundle("com.ibm.hats.rcp.runtime.extension");
	}
	
	/**
	 * Returns the implementation for the <code>IServiceManager</code> interface, which represents the active
	 * <code>ServiceManager</code> for the plugin.
	 * 
	 * @return the implementation for the <code>IServiceManager</code> interface, which represents the active
	 *         <code>ServiceManager</code> for the plugin
	 */
	public IServiceManager getServiceManager() { 
		if (serviceManager == null) {
			// Created once, from the shared instance, then reused by start and stop.
			serviceManager = RcpServiceManager.getInstance(plugin);
		}
		return serviceManager;
	}
	
	/**
	 * Filter used by unzip and xcopy; a null filter lets every file through.
	 */
	static interface FileCheck {
		boolean allowCopy(String name);
	}
}
