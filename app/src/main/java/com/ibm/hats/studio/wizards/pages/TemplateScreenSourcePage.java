/*
 * Lets the user choose where template screens come from with two radio buttons, live session or
 * screen gallery, and steers the wizard accordingly: getNextPage returns the page given for the
 * chosen option. Live session is the default both in nextPage, set by the constructor, and in the
 * preselected radio, so the two agree before any click.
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

public class TemplateScreenSourcePage extends HWizardPage implements SelectionListener {

	private final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	private Button liveSession;
	private Button capturedScreen;
	private IWizardPage liveSessionPage;
	private IWizardPage screenGalleryPage;
	private IWizardPage nextPage;

	public TemplateScreenSourcePage(String title, IWizardPage liveSessionPage, IWizardPage screenGalleryPage) {
		super(title);
		setPageComplete(true);
		
		this.liveSessionPage = liveSessionPage;
		this.screenGalleryPage = screenGalleryPage;
		nextPage = liveSessionPage;
	}

	public void widgetDefaultSelected(SelectionEvent e) {}

	/**
	 * Radio changes fire for both the button losing and the one gaining selection; reading
	 * liveSession each time gives the same answer for either event.
	 */
	public void widgetSelected(SelectionEvent e) {

		if (liveSession.getSelection())
			nextPage = liveSessionPage;
		else
			nextPage = screenGalleryPage;

		setPageComplete(true);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.wizard.IWizardPage#getNextPage()
	 */
    public IWizardPage getNextPage() {
       return nextPage;	
    }

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets
	 * .Composite)
	 */
	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		FillLayout layout = new FillLayout();
		layout.type = SWT.VERTICAL;
		
		container.setLayout(layout);
		GridData gdata = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		container.setLayoutData(gdata);

		liveSession = createOption(container, "Live session");
		liveSession.setSelection(true);
		liveSession.addSelectionListener(this);
		capturedScreen = createOption(container, "Screen gallery");
		capturedScreen.addSelectionListener(this);
		
		setControl(container);
	}
	
	/**
	 * Each option is a radio button in parent, so buttons sharing one parent exclude each other.
	 */
	public Button createOption(Composite parent, String text){
		Button b = new Button(parent, SWT.RADIO);
		b.setText(text);
		GridData grid = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		b.setLayoutData(grid);
		return b;
	}
}
