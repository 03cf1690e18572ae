/*
 * Top-level edit part for a macro, drawn as a transparent free-form container whose children are
 * the macro's screen parts. Screens are placed by absolute position. The layout policy turns moves
 * into screen move commands, and the container policy handles creation. A macro with no screens
 * shows a single welcome placeholder instead. Property changes other than general macro properties
 * rebuild the children.
 */
package com.ibm.hats.vme.editparts;

import com.ibm.hats.vme.commands.MoveMacroScreenCommand;
import com.ibm.hats.vme.editpolicies.MacroScreenSelectionEditPolicy;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.model.WelcomeModel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.accessibility.AccessibleEvent;

public class MacroEditPart extends VmeEditPart
{
    private static final String COPYRIGHT =
        "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    public MacroEditPart()
    {
        super();
    }

    /**
     * Sets the model at construction, so getModel works before the viewer's factory would normally
     * assign it.
     */
    public MacroEditPart(Object model)
    {
        super();
        setModel(model);
    }

    protected IFigure createFigure()
    {
        Figure f = new Figure();
        f.setOpaque(false);
        // The XYLayout lets each child screen figure sit at an absolute position, which the move
        // command then records.
        f.setLayoutManager(new XYLayout());
        return f;
    }

    protected void createEditPolicies()
    {
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new MacroLayoutEditPolicy());
        installEditPolicy(EditPolicy.CONTAINER_ROLE, new MacroContainerEditPolicy());
    }

    protected List getModelChildren()
    {
        MacroModel wrapper = (MacroModel) getModel();
        List list = wrapper.getScreenModels();
        // A fresh list holding one welcome model is returned so that an empty macro still shows
        // content. The macro's own list is left unchanged.
        if (list.size() == 0)
        {
            list = new ArrayList();
            list.add(new WelcomeModel());
        }
        return list;
    }

    protected class MacroLayoutEditPolicy extends XYLayoutEditPolicy
    {
        /**
         * The new position comes from the child figure's current top-left corner, not from the
         * constraint argument. For example, a screen figure whose bounds start at (30, 50)
         * produces a move command to 30, 50.
         */
        protected Command createChangeConstraintCommand(EditPart child, Object constraint)
        {
            if (child instanceof MacroScreenEditPart)
            {
                AbstractGraphicalEditPart nodeEditPart = (AbstractGraphicalEditPart) child;
                Point p = nodeEditPart.getFigure().getBounds().getTopLeft();

                MoveMacroScreenCommand cmd = new MoveMacroScreenCommand((MacroScreenModel) child.getModel(), p.x, p.y);
                return cmd;
            }
            return null;
        }

        /**
         * Creation is declined here so that create requests are handled by the container policy
         * installed beside this one.
         */
        protected Command getCreateCommand(CreateRequest request)
        {
            return null;
        }

        protected EditPolicy createChildEditPolicy(EditPart child)
        {
            // Macro screen children get the screen selection policy; any other child gets the
            // default XY layout child policy.
            if (child instanceof MacroScreenEditPart)
            {
                EditPolicy sel = new MacroScreenSelectionEditPolicy((AbstractGraphicalEditPart) child);
                return sel;
            } else
            {
                return super.createChildEditPolicy(child);
            }
        }
    }

    public void setViewer(EditPartViewer arg0)
    {
    }

    public Object getAdapter(Class key)
    {
        if (key == SnapToHelper.class)
        {
        }
        return super.getAdapter(key);
    }

    public void propertyChange(PropertyChangeEvent event)
    {
        // Changes to general macro properties leave the children alone; any other property name
        // rebuilds the child edit parts from getModelChildren.
        if (!MacroModel.isGeneralMacroProperty(event.getPropertyName()))
        {
            refreshChildren();
        }
    }
    
    public MacroModel getMacroModel()
    {
        return (MacroModel) getModel();
    }
    
    /**
     * return the AccessibleEditPart
     */
    protected AccessibleEditPart createAccessible() {
        // The accessible name is the macro model's name, read again each time it is requested.
        return new AccessibleGraphicalEditPart() {
            public void getName(final AccessibleEvent e) {
                e.result = ((MacroModel) getModel()).getName();
            }
        };
    }
}
