/*
 * Static helpers that let the studio inspect and change the PDE target platform and the workspace
 * plug-in projects used for rich-client deployment. A fixed list of TargetPlatform descriptors is
 * filled once by a static block and read by the lookup methods; the current platform is the one
 * whose required runtime bundle the PDE model manager can find. installRuntimeOnTarget copies
 * bundles and features into a folder beside the target, then writes a link file and a site entry;
 * reloadPlugins later rescans the target's link files to rebuild the PDE target state. One static
 * PluginModelListener is shared; reloadPlugins detaches it during the rebuild and reattaches it
 * afterwards. Other helpers validate IDs and type names, read and write the .rcpDeployment
 * properties file, and record editing info for transformation files.
 */
package com.ibm.hats.studio.rcp;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.rcp.ui.jve.JveEditingInfo;
import com.ibm.hats.rcp.ui.jve.JveEditingInfoProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.DoNotDisplayQuestionDialog;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.JavaUtils;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.studio.rcp.codegen.PluginFieldData;
import com.ibm.hats.studio.views.nodes.RcpTemplateFileNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFileNode;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.baseadaptor.BaseData;
import org.eclipse.osgi.framework.adaptor.BundleData;
import org.eclipse.osgi.framework.internal.core.BundleHost;
import org.eclipse.osgi.internal.baseadaptor.BaseStorageHook;
import org.eclipse.osgi.service.resolver.BundleDescription;
import org.eclipse.pde.core.IModel;
import org.eclipse.pde.core.plugin.IExtensions;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.PluginRegistry;
import org.eclipse.pde.internal.core.ExternalModelManager;
import org.eclipse.pde.internal.core.ModelProviderEvent;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.PDEState;
import org.eclipse.pde.internal.core.PluginPathFinder;
import org.eclipse.pde.internal.ui.wizards.feature.FeatureData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.update.configurator.ConfiguratorUtils;
import org.eclipse.update.configurator.IPlatformConfiguration;
import org.eclipse.update.internal.configurator.FeatureEntry;
import org.eclipse.update.internal.configurator.SiteEntry;
import org.eclipse.update.internal.configurator.SitePolicy;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.Version;

public class RcpUtils implements RcpConstants {

	public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Placeholder for the project-name and captured-screen arguments of the editing-info entry
	 * that buildJveEditingInfoFile records for the UI bundle.
	 */
	private static final String DUMMY = "(dummy)";

	/**
	 * validatePluginId accepts this character only between the first and the last character of an
	 * ID.
	 */
	private static final char PERIOD_CHAR = '.';

	/**
	 * Single shared listener; null means none is registered with the PDE model manager.
	 * addPluginModelListener and removePluginModelListener keep this field and the registration in
	 * step.
	 */
	static PluginModelListener pluginModelListener;

	public static boolean isWMCToolkitAvailable() {
		return false;
	}

	/**
	 * Searches from the end of the list, so when the required runtime bundles of several entries
	 * are all present, the later entry wins. For example, a target containing the runtime bundles
	 * of both the first and the third entry yields the third. Returns null when no entry's runtime
	 * bundle is found.
	 */
	public static TargetPlatform getCurrentTargetPlatform() {
		TargetPlatform[] supportedPlatforms = getSupportedPlatforms();
		for (int i = supportedPlatforms.length - 1; i >= 0; i--) {
			if (PDECore.getDefault().getModelManager().findModel(
					supportedPlatforms[i].getRequiredRuntimeBundleId()) != null) {
				return supportedPlatforms[i];
			}
		}
		return null;
	}

	/**
	 * Baseline plug-in settings: version 1.0.0, src/bin folders, bundle structure, no generated
	 * class, target 3.4. ID and name are left empty for the caller to fill.
	 */
	public static PluginFieldData generateDefaultPluginData() {
		PluginFieldData data = new PluginFieldData();
		data.setVersion("1.0.0"); //$NON-NLS-1$
		data.setSourceFolderName("src"); //$NON-NLS-1$
		data.setOutputFolderName("bin"); //$NON-NLS-1$
		data.setDoGenerateClass(false);
		data.setHasBundleStructure(true);
		data.setLibraryName("library.jar"); //$NON-NLS-1$
		data.setId(""); //$NON-NLS-1$
		data.setName(""); //$NON-NLS-1$
		data.setTargetVersion("3.4"); //$NON-NLS-1$
		return data;
	}

	/**
	 * Starts from the defaults and uses the same string for ID and name;
	 * isRuntimeExtensionTargetedForExpeditor looks up a workspace project by this same name.
	 */
	public static PluginFieldData generateHatsRcpExtPluginData() {

		PluginFieldData data = generateDefaultPluginData();
		data.setId("com.ibm.hats.rcp.runtime.extension"); //$NON-NLS-1$
		data.setName("com.ibm.hats.rcp.runtime.extension"); //$NON-NLS-1$
		return data;
	}

	/**
	 * Feature defaults; the name simply repeats the ID.
	 */
	public static org.eclipse.pde.internal.ui.wizards.feature.FeatureData generateDefaultFeatureData() {
		FeatureData data = new FeatureData();
		data.id = "HatsRcpFeature"; //$NON-NLS-1$
		data.name = data.id;
		data.version = "1.0.0"; //$NON-NLS-1$
		return data;
	}

	/**
	 * Immutable descriptor of one supported target. Only requiredRuntimeBundleId takes part in
	 * detection here; the other values are stored for callers.
	 */
	public static class TargetPlatform {

		private String name;

		private String version;

		private String id;

		private String productId;

		private String requiredToolkitBundleId;

		private String requiredRuntimeBundleId;

		private String launchConfigurationType;

		public TargetPlatform(String id, String name, String version,
				String productId, String requiredToolkitBundleId,
				String requiredRuntimeBundleId, String launchConfigurationType) {
			super();
			this.id = id;
			this.name = name;
			this.version = version;
			this.productId = productId;
			this.requiredToolkitBundleId = requiredToolkitBundleId;
			this.requiredRuntimeBundleId = requiredRuntimeBundleId;
			this.launchConfigurationType = launchConfigurationType;
		}

		public String getName() {
			return this.name;
		}

		public String getId() {
			return this.id;
		}

		public String getVersion() {
			return this.version;
		}

		public String getProductId() {
			return this.productId;
		}

		public String getRequiredToolkitBundleId() {
			return this.requiredToolkitBundleId;
		}

		public String getRequiredRuntimeBundleId() {
			return this.requiredRuntimeBundleId;
		}

		public String getLaunchConfigurationType() {
			return this.launchConfigurationType;
		}
	}

	/**
	 * Filled once by the static block below and never changed afterwards. Its order matters
	 * because getCurrentTargetPlatform prefers later entries.
	 */
	private static List potentialPlatforms = new ArrayList();
	static {

		// fill potential platforms.
		TargetPlatform targetPlatform;

		targetPlatform = new TargetPlatform("ECLIPSE",
				"Eclipse Rich Client Platform", "3.4",
				"product ID", "org.eclipse.rcp", "org.eclipse.core.runtime",
				"org.eclipse.pde.ui.RuntimeWorkbench");
		potentialPlatforms.add(targetPlatform);

		targetPlatform = new TargetPlatform("IBM_WED",
				"Lotus Expeditor Client for Desktop", "6.2", "product ID",
				"com.ibm.pvc.tools.startup", "com.ibm.rcp.base",
				"com.ibm.pvc.tools.bde.launch.WCTMERuntime");
		potentialPlatforms.add(targetPlatform);

		targetPlatform = new TargetPlatform("NOTES",
				"Lotus Notes", "8.5", "product ID",
				"com.ibm.pvc.tools.startup", "com.ibm.notes.client",
				"com.ibm.pvc.tools.bde.launch.WCTMERuntime");
		potentialPlatforms.add(targetPlatform);

	}

	/**
	 * Copies the shared list into a new array, so callers that reorder or overwrite the array
	 * leave potentialPlatforms untouched.
	 */
	public static TargetPlatform[] getSupportedPlatforms() {

		List supportedPlatforms = new ArrayList();
		Iterator it = potentialPlatforms.iterator();
		while (it.hasNext()) {
			TargetPlatform tp = (TargetPlatform) it.next();
			supportedPlatforms.add(tp);
		}
		return (TargetPlatform[]) supportedPlatforms
				.toArray(new TargetPlatform[supportedPlatforms.size()]);
	}

	public static TargetPlatform getTargetPlatform(String platformId) {
		return getTargetPlatform(platformId, null);
	}

	/**
	 * With a null version the first entry with a matching ID is returned; otherwise ID and version
	 * must both match exactly. For example ("NOTES", "8.5") returns the third entry and ("NOTES",
	 * "9.0") returns null. A null platformId never matches because equals is called on the stored
	 * ID.
	 */
	public static TargetPlatform getTargetPlatform(String platformId,
			String version) {
		Iterator it = potentialPlatforms.iterator();
		while (it.hasNext()) {
			TargetPlatform tp = (TargetPlatform) it.next();
			if (tp.getId().equals(platformId)) {
				if (version == null)
					return tp;
				else {
					if (version.equals(tp.getVersion()))
						return tp;
				}
			}
		}
		return null;
	}

	/**
	 * Check if the plugin with the specified ID exist in the current workspace.
	 * It only looks at the ID.
	 * 
	 * @param pluginId
	 *            plugin ID
	 * @return true if the plugin exist, false otherwise.
	 * @see #getWorkspacePlugin
	 */

	public static boolean isWorkspacePluginExist(String pluginId) {
		if (pluginId == null) {
			return false;
		}
		return getWorkspacePlugin(pluginId) != null;
	}

	/**
	 * Set the deployment settings to the given IProject.
	 */
	public static boolean setDeploymentSettings(IProject project,
			Properties deploymentSettings) {
		// The file is written through its local file-system location rather than the IFile API, so
		// refreshLocal afterwards is what makes the workspace see the new contents. Any failure is
		// printed and yields false.
		IFile file = project.getFile(".rcpDeployment"); //$NON-NLS-1$
		try {
			OutputStream os = new FileOutputStream(file.getLocation()
					.toOSString());
			deploymentSettings.store(os, "HATS RCP Deployment Settings"); //$NON-NLS-1$
			os.close();
			file.refreshLocal(IResource.DEPTH_INFINITE, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Check if the RCP project is for WMC deployment by checking if there is
	 * .rcpDeployment with the property: targetPlatform=IBM_WMC
	 * 
	 * @param project -
	 *            the RCP project
	 * @return <b>true</b> if the deployment is for WMC, <b>false</b> otherwise
	 */

	public static boolean isWMCDeployment(IProject project) {
		// props is null only when getDeploymentSettings failed before creating its Properties; a
		// missing targetPlatform key also gives false.
		Properties props = getDeploymentSettings(project);
		if (props == null) {
			return false;
		}
		String targetPlatform = props.getProperty("targetPlatform"); //$NON-NLS-1$
		if (targetPlatform == null) {
			return false;
		}
		return targetPlatform.equals("IBM_WMC"); //$NON-NLS-1$
	}

	/**
	 * This method will return the deployment settings for the given IProject.
	 */
	public static Properties getDeploymentSettings(IProject project) {
		Properties deploymentSettings = null;
		try {
			IFile file = project.getFile(".rcpDeployment"); //$NON-NLS-1$
			// The Properties object is created before loading, so a missing or unreadable file
			// (getContents throws CoreException) leaves an empty Properties rather than null.
			deploymentSettings = new Properties();
			deploymentSettings.load(file.getContents());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return deploymentSettings;
	}

	/**
	 * All three bundles must be found in the target's models; a single missing one means the
	 * runtime counts as not installed.
	 */
	public static boolean isRuntimeInstalledOnTarget() {
		IPluginModelBase model1 = PDECore.getDefault().getModelManager()
				.findModel("com.ibm.hats.core");
		IPluginModelBase model2 = PDECore.getDefault().getModelManager()
				.findModel("com.ibm.etools.hasslite");
		IPluginModelBase model3 = PDECore.getDefault().getModelManager()
				.findModel("com.ibm.etools.iseries.wfcommon");
		return model1 != null && model2 != null && model3 != null;
	}

	/**
	 * Compares the target's bundle version with the version of the same bundle running in the
	 * studio. For example, target 2.1.0 against studio 2.0.0 gives compareTo > 0 and true; target
	 * 1.9.0 against 2.0.0 gives false. An absent target model gives false.
	 */
	public static boolean isInstalledRuntimeAtLatestLevel() {
		boolean ret = false;
		IPluginModelBase model = PDECore.getDefault().getModelManager()
				.findModel("com.ibm.hats.core");
		if (model != null) {
			Bundle devBundle = Platform.getBundle("com.ibm.hats.core");
			String devVersion = devBundle.getHeaders().get(
					Constants.BUNDLE_VERSION);
			if (model.getBundleDescription().getVersion().compareTo(
					new Version(devVersion)) >= 0) {
				ret = true;
			}
		}
		return ret;
	}

	public static boolean isBundleInstalledOnTarget(String bundleId) {
		return PDECore.getDefault().getModelManager().findModel(bundleId) != null;
	}

	public static String getRuntimeVersionOnTarget() {
		return getPluginVersion("com.ibm.hats.core");
	}

	/**
	 * Returns the empty string, not null, when no model with this ID is found.
	 */
	public static String getPluginVersion(String pluginId) {
		IPluginModelBase model = PDECore.getDefault().getModelManager()
				.findModel(pluginId);
		if (model != null) {
			return model.getPluginBase().getVersion();
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Runs the copy in a forked, non-cancelable progress operation and returns true once the
	 * progress service returns; exceptions inside or outside the operation are only printed.
	 */
	public static boolean installRuntimeOnTarget() {

		// The runtime goes into a sibling "hats/eclipse" folder under the target's parent; for a
		// target at /opt/eclipse that is /opt/hats/eclipse.
		final File targetPlatformDirectory = new File(
				org.eclipse.pde.core.plugin.TargetPlatform.getLocation());

		IRunnableWithProgress op = new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor) {
				try {

					// create directories if necessary
					File hatsEclipseDirectory = new File(
							targetPlatformDirectory.getParentFile(),
							"hats/eclipse");
					if (!hatsEclipseDirectory.exists()) {
						hatsEclipseDirectory.mkdirs();
					}

					// first install plugins
					List pluginIds = new ArrayList();
					pluginIds.add("com.ibm.eNetwork.beans.HOD");
					pluginIds.add("com.ibm.etools.terminal.beans");
					pluginIds.add("com.ibm.editors.swtbidiextension");
					pluginIds.add("com.ibm.hats.core");
					pluginIds.add("com.ibm.hats.rcp.runtime");
					pluginIds.add("com.ibm.hats.rcp.ui");
					pluginIds.add("com.ibm.hats.rcp.doc");
					pluginIds.add("com.ibm.hostsim");
					pluginIds.add("com.ibm.hsrendering");
					pluginIds.add("com.ibm.etools.hasslite");
					pluginIds.add("com.ibm.etools.iseries.wfcommon");
					pluginIds.add("org.eclipse.emf.commonj.sdo");
					pluginIds.add("org.eclipse.emf.ecore.sdo");

					// Filled by index in the plug-in loop below, parallel to pluginIds, and read
					// back when the site policy lists each plug-in folder.
					String[] pluginVersions = new String[pluginIds.size()];

					// next install features
					List featureIds = new ArrayList();
					featureIds.add("com.ibm.hats.core");
					featureIds.add("com.ibm.etools.terminal.beans");
					featureIds.add("com.ibm.hsrendering");
					featureIds.add("com.ibm.iseries.wfcommon");
					featureIds.add("org.eclipse.emf.ecore.sdo");

					String[] featureVersions = new String[featureIds.size()];

					File baseDestination = null;
					int index = 0;
					// Total work is one unit per plug-in (13), one per feature (5) and one for the
					// link file, 19 units in all.
					monitor
							.beginTask(
									HatsPlugin
											.getString("Installing_runtime_plugins_message"),
									pluginIds.size() + featureIds.size() + 1);

					baseDestination = new File(hatsEclipseDirectory, "plugins");
					if (!baseDestination.exists()) {
						baseDestination.mkdirs();
					}

					Iterator it = pluginIds.iterator();
					while (it.hasNext()) {
						String id = (String) it.next();

						// SDO plugins are copied as single bundle files
						boolean sdoPlugin = false;
						// Every ID starting with org.eclipse.emf takes this path.
						if (id.startsWith("org.eclipse.emf")) {
							sdoPlugin = true;
						}

						monitor
								.subTask(HatsPlugin.getString(
										"Installing_plugin_message", id));
						Bundle bundle = Platform.getBundle(id);
						if (bundle != null) {
							pluginVersions[index] = bundle.getHeaders()
									.get(Constants.BUNDLE_VERSION);

							URL baseUrl = FileLocator.resolve(bundle
									.getEntry("/"));

							String path = baseUrl.getFile();
							// Drops the leading slash before a drive letter, as in
							// "/C:/eclipse/plugins/x", so that a Windows drive path is produced.
							if (path.startsWith("/") && path.indexOf(':') == 2) {
								path = path.substring(1);
							}

							if (sdoPlugin) {
								// getBundleFile returns the bundle's own file, which is copied
								// under its existing name into the plugins folder.
								File src = FileLocator.getBundleFile(bundle);
								File dest = new File(baseDestination
										.getAbsolutePath(), src.getName());
								CommonFunctions.copyFile(
										src.getAbsolutePath(), dest
												.getAbsolutePath());
							} else {
								// Other bundles are resolved to a directory path and copied folder
								// by folder into plugins/<folder name>.
								File src = new File(path);
								File dest = new File(baseDestination
										.getAbsolutePath(), src.getName());
								if (!dest.exists()) {
									dest.mkdirs();
								}

								CommonFunctions.copyFolder(src.getAbsolutePath(),
										dest.getAbsolutePath());
							}
						}
						// Progress and index advance even when the bundle is not found, so
						// pluginVersions stays aligned with pluginIds.
						monitor.worked(1);
						index++;
					}

					// create link file for the custom folder
					File linkFile = new File(targetPlatformDirectory,
							"links/com.ibm.hats.runtime.link");
					if (!linkFile.getParentFile().exists()) {
						linkFile.getParentFile().mkdirs();
					}
					// The link file's path key points at the parent of hats/eclipse with forward
					// slashes, for example C:\t\hats becomes path=/C:/t/hats. getSitePath later
					// reads this key and appends /eclipse/plugins.
					BufferedWriter bw = new BufferedWriter(new FileWriter(
							linkFile));
					bw.write("path=/"
							+ hatsEclipseDirectory.getParentFile()
									.getAbsolutePath().replace('\\', '/'));
					bw.close();
					monitor.worked(1);

					index = 0;
					baseDestination = new File(hatsEclipseDirectory, "features");
					if (!baseDestination.exists()) {
						baseDestination.mkdirs();
					}
					IPlatformConfiguration config = ConfiguratorUtils
							.getCurrentPlatformConfiguration();
					it = featureIds.iterator();
					while (it.hasNext()) {
						String id = (String) it.next();
						monitor
								.subTask(HatsPlugin.getString(
										"Installing_feature_message", id));
						// Features are looked up in the running studio's configuration, not in the
						// target's, so only features configured in the studio can be copied.
						IPlatformConfiguration.IFeatureEntry entry = config
								.findConfiguredFeatureEntry(id);
						// if entry is null, the feature is not available
						if (entry != null) {
							if (entry instanceof FeatureEntry) {
								FeatureEntry featureEntry = (FeatureEntry) entry;
								URL siteURL = featureEntry.getSite().getURL();
								String extUrl = siteURL.toExternalForm();

								// Only sites on the local disk can be copied; the "file:" prefix,
								// and the slash before a drive letter, is stripped to obtain a
								// file system path.
								if (extUrl != null
										&& extUrl.startsWith("file:/")) {
									// Strips "file:" and, for a drive letter, the extra slash,
									// then appends the feature's relative URL. For example
									// "file:/C:/sdp/" has ':' at 7, so substring(6) gives
									// "C:/sdp/"; "file:/opt/sdp/" has no ':' after 6, so
									// substring(5) gives "/opt/sdp/".
									String path = extUrl.substring(extUrl.indexOf(':', 6) == 7 ? 6 : 5)
											+ ((FeatureEntry) entry).getURL();
									File src = new File(path);
									File dest = new File(baseDestination
											.getAbsolutePath(), src.getName());
									if (!dest.exists()) {
										dest.mkdirs();
									}

									// A failed feature copy is printed and the loop moves on to
									// the next feature.
									try {
										CommonFunctions.copyFolder(src.getAbsolutePath(),
												dest.getAbsolutePath());
									} catch (Exception ex) {
										ex.printStackTrace();
									}
								}
							}
						}
						monitor.worked(1);
						index++;
					}

					// add new site to the configuration file.
					File configFile = new File(targetPlatformDirectory,
							"configuration/org.eclipse.update/platform.xml");
					// Only when the target has its own platform.xml is a site added; this
					// configuration is loaded from that file, not from the running platform.
					if (configFile.exists()) {
						URL configURL = configFile.toURL();
						config = ConfiguratorUtils
								.getPlatformConfiguration(configURL);
						String[] plugins = new String[pluginIds.size()];
						for (int i = 0; i < plugins.length; i++) {
							// Each entry names a plug-in folder as "plugins/<id>_<version>/",
							// taking the version recorded at the same index during the copy.
							plugins[i] = "plugins/" + pluginIds.get(i) + "_"
									+ pluginVersions[i] + "/";
						}
						// USER_INCLUDE limits the new site to the listed plug-in folders;
						// configureSite enables it and save writes platform.xml.
						SitePolicy sitePolicy = new SitePolicy(
								SitePolicy.USER_INCLUDE, plugins);
						SiteEntry siteEntry = (SiteEntry) config
								.createSiteEntry(hatsEclipseDirectory.toURL(),
										sitePolicy);
						config.configureSite(siteEntry, true);
						config.save();
					}

					// The operation runs forked off the UI thread, so the information dialog is
					// posted to the display thread.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {

							MessageDialog d = new MessageDialog(Display
									.getDefault().getActiveShell(), HatsPlugin
									.getString("Prompt_install_hats_runtime_title"),
									null, HatsPlugin
											.getString("Installed_but_must_reload"),
									MessageDialog.INFORMATION,
									new String[] { HatsPlugin
											.getString("OK_button") }, 0);
							d.open();
						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		try {
			// First argument forks the operation, second makes it non-cancelable.
			PlatformUI.getWorkbench().getProgressService().run(true, false, op);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Resolves one link file to a plug-in or feature folder, or null when the path key is missing,
	 * the folder does not exist or reading fails.
	 */
	private static String getSitePath(String platformHome, File linkFile,
			boolean features) {
		// Relative link paths are resolved against the parent of platformHome. For example, home
		// /opt/eclipse and path=hats give /opt/hats/eclipse/plugins; an absolute path is used as
		// written.
		String prefix = new Path(platformHome).removeLastSegments(1).toString();
		Properties properties = new Properties();
		try {
			FileInputStream fis = new FileInputStream(linkFile);
			properties.load(fis);
			fis.close();
			String path = properties.getProperty("path"); //$NON-NLS-1$
			if (path == null)
				return null;
			if (!new Path(path).isAbsolute())
				path = prefix + '/' + path;
			path = path + "/eclipse/";
			path = features ? path + "features" : path + "plugins";
			if (new File(path).exists()) {
				return path;
			}

		} catch (IOException e) {
			// ignore
		}
		return null;
	}

	/**
	 * Gathers the target's plug-in folder and linked sites, builds a new PDE state from the
	 * bundles found there plus workspace bundles, then publishes the new models to the external
	 * model manager.
	 */
	public static void reloadPlugins(String targetPlatform) {
		// With features fixed at false, only plug-in sites are gathered and getSitePath always
		// resolves to .../eclipse/plugins.
		boolean features = false;
		ArrayList sites = new ArrayList();

		// add defined extension-location
		File file = new File(targetPlatform, features ? "features" : "plugins");
		// A target without a plugins subfolder is scanned as a whole directory instead.
		if (!features) {
			if (!file.exists())
				file = new File(targetPlatform);
		}
		if (file.exists())
			sites.add(file);

		// add all linked locations
		File[] linkFiles = (new File(targetPlatform + '/' + "links"))
				.listFiles();
		if (linkFiles != null) {
			for (int i = 0; i < linkFiles.length; i++) {
				String path = getSitePath(targetPlatform, linkFiles[i],
						features);
				if (path != null) {
					sites.add(new File(path));
				}
			}
		}

		File[] siteFiles = (File[]) sites
				.toArray(new File[sites.size()]);
		// Produces the URLs of the bundles found in all collected sites; they are turned into file
		// URIs when the PDEState is built below.
		final URL[] pluginPaths = PluginPathFinder.scanLocations(siteFiles);
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				// build a new target state; workspace bundles replace target
				// bundles with the same symbolic name
				PDEState currentState = new PDEState(java.util.Arrays.stream(pluginPaths).map(u -> new File(u.getFile()).toURI()).toArray(java.net.URI[]::new), true, false, monitor);
				// For each workspace bundle, any target bundle with the same symbolic name is
				// removed first, so the workspace copy is the only one left in the state.
				IPluginModelBase[] workspaceModels = PDECore.getDefault()
						.getModelManager().getWorkspaceModels();
				for (int i = 0; i < workspaceModels.length; i++) {
					BundleDescription bundle = workspaceModels[i]
							.getBundleDescription();
					if (bundle != null) {
						BundleDescription[] conflicts = currentState.getState()
								.getBundles(bundle.getSymbolicName());
						for (int j = 0; j < conflicts.length; j++) {
							currentState.getState().removeBundle(conflicts[j]);
						}
						currentState.addBundle(workspaceModels[i], false);
					}
				}
				// The state is resolved again only when workspace bundles were added to it.
				if (workspaceModels.length > 0)
					currentState.resolveState(true);

				// Now that state is resolved... fire events to appropriate
				// providers...
				IModel[] addedArray = null, removedArray = null, changedArray = null;
				int type = 11;

				IPluginModelBase[] categoryNewState = PDECore.getDefault()
						.getModelManager().getExternalModels();
				IPluginModelBase[] newModels = currentState.getTargetModels();

				// The event carries the newly scanned target models alongside the external models
				// held before the reload; setModels then replaces the registry's models with the
				// new set.
				ExternalModelManager registry = PDECore.getDefault()
						.getModelManager().getExternalModelManager();
				ModelProviderEvent event = new ModelProviderEvent(registry,
						type, (IModel[]) newModels, (IModel[]) categoryNewState, null);
				registry.fireModelProviderEvent(event);
				registry.setModels(currentState.getTargetModels());

				// Replaces the model manager's state only after external listeners have been
				// notified of the new models (current PDE rebuilds its state on targetReloaded).
				PDECore.getDefault().getModelManager().targetReloaded(monitor);

				// in case workspace dependent features need to be reset
				PDECore.getDefault().getFeatureModelManager()
						.targetReloaded();
			}
		};
		try {
			// The listener is detached so model-change events fired during the rebuild do not
			// reach it; finally reattaches it with no shell, even after a failure.
			removePluginModelListener();
			PlatformUI.getWorkbench().getProgressService().run(false, false,
					op);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			addPluginModelListener();
		}
	}

	/**
	 * Picks a message when the runtime is missing or older than the studio's copy and schedules a
	 * UI job that asks whether to install.
	 */
	public static void checkRuntimeInstalled(Shell shell) {

		// Prompt only when the preference is set.
		if (HatsPlugin
				.getBooleanPreference("DONOT_PROMPT_INSTALL_HATS_RUNTIME_PREF")) {
			String msg = null;
			// A missing runtime takes precedence; the version check runs only when the bundles are
			// present, and an up-to-date runtime leaves msg null so nothing is scheduled.
			if (!RcpUtils.isRuntimeInstalledOnTarget()) {
				msg = HatsPlugin.getString("No_runtime_on_target_platform");
			} else {
				if (!RcpUtils.isInstalledRuntimeAtLatestLevel()) {
					msg = HatsPlugin.getString("Older_version_on_target_platform");
				}
			}
			if (msg != null) {
				final String message = msg;
				InstallHATSRuntimeJob job = new InstallHATSRuntimeJob(message, shell);
				job.schedule();
			}
		}
	}

	/**
	 * UI job that shows the install question and, on the first button, runs
	 * installRuntimeOnTarget.
	 */
	private static class InstallHATSRuntimeJob extends UIJob {
		private String msg;
		private Shell jobShell;
		
		public InstallHATSRuntimeJob(String message, Shell shell) {
			super(HatsPlugin
					.getString("Installing_runtime_plugins_message"));
			msg = message;
			jobShell = shell;
		}

		public IStatus runInUIThread(IProgressMonitor monitor) {
			// Falls back to the default display's active shell when this job's display has none.
			Shell myShell = this.getDisplay().getActiveShell();
			DoNotDisplayQuestionDialog dlg = new DoNotDisplayQuestionDialog(
					(myShell != null) ? myShell : Display.getDefault().getActiveShell(),
					HatsPlugin
							.getString("Prompt_install_hats_runtime_title"),
					msg,
					"DONOT_PROMPT_INSTALL_HATS_RUNTIME_PREF");

			int ret = dlg.open();

			// Index 0 is the first dialog button; any other result, including closing the dialog,
			// skips installation.
			if (ret == 0) {// YES
				RcpUtils.installRuntimeOnTarget();
			}
			// The job reports OK whether or not installation ran.
			return Status.OK_STATUS;
		}
	}

	public static void addPluginModelListener() {
		addPluginModelListener(null);
	}

	/**
	 * Creates and registers the listener only once; later calls just swap its shell, so repeated
	 * calls never register a second listener.
	 */
	public static void addPluginModelListener(Shell shell) {
		if (pluginModelListener == null) {
			pluginModelListener = new PluginModelListener(shell);
			PDECore.getDefault().getModelManager()
					.addPluginModelListener(pluginModelListener);
		} else {
			pluginModelListener.setShell(shell);
		}
	}

	/**
	 * Unregisters and clears the field, so the next add creates a fresh listener.
	 */
	public static void removePluginModelListener() {
		if (pluginModelListener != null) {
			PDECore.getDefault().getModelManager().removePluginModelListener(
					pluginModelListener);
			pluginModelListener = null;
		}
	}

	/**
	 * Any exception from the model manager is swallowed and reported as null.
	 */
	public static IPluginModelBase[] getWorkspacePlugins() {
		try {
			return PDECore.getDefault().getModelManager().getWorkspaceModels();
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * IDs follow the order of the workspace models returned by getWorkspacePlugins.
	 */
	public static Vector getWorkspacePluginIds() {
		IPluginModelBase[] plugins = getWorkspacePlugins();
		Vector ids = new Vector();
		for (int i = 0; i < plugins.length; i++) {
			ids.add(plugins[i].getPluginBase().getId());
		}
		return ids;
	}

	/**
	 * Returns the plugin model with the specified plugin ID from current
	 * workspace. If such model does not exist, it returns null.
	 * 
	 * @param pluginId
	 *            plugin ID
	 */
	public static IPluginModelBase getWorkspacePlugin(String pluginId) {
		// Returns the first workspace model whose ID equals pluginId.
		IPluginModelBase[] plugins = getWorkspacePlugins();
		for (int i = 0; i < plugins.length; i++) {
			if (plugins[i].getPluginBase().getId().equals(pluginId)) {
				return plugins[i];
			}
		}
		return null;
	}

	public static IPluginModelBase getWorkspacePluginModel(IProject project) {
		return PDECore.getDefault().getModelManager().findModel(project);
	}

	/**
	 * Accepts ASCII letters, digits and underscores anywhere, and periods only at positions other
	 * than the first and last. For example "a.b_1" and "a..b" pass, while ".ab", "ab." and "a-b"
	 * fail; null or empty gives an ID-not-set error.
	 */
	public static IStatus validatePluginId(String id) {
		if (id == null || id.length() == 0) {
			return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("ID_NOT_SET_ERROR"));
		}
		for (int i = 0; i < id.length(); i++) {
			char c = id.charAt(i);
			if (c < 'A' || 'Z' < c) {
				if (c < 'a' || 'z' < c) {
					if (c < '0' || '9' < c) {
						if (c != '_') {
							if (0 < i && i < id.length() - 1) {
								if (c == PERIOD_CHAR) {
									continue;
								}
							}
							return StudioFunctions.generateErrorStatus(HatsPlugin.getString("INVALID_PLUGIN_ID"));
						}
					}
				}
			}
		}

		return Status.OK_STATUS;
	}

	/**
	 * Checks the simple name against the studio's template filename rules first, then the full
	 * name against Java conventions; null input returns null rather than a status.
	 */
	public static IStatus validateJavaTypeName(String name) {
		String simpleName = name;
		if (simpleName == null) {
			return null;
		}
		// For "com.x.Foo" the simple name becomes "Foo"; a name ending in '.' or with no '.' is
		// checked whole.
		int index = simpleName.lastIndexOf('.');
		if (0 <= index && index < simpleName.length() - 1) {
			simpleName = simpleName.substring(index + 1);
		}
		try {
			StudioFunctions.validateTemplateFilename(new StringBuffer(
					simpleName));
		} catch (Exception e) {
			// update the error if Eclipse does not notice that this is invalid
			// type.
			return StudioFunctions.generateErrorStatus(e.getMessage());
		}

		// JavaConventions errors and warnings are rewrapped with studio messages that include the
		// original text; anything else is OK.
		IStatus status = JavaConventions.validateJavaTypeName(name);
		if (status.getSeverity() == IStatus.ERROR) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString(
					"Invalid_Java_type", status.getMessage()));
		} else if (status.getSeverity() == IStatus.WARNING) {
			return StudioFunctions.generateWarningStatus(HatsPlugin.getString(
					"Discouraged_Java_type", status.getMessage()));
		} else {
			return Status.OK_STATUS;
		}
	}

	/**
	 * Existence is decided by the resource JavaUtils maps the name to inside srcFolder.
	 */
	public static boolean isJavaTypeExist(IFolder srcFolder, String name) {
		return JavaUtils.getJavaFile(srcFolder, name).exists();
	}

	/**
	 * Collects editing info for every transformation in open plug-in projects, adds the location
	 * of the UI bundle, and saves everything through a single provider.
	 */
	public static void buildJveEditingInfoFile() {
		JveEditingInfoProvider jveEditingInfoProvider = new JveEditingInfoProvider(false);

		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		String workspaceLocation = root.getLocation().toOSString();
		IProject[] projects = root.getProjects();
		if (projects == null) {
			return;
		}

		for (int i = 0; i < projects.length; ++i) {
			IProject project = projects[i];
			if (project.isOpen() && (StudioFunctions.isHatsPluginProject(project))) { // open and Hats plugin project
				TransformationCapturedScreenReg tcsReg = HRegistryManager.getTransformationCapturedScreenRegistry(project);
				if (tcsReg != null) {
					Enumeration enumer = tcsReg.transformations();
					while (enumer.hasMoreElements()) {
						String transformationPath = enumer.nextElement().toString();
						// Each entry is keyed by the transformation's fully qualified name,
						// derived from its file path, and records the workspace location, project
						// name and captured screen.
						JveEditingInfo jveEditingInfo = new JveEditingInfo(workspaceLocation, project.getName(), tcsReg.getCapturedScreen(transformationPath));
						jveEditingInfoProvider.putJveEditingInfo(JavaUtils.convertFilePath2FullyQualifiedName(transformationPath), jveEditingInfo);
					}
				}
			}
		}

		// put bundledata to JveEditingInfo
		Bundle bundle = Platform.getBundle(JveEditingInfoProvider.ORG_ECLIPSE_UI);
		// The bundle's file name is read through framework-internal types; if any instanceof check
		// fails, no entry is added for the UI bundle.
		if (bundle != null) {
			if (bundle instanceof BundleHost) {
				BundleHost bundleHost = (BundleHost) bundle;
				BundleData bundleData = bundleHost.getBundleData();
				if (bundleData instanceof BaseData) {
					BaseData baseData = (BaseData) bundleData;
					BaseStorageHook baseStorageHook = (BaseStorageHook) baseData.getStorageHook(BaseStorageHook.KEY);
					String fileName = baseStorageHook.getFileName();
	
					JveEditingInfo jveEditingInfo = new JveEditingInfo(fileName, DUMMY, DUMMY);
					jveEditingInfoProvider.putJveEditingInfo(JveEditingInfoProvider.ORG_ECLIPSE_UI, jveEditingInfo);
				}
			}
		}

		// Persists all collected entries in one call after both loops.
		jveEditingInfoProvider.saveInfo();
	}

	/**
	 * Set JVE as the associating editor for the given IFile. This is invoked only 
	 * for Transformation/Template Java files. 
	 * 
	 * @param file - project file
	 */	
	public static void setJVEFileProperties(IFile file) {
		// Only Java files recognised as transformation or template files get these properties;
		// anything else returns without changes.
		if (file == null)
			return;
		
		// only for *.java files
		if (!"java".equals(file.getFileExtension()))
			return;
		
		if (!(RcpTransformationFileNode.isTransformationFile(file) || (RcpTemplateFileNode.isTemplateFile(file))))
			return;
		
		// set the encoding to UTF-8
		try {
			// Sets UTF-8 and then the persistent editor property; if either throws CoreException
			// it is printed and the remaining step is skipped.
			file.setCharset("UTF-8", null);

			// set the associated editor for the new file
			file.setPersistentProperty(
				IDE.EDITOR_KEY,
				"org.eclipse.ve.internal.java.codegen.editorpart.JavaVisualEditor");
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Checks if RCP extension runtime plugin targets Expeditor.
	 * Requires that the RCP extension runtime plugin project exists in the workspace.
	 * 
	 * @return true if the plugin contributes to the Expeditor workbench
	 *         application extension point, false otherwise
	 */
	public static boolean isRuntimeExtensionTargetedForExpeditor() {
		
		// Extension point whose presence in the extension plug-in marks it as targeted.
		final String WORKBENCH_POINT = "com.ibm.eswe.workbench.WctApplication";
		
		boolean isTargeted = false;
		
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject rexProject = root.getProject("com.ibm.hats.rcp.runtime.extension");
		
		// Without this project in the workspace the answer is false.
		if ( (rexProject != null) && rexProject.exists() ) {
			IPluginModelBase modelBase = PluginRegistry.findModel(rexProject);
			IExtensions pluginExtensions = modelBase.getExtensions();
			IPluginExtension[] existingExtensions = pluginExtensions.getExtensions();
			
			// Loop until the extension point we are looking for is found
			for (int j = 0; !isTargeted && j < existingExtensions.length; j++) {
				
				if (existingExtensions[j].getPoint().equals(WORKBENCH_POINT))
					isTargeted = true;
			}
			
			return isTargeted;
		}
		
		return false;	
	}
}
