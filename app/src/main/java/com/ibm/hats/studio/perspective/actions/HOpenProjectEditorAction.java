/*
 * Opens the project editor on a project's application.hap file. The project comes either from the
 * last selection that enabled the action or, failing that, from the project tree view's selected
 * node at run time. updateSelection records the project from a ProjectNode selection; run falls
 * back to the view, rejects EJB projects on that path, and builds the file path under the profile
 * folder. The resolved file is kept in a static field, so setEditorPage only has an effect after
 * run has set it.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.actions.SelectionListenerAction;

public class HOpenProjectEditorAction extends SelectionListenerAction {

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenProjectEditorAction";

	ProjectTreeView projView;
	/**
	 * Set by updateSelection or by run and never cleared here, so once a ProjectNode was selected,
	 * run uses that project without asking the view again.
	 */
	IProject project;
	/**
	 * Static, so it is shared by every instance and read by the static setEditorPage; it holds the
	 * .hap file resolved by the most recent run.
	 */
	static IFile file;

	public HOpenProjectEditorAction() {
		this(HatsPlugin.getActiveProjectView());
	}

	public HOpenProjectEditorAction(ProjectTreeView view) {
		super((String) null);
		projView = view;
	}

	public void run() {

		// Only when no project was remembered, the view's current item is used: a ResourceNode
		// supplies its resource's project, anything else leaves project null and shows an error.
		// The EJB check runs only on this path.
		if (project == null) {
			Object item = projView.getSelectedItem();
			if (item instanceof ResourceNode) {
				project = ((ResourceNode) item).getResource().getProject();
			}
			if (project == null) {
				StudioMsgDlg.error(HatsPlugin.getString("No_project_selected"));
				return;
			} else if (StudioFunctions.isEjbProject(project)) {
				StudioMsgDlg.error(HatsPlugin.getString("Not_avail_for_EJB"));
				return;
			}
		}

		// now given selection is a hats project, open the project editor
		file = project.getFile(PathFinder.getProfileFolder(project) + File.separator + "application.hap");

		// A missing application.hap gives an error message instead of opening an editor.
		if (file != null && file.exists()) {
			StudioFunctions.openEditor(file);
		} else {
			StudioMsgDlg.error(HatsPlugin.getString("Project_file_not_exist"));
		}
		return;
	}

	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s)) {
			return false;
		}
		Object element = s.getFirstElement();
		if (element == null)
			return false;
		// The project is stored before the exists/open test, so it is kept even when the action
		// ends up disabled.
		if (element instanceof ProjectNode) {
			project = ((ProjectNode) element).getProject();
			if (project.exists() && project.isOpen()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	// used to tell the editor that when a project .hap file is saved, the
	// related page
	// would be displayed
	public static void setEditorPage(int index) {
		IEditorReference[] editors;
		// Any failure reaching the active page, such as a null window or page in the call chain,
		// makes this method a silent no-op.
		try {
			editors = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getEditorReferences();
		} catch (Exception e) {
			return;
		}

		for (int k = 0; k < editors.length; k++) {
			// getEditor(false) does not restore editors that are not yet instantiated; those give
			// null and are skipped.
			IEditorPart part = editors[k].getEditor(false);
			if (part != null && part.getEditorInput() instanceof org.eclipse.ui.IFileEditorInput) {
				IFileEditorInput input = (IFileEditorInput) part.getEditorInput();
				// Matches by full workspace path against the static file, and casts a match to
				// HMultiPageEditor to switch its page.
				if (file != null && input.getFile().getFullPath().equals(file.getFullPath())) {
					((HMultiPageEditor) part).setActivePage(index);
				}
			}
		}
	}
}
