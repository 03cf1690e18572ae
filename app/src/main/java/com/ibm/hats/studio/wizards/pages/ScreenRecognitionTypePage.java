/*
 * Wizard page with two radio options that picks which of two given pages comes next. nextPage
 * starts as liveSessionPage, matching the automatic option that createControl preselects. Each
 * selection change updates nextPage, and getNextPage returns it in place of the wizard's usual
 * page order. The page is complete from the start.
 */
package com.ibm.hats.studio.wizards.pages;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ScreenRecognitionTypePage extends HWizardPage implements SelectionListener {

	static private final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	private Button autoDetect;
	private Button manualDetect;

	private IWizardPage liveSessionPage;
	private IWizardPage screenGalleryPage;
	/**
	 * Always either liveSessionPage or screenGalleryPage.
	 */
	private IWizardPage nextPage;


	public ScreenRecognitionTypePage(String title, IWizardPage liveSessionPage, 
			IWizardPage screenGalleryPage) {
		super (title);
		// A default choice already exists, so the user can move on without touching the options.
		setPageComplete(true);
		this.liveSessionPage = liveSessionPage;
		this.screenGalleryPage = screenGalleryPage;
		nextPage = liveSessionPage;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		
	}

	/**
	 * Both radios share this listener; it reads only the automatic button's state, so whichever
	 * button fires, the result matches what is shown.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (autoDetect.getSelection())
			nextPage = liveSessionPage;
		else
			nextPage = screenGalleryPage;
		setPageComplete(true);
	}

	/**
	 * Overrides the wizard's order; the chosen page is returned even if the wizard lists pages in
	 * another sequence.
	 */
	public IWizardPage getNextPage() {
		return nextPage;
	}



	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		FillLayout layout = new FillLayout();
		layout.type = SWT.VERTICAL;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.BEGINNING));
		
		autoDetect = createOption(container, "Automatically define the recognition criteria for me");
		autoDetect.setSelection(true); // make auto as default
		autoDetect.addSelectionListener(this);
		
		manualDetect = createOption(container, "Manually define");
		manualDetect.addSelectionListener(this);
		
		setControl(container);
	}


	/**
	 * Each call adds one radio button to the parent; radios in the same composite act as one
	 * group, so only one can be selected.
	 */
	public Button createOption(Composite parent, String display) {
		Button b = new Button (parent, SWT.RADIO);
		b.setText (display);
		b.setLayoutData(new GridData(GridData.BEGINNING));
		return b;			             
	}



}
