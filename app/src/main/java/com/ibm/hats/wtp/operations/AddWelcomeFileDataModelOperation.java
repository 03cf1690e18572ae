package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.WelcomeFile;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;
import org.eclipse.jst.javaee.web.WelcomeFileList;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Operation that will add the desired welcome list file to this
 * web application.
 * 
 */
public class AddWelcomeFileDataModelOperation extends AbstractDataModelOperation {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Constructs the add welcome file operation.
	 * 
	 * @param dataModel -
	 *            data model this operation should use
	 */
	public AddWelcomeFileDataModelOperation(IDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * Adds the welcome file to the web application's deployment descriptor
	 * unless it is already listed.
	 * 
	 * @param monitor -
	 *            monitor that reflects the progress of the operation
	 * @exception ExecutionException
	 * @exception CoreException
	 * @exception InvocationTargetException
	 * @return IStatus of the result
	 */
	protected IStatus performExecute(IProgressMonitor monitor)
			throws ExecutionException, CoreException, InvocationTargetException {
		final IProject project = (IProject) model
				.getProperty("IProjectDataModelProperties.project");

		IModelProvider webModel = ModelProviderManager.getModelProvider(project);
		webModel.modify(new Runnable() {
			public void run() {
				// The name is read once and shared by both descriptor branches; a null name
				// reaches equals in the J2EE branch and fails there.
				String welcome_file_name = model
						.getStringProperty(AddWelcomeFileDataModelProvider.welcome_file_name);
				// first get the web module
				IModelProvider writableModel = ModelProviderManager
						.getModelProvider(project);
				Object modelObject = writableModel.getModelObject();
				if (modelObject instanceof WebApp) {
					WebApp webApp = (WebApp) modelObject;
					List wflist = webApp.getWelcomeFileLists();
					// With no welcome-file-list, a new one holding only this file is created;
					// otherwise only the first list is searched and extended.
					if (wflist.isEmpty()) {
						WelcomeFileList wfl = WebFactory.eINSTANCE
								.createWelcomeFileList();
						List currentWelcomeFiles = wfl.getWelcomeFiles();
						currentWelcomeFiles.add(welcome_file_name);
						wflist.add(wfl);
					} else {
						WelcomeFileList wfl = (WelcomeFileList) wflist.get(0);
						List currentWelcomeFiles = wfl.getWelcomeFiles();
						// Comparison uses equals, so names differing only in case count as
						// different files.
						if (!currentWelcomeFiles.contains(welcome_file_name)) {
							currentWelcomeFiles.add(welcome_file_name);
						}
					}
				} else {
					org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp) modelObject;
					org.eclipse.jst.j2ee.webapplication.WelcomeFileList fileList = webApp
							.getFileList();
					if (fileList == null) {
						fileList = org.eclipse.jst.j2ee.webapplication.WebapplicationFactory.eINSTANCE
								.createWelcomeFileList();
						webApp.setFileList(fileList);
					}
					ListIterator currentWelcomeFiles = fileList.getFile()
							.listIterator();
					boolean welcome_file_name_found = false;
					// The scan stops at the first match, so a later duplicate already in the list
					// does not matter.
					while (currentWelcomeFiles.hasNext()
							&& !welcome_file_name_found) {
						WelcomeFile wf = (WelcomeFile) currentWelcomeFiles.next();
						if (welcome_file_name.equals(wf.getWelcomeFile()))
							welcome_file_name_found = true;
					}
					if (!welcome_file_name_found)
						fileList.addFileNamed(welcome_file_name);
				}
			}
		}, null);
		return OK_STATUS;
	}
}
