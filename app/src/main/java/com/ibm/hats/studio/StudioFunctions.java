/*
 * Static helpers for the studio plugin. They list project resources by walking folders on disk,
 * read and rewrite workspace files as UTF-8 text, and check and repair names the user types. They
 * also sort projects by nature, facet or marker file. When something is renamed or deleted, they
 * keep event, macro and connection files in step. Most listing methods join getProjectFolder with
 * a PathFinder folder and pass through getFiles. Rename and delete helpers load the Application
 * through the plugin's ResourceLoader, edit it, and write changed items back via saveEventFile or
 * save2IFile.
 */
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
import com.ibm.hats.common.Application;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenCombinationEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.PseudoScreenRecognizeEvent;
import com.ibm.hats.wtp.J2eeUtils;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.io.ByteArrayInputStream;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.security.ssl.HODSSLECLSessionImpl;
import com.ibm.eNetwork.security.ssl.HODSSLImpl;
import com.ibm.hats.studio.misc.GenCert;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.views.HatsContentProvider;
import com.ibm.hats.studio.views.ejb.EjbContentProvider;
import com.ibm.hats.studio.views.nodes.AdminProjectNode;
import com.ibm.hats.studio.views.nodes.EjbProjectNode;
import com.ibm.hats.studio.views.nodes.WorkspaceNode;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.KeyStore;
import java.util.Date;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.fixutility.FixUtil;
import com.ibm.hats.studio.misc.HMacroWrapper;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.wtp.actions.SetClassLoaderPolicyAction;
import java.beans.PropertyDescriptor;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.studio.dialogs.DoNotDisplayWarningDialog;
import com.ibm.hats.studio.editors.ConnectionEditor;
import com.ibm.hats.studio.editors.EventEditor;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.ProjectEditor;
import com.ibm.hats.studio.fixutility.FixInstaller;
import com.ibm.hats.studio.misc.AccessibilityHandler;
import com.ibm.hats.studio.views.ProjectTreeView;
import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.io.Reader;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractDecoratedTextEditor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.hats.common.GVRefInEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.studio.misc.CustomScreenRecoParser;
import com.ibm.hats.studio.perspective.actions.HOpenWelcomePageAction;
import java.io.ByteArrayOutputStream;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.core.plugin.WorkspacePluginModel;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.connmgr.HodLogonSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPatternProvider;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.ifeature.IFeatureModel;
import org.eclipse.pde.internal.core.ifeature.IFeaturePlugin;
import org.osgi.framework.Bundle;
import com.ibm.hats.common.GVRefInProjectSettings;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.portlet.pb.ReceiveProperty;
import com.ibm.hats.portlet.pb.ReceivePropertySet;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.views.ejb.EjbProjectView;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.util.EmbeddedTagParser;
import java.util.Locale;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Drawable;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;

public class StudioFunctions implements CommonConstants, StudioConstants {
	public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

	/**
	 * Fully qualified name of this class, held as a plain string constant.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.studio.StudioFunctions";

	/**
	 * Cache of captured screen names keyed by project name. Each value is a ScreenCaptures holding
	 * the VT and non-VT name lists. getCapturedScreens fills an entry the first time a project is
	 * listed. saveScreenCapture removes the entry, so the next listing rereads the capture folder.
	 */
	public static Hashtable screenCaptureNames = new Hashtable();

	/**
	 * Result codes of the validateFilename family. A validator returns the code of the last check
	 * that changed the name, so a later check's code replaces an earlier one.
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
	 * Characters that end a name in containsInvalidChar in every mode. The string starts with an
	 * escaped backslash, followed by slash, colon, semicolon and the rest.
	 */
	public static String sIllegalWindowsChars = "\\/:;*?\"<>|";

	/**
	 * Extra characters that end a name only when containsInvalidChar runs in URL mode. The set
	 * includes the hyphen, the comma, the at sign and the brackets.
	 */
	public static String sIllegalURLChars = "\\/:;,*?\"=<>[]{}`~@#%^&|-";

	/**
	 * Base names tested by checkForDeviceName. com and lpt match as a prefix followed by a number.
	 * The other three match only as the whole name.
	 */
	static String[] sDevice = { "con", "com", "lpt", "prn", "nul" };

	/**
	 * Exact, case-sensitive list used by checkForJavaKey, isValidJavaIdentifier and
	 * isValidJavaClassname. It mixes keywords such as class and int with further entries such as
	 * byvalue, future and rest.
	 */
	static String[] sReserved = { "abstract", "boolean", "break", "byte", "byvalue", "case", "cast", "catch", "char",
			"class", "const", "continue", "do", "double", "else", "extends", "future", "generic", "goto", "inner",
			"int", "interface", "long", "native", "new", "null", "operator", "outer", "package", "private", "protected",
			"public", "rest", "return", "short", "static", "var" };

	/**
	 * Set by applyMaintenance after the first FixInstaller run, so later calls in the same session
	 * skip the update.
	 */
	private static boolean maintenanceApplied = false;

	public static String PATH_DELIMITERS = "/\\:.";

	/**
	 * used for searching java source files
	 */
	private static final SearchEngine javaSearchEngine = new SearchEngine();

	/**
	 * Read once from the preference store when the class loads. setShowFullyQualifiedNamePref
	 * changes only this in-memory copy, not the stored preference.
	 */
	private static boolean showFullyQualifiedClassname = HatsPlugin.getBooleanPreference("SHOW_QUALIFIED_CLASS_NAME_PREF");

	/**
	 * Last non-null error text recorded by the save2File variants. It is shared by every caller
	 * and never cleared, so after a later success it still describes the earlier failure.
	 */
	private static String detailedErrorMessage;

	/**
	 * Lists .java files under the MelvoVio folder of the project's source folder, searching
	 * subfolders too. Extensions are stripped, and each name keeps its relative subfolder as a
	 * prefix.
	 */
	public static Vector getMelvoVioFiles(IProject project) {
		File folder = new File(getProjectFolder(project) + java.io.File.separator + PathFinder.getSourceFolder(project) + "/MelvoVio");
        return getFiles(folder, "java", false);
    }

	/**
	 * Same listing as getMelvoVioFiles, but under the restfulserviceclasses folder of the source
	 * folder.
	 */
	public static Vector getRESTfulServiceWrapperFiles(IProject project) {
		File folder = new File(getProjectFolder(project) + java.io.File.separator + PathFinder.getSourceFolder(project) + "/restfulserviceclasses");
        return getFiles(folder, "java", false);
    }

	/**
	 * Reads WEB-INF/wink-resources.lst line by line as UTF-8 and keeps the text before the last
	 * dot of each line, so a line a.b.C contributes a.b. Lines without a dot are ignored. A
	 * missing file gives an empty set, and a read error keeps what was read before it.
	 */
	public static Set getAllJAXRSResourcePackageNames(IProject project) {
		Set result = new HashSet();
		IFile winkResource = project.getFolder(PathFinder.getWebInfFolder()).getFile("wink-resources.lst");
		if (winkResource.exists()) {
			String line = null;
			BufferedReader buffer = null;
			try {
				buffer = new BufferedReader(new InputStreamReader(winkResource.getContents(), "UTF8"));
				while ((line = buffer.readLine()) != null) {
					// keep the package part of each listed class name
					if (line.indexOf('.') != -1) {
						// The result is a HashSet, so several classes in one package collapse into
						// a single package entry.
						result.add(line.substring(0, line.lastIndexOf(".")));
					}
				}
			} catch (Exception e) {
				// Errors are only printed, and the caller gets the packages gathered before the
				// failure.
				e.printStackTrace();
			} finally {
				// Closing in finally releases the workspace file stream even when reading fails
				// part way through.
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

	/**
	 * True only when some line of wink-resources.lst equals className exactly, with no trimming
	 * and case-sensitive. The scan stops at the first match, and a missing file gives false.
	 */
	public static boolean isJAXRSResourceClass(IProject project, String className) {
		boolean result = false;
		IFile winkResource = project.getFolder(PathFinder.getWebInfFolder()).getFile("wink-resources.lst");
		if (winkResource.exists()) {
			String line = null;
			BufferedReader buffer = null;
			try {
				buffer = new BufferedReader(new InputStreamReader(winkResource.getContents(), "UTF8"));
				while ((line = buffer.readLine()) != null) {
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

	/**
	 * Lists .bms files under the BMS maps folder and its subfolders. The extension stays on each
	 * name because showExtension is true.
	 */
	public static Vector getBMSSourceFiles(IProject project) {
		return getFiles(new java.io.File(getProjectFolder(project) + java.io.File.separator + PathFinder.getBMSMapsFolder()), "bms", true);
	}

	/**
	 * Resolves the project's macro folder on disk and delegates. Names come back without the .hma
	 * extension, with subfolder prefixes kept.
	 */
	public static Vector getMacros(IProject project) {
		return getMacros(new File(getProjectFolder(project) + File.separator + PathFinder.getMacroFolder(project)));
	}

	public static Vector getMacros(File macroBasePath) {

		return getFiles(macroBasePath, "hma", false);
	}

	/**
	 * Resolves the project's host simulation folder on disk and delegates. Names come back without
	 * the .hhs extension.
	 */
	public static Vector getHostSimulations(IProject project) {
		return getHostSimulations(new File(getProjectFolder(project) + File.separator
				+ PathFinder.getHostSimulationFolder(project)));
	}

	public static Vector getHostSimulations(File hostsimBasePath) {
		return getFiles(hostsimBasePath, "hhs", false);
	}

	/**
	 * Among the .hhs files whose associated connection name equals connName, finds the one with
	 * the newest modification time. Returns its name without extension. Returns an empty string
	 * when the folder is missing, nothing matches, or nothing parses.
	 */
	public static String getLastModifiedSimulation(IProject project, String connName) {
		File hostsimFolder = new File(getProjectFolder(project) + File.separator
				+ PathFinder.getHostSimulationFolder(project));
		String lastCreatedHostSimulation = "";
		if (hostsimFolder.exists()) {
			Vector files = getHostSimulations(hostsimFolder);
			long lastModified = 0;
			for (int i = 0; i < files.size(); i++) {
				// getHostSimulations strips the extension, so it is added back here to address the
				// file in the workspace.
				String name = (String) files.elementAt(i) + "." + "hhs";
				IFile resource = project.getFolder(PathFinder.getHostSimulationFolder(project)).getFile(name);
				File file = resource.getLocation().toFile();
				if (!file.isDirectory()) {
					// The file text is parsed into an HHostSimulator. A file that fails to parse
					// leaves hostsim null and is skipped after its stack trace is printed.
					String text = getContentFromFile(resource);
					HHostSimulator hostsim = null;
					try {
						Document doc = ResourceLoader.convertStringToDocument(text);
						hostsim = new HHostSimulator(doc);

					} catch (Exception e) {
						e.printStackTrace();
					}
					// connName is dereferenced only here, so a null connName throws as soon as one
					// simulation file parses.
					if (hostsim != null && connName.equals(hostsim.getAssociatedConnectionName())) {

						// The comparison is strict, so of two matches with the same timestamp the
						// one listed first wins. Starting from 0 lets the first real timestamp
						// win.
						if (lastModified < file.lastModified()) {
							// Removes the extension again, ignoring case, so the caller gets the
							// bare simulation name.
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

	/**
	 * Focuses the project view and builds a fresh node for the project: an RcpProjectNode for
	 * plugin projects, a HatsProjectNode otherwise. It then expands that node's host simulation
	 * folder and selects the file. Returns false when there is no view or SWT raises an error.
	 */
	public static boolean expandHostSimulationNode(IProject project, IFile file) {
		HatsProjectView viewer = HatsPlugin.getHatsProjectView();
		if (viewer == null) {
			return false;
		}
		viewer.setFocus();

		try {
			ProjectNode projectNode;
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

	/**
	 * Lists .hco files in the project's connection folder and its subfolders, without extensions.
	 */
	public static Vector getConnections(IProject project) {
		return getFiles(new File(getProjectFolder(project) + File.separator + PathFinder.getConnectionFolder(project)),
				"hco", false);
	}
	
	/**
	 * Plugin projects list transformations with the RCP node's default file extension; other
	 * projects list .jsp files. Names keep their extension and relative folder.
	 */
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
			// Only the exact top-level name default_transformation.jsp is dropped. A plugin
			// project's listing uses another extension, so nothing is removed there.
			v.removeElement("default_transformation.jsp");
		
		return v;
	}
	
	public static Vector getTransformations(File transformationBasePath, String extension) {
		return getFiles(transformationBasePath, extension, true);
	}

	/**
	 * Same extension choice as getTransformations, over the fragment folder, with no entry
	 * filtered out.
	 */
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
	
	/**
	 * Plugin projects keep templates as .java classes and web projects as .jsp pages. Names keep
	 * their extension.
	 */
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

	/**
	 * The one-argument form always assumes .jsp, whatever kind of project the folder belongs to.
	 */
	public static Vector getTemplates(File templateBasePath)
	{
		return getTemplates(templateBasePath, "jsp");
	}
	
	public static Vector getTemplates(File templateBasePath, String extension) {
		return getFiles(templateBasePath, extension, true);
	}

	/**
	 * Returns only the non-VT capture names.
	 */
	public static Vector getCapturedScreens(IProject project) {
		return getCapturedScreens(project, false);
	}

	/**
	 * With getAll, returns non-VT names followed by VT names. Without it, returns the non-VT names
	 * only. A cached entry for the project is used when present; otherwise the folder is read and
	 * the cache is filled.
	 */
	public static Vector getCapturedScreens(IProject project, boolean getAll) {
		// The cache is keyed by project name, so each project has its own entry until
		// saveScreenCapture removes it.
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
			// The listed name has no extension, so the absolute path of the capture file is
			// rebuilt. The whole file is read only to look for the type marker.
			EncodingStringBuffer buffer = PreviewUtilities.readFile(new File(name));
			StringBuffer contentBuffer = buffer.getBuffer();
			// virtual terminal captures are kept apart from the others
			if (contentBuffer.indexOf("<type>3</type>") != -1) {
				vtCapturedScreens.add(captureName);
				// Removing through the iterator keeps the loop valid while the list shrinks.
				// Afterwards allCapturedScreens holds only non-VT names.
				i.remove();
			}
		}

		screenCaptures = new ScreenCaptures(allCapturedScreens, vtCapturedScreens);
		screenCaptureNames.put(project.getName(), screenCaptures);
		if (getAll) {
			// A fresh vector is built so that appending the VT names leaves the non-VT list
			// untouched.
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

	/**
	 * Macro handlers are .jsp files, and their names keep the extension.
	 */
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

	/**
	 * Struts graphs are .gph files under the fixed struts folder, and their names keep the
	 * extension.
	 */
	public static Vector getStrutsGraphs(IProject project) {
		File strutsFolder = new File(getProjectFolder(project) + File.separator + PathFinder.getStrutsFolder());
		return getFiles(strutsFolder, "gph", true);
	}

	/**
	 * Gathers matching file names below folder into a TreeSet ordered by the default-locale
	 * Collator, then copies them into a Vector. The order is locale-aware rather than by raw char
	 * codes. Two names the collator treats as equal keep only one entry.
	 */
	public static Vector getFiles(File folder, String extension, boolean showExtension) {
		TreeSet set = new TreeSet(Collator.getInstance());
		StudioFunctions.getFiles(folder, extension, set, "", showExtension);
		return convertSetToVector(set);
	}

	/**
	 * Recursive worker. Each subfolder is visited with baseDir extended by its name and the
	 * platform separator, so a file x in folder sub is added as sub plus the separator plus x. A
	 * null listing (missing folder or not a directory) adds nothing. Any exception stops the walk
	 * with only a console message.
	 */
	private static void getFiles(File folder, String extension, TreeSet results, String baseDir, boolean showExtension) {

		try {
			File[] files = null;
			// With a filter, subfolders are visited only if the filter lets them through. A null
			// extension lists every entry.
			if (extension != null) {
				FileFilter filter = new FileFilter(extension);
				files = folder.listFiles(filter);
			} else {
				files = folder.listFiles();
			}
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						getFiles(files[i], extension, results, baseDir + files[i].getName() + java.io.File.separator,
								showExtension);
					} else if (files[i].isFile()) {
						String name = files[i].getName();
						// The cut is at the first .ext found in the lowercased name, so Main.Java
						// with extension java gives Main. With showExtension the full name is
						// kept.
						if (!showExtension && (name.toLowerCase().indexOf("." + extension) != -1)) {
							name = name.substring(0, name.toLowerCase().indexOf("." + extension));
						}
						results.add(baseDir + name);
					}
				}
			}
		} catch (Exception ex) {
			// Errors are only printed to standard output, and names added before the failure stay
			// in results.
			System.out.println("Exception in getfiles: " + ex);
		}
	}

	/**
	 * Returns the text before the first dot of the file name, so A.b.java gives A. A name with no
	 * dot makes substring(0, -1) throw.
	 */
	public static String getClassName(IFile javaFile) {
		return javaFile.getName().substring(0, javaFile.getName().indexOf("."));
	}

	/**
	 * Turns a project-relative path such as src/com/x/Foo.java, with source folder src, into
	 * com.x.Foo. It strips the source-folder segments, joins the remaining folder segments with
	 * dots and appends the class name. A file outside the source folder gives an empty string.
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

		// Reached only when the file path has no segments beyond the source folder path itself.
		if (segs.length == 0) {
			return getClassName(javaFile);
		}

		StringBuffer buf = new StringBuffer();
		// The last segment is the file name, so the loop stops one short and getClassName supplies
		// the final part.
		for (int i = 0; i < segs.length - 1; i++) {
			buf.append(segs[i] + ".");
		}
		buf.append(getClassName(javaFile));

		return buf.toString();
	}

	public static HostScreen getHostScreenFromFile(IFile file) {
		return HatsResourceCache.getHostScreen(file);
	}

	/**
	 * Returns the project location in OS form with backslashes turned into forward slashes and any
	 * trailing slash removed. For example, C:\ws\p becomes C:/ws/p. Callers then append a
	 * separator and a folder name.
	 */
	public static String getProjectFolder(IProject project) {
		String ret = project.getLocation().toOSString().replace('\\', '/');
		if (ret.endsWith("/")) {
			ret = ret.substring(0, ret.length() - 1);
		}
		return ret;
	}

	/**
	 * Appends natureIds after the existing natures and saves the description with no progress
	 * monitor. An id already present is appended again. A null project is ignored, and a
	 * CoreException is only printed.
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

	/**
	 * Removes the first nature equal to natureId; any later duplicates of it stay. An absent id
	 * leaves the description untouched.
	 */
	public static void removeProjectNature(IProject project, String natureId) {
		try {
			if (project == null)
				return;

			IProjectDescription description = project.getDescription();
			String[] natures = description.getNatureIds();

			boolean found = false;
			int index = 0;
			for (int i = 0; i < natures.length && !found; i++) {
				if (natures[i].equals(natureId)) {
					found = true;
					index = i;
				}
			}

			if (found) {
				String[] newNatures = new String[natures.length - 1];
				// The three branches copy the head, the tail, or both sides around the found
				// index. For natures a, b, c and index 1 the result is a, c.
				if (index == 0) {
					System.arraycopy(natures, 1, newNatures, 0, natures.length - 1);
				} else if (index == natures.length - 1) {
					System.arraycopy(natures, 0, newNatures, 0, natures.length - 1);
				} else {
					System.arraycopy(natures, 0, newNatures, 0, index);
					System.arraycopy(natures, index + 1, newNatures, index, natures.length - index - 1);
				}

				description.setNatureIds(newNatures);
				// AVOID_NATURE_CONFIG saves the new nature list without running the removed
				// nature's deconfigure step.
				project.setDescription(description, IResource.AVOID_NATURE_CONFIG, new NullProgressMonitor());
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds builderId at the front of the build spec only when no command with that builder name
	 * exists, so the new builder runs before the others. An existing entry keeps its position.
	 */
	public static void setBuilder(IProject project, String builderId) {
		try {
			IProjectDescription desc = project.getDescription();
			ICommand[] commands = desc.getBuildSpec();

			boolean found = false;
			for (int i = 0; i < commands.length; ++i) {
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

	/**
	 * Removes the first command whose builder name matches, keeping the other commands in their
	 * order. Nothing is saved when no command matches.
	 */
	public static void removeBuilder(IProject project, String builderId) {
		try {
			IProjectDescription desc = project.getDescription();
			ICommand[] commands = desc.getBuildSpec();

			boolean found = false;
			int index = 0;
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


	/**
	 * Brings the application's connection list in line with the .hco files directly in the
	 * connection folder. Names with no file are removed, and files with no entry are added. The
	 * application is saved only when something changed. A failure loading the application or
	 * listing the folder ends the method silently.
	 */
	public static void refreshConnectionList(IProject project) {

		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		Application app = null;
		// Get the application
		try {
			app = loader.getApplication(project.getName(), null, false, false, true);
		} catch (Exception e) {
			return;
		}

		app.loadConnections(false);

		// Get a list of connection .hco files
		IResource[] members = null;

		try {
			members = project.getFolder(PathFinder.getConnectionFolder(project)).members();
		} catch (CoreException exception) {
			return;
		}

		Vector v = new Vector();
		IResource res = null;
		String hcoName = null;
		IPath connPath = new Path(PathFinder.getConnectionFolder(project));

		for (int i = 0; i < members.length; i++) {
			res = members[i];
			if (res.getType() == IResource.FILE) {
				// Strips the connection-folder prefix and the extension, so a file main.hco gives
				// main. Only files directly in the folder are taken; subfolders are skipped.
				hcoName = res.getProjectRelativePath().removeFirstSegments(connPath.segmentCount()).removeFileExtension().toString();
				v.addElement(hcoName);
			}
		}

		// indexFound marks file names matched by a connection. removeItem marks connection
		// positions with no file. Both arrays assume enumConnectionsNames returns names in the
		// same order on every call.
		boolean[] indexFound = new boolean[v.size()];
		boolean[] removeItem = new boolean[app.connectionsSize()];

		// Determine deltas between connections list and connection files in the project
		Enumeration e = app.enumConnectionsNames();
		int j = 0;
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			int index = v.indexOf(name);
			if (index == -1)
				removeItem[j] = true;
			else
				indexFound[index] = true;
			j++;
		}

		boolean changesFound = false;

		// Remove deltas from connections list ...
		// Note: must remove in two loops; first get list of enums and remove
		// in second loop. This is necessary because e is iterator over the
		// connection names.
		int numRemoved = 0;
		// k walks the second enumeration in step with j in the first, so removeItem[k] refers to
		// the same connection name.
		int k = 0;
		Enumeration enumConnNames = app.enumConnectionsNames();
		while (enumConnNames.hasMoreElements()) {
			String s = (String) enumConnNames.nextElement();
			if (removeItem[k]) {
				app.removeConnection(s);
				numRemoved++;
				changesFound = true;
			}
			k++;
		}

		// ... add deltas to connections list
		for (int i = 0; i < indexFound.length; i++) {
			// Each file not matched by an existing connection becomes a new connection entry named
			// after the file.
			if (!indexFound[i]) {
				app.addConnection((String) v.elementAt(i));
				changesFound = true;
			}
		}

		// Save app only if changes were found
		if (changesFound) {
			loader.putApplication(project.getName(), app);
		}
	}

	/**
	 * Iterates over the 'next screen' lists associated with all the screen
	 * recognize events in the application, and with the event of the new name,
	 * and changes occurrences of the old screen name to the new screen name.
	 * 
	 * <p>
	 * Note: this method does the renaming and saves ALL modified screen
	 * recognize events in the parameter project.
	 */
	public static void refreshNextScreenLists(String oldName, String newName, IProject project) {

		// Get the application list of events contents
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		Application app = null;
		try {
			// If the application cannot be loaded, no event is renamed or saved.
			app = loader.getApplication(project.getName(), true, true);
		} catch (Exception e) {
			return;
		}

		HEventList eventList = app.getScreenRecognizeEventList();
		HScreenRecognizeEvent event = null;

		for (int i = 0; i < eventList.size(); ++i) {
			event = (HScreenRecognizeEvent) eventList.get(i);
			renameNextScreenInScreenRecoEvent(oldName, newName, project, event);
		}

		// The event named newName is fetched again through the loader and given the same rename
		// pass as the events in the list.
		HScreenRecognizeEvent newEvent = loader.getScreenRecognizeEvent(app.getName(), newName);
		renameNextScreenInScreenRecoEvent(oldName, newName, project, newEvent);
	}

	/**
	 * Removes from the 'next screen' lists associated with all the screen
	 * recognize events in the application all occurrences of the parameter
	 * name. Note that this method doesn't care about or otherwise consider the
	 * type of the parameter screen (basic, host, or macro).
	 */
	public static void updateNextScreenListsFromDelete(String deletedName, IProject project) {

		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		Application app = null;
		try {
			app = loader.getApplication(project.getName(), true, true);
		} catch (Exception e) {
			return;
		}

		HEventList eventList = app.getScreenRecognizeEventList();
		HScreenRecognizeEvent event = null;

		for (int i = 0; i < eventList.size(); ++i) {
			event = (HScreenRecognizeEvent) eventList.get(i);
			// Each event whose next-screen list changed is saved to its own .evnt file straight
			// away.
			removeNextScreenFromScreenRecoEvent(deletedName, project, event);
		}
	}

	/**
	 * Syncs the application's screen recognize event list with the .evnt files in the screen
	 * recognize and screen combination folders. A file with no entry gets an enabled
	 * PseudoScreenRecognizeEvent appended. An entry matching neither folder is removed. The
	 * application is saved only when something changed, and a load failure returns silently.
	 */
	public static void refreshEventPriorityList(IProject project) {

		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		Application app = null;
		// Get the application
		try {
			app = loader.getApplication(project.getName(), false, true);
		} catch (Exception e) {
			return;
		}

		HEventList eventList = app.getScreenRecognizeEventList();
		Vector v = getScreenRecognizeEvents(project);
		Vector v2 = getScreenCombinationEvents(project);

		boolean[] indexFound = new boolean[v.size()];
		boolean[] removeItem = new boolean[eventList.size()];
		boolean[] indexFound2 = new boolean[v2.size()];

		// Determine deltas between event priority list and event files in the project
		for (int i = 0; i < eventList.size(); i++) {
			HScreenRecognizeEvent event = (HScreenRecognizeEvent) eventList.get(i);
			String name = event.getName();

			// The recognize folder is searched first and the combination folder only when that
			// fails, so a name present in both counts as a recognize event.
			int index = v.indexOf(name);
			if (index == -1) {
				int index2 = v2.indexOf(name);
				if (index2 == -1) {
					removeItem[i] = true;
				} else
					indexFound2[index2] = true;
			} else
				indexFound[index] = true;
		}

		boolean changesFound = false;

		// add deltas to list
		for (int i = 0; i < indexFound.length; i++) {
			if (!indexFound[i]) {
				// New entries are placeholders that hold only a name and the enabled flag. They
				// are appended at the end of the list.
				HScreenRecognizeEvent event = new PseudoScreenRecognizeEvent();
				event.setName((String) v.get(i));
				event.setEnabled(true);
				eventList.add(event);
				changesFound = true;
			}
		}
		for (int i = 0; i < indexFound2.length; i++) {
			if (!indexFound2[i]) {
				PseudoScreenRecognizeEvent event = new PseudoScreenRecognizeEvent();
				event.setName((String) v2.get(i));
				event.setEnabled(true);
				// The type string marks the placeholder as a screen combination rather than a
				// recognize event.
				event.setType("screenCombination");
				eventList.add(event);
				changesFound = true;
			}
		}

		// remove deltas from list; the index shifts by the number already removed
		int numRemoved = 0;
		for (int i = 0; i < removeItem.length; i++) {
			if (removeItem[i]) {
				// Appended placeholders sit after every original index, so subtracting the number
				// already removed still finds the right original entry. With marks at 1 and 3, the
				// removals hit positions 1 and then 2.
				eventList.remove(i - numRemoved);
				numRemoved++;
				changesFound = true;
			}
		}
		// Save app only if changes were found
		if (changesFound) {
			loader.putApplication(project.getName(), app);
		}
	}

	/**
	 * Gathers global variable names from the application events, the screen recognize event list,
	 * portlet receive properties and every macro. Names already present are skipped before the
	 * result is sorted with Collections.sort. For EJB projects only macros are searched.
	 */
	public static Vector getAllGlobalVariables(IProject project) {

		Vector returnVector = new Vector();

		// EJB projects only contribute the global variables of their macros
		boolean isEjbProject = isEjbProject(project);

		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		// Both load flags are true only for projects that are not EJB projects. A null application
		// is skipped and leaves only the macro names.
		Application tempApp = loader.getApplication(project.getName(), !isEjbProject,
				!isEjbProject);

		if (!isEjbProject && tempApp != null) {

			updateGlobalVarsFromEvent(tempApp.getStartEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getStopEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getErrorEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getMacroErrorEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getConnectEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getDisconnectEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getUnmatchedScreenEvent(), returnVector);
			updateGlobalVarsFromEvent(tempApp.getBlankScreenEvent(), returnVector);
			HEventList tempEventList = tempApp.getScreenRecognizeEventList();
			for (Enumeration enumEvents = tempEventList.elements(); enumEvents.hasMoreElements();) {
				updateGlobalVarsFromEvent((com.ibm.hats.common.events.HEvent) enumEvents.nextElement(), returnVector);
			}
			if (J2eeUtils.isJsrPortletProject(project)) {
				// Only JSR portlet projects add names from the receive property set. That helper
				// skips names already in the vector.
				getGlobalVariablesInReceiveProperties(tempApp, returnVector);
			}

		} // end if !isEjbProject

		// loop through macros
		Vector macroVector = getMacros(project);
		for (Enumeration enumMacros = macroVector.elements(); enumMacros.hasMoreElements();) {
			String sName = (String) enumMacros.nextElement();
			// Macro names come from the folder listing without extension;
			// getGlobalVariablesInMacro2 adds .hma back.
			HashSet gvInMacro = getGlobalVariablesInMacro2(project, sName);
			int size = gvInMacro.size();
			if (size > 0) {
				String[] gv = (String[]) gvInMacro.toArray(new String[size]);
				for (int i = 0; i < size; i++) {
					// Do not output duplicate global variables.
					// Duplicates occur when the same global variable
					// is used by multiple macros, or the same macro or
					// recognize event action list.
					if (returnVector.indexOf(gv[i]) == -1) {
						returnVector.add(gv[i]);
					}
				}
			}
		}
		// Collections.sort uses natural String order, so uppercase names sort before lowercase
		// ones, unlike the Collator order of getFiles.
		Collections.sort(returnVector);
		return returnVector;
	}

	/**
	 * Reads the macro XML directly and collects variable names. From the first extracts element it
	 * takes each extract marked save="true". From the first prompts element it takes each prompt
	 * whose source is variable, ignoring case. A null name, a missing file or content that cannot
	 * be parsed gives an empty set.
	 */
	public static HashSet getGlobalVariablesInMacro(IProject theProject, String macroName) {
		String appName = theProject.getName();
		HashSet theSet = new HashSet();
		if (appName == null || macroName == null)
			return theSet;
		String macroFilename = PathFinder.getMacroFolder(theProject) + File.separator + macroName;
		String extension = ".hma";
		// macroName may already end in .hma; the extension is added only when missing, and the
		// test is case-sensitive.
		if (!macroName.endsWith(extension)) {
			macroFilename = macroFilename.concat(extension);
		}
		IFile theMacroFile = theProject.getFile(macroFilename);
		if (theMacroFile == null || !theMacroFile.exists())
			return theSet;
		Document doc = null;
		try {
			InputStream stream = theMacroFile.getContents();
			doc = ResourceProvider.getDocumentFromStream(stream);
		} catch (Exception e) {
		}
		// A read or parse failure is swallowed above, leaving doc null, so the empty set is
		// returned.
		if (doc != null) {
			// <extracts>
			Element e = (Element) doc.getElementsByTagName("extracts").item(0);
			// Only the first extracts element in the document is examined; extract elements in any
			// later one are ignored.
			if (e != null) {
				NodeList list = e.getElementsByTagName("extract");
				for (int i = 0; i < list.getLength(); i++) {
					// <extract ... save="true" ... variableName="name1" >
					Element extractItem = (Element) list.item(i);
					// Boolean.valueOf accepts true in any letter case and treats a missing
					// attribute as false.
					if (Boolean.valueOf(extractItem.getAttribute("save")).booleanValue()) {
						theSet.add(extractItem.getAttribute("variableName"));
					}
				}
			}

			// <prompts>
			e = (Element) doc.getElementsByTagName("prompts").item(0);
			if (e != null) {
				NodeList list = e.getElementsByTagName("prompt");
				for (int i = 0; i < list.getLength(); i++) {
					// <prompt ... source="variable" variableName="name2" />
					Element promptItem = (Element) list.item(i);
					if ("variable".equalsIgnoreCase(promptItem.getAttribute("source"))) {
						theSet.add(promptItem.getAttribute("variableName"));
					}
				}
			}
		}
		return theSet;

	}

	/**
	 * Same file lookup as getGlobalVariablesInMacro. It asks the HMacro held by HatsResourceCache
	 * for its variables instead of walking the XML, so the result is whatever
	 * HMacro.getAllGlobalVariables reports.
	 */
	public static HashSet getGlobalVariablesInMacro2(IProject theProject, String macroName) {
		String appName = theProject.getName();
		HashSet theSet = new HashSet();
		if (appName == null || macroName == null)
			return theSet;
		String macroFilename = PathFinder.getMacroFolder(theProject) + File.separator + macroName;
		String extension = ".hma";
		if (!macroName.endsWith(extension)) {
			macroFilename = macroFilename.concat(extension);
		}
		IFile theMacroFile = theProject.getFile(macroFilename);
		if (theMacroFile == null || !theMacroFile.exists())
			return theSet;

		HMacro macro = HatsResourceCache.getMacro(theMacroFile);
		if (macro != null) {
			Vector v = new Vector();
			macro.getAllGlobalVariables(v);
			theSet.addAll(v);
		}
		return theSet;

	}

	/**
	 * Appends the event's action-list variables to returnVector and returns that same vector. A
	 * null event, or a null or empty action list, adds nothing.
	 */
	public static Vector updateGlobalVarsFromEvent(HEvent tempEvent, Vector returnVector) {

		HActionList tempList = null;

		if (tempEvent != null) {
			tempList = tempEvent.getActionList();
			if (tempList != null && !tempList.isEmpty()) {
				tempList.getAllGlobalVariables(returnVector);
			}
		}
		return returnVector;
	}


	/**
	 * Renames a global variable in every application event, each screen recognize and combination
	 * event, and each macro. Each changed file is saved as soon as it changes. isShared chooses
	 * which scope of variable is matched. EJB projects and a missing application are skipped.
	 */
	public static void renameGlobalVariable(String oldName, String newName, IProject project, boolean isShared) {

		// EJB projects are skipped
		if (isEjbProject(project))
			return;

		// Events are read through a new ResourceLoader over StudioResourceProvider. Macros further
		// down use the plugin's shared loader instead.
		ResourceLoader loader = new ResourceLoader(new StudioResourceProvider());

		Application app = loader.getApplication(project.getName(), true, true);

		if (app == null) {
			return;
		}

		// rename global variables in the application events
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getStartEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getStopEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getErrorEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getMacroErrorEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getConnectEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getDisconnectEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getUnmatchedScreenEvent(), isShared);
		renameGlobalVariableInAppEvent(oldName, newName, project, app.getBlankScreenEvent(), isShared);
		HEvent thisEvent;
		HEventList tempEventList = app.getScreenRecognizeEventList();
		int numEvents = tempEventList.size();
		for (int i = 0; i < numEvents; i++) {
			thisEvent = (HEvent) tempEventList.get(i);
			// HScreenCombinationEvent is passed where an HScreenRecognizeEvent is expected, so it
			// is a subtype. It must be tested first, or combination events would be saved into the
			// recognize folder.
			if (thisEvent instanceof HScreenCombinationEvent) {
				renameGlobalVariableInComboEvent(oldName, newName, project, (HScreenCombinationEvent) thisEvent, isShared);
			} else if (thisEvent instanceof HScreenRecognizeEvent)
				renameGlobalVariableInRecoEvent(oldName, newName, project, (HScreenRecognizeEvent) thisEvent, isShared);
		}
		// rename global variables in the macros
		// get list of macros
		loader = HatsPlugin.getDefault().getResourceLoader();
		Vector macroVector = getMacros(project);
		HMacro tempMacro = null;

		for (Enumeration enumMacros = macroVector.elements(); enumMacros.hasMoreElements();) {
			String sName = (String) enumMacros.nextElement();
			try {
				// A macro that fails to load is skipped, and the rename goes on with the next one.
				tempMacro = loader.getMacro(project.getName(), sName);
			} catch (Exception e) {
				continue;
			}
			if (tempMacro != null)
				renameGlobalVariableInMacro(oldName, newName, project, tempMacro, isShared);
		}
	}

	/**
	 * Writes the event to the application event folder only when the rename changed it. event must
	 * not be null, since its action list is read directly.
	 */
	private static void renameGlobalVariableInAppEvent(String oldName, String newName, IProject project, HEvent event, boolean isShared) {
		boolean dirty = event.getActionList().renameGlobalVariable(oldName, newName, isShared);
		if (dirty) {
			IFile file = project.getFile(PathFinder.getApplicationEventFolder(project) + File.separator + event.getName() + "." + "evnt");
			saveEventFile(event, file, true, null);
		}
	}

	/*
	 * This method renames all occurrences of oldName in the next screen list
	 * with newName
	 */
	private static void renameNextScreenInScreenRecoEvent(String oldName, String newName, IProject project, HScreenRecognizeEvent event) {

		String thisEvent = event.getName();

		// renameNextScreen reports whether anything was replaced, and the file is written only
		// then.
		boolean dirty = event.getNextEvents().renameNextScreen(oldName, newName);

		if (dirty) {
			IFile file = project.getFile(PathFinder.getScreenRecognizeEventFolder(project) + File.separator + thisEvent + "." + "evnt");
			saveEventFile(event, file, true, null);
		}
	}

	/*
	 * This method deletes all occurrences of deletedName in the next screen
	 * list
	 */
	private static void removeNextScreenFromScreenRecoEvent(String deletedName, IProject project, HScreenRecognizeEvent event) {

		// deleteNextScreen reports whether any entry was removed, and the event is saved only in
		// that case.
		boolean dirty = event.getNextEvents().deleteNextScreen(deletedName);

		if (dirty) {
			IFile file = project.getFile(PathFinder.getScreenRecognizeEventFolder(project) + File.separator + event.getName() + "." + "evnt");
			saveEventFile(event, file, true, null);
		}
	}

	/**
	 * Both the action list and the custom recognition descriptors are renamed before the check, so
	 * a change in either leads to a single save.
	 */
	private static void renameGlobalVariableInRecoEvent(String oldName, String newName, IProject project, HScreenRecognizeEvent event, boolean isShared) {
		HActionList actionList = event.getActionList();
		boolean dirty1 = actionList.renameGlobalVariable(oldName, newName, isShared);
		boolean dirty2 = renameGVsInCustomReco(event, oldName, newName, isShared);
		if (dirty1 || dirty2) {
			IFile file = project.getFile(PathFinder.getScreenRecognizeEventFolder(project) + File.separator + event.getName() + "." + "evnt");
			saveEventFile(event, file, true, null);
		}
	}

	/**
	 * Only the action list is renamed here, and a changed event is written to the screen
	 * combination folder.
	 */
	private static void renameGlobalVariableInComboEvent(String oldName, String newName, IProject project, HScreenRecognizeEvent event, boolean isShared) {
		HActionList actionList = event.getActionList();
		boolean dirty1 = actionList.renameGlobalVariable(oldName, newName, isShared);
		if (dirty1) {
			IFile file = project.getFile(PathFinder.getScreenCombinationEventFolder(project) + File.separator + event.getName() + "." + "evnt");
			saveEventFile(event, file, true, null);
		}
	}

	/**
	 * Saves the macro to its name plus .hma in the macro folder, only when
	 * HMacro.renameGlobalVariable reports a change.
	 */
	private static void renameGlobalVariableInMacro(String oldName, String newName, IProject project, HMacro macro, boolean isShared) {
		boolean dirty = macro.renameGlobalVariable(oldName, newName, isShared);
		if (dirty) {
			IFile file = project.getFile(PathFinder.getMacroFolder(project) + File.separator + macro.getName() + "." + "hma");
			saveMacroFile(macro, file, true, null);
		}
	}

	/**
	 * Serializes the event to XML and writes it through save2IFile, which creates the file when it
	 * is absent. Returns false when the write fails.
	 */
	private static boolean saveEventFile(HEvent event, IFile file, boolean overwrite, IProgressMonitor monitor) {

		Document doc = event.toDocument();
		return save2IFile(file, ResourceProvider.getStreamFromDocument(doc), overwrite, monitor);
	}

	private static boolean saveMacroFile(HMacro macro, IFile file, boolean overwrite, IProgressMonitor monitor) {

		Document doc = macro.toDocument();
		return save2IFile(file, ResourceProvider.getStreamFromDocument(doc), overwrite, monitor);
	}

	/*
	 * This method checks for invalid name for HATS - 1st trim the string, then
	 * check for invalid characters - /, :, *, ?, \ , | for JSP, check for Namespace of JAVA keywords return 0 if no error 1 if
	 * invalid character error 2 if it is a device name 3 if it is JAVA keyword
	 */
	public static int validateFilename(StringBuffer s, boolean bIsJSP, boolean bIsURL) {
		// latest holds the code of the last check that changed the name. A name fixed for an
		// invalid character and then for a device name therefore reports
		// FILENAME_ERROR_DEVICE_NAME.
		int latest = FILENAME_GOOD_STRING;
		String temp;

		// check for invalid characters here ...
		temp = containsInvalidChar(s.toString(), bIsURL);
		// containsInvalidChar returns the valid prefix, so any difference means something was cut.
		// The buffer is rewritten in place so the caller sees the repaired name.
		if (!s.toString().equals(temp)) {
			s.delete(0, s.length());
			s.append(temp);
			latest = FILENAME_ERROR_INVALID_CHAR;
		}

		// check for invalid filename (for windows) here ...
		temp = checkForDeviceName(s.toString());
		if (!s.toString().equals(temp)) {
			s.delete(0, s.length());
			s.append(temp);
			latest = FILENAME_ERROR_DEVICE_NAME;
		}
		// check for JAVA keywords if the application is JSP
		if (bIsJSP) {
			// The keyword check runs last, on the text already repaired. A name that equals a
			// listed word loses its final letter, so abstract becomes abstrac.
			temp = checkForJavaKey(s.toString());
			if (!s.toString().equals(temp)) {
				s.delete(0, s.length());
				s.append(temp);
				latest = FILENAME_ERROR_JAVA_KEY;
			}

		}
		return latest;
	}

	/*
	 * This method checks for invalid name for HATS - removes the .evnt and .hco
	 * file extensions, then cuts the name at the first character that is not a
	 * letter, digit or underscore, or is a DBCS character; return 0 if no error
	 * 1 if invalid character error 2 if it is a device name
	 */
	public static int validateFilename2(StringBuffer s) {
		int latest = FILENAME_GOOD_STRING;
		String temp = s.toString();

		// remove file extension for evnt and hco ...
		int ext = temp.indexOf(".evnt");
		// Only the first occurrence of each extension is removed, wherever it sits in the name.
		if (ext != -1)
			s.replace(ext, ext + 5, "");
		ext = temp.indexOf(".hco");
		if (ext != -1)
			s.replace(ext, ext + 4, "");

		// check for invalid characters here ...
		temp = s.toString();
		char[] arrayChars = temp.toCharArray();
		Character underscore = new Character('_');
		boolean bErrorFound = false;
		for (int i = 0; i < s.length() && bErrorFound == false; i++) {
			// isDBCSChar measures the glyph on the current display. With no display it falls back
			// to the CodePage width test.
			if (isDBCSChar(arrayChars[i], Display.getCurrent())) {
				// The name is cut at the first double-byte or non-word character, so ab-cd becomes
				// ab and the code becomes FILENAME_ERROR_INVALID_CHAR.
				temp = temp.substring(0, i);
				bErrorFound = true;
			} else {
				Character character1 = new Character(arrayChars[i]);
				if (!Character.isLetterOrDigit(arrayChars[i]) && !character1.equals(underscore)) {
					temp = temp.substring(0, i);
					bErrorFound = true;
				}
			}
		}

		if (!s.toString().equals(temp)) {
			s.delete(0, s.length());
			s.append(temp);
			latest = FILENAME_ERROR_INVALID_CHAR;
		}
		// check for invalid filename (for windows) here ...
		temp = checkForDeviceName(s.toString());
		if (!s.toString().equals(temp)) {
			s.delete(0, s.length());
			s.append(temp);
			latest = FILENAME_ERROR_DEVICE_NAME;
		}
		return latest;
	}

	
	/*
	 *
	 * Validates the filename for illegal characters after removing the
	 * ".evnt" and ".hco" extensions.
	 *
	 * Only letters, digits, underscores, DBCS characters and surrogate pairs
	 * are kept; the name is also checked against Windows reserved device names.
	 *
     * Return values: 0 - valid, 1 - invalid char, 2 - reserved device name
	 */
    public static int validateFilename3(StringBuffer s)
    {
		int			latest = FILENAME_GOOD_STRING;
		String temp = s.toString();		
		
		int ext = temp.indexOf(".evnt");					
		if(ext!=-1){			
			s.replace(ext,ext+5,"");			
		}	
		
		ext = temp.indexOf(".hco");					
		if(ext!=-1){			
			s.replace(ext,ext+4,"");			
		}	
			
		temp = s.toString();
	    char[] arrayChars = temp.toCharArray();
	    // Unlike validateFilename2, temp is rebuilt only from kept characters. DBCS characters and
	    // surrogate pairs survive, while the first other non-word character ends the scan.
	    temp = "";
	    Character character1;
	    Character underscore = new Character('_');
		boolean bErrorFound = false;
	    
		for(int i=0; i<s.length() && !bErrorFound; i++)
		{					
			// A surrogate pair is copied whole, and the index skips its second half, so neither
			// half is judged on its own.
			if( i+1<s.length() &&CodePage.isSurrogate(arrayChars[i],arrayChars[i+1])){
			
				temp = temp + arrayChars[i] + arrayChars[i+1];				
				i++;
			}
			else if( isDBCSChar(arrayChars[i], Display.getCurrent())){
				temp = temp + arrayChars[i];				
			}
			else{			
				character1 = new Character(arrayChars[i]);
			    if( !Character.isLetterOrDigit(arrayChars[i]) &&  !character1.equals(underscore)){
			    	bErrorFound = true;
			    }				
				else{
			    	temp = temp + arrayChars[i];
			    }
			}
	    }

	    // The device-name check runs only when nothing was dropped. A name with both problems
	    // therefore reports only the invalid character.
	    if( s.toString().equals(temp) ){
			temp = checkForDeviceName(s.toString());
		    if( !s.toString().equals(temp) ){
				s.delete(0, s.length());
				s.append(temp);
				latest = FILENAME_ERROR_DEVICE_NAME;
		    }
		}
	    else{
			s.delete(0, s.length());
			s.append(temp);
			latest = FILENAME_ERROR_INVALID_CHAR;
	    } 
	    
	    return latest;
	}

    
    /**
     * Validates a project name against file and URL rules, then rejects a name equal, ignoring
     * case, to an existing workspace project. The buffer may already be repaired in place when an
     * exception is thrown. The message depends on which check fired.
     */
    public static void validateProjectFilename(StringBuffer s) throws Exception{
    	// In URL mode the stricter character set applies and the name must start with a letter.
    	// Keywords are not checked, because bIsJSP is false.
    	int error = validateFilename(s, false, true);		
		if( error==FILENAME_ERROR_INVALID_CHAR ){
		    throw new  Exception(HatsPlugin.getString("Filename_invalid_char2_text"));
		}
		else if( error==FILENAME_ERROR_DEVICE_NAME ){
		    throw new  Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
		
		String test = s.toString();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		String name;
		boolean found = false;
		
		for(int i=0; i<projects.length && !found; i++){
			name = projects[i].getName();
			// The comparison ignores case, so MyApp is refused when a project named myapp exists.
			if( name.compareToIgnoreCase(test)==0 ){
				throw new  Exception(HatsPlugin.getString("Filename_invalid_duplicate_project", name));
			}
		}
    }

    
    /**
     * Checks a template name with the JSP and URL rules, then cuts it to 50 characters. Errors are
     * thrown in this order: keyword, invalid character, device name, then length. The length
     * message therefore appears only for an otherwise valid name.
     */
    public static void validateTemplateFilename(StringBuffer s) throws Exception{
    	int error = validateFilename(s, true, true);
		
		// check for maximum class name length
		boolean tooLong = false;
		// Truncation happens before any throw, so the caller's buffer is shortened even when
		// another error is reported.
		if( s.length()>50 ){
			s.delete(50, s.length());
			tooLong = true;
		}					
		
		if( error==FILENAME_ERROR_JAVA_KEY ){
		    throw new  Exception(HatsPlugin.getString("Filename_reserved_java_keyword_text"));
		}
		else if( error==FILENAME_ERROR_INVALID_CHAR ){
		    throw new  Exception(HatsPlugin.getString("Filename_invalid_char2_text"));
		}
		else if( error==FILENAME_ERROR_DEVICE_NAME ){
		    throw new  Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}		
		
		if(tooLong){
		    throw new  Exception(HatsPlugin.getString("Filename_too_long"));
		}
    }

    public static void validateTransformationFilename(StringBuffer s) throws Exception{
    	validateTemplateFilename(s);
    }

    public static void validateMacroEventHandlerFilename(StringBuffer s) throws Exception{
    	validateTemplateFilename(s);
    }

	
	/**
	 * Validates the host simulation file name.
	 * @param s
	 * @throws Exception
	 */
	public static void validateHostSimulationFilename(StringBuffer s) throws Exception {
		// The second call on the same buffer runs only when the first call changed nothing, so
		// its result does not replace an error found by the first call.
		int error = validateFilename(s, false, false);
		
		if( error==FILENAME_GOOD_STRING ) error = validateFilename(s, false, false);		
		if( error==FILENAME_ERROR_INVALID_CHAR ){
		    throw new  Exception(HatsPlugin.getString("Invalid_host_simulation_file_name"));
		}
		else if( error==FILENAME_ERROR_DEVICE_NAME ){
		    throw new  Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}

	/**
	 * Validates the macro name to see if it has special characters.
	 * @param s
	 * @throws Exception
	 */
	public static void validateMacroFilename(StringBuffer s) throws Exception {
		// Plain file-name rules, with no URL or keyword checks. A repaired name raises the
		// macro-specific message.
		int error = validateFilename(s, false, false);
		
		if( error==FILENAME_ERROR_INVALID_CHAR ){
		    throw new Exception(HatsPlugin.getString("Invalid_macro_file_name"));
		}
		else if( error==FILENAME_ERROR_DEVICE_NAME ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}

	
	/**
	 * Checks whether a macro name can serve as a Java identifier. The part before the first dot
	 * must start with a letter or underscore and contain no DBCS character or dollar sign. Every
	 * other character must be valid in a Java identifier. A name starting with a dot is refused.
	 */
	public static boolean validateMacroFilenameForIOs(String s){
		boolean bValid = true;

		int index = s.indexOf(".");
		if( index==0 ){
		    return false;
	 	}
		if( index!=-1 ){	    			
			s = s.substring(0,index);
	 	}
		
		// The part before the dot must not be empty; an empty string throws here.
		char char1 = s.charAt(0);
		Character character1 = new Character(char1);    			
	    Character underscore = new Character('_');
	    // By operator precedence this reads as (not a letter and not an underscore) or DBCS;
	    // either half rejects the name.
	    if(!Character.isLetter(char1) && !character1.equals(underscore) || isDBCSChar(char1, Display.getCurrent()))		
			return false;
			
		for (int i=0; i<s.length(); i++){
		 
			if( isDBCSChar(s.charAt(i), Display.getCurrent()) ){
				return false;
			}
			
			// A dollar sign is allowed in Java identifiers but is refused here.
			if( s.charAt(i)=='$'){		
				return false;
			}
			if( (i==0) && (!Character.isJavaIdentifierStart(s.charAt(i))) )		
				return false;
			else if(!Character.isJavaIdentifierPart(s.charAt(i)))		
				return false;
	   	}
	
	
	    return bValid;
	}

    
    /**
     * Validates the screen capture file name.
     * @param s
     * @throws Exception
     */
    public static void validateScreenCaptureFilename(StringBuffer s) throws Exception {
		// Same plain rules as macros, plus a 50-character cut. Unlike validateTemplateFilename,
		// the length error is reported before the other errors.
		int error = validateFilename(s, false, false);
		
		// check for maximum class name length
		boolean tooLong = false;
		if( s.length()>50 ){
			s.delete(50, s.length());
			tooLong = true;
		}					
		
		if(tooLong){
		    throw new Exception(HatsPlugin.getString("Filename_too_long"));
		}
		if( error==FILENAME_ERROR_INVALID_CHAR ){
		    throw new Exception(HatsPlugin.getString("Filename_invalid_char1_text"));
		}
		if( error==FILENAME_ERROR_DEVICE_NAME ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}

    
    /**
     * Validates the BMS Map file name.
     * @param s
     * @throws Exception
     */
    public static void validateBMSMapFilename(StringBuffer s) throws Exception {
		// Same rules as screen captures, without the length limit.
		int error = validateFilename(s, false, false);
		
		if( error==FILENAME_ERROR_INVALID_CHAR ){
		    throw new Exception(HatsPlugin.getString("Filename_invalid_char1_text"));
		}
		if( error==FILENAME_ERROR_DEVICE_NAME ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}

    
    /**
     * Uses validateFilename2, so a connection name is cut at its first character that is not a
     * letter, digit or underscore.
     */
    public static void validateConnectionFilename(StringBuffer s) throws Exception {
		int error = validateFilename2(s);
		
		if( error==FILENAME_ERROR_INVALID_CHAR ){
		    throw new Exception(HatsPlugin.getString("Filename_invalid_char1_text"));
		}
		if( error==FILENAME_ERROR_DEVICE_NAME ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}

    
    public static void validateScreenCustomizationFilename(StringBuffer s) throws Exception {
		// Uses validateFilename3, which keeps DBCS characters and surrogate pairs in screen
		// customization names.
		int error = validateFilename3(s);
		
		if( error==FILENAME_ERROR_INVALID_CHAR ){
		    throw new Exception(HatsPlugin.getString("Filename_invalid_char3_text"));
		}
		if( error==FILENAME_ERROR_DEVICE_NAME ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}

    
    /**
     * True if the path exists, or if an event with the same relative name exists in the other
     * event folder. A path under the recognize folder is checked again under the combination
     * folder, and the reverse. The first path segment is taken as the project name.
     */
    public static boolean isEventAlreadyExist(IPath filePath){
    	if (HatsPlugin.getWorkspace().getRoot().exists(filePath)) {
    		return true;
    	}else{
			IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();			
			IProject project = root.getProject(filePath.segment(0));			
			IPath screenEventFolderPath = new Path(project.getName()).append(PathFinder.getScreenRecognizeEventFolder(project));
			IPath screenCombinationFolderPath = new Path(project.getName()).append(PathFinder.getScreenCombinationEventFolder(project));
			
			// an event of the same name in the other event folder counts as existing
			IPath newPath;
			if (screenEventFolderPath.isPrefixOf(filePath)) {
				int count = screenEventFolderPath.segmentCount();
				// For example, a file at recognize-folder/sub/a.evnt is also checked as
				// combination-folder/sub/a.evnt in the same project.
				newPath = screenCombinationFolderPath.append(filePath.removeFirstSegments(count));
				if( root.exists(newPath) ) return true;
			}else if (screenCombinationFolderPath.isPrefixOf(filePath)) {
				int count = screenCombinationFolderPath.segmentCount();
				newPath = screenEventFolderPath.append(filePath.removeFirstSegments(count));
				if( root.exists(newPath) ) return true;
			}
    	}
    	return false;
    }

    
    /**
     * Validates the property name used in the <receive> tag.
     * @param s
     * @throws Exception
     */
    public static void validateReceivePropertyname(StringBuffer s) throws Exception {
		// Applies connection-name cleaning, then refuses a leading digit. A name that cleaning
		// leaves empty makes arrayChars[0] throw.
		int error = validateFilename2(s);
		
		String temp = s.toString();
	    char[] arrayChars = temp.toCharArray();
		
		if( error==FILENAME_ERROR_INVALID_CHAR ){
		    throw new Exception(HatsPlugin.getString("Filename_invalid_char1_text"));
		}
		if( error==FILENAME_ERROR_DEVICE_NAME ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
		if( Character.isDigit(arrayChars[0]) ){
			throw new Exception(HatsPlugin.getString("Filename_invalid_char4_text"));
		}
	}

    /**
     * Validates the property name used in the <send> tag.
     * @param s
     * @throws Exception
     */
    public static void validateSendPropertyname(StringBuffer s) throws Exception {
		validateReceivePropertyname(s);
	}

    /**
     * Cuts the given text at the first character that is invalid for either a URL or a file name.
     * The illegal characters for URL are defined in sIllegalURLChars and for Windows
     * file name are defined in sIllegalWindowsChars.
     * Check for Windows file name is always done and check for URL is done only when 
     * bIsURL is true.  In addition, a URL is cut at its first space or tab.
     * @param bIsURL Whether to check for URL as well.
     * @return the valid leading part of the text; empty String ("") when a URL does not start with a letter.
     * 
     */
    public static String containsInvalidChar( String s, boolean bIsURL ){
		String str, temp = s;
			
		// cut the URL at its first space or tab
		if( bIsURL ){			
			// str becomes the text before the first space. The next line switches to the text
			// before the first tab when a tab comes first or there is no space, so ab cd\te gives
			// ab. A remainder that does not start with a letter makes the whole result empty.
			str = s.indexOf(" ")!=-1? s.substring(0,s.indexOf(" ")): s;		
			str = s.indexOf("\t")!=-1 && (s.indexOf(" ")==-1 || s.indexOf("\t")<s.indexOf(" "))? s.substring(0,s.indexOf("\t")): str;
			s = str;
		}
		
	    char[] arrayChars = s.toCharArray();
	    
	    // when url is true, the leading character must be a letter
	    if( bIsURL && (arrayChars.length>0) && (!Character.isLetter(arrayChars[0])) ){
			return "";
	    }
			
		for (int i=0; i<s.length(); i++){
		 	// In URL mode a DBCS character also ends the name.
		 	if( bIsURL && isDBCSChar(arrayChars[i], Display.getCurrent()) ){
				str = s.substring(0,i);
				s = str;
	 		}
		
			if( bIsURL && sIllegalURLChars.indexOf( String.valueOf(arrayChars[i]) ) != -1 ){
				str = s.substring(0,i);
				s = str;
	 		}
			
			if( sIllegalWindowsChars.indexOf( String.valueOf(arrayChars[i]) ) != -1 ){
				str = s.substring(0,i);
				s = str;
		    }
		}
	    
	    return s;
	}

    
    /**
     * Checks to see if the string matched any Windows reserved device
     * names.
     *
     * @param s String to check
     *
     * @return String if okay
     * @return String without last character if matches a reserved device
     */
    public static String checkForDeviceName(String s)
    {
		int i = 0;
		String sDC;
		for (i=0; i<sDevice.length; i++) {
			sDC = sDevice[i];
			// com or lpt followed only by digits, such as com1 or lpt12, loses its last character
			// and becomes com or lpt1. Any other name with that prefix ends the search unchanged.
			// Matching is case-sensitive.
			if( sDC.equals("com") || sDC.equals("lpt") ){
				if( (s.indexOf(sDC)==0) && (s.length()>3) ){
					try{
						Integer.parseInt( s.substring(3) );
						s = s.substring(0,s.length()-1);
						break;
					}
					catch(NumberFormatException nfe){
						break;
					}
				}			
			}
			else if (s.equals(sDC)) {
				// con, prn and nul match only as the whole name, so con becomes co while console
				// is kept.
				s = s.substring(0,s.length()-1);
				break;
			}
		}
    
     return s;
    }

    /**
     * Checks to see if the string matches any Java reserved keywords.
     *
     * @param s String to check
     *
     * @return String if okay
     * @return String without last character if matches a reserved keyword
     */
    public static String checkForJavaKey(String s)
    {
	// A matching word loses only its last character, so class becomes clas. The result no longer
	// appears in the list.
	int i = 0;
	for (i=0; i<sReserved.length; i++) {
	    if (s.equals(sReserved[i])) {
		s = s.substring(0,s.length()-1);
		break;
	    }
	}
	return s;
    }	

    
    /**
     * Strips the last .extension from each entry in place and returns the same vector. Every entry
     * must contain that extension, since a missing one makes substring(0, -1) throw.
     */
    public static Vector removeFileExtensions(Vector files, String extension){								
		if(files==null)
			return null;
	
		extension = extension.toLowerCase();
		String filename = "";
		
		for(int i=0; i<files.size(); i++){
			filename = (String) files.get(i);
			filename = filename.substring(0, filename.toLowerCase().lastIndexOf("." + extension));			
			files.set(i, filename);
		}
		
		return files;
    }		

    
    /**
     * Cuts at the last dot, so a.b.c gives a.b, and a name such as .project gives an empty string.
     */
    public static String removeFileExtension(String filename){				
    	int index = filename.lastIndexOf('.');
    	return index==-1? filename: filename.substring(0, index);		
    }	

    
    /**
     * Matches the last .extension ignoring case and returns name unchanged when it is absent, so
     * Page.JSP with jsp gives Page.
     */
    public static String removeFileExtension(String name, String extension){								
		String lc_name = name.toLowerCase();		
		int i = lc_name.lastIndexOf("." + extension.toLowerCase()); 
		return i==-1? name: name.substring(0,i);		
    }	

    
    /**
     * Sorts the vector in place by the default-locale Collator, going through a TreeSet, and
     * returns the same vector.
     */
    public static Vector sortStringVector(Vector strings){
		if(strings==null)
			return null;
		
		Collator c = Collator.getInstance();
	
		TreeSet set = new TreeSet(c);	
		
		for(int i=0; i<strings.size(); i++)
		   set.add(strings.get(i));
	
		int j=0;
		for (Iterator i = set.iterator(); i.hasNext(); j++)
		   strings.set(j, i.next());	
			
		
		return strings;
    }

    
    /**
     * Requires a non-empty name whose first character can start a Java identifier and is not
     * uppercase. _run and $x pass, Run fails. Keywords are not checked.
     */
    public static boolean isLegalJavaMethodName(String methodName){
		if (methodName.length() == 0)
			return false;
	
		//method name can't start with uppercase
		if((Character.isJavaIdentifierStart(methodName.charAt(0)) == false) || 
			(Character.isUpperCase(methodName.charAt(0))))	
			return false;
		
		//followings have to be java identifier part
		for (int i=1; i<methodName.length(); i++) {		
			if((Character.isJavaIdentifierPart(methodName.charAt(i)) == false))	
				return false;
		}		
		
		return true;		
    }

    
    /**
     * Uses Java identifier rules only; unlike isLegalJavaMethodName, an uppercase first letter is
     * allowed.
     */
    public static boolean isLegalTableExtractColName(String colName){
    	int len = colName.length();
		if (len==0) {
			return false;
		}
		if (Character.isJavaIdentifierStart(colName.charAt(0))==false) {
			return false;
		}
		for (int j=1; j<colName.length(); j++) {
			if (Character.isJavaIdentifierPart(colName.charAt(j))==false) {
				return false;
			}
		}
		return true;
    }

    
    /**
     * Copies elements in the set's iteration order, which for the Collator TreeSets built here is
     * sorted order.
     */
    public static Vector convertSetToVector(AbstractSet set){
    	if(set==null)
    		return null;
    	
    	Vector v = new Vector();
    	
    	Iterator iterator = set.iterator();
    	while(iterator.hasNext()){
    		v.add(iterator.next());
    	}
    	
    	return v;
    }

    
    /**
     * Reads the web-uri entries of the EAR's application.xml and strips the .war suffix.
     */
    public static List findReferencedWars(IProject earProject){
    	String warTagName = "web-uri";
    	String warExtension = ".war";
    	return findReferencedResource(earProject, warTagName, warExtension);
	}

    
    /**
     * Web module names come first, followed by EJB names. The list returned by findReferencedWars
     * is extended in place.
     */
    public static List findAllReferencedResources(IProject earProject){
    	List warList = findReferencedWars(earProject);
    	String ejbTagName = "ejb";
    	String ejbExtension = ".jar";
    	List ejbList = findReferencedResource(earProject, ejbTagName, ejbExtension);
    	warList.addAll(ejbList);
    	return warList;
    }

    
    /**
     * Collects the text of each tagName element in META-INF/application.xml. Each value is cut at
     * the last occurrence of extensionToRemove, so app.war gives app. A missing file or one that
     * cannot be parsed gives an empty list.
     */
    public static List findReferencedResource(IProject earProject, String tagName, String extensionToRemove){
    	List resources = new ArrayList();
    	
    	String _tempFileName = "META-INF/application.xml";
        IFile appFile = earProject.getFile(_tempFileName);
        if (appFile!=null && appFile.exists()) {
			Document doc = null;
			try {
				doc = ResourceProvider.getDocumentFromStream(appFile.getContents());
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			if (doc!=null) {
				NodeList nl = doc.getElementsByTagName(tagName);
				if (nl!=null) {
					for (int j=0; j<nl.getLength(); j++) {
						// The first child is taken as the text node, so an empty element makes
						// getFirstChild null.
						String name = nl.item(j).getFirstChild().getNodeValue();
						int extensionIndex = name.lastIndexOf(extensionToRemove);
			            // The test is greater than zero, so a value that is only the extension,
			            // such as .war, is kept whole.
			            if (extensionIndex > 0) {
			                name = name.substring(0, extensionIndex);
			            }
			            resources.add(name);
					}
				}
			}
        }
        return resources;
	}

    
    /**
     * Returns the file text with the part between searchStart and the next searchEnd replaced by
     * replacingString. When searchStart is absent it returns replacingString alone, not the file
     * text. The search for searchEnd begins one character past the end of searchStart.
     */
    private static String replaceBasedOnSearchCriteria(IProject project, IFile file, String searchStart, String searchEnd, String replacingString){
    	String content = getContentFromFile(file);

    	int index = content.indexOf(searchStart);
    	if( index==-1 ){    		
    		return replacingString;
    	}
    	
    	int start = index + searchStart.length();
    	int end = content.indexOf(searchEnd, start + 1);
    	
		String prefix = content.substring(0, start);
		String suffix = content.substring(end, content.length());
		String result = prefix + replacingString + suffix;
    	
		return result;
	}

    
    /**
     * Applies each before/after pair in array order to the file's UTF-8 text, then writes the
     * result back. An empty or blank file is left untouched. Later pairs see the output of earlier
     * ones, so pairs a to b then b to c turn a into c.
     */
    public static void replaceStringInFile(IFile file, String[][] maps){
    	String buffer = getContentFromFile(file);
    	
    	if(buffer==null || buffer.trim().length()==0)
    		return;
    	    	
    	for(int i=0; i<maps.length; i++){
    		buffer = replaceString(buffer, maps[i][0], maps[i][1]);
    	}
    	
		saveContent2File(file, buffer);
	}

    
    /**
     * Single-pair form of the method above, with the same blank-file rule.
     */
    public static void replaceStringInFile(IFile file, String before, String after){
    	String buffer = getContentFromFile(file);
    	
    	if(buffer==null || buffer.trim().length()==0)
    		return;
    	    	
   		buffer = replaceString(buffer, before, after);
    	
		saveContent2File(file, buffer);
	}

    
    /**
     * Replace string "before" with string "after" in "buffer"
     */
    public static String replaceString(String buffer, String before, String after){   	
    	String content = buffer;
    	String pre;
   		String suf;
    	
    	int index=0;
    	// The search resumes after the inserted text, so replacing a with aa in aa gives aaaa
    	// rather than looping.
    	while((index = content.indexOf(before, index))!=-1){
    		pre = content.substring(0, index);
    		suf = content.substring(index + before.length(), content.length());
    		content = pre + after + suf;
    		index += after.length();
    	}
    	
    	return content;
	}

		
	/**
	 * Returns the file's text decoded as UTF-8. Returns null when the file handle is null or the
	 * file does not exist. A read failure is printed and gives an empty string.
	 */
	public static String getContentFromFile(IFile file){
    	if(file!=null && file.exists()){
    		String content = new String("");
    		
    		InputStream is = null;
    		try {
    			is = file.getContents();
				if( is!=null ){
					byte[] buffer = new byte[is.available()];
					int numRead = is.read(buffer, 0, buffer.length);
					// An end-of-stream result returns the empty string.
					if(numRead==-1) return content;
					content = new String(buffer, "UTF-8");
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally{
				if( is!=null ){
					try{
						is.close();
					}
					catch(IOException e){};
				}
			}
			
			return content;
    	}
    	
    	return null;
    }

    
    public static void saveContent2File(IFile file, String content){
    	saveContent2File(file, content, null);
    }

	/**
	 * Replaces the file's contents with the UTF-8 bytes of content. force is false, so a file out
	 * of sync with disk makes setContents fail, and keepHistory is false. Failures are only
	 * printed.
	 */
	public static void saveContent2File(IFile file, String content, IProgressMonitor monitor) {
		try{			
			file.setContents(new ByteArrayInputStream(content.getBytes("UTF-8")), false, false, monitor);									
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	
	/**
	 * Returns foldername, or the first of foldername_1, foldername_2 and so on that is not used in
	 * container. A null or missing container, or a null name, returns the input unchanged.
	 */
	public static String generateUniqueFoldername(String foldername, IContainer container){
    	if(container==null || !container.exists() || foldername==null){
			return foldername;
    	}
    	
    	String test = new String(foldername);
    	IFolder folder = container.getFolder(new Path(foldername));
		int count = 1;
		while(folder.exists()){
			test = foldername + "_" + String.valueOf(count++);				
			folder = container.getFolder(new Path(test));
		}
    	    	
    	return test;
	}

    		
	/**
	 * Inserts _n before the last extension: a.txt becomes a_1.txt, then a_2.txt, until one is
	 * free. A name with no dot gets a trailing dot, as in readme_1.
	 */
	public static String generateUniqueFilename(String filename, IFolder folder){
    	if(folder==null || !folder.exists() || filename==null){
    		return filename;
    	}
    	
    	int index = filename.lastIndexOf(".");
		String ext = new String("");
    	String filewoExt = filename; // file without extension
    	
		if( index!=-1 ){	    			
			ext = filename.substring(index+1, filename.length());
			filewoExt = filename.substring(0,index);
		}
		    	
		IFile testFile = folder.getFile(filename);		
    	String test = new String(filename);
    	
		int count = 1;
		while(testFile.exists()){
			test = filewoExt + "_" + String.valueOf(count++) + "." + ext;			
			testFile = folder.getFile(test);
		}
		
    	return test;
	}

	
	/**
	 * Returns a free base name without extension. For evnt files the first loop also skips names
	 * used in the other event folder. The second loop then skips plain file clashes.
	 */
	public static String generateUniqueFilename(String filename, String fileExt, IFolder folder){
    	if(folder==null || !folder.exists() || filename==null){
    		return filename;
    	}
    	
    	String test = filename + "." + fileExt; 
    	IFile testFile = folder.getFile(test);
    	String result = filename; 
    	
		int count = 1;
		
		// Both loops share count, so numbering never goes back. A name free of event clashes at _2
		// is re-tested for file clashes from _2 on.
		if(fileExt.equals("evnt")){
			IPath filePath = testFile.getFullPath();
			
			while(isEventAlreadyExist(filePath)){
				result = filename + "_" + count++;				
				test = result + "." + fileExt;
				testFile = folder.getFile(test);
				filePath = testFile.getFullPath();
			}
		}
		
		while(testFile.exists()){
			result = filename + "_" + String.valueOf(count++);				
			test = result + "." + fileExt;
			testFile = folder.getFile(test);
		}
		
    	return result;
	}


	/**
	 * @param projName -
	 *            requested name for the new project. 
	 */
	public static String generateUniqueProjectName(String projName) {
		// Appends _1, _2 and so on to projName until the workspace has no project with that name.
		int counter = 1;
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		String name = projName;
		while (root.getProject(name).exists()) {
			name = projName + "_" + counter++; //$NON-NLS-1$
		}
		return name;
	}

	/**
	 * Wraps each open project that passes isHatsProject but not isHatsPluginProject in a new
	 * HatsProjectNode under one shared WorkspaceNode.
	 */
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
			if (project.isOpen() && isHatsProject(project)
					&& !isHatsPluginProject(project)) {
				v.add(new HatsProjectNode(rootNode, project));
			}
		}
		return v;
	}

	/**
	 * Asks HatsContentProvider for the workspace root's children and casts each one to
	 * ProjectNode, so any child of another type makes the cast throw.
	 */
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

	/**
	 * Unlike getAllHatsWebProjectNodes, plugin projects are included, and raw IProject handles are
	 * returned instead of nodes.
	 */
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

	
	/**
	 * Keeps the open projects returned by getAllHatsOpenedProjects that have WEB-INF/portlet.xml.
	 */
	public static Vector getAllOpenHatsPortletProjects() {
		Vector v = getAllHatsOpenedProjects();
		Vector ret = new Vector(v.size());
		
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

	/**
	 * Matches on project name against a freshly built node list, so each call rebuilds every
	 * project node.
	 */
	public static ProjectNode getHProjectNode(IProject project) {
		Vector v = getAllHProjects();
		if (v == null)
			return null;
		Enumeration enumProjectNodes = v.elements();
		while (enumProjectNodes.hasMoreElements()) {
			ProjectNode projNode = (ProjectNode) enumProjectNodes
					.nextElement();
			if (projNode.getName().equals(project.getName()))
				return projNode;
		}
		return null;
	}

	/**
	 * EJB counterpart of getAllHProjects, built from EjbContentProvider and cast to
	 * EjbProjectNode.
	 */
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

	/**
	 * Closed projects drop out, because hasNature throws for them and isAdminProject then returns
	 * false.
	 */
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
			// isLegacyProject runs for every project before the isOpen test.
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

	/**
	 * Returns 0 for null, blank or non-numeric text, so a caller cannot tell a real 0 from a parse
	 * failure.
	 */
	public static int getIntFromStr(String text) {
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Finds the terminal registered for the project's default connection file and returns its
	 * current host screen. Returns null for a closed project or when no terminal is registered.
	 */
	public static HostScreen getHostScreenFromActiveTerminal(IProject project) {

		if ((project == null) || (!project.isOpen())) {
			return null;
		}

		TerminalSupport supporter = null;
		// getDefaultConnectionFile loads the application through the resource loader on every
		// call.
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

		// GenCert writes CustomizedCAs.jar straight to disk, so the lib folder is refreshed
		// afterwards for the workspace to see it.
		IFolder destFolder = destProject.getFolder("Web Content"
				+ File.separator + "WEB-INF" + File.separator + "lib");
		String destPath = destFolder.getLocation().toOSString();
		try {
			monitor.beginTask(HatsPlugin
					.getString("IMPORTING_CERTIFICATE_STATUS"), 100);
			com.ibm.hats.studio.misc.GenCert.makeCertificateJar(file, destPath);

			// Progress jumps from 0 to 100 in one step once the jar has been written.
			monitor.worked(100);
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
			// Any failure other than a missing file, including a wrong password or a damaged
			// keystore, falls to the Throwable handler and returns 2.
			FileInputStream p12File = new FileInputStream(fqFilePath);
			monitor.worked(50);

			// A null pw makes toCharArray throw, which is also reported as 2.
			ks.load(p12File, pw.toCharArray());

		} catch (java.io.FileNotFoundException e) {
			rc = 1;
		} catch (Throwable t) {
			rc = 2;
		}
		monitor.worked(100);
		return rc;
	}

	/**
	 * Yet another version ... of a shortcut method for importing certificate
	 */
	public static boolean importCertificateFile(String fileName,
			IProject project) {
		// Same as the monitored variant, but with no progress reporting, no refresh of the lib
		// folder, and errors swallowed without printing.
		if (fileName == null)
			return false;

		IFolder destFolder = project.getFolder("Web Content"
				+ File.separator + "WEB-INF" + File.separator + "lib");
		String destPath = destFolder.getLocation().toOSString();

		try {
			GenCert.makeCertificateJar(fileName, destPath);
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Deletes CustomizedCAs.jar from WEB-INF/lib with force true. If the file is missing, delete
	 * throws and the method returns false.
	 */
	public static boolean removeCertificate(IProject destProject,
			IProgressMonitor monitor) {
		if (destProject == null)
			return false;

		IFile f = getCertificateJarFile(destProject);

		try {
			monitor.beginTask(HatsPlugin
					.getString("REMOVING_CERTIFICATE_STATUS"), 100);
			f.delete(true, monitor);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Copies one image file into the project's image folder with an ImportOperation, run inside a
	 * progress dialog. The user is asked first when a file of that name already exists. Returns
	 * false if the user declines or the import throws.
	 */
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
			// An error during the existence check is printed, and the import goes ahead.
			t.printStackTrace();
		}

		if (!doImport) {
			return false;
		}

		Shell dialogShell = new Shell(Display.getCurrent());
		ProgressMonitorDialog currentProgress = new ProgressMonitorDialog(
				dialogShell);
		dialogShell.setText(HatsPlugin.getString("Importing Image Files"));//$NON-NLS-1$
		// The user has already been asked, so every overwrite query raised by the operation
		// answers YES.
		class QueryHandle implements IOverwriteQuery {
			/* (non-Javadoc)
			 * @see org.eclipse.ui.dialogs.IOverwriteQuery#queryOverwrite(java.lang.String)
			 */
			public String queryOverwrite(String pathString) {
				return "YES"; //$NON-NLS-1$
			}
		}
		ImportOperation importOp = new ImportOperation(imageFolder,
				newImagePath, fssp, new QueryHandle(), files);
		// Without container structure the file lands directly in the image folder, not under
		// copies of its source directories.
		importOp.setCreateContainerStructure(false);

		try {
			// fork is true and cancelable is false: the import runs on a worker thread while the
			// dialog blocks the UI until it finishes.
			currentProgress.run(true, false, importOp);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	// Return the EJB certificate class file
	public static IFile getEJBCertificateClassFile(IProject project) {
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
		// Builds a URLClassLoader with cl as parent. A plugin project gets only its bin folder.
		// Other projects get WEB-INF/classes, then the certificate jar, then the library jars. A
		// null project or any error returns cl itself.
		if (project == null)
			return cl;
		try {
			if (isHatsPluginProject(project)) {
				java.net.URL[] urls = new java.net.URL[1];
				urls[0] = project.getFolder("bin").getLocation().toFile()
						.toURL();
				URLClassLoader retLoader = new URLClassLoader(urls, cl);
				return retLoader;
			}
			URL[] libraryJars = getLibraryJars(project);
			// Two leading slots are reserved, so the jars start at index 2 and the classes folder
			// and certificate jar are searched first.
			URL[] classpathURLs = new java.net.URL[libraryJars.length + 2];
			System.arraycopy(libraryJars, 0, classpathURLs, 2,
					libraryJars.length);

			classpathURLs[0] = project.getFolder("Web Content").getFolder(
					"WEB-INF").getFolder("classes").getLocation().toFile()
					.toURL();
			// The certificate jar is listed whether or not the file exists; URLClassLoader finds
			// nothing in a missing entry.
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

		// The library jars sit directly above cl. Portlet projects add the project loader on top,
		// so by parent delegation the jars are searched before the project classes.
		URLClassLoader libLoader = new URLClassLoader(getLibraryJars(project), cl);
		if (isPortletProject(project)) {
			return createProjectClassLoader(project, libLoader);
		}
		return libLoader;
	}

	/**
	 * Collects .jar files, matched ignoring case, directly inside the lib folder for portlet and
	 * web projects, or the project root otherwise. Subfolders are not searched, and a listing
	 * error returns what was found so far.
	 */
	public static URL[] getLibraryJars(IProject project) {
		IContainer jarDir = null;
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

		return (URL[]) foundURLs.toArray(new URL[foundURLs.size()]);
	}

	/**
	 * Finds the project whose registered terminal owns the ECL session behind impl and builds that
	 * project's class loader. With no match project stays null, and the given loader is returned
	 * unchanged.
	 */
	public static ClassLoader getSSLClassLoader(HODSSLImpl impl,
			ClassLoader loader) {
		IProject project = null;
		// impl's session interface must be an HODSSLECLSessionImpl, or this cast throws.
		HODSSLECLSessionImpl sessionImpl = (HODSSLECLSessionImpl) impl
				.getSessionIntf();
		ECLSession eclSession = sessionImpl.getSession();
		Hashtable supporters = TerminalSupport.getRegisteredSupporters();
		Enumeration e = supporters.elements();
		while (e.hasMoreElements()) {
			TerminalSupport s = (TerminalSupport) e.nextElement();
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

	/**
	 * Writes the current time in milliseconds, as UTF-8 text, to resourceUpdate.sts in the profile
	 * folder, creating the file when absent. EJB projects are skipped, and errors are only
	 * printed.
	 */
	public static void updateResourceChangeFile(IProject project) {
		if (isEjbProject(project))
			return;
		IFile file = project.getFolder(PathFinder.getProfileFolder(project))
				.getFile("resourceUpdate.sts");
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

	/**
	 * Writes the screen's XML to screenName.hsc, creating or overwriting it. It then drops the
	 * project's cached capture names, so the next listing rereads the folder and sorts the new
	 * file by type.
	 */
	public static IFile saveScreenCapture(IFolder folder, String screenName,
			HostScreen hostScreen, IProgressMonitor monitor)
			throws CoreException, IOException {

		Document doc = hostScreen.getDocument();
		IFile file = folder.getFile(screenName + "." + "hsc");//$NON-NLS-1$
		InputStream input = ResourceProvider.getStreamFromDocument(doc,
				false);

		if (file.exists()) {
			file.setContents(input, true, false, monitor);
		} else {
			file.create(input, true, monitor);
		}

		input.close();
		String projectName = file.getProject().getName();

		// Remove the project's cached screen capture names
		screenCaptureNames.remove(projectName);
		return file;
	}

	/**
	 * A project counts as a portlet project exactly when WEB-INF/portlet.xml exists; no nature or
	 * facet is checked. A null project gives false.
	 */
	public static boolean isPortletProject(IProject proj) {
		if (proj == null) {
			return false;
		}
		IFile f = proj.getFile(PathFinder.getWebInfFolder()
				+ "/portlet.xml");

		return f.exists();
	}

// isPortletProject

	public static boolean isGeronimoProject(IProject proj) {
		// Detection relies only on the named descriptor file in WEB-INF, as the next check does
		// for its own file.
		if (proj == null) {
			return false;
		}
		IFile f = proj.getFile(PathFinder.getWebInfFolder()
				+ "/geronimo-web.xml");

		return f.exists();
	} 

// isGeronimoProject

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
		// Only the first runtime component of the project's targeted runtime is compared with the
		// runtime type id. A project with no targeted runtime gives false.
		if (proj == null) {
			return false;
		}

		IRuntime ir = J2eeUtils.getRuntime(proj);

		if (null == ir)
			return false;

		IRuntimeComponent runtimeComponent = (IRuntimeComponent) ir
				.getRuntimeComponents().get(0);
		return runtimeComponent.getRuntimeComponentType().getId().equals(
				"com.ibm.ws.st.runtime");
	}

	/**
	 * This check and the similar ones below test only whether a bundle with the given id is
	 * installed.
	 */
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

	public static boolean isWebFacingAvailable()
	{

		if (Platform.getBundle("com.ibm.etools.iseries.webfacing") != null) { //$NON-NLS-1$
			return true;
		}

		return false;
	}

	/**
	 * Either of the two bundle ids is enough.
	 */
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
	 * Runs the class loader policy action with 20 units of the monitor and returns the action's
	 * isV5TargetedApplication result as showTip. Any exception is printed and reported in an error
	 * dialog, and the method then returns false.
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
			// syncExec runs the dialog on the UI thread and waits, so the method returns only
			// after the dialog closes.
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

	/**
	 * True when the rad.dojo facet is present on the project.
	 */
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
		// Projects with the web.hats.mobile facet are refused at once. Otherwise the result is
		// true when rad.dojo is installed, or when a working copy with its latest version added
		// validates as OK. Any exception before that point leaves false.
		boolean supportsDojo = false;
		if (J2eeUtils.hasFacet(project, "web.hats.mobile")) {
			return false;
		}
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
						// The facet is added only to a throwaway working copy to test validity;
						// the finally block disposes it, and the project itself never changes.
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
	 * Returns the runtime-id attribute of the first runtime element in the project's .runtime
	 * file. A null project, a missing file or a parse error gives an empty string.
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
		Element runtimeElement = (Element) nl.item(0);
		targetServer = runtimeElement
				.getAttribute("runtime-id");
		return targetServer;
	}

	/**
	 * Drops property descriptors whose name starts with hpub in any letter case and keeps the rest
	 * in their order.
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

	/**
	 * When overwrite is false, an existing file is refused before any bytes are written.
	 */
	public static boolean save2File(String filename, InputStream is,
			boolean overwrite) {
		File file = new File(filename);
		if (file.exists() && (!overwrite)) {
			return false;
		}
		return save2File(file, is, overwrite);
	}

	public static boolean save2File(File file, InputStream is) {
		return save2File(file, is, true);
	}

	/**
	 * Creates missing parent directories, copies the stream in 1 KB chunks, and records the
	 * localized message on failure. FileOutputStream replaces any existing file, since only the
	 * String variant checks overwrite. The input stream is left open for the caller to close.
	 */
	public static boolean save2File(File file, InputStream is, boolean overwrite) 
	{
		BufferedOutputStream fos = null;
		
		//ensure that parent dir exists
		File parentDir = file.getParentFile();
		if(parentDir!=null && !parentDir.exists()){
			//unable to make the parent directory
			if(!parentDir.mkdirs()){
				// A parent directory that cannot be created gives false without touching
				// detailedErrorMessage.
				return false;
			}
		}
		
		try {
			fos = new BufferedOutputStream(new FileOutputStream(file));
			byte[] b = new byte[1024];
			int num = is.read(b);
			while (num != -1) {
				fos.write(b, 0, num);
				num = is.read(b);
			}
			fos.close();
			return true;
		} catch (Exception e) {
			setDetailedErrorMessage(e.getLocalizedMessage());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Workspace counterpart of save2File. It creates the file, or replaces its contents with force
	 * true, so a file out of sync with disk is still written. Returns false when overwrite is
	 * false and the file exists, or on any failure.
	 */
	public static boolean save2IFile(IFile file, InputStream is,
			boolean overwrite, IProgressMonitor monitor) 
	{
		if (file.exists() && (!overwrite)) {
			return false;
		}
		try {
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
	 * Null messages are ignored, so a failure without a message keeps the previous text.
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

		IPath path1 = destinationFolder.getFullPath();

		// targetPath is resolved inside the destination's own project, so destination p/a/b lies
		// within target a of project p.
		IPath path2 = destinationFolder.getProject().getFolder(targetPath)
				.getFullPath();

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
	 * Strips the event folder and one more segment, whatever its name, from the project-relative
	 * path, and drops the extension unless includeExt is set. For a file under the application
	 * subfolder named start.evnt the result is start.
	 */
	public static String getEventName(IFile f, boolean includeExt)
	{
		IPath eventPath = new Path(PathFinder.getEventFolder(f.getProject()));
		IPath tmp = f.getProjectRelativePath().removeFirstSegments(
				eventPath.segmentCount());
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
	 * Any file not directly under screencombinations in the event folder is reported as
	 * screenRecognize, application events included.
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

	/**
	 * Parses the file into an HMacro named after its path under the macro folder. Any failure is
	 * printed and gives null.
	 */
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

	public static IFile getHMacroFile(IProject project, String macroName)
	{
		return project.getFolder(PathFinder.getMacroFolder(project)).getFile(
				macroName + "." + "hma"); //$NON-NLS-1$
	}

	/**
	 * An empty or null name returns null before any file is touched.
	 */
	public static HMacro getHMacro(IProject project, String macroName)
	{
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
	 * Unlike getHMacroFromFile, read and parse errors propagate to the caller.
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

	/**
	 * Struts support follows from the version of the struts facet: ibmportlet.struts for portlet
	 * projects, web.struts otherwise. The sentinel unknown.version means not supported, and a
	 * missing project gives false.
	 */
	public static boolean isStrutsSupported(IProject project) {
		if (!project.exists())
			return false;

		boolean strutsSupported = true;

		String facetId = "web.struts"; //$NON-NLS-1$
		if (isPortletProject(project)) {
			facetId = "ibmportlet.struts"; //$NON-NLS-1$
		}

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

	/**
	 * Loads the application and builds the handle of the .hco file for its default connection
	 * name. The handle may point at a file that does not exist.
	 */
	public static IFile getDefaultConnectionFile(IProject project)
	{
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

	
	/**
	 * Returns null for projects without the nature, or when the cache has no application.
	 */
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
	 * Looks the image up in the plugin image registry by its relative path. On a miss it registers
	 * the file from the install directory, so later calls find it in the registry. A missing file
	 * or a loading error gives null.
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

	/**
	 * A closed project is opened first, with no progress monitor, before its application is read
	 * from the cache.
	 */
	public static Properties loadProjectSettings(IProject project,
			String className) throws Exception
	{
		if (!project.isOpen()) {
			project.open(null);
		}
		Application app = HatsResourceCache.getApplication(project);
		return app.getDefaultSettings(className);
	}

	/**
	 * Loads className through projectClassLoader and creates it as a Component, a Widget or a
	 * plain ICustomPropertySupplier. The default values of each property page are then merged into
	 * one Properties. A null className gives an empty set.
	 */
	public static Properties loadDefaultSettings(String className,
			ClassLoader projectClassLoader, HostScreen hs) throws Exception
	{
		Properties defaultProperties = new Properties();
		if (className == null) {
			return defaultProperties;
		}
		Class c = Class.forName(className, true, projectClassLoader);
		ICustomPropertySupplier supplier;
		if (Component.class.isAssignableFrom(c))
			supplier = Component.newInstance(className, projectClassLoader, hs);
		else
			if (Widget.class.isAssignableFrom(c))
			{
				Properties widgetSettings = null;
				// For a bidi screen the widget is created with isBidi set to true. hs must not be
				// null on the widget path.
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
			// Pages are numbered from 1, so two pages merge getDefaultValues(1) and then
			// getDefaultValues(2). combineProperties decides which value wins for a shared key.
			for (int i = 0; i < pageCount; i++) {
				defaultProperties = CommonFunctions.combineProperties(
						defaultProperties, supplier.getDefaultValues(i + 1));
			}
		}
		return defaultProperties;

	}

	/**
	 * Checks the legacy and current EAR nature ids first, then the EAR facet. A CoreException, as
	 * raised for a closed project, gives false.
	 */
	public static boolean isEarProject(IProject project) {
		try {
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

	/**
	 * Delegates to FixUtil's per-version checks; any one of them marks the project as a legacy EJB
	 * project.
	 */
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
	 * True only if every id is present, so an empty array gives true. A closed project makes
	 * hasNature throw, which gives false.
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

	/**
	 * Requires both isHatsProject and the PDE plugin nature.
	 */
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

	/**
	 * Identified purely by the project's name; no nature is checked.
	 */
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
		// Java transformations name their screen capture in source; other kinds are looked up in
		// the registry. A file with no extension makes getFileExtension return null, and equals
		// throws.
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
					IPath iPath = new Path(csFilename);
					/*
					 * The registry may hold the full path of the screen capture
					 * file, so look it up in the project first
					 */

					csFile = project.getFile(iPath);

					// Three lookups in turn: the stored value as a project-relative path, then
					// without its first segment, then as a workspace path. The last handle is
					// returned even when that file does not exist.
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

	/**
	 * Find the screen capture named in the transformation's setScreenCapture call, falling back
	 * to the registry when none can be found.
	 */
	private static IFile findScreenCaptureSpecifiedInTransformation(IFile transformationFile) {
		try {
			String content = null;
			IEditorPart activeEditor = HatsPlugin.getActivePage().getActiveEditor();
			if (activeEditor instanceof AbstractDecoratedTextEditor) {
				AbstractDecoratedTextEditor textEditor = (AbstractDecoratedTextEditor) activeEditor;
				IDocument document = textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput());
				if (document != null)
					content = document.get();
			} else {
				content = getContentFromFile(transformationFile);
			}
			if (content != null) {
				String searchingString = ".setScreenCapture(\"";
				int index = content.indexOf(searchingString);
				if (index > -1) {
					// The name is the text between .setScreenCapture(" and the next "); so a call
					// with main resolves to screens/main.hsc. Only the first call in the text is
					// used.
					int endIndex = content.indexOf("\");", index + searchingString.length());
					if (endIndex > -1) {
						String screenCapture = content.substring(index + searchingString.length(), endIndex).trim();
						IProject project = transformationFile.getProject();
						// The screens folder is written literally here rather than taken from
						// PathFinder.
						return project.getFile(new Path("screens/" + screenCapture + ".hsc"));
					}
				}
			}
		} catch (Exception e) {
		}
		return findScreenCaptureInRegistry(transformationFile);
	}

	/**
	 * The fix installer runs once per session; every later call returns straight away.
	 */
	public static void applyMaintenance() {
		if (!maintenanceApplied) {
			FixInstaller fixInstaller = new FixInstaller();
			fixInstaller.applyUpdate();
			maintenanceApplied = true;
		}
	}

	/**
	 * Shows the migration warning when the preference is on and some open project is a legacy web,
	 * plugin or EJB project. The preference key is handed to the dialog.
	 */
	public static void showMigrationMessage() {
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		if (!store.getBoolean("DISPLAY_MIGRATION_WARNING_PREF"))
			return;

		boolean showMessage = false;

		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject[] projList = root.getProjects();
		if (projList != null) {
			// The scan stops at the first legacy project. An exception from one project's checks
			// is ignored, and the scan moves on.
			for (int i = 0; i < projList.length && !showMessage; i++) {
				try {
					if (projList[i].isOpen()) {
						showMessage = isLegacyProject(projList[i]);
						if (!showMessage)
							showMessage = isLegacyHatsPluginProject(projList[i]);
						if (!showMessage)
							showMessage = isLegacyEjbProject(projList[i]);
					}
				} catch (Exception ex) {

				}
			}
		}

		if (showMessage) {
			DoNotDisplayWarningDialog msgDialog = new DoNotDisplayWarningDialog(new Shell(Display.getCurrent()), HatsPlugin.getString("standardDialogTitle"), HatsPlugin.getString("migrationWarning"), "DISPLAY_MIGRATION_WARNING_PREF");
			msgDialog.open();
		}
	}

	/*
	 * Open instance of the editor associated with the given file.
	 */
	public static IEditorPart openEditor(IFile file) {
		return openEditor(file, null);
	}

	/**
	 * Open instance of the editor associated with the given file.
	 */
	public static IEditorPart openEditor(IFile file,
			String editorId) {
		return openEditor(new FileEditorInput(file), editorId);
	}

	/**
	 * Open instance of the editor associated with the given file.
	 */
	public static IEditorPart openEditor(FileEditorInput editorInput,
			String editorId) {

		// get the current workbench window
		IWorkbenchWindow dw = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (dw == null)
			return null;

		// get the active page
		IWorkbenchPage page = dw.getActivePage();
		if (page == null)
			return null;

		// With no editor id, the file's default editor is used, or the system external editor when
		// none is registered. Returns null when there is no active window or page, or the editor
		// fails to open.
		try {
			if (editorId == null) {
				IEditorDescriptor editorDesc = IDE.getDefaultEditor(editorInput.getFile());
				if (editorDesc == null) {
					editorId = "org.eclipse.ui.systemExternalEditor";
				} else {
					editorId = editorDesc.getId();
				}
			}
			return page.openEditor(editorInput, editorId);
		} catch (PartInitException e) {

		}
		return null;
	}

	/**
	 * Close the editor associated with the given file
	 * 
	 * @param file
	 *            - IFile
	 */
	public static void closeAssociatedEditor(IFile file, boolean promptToSave) {
		// Finds the editor for file on the active page and closes it. Every failure, including no
		// active window, is ignored.
		try {
			IWorkbenchPage page = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();
			IEditorPart editorPart = page.findEditor(new FileEditorInput(file));
			if (editorPart != null)
				page.closeEditor(editorPart, promptToSave);
		} catch (Exception e) {

		}
	}

	/**
	 * Walks up the parent chain from c itself and stops at the first HEditorPage.
	 */
	public static boolean isCompositeInEditor(Composite c) {
		boolean ret = false;
		if (c != null) {
			Composite parent = c;
			while (parent != null) {
				if (parent instanceof HEditorPage) {
					ret = true;
					break;
				} else
					parent = parent.getParent();
			}
		}
		return ret;
	}

	public static IEditorPart getParentEditor(Composite c) {
		IEditorPart editor = null;
		if (c != null) {
			Composite parent = c;
			while (parent != null) {
				if (parent instanceof HEditorPage) {
					editor = ((HEditorPage) parent).getParentEditor();
					break;
				} else
					parent = parent.getParent();
			}
		}
		return editor;
	}

	/*
	 * UTILITY methods
	 */

	public static RGB convertHTMLColorToRGB(String str, RGB defaultValue) {
		// Parses #rrggbb by reading characters 1–2, 3–4 and 5–6 as hex, so #ff8000 gives
		// (255,128,0). Shorter text or bad hex gives defaultValue, and characters past the seventh
		// are ignored.
		RGB ret = null;
		if (str != null && str.length() >= 7) {
			try {
				ret = new RGB(Integer.parseInt(str.substring(1, 3), 16),
						Integer.parseInt(str.substring(3, 5), 16),
						Integer.parseInt(str.substring(5, 7), 16));
			} catch (NumberFormatException e) {
			}
		}

		if (ret == null) {
			ret = defaultValue;
		}
		return ret;
	}

	/**
	 * Builds the recognition logic from descriptor positions counted from 1. The OIA position
	 * comes first, joined by AND, or OR when it is optional, to a group. In that group the
	 * non-optional positions are ANDed together and the optional ones ORed together. Inverted
	 * descriptors get a leading !.
	 */
	public static String buildUselogic(ECLScreenDesc obj) {
		// The OIA descriptor always goes first
		int iOIA = 0;
		boolean bOptionalOIA = false, bInvertOIA = false;

		Vector vOptionals = new Vector(), vNonOptionals = new Vector();
		StringBuffer bufferAll = new StringBuffer(), bufferOpt = new StringBuffer(), bufferNonOpt = new StringBuffer();
		ECLScreenDescriptor eclsd = null;
		Vector descriptors = obj.GetDescriptors();

		for (int i = 1; i <= descriptors.size(); i++) {
			eclsd = (ECLScreenDescriptor) descriptors.elementAt(i - 1);
			if (eclsd instanceof ECLSDOIA) {
				// If several OIA descriptors exist, only the last one is kept. With none, iOIA
				// stays 0 and the string still begins with 0.
				iOIA = i;
				bOptionalOIA = eclsd.IsOptional();
				bInvertOIA = eclsd.IsInvertMatch();
			} else if (eclsd.IsOptional()) {
				if (eclsd.IsInvertMatch())
					vOptionals.add("!".concat(Integer.toString(i)));
				else
					vOptionals.add(Integer.toString(i));
			} else {
				if (eclsd.IsInvertMatch())
					vNonOptionals.add("!".concat(Integer.toString(i)));
				else
					vNonOptionals.add(Integer.toString(i));
			}
		}
		// Build optionals string
		if (!vOptionals.isEmpty()) {
			if (vOptionals.size() > 1)
				bufferOpt.append("(");
			bufferOpt.append(vOptionals.elementAt(0));
			for (int j = 1; j < vOptionals.size(); j++) {
				bufferOpt.append(" OR ").append(vOptionals.elementAt(j));
			}
			if (vOptionals.size() > 1)
				bufferOpt.append(")");
		}

		// Build non-optionals string
		if (!vNonOptionals.isEmpty()) {
			if (vNonOptionals.size() > 1)
				bufferNonOpt.append("(");
			bufferNonOpt.append(vNonOptionals.elementAt(0));
			for (int k = 1; k < vNonOptionals.size(); k++) {
				bufferNonOpt.append(" AND ").append(vNonOptionals.elementAt(k));
			}
			if (vNonOptionals.size() > 1)
				bufferNonOpt.append(")");
		}

		// Combine OIA, non-optionals and optionals
		String sNonOpt = bufferNonOpt.toString();
		String sOpt = bufferOpt.toString();
		if (bInvertOIA)
			bufferAll.append("!");
		bufferAll.append(iOIA);
		// Worked example: OIA at 1, required 2 and !3, optional 4 and 5 give 1 AND ((2 AND !3) OR
		// (4 OR 5)). With only the OIA descriptor the result is just its position.
		if (!(sNonOpt.equals("")) || !(sOpt.equals(""))) {
			if (bOptionalOIA)
				bufferAll.append(" OR ");
			else
				bufferAll.append(" AND ");
			if (!(sNonOpt.equals("")) && !(sOpt.equals("")))
				bufferAll.append("(");
			if (!(sNonOpt.equals(""))) {
				bufferAll.append(sNonOpt);
				if (!(sOpt.equals("")))
					bufferAll.append(" OR ");
			}
			if (!(sOpt.equals("")))
				bufferAll.append(sOpt);
			if (!(sNonOpt.equals("")) && !(sOpt.equals("")))
				bufferAll.append(")");
		}

		return bufferAll.toString();
	}

	/**
	 * Returns the position, in enumeration order, of the first screen whose format equals
	 * theScreen's, or -1.
	 */
	public static int getIndexOfMacroScreen(MacroScreens macScreens,
			MacroScreen theScreen) {
		int retVal = -1;
		int i = 0;
		for (Enumeration screens = macScreens.screens(); screens.hasMoreElements(); i++) {
			MacroScreen msscrn = (MacroScreen) screens.nextElement();
			if (msscrn.isFormatEqual(theScreen))
				return i;
		}
		return retVal;
	}

	public static int getIndexOfMacroAction(MacroActions macActions,
			MacroAction theAction) {
		int retVal = -1;
		int i = 0;
		for (Enumeration screens = macActions.actions(); screens
				.hasMoreElements(); i++) {
			MacroAction msscrn = (MacroAction) screens.nextElement();
			if (msscrn.isFormatEqual(theAction))
				return i;
		}
		return retVal;
	}

	/**
	 * Removes only the first action whose format equals theAction; the others stay.
	 */
	public static void removeMacroAction(MacroScreen macScreen,
			MacroAction theAction) {
		Vector actions = macScreen.getActions().getActions();

		for (int i = 0; i < actions.size(); i++) {
			MacroAction msAction = (MacroAction) actions.elementAt(i);
			if (msAction.isFormatEqual(theAction)) {
				actions.remove(i);
				return;
			}
		}
	}

	/**
	 * get the charset from a stringBuffer representing a html file.
	 * 
	 * For example, if the html (stringBuffer) contains <meta http-equiv='Content-Type'
	 * content='text/html; charset=UTF-8'>
	 * 
	 * charset string is UTF-8
	 */
	public static String getCharsetFromStringBuffer(StringBuffer input) {
		String strCompare = new String(input).toUpperCase();
		String target = "CHARSET=";
		String charset = "UTF-8";

		int end = -1;

		int start = strCompare.indexOf(target);
		if (start == -1) {
			return charset;
		}

		// The value ends at the nearer of the next double or single quote. With neither, UTF-8 is
		// returned. The search runs on uppercased text, but the value is cut from the original so
		// it keeps its own case.
		int index1 = strCompare.indexOf("\"", start);
		if (index1 != -1)
			end = index1;

		int index2 = strCompare.indexOf("'", start);
		if (index2 != -1) {
			if (end == -1) {
				end = index2;
			} else {
				end = Math.min(index2, end);
			}
		}

		if (end == -1) {
			return charset;
		}

		// For content='text/html; charset=utf-8' the result is utf-8, trimmed of spaces.
		charset = input.substring(start + target.length(), end);
		return charset.trim();
	}

	public static void addAccessibleInfo(Accessible accObj, String name) {
		addAccessibleInfo(accObj, name, null, null, null);
	}

	public static void addAccessibleInfo(Accessible accObj, String name,
			String desc) {
		addAccessibleInfo(accObj, name, desc, null, null);
	}

	public static void addAccessibleInfo(Accessible accObj, String name,
			String desc, String help) {
		addAccessibleInfo(accObj, name, desc, help, null);
	}

	public static void addAccessibleInfo(Accessible accObj, String name,
			String desc, String help, String kbShortcut) {
		// Each setter receives the value as given, including null for the parts the shorter
		// overloads leave out.
		AccessibilityHandler accHandler = new AccessibilityHandler(accObj);
		accHandler.setAccessibleName(name);
		accHandler.setAccessibleDescription(desc);
		accHandler.setAccessibleHelp(help);
		accHandler.setAccessibleKeyboardShortcut(kbShortcut);
	}

	/**
	 * Runs later on the UI thread and selects the file in the active project view, if the file
	 * still exists by then.
	 */
	public static void selectFile(final IFile file) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (file == null) {
					return;
				}
				try {
					ProjectTreeView viewer = HatsPlugin.getActiveProjectView();
					if (file.exists() && viewer != null) {
						viewer.setSelection(file);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Ask the user to save a dirty project editor of the given application.
	 * 
	 * @return true if the user cancelled, false otherwise
	 */
	public static boolean isProjectEditorDirty(String appName) {
		IEditorReference[] editors;
		try {
			editors = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getEditorReferences();
		} catch (Exception e) {
			return false;
		}
		// Only editors already instantiated are checked, since getEditor(false) does not restore
		// the others.
		for (int k = 0; k < editors.length; k++) {
			IEditorPart part = editors[k].getEditor(false);
			if (part != null && part.getEditorInput() instanceof IFileEditorInput) {
				IFileEditorInput input = (IFileEditorInput) part.getEditorInput();
				// Matches the named project's application.hap opened in a ProjectEditor. The first
				// dirty one found decides the result.
				if (input.getFile().getFullPath().toString().endsWith("application.hap")
						&& input.getFile().getFullPath().segment(0).equals(appName) && part instanceof ProjectEditor
						&& part.isDirty()) {
					Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
					MessageDialog dlg = new MessageDialog(shell, HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE"),
							null, HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE_EXPLAIN"), MessageDialog.QUESTION,
							new String[] { HatsPlugin.getString("Continue_button"), HatsPlugin.getString("Cancel_button") },
							0);
					dlg.open();
					// Button 0 is Continue, which saves the editor and reports not cancelled.
					// Cancel, or closing the dialog, returns true.
					if (dlg.getReturnCode() == 0) {
						part.doSave(null);
						return false;
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Ask the user to save a dirty screen event editor of the given application.
	 * 
	 * @return true if the user cancelled, false otherwise
	 */
	public static boolean isScreenEventEditorDirty(String appName) {
		IEditorReference[] editors;
		try {
			editors = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getEditorReferences();
		} catch (Exception e) {
			return false;
		}
		// Same prompt flow as isProjectEditorDirty, but for dirty EventEditor parts on .evnt files
		// of the named project.
		for (int k = 0; k < editors.length; k++) {
			IEditorPart part = editors[k].getEditor(false);
			if (part != null && part.getEditorInput() instanceof IFileEditorInput) {
				IFileEditorInput input = (IFileEditorInput) part.getEditorInput();
				if (input.getFile().getFullPath().toString().endsWith("evnt")
						&& input.getFile().getFullPath().segment(0).equals(appName) && part instanceof EventEditor
						&& part.isDirty()) {
					Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
					MessageDialog dlg = new MessageDialog(shell, HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE"),
							null, HatsPlugin.getString("EVENT_SAVE_EXPLAIN"), MessageDialog.QUESTION,
							new String[] { HatsPlugin.getString("Continue_button"), HatsPlugin.getString("Cancel_button") },
							0);
					dlg.open();
					if (dlg.getReturnCode() == 0) {
						part.doSave(null);
						return false;
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Ask the user to save a dirty connection editor.
	 * 
	 * @return true if the user cancelled, false otherwise
	 */
	public static boolean isConnectionEditorDirty(IProject project) {
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		Application app = null;
		// A failure loading the application or listing the connection folder returns false without
		// prompting.
		try {
			app = loader.getApplication(project.getName(), null, false, false, true);
		} catch (Exception e) {
			return false;
		}
		app.loadConnections(false);
		IResource[] members = null;
		try {
			members = project.getFolder(PathFinder.getConnectionFolder(project)).members();
		} catch (CoreException exception) {
			return false;
		}
		Vector v = new Vector();
		IPath connPath = new Path(PathFinder.getConnectionFolder(project));
		for (int i = 0; i < members.length; i++) {
			IResource res = members[i];
			if (res.getType() == IResource.FILE) {
				String hcoName = res.getProjectRelativePath().removeFirstSegments(connPath.segmentCount())
						.removeFileExtension().toString();
				v.addElement(hcoName);
			}
		}
		IEditorReference[] editors;
		try {
			editors = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getEditorReferences();
		} catch (Exception e) {
			return false;
		}
		for (int k = 0; k < editors.length; k++) {
			IEditorPart part = editors[k].getEditor(false);
			if (part != null && part.getEditorInput() instanceof IFileEditorInput) {
				IFileEditorInput input = (IFileEditorInput) part.getEditorInput();
				if (input.getFile().getFullPath().toString().endsWith("hco")
						&& part instanceof ConnectionEditor && part.isDirty()) {
					Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
					MessageDialog dlg = new MessageDialog(shell, HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE"),
							null, HatsPlugin.getString("CONN_SETTINGS_CONNECTION_SAVE_EXPLAIN"), MessageDialog.QUESTION,
							new String[] { HatsPlugin.getString("Continue_button"), HatsPlugin.getString("Cancel_button") },
							0);
					dlg.open();
					if (dlg.getReturnCode() == 0) {
						part.doSave(null);
						return false;
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Write everything from the reader to the file using the given encoding, creating missing
	 * parent directories.
	 */
	public static boolean save2File(File file, Reader reader, String encoding) {
		File parentDir = file.getParentFile();
		if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
			return false;
		}
		try {
			// The encoding name must be one the JVM supports; otherwise creating the writer throws
			// and false is returned. The reader stays open for the caller to close.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding));
			char[] b = new char[1024];
			for (int count = reader.read(b); count != -1; count = reader.read(b)) {
				writer.write(b, 0, count);
			}
			writer.close();
			return true;
		} catch (Exception e) {
			setDetailedErrorMessage(e.getLocalizedMessage());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Replace the %NLS...% placeholders in the hap contents with their translated labels.
	 */
	public static String translateLabels(String hapContents) {
		StringBuffer tmp = new StringBuffer(1000);
		int startPos = 0;
		// Each placeholder runs from %NLS to the next %. The key starts five characters after the
		// first %, so %NLS_title% looks up title.
		for (int pos = hapContents.indexOf("%NLS", startPos); pos != -1; pos = hapContents.indexOf("%NLS", startPos)) {
			int endTagPos = hapContents.indexOf("%", pos + 1);
			if (endTagPos == -1) {
				// An unclosed placeholder stops the scan, and the rest of the text from startPos
				// is copied unchanged.
				System.out.println("error in predefined hap contents, aborting updating for nls");
				break;
			}
			String labelKey = hapContents.substring(pos + 5, endTagPos);
			String substitution = HatsPlugin.getString(labelKey);
			tmp.append(hapContents.substring(startPos, pos)).append(substitution);
			startPos = endTagPos + 1;
		}
		tmp.append(hapContents.substring(startPos));
		return tmp.toString();
	}

	/**
	 * Refreshes the file from disk before returning, so a change made outside the workspace is
	 * seen. Refresh errors, including a null handle, are ignored.
	 */
	protected static IFile getRuntimePropertiesFile(IProject project, String filename) {
		IFile file = getProjectFile(project, filename);
		try{
			file.refreshLocal(IResource.DEPTH_ONE, null);
		}
		catch (Exception e){
		}
		return file;
	}

	/**
	 * Finds a runtime properties file. Portlet projects use WEB-INF. Plugin projects use the
	 * runtime extension project, or null when it is absent. EAR projects use their own content.
	 * Other projects use the first referencing EAR, then the web lib folder. The handle may not
	 * exist, and an exception gives null.
	 */
	public static IFile getProjectFile(IProject project, String filename) {
		IFile file = null;
		try {
			if (isPortletProject(project)) {
				IFile tmpfile = project.getFolder(
							PathFinder.getWebInfFolder()).getFile(filename);
				return tmpfile;
			}
			//	If plugin project
			if (isHatsPluginProject(project) || isLegacyHatsPluginProject(project) || isHatsRuntimeExtensionPluginProject(project)) {
				IProject ibmRuntimeProject = project.getWorkspace().getRoot().getProject("com.ibm.hats.rcp.runtime.extension");
				if (ibmRuntimeProject != null && ibmRuntimeProject.exists()) {
					return ibmRuntimeProject.getFile(filename);		
				}else{
					return null;
				}
			}

			//	If EAR
			if (isEarProject(project)) {
				file = J2eeUtils.getFileFromEarContent(project, filename);
			} 

			//	Otherwise look in the referencing EAR, then in the web lib folder
			else {
				List ears = J2eeUtils.getReferencingEarProjectList(project);
				IProject earProject = null;
				if(ears.size()>0) {
					// Only the first referencing EAR is consulted.
					earProject = (IProject) ears.get(0);
					file = J2eeUtils.getFileFromEarContent(earProject, filename);
				}
				
				if (file == null || file.exists() == false) {
					IFile tmpfile2 = project.getFolder(PathFinder.getWebLibFolder()).getFile(filename);
					if (tmpfile2 != null && tmpfile2.exists()){
						file = tmpfile2;	
					}
				}
			}
		} catch (Exception e) {
			return null;
		}
		return file;
	}

	public static IFile getRunOnServerFile(IProject project) {
		return getRuntimePropertiesFile(project, "runtime-debug.properties");
	}

	public static IFile getRuntimeFile(IProject project) {
		return getRuntimePropertiesFile(project, "runtime.properties");
	}

	/**
	 * Loads runtime-debug.properties. When it is missing but runtime.properties exists, the
	 * latter's values are copied into a new runtime-debug.properties and returned. Errors are
	 * printed and give whatever was loaded.
	 */
	public static Properties getRunOnServerProperties(IProject project) {
		Properties props = new Properties();
		try {
			if (null == project || !project.exists()) {
				return props;
			}
			IFile iFile = getRunOnServerFile(project);
			if (iFile == null) {
				return props;
			}

			File file = iFile.getLocation().toFile();
			if(!file.exists()) {
				File runtimeFile = getRuntimeFile(project).getLocation().toFile();
				if(runtimeFile != null && runtimeFile.exists()) {
					FileInputStream fis = new FileInputStream(runtimeFile);
					props.load(fis);
					FileOutputStream fos = new FileOutputStream(file);
					// The copy is written straight to disk, so the workspace handle is refreshed
					// for the new file to show up.
					props.store(fos, "");
					iFile.refreshLocal(IResource.DEPTH_ZERO, null);
					fis.close();
					fos.close();
					return props;			
				}else{
					return props;
				}
			}
			InputStream is = iFile.getContents(true);
			if (is != null) {
				props.load(is);
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return props;
	}

	public static boolean storeRunOnServerProperties(Properties props, String header, IProject project, IProgressMonitor monitor) {
		if (project == null || !project.exists()) {
			return false;
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			//	Properties.store() writes escaped unicodes
			props.store(baos, header);
			InputStream is = new ByteArrayInputStream(baos.toByteArray());
			// getProjectFile can return null; then create throws and the method returns false.
			IFile file = getRunOnServerFile(project);
			if (file != null && file.exists()) {
				file.setContents(is, true, false, monitor);
			} else {
				file.create(is, true, monitor);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * When the preference is on, asks whether to display the terminal and records 1 or 0 under
	 * trace.HOD.DISPLAYTERMINAL in runtime-debug.properties. The file is written only if the value
	 * changes. Returns false only for Cancel.
	 */
	public static boolean displayTerminal(IProject project, Shell shell) {
		Properties props = getRunOnServerProperties(project);
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();		       
		boolean showDisplayTerminal = store.getBoolean("SHOW_DISPLAY_TERMINAL_PREF");
		if(showDisplayTerminal){
			String displayTerminal = props.getProperty("trace.HOD.DISPLAYTERMINAL");
			if (displayTerminal == null)
				displayTerminal = "";
			else
				displayTerminal = displayTerminal.trim();
			MessageDialogWithToggle dialog = new MessageDialogWithToggle(
			shell, 
			HatsPlugin.getString("Display_terminal"), 
			null, 
			HatsPlugin.getString("Prompt_display_terminal"),  
			MessageDialog.QUESTION, 
			new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL },
			0,
			HatsPlugin.getString("Do_not_show_with_pref"),
			false);
			int ret = dialog.open();
			// MessageDialogWithToggle maps the standard labels to IDialogConstants ids, so Yes
			// gives 2, No gives 3 and Cancel gives 1.
			if (ret == 2) {
				if (!displayTerminal.equals("1")) {
					props.setProperty("trace.HOD.DISPLAYTERMINAL", "1");
					StudioFunctions.storeRunOnServerProperties(props, "", project, null);							
				}
			} else if (ret == 3) {
				if (!displayTerminal.equals("0")) {
					props.setProperty("trace.HOD.DISPLAYTERMINAL", "0");
					StudioFunctions.storeRunOnServerProperties(props, "", project, null);							
				}
			} else if (ret == 1) {
				return false;
			}
			// The do-not-show toggle is saved only after Yes or No, because Cancel has already
			// returned.
			if(dialog.getToggleState()) store.setValue("SHOW_DISPLAY_TERMINAL_PREF", false);
		}
		return true;
	}

	/**
	 * Resolves the resource's project, or the project itself, and accepts projects that pass
	 * isHatsProject or isEjbProject.
	 */
	public static boolean isHatsResource(IResource resource) {
		boolean ret = false;
		if (resource != null) {
			IProject project = null;
			if (resource instanceof IProject) {
				project = (IProject) resource;
			} else {
				project = resource.getProject();
			}
			if (project != null) {
				ret = isHatsProject(project) || isEjbProject(project);
			}
		}
		return ret;
	}

	public static boolean isHatsProject(IProject project) {
		try {
			return project.hasNature("com.ibm.hats.HATS90Nature");
		} catch (CoreException e) {
			return false;
		}
	}

	/**
	 * False only for projects still carrying the old studio nature. A failed query counts as
	 * supported.
	 */
	public static boolean isSupportedHatsProject(IProject project) {
		boolean isSupported = true;
		try {
			if (project.hasNature("com.ibm.hats.studio.HatsNature")) {
				isSupported = false;
			}
		} catch (CoreException e) {
		}
		return isSupported;
	}

	/**
	 * When the web.hats facet version is unknown, the project is checked against each legacy
	 * layout. Otherwise both versions are compared as floats, so 8.5 against a latest of 9.0
	 * counts as legacy.
	 */
	public static boolean isLegacyProject(IProject project) {
		boolean isLegacy = false;
		String version = getHatsVersion(project);
		if (version.equals("unknown.version")) {
			isLegacy = FixUtil.isHats5Project(project) || FixUtil.isHats6Project(project) || FixUtil.isHats7Project(project) || FixUtil.isHats71Project(project) || FixUtil.isHats75Project(project) || FixUtil.isHats8Project(project) || FixUtil.isHats85Project(project);
		} else {
			String latestHatsVersion = getLatestHatsVersion();
			float ftLatestHatsVersion = Float.parseFloat(latestHatsVersion);
			float ftVersion = Float.parseFloat(version);
			isLegacy = ftVersion < ftLatestHatsVersion;
		}
		return isLegacy;
	}

	public static String getOS() {
		return Platform.getOS();
	}

	public static boolean isLinux() {
		return Platform.getOS().equals(Platform.OS_LINUX);
	}

	public static boolean isWin32() {
		return Platform.getOS().equals(Platform.OS_WIN32);
	}

	
	public static boolean enableActivity(String activityId){
		return StudioFunctions.enableActivities(new String[] {activityId});
	}

	// Enables the given activities in the workbench
	public static boolean enableActivities(String[] activityId) {
		// Adds the ids to the enabled set and applies it on the UI thread with syncExec. Returns
		// false only for a null array or no workbench. Otherwise returns true, even when applying
		// fails.
		if (activityId == null)
			return false;

		//	get workbench
		IWorkbench workbench = HatsPlugin.getPluginWorkbench();
		if(workbench == null){
			return false;
		}
		//	get activity support
		final IWorkbenchActivitySupport actSupport = workbench.getActivitySupport();
		//	get activity manager
		IActivityManager actManager = actSupport.getActivityManager();
		//	get enabled activity ids
		Set list = actManager.getEnabledActivityIds();
		Set newList = new HashSet(list);
		for(int i=0; i<activityId.length; i++){
			if(!newList.contains(activityId[i])){
				newList.add(activityId[i]);
			}
		}
		if( !newList.isEmpty() ){
			//	these steps need to be run in sync with the UI
			Display.getDefault().syncExec( 
				new Runnable() { 
					public void run() {
						try{
							actSupport.setEnabledActivityIds(newList);			    	    
						} catch (Exception e) {
							e.printStackTrace();
						}					    
					} 				
				} 
			);
		}
		return true;
	}

	/**
	 * Prints each enabled activity id to standard output; a missing workbench prints nothing.
	 */
	public static void showActiveActivities() {
		//	get workbench
		IWorkbench workbench = HatsPlugin.getPluginWorkbench();
		if(workbench == null){
			return;	
		}
		//	get activity support
		final IWorkbenchActivitySupport actSupport = workbench.getActivitySupport();
		//	get activity manager
		IActivityManager actManager = actSupport.getActivityManager();
		//	get enabled activity IDs
		Set list = actManager.getEnabledActivityIds();
		Iterator iterator = list.iterator();
		while( iterator.hasNext()){
			System.out.println("Activity=" + iterator.next().toString());
		}	
	}

	
	public static void turnOnValidation(){		
	}	

	
	public static void turnOffValidation(){
	}

	
	/**
	 * Rejects null, empty and listed reserved words, and any character that is not a Java
	 * identifier part. Unlike isLegalJavaMethodName, an uppercase first letter is allowed.
	 */
	public static boolean isValidJavaIdentifier(String test){
		if (test == null || test.length() == 0)
			return false;
		else{
			//test for reserved word
			for (int i = 0, length = sReserved.length; i < length; i++)
				if (sReserved[i].equals(test))
					return false;
		}
		
		
		if(!Character.isJavaIdentifierStart(test.charAt(0))) 
			return false;
		for(int i=0, length = test.length(); i< length; i++ )
			if  (!Character.isJavaIdentifierPart(test.charAt(i)))
				return false;
		return true;	
	}	

	
	/**
	 * With includePackage, a dot is accepted anywhere after the first character. The reserved-word
	 * test compares only the whole string.
	 */
	public static boolean isValidJavaClassname(String test, boolean includePackage){
		if (test == null || test.length() == 0)
			return false;
		else{
			//test for reserved word
			for (int i = 0, length = sReserved.length; i < length; i++)
				if (sReserved[i].equals(test))
					return false;
		}
		
		
		if(!Character.isJavaIdentifierStart(test.charAt(0)))
			 return false;
		for(int i=0, length = test.length(); i< length; i++ )
			if(!Character.isJavaIdentifierPart(test.charAt(i))){
				if(!(includePackage && (test.charAt(i) == '.'))){
					return false;
				}
			}
		return true;	
	}	

		
	/**
	 * True only when an existing EAR contains all three listed files.
	 */
	public static boolean containHatsJars(IProject earProject){
		String[] files = new String[]{
			"hatsruntime.jar",
			"hatscommon.jar",
			"product.xml"
		};
		
		if( earProject != null && earProject.exists()){
			for(int i=0; i<files.length; i++){
				if(!J2eeUtils.doesFileExistInEar(earProject, files[i])) return false;
			}
			return true;
		}	
		else 
			return false;
	}

		
	public static void setDialogSettings(String key, boolean value){	
		HatsPlugin.getDefault().getDialogSettings().put(key,(value));
	}

	
	public static boolean getDialogSettings(String name){
		return HatsPlugin.getDefault().getDialogSettings().getBoolean(name);
	}

	
	/**
	 * Does nothing when the preference is off; otherwise the properties view opens later on the UI
	 * thread.
	 */
	public static void openPropertiesView() {
		if (!HatsPlugin.getBooleanPreference("OPEN_PROPERTIES_PREF")) 
			return;
		Display.getDefault().asyncExec(new Runnable() {
			public void run(){
				HatsPlugin.openView(IPageLayout.ID_PROP_SHEET);  //use the eclipse string ID
			}
		});
	}

	
	/**
	 * Adds one entry for each custom descriptor whose id contains GlobalVariableScreenReco or
	 * VariableCompare. The variable name and shared flag come from the left side of the parsed id.
	 * Screen combination events also contribute the descriptors of their end screen.
	 */
	public static void getGVsInCustomReco(HScreenRecognizeEvent event, String appName, String eventName, String eventFilePath, List returnList){
		GVRefInEvent ref = new GVRefInEvent(eventName, eventFilePath);
		
		ECLScreenDesc screenDesc = event.getScreenDescription();
		Vector descriptors = screenDesc.GetDescriptors();
					
		for(int i = 0; i < descriptors.size(); i++){
			boolean isGVReco = ((descriptors.elementAt(i)instanceof ECLSDCustom) && 
								((((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("com.ibm.hats.common.customlogic.GlobalVariableScreenReco") != -1) ||
								(((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("VariableCompare") != -1)));
			if(isGVReco){
				ECLSDCustom eclsd = (ECLSDCustom)descriptors.elementAt(i);
				CustomScreenRecoParser recoObj = new CustomScreenRecoParser(eclsd.GetID());
				String name = recoObj.getLeftName();
				String gvResource = recoObj.getLeftResource();
				// Any resource value other than shared is treated as a local variable.
				boolean isShared = gvResource.equals("shared");
				CommonFunctions.addGVItem(name, isShared,
						appName, ref,
						returnList);
			}
		}
		// End-screen descriptors are read only when the event is a ScreenCombinationEvent.
		if(event instanceof ScreenCombinationEvent){
			ScreenCombinationEvent sce = (ScreenCombinationEvent)event;
			screenDesc = sce.getEndScreenDescription();
			descriptors = screenDesc.GetDescriptors();
			for(int i = 0; i < descriptors.size(); i++){
				boolean isGVReco = ((descriptors.elementAt(i)instanceof ECLSDCustom) && 
									((((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("com.ibm.hats.common.customlogic.GlobalVariableScreenReco") != -1) ||
									(((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("VariableCompare") != -1)));
				if(isGVReco){
					ECLSDCustom eclsd = (ECLSDCustom)descriptors.elementAt(i);
					CustomScreenRecoParser recoObj = new CustomScreenRecoParser(eclsd.GetID());
					String name = recoObj.getLeftName();
					String gvResource = recoObj.getLeftResource();
					boolean isShared = gvResource.equals("shared");
					CommonFunctions.addGVItem(name, isShared,
											appName, ref,
											returnList);
				}
			}			
		}
	}

	
	/**
	 * Rewrites the left-side variable name of each matching custom descriptor by rebuilding its
	 * id. Returns true when any id changed. Only the event in memory changes; the caller saves it.
	 */
	public static boolean renameGVsInCustomReco(HScreenRecognizeEvent event, String oldName, String newName, boolean isShared){
		boolean dirty = false;
		
		ECLScreenDesc screenDesc = event.getScreenDescription();
		Vector descriptors = screenDesc.GetDescriptors();
					
		for(int i = 0; i < descriptors.size(); i++){
			boolean isGVReco = ((descriptors.elementAt(i)instanceof ECLSDCustom) && 
								((((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("com.ibm.hats.common.customlogic.GlobalVariableScreenReco") != -1) ||
								(((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("VariableCompare") != -1)));
			if(isGVReco){
				ECLSDCustom eclsd = (ECLSDCustom)descriptors.elementAt(i);
				CustomScreenRecoParser recoObj = new CustomScreenRecoParser(eclsd.GetID());
				String name = recoObj.getLeftName();
				String shared = recoObj.getLeftResource();
				boolean fShared = shared.equals("shared");
				// Both name and scope must match, so renaming a shared variable leaves a local one
				// of the same name untouched.
				if( name.equals(oldName) && (fShared == isShared) ){
					recoObj.setLeftName(newName);
					String id = recoObj.rebuildID();
					eclsd.SetID(id);
					dirty = true;
				}
			}
		}
		if(event instanceof ScreenCombinationEvent){
			ScreenCombinationEvent sce = (ScreenCombinationEvent)event;
			screenDesc = sce.getEndScreenDescription();
			descriptors = screenDesc.GetDescriptors();
			for(int i = 0; i < descriptors.size(); i++){
				boolean isGVReco = ((descriptors.elementAt(i)instanceof ECLSDCustom) && 
									((((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("com.ibm.hats.common.customlogic.GlobalVariableScreenReco") != -1) ||
									(((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("VariableCompare") != -1)));
				if(isGVReco){
					ECLSDCustom eclsd = (ECLSDCustom)descriptors.elementAt(i);
					CustomScreenRecoParser recoObj = new CustomScreenRecoParser(eclsd.GetID());
					String name = recoObj.getLeftName();
					String shared = recoObj.getLeftResource();
					boolean fShared = shared.equals("shared");
					if( name.equals(oldName) && (fShared == isShared) ){
						recoObj.setLeftName(newName);
						String id = recoObj.rebuildID();
						eclsd.SetID(id);
						dirty = true;
					}
				}
			}			
		}
		return dirty;
	}

	
	public static void openWelcomePage() {
		openWelcomePage(false);
	}

	
	/**
	 * With force, the welcome action runs at once. Otherwise it runs later on the UI thread, only
	 * if WELCOME_PAGE_OPEN was never saved or is true. It does not run at all without an active
	 * window and page.
	 */
	public static void openWelcomePage(boolean force) {
		final HOpenWelcomePageAction act  = new HOpenWelcomePageAction();
		if(force){
			act.run();
		}
		else{
			IWorkbenchWindow window = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow();
			if(window == null){
				return;
			}
			IWorkbenchPage page = window.getActivePage();
			if(page == null){
				return;	
			}
			window.getShell().getDisplay().asyncExec(new Runnable(){
	
				public void run() {
					IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
					String prevSave = settings.get("WELCOME_PAGE_OPEN");
					boolean open = settings.getBoolean("WELCOME_PAGE_OPEN");
					if(prevSave == null  || open == true ){
						act.run();					
					}
				}				
			});
		}
	}	

	
	public static Status generateErrorStatus(String errorMessage) {
		return StudioFunctions.generateErrorStatus(errorMessage, null);
	}

	
	public static Status generateErrorStatus(String errorMessage, Exception exception) {
		return new Status(IStatus.ERROR, "com.ibm.hats", IStatus.INFO, errorMessage, exception);
	}

	
	public static Status generateWarningStatus(String warningMessage) {
		return new Status(IStatus.WARNING, "com.ibm.hats", IStatus.OK, warningMessage, null);
	}

	
	public static boolean isErrorStatus(IStatus status) {
		return (status.getSeverity() == IStatus.ERROR);
	}

	
	public static boolean isWarningStatus(IStatus status) {
		return (status.getSeverity() == IStatus.WARNING);
	}	

	/**
	 * Builds a PDE WorkspacePluginModel from META-INF/MANIFEST.MF, or from plugin.xml when there
	 * is no manifest. Returns null when neither exists, the project is missing, or loading fails.
	 */
	public static IPluginModelBase getWorkspacePluginModel( IProject project) {
		if(project == null || !project.exists()){
			return null;
		}
		IFile file = null;
		if (project.exists(new Path("META-INF/MANIFEST.MF"))){
			file = project.getFile("META-INF/MANIFEST.MF");
		}
		else if (project.exists(new Path("plugin.xml"))){
			file = project.getFile("plugin.xml");
		}
		if (file == null) {
			return null;
		}
		WorkspacePluginModel model = new WorkspacePluginModel(file, true);
		try {
			InputStream is = file.getContents(true);
			model.load(is, false);
			is.close();
			return model;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Return the feature project that hosts the plugin project that is
	 * passed in. If the plugin project is not hosted by any
	 * feature, then return null;
	 *
	 * @param pluginProject
	 * @return The feature project that hosts the plugin project or null if the
	 * plugin project is not hosted by any feature.
	 */
	public static IProject getHostedFeatureProject(IProject pluginProject) {
		IPluginModelBase pluginModelBase = getWorkspacePluginModel(pluginProject);
		if (pluginModelBase == null)
			return null;
		IPluginBase     pluginBase = pluginModelBase.getPluginBase();
		String          pluginId = pluginBase.getId();
		String          pluginVersion = pluginBase.getVersion();
		IFeatureModel[] featureModels =
				PDECore.getDefault().getFeatureModelManager().getWorkspaceModels();
		for (int i = 0; i < featureModels.length; i++) {
			IFeatureModel featureModel = featureModels[i];
			IFeaturePlugin[] featurePlugins = featureModel.getFeature().getPlugins();
			for (int j = 0; j < featurePlugins.length; j++) {
				IFeaturePlugin featurePlugin = featurePlugins[j];
				// A plugin whose version is 0.0.0 matches any listed version with the same id. The
				// first matching feature in workspace order wins.
				if (featurePlugin.getId().equals(pluginId) && (featurePlugin.getVersion().equals(pluginVersion)
                		|| pluginVersion.equals("0.0.0"))) {
					return featureModel.getUnderlyingResource().getProject();
				}
			}
		}
		return null;
	}

	/**
	 * Return the install url of the specified plugin
	 *
	 * @param id The plugin id, i.e., "com.ibm.hats.templates"
	 */

	public static URL getBundleInstallURL(String id) {
		try {
			Bundle bundle = Platform.getBundle( id );
			if( bundle == null )
				return null;
			return bundle.getEntry( "/" ); //$NON-NLS-1$
		} catch( Exception ex ) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Return the install local dir of the specified plugin
	 *
	 * @param id The plugin id, i.e., "com.ibm.hats.templates"
	 */
	public static String getBundleInstallLocalDir(String id) {
		try {
			URL bundleURL = getBundleInstallURL(id);
			if( bundleURL == null ) return ""; //$NON-NLS-1$
			URL url = Platform.resolve(bundleURL);
			String localDir = url.getFile();
			// A resolved path that does not start with "/" yields an empty string. The leading
			// slash is only stripped on Windows, so "/C:/x/" becomes "C:/x/".
			if( ! localDir.startsWith( "/" ) ) //$NON-NLS-1$
				return ""; //$NON-NLS-1$
			return isWin32() ? localDir.substring(1) : localDir;
		} catch (IOException ex) {
			ex.printStackTrace();
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * One SearchEngine is created with the class and shared by every caller.
	 */
	public static SearchEngine getJavaSearchEngine() {
		return javaSearchEngine;
	}

	/**
	 * Check whether this file implements this superInterface or extends the super class
	 */
	public static boolean isImplementor(IFile file, String superInterface) {
		try {
			ICompilationUnit element =
					JavaCore.createCompilationUnitFrom(file);
			if( element == null ) return false;
			IType[] types = element.getTypes();
			if( (types == null) || (types.length == 0) ) return false;
			// Only the first top-level type in the compilation unit is examined.
			IType type = types[0];
			String superClassName = type.getSuperclassName();
			// Uses indexOf rather than equals, so the declared superclass name, which may be a
			// simple name, matches anywhere in superInterface. Widget matches a.b.Widget.
			if(
					(superClassName != null)
					&& (superInterface.indexOf(superClassName) != -1)
					)
				return true;
			String[] superInterfaces = type.getSuperInterfaceNames();
			for( int i=0; i<superInterfaces.length; ++i ) {
				// resolveType yields package and type-name pairs. Only the first resolution is
				// compared, as package.Type.
				String[][] qualifiers = type.resolveType(superInterfaces[i]);
				if(
						(qualifiers != null)
						&& (superInterface.equals(qualifiers[0][0]+"."+qualifiers[0][1]))
						) //$NON-NLS-1$
				{
					return true;
				}
				// Fall back to a plain match of the declared name against the super interface
				if(
						(superInterface.indexOf(superInterfaces[i]) != -1)
						)
				{
					return true;
				}
			}
			return false;
		} catch( Exception ex ) { return false; }
	}




	/**
	 * Maps a numeric resource type to a preference key for its default package. Unlisted types
	 * give an empty string, and type 6 always gives images.
	 */
	public static String getDefaultPackageNameForResource(int restype) {
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		if( restype == 1 )
			return store.getString("JAVA_TRANSFORMATION_PACKAGE_NAME");
		else if( restype == 2 )
			return store.getString("JAVA_TEMPLATE_PACKAGE_NAME");
		else if( restype == 15 )
			return store.getString("JAVA_VIEW_PACKAGE_NAME");
		else if( restype == 22 )
			return store.getString("JAVA_COMPOSITE_PACKAGE_NAME" );
		else if( restype == 3 )
			return store.getString("JAVA_MACRO_HANDLER_PACKAGE_NAME");
		else if( restype == 17 )
			return store.getString("JAVA_BUSINESS_LOGIC_PACKAGE_NAME" );
		else if( restype == 18 )
			return store.getString("JAVA_WIDGET_PACKAGE_NAME");
		else if( restype == 19 )
			return store.getString("JAVA_COMPONENT_PACKAGE_NAME");
		else if( restype == 25 )
			return store.getString("JAVA_RESTFUL_PACKAGE_NAME");
		else if( restype == 6 )
			return "images"; //$NON-NLS-1$
		 else if( restype == 24 )
			return store.getString("JAVA_EXTEND_PORTLET_PACKAGE_NAME");
		return ""; //$NON-NLS-1$
	}

	/**
	 * Return the package name for a given resource type.  The project name
	 * will have already been substituted, if necessary.  For JAVA_APPLICATION_PACKAGENAME
	 * and JAVA_PERSPECTIVE_PACKAGENAME, use the getDefaultPackageNameForRcpApplications or
	 * getDefaultPackageNameForRcpPerspectives methods, respectively.
	 *
	 * @param projectName The project name
	 * @param restype The resource type.
	 */
	public static String getDefaultPackageNameForResource(
            String projectName, int restype) {
        return getDefaultPackageNameForResource(
                projectName, restype, false);
	}

    /**
     * Return the package name for a given resource type.  The project name
     * will have already been substituted, if necessary.  For JAVA_APPLICATION_PACKAGENAME
     * and JAVA_PERSPECTIVE_PACKAGENAME, use the getDefaultPackageNameForRcpApplications or
     * getDefaultPackageNameForRcpPerspectives methods, respectively.
     *
     * @param projectName The project name
     * @param restype The resource type.
     * @param convertProjectNameToLowerCase Indicates whether or not the project reference
     * in the package name should be all lower case.
     */
    public static String getDefaultPackageNameForResource(
            String projectName, int restype, boolean convertProjectNameToLowerCase) {
		String packageName = getDefaultPackageNameForResource(restype);
        String normalizedProjectName = generateValidPackageName(
				projectName, convertProjectNameToLowerCase);
        // Every {project name} in the preference value is replaced, so com.{project name}.t with
        // project My App gives com.my_App.t.
        return replaceString(packageName, "{project name}", normalizedProjectName);
	}

	/**
	 * Return the package name for a given resource type and project
	 *
	 * @param project
	 * @param restype
	 */
    public static String getDefaultPackageNameForResource(
            IProject project, int restype) {
        return getDefaultPackageNameForResource(
                project, restype, false);
	}

	/**
	 * Return the package name for a given resource type and project.  The project
	 * reference in the package name will be lowercased, if necessary.
	 *
	 * @param project
	 * @param restype
	 * @param convertProjectNameToLowerCase Indicates whether or not the project reference
	 * in the package name should be all lower case.
	 */
    public static String getDefaultPackageNameForResource(
            IProject project, int restype, boolean convertProjectNameToLowerCase) {
		// Resource types that PathFinder does not treat as Java get an empty package.
		if( PathFinder.isJavaResource( project, restype ) )
			return getDefaultPackageNameForResource( project.getName(), restype, convertProjectNameToLowerCase );
		return ""; //$NON-NLS-1$
	}


	/**
	 * Return the default package name for RCP applications.
	 */
	public static String getDefaultPackageNameForRcpApplications() {
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		return store.getString("JAVA_APPLICATION_PACKAGE_NAME");
	}

	/**
	 * Return the default package name for RCP perspectives.
	 */
	public static String getDefaultPackageNameForRcpPerspectives() {
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		return store.getString("JAVA_PERSPECTIVE_PACKAGE_NAME");
	}


	/**
	 * Generate a valid package name from the given proposed name.
	 *
	 * @param newName The suggested package name.
	 * @return A valid package name, based on the proposed name.
	 */
	public static String generateValidPackageName(String newName) {
        return generateValidPackageName(newName, false);
	}

    /**
     * Generate a valid package name from the given proposed name.
     *
     * @param newName The suggested package name.
     * @param toAllLowerCase The indication of whether or not the result will be all lower case.
     * @return A valid package name, based on the proposed name.
     */
    public static String generateValidPackageName(String newName, boolean toAllLowerCase) {
        // Replaces spaces with underscores and lowercases only the first character, unless
        // toAllLowerCase lowers everything. No other characters are checked, so My App-2 gives
        // my_App-2.
        StringBuffer name = new StringBuffer();
        StringBuffer result = new StringBuffer();
        for( int i=0; i<newName.length(); ++i )
        {
            if(newName.charAt(i) == ' ') name.append("_"); //$NON-NLS-1$
            else name.append(newName.charAt(i));
        }
        if( name.length() > 0 )
            name.setCharAt(0,Character.toLowerCase(name.charAt(0)));
        if (toAllLowerCase)
            result.append(name.toString().toLowerCase());
        else
            result.append(name.toString());
        return result.toString();
    }

	/**
	 * Generate a valid class name from a proposed string. If this string contains
	 * packages, they are turned into a valid package name. The first letter of the class
	 * name will be uppercased, making it a valid Java class name as well.
	 *
	 * @param proposedName An originally proposed value.
	 *
	 * @return a valid class name based on the proposed string.
	 */
	public static String generateValidClassName(String proposedName) {
		// Splits at the last dot and capitalizes the class part, so My Pkg.foo becomes my_Pkg.Foo.
		// A name with no dot is only capitalized.
		String packg = ""; //$NON-NLS-1$
		String className = proposedName;
		int index = proposedName.lastIndexOf("."); //$NON-NLS-1$
		if( index > -1 ) {
			className = proposedName.substring(index+1);
			packg = generateValidPackageName(proposedName.substring(0,index+1));
		}
		if( className.length() > 0 )
			className = className.substring(0,1).toUpperCase() + className.substring(1);
		return packg + className;
	}


	public static String[] getSelectedBlock(HostScreen eclps, int top, int left,
			int bottom, int right){

		// Bounds are inclusive, so top 3 and bottom 5 give three rows, each right-left+1
		// characters wide.
		int pasteBlockRows = bottom - top + 1;
		int pasteBlockCols = right - left + 1;
		String[] tempBuffer = new String[pasteBlockRows];
		if(eclps.isDbcsScreen()){
			char[] buffer = new char[pasteBlockCols];
			for( int i=0; i<pasteBlockRows; ++i )
			{
				eclps.GetScreen( buffer, pasteBlockCols, top+i, left, pasteBlockCols,
						HostScreen.PS_PLANE );
				tempBuffer[i] = new String( buffer );
			}
		}
		return tempBuffer;
	}

	/**
	 * Check whether retrieving the left end of a string will
	 * result in half a DBCS.
	 */
	public static boolean checkForLeftBoundary(String buffer, HostScreen hs) {
		// Counts how often the first character repeats at the start. An odd run of a DBCS
		// character means the text begins on the second half of a pair. For XXY with X double-byte
		// the run is 2, which is fine; XY reports a split.
		char firstChar = buffer.charAt(0);
		boolean isDbc =
				(hs == null)
				? isDBCSChar( firstChar, Display.getCurrent() )
						: hs.IsDBCSChar( firstChar );
		if( isDbc ) {
			int i=0;

			//  Check whether we have a surrogate DBCS.
			//  In that case, it is not a problem because this DBCS
			//  constitutes two SBCS byte.

			if (buffer.length() > 1 &&
					CodePage.isSurrogate(firstChar, buffer.charAt(1))) {
				return false;
			}


			if( buffer.length() > 1 && buffer.charAt(1) != firstChar )
				return true;
			while( i<(buffer.length()-1) && buffer.charAt(i+1)==firstChar ) {
				++i;
			}

			//  When in sequence, we want to realize that we may in fact have
			//  a surrogate pair next.  So let's check this before moving on.
			if (i != 0 &&  i < (buffer.length()-1) &&
					CodePage.isSurrogate(buffer.charAt(i),  buffer.charAt(i+1))) {
				--i;
			}

			if( (i+1)%2 == 1 )
				return true;
		}
		return false;
	}

	/**
	 * Check whether retrieving the right end of a string will
	 * result in half a DBCS.
	 *
	 */
	public static boolean checkForRightBoundary(String buffer, HostScreen hs) {
		// Mirror of checkForLeftBoundary that counts the run of the last character backwards.
		// Three copies of a DBCS character at the end are an odd run and report a split pair.
		char lastChar = buffer.charAt( (buffer.length()-1) );
		boolean isDbc = (hs == null)
				? isDBCSChar( lastChar, Display.getCurrent() )
						: hs.IsDBCSChar( lastChar );
		if( isDbc ) {
			int i=(buffer.length()-1);
			int count=1;

			//  Check whether we have a surrogate DBCS.
			//  In that case, it is not a problem because this DBCS
			//  constitutes two SBCS byte.
			if (i > 0 && CodePage.isSurrogate(buffer.charAt(i-1), lastChar))
				return false;

			if( i>0 && buffer.charAt(i-1) != lastChar )
				return true;
			while( i>0 && buffer.charAt(i-1)==lastChar ) {
				--i;
				++count;
			}

			//  When in sequence, we want to realize that we may in fact have
			//  a surrogate pair next.  So let's check this before moving on.
			if (i != 0 &&
					CodePage.isSurrogate(buffer.charAt(i-1), buffer.charAt(i))) {
				--count;
			}

			if( count%2 == 1 )
				return true;
		}
		return false;
	}

    /**
     * True as soon as any row of the block would start or end on half of a DBCS character.
     */
    public static boolean checkForHalfDBCSErrors(HostScreen hs, int top, int left,
			int bottom, int right)
	{
		String[] buffer = getSelectedBlock(hs, top, left, bottom, right);
		for( int i=0; i<buffer.length; ++i ) {
			if( checkForLeftBoundary( buffer[i] , hs ) )
				return true;
			if( checkForRightBoundary( buffer[i], hs ) )
				return true;
		}
		return false;
	}

	public static boolean checkForLeftBoundary(String buffer) {
		return checkForLeftBoundary( buffer , null );
	}

	public static boolean checkForRightBoundary(String buffer) {
		return checkForRightBoundary( buffer, null );
	}

	/**
	 * Check whether this is a valid plugin identifier
	 */
	public static boolean isValidPluginId(String id) {
		// Accepts letters, digits, underscores and dots, with no dot first or last. a.b passes; .a
		// and a. fail. Consecutive dots such as a..b pass, and Character.isLetter admits non-ASCII
		// letters.
		boolean ret = true;
		if( (id == null) || (id.length() == 0) )
			ret = false;
		else
			for( int i=0; i<id.length(); ++i ) {
				if( (Character.isLetter( id.charAt(i) ) || Character.isDigit( id.charAt(i) ) || (id.charAt(i) == '_'))
						|| (id.charAt( i ) == '.') )
				{
					if( ((i == 0) || (i==(id.length()-1))) && (id.charAt( i ) == '.') )
						return false;
					continue;
				}
				ret = false;
				break;
			}
		return ret;
	}

	public static void setShowFullyQualifiedNamePref( boolean value ) {
		showFullyQualifiedClassname = value;
	}



	public static boolean isShowFullyQualifiedNamePref() {
		return showFullyQualifiedClassname;
	}


	public static void renameMacroInConnections( String oldName, String newName,
			IProject project)
	{
		// Loads the macro under newName, so it must run after the macro has been renamed. For each
		// associated HodPoolSpec connection, a logon or logoff macro equal to oldName becomes
		// newName, and the connection is saved.
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		HMacro tempMacro = null;
		try {
			tempMacro = resLoader.getMacro(project.getName(), newName);
			if( tempMacro != null )
			{
				Enumeration associatedConnections = tempMacro.getAssociatedConnections().elements();
				boolean found = false;
				while( associatedConnections.hasMoreElements() && !found )
				{
					String connectionName = (String) associatedConnections.nextElement();
					PoolSpec aConnection = resLoader.getConnection( project.getName(), connectionName );
					if( (aConnection != null) && (aConnection instanceof HodPoolSpec) )
					{
						HodLogonSpec logonSpec = ((HodPoolSpec) aConnection).getHodLogonSpec();
						String logonMacro = logonSpec.getLogonMacroFileName();
						boolean changed = false;
						if( (logonMacro != null) && logonMacro.equals( oldName ) )
						{
							logonSpec.setLogonMacroFileName( newName );
							changed = true;
						}
						String logoffMacro = logonSpec.getLogoffMacroFileName();
						if( (logoffMacro != null) && logoffMacro.equals( oldName ) )
						{
							logonSpec.setLogoffMacroFileName( newName );
							changed = true;
						}
						if( changed )
							resLoader.putConnection(project.getName(), aConnection );
					}


				}
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}

	public static void deleteMacroNameInProjectSettings(String macroToBeDeleted, IProject project)
	{
		// Removes the macro's key from the MacroContentAssistance default settings and saves the
		// application. A null application skips the update, and errors are printed.
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		String applicationName = project.getName();
		try {

			Application app = resLoader.getApplication( applicationName );

			if ( app != null ) {
                Properties defaultSettings = app.getDefaultSettings( "com.ibm.hats.common.MacroContentAssistance" );
                defaultSettings.remove(macroToBeDeleted);
				app.setDefaultSettings( "com.ibm.hats.common.MacroContentAssistance", defaultSettings );
				resLoader.putApplication(applicationName, app);
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}

	public static void deleteMacroInConnections( String macroToBeDeleted, IProject project)
	{
		// The associated connections are read from the loaded macro, so this must run before the
		// macro file is removed. Matching logon or logoff references are cleared to an empty
		// string.
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		HMacro tempMacro = null;
		try {
			tempMacro = resLoader.getMacro(project.getName(), macroToBeDeleted);
			if( tempMacro != null )
			{
				Enumeration associatedConnections = tempMacro.getAssociatedConnections().elements();
				boolean found = false;
				while( associatedConnections.hasMoreElements() && !found )
				{
					String connectionName = (String) associatedConnections.nextElement();
					PoolSpec aConnection = resLoader.getConnection( project.getName(), connectionName );
					if( (aConnection != null) && (aConnection instanceof HodPoolSpec) )
					{
						HodLogonSpec logonSpec = ((HodPoolSpec) aConnection).getHodLogonSpec();
						String logonMacro = logonSpec.getLogonMacroFileName();
						boolean changed = false;
						if( (logonMacro != null) && logonMacro.equals( macroToBeDeleted ) )
						{
							logonSpec.setLogonMacroFileName( "" );
							changed = true;
						}
						String logoffMacro = logonSpec.getLogoffMacroFileName();
						if( (logoffMacro != null) && logoffMacro.equals( macroToBeDeleted ) )
						{
							logonSpec.setLogoffMacroFileName( "" );
							changed = true;
						}
						if( changed )
							resLoader.putConnection(project.getName(), aConnection );
					}
				}
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the first action in the event's list whose type equals actionType, or null. The
	 * event must have an action list.
	 */
	public static HAction getAction( HEvent event, String actionType) {
		HActionList actionList = event.getActionList();
		Enumeration enumer = actionList.elements();
		while( enumer.hasMoreElements() ) {
			HAction action = (HAction) enumer.nextElement();
			if( action.getType().equals( actionType ) )
				return action;
		}
		return null;
	}

	/**
	 * Return true if the specified event contains a specified action type
	 * @param event
	 * @return true if the specified event contains the specified action type, false otherwise
	 */
	public static boolean hasAction( HEvent event, String actionType ) {
		return getAction( event, actionType ) != null;
	}

	/**
	 * Return true if the specified event contains an ApplyAction
	 * @param event
	 * @return true if the specified event contains an ApplyAction, false otherwise
	 */
	public static boolean hasApplyAction( HEvent event ) {
		return hasAction( event, "apply" );
	}

	/**
	 * Return true if the specified event contains an PlayAction
	 * @param event
	 * @return true if the specified event contains an PlayAction, false otherwise
	 */
	public static boolean hasPlayAction( HEvent event ) {
		return hasAction( event, "play" );
	}


	/**
	 * Return the install url for a plugin
	 *
	 * @param bundleid the plugin's id, such as "com.ibm.hats.templates"
	 * @return the install url for a plugin
	 */
	public static URL getInstallURL( String bundleid ) {
		try {
			Bundle bundle = Platform.getBundle( bundleid );
			// Any exception, such as one for an unknown bundle id, prints a message and returns
			// null.
			URL url = Platform.find( bundle, new Path( "/" ) ); //$NON-NLS-1$
			return url;
		} catch( Exception ex ) {
			System.out.println( bundleid + " not found" ); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Return the install directory of a plugin
	 * @param bundleid the plugin id, such as "com.ibm.hats.templates"
	 * @return the install directory of a plugin
	 */
	public static String getInstallLocalDir( String bundleid ) {
		try {
			// On Windows the leading slash of /C:/... is dropped. Unlike getBundleInstallLocalDir,
			// a path without a leading slash is returned as it is.
			URL url = Platform.resolve( getInstallURL( bundleid ) );
			String localDir = url.getFile();
			if( isWin32() && localDir.startsWith( "/" ) )
				localDir = localDir.substring( 1 );
			return localDir;
		} catch( Exception ex ) {
			System.out.println( bundleid + " not found" ); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	public static List getAllEarProjects() {
		List earProjects = new ArrayList();
		IProject[] projects = HatsPlugin.getWorkspace().getRoot().getProjects();
		for( int i=0; i<projects.length; ++i )
			if( isEarProject( projects[i] ) )
				earProjects.add( projects[i] );
		return earProjects;
	}

	/**
	 * Returns the keys of the application's default rendering map, in the map's iteration order. A
	 * null application gives an empty array.
	 */
	public static String[] getDefaultRenderings( Application app ) {
		if( app == null )
			return new String[0];
		return (String[])app.getDefaultRendering().keySet().toArray( new String[ app.getDefaultRendering().size() ] );
	}

	/**
	 * Create the specified folder, and all of its ancestor folder paths if necessary
	 * @param folder IFolder to create
	 * @param monitor
	 */
	public static boolean createFolder( IFolder folder, IProgressMonitor monitor ) {
		if( folder == null )
			return false;
		if( folder.exists() )
			return true;
		//get a handle to the parent project
		IProject project = folder.getProject();
		// We check to make sure that we are dealing with an existing resource handle in the
		// workspace.
		if( project == null || !project.isAccessible() )
			return false;
		try {
			IPath path = folder.getProjectRelativePath();
			String[] segments = path.segments();
			IContainer parent = project;
			// Creates each missing folder from the project down to the target. force and local are
			// true, so each folder is made on disk at once.
			for( int i=0; i<segments.length; ++i ) {
				IFolder next = parent.getFolder( new Path( segments[i] ) );
				if( ! next.exists() )
					next.create(true, true, monitor);
				parent = next;
			}
			return true;
		} catch( Exception ex ) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Utility method to help work with dialog settings for history persistence
	 *
	 * @param provider the transformation provider that will provide all the transformation patterns
	 * @return the ITransformationPattern that maps to the retrieved dialog setting
	 */
	public static ITransformationPattern getPreviousSelectedPattern(ITransformationPatternProvider provider ) {
		// Returns the provider's pattern whose name equals the stored
		// DS_PREV_SELECTED_TRANSFORMATION_PATTERN value. Returns null if nothing was stored or no
		// pattern has that name.
		String prevPatternName =
				HatsPlugin.getDefault().getDialogSettings().get("DS_PREV_SELECTED_TRANSFORMATION_PATTERN"); //$NON-NLS-1$
		if( prevPatternName == null )
			return null;
		ITransformationPattern[] patterns = provider.getTransformationPatterns();
		for( int i=0; i<patterns.length; ++i )
			if( patterns[i].getName().equals( prevPatternName ) )
				return patterns[i];
		return null;
	}

	/**
	 * Bring up the view referred to by viewId
	 * @param viewId the viewId to show
	 */
	public static void showView( final String viewId ) {
		try {
			IWorkbenchPage activePage = HatsPlugin.getActivePage();
			if( activePage != null )
				activePage.showView( viewId );
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}


	public static boolean containsInteropOnlyFile( IProject earProject ) {
		if( (earProject == null) || (!earProject.exists()) )
			return false;
		String testPath = "wfhats.xml";
		// Only the presence of wfhats.xml in the EAR content is tested.
		IFile testFile = J2eeUtils.getFileFromEarContent(earProject, testPath);

		// a common tran repository wfhats.xml files exists, return true
		if(testFile.exists()){
			return true;
		}
		else {
			return false;
		}

	}

	/**
	 * Drops the first project-relative segment and the extension, so folder/sub/a.hsc gives sub/a.
	 */
	public static String getScreenCaptureName(IFile screenCaptureFile) {
		if( screenCaptureFile == null )
			return null;
		IPath path = screenCaptureFile.getProjectRelativePath();
		path = path.removeFirstSegments(1);
		String name = path.toString();
		return removeFileExtension(name);
	}


	public static IFile getScreenCaptureFileByName(String screenCaptureName, IProject project) {
		// Reverse of getScreenCaptureName: rebuilds capture-folder/name.extension. The file may
		// not exist.
		String capFileName = screenCaptureName + "." + CapturedScreenFileNode.getDefaultFileExtension(); 
		String capScreenDir = PathFinder.getCapturedScreenFolder(); 
		String filePath = capScreenDir + '/' + capFileName;
		IFile inputFile = project.getFile(filePath);
		return inputFile;
	}

	/**
	 * Returns the nearest HScrolledComposite above c, never c itself, or null.
	 */
	private static HScrolledComposite getScrolledComposite(Control c) {
		Composite parent = c.getParent();
		while (parent != null) {
			if (parent instanceof HScrolledComposite)
				return (HScrolledComposite) parent;
			parent = parent.getParent();
		}
		return null;
	}

	
	public static void  ensureVisible(Control control) {
		HScrolledComposite scomp = getScrolledComposite(control);
		if (scomp == null)
			return;
		ensureVisible(scomp, control);
	}

	public static void  ensureVisible(HScrolledComposite scomp, Control control) {		
		Point controlSize = null;
		if (control instanceof Tree) {
			Tree tree = (Tree)control;
			// For a tree with a selection, only the first selected item's size is used. Scrolling
			// then brings that row, not the whole tree, into view.
			if (tree.getSelectionCount() != 0)
				controlSize = new Point(tree.getSelection()[0].getBounds().width, tree.getSelection()[0].getBounds().height);
			else
				controlSize = control.getSize();
		}
		else
			controlSize = control.getSize();
		Point controlOrigin = getControlLocation(scomp, control); 
		ensureVisible(scomp, controlOrigin, controlSize);
	}

	
	/**
	 * Scrolls the least distance on each axis. A control starting left of or above the view moves
	 * the origin to its start. One ending past the right or bottom edge lines its end up with that
	 * edge. With a view 100 wide at x 0, a control at x 150 and 30 wide gives x 80.
	 */
	private static void ensureVisible(HScrolledComposite scomp, Point controlOrigin, Point controlSize) {
		Rectangle area = scomp.getClientArea();
		Point scompOrigin = scomp.getOrigin();
		int x = scompOrigin.x;
		int y = scompOrigin.y;
		if (controlOrigin.x < scompOrigin.x) 
			x = controlOrigin.x;
	    else if ((controlOrigin.x + controlSize.x) > (scompOrigin.x + area.width))
	    	x = controlOrigin.x + controlSize.x - area.width;
	    
		if (controlOrigin.y < scompOrigin.y) 
			y = controlOrigin.y;
	    else if ((controlOrigin.y + controlSize.y) > (scompOrigin.y + area.height))
	    	y = controlOrigin.y + controlSize.y - area.height;
	    
	    scomp.setOrigin(x, y);
    }

    /**
     * Sums the location of each ancestor up to scomp, leaving out negative coordinates. control
     * must lie inside scomp, or the walk reaches a null parent.
     */
    private static Point getControlLocation(HScrolledComposite scomp, Control control){
		int x = 0;
		int y = 0;
		Control currentControl = control;
		while (currentControl != scomp) {
        	if (currentControl.getLocation().x > 0)
        		x += currentControl.getLocation().x;
        	if (currentControl.getLocation().y > 0)
        		y += currentControl.getLocation().y;
			currentControl = currentControl.getParent();
	    }
		if (control instanceof Tree) {
			Tree tree = (Tree)control;
			if (tree.getSelectionCount() != 0) {
				x += tree.getSelection()[0].getBounds().x;
				y += tree.getSelection()[0].getBounds().y;
			}
		}
        return new Point(x, y);
    }

    
	/**
	 * Recursively adds the nearest scrolled composite as a focus listener on every descendant, and
	 * as a selection and tree listener on trees. A composite with no tab list of its own gets one
	 * in child order.
	 */
	public static void prepareForScrolling(Composite c) {
		boolean needTabList = true;
		if (c == null)
			return;
		if (c.getTabList().length > 0)
			needTabList = false;
		List items = new ArrayList();
		Control[] children = c.getChildren();
		for (int i=0; i<children.length; i++) {
			if (children[i] instanceof Composite)
				prepareForScrolling((Composite)children[i]);
			items.add(children[i]);
			// Looked up again for each child. A composite outside any scrolled composite gains no
			// listeners.
			HScrolledComposite parentComp = getScrolledComposite(c);
			if (parentComp != null)
				children[i].addFocusListener(parentComp);
			if (parentComp != null && children[i] instanceof Tree) {
				((Tree)children[i]).addSelectionListener(parentComp);
				((Tree)children[i]).addTreeListener(parentComp);
			}
		}
		if (needTabList) {
			Control[] arr = new Control[items.size()];
			items.toArray(arr);
			c.setTabList(arr);
		}
	}

	    
	/**
	 * Later, on the UI thread, refreshes the template list of the first open ProjectEditor for
	 * this project and selects selectedTemplate.
	 */
	public static void refreshTemplateListForActiveEditor(final IProject project, final String selectedTemplate) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchPage wbPage = HatsPlugin.getActivePage();
				if (wbPage == null)
					return;
				IEditorReference[] editorRefs = wbPage.getEditorReferences();
				for (int i=0; i<editorRefs.length; i++) {
					IEditorPart editor = editorRefs[i].getEditor(false);
					if ((editor != null) && (editor instanceof ProjectEditor)) {
						if (((IFileEditorInput)editor.getEditorInput()).getFile().getProject().equals(project)) {
							((ProjectEditor)editor).refreshTemplateList(selectedTemplate);
							break;
						}
					}
				}
			}
		});
	}

	
	/**
	 * Turns a .classpath-style element into a JDT entry by its kind attribute. con, lib, src and
	 * var produce entries, using the exported flag except for src. output and unknown kinds give
	 * null. DOM getAttribute returns an empty string for a missing attribute, so a missing kind
	 * also ends in null.
	 */
	public final static IClasspathEntry createIClasspathEntry(Element element) {
		if (element == null) {
			return null;
		}		
		IClasspathEntry entry = null;
		String kind = element.getAttribute("kind");
		if (kind == null) {
			return null;
		}
		String path = element.getAttribute("path");
		String isExportedStr = element.getAttribute("exported");
		boolean isExported = false;
		if (isExportedStr != null) {
			if (isExportedStr.equalsIgnoreCase("true")) {
				isExported = true;
			}
		}
		if (kind.equals("con")) {
			entry = JavaCore.newContainerEntry(new Path(path), isExported);
		} else if (kind.equals("lib")) {
			entry = JavaCore.newLibraryEntry(new Path(path), null, null, isExported);
		} else if (kind.equals("output")) {
			// No-op
		} else if (kind.equals("src")) {
			entry = JavaCore.newSourceEntry(new Path(path));
		} else if (kind.equals("var")) {
			entry = JavaCore.newVariableEntry(new Path(path), null, null, isExported);
		}
		return entry;
	}

	
	/**
	 * Expands the project node, its content node and the transformation node in turn. Returns true
	 * even when there is no view, and false only on an SWT error.
	 */
	public static boolean expandTransformationNode(IProject project) {
		HatsProjectView viewer = HatsPlugin.getHatsProjectView();
		if (viewer == null) {
			return true;
		}
		viewer.setFocus();
		try {
			if (isHatsPluginProject(project) || isLegacyHatsPluginProject(project)) {
				RcpProjectNode projectNode  = new RcpProjectNode (project);
				viewer.expandNode(projectNode);
				viewer.expandNode(projectNode.getRcpContentNode());
				viewer.expandNode(projectNode.getRcpContentNode().getTransformationNode());
			} else {
				HatsProjectNode projectNode  = new HatsProjectNode (project);
				viewer.expandNode(projectNode);
				viewer.expandNode(projectNode.getWebContentNode());
				viewer.expandNode(projectNode.getWebContentNode().getTransformationNode());
			}
			return true;
		} catch (SWTException e) {
			return false;
		}		
	}

	/**
	 * Picks a project in this order: the project of the node selected in the project view, then
	 * the active editor's project if it passes isHatsProject, then the first project node, but
	 * only when the project view exists. Returns null when there are no project nodes.
	 */
	public static IProject findProject() {
		Vector v = getAllHProjects();
		if (v != null) {
			if (v.size() > 0) {
				HatsProjectView treeView = HatsPlugin.getHatsProjectView();
				Object selectedItem = null;
				if (treeView != null) {
					selectedItem = treeView.getSelectedItem();
				}
				if ((selectedItem != null) && (selectedItem instanceof ITreeNode)) {
					return ((ITreeNode)selectedItem).getProjectNode().getProject();
				} else {				
					IEditorPart activeEditor = HatsPlugin.getActivePage().getActiveEditor();
					if (activeEditor != null && activeEditor.getEditorInput() instanceof IFileEditorInput) {
						IFileEditorInput editorInput = (IFileEditorInput)activeEditor.getEditorInput();
						IProject project = editorInput.getFile().getProject();
						if (StudioFunctions.isHatsProject(project)) {
							return project;
						}
					} 
					if (treeView != null) {
						ProjectNode node = (ProjectNode)v.get(0);
						if (node != null) {
							return ((ProjectNode)v.get(0)).getProject();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the given project if it is an EAR project, otherwise the first
	 * EAR project that references it, or null if there is none.
	 */
	public static IProject getEarProject(IProject project) {
		if (project == null) {
			return null;
		}
		
		try {
			// Only the two internal EAR nature ids are checked here, and unlike isEarProject no
			// facet is consulted. A CoreException falls through to the referencing-EAR lookup.
			if (project.hasNature("org.eclipse.jst.j2ee.internal.EARNature") ||
					project.hasNature("org.eclipse.jst.j2ee.internal.EAR13Nature")) {
				return project;
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		List l = J2eeUtils.getReferencingEarProjectList(project);
		if (!l.isEmpty()) {
			return (IProject) l.get(0);
		}
		return null;
	}

	
	/**
	 * With no display, falls back to CodePage.wtwidth greater than 1. Otherwise draws the
	 * character in a 10-point monospaced font and calls it DBCS when it is wider than W. The GC
	 * and the temporary font are disposed before returning.
	 */
	public static boolean isDBCSChar(char charInput, Drawable drawable) { 

		if (drawable == null) {
			drawable = Display.getCurrent();
			if (drawable == null)
				return (CodePage.wtwidth(charInput) > 1);
		}

		boolean isDBCSChar = false;
		GC gc = new GC(drawable);
		
		Font originalFont = gc.getFont();

		FontData [] fontdata = new FontData [] { new FontData ("Courier New", 10, SWT.NORMAL) };
		// A new Font is created and disposed on every call, so calling this once per character is
		// costly.
		Font newFont = new Font (Display.getCurrent(), fontdata);
		gc.setFont(newFont);
		isDBCSChar = gc.stringExtent(String.valueOf(charInput)).x > gc.stringExtent("W").x;
		
		gc.setFont(originalFont);
		newFont.dispose();

		gc.dispose ();
		return isDBCSChar;
	}

	
	public static String getLatestHatsVersion() {
		return HatsPlugin.getDefault().getLatestHatsVersion();
	}

	
	/**
	 * Returns the web.hats facet version, or the unknown.version sentinel that isLegacyProject
	 * tests for.
	 */
	public static String getHatsVersion(IProject project) {
		return J2eeUtils.getModuleVersion(project, "web.hats");
	}

	
	/**
	 * Adds each receive-property variable name not already in list, in the set's order.
	 */
	public static void getGlobalVariablesInReceiveProperties(Application application, List list) {
		ReceivePropertySet set = application.getReceivePropertySet();
		if (set != null) {
			for (int i=0; i<set.size(); i++) {
				ReceiveProperty property = set.getProperty(i);
				if (list.indexOf(property.getVarName()) == -1) {
					list.add(property.getVarName());
				}
			}
		}
	}

	/**
	 * Unlike the Application overload, records each variable through addGVItem with its shared
	 * flag and a reference to application.hap. There is no duplicate check of its own.
	 */
	public static void getGlobalVariablesInReceiveProperties(IProject project, List list) {
		Application application = HatsPlugin.getDefault().getResourceLoader().getApplication(project.getName(), false, false);
		ReceivePropertySet set = application.getReceivePropertySet();
		if (set != null) {
			String filePath = PathFinder.getProfileFolder(project)+ File.separator + "application.hap";
			GVRefInProjectSettings ref = new GVRefInProjectSettings(project.getName(), filePath);
			for (int i=0; i<set.size(); i++) {
				ReceiveProperty property = set.getProperty(i);
				CommonFunctions.addGVItem(property.getVarName(), property.isVarShared(), application.getName(), ref, list);
			}
		}
	}

	
	public static IProject getProjectFromCurrentSelection(ISelection selection) {
		return getProjectFromCurrentSelection(selection, false);
	}

	
	/**
	 * An empty structured selection falls back to the project view's selected node. The EJB view
	 * is used only when the project view is absent and EJB projects are allowed. A non-empty
	 * selection uses its first element, and that element's project must pass the checks below.
	 */
	public static IProject getProjectFromCurrentSelection(ISelection selection, boolean ejbProjectAllowed) {
		if (selection != null) {
			if (selection instanceof StructuredSelection) {
				StructuredSelection sel = (StructuredSelection)selection;
				if (sel.size() == 0) {
					HatsProjectView projView = HatsPlugin.getHatsProjectView();
					if (projView != null) {
						Object element = projView.getSelectedItem();
						if (element != null) {
							if (element instanceof ResourceNode) {
								return ((ResourceNode)element).getResource().getProject();
							}
						}					
					} else {
						if (ejbProjectAllowed) {
							EjbProjectView ejbView = HatsPlugin.getEjbProjectView();
							if (ejbView != null) {
								Object element = ejbView.getSelectedItem();
								if (element != null) {
									if (element instanceof ResourceNode) {
										return ((ResourceNode)element).getResource().getProject();
									}
								}					
							}							
						}
					}
				} else {
					Object obj = sel.getFirstElement();
					if (obj instanceof ResourceNode) {
						return ((ResourceNode)obj).getResource().getProject();
					} else if (obj instanceof IProject) {
						if (isHatsProject((IProject)obj)) {
							return (IProject)obj;
						} else if (ejbProjectAllowed && isEjbProject((IProject)obj)) {
							return (IProject)obj;
						} else {
							return null;
						}					
					} else if (obj instanceof IResource) {
						IProject project = ((IResource)obj).getProject();
						if (project != null && StudioFunctions.isHatsProject(project)) {
							return project;
						}
						return null;
					}
				}
			}
		}
		return null;
	}

	
	public static IProject getProjectFromActiveEditor(IWorkbenchWindow window) {
		return getProjectFromActiveEditor(window, false);
	}

	
	public static IProject getProjectFromActiveEditor(IWorkbenchWindow window, boolean ejbProjectAllowed) {
    	// window must have an active page. EJB projects are returned only when ejbProjectAllowed
    	// is set.
    	IEditorPart activeEditor = window.getActivePage().getActiveEditor();
    	if (activeEditor != null && activeEditor.getEditorInput() instanceof IFileEditorInput) {
	        IFileEditorInput editorInput = (IFileEditorInput) activeEditor.getEditorInput();
	        IFile f = editorInput.getFile();
	        IProject project = f.getProject();
	        if (project != null) {
				if (StudioFunctions.isHatsProject(project)) {
					return project;
				} else if (ejbProjectAllowed && StudioFunctions.isEjbProject(project)){
					return project;
				}					
	        }
	    }
	    return null;
	}

	
	public static List getNSBuiltInChoices(IProject project) {
		// The first choice is always present. JSR portlet projects add StandardPortletNS; other
		// projects with portlet.xml add the other wel class.
		List retList = new ArrayList();
		retList.add("com.ibm.eNetwork.security.sso.cms.CMNPIAccessManager");
		if (J2eeUtils.isJsrPortletProject(project)) {
			retList.add("com.ibm.hats.common.wel.StandardPortletNS");
		} else if (StudioFunctions.isPortletProject(project)) {
			retList.add("com.ibm.hats.common.wel.WebSpherePortalNS");
		}
		return retList;
	}

	public static List getCMBuiltInChoices(IProject project) {
		// Four choices are always listed. Portlet projects add one credential vault class, chosen
		// by whether the portlet is JSR.
		boolean isJsrPortlet = J2eeUtils.isJsrPortletProject(project);
		List retList = new ArrayList();
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIDCAS");
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIVault");
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIDCASELF");
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIHardCode");
		if (StudioFunctions.isPortletProject(project)) {
			if (isJsrPortlet) {
				retList.add("com.ibm.hats.common.wel.StandardPortletCredentialVaultCM");
			} else {
				retList.add("com.ibm.hats.common.wel.CredentialVaultCM");
			}
		}
		return retList;
	}

	/*
	 * Returns true when the default window orientation is right-to-left.
	 */
	public static boolean isMirroredHATS() {
		int orientation = Window.getDefaultOrientation ();
		if (orientation == SWT.RIGHT_TO_LEFT) {
			return true;
		}
		return false;
	}

	
	public static boolean isBidiLocale() {
		// A substring test on the lowercased default locale text, so a country part containing ar
		// also matches; es_AR counts.
		String defaultLocale = Locale.getDefault().toString().toLowerCase();
		return defaultLocale.indexOf("ar") != -1 ||
			   defaultLocale.indexOf("iw") != -1 ||
			   defaultLocale.indexOf("he") != -1;
	}

	
	public static boolean isBidiDefaultConnection(IProject project) {
		Application application = HatsResourceCache.getApplication(project);
		String connectionName = application.getDefaultHostConnectionName();
		HodPoolSpec defaultConnection = (HodPoolSpec) HatsPlugin.getDefault().getResourceLoader().getConnection(application.getName(), connectionName);
		if (defaultConnection != null) {
			// The default connection's code page is parsed as a decimal number and checked against
			// a fixed list. A connection the loader does not return gives false, and a non-numeric
			// code page throws.
			int codePage = Integer.parseInt(defaultConnection.getCodePage(), 10);
			return (codePage == 420 || codePage == 424 || codePage == 803 ||
					codePage == 916 || codePage == 1134 || codePage == 916 || 
					codePage == 1349 || codePage == 449);
		}
		return false;
	}

	// check if the Locale is arabic.
	public static boolean isArabicLocale() {
		String defaultLocale = Locale.getDefault().toString().toLowerCase();
		return defaultLocale.indexOf("ar") != -1;
	}

	
	/**
	 *  This function checks for any tags appearing in the string given,
	 *  and if it finds some,  it does not do any bidi handling on those 
	 *   textReplacement tags. 
	 *  Also, it does bidi handling on text in between textReplacement tags
	 */
	public static String handleTextReplacementComplexExpressions(String text, boolean toImplicitRTL)
	{
		    // Do any bidi Transformations here ///
			String returnStr = new String(text);
			HatsBIDIServices hatsBidi = new HatsBIDIServices();
			if(EmbeddedTagParser.containsTag(returnStr))
			{
				String val = new String(text);
				StringBuffer buf = new StringBuffer("");
				EmbeddedTagParser tagParser = new EmbeddedTagParser(val);
				String[] segments = tagParser.getSegments();
				int numSegments = segments.length;
				for (int i=0; i<numSegments; i++) 
				{
					if (tagParser.isTagSegment(i)) 
					{
						buf.append( segments[i] );
					}
					else 
					{
						String bidiStr = new String(segments[i]);
						// Each plain segment is converted from logical to visual order and back,
						// with the direction flags set from toImplicitRTL. Tag segments are copied
						// unchanged.
						bidiStr = hatsBidi.convertLogicalToVisual(bidiStr, !toImplicitRTL, true);				
						bidiStr = hatsBidi.convertVisualToLogical(bidiStr, true, toImplicitRTL, true);
						buf.append( bidiStr );
					}
				}
				returnStr = buf.toString();
			}
			else
			{
				returnStr = hatsBidi.convertLogicalToVisual(returnStr, !toImplicitRTL, true);						
				returnStr = hatsBidi.convertVisualToLogical(returnStr, true, toImplicitRTL, true);
			}
			
			return returnStr;
	}

	
	public static String handleBraces(String text){
		// Finds the last bracket or period in the given text and inserts an RLM or LRM
		//  mark right after it, depending on the first strong character found from the end.
			int i=0;
		    int index = -1;
		    int firstStrongCharAfter = -1;
		    Character RLM = new Character('\u200F');
		    Character LRM = new Character('\u200E');
		    StringBuffer sb = new StringBuffer(text.length()+1);
		    sb.append(text);
		    if(text.indexOf('(') != -1 ||
		    		text.indexOf(')') != -1 ||
		    		text.indexOf('{') != -1 ||
		    		text.indexOf('}') != -1 ||
		    		text.indexOf('[') != -1 ||
			    	text.indexOf(']') != -1 )
		    {
		    	  // Scanning from the end, firstStrongCharAfter ends as the strong direction
		    	  // nearest to the right of the chosen bracket or period. The loop stops at the
		    	  // first one met from the right.
		    	  for(i = text.length()-1; i>=0; i--){
		    		  if((Character.getDirectionality(text.charAt(i)) == Character.DIRECTIONALITY_LEFT_TO_RIGHT)||
		    				     (Character.getDirectionality(text.charAt(i)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) || 
		    				     (Character.getDirectionality(text.charAt(i)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT))
		    			  	firstStrongCharAfter = Character.getDirectionality(text.charAt(i));
		    			
		    			   if(text.charAt(i) == '(' ||
		    				 text.charAt(i) == ')' || 
		    				 text.charAt(i) == '[' || 
		    				 text.charAt(i) == ']' ||
		    				 text.charAt(i) == '{' || 
		    				 text.charAt(i) == '}' ||
		    				 text.charAt(i) == '.')
		    			   {
		    				 index = i;
		    				 break;
		    			   }
		    		  	}
		    	  
		    	  if (index != -1){
		    		 // An Arabic strong character gets an RLM. A left-to-right character, or none,
		    		 // gets an LRM. A plain right-to-left character gets no mark.
		    		 if(firstStrongCharAfter == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
		    		   sb.insert(index +1, RLM);
		    		  else if(firstStrongCharAfter == -1 || firstStrongCharAfter == Character.DIRECTIONALITY_LEFT_TO_RIGHT)
		    			  sb.insert(index +1, LRM);
		    	  	}
		    	}
			// String.trim removes only characters up to the space character, so the inserted marks
			// survive the trim.
			return sb.toString().trim();
		    }
}
