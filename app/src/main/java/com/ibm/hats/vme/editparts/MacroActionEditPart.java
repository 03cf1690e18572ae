/*
 * Edit part for one macro action in the visual macro editor. The figure shows a shortened
 * description of the underlying host macro action, plus the icon from that action class's config
 * info. The same description is the accessible name. Any model property change redraws the figure.
 * A double-click opens the action's edit dialog through the design page stored on the viewer.
 */
package com.ibm.hats.vme.editparts;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.hats.vme.actions.MacroActionEditAction;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.editpolicies.MacroActionSelectionEditPolicy;
import com.ibm.hats.vme.figures.MacroActionFigure;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.swt.accessibility.AccessibleEvent;

public class MacroActionEditPart extends VmeEditPart
{
    private static final String COPYRIGHT =
        "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    /**
     * Set in createFigure and read by the accessible name, so the name stays null until the figure
     * has been created.
     */
    private String desc;
    
    protected IFigure createFigure()
    {
        MacroAction action = getActionModel().getHodMacroAction();
        MacroActionUtils.MacroActionConfigInfo actionConfigInfo = MacroActionUtils.getConfigInfo(action.getClass());
        desc = MacroActionUtils.getShortDescription(action);
        // Descriptions longer than 50 characters are cut to 50. For example, a 60-character
        // description keeps its first 47 characters and gains "...", giving 47 + 3 = 50.
        if(desc.length() > 50)
        {
            desc = desc.substring(0,47) + "..."; //$NON-NLS-1$
        }
        // Action classes with no config info get a figure with no image.
        MacroActionFigure figure = new MacroActionFigure(desc,
                                       (actionConfigInfo != null) ?
                                           actionConfigInfo.getImage() : null);
        return figure;
    }

    protected void createEditPolicies()
    {
        installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, 
            new MacroActionSelectionEditPolicy());
    }
    
    protected AccessibleEditPart createAccessible() {
        return  new AccessibleGraphicalEditPart() {
            public void getName(final AccessibleEvent e) {
                e.result = desc;
            }
        };
    }    
    
    public MacroActionFigure getActionFigure()
    {
        return (MacroActionFigure)getFigure();
    }
    
    public MacroActionModel getActionModel()
    {
        return (MacroActionModel)getModel();
    }

    /**
     * Any property change only redraws this part; children and connections are not refreshed here.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        refreshVisuals();
    }
    
    @Override
    public void performRequest(Request request)
    {
        // An open request (a double-click) runs the edit action, but only if it is still enabled
        // after update(). Every other request type goes to the default handling.
        if (request.getType().equals(RequestConstants.REQ_OPEN))
        {
            MacroActionEditAction action = new MacroActionEditAction((VmeDesignPage)getViewer().getProperty("vmedesignpage")); //$NON-NLS-1$
            action.update();
            if (action.isEnabled())
                action.run();
        } else
        {
            super.performRequest(request);
        }
    }
}
