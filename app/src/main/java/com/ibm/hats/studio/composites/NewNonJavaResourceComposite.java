/*
 * Lays out the form for a new non-Java resource on a two-column label and control grid: project,
 * name, read-only location and description. It fills the fields inherited from
 * AbstractNewResourceComposite and prefills the location from the default project. Tab traversal
 * is limited to the editable controls. The location label is kept in a field so that
 * hideLocationPath can hide it after the superclass's handling.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class NewNonJavaResourceComposite extends AbstractNewResourceComposite {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.NewNonJavaResourceComposite"; //$NON-NLS-1$
	
	/**
	 * Kept as a field so hideLocationPath can hide it; the other labels need no later access.
	 */
	private Label locationLabel;

	public NewNonJavaResourceComposite(Composite parent, int resourceType, IProject defaultProject) {
		super(parent, resourceType, defaultProject);
	}
	
	@Override
	protected void initControl() {
		
		setLayout(new GridLayout(2, false));
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label projectLabel = new Label(this, SWT.LEFT);
		projectLabel.setText(HatsPlugin.getString("Project_label")); //$NON-NLS-1$
		
		projectCombo = new Combo(this, SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		projectCombo.setLayoutData(gridData);
		
		Label nameLabel = new Label(this, SWT.LEFT);
		nameLabel.setText(HatsPlugin.getString("New_resource_name")); //$NON-NLS-1$

		nameField = new Text(this, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		nameField.setLayoutData(gridData);

		locationLabel = new Label(this, SWT.LEFT);
		locationLabel.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_LOCATION")); //$NON-NLS-1$
		// In a right-to-left shell the location path is still shown left to right
		if ((getShell().getStyle() & SWT.RIGHT_TO_LEFT) != 0) {
			locationField = new Text(this, SWT.LEFT_TO_RIGHT | SWT.BORDER | SWT.READ_ONLY);
		} else {
			locationField = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		}
		locationField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Without a project the location stays blank. With one, only resource type 1 gets a path
		// and other types get an empty string. For example, project App with transformation folder
		// a\b gives App/a/b.
		if (project != null) {
			String path = "";
			// resource type 1 is placed in the project's transformation folder
			if (resourceType == 1) {
				path = project.getName() + "/" + PathFinder.getTransformationFolder(project).replace('\\', '/');
			}
			locationField.setText(path);
		}

		Label descriptionLabel = new Label(this, SWT.LEFT | SWT.WRAP);
		descriptionLabel.setText(HatsPlugin.getString("New_resource_desc")); //$NON-NLS-1$
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.heightHint = 80;
		descriptionLabel.setLayoutData(gridData);

		descriptionField = new Text(this, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 80;
		descriptionField.setLayoutData(gridData);
	
		setHelp();
		
		// Tabbing goes project, name, description; the read-only location field is left out.
		setTabList(new Control[] {projectCombo, nameField, descriptionField});
	}

	@Override
	public void hideLocationPath() {
		super.hideLocationPath();
		locationLabel.setVisible(false);
	}

}
