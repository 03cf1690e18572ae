/*
 * Wraps three workspace actions as static calls: removing a project from the EARs that hold it,
 * adding it to a list of EARs, and removing an EAR from the server. Each call builds its action,
 * runs it against the given monitor, and catches any exception by printing its stack trace. The
 * EAR list returned by removeModuleFromEars can be handed back to addModuleToEars to restore the
 * same references.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.wtp.actions.AddModuleToEarsAction;
import com.ibm.hats.wtp.actions.RemoveModuleFromEarAction;
import com.ibm.hats.wtp.server.actions.RemoveModuleFromServerAction;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Common util methods for adding and removing modules from EAR and server projects.
 */

public final class ActionsUtil {
	public static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.ActionsUtil";
	
	/*
	 * returns a list of referenced ears.
	 */
	public static List removeModuleFromEars(IProject proj, IProgressMonitor monitor) {
		// Delegates with deleteEarIfEmpty set to true.
		return removeModuleFromEars(proj, monitor, true);
	}
	/*
	 * returns a list of referenced ears.
	 */
	public static List removeModuleFromEars(IProject proj, IProgressMonitor monitor, boolean deleteEarIfEmpty) {
		try{
			RemoveModuleFromEarAction action = new RemoveModuleFromEarAction(proj, deleteEarIfEmpty);
			action.run(monitor);

			// The affected EAR list is read only after run has finished on the monitor.
			return action.getAffectedEarProjects();
		}catch(Exception e){
			e.printStackTrace();
			// Failure is reported as null rather than an empty list, so callers must check for
			// null before iterating.
			return null;
		}
	}
	
	public static void addModuleToEars(IProject proj, String moduleUri, List earProjects, IProgressMonitor monitor) {
		try{
			AddModuleToEarsAction action = new AddModuleToEarsAction(proj, earProjects);
			action.run(monitor);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void removeModuleFromServerProject(IProject earProj, IProgressMonitor monitor) {
		try{
			RemoveModuleFromServerAction action = new RemoveModuleFromServerAction(earProj);
			action.run(monitor);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
