package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.studio.wizards.model.NewEjbProjectModel;
import com.ibm.hats.studio.wizards.pages.EjbBasicConnectionSettingsPage;
import com.ibm.hats.studio.wizards.pages.NewEjbProjectPage;
import com.ibm.hats.wtp.NewEjbProjectOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * This wizard is used to help a user create a new HATS EJB project. This has
 * its own page because some things are different in here. For instance, this
 * project is not set up as a HATS Project yet.
 * 
 * 
 */
public class NewEjbProjectWizard extends AbstractDataModelWizard {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	/** String used for ID of this Class */
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewEjbProjectWizard"; //$NON-NLS-1$
	/** constant used */
	public static final String IMG_NEWEJBPROJECT_WIZARD = "images/newAppwiz.png"; //$NON-NLS-1$

	public static final String CONNECTION_PORT = "CONNECTION_PORT"; //$NON-NLS-1$
	public static final String CONNECTION_TYPE = "CONNECTION_TYPE"; //$NON-NLS-1$
	public static final String CONNECTION_ENHANCED = "CONNECTION_ENHANCED"; //$NON-NLS-1$
	public static final String CONNECTION_CODEPAGE = "CONNECTION_CODEPAGE"; //$NON-NLS-1$
	public static final String CONNECTION_CODEPAGEKEY = "CONNECTION_CODEPAGEKEY"; //$NON-NLS-1$
	public static final String CONNECTION_HOST = "CONNECTION_HOST"; //$NON-NLS-1$
	public static final String CONNECTION_SCREENSIZE = "CONNECTION_SCREENSIZE"; //$NON-NLS-1$

    NewEjbProjectPage newProjectPage;
    EjbBasicConnectionSettingsPage basicConnectionPage;

	/**
	 * NewEjbProjectWizard contructor
	 * 
	 */
	public NewEjbProjectWizard() {
		// what is the title
		setWindowTitle(HatsPlugin.getString("NEW_EJB_PROJECT_WIZARD_TITLE")); //$NON-NLS-1$
		// what image to display for the wizard
		setDefaultPageImageDescriptor(HatsPlugin
				.createImageDescriptor(IMG_NEWEJBPROJECT_WIZARD));
		// needs a Monitor
		setNeedsProgressMonitor(true);
		// Make sure that the "EJB Project" activity is enabled
		StudioFunctions.enableActivity("com.ibm.wtp.ejb.development"); //$NON-NLS-1$
	}

	/***************************************************************************
	 * This is the model which it's used for the Data Model Wizard
	 */
	protected IModel getDefaultModel() {
		return new NewEjbProjectModel();
	}

	/**
	 * The wizard finished, so create the project
	 */
	public boolean performFinish() {

		// Finish is only enabled if everything is valid,
		// so there's no need to check for any errors here.

		// get our directory name
		final IProject project = (IProject) getController().getData(
				"PROJECT_FIELD"); //$NON-NLS-1$
		String earProjName = getController().getStringData(
				"EAR_PROJECT_NAME_FIELD"); //$NON-NLS-1$
		// The EAR project handle is resolved by name from the same workspace as the new project,
		// and it may not exist yet.
		final IProject earProject = project.getWorkspace().getRoot()
				.getProject(earProjName);
		final IPath location = (IPath) getController().getData(
				"LOCATION_FIELD"); //$NON-NLS-1$
		final com.ibm.hats.common.connmgr.HodPoolSpec poolspec = (com.ibm.hats.common.connmgr.HodPoolSpec) getController()
				.getData("CONNECTION_FIELD"); //$NON-NLS-1$
		final String targetServer = getController().getStringData(
				"TARGET_SERVER_FIELD"); //$NON-NLS-1$
		
		// Settings are saved before the operation runs, so they persist even if creating the
		// project fails.
		saveDialogSettings();
		
		try {
			getContainer().run(true, true, new IRunnableWithProgress() {
				public void run(final IProgressMonitor monitor)
						throws InterruptedException, InvocationTargetException {
					NewEjbProjectOperation op = new NewEjbProjectOperation(
							project, location, targetServer, earProject,
							poolspec);
					// The operation runs forked and cancelable, and its exceptions reach the catch
					// below wrapped by the container.
					op.run(monitor);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof InvocationTargetException) {
				StudioMsgDlg.error(getShell(),
						((InvocationTargetException) e).getTargetException()
								.getLocalizedMessage());
			} else {
				StudioMsgDlg.error(getShell(), e.getLocalizedMessage());
			}
			// It returns true after an error too, so the wizard closes once the message has been
			// shown.
			return true;
		}

		// now open the EJB project view
		HatsPlugin.openEjbProjectView();

		return true;
	}

	/***************************************************************************
	 * This is the default page that gets displayed when the wizard gets opened
	 * by the user.
	 */
    public void addWizardPages() {
		newProjectPage = new NewEjbProjectPage();
		newProjectPage.setDescription(HatsPlugin.getString("UCD_2_W")); //$NON-NLS-1$
		newProjectPage
				.setTitle(HatsPlugin.getString("NEW_EJB_PROJECT_PAGE_TITLE")); //$NON-NLS-1$
		basicConnectionPage = new EjbBasicConnectionSettingsPage();
		basicConnectionPage.setDescription(HatsPlugin
				.getString("NEW_PROJECT_WIZARD_CONN_SETTINGS_INS")); //$NON-NLS-1$
		basicConnectionPage
				.setTitle(HatsPlugin
						.getString("NEW_PROJECT_WIZARD_CONN_SETTINGS_TITLE")); //$NON-NLS-1$

		addPage(newProjectPage);
		addPage(basicConnectionPage);
	}

	/***************************************************************************
	 * This is used to save the dialog settings so that these setting are saved
	 * forever (or until they get changed). Save all of the versioned primary
	 * fields from the connection.
	 */
	private void saveDialogSettings() {
		// get our connection, and save all of it's settings.

		HodPoolSpec myConnection = (HodPoolSpec) getController().getData(
				"CONNECTION_FIELD"); //$NON-NLS-1$
		// With no connection in the model, nothing is saved, including the target server.
		if (myConnection == null)
			return;

		// get our dialog setting object
		IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();

		// These keys are reused as dialog-setting names and are public, so other pages can read
		// the same values back.
		settings.put(CONNECTION_PORT, myConnection.getPort());
		settings.put(CONNECTION_HOST, myConnection.getHostName());
		settings.put(CONNECTION_TYPE, myConnection.getSessionType());
		settings.put(CONNECTION_ENHANCED, myConnection.getEnhanced());
		settings.put(CONNECTION_SCREENSIZE, myConnection.getScreenSize());
		settings.put(CONNECTION_CODEPAGE, myConnection.getCodePage());
		settings.put(CONNECTION_CODEPAGEKEY, myConnection.getCodePageKey());
		
		// Used by Target Server selector
		settings.put("DS_PREV_SELECTED_TARGET_SERVER",getController().getStringData("TARGET_SERVER_FIELD")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * Override the need for a HATS project to exist in order to create a new
	 * item here. This is a special EJB project creator and it's not a HATS
	 * project yet so no HATS project should exist.
	 */
	protected boolean needHatsProject() {
		// The EJB project is not a HATS project yet, so none is required before the wizard opens.
		return false;
	}
	
}
