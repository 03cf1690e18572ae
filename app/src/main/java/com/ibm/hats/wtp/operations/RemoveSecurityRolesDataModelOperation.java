/*
 * Empties the security-role list of the web application model for the project named in the data
 * model. It then saves the edit if anything changed, releases the edit, and returns OK status.
 */
package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class RemoveSecurityRolesDataModelOperation extends
		AbstractDataModelOperation {
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$

	public RemoveSecurityRolesDataModelOperation(IDataModel dataModel) {
		super(dataModel);
	}

	protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException,
			InvocationTargetException {
		// The project is read from the data model property keyed by this literal string. The edit
		// is opened for write so that the removal can be saved.
		ArtifactEdit artifactEdit = ArtifactEdit.getArtifactEditForWrite((org.eclipse.core.resources.IProject) getDataModel().getProperty("IProjectDataModelProperties.project")); //$NON-NLS-1$
		WebApp root = (WebApp) artifactEdit.getContentModelRoot();
		root.getSecurityRoles().clear();
		artifactEdit.saveIfNecessary(monitor);
		// Dispose comes after the save because the edit must still be open for saveIfNecessary to
		// write the cleared list.
		artifactEdit.dispose();
		return Status.OK_STATUS;
	}

}
