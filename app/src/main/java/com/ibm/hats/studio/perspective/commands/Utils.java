/*
 * Copies folders so that any failure is rethrown as a CoreException. It also saves a captured host
 * screen into a project's captured-screen folder under a name not yet taken there. The save path
 * strips the given name's extension and then adds numbered suffixes until it finds a free name. It
 * hands that base name to the studio save routine and returns the file handle it probed.
 */
package com.ibm.hats.studio.perspective.commands;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Utils {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME =
			"com.ibm.hats.studio.perspective.commands.Utils";

	protected static void copyFolder(String src, String des) throws CoreException {
		copyFolder(src, des, new Vector());
	}

	protected static void copyFolder(String src, String des, Vector excludingFiles) throws CoreException
	{
		try {
			CommonFunctions.copyFolder(src,des,excludingFiles);
		} catch (Exception e) {
			 String msg = HatsPlugin.getString("Copy_folder_failed", src, des);
			 throw new CoreException(
					 new Status(IStatus.ERROR, "com.ibm.hats", -1, msg, e));
		}
	}
	
	// Saves the screen under a file name that does not exist yet in the captured screen folder
	public static IFile saveHostScreen2File(HostScreen hostScreen,String filename,IProject project,
			IProgressMonitor monitor) {

		project.getFolder(PathFinder.getCapturedScreenFolder());
		// Only the last dot counts: "a.b.txt" gives "a.b", and a name with no dot is used whole.
		int index = filename.lastIndexOf(".");
		String filewoExt = filename;
		if (index != -1)
			filewoExt = filename.substring(0,index);

		String temp = filewoExt + "." + CapturedScreenFileNode.getDefaultFileExtension();
		IFile tempFile = project.getFolder(PathFinder.getCapturedScreenFolder()).getFile(temp);
		int count = 0;
		// Numbering starts at 0: if "menu.<ext>" exists, "menu_0.<ext>" is tried, then
		// "menu_1.<ext>", and so on until one is free.
		while(tempFile.exists()){
			temp = filewoExt + "_" + String.valueOf(count++)+"." + CapturedScreenFileNode.getDefaultFileExtension();
			tempFile = project.getFolder(PathFinder.getCapturedScreenFolder()).getFile(temp);
		}
		
		// Cuts at the last dot, so the saved name matches the name checked above.
		temp = temp.substring(0,temp.lastIndexOf("."));
		try {
			StudioFunctions.saveScreenCapture(project, temp, hostScreen, monitor);
		} catch (Exception e) {
			// A failed save yields null, so callers must check the result before using it.
			return null;
		} 
		return tempFile;
	}
}
