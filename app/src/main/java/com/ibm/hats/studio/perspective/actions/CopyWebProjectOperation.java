/*
 * Copies a web project through the base project copy and then fixes up the copy. It deletes
 * excluded files, sets the display name, context root and web deploy name to the new project name,
 * and points the Java output path at WEB-INF/classes. It can then add the copy to every EAR that
 * references the source project. Excluded paths must be added with addExcludedFiles before the
 * operation runs. Of the 11 monitor units, the copy takes 6 and each later step takes 1.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.actions.AddModuleToEarsAction;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class CopyWebProjectOperation extends CopyProjectOperation {

	public static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.CopyProjectOp";
	private boolean add2Ear;
	private List excludedFileList;

	public CopyWebProjectOperation(IProject proj, String newName,
			IPath newLoc, boolean add) {
		super(proj, newName, newLoc);
		add2Ear = add;
		excludedFileList = new ArrayList();
	}

	/**
	 * Execute the copy project operation
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		monitor.beginTask("", 11);
		// The base copy begins its own 10-unit task inside this 6-unit sub-monitor.
		super.execute(new SubProgressMonitor(monitor, 6));
		// Looks up the copy by name in the source project's workspace root; it exists once the
		// base copy has returned.
		IProject newProject = srcProject.getWorkspace().getRoot().getProject(newProjectName);

		removeExcludedFiles(newProject, new SubProgressMonitor(monitor, 1));
		J2eeUtils.updateDisplayName(newProject, newProjectName, new SubProgressMonitor(monitor, 1));
		J2eeUtils.updateContextRoot(newProject, newProjectName, new SubProgressMonitor(monitor, 1));
		J2eeUtils.setWebDeployName(newProject, newProjectName, new SubProgressMonitor(monitor, 1));
		IVirtualComponent cmp = ComponentCore.createComponent(newProject);
		// For a project "Copy1" whose web content folder is "WebContent", this sets
		// "/Copy1/WebContent/WEB-INF/classes".
		cmp.setMetaProperty("java-output-path", "/" + newProjectName + "/"
				+ PathFinder.getWebContentFolder() + "/WEB-INF/classes");
		
		if (! StudioFunctions.isPluginProject(newProject) && add2Ear) {
			add2ReferencingEars(srcProject, newProjectName, new SubProgressMonitor(monitor, 1));
		}
		monitor.done();
	}

	private void add2ReferencingEars(IProject proj, String newProjectName, IProgressMonitor monitor) {

		// The EARs are found from the source project, so the copy joins the same EARs as its
		// source.
		List referencingEars = J2eeUtils.getReferencingEarProjectList(proj);
		  
		// One unit per EAR; an empty list does no work.
		monitor.beginTask("", referencingEars.size());
		for (Iterator it = referencingEars.iterator(); it.hasNext(); ) {
			// Each EAR has its own try, so one failure only prints a trace and the remaining EARs
			// are still processed.
			try {
				IProject ear = (IProject) it.next();
				IProject newProj = proj.getWorkspace().getRoot().getProject(newProjectName);
				AddModuleToEarsAction action = new AddModuleToEarsAction(newProj, ear);
				action.run(new SubProgressMonitor(monitor, 1));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		monitor.done();
	}

	/**
	 * add files to be excluded
	 * 
	 * @param pathes
	 *            an array of file path, which are related to the project
	 */
	public void addExcludedFiles(String[] pathes) {
		// Paths are taken relative to the project and kept in the order given, duplicates
		// included.
		for (int i = 0; i < pathes.length; i++)
			excludedFileList.add(pathes[i]);
	}

	protected void removeExcludedFiles(IProject newProj, IProgressMonitor monitor) {

		monitor.beginTask("", excludedFileList.size());
		for (Iterator it = excludedFileList.iterator(); it.hasNext();) {
			String filePath = (String) it.next();
			// A path that names no existing file just makes patientlyDelete exit at once.
			IFile f = newProj.getFile(filePath);
			patientlyDelete(f, new SubProgressMonitor(monitor, 1));
		}
		monitor.done();
	}

	/**
	 * The file may be locked, so try to delete it up to 10 times.
	 */
	protected void patientlyDelete(IFile f, IProgressMonitor monitor) {
		try {
			int i = 0;
			// Up to 10 tries, with a 1-second sleep after each, including a successful one; a file
			// deleted on the first try takes about 1 second, and one that never goes takes about
			// 10. An exception from delete or sleep ends the tries for that file and is swallowed.
			while (i++ < 10 && f.exists()) {
				f.delete(true, false, monitor);
				Thread.currentThread().sleep(1000);
			}
		} catch (Exception e) {
			// donothing
		}
	}

}
