package com.ibm.hats.vme.model;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionIf;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.vme.misc.MacroActionExtractAll;
import com.ibm.hats.vme.misc.MacroActionPromptAll;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class MacroModelFactory 
{
private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";

/**
 * Created eagerly, so the single instance exists as soon as the class loads.
 */
private static MacroModelFactory instance = new MacroModelFactory();

// Singleton Constructor
private MacroModelFactory()
{
}

public static MacroModelFactory getInstance()
{
	return instance;
}


public MacroModel createMacroModel(HMacro hatsMacro)
{
	// A null macro gives a null model rather than an empty one.
	if (hatsMacro == null) return null;

	// create a macro model and an associated list of macro screen models
	
	MacroModel macroModel = new MacroModel(hatsMacro);
	MacroScreens hodMacroScreens = macroModel.getHodMacroScreens();
	List macroScreenModels = new ArrayList(hodMacroScreens.size());
	
	int index = 0;
	for (Enumeration screenEnum = hodMacroScreens.screens(); screenEnum.hasMoreElements();)
	{
		MacroScreen hodMacroScreen = (MacroScreen)screenEnum.nextElement();
		MacroScreenModel screenModel = createMacroScreenModel(hodMacroScreen);

		//	Maintain a reference to the containing MacroModel in the screen model
		screenModel.setMacroModel(macroModel);


		macroScreenModels.add(screenModel);

		// if no x or y locations have been assigned to the screen model,
		// assign one of 60, index * 90 + 100.
		if (screenModel.getY() == -1 || screenModel.getX() == -1) {
			screenModel.setPosition(60, ((index * 90) + 100));
			screenModel.setAutomaticPosition(true);
		}
		
		index++;
	}

	// Screen models must be set before the links are built, because getScreenModel looks targets
	// up in this list.
	macroModel.setScreenModels(macroScreenModels);

	List nextScreenRelationshipModels = new ArrayList();
	// create next screen relationship models for all of the 
	// macro screen models
	for (int i = 0; i < macroScreenModels.size(); i++) {
		// Relies on the screen models being in the same order as the HOD screens, since both come
		// from that sequence.
		MacroNextScreens nextScreens = hodMacroScreens.get(i).getNextScreens();
		int nextScreenOrder = 1;
		for (Enumeration nextScreenEnum = nextScreens.nextScreens();
			nextScreenEnum.hasMoreElements();
			){
			MacroScreen hodScreen = (MacroScreen)nextScreenEnum.nextElement();
			// Orders start at 1 per source and follow the HOD next screen order. A target name
			// with no screen model gives a null target.
			nextScreenRelationshipModels.add(new NextScreenRelationshipModel(
					(MacroScreenModel)macroScreenModels.get(i), 
					macroModel.getScreenModel(hodScreen.getName()),
					nextScreenOrder));						
						
					nextScreenOrder++;
		}
	}

	macroModel.setNextScreenRelationshipModels(nextScreenRelationshipModels);

	return macroModel;
}


public MacroScreenModel createMacroScreenModel(MacroScreen hodMacroScreen)
{
	MacroScreenModel macroScreenModel = new MacroScreenModel(hodMacroScreen);
	
	macroScreenModel.setName(hodMacroScreen.getName());
	
	MacroActions actions = hodMacroScreen.getActions();
	if (actions != null && actions.size() > 0)
	{
		for (int i = 0; i < actions.size(); i++)
		{
			MacroAction action = actions.get(i);
			if (action instanceof MacroActionInput)
			{
				
			}
			else 
			if (action instanceof MacroActionExtract)
			{
				
			}
		}
	}
	
	// Entry and exit come from the HOD start and stop flags.
	macroScreenModel.setEntry(hodMacroScreen.isStartScreen());
	macroScreenModel.setExit(hodMacroScreen.isStopScreen());
	
	
	return macroScreenModel;
}

/**
 * Creates a macro action model
 */
public MacroActionModel createMacroActionModel(MacroAction action)
{
	return createMacroActionModel(action, null);
}

/**
 * Creates a macro action model
 */
public MacroActionModel createMacroActionModel(MacroAction action, MacroScreenModel screenModel)
{
	// if the macro has custom extracts, prompts, etc, we need to create specific
	// macro action models to deal with them
	
	if (action instanceof MacroActionExtract) {
		return new MacroExtractActionModel(action, screenModel);
	} else if (action instanceof MacroActionExtractAll) {
		return new MacroExtractAllActionModel(action, screenModel);
	} else if (action instanceof MacroActionPrompt) {
		return new MacroPromptActionModel(action, screenModel);
	} else if (action instanceof MacroActionPromptAll) {
		return new MacroPromptAllActionModel(action, screenModel);
	} else if (action instanceof MacroActionIf) {
		return new MacroIfActionModel((MacroActionIf)action, screenModel);
	} 
	
	return new MacroActionModel(action, screenModel);
}

}
