/*
 * Creates a new administration project from values gathered on a single page of a data-model
 * wizard. On finish it reads the project, location, EAR project name and target server from the
 * controller. It then runs the creation operation as a forked, cancelable job under the wizard's
 * progress monitor. Workspace validation is suspended while that runs and resumed afterwards,
 * whether or not it succeeded.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.studio.wizards.model.NewAdminProjectModel;
import com.ibm.hats.studio.wizards.pages.NewAdminProjectPage;
import com.ibm.hats.wtp.NewAdminProjectOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;

public class NewAdminWizard extends AbstractDataModelWizard {
	public static final String	Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String	CLASS_NAME = NewAdminWizard.class.getName();

	public static final String IMG_NEWADMINPROJECT_WIZARD = "images/newAppwiz.png";

	// the pages for the wizard
	private NewAdminProjectPage projectPage;
	
	// Methods

	// Constructor
	public NewAdminWizard() {
		setWindowTitle(HatsPlugin.getString("NEW_ADMIN_WIZARD_TITLE"));        
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWADMINPROJECT_WIZARD));
		// Needed because performFinish runs the creation through the wizard container with a
		// progress monitor.
		setNeedsProgressMonitor(true);		
	}
	
	protected IModel getDefaultModel() {
		return new NewAdminProjectModel();
	}

 	public void addWizardPages() {
 		projectPage = new NewAdminProjectPage("hats.wizards.newProject.projectPage");
 		projectPage.setDescription(HatsPlugin.getString("UCD_2_W"));  
 		projectPage.setTitle(HatsPlugin.getString("NEW_ADMIN_PAGE_TITLE"));
 		addPage(projectPage);
 	}
	

	
	protected boolean needHatsProject(){
		return false;
	}
	
	// Actions performed when "Finish" is pressed
	@Override
	public boolean performFinish() {

		final IProject project = (IProject) getController().getData("PROJECT_FIELD");
		final IPath location = (IPath) getController().getData("LOCATION_PATH_FIELD");
		String earProjectName= getController().getStringData("EAR_PROJECT_NAME_FIELD");
		// The EAR project handle is looked up in the workspace by name; a workspace handle does
		// not require the project to exist yet.
		final IProject earProject = HatsPlugin.getWorkspace().getRoot().getProject(earProjectName);
		final String targetServer= getController().getStringData("TARGET_SERVER_FIELD");
		getController().getStringData("DESCRIPTION_FIELD");
		try{
			// suspend the validation work
			ValidatorManager.getManager().suspendAllValidation(true);
			// The first argument forks the operation off the UI thread, and the second allows it
			// to be cancelled.
			getContainer().run(true, true, new IRunnableWithProgress(){

				public void run(IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
					NewAdminProjectOperation op = new NewAdminProjectOperation(project,location,targetServer,earProject);
					op.run(monitor);	
				}
			});
		}catch(Exception e){
			e.printStackTrace();
			// The container wraps failures from the operation in InvocationTargetException, so the
			// target exception's message is shown instead of the wrapper's.
			if(e instanceof InvocationTargetException){
				StudioMsgDlg.error(
						getShell(),((InvocationTargetException)e).getTargetException().getLocalizedMessage());
			}else{
				StudioMsgDlg.error(
						getShell(),e.getLocalizedMessage());
			}
		}finally{
			// Runs after an error or cancellation too, so validation is resumed in those cases as
			// well.
			ValidatorManager.getManager().suspendAllValidation(false);
		}
		// Returns true even when creation failed, after the error dialog has been shown.
		return true;
	}
	
}
