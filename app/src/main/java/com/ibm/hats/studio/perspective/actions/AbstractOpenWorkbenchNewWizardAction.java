package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.wizards.IWizardDescriptor;

/**
 * Opens a wizard of the workbench's new wizard registry (a wizard of another plug-in, found by
 * its id) with the selected project as the wizard's selection. When the wizard is not installed
 * the action is disabled.
 */
public abstract class AbstractOpenWorkbenchNewWizardAction extends SelectionListenerAction {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private Shell shell;
	private String wizardId;
	private boolean needsPluginProject;

	/**
	 * @param needsPluginProject whether the action is enabled only while a HATS rich client
	 *            (plug-in) project is selected
	 */
	protected AbstractOpenWorkbenchNewWizardAction(Shell shell, String text, String wizardId, boolean needsPluginProject) {
		super(text);
		this.shell = shell;
		this.wizardId = wizardId;
		this.needsPluginProject = needsPluginProject;
	}

	protected IWizardDescriptor getWizardDescriptor() {
		return PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(wizardId);
	}

	protected boolean updateSelection(IStructuredSelection selection) {
		// A wizard that is not registered disables the action, whatever the selection.
		if (getWizardDescriptor() == null) {
			return false;
		}
		if (!needsPluginProject) {
			return true;
		}
		IProject project = getSelectedProject(selection);
		return project != null && StudioFunctions.isPluginProject(project);
	}

	/** The project of the first selected element that belongs to one, or null. */
	protected static IProject getSelectedProject(IStructuredSelection selection) {
		if (selection == null) {
			return null;
		}
		// Only the first element that is a ResourceNode or an IResource counts; other elements are
		// skipped.
		for (Iterator it = selection.iterator(); it.hasNext();) {
			Object o = it.next();
			IResource resource = null;
			if (o instanceof ResourceNode) {
				resource = ((ResourceNode) o).getResource();
			} else if (o instanceof IResource) {
				resource = (IResource) o;
			}
			if (resource != null) {
				return resource.getProject();
			}
		}
		return null;
	}

	public void run() {
		IWizardDescriptor descriptor = getWizardDescriptor();
		// Checked again because run can be called without a fresh enablement check.
		if (descriptor == null) {
			return;
		}
		try {
			IWorkbenchWizard wizard = descriptor.createWizard();
			IProject project = getSelectedProject(getStructuredSelection());
			// The wizard gets the project alone, not the raw selection, so it starts in that
			// project; with no project it gets an empty selection.
			IStructuredSelection selection = project != null ? new StructuredSelection(project) : StructuredSelection.EMPTY;
			if (wizard instanceof INewWizard) {
				((INewWizard) wizard).init(PlatformUI.getWorkbench(), selection);
			} else {
				wizard.init(PlatformUI.getWorkbench(), selection);
			}
			// Falls back to the active workbench window's shell when the given shell is missing or
			// disposed.
			Shell parent = shell != null && !shell.isDisposed() ? shell : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			WizardDialog dialog = new WizardDialog(parent, wizard);
			dialog.create();
			dialog.open();
		} catch (CoreException e) {
			// A wizard that cannot be created is only printed, and no dialog opens.
			e.printStackTrace();
		}
	}
}
