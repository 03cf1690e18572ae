/*
 * Refreshes a workspace resource and everything below it from the file system, then resets the
 * project tree view's label provider. The resource comes from the last selection that enabled the
 * action or, failing that, from the view's selected ResourceNode.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class HRefreshAction extends SelectionListenerAction {
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	ProjectTreeView projView;
	/**
	 * Set for ResourceNode selections and never cleared, so a later non-resource tree node keeps
	 * the previous resource.
	 */
	IResource resource;

	public HRefreshAction(ProjectTreeView projView) {
		super(HatsPlugin.getString("refreshMenuItem"));
		this.projView = projView;
		setImageDescriptor(HatsPlugin.getDefault().getImageRegistry().getDescriptor("images/refresh.gif"));
	}

	public void run() {
		// Without a view there is no shell for the progress dialog and no fallback selection, so
		// nothing happens.
		if (projView == null)
			return;

		if (resource == null) {
			Object element = projView.getSelectedItem();
			if (element instanceof ResourceNode) {
				resource = ((ResourceNode) element).getResource();
			}
			if (resource == null)
				return;
		}
		refreshSelection();
		projView.resetLabelProvider();
	}

	/**
	 * Refresh the selected resource and everything below it.
	 */
	private void refreshSelection() {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				// DEPTH_INFINITE refreshes the resource and all its descendants inside one
				// workspace operation.
				resource.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			}
		};

		try {
			// fork=false runs on the UI thread and cancelable=true lets the user cancel;
			// cancelling surfaces as InterruptedException, which is ignored.
			new ProgressMonitorDialog(projView.getShell()).run(false, true, op);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {

		}
	}

	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s)) {
			return false;
		}
		Object element = s.getFirstElement();
		// Any tree node enables the action, but only a ResourceNode updates the resource.
		if (!(element instanceof ITreeNode)) {
			return false;
		}

		if (element instanceof ResourceNode) {
			resource = ((ResourceNode) element).getResource();
		}
		return true;
	}
}
