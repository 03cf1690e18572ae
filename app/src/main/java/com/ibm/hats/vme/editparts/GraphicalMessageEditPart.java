package com.ibm.hats.vme.editparts;

import com.ibm.hats.vme.figures.MessageFigure;
import com.ibm.hats.vme.model.GenericMessageModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * Read-only edit part that shows a GenericMessageModel as a MessageFigure; it installs no edit
 * policies, so it takes no editing requests.
 */
public class GraphicalMessageEditPart extends AbstractGraphicalEditPart
{
    private static final String COPYRIGHT =
        "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    private AccessibleEditPart acc;
    
    protected void createEditPolicies()
    {
    }

    protected IFigure createFigure()
    {
        // The message text and type are read once, when the figure is created; later model changes
        // do not reach the figure.
        GenericMessageModel model = (GenericMessageModel)getModel();
        MessageFigure figure = new MessageFigure(model.getMessage(),model.getType());
        return figure;
    }

    /**
     * Return an editpart suitable for supporting accessibility
     * for this editpart. Lazy create the editpart.
     * @return AccessibleEditPart
     */
    protected AccessibleEditPart getAccessibleEditPart() {
        // Created on first use and kept, so every call returns the same accessible object.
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
                // The name is read from the model on each query, so screen readers get the current
                // message even if the figure is stale.
                e.result = ((GenericMessageModel) getModel()).getMessage();
            }
        };
    }       


}
