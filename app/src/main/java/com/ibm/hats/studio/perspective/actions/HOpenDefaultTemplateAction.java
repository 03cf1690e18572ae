/*
 * Opens the editor for the template that an application names as its default. The project comes
 * from updateSelection when the first selected element is a HatsProjectNode. Otherwise run takes
 * it from the resource selected in the project view. run reads the template name from the
 * application cached for that project and resolves it to a file, reporting an error dialog when no
 * project or no existing file is found.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.misc.JavaUtils;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/*
 * This class contains the action for opening the default template file.
 */

public class HOpenDefaultTemplateAction extends SelectionListenerAction {
	public final static String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenDefaultTemplateAction"; //$NON-NLS-1$

	/**
	 * Remembered between calls; once set, run reuses it and never consults the view again.
	 */
	IProject project;
	HatsProjectView projView;

	public HOpenDefaultTemplateAction() {
		// Falls back to the plugin's project view, which run queries when no project was captured
		// from a selection.
		this(HatsPlugin.getHatsProjectView());
	}

	public HOpenDefaultTemplateAction(HatsProjectView view) {
		super(HatsPlugin.getString("Default_template_menu_item")); //$NON-NLS-1$
		projView = view;
	}

	public void run() {
		if (project == null) {
			Object item = projView.getSelectedItem();
			// Items that are not ResourceNodes leave the project null, which ends in the error
			// dialog below.
			if (item instanceof ResourceNode) {
				project = ((ResourceNode)item).getResource().getProject();
			} 
			if (project == null) {
				StudioMsgDlg.error(HatsPlugin.getString("No_project_selected")); //$NON-NLS-1$
				return;
			}
		}

		Application app = HatsResourceCache.getApplication(project);
		String templateName = app.getTemplate();
		IFile file;
		// Plugin projects resolve the name with JavaUtils.getJavaFile inside the source folder.
		// Other projects join the template folder and the name with the platform separator; for
		// example, folder T and name N give T/N on Unix.
		if (StudioFunctions.isPluginProject(project)){
			file = JavaUtils.getJavaFile(project.getFolder(PathFinder.getSourceFolder(project)), templateName);
		}
		else
			file = project.getFile(PathFinder.getTemplateFolder(project)+File.separator+templateName);
		// Both a null result and a file that does not exist yet lead to the same error message.
		if (file != null && file.exists()) {
			StudioFunctions.openEditor(file);
		} else {
			StudioMsgDlg.error(HatsPlugin.getString("Default_template_file_not_exist")); //$NON-NLS-1$
		}
	}

	/**
	 * Determine if the command is applicable to the current selection.  If yes, then select
	 * command is enabled.  If not, then it is disabled.
	 *
	 * @return true if the command is applicable to the current selection, else false
	 */

	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s))
			return false;

		Object element = s.getFirstElement();
		if (element == null) {
			return false;
		}

		if (!(element instanceof HatsProjectNode))
			return false;

		// The project is stored even when it is closed or missing, so a later run uses it although
		// this method returns false.
		project = ((HatsProjectNode)element).getProject();
		if (project.exists() && project.isOpen())
			return true;
		return false;
	}
}
