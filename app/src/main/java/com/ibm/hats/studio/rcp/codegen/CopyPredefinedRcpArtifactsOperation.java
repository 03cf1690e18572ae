/*
 * Generates the project's predefined RCP Java classes and copies its images, folder by folder in a
 * fixed order: templates, transformations, views, macro handlers, composites, then images. For
 * each of the first five folders every file becomes an MIO that pairs an InputStreamTemplate read
 * from that file with a FileOutput under the matching package path. Each batch goes to the
 * inherited processMacroInputOutputVector along with that package name. Image files skip
 * templating and are streamed straight into the project through FileOutput.save. Package names
 * come from StudioFunctions per resource kind, with null turned into an empty string.
 */
package com.ibm.hats.studio.rcp.codegen;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.codegen.FileOutput;
import com.ibm.hats.studio.codegen.InputStreamTemplate;
import com.ibm.hats.studio.codegen.MIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/*******************************************************************************
 * Copies the predefined RCP artifacts into a HATS project
 *  
 */
public class CopyPredefinedRcpArtifactsOperation extends AbstractCopyPredefinedRcpArtifactsOperation {
	/**
	 * 
	 * @param project -
	 *            The HATS project to copy predefined artifacts into.
	 */
	public CopyPredefinedRcpArtifactsOperation(IProject project) {
		// The project passed on here is the one execute later reads through the inherited project
		// field.
		super(project);

	}

	/**
	 * Execute the operation.
	 * Templates, transformations, views, macro handlers and composites are
	 * generated from the predefined templates; images are copied as they are.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		// Every source folder is a fixed location supplied by PathFinder, independent of the
		// project; only the destination depends on the project.
		File templatesFolder = new File(PathFinder
				.getPredefinedRcpTemplateFolder());
		File transformationsFolder = new File(PathFinder.getPredefinedRcpTransformationFolder());
		File viewsFolder = new File(PathFinder.getPredefinedRcpViewFolder());
		File macroHandlersFolder = new File(PathFinder.getPredefinedRcpMacroHandlersFolder());
		File compositesFolder = new File(PathFinder.getPredefinedRcpCompositeFolder());
		File imagesFolder = new File(PathFinder.getPredefinedRcpImageFolder());
		// Resolves the project's source folder to its location on disk so that mkdir below can
		// make sure it exists before any output is written.
		File destFolder = project.getFolder(PathFinder.getSourceFolder(project))
				.getRawLocation().toFile();
		destFolder.mkdir();
		// Each package lookup passes a different resource kind code; a null result becomes an
		// empty string so the replace calls in the loops below cannot throw.
		String templatePackage = StudioFunctions.getDefaultPackageNameForResource(
						project, 2);
		if (templatePackage == null) {
			templatePackage = "";
		}
		String transformationPackage = StudioFunctions.getDefaultPackageNameForResource(
				project, 1);
		if (transformationPackage == null) {
			transformationPackage = "";
		}
		String viewPackage = StudioFunctions.getDefaultPackageNameForResource(
				project, 15);
		if (viewPackage == null) {
			viewPackage = "";
		}
		String compositePackage = StudioFunctions.getDefaultPackageNameForResource(
				project, 22);
		if (compositePackage == null) {
			compositePackage = "";
		}
		String macroHandlersPackage = StudioFunctions
				.getDefaultPackageNameForResource(project,
						3);
		if (macroHandlersPackage == null) {
			macroHandlersPackage = "";
		}
		String imagePackage = StudioFunctions
		.getDefaultPackageNameForResource(project,
				6);
		if (imagePackage == null) {
			imagePackage = "";
		}

		
		// Templates 

		Vector mios = new Vector();	
		// listFiles returns null when the folder is missing or unreadable, and the loop then
		// throws NullPointerException; an empty folder just adds nothing. The macro handler, composite
		// and image folders are optional: a missing one adds nothing.
		File[] sourceFiles = templatesFolder.listFiles();
		// Each entry loses its last extension and gets .java instead: with templatePackage
		// a.b.tpl, a file Main.template becomes <source folder>/a/b/tpl/Main.java. A name with no
		// dot makes lastIndexOf return -1, and substring then throws.
		for (int i = 0; i < sourceFiles.length; i++) {

			InputStreamTemplate template = new InputStreamTemplate(
					sourceFiles[i]);
			String outputFile = PathFinder.getSourceFolder(project) + "/"
					+ templatePackage.replace('.', '/') + "/"
					+ sourceFiles[i].getName().substring(0, sourceFiles[i].getName().lastIndexOf(".")) + ".java";
			FileOutput output = new FileOutput(project, outputFile);
			mios.add(new MIO(template, output));

		}
		// The whole template batch is processed before the transformation folder is even listed,
		// so an exception here stops every later group.
		processMacroInputOutputVector(mios, templatePackage, monitor);

		// Transformations

		mios = new Vector();	
		sourceFiles = transformationsFolder.listFiles();
		// Same name mapping as the templates, rooted at the transformation package instead.
		for (int i = 0; i < sourceFiles.length; i++) {

			InputStreamTemplate template = new InputStreamTemplate(
					sourceFiles[i]);
			String outputFile = PathFinder.getSourceFolder(project) + "/"
					+ transformationPackage.replace('.', '/') + "/"
					+ sourceFiles[i].getName().substring(0, sourceFiles[i].getName().lastIndexOf(".")) + ".java";
			FileOutput output = new FileOutput(project, outputFile);
			mios.add(new MIO(template, output));

		}
		processMacroInputOutputVector(mios, transformationPackage, monitor);

		
		// Views
		mios = new Vector();	
		sourceFiles = viewsFolder.listFiles();
		for (int i = 0; i < sourceFiles.length; i++) {

			InputStreamTemplate template = new InputStreamTemplate(
					sourceFiles[i]);
			String outputFile = PathFinder.getSourceFolder(project) + "/"
					+ viewPackage.replace('.', '/') + "/"
					+ sourceFiles[i].getName().substring(0, sourceFiles[i].getName().lastIndexOf(".")) + ".java";
			FileOutput output = new FileOutput(project, outputFile);
			mios.add(new MIO(template, output));

		}
		processMacroInputOutputVector(mios, viewPackage, monitor);
		
		
		// Macro Handlers

		mios = new Vector();	
		sourceFiles = macroHandlersFolder.listFiles();
		// An empty vector is still handed to processMacroInputOutputVector when this folder is
		// missing or empty.
		for (int i = 0; sourceFiles != null && i < sourceFiles.length; i++) {

			InputStreamTemplate template = new InputStreamTemplate(
					sourceFiles[i]);
			String outputFile = PathFinder.getSourceFolder(project) + "/"
					+ macroHandlersPackage.replace('.', '/') + "/"
					+ sourceFiles[i].getName().substring(0, sourceFiles[i].getName().lastIndexOf(".")) + ".java";
			FileOutput output = new FileOutput(project, outputFile);
			mios.add(new MIO(template, output));
			
		}
		processMacroInputOutputVector(mios, macroHandlersPackage, monitor);

		
		// Composites 

		mios = new Vector();	
		sourceFiles = compositesFolder.listFiles();
		for (int i = 0; sourceFiles != null && i < sourceFiles.length; i++) {

			InputStreamTemplate template = new InputStreamTemplate(
					sourceFiles[i]);
			String outputFile = PathFinder.getSourceFolder(project) + "/"
					+ compositePackage.replace('.', '/') + "/"
					+ sourceFiles[i].getName().substring(0, sourceFiles[i].getName().lastIndexOf(".")) + ".java";
			FileOutput output = new FileOutput(project, outputFile);
			mios.add(new MIO(template, output));
			
		}
		processMacroInputOutputVector(mios, compositePackage, monitor);

		
		// Images
		sourceFiles = imagesFolder.listFiles();
		// One stream is opened per image and handed to FileOutput.save with the monitor; the name
		// keeps its extension, so logo.gif lands as <source folder>/<image package path>/logo.gif.
		FileInputStream is;
	    try {
	       for (int i = 0; sourceFiles != null && i < sourceFiles.length; i++) {
	           is = new FileInputStream(sourceFiles[i]);
	            String outputFile =
	               PathFinder.getSourceFolder(project)
	                  + "/"
	                  + imagePackage.replace('.', '/')
	                  + "/"
	                  + sourceFiles[i].getName();
	            FileOutput output = new FileOutput(project, outputFile);
	           output.save(is, monitor);
	        }
	     } catch (FileNotFoundException e) {
	        // A file that cannot be opened ends the whole image loop here, so the images after it
	        // are not copied and execute still returns normally.
	        e.printStackTrace();
	     }

	}
}
