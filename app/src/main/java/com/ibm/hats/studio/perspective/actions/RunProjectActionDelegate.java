package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/*
 * Runs the selected project: rcp projects with the workbench delegate, web
 * projects with the run on server delegate.
 */
public class RunProjectActionDelegate implements IWorkbenchWindowActionDelegate {

    /**
     * The RunOnServerActionDelegateWrapper used by this class to run hats web
     * projects on server
     */
    protected RunOnServerActionDelegateWrapper webActionDelegate = new RunOnServerActionDelegateWrapper();

    /**
     * The RunWorkbenchActionDelegate used by this class to run hats rcp
     * projects
     */
    protected RunWorkbenchActionDelegate rcpActionDelegate = new RunWorkbenchActionDelegate();

    /* The project chosen in the selection. */
    protected IProject project;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
     */
    public void dispose() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        // Run rcp projects with rcp delegate
        if (StudioFunctions.isPluginProject(project)) {
            // Branches with the same plugin-project test used by selectionChanged, so each run
            // goes to the delegate that received the last selection.
            rcpActionDelegate.run(action);
        }
        // Run web projects with web delegate
        else {
            webActionDelegate.run(action);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     *      org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // The code need to account
        // for in and out-of place selections.

        // Is this an in-place selection?
        project = getProjectFromSelection(selection);

        // If it's an out-of-place selection, we need to find the
        // ProjectNode in order to create the in-place selection
        if (null == project) {
            // With no active project view there is no current project to look up, so the incoming
            // selection is used as is.
            ProjectTreeView treeView = HatsPlugin.getActiveProjectView();
            if (null != treeView) {
                // Look up the current project:
                project = StudioFunctions.findProject();

                ProjectNode projectNode = null;
                if (null != project) {
                    // Without a matching ProjectNode the original selection is passed on
                    // unchanged, and the delegates then see whatever element it holds.
                    projectNode = findProjectNode(project);
                }
                if (null != projectNode) {
                    // Create an in-place selection, so that the delegates can
                    // get the project node.
                    selection = new StructuredSelection(projectNode);
                }
            } else {
                // Unable to make an out of place selection so use whatever
                // selection came in.
                if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
                    // An IProject from the raw selection is only accepted here; other element
                    // types leave project null and the action disabled.
                    Object element = ((IStructuredSelection) selection).getFirstElement();
                    if (element instanceof IProject) {
                        project = (IProject) element;
                    }
                }
            }
        }

        if (project == null) {
            action.setEnabled(false);
        } else if (StudioFunctions.isPluginProject(project)) // run rcp
        // projects with
        // rcp delegate
        {
            action.setEnabled(true);
            rcpActionDelegate.selectionChanged(action, selection);
        } else if (StudioFunctions.getEarProject(project) != null) { // run web
            // projects
            // with web
            // delegate
            action.setEnabled(true);
            // The wrapper may disable the action again, for example when the project is a HATS
            // plugin project or the action was not enabled.
            webActionDelegate.selectionChanged(action, selection);
        } else {
            action.setEnabled(false);
        }
    }

    /**
     * Returns the project of the first element only when it is an ITreeNode; empty or other
     * selections give null.
     */
    public IProject getProjectFromSelection(ISelection selection) {

        // If it's an in-place selection, the ITree node will be in the
        // selection and the work done by this code is straightforward:
        if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
            Object element = ((IStructuredSelection) selection).getFirstElement();
            if (element instanceof ITreeNode) {
                // Assumes every ITreeNode has a ProjectNode; a null one would throw here.
                return ((ITreeNode) element).getProjectNode().getProject();
            }
        }
        return null;
    }

    /**
     * Gets the ProjectNode for a given IProject.
     * 
     * @param project
     *            The project whose ProjectNode you wish to find.
     * @return The ProjectNode if it is able to be found, null otherwise.
     */
    private ProjectNode findProjectNode(IProject project) {
        // Returns null when the HATS project view is not open, even if the project exists.
        HatsProjectView view = HatsPlugin.getHatsProjectView();
        if (view == null) {
            return null;
        }

        boolean found = false;
        Vector v = StudioFunctions.getAllHProjects();
        if (null != v && v.size() > 0) {
            // Linear search by equals on IProject; the first match is returned, so duplicates in
            // the list are never reached.
            for (int i = 0; i < v.size() && !found; i++) {
                ProjectNode projectNode = (ProjectNode) v.get(i);
                if (projectNode.getProject().equals(project)) {
                    return projectNode;
                }
            }
        }
        return null;
    }
}
