package com.ibm.etools.terminal.parse;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.wsdl.extensions.ExtensibilityElement;

import org.eclipse.emf.common.util.EList;

/**
 * This class holds all of the screen dialog information for import.
 *
 */
public class ScreenDialog {
	private static final int TRACE				= 0x00000304;
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2001, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Adding a screen with a UUID already present replaces the earlier entry.
	 */
	private Hashtable macroScreens; //contains the macro screens for this dialog, keyed by UUID

	private TerminalScreenIdentifier identifier;

	public ScreenDimension screenDimension; 

	public Hashtable allscreens; //contains <UUID, ScreenDesc> -- the resolved Canned ScreenDescriptions

	private String name;

	private ExtensibilityElement extAddress;
	private String extNameSpace;
	private ExtensibilityElement extOperation;
	
	//used for model factory creation
	private IBMTerminalFactory fMSGModelFactory = 
		new IBMTerminalFactoryImpl();	
/**
 * This method adds this screen to the ScreenDialog object.
 */
public void addScreen(MacroScreen screen){
	if (Ras.debug) Ras.entry(TRACE,
			"ScreenDialog", "addScreen(MS)", "adding "+screen.getName()+","+screen.getUuid()+" to macroScreens for "+this);
	getMacroScreens().put(screen.getUuid(), screen);
}

/**
 * This method adds this screen to the ScreenDialog object.
 */
public void addScreen(ScreenDescription sd){
	// Builds a bare model screen holding only UUID and name from the descriptor, so it has no
	// actions or next screens.
	if (Ras.debug) Ras.entry(TRACE,
			"ScreenDialog", "addScreen(SD)", "adding "+sd.getName()+" to macroScreens for "+this);
	MacroScreen screen = fMSGModelFactory.createMacroScreen();
	screen.setUuid(((TerminalScreenDesc)sd.getDescription()).getUUID());
	screen.setName(((TerminalScreenDesc)sd.getDescription()).getFullScreenName());
	addScreen(screen);
}

public Hashtable getAllscreens() {
	if (allscreens == null) {
		// Created lazily so callers never get null.
		if (Ras.debug) Ras.trace(TRACE,
			"ScreenDialog", "getAllscreens", this+" creating allScreens");
		allscreens = new Hashtable();
	}else
		if (Ras.debug) Ras.trace(TRACE,
			"ScreenDialog", "getAllScreens", this+" allscreens contains "+hashToString(allscreens));
	return allscreens;
}

public String hashToString(Hashtable h){
	StringBuffer buf = new StringBuffer("[");
	Enumeration iter=h.keys();
	while (iter.hasMoreElements()){
		buf.append(iter.nextElement());
		buf.append(",\n");
	}
	buf.append("]");
	return buf.toString();
}

/**
 * Return the name field.
 */
public String getName() {

	return name;
}

/**
 * Return a description of this dialog including its name.
 */
@Override
public String toString(){
	return new StringBuilder("ScreenDialog[").append(getName()).append("]").toString();
}

public ScreenDimension getScreenDimension() {
	return screenDimension;
}

/**
 * Builds a list of screen descriptions from the macro screens of this
 * dialog and links each one to its next screens.
 */
public ScreenDescriptionList getScreens() {
	if (Ras.debug) Ras.entry(TRACE,
		"ScreenDialog", "getScreens");

	ScreenDescriptionList sdl = new ScreenDescriptionList();

	if (macroScreens!=null) {
		MacroScreen emfScreen;
		ScreenDescription screen;
		TerminalScreenDesc desc;
		Enumeration enumer = macroScreens.elements();

		while(enumer.hasMoreElements()){
			emfScreen = (MacroScreen)enumer.nextElement();
			// These checks only trace; a null screen or identifier still throws on the line below.
			if (emfScreen == null && Ras.debug) Ras.trace(TRACE,
				"ScreenDialog", "getScreens", "emfScreen is null");
			if (identifier == null && Ras.debug) Ras.trace(TRACE,
				"ScreenDialog", "getScreens", "identifier is null");
			// The descriptor may be null if the UUID does not match, and the description is still
			// created; loading its actions then gives nothing.
			desc = identifier.matchUUIDToDesc(emfScreen.getUuid());
			// Every description shares sdl so that next-screen lookups by UUID resolve within this
			// dialog.
			screen = new ScreenDescription(desc, emfScreen.getUuid(), emfScreen, sdl);
			screen.setMacroScreen(emfScreen);
			if (Ras.debug) Ras.trace(TRACE,
				"ScreenDialog", "getScreens", "adding " + screen + "," + emfScreen + " to list");
			sdl.add(screen);
		}
		
		//set the next screens.
		for (int i = 0; i <sdl.size(); i++) {
			screen = (ScreenDescription)sdl.get(i);
			MacroScreen scrn = screen.getMacroScreen();
			EList next = scrn.getNextScreen(); 
				
			for (int n = 0; n<next.size(); n++) {
				MacroScreen nextScreen = (MacroScreen)next.get(n);
				// The result is discarded; only the call's side effects, if any, are kept.
				identifier.matchUUIDToDesc(nextScreen.getUuid());
				ScreenDescription nn = (ScreenDescription) sdl.getByName(nextScreen.getUuid());
				// Next screens whose UUID is not in this dialog are skipped. Each call adds to the
				// model's next-screen list, so calling getScreens again can add duplicates.
				if (nn != null) {
					screen.addNextScreen(nn);
				}
			}	
		}
	}
	if (Ras.debug) Ras.exit(TRACE,
		"ScreenDialog", "getScreens", sdl.toString());
	return sdl;
}

/**
 * This method sets allscreens
 */
public void setAllscreens(Hashtable newAllscreens) {
	if (Ras.debug) Ras.entry(TRACE,
		"ScreenDialog", "setAllscreens", "creating allScreens size "+ newAllscreens.size());
	// The table is stored as given, not copied. A null argument throws while building the trace
	// text, but only when debugging is on.
	allscreens = newAllscreens;
}

/**
 * Set the name of this dialog.
 * @param inName String
 */
public void setName(String inName) {
	if (Ras.debug) Ras.entry(TRACE,
		"ScreenDialog", "setName", inName);
	name = inName;
}

/**
 * Set the extAddress element.
 * @param inExt ExtensibilityElement
 */
public void setExtAddress(ExtensibilityElement inExt) {
	if (Ras.debug) Ras.entry(TRACE,
		"ScreenDialog", "setExtAddress", inExt);
	extAddress = inExt;
}

/**
 * Return the extAddress element.
 */
public ExtensibilityElement getExtAddress() {
	if (Ras.debug) Ras.entry(TRACE,
		"ScreenDialog", "getExtAddress");
	return extAddress;
}


/**
 * Set the ExtensibilityElement for operations defined in WSDL binding.
 * @param inExt ExtensibilityElement for one operation in a particular hats binding
 */
public void setExtOperation(ExtensibilityElement inExt) {
	if (Ras.debug) Ras.entry(TRACE,
		"ScreenDialog", "setExtOperation", inExt);
	extOperation = inExt;
}

/**
 * Return the extOperation element for one operation in a particular hats binding.
 */
public ExtensibilityElement getExtOperation() {
	if (Ras.debug) Ras.entry(TRACE,
		"ScreenDialog", "getExtOperation");
	return extOperation;
}

/**
 * Return the WSDL namespace for this screen dialog.
 */
public String getExtNameSpace() {
	if (Ras.debug) Ras.entry(TRACE,
		"ScreenDialog", "getExtNameSpace");
	return extNameSpace;
}


/**
 * Set the WSDL namespace for this screen dialog.
 * @param inNameSpace the WSDL namespace
 */
public void setExtNameSpace(String inNameSpace) {
	if (Ras.debug) Ras.entry(TRACE,
		"ScreenDialog", "setExtNameSpace", inNameSpace);
	extNameSpace = inNameSpace;
}


/**
 * Set the screen dimension.
 * @param newScreenDimension ScreenDimension
 */
public void setScreenDimension(ScreenDimension newScreenDimension) {
	screenDimension = newScreenDimension;
}

/**
 * Get the macroScreens collection, creating it if needed.
 * @return a java.util.Hashtable of MacroScreen objects keyed by UUID.
 */
public Hashtable getMacroScreens() {
	if (macroScreens == null) {
		if (Ras.debug) Ras.entry(TRACE,
			"ScreenDialog", "getMacroScreens", "creating macroScreens hashtable");
		macroScreens = new Hashtable();
	}
	return macroScreens;
}

/**
 * get the identifier 
 */
public TerminalScreenIdentifier getIdentifier() {
	if (Ras.debug) Ras.trace(TRACE,
		"ScreenDialog", "getIdentifier", "returning: " + identifier);
	return identifier;
}


/**
 * set the identifier 
 */
public void setIdentifier(TerminalScreenIdentifier identifier) {
	if (Ras.debug) Ras.entry(TRACE,
		"ScreenDialog", "setIdentifier", identifier);
	this.identifier = identifier;
}

}
