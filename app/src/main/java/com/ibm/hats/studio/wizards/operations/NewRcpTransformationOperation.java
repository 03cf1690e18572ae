package com.ibm.hats.studio.wizards.operations;

import com.ibm.hats.studio.rcp.RcpUtils;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

//
//<title>
//This class is used to create the transformation file for an RcAP application
//
//<description>
//This class is used to create the transformation file for an RcAP application
//
public class NewRcpTransformationOperation extends AbstractNewTransformationOperation {
	
	public NewRcpTransformationOperation(IFile destination, String content, IFile screenCapture) {
		super(destination, content, screenCapture);
	}

	/**
	 * Makes an extension-less destination become a Java source file.
	 */
	public String getTransformationFileExtension() {
		return "java"; //$NON-NLS-1$
	}
	
	protected void postExecute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		// The registry is updated before the JVE properties are set, so both happen only after the
		// file exists.
		super.postExecute(monitor);

		// set the JVE properties on the transformation file
		RcpUtils.setJVEFileProperties(destination);
	}
}
