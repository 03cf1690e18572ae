/*
 * Routes a project export to one of four export wizards based on the project's kind. A HATS plugin
 * project goes to a deploy-set export when it is a WMC deployment and to an Eclipse feature export
 * otherwise; a portlet project goes to a WAR export; anything else goes to an EAR export. The
 * target project is set by selectionChanged or by run(IProject). executeAction first runs a
 * runtime-license check, and cancelling that check stops the export. Before a feature export, two
 * build.properties files are rewritten. window must be set by init or run(IProject) before any
 * dialog opens, because every dialog uses its shell.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.etools.wcttoolkit.internal.ui.wizards.exports.DeploySetExportWizard;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.misc.JavaUtils;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewFeatureWizard;
import com.ibm.hats.util.LicenseReader;
import com.ibm.wdht.enablement.ui.actions.OpenEnableRuntimeWizardAction;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.internal.wizard.EARComponentExportWizard;
import org.eclipse.jst.servlet.ui.internal.wizard.WebComponentExportWizard;
import org.eclipse.pde.core.build.IBuildEntry;
import org.eclipse.pde.internal.core.build.WorkspaceBuildModel;
import org.eclipse.pde.internal.ui.wizards.exports.FeatureExportWizard;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class ExportProjectActionDelegate implements IWorkbenchWindowActionDelegate {
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	private IWorkbenchWindow window;

	/**
	 * Export target, set by selectionChanged or run(IProject); it may be null when nothing
	 * resolvable is selected.
	 */
	private IProject project;

	/**
	 * Creates an instance of ExportProjectActionDelegate
	 */
	public ExportProjectActionDelegate() {
	}

	public void dispose() {
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#init
	 */
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	/**
	 * @see IActionDelegate#run
	 */
	public void run(IAction action) {
		// selectionChanged disables the action when it finds no usable project, so a disabled
		// action does nothing here.
		if (((action == null) || !action.isEnabled())) {
			return;
		}
		executeAction();
	}

	public void run(IProject project) {
		if (window == null) {
			// When called programmatically without init, the active page's window is used so
			// dialogs have a parent shell.
			window = HatsPlugin.getActivePage().getWorkbenchWindow();
		}
		this.project = project;
		executeAction();
	}

	protected void executeAction() {
		// The license warning's Cancel button (or closing it) ends the export here.
		if (!performRuntimeEnablementCheck()) {
			return;
		}
		if (StudioFunctions.isHatsPluginProject(project)) {
			if (RcpUtils.isWMCDeployment(project)) {
				exportWMCApplication();
			} else {
				exportEclipseFeature();
			}
		} else if (StudioFunctions.isPortletProject(project)) {
			exportWARModule();
		} else {
			exportEARModule();
		}
	}

	protected void exportEclipseFeature() {
		IProject featureProject = StudioFunctions
				.getHostedFeatureProject(project);
		// With no hosted feature, the user is asked to create one; declining or cancelling the New
		// Feature wizard aborts the export.
		if (featureProject == null) {
			if (!StudioMsgDlg
					.question(
							window.getShell(),
							HatsPlugin
									.getString("EXPORT_FEATURE_WIZARD_TITLE"), //$NON-NLS-1$
							HatsPlugin.getString("Create_feature_question"))) //$NON-NLS-1$
			{
				return;
			}
			NewFeatureWizard wizard = new NewFeatureWizard();
			wizard.init(window.getWorkbench(), new StructuredSelection(project));
			HWizardDialog dialog = new HWizardDialog(window.getShell(), wizard);
			dialog.create();
			if (dialog.open() != Window.OK) {
				return;
			}
			featureProject = wizard.getGeneratedFeatureProject();
		}

		//check and update extra folder info in extension build.properties
		//before export feature.
		checkAndUpdateExtraFolderPath();
		// Both build.properties updates run before the export wizard opens so the export build
		// sees the changed entries.
		updateCustomEncodings();

		FeatureExportWizard wizard = new FeatureExportWizard();
		wizard.init(window.getWorkbench(), new StructuredSelection(
				featureProject));
		HWizardDialog dialog = new HWizardDialog(window.getShell(), wizard);
		dialog.create();
		dialog.open();
	}

	protected void exportWMCApplication() {
		IProject featureProject = StudioFunctions
				.getHostedFeatureProject(project);
		if (featureProject == null) {
			if (!StudioMsgDlg
					.question(
							window.getShell(),
							HatsPlugin
									.getString("EXPORT_FEATURE_WIZARD_TITLE"), //$NON-NLS-1$
							HatsPlugin.getString("Create_feature_question"))) //$NON-NLS-1$
			{
				return;
			}
			// The new-application action runs in line; the deploy-set wizard below is given the
			// HATS project itself, not a feature project.
			NewWMCApplicationAction newWMCApp = new NewWMCApplicationAction();
			newWMCApp.selectionChanged(new StructuredSelection(project));
			newWMCApp.run();
		}
		DeploySetExportWizard wizard = new DeploySetExportWizard();
		wizard.init(window.getWorkbench(), new StructuredSelection(project));
		HWizardDialog dialog = new HWizardDialog(window.getShell(), wizard);
		dialog.create();
		dialog.open();

	}

	protected void updateCustomEncodings() {
		try {
			// The project's own build.properties; when it is absent, the whole encoding update is
			// skipped.
			IFile buildPropertiesFile = project.getFile("build.properties");
			if (buildPropertiesFile != null && buildPropertiesFile.exists()) {
				WorkspaceBuildModel model = new WorkspaceBuildModel(
						buildPropertiesFile);

				// Collects every type in the project that extends RcpTransformation or
				// RcpTemplate; only their packages get encoding tokens.
				IType[] trans = JavaUtils.searchSubTypes(project,
						RcpTransformation.class.getName());

				IType[] templates = JavaUtils.searchSubTypes(project,
						RcpTemplate.class.getName());

				List fullList = new ArrayList();

				fullList.addAll(Arrays.asList(trans));
				fullList.addAll(Arrays.asList(templates));

				Vector uniquePkgFragments = new Vector();
				for (Iterator iterator = fullList.iterator(); iterator
						.hasNext();) {
					IType pkg = (IType) iterator.next();
					String frag = pkg.getPackageFragment().getElementName();
					// Dotted package names become paths, e.g. com.acme.ui becomes com/acme/ui; the
					// default package yields an empty string.
					String fragPath = frag.replace('.', '/');
					// Several types in one package share a path, so the contains check keeps one
					// entry per package.
					if (!uniquePkgFragments.contains(fragPath)) {
						uniquePkgFragments.add(fragPath);

					}
				}
				IBuildEntry entry = model.getBuild().getEntry(
						"javacCustomEncodings.library.jar"); //$NON-NLS-1$
				for (int i = 0; i < uniquePkgFragments.size(); i++) {
					String tempToken = "";
					if (((String) uniquePkgFragments.elementAt(i)).length() != 0) {
						// Example: com/acme/ui gives the token src/com/acme/ui/[UTF-8], while the
						// default package gives src/[UTF-8].
						tempToken = "src/" + uniquePkgFragments.elementAt(i)
								+ "/" + "[UTF-8]";
					} else {
						tempToken = "src/[UTF-8]";
					}
					// Tokens already present from earlier exports are not added again, so repeated
					// exports leave the entry stable.
					if (!entry.contains(tempToken)) {
						try {
							entry.addToken(tempToken);

						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
				}

				model.save();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	protected void checkAndUpdateExtraFolderPath() {
		final String BIN_INCLUDES = "bin.includes";
		final String BUILD_PROPERTIES = "build.properties";
		final String[] optionalFolders = { "udctransl", "fonts",
				"customtables" };

		// Reads a fixed extension project in the workspace, not the project being exported.
		IProject extensionProject = project.getWorkspace().getRoot()
				.getProject("com.ibm.hats.rcp.runtime.extension");
		IFile file = extensionProject
				.getFile(BUILD_PROPERTIES);
		if (!file.exists()) {
			return;
		}
		final String LINE_SEPARATOR = "\n";
		final String ALIGN_SPACE = "               ";
		Properties p = new Properties();
		try {
			// Syncs the workspace with the file on disk before getContents, which may otherwise
			// fail on an out-of-sync resource.
			file.refreshLocal(IResource.DEPTH_INFINITE, null);
			InputStream is = file.getContents();
			p.load(is);

			String binIncludes = p.getProperty(BIN_INCLUDES);
			// A lower-cased copy is used so folder names are matched case-insensitively.
			String LowerBinIncludes = binIncludes == null ? null : binIncludes.toLowerCase();
			Vector extraFolders = new Vector();

			if (binIncludes != null) {
				File parentFolder = new File(file.getLocation().toFile()
						.getParent());
				// Only directories beside build.properties are candidates for the optional
				// folders.
				File[] folders = parentFolder.listFiles(new FileFilter() {

					public boolean accept(File f) {
						return f.isDirectory();
					}

				});

				for (int i = 0; i < optionalFolders.length; i++) {
					for (int j = 0; j < folders.length; j++) {
						if (folders[j].getName().toLowerCase().equals(
								optionalFolders[i].toLowerCase())) {
							// A folder is added when its name occurs nowhere in bin.includes, even
							// as a substring. Example: with bin.includes "plugin.xml,fonts/", a
							// Fonts folder is skipped, while a udctransl folder is added using its
							// on-disk spelling.
							if (LowerBinIncludes.indexOf(optionalFolders[i]
									.toLowerCase()) == -1) {
								extraFolders.addElement(folders[j].getName());
							}
						}
					}
				}
			}

			if (!extraFolders.isEmpty()) {
				StringBuffer newBinIncludes = new StringBuffer();
				// Each existing token is rewritten with a trailing comma and a backslash line
				// continuation, then the new folders are appended with "/", e.g. "a,b" plus fonts
				// becomes "a,\", "b,\", "fonts/" on aligned lines.
				StringTokenizer st = new StringTokenizer(binIncludes, ",");
				while (st.hasMoreTokens()) {

					newBinIncludes.append(st.nextToken() + ",");
					newBinIncludes.append("\\");
					newBinIncludes.append(LINE_SEPARATOR);
					newBinIncludes.append(ALIGN_SPACE);
				}
				for (int i = 0; i < extraFolders.size(); i++) {
					newBinIncludes.append((String) extraFolders.get(i) + "/");
					if (i < extraFolders.size() - 1) {
						newBinIncludes.append("," + "\\" + LINE_SEPARATOR
								+ ALIGN_SPACE);
					}
				}
				// The file is written by hand rather than with Properties.store, which would
				// escape the backslashes and newlines and so break the continuation lines. Keys
				// come out in hash enumeration order, and any comments in the original file are
				// dropped.
				p.setProperty(BIN_INCLUDES, newBinIncludes.toString());
				// save the build.properties file
				FileOutputStream fos = new FileOutputStream(file.getLocation()
						.toFile());
				OutputStreamWriter out = new OutputStreamWriter(fos);
				for (Enumeration keys = p.keys(); keys.hasMoreElements();) {
					String key = (String) keys.nextElement();
					out.write(key + " = " + p.getProperty(key));
					out.write(LINE_SEPARATOR);
				}
				out.close();
				fos.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected boolean performRuntimeEnablementCheck() {
		boolean ret = false;
		boolean showMessage = true;
		// The runtime properties file holds the licenseHardLimit value that decides whether the
		// warning is shown.
		IFile runtimeFile = StudioFunctions.getRuntimeFile(project);
		if (runtimeFile != null) {
			if (runtimeFile.exists()) {
				try {
					runtimeFile.refreshLocal(IResource.DEPTH_ONE, null);
					Properties p = new Properties();
					p.load(runtimeFile.getContents());
					// Get the limit of unlicensed connections.
					String hardLimit = p.getProperty(
							"licenseHardLimit", ""); //$NON-NLS-1$
					if ((hardLimit != null) && !hardLimit.trim().equals("")) { //$NON-NLS-1$
						int t = LicenseReader.getInstance()
								.getLicenses(hardLimit);
						// Licensed
						if (t == -1) {
							showMessage = false;
						}
					}
				} catch (Exception e) {
				}
			}
		}

		if (showMessage) {
			String title = HatsPlugin.getString("EXPORT_PROJECT_WIZARD_TITLE"); //$NON-NLS-1$
			String message = HatsPlugin.getString(
					"EnableRuntime_limited_connections", //$NON-NLS-1$
					Integer.valueOf(2));
			// Plugin projects get the feature-export title and a production warning instead of the
			// connection-limit message.
			if (StudioFunctions.isPluginProject(project)) {
				title = HatsPlugin.getString("EXPORT_FEATURE_WIZARD_TITLE"); //$NON-NLS-1$
				message = HatsPlugin
						.getString("EnableRuntime_cannot_run_in_production"); //$NON-NLS-1$
			}
			// Button indexes are 0 Continue, 1 Enable runtime and 2 Cancel, with Continue as the
			// default.
			MessageDialog dialog = new MessageDialog(window.getShell(), title,
					null, message, MessageDialog.WARNING, new String[] {
							HatsPlugin.getString("Continue_button"), //$NON-NLS-1$
							HatsPlugin.getString("Enable_runtime_button"), //$NON-NLS-1$
							HatsPlugin.getString("Cancel_button") }, //$NON-NLS-1$
					0);
			int result = dialog.open();
			// Continue and Enable runtime both allow the export; Enable runtime opens its wizard
			// first and proceeds whatever that wizard's outcome. Cancel or closing the dialog
			// returns false.
			if (result == 0) {
				ret = true;
			} else if (result == 1) {
				OpenEnableRuntimeWizardAction action = new OpenEnableRuntimeWizardAction();
				action.setParentShell(window.getShell());
				action.run(null);
				ret = true;
			}
		} else {
			ret = true;
		}
		return ret;
	}

	protected void exportEARModule() {
		IProject earProject = StudioFunctions.getEarProject(project);
		IStructuredSelection selection;
		// When no EAR project is associated, the project itself is handed to the EAR export
		// wizard.
		if (earProject == null)
			selection = new StructuredSelection(project);
		else
			selection = new StructuredSelection(earProject);

		EARComponentExportWizard wizard = new EARComponentExportWizard();
		wizard.init(window.getWorkbench(), selection);
		HWizardDialog dialog = new HWizardDialog(window.getShell(), wizard);
		dialog.create();
		dialog.open();
	}

	protected void exportWARModule() {
		IStructuredSelection selection = new StructuredSelection(project);
		WebComponentExportWizard wizard = new WebComponentExportWizard();
		wizard.init(window.getWorkbench(), selection);
		HWizardDialog dialog = new HWizardDialog(window.getShell(), wizard);
		dialog.create();
		dialog.open();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection != null && !selection.isEmpty()
				&& selection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection) selection)
					.getFirstElement();
			// A tree node's owning project is taken and the action is enabled without further
			// checks.
			if (element instanceof ITreeNode) {
				project = ((ITreeNode) element).getProjectNode().getProject();
				action.setEnabled(true);
				return;
			}
		}
		// Otherwise the target is reset, then the active project is tried: plugin projects are
		// enabled, and other projects only when they have an EAR project.
		this.project = null;
		action.setEnabled(false);

		// Get the active project
		try {
			project = StudioFunctions.findProject();
			if (project != null) {
				if (StudioFunctions.isHatsPluginProject(project)) {
					action.setEnabled(true);
				} else {
					action.setEnabled(StudioFunctions.getEarProject(project) != null);
				}
			}
		} catch (Exception e) {
			// Errors while locating the active project leave the action disabled with project
			// possibly null.
			e.printStackTrace();
		}

	}

}
