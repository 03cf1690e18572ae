package com.ibm.hats.wtp.operations;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Data model operation for to add a certificate file to a Hats project.
 */
public class AddCertificateFileDataModelOperation extends AbstractDataModelOperation {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Creates a new AddCertificateFileDataModelOperation.
	 * 
	 * @param model The <code>IDataModel</code> containing the data model properties
	 * for this operation
	 */
	public AddCertificateFileDataModelOperation(IDataModel model) {
		super(model);
	}

	/* (non-Javadoc)
	 * @see AbstractDataModelOperation#performExecute(IProgressMonitor)
	 */
	protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException,
			CoreException, InvocationTargetException {
        IDataModel dm = getDataModel();        
        IProject project = (IProject) dm.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$
        // Import the certificate into the project
        String certificateFilename = dm.getStringProperty("ICertificateFileDataModelProperties.name"); //$NON-NLS-1$
        // A null name skips the import and still succeeds. A failed import becomes a CoreException
        // carrying a localized message.
        if (null != certificateFilename) { 
	        boolean success =  StudioFunctions.importCertificateFile(certificateFilename, project, monitor);
	        if (!success) {
			    String message = HatsPlugin.getString("IMPORT_CERTIFICATE_FAIL_MESSAGE_WIZARD", certificateFilename); //$NON-NLS-1$
	            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.hats", -1, message, null)); //$NON-NLS-1$
	        }
        }
        return OK_STATUS;
	}

}
