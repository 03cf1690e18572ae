/*
 * Drives the screen recognition step of the macro screen definition wizard. createControl wraps a
 * ScreenRecoCriteriaComposite in a two-column container and seeds it with the wizard's host
 * screen. Each time the page is shown, setVisible pulls the screen name, refreshed host screen and
 * screen descriptor from the wizard, then sets up the transient check box. createControl must run
 * before setVisible or getIsTransient, since both use the fields it assigns.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.ScreenRecoCriteriaComposite;
import com.ibm.hats.studio.wizards.DefineMacroScreenWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class MacroScreenDefPageTwo extends HWizardPage implements SelectionListener {
	
	private static final String Copyright =
		"© Copyright IBM Corp. 2007, 2013.";
	
	private final static int SCREEN_HEIGHT_HINT = 450;
	private final static int TABLE_WIDTH = 450;
	private final static int TABLE_HEIGHT = 170;
	
	private final static int COL_WEIGHT_TYPE = 30;
	private final static int COL_WEIGHT_DESCRIPTION = 70;

	private  DefineMacroScreenWizard wizard;
	private  ScreenRecoCriteriaComposite screenRecoStuff;

	boolean  bDebug                  = true;
	private boolean bEditMode         = false;
	private boolean isrtlscreen       = false;
	private String sScreenName       = new String("");

	private IProject myProject;
	/**
	 * Create the page
	 */
	public MacroScreenDefPageTwo( IProject proj, boolean bEditMode) {
		super("Page2 a"); //$NON-NLS-1$
		setDescription("Page2 Desc"); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("Display_reco_page_title")); //$NON-NLS-1$
		setMessage(HatsPlugin.getString("Display_reco_page_msg")); //$NON-NLS-1$
		this.bEditMode = bEditMode;
		myProject = proj;
	}

	/**
	 Create contents of the page
	 * @param parent
	 */
	public void createControl(Composite parent) {

		// The cast throws ClassCastException unless this page belongs to a
		// DefineMacroScreenWizard; setVisible relies on this field later.
		wizard = (DefineMacroScreenWizard)getWizard();
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 10;
		mainLayout.marginWidth  = 10;
		mainLayout.numColumns   = 2;

		mainLayout.horizontalSpacing = 10;
		mainLayout.verticalSpacing   = 10;

		container.setLayout(mainLayout);
		container.setLayoutData(new GridData());

		// The project and edit mode come from the constructor, so both are fixed before the
		// composite exists.
		screenRecoStuff = new ScreenRecoCriteriaComposite(container, SWT.NULL, myProject,bEditMode);
		screenRecoStuff.setHostScreen(wizard.getHostScreen());

		setControl(container);
		// Passing false asks for no error message; the page counts as complete from the start.
		verifyPageComplete(this, false);
	}

	public void setVisible(boolean visible) {

		if (visible == true) {
			String screenName; 
			HWizardPage pgOne = (HWizardPage) wizard.getpage1();
			
			// Uses page one's name when that page is a MacroScreenDefPageOne, otherwise the
			// wizard's name; the instanceof check also rejects null.
			if (pgOne != null && pgOne instanceof MacroScreenDefPageOne) {
				screenName = ((MacroScreenDefPageOne)pgOne).getScreenName();
			} else {
				screenName = wizard.getScreenName();
			}
			setTitle(HatsPlugin.getString("Display_reco_page_title")+": "+screenName); //$NON-NLS-1$ //$NON-NLS-2$
			wizard.updatePageOne();					// update host screen with info
			//  from page one in case user changed
			//  the screen descriptor
			screenRecoStuff.setHostScreen(wizard.getHostScreen());
			screenRecoStuff.setScreenDescriptor(wizard.getECLScreenDesc());
			// Here the box is only disabled; its current selection is left unchanged.
			if( wizard.getMustDefine() ) {
				//  if screen has been changed and flagged as transient,
				//  disable the check box so you dont change it
				screenRecoStuff.setTransientCheckBoxEnabled(false);
			}
			else {
				// A box already ticked stays ticked on later visits, while an unticked box takes
				// the wizard's transient flag. For example, unticked with isTransientScreen true
				// becomes ticked.
				if( screenRecoStuff.isTransientSelected() ) {
					screenRecoStuff.setTransientCheckBoxSelected(true);
				}
				else {
					screenRecoStuff.setTransientCheckBoxSelected(wizard.isTransientScreen());
				}
			}

		} 
		super.setVisible(visible);
	}


	public void setScreenName( String sName ) {
		sScreenName = sName;
	}

	/**
	 * returns true if this screen is flagged as a transient screen
	 * @return boolean
	 */
	public boolean getIsTransient() {
		return screenRecoStuff.isTransientSelected();
	}
	
	
	public void widgetDefaultSelected( SelectionEvent e ) {
		verifyPageComplete(e.getSource());
	}

	public void widgetSelected( SelectionEvent e ) {
		verifyPageComplete(e.getSource());
	}


	public void verifyPageComplete(Object eventSource) {
		verifyPageComplete(eventSource, true);
	}


	public void verifyPageComplete(Object eventSource, boolean bShowErrorMsg) {
		// Both arguments are ignored, so every call marks the page complete and clears the error
		// message.
		setPageComplete(true);
		setErrorMessage(null,null);
	}


	/**
	 * Returns the length of the longest string, or 0 for an empty array; for example,
	 * {"ab","abcd"} gives 4.
	 */
	private int calculateMaxWidth( String[] sArray ) {
		int iMaxWidth = 0;

		for( int i = 0; i < sArray.length; i++ ) {
			if( sArray[i].length() > iMaxWidth ) {
				iMaxWidth = sArray[i].length();
			}
		}
		return iMaxWidth;
	}
}
