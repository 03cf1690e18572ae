/*
 * Shows a one-line gray label under a macro screen that summarizes its actions. The text depends
 * on whether the screen has actions and on two plug-in preferences that cap how many actions are
 * shown. The same text is the accessible name. Hovering over the label tells the parent screen
 * model to show its actions.
 */
package com.ibm.hats.vme.editparts;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.VmeFigureUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroActionsDetails;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Display;

public class MacroActionsDetailsEditPart extends AbstractGraphicalEditPart
{
    private static final String COPYRIGHT =
        "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    private AccessibleEditPart acc;

    /**
     * Filled in by createFigure and shared with the accessible name. It stays null when the screen
     * has actions and either no limit applies or the count is within the limit.
     */
    private String text = null; 

    protected IFigure createFigure()
    {
        MacroActionsDetails details = (MacroActionsDetails)getModel();
        // -1 means there is no limit. A limit comes into force only when the restrictScreenActions
        // preference is true, and a negative stored maximum falls back to 5.
        int max = -1;
        if (HatsPlugin.getDefault().getPreferenceStore().getBoolean("restrictScreenActions")) { //$NON-NLS-1$
            max = HatsPlugin.getDefault().getPreferenceStore().getInt("maxScreenActions"); //$NON-NLS-1$
            if (max < 0)
                max = 5;
        }       
        if (!details.getScreenModel().hasActions()) {
            text = Messages.getString("MacroActionsDetailsEditPart.noActions"); //$NON-NLS-1$           
        } else if (max != -1) {
            MacroActionModel[] actionModels = details.getScreenModel().getActions(); 
            if ((actionModels != null) && (actionModels.length > max)) {
                text = (actionModels.length - max) != 1 ? 
                    Messages.getString("MacroActionsDetailsEditPart.moreActions", (actionModels.length - max) + "") : //$NON-NLS-1$ //$NON-NLS-2$                    
                    Messages.getString("MacroActionsDetailsEditPart.moreAction"); //$NON-NLS-1$
            }
        } 
        Label label = new Label(text);
        label.setLabelAlignment(PositionConstants.LEFT);
        label.setFont(VmeFigureUtils.getDefaultFont());
        label.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
        label.setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        label.setOpaque(true);
        return label;
    }

    protected void createEditPolicies()
    {
    }
    
    /**
     * Return an editpart suitable for supporting accessibility
     * for this editpart. Lazy create the editpart.
     * @return AccessibleEditPart
     */
    protected AccessibleEditPart getAccessibleEditPart() {
        // The accessible part is created on first request and then reused, so its name always
        // reads the current text field.
        if (acc == null) {
            //create accessible editpart
            acc = createAccessible();
        }
        return acc;
    }    

    /**
    * @return the accessible editpart - override this method to 
    * provide new accessible information
    */
    protected AccessibleEditPart createAccessible() {
        return  new AccessibleGraphicalEditPart() {
            public void getName(final AccessibleEvent e) {
                e.result = text;
            }
        };
    }       
    
    @Override
    public void showTargetFeedback(Request request)
    {
        // A hover request sets the parent screen model's show-actions value to 2. This assumes the
        // parent is always a macro screen edit part; other requests get the default feedback.
        if (request.getType().equals(RequestConstants.REQ_SELECTION_HOVER))
        {          
         MacroScreenEditPart msep = (MacroScreenEditPart)this.getParent();  
         msep.getScreenModel().setShowActions(2);
        } else
        {
            super.showTargetFeedback(request);
        }
    }
}
