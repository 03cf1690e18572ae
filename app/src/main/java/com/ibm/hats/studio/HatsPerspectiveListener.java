/*
 * Reacts to workbench perspective events: the first non-null activation runs maintenance once, and
 * activating the HATS perspective shows its project view. A flag records whether the last event
 * was for the HATS perspective, so the migration message appears only on entering it, not on every
 * reactivation.
 */
package com.ibm.hats.studio;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;

public class HatsPerspectiveListener implements StudioConstants, IPerspectiveListener
{
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	/**
	 * Updated by both callbacks; perspectiveChanged keeps it current so a later activation of the
	 * same perspective is not treated as a new entry.
	 */
	private boolean inHatsPerspective = false;
	private boolean checkForUpdates = true; // check for maintenance on the first activated workbench page
	
    public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective)
    {
        if (perspective == null) return;
        
        if (checkForUpdates)
        {
            checkForUpdates = false; // so we only check once per session
            StudioFunctions.applyMaintenance();
        }
        
        if (perspective.getId().equals("com.ibm.hats.studio.perspective.HPerspective"))
        {
        	if (!inHatsPerspective) StudioFunctions.showMigrationMessage();
            StudioFunctions.showView("com.ibm.hats.studio.views.HatsProjectView");
            inHatsPerspective = true;
        }
        else
        {
        	inHatsPerspective = false;
        }
    }

    public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId)
    {
        if (perspective == null)
        {
        	inHatsPerspective = false;
        	return;
        }
        
        if (perspective.getId().equals("com.ibm.hats.studio.perspective.HPerspective"))
        {
        	inHatsPerspective = true;
        }
        else
        {
        	inHatsPerspective = false;
        }
    }
}
