package com.ibm.hats.studio;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.fixutility.FixUtil;
import com.ibm.hats.studio.misc.HMacroWrapper;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.actions.SetClassLoaderPolicyAction;

import java.beans.PropertyDescriptor;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * Static helper methods for checking Eclipse project natures and facets,
 * locating and reading project resources, and saving streams to files.
 */
public class StudioFunctions implements CommonConstants, StudioConstants
{

	private static String detailedErrorMessage;

	public static boolean isWebFacingAvailable()
	{

		if (Platform.getBundle("com.ibm.etools.iseries.webfacing") != null) { //$NON-NLS-1$
			return true;
		}

		return false;
	}

	public static boolean isRDiAvailable() {
		if (Platform.getBundle("com.ibm.etools.iseries.rdi.welcome") != null) { //$NON-NLS-1$
			return true;
		}
		if (Platform.getBundle("com.ibm.rational.rdpower.product") != null) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	public static boolean isGeronimoAvailable()
	{
		boolean isAvailable = false;
		if (Platform.getBundle("org.apache.geronimo.st.core") != null) { //$NON-NLS-1$
			isAvailable = true;
		}
		return isAvailable;
	}

	public static boolean isWebLogicAvailable()
	{
		boolean isAvailable = false;
		if (Platform.getBundle("oracle.eclipse.tools.weblogic") != null) { //$NON-NLS-1$
			isAvailable = true;
		}
		return isAvailable;
	}

	/**
	 * Runs the class loader policy action for the project against 20 units of the caller's
	 * monitor. Returns true only when the action reports a V5-targeted application, so the caller
	 * can show a tip. Any failure is printed and shown as an error dialog through syncExec on the
	 * shell's display thread, then false is returned.
	 */
	public static boolean updateWASClassLoaderPolicy(IProject project, IProgressMonitor monitor, Shell shell) {
		SetClassLoaderPolicyAction setClassLoader = null;
		boolean showTip = false;
		try {
			setClassLoader = new SetClassLoaderPolicyAction(project);
			setClassLoader.run(new SubProgressMonitor(monitor, 20));
			if (setClassLoader.isV5TargetedApplication()) {
				showTip = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			shell.getDisplay().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(shell, HatsPlugin
							.getString("standardDialogTitle"), //$NON-NLS-1$
							HatsPlugin.getString("ErrorSettingClassloaderPolicy")); //$NON-NLS-1$

				}
			});
		}
		return showTip;
	}
	
	public static boolean isVMEAvailable()
	{
		boolean exists = (org.eclipse.core.runtime.Platform.getBundle("com.ibm.hats.vme") != null); //$NON-NLS-1$
		return exists;
	}
	
	public static boolean isStrutsAvailable() {
		return Platform.getBundle("com.ibm.etools.struts") != null;
	}

	public static boolean isDojoFacetInstalled(IProject project) {
		String facetId = "rad.dojo"; //$NON-NLS-1$
		return J2eeUtils.hasFacet(project, facetId);
	}

	/**
	 * Returns <code>true</code> if the project supports Dojo by default or
	 * after installing RAD Dojo facet.
	 */
	public static boolean isDojoSupported(IProject project)
	{
		boolean supportsDojo = false;
		// Mobile projects are reported as not supporting Dojo before any facet lookup is made.
		if (J2eeUtils.hasFacet(project, "web.hats.mobile")) {
			return false;
		}
		// The working copy is created only to test whether the Dojo facet could be added; it is
		// never committed, and the finally block disposes it on every path, including exceptions.
		IFacetedProjectWorkingCopy fpjwc = null;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager
					.create(project);
			if (facetedProject != null) {
				IProjectFacet dojoFacet = ProjectFacetsManager
						.getProjectFacet("rad.dojo"); //$NON-NLS-1$
				if (dojoFacet != null) {
					if (facetedProject.hasProjectFacet(dojoFacet)) {
						supportsDojo = true;
					} else {
						// The latest Dojo facet version is added to a throwaway working copy, and
						// validate() decides the answer without changing the real project.
						fpjwc = facetedProject.createWorkingCopy();
						IProjectFacetVersion facetVersion = dojoFacet
								.getLatestVersion();
						fpjwc.addProjectFacet(facetVersion);
						IStatus result = fpjwc.validate();
						if (result.isOK()) {
							supportsDojo = true;
						}
					}
				}
			}
		} catch (Exception e) {
			// Do nothing
		} finally {
			if (fpjwc != null) {
				fpjwc.dispose();
			}
		}
		return supportsDojo;
	}

	/**
	 * Reads the runtime-id attribute of the first runtime element in the project's .runtime file.
	 * Returns an empty string for a null project, a missing file or an unreadable document.
	 */
	public static String getTargetServer(IProject project)
	{
		String targetServer = ""; //$NON-NLS-1$
		if (project == null) {
			return targetServer;
		}

		Document doc = null;
		IFile runtimeFile = project.getFile(".runtime"); //$NON-NLS-1$
		if (!runtimeFile.exists()) {
			return targetServer;//empty string
		}
		
		// read .runtime
		try {

			doc = ResourceProvider
					.getDocumentFromStream(runtimeFile.getContents());
		} catch (Exception e) {
			e.printStackTrace();
			return targetServer;
		}
		NodeList nl = doc.getElementsByTagName("runtime");
		// A .runtime document with no runtime element makes item(0) null and this cast plus
		// getAttribute throw.
		Element runtimeElement = (Element) nl.item(0);
		targetServer = runtimeElement
				.getAttribute("runtime-id");
		return targetServer;
	}

	/**
	 * Keeps every descriptor whose name does not start with "hpub", compared case-insensitively,
	 * so "HPubX" is dropped too. Order of the input array is kept.
	 */
	public static Vector getNonHPubPropDescriptors(
			PropertyDescriptor[] desc)
	{
		Vector v = new Vector();
		for (int i = 0; i < desc.length; i++) {
			if (!desc[i].getName().toLowerCase().startsWith("hpub")) //$NON-NLS-1$
			{
				v.add(desc[i]);
			}
		}
		return v;
	}

	public static boolean save2File(String filename, InputStream is) {
		return save2File(filename, is, true);
	}

	public static boolean save2File(String filename, InputStream is,
			boolean overwrite) {
		File file = new File(filename);
		// When overwrite is false an existing file is left alone and false is returned before any
		// stream is opened.
		if (file.exists() && (!overwrite)) {
			return false;
		}
		return save2File(file, is, overwrite);
	}

	public static boolean save2File(File file, InputStream is) {
		return save2File(file, is, true);
	}

	/**
	 * The overwrite flag is not checked here; an existing file is always replaced, so callers
	 * needing the check go through the String overload.
	 */
	public static boolean save2File(File file, InputStream is, boolean overwrite) 
	{
		BufferedOutputStream fos = null;
		
		//ensure that parent dir exists
		File parentDir = file.getParentFile();
		// Missing parent directories are created first; if mkdirs fails nothing is written and
		// false is returned.
		if(parentDir!=null && !parentDir.exists()){
			//unable to make the parent directory
			if(!parentDir.mkdirs()){
				return false;
			}
		}
		
		try {
			fos = new BufferedOutputStream(new FileOutputStream(file));
			// Copies in 1024-byte chunks until read returns -1. The input stream is not closed
			// here and stays owned by the caller.
			byte[] b = new byte[1024];
			int num = is.read(b);
			while (num != -1) {
				fos.write(b, 0, num);
				num = is.read(b);
			}
			fos.close();
			return true;
		} catch (Exception e) {
			// On failure the exception text is kept for getDetailedErrorMessage and false is
			// returned; the output stream is not closed on this path.
			setDetailedErrorMessage(e.getLocalizedMessage());
			e.printStackTrace();
			return false;
		}
	}

	public static boolean save2IFile(IFile file, InputStream is,
			boolean overwrite, IProgressMonitor monitor) 
	{
		if (file.exists() && (!overwrite)) {
			return false;
		}
		try {
			// An existing workspace file has its contents replaced, otherwise it is created; both
			// calls force past out-of-sync resources.
			if (file.exists())
				file.setContents(is, true, false, monitor);
			else
				file.create(is, true, monitor);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A null message is ignored, so the last non-null message is kept. The value is static and
	 * shared by all callers.
	 */
	public static void setDetailedErrorMessage(String errormessage) {
		if (errormessage != null)
			detailedErrorMessage = errormessage;
	}

	public static String getDetailedErrorMessage() {
		return detailedErrorMessage;
	}

	/**
	 * Get folder structure of the path specified. Path should include project
	 * name. Will produce a null IFolder if a project name is not included. A IFolder
	 * returned will contain the project name.
	 * 
	 * If the project name is not valid or the specified project doesn't exist a
	 * <code>null</code> will be returned.
	 * 
	 * 
	 * @param destinationPath
	 * @return IFolder for the specified destinationPath <code>null</code> if
	 *         nothing is specified within the destinationPath
	 */

	private static IFolder getFolderFromPath(String destinationPath) {
		Path path = new Path(destinationPath);
		/**
		 * If the path doesn't start with the project name cause an invalid
		 * string to be obtained, such as the destinationPath is null or is a
		 * blank string
		 */

		String projName = path.segment(0);
		if (projName == null) {
			return null;
		}
		/**
		 * The destinationPath starts with an invalid project name
		 */
		IProject tempProj = HatsPlugin.getWorkspace().getRoot()
				.getProject(projName);
		// The first segment is taken as the project name; a project that does not exist yields
		// null.
		if ((tempProj == null) || (!tempProj.exists())) {
			return null;
		}

		/**
		 * <code>tempFolderPath</code> will contain the folder structure that
		 * follows the project name.
		 */
		IPath tempFolderPath = path.removeFirstSegments(1);
		/**
		 * The attribute destination path only contains the name of the project.
		 * This can be because a project was selected to be converted or just a
		 * project name was input as the path.
		 */
		if (tempFolderPath.isEmpty()) {
			return null;

		} else {
			IFolder destinationFolder = tempProj.getFolder(tempFolderPath
					.toString());
			/**
			 * A run-time path was specified with a valid name but the folder
			 * doesn't exist within the project.
			 */

			if (!tempFolderPath.isEmpty()
					&& (destinationFolder == null || !destinationFolder
							.exists())) {
				return null;
			} else {

				return destinationFolder;
			}
		}
	}

	/**
	 * Checks if the run-time path lies within the target path of the same
	 * project.
	 * 
	 * @param destinationPath
	 * @param targetPath
	 * @return true if the destinationPath contains the path of the targetPath,
	 *         false if the destinationPath doesn't contain the path of
	 *         targetPath or doesn't exist
	 */

	public static boolean isContainingPath(String destinationPath,
			String targetPath) {
		IFolder destinationFolder = getFolderFromPath(destinationPath);

		if (destinationFolder == null) {
			return false;

		}

		// Both paths are full workspace paths, with targetPath resolved inside the destination
		// folder's own project.
		IPath path1 = destinationFolder.getFullPath();

		IPath path2 = destinationFolder.getProject().getFolder(targetPath)
				.getFullPath();

		// True when the target folder is a prefix of the destination, so equal paths also count as
		// contained. For example, with project P and target "web", "P/web/x" gives /P/web/x, which
		// /P/web prefixes.
		if (!path2.isPrefixOf(path1)) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Checks if the run-time path is the same as the target path of the same
	 * project.
	 * 
	 * @param destinationPath
	 * @param targetPath
	 * @return true if the destinationPath is the same of the targetPath,
	 *         returns false if the destinationPath is not the same as the
	 *         targetPath or if the destinationPath is invalid.
	 */

	public static boolean isSamePath(String destinationPath, String targetPath) {

		IFolder destinationFolder = getFolderFromPath(destinationPath);

		if (destinationFolder == null) {
			return false;

		}

		IPath path1 = destinationFolder.getFullPath();

		IPath path2 = destinationFolder.getProject().getFolder(targetPath)
				.getFullPath();

		if (!path1.equals(path2)) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Strips the event folder segments, then always one more segment, since every branch below
	 * removes the first segment. For events/application/start.evnt this gives "start" without the
	 * extension.
	 */
	public static String getEventName(IFile f, boolean includeExt)
	{
		IPath eventPath = new Path(PathFinder.getEventFolder(f.getProject()));
		IPath tmp = f.getProjectRelativePath().removeFirstSegments(
				eventPath.segmentCount());
		// The folder directly under the event folder is dropped whatever its name; this assumes at
		// least one segment remains after the event folder.
		if (tmp.segment(0).equals("application"))
			tmp = tmp.removeFirstSegments(1);
		else
			if (tmp.segment(0).equals("application"))
				tmp = tmp.removeFirstSegments(1);
			else
				tmp = tmp.removeFirstSegments(1);

		if (!includeExt)
			tmp = tmp.removeFileExtension();
		return tmp.toString();
	}

	/**
	 * Files under a "screencombinations" folder beneath the event folder are screen combinations;
	 * every other file is treated as a screen recognition event.
	 */
	public static String getScreenRecognitonEventType(IFile f)
	{
		IPath eventPath = new Path(PathFinder.getEventFolder(f.getProject()));
		IPath tmp = f.getProjectRelativePath().removeFirstSegments(
				eventPath.segmentCount());
		if (tmp.segment(0).equals("screencombinations")) 
		{
			return "screenCombination"; //$NON-NLS-1$
		}
		return "screenRecognize";
	}

	/**
	 * Derives macro name from the Macro filename: the path of the file
	 * relative to the macro folder, without its extension.
	 */
	public static String getMacroName(IFile file)
	{
		Path p = new Path(PathFinder.getMacroFolder(file.getProject()));
		return file.getProjectRelativePath().removeFirstSegments(
				p.segmentCount()).removeFileExtension().toString();
	}

	public static HMacro getHMacroFromFile(IFile file)
	{
		try {
			Document doc = ResourceProvider.getDocumentFromStream(file
					.getContents());
			if (doc == null) {
				return null;
			}
			HMacro hMacro = new HMacro(doc);
			hMacro.setName(getMacroName(file));
			return hMacro;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds the handle only; the .hma file may not exist. getHMacroFromFile then returns null and
	 * prints the error.
	 */
	public static IFile getHMacroFile(IProject project, String macroName)
	{
		return project.getFolder(PathFinder.getMacroFolder(project)).getFile(
				macroName + "." + "hma"); //$NON-NLS-1$
	}

	public static HMacro getHMacro(IProject project, String macroName)
	{
		// A null or empty macro name returns null without touching the workspace.
		if (macroName == null)
			return null;
		if (macroName.length() == 0)
			return null;
		try {
			return getHMacroFromFile(getHMacroFile(project, macroName));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Unlike getHMacroFromFile, read and parse errors are thrown to the caller instead of being
	 * turned into null.
	 */
	public static HMacroWrapper getHMacroWrapperFromFile(IFile file)
			throws java.lang.Exception
	{
		Document doc = ResourceProvider.getDocumentFromStream(file.getContents());
		if (doc == null) {
			return null;
		}
		HMacroWrapper hMacro = new HMacroWrapper(doc);
		hMacro.setName(getMacroName(file));
		return hMacro;
	}

	public static boolean isEjbSupported() {
		boolean isAvailable = false;
		if (Platform.getBundle("org.eclipse.jst.j2ee.ejb") == null) { //$NON-NLS-1$
			isAvailable = false;
		} else {
			isAvailable = true;
		}
		return isAvailable;
	}

	public static boolean isStrutsSupported(IProject project) {
		if (!project.exists())
			return false;

		boolean strutsSupported = true;

		String facetId = "web.struts"; //$NON-NLS-1$
		if (isPortletProject(project)) {
			facetId = "ibmportlet.struts"; //$NON-NLS-1$
		}

		// Struts counts as supported unless the module version comes back as "unknown.version" for
		// the facet. Portlet projects check the portlet Struts facet instead of the web one.
		String version = J2eeUtils.getModuleVersion(project, facetId);

		if ("unknown.version".equals(version)) {
			strutsSupported = false;
		}

		return strutsSupported;
	}

	public static boolean isJSFSupported(IProject project)
	{
		return true;
	}
	
	public static boolean isJSFSupported() {
		return true;
	}

	public static IFile getConnectionFile(IProject project,
			String connectionName)
	{
		return project.getFolder(PathFinder.getConnectionFolder(project))
				.getFile(connectionName + "." + "hco"); //$NON-NLS-1$
	}

	public static IFile getDefaultConnectionFile(IProject project)
	{
		// The application is loaded from the project name; a null application here makes the next
		// line throw.
		Application app = HatsPlugin.getDefault().getResourceLoader().getApplication(
				project.getName(), false, false);
		return getConnectionFile(project, app.getDefaultHostConnectionName());
	}

	public static IFile getHostSimulationFile(IProject project,
			String hostSimulationName)
	{
		return project.getFolder(PathFinder.getHostSimulationFolder(project))
				.getFile(hostSimulationName + "." + "hhs"); //$NON-NLS-1$
	}	
	
	public static IFile getRESTfulServiceMappingFile(IProject project)
	{
		return project.getFolder(PathFinder.getProfileFolder(project)).getFile("restMapping.rsm");
	}

	
	public static String getDefaultTemplateName(IProject project)
	{
		if (isHatsProject(project)) {
			Application app = HatsResourceCache.getApplication(project);
				
			if(app != null) {
				return app.getTemplate();
			} 
		} 
		return null;
	}
	
	
	
	/**
	 * Images are cached in the plugin image registry under "images/cwImages/" plus the name, and
	 * loaded from the install directory on the first request. A missing file or any error returns
	 * null.
	 */
	public static Image getComponentWidgetImage(Display display,
			String imageName)
	{
		Image image = null;
		String fullImagePath = "images/cwImages/" + imageName;
		try {
			image = HatsPlugin.getDefault().getImageRegistry().get(
					fullImagePath);
			if (image == null) {
				File f = new File(new File(HatsPlugin.getInstallLocalDir()),
						fullImagePath);
				if (f.exists() && f.isFile()) {
					ImageDescriptor id = ImageDescriptor.createFromURL(f
							.toURL());
					HatsPlugin.getDefault().getImageRegistry().put(
							fullImagePath, id);
					image = HatsPlugin.getDefault().getImageRegistry().get(
							fullImagePath);
				}
			}
		} catch (Exception ex) {
			/*
			 * If image is not found, method will return null
			 */
		}
		return image;
	}

	public static Properties loadProjectSettings(IProject project,
			String className) throws Exception
	{
		// A closed project is opened first so that its application settings can be read.
		if (!project.isOpen()) {
			project.open(null);
		}
		Application app = HatsResourceCache.getApplication(project);
		return app.getDefaultSettings(className);
	}

	/**
	 * Merges the default values of every property page, numbered from 1 to the page count, into
	 * one Properties object. A null class name gives an empty result.
	 */
	public static Properties loadDefaultSettings(String className,
			ClassLoader projectClassLoader, HostScreen hs) throws Exception
	{
		Properties defaultProperties = new Properties();
		if (className == null) {
			return defaultProperties;
		}
		// The class is loaded and initialized through the project class loader, so it must be
		// visible there.
		Class c = Class.forName(className, true, projectClassLoader);
		ICustomPropertySupplier supplier;
		if (Component.class.isAssignableFrom(c))
			supplier = Component.newInstance(className, projectClassLoader, hs);
		else
			if (Widget.class.isAssignableFrom(c))
			{
				Properties widgetSettings = null;
				// For bidirectional host screens a widget is created with isBidi set to true,
				// which can change its defaults.
				if (hs.isBidi())
				{
					widgetSettings = new Properties();
					widgetSettings.put("isBidi", "true");
				}
				supplier = Widget.newInstance(className, projectClassLoader, null, widgetSettings);
			}
			else
				supplier = (ICustomPropertySupplier) c.newInstance();
		int pageCount = supplier.getPropertyPageCount();
		if (pageCount > 0)
		{
			for (int i = 0; i < pageCount; i++) {
				defaultProperties = CommonFunctions.combineProperties(
						defaultProperties, supplier.getDefaultValues(i + 1));
			}
		}
		return defaultProperties;

	}

	public static boolean isEarProject(IProject project) {
		try {
			// Several older EAR nature ids are checked before the facet test, so projects marked
			// either way are recognized. A CoreException such as a closed project gives false.
			if (project.hasNature("org.eclipse.jst.j2ee.internal.EARNature") //$NON-NLS-1$
					|| project.hasNature("com.ibm.wtp.j2ee.EARNature") //$NON-NLS-1$
					|| project.hasNature("org.eclipse.jst.j2ee.internal.EAR13Nature") //$NON-NLS-1$
					|| project.hasNature("com.ibm.etools.j2ee.EAR13Nature") //$NON-NLS-1$
					|| project.hasNature("com.ibm.etools.j2ee.EARNature")) { //$NON-NLS-1$
				return true;
			} else if (J2eeUtils.isEarProject(project))//Any Ear project will
			// have a EAR Facet
			{
				return true;
			} else {
				return false;
			}
		} catch (CoreException e) {
			return false;
		}
	}

	public static boolean isEjbProject(IProject project)
	{
		try {
			return project.hasNature("com.ibm.hats.studio.Hats90EjbNature"); //$NON-NLS-1$
		} catch (CoreException e) {
			return false;
		}
	}

	public static boolean isLegacyEjbProject(IProject project)
	{
		if (FixUtil.isHats85EjbProject(project) ||
				FixUtil.isHats8EjbProject(project) || FixUtil.isHats75EjbProject(project) ||
				FixUtil.isHats71EjbProject(project) || FixUtil.isHats7EjbProject(project) ||
				FixUtil.isHats6EjbProject(project) ||
				FixUtil.isHats5EjbProject(project)) {
			
			return true;
		} else {
			return false;
		}
	}

	public static boolean isAdminProject(IProject project)
	{
		try {
			return project.hasNature("com.ibm.hats.studio.Hats90AdminNature"); //$NON-NLS-1$
		} catch (CoreException e) {
			return false;
		}
	}

	public static boolean hasNature(IProject project, String natureId)
	{
		return hasNatures(project, new String[] { natureId });
	}

	/**
	 * Returns true only when the project has every listed nature; an empty array gives true. Any
	 * CoreException gives false.
	 */
	public static boolean hasNatures(IProject project, String[] natureIds)
	{
		try {
			for (int i = 0; i < natureIds.length; i++) {
				if (!project.hasNature(natureIds[i]))
					return false;
			}
			return true;
		} catch (CoreException e) {
			return false;
		}
	}

	public static boolean isPluginProject(IProject project)
	{
		if (hasNature(project, "org.eclipse.pde.PluginNature")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	public static boolean isHatsPluginProject(IProject project)
	{
		if (isHatsProject(project) && isPluginProject(project)) {
			return true;
		}
		return false;
	}

	public static boolean isLegacyHatsPluginProject(IProject project) {
		if (FixUtil.isHats7RcpProject(project)) {
			return true;
		} else if (FixUtil.isHats71RcpProject(project)) {
			return true;
		} 

		return false;
	}

	public static boolean isHatsRuntimeExtensionPluginProject(IProject project)
	{
		if (project != null) {
			if (project.getName().equals("com.ibm.hats.rcp.runtime.extension")) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the screen capture file that is associated to the specified
	 * transformation file
	 * 
	 * @param transformationFile
	 *            The handle to the transformation file
	 * @return The handle to the screen capture file, or null if none are found.
	 */
	public static IFile getAssociatedScreenCaptureFile(IFile transformationFile)
	{
		// Java transformations name their screen capture inside the source; all other
		// transformations are looked up in the project registry. A file with no extension makes
		// getFileExtension return null and this call throw.
		if (transformationFile.getFileExtension().equals("java"))
		{
			return findScreenCaptureSpecifiedInTransformation(transformationFile);
		}
		return findScreenCaptureInRegistry(transformationFile);
	}

	/**
	 * Looks up the screen capture associated with the transformation file in
	 * the Transformation Screen Capture Registry of its project.
	 * 
	 * @param transformationFile
	 *            handle to the transformation file
	 * @return The handle to the screen capture file, or null if none is
	 *         registered.
	 */

	private static IFile findScreenCaptureInRegistry(IFile transformationFile)
	{
		IFile csFile = null;
		try
		{

			IProject project = transformationFile.getProject();

			TransformationCapturedScreenReg reg = HRegistryManager
					.getTransformationCapturedScreenRegistry(project);
			if (reg != null)
			{
				String csFilename = reg.getCapturedScreen(transformationFile);

				if (csFilename != null)
				{
					// Three lookups are tried in order: the stored path inside the project, the
					// same path without its first segment, and finally the stored path as a full
					// workspace path. The last handle is returned even when that file does not
					// exist.
					IPath iPath = new Path(csFilename);
					/*
					 * The registry may hold the full path of the screen capture
					 * file, so look it up in the project first
					 */

					csFile = project.getFile(iPath);

					if (csFile == null || !csFile.exists())
					{
						/*
						 * Check if the project name was used
						 * instead of 'application'
						 */

						IPath tempPath = iPath.removeFirstSegments(1);

						if (tempPath != null)
						{
							csFile = project.getFile(tempPath);
						}

						if (csFile == null || !csFile.exists())
						{
							/* Lookup the csfile using full path */
							csFile = HatsPlugin.getWorkspace().getRoot().getFile(
									new Path(csFilename));
						}
					}
				}
			}
		} catch (Exception ex)
		{

		}

		return csFile;
	}

}
