/*
 * Launches the new business logic wizard in a modal dialog over the active workbench window. The
 * wizard is seeded with the selection passed at construction, which is null for the no-argument
 * constructor. updateSelection enables the action only while StudioFunctions.hasAnyHatsProject is
 * true. run discards the created file that openWizard returns.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewBusinessLogicWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.SelectionListenerAction;

/*
 * This class contains the action for launching the "New Business Logic" wizard.
 */
public class HOpenNewBusinessLogicWizardAction extends SelectionListenerAction {
    public final static String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
    public final static String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenNewBusinessLogicWizardAction";
    /**
     * Public and read only when the wizard is built, so callers may replace it at any point before
     * run.
     */
    public ISelection selection;

    public HOpenNewBusinessLogicWizardAction() {
        this(null);
    }

    public HOpenNewBusinessLogicWizardAction(ISelection selection) {
        super(HatsPlugin.getString("newBusinessLogicMenuItem"));
        this.selection = selection;
        setImageDescriptor(HatsPlugin.createImageDescriptor("images/businesslogicwiz.gif"));
    }

    public void run() {
        openWizard(); // open the wizard
    }

    private IFile openWizard() {
        NewBusinessLogicWizard wizard = new NewBusinessLogicWizard(selection);
        IWorkbench wb = HatsPlugin.getPluginWorkbench();
        // The wizard is initialized with the workbench and a null selection before the dialog is
        // created around it.
        wizard.init(wb, null);
        Shell sh = wb.getActiveWorkbenchWindow().getShell();
        HWizardDialog dialog = new HWizardDialog(sh, wizard);
        // Keeps wizard pages at least 500 by 350 pixels.
        dialog.setMinimumPageSize(500, 350);
        // OK yields the file the wizard reports as created; cancel or close yields null.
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
}
