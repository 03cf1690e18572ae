package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Base class for operations that copy workspace resources.
 * 
 *  AbstractCopyResourcesOperation.java
 *
 */
public abstract class AbstractCopyResourcesOperation {

	protected Shell shell;
	private MultiStatus warningStatus;
	
	/**
	 * Since this is an abstract class - no operation can be performed directly. 
	 * @param aShell		Shell
	 */
	public AbstractCopyResourcesOperation(Shell aShell) {
		// Warnings are collected across validateResources calls and never cleared, so one instance
		// accumulates them for its lifetime.
		shell = aShell;
		warningStatus = new MultiStatus(HatsPlugin.getDefault().getBundle().getSymbolicName(),
				IStatus.OK, "", null);
	}
	
	/*
	 * If given resources are <code>IResources</code> this method can be used to
	 * copy these resources to a specified destination. The destination must have
	 * an existing <code>IContainer</code> context.
	 */
	public final IStatus copy(IResource[] resources, IContainer destContainer) {
		IResource[] res = validateResources(resources);
		// When nothing passes validation, an error is returned and no dialog or copy is started.
		if (res.length == 0) {
			return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("No_valid_resources_to_copy"));
		} else if (destContainer != null && destContainer.exists()) {
			try {
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
				// Runs forked and cancelable; a cancel is swallowed and still reported as OK.
				dialog.run(true, true, getCopyOperation(res, destContainer));
			} catch (InterruptedException is) {
				// User canceled operation
			} catch (InvocationTargetException it) {
				it.printStackTrace();
				// Exception thrown while performing copy operation
				return StudioFunctions.generateErrorStatus(HatsPlugin
						.getString("CopyFilesAndFoldersOperation.problemMessage"));
			}
			return Status.OK_STATUS;
		} else {
			return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("Destination_invalid", destContainer == null ? ""
							: destContainer.getName()));
		}
	}

	/*
	 * Validates resources that are valid to be copied. Valid resources include
	 * IFolders and IFiles that exist
	 */
	protected IResource[] validateResources(IResource[] resources) {
		// Projects and missing resources are dropped with a warning rather than failing the copy;
		// the rest are copied.
		Vector v = new Vector(resources.length);
		for (int i = 0; i < resources.length; i++) {
			IResource res = resources[i];
			if (res.getType() == IResource.PROJECT) {
				warningStatus.add(StudioFunctions
						.generateWarningStatus(HatsPlugin.getString(
								"Copy_project_failed", res.getName())));
			} else if (!res.exists()) {
				warningStatus.add(StudioFunctions.generateWarningStatus(HatsPlugin
						.getString("missingResource", res.getName())));
			} else {
				v.add(res);
			}
		}
		return (IResource[])v.toArray(new IResource[v.size()]);
	}

	/*
	 * Creates copy operation
	 */
	private WorkspaceModifyOperation getCopyOperation(IResource[] resources,
			IContainer destContainer) {
		final IContainer container = destContainer;
		final IResource[] resources2 = resources;

		return new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor)
					throws CoreException {
				copyResources(resources2, container, monitor);
			}
		};
	}
	
	/**
	 * Prompts a dialog for a new filename when a duplicate file name exists.
	 * Returns the new path based on <code>fullPath</code>
	 * 
	 * @param fullPath	IPath
	 * @param workspace	IWorkspace
	 * @return IPath
	 */
	protected IPath getNewPath(IPath fullPath, IWorkspace workspace) {
		// The member at fullPath must exist, since its name and extension seed the dialog.
		final IResource resource = workspace.getRoot().findMember(fullPath);
		
		final IPath newPath = resource.getFullPath().removeLastSegments(1);
		final String[] rc = new String[1];
		final String fileExt = resource.getFileExtension();
		
		// The dialog needs the UI thread, because copying runs in a forked operation; syncExec
		// blocks until the user answers, and the array carries the result out.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				IInputValidator validator = new HatsFileValidator(
						fileExt);

				InputDialog inputDialog = new InputDialog(
								shell,
								HatsPlugin
										.getString("CopyFilesAndFoldersOperation.inputDialogTitle"),
								HatsPlugin
										.getString(
												"CopyFilesAndFoldersOperation.inputDialogMessage",
												resource.getName()),
								getUniqueName(resource), validator);
				inputDialog.setBlockOnOpen(true);
				inputDialog.open();
				if (inputDialog.getReturnCode() == InputDialog.CANCEL) {
					rc[0] = "";
				} else {
					String temp = inputDialog.getValue();
					// Only add file extension if the input name does not have
					// one
					if ((fileExt != null) && (temp.indexOf(".") == -1)) {
						rc[0] = (new StringBuffer().append(temp).append(".")
								.append(fileExt)).toString();
					} else {
						rc[0] = temp;
					}
				}
			}
		});
		// A null result means the user canceled or entered an empty name, and the caller should
		// skip this resource.
		return rc[0].equals("")?null:newPath.append(rc[0]);
	}

	protected abstract void copyResources(IResource[] resources,
			IContainer destinationContainer, IProgressMonitor monitor)
			throws CoreException;

	protected abstract String getUniqueName(IResource resource);
	
	public boolean hasWarnings() {
		return !warningStatus.isOK();
	}

	public IStatus[] getWarnings() {
		return warningStatus.getChildren();
	}
	
}
