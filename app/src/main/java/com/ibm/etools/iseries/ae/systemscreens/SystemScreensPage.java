package com.ibm.etools.iseries.ae.systemscreens;

import com.ibm.etools.iseries.ae.AePlugin;
import com.ibm.etools.webfacing.ui.properties.WFPreferencePage;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/*
 * Plugin Class
 */
public class SystemScreensPage  extends WFPreferencePage
{
	// Copyright info
	public final static String copyRight =  new String("(C) Copyright Sample Vendor 2004 all rights reserved");
	
	// Controls
	private Button cxSystemScreen = null;
	private IProject project = null;
	private boolean wasEnabled = false;


	/**
	 * Constructor 
	 * 
	 * @param text
	 */	
	public SystemScreensPage(String text, IProject project)
	{
		super(text);
		this.project = project;
	}

	protected Control createContents(Composite parent)
	{
		// Set created flag so superclass knows that the SWT components have been created.
		contentCreated = true;
		
		// Remove the Default and Apply buttons
		noDefaultAndApplyButton();  			
		  
		Button pushButton = null;
	
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 20;
		layout.horizontalSpacing = 10;
		layout.marginWidth = 10;
		layout.marginHeight = 5;
		composite.setLayout(layout);
		
		// Text description
		createPageDescription(composite,AePlugin.getResourceString(SystemScreensConstants.ADD_SYSTEM_SCREENS_SUPPORT_DESP));

		// Check box control
		cxSystemScreen = createCheckBox(composite, AePlugin.getResourceString(SystemScreensConstants.ADD_SYSTEM_SCREENS_SUPPORT),1,10);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(cxSystemScreen,"com.ibm.etools.iseries.ae.iprj0001");		

		// Setup page
		populatePage();

 		cxSystemScreen.setEnabled(true);

		return composite;
	}

	
	/**
	 * Method used to populate the content on the page.
	 * 
	 */
	public void populatePage()
	{
		// Remembers the state at load time so performOk only acts on a change.
		wasEnabled = ProjectCreationActionExtension.wasSystemScreensEnabled(project);
		cxSystemScreen.setSelection(wasEnabled);

		setFinishPopulated(true);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
	public void widgetSelected(SelectionEvent e) {
	}
	public void textModified(ModifyEvent e) {
	}
	public void textFocusLost(FocusEvent e) {
	}
	public void validateEntries() {
	}
	
    /**
     * Add or remove the system screens files when the check box state
     * differs from the state the project had when the page was populated.
     * 
     * @return true
     */
    public boolean performOk() {

		// If the page was never shown, cxSystemScreen is null and nothing is changed.
		if (contentCreated==false)
			return true; // means that the page was not built

		// Acts only on a change: checked and absent copies the files, unchecked and present
		// removes them; otherwise nothing happens.
		if (cxSystemScreen.getSelection()) {
			if (!wasEnabled) {
				// System screens files need to be added
				ProjectCreationActionExtension.copySystemScreensProjectTemplate(null, project);
			}
			// else we have determined that existing project already has system screens files installed - taken as a good enough test
		}
		else {        	
			if (wasEnabled) {
				// System screens files need to be removed
				ProjectCreationActionExtension.removeSystemScreensProjectTemplate(null, project);
			}
			// else we have determined that existing project doesn't have system screens installed and is happy with that
		}
      
    	return true;
    }
	
	public void processOk()
	{
	}
	
}
