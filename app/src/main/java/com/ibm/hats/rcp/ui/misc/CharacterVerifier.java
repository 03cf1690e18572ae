package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

public abstract class CharacterVerifier implements VerifyListener {

	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$
	
	/** optional. Overwrite Handler to handle text string overwriten case. */
	protected OverwriteHandler overwriteHandler;

	/*
	 * @see VerifyListener#verifyText(VerifyEvent)
	 */
	public void verifyText(VerifyEvent e) {
		
		String s = null;
		char [] temp = new char[e.text.length()];
		int j=0;
		for (int i=0; i<temp.length; i++) 
		{
			char tempchar = e.text.charAt(i);
			
			// Disallowed characters are dropped instead of rejecting the whole edit.
			if (isCharacterAllowed(tempchar)) {
				temp[j]= tempchar;
				j++;
				if (overwriteHandler != null) {
					// Runs once for each kept character, not once per event.
					overwriteHandler.ProcessOverwrite(e);
				}
			}
		}
		
		s = new String (temp, 0, j);
		// Only touches the event when something was filtered; a fully filtered insert becomes an
		// empty string.
		if (!e.text.equals(s)) {
			e.text = s;
			e.doit = true;
		}
	}
	
	/**
	 * Defines if a given character is allowed
	 * @param ch the character in question
	 * @return true if the character is allowed
	 */
	protected abstract boolean isCharacterAllowed(char ch);
}
