/*
 * Turns a create request carrying one macro screen model or an array of them into a single
 * compound command. That command adds each screen to the host's macro model, stacked vertically
 * from the drop point.
 */
package com.ibm.hats.vme.editparts;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.AddMacroScreenCommand;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.ContainerEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

public class MacroContainerEditPolicy extends ContainerEditPolicy
{
    private static final String COPYRIGHT =
        "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    protected Command getCreateCommand(CreateRequest request)
    {
        // Returning null declines the request when it carries no object or an object that is
        // neither a screen model nor an array of them.
        if (request == null || request.getNewObject() == null
                || !(request.getNewObject() instanceof MacroScreenModel[] || request.getNewObject() instanceof MacroScreenModel))
        {
            return null;
        }

        MacroScreenModel[] models = null;
        if (request.getNewObject() instanceof MacroScreenModel[])
            models = (MacroScreenModel[]) request.getNewObject();
        else
            models = new MacroScreenModel[] { (MacroScreenModel) request.getNewObject() };

        CompoundCommand command = new CompoundCommand(Messages.getString("add_screens_command")); //$NON-NLS-1$
        for (int i = 0; i < models.length; i++)
        {
            // Spacing reads the preference's default value, not its current setting: 80 if
            // showScreenActions defaults to true, otherwise 20. For example, a drop at (100, 40)
            // of three screens with spacing 20 places them at y = 40, 60 and 80.
            int spacing = (HatsPlugin.getDefault().getPreferenceStore().getDefaultBoolean("showScreenActions")) ? 80 : 20; //$NON-NLS-1$
            // update the position of the new model with the correct location
            models[i].setPosition(request.getLocation().x,request.getLocation().y + (i * spacing));
            // Each screen gets its own add command, so undoing the compound command removes all
            // screens from one drop together.
            AddMacroScreenCommand cmd = new AddMacroScreenCommand((MacroModel) getHost().getModel(), models[i]);
            command.add(cmd);
        }
        return command;
    }
}
