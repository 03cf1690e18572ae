/*
 * A JFace dialog for editing a project theme, titled with a localized string plus the
 * application's name. Its area is a NewProjectThemeComposite that edits the shared
 * ProjectThemeDataModel and reports changes as property events. An "IS_DIRTY" event enables the OK
 * button and marks the dialog dirty, so callers can check isDirty after it closes.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.NewProjectThemeComposite;
import com.ibm.hats.studio.wizards.model.ProjectThemeDataModel;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for the definition of the project theme
 */
public class ProjectThemeDialog extends Dialog implements IPropertyChangeListener {

	private Application application;
	private NewProjectThemeComposite themeComposite;
	private ProjectThemeDataModel themeSettings;
	/**
	 * Set to true only by an "IS_DIRTY" event or by setDirty; nothing here resets it.
	 */
	private boolean isDirty = false;
	
	public ProjectThemeDialog(Shell parentShell, Application application, ProjectThemeDataModel themeSettings) {
		super(parentShell);
		this.application = application;
		this.themeSettings = themeSettings;
	}
	
	public  void  configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The application must be set before the shell is configured, since its name is read here.
		newShell.setText(HatsPlugin.getString("PROJECT_THEME_TITLE")
				+ " - " + application.getName()); //$NON-NLS-1$
	}
	
	public Control createDialogArea(Composite parent) {
		themeComposite = new NewProjectThemeComposite(parent, this, themeSettings);
		// Registering as a listener routes the composite's change events to propertyChange below.
		themeComposite.addPropertyChangeListener(this);
		return themeComposite;
	}

	public void okPressed() {
		// Sets the OK code explicitly before closing, so the caller opening the dialog sees OK as
		// its result.
		setReturnCode(OK);
		close();
	}
	
	// Getters  / Setters 
	/**
	 * @return Returns the application.
	 */
	public Application getApplication() {
		return application;
	}
	/**
	 * @param application The application to set.
	 */
	public void setApplication(Application application) {
		this.application = application;
	}
	/**
	 * @return Returns the themeComposite.
	 */
	public NewProjectThemeComposite getThemeComposite() {
		return themeComposite;
	}
	/**
	 * @param themeComposite The themeComposite to set.
	 */
	public void setThemeComposite(NewProjectThemeComposite themeComposite) {
		this.themeComposite = themeComposite;
	}
	
	/** 
	 * enable/disable the OK button in this dialog box
	 * @param val	true to enable false to disable
	 */
	public void setOkButton (boolean val) {
		// Only works once the dialog's buttons exist, because getButton looks up a created button.
		getButton(IDialogConstants.OK_ID).setEnabled(val);
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		String propName = event.getProperty();
		// Other property names are ignored, and OK is only ever enabled here, never disabled.
		if (propName.equals( "IS_DIRTY" )) {
			setOkButton( true );
			setDirty( true );
    	}
		
	}
	
	public boolean isDirty() {
		return this.isDirty;
	}

	public void setDirty(boolean dirty) {
		this.isDirty = dirty;
	}
    
    
}
