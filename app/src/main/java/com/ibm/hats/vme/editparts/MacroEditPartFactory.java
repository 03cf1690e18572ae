/*
 * Builds the graphical edit part for each model object of the macro editor. A fixed chain of type
 * tests picks the matching edit part class, creates a fresh instance, and binds the model object
 * to it before returning it.
 */
package com.ibm.hats.vme.editparts;

import com.ibm.hats.vme.model.GenericMessageModel;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroActionsDetails;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;
import com.ibm.hats.vme.model.WelcomeModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/**
 * create edit parts for macro models
 */
public class MacroEditPartFactory implements EditPartFactory
{
    private static final String COPYRIGHT =
        "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    /**
     * @see org.eclipse.gef.EditPartFactory#createEditPart(EditPart,
     *      Object)
     */
    public EditPart createEditPart(EditPart parent, Object modelObject)
    {
        // Unknown model types get no edit part (null) and a message on the console.
        EditPart editPart = null;

        // The tests run in order and the first match wins, so a model that is a subtype of two
        // listed classes gets the part of the earlier branch.
        if (modelObject instanceof MacroModel)
        {
            // Each call makes a new instance, so no edit part is shared between model objects.
            editPart = new MacroEditPart();
        } else if (modelObject instanceof MacroScreenModel)
        {
            editPart = new MacroScreenEditPart();
        } else if (modelObject instanceof NextScreenRelationshipModel)
        {
            editPart = new NextScreenRelationshipEditPart();
        } else if (modelObject instanceof MacroActionModel)
        {
            editPart = new MacroActionEditPart();
        } else if (modelObject instanceof MacroActionsDetails)
        {
            editPart = new MacroActionsDetailsEditPart();
        } else if (modelObject instanceof GenericMessageModel)
        {
            editPart = new GraphicalMessageEditPart();
        } else if (modelObject instanceof WelcomeModel)
        {
            editPart = new WelcomeEditPart();
        } else
        {
            // A null model also ends here, since instanceof is false for null, and prints "no
            // factory for: null".
            System.out.println("no factory for: " + modelObject);
        }
        // The model is attached here, so the edit part constructors need no argument.
        if (editPart != null)
        {
            editPart.setModel(modelObject);
        }
        // Callers must handle a null result for unmatched models.
        return editPart;
    }
}
