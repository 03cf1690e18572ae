/*
 * Static helpers that find the workspace project or file behind either a VCT rendering Context or
 * the active editor. The context helpers turn the context's web project name or path into a
 * resource through the workspace root. The editor helpers go through the active window's active
 * page. getProjectFromActiveEditor is built on getFileFromActiveEditor, and every helper returns
 * null when nothing is found.
 */
package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWindow;

/**
*  VCTCommonFunctions
*  Common functions used in the VCT rendering engine.
*/
public class VCTCommonFunctions implements VCTCommonConstants {
	public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";

	public static final String CLASS_NAME = VCTCommonFunctions.class.getName();
	
	/**
	 * Returns null when the context names no web project. Otherwise the workspace root returns a
	 * project handle whether or not that project exists.
	 */
	public static IProject getProjectFromContext(Context context) {
		String projName = context.getMyWebProjectName();
		if (projName == null) return null;
		return HatsPlugin.getWorkspace().getRoot().getProject(projName);
	}

	public static IFile getFileFromContext(Context context) {
		try {
			String filePath = context.getMyPath();
			if (filePath.toLowerCase().startsWith("file:///")) {
				filePath = filePath.substring(8, filePath.length());
			}
			// getFileForLocation returns null when the path lies outside the workspace. Any
			// exception, including one from a null path, is printed and also gives null.
			return HatsPlugin.getWorkspace().getRoot().getFileForLocation(new Path(filePath));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static IFile getFileFromActiveEditor() {
		IWorkbenchWindow activeWindow = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow();
		IEditorPart activeEditor = activeWindow.getActivePage().getActiveEditor();
		// Only editors whose input is backed by a workspace file produce a result. Any other
		// editor, or no active editor, gives null.
		if (activeEditor != null && activeEditor.getEditorInput() instanceof IFileEditorInput) {
			IFileEditorInput editorInput = (IFileEditorInput) activeEditor.getEditorInput();
			return editorInput.getFile();
		}
		return null;
	}

	public static IProject getProjectFromActiveEditor() {
		IFile file = getFileFromActiveEditor();
		if (file == null) return null;
		return file.getProject();
	}
}
