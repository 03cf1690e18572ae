package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.AreaReference;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;

/**
 * New screen descriptions.
 * Wraps the canned ScreenDescriptions and provides a way to store macro
 * actions. 
 * @see com.ibm.eNetwork.beans.HOD.MacroScreen
 * 
 */
public class ScreenDescription extends MacroScreen {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2001, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public Hashtable actions;
	private com.ibm.etools.terminal.model.ibmterminal.MacroScreen macroScreen;
	private ScreenDescriptionList scrnList; 
	
	public ScreenDescription() {
		super();
	}

	public ScreenDescription(String uuid, ECLScreenDesc desc, MacroActions macroActions, MacroNextScreens nextScreens, int id) {
		// The nextScreens argument is ignored; the superclass always gets a fresh empty
		// MacroNextScreens, so next screens are kept only in the wrapped screen model.
		super(uuid, desc, macroActions, new MacroNextScreens(), id);
	}
	
	public ScreenDescription(ECLScreenDesc desc, String uuid, com.ibm.etools.terminal.model.ibmterminal.MacroScreen macroScreen, ScreenDescriptionList scrnList) {
		// Starts with empty legacy actions and id 0; actions and next screens come from the
		// macroScreen model, which later calls such as loadInteractions require to be non-null.
		super(uuid, desc, new MacroActions(), new MacroNextScreens(), 0);

		this.macroScreen = macroScreen;
		this.scrnList     = scrnList;
	}	
	
/**
 * Add a screen action into a hash of actions.
 * @param newActions com.ibm.eNetwork.beans.HOD.ScreenActions
 */
public void addScreenActions(ScreenActions newActions) {
	String actName;

	if (actions == null)
		actions = new Hashtable();

	actName = newActions.getName();
	// A duplicate name is retried as name_0 through name_9. If all ten are taken, the last try
	// (name_9) is used anyway and the entry already stored under it is replaced.
	if (actions.get(actName) != null) //## if we find a dup
	{
		//gen a name based on this one.
		Object read = null;
		for (int i = 0; i < 10; i++) {
			actName = newActions.getName() + "_" + i;
			read = actions.get(actName);
			if (read == null)
				break;
		}
		newActions.setName(actName);
	}
	actions.put(actName, newActions);
}
/**
 * Get the actions.
 * @return java.util.Hashtable
 */
public java.util.Hashtable getScreenActions() {
	// Built lazily on first access from the wrapped screen model, which must be set by then.
	if (actions == null)
		loadInteractions();
	return actions;
}

/**
 * Convenience method to get the screen descriptor of this screen description.
 * @return the terminal screen descriptor of this screen description.
 */
public TerminalScreenDesc getScreenDescriptor() {
	return (TerminalScreenDesc) getDescription();
}

/**
 * Set the underlying screen model. This should hold all the basic macro info.
 * @param macroScreen the underlying screen model
 */
public void setMacroScreen(com.ibm.etools.terminal.model.ibmterminal.MacroScreen macroScreen) {
	this.macroScreen = macroScreen;
}
/**
 * Get the screen model that this screen description wraps.
 */
public com.ibm.etools.terminal.model.ibmterminal.MacroScreen getMacroScreen() {
	return macroScreen;
}

public void setScreenActions(Hashtable newActions) {
	actions = newActions;
}

public void loadInteractions() {
	// Replaces any actions already held, so a reload drops actions added by hand.
	actions = new Hashtable();
	ScreenDimension scrnSize = this.getScreenDescriptor().getScreen().getDimensions();

	//get the interactions.
	EList interactions = macroScreen.getMacroActions();	
	for (int i = 0; i < interactions.size(); i++) {
		com.ibm.etools.terminal.model.ibmterminal.MacroActions interaction = (com.ibm.etools.terminal.model.ibmterminal.MacroActions) interactions.get(i);
		ScreenActions acts = getActions(macroScreen, interaction, scrnSize); //maybe send in the screen or the list of actions here.
		// A null result comes only when the description is missing; that interaction is then
		// skipped and the rest still load.
		if (acts != null)
			addScreenActions(acts);
	}
}

private ScreenActions getActions(com.ibm.etools.terminal.model.ibmterminal.MacroScreen screen, com.ibm.etools.terminal.model.ibmterminal.MacroActions interaction, ScreenDimension scrnSize) {
	Vector actions = new Vector();
	//We need to look remember that our MacroAction pertain to the screen fields/areas and each action may point to several different areas/fields.
	//so we should try and construct the ScreenActions here.
	//The area/fields here should be within the description--so we may try and store that within the description as well.

	TerminalScreenDesc desc = (TerminalScreenDesc) this.getDescription();
	if (desc == null) {
		return null;
	}
	// The result is discarded; the call is kept only for whatever loading it does on the
	// descriptor.
	desc.getScreenFields();

	EList list = interaction.getMacroAction();
	MacroAction action = null;

	for (int i = 0; i < list.size(); i++) {
		com.ibm.etools.terminal.model.ibmterminal.MacroAction emfAct = (com.ibm.etools.terminal.model.ibmterminal.MacroAction) list.get(i);
		action = convertAction(emfAct, desc);
		if (action != null) {
			actions.add(action);
		} else
			System.out.println("why is this action null");
	}

	//after we load all the actions--- now we need to see if there is an aid-key action for the actions.
	MacroAidkeyInput inputElem = interaction.getMacroAidkeyInput();
	if (inputElem != null) {
		MacroActionInput input = null;
		PositionReference ref = inputElem.getPositionReference();
		// The aid key is added after every other action so it is always last in the list and is
		// sent once the fields are filled.
		if (ref instanceof PresentationReference) {
			input = new ScreenActionAidKey();
			input.setRow(((PresentationReference) ref).getRow());
			input.setCol(((PresentationReference) ref).getCol());
			input.setText(inputElem.getValue()); 
		} else {
			if (ref instanceof FieldReference) {
				input = new ScreenActionAidKey();
				String fieldref = ((FieldReference) ref).getRef();
				// The text after the first ':' is the field name; with no ':' indexOf gives -1 and
				// the whole reference is used.
				String fieldName = fieldref.substring(fieldref.indexOf(":") + 1);
				xmlField scrnfield = null;
				scrnfield = desc.getScreen().getFieldByName(fieldName);
				// Fails with a NullPointerException when no field has that name.
				input.setRow(scrnSize.getRow(scrnfield.getPosition()));
				input.setCol(scrnSize.getCol(scrnfield.getPosition()));
				((IScreenAction) input).setField(scrnfield);
			}
			// With a reference that is neither kind, input is still null here and no aid key
			// is added.
			if (input != null)
				input.setText(inputElem.getValue()); 
		}
		if (input != null)
			actions.add(input);
	}

	ScreenActions acts = new ScreenActions(actions);
	acts.setName(interaction.getName());

	//does it contain a prompt-all action?
	if (interaction.getPromptAll() != null) {
		if (interaction.getPromptAll().booleanValue()) {
			//set the prompt all flag on the screenacts
			acts.setPromptAll(true);
		}
	}

	if (interaction.getNextScreen() != null) {
		// The next screen is looked up by UUID in the owning list; it is null if that screen is
		// not in the list.
		acts.setNextScreen((ScreenDescription) scrnList.getByName(interaction.getNextScreen().getUuid()));
	}

	return acts;
}

/**
 * Maps one model action onto a runtime macro action. Field references give field-bound
 * ScreenAction subclasses; presentation and area references give plain macro actions. Unknown
 * action types return null.
 */
public static MacroAction convertAction(com.ibm.etools.terminal.model.ibmterminal.MacroAction emfAct, TerminalScreenDesc desc) {
	Object o = null;

	ScreenDimension scrnSize = desc.getScreen().getDimensions();
	PositionReference ref = emfAct.getPositionReference();
	int pos = 0;
	int row = 0;
	int col = 0;
	int eRow = 0;
	int eCol = 0;
	int length = 0;
	xmlField scrnfield = null;
	String name = "";

	if (ref instanceof PresentationReference)
	{
		PresentationReference ps = (PresentationReference) ref;
		row = ps.getRow();
		col = ps.getCol();
		// The linear screen position is needed later to work out the end of an extract from its
		// length.
		pos = scrnSize.getPosition(row, col);
		if (ps.getLength() != null)
			length = ps.getLength().intValue();
	} else {
		if (ref instanceof AreaReference) {
			AreaReference areaRef = (AreaReference) ref;
			row = areaRef.getStartRow();
			col = areaRef.getStartColumn();
			eRow = areaRef.getEndRow();
			eCol = areaRef.getEndColumn();
			if (emfAct instanceof MacroExtract)
				name = ((MacroExtract) emfAct).getName();
		} else //must be field
			{
			String fieldref = ((FieldReference) ref).getRef();

			String fieldName = fieldref.substring(fieldref.indexOf(":") + 1);

			//lookup the screen field
			scrnfield = desc.getScreen().getFieldByName(fieldName);
			
			row = scrnSize.getRow(scrnfield.getPosition());
			col = scrnSize.getCol(scrnfield.getPosition());
			pos = scrnfield.getPosition();
			name = scrnfield.getName();
			length = scrnfield.getLength();
		}
	}

	if (emfAct instanceof MacroPrompt) {
		boolean encrypt = false;
		MacroActionPrompt prompt = null;
		if (((MacroPrompt) emfAct).getEncrypted() != null)
			encrypt = ((MacroPrompt) emfAct).getEncrypted().booleanValue();
		// Bidi handling needs both the plugin setting and a bidi screen.
		boolean bidiEnabled = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled") && 
			desc.getScreen().isBIDIScreen();

		// An AreaReference prompt also takes the ScreenActionPrompt branch with a null field.
		if (ref instanceof PresentationReference) {
			prompt = new MacroActionPrompt(row, col, length, name, "", ((MacroPrompt) emfAct).getValue(), true, encrypt, false, bidiEnabled);  
		} else {
			prompt = new ScreenActionPrompt(row, col, length, name, "", ((MacroPrompt) emfAct).getValue(), true, encrypt, false, bidiEnabled);  
			((IScreenAction) prompt).setField(scrnfield);
		}

		o = prompt;
	} else if (emfAct instanceof MacroStaticInput) {
		boolean encrypt = false;
		if (((MacroStaticInput) emfAct).getEncrypted() != null)
			encrypt = ((MacroStaticInput) emfAct).getEncrypted().booleanValue();

		MacroActionInput input = null;

		if (ref instanceof PresentationReference) {
			input = new MacroActionInput();
		} else {
			input = new ScreenActionInput();
			((IScreenAction) input).setField(scrnfield);
		}

		input.setRow(row);
		input.setCol(col);
		input.setEncrypted(encrypt);
		input.setText(((MacroStaticInput) emfAct).getValue());
		o = input;
	} else if (emfAct instanceof MacroExtract) {
		MacroActionExtract extract = null;
		if ((ref instanceof PresentationReference) || (ref instanceof AreaReference)) {
			extract = new MacroActionExtract();
		} else {
			extract = new ScreenActionExtract();
			((IScreenAction) extract).setField(scrnfield);
		}

		extract.setName(name);
		extract.setSRow(row);
		extract.setSCol(col);
		if (ref instanceof AreaReference) {
			extract.setERow(eRow);
			extract.setECol(eCol);
		} else {
			// The end is the last cell covered: pos + length - 1 converted back to row and column.
			// For example, with an 80-column screen, pos 85 and length 10 give end position 94,
			// which is row and column of that cell. With length 0 the end lands one cell before
			// the start.
			extract.setERow(scrnSize.getRow(pos + length - 1));
			extract.setECol(scrnSize.getCol(pos + length - 1));
		}
		o = extract;
	}
	return (MacroAction) o;
}

public void addNextScreen(com.ibm.etools.terminal.model.ibmterminal.MacroScreen screen) {
	macroScreen.getNextScreen().add(screen);
}

public EList getNextScreenList() {
	return macroScreen.getNextScreen();
}

public void removeNextScreen(com.ibm.etools.terminal.model.ibmterminal.MacroScreen screen) {
	macroScreen.getNextScreen().remove(screen);
}

/**
 * Deliberately a no-op: next screens live only in the wrapped model, so a replacement set is
 * ignored.
 */
public void setNextScreens(MacroNextScreens nextScreens)
{
	// can't set another one
	
}

@Override
public MacroNextScreens getNextScreens()
{
	return super.getNextScreens();
}

@Override
public MacroActions getActions()
{
	System.out.println("someone trying to get my legacy actions");
	return super.getActions();
}

/**
 * Static copy of getActions that does not need a ScreenDescription instance; changes to either
 * should be made in both.
 */
public static ScreenActions convertToMacroActions(TerminalScreenDesc desc, ScreenDescriptionList scrnList, com.ibm.etools.terminal.model.ibmterminal.MacroScreen screen,
		com.ibm.etools.terminal.model.ibmterminal.MacroActions interaction, ScreenDimension scrnSize) {
	Vector actions = new Vector();
		
	if (desc == null) {
		return null;
	}
	desc.getScreenFields();

	EList list = interaction.getMacroAction();
	MacroAction action = null;

	for (int i = 0; i < list.size(); i++) {
		com.ibm.etools.terminal.model.ibmterminal.MacroAction emfAct = (com.ibm.etools.terminal.model.ibmterminal.MacroAction) list.get(i);
		action = convertAction(emfAct, desc);
		if (action != null) {
			actions.add(action);
		} else
			System.out.println("why is this action null");
	}

	//after we load all the actions--- now we need to see if there is an aid-key action for the actions.
	MacroAidkeyInput inputElem = interaction.getMacroAidkeyInput();
	if (inputElem != null) {
		MacroActionInput input = null;
		PositionReference ref = inputElem.getPositionReference();
		if (ref instanceof PresentationReference) {
			input = new ScreenActionAidKey();
			input.setRow(((PresentationReference) ref).getRow());
			input.setCol(((PresentationReference) ref).getCol());
			input.setText(inputElem.getValue()); 
			
		} else {
			if (ref instanceof FieldReference) {
				input = new ScreenActionAidKey();
				String fieldref = ((FieldReference) ref).getRef();
				String fieldName = fieldref.substring(fieldref.indexOf(":") + 1);
				xmlField scrnfield = null;
				scrnfield = desc.getScreen().getFieldByName(fieldName);
				input.setRow(scrnSize.getRow(scrnfield.getPosition()));
				input.setCol(scrnSize.getCol(scrnfield.getPosition()));
				((IScreenAction) input).setField(scrnfield);
			}
			if (input != null)
				input.setText(inputElem.getValue()); 
		}
		if (input != null)
			actions.add(input);
	}

	ScreenActions acts = new ScreenActions(actions);
	acts.setName(interaction.getName());

	//does it contain a prompt-all action?
	if (interaction.getPromptAll() != null) {
		if (interaction.getPromptAll().booleanValue()) {
			//set the prompt all flag on the screenacts
			acts.setPromptAll(true);
		}
	}

	if (interaction.getNextScreen() != null) {
		acts.setNextScreen((ScreenDescription) scrnList.getByName(interaction.getNextScreen().getUuid()));
	}

	return acts;
}	
}
