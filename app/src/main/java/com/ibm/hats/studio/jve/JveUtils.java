/*
 * Static helpers for the visual editor. They read the edited class name and file from an
 * EditDomain, and write the current project's location to the shared editing info file. They also
 * reject drops unless the file being edited subclasses the RCP transformation or template class,
 * whose names are resolved once, when JveUtils is initialized.
 */
package com.ibm.hats.studio.jve;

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

/**
 *
 * utilities class that provides useful methods
 * related to JVE editing
 */

public class JveUtils {
	/**
	 * If either class cannot be loaded, loadClass throws NoClassDefFoundError during static
	 * initialization, and every later use of JveUtils fails.
	 */
	private static final String RCP_TRANSFORMATION_CLASS_NAME = loadClass("com.ibm.hats.rcp.ui.transformations.RcpTransformation").getName(); //$NON-NLS-1$
	private static final String RCP_TEMPLATE_CLASS_NAME = loadClass("com.ibm.hats.rcp.ui.templates.RcpTemplate").getName(); //$NON-NLS-1$
	
	/**
	 * Returns the name of the class under editing.
	 */
	public static String getEditingClassname(EditDomain ed) {
		// A null domain, or one with no builder stored under "IDiagramModelBuilder", gives an
		// empty string rather than null.
		if (ed == null)
			return ""; //$NON-NLS-1$
		IDiagramModelBuilder builder = (IDiagramModelBuilder)ed.getData("IDiagramModelBuilder"); //$NON-NLS-1$
		if (builder == null)
			return ""; //$NON-NLS-1$
		return builder.getThisTypeName();
	}
	
	/**
	 * Returns the IFile of current editing.
	 */
	public static IFile getEditingFile(EditDomain ed) {
		// Any exception here gives null, for example a null editor part or an input that is not a
		// file input.
		try {
			IFileEditorInput input = (IFileEditorInput)ed.getEditorPart().getEditorInput();
			IFile file = input.getFile();
			return file; 
		} catch (Exception e){
			return null;
		}
	}

	/**
	 * Save the current editor project path for
	 * JVE to use
	 */
	public static void saveCurrentProjectPath(IEditorPart part) {

		try {
			//Write the project location to the jve editing info file.
			String path = ((IFileEditorInput) part.getEditorInput()).getFile().getProject().getLocation().toOSString();
			// FileWriter without the append flag replaces the file's contents, so the file holds
			// only the latest project path. Any exception is ignored.
			BufferedWriter bw = new BufferedWriter(new FileWriter(JveEditingUtil.JVE_EDITING_INFO));
			bw.write(path);
			bw.close();
		} catch (Exception e) {
			
		}
	}

	public static void checkEditingRcpTransformation()
	throws IContainmentHandler.StopRequestException {
		IFile file = PDExtUtil.getCurrentEditingFile();
		if (file == null || !JavaUtils.isExtendingClass(file, RCP_TRANSFORMATION_CLASS_NAME))
			throw new IContainmentHandler.StopRequestException("This is not an RcpTransformation"); //$NON-NLS-1$
	}
	
	public static void checkEditingRcpTransformationOrTemplate()
	throws IContainmentHandler.StopRequestException {
		IFile file = PDExtUtil.getCurrentEditingFile();
		if (file == null || (!JavaUtils.isExtendingClass(file, RCP_TRANSFORMATION_CLASS_NAME) && !JavaUtils.isExtendingClass(file, RCP_TEMPLATE_CLASS_NAME)))
			throw new IContainmentHandler.StopRequestException("This is not an RcpTransformation or an RcpTemplate"); //$NON-NLS-1$
	}	
	
	static Class loadClass(String str){
		try{
			return Class.forName(str);
		}catch(ClassNotFoundException e){
			// Wraps the checked exception as the cause of an Error, so it can be thrown from the
			// static field initializers.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}

}
