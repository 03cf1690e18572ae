package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * Wraps a verifier so that right-to-left letters and digits are accepted where the wrapped
 * verifier allows that kind of character.
 */
class BiDiCharacterVerifier implements VerifyListener {

	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$
	/**The verify listener*/
	VerifyListener listener;
	
	/**True if the verify is enabled, false if it is disabled*/
	private boolean isVerifyListenerEnabled = true;

	/**
	 * @param listener the verify listener to intercept
	 */
	public BiDiCharacterVerifier (VerifyListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * @param isEnabled the verify listener enabled
	 */
	public void setVerifyListenerEnabled (boolean isEnabled)
	{
		this.isVerifyListenerEnabled = isEnabled;
	}
	
	/* (non-Javadoc)
	 * @see VerifyListener#verifyText(VerifyEvent)
	 */
	public void verifyText(VerifyEvent e) {
		
		if (isVerifyListenerEnabled) {
			
			boolean isAlphabeticOnlyVerifier = (listener instanceof AlphabeticOnlyVerifier);
			boolean isAlphaNumericShiftVerifier = (listener instanceof AlphaNumericShiftVerifier);
			boolean isNumbersVerifier = (listener instanceof  DigitOnlyVerifier || 
					listener instanceof NumericOnlyVerifier);
			if (isAlphabeticOnlyVerifier || isAlphaNumericShiftVerifier || isNumbersVerifier) {
				// Digits are allowed for the numeric and shift verifiers, and letters for the
				// alphabetic and shift verifiers.
				verifyText(e, isNumbersVerifier || isAlphaNumericShiftVerifier, isAlphabeticOnlyVerifier || isAlphaNumericShiftVerifier);
			} else if (listener instanceof SignedNumericOnlyVerifier) {
				if (e.getSource() instanceof Text)
				{
					Text text = (Text)e.getSource(); 
					int limit = text.getTextLimit();
					
					// The last position is reserved, so with a set limit non-empty input that
					// touches the final slot or beyond is refused; deletions (empty text) still
					// pass.
					if (limit != Text.LIMIT && (e.start >= limit - 1 || e.end >= limit - 1) && !e.text.equals("")) //$NON-NLS-1$
					{
						e.doit = false;
					}
				}
				else if (e.getSource() instanceof Combo)
				{
					Combo combo = (Combo)e.getSource();
					int limit = combo.getTextLimit();
					
					if (limit != Text.LIMIT && (e.start >= limit - 1 || e.end >= limit - 1) && !e.text.equals("")) //$NON-NLS-1$
					{
						e.doit = false;
					}
				}
				
				if (e.doit)
				{
					// Only reached if the limit check kept the edit, and then only right-to-left
					// digits are added to what the wrapped verifier accepts.
					verifyText(e, true, false);
				}
			} else {
				// Any other verifier type gets the event unchanged.
				listener.verifyText(e);
			}
		}
	}
	/**
	 * @param e the verify event
	 * @param allowDigits true if the digits are allowed
	 * @param allowLetters true if the letters are allowed
	 */
	public void verifyText(VerifyEvent e, boolean allowDigits, boolean allowLetters) {
		// Stops at the first rejected character, leaving doit false for the whole edit.
		for (int i = 0; i < e.text.length() && e.doit; i++)
		{
			char ch = e.text.charAt(i);   
			e.doit = isCharacterAllowed(ch, allowDigits, allowLetters);
			// directional marks are accepted among the first two characters
			if (i < 2 && !e.doit) {
				if (ch == 0x202d || ch == 0x202e || ch == 0x200e || ch == 0x200f) {
					e.doit =  true;
				}
			}
		}
	}
	
	/**
	 * @return true if the character is allowed
	 */
	protected boolean isCharacterAllowed(char ch, boolean allowDigits, boolean allowLetters)
	{
		byte classifier = Character.getDirectionality(ch); 
		
		if ((classifier == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC && allowLetters) ||
				(classifier == Character.DIRECTIONALITY_RIGHT_TO_LEFT && allowLetters) ||
				(classifier == Character.DIRECTIONALITY_ARABIC_NUMBER && allowDigits))
		{
			return true;
		}
		else
		{
			// Falls back to the wrapped listener, so it must be a CharacterVerifier or this cast
			// fails.
			return ((CharacterVerifier)listener).isCharacterAllowed(ch);
		}		
	}
}
