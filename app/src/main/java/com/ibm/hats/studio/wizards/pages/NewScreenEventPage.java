/*
 * Collects the name, project, package and location for a new screen event and keeps them in step
 * with the shared data-model controller. Edits made in the NewResourceComposite go to the
 * controller through a property listener. Controller changes to location and package come back
 * into the composite through modelChanged. Validation needs a project that has captured screens or
 * a host screen on an active terminal, a non-empty valid name, and a location that
 * isEventAlreadyExist rejects. The first time the page is shown inside a
 * NewScreenDefinitionWizard, it resizes and centers the shell.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.NewResourceComposite;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.wizards.NewScreenDefinitionWizard;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class NewScreenEventPage extends AbstractDataModelWizardPage {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewScreenEventPage"; //$NON-NLS-1$

	protected NewResourceComposite resComposite;

	/**
	 * Guards the shell resize in setVisible, so returning to this page later does not resize or
	 * recenter the window again.
	 */
	private boolean initialized = false;
	
	public NewScreenEventPage() {
		super("ScreenEvent");
		setTitle(HatsPlugin.getString("UCD_7_SCW"));
		setDescription(HatsPlugin.getString("New_screen_cust_wiz_desc1"));
	}
	
	protected Composite createControlArea (Composite parent) {
		// The composite starts from whatever project the model already holds, which may be null.
		resComposite = new NewResourceComposite(parent, 13, (IProject) getController().getData("PROJECT_FIELD"));
		resComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		Vector projects = StudioFunctions.getAllHatsOpenedProjects();
		// With no open HATS projects, the description becomes a prerequisite message and the
		// model's name, location and package are not copied into the composite.
		if (projects.size() == 0) {
			setDescription(HatsPlugin.getString("PROJECT_IS_PREREQ"));
		}
		else {
			resComposite.setName(getController().getStringData("NAME_FIELD"));
			resComposite.setLocationPath(getController().getStringData("LOCATION_FIELD"));
			resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD"));
		}
		// Maps the composite's property names to controller field ids; any other property is
		// ignored.
		resComposite.addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange (PropertyChangeEvent event) {
				if (event.getProperty().equals("PROP_DESCRIPTION")) {
					getController().valueChanged("DESCRIPTION_FIELD", event.getNewValue());
				}
				else if (event.getProperty().equals("PROP_NAME")) {
					getController().valueChanged("NAME_FIELD", event.getNewValue());
				}
				else if (event.getProperty().equals("PROP_PROJECT")) {
					// On a project change, the host screen and USE_TERMINAL_SCREEN are always
					// rewritten, to the active terminal's screen and TRUE or to null and FALSE, so
					// the previous project's screen never stays in the model. Both are set before
					// PROJECT_FIELD.
					IProject project = (IProject) event.getNewValue();
					TerminalSupport support = StudioFunctions.getTerminalSupportFromActiveTerminal(project);
					if (support != null) {
						HostScreen hs = support.getCurrentHostScreen();
						getController().valueChanged("HOST_SCREEN", hs);
						getController().valueChanged("USE_TERMINAL_SCREEN", Boolean.TRUE);
					}
					else {
						getController().valueChanged("HOST_SCREEN", null);
						getController().valueChanged("USE_TERMINAL_SCREEN", Boolean.FALSE);
					}
					getController().valueChanged("PROJECT_FIELD", project);
				}
				else if (event.getProperty().equals("PROP_PACKAGE")) {
					getController().valueChanged("PACKAGE_FIELD", event.getNewValue());
				}
			}		
		});
		return resComposite;
	}

	/**
	 * Checks run in order and the first failure is returned; for example, a project with no
	 * captured screens and no terminal screen reports "No_screens_available" before the name is
	 * even looked at.
	 */
	protected IStatus validatePage () {
		IProject project = (IProject) getController().getData("PROJECT_FIELD");
		if (project == null) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
		}
		Vector csVector = StudioFunctions.getCapturedScreens(project);
		if ((csVector == null) || (csVector.size() == 0)) {
			HostScreen hs = StudioFunctions.getHostScreenFromActiveTerminal(project);
			if (hs == null) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("No_screens_available")); //$NON-NLS-1$
			}
		}
		String name = getController().getStringData("NAME_FIELD");
		// An empty name is reported before its format is checked.
		if (name.equals("")) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Screen_name_missing"));
		}
		IStatus status = validateEventName(name);	
		if (StudioFunctions.isErrorStatus(status)) {
			return status;
		}
		
		IPath location = (IPath) getController().getData("LOCATION_FIELD");
		if (StudioFunctions.isEventAlreadyExist(location)) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Screen_Event_already_exists"));
		}		
		// Once every local check passes, the result is whatever the superclass validation returns.
		return super.validatePage();
	}


	/**
	 * The name goes through removeFileExtension with "evnt" before the filename check. Any
	 * exception from these calls becomes an error status carrying its message.
	 */
	protected IStatus validateEventName (String name) {
		try {
			StudioFunctions.validateScreenCustomizationFilename(new StringBuffer(StudioFunctions.removeFileExtension(name, "evnt")));
		}
		catch (Exception e) {
			return StudioFunctions.generateErrorStatus(e.getMessage());
		}
		return Status.OK_STATUS;
	}
	
	public void modelChanged (ModelChangedEvent event) {
		super.modelChanged(event);
		String[] changedIds = event.dataIds;
		for (int i = 0; i < changedIds.length; i++) {
			if (changedIds[i].equals("LOCATION_FIELD")) {
				// Pushes the model's location path back into the composite as a string.
				resComposite.setLocationPath(((IPath) getController().getData("LOCATION_FIELD")).toString());
			}
			if (changedIds[i].equals("PACKAGE_FIELD")) {
				// The controller's model lock is held only while the composite's package is set
				// and is cleared right after; location updates are not wrapped this way.
				getController().setModelLock(true);
				resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD"));
				getController().setModelLock(false);
			}
		}
	}
	
	public void setVisible (boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// When the page is shown, it takes focus and sets the window title before the one-time
			// sizing.
			resComposite.setFocus();
			((Wizard) getWizard()).setWindowTitle(HatsPlugin.getString("New_screen_cust_wiz_title"));
			
			if (((getWizard() instanceof NewScreenDefinitionWizard) && !initialized)) {
				Shell shell = getShell();
				Rectangle screenBoundaries = shell.getDisplay().getBounds();
				Point recoSize = ((NewScreenDefinitionWizard)getWizard()).getRecoSize();
				// The shell is 30 wider than the reco size and 250 taller; for example, a 640x480
				// reco size on a 1920x1080 display gives a 670x730 shell at x = (1920-670)/2 =
				// 625, y = (1080-730)/2 = 175, using integer division.
				final int height = recoSize.y + 250;
				shell.setSize(recoSize.x + 30, height);
				int x = (screenBoundaries.width - (recoSize.x + 30 )) / 2;
		        int y = (screenBoundaries.height - height) / 2;
		        shell.setLocation(x, y);
		        initialized = true;
			}
				
			
			// Repeats validatePage's screen-availability check, so the message appears as soon as
			// the page opens.
			IProject project = (IProject) getController().getData("PROJECT_FIELD");
			if (project != null) {
				Vector csVector = StudioFunctions.getCapturedScreens(project);
				if ((csVector == null) || (csVector.size() == 0)) {
					HostScreen hs = StudioFunctions.getHostScreenFromActiveTerminal(project);
					if (hs == null) {
						setErrorMessage(HatsPlugin.getString("No_screens_available")); //$NON-NLS-1$
					}
				}
			}
		}
	}
}
