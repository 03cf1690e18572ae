/*
 * A menu action that runs a new NewProjectActionDelegate, with itself as the action, each time it
 * is triggered.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Action that opens the new project wizard.
 * 
 */

public class NewProjectAction extends SelectionListenerAction {

    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

    public NewProjectAction() {
        super(HatsPlugin.getString("newProjectMenuItem")); //$NON-NLS-1$
        setImageDescriptor(HatsPlugin.createImageDescriptor("images/newApp.gif")); //$NON-NLS-1$
    }

    public void run() {
        NewProjectActionDelegate delegate = new NewProjectActionDelegate();
        delegate.run(this);
    }

    /**
     * Unlike the other creation actions here, no existing project is required; enablement rests
     * only on the base class's check, so the action stays usable in an empty workspace.
     */
    protected boolean updateSelection(IStructuredSelection s) {
        if (!super.updateSelection(s))
            return false;
    
        return true;
    }
}
