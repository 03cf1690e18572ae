package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ConnectionFileNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This action will be invoked when Edit Default Connection is selected
 */
public class HEditDefaultConnectionAction extends SelectionListenerAction {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HEditDefaultConnectionAction";

	ProjectTreeView projView;

	IProject project;

	/**
	 * Static so the static setEditorPage can match the file opened by the last run, shared across
	 * all instances.
	 */
	static IFile file;

	/**
	 * Constructor.
	 */
	public HEditDefaultConnectionAction() {
		this(HatsPlugin.getActiveProjectView());
	}

	public HEditDefaultConnectionAction(ProjectTreeView view) {
		super(null);
		projView = view;
	}

	/**
	 * @see IAction#run
	 */
	public void run() {
		// A project picked up by updateSelection is used first; only then is the project of the
		// view's selected resource tried.
		if (project == null) {
			Object item = projView.getSelectedItem();
			// fall back to the project of the selected resource
			if (item instanceof ResourceNode) {
				project = ((ResourceNode) item).getResource().getProject();
			}
			if (project == null) {
				StudioMsgDlg.error(HatsPlugin.getString("No_project_selected")); //$NON-NLS-1$
				return;
			}

		}
		// The file is looked up from the selection, not only from the project found above.
		file = getConnectionFile();
		if (file == null || !file.exists()) {
			StudioMsgDlg.error(HatsPlugin.getString("Connection_file_not_exist")); //$NON-NLS-1$
			return;
		}

		StudioFunctions.openEditor(file);
	}

	/**
	 * Enables the action if the selected element is a project node of an existing, open project.
	 * 
	 * @param s
	 *            all of the currently selected elements.
	 * @return whether the action should be enabled for this selection
	 */
	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s)) {
			return false;
		}

		// get the selected resource
		Object element = s.getFirstElement();
		if (element == null) {
			return false;
		}
		if (!(element instanceof ProjectNode)) {
			return false;
		}
		project = ((ProjectNode) element).getProject();
		if (!project.exists() || !project.isOpen()) {
			return false;
		}

		return true;
	}

	/**
	 * Activates the given page in the editor that is open on the connection file.
	 */
	public static void setEditorPage(int index) {
		IEditorReference[] editors;
		try {
			editors = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();
		} catch (Exception e) {
			return;
		}
		for (int k = 0; k < editors.length; k++) {
			IEditorPart part = editors[k].getEditor(false);

			// getEditor(false) does not restore editors that are not yet loaded.
			if (part != null && part.getEditorInput() instanceof IFileEditorInput) {
				IFileEditorInput input = (IFileEditorInput) part.getEditorInput();
				// The matching editor is cast to HMultiPageEditor without a type check.
				if (file != null && input.getFile().getFullPath().equals(file.getFullPath())) {
					((HMultiPageEditor) part).setActivePage(index);
				}
			}
		}
	}

	/**
	 * Returns the selected connection file from the active project view, or null if not found.
	 * 
	 * @return the selected connection file from the active project view, or null if not found.
	 */
	private IFile getConnectionFromSelection() {
		IStructuredSelection structured = getStructuredSelection();
		Object object = null;
		// A ResourceNode in the action's own selection wins; otherwise the active project view's
		// selected item is used.
		if (structured != null && structured.size() != 0 && structured.getFirstElement() instanceof ResourceNode)
			object = structured.getFirstElement();
		else
			object = HatsPlugin.getActiveProjectView().getSelectedItem();
		if (object != null) {
			if (object instanceof ConnectionFileNode) {
				return (IFile) ((ConnectionFileNode) object).getResource();
			} else if (object instanceof IFile && ConnectionFileNode.isConnectionFile((IFile) object)) {
				return (IFile) object;
			}
		}
		return null;
	}

	/**
	 * Returns the default connection file of the project selected in the active project view, or null if not found.
	 * 
	 * @return the default connection file of the selected project, or null if not found.
	 */
	private IFile getConnectionFromSelectedProject() {
		IStructuredSelection structured = getStructuredSelection();
		Object object = null;
		if (structured != null && structured.size() != 0 && structured.getFirstElement() instanceof ResourceNode)
			object = structured.getFirstElement();
		else
			object = HatsPlugin.getActiveProjectView().getSelectedItem();
		if (object != null) {
			if (object instanceof ResourceNode) {
				return getDefaultConnectionFile(((ResourceNode) object).getResource().getProject());
			} else if (object instanceof IResource) {
				return getDefaultConnectionFile(((IResource) object).getProject());
			}
		}
		return null;
	}

	/**
	 * Returns the connection file for active editor, or null if not found.
	 * 
	 * @return the connection file for active editor, or null if not found.
	 */
	private IFile getConnectionFromActiveEditor() {
		IWorkbenchWindow activeWindow = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow();
		IEditorPart activeEditor = activeWindow.getActivePage().getActiveEditor();
		if (activeEditor != null && activeEditor.getEditorInput() instanceof IFileEditorInput) {
			IFileEditorInput editorInput = (IFileEditorInput) activeEditor.getEditorInput();
			IFile f = editorInput.getFile();
			if (ConnectionFileNode.isConnectionFile(f)) {
				return f;
			}
			return getDefaultConnectionFile(f.getProject());
		}
		return null;
	}

	/**
	 * Lookup order: the selected connection file, then the default connection of the selected
	 * project, then the active editor's file or its project's default.
	 */
	protected IFile getConnectionFile() {
		// selection from active projet view
		IFile file = getConnectionFromSelection();

		// selection active project
		if (file == null)
			file = getConnectionFromSelectedProject();

		// check active editor
		if (file == null)
			file = getConnectionFromActiveEditor();

		return file;
	}

	/**
	 * This method is to get default connection file for the given project.
	 * 
	 * @return the IFile instance of default connection file for the given project or null if
	 *         default connection file not exists.
	 */
	protected IFile getDefaultConnectionFile(IProject project) {
		// EJB projects have no application default, so the first connection file in the connection
		// folder is returned, in members() order.
		if (StudioFunctions.isEjbProject(project)) {
			IFolder folder = project.getFolder(PathFinder.getConnectionFolder(project));
			if (!folder.exists()) {
				return null;
			} else {
				try {
					IResource[] res = folder.members();
					int len = res.length;
					for (int i = 0; i < len; i++) {
						if (res[i].getType() == IResource.FILE && ConnectionFileNode.isConnectionFile((IFile) res[i])) {
							return (IFile) res[i];
						}
					}
					return null;
				} catch (CoreException e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		// Any failure to read the application or its default connection name gives null.
		try {
			Application app = HatsResourceCache.getApplication(project);
			return StudioFunctions.getConnectionFile(project, app.getDefaultHostConnectionName());
		} catch (Exception e) {
			return null;
		}
	}

}
