/*
 * MacroActions list extended with a screen name, the ScreenDescription that follows, play and
 * replay flags, a count and an optional WSDL extensibility element. copy builds a new list with
 * some of these settings and a per-type duplicate of each action. clone defers entirely to the
 * superclass. getInputAction picks out the first ScreenActionAidKey. Both add overloads print a
 * stack trace when given null but still add it.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActions;

import java.util.Enumeration;
import java.util.Vector;

import javax.wsdl.extensions.ExtensibilityElement;

/**
 * This class extends the MacroActions class with screen navigation and playback state.
 * 
 */
public class ScreenActions extends MacroActions implements Cloneable {
	public static final String copyright = 
"Licensed Materials - Property of IBM 5724-B75 " //$NON-NLS-1$
+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2001, 2007 All Rights Reserved. " //$NON-NLS-1$
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private String 	name;
	private ScreenDescription nextScreen;
	private boolean play;
	private boolean replay = false;
	private int		count = 0;
	/**
	 * Optional WSDL extension attached to this event; null until setExtension is called.
	 */
	private ExtensibilityElement extension = null;

public ScreenActions() {
	super();
}
/**
 * @param actions java.util.Vector
 */
public ScreenActions(Vector actions) {
	super( actions );
}
public Object clone() {
	Object newScreenActions = null;
	
	// Returns whatever the superclass clone produces; no field of this class is handled here.
	newScreenActions = super.clone();
	return newScreenActions;
}
public Object copy() {
	// Name, next screen (same reference), play and promptAll are transferred; replay, count and
	// extension keep their defaults in the copy.
	ScreenActions newScreenActions = new ScreenActions();
	newScreenActions.setName( this.getName() );
	newScreenActions.setNextScreen( 
		this.getNextScreen() );
	newScreenActions.setPlay( this.isPlay() );
	newScreenActions.setPromptAll( this.isPromptAll() );
	Enumeration e = this.actions();
	while( e.hasMoreElements() ) {
		Object obj = e.nextElement();
		MacroAction act = null;
		// AidKey and Input both extend MacroActionInput but not each other, so at most one branch
		// matches; any other action type leaves act null, and null is what add receives.
		if ( obj instanceof ScreenActionAidKey ) {
			ScreenActionAidKey prompt = (ScreenActionAidKey)obj;
			act = (MacroAction)prompt.copy();
		}
		if ( obj instanceof ScreenActionPrompt ) {
			ScreenActionPrompt prompt = (ScreenActionPrompt)obj;
			act = (MacroAction)prompt.copy();
		}
		if ( obj instanceof ScreenActionInput ) {
			ScreenActionInput input = (ScreenActionInput)obj;
			// Input and Extract actions are duplicated with the inherited clone rather than a copy
			// method.
			act = (MacroAction)input.clone();
		}
		if ( obj instanceof ScreenActionExtract ) {
			ScreenActionExtract input = (ScreenActionExtract)obj;
			act = (MacroAction)input.clone();
		}
		newScreenActions.add( act );  
	}
	return newScreenActions;
}
public int getCount() {
	return count;
}
/**
 * Returns the first aid key action of the event, or null if there is none.
 * @return MacroAction
 */
public MacroAction getInputAction() {
	// Example: for actions [Prompt, Input, AidKey, AidKey] the first AidKey is returned;
	// ScreenActionInput does not match, and with no AidKey the result is null.
	MacroAction input = null;
	Enumeration enumer = actions();
	while( enumer.hasMoreElements() ) {
		MacroAction action = (MacroAction)enumer.nextElement();
		if ( action instanceof ScreenActionAidKey ) {
			input = action;
			break;
		}
	}
	return input;
}
public String getName() {
	return name;
}
public ExtensibilityElement getExtension() {
	return this.extension;
}
public ScreenDescription getNextScreen() {
	return nextScreen;
}
public boolean isPlay() {
	return play;
}
public boolean isRePlay() {
	return replay;
}
public void setCount(int inCount) {
	count = inCount;
}
public void setName(String newName) {
	name = newName;
}
public void setExtension(ExtensibilityElement inExtension) {
	extension = inExtension;
}
public void setNextScreen(ScreenDescription newNextScreen) {
	nextScreen = newNextScreen;
}
public void setPlay(boolean newPlay) {
	play = newPlay;
}
public void setRePlay(boolean newRePlay) {
	replay = newRePlay;
}
public void add(int index, MacroAction action) {
	// A null action prints the current stack trace for diagnosis but is still passed to the
	// superclass.
	if ( action==null ) Thread.dumpStack();
	super.add( index, action );
}
public void add(MacroAction action) {
	if ( action==null ) Thread.dumpStack();
	super.add( action );
}
}
