/*
 * Runs the project's admin page (admin.jsp in the hatsadmin directory of the web content folder)
 * by passing that file to a DebugOnServerAction. updateSelection resolves the page from the
 * selected tree node and enables the action only when the file exists. run falls back to the
 * active project view's selection when no page was resolved yet.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class RunAdminAction extends SelectionListenerAction {

    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.RunAdminAction";

    /**
     * Set by updateSelection or by run's fallback, then reused by later runs; a non-null resNode
     * means the page was already found, so the fallback is skipped.
     */
    IFile file;

    IProject project;

    ResourceNode resNode;

    public RunAdminAction() {
        super(HatsPlugin.getString("runAdminMenuItem"));
    }

    public void run() {
        // Fallback for runs with no resolved page: the project comes from the active project tree
        // view's selected item.
        if (resNode == null) {
            ProjectTreeView projView = HatsPlugin.getActiveProjectView();
            Object item = projView.getSelectedItem();
            if (item instanceof ResourceNode) {
                project = ((ResourceNode) item).getResource().getProject();
            }

            if (project == null) {
                StudioMsgDlg.error(HatsPlugin.getString("No_project_selected"));
                return;
            }
            file = project.getFile(PathFinder.getWebContentFolder()
                    + File.separator + "hatsadmin" + File.separator
                    + "admin.jsp");
            // When the page is missing, an EJB project gets its own error and stops here.
            if (file.exists())
                resNode = new FileNode(null, file);
            else if (StudioFunctions.isEjbProject(project)) {
                StudioMsgDlg.error(HatsPlugin.getString("Not_avail_for_EJB"));
                return;
            }
        }

        // The helper action is enabled explicitly because it never receives the selection events
        // that would normally enable it.
        DebugOnServerAction act = new DebugOnServerAction();
        act.updateSelection(new StructuredSelection(file));
        act.setEnabled(true);
        act.run();
    }

    protected boolean updateSelection(IStructuredSelection s) {
        // Enabled only when the first selected element is a ResourceNode whose project contains
        // the admin page.
        if (!super.updateSelection(s))
            return false;

        Object element = s.getFirstElement();

        if (element instanceof ResourceNode) {
            project = ((ResourceNode) element).getResource().getProject();
            file = project.getFile(PathFinder.getWebContentFolder()
                    + File.separator + "hatsadmin" + File.separator
                    + "admin.jsp");
            if (file.exists()) {
                resNode = new FileNode(null, file);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
