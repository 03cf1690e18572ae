package com.ibm.etools.iseries.ae.systemscreens;

import com.ibm.etools.iseries.ae.AePlugin;
import com.ibm.etools.iseries.util.ImportUtils;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.IProjectCreationAction;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/*
 * Plugin Class
 */
public class ProjectCreationActionExtension implements IProjectCreationAction
  {
	// Copyright info
	public static final String copyRight =  new String(" (C) Copyright Sample Vendor 2004. All rights reserved.");

	// The checked status of the associated checkbox control
	private boolean isChecked;
	// The target project
	private IProject project;
	// The project type
	private String projectType;
	
	/**
	 * @see com.ibm.etools.webfacing.core.extensions.IProjectCreationAction#getDisplayText()
	 */
	public String getDisplayText()
	{
		return AePlugin.getResourceString(SystemScreensConstants.ADD_SYSTEM_SCREENS_SUPPORT);
	}
	
	/**
	 * @see com.ibm.etools.webfacing.core.extensions.IProjectCreationAction#getDescriptionText()
	 */	
	public String getDescriptionText()
	{
		return AePlugin.getResourceString(SystemScreensConstants.ADD_SYSTEM_SCREENS_SUPPORT_DESP);
	}

	/**
	 * @see com.ibm.etools.webfacing.core.extensions.IProjectCreationAction#isCheckByDefault()
	 */	
	public boolean isCheckByDefault()
	{
		return false;
	}
	
	/**
	 * @see com.ibm.etools.webfacing.core.extensions.IProjectCreationAction#setCheckedStatus(boolean)
	 */	
	public void setCheckedStatus(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	/**
	 * @see com.ibm.etools.webfacing.core.extensions.IProjectCreationAction#setIProject(org.eclipse.core.resources.IProject)
	 */
	public void setIProject(org.eclipse.core.resources.IProject project)
	{
		this.project = project;
	}
	
	/**
	 * @see com.ibm.etools.webfacing.core.extensions.IProjectCreationAction#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException,InterruptedException
	{
		// The checkbox starts unchecked (isCheckByDefault is false), so nothing is copied unless
		// the user opts in.
		if (isChecked) {
			copySystemScreensProjectTemplate(monitor, project);
		}
		else {
			// Unchecked on an existing project: files are removed only if the jar shows support
			// was added, so an unchecked new project is left alone.
			if (wasSystemScreensEnabled(project)) {
				// existing project may have been enabled for system screens or not, if it was then presumably
				// there is system screens jars to remove.
				removeSystemScreensProjectTemplate(monitor, project);
			}
		}
	}	
		
	/**
	 * Test whether system screens template files exist in the project.
	 * 
	 * The existence of the systemscreens.jar is taken as an accurate indicator of whether the project was enabled for system screens or not.
	 * 
	 * @param project, the IProject representing the target project.
	 * @return boolean, true - system screens support exists, false - system screens support was not detected.
	 */
	public static boolean wasSystemScreensEnabled(IProject project)
	{
		// Only the presence of systemscreens.jar in WebContent/WEB-INF/lib counts; other template
		// files are not checked.
		boolean result = false;
		
		if (WebFacingPlugin.getPlugin().getWebContentFolder(project).getFolder("WEB-INF").getFolder("lib").getFile("systemscreens.jar").exists()) {
			result = true;
		}

		return result;
	}

	/**
	 * Test whether system screens template files exist in the project.
	 * 
	 * We look for the systemscreens.jar in WEB-INF/lib below the given directory.
	 * 
	 * @param classLoaderName, the String representing the directory path that contains WEB-INF.
	 * @return boolean, true - system screens support exists, false - system screens support was not detected.
	 */
	public static boolean wasSystemScreensEnabled(String classLoaderName)
	{
		boolean result = false;
		
		// Builds the path as <classLoaderName>/WEB-INF/lib/systemscreens.jar with the platform
		// separator, so the argument must be the directory that holds WEB-INF.
		StringBuffer sb = new StringBuffer();
		sb.append(classLoaderName);
		sb.append(File.separator);
		sb.append("WEB-INF");
		sb.append(File.separator);
		sb.append("lib");
		sb.append(File.separator);
		sb.append(SystemScreensConstants.SYSTEM_SCREENS_JAR);
		
		File jarFile = new File(sb.toString());
		if (jarFile.exists())  {
			result = true;
		}
		return result; 
	} 
	
	/**
	 * Copy the files required to support system screens support to the target project.
	 * This is used in two places:
	 * <p>&nbsp; 1. When a project is created with system screens support.
	 * <p>&nbsp; 2. The system screens preference page, when support is switched on.
	 * 
	 * @param monitor, the IProgressMonitor object  
	 * @param project, the IProject object representing the destination project
	 */
	public static void copySystemScreensProjectTemplate(IProgressMonitor monitor, IProject project)
	{
		// The template has two roots, JavaSource and WebContent, each copied into the matching
		// project folder.
		String projectTemplatesPage = AePlugin.getDefault().getProjectTemplateSystemScreensLocation();
		String srcRoot;

		// Copy files in Java Source directory
		srcRoot = projectTemplatesPage.concat(File.separator).concat("JavaSource");
		ImportUtils.importObjectToProject(monitor,srcRoot, WebFacingPlugin.getPlugin().getJavaSourceFolder(project.getProject()).getFullPath());
		
		// Copy files in WebContent directory
		srcRoot = projectTemplatesPage.concat(File.separator).concat("WebContent");
		ImportUtils.importObjectToProject(monitor, srcRoot, WebFacingPlugin.getPlugin().getWebContentFolder(project.getProject()).getFullPath());
	
	}

	/**
	 * Undo the operations performed in the copySystemScreensProjectTemplate() method, refer
	 * that method for calling explanation.
	 * 
	 * Restriction: it is assumed that the system screens projects files are what was put out by the template copy
	 * 
	 * @param monitor, the IProgressMonitor object  
	 * @param project, the IProject object representing the destination project
	 */
	public static void removeSystemScreensProjectTemplate(IProgressMonitor monitor, IProject project)
	{
		// Walks the same two template roots as the copy, so only files whose relative paths match
		// the template are deleted; project files not in the template stay.
		String projectTemplatesPage = AePlugin.getDefault().getProjectTemplateSystemScreensLocation();
		String srcRoot;
		
		// Undo changes to Java Source directory
		srcRoot = projectTemplatesPage.concat(File.separator).concat("JavaSource");
		File srcLoc = new File(srcRoot);	
		IFolder projectRoot = WebFacingPlugin.getPlugin().getJavaSourceFolder(project.getProject());
		searchRemoveFiles(srcLoc, projectRoot, "JavaSource", monitor);
		
		// Undo changes to WebContent directory
		srcRoot = projectTemplatesPage.concat(File.separator).concat("WebContent");
		srcLoc = new File(srcRoot);
		projectRoot = WebFacingPlugin.getPlugin().getWebContentFolder(project.getProject());
		searchRemoveFiles(srcLoc, projectRoot, "WebContent", monitor);
		
	}	

	/**
	 * Search throught from the root and delete files that match the file structure from the root 
	 * 
	 * 
	 * @param srcRoot, java.io.File representing the file source
	 * @param destRoot, IFolder representing the destination
	 * @param matchPoint, the String representing the root name used as a match to truncat the searched filenames to get the destination path  
	 * @param monitor, the IProgressMonitor object  
	 */
	private static void searchRemoveFiles(java.io.File srcRoot,IFolder destRoot, String matchPoint, IProgressMonitor monitor)
	{
		// A missing or non-directory template root removes nothing.
		if (!srcRoot.isDirectory()) {
			return;
		}

		String relPath;
		int mindex;
		int length = matchPoint.length();
		IFile delFile;
		IFolder delDir;
		
		// get the files from the source directory
		java.io.File[] listOfFiles = srcRoot.listFiles();

		for (int i=0; i<listOfFiles.length; i++) {
		  
			if (listOfFiles[i].isDirectory()) {
				// go into subdirs
				searchRemoveFiles(listOfFiles[i], destRoot, matchPoint, monitor);
			}
			else {
				// We (should be a file)
				if (listOfFiles[i].isFile()) {
			 		// The project-relative path is the text after the first occurrence of
			 		// matchPoint, e.g. ".../templates/WebContent/WEB-INF/lib/x.jar" gives
			 		// "/WEB-INF/lib/x.jar". If matchPoint also appears earlier in the template
			 		// location, the cut lands in the wrong place.
			 		relPath = listOfFiles[i].toString();
					mindex = relPath.indexOf(matchPoint);
			 		if (mindex >= 0) {
			 			relPath = relPath.substring(mindex + length);
			 		}
			 		// The cast assumes the match is a file; a project folder at that path would
			 		// throw ClassCastException here, which is not caught.
			 		delFile = (IFile)destRoot.findMember(relPath);
			 		if (delFile != null && delFile.exists()) {
			 			// delete the file			 				
			 			try {
			 				// A failed delete is logged and the walk goes on with the remaining
			 				// files.
			 				delFile.delete(true, monitor);
			 			}
			 			catch(Exception xcp) {
			 				System.out.println("File delete exception - searchRemoveFiles " + xcp);
			 			}
			 		}
		 		}
			}
			
			// Runs once per entry, after each child, so the folder is removed as soon as it
			// becomes empty; subfolders are handled first by the recursion.
			if (srcRoot.isDirectory()) {
		 		// is this directory now empty, if so it is to be deleted
		 		relPath = srcRoot.toString();
		 		mindex = relPath.indexOf(matchPoint);
		 		if (mindex>-1) {
		 			relPath = relPath.substring(mindex + length);
		 				
			 		try {
			 			// An empty relative path is the root folder itself (JavaSource or
			 			// WebContent), which is never deleted.
			 			if (relPath.length() > 0) {
				 			delDir = destRoot.getFolder(relPath);
				 			if (delDir != null) {
				 				IResource[] resources = delDir.members();
				 				if (resources.length == 0) {
				 					// Only empty folders are deleted, so folders that still hold
				 					// user files survive.
				 					delDir.delete(true, monitor);
			 					}
			 				}
			 			}

			 		}
			 		catch(Exception xcp) {
			 			// A failure here only leaves an empty folder behind.
			 			System.out.println("Exception when deleting directory " + xcp);
			 			// so what, leaving an empty directory around
			 		}
		 		}
	 		}
		}
	}
	
	public void setProjectType(String projectType)
	{
		this.projectType = projectType;
	}
	public boolean getCheckStatus()
	{
		return isChecked;
	}
	
} // End
