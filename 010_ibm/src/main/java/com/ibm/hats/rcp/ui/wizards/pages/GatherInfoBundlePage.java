/*
 * Builds a wizard page where the user checks which applications go into an info bundle and picks
 * the destination zip file. createControl builds the checkbox list with Select all and Deselect
 * all buttons, then the destination text with a Browse button, loads the list and validates once.
 * The page is itself the listener for button and table selections, check-state changes and text
 * edits, and every one of these paths ends in validatePage. The page is marked complete only while
 * the destination text is not blank. Callers then read getZipFileName and getSelectedApplications,
 * which turns the checked rows into application ids.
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
 * Because one instance listens to every widget, widgetSelected tells the buttons apart by
 * comparing the event source with the stored button fields.
 */
public class GatherInfoBundlePage extends WizardPage implements SelectionListener, ICheckStateListener, ModifyListener {

	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007."; 
	public static final String CLASS_NAME = GatherInfoBundlePage.class.getName();

	protected Text destinationDir;
	protected CheckboxTableViewer applicationListField;
	protected Button selectBtn, deselectBtn;
	protected Button browseBtn;

	public GatherInfoBundlePage() {
		super("");
		// The title and description are looked up from the plug-in's resource strings by key.
		setTitle(RcpUiPlugin.getString("Gather_infobundle_wizard_title"));
		setDescription(RcpUiPlugin.getString("Gather_infobundle_wizard_desc"));
	}

	/*
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);
		GridData layoutData = new GridData();
		composite.setLayoutData(layoutData);

		// The order matters: fillProjectList needs the viewer built in createTopGroup, and
		// validatePage reads destinationDir, which only exists after createMiddleGroup, so calling
		// either earlier would throw a NullPointerException.
		createTopGroup(composite);
		createMiddleGroup(composite);
		fillProjectList();

		setControl(composite);
		validatePage();
	}

	/**
	 * Creates the page body controls
	 * @param parent the parent to put the controls
	 */
	protected void createTopGroup(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		// There are two columns: the list sits on the left and the button column on the right, and
		// the heading label spans both.
		layout.numColumns = 2;
		comp.setLayout(layout);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(comp, SWT.HORIZONTAL);
		label.setText(RcpUiPlugin.getString("Select_projects_to_bundle"));
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		// The table must be created between the label and rightComposite so that the grid puts it
		// in the first column of the second row.
		createApplicationListControl(comp);

		Composite rightComposite = new Composite(comp, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		rightComposite.setLayout(layout);
		rightComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		selectBtn = new Button(rightComposite, SWT.PUSH);
		selectBtn.setText(RcpUiPlugin.getString("Select_all_button"));
		selectBtn.addSelectionListener(this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		selectBtn.setLayoutData(gd);

		deselectBtn = new Button(rightComposite,  SWT.PUSH);
		deselectBtn.setText(RcpUiPlugin.getString("Deselect_all_button"));
		deselectBtn.addSelectionListener(this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		deselectBtn.setLayoutData(gd);
	}

	//---------------------------------------------------------------------
	// Destination dir  (output dir)
	//---------------------------------------------------------------------

	protected void createMiddleGroup(Composite parent) {
		Composite mainPanel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		mainPanel.setLayout(layout);
		mainPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createLabel(mainPanel, RcpUiPlugin.getString("Destination_zip_file"), 2); //$NON-NLS-1$
		destinationDir = new Text(mainPanel, SWT.BORDER);
		// A separator is appended only when it is missing, so the file name is never glued onto
		// the last directory name and never gets a doubled separator.
		String tmpDir = System.getProperty("java.io.tmpdir");
		if (!tmpDir.endsWith(File.separator))
			tmpDir += File.separator;
		// In this pattern "kk" is the 1 to 24 hour of the day, so times just after midnight show
		// hour 24 rather than 00.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_kkmmss");
		destinationDir.setText(tmpDir + "hats_rcp_info_"+sdf.format(new Date()) +".zip");
		destinationDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The listener is added after setText, so filling in the default name fires no event;
		// createControl runs the first validation itself.
		destinationDir.addModifyListener(this);
		browseBtn = new Button(mainPanel, SWT.PUSH);
		browseBtn.setText(RcpUiPlugin.getString("Browse_button"));
		browseBtn.addSelectionListener(this);
	}

	private void createApplicationListControl(Composite parent) {
		Table table = new Table(parent, SWT.BORDER | SWT.CHECK);

		GridData tableData = new GridData(GridData.FILL_HORIZONTAL);
		int heightHint = table.getItemHeight();
		// The height is the height of one row times seven, so about seven rows show before the
		// table scrolls.
		tableData.heightHint = heightHint*7; 			// Seven lines
		table.setLayoutData(tableData);
		// Clicks on table rows also reach widgetSelected; they match no button there and only
		// trigger revalidation.
		table.addSelectionListener(this);
		TableColumn col1 = new TableColumn(table, SWT.LEFT);
		col1.setWidth(300);
		applicationListField = new CheckboxTableViewer(table);
		applicationListField.setContentProvider(new ApplicationListContentProvider());
		applicationListField.setLabelProvider(new ApplicationListLabelProvider());
		// Checking or unchecking a row calls checkStateChanged, which revalidates the page.
		applicationListField.addCheckStateListener(this);
	}

	/**
	 * Creates a horizontal separator bar.
	 * @param parent the parent to add the separator to
	 */
	protected void createSeparator(Composite parent) {
		Label label = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/**
	 * Creates the label area
	 * @param parent the parent to add the label to
	 * @param name the label name
	 * @param horSpan the horizontal space
	 */
	protected Label createLabel(Composite parent, String name, int horSpan) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(name);
		GridData gd = new GridData();
		gd.horizontalSpan = horSpan;
		label.setLayoutData(gd);
		return label;
	}

	protected void fillProjectList() {
		// setInput makes the viewer ask its content provider for elements, so the rows shown come
		// from ApplicationListContentProvider.
		applicationListField.setInput("");
	}


	/**
	 * Event handling
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == browseBtn) {
			FileDialog dlg = new FileDialog(getShell(), SWT.SINGLE);
			dlg.setFilterPath(destinationDir.getText());
			dlg.setFilterExtensions(new String[] {"*.zip"});
			String path = dlg.open();
			// open returns null when the dialog is cancelled, and the method then returns early
			// and leaves the text and page state unchanged.
			if (path == null)
				return;
			// The check ignores case. For example, "bundle" becomes "bundle.zip", while
			// "Bundle.ZIP" is kept as it is.
			if (!(path.toLowerCase().endsWith(".zip"))) {
				destinationDir.setText(path + ".zip");
			} else {
				destinationDir.setText(path);
			}

		} else if (e.getSource() == selectBtn) {
			applicationListField.setAllChecked(true);
		} else if (e.getSource() == deselectBtn) {
			applicationListField.setAllChecked(false);
		}

		// This runs for every selection source, including table clicks that matched none of the
		// branches above.
		validatePage();
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		validatePage();
	}

	public void modifyText(ModifyEvent e) {
		validatePage();
	}

	private void validatePage() {
		setPageComplete(isInputValid());
	}

	/*
	 * the page is complete only if a destination zip file is entered
	 */
	private boolean isInputValid() {
		// The text is trimmed first, so a destination made only of spaces counts as empty and the
		// page stays incomplete.
		if (destinationDir.getText().trim().equals("")) {
			return false;
		}
		return true;
	}

	/*
	 * Returned the zip file name to use for the info bundle
	 */
	public String getZipFileName() {
		// need to have something in destinationDir() ...
		String zipFileName = destinationDir.getText().trim();
		if (!zipFileName.endsWith(File.separator))
			zipFileName += File.separator;
		return zipFileName;
	}

	/*
	 * get the list of all the applications to include in the info bundle
	 */
	public String[] getSelectedApplications() {
		Object[] checkedElements = applicationListField.getCheckedElements();
		
		String[] checkedElementsString = new String[checkedElements.length];
		for (int i = 0; i < checkedElements.length; i++) {
			// Each checked element is cast to RcpApplication, so the content provider must supply
			// only that type or a ClassCastException follows. With nothing checked, the result is
			// an empty array rather than null.
			checkedElementsString[i] = ((RcpApplication)(checkedElements[i])).getId();
		}
		return checkedElementsString;
	}

}
