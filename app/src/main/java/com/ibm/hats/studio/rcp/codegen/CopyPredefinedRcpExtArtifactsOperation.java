/*
 * Generates the predefined RCP application and perspective classes into the project's source
 * folder. Both package names are read from the HatsPlugin preference store rather than from the
 * project, so the same preference values apply to any project. Each file in the application
 * folder, then each in the perspective folder, becomes an MIO of an InputStreamTemplate and a
 * FileOutput at <source folder>/<package path>/<name>.java. Each batch goes to the inherited
 * processMacroInputOutputVector with its package name. Both source folders must be present, since
 * neither listFiles result is checked for null.
 */
package com.ibm.hats.studio.rcp.codegen;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.codegen.FileOutput;
import com.ibm.hats.studio.codegen.InputStreamTemplate;
import com.ibm.hats.studio.codegen.MIO;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;

/*******************************************************************************
 * Copies the predefined RCP application and perspective artifacts into a HATS project
 *  
 */
public class CopyPredefinedRcpExtArtifactsOperation extends AbstractCopyPredefinedRcpArtifactsOperation {
	/**
	 * 
	 * @param project -
	 *            The HATS project to copy predefined artifacts into.
	 */
	public CopyPredefinedRcpExtArtifactsOperation(IProject project) {
		super(project);

	}

	/**
	 * Execute the operation.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		File appFolder = new File(PathFinder
				.getPredefinedRcpApplicationFolder());
		File perspectiveFolder = new File(PathFinder.getPredefinedRcpPerspectiveFolder());
		
		File destFolder = project.getFolder(PathFinder.getSourceFolder(project))
				.getRawLocation().toFile();
		destFolder.mkdir();
		
		IPreferenceStore preferences = HatsPlugin.getDefault().getPreferenceStore();
        // For an unset key, getString falls back to the store's default value rather than failing.
        String appPackageName = preferences.getString("JAVA_APPLICATION_PACKAGE_NAME");
        
		if (appPackageName == null) {
			appPackageName = "";
		}
		
		String perspectivePackageName = preferences.getString("JAVA_PERSPECTIVE_PACKAGE_NAME");
        
		if (perspectivePackageName == null) {
			perspectivePackageName = "";
		}
		
		// Application

		Vector mios = new Vector();	
		File[] sourceFiles = appFolder.listFiles();
		// With appPackageName a.b.app, Application.template is generated as <source
		// folder>/a/b/app/Application.java; a name without a dot makes substring throw.
		for (int i = 0; i < sourceFiles.length; i++) {

			InputStreamTemplate template = new InputStreamTemplate(
					sourceFiles[i]);
			String outputFile = PathFinder.getSourceFolder(project) + "/"
				+ appPackageName.replace('.', '/') + "/"
				+ sourceFiles[i].getName().substring(0, sourceFiles[i].getName().lastIndexOf(".")) + ".java";
			FileOutput output = new FileOutput(project, outputFile);
			mios.add(new MIO(template, output));

		}
		// The application batch is processed fully before the perspective folder is listed.
		processMacroInputOutputVector(mios, appPackageName, monitor);

		// Perspectives

		mios = new Vector();	
		sourceFiles = perspectiveFolder.listFiles();
		for (int i = 0; i < sourceFiles.length; i++) {
			
			InputStreamTemplate template = new InputStreamTemplate(
					sourceFiles[i]);
			String outputFile = PathFinder.getSourceFolder(project) + "/"
				+ perspectivePackageName.replace('.', '/') + "/"
				+ sourceFiles[i].getName().substring(0, sourceFiles[i].getName().lastIndexOf(".")) + ".java";
			FileOutput output = new FileOutput(project, outputFile);
			mios.add(new MIO(template, output));

		}
		processMacroInputOutputVector(mios, perspectivePackageName, monitor);


	}

}
