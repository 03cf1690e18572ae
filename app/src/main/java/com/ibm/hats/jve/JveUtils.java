package com.ibm.hats.jve;

import com.ibm.hats.rcp.ui.jve.JveEditingUtil;
import com.ibm.hats.studio.misc.JavaUtils;
import com.ibm.hats.studio.pdext.PDExtUtil;

import java.io.BufferedWriter;
import java.io.FileWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;
import org.eclipse.ve.internal.java.codegen.core.IDiagramModelBuilder;

public class JveUtils {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = JveUtils.class.getName();
	
	/** 
	 * Returns the name of the class that is being edited, taken from the
	 * diagram model builder of the edit domain.
	 * 
	 * @param domain
	 * @return the classname that is being edited, or an empty string
	 */
	
	public static String getEditingClassname( EditDomain domain )
	{
		// A null domain or a missing model builder gives an empty string rather than null.
		if (domain == null) {
			return ""; //$NON-NLS-1$
		}
		IDiagramModelBuilder mb = (IDiagramModelBuilder) domain.getData("IDiagramModelBuilder"); //$NON-NLS-1$
		if (mb == null)
			return ""; //$NON-NLS-1$
		else
			return mb.getThisTypeName();
	}

	/** 
	 * Returns the IFile that is being edited
	 * 
	 * @param domain
	 * @return the file that is being edited, or null
	 */
	public static IFile getEditingFile( EditDomain domain ) {
		// Any failure, such as a null domain or editor part or an input that is not a file input,
		// yields null.
		try {
			IFileEditorInput fileEditorInput = (IFileEditorInput) (domain.getEditorPart()).getEditorInput();
			return fileEditorInput.getFile();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Saves the location of the project of the edited file
	 * @see JveEditingUtil
	 * 
	 * @param editorPart
	 */
	public static void saveCurrentProjectPath(IEditorPart editorPart) {
		// Overwrites the JVE_EDITING_INFO file with the project's file system location. Errors are
		// ignored, and the writer is not closed if write fails.
		try {
			IFileEditorInput fileEditorInput = (IFileEditorInput) editorPart.getEditorInput();
			String currentProjectPath = fileEditorInput.getFile().getProject().getLocation().toOSString();
			BufferedWriter writer = new BufferedWriter(new FileWriter(JveEditingUtil.JVE_EDITING_INFO));
			writer.write(currentProjectPath);
			writer.close();
		} catch (Exception e) {
		}
	}
	
	// RCP Transformation class name
	private static final String RCP_TRANSFORMATION_CLASS_NAME = "com.ibm.hats.rcp.ui.transformations.RcpTransformation";	//$NON-NLS-1$
	// RCP Template class name
	private static final String RCP_TEMPLATE_CLASS_NAME = "com.ibm.hats.rcp.ui.templates.RcpTemplate";				//$NON-NLS-1$
	
	// Exception messages
	private static final String NOT_RCP_TRANSFORMATION = "This is not an RcpTransformation";
	private static final String NOT_RCP_TRANSFORMATION_OR_TEMPLATE = NOT_RCP_TRANSFORMATION + " or an RcpTemplate";
	
	/** 
	 * Checks that the class currently edited extends RcpTransformation and not
	 * RcpTemplate - Otherwise, an exception is thrown preventing from adding
	 * a component
	 * 
	 * @throws IContainmentHandler.StopRequestException
	 */
	public static void checkEditingRcpTransformation() throws IContainmentHandler.StopRequestException {
		// We need to get the class that is being edited
		IFile editingFile = PDExtUtil.getCurrentEditingFile();
		// When no file is being edited, the check fails too, so adding a component is refused.
		if (editingFile != null) {
			if (! JavaUtils.isExtendingClass(editingFile, RCP_TRANSFORMATION_CLASS_NAME)) {
    			// Stop the sequence
	            throw new IContainmentHandler.StopRequestException(NOT_RCP_TRANSFORMATION);
			}
		} else {
			// Stop the sequence
            throw new IContainmentHandler.StopRequestException(NOT_RCP_TRANSFORMATION);
		}
	}
	
	/** 
	 * Checks that the class currently edited extends RcpTransformation or RcpTemplate.
	 * Otherwise, an exception is thrown preventing from adding a component.
	 * Usefull when adding CallBacks.
	 * 
	 * @throws IContainmentHandler.StopRequestException
	 */	
	public static void checkEditingRcpTransformationOrTemplate() throws IContainmentHandler.StopRequestException {
		// We need to get the class that is being edited
		IFile editingFile = PDExtUtil.getCurrentEditingFile();
		// Same rule as checkEditingRcpTransformation but either base class is accepted; a null
		// file still stops the request.
		if (editingFile != null) {
			if (! (JavaUtils.isExtendingClass(editingFile, RCP_TRANSFORMATION_CLASS_NAME) 
				|| JavaUtils.isExtendingClass(editingFile, RCP_TEMPLATE_CLASS_NAME))) {
    			// Stop the sequence
	            throw new IContainmentHandler.StopRequestException(NOT_RCP_TRANSFORMATION_OR_TEMPLATE);
			}
		} else {
			// Stop the sequence
            throw new IContainmentHandler.StopRequestException(NOT_RCP_TRANSFORMATION_OR_TEMPLATE);
		}
	}
}
