/*
 * Collects the support-bundle inputs: a checkbox table of applications and a text field holding
 * the destination zip path, built by createControl. Every button, table, check and text event ends
 * in validatePage, which marks the page complete only when the path text is non-blank.
 * GatherInfoBundleWizard.performFinish reads the result through getSelectedApplications and
 * getZipFileName, passing the ids and the path to the zip operation.
 */
package com.ibm.hats.rcp.ui.wizards.pages;

import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.ui.RcpUiPlugin;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * This class is the first page of the GatherInfoBundleWizard. It allows to
 * choose the RCP applications to gather information from, and contains a
 * destination field where to save the generated .zip file.
 * 
 * @see GatherInfoBundleWizard
 * @see RcpUiPlugin
 */
public class GatherInfoBundlePage extends WizardPage implements
		SelectionListener, ICheckStateListener, ModifyListener {
	public static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
	public static final String CLASS_NAME = GatherInfoBundlePage.class.getName();

	/**
	 * Holds the full path of the zip file to write, not just a folder, as the default text and
	 * getZipFileName show.
	 */
	protected Text destinationDir;

	/**
	 * getSelectedApplications casts every checked element to RcpApplication, so the content
	 * provider must only supply RcpApplication objects.
	 */
	protected CheckboxTableViewer applicationListField;

	protected Button selectBtn;

	protected Button deselectBtn;

	protected Button browseBtn;

	/*
	 * Creates a new GatherInfoBundlePage.
	 */
	public GatherInfoBundlePage() {
		super("");
		this.setTitle(RcpUiPlugin.getString("Gather_infobundle_wizard_title")); //$NON-NLS-1$
		this.setDescription(RcpUiPlugin
				.getString("Gather_infobundle_wizard_desc")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc) Method declared on IDialogPage.
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);
		GridData layoutData = new GridData();
		composite.setLayoutData(layoutData);

		// Order matters: fillProjectList needs applicationListField from createTopGroup, and
		// validatePage reads destinationDir from createMiddleGroup, so both groups must exist
		// first.
		createTopGroup(composite);
		createMiddleGroup(composite);

		fillProjectList();

		setControl(composite);
		validatePage();
	}

	/*
	 * Creates the top group for this wizard page
	 */
	protected void createTopGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		// Two columns: the label spans both, the table takes the left cell and the button column
		// the right.
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label l = new Label(composite, SWT.HORIZONTAL);
		l.setText(RcpUiPlugin
				.getString("Select_projects_to_bundle")); //$NON-NLS-1$
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		l.setLayoutData(gridData);
		createApplicationListControl(composite);

		Composite rightComposite = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		rightComposite.setLayout(layout);
		// Keeps the Select all and Deselect all buttons at the top beside the table instead of
		// centred.
		rightComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		selectBtn = new Button(rightComposite, SWT.PUSH);
		selectBtn.setText(RcpUiPlugin.getString("Select_all_button")); //$NON-NLS-1$
		selectBtn.addSelectionListener(this);
		selectBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		deselectBtn = new Button(rightComposite, SWT.PUSH);
		deselectBtn.setText(RcpUiPlugin.getString("Deselect_all_button")); //$NON-NLS-1$
		deselectBtn.addSelectionListener(this);
		deselectBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	}

	/*
	 * Creates the middle group for this wizard page
	 */
	protected void createMiddleGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createLabel(composite,
				RcpUiPlugin.getString("Destination_zip_file"), 2); //$NON-NLS-1$
		destinationDir = new Text(composite, SWT.BORDER);

		// Builds the default path in the JVM temp folder as hats_rcp_info_ plus a yyyyMMdd_kkmmss
		// stamp plus .zip; kk counts hours 1 to 24, so midnight prints as 24.
		String tmpDir = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
		// Adds the separator only when missing, so a temp folder with or without a trailing one
		// gives a single separator before the name.
		if (!tmpDir.endsWith(File.separator))
			tmpDir += File.separator;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_kkmmss"); //$NON-NLS-1$
		destinationDir.setText(tmpDir + "hats_rcp_info_" //$NON-NLS-1$
				+ sdf.format(new Date()) + ".zip"); //$NON-NLS-1$
		destinationDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The listener is attached after the default text is set, so that text raises no modify
		// event; createControl calls validatePage once instead.
		destinationDir.addModifyListener(this);

		browseBtn = new Button(composite, SWT.PUSH);
		browseBtn.setText(RcpUiPlugin.getString("Browse_button")); //$NON-NLS-1$
		browseBtn.addSelectionListener(this);
	}

	/*
	 * Creates the list control to review the selectable applications.
	 */
	private void createApplicationListControl(Composite parent) {
		Table table = new Table(parent, SWT.CHECK | SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		int itemHeight = table.getItemHeight();
		// Sizes the table to show about seven rows before scrolling.
		gridData.heightHint = itemHeight * 7;
		table.setLayoutData(gridData);
		table.addSelectionListener(this);

		TableColumn column1 = new TableColumn(table, SWT.LEFT);
		column1.setWidth(300);

		applicationListField = new CheckboxTableViewer(table);
		applicationListField
				.setContentProvider(new ApplicationListContentProvider());
		applicationListField
				.setLabelProvider(new ApplicationListLabelProvider());
		applicationListField.addCheckStateListener(this);
	}

	/*
	 * Creates a horizontal separator line.
	 */
	protected void createSeparator(Composite parent) {
		Label label = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected Label createLabel(Composite parent, String text, int horSpan) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData gridData = new GridData();
		gridData.horizontalSpan = horSpan;
		label.setLayoutData(gridData);
		return label;
	}

	protected void fillProjectList() {
		// Any input makes the viewer ask its content provider for rows; the value given here is an
		// empty string.
		applicationListField.setInput("");
	}

	/*
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// do nothing
	}

	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == browseBtn) {
			// The filter path is set to the whole current text, file name included.
			FileDialog dlg = new FileDialog(this.getShell(), SWT.SAVE);
			dlg.setFilterPath(destinationDir.getText());
			dlg.setFilterExtensions(new String[] { "*.zip" }); //$NON-NLS-1$
			String path = dlg.open();
			// A cancelled dialog returns null; the method returns early, leaving the text and page
			// state unchanged.
			if (path == null)
				return;
			// The check ignores case, so C:\out\report becomes C:\out\report.zip while REPORT.ZIP
			// is kept as typed; setText also fires modifyText.
			if (!path.toLowerCase().endsWith(".zip")) //$NON-NLS-1$
				destinationDir.setText(path + ".zip"); //$NON-NLS-1$
			else
				destinationDir.setText(path);
		} else if (event.getSource() == selectBtn) {
			applicationListField.setAllChecked(true);
		} else if (event.getSource() == deselectBtn) {
			applicationListField.setAllChecked(false);
		}
		// Also reached for plain row selection in the table, since the table has this page as a
		// listener; checking or unchecking rows never changes completeness.
		validatePage();
	}

	/*
	 * @see ICheckStateListener#checkStateChanged(CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		// Completeness does not depend on checks, so with nothing checked the wizard still zips
		// the log file and its fixed runtime extension bundle.
		validatePage();
	}

	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		this.validatePage();
	}

	/*
	 * Determines whether or not the information in the wizard page is complete
	 * and/or valid.
	 */
	private void validatePage() {
		setPageComplete(isInputValid());
	}

	/*
	 * Returns whether a destination file name has been entered.
	 */
	private boolean isInputValid() {
		// Whitespace-only text counts as empty; no check is made that the folder exists or the
		// name ends in .zip.
		if (destinationDir.getText().trim().equals(""))//$NON-NLS-1$
			return false;

		return true;
	}

	/**
	 * Returns the name of the zip file where to save the support information.
	 */
	public String getZipFileName() {
		// Trims to match the blank check, so surrounding spaces never become part of the file name
		// passed to the wizard.
		String st = destinationDir.getText().trim();
		return st;
	}

	/**
	 * Returns the bundle names of the selected application to gather
	 */
	public String[] getSelectedApplications() {
		// The returned ids follow the order in which the viewer reports its checked elements.
		Object[] checkedElements = applicationListField.getCheckedElements();
		String[] checkedElementsString = new String[checkedElements.length];
		for (int i = 0; i < checkedElements.length; i++)
			checkedElementsString[i] = ((RcpApplication) checkedElements[i])
					.getId();
		return checkedElementsString;
	}
}
