/*
 * Lets the user pick one host screen from thumbnails in a ScreenSelectionComposite as the first
 * step of an add-screen wizard. Each thumbnail selection writes the screen and its capture id into
 * the wizard's controller, then revalidates. A default selection does the same and also moves to
 * the next page when the wizard allows it. The page stays incomplete until the composite reports a
 * selected item.
 */
package com.ibm.hats.vme.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.composites.ScreenSelectionComposite;
import com.ibm.hats.vme.thumbnails.IThumbnailListener;
import com.ibm.hats.vme.thumbnails.ThumbnailItem;
import com.ibm.hats.vme.thumbnails.ThumbnailsComposite;
import com.ibm.hats.vme.wizards.AddScreenWizard;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * The wizard page of add screen action.
 *
 */
public class SelectScreenWizardPage extends AbstractAddScreenWizardPage implements IThumbnailListener {

	private final static String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	private ScreenSelectionComposite selectionComposite;

	/**
	 * Create a new select screen wizard page.
	 */
	public SelectScreenWizardPage() {
		super("selectscreen"); //$NON-NLS-1$
		setTitle(com.ibm.hats.vme.Messages.getString("SelectScreenWizardPage.select_screen_title")); //$NON-NLS-1$
		setDescription(com.ibm.hats.vme.Messages.getString("SelectScreenWizardPage.select_a_screen"));		 //$NON-NLS-1$
		// Starting incomplete keeps Next and Finish disabled until validatePage sees a selection.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 10;		

		container.setLayout(gridLayout);

		// Area holding the screen selection composite
		Composite selectionArea = new Composite(container, SWT.NONE);
		selectionArea.setLayout(new FillLayout(SWT.VERTICAL));
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		selectionArea.setLayoutData(data);
				
		selectionComposite = new ScreenSelectionComposite(selectionArea, SWT.NONE, 
				getProject(),
				null,
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		selectionComposite.setFocus();
		// Without this registration the page never hears of selections, so it could never become
		// complete.
		selectionComposite.addThumbnailListener(this);

		setControl(container);
	}

	public void itemSelected(ThumbnailsComposite source, ThumbnailItem item) {
		// A null item leaves the controller values untouched, but validation still runs below, so
		// clearing the selection marks the page incomplete again.
		if (item != null) {
			AddScreenWizard addScreenWizard = (AddScreenWizard)getWizard();

			addScreenWizard.getController().valueChanged("hostScreen", (HostScreen)item.getData()); //$NON-NLS-1$
			addScreenWizard.getController().valueChanged("associatedScreenCapture", item.getId()); //$NON-NLS-1$
		}

		validatePage();
	}

	public void itemDefaultSelected(ThumbnailsComposite source, ThumbnailItem item) {
		itemSelected(source, item);

		// This check depends on itemSelected having run validatePage first, since that call sets
		// the page-complete flag.
		if (canFlipToNextPage()) {
			getWizard().getContainer().showPage(getWizard().getNextPage(this));
		}
	}

	public boolean validatePage() {
		String errorMessage = null;
		
		if (selectionComposite.getSelectedItem() == null) {
			errorMessage = com.ibm.hats.vme.Messages.getString("SelectScreenWizardPage.must_select_screen");			 //$NON-NLS-1$
		}
		
		setErrorMessage(errorMessage);
		setPageComplete(errorMessage == null);

		// The result is true when an error message was set, the opposite of the page-complete
		// flag.
		return errorMessage != null;
	}
}
