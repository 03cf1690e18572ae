/*
 * Shows a two-column page with a right-aligned Screen: label and a read-only drop-down listing the
 * fixed screen names from getScreens, with the first one preselected. The page is complete from
 * construction on, so the wizard can move past it without a choice.
 */
package com.ibm.hats.studio.wizards.pages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class TemplateGalleryPage extends HWizardPage {

	private final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	public TemplateGalleryPage(String name) {
		super(name);
		setPageComplete(true);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets
	 * .Composite)
	 */
	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
		container.setLayoutData(gdata);

		createLabel(container, "Screen:");
		createCombo(container, getScreens());

		setControl(container);
	}
	
	private Label createLabel(Composite parent, String text){
       Label label = new Label(parent, SWT.RIGHT|SWT.HORIZONTAL);
       label.setText(text);	
       return label;
	}

	private Combo createCombo(Composite parent, String[] list){
       // READ_ONLY limits the user to the listed entries; select(0) preselects the first, and on
       // an empty list SWT would leave nothing selected.
       Combo combo = new Combo(parent, SWT.DROP_DOWN|SWT.READ_ONLY);
	   for (int i=0; i<list.length; i++){
	      combo.add(list[i]);
	   }
       GridData gdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
       combo.setLayoutData(gdata);
       combo.select(0);
       return combo;
	}
	
	private String[] getScreens(){
		String[] screens = {"DEMOVM_1", "DEMOVM_2", "DEMOVM_3", "CALLUP_1", "CALLUP_2"};
		return screens;
	}
}
