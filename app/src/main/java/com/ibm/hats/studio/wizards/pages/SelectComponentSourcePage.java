/*
 * Wizard page offering two radio options: manually select a region, which is preselected, or
 * search the screen for components. The page starts incomplete, and its selection handlers do
 * nothing. The choice is held only in the package-visible region and autoFind buttons.
 */
package com.ibm.hats.studio.wizards.pages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SelectComponentSourcePage extends HWizardPage implements SelectionListener {

	static private final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Package-visible, so other classes in this package can read which option is selected.
	 */
	Button region;
	Button autoFind;
	public SelectComponentSourcePage(String name) {
		super(name);
		// Nothing in this class marks the page complete.
		setPageComplete(false);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {

	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		FillLayout layout = new FillLayout();
		layout.type = SWT.VERTICAL;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.BEGINNING));

		region = createOption(container, "Manually select the region");
		region.setSelection(true); 
		region.addSelectionListener(this);

		autoFind = createOption(container, "Search for components on the screen");
		autoFind.addSelectionListener(this);
		setControl(container);
	}


	/**
	 * The two radios share one composite, so selecting one clears the other.
	 */
	public Button createOption(Composite parent, String display) {
		Button b = new Button (parent, SWT.RADIO);
		b.setText (display);
		b.setLayoutData(new GridData(GridData.BEGINNING));
		return b;			             
	}


}
