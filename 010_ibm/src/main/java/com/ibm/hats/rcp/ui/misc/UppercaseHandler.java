package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * Converts entered text to uppercase and rejects input into
 * non-editable Text widgets and read-only Combo widgets.
 */
public class UppercaseHandler
	implements VerifyListener
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007.";

    /**
     * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
     */
    public void verifyText(VerifyEvent e)
    {
        // Text is uppercased before the editability check, so accepted input always arrives in
        // uppercase.
        e.text = e.text.toUpperCase();
        Object source = e.getSource();
        if (source instanceof Text)
        {
            // A Text that is not editable rejects the change. Sources other than Text or Combo are
            // uppercased but never blocked.
            e.doit = ((Text) source).getEditable();
        }
        else if (source instanceof Combo)
        {
            e.doit = (((Combo) source).getStyle() & SWT.READ_ONLY) == 0;
        }
    }
}
