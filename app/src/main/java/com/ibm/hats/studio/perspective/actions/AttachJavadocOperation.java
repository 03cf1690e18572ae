/*
 * Workspace operation that gives three runtime jars in a HATS web project's classpath container a
 * Javadoc location pointing at the installed doc plugin's folder. The constructor builds that
 * attribute once. execute first checks canExecute, then resolves the container: the web container
 * for portlet projects, the module container otherwise. For each entry that needs Javadoc and
 * lacks it, the entry is rebuilt as a library entry and written back through BuildPathSupport. A
 * failure on one entry is ignored and the loop goes on.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.wtp.J2eeUtils;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.BuildPathSupport;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class AttachJavadocOperation extends WorkspaceModifyOperation {
	public static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";
	
	protected IProject project;
	protected IClasspathAttribute javaLocAttr;

	public AttachJavadocOperation(IProject proj) {
		project = proj;
		
		// No separator is added before "doc", so the install location string must already end with
		// one for "doc" to name a subfolder.
		String docPluginLocation = "file:/" +  StudioFunctions.getInstallLocalDir("com.ibm.hats.doc") + "doc";
		javaLocAttr = JavaCore.newClasspathAttribute(IClasspathAttribute.JAVADOC_LOCATION_ATTRIBUTE_NAME, docPluginLocation);
	}
	
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// Returns before any monitor work when there is no project or it is not a HATS web
		// project.
		if (!canExecute()) return;
		
		IJavaProject javaProject  = JavaCore.create(project);
		// A null container, one that is not resolved for this project, makes the operation do
		// nothing.
		IClasspathContainer container = JavaCore.getClasspathContainer(getContainerPath(), javaProject);
		if (container != null){
			IClasspathEntry[] oldClasspathEntries= container.getClasspathEntries();
			for (int i = 0; i < oldClasspathEntries.length; i++){
				IClasspathEntry entry = oldClasspathEntries[i];
				if (requireJavadoc(entry) && !hasJavadoc(entry)){
					attachJavadocToEntry(entry, javaProject, container.getPath(), monitor);
				}
				// Reports 30 units for every entry, whether it was changed or not.
				monitor.worked(30);
			}
		}
	}

	protected boolean canExecute(){
		if (project == null)
			return false;
		else
			return StudioFunctions.isHatsProject(project) && J2eeUtils.isWebProject(project);
	}
	
	protected boolean attachJavadocToEntry(IClasspathEntry entry, IJavaProject javaProject, IPath containerPath, IProgressMonitor monitor){
		try{
			// The rebuilt entry keeps the old path, source attachment, access rules and exported
			// flag, but its extra attributes are replaced by the Javadoc attribute alone.
			IClasspathEntry newEntry = JavaCore.newLibraryEntry(
					entry.getPath(), 
					entry.getSourceAttachmentPath(), 
					entry.getSourceAttachmentRootPath(),
					entry.getAccessRules(),
					new IClasspathAttribute[]{javaLocAttr},
					entry.isExported());
			// Any exception here makes the method return false; execute does not read the result.
			BuildPathSupport.modifyClasspathEntry(null, newEntry, null, javaProject, containerPath, false, monitor);
		}catch(Exception e){
			return false;
		}
		return true;
	}
	
	protected IPath getContainerPath(){
		if (StudioFunctions.isPortletProject(project)){
			return new Path("org.eclipse.jst.j2ee.internal.web.container");
		}
		else{
			return new Path("org.eclipse.jst.j2ee.internal.module.container");
		}
	}
	protected boolean requireJavadoc(IClasspathEntry entry){
		// Matching uses only the jar's file name, the last path segment, and is exact and
		// case-sensitive.
		String jarPath = entry.getPath().lastSegment();
		return (jarPath.equals("hatscommon.jar") ||
				jarPath.equals("hatsruntime.jar") ||
				jarPath.equals("hsrendering.jar"));
	}
	
	/**
	 * True when any extra attribute has the Javadoc location name, whatever its value.
	 */
	protected boolean hasJavadoc(IClasspathEntry entry){
		IClasspathAttribute[] attrs = entry.getExtraAttributes();
		
		if (attrs != null){
			for (int i = 0; i < attrs.length; i++){
				if (attrs[i].getName().equals(IClasspathAttribute.JAVADOC_LOCATION_ATTRIBUTE_NAME))
					return true;
			}
		}
		
		return false;
	}
}
