/*
 * Lets a menu item or key binding flip keyboard support on a transformation view. run inverts the
 * view's current toggle. update copies that toggle into the checked state and enables the action
 * only when the application's keyboard support settings allow it. The target view can be swapped
 * through the setter.
 */
package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.runtime.services.ISessionService;

import org.eclipse.jface.action.Action;

/**
 * An action to toggle keyboard support on a viewer that implements the {@link ITransformationView}
 */
public class ToggleKeyboardSupportAction extends Action
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
    protected ITransformationView transformationView;
    public static final String DEFAULT_ACTION_DEFINITION_ID = "com.ibm.hats.rcp.toggleKeyboardSupport";

    /**
     * Registers under its command id so that a key binding can trigger it; the label comes from
     * the plugin's string resources.
     */
    public ToggleKeyboardSupportAction(ITransformationView transformationView)
    {
        this.transformationView = transformationView;
        this.setActionDefinitionId(DEFAULT_ACTION_DEFINITION_ID);
        this.setText(RcpUiPlugin.getString("TOGGLE_KEYBOARD_SUPPORT_ACTION"));
    }

    public ITransformationView getTransformationView()
    {
        return transformationView;
    }

    public void setTransformationView(ITransformationView transformationView)
    {
        this.transformationView = transformationView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run()
    {
        // With no view set, the action does nothing.
        if (transformationView != null)
        {
            transformationView.setKeyboardSupportToggle(!transformationView.getKeyboardSupportToggle());
        }
    }
    
    
    /**
     * Syncs the checked state with the view and enables the action only if the
     * application's keyboard support setting allows it.
     */
    public void update()
    {
        // Requires a view whose session service has an application, since all three are used here
        // without null checks.
        this.setChecked(transformationView.getKeyboardSupportToggle());
        ISessionService sessionService = transformationView.getSessionService();
        Application app = sessionService.getApplication();

        // A missing enable setting counts as true, so the action stays enabled unless the setting
        // turns it off.
        boolean isKeyboardEnabled = CommonFunctions.getSettingProperty_boolean(app.getDefaultSettings("com.ibm.hats.common.KeyboardSupport"), "enable", true);
        this.setEnabled(isKeyboardEnabled);
    }
}
