/*
 * Builds a wizard page for exporting a fixed set of runtime features, either into one archive file
 * or as several archives in a directory. createControl lists the features that the running
 * platform configuration has installed, restores the last deploy option and destination from the
 * plug-in's dialog settings, and wires the combo, text field and browse button to revalidate.
 * getOption maps the combo's visible text back to a stable key, "AS_SINGLE_ARCHIVE" or
 * "AS_MULTIPLE_ARCHIVES", and that key decides the label, the browse dialog and the rules in
 * validateInput. getFeatures and getDestination hand the chosen values to the caller.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.update.configurator.ConfiguratorUtils;
import org.eclipse.update.configurator.IPlatformConfiguration;
import org.eclipse.update.internal.configurator.FeatureEntry;

public class ExportHatsRuntimeFeatureWizardPage
	extends HWizardPage {

	public static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	// UI related vars
	private Table featuresTable;

	/**
	 * Its caption switches between file wording and directory wording with the deploy option.
	 */
	private Label destinationFieldLabel;
	private Text destinationField;
	private Combo deployOptionCombo;
	private Button browseBtn;

	/**
	 * Ids looked up in the current platform configuration; an id with no configured entry is
	 * skipped both in the table and in getFeatures.
	 */
	private static String[] FEATURE_IDS = {
		"com.ibm.hats.core", //$NON-NLS-1$
		"com.ibm.etools.terminal.beans", //$NON-NLS-1$
		"com.ibm.hsrendering", //$NON-NLS-1$
		"com.ibm.iseries.wfcommon", //$NON-NLS-1$
		"org.eclipse.emf.ecore.sdo", //$NON-NLS-1$
	};

	public ExportHatsRuntimeFeatureWizardPage() {
		super(""); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("EXPORT_HATS_RUNTIME_FEATURE_PAGE_TITLE")); //$NON-NLS-1$
		setDescription(HatsPlugin
			.getString("EXPORT_HATS_RUNTIME_FEATURE_PAGE_DESC")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 15;
		composite.setLayout(layout);

		Group optionGroup = new Group(composite, SWT.NONE);
		optionGroup.setText(HatsPlugin.getString("EXPORT_OPTIONS_GROUP")); //$NON-NLS-1$
		optionGroup.setLayout(new GridLayout(2, false));
		optionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		featuresTable = createFeaturesTable(optionGroup);
		initFeaturesTable();
		// Packing after the rows exist sizes each column to its widest text.
		for (int i = 0; i < featuresTable.getColumnCount(); i++) {
			featuresTable.getColumn(i).pack();
		}
		InfopopUtil.setHelp(featuresTable, "com.ibm.hats.doc.hats5201"); //$NON-NLS-1$

		Label label = new Label(optionGroup, SWT.LEFT);
		label.setText(HatsPlugin.getString("DEPLOY_AS_LABEL")); //$NON-NLS-1$

		deployOptionCombo = new Combo(optionGroup, SWT.BORDER | SWT.READ_ONLY);
		deployOptionCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		deployOptionCombo.setItems(new String[] {
		    HatsPlugin.getString("DEPLOY_AS_SINGLE_ARCHIVE"), //$NON-NLS-1$
		    HatsPlugin.getString("DEPLOY_AS_MULTIPLE_ARCHIVES") }); //$NON-NLS-1$
		// Each translated item text is stored as a data key that maps to a language-independent
		// option key, so getOption works whatever language is shown.
		deployOptionCombo.setData(HatsPlugin.getString("DEPLOY_AS_SINGLE_ARCHIVE"), //$NON-NLS-1$
		    "AS_SINGLE_ARCHIVE"); //$NON-NLS-1$
		deployOptionCombo.setData(HatsPlugin.getString("DEPLOY_AS_MULTIPLE_ARCHIVES"), //$NON-NLS-1$
		    "AS_MULTIPLE_ARCHIVES"); //$NON-NLS-1$
		// A saved value other than "AS_MULTIPLE_ARCHIVES", or none at all, falls back to the
		// single archive. The combo must have a selection before getOption runs below, because
		// with empty text getData returns null.
		String ds_option = HatsPlugin.getDefault().getDialogSettings().get(
		    "DEPLOY_HATS_RUNTIME_FEATURE_OPTION"); //$NON-NLS-1$
		if (ds_option != null && ds_option.equals("AS_MULTIPLE_ARCHIVES")) { //$NON-NLS-1$
			deployOptionCombo.select(1);
		}
		else {
			deployOptionCombo.select(0);
		}
		InfopopUtil.setHelp(deployOptionCombo, "com.ibm.hats.doc.hats5202"); //$NON-NLS-1$

		Group destGroup = new Group(composite, SWT.NONE);
		destGroup.setText(HatsPlugin.getString("DESTINATION_GROUP")); //$NON-NLS-1$
		destGroup.setLayout(new GridLayout(3, false));
		destGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		destinationFieldLabel = new Label(destGroup, SWT.LEFT);
		GridData gridData = new GridData();
		// getDestinationFieldWidth measures the label with the longer caption, so the column keeps
		// its width when the option switches; the larger hint is kept. setDestinationFieldLabel
		// must follow, because the measurement leaves the longer caption on the label.
		gridData.widthHint = getDestinationFieldWidth() + gridData.minimumWidth * 2;
		int widthHint = getDestinationFieldWidth() + 10;
		if (widthHint > gridData.widthHint) {
			gridData.widthHint = widthHint;
		}
		destinationFieldLabel.setLayoutData(gridData);
		setDestinationFieldLabel();

		destinationField = new Text(destGroup, SWT.BORDER);
		destinationField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		String ds_destination = HatsPlugin.getDefault().getDialogSettings().get(
		    "DEPLOY_HATS_RUNTIME_FEATURE_DESTINATION"); //$NON-NLS-1$
		// A remembered destination is restored only if it still matches the current option on
		// disk; for example, a saved directory is dropped while single archive is selected. With
		// no saved value the field stays empty.
		if (ds_destination != null) {
			File destinationFile = new File(ds_destination);
			if (getOption().equals("AS_SINGLE_ARCHIVE") && destinationFile.isFile()) { //$NON-NLS-1$
				destinationField.setText(ds_destination);
			}
			else if (getOption().equals("AS_MULTIPLE_ARCHIVES") && destinationFile.isDirectory()) { //$NON-NLS-1$
				destinationField.setText(ds_destination);
			}
			else {
				destinationField.setText(""); //$NON-NLS-1$
			}
		}
		// The listener is added after the field has been filled, so restoring the value does not
		// trigger revalidation.
		destinationField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				verifyPageComplete(true);
			}
		});
		InfopopUtil.setHelp(destinationField, "com.ibm.hats.doc.hats5203"); //$NON-NLS-1$

		browseBtn = new Button(destGroup, SWT.PUSH);
		browseBtn.setText(HatsPlugin.getString("Execute_action_browse_button")); //$NON-NLS-1$
		browseBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent ev) {
				// Single archive opens a file dialog filtered to .zip, otherwise a directory
				// dialog; cancelling leaves the field unchanged because open returns null.
				if (getOption().equals("AS_SINGLE_ARCHIVE")) { //$NON-NLS-1$
					FileDialog dlg = new FileDialog(getShell());
					dlg.setFileName(getDestination());
					dlg.setFilterExtensions(new String[] { "*.zip" }); //$NON-NLS-1$
					String selectedFile = dlg.open();
					if (selectedFile != null) {
						destinationField.setText(selectedFile);
					}
				}
				else {
					DirectoryDialog dlg = new DirectoryDialog(getShell());
					dlg.setFilterPath(getDestination());
					String selectedDir = dlg.open();
					if (selectedDir != null) {
						destinationField.setText(selectedDir);
					}
				}
			}
		});
		InfopopUtil.setHelp(browseBtn, "com.ibm.hats.doc.hats5203"); //$NON-NLS-1$

		// Changing the option flips the caption and revalidates, since the same path can be valid
		// for one option and not for the other.
		deployOptionCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent ev) {
				setDestinationFieldLabel();
				verifyPageComplete(true);
			}
		});

		deployOptionCombo.setFocus();

		setControl(composite);
		// Validation runs once after setControl so the page starts with the right completion
		// state.
		verifyPageComplete(false);
	}

	protected Table createFeaturesTable(Composite parent) {
		featuresTable = new Table(parent, SWT.FULL_SELECTION | SWT.BORDER);
		featuresTable.setHeaderVisible(true);
		featuresTable.setLinesVisible(true);

		TableColumn c1 = new TableColumn(featuresTable, SWT.NONE);
		c1.setText(HatsPlugin.getString("PROVIDER_COLUMN")); //$NON-NLS-1$

		TableColumn c2 = new TableColumn(featuresTable, SWT.NONE);
		c2.setText(HatsPlugin.getString("NAME_COLUMN")); //$NON-NLS-1$

		TableColumn c3 = new TableColumn(featuresTable, SWT.NONE);
		c3.setText(HatsPlugin.getString("ID_COLUMN")); //$NON-NLS-1$

		TableColumn c4 = new TableColumn(featuresTable, SWT.NONE);
		c4.setText(HatsPlugin.getString("VERSION_COLUMN")); //$NON-NLS-1$

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// The table spans both columns of the option group, which puts the label and combo on the
		// row below.
		gridData.horizontalSpan = 2;
		featuresTable.setLayoutData(gridData);

		return featuresTable;
	}

	protected void initFeaturesTable() {
		IPlatformConfiguration config = ConfiguratorUtils.getCurrentPlatformConfiguration();
		for (int i = 0; i < FEATURE_IDS.length; i++) {
			// Each row keeps its FeatureEntry as item data.
			FeatureEntry entry = (FeatureEntry)config.findConfiguredFeatureEntry(FEATURE_IDS[i]);
			if (entry != null) {
				TableItem item = new TableItem(featuresTable, SWT.NONE);
				item.setText(new String[] {
				    entry.getProviderName(),
				    entry.getName(),
				    entry.getFeatureIdentifier(),
				    entry.getFeatureVersion() });
				item.setData(entry);
				item.setChecked(true);
			}
		}
	}

	/**
	 * Rebuilds the list from the platform configuration rather than from the table, in FEATURE_IDS
	 * order.
	 */
	public FeatureEntry[] getFeatures() {
		IPlatformConfiguration config = ConfiguratorUtils.getCurrentPlatformConfiguration();
		List ret = new ArrayList();
		for (int i = 0; i < FEATURE_IDS.length; i++) {
			FeatureEntry entry = (FeatureEntry)config.findConfiguredFeatureEntry(FEATURE_IDS[i]);
			if (entry != null) {
				ret.add(entry);
			}
		}
		return (FeatureEntry[])ret.toArray(new FeatureEntry[ret.size()]);
	}

	public String getDestination() {
		return destinationField.getText();
	}

	public String getOption() {
		// Looks up the option key that createControl stored under the combo's current text.
		return deployOptionCombo.getData(deployOptionCombo.getText()).toString();
	}

	protected IStatus validateInput() {
		String destination = getDestination();
		// An empty destination fails with an empty message, which keeps the page incomplete
		// without showing an error.
		if ("".equals(destination)) { //$NON-NLS-1$
			return StudioFunctions.generateErrorStatus(""); //$NON-NLS-1$
		}
		File destinationFile = new File(destination);
		// For multiple archives the path must name an existing directory. For a single archive
		// only an existing directory is rejected, so a file that does not exist yet is accepted.
		if (getOption().equals("AS_MULTIPLE_ARCHIVES")) { //$NON-NLS-1$
			if (!destinationFile.exists()) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("missingResource", //$NON-NLS-1$
				    destinationFile.getAbsolutePath()));
			}
			if (destinationFile.isFile()) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("INVALID_DIRECTORY_DESTINATION")); //$NON-NLS-1$
			}
		}
		else {
			if (destinationFile.isDirectory()) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("INVALID_FILE_DESTINATION")); //$NON-NLS-1$
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * Sets the label to the caption with more characters, packs it and returns its pixel width;
	 * the label keeps that text afterwards.
	 */
	private int getDestinationFieldWidth() {
		String text1 = HatsPlugin.getString("EXPORT_DESTINATION_FILE"); //$NON-NLS-1$
		String text2 = HatsPlugin.getString("EXPORT_DESTINATION_DIR"); //$NON-NLS-1$
		if (text1.length() > text2.length()) {
			destinationFieldLabel.setText(text1);
		}
		else {
			destinationFieldLabel.setText(text2);
		}
		destinationFieldLabel.pack();
		return destinationFieldLabel.getSize().x;
	}

	private void setDestinationFieldLabel() {
		// Called at creation and on each option change, and depends on the combo already having a
		// selection.
		if (getOption().equals("AS_SINGLE_ARCHIVE")) { //$NON-NLS-1$
			destinationFieldLabel.setText(HatsPlugin.getString("EXPORT_DESTINATION_FILE")); //$NON-NLS-1$
		}
		else {
			destinationFieldLabel.setText(HatsPlugin.getString("EXPORT_DESTINATION_DIR")); //$NON-NLS-1$
		}
	}

}
