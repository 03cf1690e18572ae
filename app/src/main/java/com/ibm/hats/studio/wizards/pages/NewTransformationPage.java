/*
 * Builds the wizard page where the user names a new transformation and picks its project and
 * package, keeping a NewResourceComposite and the page's data-model controller in step both ways.
 * The composite's property events are written into controller fields, and model changes to
 * location and package are pushed back into the composite. validatePage checks the controller's
 * values in a fixed order and returns the first error, or a deferred warning. The composite is
 * created in createControlArea, and modelChanged and setVisible use it, so that method must run
 * first.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.NewResourceComposite;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.terminal.TerminalSupport;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class NewTransformationPage extends AbstractDataModelWizardPage

{

	private static final String			Copyright	= "© Copyright IBM Corp. 2007, 2013.";					
	
	private static final String			CLASS_NAME		= "com.ibm.hats.studio.wizards.pages.NewTransformationPage";
    /**
     * Stays null until createControlArea runs.
     */
    NewResourceComposite resComposite;
			
    public NewTransformationPage() {
        super("");
        setTitle(HatsPlugin.getString("New_hats_resource_page_title1"));
        setDescription(HatsPlugin.getString("Transformation_panel_one_desc"));	
    }
    	
    protected Composite createControlArea(Composite parent){
        // resource type 1 is a transformation
        resComposite = new NewResourceComposite(parent, 1, 
        		(IProject)getController().getData("PROJECT_FIELD"));
        resComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // With no open HATS projects, only the description changes: no name is suggested and the
        // location and package fields are not filled in.
        Vector projects = StudioFunctions.getAllHatsOpenedProjects();
         if(projects.size() == 0) {
        	setDescription(HatsPlugin.getString("PROJECT_IS_PREREQ"));	
        }else{
    		// generateSuggestedName also writes its result to NAME_FIELD, so the model and the
    		// composite start with the same name.
    		resComposite.setName(generateSuggestedName());    	
            resComposite.setLocationPath(getController().getStringData("LOCATION_FIELD"));
            resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD"));
        }     
 
     // Turns each composite property event into a change of the matching controller field; any
     // other property names are ignored.
     resComposite.addPropertyChangeListener(new IPropertyChangeListener(){
     public void propertyChange(PropertyChangeEvent event){
    	if(event.getProperty().equals("PROP_DESCRIPTION")){
    			getController().valueChanged("DESCRIPTION_FIELD", event.getNewValue());
    	    }else if(event.getProperty().equals("PROP_NAME")){
    			getController().valueChanged("NAME_FIELD", event.getNewValue());
    	    }else if(event.getProperty().equals("PROP_PROJECT")){
    	    	// A project change also sets HOST_SCREEN and USE_TERMINAL_SCREEN, from the
    	    	// project's active terminal if there is one, and these are set before
    	    	// PROJECT_FIELD.
    	    	IProject project = (IProject)event.getNewValue();
    	    	TerminalSupport support = StudioFunctions.getTerminalSupportFromActiveTerminal(project);
    	    	if(support != null){
    	    		HostScreen hs = support.getCurrentHostScreen();
    	    		getController().valueChanged("HOST_SCREEN", hs);
    	    		getController().valueChanged("USE_TERMINAL_SCREEN", Boolean.TRUE);
    	    	}else {
    	    		getController().valueChanged("HOST_SCREEN", null);
    	    		getController().valueChanged("USE_TERMINAL_SCREEN", Boolean.FALSE);	
    	    	}
    	    	getController().valueChanged("PROJECT_FIELD", project);
    	    }else if(event.getProperty().equals("PROP_PACKAGE")){ 
    			getController().valueChanged("PACKAGE_FIELD", event.getNewValue());	    	
    	    }
        }        
       });
      return resComposite;
    }
    
    /**
     * Checks run in order and the first error is returned, so an existing target file is reported
     * only once the name itself is valid.
     */
    protected IStatus validatePage() {

		IProject project = (IProject) getController().getData("PROJECT_FIELD");
		if (project == null){
		     return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
	    }
	    
		Vector csVector = StudioFunctions.getCapturedScreens(project);
		// A transformation needs a source screen: either at least one captured screen or a current
		// screen from the project's active terminal.
		if (csVector == null || csVector.size() == 0) {
			HostScreen hs = StudioFunctions.getHostScreenFromActiveTerminal(project);
			if(hs == null){
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("No_screens_available"));
			}
		}
		
		String name = getController().getStringData("NAME_FIELD");
		
		if (name.equals("")) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Transformation_name_missing"));
		}
       IStatus warningStatus = null;
	   // For plugin projects the name must be a valid Java type name and the package is checked
	   // too; if both give warnings, only the name warning is kept.
	   if(StudioFunctions.isPluginProject(project)){
			// validate the class name
			IStatus status = RcpUtils.validateJavaTypeName(name);
				if (StudioFunctions.isErrorStatus(status))
					return status;
				else if (StudioFunctions.isWarningStatus(status))
					warningStatus = StudioFunctions.generateWarningStatus(status.getMessage());
				
				// validate the package name if any
				status = validatePackage(getController().getStringData("PACKAGE_FIELD"));
				if (StudioFunctions.isErrorStatus(status))
					return status;
				else if ((warningStatus == null) && StudioFunctions.isWarningStatus(status))
					warningStatus = StudioFunctions.generateWarningStatus(status.getMessage());
	   }else{
		   // For other projects only errors from the filename check matter; no warning comes from
		   // this branch.
		   IStatus status = validateWebName(name);
		   if (StudioFunctions.isErrorStatus(status))
			   return status;
	   }
	
		// The target path held in LOCATION_FIELD must not already exist in the workspace.
		if (HatsPlugin.getWorkspace().getRoot().exists(
				(IPath) getController().getData("LOCATION_FIELD"))) {
			return StudioFunctions
				.generateErrorStatus(HatsPlugin.getString("Transformation_already_exists"));
		}
				
		// A warning is returned only after every error check has passed.
		if(warningStatus != null)
		   return warningStatus;
		
		return super.validatePage();
	}
    
    /**
     * Validates the name after StudioFunctions.removeFileExtension is applied with "jsp", and
     * turns any exception thrown by the filename check into an error status that carries its
     * message.
     */
    protected static IStatus validateWebName (String name){
		try{
			StudioFunctions.validateTransformationFilename(new StringBuffer(StudioFunctions.removeFileExtension(name, "jsp")));
		}catch(Exception e){
			return StudioFunctions.generateErrorStatus(e.getMessage());
		}
		return Status.OK_STATUS;
	}
	
		
	
	/**
	 * Checks for a valid package name was entered by the user.
	 * 
	 * @return IStatus - the state of the package name field and any
	 *         warnings/errors
	 */
	public static IStatus validatePackage(String packageName) {
		// An empty package gives a warning, not an error, and so does a name that JavaConventions
		// only discourages; for example "1abc" is an error because a segment cannot start with a
		// digit.
		if (packageName.length() > 0) {
			// see if the package name is valid
			IStatus val = JavaConventions.validatePackageName(packageName);
			if (val.getSeverity() == IStatus.ERROR)
				return StudioFunctions.generateErrorStatus(HatsPlugin
						.getString("Invalid_Java_pacakge", val.getMessage()));
			else if (val.getSeverity() == IStatus.WARNING)
				return StudioFunctions.generateWarningStatus(HatsPlugin
						.getString("Discouraged_Java_package", val.getMessage()));
		}else {
			return StudioFunctions.generateWarningStatus(HatsPlugin.getString("DefaultPackageDiscouraged"));
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Copies location and package changes from the model back into the composite; other changed
	 * ids pass only to the superclass.
	 */
	public void modelChanged(ModelChangedEvent event) {
		super.modelChanged(event);
		String[] changedIds = event.dataIds;
		for (int i = 0; i < changedIds.length; i++) {
	    	if(changedIds[i].equals("LOCATION_FIELD")){
	    		resComposite.setLocationPath(((IPath) getController().getData("LOCATION_FIELD"))
	    				.toString());
			}
	    	if(changedIds[i].equals("PACKAGE_FIELD")){
	    		// If setPackageName fires PROP_PACKAGE, the listener in createControlArea writes
	    		// PACKAGE_FIELD again, and the model lock is held across that call.
	    		getController().setModelLock(true);
	    		resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD"));	    		
	    		getController().setModelLock(false);
	    	}
		}
	}
    
    /**
     * On each show, the screen check from validatePage is repeated, so a missing source screen is
     * reported at once.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if(visible){
        		((Wizard)getWizard()).setWindowTitle(HatsPlugin
						.getString("Transformation_wizard_title"));
        	
        	resComposite.setFocus();
        	IProject project = (IProject)getController().getData("PROJECT_FIELD");
        	Vector csVector = StudioFunctions.getCapturedScreens(project);
    		if (csVector == null || csVector.size() == 0) {
    			HostScreen hs = StudioFunctions.getHostScreenFromActiveTerminal(project);
    			if(hs == null){
    				setErrorMessage(HatsPlugin.getString("No_screens_available"));
    			}
    		}
        }
        
    }
    
    
	/**
	 * Derives a unique name from NAME_FIELD, writes it back to NAME_FIELD and returns it.
	 */
	protected String generateSuggestedName() {
		String testName = "";
		String name = getController().getStringData("NAME_FIELD");
		StringBuffer sFilenameNoExtension = null;
		try {
			// for Java Identifer name has to start with character 
			if (name.length() > 0 && !Character.isLetter(name.charAt(0)))
				name = "t" + name;
			sFilenameNoExtension = new StringBuffer(name);
			// The filename check is given the buffer itself; if it throws, the buffer's contents
			// become the name, or "temp" if they are blank.
			StudioFunctions.validateTransformationFilename(sFilenameNoExtension);
		}catch(Exception e){
			if(sFilenameNoExtension.toString().trim().equals("")){
				name = "temp";
			}else
				name = sFilenameNoExtension.toString();
		}
			IProject project = (IProject)getController().getData("PROJECT_FIELD");
			if(StudioFunctions.isPluginProject(project)){
				// In plugin projects dots become underscores, for example "a.b" becomes "a_b".
				name = name.replace('.','_');
			}
			testName = name;
			String packageName = StudioFunctions.getDefaultPackageNameForResource(project,1);
			String extension = PathFinder.getFileExtensionForResourceType(project,
					1);
			IPath location = PathFinder.getLocationForResource(project, 1,
					packageName).append(testName + "." + extension);
			// Adds _1, _2 and so on until no file with that name and extension exists at the
			// resource location; for example, if "main" and "main_1" exist, "main_2" is chosen.
			int counter = 1;
			while (HatsPlugin.getWorkspace().getRoot().exists(location)) {
				testName = name + "_" + counter++;
				location = PathFinder.getLocationForResource(project, 1,
						packageName).append(testName + "." + extension);
			}
		getController().valueChanged("NAME_FIELD",testName);	
		return testName;
	}

}
