/*
 * Runs the new component wizard, then highlights the file it created in the project view. run
 * passes the file from openWizard to selectInProjectView. selectInProjectView returns quietly when
 * nothing was created, the file is gone, or the view is missing or hidden. updateSelection enables
 * the action only while StudioFunctions.hasAnyHatsProject is true.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.SourceFileNode;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewComponentWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.SelectionListenerAction;

/*
 * This class contains the action for launching the "New Component Wizard" and
 * selecting the created file in the project view.
 */
public class HOpenNewComponentWizardAction extends SelectionListenerAction {
    public final static String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
    public final static String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenNewComponentWizardAction";

    public HOpenNewComponentWizardAction() {
        super(HatsPlugin.getString("newComponentMenuItem"));
        setImageDescriptor(HatsPlugin.createImageDescriptor("images/componentwiz.gif"));
    }

    public void run() {
        IFile file = openWizard(); // open the wizard
        selectInProjectView(file);
    }

    private IFile openWizard() {
        NewComponentWizard wizard = new NewComponentWizard();
        IWorkbench wb = HatsPlugin.getPluginWorkbench();
        wizard.init(wb, null);
        Shell sh = wb.getActiveWorkbenchWindow().getShell();
        HWizardDialog dialog = new HWizardDialog(sh, wizard);
        dialog.setMinimumPageSize(500, 350);
        // Cancel or close returns null, which selectInProjectView treats as nothing to select.
        if (dialog.open() == Window.OK)
            return wizard.getNewCreatedFile();
        else
            return null;
    }

    protected boolean updateSelection(IStructuredSelection s) {
        if (!super.updateSelection(s))
            return false;
        return StudioFunctions.hasAnyHatsProject();
    }

    private void selectInProjectView(IFile file) {
        if (file == null || !file.exists())
            return;
        // The new node has a null parent and only carries the file into the selection below.
        final SourceFileNode fileNode = new SourceFileNode(null, file); // no parent node
        final ProjectTreeView view = HatsPlugin.getHatsProjectView();

        // A view whose shell is not visible is skipped, so nothing is selected in a view that is
        // not showing.
        if (view == null || !view.getShell().isVisible())
            return;

        // asyncExec queues the selection to run later on the display's UI thread, after the
        // current event finishes. The true flag asks the viewer to reveal the selected item.
        view.getShell().getDisplay().asyncExec(new Runnable() {
            public void run() {
                view.getViewer().setSelection(new StructuredSelection(fileNode), true);
            }
        });
    }
}
