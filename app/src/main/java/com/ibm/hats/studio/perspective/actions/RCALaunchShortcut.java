/*
 * Launch shortcut that runs the workbench for the project behind a selection or an active editor,
 * in the requested launch mode. Both entry points resolve the project through a retrieveProject
 * overload and then call the final launch(IProject, String). A project that cannot be resolved
 * comes back as null and is passed on unchanged.
 */
package com.ibm.hats.studio.perspective.actions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

public class RCALaunchShortcut implements ILaunchShortcut {

	public static final String DEFAULT_RUNTIME_CONFIG_NAME = "HATS"; //$NON-NLS-1$
	public static final String APPLICATION_ID = "com.ibm.hats.rca.application"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchShortcut#launch(org.eclipse.jface.viewers.ISelection,
	 *      java.lang.String)
	 */
	public void launch(ISelection selection, String mode) {
		// Only the first selected element counts; it must adapt to IResource, or the project is
		// null.
		IProject project = retrieveProject(selection);
		launch(project, mode);		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchShortcut#launch(org.eclipse.ui.IEditorPart,
	 *      java.lang.String)
	 */
	public void launch(IEditorPart editor, String mode) {
		IProject project = retrieveProject(editor);
		launch(project, mode);
	}

	/**
	 * Runs the workbench for the project in the given launch mode.
	 * 
	 * @param project
	 * @param mode
	 */
	public final void launch(IProject project, String mode) {
		PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		
		// A new delegate is made on each call, so neither window nor mode carries over between
		// launches; it is bound to the active window and given the mode before run.
		RunWorkbenchActionDelegate delegate = new RunWorkbenchActionDelegate();
		delegate.init(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		delegate.setLaunchMode(mode);
		delegate.run(project);
	}

	protected IProject retrieveProject(ISelection selection) {
		if (!(selection instanceof IStructuredSelection))
			return null;

		IStructuredSelection ssel = (IStructuredSelection) selection;

		if (ssel.isEmpty())
			return null;

		Object object = ssel.getFirstElement();

		if (!(object instanceof IAdaptable))
			return null;

		// The IResource class object is looked up by name on first use and cached in the static
		// field, so later calls reuse it.
		IResource resource = (IResource) ((IAdaptable) object).getAdapter(iResourceClass == null ? (iResourceClass = classForName("org.eclipse.core.resources.IResource")) : iResourceClass);

		if (resource == null)
			return null;

		return resource.getProject();
				
	}

	protected IProject retrieveProject(IEditorPart part) {		
		IEditorInput eInput = part.getEditorInput();

		// Only editors backed by a workspace file yield a project; any other input gives null.
		if (!(eInput instanceof IFileEditorInput))
			return null;

		IFile file = ((IFileEditorInput) eInput).getFile();

		return file.getProject();
		
	}

    static Class iResourceClass;

    static Class classForName(String className) {
        try {
          return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is raised as an Error whose cause is the original exception, so
            // callers need not catch a checked exception.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
