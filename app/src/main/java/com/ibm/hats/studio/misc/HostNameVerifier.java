/*
 * SWT verify listener that vetoes an edit when any inserted character is not a letter, digit, '-',
 * '.', '_' or ':'. It must be attached to a Text widget, since the event source is cast to Text.
 */
package com.ibm.hats.studio.misc;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

public class HostNameVerifier
    implements VerifyListener
{
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME="com.ibm.hats.studio.misc.HostNameVerifier"; //$NON-NLS-1$
	
    /**
     * Method confirming validity of input into host name field.
     * 
     * @param e the VerifyEvent object
     */
    public void verifyText(VerifyEvent e)
    {
        int start = e.start;
        int end = e.end;
        String text = e.text;
        String oldText = ((Text)e.getSource()).getText();

        String newText =
            (start > 0 ? oldText.substring(0, start) : "")
                + text
                + (end > 0 && end < oldText.length() ? oldText.substring(
                    end - 1,
                    oldText.length()) : "");

        // Only the inserted text is checked. A deletion has empty text, skips the loop and is
        // allowed, while one bad character rejects a whole paste.
        for (int i = 0; i < text.length(); i++)
        {
            char c = Character.toUpperCase(text.charAt(i));
            if (!Character.isLetterOrDigit(c)
                && c != '-'
                && c != '.'
                && c != '_'
                && c != ':')
            {
                e.doit = false;
                return;
            }
        }

        e.doit = true;
    }
}
