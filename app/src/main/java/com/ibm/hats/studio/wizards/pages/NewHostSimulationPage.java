/*
 * Wizard page that collects the project, name, description and location of a new host simulation
 * trace file, and validates them. The page builds a NewResourceComposite and forwards the
 * composite's property changes into the wizard's data controller under matching field ids. The
 * controller reports model changes back through modelChanged, which pushes a new location into the
 * composite or asks NewHostSimulationWizard to refresh its connections. validatePage reads every
 * value back from the controller, not from the widgets. When getAllHatsOpenedProjects returns at
 * least one project, a default numbered name and the controller's location are filled in when the
 * page is created.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.NewResourceComposite;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.wizards.NewHostSimulationWizard;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class NewHostSimulationPage extends AbstractDataModelWizardPage {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewHostSimulationPage";
	protected NewResourceComposite resComposite;

	/**
	 * Placed between the project name and the number in default names, so for a project named Bank
	 * the default name starts with BankTrace.
	 */
	private static final String PREFIX_NAME = "Trace";

	public NewHostSimulationPage() {
		super("hats.studio.wizards.pages.NewHostSimulationPage");
		setTitle(HatsPlugin.getString("NEW_HOST_SIMULATION_TRACE_PAGE_TITLE"));
		setDescription(HatsPlugin.getString("NEW_HOST_SIMULATION_TRACE_PAGE_DESC"));
	}

	protected Composite createControlArea(final Composite parent) {

	    // The project is read from the controller before the composite exists, so the controller
	    // must already hold PROJECT_FIELD when the control area is built.
	    IProject project = (IProject) getController().getData("PROJECT_FIELD");

		resComposite = new NewResourceComposite(parent, 21, project);
		resComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Each of the three composite properties maps to one controller field, and any other
		// property name is ignored.
		resComposite.addPropertyChangeListener(new IPropertyChangeListener() {
		    public void propertyChange(PropertyChangeEvent event) {
		        if (event.getProperty().equals("PROP_DESCRIPTION")) {
		            getController().valueChanged("DESCRIPTION_FIELD", event.getNewValue());
		        }else if (event.getProperty().equals("PROP_NAME")) {
		            getController().valueChanged("NAME_FIELD", event.getNewValue());
		        }else if (event.getProperty().equals("PROP_PROJECT")) {
		            getController().valueChanged("PROJECT_FIELD", event.getNewValue());
		        }
		    }
		});

		// With no opened projects, only the description changes to the prerequisite message and
		// the name and location stay unset. Otherwise the default name is generated from the
		// controller's project.
		Vector projects = StudioFunctions.getAllHatsOpenedProjects();
		 if( projects.size() == 0 )
			setDescription(HatsPlugin.getString("PROJECT_IS_PREREQ"));
		 else {
			 //set default value
		     resComposite.setName(generateDefaultHostSimulationName());
		     resComposite.setLocationPath(((IPath) getController().getData("LOCATION_FIELD")).toString());
		 }
		return resComposite;
	}

	/**
	 * Checks run in a fixed order and the first failure is returned: missing project, empty name,
	 * invalid file name, then a file already present at the location in the workspace.
	 */
	protected IStatus validatePage() {
	    IProject project = (IProject) getController().getData("PROJECT_FIELD");
	    if (project == null) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
	    }

	    String name = getController().getStringData("NAME_FIELD");
		if (name.equals("")) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Host_Simulation_name_missing", name));
		}
        IStatus warningStatus = null;
        // Only an error status stops validation here, so a non-error status from the name check is
        // not returned.
        IStatus status = validateWebName(name);

        if (StudioFunctions.isErrorStatus(status)) {
            return status;
        }

		/* Checks if the file already exists. */
		  if(HatsPlugin.getWorkspace().getRoot().exists((IPath) getController().getData("LOCATION_FIELD"))){
		       return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Host_Simulation_already_exists"));
		  }

		if(warningStatus != null)
			return warningStatus;

		return Status.OK_STATUS;
	}

	/*
	 * @see ModelChangedListener#modelChanged(ModelChangedEvent)
	 */
	public void modelChanged(final ModelChangedEvent event) {
		super.modelChanged(event);
		String[] changedIds = event.dataIds;
		// One event can carry several ids, so every id is checked. Ids other than these two need
		// no action here, and the cast requires the page to sit in a NewHostSimulationWizard.
		for (int i = 0; i < changedIds.length; i++) {
			if (changedIds[i].equals("LOCATION_FIELD")) {
				resComposite.setLocationPath(((IPath) getController().getData("LOCATION_FIELD")).toString());
			} else if (changedIds[i].equals("PROJECT_FIELD")) {
				// refresh the connection list
				((NewHostSimulationWizard)getWizard()).refresConnections();
			}
		}
	}

	/**
	 * @param name - full name including ".hhs"
	 * @return an IStatus of type OK or error.
	 */
	protected static IStatus validateWebName(String name) {
		try {
		    // The name goes through removeFileExtension with hhs before the base name is checked.
		    // Any exception thrown by the check becomes an error status carrying its message.
		    StudioFunctions.validateHostSimulationFilename(new StringBuffer(StudioFunctions.removeFileExtension(name,"hhs")));
		} catch (Exception e) {
			return StudioFunctions.generateErrorStatus(e.getMessage());
		}
		return Status.OK_STATUS;
	}



    public void setVisible(boolean visible) {
        super.setVisible(visible);

        if (visible) {
            // Focus goes to the resource composite each time the page is shown, not only the first
            // time.
            resComposite.setFocus();
        }
    }


	//default Host Simulation name is the project name followed by "Trace"
	//and a number; the host simulation folder is created if missing
	//and the number is raised until the file name is unused.
	private String generateDefaultHostSimulationName() {
	    IProject project = (IProject) getController().getData("PROJECT_FIELD");
		// The host simulation folder is resolved inside the project and turned into a local
		// java.io.File so that it can be created with mkdir.
		File folder = project.getFolder(PathFinder.getHostSimulationFolder(project)).getLocation().toFile();
		if (!folder.exists()) {
			folder.mkdir();
		}
		return CommonFunctions.generateNumberedFileName(folder, project.getName() + PREFIX_NAME, false);
	}

}
