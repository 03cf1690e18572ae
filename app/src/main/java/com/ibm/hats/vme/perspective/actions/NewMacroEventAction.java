/*
 * Opens the new-macro wizard in an HWizardDialog. The class serves both as a
 * SelectionListenerAction, whose run() forwards to run(IAction), and as an IActionDelegate, and it
 * ignores selection changes.
 */
package com.ibm.hats.vme.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.wizards.NewMacroWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Displays the NewMacro wizard
 */
public class NewMacroEventAction extends SelectionListenerAction implements
    IActionDelegate {
    private static final String COPYRIGHT =
        "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public NewMacroEventAction() {
		// The label comes from the message bundle, and the icon is the plugin's new_macro image.
		super(Messages.getString("NewMacroEventAction.menu"));
        setImageDescriptor(HatsPlugin
            .getImageDescriptor("images/new_macro.gif"));
    }

    /*
     * Runs this action by delegating to run(IAction).
     */
    public void run() {
        // Passes itself as the IAction; run(IAction) ignores its argument, so both entry points
        // behave the same.
        run(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        NewMacroWizard wizard = new NewMacroWizard();
        // Display.getCurrent() returns null off the UI thread, so this method must run on the UI
        // thread, where the dialog is parented on the active shell.
        HWizardDialog dialog =
            new HWizardDialog(Display.getCurrent().getActiveShell(), wizard);
        dialog.setupShell();
        dialog.open();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     *      org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
    }

}
