/*
 * Lays out the form for a new Java-based resource on a three-column grid. The rows are project,
 * name, package with a browse button, read-only location and description. initControl fills the
 * fields inherited from AbstractNewResourceComposite and adds its own package field. The register
 * and unregister methods hook that field to the same modify listener as the inherited fields. In
 * bidi locales package text passes through TextProcessor: setPackage marks it up for display and
 * getPackage strips the marks, so callers exchange plain dotted names.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.PackageSelectionDialog;
import com.ibm.hats.studio.misc.SelectionModifyListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class NewJavaResourceComposite extends AbstractNewResourceComposite {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	/** The property identifier for the package. */
	public static final String PROP_PACKAGE = "PROP_PACKAGE"; //$NON-NLS-1$

	private Text packageField;
	private Button browseBtn;

	public NewJavaResourceComposite(Composite parent, int resourceType, IProject defaultProject) {
		super(parent, resourceType, defaultProject);
	}
	
	@Override
	protected void initControl() {
		
		// Three columns: label, control, and a third cell that only the browse button uses; every
		// other control spans two.
		setLayout(new GridLayout(3, false));
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label projectLabel = new Label(this, SWT.LEFT);
		projectLabel.setText(HatsPlugin.getString("Project_label")); //$NON-NLS-1$
		
		projectCombo = new Combo(this, SWT.READ_ONLY);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = 2;
		projectCombo.setLayoutData(gridData);
		
		Label nameLabel = new Label(this, SWT.LEFT);
		nameLabel.setText(HatsPlugin.getString("New_resource_name")); //$NON-NLS-1$

		nameField = new Text(this, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = 2;
		nameField.setLayoutData(gridData);
		
		Label packageLabel = new Label(this, SWT.LEFT);
		packageLabel.setText(HatsPlugin.getString("Package_label")); //$NON-NLS-1$

		packageField = new Text(this, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);

		packageField.setLayoutData(gridData);

		browseBtn = new Button(this, SWT.PUSH);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		browseBtn.setLayoutData(gridData);
		browseBtn.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_BROWSE_BUTTON")); //$NON-NLS-1$
		browseBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Browsing needs a project to list packages from; with no project selected, the
				// click does nothing.
				IProject project = getProjectSelection();
				if (project == null) {
					return;
				}

				PackageSelectionDialog dlg = new PackageSelectionDialog(getShell(), project);
				// The dialog is seeded with the current text, and the field changes only on OK, so
				// Cancel keeps what was typed.
				dlg.setPackageName(packageField.getText());
				if (dlg.open() == Dialog.OK) {
					packageField.setText(dlg.getPackageName());
				}
			}
		});
		
		Label locationLabel = new Label(this, SWT.LEFT);
		locationLabel.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_LOCATION")); //$NON-NLS-1$
		// In a right-to-left shell the location path is still shown left to right
		if ((getShell().getStyle() & SWT.RIGHT_TO_LEFT) != 0) {
			locationField = new Text(this, SWT.LEFT_TO_RIGHT | SWT.BORDER | SWT.READ_ONLY);
		} else {
			locationField = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		}

		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = 2;

		locationField.setLayoutData(gridData);

		Label descriptionLabel = new Label(this, SWT.LEFT | SWT.WRAP);
		descriptionLabel.setText(HatsPlugin.getString("New_resource_desc")); //$NON-NLS-1$
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		// The label and the description box share an 80-pixel height hint, so the label row
		// matches the multi-line field.
		gridData.heightHint = 80;
		descriptionLabel.setLayoutData(gridData);

		descriptionField = new Text(this, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		gridData = new GridData();
		gridData.heightHint = 80;
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		descriptionField.setLayoutData(gridData);
	
		setHelp();

	}
	
	@Override
	public void registerSelectionModifyListener(SelectionModifyListener listener) {
		super.registerSelectionModifyListener(listener);
		// Package edits notify the listener the same way the inherited fields do; isPackageField
		// lets the listener tell this source apart.
		packageField.addModifyListener(listener);

	}
	
	@Override
	public void unregisterSelectionModifyListener(SelectionModifyListener listener) {
		super.unregisterSelectionModifyListener(listener);
		packageField.removeModifyListener(listener);

	}
	
	public void setPackage(String packageString) {

		// With "." as the delimiter, the segments of a name such as com.example.app keep their
		// left-to-right order in a right-to-left display.
		if (StudioFunctions.isBidiLocale())
			packageString = TextProcessor.process(packageString,".");
		
		// A focused field is left alone, so programmatic updates never overwrite text the user is
		// typing.
		if (!packageField.isFocusControl()) {
			packageField.setText(packageString);
		}
	}

	public String getPackage() {
		// Undoes the bidi processing from setPackage, so the caller gets the name without
		// directional marks.
		if (StudioFunctions.isBidiLocale()){
			return TextProcessor.deprocess(packageField.getText());
		} else
			return packageField.getText();
	}

	public boolean isPackageField(Widget widget) {
		return widget == packageField;
	}
}
