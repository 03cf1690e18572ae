package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.rcp.ui.misc.IApplicationKeypad;
import com.ibm.hats.rcp.ui.misc.IHostKeypad;
import com.ibm.hats.rcp.ui.misc.IOperatorInformationArea;
import com.ibm.hats.runtime.presentation.IPresentationController;
import com.ibm.hats.runtime.services.ISessionService;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.ToolBar;

/**
 * The basic transformation view API.
 * <br>
 * This extends {@link ITransformationViewCustomizer} for the customized
 * UI components of the view.
 * 
 * 
 */
public interface ITransformationView extends ITransformationViewCustomizer {

    // Copyright information
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

    /**
     * @return the id of the view
     */
    public abstract String getId();
    
    /**
     * @return the secondary id of the view
     */
    public abstract String getSecondaryId();
    
    /**
     * @return the internal view id
     */
    public abstract String getInternalViewId();

    /**
     * @return the view title
     */
    public abstract String getViewTitle();

    /**
     * @return the view image
     */
    public abstract Image getViewImage();

    /**
     * @return the instance Id of the view
     */
    public abstract int getInstanceId();

    /**
     * @return the controller of the view
     */
    public abstract IPresentationController getPresentationController();

    /**
     * @return the area where the Host keypad is drawed
     */
    public abstract IHostKeypad getHostKeypad();

    /**
     * @return the area where the Application keypad is drawed
     */
    public abstract IApplicationKeypad getApplicationKeypad();

    /**
     * @return the area where the OIA is drawed
     */
    public abstract IOperatorInformationArea getOperatorInformationArea();

    /**
     * @return collection of the main toolbar manager
     */
    public abstract IContributionManager getMainToolbarManager();

    /**
     * @return the main toolbar
     */
    public abstract ToolBar getMainToolbar();

    /**
     * The keyboard support toggle.
     * 
     * @return true if the keyboard support is on
     */
    public abstract boolean getKeyboardSupportToggle();

    /**
     * Sets the keyboard support toggle.
     * 
     * @param enabled true if the keyboard support is on
     */
    public abstract void setKeyboardSupportToggle(boolean enabled);

    /**
     * @return whether or not the view should start the connection at open
     */
    public abstract boolean shouldAutoStart();

    /**
     * @return a Session service of this transformation view
     */
    public abstract ISessionService getSessionService();

}
