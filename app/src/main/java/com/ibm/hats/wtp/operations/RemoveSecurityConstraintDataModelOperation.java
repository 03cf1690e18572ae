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

/**
 * 
 * An operation that will remove all Web Resource Collections and
 * Security Constraints from the Deployment Descriptor.
 * 
 */
public class RemoveSecurityConstraintDataModelOperation extends AbstractDataModelOperation {
	private final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$

	public RemoveSecurityConstraintDataModelOperation(IDataModel dataModel) {
		super(dataModel);
	}

	protected IStatus performExecute(IProgressMonitor monitor)
			throws ExecutionException, CoreException,
			InvocationTargetException {
		// Opens an artifactEdit for write on the web module; its model root is
		// cast to WebApp.
		ArtifactEdit artifactEdit = ArtifactEdit.getArtifactEditForWrite((org.eclipse.core.resources.IProject) getDataModel().getProperty("IProjectDataModelProperties.project")); //$NON-NLS-1$
		WebApp root = (WebApp)artifactEdit.getContentModelRoot();
		// Every constraint goes at once, with the web resource collections it holds; an empty list
		// stays empty.
		root.getConstraints().clear();
		artifactEdit.saveIfNecessary(monitor);
		artifactEdit.dispose();
		return Status.OK_STATUS;
	}

}
