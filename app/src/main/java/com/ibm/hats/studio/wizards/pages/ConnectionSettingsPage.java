/*
 * Edits the host connection held in the wizard controller's data model under CONNECTION_FIELD,
 * using a BasicSettingsComposite plus two optional checkboxes for ENPTUI and light pen.
 * pageVisible pushes the model's connection and mobile flag into the composite and shows each
 * checkbox only for its session type. Composite edits republish the connection to the model, and
 * checkbox clicks write their boolean fields. modelChanged reacts to connection updates by
 * refreshing checkbox visibility and forcing hidden options to false. validatePage checks host,
 * port, screen size, code page and session type in that order.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.BasicSettingsComposite;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.NewProjectWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ConnectionSettingsPage extends AbstractDataModelWizardPage
  implements IPropertyChangeListener, SelectionListener
{
  public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.ConnectionSettingsPage"; 


  private BasicSettingsComposite basicComposite;
  private Button enableEnptuiCheck;
  private Button enableLightPenCheck;

  public ConnectionSettingsPage(String pageName)
  {
    super(pageName);
    // The page starts incomplete; modelChanged recomputes completion through verifyPageComplete
    // once the connection changes.
    setPageComplete(false);
  }
  
  
  /**
   * @see com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage#pageVisible()
   */
  @Override
  protected void pageVisible()
  {
  	
	// The cast needs the hosting wizard to be a NewProjectWizard, and the title is built from the
	// project stored under PROJECT_FIELD.
	NewProjectWizard wizard = (NewProjectWizard)this.getWizard();
	wizard.setWindowTitle(HatsPlugin.getString("NEW_PROJECT_WIZARD_TITLE_NAME",
											((IProject)getController().getData("PROJECT_FIELD")).getName()));
	  
    HodPoolSpec connection = (HodPoolSpec)getController().getData("CONNECTION_FIELD");
	boolean isMobile = getController().getBooleanData("IS_MOBILE_SUPPORT_FIELD");
	basicComposite.setMobile(isMobile);
    basicComposite.setConnection(connection);
    
    String sessionType = connection.getSessionType();
    // ENPTUI shows only for session type "2" on a non-mobile project, and light pen only for type
    // "1". For example, type "2" with mobile on hides both.
    enableEnptuiCheck.setVisible("2".equals(sessionType)&& !isMobile);
    enableLightPenCheck.setVisible("1".equals(sessionType));
    basicComposite.setFocus();
  }
  
  
  /**
   * @see com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage#createControlArea(org.eclipse.swt.widgets.Composite)
   */
  @Override
  protected Composite createControlArea(Composite pageContainer)
  {
    Composite composite = new Composite(pageContainer, SWT.NONE);
    GridData data = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(data);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.numColumns = 1;
    composite.setLayout(layout);
    basicComposite = new BasicSettingsComposite(composite,false);
    // Registers this page so every composite edit reaches propertyChange.
    basicComposite.addPropertyChangeListener(this);
    
    // Add the checkbox for ENPTUI support. Hidden by default.
    enableEnptuiCheck = new Button(composite, SWT.CHECK);
    enableEnptuiCheck.setText(HatsPlugin.getString("NEW_PROJECT_ENPTUI_SUPPORT"));
    enableEnptuiCheck.setBackground(pageContainer.getBackground());
	GridData gd = new GridData();
    gd.horizontalSpan = 3;
	gd.horizontalIndent = 5;
	enableEnptuiCheck.setLayoutData(gd);
	enableEnptuiCheck.addSelectionListener(this);
    InfopopUtil.setHelp(enableEnptuiCheck, "com.ibm.hats.doc.hats2891");
	enableEnptuiCheck.setVisible(false);
	// The checkbox starts hidden but takes its selection from the model, so a previously chosen
	// value is shown again when it becomes visible.
	enableEnptuiCheck.setSelection(getController().getBooleanData("IS_ENPTUI_SUPPORT_FIELD"));
	
    // Add the checkbox for lightpen support. Hidden by default.
    enableLightPenCheck = new Button(composite, SWT.CHECK);
    enableLightPenCheck.setText(HatsPlugin.getString("NEW_PROJECT_LIGHTPEN_SUPPORT"));
    enableLightPenCheck.setBackground(pageContainer.getBackground());
	gd = new GridData();
    gd.horizontalSpan = 3;
	gd.horizontalIndent = 5;
	enableLightPenCheck.setLayoutData(gd);
	enableLightPenCheck.addSelectionListener(this);
    InfopopUtil.setHelp(enableLightPenCheck, "com.ibm.hats.doc.hats0148");
	enableLightPenCheck.setVisible(false);
	enableLightPenCheck.setSelection(getController().getBooleanData("IS_LIGHTPEN_SUPPORT_FIELD"));
    
	return composite;
  }

  
  /**
   * @see com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage#modelChanged(com.ibm.hats.studio.datamodel.ModelChangedEvent)
   */
  @Override
  public void modelChanged(ModelChangedEvent event)
  {
    // Reacts only to CONNECTION_FIELD and stops at its first occurrence; other data ids are
    // ignored.
    for (int i=0; i<event.dataIds.length; i++) {
    	
    	if (event.dataIds[i].equals("CONNECTION_FIELD")) {
    		String sessionType = ((HodPoolSpec)getController().getData("CONNECTION_FIELD")).getSessionType();
    		boolean isMobile = getController().getBooleanData("IS_MOBILE_SUPPORT_FIELD");
    		
    		enableEnptuiCheck.setVisible("2".equals(sessionType)&& !isMobile);
    		
    		// A hidden option is forced to FALSE, so a value chosen under an earlier session type
    		// is not kept. For example, switching from "2" to "1" clears ENPTUI and stores the
    		// light pen box's current selection.
    		if (!enableEnptuiCheck.getVisible())
    			getController().valueChanged("IS_ENPTUI_SUPPORT_FIELD", Boolean.FALSE);
    		else
    			getController().valueChanged("IS_ENPTUI_SUPPORT_FIELD", enableEnptuiCheck.getSelection());

    		enableLightPenCheck.setVisible("1".equals(sessionType));
    		
    		if (!enableLightPenCheck.getVisible())
    			getController().valueChanged("IS_LIGHTPEN_SUPPORT_FIELD", Boolean.FALSE);
    		else   			
    			getController().valueChanged("IS_LIGHTPEN_SUPPORT_FIELD", enableLightPenCheck.getSelection());
    		
    		verifyPageComplete();
    		break;
    	}
    }
  }

  
  /**
   * @see com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage#validatePage()
   */
  @Override
  protected IStatus validatePage()
  {
    // The checks run in a fixed order and the first failure is returned; a bad host and a bad port
    // together report only the host message.
    HodPoolSpec connection = (HodPoolSpec)getController().getData("CONNECTION_FIELD");
    
    if (!basicComposite.isValidHostName()) 
    	return StudioFunctions.generateErrorStatus(HatsPlugin.getString("HOST_NAME_INVALID_MESSAGE"));
    
    if (!basicComposite.isValidPort()) 
    	return StudioFunctions.generateErrorStatus(HatsPlugin.getString("PORT_INVALID_MESSAGE"));
    
    if (!HodPoolSpec.isValidScreenSize(connection.getScreenSize()))
        return StudioFunctions.generateErrorStatus(HatsPlugin.getString("SCREEN_SIZE_INVALID_MESSAGE"));
    
    if (!HodPoolSpec.isValidCodePage(connection.getCodePage()))
        return StudioFunctions.generateErrorStatus(HatsPlugin.getString("CODEPAGE_INVALID_MESSAGE"));
    
    
    // The session type must pass both the composite's check and HodPoolSpec's check.
    if (!basicComposite.isValidSessionType() || 
       !HodPoolSpec.isValidSessionType(connection.getSessionType()))
     return StudioFunctions.generateErrorStatus(HatsPlugin.getString("TYPE_INVALID_MESSAGE"));
    
    
    return Status.OK_STATUS;
  }
  
  
  /**
   * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent event)
  {
	 //update MODEL value whenever any change occurs on the page
	 HodPoolSpec connection = (HodPoolSpec)getController().getData("CONNECTION_FIELD");
	 // Every composite edit stores the model's connection object again under CONNECTION_FIELD,
	 // then revalidates.
	 updateModel("CONNECTION_FIELD", connection);

     validatePage();
  }

public void widgetSelected(SelectionEvent e) {
	// Writes the clicked checkbox's state as a Boolean to its matching model field; other sources
	// change nothing.
	if (e.getSource().equals(enableEnptuiCheck))
	  updateModel("IS_ENPTUI_SUPPORT_FIELD",Boolean.valueOf(enableEnptuiCheck.getSelection()));
	else if (e.getSource().equals(enableLightPenCheck))
      updateModel("IS_LIGHTPEN_SUPPORT_FIELD",Boolean.valueOf(enableLightPenCheck.getSelection()));
}

public void widgetDefaultSelected(SelectionEvent e) { }

public BasicSettingsComposite getBasicComposite() {
	// Returns the composite built in createControlArea; it is null before that method runs.
	return basicComposite;
}

}
