/*
 * Data-model wizard page for naming and placing a new screen combination event. createControlArea
 * builds a NewResourceComposite from controller data and forwards its description, name, project
 * and package changes to the controller. When the project changes, the page also records the
 * active terminal's current host screen and a flag saying whether one was found. modelChanged
 * sends controller updates of location and package back to the composite. validatePage checks the
 * project, screen availability, name, filename rules and an existing event in order before
 * deferring to the superclass. setVisible sizes and centers the shell once.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.NewResourceComposite;
import com.ibm.hats.studio.datamodel.Controller;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;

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

/**
 * The New Screen Combination Event page.
 */
public class NewScreenCombinationEventPage extends AbstractDataModelWizardPage {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewScreenCombinationEventPage"; //$NON-NLS-1$

	/**
	 * Created by createControlArea; modelChanged writes location and package changes into it.
	 */
	protected NewResourceComposite resComposite;
	/**
	 * Keeps the shell resize and centering to the first time the page is shown.
	 */
	private boolean initialized = false;

	public NewScreenCombinationEventPage() {
		super("ScreenCombinationEvent"); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("UCD_7_SCW_1")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("New_screen_combo_wiz_desc1")); //$NON-NLS-1$
	}

	protected Composite createControlArea(Composite parent) {
		resComposite = new NewResourceComposite(parent, 16, (IProject) getController().getData("PROJECT_FIELD")); //$NON-NLS-1$ 
		resComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		String defaultName = getController().getStringData("NAME_FIELD"); //$NON-NLS-1$

		Vector projects = StudioFunctions.getAllHatsOpenedProjects();
		// With no projects returned, only the description changes to a prerequisite message, and
		// name, location and package are not pushed into the composite.
		if (projects.size() == 0) {
			setDescription(HatsPlugin.getString("PROJECT_IS_PREREQ"));
		} else {
			resComposite.setName(defaultName);

			// The default name is set on a Controller over the wizard's event model, and
			// LOCATION_FIELD is then read from that same controller.
			Controller controller = new Controller(((NewScreenCombinationWizard) getWizard()).getScreenCombinationEventModel());
			controller.valueChanged("NAME_FIELD", defaultName); //$NON-NLS-1$
			resComposite.setLocationPath(controller.getStringData("LOCATION_FIELD")); //$NON-NLS-1$
			resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD")); //$NON-NLS-1$
		}

		// Maps each composite property name to its controller field; other properties are ignored.
		resComposite.addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getProperty().equals("PROP_DESCRIPTION")) { //$NON-NLS-1$
					getController().valueChanged("DESCRIPTION_FIELD", event.getNewValue()); //$NON-NLS-1$
				} else if (event.getProperty().equals("PROP_NAME")) { //$NON-NLS-1$
					getController().valueChanged("NAME_FIELD", event.getNewValue()); //$NON-NLS-1$
				} else if (event.getProperty().equals("PROP_PROJECT")) { //$NON-NLS-1$
					IProject project = (IProject) event.getNewValue();
					TerminalSupport support = StudioFunctions.getTerminalSupportFromActiveTerminal(project);

					// With an active terminal, its current host screen is stored and
					// USE_TERMINAL_SCREEN is set to true; otherwise they become null and false.
					// Both are set before PROJECT_FIELD.
					if (support != null) {
						HostScreen hs = support.getCurrentHostScreen();
						getController().valueChanged("HOST_SCREEN", hs); //$NON-NLS-1$
						getController().valueChanged("USE_TERMINAL_SCREEN", Boolean.TRUE); //$NON-NLS-1$
					} else {
						getController().valueChanged("HOST_SCREEN", null); //$NON-NLS-1$
						getController().valueChanged("USE_TERMINAL_SCREEN", Boolean.FALSE); //$NON-NLS-1$
					}
					getController().valueChanged("PROJECT_FIELD", project); //$NON-NLS-1$
				} else if (event.getProperty().equals("PROP_PACKAGE")) { //$NON-NLS-1$
					getController().valueChanged("PACKAGE_FIELD", event.getNewValue()); //$NON-NLS-1$
				}
			}
		});
		return resComposite;
	}

	protected IStatus validatePage() {

		// The checks run in order, and the first failing one is returned as an error status.
		IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
		if (project == null) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME")); //$NON-NLS-1$
		}

		Vector csVector = StudioFunctions.getCapturedScreens(project);
		// An error occurs only when the project has no captured screens and the active terminal
		// also gives no host screen.
		if (csVector == null || csVector.size() == 0) {
			HostScreen hs = StudioFunctions.getHostScreenFromActiveTerminal(project);
			if (hs == null) { 
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("No_screens_available"));
			}
		}

		String name = getController().getStringData("NAME_FIELD"); //$NON-NLS-1$
		// An empty name gets its own message before the filename rules run.
		if (name.equals("")) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("ScreenCombo_name_missing"));
		}
		
		IStatus status = validateEventName(name);
		if (StudioFunctions.isErrorStatus(status)) {
			return status;
		}
		

		// Fails if an event already exists at the location the controller currently holds.
		IPath location = (IPath) getController().getData("LOCATION_FIELD"); //$NON-NLS-1$
		if (StudioFunctions.isEventAlreadyExist(location)) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Screen_Event_already_exists"));
		}
		
		// The superclass validation runs only after every check on this page has passed.
		return super.validatePage();
	}


	protected IStatus validateEventName(String name) {
		try {
			// The name goes through removeFileExtension with "evnt" before the filename rules, and
			// a thrown exception's message becomes the error status.
			StudioFunctions.validateScreenCustomizationFilename(new StringBuffer(StudioFunctions.removeFileExtension(name, "evnt")));
		} catch (Exception e) {
			return StudioFunctions.generateErrorStatus(e.getMessage());
		}
		return Status.OK_STATUS;
	}

	public void modelChanged(ModelChangedEvent event) {
		super.modelChanged(event);
		String[] changedIds = event.dataIds;
		// One event can list several field IDs, and each is handled in turn.
		for (int i = 0; i < changedIds.length; i++) {
			if (changedIds[i].equals("LOCATION_FIELD")) { //$NON-NLS-1$
				// LOCATION_FIELD is expected to hold an IPath, which the composite shows as a
				// string.
				resComposite.setLocationPath(((IPath) getController().getData("LOCATION_FIELD")).toString()); //$NON-NLS-1$
			}

			if (changedIds[i].equals("PACKAGE_FIELD")) { //$NON-NLS-1$
				// setPackageName can fire PROP_PACKAGE back through the listener into
				// valueChanged, and the model lock brackets that round trip.
				getController().setModelLock(true);
				resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD")); //$NON-NLS-1$
				getController().setModelLock(false);
			}
		}
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			((Wizard) getWizard()).setWindowTitle(HatsPlugin.getString("New_screen_combo_wiz_title"));
			if (getWizard() instanceof NewScreenCombinationWizard && !initialized) {
				// size the shell around the recommended size and center it on the display
				Shell shell = getShell();
				Rectangle screenBoundaries = shell.getDisplay().getBounds();
				Point recoSize = ((NewScreenCombinationWizard) getWizard()).getRecoSize();
				// The height is the recommended height plus 370, with a minimum of 820, and the
				// width is the recommended width plus 30. For example, 640x300 gives 670x820,
				// which on a 1920x1080 display is placed at x=625, y=130.
				int height = recoSize.y + 370;
				if (height < 820) { // minimum height
					height = 820;
				}
				shell.setSize(recoSize.x + 30, height);
				int x = (screenBoundaries.width - (recoSize.x + 30)) / 2;
				int y = (screenBoundaries.height - height) / 2;
				shell.setLocation(x, y);
				initialized = true;
			}
			// The screen-availability check is repeated each time the page is shown, so the error
			// appears before any edit runs validation.
			IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
			if (project != null) {
				Vector csVector = StudioFunctions.getCapturedScreens(project);
				if (csVector == null || csVector.size() == 0) {
					HostScreen hs = StudioFunctions.getHostScreenFromActiveTerminal(project);
					if (hs == null) { 
						setErrorMessage(HatsPlugin.getString("No_screens_available"));
					}
				}				
			}
		}
	}

}
