/*
 * Supplies the run-mode form of the workbench launch action by filling in three hooks of
 * AbstractRunWorkbenchAction: a localized label, the run icon and the launch mode. How these
 * values are used is left to the inherited code.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Executing the workbench application in run mode
 */
public class RunWorkbenchAction extends AbstractRunWorkbenchAction {

    /*
     *  (non-Javadoc)
     * @see com.ibm.hats.studio.perspective.actions.AbstractRunWorkbenchAction#getActionText()
     */
    protected String getActionText() {
        return HatsPlugin.getString("Run_workbench");
    }
    
    /*
     *  (non-Javadoc)
     * @see com.ibm.hats.studio.perspective.actions.AbstractRunWorkbenchAction#getActionImage()
     */
    protected ImageDescriptor getActionImage() {
        return HatsPlugin.createImageDescriptor("images/run.gif");
    }
    
    /*
     *  (non-Javadoc)
     * @see com.ibm.hats.studio.perspective.actions.AbstractRunWorkbenchAction#getLaunchMode()
     */
    protected String getLaunchMode() {
        // This is the standard Eclipse debug run-mode identifier, the same "run" string that the
        // server pulldown passes to its wrapper.
        return ILaunchManager.RUN_MODE;
    }
}
