package com.ibm.hats.studio.wizards.operations;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

//
//<title>
//This abstract class is the parent of all new transformation operations
//
//<description>
//Use this class to define common operations for transformation files, 
//such as adding a new screen capture file to the transformation-captured-screen registry
//
public abstract class AbstractNewTransformationOperation extends WorkspaceModifyOperation {
	
	protected  IFile destination;
	protected String content;
	protected IFile screenCapture;
	
	public AbstractNewTransformationOperation(IFile destination, String content, IFile screenCapture){
		this.destination = destination;
		this.content = content;
		this.screenCapture = screenCapture;
	}
	
	protected void execute(IProgressMonitor monitor) throws CoreException,
	InvocationTargetException, InterruptedException{
		// A null destination makes the whole operation a no-op; nothing is created and no hook
		// runs.
		if(destination == null)
			return;

		// A name without an extension gets the subclass extension appended, so a destination
		// "Screen1" becomes "Screen1.jsp" or "Screen1.java".
		if(destination.getFileExtension() == null) {
            IPath path = destination.getProjectRelativePath().addFileExtension(getTransformationFileExtension());
            destination = destination.getProject().getFile(path);
        }

		// An existing file is never overwritten, and preExecute and postExecute are skipped too,
		// so the registry is not updated for it.
		if(destination.exists())
			return;

		IContainer container = destination.getParent();
						
		// Only a missing folder parent is created; a missing project parent is left alone and
		// create below will fail.
		if(!container.exists() && container.getType() == IResource.FOLDER){
			StudioFunctions.createFolder((IFolder)container, monitor);
		}	
        // preExecute runs before the bytes are taken from content, so a subclass may still rewrite
        // content here.
        preExecute(monitor);
		try{
			// Content is always written as UTF-8; the encoding failure is rethrown wrapped in
			// InvocationTargetException.
			ByteArrayInputStream bais = new ByteArrayInputStream(content.getBytes("UTF-8")); //$NON-NLS-1$
			destination.create(bais, true, monitor);
		}catch(UnsupportedEncodingException e){
			throw new InvocationTargetException(e);
		}
        postExecute(monitor);
	}
	
	// Refresh the transformation-captured-screen registry
	// whenever a new transformation file is added
	private void save2TCSReg(IProgressMonitor monitor) {
		// No screen capture means there is nothing to associate with the new file.
		if (screenCapture == null)
			return;
		
		IProject project = destination.getProject();
		TransformationCapturedScreenReg tcsReg = HRegistryManager.getTransformationCapturedScreenRegistry(project);
		// A project without a transformation-captured-screen registry is skipped silently.
		if (tcsReg == null)
			return;
	    	    
	    tcsReg.addEntry(destination, screenCapture);
	    tcsReg.saveRegistry(monitor);	 	    
	}
	
	/**
     * Allows for subclasses to do work before the actual creation
     */
    protected void preExecute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
    	
    }
	
	/**
	 * Allows for subclasses to do work after the actual creation
	 */
	protected void postExecute(IProgressMonitor monitor)throws CoreException,
	InvocationTargetException, InterruptedException {
		IProject project = destination.getProject();
		// Subclasses overriding postExecute must call super, or the registry entry for the new
		// file is never saved.
		save2TCSReg(monitor);
	}
	
	/**
	 * Returned without a leading dot; it is passed to addFileExtension, which adds the dot.
	 */
	public abstract String getTransformationFileExtension();
}
