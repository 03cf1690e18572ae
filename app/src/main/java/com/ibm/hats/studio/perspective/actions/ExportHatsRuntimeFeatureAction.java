/*
 * Menu action for exporting the runtime feature that hands selection changes and execution to one
 * delegate, initialising it with the active workbench window right before each run.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ExportHatsRuntimeFeatureAction extends SelectionListenerAction {
    
    private ExportHatsRuntimeFeatureActionDelegate delegate = new ExportHatsRuntimeFeatureActionDelegate();
    
    public ExportHatsRuntimeFeatureAction() {
        super(HatsPlugin.getString("exportHatsRuntimeFeatureMenuItem")); //$NON-NLS-1$
    }
    
    protected boolean updateSelection(IStructuredSelection selection) {
        if (!super.updateSelection(selection)) {
            return false;
        }
        // Passes this action so the delegate can adjust it; the returned enabled state is read
        // afterwards.
        delegate.selectionChanged(this, selection);
        return isEnabled();
    }
    
    public void run() {
        // Re-initialised on every run.
        delegate.init(HatsPlugin.getActivePage().getWorkbenchWindow());
        delegate.run(this);
    }
}
