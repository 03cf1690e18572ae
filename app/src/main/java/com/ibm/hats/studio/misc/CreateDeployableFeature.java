/*
 * Packages installed features and their plugins for deployment, either as one jar or as separate
 * jars. run chooses a mode from the option string, and both modes first reset a fixed temporary
 * directory in the user's home. Each feature is rebuilt as an <id>_<version> directory, copied
 * from its install site, with a feature.xml generated if none came along. Single mode gathers
 * features/ and filtered plugins/ copies in the temporary directory and jars it to destination.
 * Multiple mode writes one jar per feature and per plugin under destination/features and
 * destination/plugins.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.util.JarTool;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.jar.JarException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.pde.internal.core.feature.FeaturePlugin;
import org.eclipse.pde.internal.core.feature.WorkspaceFeatureModel;
import org.eclipse.pde.internal.core.ifeature.IFeature;
import org.eclipse.pde.internal.core.ifeature.IFeatureInfo;
import org.eclipse.pde.internal.core.ifeature.IFeatureModel;
import org.eclipse.pde.internal.core.ifeature.IFeaturePlugin;
import org.eclipse.pde.internal.ui.PDEUIMessages;
import org.eclipse.update.internal.configurator.FeatureEntry;
import org.osgi.framework.Bundle;

/**
 * This class copies the given features and their plugin dirs and jars them,
 * either into a single archive or as separate archives under the given destination.
 * 
 */
public class CreateDeployableFeature implements IRunnableWithProgress {

	/**
	 * Selects the single-jar mode; the comparison in run is exact and case-sensitive.
	 */
	public static final String AS_SINGLE_ARCHIVE = "AS_SINGLE_ARCHIVE";
	
	/**
	 * run sends any option other than AS_SINGLE_ARCHIVE down the multiple-archive path, not only
	 * this value.
	 */
	public static final String AS_MULTIPLE_ARCHIVES = "AS_MULTIPLE_ARCHIVES";
	
	/**
	 * One filter instance, built at class load, shared by every copyFeaturePluginDir call.
	 */
	private static FilenameFilter filenameFilter = getFilenameFilter();
	
	/**
	 * In single mode this is the output jar's file path; in multiple mode it is an existing
	 * directory that receives features and plugins subdirectories.
	 */
	private String destination;
	
	private String option;
	
	private FeatureEntry[] featureEntries;
	
	public CreateDeployableFeature(FeatureEntry[] features, String destination, String option) {
		// The array is copied so later changes to the caller's array don't alter what is exported;
		// the entries themselves are shared.
		featureEntries = new FeatureEntry[features.length];
		System.arraycopy(features, 0, featureEntries, 0, features.length);
		this.destination = destination;
		this.option = option;
	}
	
	public void run(IProgressMonitor monitor) throws InvocationTargetException {
		// The total must match the worked calls: each mode reports one tick per feature and one
		// per bundle.
		monitor.beginTask("", getNumberOfMonitorTicks());
		
		// A null option throws NullPointerException here, before any file work.
		if (option.equals(AS_SINGLE_ARCHIVE)) {
			exportAsSingleArchive(monitor);
		} else { // MULTIPLE_ARCHIVES
			exportAsMultipleArchives(monitor);
		}
	}
	
	/**
	 * Reusing one fixed path means the previous export's leftovers are cleared first, so they
	 * never end up inside a new jar.
	 */
	private File initBaseTempDir() {
		File tempDir = new File(System.getProperty("user.home"));
		File baseDir = new File(tempDir, "HatsDeployableFeatureTemp");
		if (baseDir.exists()) {
			CommonFunctions.cleanFolder(baseDir);
		} else {
			baseDir.mkdir();
		}
		return baseDir;
	}
	
	private void exportAsSingleArchive(IProgressMonitor monitor) 
			throws InvocationTargetException {
		
		// Layout built here is baseDir/features/<id>_<version> plus baseDir/plugins/<plugin dir
		// name>, and the whole tree becomes the single jar.
		File baseDir = initBaseTempDir();
		
		File featuresDir = new File(baseDir, "features");
		if (!featuresDir.exists()) {
			featuresDir.mkdir();
		}
		
		File pluginsDir = new File(baseDir, "plugins");
		if (!pluginsDir.exists()) {
			pluginsDir.mkdir();
		} 
		
		for (int i = 0 ; i < featureEntries.length; i++) {
			monitor.setTaskName(HatsPlugin.getString("EXPORTING_ARTIFACT_MESSAGE", featureEntries[i].getId()));
			
			// create feature
			createFeature(featureEntries[i], featuresDir);
			monitor.worked(1);
			
			// copy feature plugins to the plugins dir
			Bundle[] featureBundles = featureEntries[i].getBundles();
			for (int j = 0; j < featureBundles.length; j++) {
				copyFeaturePluginDir(featureBundles[j].getSymbolicName(), pluginsDir);
				monitor.worked(1);
			}
		}
		
		// A JarException surfaces to the caller as InvocationTargetException.
		jar(baseDir.getAbsolutePath(), destination);		
	}
	
	private void exportAsMultipleArchives(IProgressMonitor monitor) 
			throws InvocationTargetException {
		
		File baseDir = initBaseTempDir();
		
		// mkdir creates only one level, so destination must already exist for these directories to
		// appear.
		File featuresDir = new File(destination, "features");
		if (!featuresDir.exists()) {
			featuresDir.mkdir();
		}
		
		File pluginsDir = new File(destination, "plugins");
		if (!pluginsDir.exists()) {
			pluginsDir.mkdir();
		} 
		
		for (int i = 0 ; i < featureEntries.length; i++) {
			monitor.setTaskName(HatsPlugin.getString("EXPORTING_ARTIFACT_MESSAGE", featureEntries[i].getId()));
			
			// Feature directories still go to the temporary directory; only the finished jars land
			// under destination.
			File featureTempDir = createFeature(featureEntries[i], baseDir);
			// For id my.feature and version 1.0.0 this gives
			// destination/features/my.feature_1.0.0.jar.
			String jarLocation = new StringBuffer().
				append(featuresDir.getAbsolutePath()).
				append(File.separator).append(featureEntries[i].getId()).
				append("_").append(featureEntries[i].getVersion()).append(".jar").toString();
			jar(featureTempDir.getAbsolutePath(), jarLocation);
			monitor.worked(1);
			
			Bundle[] featureBundles = featureEntries[i].getBundles();
			for (int j = 0; j < featureBundles.length; j++) {
				// Unlike single mode, plugin directories are jarred whole, without the
				// source/bin/zip filter.
				jarFeaturePluginDir(featureBundles[j].getSymbolicName(), pluginsDir);
				monitor.worked(1);
			}
		}
	}

	/**
	 * Builds baseDir/<id>_<version>, fills it from the installed feature, and returns it for the
	 * caller to jar or leave in place.
	 */
	private File createFeature(FeatureEntry featureEntry, File baseDir) 
			throws InvocationTargetException {
		
		// create feature temp dir
		File featureDir = new File(baseDir, new StringBuffer().
				append(featureEntry.getId()).append("_").append(featureEntry.getVersion()).toString());
		if (!featureDir.exists()) {
			featureDir.mkdir();
		}

		// copy contents of the installed feature dir directly to the feature temp dir
		if (featureEntry != null) {
			String featureLocation = featureEntry.getURL();
			String siteLocation = featureEntry.getSite().getURL().toExternalForm();
			// Removes the "file:" prefix so the rest can be used as a file path; e.g. "file:/C:/site/"
			// becomes "C:/site/", and "file:/home/site/" becomes "/home/site/".
			if (siteLocation.startsWith("file:/")) {
				siteLocation = siteLocation.substring(File.separatorChar == '/' ? 5 : 6);
			} 
			// Site path and feature URL are joined with no separator inserted between them.
			featureLocation = new StringBuffer().append(siteLocation).append(featureLocation).toString();
			try {
				// A missing location or a failed copy only skips the copy; the feature.xml check
				// below still runs.
				if ((new File(featureLocation)).exists()) {
					CommonFunctions.copyFolder(featureLocation, featureDir.getAbsolutePath());
				}
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		// generate feature.xml if the above copying process didn't create feature.xml
		File featureXml = new File(featureDir, "feature.xml");
		// Failure to generate or write the fallback feature.xml aborts run via
		// InvocationTargetException.
		if (!featureXml.exists()) {
			try {
				String content = generateFeatureXmlContent(featureEntry);
				OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(featureXml), "UTF-8");
				osw.write(content);
				osw.close();
			} catch (Exception e) {
				throw new InvocationTargetException(e);
			}

		}

		return featureDir;
	}
	
	private String generateFeatureXmlContent(FeatureEntry featureEntry) throws CoreException {
		WorkspaceFeatureModel model = new WorkspaceFeatureModel();
        IFeature feature = model.getFeature();
        feature.setLabel(featureEntry.getName());
        feature.setId(featureEntry.getId());
        feature.setVersion(featureEntry.getVersion());
        feature.setProviderName(featureEntry.getProviderName());
        setFeatureInfo(model, feature, IFeature.INFO_COPYRIGHT, "http://www.example.com/copyright", 
            				PDEUIMessages.NewFeatureWizard_sampleCopyrightDesc);
        setFeatureInfo(model, feature, IFeature.INFO_LICENSE, "http://www.example.com/license", 
	            PDEUIMessages.NewFeatureWizard_sampleLicenseDesc);
        setFeatureInfo(model, feature, IFeature.INFO_DESCRIPTION, "http://www.example.com/description", 
        			PDEUIMessages.NewFeatureWizard_sampleDescriptionDesc);
        
        Bundle[] pluginBundles = featureEntry.getBundles();
        IFeaturePlugin[] featurePlugins = new IFeaturePlugin[pluginBundles.length];
        for (int i = 0; i < pluginBundles.length; i++) {
        	FeaturePlugin featurePlugin = (FeaturePlugin) model.getFactory().createPlugin();
        	featurePlugin.setId(pluginBundles[i].getSymbolicName());
        	// The plugin version is looked up by symbolic name through RcpUtils rather than read
        	// from the Bundle object.
        	featurePlugin.setVersion(RcpUtils.getPluginVersion(pluginBundles[i].getSymbolicName()));
        	featurePlugins[i] = featurePlugin;
        }
        feature.addPlugins(featurePlugins);
        // getContents serializes the assembled model to feature.xml text.
        return model.getContents();
	}
	
	/**
	 * Plugins with no install directory on disk are skipped silently; the copy keeps the
	 * directory's own name.
	 */
	private void copyFeaturePluginDir(String pluginId, File baseDir) 
			throws InvocationTargetException {
		
		String pluginDirPath = StudioFunctions.getInstallLocalDir(pluginId);
		File pluginDir = new File(pluginDirPath);
		if (!pluginDir.exists()) {
			return;
		}

		File destPluginDir = new File(baseDir, pluginDir.getName());
		if (!destPluginDir.exists()) {
			destPluginDir.mkdir();
		}
		// The filter drops source, bin and zip entries from the copied plugin.
		J2eeUtils.copyFolder(pluginDir.getAbsolutePath(), 
				destPluginDir.getAbsolutePath(), true, filenameFilter);
	}
	
	private void jarFeaturePluginDir(String pluginId, File baseDir) 
			throws InvocationTargetException {
		
		String pluginDirPath = StudioFunctions.getInstallLocalDir(pluginId);
		File pluginDir = new File(pluginDirPath);
		if (!pluginDir.exists()) {
			return;
		}

		// A plugin directory named p_1.0 becomes <baseDir>/p_1.0.jar.
		jarPlugin(pluginDir, new StringBuffer().append(baseDir).
				append(File.separator).append(pluginDir.getName()).append(".jar").toString());
	}
	
	private void jarPlugin(File pluginDir, String jarLocation) 
			throws InvocationTargetException {
		
		try {
			// Failures are printed and swallowed, so one bad plugin doesn't stop the rest of the
			// export.
			JarTool.jar(pluginDir.list(), pluginDir.getAbsolutePath(), jarLocation);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	private void jar(String dir, String jarLocation) throws InvocationTargetException {
		try {
			JarTool.jar(dir, jarLocation, true, false);
		} catch (JarException e) {
			throw new InvocationTargetException(e);
		}
	}
	
	/**
	 * Rejects entries named src, copiedsrc or bin, and any name containing "zip" anywhere, such as
	 * lib.zip or zipper.
	 */
	private static FilenameFilter getFilenameFilter() {
		return new FilenameFilter() {
			public boolean accept(File dir, String name) {
				if (name.equals("src") || name.equals("copiedsrc") || name.equals("bin") || (name.indexOf("zip") > -1)) {
					return false;
				} else {
					return true;
				}
			}
		};
	}
	
	/**
	 * Two features with 3 and 0 bundles give (3+1)+(0+1)=5 ticks.
	 */
	private int getNumberOfMonitorTicks() {
		int counter = 0;
		for (int i = 0; i < featureEntries.length; i++) {
			counter = counter + featureEntries[i].getBundles().length + 1;
		}
		return counter;
	}
	
	private void setFeatureInfo(IFeatureModel model, IFeature feature,
			int type, String urlString, String description) {
		// If creating the info fails, the exception is ignored and that section is left out of the
		// generated feature.xml.
		try {
			IFeatureInfo info = model.getFactory().createInfo(type);
			// The info is attached before its URL and description are set; both are filled in on
			// the same object afterwards.
			feature.setFeatureInfo(info, type);
			info.setURL(urlString);
			info.setDescription(description);
		} catch (CoreException e) {
		}
	}
}
