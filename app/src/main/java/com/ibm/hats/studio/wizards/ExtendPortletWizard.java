/*
 * Creates a new Java class in the project's source folder from a template, using the package and
 * class name from its one page, and keeps the fully qualified name for the caller through
 * getFullyQualifiedClass. Finish runs a forked workspace operation that creates missing package
 * folders, fills the template variables, writes the file and selects it. Cancel or a failed run
 * leaves that name null.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JavaContentGenerator;
import com.ibm.hats.studio.misc.JavaVariableProvider;
import com.ibm.hats.studio.wizards.pages.ExtendPortletPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ExtendPortletWizard extends HWizard {
	public final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
	
	/**
	 * The leading slash makes getResourceAsStream resolve the template from the classpath root,
	 * whichever class calls it.
	 */
	static final String TEMPLATE = "/com/ibm/hats/studio/codegen/templates/ExtendPortlet.tpt";
	
	private ExtendPortletPage page;
	private String fullyQualifiedClass;
	private IProject project;
	
	public ExtendPortletWizard(IProject project){
		setWindowTitle(HatsPlugin.getString("EXTEND_PORTLET_WIZARD_TITLE"));
		setHelpAvailable(false);
		setNeedsProgressMonitor(true);
		this.project = project;
	}
	
	public void addPages() {
		super.addPages();
		page = new ExtendPortletPage(project);
		addPage(page);
	}
	
	public boolean performCancel(){
		// Clearing the name makes getFullyQualifiedClass report null after a cancel.
		fullyQualifiedClass = null;
		return super.performCancel();
	}
	
	public boolean performFinish(){
		final String packageName = page.getPackageName();
		final String className = page.getName();
		
		WorkspaceModifyOperation op= new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) {
				System.out.println("Execute");
				// The class name is set before the file is created and is cleared again if
				// writing the file later fails.
				fullyQualifiedClass =packageName + "." + className;					
				IFolder srcFolder = project.getFolder(PathFinder.getSourceFolder(project));
				// A dotted package becomes a slash path, e.g. com.acme.web gives com/acme/web; an
				// empty package returns the source folder itself.
				IFolder folder = createPackageFolder(srcFolder, packageName.replace('.', '/'));
				IFile file = folder.getFile(className + ".java");
				
				JavaVariableProvider varProvider = new JavaVariableProvider();
				// These keys are the variables the template is filled with.
				varProvider.setValue("package", packageName);
				varProvider.setValue("classname", className);
				
				JavaContentGenerator contentGenerator = new JavaContentGenerator(varProvider);
				contentGenerator.saveToFile(getClass().getResourceAsStream(TEMPLATE), file, monitor);
				StudioFunctions.selectFile(file);
			}
		};
		
		try {
			getContainer().run(true, true, op);
		} catch (Exception e) {
			e.printStackTrace();
			fullyQualifiedClass = null;
			// Returning false keeps the wizard open after a failed run.
			return false;
		}
		
		return true;
	}
	
	/**
	 * Walks the path one segment at a time with a growing prefix, e.g. "a/b" checks /a and then
	 * /a/b under parent, creating only those that do not exist. Returns the deepest folder, the
	 * parent for an empty name, or null as soon as a create fails.
	 */
	protected IFolder createPackageFolder(IFolder parent, String folderName) {
		if(folderName.length() == 0)
			return parent;
		
		IPath path = new Path(folderName);
		String next = new String("");
		IFolder folder = null;
		
		for(int i=0; i<path.segmentCount(); i++){
			next = next + "/" + path.segment(i);
			folder = parent.getFolder(next);
			if(folder != null && !folder.exists()){
				try {
					folder.create(false, true, null);
				} catch (CoreException e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		
		return folder;
	}
	public String getFullyQualifiedClass(){
		return fullyQualifiedClass;
	}
}
