package com.ibm.hats.studio;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.misc.EncodingStringBuffer;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.HostSimulationFolderNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.RcpProjectNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFileNode;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.swt.SWTException;
import org.w3c.dom.Document;

public class StudioFunctions implements CommonConstants, StudioConstants {
	public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.StudioFunctions";

	public static Hashtable screenCaptureNames = new Hashtable();

	/**
	 * Result codes for file name checks; 0 means the name is accepted.
	 */
	public static final int FILENAME_GOOD_STRING = 0; // String good
	public static final int FILENAME_ERROR_INVALID_CHAR = 1; // String has an
	// invalid character
	public static final int FILENAME_ERROR_DEVICE_NAME = 2; // String is a
	// device name
	public static final int FILENAME_ERROR_JAVA_KEY = 3; // String is a java
	// keyword
	public static final int FILENAME_ERROR_TOO_LONG = 4; // String is too long

	/**
	 * Characters rejected in file names on Windows.
	 */
	public static String sIllegalWindowsChars = "\\/:;*?\"<>|";

	public static String sIllegalURLChars = "\\/:;,*?\"=<>[]{}`~@#%^&|-";

	/**
	 * Compared as base names; "com" and "lpt" cover numbered forms such as "com1".
	 */
	static String[] sDevice = { "con", "com", "lpt", "prn", "nul" };

	static String[] sReserved = { "abstract", "boolean", "break", "byte", "byvalue", "case", "cast", "catch", "char",
			"class", "const", "continue", "do", "double", "else", "extends", "future", "generic", "goto", "inner",
			"int", "interface", "long", "native", "new", "null", "operator", "outer", "package", "private", "protected",
			"public", "rest", "return", "short", "static", "var" };

	private static boolean maintenanceApplied = false;

	public static String PATH_DELIMITERS = "/\\:.";

	/**
	 * used for searching java source files
	 */
	private static final SearchEngine javaSearchEngine = new SearchEngine();

	private static boolean showFullyQualifiedClassname = HatsPlugin.getBooleanPreference("SHOW_QUALIFIED_CLASS_NAME_PREF");

	private static String detailedErrorMessage;

	public static Vector getMelvoVioFiles(IProject project) {
		File folder = new File(getProjectFolder(project) + java.io.File.separator + PathFinder.getSourceFolder(project) + "/MelvoVio");
        return getFiles(folder, "java", false);
    }

	public static Vector getRESTfulServiceWrapperFiles(IProject project) {
		File folder = new File(getProjectFolder(project) + java.io.File.separator + PathFinder.getSourceFolder(project) + "/restfulserviceclasses");
        return getFiles(folder, "java", false);
    }

	public static Set getAllJAXRSResourcePackageNames(IProject project) {
		Set result = new HashSet();
		IFile winkResource = project.getFolder(PathFinder.getWebInfFolder()).getFile("wink-resources.lst");
		if (winkResource.exists()) {
			String line = null;
			BufferedReader buffer = null;
			try {
				// Any read failure is printed and the set gathered so far is returned; a missing
				// file gives an empty set.
				buffer = new BufferedReader(new InputStreamReader(winkResource.getContents(), "UTF8"));
				while ((line = buffer.readLine()) != null) {
					// keep the package part of each listed class name
					if (line.indexOf('.') != -1) {
						// Everything before the last dot is kept, so "a.b.Res" yields "a.b". Lines
						// without a dot are ignored, and the set removes repeats.
						result.add(line.substring(0, line.lastIndexOf(".")));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != buffer) {
					try {
						buffer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	public static boolean isJAXRSResourceClass(IProject project, String className) {
		boolean result = false;
		IFile winkResource = project.getFolder(PathFinder.getWebInfFolder()).getFile("wink-resources.lst");
		if (winkResource.exists()) {
			String line = null;
			BufferedReader buffer = null;
			try {
				buffer = new BufferedReader(new InputStreamReader(winkResource.getContents(), "UTF8"));
				while ((line = buffer.readLine()) != null) {
					// Compares whole lines exactly, so surrounding spaces or a different case make
					// the class not found.
					if (line.equals(className)) {
						result = true;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != buffer) {
					try {
						buffer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	public static Vector getBMSSourceFiles(IProject project) {
		return getFiles(new java.io.File(getProjectFolder(project) + java.io.File.separator + PathFinder.getBMSMapsFolder()), "bms", true);
	}

	public static Vector getMacros(IProject project) {
		return getMacros(new File(getProjectFolder(project) + File.separator + PathFinder.getMacroFolder(project)));
	}

	public static Vector getMacros(File macroBasePath) {

		return getFiles(macroBasePath, "hma", false);
	}

	public static Vector getHostSimulations(IProject project) {
		return getHostSimulations(new File(getProjectFolder(project) + File.separator
				+ PathFinder.getHostSimulationFolder(project)));
	}

	public static Vector getHostSimulations(File hostsimBasePath) {
		return getFiles(hostsimBasePath, "hhs", false);
	}

	/**
	 * Returns the simulation for connName whose file has the newest modification time, without its
	 * ".hhs" suffix, or "" when the folder is missing or none match. A file that fails to parse is
	 * printed and skipped.
	 */
	public static String getLastModifiedSimulation(IProject project, String connName) {
		File hostsimFolder = new File(getProjectFolder(project) + File.separator
				+ PathFinder.getHostSimulationFolder(project));
		String lastCreatedHostSimulation = "";
		if (hostsimFolder.exists()) {
			Vector files = getHostSimulations(hostsimFolder);
			long lastModified = 0;
			for (int i = 0; i < files.size(); i++) {
				// getHostSimulations strips the extension, so it is added back here to locate the
				// workspace file.
				String name = (String) files.elementAt(i) + "." + "hhs";
				IFile resource = project.getFolder(PathFinder.getHostSimulationFolder(project)).getFile(name);
				File file = resource.getLocation().toFile();
				if (!file.isDirectory()) {
					String text = getContentFromFile(resource);
					HHostSimulator hostsim = null;
					try {
						Document doc = ResourceLoader.convertStringToDocument(text);
						hostsim = new HHostSimulator(doc);

					} catch (Exception e) {
						e.printStackTrace();
					}
					if (hostsim != null && connName.equals(hostsim.getAssociatedConnectionName())) {

						// A strict comparison keeps the first file met when two have the same
						// time; files with time 0 never win.
						if (lastModified < file.lastModified()) {
							if (name.toLowerCase().indexOf(".hhs") != -1) {
								name = name.substring(0, name.toLowerCase().indexOf(".hhs"));
							}
							lastCreatedHostSimulation = name;
							lastModified = file.lastModified();
						}
					}
				}
			}
		}
		return lastCreatedHostSimulation;
	}

	public static boolean expandHostSimulationNode(IProject project, IFile file) {
		HatsProjectView viewer = HatsPlugin.getHatsProjectView();
		if (viewer == null) {
			return false;
		}
		viewer.setFocus();

		try {
			ProjectNode projectNode;
			// Plugin projects use a different node type, so the folder node must be created under
			// the matching project node type to find the tree item.
			if (isHatsPluginProject(project) || isLegacyHatsPluginProject(project))
			{
				projectNode = new RcpProjectNode(project);
			} else
			{
				projectNode = new HatsProjectNode(project);
			}
			HostSimulationFolderNode hostsimNode = new HostSimulationFolderNode(projectNode);
			viewer.expandNode(hostsimNode);
			viewer.setSelection(file, true);

		} catch (SWTException e) {
			return false;
		}
		return true;
	}

	public static Vector getConnections(IProject project) {
		return getFiles(new File(getProjectFolder(project) + File.separator + PathFinder.getConnectionFolder(project)),
				"hco", false);
	}
	
	public static Vector getTransformations(IProject project) {
		Vector v;
		String extension;
		
		if (isHatsPluginProject(project) || isLegacyHatsPluginProject(project))
		{
			extension = RcpTransformationFileNode.getDefaultFileExtension();
		} else
		{
			extension = "jsp";
		}

		v = getTransformations(new File(getProjectFolder(project) + java.io.File.separator
				+ PathFinder.getTransformationFolder(project)), extension);
			// Only the name with ".jsp" can match, since getFiles keeps extensions here; for
			// plugin projects this removal matches nothing.
			v.removeElement("default_transformation.jsp");
		
		return v;
	}
	
	public static Vector getTransformations(File transformationBasePath, String extension) {
		return getFiles(transformationBasePath, extension, true);
	}

	public static Vector getTransformationFragments(IProject project) {
		Vector v;
		String extension;
		
		if (isHatsPluginProject(project) || isLegacyHatsPluginProject(project))
		{
			extension = RcpTransformationFileNode.getDefaultFileExtension();
		} else
		{
			extension = "jsp";
		}
		
		v = getTransformationFragments(new File(getProjectFolder(project) + java.io.File.separator
				+ PathFinder.getTransformationFragmentFolder(project)), extension);
		
		return v;
	}
	
	public static Vector getTransformationFragments(File transformationBasePath, String extension) {
		return getFiles(transformationBasePath, extension, true);
	}
	
	public static Vector getTemplates(IProject project) {
		String extension;
		
		if (isHatsPluginProject(project) || isLegacyHatsPluginProject(project))
		{
			extension = "java";
		} else
		{
			extension = "jsp";
		}
		
		return getTemplates(new File(getProjectFolder(project) + java.io.File.separator
				+ PathFinder.getTemplateFolder(project)), extension);
	}

	public static Vector getTemplates(File templateBasePath)
	{
		return getTemplates(templateBasePath, "jsp");
	}
	
	public static Vector getTemplates(File templateBasePath, String extension) {
		return getFiles(templateBasePath, extension, true);
	}

	public static Vector getCapturedScreens(IProject project) {
		return getCapturedScreens(project, false);
	}

	/**
	 * Results are cached per project name in screenCaptureNames; once cached, the folder is not
	 * read again, so new or deleted .hsc files show only after the entry is removed from the
	 * table.
	 */
	public static Vector getCapturedScreens(IProject project, boolean getAll) {
		ScreenCaptures screenCaptures = (ScreenCaptures) screenCaptureNames.get(project.getName());
		if (screenCaptures != null) {
			if (getAll)
				return (screenCaptures.getAllscreens());
			else
				return (screenCaptures.getNonVTscreens());

		}
		File capturedScreensBasePath = new File(getProjectFolder(project) + File.separator
				+ PathFinder.getCapturedScreenFolder());
		Vector allCapturedScreens = getFiles(capturedScreensBasePath, "hsc", false);
		Vector vtCapturedScreens = new Vector();
		for (Iterator i = allCapturedScreens.iterator(); i.hasNext();) {
			String captureName = (String) i.next();
			String name = capturedScreensBasePath.getAbsolutePath() + File.separator + captureName + "."
					+ "hsc";
			EncodingStringBuffer buffer = PreviewUtilities.readFile(new File(name));
			StringBuffer contentBuffer = buffer.getBuffer();
			// virtual terminal captures are kept apart from the others
			if (contentBuffer.indexOf("<type>3</type>") != -1) {
				vtCapturedScreens.add(captureName);
				i.remove();
			}
		}

		screenCaptures = new ScreenCaptures(allCapturedScreens, vtCapturedScreens);
		screenCaptureNames.put(project.getName(), screenCaptures);
		if (getAll) {
			// getAll returns a new vector with non-virtual-terminal names first, then the virtual
			// terminal ones; the cached vectors themselves are not extended.
			Vector v = new Vector(allCapturedScreens);
			v.addAll(vtCapturedScreens);
			return (v);
		} else
			return (allCapturedScreens);
	}

	public static Vector getScreenRecognizeEvents(IProject project) {
		return getScreenRecognizeEvents(new File(getProjectFolder(project) + File.separator
				+ PathFinder.getScreenRecognizeEventFolder(project)));
	}

	public static Vector getScreenRecognizeEvents(File screenRecognizeEventPath) {
		return getFiles(screenRecognizeEventPath, "evnt", false);
	}

	public static Vector getMacroHandlers(IProject project) {
		return getMacroHandlers(new File(getProjectFolder(project) + File.separator
				+ PathFinder.getMacroHandlerFolder(project)));
	}

	public static Vector getMacroHandlers(File basePath) {
		return getFiles(basePath, "jsp", true);
	}

	public static Vector getScreenCombinationEvents(IProject project) {
		return getScreenCombinationEvents(new File(getProjectFolder(project) + File.separator
				+ PathFinder.getScreenCombinationEventFolder(project)));
	}

	public static Vector getScreenCombinationEvents(File screenCombinationEventPath) {
		return getFiles(screenCombinationEventPath, "evnt", false);
	}

	public static Vector getStrutsGraphs(IProject project) {
		File strutsFolder = new File(getProjectFolder(project) + File.separator + PathFinder.getStrutsFolder());
		return getFiles(strutsFolder, "gph", true);
	}

	public static Vector getFiles(File folder, String extension, boolean showExtension) {
		// A Collator-ordered set sorts names for the current locale and drops duplicates, so two
		// files that collate equal in different subfolders can't both appear, and the same name
		// found twice appears once.
		TreeSet set = new TreeSet(Collator.getInstance());
		StudioFunctions.getFiles(folder, extension, set, "", showExtension);
		return convertSetToVector(set);
	}

	/**
	 * Recursive worker: walks folder and subfolders, adding each matching file to results as a
	 * path relative to the top folder, with baseDir carrying the subfolder prefix and the platform
	 * separator. Any exception is printed and swallowed, so a failure leaves whatever was
	 * collected so far.
	 */
	private static void getFiles(File folder, String extension, TreeSet results, String baseDir, boolean showExtension) {

		try {
			File[] files = null;
			if (extension != null) {
				FileFilter filter = new FileFilter(extension);
				files = folder.listFiles(filter);
			} else {
				files = folder.listFiles();
			}
			// listFiles returns null when the folder does not exist or cannot be read; the result
			// is then simply empty.
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						getFiles(files[i], extension, results, baseDir + files[i].getName() + java.io.File.separator,
								showExtension);
					} else if (files[i].isFile()) {
						String name = files[i].getName();
						// The extension is cut at its first case-insensitive occurrence, not at
						// the end of the name. With extension "hma", "a.hma.bak" would become "a",
						// and "Login.HMA" becomes "Login".
						if (!showExtension && (name.toLowerCase().indexOf("." + extension) != -1)) {
							name = name.substring(0, name.toLowerCase().indexOf("." + extension));
						}
						results.add(baseDir + name);
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("Exception in getfiles: " + ex);
		}
	}

	/**
	 * Cuts at the first dot, so "A.b.java" gives "A". A name with no dot makes substring throw.
	 */
	public static String getClassName(IFile javaFile) {
		return javaFile.getName().substring(0, javaFile.getName().indexOf("."));
	}

	/**
	 * Builds the dotted name from the folders between the source folder and the file, e.g.
	 * "src/com/x/A.java" with source folder "src" gives "com.x.A". Returns "" when the file is
	 * outside the source folder.
	 */
	public static String getFullyQualifiedClassName(IFile javaFile) {
		IPath javaFilePath = javaFile.getProjectRelativePath();
		IProject project = javaFile.getProject();
		String sourceFolderName = PathFinder.getSourceFolder(project);

		IPath sourcePath = new Path(sourceFolderName);

		if (!sourcePath.isPrefixOf(javaFilePath)) {
			return "";
		}

		IPath packagePath = javaFilePath.removeFirstSegments(sourcePath.segmentCount());
		String[] segs = packagePath.segments();

		if (segs.length == 0) {
			return getClassName(javaFile);
		}

		StringBuffer buf = new StringBuffer();
		// The last segment is the file name itself, so it is skipped and the class name is
		// appended instead.
		for (int i = 0; i < segs.length - 1; i++) {
			buf.append(segs[i] + ".");
		}
		buf.append(getClassName(javaFile));

		return buf.toString();
	}

	public static HostScreen getHostScreenFromFile(IFile file) {
		return HatsResourceCache.getHostScreen(file);
	}

	public static String getProjectFolder(IProject project) {
		// Backslashes become forward slashes and one trailing slash is dropped, so callers can
		// append a separator and a relative path.
		String ret = project.getLocation().toOSString().replace('\\', '/');
		if (ret.endsWith("/")) {
			ret = ret.substring(0, ret.length() - 1);
		}
		return ret;
	}

	/**
	 * Natures are appended without checking for duplicates, so an id already present ends up
	 * listed twice. A null natureIds array throws NullPointerException, which is not caught.
	 */
	public static void setProjectNature(IProject project, String[] natureIds) {
		try {
			if (project == null)
				return;

			IProjectDescription description = project.getDescription();

			String[] natures = description.getNatureIds();
			String[] newNatures = new String[natures.length + natureIds.length];

			System.arraycopy(natures, 0, newNatures, 0, natures.length);

			int currLength = natures.length;
			for (int i = 0; i < natureIds.length; i++) {
				newNatures[currLength + i] = natureIds[i];
			}

			description.setNatureIds(newNatures);
			project.setDescription(description, null);

		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public static void removeProjectNature(IProject project, String natureId) {
		try {
			if (project == null)
				return;

			IProjectDescription description = project.getDescription();
			String[] natures = description.getNatureIds();

			boolean found = false;
			int index = 0;
			// Only the first occurrence of natureId is removed.
			for (int i = 0; i < natures.length && !found; i++) {
				if (natures[i].equals(natureId)) {
					found = true;
					index = i;
				}
			}

			if (found) {
				// The three cases copy everything except the entry at index; for a one-element
				// array the result is empty.
				String[] newNatures = new String[natures.length - 1];
				if (index == 0) {
					System.arraycopy(natures, 1, newNatures, 0, natures.length - 1);
				} else if (index == natures.length - 1) {
					System.arraycopy(natures, 0, newNatures, 0, natures.length - 1);
				} else {
					System.arraycopy(natures, 0, newNatures, 0, index);
					System.arraycopy(natures, index + 1, newNatures, index, natures.length - index - 1);
				}

				description.setNatureIds(newNatures);
				// AVOID_NATURE_CONFIG keeps the removed nature's deconfigure step from running.
				project.setDescription(description, IResource.AVOID_NATURE_CONFIG, new NullProgressMonitor());
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public static void setBuilder(IProject project, String builderId) {
		try {
			IProjectDescription desc = project.getDescription();
			ICommand[] commands = desc.getBuildSpec();

			boolean found = false;
			for (int i = 0; i < commands.length; ++i) {
				// An id already in the build spec leaves the description untouched, so repeated
				// calls add it only once.
				if (commands[i].getBuilderName().equals(builderId)) {
					found = true;
					break;
				}
			}

			if (!found) {
				// add builder to project
				ICommand command = desc.newCommand();
				command.setBuilderName(builderId);
				ICommand[] newCommands = new ICommand[commands.length + 1];

				// Add it before other builders.
				System.arraycopy(commands, 0, newCommands, 1, commands.length);
				newCommands[0] = command;
				desc.setBuildSpec(newCommands);
				project.setDescription(desc, null);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public static void removeBuilder(IProject project, String builderId) {
		try {
			IProjectDescription desc = project.getDescription();
			ICommand[] commands = desc.getBuildSpec();

			boolean found = false;
			int index = 0;
			// Only the first matching builder is removed; any later duplicates stay.
			for (int i = 0; i < commands.length && !found; ++i) {
				if (commands[i].getBuilderName().equals(builderId)) {
					found = true;
					index = i;
				}
			}

			if (found) {
				// remove builder from project
				ICommand[] newCommands = new ICommand[commands.length - 1];
				if (index == 0) {
					System.arraycopy(commands, 1, newCommands, 0, commands.length - 1);
				} else if (index == commands.length - 1) {
					System.arraycopy(commands, 0, newCommands, 0, commands.length - 1);
				} else {
					System.arraycopy(commands, 0, newCommands, 0, index);
					System.arraycopy(commands, index + 1, newCommands, index, commands.length - index - 1);
				}
				desc.setBuildSpec(newCommands);
				project.setDescription(desc, null);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
