/*
 * Creates a new plugin project through the inherited PDE operation, then edits two of the files it
 * generated. After the base creation, the generated activator source is rewritten by text
 * replacement to extend AbstractRcpApplicationPlugin instead of AbstractUIPlugin. Then
 * build.properties gets a javacCustomEncodings entry that marks the templates and transformations
 * folders under src as UTF-8. Both steps read the field data and project provider kept by the
 * constructor, and they can only find their files after super.execute has created them.
 */
package com.ibm.hats.studio.rcp.codegen;

import com.ibm.hats.rcp.ui.AbstractRcpApplicationPlugin;
import com.ibm.hats.studio.StudioFunctions;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.pde.core.build.IBuildEntry;
import org.eclipse.pde.core.build.IBuildModelFactory;
import org.eclipse.pde.internal.core.build.WorkspaceBuildModel;
import org.eclipse.pde.internal.ui.PDEPlugin;
import org.eclipse.pde.internal.ui.wizards.IProjectProvider;
import org.eclipse.pde.internal.ui.wizards.plugin.NewProjectCreationOperation;
import org.eclipse.pde.ui.IFieldData;
import org.eclipse.pde.ui.IPluginContentWizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Restriction warnings are suppressed because this class extends and calls PDE internal classes.
 */
@SuppressWarnings("restriction")
public class NewPluginCreationOperation extends NewProjectCreationOperation {
	
	public static final String COPYRIGHT="\u00a9 Copyright IBM Corp. 2007, 2013.";
	
	/**
	 * A project whose name, once turned into a package name, equals this value gets no custom
	 * encodings entry.
	 */
	private static final String RCP_RUNTIME_EXTENSION = "com.ibm.hats.rcp.runtime.extension"; //$NON-NLS-1$
	
    public static final String BUILD_PROPERTIES = "build.properties"; //$NON-NLS-1$
    /**
     * Key of the build.properties entry that setCustomEncodings creates.
     */
    public static final String JAVAC_CUSTOM_ENCODINGS_LIBRARY_JAR = "javacCustomEncodings.library.jar"; //$NON-NLS-1$
    public static final String SLASH = "/"; //$NON-NLS-1$
    public static final String SRC_DIR = "src"; //$NON-NLS-1$
    public static final String TEMPLATES_DIR = "templates"; //$NON-NLS-1$
    public static final String TRANSFORMATIONS_DIR = "transformations"; //$NON-NLS-1$

    /**
     * Appended after each folder path in the encodings tokens, giving tokens of the form
     * src/<name>/templates/[UTF-8].
     */
    public static final String UTF_8_ENCODING = "[UTF-8]"; //$NON-NLS-1$
    
    /**
     * Kept as well as passed to the base class, because both post-creation steps need the field
     * data and the project.
     */
    private IFieldData fieldData;
    private IProjectProvider projectProvider;
	
	public NewPluginCreationOperation(IFieldData data,
			IProjectProvider provider,
			IPluginContentWizard contentWizard) {
		super(data, provider, contentWizard);
		fieldData = data;
		projectProvider = provider;
	}
	
	/**
	 * Lets the base operation create the plugin project, then rewrites the generated activator's
	 * superclass and adds custom encodings to build.properties. The workbench's active page is set
	 * to null for the whole run and put back at the end, even if a step throws.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// disable the active page while the project is created
		IWorkbenchWindow ww = PDEPlugin.getActiveWorkbenchWindow();
        IWorkbenchPage page = ww.getActivePage();
        ww.setActivePage(null);
        try {
		
        // Must run first: the activator source and build.properties that the next two steps edit
        // exist only after the base operation has created the project.
        super.execute(monitor);
		
		//change plugin super class
		changePluginSuperClass();
		
		//Set custom encodings
		setCustomEncodings();
		
        } finally {
		//re-enable active page
        ww.setActivePage(page);
        }
	}
	
	/**
	 * Returns without changes when the field data is not PluginFieldData, no class is generated,
	 * or the expected source file does not exist.
	 */
	private void changePluginSuperClass(){
		if (!(fieldData instanceof PluginFieldData))
			return;
		
		PluginFieldData pluginFieldData = (PluginFieldData)fieldData;
		
		if (pluginFieldData.doGenerateClass() == false)
			return;

		IPath path;

	    String fQualifiedClassName = pluginFieldData.getClassname();
        // For "a.b.Activator" the last dot is at index 3, so the package is "a.b" and the class is
        // "Activator"; a name with no dot gives -1, an empty package and the whole name as the
        // class.
        int nameloc = fQualifiedClassName.lastIndexOf('.'); 

        String packageName = nameloc == -1 ? "" : fQualifiedClassName.substring(0, nameloc); //$NON-NLS-1$
        String className = fQualifiedClassName.substring(nameloc + 1);
		
		path = new Path(packageName.replace('.', '/'));
		
		// With source folder "src" the file looked up is src/a/b/Activator.java relative to the
		// project; a blank source folder means the package path starts at the project root.
		if (pluginFieldData.getSourceFolderName().trim().length() > 0)
			path = new Path(pluginFieldData.getSourceFolderName()).append(path);
		
		IFile pluginSourceFile = projectProvider.getProject().getFile(path.append(className + ".java")); //$NON-NLS-1$
		
		if (pluginSourceFile == null || pluginSourceFile.exists() == false)
			return;
		
		String contents = StudioFunctions.getContentFromFile(pluginSourceFile);
		
		if (contents != null){
			String oldImportStatement = "import org.eclipse.ui.plugin.AbstractUIPlugin;"; //$NON-NLS-1$
			String newImportStatement = "import " + AbstractRcpApplicationPlugin.class.getName() + ";"; //$NON-NLS-1$ //$NON-NLS-2$
			// The whole import line is replaced first, so the later simple-name replacement no
			// longer finds the old name in an import.
			contents = StudioFunctions.replaceString(contents, oldImportStatement, newImportStatement);
			
			String oldClassName = AbstractUIPlugin.class.getName();
			// Cuts the package name and the following dot, leaving the simple name
			// AbstractUIPlugin that appears in the extends clause.
			oldClassName = oldClassName.substring(AbstractUIPlugin.class.getPackage().getName().length() + 1);
			
			
			String newClassName = AbstractRcpApplicationPlugin.class.getName();
			newClassName = newClassName.substring(AbstractRcpApplicationPlugin.class.getPackage().getName().length() + 1);
			
			contents = StudioFunctions.replaceString(contents, oldClassName, newClassName);
			
			StudioFunctions.saveContent2File(pluginSourceFile, contents);
		}
	}
	
	
	/**
	 * The project name is normalised into a package name, compared with the runtime extension
	 * name, and used as the folder under src. If the normalised name is "myapp", the tokens are
	 * src/myapp/templates/[UTF-8] and src/myapp/transformations/[UTF-8]. Nothing happens if the
	 * project or build.properties is missing.
	 */
	private void setCustomEncodings(){
		 IProject project = projectProvider.getProject();
		 if (project != null) {
				String projectName = project.getName();
				projectName = StudioFunctions.generateValidPackageName(projectName, false);
				if (!RCP_RUNTIME_EXTENSION.equals(projectName)) {
					IFile buildPropertiesFile = project
							.getFile(BUILD_PROPERTIES);
					if (buildPropertiesFile != null
							&& buildPropertiesFile.exists()) {
						WorkspaceBuildModel model = new WorkspaceBuildModel(
								buildPropertiesFile);
						IBuildModelFactory factory = model.getFactory();

						IBuildEntry entry = factory
								.createEntry(JAVAC_CUSTOM_ENCODINGS_LIBRARY_JAR);
						try {
							entry
									.addToken(SRC_DIR + SLASH
											+ projectName + SLASH
											+ TEMPLATES_DIR + SLASH
											+ UTF_8_ENCODING);
							entry
									.addToken(SRC_DIR + SLASH
											+ projectName + SLASH
											+ TRANSFORMATIONS_DIR + SLASH
											+ UTF_8_ENCODING);

							// The entry is added to the model and written back to
							// build.properties; a CoreException is printed and the file keeps no
							// new entry.
							model.getBuild().add(entry);
							model.save();
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
				}
		 }
	}
}
