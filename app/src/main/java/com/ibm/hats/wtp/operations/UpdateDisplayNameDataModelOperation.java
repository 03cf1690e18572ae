/*
 * Sets the web deployment descriptor's display name for a project. The project and the new name
 * are read from two string-keyed properties that UpdateDisplayNameDataModelProvider declares. The
 * edit itself runs inside the model provider's modify call. Both the Java EE WebApp model and the
 * older J2EE one are handled.
 */
package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class UpdateDisplayNameDataModelOperation extends AbstractDataModelOperation {
	private static final String COPYRIGHT = 
		  "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public UpdateDisplayNameDataModelOperation(IDataModel model) {
		super(model);
	}

	/**
	 * Performs the execution for this DataModelOperation
	 * 
	 * @return OK_STATUS
	 */
	protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException, InvocationTargetException {
		// The project must be set on the model before execution. It is final so the runnable below
		// can capture it.
		final IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$
		
		final IModelProvider webModel = ModelProviderManager.getModelProvider(project);
		webModel.modify(new Runnable() {
			public void run() {
				String newDisplayName = model.getStringProperty("IDisplayNameDataModelProperties.displayName"); //$NON-NLS-1$
				
				// A null, empty or blank name such as "   " (which trims to "") leaves the
				// descriptor untouched, yet the operation still returns OK.
				if(newDisplayName == null || "".equals(newDisplayName.trim())) {
					return;
				}
				
				IModelProvider webModel = ModelProviderManager.getModelProvider(project);			
				Object modelObj = webModel.getModelObject();

				if (modelObj instanceof WebApp) {
					WebApp webApp = (WebApp) modelObj;

					List displayNames = webApp.getDisplayNames();

					// Only the first display name is written. When there is none, one is created;
					// when there are several, the later entries are left as they are.
					if (displayNames.isEmpty()) {
						DisplayName displayName = JavaeeFactory.eINSTANCE.createDisplayName();
						displayName.setValue(newDisplayName);
						displayNames.add(displayName);
					}
					else {
						DisplayName displayName = (DisplayName) displayNames.get(0);
						displayName.setValue(newDisplayName);
					}

				}
				else {
					// Any model object that is not the Java EE WebApp is cast to the older J2EE
					// WebApp, which holds a single display name that is set directly.
					org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp)modelObj;
					webApp.setDisplayName(newDisplayName); 
				}
			}			
		}, null);
		return OK_STATUS;
	}
	

}
