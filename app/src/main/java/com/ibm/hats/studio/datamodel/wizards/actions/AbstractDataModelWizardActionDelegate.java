package com.ibm.hats.studio.datamodel.wizards.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.datamodel.IModel;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class AbstractDataModelWizardActionDelegate implements IWorkbenchWindowActionDelegate {

	protected IWorkbenchWindow window;
	protected ISelection selection;

	public AbstractDataModelWizardActionDelegate() {
		super();
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	/**
	 * Falls back to the active workbench window when init was never called, then opens the wizard
	 * with the last selection seen.
	 */
	public void run(IModel model) {
		if (window == null) {
			window = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		}
		openWizard(model, selection);
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// If action is disabled then return immediately
		if (!action.isEnabled()) {
			return;
		}
		run((IModel) null);
	}

	/**
	 * Opens the wizard for the given model and selection.
	 */
	protected abstract int openWizard(IModel model, ISelection selection);

	/**
	 * Return a structured selection corresponding to the current selection.
	 * 
	 * @return IStructuredSelection
	 */
	protected IStructuredSelection getStructuredSelection() {
		// Returns null for a null or non-structured selection.
		if (selection instanceof IStructuredSelection)
			return (IStructuredSelection) selection;
		else
			return null;
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
		// nothing to do
	}

	public ISelection getSelection() {
		return selection;
	}
}
