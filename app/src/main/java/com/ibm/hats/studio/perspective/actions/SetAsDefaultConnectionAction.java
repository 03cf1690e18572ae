/*
 * Adds a tree-view context action that makes the selected connection file the project's default
 * host connection. updateSelection enables the action only when the first selected element is a
 * ConnectionFileNode whose connection spec is a HodPoolSpec with a session type other than "3",
 * and it stores that node in connectionFileNode. run stops if the project's editor is dirty.
 * Otherwise it builds a workspace operation that rewrites the Application's default connection
 * name through the ResourceLoader, runs it in a progress dialog on the display thread, then
 * refreshes the default-connection decorator. run depends on updateSelection having set
 * connectionFileNode first.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ConnectionFileNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.decorators.DecoratorManager;

public class SetAsDefaultConnectionAction extends SelectionListenerAction {
	
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.SetAsDefaultConnectionAction"; //$NON-NLS-1$

	/**
	 * Set by updateSelection and read inside run's operation; a later selection rejected before
	 * the cast leaves the earlier node in place.
	 */
	ConnectionFileNode connectionFileNode;

	/**
	 * Optional view whose label provider is reset if the progress dialog fails; null when built
	 * with the no-argument constructor.
	 */
	ProjectTreeView viewer;
	
	
	public SetAsDefaultConnectionAction() {
		this(null);
	}
	

	public SetAsDefaultConnectionAction(ProjectTreeView viewer) {

		super(HatsPlugin.getString("Set_as_default_connection_menu_item")); //$NON-NLS-1$

		setImageDescriptor(HatsPlugin.createImageDescriptor("images/defaultConnection.gif")); //$NON-NLS-1$
	
		this.viewer = viewer;
	}

	
	public void run() {
		
		// The selection is used only to find the project for the dirty-editor check; the operation
		// itself works on connectionFileNode.
		ResourceNode selection = (ResourceNode) this.getStructuredSelection()
				.getFirstElement();

		IProject project = selection.getResource().getProject();

		// Returns without changing anything while the project's editor has unsaved changes.
		if(StudioFunctions.isProjectEditorDirty(project.getName()))
			return;

		
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

			protected void execute(IProgressMonitor monitor) {
				try {
					monitor.beginTask("", 5); //$NON-NLS-1$

					// get current selected default host connection name
					String connectionName = connectionFileNode.getName();
					
					// Strips the last extension from the file name, e.g. "a.b.c" becomes "a.b"; a
					// name whose only dot is at position 0 is kept whole.
					int index = connectionName.lastIndexOf("."); //$NON-NLS-1$
					if (index > 0)
						connectionName = connectionName.substring(0, index);

					String projectName = connectionFileNode.getResource().getProject().getName();

					monitor.worked(1);
					
					ResourceLoader loader = HatsPlugin.getDefault()
							.getResourceLoader();
					Application app = loader.getApplication(projectName, false,
							true);
					// Returns early when the connection is already the default, so nothing is
					// written back.
					if(connectionName.equals(app.getDefaultHostConnectionName())) {
						// already is the default
						// no need to go further
						monitor.done();
						return;
					}

					monitor.worked(1);
					
					PoolSpec poolSpec = app.getConnection(connectionName);
					// Rejects any connection that is not a HodPoolSpec, including a missing one,
					// since null fails instanceof, and shows an error naming it.
					if(!(poolSpec instanceof HodPoolSpec)) {
						StudioMsgDlg.error(HatsPlugin.getString("Error_set_default_connection", connectionName)); //$NON-NLS-1$
						return;
					}
					
					
					monitor.worked(1);

					// Only the in-memory Application changes here; putApplication below stores it.
					app.setDefaultHostConnectionName(connectionName);

					// save app back
					loader.putApplication(projectName, app);

					monitor.done();

				} catch (Exception e) {
					// Exceptions inside the operation are printed and swallowed here, so they do
					// not reach the dialog's catch block below.
					e.printStackTrace();
				}
			}
		};
		
		Shell shell = HatsPlugin.getPluginWorkbench()
				.getActiveWorkbenchWindow().getShell();
		// Without a shell there is no parent for the progress dialog, so the action does nothing.
		if (shell == null) return;
		
		final ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);

		// syncExec runs the dialog on the UI thread and blocks until it finishes.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					// fork=true runs the operation in a background thread; cancelable=false gives
					// the user no cancel button.
					dialog.run(true, false, op);
					DecoratorManager manager = WorkbenchPlugin.getDefault()
							.getDecoratorManager();
					// Refreshes the decorator so tree labels pick up the changed default.
					manager.update("com.ibm.hats.studio.views.DefaultConnectionDecorator");
					
				} catch (Exception e) {
					// On failure, resets the view's label provider when a view was supplied;
					// otherwise it only prints the stack trace.
					if (viewer != null)
						viewer.resetLabelProvider();
					else
						e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Enablement check called on selection change; besides returning the state, it records the
	 * accepted node for run.
	 */
	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s))
			return false;

		Object element = s.getFirstElement();
		if (element == null)
			return false;

		if (!(element instanceof ConnectionFileNode))
			return false;

		connectionFileNode = (ConnectionFileNode) element;
		IFile connectionFile = (IFile) ((ConnectionFileNode) element).getResource();
		String myConnectionName = connectionFile.getName();
		myConnectionName = myConnectionName.substring(0, myConnectionName
				.lastIndexOf(".")); //$NON-NLS-1$
		
		IProject project = connectionFile.getProject();
		try {
			ResourceLoader resLoader = HatsPlugin.getDefault()
					.getResourceLoader();
			// Reads the connection spec through the loader; null means no such connection and
			// disables the action.
			PoolSpec spec = resLoader.getConnection(project.getName(),
					myConnectionName);
			if (spec == null)
				return false;
			if (!(spec instanceof HodPoolSpec))
				return false;

			// not enabled for session type 3
			if (((HodPoolSpec)spec).getSessionType().equals("3")) { //$NON-NLS-1$
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
