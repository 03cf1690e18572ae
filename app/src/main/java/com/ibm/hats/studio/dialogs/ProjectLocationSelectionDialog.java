/*
 * Shows a resizable dialog that asks for the name and disk location of a copy of a workspace
 * project, and returns both as trimmed Strings. createDialogArea builds the fields and wires every
 * edit, checkbox toggle and folder choice to validate, which runs checkValues and shows its first
 * failing status through updateStatus. While the default-location checkbox is checked, the
 * location field is disabled and follows the name. computeResult then hands back { name, location
 * }.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * Asks for the name and the location of a copy of a project. The name starts as "Copy of" the
 * project's name; the location is the workspace's default location for that name unless the user
 * chooses another folder. The result is { name, location } (two Strings).
 */
public class ProjectLocationSelectionDialog extends SelectionStatusDialog {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private IProject project;
	private Text nameField;
	private Text locationField;
	private Button useDefaultButton;
	private Button browseButton;

	/**
	 * The dialog title and the status line's position above the buttons are set here, before the
	 * dialog is opened.
	 */
	public ProjectLocationSelectionDialog(Shell parentShell, IProject existingProject) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = existingProject;
		setTitle(HatsPlugin.getString("CopyProjectOperation.copyProject")); //$NON-NLS-1$
		setStatusLineAboveButtons(true);
	}

	/**
	 * The area is a three-column grid: the name row is a label plus a field spanning two columns,
	 * the checkbox spans all three, and the location row is label, field and Browse button.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite area = new Composite(composite, SWT.NONE);
		area.setLayout(new GridLayout(3, false));
		area.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(area, SWT.NONE).setText(HatsPlugin.getString("ProjectLocationSelectionDialog.nameLabel")); //$NON-NLS-1$
		nameField = new Text(area, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = 300;
		nameField.setLayoutData(data);
		nameField.setText(getCopyName());

		useDefaultButton = new Button(area, SWT.CHECK);
		useDefaultButton.setText(HatsPlugin.getString("ProjectLocationSelectionDialog.useDefaultLabel")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 3;
		useDefaultButton.setLayoutData(data);
		// The checkbox starts checked, so the call to updateLocationControls below disables the
		// location controls and fills in the default location.
		useDefaultButton.setSelection(true);

		new Label(area, SWT.NONE).setText(HatsPlugin.getString("ProjectLocationSelectionDialog.locationLabel")); //$NON-NLS-1$
		locationField = new Text(area, SWT.BORDER);
		locationField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		browseButton = new Button(area, SWT.PUSH);
		browseButton.setText(HatsPlugin.getString("ProjectLocationSelectionDialog.browseLabel")); //$NON-NLS-1$

		// This runs before any listener is attached, so this first fill of the location field does
		// not trigger validate.
		updateLocationControls();

		// With the default checked, the location follows each keystroke in the name. For example,
		// the name "X" gives the workspace root's location with "X" appended.
		nameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (useDefaultButton.getSelection()) {
					locationField.setText(getDefaultLocation(nameField.getText()));
				}
				validate();
			}
		});
		locationField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		// Toggling the checkbox enables or disables the location controls. Checking it again
		// overwrites any folder that was chosen with the default location.
		useDefaultButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateLocationControls();
				validate();
			}
		});
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The folder browser opens at whatever the location field holds. Cancelling
				// returns null and leaves the field unchanged. Setting the field fires its modify
				// listener, which revalidates.
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setFilterPath(locationField.getText());
				String folder = dialog.open();
				if (folder != null) {
					locationField.setText(folder);
				}
			}
		});
		// Selecting all of the suggested name lets typing replace it outright.
		nameField.setFocus();
		nameField.selectAll();
		return composite;
	}

	/**
	 * The location field and Browse button are enabled only when the default is unchecked.
	 */
	private void updateLocationControls() {
		boolean useDefault = useDefaultButton.getSelection();
		locationField.setEnabled(!useDefault);
		browseButton.setEnabled(!useDefault);
		if (useDefault) {
			locationField.setText(getDefaultLocation(nameField.getText()));
		}
	}

	/**
	 * The base name comes from a localized pattern filled with the project's name. Numbering
	 * starts at 2: if "B" and "B 2" already exist in the workspace, the result is "B 3".
	 */
	private String getCopyName() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String base = HatsPlugin.getString("ProjectLocationSelectionDialog.copyOf", project.getName()); //$NON-NLS-1$
		String name = base;
		for (int i = 2; workspace.getRoot().getProject(name).exists(); i++) {
			name = base + " " + i; //$NON-NLS-1$
		}
		return name;
	}

	/**
	 * The name is appended to the workspace root's file-system location and returned with the
	 * platform's separators.
	 */
	private static String getDefaultLocation(String name) {
		IPath root = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		return root.append(name).toOSString();
	}

	/** Checks the name and the location, shows the problem and enables OK only when both are valid. */
	private void validate() {
		IStatus status = checkValues();
		updateStatus(status);
	}

	/**
	 * Checks run in a fixed order, and the first failure is returned: name syntax, an existing
	 * project with that name, an empty location, then two checks made only for a non-default
	 * location. Those are the workspace's project-location rules, and a path that exists but is
	 * not a folder. The name is trimmed before any check.
	 */
	private IStatus checkValues() {
		String name = nameField.getText().trim();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus nameStatus = workspace.validateName(name, IResource.PROJECT);
		if (!nameStatus.isOK()) {
			return nameStatus;
		}
		if (workspace.getRoot().getProject(name).exists()) {
			return error(HatsPlugin.getString("ProjectLocationSelectionDialog.projectExists", name)); //$NON-NLS-1$
		}
		String location = locationField.getText().trim();
		if (location.length() == 0) {
			return error(HatsPlugin.getString("ProjectLocationSelectionDialog.locationEmpty")); //$NON-NLS-1$
		}
		IPath path = new Path(location);
		if (!useDefaultButton.getSelection()) {
			IStatus locationStatus = workspace.validateProjectLocation(workspace.getRoot().getProject(name), path);
			if (!locationStatus.isOK()) {
				return locationStatus;
			}
			File folder = path.toFile();
			// A folder that does not exist yet passes; only an existing non-folder is rejected.
			if (folder.exists() && !folder.isDirectory()) {
				return error(HatsPlugin.getString("ProjectLocationSelectionDialog.locationNotFolder", location)); //$NON-NLS-1$
			}
		}
		// The OK status carries an empty message.
		return new Status(IStatus.OK, HatsPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, "", null); //$NON-NLS-1$
	}

	private static IStatus error(String message) {
		return new Status(IStatus.ERROR, HatsPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, message, null);
	}

	/**
	 * Both values are trimmed, as checkValues trimmed them, so the result is exactly what was
	 * validated.
	 */
	protected void computeResult() {
		setSelectionResult(new Object[] { nameField.getText().trim(), locationField.getText().trim() });
	}
}
