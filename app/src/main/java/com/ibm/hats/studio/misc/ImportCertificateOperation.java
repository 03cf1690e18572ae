/*
 * Wraps StudioFunctions.importCertificateFile as an IRunnableWithProgress so it can run under a
 * progress monitor, keeping its boolean outcome for getResult once run has returned.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class ImportCertificateOperation implements IRunnableWithProgress {
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	
	/**
	 * False until run has completed; it then holds whatever the import returned.
	 */
	private boolean result;
	
	private String file;
	private IProject project;
	
	public ImportCertificateOperation(String file, IProject project) {
		this.file = file;
		this.project = project;
	}
	
	public void run(IProgressMonitor monitor) {
		result = StudioFunctions.importCertificateFile(file, project, monitor);
	}
	
	public boolean getResult() {
		return result;
	}
}
