package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Runs the certificate removal for a project as an operation that reports to
 * a progress monitor.
 * 
 */
public class RemoveCertificateOperation implements IRunnableWithProgress {
	/**
	 * Runs StudioFunctions.removeCertificate for one project and keeps its boolean result for the
	 * caller to read afterwards.
	 */
	private final static String Copyright = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

	private boolean result;

	private IProject project;

	/**
	 * Constructor.
	 * 
	 * @param project
	 */
	public RemoveCertificateOperation(IProject project) {
		this.project = project;
	}

	/**
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) {
		// Errors are not caught here; anything thrown by removeCertificate goes straight to the
		// runner.
		result = StudioFunctions.removeCertificate(project, monitor);
	}

	/**
	 * Returns the result.
	 * 
	 * @return the result of the certificate removal
	 */
	public boolean getResult() {
		// Stays false until run has finished.
		return result;
	}
}
