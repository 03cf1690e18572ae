package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Operation to add a nature to a project: the nature id is appended to the natures of the
 * project's description, unless the project has it already.
 */
public class AddProjectNatureDataModelOperation extends AbstractDataModelOperation {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Creates a new AddProjectNatureDataModelOperation.
	 * 
	 * @param model The <code>IDataModel</code> containing the data model properties
	 * for this operation
	 */
	public AddProjectNatureDataModelOperation(IDataModel model) {
		super(model);
	}

	/* (non-Javadoc)
	 * @see AbstractDataModelOperation#performExecute(IProgressMonitor)
	 */
	protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException,
			CoreException, InvocationTargetException {
		IDataModel dm = getDataModel();
		IProject project = (IProject) dm.getProperty(IProjectDataModelProperties.project);
		String natureId = (String) dm.getProperty(IProjectNatureDataModelProperties.id);
		// Both properties are required; an empty nature id counts as missing.
		if (project == null || natureId == null || natureId.length() == 0) {
			throw new ExecutionException("project or nature id missing"); //$NON-NLS-1$
		}
		// Adding it again would list the nature twice, so an existing nature ends with OK and
		// leaves the description untouched.
		if (project.hasNature(natureId)) {
			return OK_STATUS;
		}
		// The edited description takes effect only when written back with setDescription below.
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		// The existing order is kept and the new id goes last; for example natures {a, b} become
		// {a, b, natureId}.
		String[] newNatures = new String[natures.length + 1];
		System.arraycopy(natures, 0, newNatures, 0, natures.length);
		newNatures[natures.length] = natureId;
		description.setNatureIds(newNatures);
		project.setDescription(description, monitor);
		return OK_STATUS;
	}
}
