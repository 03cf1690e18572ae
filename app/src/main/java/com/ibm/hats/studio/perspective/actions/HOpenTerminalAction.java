package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.terminal.TerminalWindow;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.ejb.EjbProjectView;
import com.ibm.hats.studio.views.nodes.ConnectionFileNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.w3c.dom.Document;

/**
 * Opens a terminal for a connection file; subclasses decide the default connection of a project.
 */
public abstract class HOpenTerminalAction extends SelectionListenerAction {
	public final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenTerminalAction";

	protected IResource resource = null;
	protected IWorkbenchWindow activeWindow;

	/**
	 * Creates a default terminal action
	 */
	public HOpenTerminalAction() {
		this(null);
	}

	/**
	 * Creates a default terminal action for a specified resource
	 * 
	 * @param resource
	 *            the resource
	 */
	public HOpenTerminalAction(IResource resource) {
		this(resource, HatsPlugin.getString("Open_terminal_menu_item"), "images/terminal.gif");
	}

	/**
	 * Creates a terminal action for a specified resource
	 * 
	 * @param resource
	 *            the resource
	 * @param text
	 *            the terminal action text
	 * @param imageId
	 *            the image id to be used
	 */
	public HOpenTerminalAction(IResource resource, String text, String imageId) {
		super(text);
		setImageDescriptor(HatsPlugin.createImageDescriptor(imageId));
		this.resource = resource;
		// The window is captured at construction, not at run time.
		activeWindow = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow();
	}

	public void run() {
		openTerminal();
	}

	// open a terminal with the host connection in context
	private void openTerminal() {
		// what kind of terminal to open depending on project view?
		int terminalType = 1;
		// Type 1 is the HATS project view and type 2 the EJB project view; only type 1 allows
		// customizations and captures.
		if (HatsPlugin.getActiveProjectView() instanceof EjbProjectView) {
			terminalType = 2;
		}

		Shell shell = activeWindow.getShell();

		// which connection to use?
		IFile connectionFile = null;
		connectionFile = getConnectionFile();

		if (connectionFile == null) {
			StudioMsgDlg.error(HatsPlugin.getString("Open_terminal_failed"));
			return;
		} else {
			// validate pool
			PoolSpec poolSpec = HatsPlugin.getDefault().getResourceLoader()
					.getConnection(connectionFile.getProject().getName(), CommonFunctions.removeFileExtension(connectionFile.getName()));
			// Only HodPoolSpec connections can open a terminal; the message names the pool of the
			// rejected spec.
			if (!(poolSpec instanceof HodPoolSpec)) {
				StudioMsgDlg.information(shell, HatsPlugin.getString("standardDialogTitle"), HatsPlugin
						.getString("Open_terminal_failed_1", poolSpec.getPoolName()));
				return;
			}

			// reuse an already open terminal for this connection file
			TerminalSupport support = TerminalSupport.getSupporter(connectionFile);
			// If a terminal is already open for this file it is restored and focused instead of
			// creating a second one.
			if (support != null && support.getTerminalWindow() != null) {
				Shell sh = support.getTerminalWindow().getShell();
				sh.setMinimized(false);
				sh.forceActive();
			}

			else {
				// Every early return below resets the cursor to null so the wait cursor does not
				// stay.
				shell.setCursor(new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));

				// Run time host simulation can be turned on by a connection
				// attribute.
				HodConnSpec hcp = ((HodPoolSpec) poolSpec).getHodConnSpec();
				boolean useHostSimulation = hcp.useHostSimulationTrace();

				TerminalWindow window;
				if (useHostSimulation) {
					HHostSimulator hostsim = null;
					String hostsimName = hcp.getHostSimulationName();
					try {
						// The simulation file is <name>.hhs in the project's host simulation
						// folder.
						IFile resource = connectionFile.getProject()
								.getFolder(PathFinder.getHostSimulationFolder(connectionFile.getProject()))
								.getFile(hostsimName + "." + "hhs");

						if (!resource.exists()) {
							StudioMsgDlg.error(HatsPlugin.getString("Simulation_file_not_exist", hostsimName));
							shell.setCursor(null);
							return;
						}

						String text = StudioFunctions.getContentFromFile(resource);
						Document doc = ResourceLoader.convertStringToDocument(text);

						hostsim = new com.ibm.hats.common.HHostSimulator(doc);
						hostsim.setMode(3);

					} catch (Exception e) {
						// Any read or parse failure is reported as an invalid simulation file.
						StudioMsgDlg.error(HatsPlugin.getString("Simulation_file_not_valid", hostsimName));
						shell.setCursor(null);
						return;
					}
					window = new TerminalWindow(shell, connectionFile, hostsim);
				} else
					window = new TerminalWindow(shell, connectionFile);

				// allows to show Screen/other customization menu item only for
				// default connection
				window.allowScreenCustomizations(terminalType == 1
						&& getDefaultConnectionFile(connectionFile.getProject()).equals(connectionFile));

				// allows screen captures only for session types 1, 2 and 3
				window.allowScreenCaptures(terminalType == 1
						&& (hcp.getSessionType().equals("1") || hcp.getSessionType().equals(
								"2") || hcp.getSessionType().equals(
								"3")));
				window.open();

				window.getShell();
				shell.setCursor(null);
			}
		}
	}

	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s)) {
			return false;
		}

		// The action stays enabled only for a selection of exactly one element.
		if (s == null)
			return false;
		else if (s.size() != 1)
			return false;

		return true;
	}

	/**
	 * Get the default connection of the specified project.
	 * 
	 * @param project
	 * @return the default connection
	 */
	protected abstract IFile getDefaultConnectionFile(IProject project);

	/**
	 * Get which connection to use to open terminal?
	 * 
	 * @return the connection file
	 */
	protected IFile getConnectionFile() {
		// Sources are tried in order: constructor resource, selected connection, selected
		// project's default, active editor; the first non-null wins.
		IFile file = null;

		// first from input
		file = getConnectionFromInput();
		if (file != null) {
			return file;
		}

		// second from currently selected connection in the viewer
		file = getConnectionFromSelection();
		if (file != null) {
			return file;
		}

		// third from currently selected project in the viewer
		// we will use the default connection file of the project
		file = getConnectionFromSelectedProject();
		if (file != null) {
			return file;
		}

		// fourth from active editor
		// we will use the default connection file of the project in active editor
		file = getConnectionFromActiveEditor();
		return file;
	}

	/**
	 * Get connection file from input resource.
	 * 
	 * @return the connection file
	 */
	private IFile getConnectionFromInput() {
		// A resource that is not a connection file falls back to its project's default connection.
		if (resource != null && resource.exists()) {
			if (resource.getType() == IResource.FILE && ConnectionFileNode.isConnectionFile((IFile) resource)) {
				return (IFile) resource;
			} else {
				return getDefaultConnectionFile(resource.getProject());
			}
		}
		return null;
	}

	/**
	 * Get connection file from selected node.
	 * 
	 * @return the connection file
	 */
	private IFile getConnectionFromSelection() {
		IStructuredSelection structured = getStructuredSelection();
		Object object = null;
		// A non-ResourceNode first element falls back to the active project view's selected item.
		if (structured != null && structured.size() != 0 && structured.getFirstElement() instanceof ResourceNode) {
			object = structured.getFirstElement();
		} else {
			ProjectTreeView viewer = HatsPlugin.getActiveProjectView();
			if (viewer != null)
				object = viewer.getSelectedItem();
		}

		if (object != null) {
			if (object instanceof ConnectionFileNode) {
				return (IFile) ((ConnectionFileNode) object).getResource();
			} else if (object instanceof IFile && ConnectionFileNode.isConnectionFile((IFile) object)) {
				return (IFile) object;
			}
		}
		return null;
	}

	/**
	 * Get connection file from the selected project.
	 * 
	 * @return the connection file
	 */
	private IFile getConnectionFromSelectedProject() {
		IStructuredSelection structured = getStructuredSelection();
		Object object = null;
		// Unlike the connection lookup, any first element is taken here; a bare IProject counts
		// only if it is a HATS project.
		if (structured != null && structured.size() != 0) {
			object = structured.getFirstElement();
		} else {
			ProjectTreeView viewer = HatsPlugin.getActiveProjectView();
			if (viewer != null)
				object = HatsPlugin.getActiveProjectView().getSelectedItem();
		}

		if (object != null) {
			if (object instanceof ResourceNode) {
				return getDefaultConnectionFile(((ResourceNode) object).getResource().getProject());
			} else if (object instanceof IProject) {
				if (StudioFunctions.isHatsProject((IProject) object)) {
					return getDefaultConnectionFile((IProject) object);
				}
			} else if (object instanceof IResource) {
				return getDefaultConnectionFile(((IResource) object).getProject());
			}
		}
		return null;
	}

	/**
	 * Get connection file from the project in active editor.
	 * 
	 * @return the connection file
	 */
	private IFile getConnectionFromActiveEditor() {
		// Returns null when no editor is active or its input is not a file.
		IEditorPart activeEditor = activeWindow.getActivePage().getActiveEditor();
		if ((activeEditor != null) && (activeEditor.getEditorInput() instanceof IFileEditorInput)) {
			IFileEditorInput editorInput = (IFileEditorInput) activeEditor.getEditorInput();
			IFile f = editorInput.getFile();
			if (ConnectionFileNode.isConnectionFile(f)) {
				return f;
			} else {
				return getDefaultConnectionFile(f.getProject());
			}
		}
		return null;
	}
}
