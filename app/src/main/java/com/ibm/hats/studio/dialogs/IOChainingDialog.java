/*
 * Edits an IOChainingInfo: the object's place in a chain (0 first, 1 middle, 2 last) and its start
 * and stop chaining labels. createDialogArea builds the controls, loads them from the info with
 * initFields and sets which label controls are enabled with enableFields; listeners are attached
 * only afterwards. Radio clicks write the position straight into the shared info, and the browse
 * buttons fill a label from another integration object class picked through selectClass.
 * validateInput keeps OK enabled only when the labels the position needs are filled in. okPressed
 * writes the labels back, and the getters read the same info object.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.IOChainingInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.SelectionDialog;

/*******************************************************************************
 * Dialog for setting an integration object's position in a chain and its
 * start and stop chaining labels.
 ******************************************************************************/
public class IOChainingDialog extends Dialog implements SelectionListener,
		StudioConstants, ModifyListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.IOChainingDialog";
	Group positionGroup;
	Button firstBtn, middleBtn, lastBtn;
	Label startLabel, stopLabel;
	Text startField, stopField;
	Button importStartLabelBtn, importStopLabelBtn;
	IProject project;
	/**
	 * Shared state for the whole dialog. This is the caller's object when one is passed, since it
	 * is assigned, not copied. The radio handlers, okPressed and the getters all read or write it.
	 */
	IOChainingInfo iocInfo;

	public IOChainingDialog(Shell parentShell, IProject project,
			IOChainingInfo info) {
		super(parentShell);
		// With no info given, a fresh object starts at position 0, so the dialog opens with First
		// selected and only the stop label required.
		if (info == null) {
			iocInfo = new IOChainingInfo();
			iocInfo.position = 0;
		} else
			iocInfo = info;
		this.project = project;
	}

	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("Chaining_dlg_title"));
	}

	/**
	 * validateInput needs the OK button, which JFace creates in the button bar after
	 * createDialogArea returns. So validation runs here, once super.createContents has built both
	 * areas, to set OK's initial enabled state.
	 */
	protected Control createContents(Composite parent) {
		Control c = super.createContents(parent);
		validateInput();
		return c;
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label desc = new Label(composite, SWT.LEFT | SWT.WRAP);
		GridData descLData = new GridData();
		descLData.widthHint = 350;
		descLData.heightHint = 50;
		descLData.grabExcessHorizontalSpace = true;
		desc.setLayoutData(descLData);
		desc.setText(HatsPlugin.getString("Chaining_dlg_desc"));

		// Empty label used only as a vertical spacer between the description and the position
		// group.
		new Label(composite, SWT.NONE);

		createPositionGroup(composite);
		createLabelGroup(composite);
		createHorizontalLine(composite);

		// initialize fields, then add listeners
		initFields();
		enableFields();

		startField.addModifyListener(this);
		stopField.addModifyListener(this);

		firstBtn.addSelectionListener(this);
		middleBtn.addSelectionListener(this);
		lastBtn.addSelectionListener(this);

		return composite;
	}

	private void createPositionGroup(Composite parent) {
		positionGroup = new Group(parent, SWT.NONE);
		GridLayout layout1 = new GridLayout();
		positionGroup.setLayout(layout1);
		positionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		positionGroup.setText(HatsPlugin.getString("Chaining_position"));

		firstBtn = new Button(positionGroup, SWT.RADIO);
		firstBtn.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		firstBtn.setText(HatsPlugin.getString("First_in_chain"));
		InfopopUtil.setHelp(firstBtn, "com.ibm.hats.doc.hats4301");
		
		middleBtn = new Button(positionGroup, SWT.RADIO);
		middleBtn.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		middleBtn.setText(HatsPlugin.getString("Middle_in_chain"));
		InfopopUtil.setHelp(middleBtn, "com.ibm.hats.doc.hats4301");

		lastBtn = new Button(positionGroup, SWT.RADIO);
		lastBtn.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		lastBtn.setText(HatsPlugin.getString("Last_in_chain"));
		InfopopUtil.setHelp(lastBtn, "com.ibm.hats.doc.hats4301");
	}

	private void createLabelGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Each row holds a label, a text field and a browse button, so three columns give two
		// rows: start and stop.
		layout.numColumns = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		startLabel = new Label(composite, SWT.LEFT);
		startLabel.setText(HatsPlugin.getString("Start_chaining_label"));
		startField = new Text(composite, SWT.BORDER);
		GridData gdLTF = new GridData();
		gdLTF.widthHint = 100;
		startField.setLayoutData(gdLTF);
		InfopopUtil.setHelp(startField, "com.ibm.hats.doc.hats4302");
		importStartLabelBtn = new Button(composite, SWT.PUSH);
		importStartLabelBtn.setText(HatsPlugin.getString("Execute_action_browse_button"));
		importStartLabelBtn.addSelectionListener(this);
		InfopopUtil.setHelp(importStartLabelBtn, "com.ibm.hats.doc.hats4304");

		stopLabel = new Label(composite, SWT.LEFT);
		stopLabel.setText(HatsPlugin.getString("Stop_chaining_label"));
		stopField = new Text(composite, SWT.BORDER);
		gdLTF = new GridData();
		gdLTF.widthHint = 100;
		stopField.setLayoutData(gdLTF);
		InfopopUtil.setHelp(stopField, "com.ibm.hats.doc.hats4303");
		importStopLabelBtn = new Button(composite, SWT.PUSH);
		importStopLabelBtn.setText(HatsPlugin.getString("Migration_browse_button"));
		importStopLabelBtn.addSelectionListener(this);
		InfopopUtil.setHelp(importStopLabelBtn, "com.ibm.hats.doc.hats4304");
	}

	private void createHorizontalLine(Composite parent) {
		Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(gridData);
	}

	// position: 0 = first, 1 = middle, 2 = last in chain
	protected void initFields() {
		// Only the labels that matter for the position are loaded. First shows only the stop label
		// and last only the start label, and any value other than 1 or 2 is treated as first.
		if (iocInfo.position == 1) {
			middleBtn.setSelection(true);
			if (iocInfo.startLabel != null)
				startField.setText(iocInfo.startLabel);
			if (iocInfo.stopLabel != null)
				stopField.setText(iocInfo.stopLabel);
		} else if (iocInfo.position == 2) {
			lastBtn.setSelection(true);
			if (iocInfo.startLabel != null)
				startField.setText(iocInfo.startLabel);
		} else {
			firstBtn.setSelection(true);
			if (iocInfo.stopLabel != null)
				stopField.setText(iocInfo.stopLabel);
		}
	}

	protected void enableFields() {
		// Mirrors initFields. Middle enables both label rows, last disables the stop row, and
		// first, or any other value, disables the start row.
		if (iocInfo.position == 1) {
			startLabel.setEnabled(true);
			startField.setEnabled(true);
			stopLabel.setEnabled(true);
			stopField.setEnabled(true);
			importStartLabelBtn.setEnabled(true);
			importStopLabelBtn.setEnabled(true);
		} else if (iocInfo.position == 2) {
			startLabel.setEnabled(true);
			startField.setEnabled(true);
			stopLabel.setEnabled(false);
			stopField.setEnabled(false);
			importStartLabelBtn.setEnabled(true);
			importStopLabelBtn.setEnabled(false);
		} else {
			startLabel.setEnabled(false);
			startField.setEnabled(false);
			stopLabel.setEnabled(true);
			stopField.setEnabled(true);
			importStartLabelBtn.setEnabled(false);
			importStopLabelBtn.setEnabled(true);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// A radio click stores its position in iocInfo at once and refreshes the enabled fields.
		// The browse buttons only change text fields.
		Widget w = e.widget;
		if (w == firstBtn) {
			iocInfo.position = 0;
			enableFields();
		} else if (w == middleBtn) {
			iocInfo.position = 1;
			enableFields();
		} else if (w == lastBtn) {
			iocInfo.position = 2;
			enableFields();
		}else if (w == importStartLabelBtn) {
			// The start field takes the chosen class's end chain name, so this object picks up
			// where that one stops. A cancelled dialog or a null name leaves the field unchanged.
			HpIOInfo ioInfo = selectClass();
			if (ioInfo!=null ){
				String stopL = ioInfo.getEndChainName();
				if (stopL != null)
					startField.setText(stopL);
			}
		} else if (w == importStopLabelBtn) {
			// The stop field takes the chosen class's start chain name, the counterpart of the
			// start browse button.
			HpIOInfo ioInfo = selectClass();
			if (ioInfo!=null ){
				String startL = ioInfo.getStartChainName();
				if (startL != null)
					stopField.setText(startL);
			}
		}
		// Runs after every selection because changing the position changes which fields are
		// required, even when no text changed.
		validateInput();
	}
			

	/**
	 * Lets the user pick a class from the MelvoVio folders under the source folder and
	 * the class folder; EJB projects use the EJB class folder instead. Returns null when the
	 * dialog is cancelled, nothing is chosen, or the Java model fails.
	 */
	private HpIOInfo selectClass(){
		String ioName = null;
		// Passed to the type dialog as the context it uses to show progress while searching for
		// types.
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(getShell());
		try {
			// The search covers the MelvoVio folder under the project's source folder, plus a
			// second MelvoVio folder that depends on the project type.
			IJavaElement ije1 =
			JavaCore.create(project.getFolder(
					PathFinder.getSourceFolder(project)+File.separator+"MelvoVio"));
			IJavaSearchScope scope;
			if (StudioFunctions.isEjbProject(project))
			{
				IJavaElement ije2 =
						JavaCore.create(project.getFolder(
								PathFinder.getEjbClassFolder()+File.separator+"MelvoVio"));
				scope = SearchEngine.createJavaSearchScope(new IJavaElement[] {
					ije1, ije2 } );
			}
			else {
			IJavaElement ije2 =
				JavaCore.create(project.getFolder(
						PathFinder.getClassFolder()+File.separator+"MelvoVio"));
				scope = SearchEngine.createJavaSearchScope(new IJavaElement[] {
					ije1, ije2 } );
			}
			int style = 2;
			// Single selection is requested (false) with the pattern "*", so the list is limited
			// only by the scope.
			SelectionDialog dialog = JavaUI.createTypeDialog(getShell(), 
					pmd, scope, style, false, "*");
			dialog.setTitle(HatsPlugin.getString("Class_selection_title"));
			dialog.setMessage(HatsPlugin.getString("Select_io_class"));
			if (dialog.open() != Window.OK)
				return null;
			Object[] types = dialog.getResult();
			if (types != null && types.length > 0) {
				// Only the first result is read; with multiple selection off there is at most one.
				IType itype = (IType) types[0];
				ioName = itype.getFullyQualifiedName();
			} else {
				return null;
			}
			HpIOInfo ioInfo = new HpIOInfo(ioName, project, false);
			return ioInfo;
		} catch (JavaModelException e) {
			e.printStackTrace();
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		validateInput();
	}

	/**
	 * OK enablement is recomputed from the current text and radio state on every edit or click.
	 * Nothing is cached.
	 */
	private void validateInput() {
		if (isAllInputValid())
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		else
			getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/**
	 * First needs a stop label, middle needs both, and last needs a start label. For example,
	 * middle with start "A" and an empty stop gives false, so OK is disabled. Only emptiness is
	 * checked, so a blank of spaces passes. With no radio selected the result is false.
	 */
	private boolean isAllInputValid() {
		if (firstBtn.getSelection()) {
			if (stopField.getText().length() == 0)
				return false;
			return true;
		}
		if (middleBtn.getSelection()) {
			if (startField.getText().length() == 0
					|| stopField.getText().length() == 0)
				return false;
			return true;
		}
		if (lastBtn.getSelection()) {
			if (startField.getText().length() == 0)
				return false;
			return true;
		}
		return false;
	}

	protected void okPressed() {
		// Labels the chosen position does not use are set to null, so a first item never keeps a
		// stale start label and a last item never keeps a stale stop label. The final else covers
		// last.
		if (firstBtn.getSelection()) {
			iocInfo.position = 0;
			iocInfo.startLabel = null;
			iocInfo.stopLabel = stopField.getText();
		} else if (middleBtn.getSelection()) {
			iocInfo.position = 1;
			iocInfo.startLabel = startField.getText();
			iocInfo.stopLabel = stopField.getText();
		} else {
			iocInfo.position = 2;
			iocInfo.startLabel = startField.getText();
			iocInfo.stopLabel = null;
		}
		super.okPressed();
	}

	protected void cancelPressed() {
		super.cancelPressed();
	}

	/**
	 * The getters read iocInfo, which okPressed fills from the fields. Position is also written by
	 * radio clicks while the dialog is open.
	 */
	public int getPosition() {
		return iocInfo.position;
	}

	public String getStartLabel() {
		return iocInfo.startLabel;
	}

	public String getStopLabel() {
		return iocInfo.stopLabel;
	}
}
