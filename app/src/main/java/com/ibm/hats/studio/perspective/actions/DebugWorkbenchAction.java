package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The run-workbench action that launches in debug mode.
 */
public class DebugWorkbenchAction extends AbstractRunWorkbenchAction
{
   
    /**
     * Get the name of this action.
     * @return The name of this action.
     */
    protected String getActionText()
    {
        // Identical to the run-workbench action except for debug mode and its label and image.
        return HatsPlugin.getString("Debug_workbench");  //$NON-NLS-1$
    }

    /**
     * Get the image to be used for this action.
     * @return The image to be used for this action.
     */
    protected ImageDescriptor getActionImage()
    {
        return HatsPlugin.createImageDescriptor("images/debug.gif");  //$NON-NLS-1$
    }

    /**
     * The launch mode of this action.
     * @return The launch mode of this action.
     */
    protected String getLaunchMode()
    {
        // Uses the debug launch mode instead of the run mode.
        return ILaunchManager.DEBUG_MODE;
    }

}
