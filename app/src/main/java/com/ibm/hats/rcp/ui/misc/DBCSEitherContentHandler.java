/*
 * Applies the inherited double-byte content handling only to fields whose content starts with a
 * double-byte character, optionally after one leading space. The constructor halves the control's
 * text limit when the inherited surrogate flag is set, and modifyText filters each change before
 * delegating to the parent handler.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.util.Util;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class DBCSEitherContentHandler extends DBCSOnlyContentHandler {
	
	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$
	public DBCSEitherContentHandler (Control control, CharacterVerifier currentContentVerifier, 
			String codepage, boolean useAccentedCharacters, boolean showSOSISpace)
	{
		super(control, currentContentVerifier, codepage, useAccentedCharacters, showSOSISpace);
		
		if (control instanceof Text)
		{
			//when surrogates are supported, the text limit is halved
			if (isSupportSurrogate)
			{
				// Integer division, so a limit of 21 becomes 10; the halved value is kept in
				// fieldLength and written back to the control.
				fieldLength = ((Text)control).getTextLimit()/2;
				((Text)control).setTextLimit(fieldLength);
			}
		}
		else if (control instanceof Combo)
		{
			if (isSupportSurrogate)
			{
				fieldLength = ((Combo)control).getTextLimit()/2;
				((Combo)control).setTextLimit(fieldLength);
			}
		}
	}
	
	public void modifyText(ModifyEvent e)
	{
		// The flag skips exactly one event, then is cleared so the next change is evaluated.
		if (stopModifyTextEval){			
			stopModifyTextEval = false;
			return;
		}
			
		String str = ""; //$NON-NLS-1$
		
		if (e.widget instanceof Text)
		{
			str = ((Text)e.widget).getText();
		}
		else if (e.widget instanceof Combo)
		{
			str = ((Combo)e.widget).getText();
		}
		
		// For a space followed by a double-byte character the second test passes; for a
		// single-byte letter followed by one, neither passes and the parent is never called.
		if ((str.length() > 0 && Util.isDBCSChar(str.charAt(0), codepage, false, useAccentedCharacters)) ||
				(str.length() > 1 && str.charAt(0) == ' ' && Util.isDBCSChar(str.charAt(1), codepage, false, useAccentedCharacters))){		
			
			super.modifyText(e);
		}
	}
}
