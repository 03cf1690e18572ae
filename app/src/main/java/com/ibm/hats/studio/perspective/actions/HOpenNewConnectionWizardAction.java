/*
 * Opens the new connection wizard for a project chosen in one of several ways. updateSelection
 * remembers the first selected tree node as a one-element selection. run(IProject) prefers that
 * node's project over its argument and opens the plugin perspective. If it still has no project,
 * run takes the resource selected in the project view, or else in the EJB project view. openWizard
 * passes the project, the selection and an optional file name to the wizard and shows it over the
 * stored shell. When no shell was given, that shell is taken from the active window at run time.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ejb.EjbProjectView;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewConnectionWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This class contains the action for launching the "New Connection" wizard.
 *
 */
public class HOpenNewConnectionWizardAction extends SelectionListenerAction {
	public final static String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenNewConnectionWizardAction";

	/**
	 * The no-argument constructor takes this shell from the active window; setParentShell can
	 * replace it later.
	 */
	private Shell shell;
	private IStructuredSelection structuredSelection;
	private String filename;

	public HOpenNewConnectionWizardAction() {
		super(HatsPlugin.getString("newConnectionMenuItem"));
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/newConnection.gif"));
		this.shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
	}

	public HOpenNewConnectionWizardAction(Shell shell) {
		super(HatsPlugin.getString("newConnectionMenuItem"));
		setImageDescriptor(HatsPlugin
			.createImageDescriptor("images/newConnection.gif"));
		this.shell = shell;
	}

	public void run() {
		run(null);
	}

	public void run(IProject project) {
		// Covers callers that passed a null shell; with no active window either, the action does
		// nothing.
		if (shell == null) {
			shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow()
				.getShell();
			if (shell == null)
				return;
		}
		if (structuredSelection != null) {
			Object sel = structuredSelection.getFirstElement();
			// A stored tree node overrides the project passed in; for example, run(p) after a node
			// from project q opens the wizard for q.
			if (sel instanceof ITreeNode)
				// find out which project
				project = ((ITreeNode)sel).getProjectNode().getProject();
		}
		// The perspective is opened before either project view is queried.
		HatsPlugin.openHatsPerspective();
		if (project == null) {
			HatsProjectView projView = HatsPlugin.getHatsProjectView();
			Object item = projView.getSelectedItem();
			// The EJB project view is consulted only when the project view has no selection.
			if (item == null) {
				EjbProjectView ejbProjView = HatsPlugin.getEjbProjectView();
				item = ejbProjView.getSelectedItem();
			}
			// Items that are not ResourceNodes leave the project null, and the wizard is still
			// opened with null.
			if (item instanceof ResourceNode)
				project = ((ResourceNode)item).getResource().getProject();
		}
		openWizard(project);
	}

	private void openWizard(final IProject project) {
		NewConnectionWizard wizard = new NewConnectionWizard(project,
			structuredSelection);
		// The file name is forwarded only when setFilename supplied one.
		if (filename != null)
			wizard.setFilename(filename);
		// The project is also set through setProject after construction, but only when it is
		// non-null.
		if (project != null)
			wizard.setProject(project);
		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		wizard.init(wb, structuredSelection);
		HWizardDialog dialog = new HWizardDialog(shell, wizard);
		dialog.open();
	}

	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s))
			return false;

		Object element = s.getFirstElement();

		if (!(element instanceof ITreeNode))
			return false;

		// Wraps just the first element, so any other elements of a multi-selection are dropped.
		structuredSelection = new StructuredSelection(element);
		return true;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public void setParentShell(Shell shell) {
		this.shell = shell;
	}
}
