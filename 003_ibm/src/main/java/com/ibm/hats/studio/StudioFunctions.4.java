package com.ibm.hats.studio;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.security.ssl.HODSSLECLSessionImpl;
import com.ibm.eNetwork.security.ssl.HODSSLImpl;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.misc.GenCert;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.views.HatsContentProvider;
import com.ibm.hats.studio.views.ejb.EjbContentProvider;
import com.ibm.hats.studio.views.nodes.AdminProjectNode;
import com.ibm.hats.studio.views.nodes.EjbProjectNode;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.WorkspaceNode;
import com.ibm.hats.wtp.J2eeUtils;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.w3c.dom.Document;

/**
 * Helper methods for locating Hats projects, managing certificates, images,
 * class loaders and screen captures.
 */
public class StudioFunctions implements CommonConstants, StudioConstants {

	/**
	 * @param projName -
	 *            requested name for the new project. 
	 */
	public static String generateUniqueProjectName(String projName) {
		// Tries the plain name first, then name_1, name_2 and so on. For example, if "app" and
		// "app_1" already exist, the result is "app_2".
		int counter = 1;
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		String name = projName;
		while (root.getProject(name).exists()) {
			name = projName + "_" + counter++; //$NON-NLS-1$
		}
		return name;
	}

	public static Vector<HatsProjectNode> getAllHatsWebProjectNodes() {
		// Vector will hold the open Hats web project nodes
		Vector<HatsProjectNode> v = new Vector<HatsProjectNode>();

		IProject[] projects = HatsPlugin.getWorkspace().getRoot()
				.getProjects();
		if (projects == null)
			return v;
		// Let first see if we have any Hats project
		WorkspaceNode rootNode = new WorkspaceNode(HatsPlugin.getWorkspace().getRoot());

		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			// Hats plugin (rich client) projects are excluded, so only web projects produce nodes.
			if (project.isOpen() && isHatsProject(project)
					&& !isHatsPluginProject(project)) {
				v.add(new HatsProjectNode(rootNode, project));
			}
		}
		return v;
	}

	public static Vector getAllHProjects() {
		HatsContentProvider contentProvider = new HatsContentProvider();
		Object[] projNodes = contentProvider.getChildren(ResourcesPlugin
				.getWorkspace().getRoot());
		Vector v = new Vector();
		if (projNodes == null)
			return v;

		for (int i = 0; i < projNodes.length; i++) {
			v.add((ProjectNode) projNodes[i]);
		}
		return v;
	}

	public static Vector<IProject> getAllHatsOpenedProjects() {
		Vector<IProject> v = new Vector<IProject>();

		// Like getAllHatsWebProjectNodes, but returns the IProject of every
		// open Hats project
		
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject[] projects = root.getProjects();
		if (projects == null)
			return v;

		// Let first see if we have any Hats project
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			if (project.isOpen() && isHatsProject(project)) {
				// This project has been opened, it is of Hats
				v.add(project);
			}
		}
		return v;
	}
	
	public static Vector<IProject> getAllPluginOpenedProjects() {
		Vector<IProject> v = new Vector<IProject>();
		// Returns the IProject of every open plugin project
		
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject[] projects = root.getProjects();
		if (projects == null)
			return v;

		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			if (project.isOpen() && isPluginProject(project)) {
				// This project has been opened, it is a plugin project
				v.add(project);
			}
		}
		return v;
	}

	public static Vector<IProject> getAllHatsOpenEJBProjects() {
		Vector<IProject> v = new Vector<IProject>();

		// Returns the IProject of every open EJB project
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject[] projects = root.getProjects();
		if (projects == null)
			return v;

		// Let first see if we have any Hats EJB / Server project
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			if (project.isOpen() && isEjbProject(project)) {
				// This project has been opened, it is of Hats
				v.add(project);
			}
		}
		return v;
	}
	
	public static Vector getAllOpenHatsPortletProjects() {
		Vector v = getAllHatsOpenedProjects();
		Vector ret = new Vector(v.size());
		
		// v is never null at this point, because it was already dereferenced when ret was sized.
		if (v != null) {
			Enumeration e = v.elements();
			while (e.hasMoreElements()) {
				IProject project = (IProject) e.nextElement();
				if (isPortletProject(project)) {
					ret.add(project);
				}
			}
		}
		
		return ret;
	}

	public static ProjectNode getHProjectNode(IProject project) {
		Vector v = getAllHProjects();
		if (v == null)
			return null;
		Enumeration enumProjectNodes = v.elements();
		while (enumProjectNodes.hasMoreElements()) {
			ProjectNode projNode = (ProjectNode) enumProjectNodes
					.nextElement();
			// Nodes are matched by project name. The first node with that name wins.
			if (projNode.getName().equals(project.getName()))
				return projNode;
		}
		return null;
	}

	public static Vector getAllHEjbProjects() {
		EjbContentProvider contentProvider = new EjbContentProvider();
		Object[] projNodes = contentProvider.getChildren(ResourcesPlugin
				.getWorkspace().getRoot());
		Vector v = new Vector();
		if (projNodes == null)
			return v;

		for (int i = 0; i < projNodes.length; i++) {
			v.add((EjbProjectNode) projNodes[i]);
		}
		return v;
	}

	public static EjbProjectNode getEjbProjectNode(IProject project) {
		Vector v = getAllHEjbProjects();
		if (v == null)
			return null;
		Enumeration enumProjectNodes = v.elements();
		while (enumProjectNodes.hasMoreElements()) {
			EjbProjectNode projNode = (EjbProjectNode) enumProjectNodes
					.nextElement();
			if (projNode.getName().equals(project.getName()))
				return projNode;
		}
		return null;
	}

	public static Vector<AdminProjectNode> getAllHAdminProjects() {
		Vector<AdminProjectNode> adminProjects = new Vector<AdminProjectNode>();
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject[] projList = root.getProjects();
		WorkspaceNode workspaceNode = new WorkspaceNode(HatsPlugin
				.getWorkspace().getRoot());
		for (int i = 0; i < projList.length; i++) {
			if (isAdminProject(projList[i])) {
				adminProjects.add(new AdminProjectNode(workspaceNode,
						projList[i]));
			}
		}
		return adminProjects;
	}

	/**
	 * Returns true as soon as it finds any opened (plugin, Server/EJB or Hats) project
	 **/

	public static boolean hasAnyHatsProject() {
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject[] projects = root.getProjects();
		if (projects == null) {
			return false;
		}

		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			if (project.isOpen()
					&& (isEjbProject(project) || isHatsProject(project) || isHatsPluginProject(project))) {
				// This project has been opened, it is of Hats
				return true;
			}
		}
		return false;
	}

	/**
	 *  Returns true if any opened Hats project exists, whether current or legacy
	 **/

	public static boolean hasAnyVersionHatsProject() {
		boolean isV7 = false;
		boolean isLegacy = false;
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject[] projects = root.getProjects();
		if (projects == null)
			return false;

		// Let first see if we have any Hats project
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			// Both tests are computed for every project, but a project only counts when it is also
			// open.
			isV7 = (isHatsProject(project) || isHatsPluginProject(project));
			isLegacy = isLegacyProject(project);
			if (project.isOpen() && (isV7 || isLegacy)) {
				// This project has been opened, it is of Hats
				return true;
			}
		}
		return false;
	}

	/** 
	 * Returns true if ANY of the currently open Hats projects are RICH projects
	 * NOT Web projects
	 **/
	public static boolean hasAnyHatsRichClientProject() {
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject[] projects = root.getProjects();
		if (projects == null)
			return false;

		// Let first see if we have any Hats project
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			if (project.isOpen() && isHatsPluginProject(project)) {
				// This project has been opened, it is of Hats
				return true;
			}
		}
		return false;
	}

	public static int getIntFromStr(String text) {
		try {
			// Any unparsable or null text gives 0, so a caller cannot tell an input of "0" apart
			// from invalid input.
			return Integer.parseInt(text);
		} catch (Exception e) {
			return 0;
		}
	}

	public static HostScreen getHostScreenFromActiveTerminal(IProject project) {

		if ((project == null) || (!project.isOpen())) {
			return null;
		}

		TerminalSupport supporter = null;
		IFile connectionFile = getDefaultConnectionFile(project);

		supporter = TerminalSupport.getSupporter(connectionFile);
		if (supporter == null) {
			return null;
		}
		HostScreen hs = supporter.getCurrentHostScreen();
		return hs;
	}

	public static TerminalSupport getTerminalSupportFromActiveTerminal(
			IProject project) {

		if ((project == null) || (!project.isOpen())) {
			return null;
		}

		IFile connectionFile = getDefaultConnectionFile(project);
		return TerminalSupport.getSupporter(connectionFile);
	}

	/**
	 * Shortcut method for importing certificate
	 */
	public static boolean importCertificateFile(String file,
			IProject destProject, IProgressMonitor monitor) {
		if (file == null)
			return false;

		// The path is built with File.separator, so its form follows the operating system.
		// getLocation() returning null would fail outside the try block.
		IFolder destFolder = destProject.getFolder("Web Content"
				+ File.separator + "WEB-INF" + File.separator + "lib");
		String destPath = destFolder.getLocation().toOSString();
		try {
			monitor.beginTask(HatsPlugin
					.getString("IMPORTING_CERTIFICATE_STATUS"), 100);
			// The jar is written into WEB-INF/lib, the same location that getCertificateJarFile
			// resolves.
			com.ibm.hats.studio.misc.GenCert.makeCertificateJar(file, destPath);

			monitor.worked(100);
			// A refresh is needed because the jar was written through java.io outside the
			// workspace. Without it, the workspace does not see the new file.
			destFolder.refreshLocal(IResource.DEPTH_ONE, monitor);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Checks whether a PKCS12 keystore can be loaded with the given password
	 */
	public static int canVerifyPassword(String fqFilePath, String pw,
			IProgressMonitor monitor) {
		// return value:
		// 0=file loaded successfully >> password verified
		// 1=file not found
		// 2=file was found, but password was invalid
		int rc = 0;
		try {
			monitor.beginTask(HatsPlugin
					.getString("VERIFYING_KEYSTORE_STATUS"), 100);

			KeyStore ks = KeyStore.getInstance("pkcs12"); //$NON-NLS-1$
			monitor.worked(25);
			// The stream is never closed here, so the keystore file handle stays open until the
			// stream is garbage collected.
			FileInputStream p12File = new FileInputStream(fqFilePath);
			monitor.worked(50);

			ks.load(p12File, pw.toCharArray());

		} catch (java.io.FileNotFoundException e) {
			rc = 1;
		} catch (Throwable t) {
			rc = 2;
		}
		// Runs on every path, so the monitor reaches 100 even when loading fails early.
		monitor.worked(100);
		return rc;
	}

	/**
	 * Yet another version ... of a shortcut method for importing certificate
	 */
	public static boolean importCertificateFile(String fileName,
			IProject project) {
		if (fileName == null)
			return false;

		IFolder destFolder = project.getFolder("Web Content"
				+ File.separator + "WEB-INF" + File.separator + "lib");
		String destPath = destFolder.getLocation().toOSString();

		try {
			// This overload reports no progress, does not refresh the folder, and swallows
			// exceptions silently.
			GenCert.makeCertificateJar(fileName, destPath);
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	public static boolean removeCertificate(IProject destProject,
			IProgressMonitor monitor) {
		if (destProject == null)
			return false;

		IFile f = getCertificateJarFile(destProject);

		try {
			monitor.beginTask(HatsPlugin
					.getString("REMOVING_CERTIFICATE_STATUS"), 100);
			// The delete is forced, so it goes ahead even if the workspace is out of sync with the
			// file system.
			f.delete(true, monitor);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	public static boolean importImageFile(File newImage, IProject project) {
		File newImagePath = newImage.getParentFile();
		IPath imageFolder = project.getFolder(
				PathFinder.getImageFolder(project)).getFullPath();
		FileSystemStructureProvider fssp = FileSystemStructureProvider.INSTANCE;
		List files = new ArrayList(1);
		files.add(newImage);

		boolean doImport = true;
		try {
			File newImageImportFile = new File(getProjectFolder(project)
					+ File.separator
					+ PathFinder.getImageFolder(project)
					+ File.separator + newImage.getName());
			// The existence check uses the file system path, and the user is asked before
			// overwriting. If the check itself fails, the import goes ahead.
			if (newImageImportFile.exists()) {
				String importName = newImageImportFile.getName();
				String message = HatsPlugin
						.getString("overwriteConfirm", importName, PathFinder.getImageFolder(project)); //$NON-NLS-1$
				doImport = MessageDialog
						.openQuestion(
								new Shell(Display.getCurrent()),
								HatsPlugin.getString("File_already_exists"), //$NON-NLS-1$
								message);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		if (!doImport) {
			return false;
		}

		Shell dialogShell = new Shell(Display.getCurrent());
		ProgressMonitorDialog currentProgress = new ProgressMonitorDialog(
				dialogShell);
		dialogShell.setText(HatsPlugin.getString("Importing Image Files"));//$NON-NLS-1$
		class QueryHandle implements IOverwriteQuery {
			/* (non-Javadoc)
			 * @see org.eclipse.ui.dialogs.IOverwriteQuery#queryOverwrite(java.lang.String)
			 */
			public String queryOverwrite(String pathString) {
				// Always answers yes, because the user already confirmed the overwrite above.
				return "YES"; //$NON-NLS-1$
			}
		}
		ImportOperation importOp = new ImportOperation(imageFolder,
				newImagePath, fssp, new QueryHandle(), files);
		// The image is placed directly in the image folder without recreating its source directory
		// structure.
		importOp.setCreateContainerStructure(false);

		try {
			// Runs forked and cannot be cancelled. A failure or interruption returns false.
			currentProgress.run(true, false, importOp);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	// Return the EJB certificate class file
	public static IFile getEJBCertificateClassFile(IProject project) {
		// f and path are not used. Only the returned handle matters.
		IFolder f = project.getFolder(PathFinder.getEjbImportedClassFolder());
		String path = f.getLocation().toString();
		return project.getFolder(PathFinder.getEjbImportedClassFolder()).getFile(
				"CustomizedCAs.class");
	}
	
	// Return certificate file path
	public static IFile getCertificateJarFile(IProject project) {
		return project.getFolder("Web Content").getFolder("WEB-INF")
				.getFolder("lib").getFile("CustomizedCAs.jar");
	}

	// make project class loader
	public static ClassLoader createProjectClassLoader(IProject project,
			ClassLoader cl) {
		if (project == null)
			return cl;
		try {
			// Plugin (rich client) projects load only from their bin folder. They never see the
			// web library jars or the certificate jar.
			if (isHatsPluginProject(project)) {
				java.net.URL[] urls = new java.net.URL[1];
				urls[0] = project.getFolder("bin").getLocation().toFile()
						.toURL();
				URLClassLoader retLoader = new URLClassLoader(urls, cl);
				return retLoader;
			}
			URL[] libraryJars = getLibraryJars(project);
			// Slot 0 holds WEB-INF/classes and slot 1 holds the certificate jar, with the library
			// jars copied in after them. Loose classes and customized CAs are therefore searched
			// before any library jar. For example, three library jars give an array of length 5.
			URL[] classpathURLs = new java.net.URL[libraryJars.length + 2];
			System.arraycopy(libraryJars, 0, classpathURLs, 2,
					libraryJars.length);

			classpathURLs[0] = project.getFolder("Web Content").getFolder(
					"WEB-INF").getFolder("classes").getLocation().toFile()
					.toURL();
			classpathURLs[1] = getCertificateJarFile(project).getLocation()
					.toFile().toURL();

			URLClassLoader retLoader = new URLClassLoader(classpathURLs, cl);
			return retLoader;

		} catch (Exception e) {
			e.printStackTrace();
			return cl;
		}
	}

	// make project lib class loader
	public static ClassLoader createLibDirClassLoader(IProject project,
			ClassLoader cl) {

		// Library jars are searched after the parent loader. Portlet projects get a project loader
		// chained on top, so their classes and certificate jar sit in front of the library loader.
		URLClassLoader libLoader = new URLClassLoader(getLibraryJars(project), cl);
		if (isPortletProject(project)) {
			return createProjectClassLoader(project, libLoader);
		}
		return libLoader;
	}

	public static URL[] getLibraryJars(IProject project) {
		IContainer jarDir = null;
		// Portlet and Hats projects both read jars from the lib folder. Any other project is
		// scanned at its root, and only the direct members are looked at, not subfolders.
		if (isPortletProject(project)) {
			jarDir = project.getFolder(PathFinder.getLibFolder(project));
		} else if (isHatsProject(project)) {
			jarDir = project.getFolder(PathFinder.getLibFolder(project));
		} else {
			jarDir = project;
		}

		List foundURLs = new ArrayList();

		IResource[] children = null;
		try {
			children = jarDir.members();
			for (int i = 0; i < children.length; i++) {
				if (children[i].getType() == IResource.FILE) {
					if ("jar".equalsIgnoreCase(children[i].getFileExtension())) {//$NON-NLS-1$
						try {
							URL url = children[i].getLocation().toFile()
									.toURL();
							foundURLs.add(url);
						} catch (Exception e) {
						}
					}
				}
			}
		} catch (CoreException e) {
		}

		return (URL[]) (URL[]) foundURLs.toArray(new URL[foundURLs.size()]);
	}

	public static ClassLoader getSSLClassLoader(HODSSLImpl impl,
			ClassLoader loader) {
		// If no registered supporter owns this ECL session, the project stays null and
		// createProjectClassLoader returns the given loader unchanged.
		IProject project = null;
		HODSSLECLSessionImpl sessionImpl = (HODSSLECLSessionImpl) impl
				.getSessionIntf();
		ECLSession eclSession = sessionImpl.getSession();
		Hashtable supporters = TerminalSupport.getRegisteredSupporters();
		Enumeration e = supporters.elements();
		while (e.hasMoreElements()) {
			TerminalSupport s = (TerminalSupport) e.nextElement();
			// The session is matched by identity (==), not by equals.
			if (s.getTerminal() != null
					&& s.getTerminal().getECLSession() == eclSession) {
				project = s.getProject();
				break;
			}
		}
		return createProjectClassLoader(project, loader);
	}

	public static boolean isOpenIHCWNeeded() {
		return true;
	}

	public static void updateResourceChangeFile(IProject project) {
		// EJB projects have no profile folder, so no stamp file is written for them.
		if (isEjbProject(project))
			return;
		IFile file = project.getFolder(PathFinder.getProfileFolder(project))
				.getFile("resourceUpdate.sts");
		// The file content is the current time in milliseconds as decimal text. Rewriting it
		// changes the file on every call, which makes it usable as a change marker.
		String timeStamp = new Date().getTime() + "";//$NON-NLS-1$
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(timeStamp
					.getBytes("UTF-8"));//$NON-NLS-1$
			if (file.exists()) {
				file.setContents(bais, true, false, null);
			} else {
				file.create(bais, true, null);
			}
		} catch (Exception e) {
			System.out.println("Could not update stamp file: " + e);//$NON-NLS-1$
		}

	}

	public static Hashtable screenCaptureNames = new Hashtable();

	// save screen capture
	public static IFile saveScreenCapture(IProject project, String screenName,
			HostScreen hostScreen) throws CoreException, IOException {
		return saveScreenCapture(project, screenName, hostScreen, null);
	}

	public static IFile saveScreenCapture(IProject project, String screenName,
			HostScreen hostScreen, IProgressMonitor monitor)
			throws CoreException, IOException {
		IFolder folder = project.getFolder(PathFinder.getCapturedScreenFolder());
		return saveScreenCapture(folder, screenName, hostScreen, monitor);
	}

	public static IFile saveScreenCapture(IFolder folder, String screenName,
			HostScreen hostScreen) throws CoreException, IOException {
		return saveScreenCapture(folder, screenName, hostScreen, null);
	}

	public static IFile saveScreenCapture(IFolder folder, String screenName,
			HostScreen hostScreen, IProgressMonitor monitor)
			throws CoreException, IOException {

		Document doc = hostScreen.getDocument();
		// The file is named "<screenName>.hsc", and an existing capture with that name is
		// overwritten.
		IFile file = folder.getFile(screenName + "." + "hsc");//$NON-NLS-1$
		InputStream input = ResourceProvider.getStreamFromDocument(doc,
				false);

		if (file.exists()) {
			file.setContents(input, true, false, monitor);
		} else {
			file.create(input, true, monitor);
		}

		// This line is not reached if create or setContents throws, so the stream is left open in
		// that case.
		input.close();
		String projectName = file.getProject().getName();

		// Remove the project's cached screen capture names
		screenCaptureNames.remove(projectName);
		return file;
	}

	public static boolean isPortletProject(IProject proj) {
		if (proj == null) {
			return false;
		}
		IFile f = proj.getFile(PathFinder.getWebInfFolder()
				+ "/portlet.xml");

		return f.exists();
	}// isPortletProject

	public static boolean isGeronimoProject(IProject proj) {
		if (proj == null) {
			return false;
		}
		IFile f = proj.getFile(PathFinder.getWebInfFolder()
				+ "/geronimo-web.xml");

		return f.exists();
	} // isGeronimoProject

	// Check if this web project is targetted to WebLogic
	public static boolean isWebLogicProject(IProject proj) {
		if (proj == null) {
			return false;
		}
		IFile f = proj.getFile(PathFinder.getWebInfFolder()
				+ "/weblogic.xml");
		return f.exists();
	}

	// Check if this project targets a Liberty runtime
	public static boolean isLibertyProject(IProject proj) {
		if (proj == null) {
			return false;
		}

		IRuntime ir = J2eeUtils.getRuntime(proj);

		if (null == ir)
			return false;

		// Only the first runtime component is checked. An empty component list would throw here
		// instead of returning false.
		IRuntimeComponent runtimeComponent = (IRuntimeComponent) ir
				.getRuntimeComponents().get(0);
		return runtimeComponent.getRuntimeComponentType().getId().equals(
				"com.ibm.ws.st.runtime");
	}

	public static boolean isPortalToolkitAvailable() {
		return (Platform.getBundle("com.ibm.etools.portlet.util") != null);
	}
	
	/**
	 * Checks whether the interop bundle is installed
	 */
	public static boolean isInteropAvailable() {
		boolean exists = (Platform.getBundle("com.ibm.wdht.interop") != null);
		return exists;
	}
}
