/*
 * Collects the name, project, package and location for a new template and keeps them in step with
 * the data-model controller. Composite edits go to the controller through a property listener, and
 * location and package changes come back through modelChanged. Validation branches on project
 * kind: plugin projects need a valid Java type name and package, and their warnings are kept.
 * Other projects need a valid template filename. In both cases the location must not already exist
 * in the workspace, and a pending warning is returned only when no error was found.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.NewResourceComposite;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.rcp.RcpUtils;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class NewTemplatePage extends AbstractDataModelWizardPage {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewTemplatePage"; //$NON-NLS-1$
	
	protected NewResourceComposite resComposite;

	public NewTemplatePage() {
		super("hats.studio.wizards.pages.NewTemplatePage");
		setTitle(HatsPlugin.getString("New_hats_resource_page_title3"));
		setDescription(HatsPlugin.getString("New_hats_resource_page_desc3"));
	}

	protected Composite createControlArea (Composite parent) {
		// The composite is seeded with the project already in the model.
		IProject project = (IProject) getController().getData("PROJECT_FIELD");
		resComposite = new NewResourceComposite(parent, 2, project);
		resComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		Vector projects = StudioFunctions.getAllHatsOpenedProjects();
		if (projects.size() == 0) {
			setDescription(HatsPlugin.getString("PROJECT_IS_PREREQ"));
		}
		else {
			resComposite.setName(getController().getStringData("NAME_FIELD"));
			resComposite.setLocationPath(getController().getStringData("LOCATION_FIELD"));
			resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD"));
		}
		// Composite properties go straight to matching controller fields; project changes are
		// forwarded as they are, with no terminal lookup.
		resComposite.addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange (PropertyChangeEvent event) {
				if (event.getProperty().equals("PROP_DESCRIPTION")) {
					getController().valueChanged("DESCRIPTION_FIELD", event.getNewValue());
				}
				else if (event.getProperty().equals("PROP_NAME")) {
					getController().valueChanged("NAME_FIELD", event.getNewValue());
				}
				else if (event.getProperty().equals("PROP_PROJECT")) {
					getController().valueChanged("PROJECT_FIELD", event.getNewValue());
				}
				else if (event.getProperty().equals("PROP_PACKAGE")) {
					getController().valueChanged("PACKAGE_FIELD", event.getNewValue());
				}
			}		
		});
		return resComposite;
	}

	protected IStatus validatePage () {
		IProject project = (IProject) getController().getData("PROJECT_FIELD");
		if (project == null) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME")); //$NON-NLS-1$
		}
		String name = getController().getStringData("NAME_FIELD");
		
		if (name.equals(""))	{
			// The empty name is passed to the message lookup as its argument.
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Template_name_missing", name));
		}
		// Holds the first warning found; the package check only fills it when the type-name check
		// produced none, so with two warnings the type-name message wins.
		IStatus warningStatus = null;
		if (StudioFunctions.isPluginProject(project)) {
			IStatus status = RcpUtils.validateJavaTypeName(name);
			if (StudioFunctions.isErrorStatus(status)) {
				return status;
			}
			if (StudioFunctions.isWarningStatus(status)) {
				warningStatus = StudioFunctions.generateWarningStatus(status.getMessage());
			}
			
			// Reuses NewTransformationPage's static package validation on the model's package
			// string.
			status = NewTransformationPage.validatePackage(getController().getStringData("PACKAGE_FIELD"));
			if (StudioFunctions.isErrorStatus(status)) {
				return status;
			}
			if ((warningStatus == null) && (StudioFunctions.isWarningStatus(status))) {
				warningStatus = StudioFunctions.generateWarningStatus(status.getMessage());
			}
		}
		else {
			IStatus status = validateWebName(name);
			if (StudioFunctions.isErrorStatus(status)) {
				return status;
			}
		}
		// Any error, including this existing-location check, outranks a warning already collected.
		if (HatsPlugin.getWorkspace().getRoot().exists((IPath) getController().getData("LOCATION_FIELD"))) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Template_already_exists"));
		}				
		// The warning is a new status built from the collected message and is returned only after
		// every error check has passed.
		if (warningStatus != null) {
			return warningStatus;
		}
		return Status.OK_STATUS;
	} 

	public void modelChanged (ModelChangedEvent event) {
		super.modelChanged(event);
		String[] changedIds = event.dataIds;
		for (int i = 0; i < changedIds.length; i++) {
			if (changedIds[i].equals("LOCATION_FIELD")) {
				resComposite.setLocationPath(((IPath) getController().getData("LOCATION_FIELD")).toString());
			}
			if (changedIds[i].equals("PACKAGE_FIELD")) {
				// The model lock is set only around the composite's package update and cleared
				// afterwards.
				getController().setModelLock(true);
				resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD"));
				getController().setModelLock(false);
			}
		}
	}	

	/**
	 * Strips a "jsp" extension with removeFileExtension before the template filename check. Any
	 * exception becomes an error status carrying its message.
	 */
	protected static IStatus validateWebName (String name) {
		try {
			StudioFunctions.validateTemplateFilename(new StringBuffer(StudioFunctions.removeFileExtension(name, "jsp")));
		}
		catch (Exception e) {
			return StudioFunctions.generateErrorStatus(e.getMessage());
		}
		return Status.OK_STATUS;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			((Wizard) getWizard()).setWindowTitle(HatsPlugin.getString("Template_wizard_title"));				
			resComposite.setFocus();
		}
	}
}
