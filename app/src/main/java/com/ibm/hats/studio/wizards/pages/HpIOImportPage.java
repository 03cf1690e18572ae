/*
 * Builds a wizard page for choosing a source directory, checking the integration objects listed
 * from it and picking a destination workspace project, then hands those choices to callers through
 * its getters. createControl builds three widget groups, fills the directory from a Windows
 * registry value, fills the checkbox list and the project combo, and validates. The page listens
 * to its own buttons, directory text, table and checkbox viewer, and each handled event ends in
 * validatePage. Editing the directory text resets the viewer input, so the list follows the typed
 * path. setPreSelectedProject only takes effect if called before createControl, the one place
 * fillProjectList runs.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.WinRegRetriever;
import com.ibm.hats.studio.views.nodes.ProjectNode;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class HpIOImportPage extends HWizardPage implements SelectionListener,
		ICheckStateListener, ModifyListener {
	
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.HpIOImportPage";
	/**
	 * Registry key path and value name read in createControl; the value is treated as an install
	 * root that a fixed subpath is appended to.
	 */
	public static final String HP_INSTALL_REG_PATH = "\\SOFTWARE\\IBM\\Host Publisher Studio";
	public static final String HP_INSTALL_REG_KEY = "Installation Directory";
	
	/**
	 * Holds the source directory; the viewer input, validation and getSourceDir all read its
	 * current text.
	 */
	Text hpInstallDirField;
	/**
	 * Its input is the directory path string; getSelectedFiles casts each checked element to
	 * String, so the content provider must supply String elements.
	 */
	CheckboxTableViewer ioListField;
	Combo destinationField;
	
	Button overwriteBtn;
	Button selectBtn;
	Button deselectBtn;
	Button browseBtn;
	Button generateIOBtn;
		
	/**
	 * Project to select in the destination combo when its name is in the list; null means the
	 * first entry is selected.
	 */
	IProject preSelectedProj;
	
	public HpIOImportPage() {
		super("");
		setTitle(HatsPlugin.getString("HpIo_import_page_title"));
		setDescription(HatsPlugin.getString("HpIo_import_page_desc"));
	}
	
	/*
	 * (non-Javadoc)
	 * Method declared on IDialogPage.
	 */
	@Override
	public void createControl(Composite parent) {
		Composite composite= new Composite(parent, SWT.NULL);
		GridLayout layout= new GridLayout();
		composite.setLayout(layout);
		GridData layoutData= new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(layoutData);
		
		createTopGroup(composite);
		createMiddleGroup(composite);
		createBottomGroup(composite);
		
		// Set development directory values
		String hpInstallDir = WinRegRetriever.getStringValue(0, 
			HP_INSTALL_REG_PATH, HP_INSTALL_REG_KEY);
		// If the HP registry information is not found, leave the hpInstallDirField blank
		if(hpInstallDir == null) {
			hpInstallDirField.setText("");
		} else {
			// Set the installation directory so the integration objects are seen
			String hpStudioInstallDir = hpInstallDir + "Studio" + File.separator + "IntegrationObjects" + File.separator;
			// Setting the text also fires modifyText on this page, which refills the list and
			// validates.
			hpInstallDirField.setText(hpStudioInstallDir);
		}
		
		// Fill lists based on installation directory
		fillIOList();
		// Must run after createBottomGroup, since it fills destinationField.
		fillProjectList();
		
		setControl(composite);
		// Runs last because isInputValid reads all three input widgets, which exist only after the
		// group builders have run.
		validatePage();
	}
	
	protected void createTopGroup(Composite parent) {
		Composite composite= new Composite(parent, SWT.NULL);
		GridLayout layout= new GridLayout();
		layout.numColumns= 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The label spans both grid columns, so the text field and Browse button share the row
		// below it.
		createLabel(composite, HatsPlugin.getString("Hp_IO_dir"), 2);
		
		hpInstallDirField= new Text(composite, SWT.BORDER);
		hpInstallDirField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hpInstallDirField.addModifyListener(this);
		InfopopUtil.setHelp(hpInstallDirField, "com.ibm.hats.doc.hats2601");
		
		browseBtn= new Button(composite, SWT.PUSH);
		browseBtn.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_BROWSE_BUTTON"));
		browseBtn.addSelectionListener(this);
		InfopopUtil.setHelp(browseBtn, "com.ibm.hats.doc.hats2601");
	}
	
	protected void createMiddleGroup(Composite parent) {
		Composite composite= new Composite(parent, SWT.NULL);
		GridLayout layout= new GridLayout();
		layout.numColumns= 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createLabel(composite, HatsPlugin.getString("Select_io_to_import"), 2);
		
		// The table fills the first column and the select/deselect buttons stack in the second.
		createIOListControl(composite);
		
		Composite rightComposite = new Composite(composite, SWT.NULL);
		GridLayout rightLayout= new GridLayout();
		rightComposite.setLayout(rightLayout);
		rightComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		selectBtn= new Button(rightComposite, SWT.PUSH);
		selectBtn.setText(HatsPlugin.getString("Select_all_button"));
		selectBtn.addSelectionListener(this);
		InfopopUtil.setHelp(selectBtn, "com.ibm.hats.doc.hats2602");
		
		deselectBtn= new Button(rightComposite, SWT.PUSH);
		deselectBtn.setText(HatsPlugin.getString("Deselect_all_button"));
		deselectBtn.addSelectionListener(this);
		InfopopUtil.setHelp(deselectBtn, "com.ibm.hats.doc.hats2602");
	}
	
	protected void createBottomGroup(Composite parent) {
		Composite composite= new Composite(parent, SWT.NULL);
		GridLayout layout= new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createLabel(composite, HatsPlugin.getString("Select_project_import_to"), 1);
				
		// Being read-only, the combo's text is always one of the listed project names, or empty
		// when no projects exist.
		destinationField= new Combo(composite, SWT.READ_ONLY);
		destinationField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		destinationField.addSelectionListener(this);
		InfopopUtil.setHelp(destinationField, "com.ibm.hats.doc.hats2603");
		
		overwriteBtn = new Button(composite, SWT.CHECK);
		overwriteBtn.setText(HatsPlugin.getString("Overwrite_resources"));
		InfopopUtil.setHelp(overwriteBtn, "com.ibm.hats.doc.hats2604");
		
		generateIOBtn= new Button(composite, SWT.CHECK);
		generateIOBtn.setText(HatsPlugin.getString("Regenerate_io"));
		// Regeneration starts checked; overwrite starts unchecked.
		generateIOBtn.setSelection(true);
		InfopopUtil.setHelp(generateIOBtn, "com.ibm.hats.doc.hats2605");
		
	}
	
	private void createIOListControl(Composite parent) {
		Table table = new Table(parent, SWT.CHECK | SWT.BORDER | SWT.HIDE_SELECTION);
		table.setLinesVisible(true);
		GridData gridData = new GridData();
		int itemHeight = table.getItemHeight();
		gridData.widthHint = 300;
		// Sized to show ten rows; with an item height of 18 pixels the hint is 180.
		gridData.heightHint = itemHeight * 10;
		table.setLayoutData(gridData);
		table.addSelectionListener(this);
		InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats2606");
		
		// The narrow first column holds the row checkbox, and 20 plus 280 matches the 300-pixel
		// width hint.
		TableColumn checkboxColumn = new TableColumn(table, SWT.CENTER);
		checkboxColumn.setWidth(20);
		checkboxColumn.setResizable(false);
		TableColumn column1 = new TableColumn(table, SWT.LEFT);
		column1.setWidth(280);
		
		ioListField = new CheckboxTableViewer(table);
		ioListField.setContentProvider(new IOListContentProvider());
		ioListField.setLabelProvider(new IOListLabelProvider());
		// Each check or uncheck calls checkStateChanged, which revalidates so the page completes
		// once something is checked.
		ioListField.addCheckStateListener(this);
	}
	
	protected void createSeparator(Composite parent) {
		Label separator= new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}
	
	protected Label createLabel(Composite parent, String text, int horSpan) {
		Label label= new Label(parent, SWT.LEFT);
		label.setText(text);
	
		GridData data= new GridData();
		data.horizontalSpan= horSpan;
		label.setLayoutData(data);
		return label;
	}
	
	protected void fillIOList() {
		String path = hpInstallDirField.getText();
		
		// The raw text is passed even when empty or not an existing directory; the content
		// provider decides what to list.
		ioListField.setInput(path);
	}
	
	protected void fillProjectList() {
		// Clears old entries so repeated calls do not duplicate projects.
		destinationField.removeAll();
		Vector v = StudioFunctions.getAllHProjects();
		// Standard projects come first, then EJB projects, which is the order they appear in the
		// combo.
		v.addAll(StudioFunctions.getAllHEjbProjects());
		// Stick them all in the combo box
		Enumeration enumProjects = v.elements();
		while(enumProjects.hasMoreElements()) {
			// Each element is cast to ProjectNode, and only its name is stored in the combo.
			destinationField.add(((ProjectNode)enumProjects.nextElement()).getName());
		}
		// Check if there is a project selected
		int index = -1;
		if(preSelectedProj != null) {
			// indexOf gives -1 when the preselected project is not in the list, which falls
			// through to selecting the first entry.
			index = destinationField.indexOf(preSelectedProj.getName());
		}
		if(index != -1) {
			destinationField.select(index);
		} else {
			destinationField.select(0);
		}
			
	}

	/*
	 * (non-Javadoc)
	 * Method declared on SelectionListener.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * Method declared on SelectionListener.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget e= event.widget;
		
		// Dispatches by widget identity; combo and table selections match no branch and only
		// revalidate.
		if (e == browseBtn) {
			// Let the user pick the directory holding the integration objects
			DirectoryDialog dlg= new DirectoryDialog(getShell(), SWT.SINGLE);
			dlg.setMessage(HatsPlugin.getString("Select_hp_install_dir"));
			dlg.setFilterPath(hpInstallDirField.getText());
			String path= dlg.open();
			// A cancelled dialog returns null and leaves the field and list unchanged.
			if (path == null)
				return;
			// setText triggers modifyText, which already refills the list before the explicit call
			// below.
			hpInstallDirField.setText(path);
			fillIOList();
		} else if(e == selectBtn) {
			ioListField.setAllChecked(true);
		} else if(e == deselectBtn) {
			ioListField.setAllChecked(false);
		} 
		// Runs for every selection source, including the destination combo and the table.
		validatePage();
	}


	/*
	 * (non-Javadoc)
	 * Method declared on ICheckStateListener.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		validatePage();
	}

	public void modifyText(ModifyEvent e) {
		// Runs on every keystroke, so the list is rebuilt as a path is typed.
		fillIOList();
		validatePage();
	}
	
	private void validatePage(){
		setPageComplete(isInputValid());
	}
	
	private boolean isInputValid(){
		// Whitespace-only paths fail, but whether the directory exists is not checked here.
		if(hpInstallDirField.getText().trim().equals(""))
			return false;
		
		if(ioListField.getCheckedElements().length == 0)
			return false;
				
		if(destinationField.getText().trim().equals(""))
			return false;

		return true;
	}
	
	public boolean isOverwrite() {
		return overwriteBtn.getSelection();
	}
	
	public boolean isGenerateIO() {
		return generateIOBtn.getSelection();
	}
	
	/**
	 * Normalises to a trailing separator so file names can be appended directly; "C:\io" becomes
	 * "C:\io\".
	 */
	public String getSourceDir() {
		String st = hpInstallDirField.getText();
		if(!st.endsWith(File.separator))
			st += File.separator;
		return st;
	}
	
	public String[] getSelectedFiles() {
		Object[] files = ioListField.getCheckedElements();
		String[] filenames = new String[files.length];
		for(int i=0; i<files.length; i++) {
			// Each checked name is prefixed with the normalised directory, so "C:\io" and a
			// checked "A" give "C:\io\A".
			filenames[i] = getSourceDir() + (String)files[i];
		}
		return filenames;
	}
	
	public void setPreSelectedProject(IProject project) {
		preSelectedProj = project;
	}
	
	public IProject getProject() {
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		// Resolves the combo's project name to a workspace project handle.
		IProject project = root.getProject(destinationField.getText());
		return project;
	}
	
}
