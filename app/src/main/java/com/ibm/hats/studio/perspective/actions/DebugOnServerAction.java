package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The run-on-server action that launches in debug mode.
 */
public class DebugOnServerAction extends AbstractRunOnServerAction
{
    /**
     * Get the name of this action.
     * @return The name of this action.
     */
    protected String getActionText()
    {
        // Only the label, image and launch mode differ from the base run-on-server action.
        return HatsPlugin.getString("Debug_on_server");  //$NON-NLS-1$
    }

    /**
     * Get the image to be used for this action.
     * @return The image to be used for this action.
     */
    protected ImageDescriptor getActionImage()
    {
        return HatsPlugin.createImageDescriptor("images/debug_on_server.gif");  //$NON-NLS-1$
    }

    /**
     * The mode in which the server should be launched.
     * @return The mode in which the server should be launched.
     */
    protected String getLaunchMode()
    {
        // Debug mode lets breakpoints take effect in the server launch.
        return ILaunchManager.DEBUG_MODE;
    }

}
