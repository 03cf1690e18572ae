/*
 * Shows a modal notice listing the projects to be migrated, with a description chosen by whether
 * this is the error variant. Each element of the supplied vector is read as a HatsProject, and its
 * project name goes into a single-selection list. That list drops every selection as soon as it is
 * made. The error variant has only an OK button; otherwise Cancel is added, and OK closes with the
 * OK return code.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.fixutility.HatsProject;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class MigrateHatsProjectDialog extends Dialog implements SelectionListener {
	
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.MigrateHatsProjectDialog";
	
	private Composite myComposite;
	private List prjList;

	private Button okBtn;
	private Button cancelBtn;

	private String title = HatsPlugin.getString("migrateDialogTitle");
	private String descriptionText;
	

	/**
	 * When true, the error description is shown and no Cancel button is created, so OK is the only
	 * button in the bar.
	 */
	private boolean errorVersion;
	
	/**
	 * Its elements are cast to HatsProject when the list is filled; an element of any other type
	 * makes that cast throw ClassCastException.
	 */
	private Vector projectList;

	
	public MigrateHatsProjectDialog(Shell parent, boolean errorVersion, Vector projectList){
		super(parent);
		this.errorVersion = errorVersion;
		if (!errorVersion){
			descriptionText = HatsPlugin.getString("migrateDialogDescriptionOK");
		} else {
			descriptionText = HatsPlugin.getString("migrateDialogDescriptionError");
		}
		this.projectList = projectList;
	}	
	
	
	public Control createDialogArea(Composite parent) {
        myComposite = (Composite)super.createDialogArea(parent);
    	GridLayout layout = new GridLayout();
   	    layout.marginHeight = 20;
   	    layout.marginWidth = 20;
    	layout.numColumns = 1;
    	layout.horizontalSpacing = 20;
    	layout.verticalSpacing = 20;
    	myComposite.setLayout(layout);
    	myComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
    	
    	Label description = new Label(myComposite, SWT.HORIZONTAL | SWT.WRAP);
    	GridData gridData = new GridData();
    	gridData.widthHint = 375;
    	gridData.horizontalSpan = 1;
    	description.setLayoutData(gridData);
    	description.setText(descriptionText);
    	
    	prjList = new List(myComposite, SWT.SINGLE | SWT.READ_ONLY | SWT.V_SCROLL);
    	gridData = new GridData();
    	// The list height fits the items but is capped at 80 pixels, e.g. with 16-pixel items 3
    	// projects give 48 and 10 projects give 80, leaving the rest to the vertical scroll bar.
    	gridData.heightHint = Math.min(80, prjList.getItemHeight() * projectList.size());
    	gridData.widthHint = 370;
    	prjList.setLayoutData(gridData);
    	// Using the dialog's background makes the list blend in with the surrounding description
    	// text.
    	prjList.setBackground(myComposite.getBackground());
    	prjList.addSelectionListener(this);
    	
    	for (int i=0; i<projectList.size(); i++){
			IProject prj = ((HatsProject)projectList.elementAt(i)).getProject();
			prjList.add(prj.getName());
    	}
    	
    	return myComposite;
	}
	

	private Label createLabel(Composite parent, String text){
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(text);
		return label;
	}
	
	public void configureShell(Shell newShell){
		super.configureShell(newShell);
		newShell.setText(title);
	}
			
	private Text createText(Composite parent, String text, int width){

		Text textField = new Text(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.BORDER);
		textField.setText(text);
		GridData gridData = new GridData();
		gridData.widthHint = width;
		textField.setLayoutData(gridData);
		return textField;	
	}
		
	/**
	 * Always returns false, so no widget migration is requested from this dialog.
	 */
	public boolean isMigrateWidgets(){
		return false;
	}
	
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == prjList){
			// Deselecting right after each selection keeps the list from ever showing a
			// highlighted row.
			prjList.deselect(prjList.getSelectionIndex());
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent event){
		;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		okBtn = createButton(parent, Dialog.OK, IDialogConstants.OK_LABEL, true);
		if (!errorVersion){
			cancelBtn = createButton(parent, Dialog.CANCEL, IDialogConstants.CANCEL_LABEL, false);
		}
	}
	
	public void okPressed(){
		setReturnCode(Dialog.OK);
		close();
	}
	
}
