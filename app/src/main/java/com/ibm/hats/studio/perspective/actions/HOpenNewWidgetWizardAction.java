/*
 * Runs the new widget wizard, then selects the file it created in the project view. run feeds the
 * file from openWizard into selectInProjectView. selectInProjectView stops quietly when no file
 * was created, the file no longer exists, or the view is absent or hidden. updateSelection enables
 * the action only while StudioFunctions.hasAnyHatsProject returns true.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.SourceFileNode;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewWidgetWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.SelectionListenerAction;

/*
 * This class contains the action for launching the "New Widget Wizard" and
 * selecting the created file in the project view.
 */
public class HOpenNewWidgetWizardAction extends SelectionListenerAction {
    public final static String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
    public final static String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenNewWidgetWizardAction";

    public HOpenNewWidgetWizardAction() {
        super(HatsPlugin.getString("newWidgetMenuItem"));
        setImageDescriptor(HatsPlugin.createImageDescriptor("images/widgetwiz.gif"));
    }

    public void run() {
        IFile file = openWizard(); // open the wizard
        selectInProjectView(file);
    }

    private IFile openWizard() {
        NewWidgetWizard wizard = new NewWidgetWizard();
        IWorkbench wb = HatsPlugin.getPluginWorkbench();
        // The wizard is initialized with the workbench and a null selection before any dialog
        // exists.
        wizard.init(wb, null);
        Shell sh = wb.getActiveWorkbenchWindow().getShell();
        HWizardDialog dialog = new HWizardDialog(sh, wizard);
        // Wizard pages are kept at least 500 by 350 pixels.
        dialog.setMinimumPageSize(500, 350);
        // Only OK returns the created file; any other return code gives null, so run has nothing
        // to select.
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
        // The node is built with a null parent and serves only to carry the file into the
        // selection below.
        final SourceFileNode fileNode = new SourceFileNode(null, file); // no parent node
        final ProjectTreeView view = HatsPlugin.getHatsProjectView();

        // When the view is missing or its shell is hidden, the new file is simply left unselected.
        if (view == null || !view.getShell().isVisible())
            return;
            
        // asyncExec defers the selection to the display's UI thread after the current event, and
        // the true flag asks the viewer to reveal the item.
        view.getShell().getDisplay().asyncExec(new Runnable() {
            public void run() {
                view.getViewer().setSelection(new StructuredSelection(fileNode), true);
            }
        });
    }
}
