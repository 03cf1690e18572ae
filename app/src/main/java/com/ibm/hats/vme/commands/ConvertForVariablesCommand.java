/*
 * Switches a macro's screens to the variable-aware form in one step that cannot be reversed. It
 * installs a fresh MacroVariables set on the HOD MacroScreens, calls convertForVariables, and then
 * walks every action of every screen. Prompt, input and extract actions whose value still equals
 * its raw form get that value replaced by a MacroValueString built from the text with its first
 * and last characters dropped. canUndo and canRedo return false, so the command stack cannot undo
 * it, and canExecute allows it only while isConvertedForVariables is false.
 */
package com.ibm.hats.vme.commands;

import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroModel;

import java.util.Enumeration;

import org.eclipse.gef.commands.Command;

public class ConvertForVariablesCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	
	private MacroModel macroModel;
	
	/**
	 * Constructor for Convert Macros to a form which can be edited with Variables
	 */
	public ConvertForVariablesCommand(MacroModel macroModel) {
		super(Messages.getString("ConvertForVariablesCommand.command")); //$NON-NLS-1$
		this.macroModel = macroModel;
	}
	
	public boolean canUndo()
	{
		return false;
	}
	
	public boolean canRedo()
	{
		return false;
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// An empty variable set is installed before conversion, replacing any variables the
		// screens held.
		macroModel.getHodMacroScreens().setVariables(new MacroVariables());
		macroModel.getHodMacroScreens().convertForVariables();
        MacroScreens hodMacroScreens = macroModel.getHodMacroScreens();
        Enumeration e = hodMacroScreens.screens();
        while (e.hasMoreElements()) {
            MacroScreen hodMacroScreen = (MacroScreen) e.nextElement();
            // MacroActionUtils.toArray turns the screen's actions into an indexed array so each
            // one can be type-tested in turn.
            MacroAction actions[] = MacroActionUtils.toArray(hodMacroScreen.getActions());
            for (int i = 0; i < actions.length; i++) {
                if (actions[i] instanceof MacroActionPrompt)
                {
                	MacroActionPrompt map = (MacroActionPrompt)actions[i];
                	// Only a name whose value and raw form are still equal is rewritten; a name
                	// where they differ is left as it is.
                	if (map.getName().equals(map.getNameRaw()))
                	{
                		// Drops the first and last character: a seven-character name such as
                		// "field" in double quotes gives substring(1, 6), the five letters field.
                		String rightName = map.getName().substring(1, map.getName().length() - 1);
                		// The stripped text is passed as both the first and third arguments, with
                		// the unstripped string in the middle.
                		MacroValueString name = new MacroValueString(rightName, map.getName(), rightName);
                		map.setName(name);
                	}
                	// A null or empty default is skipped, whereas the prompt name above is always
                	// tested.
                	if ((map.getDefault() != null) && !map.getDefault().equals(""))
                	{
                    	if (map.getDefault().equals(map.getDefaultRaw()))
                    	{
                    		String rightName = map.getDefault().substring(1, map.getDefault().length() - 1);
                    		MacroValueString name = new MacroValueString(rightName, map.getDefault(), rightName);
                    		map.setDefault(name);	
                    	}                			
                	}
                }
                // These are separate if blocks, not else-if, and an action matching none of the
                // three types passes through unchanged.
                if (actions[i] instanceof MacroActionInput)
                {
                	MacroActionInput mai = (MacroActionInput)actions[i];
                	if (mai.getText().equals(mai.getTextRaw()))
                	{
                		// Same first-and-last strip as for prompt names, applied to the input
                		// text.
                		String rightText = mai.getText().substring(1, mai.getText().length() - 1);
                		MacroValueString name = new MacroValueString(rightText, mai.getText(), rightText);
                		mai.setText(name);
                	}
                }
                if (actions[i] instanceof MacroActionExtract)
                {
                	MacroActionExtract mae = (MacroActionExtract)actions[i];
                	if (mae.getName().equals(mae.getNameRaw()))
                	{
                		String rightName = mae.getName().substring(1, mae.getName().length() - 1);
                		MacroValueString name = new MacroValueString(rightName, mae.getName(), rightName);
                		mae.setName(name);
                	}
                }
            }
        }
	}

	public boolean canExecute()
	{
		// Requires a model with screens that are not yet converted, so a second run on the same
		// macro is refused.
		return ((macroModel != null) && (macroModel.getHodMacroScreens() != null) && !macroModel.getHodMacroScreens().isConvertedForVariables());
	}
	
}
