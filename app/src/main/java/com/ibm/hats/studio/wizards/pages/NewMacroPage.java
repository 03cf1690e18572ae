/*
 * Wizard page that gathers the name, location, package, project and description for recording a
 * new macro, plus a check box for creating all screens while recording. Values flow both ways
 * through the wizard's data controller. The page seeds the NewResourceComposite and the check box
 * from controller fields and forwards their changes back with valueChanged. modelChanged copies
 * later location and package changes from the controller into the composite, and validatePage
 * reads every value from the controller rather than from the widgets.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.NewResourceComposite;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class NewMacroPage extends AbstractDataModelWizardPage{
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
	protected NewResourceComposite resComposite;

	private Button createAllScreensBox;

	public NewMacroPage() {
		super("hats.studio.wizards.pages.NewMacroPage");
		setTitle(HatsPlugin.getString("TERMINAL_RECORD_MACRO"));
		setDescription(HatsPlugin.getString("NEW_MACRO_PAGE_DESC"));
		setMessage(HatsPlugin.getString("UCD_2_W"));
	}

	protected Composite createControlArea(final Composite parent) {
        // The composite is seeded from NAME_FIELD, LOCATION_FIELD and PACKAGE_FIELD, so the
        // controller must hold these before the control area is built.
        IProject project = (IProject) getController().getData("PROJECT_FIELD");
		resComposite = new NewResourceComposite(parent, 8, project);
		resComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		resComposite.setName(getController().getStringData("NAME_FIELD"));
		resComposite.setLocationPath(getController().getStringData("LOCATION_FIELD"));
	    resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD"));


		// The parent gets a one-column grid with no margins after the composite was added, so the
		// check box created next sits below the composite.
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parent.setLayout(layout);
		
		createAllScreensBox = new Button(parent, SWT.CHECK);
		String checkBoxText = HatsPlugin.getString("TERMINAL_CREATE_ALL_SCREENS_WHILE_RECORDING");
		createAllScreensBox.setText(checkBoxText);
        boolean createAllScreensValue = getController().getBooleanData("CREATE_ALL_SCREENS");
        createAllScreensBox.setSelection(createAllScreensValue);
        GridData gridData = new GridData(
                GridData.FILL_HORIZONTAL
                        | GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalIndent = 5;
		createAllScreensBox.setLayoutData(gridData);
		createAllScreensBox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                Object source = event.getSource();
                if (source == createAllScreensBox) {
                    // The selection is stored as a Boolean under CREATE_ALL_SCREENS, the same id
                    // that set the box's initial state.
                    getController().valueChanged("CREATE_ALL_SCREENS",
                            new Boolean(((Button) source).getSelection()));
                }
            }
        });
		InfopopUtil.setHelp(createAllScreensBox, "com.ibm.hats.doc.hats0512");

		// Four composite properties map to controller fields, PROP_PACKAGE included, and other
		// properties are ignored.
		resComposite.addPropertyChangeListener(new IPropertyChangeListener() {
		    public void propertyChange(PropertyChangeEvent event) {
		        if (event.getProperty().equals("PROP_DESCRIPTION")) {
		            getController().valueChanged("DESCRIPTION_FIELD", event.getNewValue());
		        }else if(event.getProperty().equals("PROP_NAME")) {
		            getController().valueChanged("NAME_FIELD", event.getNewValue());
		        }else if (event.getProperty().equals("PROP_PROJECT")) {
		            getController().valueChanged("PROJECT_FIELD", event.getNewValue());
		        } else if(event.getProperty().equals("PROP_PACKAGE")) {
		            getController().valueChanged("PACKAGE_FIELD", event.getNewValue());
		        }
		    }
		});

		return resComposite;
	}

	/**
	 * The first failing check wins, in this order: missing project, empty name, name rules, then
	 * an existing file at the location path in the workspace.
	 */
	protected IStatus validatePage() {
        IProject project = (IProject) getController().getData("PROJECT_FIELD");
        if (project == null) {
            return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
        }
        String name = getController().getStringData("NAME_FIELD");
		if (name.equals("")) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_MACRO_PAGE_INVALID_NAME_LENGTH", name));
		}

		// Any non-OK status from the name check is returned, not only errors.
		IStatus s = validateMacroName(name);
		if (!s.isOK()) {
		    return s;
		}
		if (HatsPlugin.getWorkspace().getRoot().exists((IPath) getController().getData("LOCATION_FIELD"))) {
		    return StudioFunctions.generateErrorStatus( HatsPlugin.getString( "File_already_exists" ));
		}

		return Status.OK_STATUS;
	}

	protected IStatus validateMacroName(String name) {
	    try{
	        // The name goes through removeFileExtension with hma and is then checked with the
	        // screen customization file name rules. The message of any exception becomes the
	        // error.
	        StudioFunctions.validateScreenCustomizationFilename(new StringBuffer(StudioFunctions.removeFileExtension(name,"hma")));
	    }catch(java.lang.Exception e){
			return StudioFunctions.generateErrorStatus(e.getMessage());
	    }
		return Status.OK_STATUS;
	}

	public void modelChanged(final ModelChangedEvent event) {
        super.modelChanged(event);
        String[] changedIds = event.dataIds;
        for(int i = 0; i < changedIds.length; i++){
            // The two ids are checked separately, so one event carrying both updates the location
            // and the package.
            if(changedIds[i].equals("LOCATION_FIELD")) {
                resComposite.setLocationPath(((IPath) getController().getData("LOCATION_FIELD")).toString());
            }
            if(changedIds[i].equals("PACKAGE_FIELD")) {
                // The model lock is set only while the package is pushed into the composite and is
                // cleared right after. The PROP_PACKAGE listener above writes PACKAGE_FIELD to the
                // controller whenever the composite reports a package change.
                getController().setModelLock(true);
                resComposite.setPackageName(this.getController().getStringData(
                        "PACKAGE_FIELD"));
                getController().setModelLock(false);
            }
        }
	}

}
